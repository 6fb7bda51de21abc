// Stand-in for the Bukkit API: a player on the console host, who prints what happens to them.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions;
	// moved by the host without an event, as a player walks
	public Location location;

	public Player(Server server, String name, Set<String> permissions, Location location) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public Location getLocation() {
		return location;
	}

	public boolean hasPermission(Permission permission) {
		return permissions.contains("*") || permissions.contains(permission.getName());
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only prints the mode; unlike Bukkit, no mode is stored on the player.
	 */
	public void setGameMode(GameMode mode) {
		System.out.println("* " + name + "'s game mode is now " + mode);
	}

	public void kickPlayer(String reason) {
		server.removePlayer(this);
		System.out.println("* " + name + " was kicked: " + reason);
	}

	/**
	 * Returns nothing and always moves, unlike Bukkit's teleport, which returns whether it worked.
	 */
	public void teleport(Location to) {
		server.getPluginManager().callEvent(new PlayerTeleportEvent(this, location));
		location = to;
		System.out.println("* " + name + " teleported to " + to);
	}

	public void teleport(Player target) {
		teleport(target.getLocation());
	}
}
