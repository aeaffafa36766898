// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.*;

public class ItemMeta {
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    /**
     * Ignores the flag, whereas Bukkit checks the level.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { enchants.put(enchantment, level); }

    @Override
    public String toString() { return enchants.isEmpty() ? "" : enchants.toString(); }
}
