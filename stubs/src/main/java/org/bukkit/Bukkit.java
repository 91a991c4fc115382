// Stand-in of Bukkit's Bukkit class: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	static Server server;

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static void reload() {
		server.reload();
	}
}
