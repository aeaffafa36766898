/*
 * Turns some night-time zombies, and spawns from a spawner sitting under a diamond block, into
 * named, armored "monarch" zombies tracked by UUID. A monarch must first be registered in
 * onEntitySpawn; only then do the damage and movement handlers act on it. Once per monarch, the
 * damage handler summons the configured mobs when a hit would drop its health to half or less, and
 * then heals it. When a hit would kill it, that handler drops all of its tracking. Player movement
 * near a monarch shows a shared boss bar and can schedule a delayed, cancellable explosion. All
 * state lives in in-memory maps keyed by entity UUID, and config values are re-read on every
 * event.
 */
package me.lorvetro.mobSwarm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Holds each piece of per-monarch state in maps keyed by the zombie's UUID; nothing here is saved,
 * so tracking lasts only as long as this listener instance.
 */
public class MobSwarmListener implements Listener {
    /**
     * Used for config reads and for scheduling the delayed explosion task.
     */
    private final JavaPlugin plugin;
    private final Map<UUID, BossBar> bossBars = new HashMap<>(); // Boss bars for each Zombie Monarch
    private final Set<UUID> specialZombies = new HashSet<>(); // Track which zombies are special (Zombie Monarchs)

    /**
     * Set to false when a monarch is registered and to true once it has summoned; an absent entry
     * reads as false through getOrDefault.
     */
    private final Map<UUID, Boolean> triggered = new HashMap<>(); // Track if Zombie Monarch has summoned mobs at 50% HP
    private final Map<UUID, List<UUID>> summonedMobs = new HashMap<>(); // Track summoned mobs per Monarch

    // Track summons on damage
    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Zombie)) return;
        Zombie zombie = (Zombie) event.getEntity();
        if (!specialZombies.contains(zombie.getUniqueId())) return;

        // If Monarch dies, kill all summoned mobs and remove from tracking
        if (zombie.getHealth() - event.getFinalDamage() <= 0) {
            BossBar bar = bossBars.remove(zombie.getUniqueId());
            if (bar != null) bar.removeAll();

            FileConfiguration config = plugin.getConfig();
            if (config.getBoolean("kill_summons_on_monarch_death", true)) {
                List<UUID> summons = summonedMobs.getOrDefault(zombie.getUniqueId(), Collections.emptyList());
                for (UUID uuid : summons) {
                    Entity e = Bukkit.getEntity(uuid);
                    if (e instanceof LivingEntity && e.isValid() && !e.isDead()) {
                        ((LivingEntity) e).setHealth(0); // Kill the mob
                    }
                }
            }
            // Clears every tracking entry for this UUID so later events no longer treat the entity
            // as a monarch.
            summonedMobs.remove(zombie.getUniqueId());
            specialZombies.remove(zombie.getUniqueId());
            triggered.remove(zombie.getUniqueId());
            return;
        }

        // Only trigger once per Monarch
        if (triggered.getOrDefault(zombie.getUniqueId(), false)) return;

        // Half of the current max-health attribute value, looked up by name at runtime.
        double halfHealth = zombie.getAttribute(Attribute.valueOf("GENERIC_MAX_HEALTH")).getValue() / 2.0;
        // Example: max 40 gives half 20; health 25 hit for 6 leaves 19, which is at most 20, so
        // summoning proceeds, while a hit for 4 leaves 21 and returns.
        if (zombie.getHealth() - event.getFinalDamage() > halfHealth) return; // Only trigger at 50%

        // Start summon logic
        FileConfiguration config = plugin.getConfig();
        List<String> summonMobs = config.getStringList("summon_mobs");
        int summonAmount = config.getInt("summon_amount", 5);

        // The total spawned is summon_amount times the list size; for example 5 and [zombie,
        // skeleton] gives 10 mobs. Names other than zombie or skeleton spawn nothing.
        for (int i = 0; i < summonAmount; i++) {
            for (String mob : summonMobs) {
                Entity summoned = null;
                if (mob.equalsIgnoreCase("zombie")) {
                    summoned = zombie.getWorld().spawn(zombie.getLocation(), Zombie.class, z -> {
                        // Summoned zombies carry this tag so onEntitySpawn skips them and they
                        // cannot become monarchs themselves.
                        z.addScoreboardTag("summoned_by_special");
                    });
                } else if (mob.equalsIgnoreCase("skeleton")) {
                    summoned = zombie.getWorld().spawn(zombie.getLocation(), Skeleton.class);
                }
                if (summoned != null) {
                    // If the summon_armor section is missing, setArmor returns without equipping
                    // anything.
                    setArmor((LivingEntity) summoned, config.getConfigurationSection("summon_armor"));
                    // Track summoned mobs for this Monarch
                    summonedMobs.computeIfAbsent(zombie.getUniqueId(), k -> new ArrayList<>()).add(summoned.getUniqueId());
                }
            }
        }
        // Heal the Zombie Monarch by config value
        double heal = config.getDouble("zombie_heal", 20.0);
        // The heal is capped at max health. With max 40, health 19 and heal 20 the result is 39;
        // with health 25 it is clamped to 40.
        zombie.setHealth(Math.min(zombie.getAttribute(Attribute.valueOf("GENERIC_MAX_HEALTH")).getValue(), zombie.getHealth() + heal));
        // Set only after summoning, so later hits below half never summon again for this monarch.
        triggered.put(zombie.getUniqueId(), true);
    }

    public MobSwarmListener(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    // Track explosion warnings for Zombie Monarchs
    private final Map<UUID, UUID> pendingExplosions = new HashMap<>();

    @EventHandler
    public void onEntitySpawn(EntitySpawnEvent event) {
        FileConfiguration config = plugin.getConfig();
        // --- Spawner override feature ---
        boolean spawnerOverride = config.getConfigurationSection("spawner_diamond_override") != null && config.getConfigurationSection("spawner_diamond_override").getBoolean("enabled", true);
        if (spawnerOverride && event.getEntity() != null) {
            // Check if this is a spawner and above is a diamond block
            Block block = event instanceof SpawnerSpawnEvent ? ((SpawnerSpawnEvent) event).getSpawner().getBlock() : event.getLocation().getBlock();
            if (block.getState() instanceof CreatureSpawner) {
                Block above = block.getRelative(BlockFace.UP);
                if (above.getType() == Material.DIAMOND_BLOCK) {
                    // Only allow at night
                    long time = event.getLocation().getWorld().getTime();
                    // World time from 13000 to 23000 inclusive counts as night here, the same
                    // window the plain-zombie path uses below.
                    if (time >= 13000 && time <= 23000) {
                        // Cancel default spawn
                        event.setCancelled(true);
                        // Spawn the Zombie Monarch instead
                        Zombie monarch = block.getWorld().spawn(block.getLocation().add(0.5, 1, 0.5), Zombie.class);
                        String name = config.getString("zombie_name", "Zombie Monarch");
                        monarch.setCustomName(name);
                        monarch.setCustomNameVisible(true);
                        setEnchantedArmor(monarch, config.getConfigurationSection("zombie_armor"));
                        // Registering in both sets is what lets the damage and movement handlers
                        // act on this zombie.
                        specialZombies.add(monarch.getUniqueId());
                        triggered.put(monarch.getUniqueId(), false);
                        return;
                    }
                }
            }
        }
        // --- End spawner override ---
        if (!(event.getEntity() instanceof Zombie)) return;
        Zombie zombie = (Zombie) event.getEntity();
        // Zombies summoned by a monarch keep their normal form.
        if (zombie.getScoreboardTags().contains("summoned_by_special")) return;
        long time = zombie.getWorld().getTime();
        if (time >= 13000 && time <= 23000) {
            double chance = config.getDouble("zombie_spawn_chance", 0.5);
            // A roll in [0,1) above the chance aborts. With 0.5, a roll of 0.7 returns and 0.3
            // proceeds; a chance of 1.0 or more converts every night-time zombie.
            if (ThreadLocalRandom.current().nextDouble() > chance) return;
            String name = config.getString("zombie_name", "Zombie Monarch");
            zombie.setCustomName(name);
            zombie.setCustomNameVisible(true);
            setEnchantedArmor(zombie, config.getConfigurationSection("zombie_armor"));
            specialZombies.add(zombie.getUniqueId());
            triggered.put(zombie.getUniqueId(), false);
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        FileConfiguration config = plugin.getConfig();
        // Every setting is re-read on each move event, so config changes apply without
        // re-registering the listener.
        String monarchName = config.getString("zombie_name", "Zombie Monarch");
        double explodeChance = config.getDouble("zombie_monarch_explode_chance", 0.05);
        double explodeRadius = config.getDouble("zombie_monarch_explode_radius", 15.0);
        boolean onlyIfShield = config.getBoolean("zombie_monarch_explode_only_if_shield", true);
        boolean removeBossBarOnExplode = config.getBoolean("zombie_monarch_remove_bossbar_on_explode", true);
        int warningTicks = config.getInt("zombie_monarch_explode_warning_ticks", 40);
        String warningMsg = config.getString("zombie_monarch_explode_warning_message", "The Zombie Monarch is about to explode! Remove your shield!");

        // Checks every tracked monarch against the moving player on each of that player's move
        // events.
        for (UUID uuid : specialZombies) {
            Entity entity = Bukkit.getEntity(uuid);
            if (!(entity instanceof Zombie)) continue;
            Zombie zombie = (Zombie) entity;
            if (zombie.isValid() && !zombie.isDead()) {
                // A monarch in another world gets infinite distance, so it falls through to
                // removing this player from its bar.
                double distance = player.getWorld().equals(zombie.getWorld()) ? player.getLocation().distance(zombie.getLocation()) : Double.POSITIVE_INFINITY;
                if (distance <= explodeRadius) {
                    boolean playerHasShield = player.getInventory().getItemInMainHand().getType() == Material.SHIELD || player.getInventory().getItemInOffHand().getType() == Material.SHIELD;
                    boolean canExplode = !onlyIfShield || playerHasShield;
                    if (canExplode && !pendingExplosions.containsKey(uuid)) {
                        // Explosion logic (with pending explosion and warning)
                        if (Math.random() < explodeChance) {
                            pendingExplosions.put(uuid, player.getUniqueId());
                            player.sendMessage(warningMsg);
                            player.playSound(player.getLocation(), Sound.ENTITY_CREEPER_PRIMED, 1.0f, 1.0f);
                            // After warningTicks the task re-checks the monarch and the recorded
                            // player; 40 ticks is about 2 seconds at the normal 20 ticks per
                            // second.
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    Zombie z = (Zombie) Bukkit.getEntity(uuid);
                                    // Uses the player stored when the warning was sent, not
                                    // whichever player is moving when the task runs.
                                    Player p = Bukkit.getPlayer(pendingExplosions.get(uuid));
                                    if (z != null && p != null && z.isValid() && !z.isDead()) {
                                        double d = p.getWorld().equals(z.getWorld()) ? p.getLocation().distance(z.getLocation()) : Double.POSITIVE_INFINITY;
                                        boolean stillHasShield = p.getInventory().getItemInMainHand().getType() == Material.SHIELD || p.getInventory().getItemInOffHand().getType() == Material.SHIELD;
                                        boolean canExplodeNow = !onlyIfShield || stillHasShield;
                                        // The player escapes by leaving the radius or, when
                                        // onlyIfShield is set, by no longer holding a shield in
                                        // either hand.
                                        if (d <= explodeRadius && canExplodeNow) {
                                            // Power 4 with no fire and no block breaking; the
                                            // monarch is passed as the explosion's source.
                                            z.getWorld().createExplosion(z.getLocation(), 4.0f, false, false, z);
                                            z.setHealth(0);
                                            if (removeBossBarOnExplode) {
                                                BossBar bar = bossBars.remove(uuid);
                                                if (bar != null) bar.removeAll();
                                            }
                                        }
                                    }
                                    // Removed whatever the outcome, so a new explosion can be
                                    // scheduled for this monarch later.
                                    pendingExplosions.remove(uuid);
                                }
                            }.runTaskLater(plugin, warningTicks);
                        }
                    }
                    // Show boss bar
                    BossBar bar = bossBars.computeIfAbsent(uuid, k -> Bukkit.createBossBar(
                            monarchName,
                            BarColor.PURPLE,
                            BarStyle.SEGMENTED_10
                    ));
                    bar.setTitle(monarchName);
                    // Progress is health divided by max health; for example, 30 of 40 shows 0.75.
                    bar.setProgress(zombie.getHealth() / zombie.getAttribute(Attribute.valueOf("GENERIC_MAX_HEALTH")).getValue());
                    bar.addPlayer(player);
                } else {
                    // Leaving the radius removes only this player; the bar remains for the others.
                    BossBar bar = bossBars.get(uuid);
                    if (bar != null) bar.removePlayer(player);
                }
            }
        }
    }

    /**
     * Reads material names from the section; a missing key or unmatched name falls back to AIR for
     * that slot.
     */
    private void setArmor(LivingEntity entity, ConfigurationSection section) {
        if (section == null) return;
        EntityEquipment eq = entity.getEquipment();
        eq.setHelmet(new ItemStack(Objects.requireNonNullElse(Material.matchMaterial(section.getString("helmet", "AIR")), Material.AIR)));
        eq.setChestplate(new ItemStack(Objects.requireNonNullElse(Material.matchMaterial(section.getString("chestplate", "AIR")), Material.AIR)));
        eq.setLeggings(new ItemStack(Objects.requireNonNullElse(Material.matchMaterial(section.getString("leggings", "AIR")), Material.AIR)));
        eq.setBoots(new ItemStack(Objects.requireNonNullElse(Material.matchMaterial(section.getString("boots", "AIR")), Material.AIR)));
    }

    private void setEnchantedArmor(LivingEntity entity, ConfigurationSection section) {
        if (section == null) return;
        EntityEquipment eq = entity.getEquipment();
        eq.setHelmet(createEnchantedItem(section.getConfigurationSection("helmet")));
        eq.setChestplate(createEnchantedItem(section.getConfigurationSection("chestplate")));
        eq.setLeggings(createEnchantedItem(section.getConfigurationSection("leggings")));
        eq.setBoots(createEnchantedItem(section.getConfigurationSection("boots")));
    }

    /**
     * Returns null when the slot's section is missing. Enchantments are looked up by key name:
     * unknown names are skipped, and the level comes from the config value. The true flag lets
     * that level exceed the enchantment's normal maximum.
     */
    private ItemStack createEnchantedItem(ConfigurationSection section) {
        if (section == null) return null;
        String type = section.getString("type", "AIR");
        ItemStack item = new ItemStack(Objects.requireNonNullElse(Material.matchMaterial(type), Material.AIR));
        ItemMeta meta = item.getItemMeta();
        // AIR has no item meta, so no enchantments are applied to it.
        if (meta != null && section.isConfigurationSection("enchantments")) {
            ConfigurationSection enchSec = section.getConfigurationSection("enchantments");
            for (String ench : enchSec.getKeys(false)) {
                try {
                    Enchantment enchantment = Enchantment.getByName(ench);
                    if (enchantment != null) {
                        meta.addEnchant(enchantment, enchSec.getInt(ench), true);
                    }
                } catch (Exception ignored) {}
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
