// Stand-in for the Paper API: a YAML map, read by dotted paths, set at its top level.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> node ? node.get(key) : null;
        }
        return value;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> node ? new ConfigurationSection((Map<String, Object>) node) : null;
    }

    /**
     * The deep flag is ignored and only top-level keys come back; Bukkit with true also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path, int def) { return get(path) instanceof Number number ? number.intValue() : def; }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean bool ? bool : def; }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
    }

    public void set(String path, Object value) { map.put(path, value); }
}
