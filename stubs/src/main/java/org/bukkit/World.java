// Bukkit API stand-in: the one world, with its time, blocks and spawning.
package org.bukkit;

import java.util.*;
import java.util.function.*;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;

public class World {
    private final Server server;
    private final Map<String, Block> blocks = new HashMap<>();
    private long time;

    World(Server server) { this.server = server; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time % 24000; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
    }

    public <T extends Entity> T spawn(Location at, Class<T> type) { return spawn(at, type, e -> {}); }

    // The consumer runs before the spawn event; a cancelled spawn leaves no entity in the world.
    public <T extends Entity> T spawn(Location at, Class<T> type, Consumer<? super T> init, CreatureSpawner... spawner) {
        T entity;
        try {
            entity = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        entity.teleport(at);
        init.accept(entity);
        EntitySpawnEvent event = spawner.length == 0 ? new EntitySpawnEvent(entity) : new SpawnerSpawnEvent(entity, spawner[0]);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) server.entities.add(entity);
        System.out.println((event.isCancelled() ? "Cancelled spawn of " : "Spawned ") + entity + " at " + at);
        return entity;
    }

    public void createExplosion(Location at, float power, boolean setFire, boolean breakBlocks, Entity source) {
        // Only prints. Unlike Minecraft, nothing is damaged and no blocks break.
        System.out.println("Explosion at " + at + ", power " + power + ", fire " + setFire + ", breaks blocks " + breakBlocks + ", by " + source);
    }
}
