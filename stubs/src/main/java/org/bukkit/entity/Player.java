// Bukkit API stand-in: a player with a name and two hands; what it is sent is printed.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class Player extends LivingEntity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public PlayerInventory getInventory() { return inventory; }

    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        System.out.println("[sound to " + name + "] " + sound + " at " + at);
    }

    @Override
    public String toString() { return name; }
}
