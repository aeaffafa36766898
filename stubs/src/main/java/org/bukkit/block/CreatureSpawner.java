// Bukkit API stand-in.
package org.bukkit.block;

public class CreatureSpawner extends BlockState {
    private final Block block;

    CreatureSpawner(Block block) { this.block = block; }

    public Block getBlock() { return block; }
}
