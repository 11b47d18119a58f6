// Stand-in for the Paper API: a missing, empty or broken file reads as empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration(Map<String, Object> map) { super(map); }

    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> map = null;
        try (Reader reader = new FileReader(file)) {
            map = new Yaml().load(reader);
        } catch (Exception e) {
            // left empty
        }
        return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
    }
}
