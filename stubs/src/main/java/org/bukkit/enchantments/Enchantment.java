// Bukkit API stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, DURABILITY;

    public static Enchantment getByName(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
