/*
 * The plugin entry point. On enable, it creates messages.yml and team.yml if they are missing,
 * binds the team and clearchat commands to their executors and registers the join, quit and reload
 * listeners. The static prefix and notice strings are read directly by those classes.
 */
package main;

import command.ClearChat;
import command.Team;

import filehandler.MessageConfig;
import filehandler.TeamConfig;

import listener.PlayerJoin;
import listener.PlayerQuit;
import listener.Reload;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String prefix = "§4[§aServerTeam§4]§6 ";
	public static String noPerms = "§4You do not have access to this command!";
	public static String consPerformedCmd = "[ServerTeam] You can do this only ingame!";

	MessageConfig mc = new MessageConfig();
	TeamConfig tc = new TeamConfig();

	public void onEnable() {
		// The files are created before commands and listeners are set up, so the first event or
		// command finds the file present.
		mc.checkFile();
		tc.checkFile();

		executeCommands();
		loadEvents();

		System.out.println("[Serverteam] v" + this.getDescription().getVersion()
				+ " coded by Quillfern");
	}

	public void onDisable() {
		System.out.println("[ServerTeam] Successfully saved configs!");
		System.out.println("[ServerTeam] stopped v" + this.getDescription().getVersion());
	}

	private void executeCommands() {
		this.getCommand("team").setExecutor(new Team());
		this.getCommand("clearchat").setExecutor(new ClearChat());
	}

	private void loadEvents() {
		// Each listener registers itself in its constructor, so no reference to it is kept here.
		new PlayerJoin(this);
		new PlayerQuit(this);
		new Reload(this);
	}

}
