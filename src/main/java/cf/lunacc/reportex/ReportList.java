/*
 * Keeps reports in memory as paper items, alerts staff when one arrives, and lets staff resolve
 * them from a chest list. addReportList appends an item and broadcasts the alert, and
 * ShowReportList opens a 54-slot inventory of all stored items and remembers its title.
 * onInventoryClick treats any inventory with a remembered title as that list: it cancels the click
 * and, if the clicked item is still stored, removes it and posts a resolution webhook.
 */
package cf.lunacc.reportex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReportList implements Listener {

    /**
     * Shared by all viewers and lost on restart; two reports with the same target and reason are
     * equal items.
     */
    private static final List<ItemStack> reports = new ArrayList<ItemStack>();
    /**
     * Gains an entry for each distinct title, since titles embed the report count.
     */
    private static final Set<String> titles = new HashSet<String>();

    public static void addReportList(Player target, String reason) {
        ItemStack item = new ItemStack(Material.PAPER);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(target.getName());
        meta.setLore(Collections.singletonList(reason));
        item.setItemMeta(meta);
        reports.add(item);

        // Colour codes are translated before the name and reason go in, so an & typed in a reason
        // stays literal.
        String alert = ChatColor.translateAlternateColorCodes('&', ReportEx.getInstance().getConfig().getString("Messages.ReportAlert")).replace("<player>", target.getName()).replace("<reason>", reason);
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.hasPermission("reportex.admin")) {
                player.sendMessage(alert);
            }
        }
        if (ReportEx.getInstance().getConfig().getBoolean("ReportLog")) {
            Bukkit.getConsoleSender().sendMessage(alert);
        }
    }

    public static void ShowReportList(Player player) {
        String title = ChatColor.translateAlternateColorCodes('&', ReportEx.getInstance().getConfig().getString("Messages.ListGUIName").replace("<size>", "" + reports.size()));
        titles.add(title);
        Inventory inventory = Bukkit.createInventory(null, 54, title);
        inventory.addItem(reports.toArray(new ItemStack[0]));
        player.openInventory(inventory);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        ItemStack item = event.getCurrentItem();
        if (titles.contains(event.getInventory().getTitle())) {
            event.setCancelled(true);
            // remove returns false once another open list has already resolved this report, so it
            // is posted only once; it removes the first equal item.
            if (item != null && reports.remove(item)) {
                event.getInventory().remove(item);
                // Only three values are passed, so <player> is the resolver, <target> the reported
                // name, and <uuid>, <world> and <reporter> stay unfilled.
                Report.post(ReportEx.getInstance().getConfig().getBoolean("WebhookEmbed"), "ReportResolver.Description", item.getItemMeta().getLore().get(0), event.getWhoClicked().getName(), item.getItemMeta().getDisplayName());
            }
        }
    }
}
