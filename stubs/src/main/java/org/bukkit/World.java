// Stand-in for the Bukkit API: a world, with its spawn.
package org.bukkit;

public class World {
	private final String name;
	private Location spawn = new Location(this, 0, 64, 0);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public void setSpawnLocation(Location location) {
		spawn = location;
	}
}
