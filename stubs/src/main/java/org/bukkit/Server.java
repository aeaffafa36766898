// Stand-in for the Bukkit API's Server and for a Minecraft server: its world, plug-ins, events and ticks.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.boss.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class Server {
    public final World world = new World(this);
    public final List<Entity> entities = new ArrayList<>();
    public final List<BossBar> bossBars = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new HashMap<>();
    private long ticks;

    public Server() { Bukkit.server = this; }

    public PluginManager getPluginManager() { return pluginManager; }

    public void load(File jar, File folder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, description.get("name")));
        plugin.onEnable();
        plugins.add(plugin);
        System.out.println("Enabled " + description.get("name"));
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) plugin.onDisable();
    }

    public Player join(String name, Location at) {
        Player player = new Player(name);
        entities.add(player);
        move(player, at);
        return player;
    }

    public void move(Player player, Location to) {
        // The move comes before the event and cannot be cancelled, unlike Bukkit, where cancelling
        // keeps the player back.
        player.teleport(to);
        pluginManager.callEvent(new PlayerMoveEvent(player));
    }

    // The damage lands after the handlers ran, on the health they left.
    public void damage(LivingEntity entity, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(entity, amount);
        pluginManager.callEvent(event);
        // The raw amount is taken, so armour, which Minecraft counts, lowers nothing.
        if (!event.isCancelled()) entity.setHealth(Math.max(0, entity.getHealth() - amount));
    }

    public void schedule(Runnable task, long delay) { tasks.put(task, ticks + delay); }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            long now = ++ticks;
            for (Runnable task : tasks.keySet().stream().filter(t -> tasks.get(t) <= now).toList()) {
                tasks.remove(task);
                task.run();
            }
        }
    }
}
