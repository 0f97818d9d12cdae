/*
 * Checks for a newer plugin version when Manager.Config_Updater is set. It fetches a version
 * string from a fixed URL and compares it with Manager.PLVersion. The result is kept in two static
 * fields: uptodate, and newVersion2Update with the fetched text, which onJoin reads to notify
 * players. If the request fails, both fields keep their previous values.
 */
package de.Ixvovo.SystemInfo.Utils;

import de.Ixvovo.SystemInfo.Manager;
import de.Ixvovo.SystemInfo.Methods.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class Updater {

    /**
     * Defaults to true, so no update notice appears before a check or when checks are disabled.
     */
    public static Boolean uptodate = true;
    public static String newVersion2Update = null;

    public static void check4update() {
        if (Manager.Config_Updater) {
            Log.log("It is checked whether an update is available...");
            try {
                URL url = new URL("https://pastebin.com/raw/82Dh3Uk0");
                URLConnection con = url.openConnection();

                InputStream in = con.getInputStream();
                String encoding = con.getContentEncoding();

                // The Content-Encoding header is used as the charset name, falling back to UTF-8
                // when it is absent.
                encoding = (encoding == null ? "UTF-8" : encoding);

                String webversion = IOUtils.toString(in, encoding);
                in.close();
                // Only letter case is ignored, so any other difference, including surrounding
                // whitespace or a newline in the fetched text, counts as outdated.
                if (Manager.PLVersion.equalsIgnoreCase(webversion)) {
                    Log.log("Plugin is up to date! :) Version: " + Manager.PLVersion);
                    uptodate = true;
                } else {
                    newVersion2Update = webversion;
                    Log.log("You are using an outdated version (" + Manager.PLVersion + ") of the plugin!");
                    Log.log("Download the latest version here: https://www.spigotmc.org/resources/systeminfo.47172/");
                    uptodate = false;
                }
            } catch (IOException e) {
                Log.log(" {ERROR} The updater could not connect to the Internet to check the version!");
            }
        }
    }
}
