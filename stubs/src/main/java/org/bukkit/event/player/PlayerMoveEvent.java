// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerMoveEvent extends Event {
    private final Player player;

    /**
     * Holds no from or to location, unlike Bukkit's event.
     */
    public PlayerMoveEvent(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
}
