// Bukkit API stand-in: a plug-in's main class, with its server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.*;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public Server getServer() { return server; }

    public void onEnable() {}

    public void onDisable() {}

    // Read once from <data folder>/config.yml; a missing file gives empty settings.
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
                config = new FileConfiguration(new Yaml().load(in));
            } catch (IOException e) {
                // Unlike Bukkit, the jar's config.yml defaults are not used as a fallback.
                config = new FileConfiguration(null);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
