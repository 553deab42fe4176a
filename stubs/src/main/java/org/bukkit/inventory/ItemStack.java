// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import lombok.Data;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

@Data
public class ItemStack {

    private final Material type;
    /**
     * getItemMeta hands out this same object, while Bukkit returns a copy that must be set back.
     */
    private ItemMeta itemMeta = new ItemMeta();
}
