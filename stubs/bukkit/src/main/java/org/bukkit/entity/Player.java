// Stand-in for the Bukkit API's org.bukkit.entity.Player: a player of the stand-in server. What the player would
// see is printed as "[<name>] ...": messages, an opened inventory (its title and each filled slot) and a kick.
// An op (console line "op <name>") has every permission, others none.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final World world;
    private Inventory openInventory;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return Bukkit.getServer().ops.contains(name);
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().players.remove(name);
        sendMessage("kicked: " + message);
    }

    /**
     * Gives the inventory itself, or null when none is open; Bukkit's gives an InventoryView.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("opens inventory " + inventory.getName());
        ItemStack[] contents = inventory.getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                sendMessage("  " + slot + ": " + contents[slot]);
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
    }
}
