// Stand-in of Bukkit's EventPriority: handlers are called from the first constant to the last.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
