/*
 * Starts the plugin when the server enables it. It records the plugin version and the start time,
 * prints a banner, and loads settings from the config file into static fields. It then registers
 * commands, listeners and two repeating scheduler tasks. The config reference must be assigned
 * before readConfig runs, since readConfig reads the static config field. A 300-tick task compares
 * the TPS reported by Lag against 15 and 5, warning permitted players or kicking everyone and
 * stopping the server, each step gated by a config flag.
 */
package de.Ixvovo.SystemInfo;

import de.Ixvovo.SystemInfo.Command.CMD_INFO;
import de.Ixvovo.SystemInfo.Listener.onInvClick;
import de.Ixvovo.SystemInfo.Listener.onJoin;
import de.Ixvovo.SystemInfo.Methods.Lag;
import de.Ixvovo.SystemInfo.Methods.Log;
import de.Ixvovo.SystemInfo.Utils.Updater;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Manager extends JavaPlugin {

    private static Plugin instance;
    public static String PLVersion;
    public static String startDate = null;
    public static FileConfiguration config;
    /**
     * Formats as year.month.day followed by 24-hour time with seconds, and is used once on enable
     * to fill startDate.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    @Override
    public void onEnable() {
        // Read from the plugin descriptor first so the banner below can print it.
        PLVersion = this.getDescription().getVersion();
        super.onEnable();
        instance = this;
        // Must come before readConfig, which reads and saves through this static reference.
        config = getConfig();

        Log.log("SystemInfo starts...");
        // Stays null until this point, so anything reading startDate before enable sees null.
        startDate = this.dateFormat.format(new Date());
        System.out.println("=======================");
        System.out.println("       SYSTEM-INFO");
        System.out.println("-----------------------");
        System.out.println("Developer: PluginAuthor");
        System.out.println("Version: " + Manager.PLVersion);
        System.out.println("DISCORD (GERMAN): https://chat.example/invite");
        System.out.println("Commands: /systeminfo | /si");
        System.out.println("=======================");
        System.out.println("Start: " + startDate);
        readConfig();
        Updater.check4update();
        // Waits 100 ticks, 5 seconds at 20 TPS, and then runs Lag every tick.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Lag(), 100L, 1L);
        // Both command names must be declared in the plugin descriptor, or getPluginCommand
        // returns null and enabling fails here.
        Bukkit.getPluginCommand("systeminfo").setExecutor(new CMD_INFO());
        Bukkit.getPluginCommand("si").setExecutor(new CMD_INFO());
        getServer().getPluginManager().registerEvents(new onJoin(), this);
        getServer().getPluginManager().registerEvents(new onInvClick(), this);
        BukkitScheduler scheduler = getServer().getScheduler();
        // Every 300 ticks: warn on low TPS, kick everyone and shut down on critically low TPS
        scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
            public void run() {
                // Runs every 300 ticks, 15 seconds at 20 TPS. The warning goes only to players
                // holding systeminfo.tpsalert; the log lines are written once per check.
                if (Lag.getTPS() < 15.0 && Manager.Config_TPSWarner) {
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        if (all.hasPermission("systeminfo.tpsalert")) {
                            all.sendMessage("§8[§cSystemInfo§8] §cIMPORTANT: The server's TPS is below 15.0!");
                            all.sendMessage("§8[§cSystemInfo§8] §7Fixes the problem because the server can crash!");
                        }
                    }
                    Log.log("[SystemInfo] IMPORTANT: The server's TPS is below 15.0!");
                    Log.log("[SystemInfo] Fixes the problem because the server can crash!");
                }
                // Since 5 is below 15, a reading of 4.2 with both flags on first warns and logs,
                // then kicks every player and stops the server.
                if (Lag.getTPS() < 5.0 && Manager.Config_TPSAutoKick) {
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.kickPlayer("§cFor the security of the software and hardware \n§call players were kicked and the server was stopped! \n§4Reason: §aTPS under 5!");
                    }
                    // Runs after the loop, so every online player has already been kicked with the
                    // message above.
                    Bukkit.shutdown();
                }
            }
        }, 0L, 300L);
    }

    /**
     * These defaults hold until readConfig replaces them with the file's values, and the message
     * is stored as written, with its & codes.
     */
    public static String Config_ShutDownmessage = "&cThe Server shutdown now!";
    public static Boolean Config_Updater = true;
    public static Boolean Config_TPSAutoKick = true;
    public static Boolean Config_TPSWarner = true;
    public void readConfig() {
        // A missing Updater key marks a first run, and only then are all four defaults added,
        // copied into the file and saved. If Updater exists, the other keys are read as they
        // stand.
        if (Manager.config.getString("Updater") == null) {
            Manager.config.addDefault("Updater", true);
            Manager.config.addDefault("TPSAutoKick", true);
            Manager.config.addDefault("TPSWarner", true);
            Manager.config.addDefault("ShutdownKickmessage", "&cThe Server shutdown now!%newline%&aChange this text in the Config :)");
            Manager.config.options().copyDefaults(true);
            this.saveConfig();

        }
        Manager.Config_Updater = Manager.config.getBoolean("Updater");
        Manager.Config_TPSAutoKick = Manager.config.getBoolean("TPSAutoKick");
        Manager.Config_TPSWarner = Manager.config.getBoolean("TPSWarner");
        Manager.Config_ShutDownmessage = Manager.config.getString("ShutdownKickmessage");
        // Creates the backup folder tree relative to the server's working directory, and the
        // result of mkdirs, false when the folders already exist, is not checked.
        new File("./plugins/SystemInfo/Backup/Worlds").mkdirs();
    }
}
