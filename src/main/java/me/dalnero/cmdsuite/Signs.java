/*
 * Converts &-prefixed colour codes on all four lines of a sign into section-sign codes as the sign
 * is written.
 */
package me.dalnero.cmdsuite;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class Signs implements Listener {

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		for (int i = 0; i < 4; i++) {
			e.setLine(i, ChatColor.translateAlternateColorCodes('&', e.getLine(i)));
		}
	}
}
