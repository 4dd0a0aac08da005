// Stand-in for Bukkit's click event.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;

public record PlayerInteractEvent(Action getAction, Block getClickedBlock) {}
