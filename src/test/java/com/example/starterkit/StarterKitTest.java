/*
 * Drives the plugin through the stub server: start loads it from the test class path onto a
 * temporary folder, join fires a join event for a new player, and write puts YAML into the
 * plugin's data folder. Tests then check inventories, messages, dropped items and command replies.
 * A second start on the same folder stands for a restart.
 */
package com.example.starterkit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StarterKitTest {

    @TempDir
    File folder;
    Server server;

    /**
     * Each call builds a new server and a new plugin instance on the same folder.
     */
    StarterKit start() throws Exception {
        server = new Server(folder);
        return (StarterKit) server.loadPlugin(getClass().getClassLoader());
    }

    Player join(String name) {
        Player player = new Player(name, server.world);
        server.join(player);
        return player;
    }

    void write(String file, String yaml) throws Exception {
        Path path = folder.toPath().resolve("plugins/StarterKit/" + file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, yaml);
    }

    @Test
    void firstJoinGivesKitOnce() throws Exception {
        start();
        Player steve = join("Steve");
        assertEquals("[1 WOODEN_SWORD, 16 BREAD]", steve.getInventory().contents.toString());
        assertEquals(List.of("&6Welcome, &eSteve&6!", "&aYou received your starter kit!"), steve.messages);
        // The second start reads the same folder, so Steve must already count as served and get
        // nothing.
        server.stop();
        start();
        assertEquals(List.of(), join("Steve").getInventory().contents);
    }

    @Test
    void kitThatDoesNotFitIsDropped() throws Exception {
        start();
        Player steve = new Player("Steve", server.world);
        // 35 apples leave one of the 36 stub slots free: the sword takes it and the bread is
        // dropped.
        steve.getInventory().contents.addAll(Collections.nCopies(35, new ItemStack(Material.APPLE, 1)));
        server.join(steve);
        assertEquals("1 WOODEN_SWORD", steve.getInventory().contents.get(35).toString());
        assertEquals("[16 BREAD]", server.world.dropped.toString());
    }

    @Test
    void kitSkipsEntriesWithoutKnownMaterialOrSection() throws Exception {
        // Only d counts: a names a material the stub lacks, b has none, c is not a section, and
        // lower-case bread still matches.
        write("config.yml", "kit:\n  items:\n    a:\n      material: SPEAR\n    b:\n      amount: 2\n"
                + "    c: BREAD\n    d:\n      material: bread\n      amount: 4\n");
        assertEquals("[4 BREAD]", start().getKitManager().getKitItems().toString());
    }

    @Test
    void commandNeedsPermissionAndAKnownArgument() throws Exception {
        StarterKit plugin = start();
        Player alex = join("Alex");
        // Alex is not an operator; index 2 follows his two join messages, and nothing was reset.
        server.dispatchCommand(alex, "starterkit reset");
        assertEquals("&cNo permission.", alex.messages.get(2));
        assertTrue(plugin.getPlayerDataManager().hasReceivedKit(alex.getUniqueId()));
        // The console is an operator, so a missing and an unknown argument each give one usage
        // line.
        server.dispatchCommand(server.console, "starterkit");
        server.dispatchCommand(server.console, "starterkit foo");
        assertEquals(Collections.nCopies(2, "&e/starterkit <reload|reset>"), server.console.messages);
    }

    @Test
    void resetGivesTheKitAgain() throws Exception {
        start();
        join("Steve");
        server.dispatchCommand(server.console, "starterkit reset");
        assertEquals(2, join("Steve").getInventory().contents.size());
    }

    @Test
    void reloadReadsPlayersAndKitFromDisk() throws Exception {
        StarterKit plugin = start();
        join("Steve");
        // After the reload Steve no longer counts as served, so he gets the new three-apple kit.
        write("players.yml", "players:\n- not-a-uuid\n");
        write("config.yml", "kit:\n  items:\n    a:\n      material: APPLE\n      amount: 3\n");
        server.dispatchCommand(server.console, "starterkit reload");
        assertEquals("[3 APPLE]", plugin.getKitManager().getKitItems().toString());
        assertEquals("[3 APPLE]", join("Steve").getInventory().contents.toString());
    }

    @Test
    void tabCompletesTheFirstArgument() throws Exception {
        PluginCommand command = start().getCommand("starterkit");
        assertEquals(List.of("reload", "reset"), complete(command, "re"));
        assertEquals(List.of("reload"), complete(command, "rel"));
        // A second argument gets nothing, even when it is empty.
        assertEquals(List.of(), complete(command, "reload", ""));
    }

    List<String> complete(PluginCommand command, String... args) {
        return command.tabCompleter.onTabComplete(server.console, command, "starterkit", args);
    }
}
