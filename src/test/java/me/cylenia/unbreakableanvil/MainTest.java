/*
 * Fires place, click and break events at anvils on one row of the stub world, then reads the
 * plug-in's config to see which anvils it records and repairs. Calling enablePlugins again builds
 * fresh plug-in instances, which reload the config from disk.
 */
package me.cylenia.unbreakableanvil;

import static org.junit.Assert.*;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.File;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

public class MainTest {
    private final Server server = new Server();
    private final World world = server.getWorld("world");
    private final Player player = new Player("Steve", false, "unbreakableanvil.use");
    private final Player guest = new Player("Alex", false);

    public MainTest() throws Exception {
        // Each test starts from the bundled defaults; JUnit builds a new MainTest for each test.
        new File("plugins/UnbreakableAnvil/config.yml").delete();
        server.enablePlugins();
    }

    private Block place(int x, Player by) throws Exception {
        Block block = world.getBlockAt(x, 64, 0);
        block.setType(Material.ANVIL);
        server.callEvent(new BlockPlaceEvent(block, by));
        return block;
    }

    /**
     * For example, x=2 reads the key "Anvils.2;64;0"; the result is null when nothing is stored.
     */
    private String stored(int x) { return server.getPlugin("UnbreakableAnvil").getConfig().getString("Anvils." + x + ";64;0"); }

    /**
     * Damages the anvil (data 8), clicks it, and reports whether the plug-in reset the data to 0.
     */
    private boolean renews(Block block, Action action) throws Exception {
        block.setData((byte) 8);
        server.callEvent(new PlayerInteractEvent(action, block));
        return block.getData() == 0;
    }

    @Test
    public void placingStoresPermittedAnvilsAndEnablingAgainDropsThoseGone() throws Exception {
        place(1, guest);
        assertNull(stored(1));
        place(2, player);
        assertEquals("world", stored(2));
        // regions is static and outlives this test; the other test stays at x=5, away from this
        // spot.
        WorldGuardPlugin.regions.add(world.getBlockAt(3, 64, 0).getLocation());
        place(3, player);
        assertNull(stored(3));
        // This entry persists only because storing the op's anvil next saves the whole config.
        server.getPlugin("UnbreakableAnvil").getConfig().set("Anvils.4;64;0", "nether");
        Block kept = place(3, new Player("Op", true));
        assertEquals("world", stored(3));
        world.getBlockAt(2, 64, 0).setType(Material.AIR);
        kept.setType(Material.CHIPPED_ANVIL);
        // Air at x=2 drops that entry, while the chipped anvil and the other-world entry stay.
        server.enablePlugins();
        assertNull(stored(2));
        assertEquals("world", stored(3));
        assertEquals("nether", stored(4));
        assertTrue(renews(kept, Action.RIGHT_CLICK_BLOCK));
    }

    @Test
    public void onlyRightClickRenewsAStoredAnvilUntilItIsBroken() throws Exception {
        Block anvil = place(5, player);
        assertFalse(renews(anvil, Action.LEFT_CLICK_BLOCK));
        // There is no clicked block here, so the handler must cope, and the damage stays at 8.
        server.callEvent(new PlayerInteractEvent(Action.RIGHT_CLICK_AIR, null));
        assertEquals(8, anvil.getData());
        assertTrue(renews(anvil, Action.RIGHT_CLICK_BLOCK));
        server.callEvent(new BlockBreakEvent(anvil, player));
        assertNull(stored(5));
        place(5, guest);
        assertFalse(renews(anvil, Action.RIGHT_CLICK_BLOCK));
    }
}
