package de.Ixvovo.SystemInfo.Methods;

/**
 * Run by the server once a tick; getTPS() gives the ticks per second measured over the last SAMPLES ticks.
 */
public class Lag implements Runnable {
    static final int SAMPLES = 100;
    static final long[] TICKS = new long[SAMPLES];
    static long count = 0;

    public void run() {
        // Overwrites the oldest slot.
        TICKS[(int) (count++ % SAMPLES)] = System.currentTimeMillis();
    }

    public static double getTPS() {
        // Until enough ticks are sampled it reports 20.0, since the TPS watchdog first runs at tick 0.
        if (count < SAMPLES) {
            return 20.0;
        }
        // The slot written next holds the oldest of the last SAMPLES ticks.
        long elapsed = System.currentTimeMillis() - TICKS[(int) (count % SAMPLES)];
        // 100 ticks over 5000 ms give 20.0; max(elapsed, 1) keeps a span under one millisecond
        // from dividing by zero.
        return SAMPLES * 1000.0 / Math.max(elapsed, 1);
    }
}
