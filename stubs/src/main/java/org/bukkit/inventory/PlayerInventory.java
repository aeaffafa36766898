// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.*;

public class PlayerInventory {
    private ItemStack mainHand = new ItemStack(Material.AIR);
    private ItemStack offHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand() { return mainHand; }

    /**
     * A null item stays null here, while Bukkit returns air instead.
     */
    public void setItemInMainHand(ItemStack item) { mainHand = item; }

    public ItemStack getItemInOffHand() { return offHand; }

    public void setItemInOffHand(ItemStack item) { offHand = item; }
}
