// Stand-in for Bukkit's chat colours
package org.bukkit;

public class ChatColor {
	public static final String YELLOW = "§e", GRAY = "§7", RED = "§c", GREEN = "§a";

	// The sign before a colour code becomes the section sign
	public static String translateAlternateColorCodes(char sign, String text) {
		return text.replaceAll("(?i)\\Q" + sign + "\\E(?=[0-9a-fk-or])", "§");
	}
}
