// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class EntityDamageEvent extends Event {
    private final Entity entity;
    private final double damage;

    public EntityDamageEvent(Entity entity, double damage) {
        this.entity = entity;
        this.damage = damage;
    }

    public Entity getEntity() { return entity; }

    /**
     * Raw damage, whereas Bukkit subtracts armour and other modifiers.
     */
    public double getFinalDamage() { return damage; }
}
