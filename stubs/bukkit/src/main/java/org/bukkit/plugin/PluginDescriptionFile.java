// Stand-in for the Bukkit API's org.bukkit.plugin.PluginDescriptionFile: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream stream) {
        this.yml = new Yaml().load(stream);
    }

    public String getName() {
        // A missing key gives the text "null" here; Bukkit rejects such a plugin.yml.
        return String.valueOf(yml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yml.get("main"));
    }

    @SuppressWarnings("unchecked")
    public List<String> getAuthors() {
        List<String> authors = new ArrayList<>();
        if (yml.get("author") != null) {
            authors.add(String.valueOf(yml.get("author")));
        }
        if (yml.get("authors") instanceof List) {
            authors.addAll((List<String>) yml.get("authors"));
        }
        return authors;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        return yml.get("commands") instanceof Map ? ((Map<String, Object>) yml.get("commands")).keySet() : Set.of();
    }
}
