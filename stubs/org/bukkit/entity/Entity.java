// Stand-in for a Bukkit entity
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class Entity {
	public void remove() {
		Bukkit.getWorlds().forEach(world -> world.remove(this));
	}

	public String toString() {
		return getClass().getSimpleName();
	}
}
