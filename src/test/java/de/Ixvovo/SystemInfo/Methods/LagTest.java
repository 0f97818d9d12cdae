/*
 * Checks the TPS watchdog by faking Lag's sample window so that getTPS reports a chosen rate, then
 * ticking the scheduler by hand and reading what is printed. Below 15 TPS only ops are warned;
 * below 5 players are kicked and the server stops. With both switches off, neither happens.
 */
package de.Ixvovo.SystemInfo.Methods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.Ixvovo.SystemInfo.Manager;
import de.Ixvovo.SystemInfo.ManagerTest;

import java.io.IOException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * The TPS watchdog that Manager schedules, fed by Lag's samples.
 */
class LagTest {
    // Runs 300 ticks, in which the watchdog checks once, with Lag's samples giving the TPS before each tick
    private static String watchdog(double tps) {
        return ManagerTest.output(() -> {
            for (int tick = 0; tick < 300; tick++) {
                // Every slot gets a time SAMPLES*1000/tps ms ago. For tps 10 that is 10000 ms ago,
                // so getTPS gives 100*1000/10000 = 10.0, slightly less as time passes.
                Arrays.fill(Lag.TICKS, System.currentTimeMillis() - (long) (Lag.SAMPLES * 1000 / tps));
                // Reaching SAMPLES skips getTPS's warm-up answer of 20.0.
                Lag.count = Lag.SAMPLES;
                Bukkit.getServer().getScheduler().tick();
            }
        });
    }

    @Test
    void watchdogWarnsBelow15AndStopsTheServerBelow5() throws IOException {
        ManagerTest.start();
        // While count is below SAMPLES, getTPS gives 20.0 whatever was sampled.
        Lag.count = 0;
        assertEquals(20.0, Lag.getTPS());
        ManagerTest.run("op Alice", "join Alice", "join Bob");
        Manager.Config_TPSWarner = true;
        Manager.Config_TPSAutoKick = true;
        String out = watchdog(10);
        assertTrue(out.contains("[Alice] §8[§cSystemInfo§8] §cIMPORTANT") && !out.contains("[Bob] §8[§cSystemInfo§8] §cIMPORTANT"), out);
        assertEquals(1, ManagerTest.count(out, "[SystemInfo] [SystemInfo] IMPORTANT"), out);
        assertFalse(out.contains("kicked"), out);
        out = watchdog(2);
        assertTrue(out.contains("[Bob] kicked: §cFor the security") && out.contains("Stopping server"), out);
        Manager.Config_TPSWarner = false;
        Manager.Config_TPSAutoKick = false;
        // The stop above kicked the players, so Alice rejoins to give any warning or kick someone
        // to reach.
        ManagerTest.run("join Alice");
        out = watchdog(2);
        assertFalse(out.contains("IMPORTANT") || out.contains("kicked"), out);
    }
}
