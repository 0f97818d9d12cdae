// Stand-in for the Bukkit API's org.bukkit.Bukkit, with only the members the plugin calls: it hands them to the
// stand-in server (Server) and reads the settings from its server.properties, with Minecraft's defaults.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.getPluginManager().getCommand(name);
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(server.players.values());
    }

    public static void shutdown() {
        System.out.println("Stopping server");
        server.running = false;
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(server.worlds);
    }

    public static World getWorld(String name) {
        for (World world : server.worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    // As on a real server, a world that players are in is not unloaded.
    public static boolean unloadWorld(String name, boolean save) {
        World world = getWorld(name);
        for (Player player : server.players.values()) {
            if (player.getWorld() == world) {
                return false;
            }
        }
        // Bukkit also refuses to unload the server's main world; this stub does not. The stub also
        // ignores save, which Bukkit uses to save the world first.
        return server.worlds.remove(world);
    }

    // Loads the world of that folder, or gives the loaded one.
    public static World createWorld(WorldCreator creator) {
        World world = getWorld(creator.name());
        if (world == null) {
            world = new World(creator.name());
            server.worlds.add(world);
        }
        return world;
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        // The owner is ignored here, while Bukkit makes it the inventory's holder.
        return new Inventory(size, title);
    }

    public static String getVersion() {
        return "stand-in (MC: 1.12.2)";
    }

    public static String getBukkitVersion() {
        return "1.12.2-R0.1-SNAPSHOT";
    }

    public static String getName() {
        return "Bukkit stand-in";
    }

    public static int getPort() {
        return Integer.parseInt(server.property("server-port", "25565"));
    }

    public static int getMaxPlayers() {
        return Integer.parseInt(server.property("max-players", "20"));
    }

    public static int getViewDistance() {
        return Integer.parseInt(server.property("view-distance", "10"));
    }

    public static String getMotd() {
        return server.property("motd", "A Minecraft Server");
    }

    public static String getWorldType() {
        return server.property("level-type", "DEFAULT");
    }

    public static boolean getAllowEnd() {
        // Always true in this stub, while Bukkit reads the allow-end setting of bukkit.yml.
        return true;
    }

    public static boolean getAllowNether() {
        return Boolean.parseBoolean(server.property("allow-nether", "true"));
    }

    public static boolean getAllowFlight() {
        return Boolean.parseBoolean(server.property("allow-flight", "false"));
    }

    public static boolean hasWhitelist() {
        return Boolean.parseBoolean(server.property("white-list", "false"));
    }
}
