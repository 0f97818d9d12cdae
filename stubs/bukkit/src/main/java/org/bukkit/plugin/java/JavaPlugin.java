// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPlugin: the base of a plugin's main class, given its
// plugin.yml by the stand-in server; its config is plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private FileConfiguration config;
    private boolean enabled;

    public final void init(PluginDescriptionFile description) {
        this.description = description;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            System.out.println("[" + description.getName() + "] " + (enabled ? "Enabling " : "Disabling ") + description.getName() + " v" + description.getVersion());
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Reads only the file; Bukkit also takes defaults from the jar's config.yml.
            config = YamlConfiguration.loadConfiguration(configFile());
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            System.out.println("Could not save " + configFile() + ": " + e);
        }
    }

    private File configFile() {
        return new File("plugins/" + description.getName(), "config.yml");
    }
}
