/*
 * Handles the /report command for players only, refusing console senders and showing the
 * configured help text when no argument is given. The subcommands list, reload and help need the
 * admin permission. Any other first argument is treated as the name of a player to report, and the
 * remaining arguments become the reason. The report is stored through ReportList and forwarded by
 * Report either as a webhook embed or as plain text, chosen by the WebhookEmbed setting. A static
 * per-sender cooldown map throttles successful reports.
 */
package cf.lunacc.reportex;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class Command implements CommandExecutor {

    /**
     * Maps a sender's name to the millisecond time of their last successful report. It is static
     * so every executor instance shares it, and it is held only in memory, so a server restart
     * clears all cooldowns.
     */
    private final static HashMap<String, Long> cooldowns = new HashMap<String, Long>();
    // Set by each command
    private Boolean WebhookEmbed;

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {

        FileConfiguration config = ReportEx.getInstance().getConfig();
        // Read again on every call, so a config reload takes effect on the next command.
        WebhookEmbed = config.getBoolean("WebhookEmbed");

        //Send to console Error
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[!] " + ChatColor.DARK_RED + "It is only possible from the player.");
            return true;
        }

        Player player = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("report")) {

            if (args.length == 0) {
                
                // The help text is stored as one config string in which commas become line breaks.
                // The default has two commas, so it shows as three lines, and a literal comma
                // cannot be displayed.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReportHelp").replace(",", "\n")));
                return true;
            }

            // Subcommand names are checked before player names, so a player whose name is list,
            // reload or help cannot be reported.
            if (args[0].equalsIgnoreCase("list")) {
                if (!(player.hasPermission("reportex.admin"))) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Permission")));
                    return true;
                }
                //ReportList
                ReportList.ShowReportList(player);
                return true;
            }

            if (args[0].equalsIgnoreCase("reload")) {
                if (!(player.hasPermission("reportex.admin"))) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Permission")));
                    return true;
                }

                //Reload config
                ReportEx.getInstance().reloadConfig();
                player.sendMessage(ChatColor.GREEN + "[Success] " + ChatColor.WHITE + "Config has been reload!");
                return true;
            }

            if (args[0].equalsIgnoreCase("help")) {
                if (!(player.hasPermission("reportex.admin"))) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Permission")));
                    return true;
                }

                //Show the help menu
                player.sendMessage(ChatColor.GRAY + "─────────────────────────────────");
                player.sendMessage("");
                // The version comes from the description of the plugin registered as ReportEx.
                player.sendMessage(ChatColor.AQUA + "ReportEx " + ChatColor.GRAY + "Version: " + Bukkit.getPluginManager().getPlugin("ReportEx").getDescription().getVersion());
                player.sendMessage(ChatColor.AQUA + "/report help " + ChatColor.DARK_AQUA + "The help page you are viewing right now.");
                player.sendMessage(ChatColor.AQUA + "/report list " + ChatColor.DARK_AQUA + "Show the report list.");
                player.sendMessage(ChatColor.AQUA + "/report reload " + ChatColor.DARK_AQUA + "Reload the config.");
                player.sendMessage(ChatColor.AQUA + "/report <player> <reason> " + ChatColor.DARK_AQUA + "Report the player.");
                player.sendMessage("");
                player.sendMessage(ChatColor.GRAY + "─────────────────────────────────");
                return true;
            }

            //if /report subcommand is not above this
            if (!(player.hasPermission("reportex.use"))) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Permission")));
                return true;
            }

            // The name is looked up among players on the server, and the next check requires the
            // result to be online.
            Player target = Bukkit.getServer().getPlayer(args[0]);

            //Check target player
            if (!(Bukkit.getOnlinePlayers().contains(target)) || args.length < 2) {
                // The same message covers two cases: an offline or unknown target, and a missing
                // reason (fewer than two arguments).
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReportTargetError")));
                return true;
            }

            //Can't report yourself
            if (target.getName() == player.getName()) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReportError")));
                return true;
            }

            //Cool down
            int cooldownTime = config.getInt("ReportCommandCooldown");
            // Remaining seconds are worked out in whole seconds as last report time / 1000 +
            // ReportCommandCooldown - now / 1000. A report at 100500 ms with a 30-second cooldown,
            // checked at 115900 ms, gives 100 + 30 - 115 = 15. With the default of 0 this is never
            // positive, so nothing is blocked.
            if (cooldowns.containsKey(sender.getName())) {
                long secondsLeft = ((cooldowns.get(sender.getName()) / 1000) + cooldownTime) - (System.currentTimeMillis() / 1000);
                if (secondsLeft > 0) {
                    //Still cooling down
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ReportCoolDown").replace("<s>", String.valueOf(secondsLeft))));
                    return true;
                }
            }
            //No cooldown found or cooldown has expired
            if (args.length == 2) {
                // A one-word reason is passed on unchanged.
                ReportList.addReportList(target, args[1]);
                if (WebhookEmbed) {
                    Report.send(target, args[1], player, player.getWorld().getName());
                } else {
                    Report.sendText(target, args[1], player, player.getWorld().getName());
                }
            } else {
                // Multi-word reasons are joined with a trailing space after each word, and the
                // last space is trimmed below. For example, the arguments Steve, x, ray give "x
                // ray " and then "x ray".
                String reason = "";
                for (int i = 1; i < args.length; i++) {
                    reason = reason + args[i] + " ";
                }

                reason = reason.substring(0, reason.length() - 1);
                ReportList.addReportList(target, reason);
                if (WebhookEmbed) {
                    Report.send(target, reason, player, player.getWorld().getName());
                } else {
                    Report.sendText(target, reason, player, player.getWorld().getName());
                }
            }

            // The cooldown is recorded only after a report has been stored and sent, so refused
            // attempts do not start it.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Send")));
            // Update the cooldown time
            cooldowns.put(sender.getName(), System.currentTimeMillis());

            return true;
        }

        // Returning false lets Bukkit show the usage message for any other command routed to this
        // executor.
        return false;
    }
}
