// Stand-in for the Bukkit server
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	// The default world, the nether and the end
	private static final List<World> worlds = Arrays.asList(new World(), new World(), new World());
	// The console and the players online
	private static final Map<String, CommandSender> senders = new HashMap<>();
	private static JavaPlugin plugin;

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static List<World> getWorlds() {
		return worlds;
	}

	/**
	 * This stub returns nothing, unlike Bukkit, whose broadcastMessage returns the number of
	 * recipients.
	 */
	public static void broadcastMessage(String message) {
		senders.values().forEach(sender -> sender.sendMessage(message));
	}

	public static void load() throws Exception {
		senders.put("console", System.out::println);
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	// The usage answers a false from the plugin
	public static void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (!plugin.getDescription().getCommands().containsKey(words[0]) || !plugin.onCommand(sender, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + words[0]);
		}
	}

	public static void console(String line) {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], Integer.parseInt(words[2]), Arrays.asList(words).subList(3, words.length));
			senders.put(words[1], player);
			worlds.get(0).add(player);
		} else if (line.matches("spawn [012] (item|animal|monster)")) {
			worlds.get(Integer.parseInt(words[1])).add(words[2].equals("item") ? new Item() : words[2].equals("animal") ? new Animals() : new Monster());
		} else if (line.equals("entities")) {
			worlds.forEach(System.out::println);
		} else {
			dispatchCommand(senders.get(words[0]), line.substring(line.indexOf('/') + 1));
		}
	}

	public static void main(String[] args) throws Exception {
		load();
		new Timer(true).scheduleAtFixedRate(scheduler, 50, 50);
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			console(line);
		}
		plugin.onDisable();
	}
}
