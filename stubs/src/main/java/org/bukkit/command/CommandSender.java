// Stand-in of Bukkit's CommandSender, as the console: it prints what it receives and has every permission.
package org.bukkit.command;

public class CommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
