// Stand-in for WorldGuard 7's flags.
package com.sk89q.worldguard.protection.flags;

public class Flags {
    public static final Object BUILD = "build";
}
