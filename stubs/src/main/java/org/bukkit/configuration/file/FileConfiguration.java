// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;

import org.bukkit.configuration.*;

public class FileConfiguration extends ConfigurationSection {
    /**
     * Built from a map here, while Bukkit's loads from files.
     */
    public FileConfiguration(Map<String, Object> values) { super(values); }
}
