// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import lombok.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

@Getter
@RequiredArgsConstructor
public class InventoryClickEvent {

    /**
     * Bukkit types this HumanEntity, here Player.
     */
    private final Player whoClicked;
    private final Inventory inventory;
    private final ItemStack currentItem;
    @Setter
    private boolean cancelled;
}
