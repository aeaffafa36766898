// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        if (type == null) throw new IllegalArgumentException("No material");
        this.type = type;
        meta = type == Material.AIR ? null : new ItemMeta();
    }

    public Material getType() { return type; }

    /**
     * Not a copy as in Bukkit, so edits stick without setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta; }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    @Override
    public String toString() { return type + (meta == null ? "" : meta.toString()); }
}
