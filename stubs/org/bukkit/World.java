// Stand-in for a Bukkit world
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Entity;

public class World extends ArrayList<Entity> {
	// A copy, so entities can leave while it is walked
	public List<Entity> getEntities() {
		return new ArrayList<>(this);
	}
}
