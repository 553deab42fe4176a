/*
 * Registers defaults for the webhook target, report cooldown, log and embed switches,
 * player-facing messages and Discord embed styling. It then copies any missing defaults into the
 * live configuration and saves it, so values already in the file are kept and only absent keys are
 * added.
 */
package cf.lunacc.reportex;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {
    /**
     * Captured once when the class initialises, so ReportEx.getInstance() must already return the
     * plugin the first time Config is used.
     */
    private final static FileConfiguration config = ReportEx.getInstance().getConfig();

    public static void add() {
        // - Discord -
        // Discord Webhook
        config.addDefault("DiscordWebhook", "https://discord.com/api/webhooks/xxxxx");

        //Report Command cooldown
        config.addDefault("ReportCommandCooldown", 0);

        //Report Log
        config.addDefault("ReportLog", false);

        // Type of message to be send (false: normal text, true: discord webhook embed)
        config.addDefault("WebhookEmbed", true);

        // Send the text message after the embed is sent
        config.addDefault("MessageAfterEmbed", false);

        //Messages
        config.addDefault("Messages.Send", "&a[Success] &fThank you for reporting. Please wait until the staff confirms it.");
        config.addDefault("Messages.ReportAlert", "&fReport received! Ign: <player> Reason: <reason>");
        config.addDefault("Messages.ReportTargetError", "&c[Error] &4The target player was not found or Reason is Empty.");
        // Commas separate lines; the report command turns each comma into a line break.
        config.addDefault("Messages.ReportHelp", "&7---------------------------------,&bUsage: &3/report <player/help/list/reload> <reason>,&7---------------------------------");
        // The report command replaces <s> with the remaining cooldown seconds.
        config.addDefault("Messages.ReportCoolDown", "&c[Error] &4You cant use that commands for another <s> seconds.");
        config.addDefault("Messages.ReportError", "&c[Error] &4Cannot report yourself.");
        config.addDefault("Messages.Permission", "&c[Error] &4You do not have the permission to do that.");
        config.addDefault("Messages.ListGUIName", "&bReport List | Total: <size>");

        // Discord Style
        config.addDefault("DiscordWebhookStyle.IconURL", "https://minotar.net/helm/<player>/100.png");
        config.addDefault("DiscordWebhookStyle.Thumbnail", "https://minotar.net/helm/<target>/100.png");
        config.addDefault("DiscordWebhookStyle.Title", "ReportEx Notification");
        config.addDefault("DiscordWebhookStyle.Username", "ReportEx");
        config.addDefault("DiscordWebhookStyle.Description", "Target: `<player>` ,UUID: `<uuid>` ,Reason: `<reason>` ,World: `<world>` ,Reporter: `<reporter>`");
        config.addDefault("DiscordWebhookStyle.AfterEmbed", "This is the text message that will be sent after Embed is sent. <@UserID> <@&RoleID>");

        // Discord Notification
        config.addDefault("DiscordWebhookStyle.ReportResolver.Description", "**The report was resolved by <player>**,Target: `<target>`,Reason `<reason>`");

        //Append new config
        config.options().copyDefaults(true);
        // The save has to come after copyDefaults(true) so that the newly added keys are written
        // to the file on disk.
        ReportEx.getInstance().saveConfig();

    }
}
