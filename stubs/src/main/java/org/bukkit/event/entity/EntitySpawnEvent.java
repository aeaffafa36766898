// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Cannot be cancelled here, unlike Bukkit's spawn event.
 */
public class EntitySpawnEvent extends Event {
    private final Entity entity;

    public EntitySpawnEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }

    public Location getLocation() { return entity.getLocation(); }
}
