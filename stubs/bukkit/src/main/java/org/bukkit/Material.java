// Stand-in for the Bukkit API's org.bukkit.Material, with the materials the plugin uses.
package org.bukkit;

public enum Material {
    ANVIL, COMMAND, DOUBLE_PLANT, EMERALD_BLOCK, REDSTONE_BLOCK
}
