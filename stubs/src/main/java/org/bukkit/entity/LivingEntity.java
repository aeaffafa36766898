// Bukkit API stand-in: an entity with health (dead at 0), max health 20 and armour.
package org.bukkit.entity;

import org.bukkit.attribute.*;
import org.bukkit.inventory.*;

public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20;

    public double getHealth() { return health; }

    public void setHealth(double health) { this.health = health; }

    /**
     * Any attribute gives max health 20, unlike Bukkit's separate instance for each attribute.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }

    public EntityEquipment getEquipment() { return equipment; }

    @Override
    public boolean isDead() { return health <= 0; }
}
