// Stand-in for WorldGuard 7's region query.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class RegionQuery {
    /**
     * Ignores the flag and asks canBuild.
     */
    public boolean testState(Location location, Player player, Object flag) { return WorldGuardPlugin.inst().canBuild(player, location); }
}
