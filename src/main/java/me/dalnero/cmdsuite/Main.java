/*
 * Starts the plugin and handles the home, warp, teleport, back and teleport-request commands that
 * have no executor of their own. onEnable publishes itself and its config through static fields
 * before registering listeners, because Join and LastPoint write through Main.config and
 * Main.instance. Persistent data lives in the plugin config: per-player keys under the player's
 * name (counter, house.<home>, lastpoint) and shared ones under Warps, each position stored as
 * block X, Y+1, Z and a world name. Pending teleport requests live only in memory.
 */
package me.dalnero.cmdsuite;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance;
	public static FileConfiguration config;
	/**
	 * Maps each request target to the player who asked to come to them; one pending request per
	 * target, so a newer tpa replaces an older one.
	 */
	HashMap<Player, Player> Tpa = new HashMap<Player, Player>();
	public static Plugin plugin;
	@Override
	public void onEnable() {
		plugin = this;
		instance = this;
		// Assigned before the listeners are registered, since they read this static when their
		// first event arrives.
		config = this.getConfig();
		// copyDefaults merges values from the plugin's bundled config.yml into the loaded config,
		// and the save writes the merged result to disk.
		config.options().copyDefaults(true);
		saveConfig();
		//Listener Registration
		getServer().getPluginManager().registerEvents(new LastPoint(), this); 
		getServer().getPluginManager().registerEvents(new Signs(), this);
		getServer().getPluginManager().registerEvents(new Join(), this);
		//Commands Executors Registration
		getCommand("sethub").setExecutor(new HubCommand(this));
		getCommand("hub").setExecutor(new HubCommand(this));
		getCommand("ban").setExecutor(new BanCommand(this));
		getCommand("unban").setExecutor(new BanCommand(this));
		getCommand("kick").setExecutor(new BanCommand(this));
		getCommand("gm").setExecutor(new GamemodeCommand(this));
		getCommand("spawn").setExecutor(new SpawnCommand(this));
		getCommand("setspawn").setExecutor(new SpawnCommand(this));
	}
	@Override
	public void onDisable() {
		plugin = null;
		saveConfig();

	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command");
			return true;
		}
		Player player = ((Player) sender);

		// The permission check is part of the branch condition, so without tcs.sethome none of the
		// later names match and the command ends silently.
		if (cmd.getName().equalsIgnoreCase("sethome") && player.hasPermission(new Permission("tcs.sethome"))) {
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED+"/sethome <home-name>");
			}
			else if (args.length == 1) { 
				//one home only
				if (getConfig().getInt(player.getName().toString() + ".counter") >= 1){
					//permission to have multiple homes
					if (player.hasPermission(new Permission("simpleteleport.home.multiple"))) {
						// The player already has one or more homes and holds the multiple-homes
						// permission; for example a counter of 1 becomes 2 after this save.
						String name = args[0].toString();
						int x = player.getLocation().getBlockX();
						// One block above the block at the player's feet; home reads it back
						// unchanged.
						int y = player.getLocation().getBlockY() + 1;
						int z = player.getLocation().getBlockZ();
						//get the value of c
						int c = Integer.parseInt(getConfig().getString(player.getName().toString() + ".counter"));
						String w = player.getLocation().getWorld().getName().toString();
						//set x
						getConfig().set(player.getName().toString() + ".house" + "." + name +".X", x); 
						//set counter of homes
						if (getConfig().contains(player.getName().toString() + ".counter")) {
							// Reaching this branch needs getInt to have found a counter of at
							// least 1, so the key exists and c holds that count.
							getConfig().set(player.getName().toString() + ".counter", c+1);
						}
						else {
							getConfig().set(player.getName().toString() + ".counter", 1);
						}
						getConfig().set(player.getName().toString() + ".house" + "." + name +".Y", y); 
						getConfig().set(player.getName().toString() + ".house" + "." + name +".Z", z); 
						getConfig().set(player.getName().toString() + ".house" + "." + name +".W", w);
						saveConfig();
						player.sendMessage(ChatColor.GREEN + "Home saved");
					}
					else {
						player.sendMessage(ChatColor.RED + "You can set only one home!");
					}
				}
				//first home
				else {
					// Here the counter is below 1 or absent, since getInt gives 0 for a missing
					// key; an absent counter makes parseInt below throw, which the catch reports
					// as Error.
					if (getConfig().getInt(player.getName().toString() + ".counter") < 1){
						try {
							String name = args[0].toString();
							int x = player.getLocation().getBlockX();
							int y = player.getLocation().getBlockY() + 1;
							int z = player.getLocation().getBlockZ();
							//get the value of c
							int c = Integer.parseInt(getConfig().getString(player.getName().toString() + ".counter"));
							String w = player.getLocation().getWorld().getName().toString();
							//set x
							getConfig().set(player.getName().toString() + ".house" + "." + name +".X", x); 
							//set counter of homes
							if (getConfig().contains(player.getName().toString() + ".counter")) {
								// A first home moves the counter from 0 to 1.
								getConfig().set(player.getName().toString() + ".counter", c+1);
							}
							else {
								getConfig().set(player.getName().toString() + ".counter", 1);
							}
							getConfig().set(player.getName().toString() + ".house" + "." + name +".Y", y);
							getConfig().set(player.getName().toString() + ".house" + "." + name +".Z", z); 
							getConfig().set(player.getName().toString() + ".house" + "." + name +".W", w);
							saveConfig();
							player.sendMessage(ChatColor.GREEN + "Home saved");
						}
						catch (Exception e) {
							player.sendMessage(ChatColor.RED + "Error");
						}
					}
				}
			}
		}

		else if(cmd.getName().equalsIgnoreCase("home")) {
			Server server = player.getServer();
			if (args.length == 0) {
				player.sendMessage(ChatColor.GOLD + "Home List: ");
				// Listing needs no tcs.home permission; getKeys(false) returns only the home
				// names, not their X, Y, Z children.
				ConfigurationSection homeListSection = getConfig().getConfigurationSection(player.getName().toString() + ".house");
				if (homeListSection != null) {
					for (String key : homeListSection.getKeys(false)) {
						player.sendMessage(ChatColor.GOLD + "- " + ChatColor.GREEN + key);
					}
				}
			}
			if (args.length == 1 && player.hasPermission(new Permission("tcs.home"))) {
				try {
					String homename = args[0].toString();
					// getString gives null for a missing key and parseInt then throws, so an
					// unknown home name lands in the catch.
					int x = Integer.parseInt(getConfig().getString(player.getName().toString() + ".house" + "." + homename +".X"));
					int y = Integer.parseInt(getConfig().getString(player.getName().toString() + ".house" + "." + homename +".Y"));
					int z = Integer.parseInt(getConfig().getString(player.getName().toString() + ".house" + "." + homename +".Z"));
					World w = server.getWorld(getConfig().getString(player.getName().toString() + ".house" + "." + homename +".W"));
					Location loc = new Location(w, x, y, z);
					player.teleport(loc);
					player.sendMessage(ChatColor.GREEN + "Teleported to your home " + ChatColor.GOLD + homename);
				}
				catch (Exception exc) 
				{
					player.sendMessage(ChatColor.RED + "This home does not exist! ");
				}
			}
		}
		else if(cmd.getName().equalsIgnoreCase("tp")) {
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED + "/tp <player-name>");
			}
			if (args.length == 1 && player.hasPermission(new Permission("tcs.admin.tp"))) {
				try{
					// getPlayer returns null for a player who is not online, making getLocation
					// throw; the catch turns that into the reply.
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					Location targetPlayerLocation = targetPlayer.getLocation();
					player.teleport(targetPlayerLocation);
				}
				catch(Exception exc) {
					player.sendMessage(ChatColor.RED + "This player is not online");
				}
			}
		}

		else if (cmd.getName().equalsIgnoreCase("back")) { 
			Server server = player.getServer();
			if (player.hasPermission(new Permission("tcs.back"))) {
				try {
					// These keys are written by LastPoint on each teleport or death; before either
					// has happened parseInt gets null and the catch replies Error.
					int x = Integer.parseInt(getConfig().getString(player.getName().toString() + ".lastpoint."+"X"));
					int y = Integer.parseInt(getConfig().getString(player.getName().toString() + ".lastpoint."+"Y"));
					int z = Integer.parseInt(getConfig().getString(player.getName().toString() + ".lastpoint."+"Z"));
					World w = server.getWorld(getConfig().getString(player.getName().toString()+".lastpoint."+"W"));
					Location loc = new Location(w, x, y, z);
					// This teleport triggers LastPoint's handler, which records the spot being
					// left, so a second back returns the player there.
					player.teleport(loc);
					player.sendMessage(ChatColor.GREEN+"Teleported to your last location");
				}
				catch(Exception exc) {
					player.sendMessage(ChatColor.RED + "Error");
				}

			}

		}
		else if (cmd.getName().equalsIgnoreCase("delhome")) {
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED + "/delhome <home-name>");
			}
			if (args.length == 1 && player.hasPermission(new Permission("tcs.delhome"))) {
				String homename = args[0].toString();
				// Parsed before the delete; the counter key has to exist, which Join sets up on
				// login.
				int c = Integer.parseInt(getConfig().getString(player.getName().toString() + ".counter"));
				// Existence is checked before setting null removes the section, so only a real
				// deletion lowers the counter: deleting an existing home at counter 2 leaves 1, an
				// unknown name leaves 2, and both get the same reply.
				boolean had = getConfig().contains(player.getName().toString() + ".house"+"."+homename);
				getConfig().set(player.getName().toString() + ".house"+"."+homename, null);
				//reduce counter of homes
				if (had && getConfig().contains(player.getName().toString() + ".counter") && c > 0) {
					getConfig().set(player.getName().toString() + ".counter", c-1);
				}
				saveConfig();
				player.sendMessage(ChatColor.GREEN + "Home deleted");
			}
		}
		else if (cmd.getName().equalsIgnoreCase("setwarp") && player.hasPermission(new Permission("tcs.admin.setwarp"))) {
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED + "/setwarp <warp-name>");
			}

			else if (args.length == 1) {
				try {
					String name = args[0].toString();
					int x = player.getLocation().getBlockX();
					int y = player.getLocation().getBlockY() + 1;
					int z = player.getLocation().getBlockZ();
					String w = player.getLocation().getWorld().getName().toString();
					getConfig().set("Warps."+ name +".X", x);
					getConfig().set("Warps."+ name +".Y", y);
					getConfig().set("Warps."+ name +".Z", z);
					getConfig().set("Warps."+ name +".W", w);
					saveConfig();
					player.sendMessage(ChatColor.GREEN + "Warp saved");

				}
				catch (Exception exc) {
					player.sendMessage(ChatColor.RED + "Error");

				}
			}
		}
		else if (cmd.getName().equalsIgnoreCase("warp")) {
			Server server = player.getServer();
			if (args.length == 0) {
				player.sendMessage(ChatColor.GOLD + "Warp List: ");
				ConfigurationSection warpListSection = getConfig().getConfigurationSection("Warps");
				if (warpListSection != null) {
					for (String key : warpListSection.getKeys(false)) {
						player.sendMessage(ChatColor.GOLD + "- " + ChatColor.GREEN + key);
					}
				}
			}
			if (args.length == 1 && player.hasPermission(new Permission("tcs.warp"))) {
				try {
					String warpname = args[0].toString();
					int x = Integer.parseInt(getConfig().getString("Warps."+ warpname +".X"));
					int y = Integer.parseInt(getConfig().getString("Warps."+ warpname +".Y"));
					int z = Integer.parseInt(getConfig().getString("Warps."+ warpname +".Z"));
					World w = server.getWorld(getConfig().getString("Warps."+ warpname +".W"));
					Location loc = new Location(w, x, y, z);
					player.teleport(loc);
					player.sendMessage(ChatColor.GREEN + "Teleported to warp " + ChatColor.GOLD + warpname);
				}
				catch (Exception exc) 
				{
					player.sendMessage(ChatColor.RED + "This warp does not exist! ");
				}
			}
		}
		else if (cmd.getName().equalsIgnoreCase("delwarp")) {
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED + "/delwarp <warp-name>");
			}
			if (args.length == 1 && player.hasPermission(new Permission("tcs.admin.delwarp"))) {
				String warp = args[0].toString();
				// Setting the section to null removes the warp with all its coordinates; an
				// unknown name changes nothing yet is still reported as deleted.
				getConfig().set("Warps."+warp, null);
				saveConfig();
				player.sendMessage(ChatColor.GREEN + "Warp deleted");
			}
		}
		else if (cmd.getName().equalsIgnoreCase("tpa")) {
			try {
				if (args.length == 0) {
					player.sendMessage(ChatColor.RED + "/tpa <player-name>");
				}
				else if (args.length == 1) {
					// For an offline name getPlayer gives null and messaging it throws, so the
					// requester sees Request sent followed by the not-online reply.
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					player.sendMessage(ChatColor.GREEN+ "Request sent...");
					targetPlayer.sendMessage(ChatColor.GREEN + player.getName().toString() + " asked to come to you, you have 30 seconds to accept with " + ChatColor.GOLD + " /tpaccept ");
					Tpa.put(targetPlayer, player);
					// drop the request after 600 ticks
					getServer().getScheduler().runTaskLater(this, new Runnable() {
						public void run() {
							// The two-argument remove only deletes if the target still maps to
							// this requester, so an older timer does not cancel a newer request
							// from someone else.
							instance.Tpa.remove(targetPlayer, player);
						}
					}, 600L);
				}
			}
			catch(Exception exc) {
				player.sendMessage(ChatColor.RED + "This player is not online");
			} 
		}
		else if (cmd.getName().equalsIgnoreCase("tpaccept")) {
			try{
				if(Tpa.containsKey(player)){	            	
					// The requester is moved to the accepting player, then the entry is cleared so
					// the same request can't be accepted twice.
					Player requester = Tpa.get(player);
					requester.teleport(player);
					Tpa.remove(player);	
					requester.sendMessage(ChatColor.GREEN+"Teleported to " + ChatColor.GOLD + player.getName().toString());
				} else {
					player.sendMessage(ChatColor.RED+ "There are no requests!");
				}
			}catch(Exception e){}
		} 
		else if (cmd.getName().equalsIgnoreCase("tphere")) {
			try{
				if (args.length == 0) {
					player.sendMessage(ChatColor.RED+"/tphere <player-name>");}
				else if (args.length == 1 && player.hasPermission(new Permission("tcs.admin.tphere"))){
					// The sender is the destination and the named player is the one moved; an
					// offline name gives null and the resulting exception becomes the not-online
					// reply.
					Player destinatario = (Player) sender;
					Player mittente = Bukkit.getPlayer(args[0].toString());
					mittente.teleport(destinatario);
					mittente.sendMessage(ChatColor.RED +"Teleported to " + destinatario.getName().toString());
				}
			}catch(Exception e){
				player.sendMessage(ChatColor.RED + "This player is not online");
			}
		}
		// Returning true in every case keeps Bukkit from echoing the usage line.
		return true;
	}
}
