/*
 * Replaces the quit message with the quitMessage line from messages.yml, with {player} set to the
 * leaving player's name. The listener registers itself when constructed.
 */
package listener;

import filehandler.MessageConfig;

import main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

	Main plugin;

	public PlayerQuit(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	MessageConfig messages = new MessageConfig();

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerQuit(PlayerQuitEvent ev) {
		String message = messages.requestString("quitMessage");
		String player = ev.getPlayer().getName();
		String replaced = message.replace("{player}", player);
		// The text is set on the event rather than broadcast, so the server shows it in place of
		// its own quit line.
		ev.setQuitMessage(replaced);
	}
}
