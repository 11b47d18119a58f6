package com.example.starterkit.managers;

import com.example.starterkit.StarterKit;
import com.example.starterkit.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The kit items are templates parsed from config.yml and cloned each time the kit is given.
 */
public class KitManager {

    private final StarterKit plugin;
    private List<ItemStack> kitItems = new ArrayList<>();

    public KitManager(StarterKit plugin) {
        this.plugin = plugin;
        loadKit();
    }

    /**
     * Loads (or reloads) the kit configuration from the plugin's config.yml.
     */
    private void loadKit() {
        // The list is cleared first so a reload replaces the items instead of adding to them. A
        // missing section leaves the kit empty, and giveKit then does nothing.
        kitItems.clear();
        ConfigurationSection itemsSection = plugin.getConfig().getConfigurationSection("kit.items");

        if (itemsSection == null) {
            plugin.getLogger().warning("No kit items found in config.yml under 'kit.items'!");
            return;
        }

        // Only direct children are read, in config order. Entries that are not sections, or that
        // ItemBuilder returns null for, are skipped.
        for (String key : itemsSection.getKeys(false)) {
            ConfigurationSection itemSection = itemsSection.getConfigurationSection(key);
            if (itemSection == null) continue;

            ItemStack item = ItemBuilder.fromConfig(itemSection, plugin);
            if (item != null) {
                kitItems.add(item);
            }
        }

        plugin.getLogger().info("Loaded " + kitItems.size() + " kit item(s) from config.");
    }

    /**
     * Reloads the kit from config.yml.
     */
    public void reload() {
        loadKit();
    }

    /**
     * Gives all kit items to the specified player.
     * Items are dropped on the ground if the player's inventory is full.
     *
     * @param player The player to receive the kit.
     */
    public void giveKit(Player player) {
        // Each template is cloned so the stored item is never the instance handed to the
        // inventory. Stacks that do not fit come back in the leftover map and are dropped at the
        // player's location.
        for (ItemStack item : kitItems) {
            if (item == null) continue;

            // Add the item to the player's inventory
            HashMap<Integer, ItemStack> leftOver = player.getInventory().addItem(item.clone());

            // If inventory is full, drop items on the ground
            leftOver.values().forEach(drop ->
                    player.getWorld().dropItemNaturally(player.getLocation(), drop)
            );
        }
    }

    /**
     * Sends a configured message to the player.
     */
    public void sendMessage(Player player, String configPath, String playerName) {
        // A missing path yields "" and blank text is skipped, so an empty message disables it. For
        // example, "&aHi %player%" becomes green "Hi Steve".
        String raw = plugin.getConfig().getString(configPath, "");
        if (raw.isBlank()) return;

        raw = raw.replace("%player%", playerName);
        Component message = LegacyComponentSerializer.legacyAmpersand().deserialize(raw);
        player.sendMessage(message);
    }

    /**
     * Sends a message to the command sender (can be player or console).
     */
    public void sendMessage(CommandSender sender, String configPath, String playerName) {
        // This follows the same rules as the Player overload, which a caller picks whenever the
        // argument's static type is Player.
        String raw = plugin.getConfig().getString(configPath, "");
        if (raw.isBlank()) return;

        raw = raw.replace("%player%", playerName);
        Component message = LegacyComponentSerializer.legacyAmpersand().deserialize(raw);
        sender.sendMessage(message);
    }

    /**
     * Sends the welcome message to a player.
     */
    public void sendWelcomeMessage(Player player) {
        // The welcome message defaults to enabled. A missing list sends nothing. Blank lines are
        // still sent here.
        if (!plugin.getConfig().getBoolean("messages.welcome-enabled", true)) return;

        List<String> lines = plugin.getConfig().getStringList("messages.welcome");
        for (String line : lines) {
            line = line.replace("%player%", player.getName());
            Component component = LegacyComponentSerializer.legacyAmpersand().deserialize(line);
            player.sendMessage(component);
        }
    }

    public List<ItemStack> getKitItems() {
        // The returned copy is unmodifiable. List.copyOf rejects null elements, but loadKit never
        // adds any.
        return List.copyOf(kitItems);
    }
}
