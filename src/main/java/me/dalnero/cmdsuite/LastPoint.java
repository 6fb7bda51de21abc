/*
 * Records a player's last position under <name>.lastpoint as block X, Y, Z and world name when
 * they teleport or die, saving the config right away so Main's back command can return them there.
 * Both handlers write the same keys, so whichever event came last wins.
 */
package me.dalnero.cmdsuite;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class LastPoint implements Listener {

    @EventHandler
    public void onPlayerTelePort(PlayerTeleportEvent event) {
        // Errors while recording are swallowed, so the teleport itself goes ahead either way.
        try{
            Player player = event.getPlayer();
            int x = event.getFrom().getBlockX();
            // Y is raised by one block, the same offset Main uses when storing homes and warps.
            int y = event.getFrom().getBlockY()+1;
            int z = event.getFrom().getBlockZ();
            // The coordinates come from the teleport's origin, while the world name is read from
            // the player's current location.
            String w = player.getLocation().getWorld().getName().toString();
            Main.config.set(player.getName().toString()+".lastpoint."+"X",x);
            Main.config.set(player.getName().toString()+".lastpoint."+"Y",y);
            Main.config.set(player.getName().toString()+".lastpoint."+"Z",z);
            Main.config.set(player.getName().toString()+".lastpoint."+"W",w);
            Main.instance.saveConfig();
        }catch(Exception e){
        }
       

    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        try{
        Player player = event.getEntity();
        int x = player.getLocation().getBlockX();
        int y = player.getLocation().getBlockY()+1;
        int z = player.getLocation().getBlockZ();
        String w = player.getLocation().getWorld().getName().toString();
        Main.config.set(player.getName().toString()+".lastpoint."+"X",x);
        Main.config.set(player.getName().toString()+".lastpoint."+"Y",y);
        Main.config.set(player.getName().toString()+".lastpoint."+"Z",z);
        Main.config.set(player.getName().toString()+".lastpoint."+"W",w);
        Main.instance.saveConfig();
        }catch(Exception e){
        }
    }

}
