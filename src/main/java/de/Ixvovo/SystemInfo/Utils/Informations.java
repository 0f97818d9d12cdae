package de.Ixvovo.SystemInfo.Utils;

public class Informations {
    // The memory the JVM may still use, in MB
    public static long getTotalFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / 1048576L;
    }

    // The memory the JVM uses, in MB
    public static long getuseddmemory() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
    }
}
