/*
 * Prints console lines prefixed with the plugin tag.
 */
package de.Ixvovo.SystemInfo.Methods;

public class Log {
    public static void log(String text) {
        System.out.println("[SystemInfo] " + text);
    }
}
