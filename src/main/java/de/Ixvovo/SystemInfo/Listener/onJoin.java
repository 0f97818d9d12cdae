/*
 * On join, tells players with "systeminfo.update" about a newer version, but only if the last
 * Updater.check4update run found a version that differs from this one and the updater setting is
 * on.
 */
package de.Ixvovo.SystemInfo.Listener;

import de.Ixvovo.SystemInfo.Manager;
import de.Ixvovo.SystemInfo.Utils.Updater;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoin implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (player.hasPermission("systeminfo.update")) {
            // Updater.uptodate starts as true, so nothing is shown until a check has found a
            // mismatch.
            if (!Updater.uptodate && Manager.Config_Updater == true) {
                player.sendMessage("\n§8[§cSystemInfo§8] §aThere is a new version of the plugin available!");
                player.sendMessage("§8[§cSystemInfo§8] §7Your current version \"§c" + Manager.PLVersion + "\"§7, new version \"§a" + Updater.newVersion2Update + "§7\"");
                player.sendMessage("§8[§cSystemInfo§8] §cDownload it here: §7https://www.spigotmc.org/resources/systeminfo.47172/\n");
            }
        }
    }
}
