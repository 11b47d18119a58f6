// Stand-in for the Paper API: a player who keeps their messages as & text.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    public final List<String> messages = new ArrayList<>();
    public boolean op;
    private final String name;
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    @Override
    public String getName() { return name; }

    /**
     * Fixed by the name alone, so rejoins under one name match.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public PlayerInventory getInventory() { return inventory; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(); }

    @Override
    public void sendMessage(Component message) {
        String text = LegacyComponentSerializer.legacyAmpersand().serialize(message);
        messages.add(text);
        System.out.println("[to " + name + "] " + text);
    }

    /**
     * Every permission is granted just when op is true, without Bukkit's permission defaults.
     */
    @Override
    public boolean hasPermission(String permission) { return op; }
}
