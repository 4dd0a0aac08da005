// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.Arrays;

public record Player(String name, boolean isOp, String... permissions) {
    /**
     * Ops get every permission, ignoring declared defaults.
     */
    public boolean hasPermission(String permission) { return isOp || Arrays.asList(permissions).contains(permission); }
    public void sendMessage(String message) { System.out.println(name + ": " + message); }
}
