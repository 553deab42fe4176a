// Stand-in for Bukkit's JavaPlugin, its own description and config here.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Unlike Bukkit's, this plugin is itself its own configuration and description.
 */
public class JavaPlugin extends FileConfiguration {

    private final Map<String, Command> commands = new HashMap<>();
    private Map<String, Object> description;

    public void init(Map<String, Object> description, File dataFolder) {
        this.description = description;
        file = new File(dataFolder, "config.yml");
        reloadConfig();
    }

    public void onEnable() {}
    public JavaPlugin getDescription() { return this; }
    public String getVersion() { return "" + description.get("version"); }
    public Command getCommand(String name) { return ((Map<?, ?>) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, Command::new) : null; }
}
