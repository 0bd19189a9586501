/** Stand-in for the server API's player inventory: 41 slots (0-35 storage, 0-8 hotbar, 36-39 armor, 40 off hand). */
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[41];
    private int heldItemSlot;

    /**
     * Puts each item whole into the first empty storage slot, unlike Bukkit, which first merges it
     * into matching stacks.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = Arrays.asList(slots).subList(0, 36).indexOf(null);
            if (slot < 0) {
                leftOver.put(i, items[i]);
            } else {
                slots[slot] = items[i];
            }
        }
        return leftOver;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public ItemStack getItemInMainHand() {
        return orAir(slots[heldItemSlot]);
    }

    public ItemStack getItemInOffHand() {
        return orAir(slots[40]);
    }

    private static ItemStack orAir(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(slots, 36, 40);
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
