// Stand-in for the Bukkit API's org.bukkit.plugin.PluginManager: loads each jar in plugins/ that holds a
// plugin.yml, enables and disables plugins (disabling cancels the plugin's tasks and drops its listeners), keeps
// their commands and hands events to the @EventHandler methods of registered listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    public void loadPlugins(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File file : files == null ? new File[0] : files) {
            try (JarFile jar = new JarFile(file)) {
                if (jar.getEntry("plugin.yml") == null) {
                    continue;
                }
                PluginDescriptionFile description = new PluginDescriptionFile(jar.getInputStream(jar.getEntry("plugin.yml")));
                ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
                JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
                plugin.init(description);
                plugins.put(description.getName(), plugin);
                for (String command : description.getCommands()) {
                    commands.put(command, new PluginCommand());
                }
            } catch (Exception e) {
                System.out.println("Could not load " + file + ": " + e);
            }
        }
        // Enables every loaded plugin right away; Bukkit's loadPlugins only loads and returns
        // them, and the server enables them later.
        for (Plugin plugin : getPlugins()) {
            enablePlugin(plugin);
        }
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
        Bukkit.getServer().getScheduler().cancelTasks(plugin);
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // No check that the plugin is enabled, unlike Bukkit, which throws for a disabled one.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void callEvent(Object event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin().getDescription().getName());
                    e.printStackTrace();
                }
            }
        }
    }
}
