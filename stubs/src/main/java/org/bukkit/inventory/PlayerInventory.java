// Stand-in for the Paper API: 36 slots of one stack each, no merging.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {

    public final List<ItemStack> contents = new ArrayList<>();

    /**
     * Amounts are never split to a stack limit, unlike Bukkit.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            if (contents.size() < 36) {
                contents.add(items[i]);
                System.out.println("[inventory] took " + items[i]);
            } else {
                leftOver.put(i, items[i]);
            }
        }
        return leftOver;
    }
}
