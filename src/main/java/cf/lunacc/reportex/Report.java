/*
 * Posts reports to a Discord webhook as JSON built from templates under DiscordWebhookStyle in the
 * config. send and sendText supply the six placeholder values for a new report and differ only in
 * choosing an embed or plain content. post fills each field through style and hands the body to
 * postJson, which makes one HTTP POST per message.
 */
package cf.lunacc.reportex;

import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Report {

    /**
     * style fills placeholder i from values[i], so callers pass values in this order; with fewer
     * values the later placeholders stay as literal text.
     */
    private static final String[] placeholders = {"<reason>", "<player>", "<target>", "<uuid>", "<world>", "<reporter>"};

    public static void send(Player target, String reason, Player reporter, String world) {
        // Both <player> and <target> receive the reported player's name here.
        post(true, "Description", reason, target.getName(), target.getName(), "" + target.getUniqueId(), world, reporter.getName());
    }

    public static void sendText(Player target, String reason, Player reporter, String world) {
        post(false, "Description", reason, target.getName(), target.getName(), "" + target.getUniqueId(), world, reporter.getName());
    }

    private static String style(String key, String... values) {
        String text = ReportEx.getInstance().getConfig().getString("DiscordWebhookStyle." + key);
        // Commas become line breaks before any value goes in, so a comma inside a reason survives
        // as a comma.
        text = key.endsWith("Description") ? text.replace(",", "\n") : text;
        // The reason goes in last, so nothing in it is taken for a placeholder
        for (int i = values.length - 1; i >= 0; i--) {
            text = text.replace(placeholders[i], values[i]);
        }
        // Backslashes are escaped first so the ones added for quotes are not doubled, e.g. a "b"
        // becomes "a \"b\"" as a JSON string.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    // Values go in the order of the placeholders
    static void post(boolean embed, String description, String... values) {
        String json = "{\"username\":" + style("Username", values) + ",\"avatar_url\":" + style("IconURL", values) + ",";
        String text = style(description, values);
        postJson(json + (embed ? "\"embeds\":[{\"title\":" + style("Title", values) + ",\"description\":" + text
                + ",\"thumbnail\":{\"url\":" + style("Thumbnail", values) + "}}]}" : "\"content\":" + text + "}"));
        // The extra message reuses the same username and avatar but carries the AfterEmbed
        // template as plain content.
        if (embed && ReportEx.getInstance().getConfig().getBoolean("MessageAfterEmbed")) {
            postJson(json + "\"content\":" + style("AfterEmbed", values) + "}");
        }
    }

    private static void postJson(String json) {
        try {
            URLConnection connection = new URL(ReportEx.getInstance().getConfig().getString("DiscordWebhook")).openConnection();
            // Enabling output makes the HTTP connection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes("UTF-8"));
            // Asking for the response is what sends the request; a bad URL or an error status
            // throws and is only logged.
            connection.getInputStream().close();
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Discord webhook post failed: " + e);
        }
    }
}
