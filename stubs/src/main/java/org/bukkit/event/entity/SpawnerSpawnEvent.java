// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.block.*;
import org.bukkit.entity.*;

public class SpawnerSpawnEvent extends EntitySpawnEvent {
    private final CreatureSpawner spawner;

    public SpawnerSpawnEvent(Entity entity, CreatureSpawner spawner) {
        super(entity);
        this.spawner = spawner;
    }

    public CreatureSpawner getSpawner() { return spawner; }
}
