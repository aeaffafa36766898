// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

/**
 * Stores armour only, with no getters, hands or drop chances.
 */
public class EntityEquipment {
    private final ItemStack[] armour = new ItemStack[4];

    public void setHelmet(ItemStack item) { armour[0] = item; }

    public void setChestplate(ItemStack item) { armour[1] = item; }

    public void setLeggings(ItemStack item) { armour[2] = item; }

    public void setBoots(ItemStack item) { armour[3] = item; }

    @Override
    public String toString() { return Arrays.toString(armour); }
}
