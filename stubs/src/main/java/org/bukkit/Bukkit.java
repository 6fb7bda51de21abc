// Stand-in for the Bukkit API: static access to the one server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static BanList getBanList(BanList.Type type) {
		return server.getBanList(type);
	}
}
