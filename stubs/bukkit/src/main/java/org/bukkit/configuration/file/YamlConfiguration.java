// Stand-in for the Bukkit API's org.bukkit.configuration.file.YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException e) {
                // Printed to standard output here, while Bukkit logs it at SEVERE.
                System.out.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }
}
