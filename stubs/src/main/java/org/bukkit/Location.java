// Stand-in for a Bukkit location: equal when world and coordinates are.
package org.bukkit;

public record Location(World world, double x, double y, double z) {}
