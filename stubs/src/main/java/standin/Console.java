// Stand-in for a Minecraft server's console: loads the plug-in jars named on the command line into the
// stand-in server (data folder: <folder of the jar>/<name>), then runs a command a line until stop.
package standin;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) server.load(new File(jar), new File(jar).getAbsoluteFile().getParentFile());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(server, line);
            } catch (RuntimeException e) {
                System.out.println("Commands: time T, setblock X Y Z MATERIAL, summon zombie|skeleton X Y Z, spawner X Y Z,"
                        + " join|tp PLAYER X Y Z, hold PLAYER MATERIAL [offhand], damage N AMOUNT, tick N, list, stop");
            }
        }
        server.stop();
    }

    // Runs one command line; a wrong or incomplete one throws.
    public static void run(Server server, String line) {
        String[] a = line.trim().split(" +");
        switch (a[0]) {
            // Unlike Minecraft's "time set", the value follows the command directly.
            case "time" -> server.world.setTime(Long.parseLong(a[1]));
            case "setblock" -> block(server, a).setType(Material.valueOf(a[4].toUpperCase()));
            case "summon" -> server.world.spawn(at(server, a), Map.of("zombie", Zombie.class, "skeleton", Skeleton.class).get(a[1]));
            case "spawner" -> server.world.spawn(block(server, a).getLocation().add(1.5, 0, 0.5), Zombie.class, z -> {}, (CreatureSpawner) block(server, a).getState());
            case "join" -> server.join(a[1], at(server, a));
            case "tp" -> server.move(player(server, a[1]), at(server, a));
            case "hold" -> {
                ItemStack item = new ItemStack(Material.valueOf(a[2].toUpperCase()));
                if (a.length > 3) player(server, a[1]).getInventory().setItemInOffHand(item);
                else player(server, a[1]).getInventory().setItemInMainHand(item);
            }
            case "damage" -> {
                // Numbers are positions in the entity list from 1, not Minecraft selectors.
                Entity entity = server.entities.get(Integer.parseInt(a[1]) - 1);
                server.damage((LivingEntity) entity, Double.parseDouble(a[2]));
                describe(entity);
            }
            case "tick" -> server.tick(Integer.parseInt(a[1]));
            case "list" -> {
                server.entities.forEach(Console::describe);
                server.bossBars.forEach(bar -> System.out.println("Boss bar " + bar));
            }
            default -> throw new IllegalArgumentException();
        }
    }

    private static void describe(Entity entity) {
        LivingEntity living = (LivingEntity) entity;
        System.out.println(entity + (entity.isCustomNameVisible() ? " \"" + entity.getCustomName() + "\" " : " ") + living.getHealth()
                + "/" + living.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() + (living.isDead() ? " dead " : " alive ")
                + living.getEquipment() + " " + entity.getScoreboardTags());
    }

    private static Block block(Server server, String[] a) {
        return server.world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static Location at(Server server, String[] a) {
        return new Location(server.world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
    }

    private static Player player(Server server, String name) {
        for (Entity entity : server.entities) if (entity instanceof Player player && player.getName().equals(name)) return player;
        throw new IllegalArgumentException();
    }
}
