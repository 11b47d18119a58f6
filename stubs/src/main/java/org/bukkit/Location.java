// Stand-in for the Paper API: an empty place.
package org.bukkit;

public class Location {
}
