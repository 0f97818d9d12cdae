/*
 * Handles clicks in three menus, told apart by inventory title: the plugin download menu, the
 * plugin list and the plugin settings menu. Each branch runs only for players with the
 * "systeminfo.cmd" permission, and cancels the click so items cannot be taken out. An entry is
 * read from its item's display name and lore, then passed to DownloadPlugins.installPlugin, to the
 * plugin manager, or to the "systeminfo plugin <name>" command, which opens that plugin's detail
 * view.
 */
package de.Ixvovo.SystemInfo.Listener;

import de.Ixvovo.SystemInfo.Command.CMD_INFO;
import de.Ixvovo.SystemInfo.Methods.DownloadPlugins;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class onInvClick implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory inventory = event.getInventory();
        Player player = (Player) event.getWhoClicked();
        // An empty slot, or an item without a name or lore, is no entry of these inventories.
        ItemStack item = event.getCurrentItem();
        boolean entry = item != null && item.getItemMeta() != null && item.getItemMeta().getDisplayName() != null && item.getItemMeta().getLore() != null;


        if (inventory.getName().equals("§a§lPlugin §7➢ §cdownload") && player.hasPermission("systeminfo.cmd")) {
            // The click is cancelled before the entry check, so clicks on empty slots in this menu
            // are blocked as well.
            event.setCancelled(true);
            if (!entry) {
                return;
            }
            if (event.getCurrentItem().getItemMeta().getLore().get(0).contains("§7Click to Install")) {
                DownloadPlugins.installPlugin(event.getCurrentItem().getItemMeta().getDisplayName().replace("§a§l", ""), event.getCurrentItem().getItemMeta().getLore().get(1), player);
                event.setCancelled(true);
            } else {
                player.sendMessage("§8[§cSystemInfo§8] §cThis plugin is already on the server!");
                // Entries that are already installed carry a "§c§l" name prefix, which is stripped
                // to get the plugin name for the command.
                Bukkit.dispatchCommand(player, "systeminfo plugin " + event.getCurrentItem().getItemMeta().getDisplayName().replace("§c§l", ""));
            }
        }
        if (inventory.getName().equals(CMD_INFO.PluginInv.getName()) && player.hasPermission("systeminfo.cmd")) {
            event.setCancelled(true);
            if (!entry) {
                return;
            }
            if (event.getCurrentItem().getItemMeta().getLore().get(0).replace("§7Name§8: ", "").contains("§cUnknown")) {
                player.sendMessage("§8[§cSystemInfo§8] §cThis function is not possible with this plugin!");
                event.setCancelled(true);
            } else {
                Bukkit.dispatchCommand(player, "systeminfo plugin " + event.getCurrentItem().getItemMeta().getLore().get(0).replace("§7Name§8: ", ""));
            }
        }

        if (inventory.getName().equals("§1§1§ePlugin Settings") && player.hasPermission("systeminfo.cmd")) {
            if (!entry) {
                event.setCancelled(true);
                return;
            }
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§3Restart")) {
                player.closeInventory();
                final String plugin = event.getCurrentItem().getItemMeta().getLore().get(0);
                // A restart is a disable followed by an enable of the same Plugin instance.
                Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin(plugin));
                Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin(plugin));
                player.sendMessage("§8[§cSystemInfo§8] §aThe plugin §8'§e" + plugin + "§8'§a has been restarted!");
                Bukkit.dispatchCommand(player, "systeminfo plugin " + plugin);
            }
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§cDeactivate")) {
                player.closeInventory();
                final String plugin = event.getCurrentItem().getItemMeta().getLore().get(0);
                Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin(plugin));
                player.sendMessage("§8[§cSystemInfo§8] §cPlugin §8'§e" + plugin + "§8' §chas been disabled!");
                Bukkit.dispatchCommand(player, "systeminfo plugin " + plugin);
            }

            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§aActivate")) {
                player.closeInventory();
                player.openInventory(CMD_INFO.PluginSetting);
                final String plugin = event.getCurrentItem().getItemMeta().getLore().get(0);
                Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin(plugin));
                player.sendMessage("§8[§cSystemInfo§8] §aPlugin §8'§e" + plugin + "§8' §ahas been activated!");
                Bukkit.dispatchCommand(player, "systeminfo plugin " + plugin);
            }
            // Cancelled after any action, so items in the settings menu never move.
            event.setCancelled(true);
        }

    }
}
