// Stand-in for Bukkit's FileConfiguration; it always copies defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import lombok.SneakyThrows;
import org.yaml.snakeyaml.*;

public class FileConfiguration {

    // Kept for the plugin's restarts
    private static final Map<String, Object> defaults = new LinkedHashMap<>();
    private Map<String, Object> values = new LinkedHashMap<>();
    protected File file;

    public FileConfiguration getConfig() { return this; }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean value) {}
    Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    /**
     * A missing or non-numeric value throws here, while Bukkit returns the default or 0.
     */
    public int getInt(String path) { return ((Number) get(path)).intValue(); }

    @SneakyThrows
    public void reloadConfig() {
        values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : values;
    }

    @SneakyThrows
    public void saveConfig() {
        defaults.forEach(values::putIfAbsent);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }
}
