/*
 * Drives the plugin through the stub server with text command lines and checks what gets printed.
 * start writes a partial config, boots the server and joins Alice with reportex.use, Bob with no
 * permissions and Carol with both reportex.use and reportex.admin. answers runs one line and
 * asserts that its output contains each given part. Webhook tests point DiscordWebhook at a local
 * receiver whose posts show up in the output as discord: lines.
 */
package cf.lunacc.reportex;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The plugin's statics outlive each test
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReportExTest {

    private Bukkit server;
    private Path file;

    private void start(String config) throws Exception {
        Path root = Files.createTempDirectory("server");
        file = root.resolve("plugins/ReportEx/config.yml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, config);
        server = new Bukkit(root.toFile());
        server.run("join Alice reportex.use");
        server.run("join Bob");
        server.run("join Carol reportex.use reportex.admin");
    }

    /**
     * The whole output is the failure message, so a failed check shows what was printed.
     */
    private void answers(String line, String... parts) {
        String out = server.run(line);
        for (String part : parts) {
            assertTrue(out, out.contains(part));
        }
    }

    @Test
    public void commands() throws Exception {
        start("ReportLog: true");
        String config = Files.readString(file);
        // The written key stays first and the plugin's defaults are appended after it.
        assertTrue(config.startsWith("ReportLog: true\nDiscordWebhook: https://discord.com"));
        answers("Alice /report", "§bUsage: ");
        answers("Carol /report help", "Version: 1.0.0");
        answers("Alice /report list", "permission");
        answers("console /report", "only possible");
        // Changes the usage template on disk so the reload becomes visible in the next answer.
        Files.writeString(file, config.replace("Usage:", "Use:"));
        answers("Carol /report reload", "reload!");
        answers("Alice /report", "§bUse: ");
    }

    @Test
    public void listAndResolve() throws Exception {
        start("DiscordWebhook: " + Bukkit.discord(0));
        server.run("Alice /report Bob grief");
        server.run("Alice /report Bob spam");
        answers("Carol /report list", "Total: 2 [ItemStack(type=PAPER, itemMeta=ItemMeta(displayName=Bob, lore=[grief]))");
        // Slot 0 holds the first report; the resolver template's commas arrive as escaped line
        // breaks.
        answers("Carol click 0", "\"description\":\"**The report was resolved by Carol**\\nTarget: `Bob`\\nReason `grief`\"");
        // The slot is now empty, so the click is only cancelled and nothing is posted.
        assertTrue(server.run("Carol click 0").equals("Carol click 0: cancelled\n"));
        answers("Carol /report list", "Total: 1 [");
    }

    @Test
    public void report() throws Exception {
        start("DiscordWebhook: " + Bukkit.discord(0) + "\nMessageAfterEmbed: true\nReportLog: true");
        // Only Carol, the admin, and the console (ReportLog is on) get the alert; the JSON escapes
        // the quotes but keeps the reason's comma, and MessageAfterEmbed adds a second post.
        answers("Alice /report Bob a \"b\", c", "Carol: §fReport received! Ign: Bob Reason: a \"b\", c\nconsole: §fReport received! Ign: Bob Reason: a \"b\", c\n"
                + "discord: {\"username\":\"ReportEx\",\"avatar_url\":\"https://minotar.net/helm/Bob/100.png\",\"embeds\":[{\"title\":\"ReportEx Notification\","
                + "\"description\":\"Target: `Bob` \\nUUID: `" + server.getPlayer("Bob").getUniqueId() + "` \\nReason: `a \\\"b\\\", c` \\nWorld: `world` \\n"
                + "Reporter: `Alice`\",\"thumbnail\":{\"url\":\"https://minotar.net/helm/Bob/100.png\"}}]}\ndiscord: ", ",\"content\":\"This is the text message");
    }

    @Test
    public void reportErrorsAndSettings() throws Exception {
        start("DiscordWebhook: no url\nReportCommandCooldown: 61");
        answers("Alice /report Zed spam", "not found");
        answers("Alice /report Alice spam", "yourself");
        // An invalid webhook URL only logs the exception; the report itself still succeeds.
        answers("Carol /report Bob spam", "no url\nCarol: §a[Success]");
        answers("Carol /report Bob spam", "for another 6");
        // Cooldown off, a live receiver, and every true setting turned false, after which the
        // report is expected to post plain content instead of an embed.
        Files.writeString(file, Files.readString(file).replace("61", "0").replace("no url", Bukkit.discord(0)).replace("true", "false"));
        server.run("Carol /report reload");
        answers("Alice /report Bob spam", ",\"content\":\"Target: `Bob` \\nUUID: `");
    }
}
