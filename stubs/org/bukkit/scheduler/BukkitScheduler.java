// Stand-in for Bukkit's scheduler
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler extends TimerTask {
	// Each task with its ticks left and its period
	private final Map<Runnable, long[]> tasks = new HashMap<>();

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {delay, period});
		return tasks.size();
	}

	public void tick() {
		tasks.forEach((task, time) -> {
			if (--time[0] <= 0) {
				time[0] = time[1];
				task.run();
			}
		});
	}

	public void run() {
		tick();
	}
}
