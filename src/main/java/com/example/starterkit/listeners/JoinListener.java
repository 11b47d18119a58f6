/*
 * Hands each player the configured starter kit on their first join, tracked by UUID. It checks the
 * player data manager's received set, gives the items, records the player (which saves players.yml
 * at once), then sends the welcome and kit-received messages.
 */
package com.example.starterkit.listeners;

import com.example.starterkit.StarterKit;
import com.example.starterkit.managers.KitManager;
import com.example.starterkit.managers.PlayerDataManager;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final StarterKit plugin;
    private final KitManager kitManager;
    private final PlayerDataManager playerDataManager;

    public JoinListener(StarterKit plugin) {
        this.plugin = plugin;
        // Both managers are read once here, so the plugin must create them before registering this
        // listener, as onEnable does; a reload refills these same instances rather than replacing
        // them.
        this.kitManager = plugin.getKitManager();
        this.playerDataManager = plugin.getPlayerDataManager();
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        // Skip if player has already received their kit
        if (playerDataManager.hasReceivedKit(uuid)) {
            return;
        }

        // Give the kit items
        kitManager.giveKit(player);

        // Mark player as received and persist immediately
        playerDataManager.markReceived(uuid);

        // Send welcome message
        kitManager.sendWelcomeMessage(player);

        // Send kit received message
        kitManager.sendMessage(player, "messages.kit-received", player.getName());

        plugin.getLogger().info("Starter kit given to " + player.getName() + " (first join).");
    }
}
