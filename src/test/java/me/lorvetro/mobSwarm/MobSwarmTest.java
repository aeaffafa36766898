/*
 * Loads the plugin from target/classes into the stub Server, drives it with Console commands and
 * checks what it prints. Each test gets a new temporary data folder. start copies the bundled
 * config into that folder with edits before loading, and load sends System.out into a buffer that
 * restoreOut undoes after each test. run empties the buffer first, so each call returns only its
 * own commands' output. Entity numbers are positions in the server's entity list, so the first
 * zombie summoned is #1.
 */
package me.lorvetro.mobSwarm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Console;

class MobSwarmTest {
    /**
     * Kept so that restoreOut can undo the redirect that load makes.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Read from the build output, so the resources must be built before these tests run.
     */
    private final Path bundled = Path.of("target/classes/config.yml");
    @TempDir Path folder;
    private Server server;

    @AfterEach
    void restoreOut() { System.setOut(stdout); }

    /**
     * Each call makes a new Server, which also becomes the one Bukkit returns, and loads the
     * plugin with the data folder <temp>/MobSwarm.
     */
    private void load() throws Exception {
        System.setOut(new PrintStream(out, true));
        server = new Server();
        server.load(new File("target/classes"), folder.toFile());
    }

    // Loads with the bundled config, zombie_spawn_chance 1.0 and each (old, new) text pair replaced.
    private void start(String... edits) throws Exception {
        String config = Files.readString(bundled).replace("chance: 0.5", "chance: 1.0");
        // Each pair replaces every occurrence, in order. An odd count throws, and a pair that
        // matches nothing changes nothing.
        for (int i = 0; i < edits.length; i += 2) config = config.replace(edits[i], edits[i + 1]);
        // createDirectory fails if the folder already exists, so start can run only once per test.
        Files.writeString(Files.createDirectory(folder.resolve("MobSwarm")).resolve("config.yml"), config);
        load();
    }

    private String run(String... commands) {
        out.reset();
        for (String command : commands) Console.run(server, command);
        return out.toString();
    }

    // Monarch #1 at 0 64 0.
    private void monarch(String... edits) throws Exception {
        start(edits);
        run("time 14000", "summon zombie 0 64 0");
    }

    @Test
    void enableWritesBundledConfigOnlyWhenNoneExists() throws Exception {
        load();
        Path config = folder.resolve("MobSwarm/config.yml");
        assertEquals(Files.readString(bundled), Files.readString(config));
        // The second load must leave this existing file untouched.
        Files.writeString(config, "edited: true");
        load();
        assertEquals("edited: true", Files.readString(config));
    }

    @Test
    void nightZombieBecomesMonarchWithEnchantedArmour() throws Exception {
        monarch();
        assertTrue(run("list").startsWith("#1 ZOMBIE \"Zombie Monarch\" 20.0/20.0 alive [DIAMOND_HELMET{PROTECTION_ENVIRONMENTAL=4}, "));
    }

    @Test
    void noPromotionByDayNorOfSkeleton() throws Exception {
        start();
        // The first zombie spawns at time 0, before the clock is set to night.
        assertFalse(run("summon zombie 0 64 0", "time 14000", "summon skeleton 0 64 0", "list").contains("Monarch"));
    }

    private String spawner(String time) throws Exception {
        start();
        // Console puts the spawner's own zombie at the block plus (1.5, 0, 0.5), which is 1.5 64.0
        // 0.5.
        return run("setblock 0 64 0 spawner", "setblock 0 65 0 diamond_block", "time " + time, "spawner 0 64 0");
    }

    @Test
    void spawnerUnderDiamondBlockGivesMonarchAboveAtNight() throws Exception {
        assertEquals("Spawned #1 ZOMBIE at 0.5 65.0 0.5\nCancelled spawn of ZOMBIE at 1.5 64.0 0.5\n", spawner("14000"));
        assertTrue(run("list").contains("Monarch"));
    }

    @Test
    void noSpawnerOverrideByDay() throws Exception {
        assertEquals("Spawned #1 ZOMBIE at 1.5 64.0 0.5\n", spawner("1000"));
    }

    @Test
    void halfHealthHitSummonsOnceAndHeals() throws Exception {
        monarch("type: DIAMOND_BOOTS", "type: DIAMOND_BOTS", "boots: IRON_BOOTS", "boots: IRON_BOTS");
        // 20 − 6 leaves 14.
        assertTrue(run("damage 1 6").contains("\" 14.0/20.0"));
        // 14 − 5 = 9 falls below half of 20. The expected 15.0 afterwards means handlers set
        // health back to 20 before Server.damage took off the 5.
        String summons = run("damage 1 5");
        // The number of pieces minus one is the number of occurrences: ten summons.
        assertEquals(10, summons.split("Spawned").length - 1);
        assertTrue(summons.contains("\" 15.0/20.0"));
        // A second drop below half (15 − 6 = 9) must not bring a second wave, so no #12 is
        // expected.
        run("damage 1 6");
        String list = run("list");
        // The boot names were edited to ones Material lacks, and the fourth slot, the boots, is
        // expected to show AIR.
        assertTrue(list.contains("#11 SKELETON 20.0/20.0 alive [IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, AIR]"));
        assertFalse(list.contains("#12"));
        assertEquals(2, list.split("Monarch").length);
    }

    @Test
    void killingBlowKillsSummonsAndRemovesBar() throws Exception {
        monarch();
        // 20 − 11 = 9 brings the summons, then steve joins 3 blocks away.
        run("damage 1 11", "join steve 0 64 3");
        // 9 − 9 = 0 is the killing blow.
        String list = run("damage 1 9", "list");
        assertFalse(list.contains("alive [IRON"));
        assertTrue(list.endsWith(" []\n"));
    }

    @Test
    void summonsLiveWhenNotToBeKilled() throws Exception {
        monarch("death: true", "death: false");
        run("damage 1 11");
        // Eleven pieces mean ten summons are still alive after the Monarch dies.
        assertEquals(11, run("damage 1 9", "list").split("alive \\[IRON").length);
    }

    @Test
    void playerInRangeSeesBarUntilLeaving() throws Exception {
        monarch();
        run("damage 1 6");
        // 14/20 gives the bar progress 0.7, and steve is 3 blocks away.
        assertTrue(run("join steve 0 64 3", "list").endsWith("Boss bar \"Zombie Monarch\" PURPLE SEGMENTED_10 0.7 [steve]\n"));
        assertTrue(run("tp steve 0 64 20", "list").endsWith("0.7 []\n"));
    }

    // Steve joins by a Monarch that explodes whenever it can.
    private String explosive() throws Exception {
        monarch("chance: 0.05", "chance: 1.0");
        return run("join steve 0 64 3");
    }

    @Test
    void shieldArmsExplosionAfterWarningTicks() throws Exception {
        explosive();
        // At 4 blocks, with a shield in the off hand, steve gets the warning and a sound at his
        // own location.
        assertEquals("[to steve] The Zombie Monarch is about to explode! Remove your shield!\n"
                + "[sound to steve] ENTITY_CREEPER_PRIMED at 0.0 64.0 4.0\n", run("hold steve shield offhand", "tp steve 0 64 4"));
        // The blast is expected on the 40th tick and not before.
        assertEquals("", run("tick 39"));
        assertEquals("Explosion at 0.0 64.0 0.0, power 4.0, fire false, breaks blocks false, by #1 ZOMBIE\n", run("tick 1"));
        String list = run("list");
        // The Monarch dies in its own blast, and the bar is left with no players.
        assertTrue(list.contains("0.0/20.0 dead") && list.endsWith(" []\n"));
    }

    @Test
    void noArmingWithoutShield() throws Exception {
        // Neither joining at 3 blocks nor moving to 4 blocks without a shield prints anything.
        assertEquals("", explosive() + run("tp steve 0 64 4"));
    }

    @Test
    void noBlastWhenShieldPutAwayAndArmedAgain() throws Exception {
        explosive();
        // A shield in the main hand arms it too, and the hand is then emptied before the 40 ticks
        // pass.
        run("hold steve shield", "tp steve 0 64 4", "hold steve air");
        assertEquals("", run("tick 40"));
        assertTrue(run("hold steve shield", "tp steve 0 64 3").contains("about to explode"));
    }
}
