/*
 * Plugin entry point: on enable it stores itself for static access, calls Config.add, and wires
 * the report command and the click listener.
 */
package cf.lunacc.reportex;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ReportEx extends JavaPlugin {

    /**
     * Null until onEnable runs; Report and ReportList read the config through it.
     */
    private static ReportEx instance;

    public static ReportEx getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        Config.add();
        getCommand("report").setExecutor(new Command());
        Bukkit.getPluginManager().registerEvents(new ReportList(), this);
    }
}
