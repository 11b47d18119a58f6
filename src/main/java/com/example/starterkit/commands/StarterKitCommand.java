/*
 * Handles the admin command: onCommand checks the permission first, then picks a message path from
 * the first argument, running the reload or the player-data reset on the way, and passes that path
 * with the sender's name to the kit manager to send. onTabComplete offers the subcommand words
 * that start with the typed first argument.
 */
package com.example.starterkit.commands;

import com.example.starterkit.StarterKit;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * /starterkit reload|reset, for senders with the starterkit.admin permission.
 */
public class StarterKitCommand implements CommandExecutor, TabCompleter {

    private static final List<String> SUBCOMMANDS = List.of("reload", "reset");

    private final StarterKit plugin;

    public StarterKitCommand(StarterKit plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String reply;
        // The permission check comes first, so a sender without it gets the no-permission reply
        // even for a valid subcommand, and nothing is reloaded or reset.
        if (!sender.hasPermission("starterkit.admin")) {
            reply = "messages.no-permission";
        } else if (args.length > 0 && args[0].equals("reload")) {
            plugin.reloadPlugin();
            reply = "messages.reloaded";
        } else if (args.length > 0 && args[0].equals("reset")) {
            plugin.getPlayerDataManager().resetAll();
            reply = "messages.reset";
        } else {
            // No argument, or any other first word (matched case-sensitively), gives the usage
            // reply; words after reload or reset are ignored.
            reply = "messages.usage";
        }
        plugin.getKitManager().sendMessage(sender, reply, sender.getName());
        // Returning true in every branch keeps the server from sending the command's own usage
        // text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Only the first argument is completed, by case-sensitive prefix: "re" gives both words
        // and "rel" gives only reload.
        if (args.length != 1) return List.of();
        return SUBCOMMANDS.stream().filter(subcommand -> subcommand.startsWith(args[0])).toList();
    }
}
