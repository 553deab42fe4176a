// Stand-in for Bukkit, its server, the example host and a Discord receiver.
package org.bukkit;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import lombok.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    @Getter
    private static Bukkit server;
    @Getter
    private static final CommandSender consoleSender = new CommandSender("console", new String[0]);
    private static final Map<String, Player> players = new HashMap<>();
    private static final StringBuilder out = new StringBuilder();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Bukkit(File root) throws Exception {
        server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(description, new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static Bukkit getPluginManager() { return server; }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    /**
     * Holder and size are ignored, so this inventory has no slot limit, unlike Bukkit's.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(title); }
    public Player getPlayer(String name) { return players.get(name); }
    public JavaPlugin getPlugin(String name) { return plugin; }
    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public static void print(String text) {
        out.append(text).append('\n');
        System.out.println(text);
    }

    @SneakyThrows
    public String run(String line) {
        out.setLength(0);
        String[] words = line.split(" ");
        String[] rest = Arrays.copyOfRange(words, 2, words.length);
        Player player = getPlayer(words[0]);
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], rest));
        } else if (words[1].equals("click")) {
            var inventory = player.getOpenInventory();
            var event = new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(rest[0])));
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.invoke(listener, event);
                    }
                }
            }
            print(line + (event.isCancelled() ? ": cancelled" : ""));
        } else {
            var command = plugin.getCommand(words[1].substring(1));
            command.getExecutor().onCommand(words[0].equals("console") ? consoleSender : player, command, command.getName(), rest);
        }
        return out.toString();
    }

    public static String discord(int port) throws Exception {
        var http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", exchange -> {
            print("discord: " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            exchange.sendResponseHeaders(204, -1);
        });
        http.start();
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        discord(Integer.parseInt(args[0]));
        new Bukkit(new File("."));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
        System.exit(0);
    }
}
