/*
 * Handles the team command by sending the calling player five prefixed lines read from team.yml:
 * the four role entries with labels, then the free Text line. Each line triggers a separate file
 * read through TeamConfig. As in ClearChat, players without serverteam.team get Main.noPerms and
 * console senders get a printed notice.
 */
package command;

import filehandler.TeamConfig;

import main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Team implements CommandExecutor {

	TeamConfig team = new TeamConfig();

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		if (cmd.getName().equalsIgnoreCase("team")) {
			if (p != null) {
				if (p.hasPermission("serverteam.team")) {
					// Each requestString call reopens team.yml, so edits to the file show up on
					// the next use without a reload.
					p.sendMessage(Main.prefix + "Owner: "
							+ team.requestString("Owner"));
					p.sendMessage(Main.prefix + "Admin: "
							+ team.requestString("Admin"));
					p.sendMessage(Main.prefix + "Moderator: "
							+ team.requestString("Moderator"));
					p.sendMessage(Main.prefix + "Supporter: "
							+ team.requestString("Supporter"));
					// Text is sent without a label, so its content is shown as written after the
					// key is removed.
					p.sendMessage(Main.prefix + team.requestString("Text"));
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
		return false;
	}

}
