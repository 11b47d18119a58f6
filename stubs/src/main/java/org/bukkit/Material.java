// Stand-in for the Paper API: the materials used here.
package org.bukkit;

import java.util.Locale;

public enum Material {
    WOODEN_SWORD, BREAD, APPLE;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
