// Bukkit API stand-in.
package org.bukkit.attribute;

public class AttributeInstance {
    /**
     * The value is fixed, unlike Bukkit's.
     */
    private final double value;

    public AttributeInstance(double value) { this.value = value; }

    public double getValue() { return value; }
}
