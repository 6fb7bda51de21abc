/*
 * Sets and uses the spawn point of the sender's current world, which the world itself keeps rather
 * than the config, each action gated by its own permission.
 */
package me.dalnero.cmdsuite;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class SpawnCommand implements CommandExecutor {
	//get an instance of main
	public Main plugin;
	public SpawnCommand (Main instance) {
		plugin = instance;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command");
			return true;
		}
		Player player = ((Player) sender);
		// Taken before either branch, so both act on the sender's current world: a spawn set in
		// the nether is not used from the main world.
		World w = player.getLocation().getWorld();
		if (command.getName().equalsIgnoreCase("setspawn") && player.hasPermission(new Permission("tcs.admin.setspawn"))) {
			w.setSpawnLocation(player.getLocation());
			player.sendMessage(ChatColor.GREEN + "Spawn set");
		}
		else if (command.getName().equalsIgnoreCase("spawn") && player.hasPermission(new Permission("tcs.spawn"))) {
			player.teleport(w.getSpawnLocation());
			player.sendMessage(ChatColor.GREEN + "Teleported to the spawn");
		}
		return true;
	}
}
