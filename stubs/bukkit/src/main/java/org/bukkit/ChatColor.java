// Stand-in for the Bukkit API's org.bukkit.ChatColor, with the colour the plugin uses.
package org.bukkit;

public enum ChatColor {
    YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
