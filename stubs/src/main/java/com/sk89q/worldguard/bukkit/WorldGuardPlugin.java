// Stand-in for WorldGuard's plug-in: a region here is a single place.
package com.sk89q.worldguard.bukkit;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    public static final Set<Location> regions = new HashSet<>();
    private static WorldGuardPlugin instance;

    public WorldGuardPlugin() { instance = this; }
    public static WorldGuardPlugin inst() { return instance; }
    public Player wrapPlayer(Player player) { return player; }
    /**
     * Denies everyone at a listed location, ignoring membership and bypass permissions.
     */
    public boolean canBuild(Player player, Location location) { return !regions.contains(location); }
}
