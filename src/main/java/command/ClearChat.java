/*
 * Handles the clearchat command. For a player holding serverteam.clearchat, it broadcasts 100
 * empty lines and then a prefixed message from messages.yml naming the sender. Players without the
 * permission get Main.noPerms, and console senders only get a printed notice.
 */
package command;

import filehandler.MessageConfig;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor {

	MessageConfig messages = new MessageConfig();

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		if (cmd.getName().equalsIgnoreCase("clearchat")) {
			if (p != null) {
				if (p.hasPermission("serverteam.clearchat")) {
					// The 100 empty broadcasts push earlier chat lines out of every client's
					// visible window.
					for (int i = 0; i < 100; i++) {
						Bukkit.broadcastMessage("");
					}
					String message = messages.requestString("clearedChat");
					String player = p.getName();
					String replaced = message.replace("{player}", player);
					Bukkit.broadcastMessage(Main.prefix + replaced);
					return true;
				} else {
					p.sendMessage(Main.noPerms);
					return true;
				}
			} else {
				System.out.println(Main.consPerformedCmd);
				return true;
			}
		}
		// This is reached only when the command name is not clearchat; true is returned on every
		// other path.
		return false;
	}
}
