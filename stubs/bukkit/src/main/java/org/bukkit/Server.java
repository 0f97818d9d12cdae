// Stand-in for the Minecraft 1.12 server that loads Bukkit plugins. It runs in the server folder (the working
// directory): reads server.properties, loads the worlds (sub-folders holding a level.dat) and the plugins in
// plugins/, then ticks 20 times a second, running the scheduled tasks and the lines typed at the console, until
// Bukkit.shutdown(). Console lines: join <player>, op <player>, as <player> <command line>, click <player> <slot>,
// stop; any other line is a console command.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Set<String> ops = new HashSet<>();
    final List<World> worlds = new ArrayList<>();
    volatile boolean running = true;
    private final Properties properties = new Properties();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = System.out::println;

    public Server() throws IOException {
        // Unlike Bukkit.setServer, which throws when a server is already set, each new Server here
        // simply replaces the one that Bukkit hands out.
        Bukkit.server = this;
        File settings = new File("server.properties");
        if (settings.exists()) {
            try (Reader reader = new FileReader(settings)) {
                properties.load(reader);
            }
        }
        String level = property("level-name", "world");
        new File(level).mkdirs();
        new File(level, "level.dat").createNewFile();
        worlds.add(new World(level));
        for (File folder : new File(".").listFiles()) {
            if (new File(folder, "level.dat").exists() && !folder.getName().equals(level)) {
                worlds.add(new World(folder.getName()));
            }
        }
        pluginManager.loadPlugins(new File("plugins"));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Queue<String> lines = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) {
                lines.add(in.nextLine());
            }
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Done! Type join, op, as, click, stop or a command.");
        while (server.running) {
            long start = System.currentTimeMillis();
            for (String line; (line = lines.poll()) != null; ) {
                server.console(line);
            }
            server.scheduler.tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
        for (Plugin plugin : server.pluginManager.getPlugins()) {
            server.pluginManager.disablePlugin(plugin);
        }
        System.exit(0);
    }

    public void console(String line) {
        String[] words = line.trim().split(" ", 3);
        try {
            switch (words[0]) {
                case "join" -> {
                    // A name that joins again gets a fresh Player in the default world, which
                    // replaces the old entry without a kick. A Minecraft server would instead kick
                    // the older connection.
                    Player player = new Player(words[1], Bukkit.getWorld(property("level-name", "world")));
                    players.put(words[1], player);
                    System.out.println(words[1] + " joined the game");
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "op" -> {
                    // Ops live only in memory here, while a Minecraft server's op command also
                    // writes them to ops.json.
                    ops.add(words[1]);
                    System.out.println("Made " + words[1] + " a server operator");
                }
                case "as" -> Bukkit.dispatchCommand(online(words[1]), words[2]);
                case "click" -> {
                    Inventory inventory = online(words[1]).getOpenInventory();
                    if (inventory == null) {
                        System.out.println(words[1] + " has no inventory open");
                    } else {
                        pluginManager.callEvent(new InventoryClickEvent(online(words[1]), inventory, Integer.parseInt(words[2])));
                    }
                }
                case "stop" -> Bukkit.shutdown();
                default -> Bukkit.dispatchCommand(console, line);
            }
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private Player online(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return players.get(name);
    }

    String property(String key, String fallback) {
        return properties.getProperty(key, fallback);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
