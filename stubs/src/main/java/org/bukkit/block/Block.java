// Stand-in for a Bukkit block: its type and data (an anvil's damage, as in the 1.12 API).
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private byte data;

    public Block(Location location) { this.location = location; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.world(); }
    public int getX() { return (int) location.x(); }
    public int getY() { return (int) location.y(); }
    public int getZ() { return (int) location.z(); }
    public Material getType() { return type; }
    public byte getData() { return data; }
    public void setData(byte data) { this.data = data; }
    public void setType(Material type) { this.type = type; data = 0; }
}
