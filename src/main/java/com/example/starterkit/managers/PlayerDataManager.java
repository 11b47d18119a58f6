package com.example.starterkit.managers;

import com.example.starterkit.StarterKit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the UUIDs that have received the kit, stored as a string list under "players" in
 * players.yml.
 */
public class PlayerDataManager {

    private final StarterKit plugin;
    private final File dataFile;
    private FileConfiguration dataConfig;

    /** In-memory set of players who have received the kit */
    private final Set<UUID> receivedKit = new HashSet<>();

    public PlayerDataManager(StarterKit plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), "players.yml");
        load();
    }

    /**
     * Loads player data from players.yml into memory.
     */
    public void load() {
        // A failure to create the file is only logged. Loading still continues, and an empty list
        // marks no one.
        if (!dataFile.exists()) {
            try {
                plugin.getDataFolder().mkdirs();
                dataFile.createNewFile();
            } catch (IOException e) {
                plugin.getLogger().log(Level.SEVERE, "Could not create players.yml", e);
            }
        }

        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        // The set is cleared only after parsing so a reload drops UUIDs removed from the file.
        // Invalid entries are skipped and disappear on the next save.
        receivedKit.clear();

        List<String> uuids = dataConfig.getStringList("players");
        for (String raw : uuids) {
            try {
                receivedKit.add(UUID.fromString(raw));
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Invalid UUID in players.yml: " + raw);
            }
        }

        plugin.getLogger().info("Loaded " + receivedKit.size() + " player(s) from players.yml");
    }

    /**
     * Saves the current in-memory player data to players.yml.
     */
    public void save() {
        // The whole list is rewritten from the HashSet, so the order in the file is not stable. A
        // failed write is only logged, and memory keeps the state.
        List<String> uuids = new ArrayList<>();
        for (UUID uuid : receivedKit) {
            uuids.add(uuid.toString());
        }
        dataConfig.set("players", uuids);

        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not save players.yml", e);
        }
    }

    /**
     * Checks whether a player has already received the starter kit.
     *
     * @param uuid The player's UUID.
     * @return true if they have already received the kit.
     */
    public boolean hasReceivedKit(UUID uuid) {
        return receivedKit.contains(uuid);
    }

    /**
     * Marks a player as having received the starter kit and persists immediately.
     *
     * @param uuid The player's UUID.
     */
    public void markReceived(UUID uuid) {
        // A duplicate add is a no-op but still writes the file.
        receivedKit.add(uuid);
        save(); // Persist immediately on each give
    }

    /**
     * Resets all player data.
     */
    public void resetAll() {
        // Every player receives the kit again on their next join.
        receivedKit.clear();
        save();
    }
}
