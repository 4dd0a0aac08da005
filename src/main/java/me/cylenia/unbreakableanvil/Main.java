/*
 * Keeps placed anvils from wearing down. When a permitted player places a plain anvil, its block
 * is remembered in memory and in the config under "Anvils", and any right-click on a remembered
 * anvil turns it back into a plain anvil. onEnable fills defaults, resolves the message prefix,
 * checks for WorldGuard and reloads the stored anvils before registering the listeners, so the
 * handlers start with a loaded list. Breaking a remembered anvil drops it from both stores.
 */
package me.cylenia.unbreakableanvil;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {

    /**
     * Set only in onEnable, when the config asks for WorldGuard support and that plugin is
     * enabled; stays false otherwise.
     */
    private boolean worldguardenabled;
    /**
     * WorldGuard's version string, assigned together with worldguardenabled; hasAccessToBuild
     * reads it only after checking that flag, so it is not read while null.
     */
    private String version;
    /**
     * Tracked anvil blocks, matched by location in the handlers; kept in step with the "Anvils"
     * config section.
     */
    private ArrayList<Block> anvilBlocks;
    private String prefix;

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults(true);
        getConfig().addDefault("Permission.perm", "unbreakableanvil.use");
        getConfig().addDefault("Permission.op", true);
        saveConfig();
        // Requires "Messages.Prefix" in the config; '&' codes become colour codes, and the result
        // fills %prefix% in later messages.
        prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix"));
        if (getConfig().getBoolean("WorldGuardSupport")) {
            if (getServer().getPluginManager().isPluginEnabled("WorldGuard")) {
                worldguardenabled = true;
                getServer().getConsoleSender().sendMessage(prefix + " WorldGuard found! Using it!");
                version = WorldGuardPlugin.inst().getDescription().getVersion();
                System.out.println(version);
            } else {
                getServer().getConsoleSender().sendMessage(prefix + " WorldGuard not found! Running without it!");
            }
        }
        this.anvilBlocks = new ArrayList<>();
        // Stored anvils use "x;y;z" as key and the world name as value
        if (getConfig().isConfigurationSection("Anvils")) {
            for (String locSerialized : getConfig().getConfigurationSection("Anvils").getKeys(false)) {
                String[] location = locSerialized.split(";");
                World w = getServer().getWorld(Objects.requireNonNull(getConfig().getString("Anvils." + locSerialized)));
                // An entry whose world is not loaded is skipped but left in the config, so it can
                // be picked up on a later start.
                if (w == null) continue;
                Block b = w.getBlockAt(Integer.parseInt(location[0]), Integer.parseInt(location[1]), Integer.parseInt(location[2]));
                // The suffix match also accepts damaged variants such as CHIPPED_ANVIL; an entry
                // whose block is no longer any anvil is deleted from the config and saved at once.
                if (b == null || !b.getType().name().endsWith("ANVIL")) {
                    getConfig().set("Anvils." + locSerialized, null);
                    saveConfig();
                } else {
                    anvilBlocks.add(b);
                }
            }
        }
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        // Exact type match, so placing an already chipped or damaged anvil is not tracked.
        if (!e.getBlock().getType().equals(Material.ANVIL)) return;
        // Non-ops always go on to the permission check; ops do only when Permission.op is true.
        if (!e.getPlayer().isOp() || getConfig().getBoolean("Permission.op")) {
            if (e.getPlayer().hasPermission(getConfig().getString("Permission.perm"))) {
                // A denied build check returns silently, with no message and no tracking.
                if (!hasAccessToBuild(e.getPlayer(), e.getBlock().getLocation())) return;
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Place").replace("%prefix%", prefix)));
                anvilBlocks.add(e.getBlock());
                getConfig().set("Anvils." + e.getBlock().getX() + ";" + e.getBlock().getY() + ";" + e.getBlock().getZ(), e.getBlock().getWorld().getName());
                saveConfig();
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        boolean found = false;
        for (Block b : anvilBlocks) {
            if (b.getLocation().equals(e.getBlock().getLocation())) {
                found = true;
                break;
            }
        }
        if (found) {
            // Clearing both the list and the config entry means the anvil is not reloaded on the
            // next start.
            anvilBlocks.remove(e.getBlock());
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Break").replace("%prefix%", prefix)));
            getConfig().set("Anvils." + e.getBlock().getX() + ";" + e.getBlock().getY() + ";" + e.getBlock().getZ(), null);
            saveConfig();
        }
    }
    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        if(e.getClickedBlock() == null) return;
        if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        // Damaged states pass this suffix test, e.g. DAMAGED_ANVIL; setting ANVIL below then
        // replaces the damaged state with the plain one.
        if(!e.getClickedBlock().getType().name().endsWith("ANVIL")) return;
        boolean found = false;
        for(Block b : anvilBlocks){
            if(b.getLocation().equals(e.getClickedBlock().getLocation())){
                found = true;
                break;
            }
        }
        // Reset a tracked anvil to a fresh anvil block
        if(found){
            e.getClickedBlock().setType(Material.ANVIL);
        }

    }
    /**
     * Returns true unless WorldGuard is in use and denies building. A version starting with "6"
     * uses the plugin's canBuild; one starting with "7" tests the BUILD flag at the location, and
     * on denial only ops pass. Any other version string falls through to true.
     */
    public boolean hasAccessToBuild(Player p, Location l) {
        if (worldguardenabled) {
            if (version.startsWith("6")) {
                return WorldGuardPlugin.inst().canBuild(p, l);
            } else if (version.startsWith("7")) {
                RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
                RegionQuery query = container.createQuery();
                if (!query.testState(BukkitAdapter.adapt(l), WorldGuardPlugin.inst().wrapPlayer(p), Flags.BUILD)) {
                    System.out.println("Can't Build");
                    return p.isOp();
                }
            }
        }
        return true;
    }
}
