/*
 * Runs ban, unban and kick for player senders: words after the first argument form the reason, the
 * command name picks the action, and each action needs its own tcs.admin permission. A sender
 * without it gets no reply, and every path returns true.
 */
package me.dalnero.cmdsuite;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class BanCommand implements CommandExecutor {
	//get an instance of main
	public Main plugin;
	public BanCommand (Main instance) {
		plugin = instance;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command");
			return true;
		}
		Player player = ((Player) sender);
		StringBuilder str = new StringBuilder();
		// Starts at 1 since args[0] is the target: "/ban Bob griefing a lot" gives the reason
		// "griefing a lot", and a lone name gives an empty one.
		for (int i = 1; i < args.length; i++) {
			str.append(args[i]+ " ");
		}
		String reason = str.toString().trim();
		// Tested before any branch reads args[0], so a bare command prints usage instead of
		// failing.
		if (args.length == 0) {
			player.sendMessage(ChatColor.RED + "/" + command.getName() + " <player-name>");
		}
		else if (command.getName().equalsIgnoreCase("ban") && player.hasPermission(new Permission("tcs.admin.ban"))) {
			Bukkit.getBanList(BanList.Type.NAME).addBan(args[0], reason, null, player.getName());
			// The ban holds for offline names too; only an online player is kicked.
			if (Bukkit.getPlayer(args[0]) != null) {
				Bukkit.getPlayer(args[0]).kickPlayer(reason);
			}
			player.sendMessage(ChatColor.GREEN + args[0] + " banned");
		}
		else if (command.getName().equalsIgnoreCase("unban") && player.hasPermission(new Permission("tcs.admin.unban"))) {
			Bukkit.getBanList(BanList.Type.NAME).pardon(args[0]);
			player.sendMessage(ChatColor.GREEN + args[0] + " unbanned");
		}
		else if (command.getName().equalsIgnoreCase("kick") && player.hasPermission(new Permission("tcs.admin.kick"))) {
			Player targetPlayer = Bukkit.getPlayer(args[0]);
			if (targetPlayer == null) {
				player.sendMessage(ChatColor.DARK_RED + "No player found by the name: " + args[0]);
			}
			else {
				targetPlayer.kickPlayer(reason);
				player.sendMessage(ChatColor.GREEN + args[0] + " kicked");
			}
		}
		return true;
	}
}
