// Stand-in for the Paper API.
package org.bukkit.event;

public enum EventPriority {
    NORMAL
}
