/*
 * Gives each player a home counter of 0 on login when their config has none, so the home commands
 * in Main find a number to parse.
 */
package me.dalnero.cmdsuite;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class Join implements Listener {

	@EventHandler (priority = EventPriority.HIGH) 
	public void onPlayerLogin(PlayerLoginEvent e) {
		final Player player = e.getPlayer();
		if(!Main.config.contains(player.getName().toString()+".counter")) {
			Main.config.set(player.getName().toString()+".counter", 0);
		}

	}
}
