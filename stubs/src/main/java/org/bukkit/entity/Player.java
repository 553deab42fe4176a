// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.io.File;
import java.util.UUID;
import lombok.Getter;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

@Getter
public class Player extends CommandSender {

    /**
     * A new random UUID on each join, while Bukkit keeps a player's UUID across joins.
     */
    private final UUID uniqueId = UUID.randomUUID();
    private final File world = new File("world");
    private Inventory openInventory;

    public Player(String name, String[] permissions) { super(name, permissions); }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("opens " + inventory);
    }
}
