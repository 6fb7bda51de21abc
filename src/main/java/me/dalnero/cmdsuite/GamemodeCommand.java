/*
 * Handles the gm command, switching a player's game mode to survival, creative or adventure, given
 * as 0, 1 or 2 or as the mode name in any case. With one argument a player changes their own mode.
 * With two or more, the second argument names an online player whose mode is changed, and console
 * senders must use that form.
 */
package me.dalnero.cmdsuite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GamemodeCommand implements CommandExecutor {
	//get an instance of main
	public Main plugin;
	public GamemodeCommand (Main instance) {
		plugin = instance;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
	// Only the label gm (any case) is handled; calling the command through another alias skips
	// everything and just returns true.
	if (commandLabel.equalsIgnoreCase("gm")) { 

		if(args.length == 0) {
			sender.sendMessage(ChatColor.RED + "Invalid Arguments. 0 = Survival, 1 = Creative, 2 = Adventure");
		} else if (args.length == 1 && !(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "/gm <mode> <player-name>");
		} else if (args.length == 1) {
			if(args[0].equalsIgnoreCase("1")){
				// The sender is looked up again as an online player by name, not cast, and then
				// switched.
				Bukkit.getPlayer(sender.getName()).setGameMode(GameMode.CREATIVE);
				sender.sendMessage(ChatColor.GOLD+ "Your Gamemode has been set to "+ ChatColor.RED + "Creative.");

			}
			if(args[0].equalsIgnoreCase("0")){
				Bukkit.getPlayer(sender.getName()).setGameMode(GameMode.SURVIVAL);
				sender.sendMessage(ChatColor.GOLD+ "Your Gamemode has been set to "+ ChatColor.RED + "Survival.");

			}
			if(args[0].equalsIgnoreCase("2")){
				Bukkit.getPlayer(sender.getName()).setGameMode(GameMode.ADVENTURE);
				sender.sendMessage(ChatColor.GOLD+ "Your Gamemode has been set to "+ ChatColor.RED + "Adventure.");

			}
			if(args[0].equalsIgnoreCase("creative")){
				Bukkit.getPlayer(sender.getName()).setGameMode(GameMode.CREATIVE);
				sender.sendMessage(ChatColor.GOLD+ "Your Gamemode has been set to "+ ChatColor.RED + "Creative.");

			}
			if(args[0].equalsIgnoreCase("survival")){
				Bukkit.getPlayer(sender.getName()).setGameMode(GameMode.SURVIVAL);
				sender.sendMessage(ChatColor.GOLD+ "Your Gamemode has been set to "+ ChatColor.RED + "Survival.");

			}
			if(args[0].equalsIgnoreCase("adventure")){
				Bukkit.getPlayer(sender.getName()).setGameMode(GameMode.ADVENTURE);
				sender.sendMessage(ChatColor.GOLD+ "Your Gamemode has been set to "+ ChatColor.RED + "Adventure.");

			}
		}
		// This is a separate if, not part of the chain above, so console senders reach it too;
		// arguments past the second are ignored.
		if(args.length > 1) {
					// getPlayer returns null when no online player matches, which the null check
					// below turns into a reply to the sender.
					Player targetPlayer = Bukkit.getServer().getPlayer(args[1]);
				if(targetPlayer != null) {
					// Only the target is told of the change, with the sender's name; the sender
					// gets no confirmation on success.
					if(args[0].equalsIgnoreCase("1")){
						targetPlayer.setGameMode(GameMode.CREATIVE);
					targetPlayer.sendMessage(ChatColor.GOLD +""+sender.getName()+" Has set your Gamemode to "+ ChatColor.RED + "Creative.");
					}
					if(args[0].equalsIgnoreCase("0")){
						targetPlayer.setGameMode(GameMode.SURVIVAL);
					targetPlayer.sendMessage(ChatColor.GOLD +""+sender.getName()+" Has set your Gamemode to "+ ChatColor.RED + "Survival.");
					}
					if(args[0].equalsIgnoreCase("2")){
						targetPlayer.setGameMode(GameMode.ADVENTURE);
					targetPlayer.sendMessage(ChatColor.GOLD +""+sender.getName()+" Has set your Gamemode to "+ ChatColor.RED + "Adventure.");
					}
					if(args[0].equalsIgnoreCase("creative")){
						targetPlayer.setGameMode(GameMode.CREATIVE);
					targetPlayer.sendMessage(ChatColor.GOLD +""+sender.getName()+" Has set your Gamemode to "+ ChatColor.RED + "Creative.");
					}
					if(args[0].equalsIgnoreCase("survival")){
						targetPlayer.setGameMode(GameMode.SURVIVAL);
					targetPlayer.sendMessage(ChatColor.GOLD + ""+ sender.getName()+" Has set your Gamemode to "+ ChatColor.RED + "Survival.");
					}
					if(args[0].equalsIgnoreCase("adventure")){
						targetPlayer.setGameMode(GameMode.ADVENTURE);
					targetPlayer.sendMessage(ChatColor.GOLD +""+sender.getName()+" Has set your Gamemode to "+ ChatColor.RED + "Adventure.");
					}
				}
				if(targetPlayer == null) {
					sender.sendMessage(ChatColor.DARK_RED + "No player found by the name: " + args[1]);
				}
		}
	}
	// Returning true in every case stops Bukkit from printing the command's usage text.
	return true;
}
}
