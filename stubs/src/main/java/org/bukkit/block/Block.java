// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Material getType() { return type; }

    /**
     * Applies no physics, unlike Bukkit's setType.
     */
    public void setType(Material type) { this.type = type; }

    public Location getLocation() { return new Location(world, x, y, z); }

    public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.x, y + face.y, z + face.z); }

    /**
     * Any block other than a spawner gives a plain BlockState that holds no data.
     */
    public BlockState getState() { return type == Material.SPAWNER ? new CreatureSpawner(this) : new BlockState(); }
}
