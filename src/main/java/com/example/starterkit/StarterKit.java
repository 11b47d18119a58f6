package com.example.starterkit;

import com.example.starterkit.commands.StarterKitCommand;
import com.example.starterkit.listeners.JoinListener;
import com.example.starterkit.managers.KitManager;
import com.example.starterkit.managers.PlayerDataManager;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class StarterKit extends JavaPlugin {

    private KitManager kitManager;
    private PlayerDataManager playerDataManager;

    @Override
    public void onEnable() {
        // Ensure default config is copied to plugin data folder (never overwrites existing)
        saveDefaultConfig();

        // Both managers must exist before JoinListener is built, because its constructor reads
        // them through the getters. Creating the listener first would leave it holding nulls.
        this.playerDataManager = new PlayerDataManager(this);
        this.kitManager = new KitManager(this);

        // Register events
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);

        // Register command + tab completer
        StarterKitCommand commandExecutor = new StarterKitCommand(this);
        // getCommand returns null when "starterkit" is not declared in plugin.yml. The command is
        // then never wired and no error is logged.
        PluginCommand command = getCommand("starterkit");
        if (command != null) {
            command.setExecutor(commandExecutor);
            command.setTabCompleter(commandExecutor);
        }

        getLogger().info("StarterKit enabled successfully!");
    }

    @Override
    public void onDisable() {
        // This is null if onEnable stopped before the manager was created.
        if (playerDataManager != null) {
            playerDataManager.save();
        }
        getLogger().info("StarterKit disabled.");
    }

    public KitManager getKitManager() {
        return kitManager;
    }

    public PlayerDataManager getPlayerDataManager() {
        return playerDataManager;
    }

    /**
     * Reloads the config, player data and kit from disk.
     */
    public void reloadPlugin() {
        // The config is reloaded first so that kitManager.reload reads the new values. Player
        // data is read as players.yml stands, so edits made to that file while the server runs
        // take effect.
        reloadConfig();
        playerDataManager.load();
        kitManager.reload();
    }
}
