// Bukkit API stand-in.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) { this.values = values == null ? new HashMap<>() : values; }

    /**
     * Ignores deep. Bukkit with deep true also lists nested keys.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    /**
     * Paths are single keys here, whereas Bukkit also resolves dotted paths.
     */
    public String getString(String path, String def) { return values.get(path) != null ? values.get(path).toString() : def; }

    public int getInt(String path) { return getInt(path, 0); }

    public int getInt(String path, int def) { return values.get(path) instanceof Number n ? n.intValue() : def; }

    public double getDouble(String path, double def) { return values.get(path) instanceof Number n ? n.doubleValue() : def; }

    public boolean getBoolean(String path, boolean def) { return values.get(path) instanceof Boolean b ? b : def; }

    public List<String> getStringList(String path) {
        return values.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return isConfigurationSection(path) ? new ConfigurationSection((Map<String, Object>) values.get(path)) : null;
    }

    public boolean isConfigurationSection(String path) { return values.get(path) instanceof Map; }
}
