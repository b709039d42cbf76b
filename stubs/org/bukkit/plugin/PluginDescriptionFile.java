// Stand-in for Bukkit's plugin.yml
package org.bukkit.plugin;

import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, this stub does not reject a missing name, version or main.
 */
public class PluginDescriptionFile {
	private final Map<String, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

	public String getName() {
		return (String) yml.get("name");
	}

	public String getVersion() {
		return "" + yml.get("version");
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	public Map<?, ?> getCommands() {
		return (Map<?, ?>) yml.get("commands");
	}
}
