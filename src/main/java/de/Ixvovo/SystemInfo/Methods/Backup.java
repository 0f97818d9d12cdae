/*
 * Backs up and restores world folders under ./plugins/SystemInfo/Backup/Worlds/<name>. BackupMap
 * copies a folder into that backup location, and loadMap copies the backup back over the world
 * folder of the same name and loads it as a world. Any earlier target folder is deleted first, so
 * old and new files never mix. Progress goes to the player, and copy errors go to the console.
 */
package de.Ixvovo.SystemInfo.Methods;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;

public class Backup {

    /**
     * map is the source folder path and name is the backup folder name; the two can differ.
     */
    public static void BackupMap(String map, String name, Player player) {
        File destDir = new File("./plugins/SystemInfo/Backup/Worlds/" + name);

        if (destDir.exists()) {
            player.sendMessage("§8[§cSystemInfo§8] §cThere existed a map, this was now overwritten!");
            player.sendMessage("§8[§cSystemInfo§8] §7Delete previous world...");
            // deleteQuietly throws nothing, so a failed delete goes unnoticed and the copy then
            // writes into whatever remains.
            FileUtils.deleteQuietly(destDir);
            player.sendMessage("§8[§cSystemInfo§8] §7The world has been successfully deleted!");
        }

        File srcDir = new File(map);

        try {
            FileUtils.copyDirectory(srcDir, destDir);
        } catch (IOException e) {
            player.sendMessage("§8[§cSystemInfo§8] §cThe map could not be copied! §8(§cConsole§8)");
            System.out.println("=============[SystemInfo]=============");
            System.out.println("=============[   ERROR  ]=============");
            System.out.println(e.getMessage());
            System.out.println("=============[   ERROR  ]=============");
            System.out.println("=============[SystemInfo]=============");
            return;
        }

        player.sendMessage("§8[§cSystemInfo§8] §aThe map has been successfully copied!");
    }

    public static void loadMap(String name, Player player) {
        // name serves as the world folder, relative to the working directory, as the world name
        // and as the backup folder name.
        File destDir = new File(name);
        File srcDir = new File("./plugins/SystemInfo/Backup/Worlds/" + name);

        if (!srcDir.exists()) {
            player.sendMessage("§8[§cSystemInfo§8] §cThe map §a" + name + " §cdoesn'n exist!");
            return;
        }
        // Players are kicked first, as a world that players are in is not unloaded.
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (all.getWorld().getName().equals(name)) {
                all.kickPlayer("§cYou are in a world that has been deleted!");
            }
        }

        if (destDir.exists()) {
            // The world is unloaded without saving, so its state in memory is not written back
            // after the files are replaced.
            Bukkit.unloadWorld(name, false);
            player.sendMessage("§8[§cSystemInfo§8] §cThere existed a map, this was now overwritten!");
            player.sendMessage("§8[§cSystemInfo§8] §7Delete previous world...");
            FileUtils.deleteQuietly(destDir);
            player.sendMessage("§8[§cSystemInfo§8] §7The world has been successfully deleted!");
        }

        // Runs even when no folder existed; unloadWorld just returns false if no such world is
        // loaded.
        Bukkit.unloadWorld(name, false);
        try {
            FileUtils.copyDirectory(srcDir, destDir);
            // Loads the restored folder as a world, which is reached only if the copy did not
            // throw.
            Bukkit.createWorld(new WorldCreator(name));
        } catch (IOException e) {
            player.sendMessage("§8[§cSystemInfo§8] §cThe map could not be copied! §8(§cConsole§8)");
            System.out.println("=============[SystemInfo]=============");
            System.out.println("=============[   ERROR  ]=============");
            System.out.println(e.getMessage());
            System.out.println("=============[   ERROR  ]=============");
            System.out.println("=============[SystemInfo]=============");
            return;
        }

        player.sendMessage("§8[§cSystemInfo§8] §aThe map has been successfully copied!");
    }
}
