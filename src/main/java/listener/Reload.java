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
		// Only the exact commands /reload and /rl match. Any arguments let the command pass
		// through.
		if ((cmd.equalsIgnoreCase("/reload") || cmd.equalsIgnoreCase("/rl"))
				&& ev.getPlayer().hasPermission("bukkit.command.reload")) {
			// Cancelling keeps the default reload from running, so the countdown can announce it
			// first.
			ev.setCancelled(true);
			Bukkit.broadcastMessage(Main.prefix
					+ messages.requestString("reloadMessage"));
			try {
				Bukkit.broadcastMessage("§c3");
				Thread.sleep(1000);
				Bukkit.broadcastMessage("§c2");
				Thread.sleep(1000);
				Bukkit.broadcastMessage("§c1");
				Thread.sleep(1000);
				Bukkit.reload();
			}catch(InterruptedException e) {
				Bukkit.reload();
			}
		}
	}
}
