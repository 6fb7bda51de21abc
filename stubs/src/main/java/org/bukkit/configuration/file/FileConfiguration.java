// Stand-in for the Bukkit API: a configuration read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private FileConfiguration(Map<String, Object> map) {
		super(map);
	}

	public static FileConfiguration load(Path file) {
		try (Reader reader = Files.newBufferedReader(file)) {
			Map<String, Object> map = new Yaml().load(reader);
			return new FileConfiguration(map == null ? new LinkedHashMap<>() : map);
		}
		catch (NoSuchFileException e) {
			return new FileConfiguration(new LinkedHashMap<>());
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(Path file) {
		try {
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file)) {
				new Yaml().dump(map, writer);
			}
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// there are no defaults to copy: the options are the configuration itself
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}
}
