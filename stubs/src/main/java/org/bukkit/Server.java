// Stand-in for the Paper server: loads plug-ins and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final World world = new World();
    public final Player console = new Player("CONSOLE", world);
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
        console.op = true;
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        ConfigurationSection description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new ConfigurationSection(new Yaml().load(in));
        }
        Class<?> main = loader.loadClass(description.getString("main", null));
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getString("name", null)));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void join(Player player) {
        System.out.println(player.getName() + " joined");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void dispatchCommand(Player sender, String line) {
        String[] words = line.trim().split("\\s+");
        for (JavaPlugin plugin : plugins) {
            // Only the exact name under commands in plugin.yml is found here; Bukkit also resolves
            // aliases.
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null && command.executor != null) {
                // The executor's boolean result is ignored here; Bukkit sends the command's usage
                // message when it is false.
                command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        System.out.println("Unknown command: " + words[0]);
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]));
        File[] jars = new File(server.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].equals("join") && words.length == 2) {
                server.join(new Player(words[1], server.world));
            } else if (words[0].equals("as") && words.length == 3) {
                server.dispatchCommand(new Player(words[1], server.world), words[2]);
            } else if (!line.isBlank()) {
                server.dispatchCommand(server.console, line);
            }
        }
        server.stop();
    }
}
