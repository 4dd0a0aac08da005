// Stand-in for WorldGuard 7's entry point and platform.
package com.sk89q.worldguard;

import com.sk89q.worldguard.protection.regions.RegionContainer;

public class WorldGuard {
    public static WorldGuard getInstance() { return new WorldGuard(); }
    public WorldGuard getPlatform() { return this; }
    public RegionContainer getRegionContainer() { return new RegionContainer(); }
}
