/*
 * Saves the sender's block position and world name under Hub in the plug-in config, and teleports
 * players back to it; the hub survives restarts because the config is written to disk on each
 * save.
 */
package me.dalnero.cmdsuite;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class HubCommand implements CommandExecutor {
	//get an instance of main
	public Main plugin;
	public HubCommand (Main instance) {
		plugin = instance;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command");
			return true;
		}
		Player player = ((Player) sender);
		if (command.getName().equalsIgnoreCase("sethub") && player.hasPermission(new Permission("tcs.admin.sethub"))) {
			plugin.getConfig().set("Hub.X", player.getLocation().getBlockX());
			// Stored one block above the feet block: standing at 4 4 4 saves 4 5 4, which is where
			// /hub lands.
			plugin.getConfig().set("Hub.Y", player.getLocation().getBlockY() + 1);
			plugin.getConfig().set("Hub.Z", player.getLocation().getBlockZ());
			plugin.getConfig().set("Hub.W", player.getLocation().getWorld().getName());
			plugin.saveConfig();
			player.sendMessage(ChatColor.GREEN + "Hub saved");
		}
		else if (command.getName().equalsIgnoreCase("hub") && player.hasPermission(new Permission("tcs.hub"))) {
			if (plugin.getConfig().contains("Hub")) {
				// If no loaded world has the saved name, getWorld gives null and the location has
				// no world.
				World w = plugin.getServer().getWorld(plugin.getConfig().getString("Hub.W"));
				// Whole-block values put the player at the block's corner rather than its centre.
				player.teleport(new Location(w, plugin.getConfig().getInt("Hub.X"), plugin.getConfig().getInt("Hub.Y"), plugin.getConfig().getInt("Hub.Z")));
				player.sendMessage(ChatColor.GREEN + "Teleported to the hub");
			}
			else {
				player.sendMessage(ChatColor.RED + "The hub is not set! ");
			}
		}
		return true;
	}
}
