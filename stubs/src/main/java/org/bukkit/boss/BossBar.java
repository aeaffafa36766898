// Bukkit API stand-in.
package org.bukkit.boss;

import java.util.*;

import org.bukkit.entity.*;

public class BossBar {
    private final BarColor color;
    private final BarStyle style;
    private final List<Player> players = new ArrayList<>();
    private String title;
    private double progress = 1;

    public BossBar(String title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
    }

    public void setTitle(String title) { this.title = title; }

    /**
     * Takes any value, unlike Bukkit, which throws outside 0 to 1.
     */
    public void setProgress(double progress) { this.progress = progress; }

    public void addPlayer(Player player) {
        if (!players.contains(player)) players.add(player);
    }

    public void removePlayer(Player player) { players.remove(player); }

    public void removeAll() { players.clear(); }

    @Override
    public String toString() { return "\"" + title + "\" " + color + " " + style + " " + progress + " " + players; }
}
