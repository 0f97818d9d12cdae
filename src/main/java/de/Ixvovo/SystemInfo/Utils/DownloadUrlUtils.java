/*
 * Maps a fixed set of six plugin names, with letter case ignored, to download URLs; any other name
 * gives "-". DownloadPlugins.installPlugin treats "-" as "cannot download". The name must match
 * without colour codes, so callers strip formatting first.
 */
package de.Ixvovo.SystemInfo.Utils;

public class DownloadUrlUtils {
    // Returns "-" when no download URL is known for the plugin
    public static String getUrl4Download(String Plugin) {
        if (Plugin.equalsIgnoreCase("PermissionsEx")) {
            return "https://github.com/PEXPlugins/PermissionsEx/releases/download/STABLE-1.23.4/PermissionsEx-1.23.4.jar";
        } else if (Plugin.equalsIgnoreCase("Essentials")) {
            // URLs under lastSuccessfulBuild point to whatever build last passed, so the file
            // fetched can change over time.
            return "https://hub.spigotmc.org/jenkins/job/Spigot-Essentials/lastSuccessfulBuild/artifact/Essentials/target/Essentials-2.x-SNAPSHOT.jar";
        } else if (Plugin.equalsIgnoreCase("NoCheatPlus")) {
            return "https://ci.md-5.net/job/NoCheatPlus/lastSuccessfulBuild/artifact/target/NoCheatPlus.jar";
        } else if (Plugin.equalsIgnoreCase("Vault")) {
            return "https://ci.md-5.net/job/Vault/lastSuccessfulBuild/artifact/target/Vault-1.6.6.jar";
        } else if (Plugin.equalsIgnoreCase("BuycraftX")) {
            return "https://ci.md-5.net/job/BuycraftX/lastSuccessfulBuild/artifact/bukkit/target/buycraftx-bukkit-10.2-SNAPSHOT.jar";
        } else if (Plugin.equalsIgnoreCase("LogBlock")) {
            return "https://ci.md-5.net/job/LogBlock/lastSuccessfulBuild/artifact/target/LogBlock.jar";
        } else {
            return "-";
        }
    }
}
