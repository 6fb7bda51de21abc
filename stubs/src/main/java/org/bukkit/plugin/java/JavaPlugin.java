// Stand-in for the Bukkit API: the base of a plug-in, set up by the host before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin, CommandExecutor {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private Path configFile;
	private FileConfiguration config;

	public void init(Server server, File dataFolder, Set<String> commandNames) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml").toPath();
		for (String name : commandNames) {
			commands.put(name, new PluginCommand(name, this));
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Reads only config.yml in the data folder; Bukkit also takes defaults from the jar's
	 * config.yml.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = FileConfiguration.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
