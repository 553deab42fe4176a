// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.*;
import lombok.*;

@RequiredArgsConstructor
public class Inventory {

    @Getter
    private final String title;
    private final List<ItemStack> items = new ArrayList<>();

    public ItemStack getItem(int slot) { return slot < items.size() ? items.get(slot) : null; }
    /**
     * Appends to the end, without stacking equal items or refilling emptied slots as Bukkit's
     * addItem does.
     */
    public void addItem(ItemStack... stacks) { items.addAll(Arrays.asList(stacks)); }
    public void remove(ItemStack item) { Collections.replaceAll(items, item, null); }

    @Override
    public String toString() { return title + " " + items; }
}
