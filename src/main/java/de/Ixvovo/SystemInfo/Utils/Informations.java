package de.Ixvovo.SystemInfo.Utils;

import org.apache.commons.io.FileUtils;

public class Informations {
    // The memory the JVM may still use, in MB
    public static long getTotalFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Free part of the committed heap plus the heap not yet committed; the division rounds
        // down to whole MB.
        return (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / FileUtils.ONE_MB;
    }

    // The memory the JVM uses, in MB
    public static long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) / FileUtils.ONE_MB;
    }
}
