package me.panda.lag;

/**
 * Run once a tick, it records when the last 100 ticks ran to give the ticks per second.
 */
public class Lags implements Runnable {
	
	private static final long[] TICKS = new long[100];
	private static int count = 0;
	
	public void run() {
		TICKS[count++ % TICKS.length] = System.nanoTime();
	}
	
	// Over the last 100 ticks, or as many as have run; 20 before two have run
	public static double getTPS() {
		int span = Math.min(count, TICKS.length) - 1;
		if (span < 1) {
			return 20.0;
		}
		return span * 1.0E9 / (TICKS[(count - 1) % TICKS.length] - TICKS[(count - 1 - span) % TICKS.length]);
	}
}
