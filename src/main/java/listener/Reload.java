/*
 * Intercepts /reload and /rl from players who have bukkit.command.reload. It cancels the immediate
 * reload and broadcasts the prefixed reloadMessage followed by a 3-2-1 countdown. After that it
 * triggers the server reload through the scheduler.
 */
package listener;

import filehandler.MessageConfig;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Reload implements Listener {

	Main plugin;

	public Reload(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	MessageConfig messages = new MessageConfig();

	@EventHandler(priority = EventPriority.HIGHEST)
	public void reload(PlayerCommandPreprocessEvent ev) {
		String cmd = ev.getMessage();
		// Only the exact text matches, ignoring case, so "/reload confirm" or any other added
		// argument is not intercepted.
		if ((cmd.equalsIgnoreCase("/reload") || cmd.equalsIgnoreCase("/rl"))
				&& ev.getPlayer().hasPermission("bukkit.command.reload")) {
			// Cancelling stops the command from running now, since the reload is run at the end of
			// the countdown instead.
			ev.setCancelled(true);
			Bukkit.broadcastMessage(Main.prefix
					+ messages.requestString("reloadMessage"));
			// The countdown runs on the scheduler, 20 ticks a second, so the server goes on meanwhile.
			Bukkit.broadcastMessage("§c3");
			Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage("§c2"), 20);
			Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.broadcastMessage("§c1"), 40);
			// The delays count from this event: 2 shows at 20 ticks, 1 at 40, and the reload runs
			// at 60, three seconds later.
			Bukkit.getScheduler().runTaskLater(plugin, Bukkit::reload, 60);
		}
	}
}
