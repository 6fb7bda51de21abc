// Console host: a plain stand-in for a Minecraft server. It loads the plug-in named by plugin.yml,
// enables it, and lets the user act as players with typed lines (see README).
package consolehost;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {
	static final CommandSender CONSOLE = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}
	};

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in)), new File("."));
	}

	@SuppressWarnings("unchecked")
	public static void run(BufferedReader in, File folder) throws Exception {
		Map<String, Object> description = new Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		Bukkit.setServer(server);
		World world = server.createWorld("world");
		plugin.init(server, new File(folder, "plugins/" + name), ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
		System.out.println(name + " enabled");
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			String[] words = line.trim().split("\\s+");
			Player player = server.getPlayer(words.length > 1 ? words[1] : "");
			try {
				if (words[0].equals("join") && server.getBanList(BanList.Type.NAME).isBanned(words[1])) {
					System.out.println("* " + words[1] + " may not join: banned");
				}
				else if (words[0].equals("join")) {
					player = new Player(server, words[1], Set.of(Arrays.copyOfRange(words, 2, words.length)), world.getSpawnLocation());
					// Nothing can refuse the login: this event has no disallow, unlike Bukkit's
					// PlayerLoginEvent, so bans are checked by the host above.
					server.getPluginManager().callEvent(new PlayerLoginEvent(player));
					server.addPlayer(player);
					System.out.println("* " + player.getName() + " joined at " + player.getLocation());
				}
				else if (words[0].equals("move")) {
					player.location = new Location(server.createWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
				}
				else if (words[0].equals("die")) {
					server.getPluginManager().callEvent(new PlayerDeathEvent(player));
					// The player is put back at the main world's spawn at once; a real server
					// waits for the respawn and fires PlayerRespawnEvent.
					player.location = world.getSpawnLocation();
					System.out.println("* " + player.getName() + " died and is back at " + player.getLocation());
				}
				else if (words[0].equals("sign")) {
					String[] lines = {"", "", "", ""};
					System.arraycopy(words, 2, lines, 0, Math.min(4, words.length - 2));
					server.getPluginManager().callEvent(new SignChangeEvent(lines));
					System.out.println("* " + player.getName() + "'s sign: " + String.join(" | ", lines));
				}
				else if (words[0].equals("tick")) {
					// Time moves only when a tick line is typed, unlike a server that ticks on its
					// own.
					server.getScheduler().tick(Long.parseLong(words[1]));
				}
				else if (words.length > 1 && words[1].startsWith("/")) {
					PluginCommand command = plugin.getCommand(words[1].substring(1).toLowerCase());
					CommandSender sender = words[0].equals("CONSOLE") ? CONSOLE : server.getPlayer(words[0]);
					if (sender == null || command == null) {
						System.out.println("* no such player or command: " + line);
					}
					else {
						command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
					}
				}
				else if (!line.isBlank()) {
					System.out.println("* unknown line: " + line);
				}
			}
			catch (Exception e) {
				System.out.println("* internal error: " + e);
			}
		}
		plugin.onDisable();
		System.out.println(name + " disabled");
	}
}
