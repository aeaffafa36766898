// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Public methods only, whereas Bukkit also finds non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, method));
        }
    }

    public void callEvent(Event event) {
        // Registration order only, whereas Bukkit orders handlers by priority.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (ReflectiveOperationException e) {
                System.out.println("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
            }
        }
    }
}
