package com.example.starterkit.utils;

import com.example.starterkit.StarterKit;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public final class ItemBuilder {

    private ItemBuilder() {
    }

    /**
     * Builds a kit item from its "material" and "amount" (default 1); null when the material is
     * missing or unknown.
     */
    public static ItemStack fromConfig(ConfigurationSection section, StarterKit plugin) {
        String materialName = section.getString("material", null);
        Material material = materialName == null ? null : Material.matchMaterial(materialName);
        if (material == null) {
            plugin.getLogger().warning("Unknown material '" + materialName + "' in kit.items, skipped.");
            return null;
        }
        return new ItemStack(material, section.getInt("amount", 1));
    }
}
