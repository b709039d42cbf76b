// Stand-in for a Bukkit player; what it is sent is printed
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	public final int ping;
	private final List<String> permissions;

	public Player(String name, int ping, List<String> permissions) {
		this.name = name;
		this.ping = ping;
		this.permissions = permissions;
	}

	// The player is its own handle here
	public Player getHandle() {
		return this;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public String toString() {
		return name;
	}
}
