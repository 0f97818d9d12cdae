/*
 * Downloads a plugin jar from the URL that DownloadUrlUtils knows for its name and saves it as
 * ./plugins/<plugin>.jar. Progress and errors are reported to the player. The new jar only takes
 * effect after a reload or restart.
 */
package de.Ixvovo.SystemInfo.Methods;

import de.Ixvovo.SystemInfo.Utils.DownloadUrlUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.bukkit.entity.Player;

public class DownloadPlugins {
    public static void installPlugin(String plugin, String version, Player p) {
        p.sendMessage("§8[§cSystemInfo§8] §aThe plugin §8'§7" + plugin + "§8' §7(Version: " + version + ") is now downloaded and installed!");
        p.sendMessage("§8[§cSystemInfo§8] §7Downloading...");
        p.closeInventory();


        // "-" is the marker that getUrl4Download returns for names it does not know.
        if (DownloadUrlUtils.getUrl4Download(plugin) == "-") {
            p.sendMessage("§8[§cSystemInfo§8] §cError§8: §7The plugin can not be downloaded!");
            return;
        }
        try {
            // copyURLToFile overwrites any existing jar with the same name.
            FileUtils.copyURLToFile(new URL(DownloadUrlUtils.getUrl4Download(plugin)), new File("./plugins/" + plugin + ".jar"));

            p.sendMessage("§8[§cSystemInfo§8] §aThe plugin was successfully downloaded!");
            p.sendMessage("§8[§cSystemInfo§8] §8➤ §7Reload the server or reboot it to make the plugin effective!");
        } catch (IOException e) {
            p.sendMessage("§8[§cSystemInfo§8] §7The plugin can not be downloaded!");
            p.sendMessage("§8[§cSystemInfo§8] §cError: §7" + e.getMessage());
            e.printStackTrace();
        }
    }
}
