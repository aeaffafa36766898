/*
 * Registers a single listener that carries all gameplay logic, after writing the bundled default
 * config if none exists.
 */
package me.lorvetro.mobSwarm;

import org.bukkit.plugin.java.JavaPlugin;

public final class MobSwarm extends JavaPlugin {
    @Override
    public void onEnable() {
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new MobSwarmListener(this), this);
    }
    @Override
    public void onDisable() {}
}
