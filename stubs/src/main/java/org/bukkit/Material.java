// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, SPAWNER, DIAMOND_BLOCK, SHIELD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS;

    /**
     * Does not turn spaces into underscores, as Bukkit does.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
