// Stand-in for the Bukkit API's org.bukkit.inventory.Inventory: a titled chest inventory of a given size.
package org.bukkit.inventory;

/**
 * Bukkit's Inventory is an interface, not a class.
 */
public class Inventory {
    private final ItemStack[] contents;
    private final String name;

    public Inventory(int size, String name) {
        this.contents = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void clear() {
        java.util.Arrays.fill(contents, null);
    }
}
