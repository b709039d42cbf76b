// Stand-in for Bukkit's JavaPlugin, which here is its own config too
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	private final Path file = Paths.get("plugins", description.getName(), "config.yml");
	private final Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
	private Map<String, Object> values = new HashMap<>();
	private boolean copyDefaults;

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	/**
	 * This stub returns the plugin itself, unlike Bukkit, whose getConfig returns a
	 * FileConfiguration.
	 */
	public JavaPlugin getConfig() {
		return this;
	}

	public JavaPlugin options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		copyDefaults = value;
	}

	// A path such as "TPS.20", in the file, else in the jar
	public String getString(String path) {
		for (Object section : new Object[] {values, defaults}) {
			for (String key : path.split("\\.")) {
				section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
			}
			if (section != null) {
				return section.toString();
			}
		}
		return null;
	}

	// A missing file reads as empty
	public void reloadConfig() {
		values = new HashMap<>();
		try {
			values.putAll(new Yaml().load(new String(Files.readAllBytes(file), "UTF-8")));
		} catch (IOException e) {
		}
	}

	public void saveConfig() {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, new Yaml().dump(values).getBytes("UTF-8"));
		} catch (IOException e) {
			// This stub throws, unlike Bukkit, whose saveConfig logs a failed write.
			throw new UncheckedIOException(e);
		}
	}
}
