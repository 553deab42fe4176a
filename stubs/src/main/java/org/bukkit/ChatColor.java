// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA, DARK_RED, GRAY, GREEN, AQUA, RED, WHITE;

    @Override
    public String toString() { return "\u00a7" + "347abcf".charAt(ordinal()); }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Every & becomes §, while Bukkit converts only those followed by a colour code.
        return text.replace(altColorChar, '\u00a7');
    }
}
