// Stand-in for WorldEdit's Bukkit adapter.
package com.sk89q.worldedit.bukkit;

import org.bukkit.Location;

public class BukkitAdapter {
    public static Location adapt(Location location) { return location; }
}
