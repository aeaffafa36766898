// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.boss.*;
import org.bukkit.entity.*;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static Entity getEntity(UUID id) {
        for (Entity e : server.entities) if (e.getUniqueId().equals(id)) return e;
        return null;
    }

    public static Player getPlayer(UUID id) { return getEntity(id) instanceof Player p ? p : null; }

    /**
     * Takes no BarFlag arguments, unlike Bukkit's createBossBar, which also accepts flags.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bar = new BossBar(title, color, style);
        server.bossBars.add(bar);
        return bar;
    }
}
