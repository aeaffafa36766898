// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;

public class Entity {
    private final UUID id = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private Location location;
    private String customName;
    private boolean customNameVisible;

    public UUID getUniqueId() { return id; }

    /**
     * The stored object, not a copy as in Bukkit, so changing it moves the entity.
     */
    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    public void teleport(Location to) { location = to; }

    public Set<String> getScoreboardTags() { return tags; }

    public void addScoreboardTag(String tag) { tags.add(tag); }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    public boolean isDead() { return false; }

    public boolean isValid() { return Bukkit.getServer().entities.contains(this) && !isDead(); }

    @Override
    public String toString() {
        int number = Bukkit.getServer().entities.indexOf(this) + 1;
        return (number > 0 ? "#" + number + " " : "") + getClass().getSimpleName().toUpperCase();
    }
}
