// Stand-in of Bukkit's Bukkit class: static access to the running stand-in server.
package org.bukkit;

public class Bukkit {

	static Server server;

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static void reload() {
		server.reload();
	}
}
