/*
 * Replaces the server's default join message. On each join, at HIGHEST priority, it reads
 * joinMessage from messages.yml, fills in {player} and broadcasts the result without the plugin
 * prefix.
 */
package listener;

import filehandler.MessageConfig;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	Main plugin;

	public PlayerJoin(Main plugin) {
		this.plugin = plugin;
		// The constructor registers the listener itself, so creating an instance is enough to
		// activate it.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	MessageConfig messages = new MessageConfig();

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent ev) {
		String Input = messages.requestString("joinMessage");
		String playerName = ev.getPlayer().getName();
		String Output = Input.replace("{player}", playerName);

		// Clearing the event's message keeps the default join line from appearing next to the
		// broadcast.
		ev.setJoinMessage("");
		Bukkit.broadcastMessage(Output);
	}
}
