/*
 * Drives the plugin through the stub server: start captures all printed output in OUT, enables the
 * plugin, ticks 99 times and joins ann (ping 42, the plugin's permissions) and bob (ping 7, none).
 * The tests share that server, so entities, the config file and the ticks Lags has recorded carry
 * over between them.
 */
package me.panda.lag;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class PandaLagTest {
	static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	static final Path CONFIG = Paths.get("plugins/PandaLag/config.yml");

	@BeforeClass
	public static void start() throws Exception {
		System.setOut(new PrintStream(OUT, true));
		// A file left by an earlier run would be read back, and since saveConfig only adds missing
		// defaults, its edited values would stay.
		Files.deleteIfExists(CONFIG);
		Bukkit.load();
		// Lags runs from the 100th tick on
		for (int i = 0; i < 99; i++) {
			Bukkit.getScheduler().tick();
		}
		Bukkit.console("join ann 42 pandalag.help pandalag.reload pandalag.ping panda.clearlag panda.lag");
		Bukkit.console("join bob 7");
	}

	// Looks for each answer in what its line prints
	static void check(String... linesAndAnswers) {
		for (int i = 0; i < linesAndAnswers.length; i += 2) {
			// Clearing the buffer first means text printed by an earlier line cannot pass this
			// check.
			OUT.reset();
			Bukkit.console(linesAndAnswers[i]);
			assertTrue(OUT.toString().contains(linesAndAnswers[i + 1]));
		}
	}

	@Test
	public void startWritesTheConfigAndRunsLags() throws Exception {
		assertTrue(new String(Files.readAllBytes(CONFIG)).contains("very laggy"));
		Bukkit.getScheduler().tick();
		Bukkit.getScheduler().tick();
		// getTPS gives 20 until Lags has run twice, and these two ticks make sure it has.
		assertNotEquals(20, Lags.getTPS(), 0);
	}

	@Test
	public void pandalag() {
		check("ann /pandalag", "reloads pandalag!", "bob /pandalag", "No permission!");
	}

	@Test
	public void lagreload() throws Exception {
		Files.write(CONFIG, "noperm: Edited, No permission!".getBytes());
		// The edited message still contains "No permission!", so the other checks for that text
		// pass whichever order the tests run in.
		check("bob /lagreload", "No permission!", "ann /lagreload", "Config Reloaded", "bob /ping", "Edited");
	}

	@Test
	public void ping() {
		check("ann /ping", "Ping: 42 ms", "console /ping", "Only players");
	}

	@Test
	public void clearlag() {
		Bukkit.console("spawn 0 item");
		Bukkit.console("spawn 1 animal");
		Bukkit.console("spawn 2 monster");
		check("bob /clearlag", "/clearlag", "entities", "[ann, bob, Item]\n[Animals]\n[Monster]");
		check("ann /clearlag", "bob: ", "entities", "[ann, bob]\n[]\n[]");
	}

	@Test
	public void lag() throws Exception {
		// About 12 ticks a second
		for (int i = 0; i < 5; i++) {
			// With only these five runs in the window, four gaps of at least 80 ms give at most 4
			// / 0.32 s = 12.5 ticks a second.
			Thread.sleep(80);
			Bukkit.getScheduler().tick();
		}
		check("ann /lag", "(very laggy)", "console /lag", "Players only!");
	}
}
