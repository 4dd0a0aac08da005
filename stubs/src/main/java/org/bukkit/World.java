// Stand-in for a Bukkit world.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
    private final Map<Location, Block> blocks = new HashMap<>();

    /**
     * The name is fixed, and every World reports "world".
     */
    public String getName() { return "world"; }

    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new); }
}
