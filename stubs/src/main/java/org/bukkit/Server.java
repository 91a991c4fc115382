// Stand-in of a Minecraft server running Bukkit: runs the plug-in of plugin.yml on console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface, whereas this stub is a class with its own main loop.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private JavaPlugin plugin;

	/**
	 * Enables the plug-in, then ticks every 50 milliseconds, running due tasks and handling each
	 * line of standard input, until "stop", or until input has ended and no task is waiting.
	 */
	public static void main(String[] args) throws InterruptedException {
		Server server = new Server();
		Bukkit.server = server;
		server.plugin = JavaPlugin.load(server);
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread input = new Thread(() -> {
			try {
				for (String read = in.readLine(); read != null; read = in.readLine()) {
					lines.add(read);
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		});
		input.setDaemon(true);
		input.start();
		String line = null;
		while (!"stop".equals(line)
				&& (server.scheduler.runDueTasks() || input.isAlive() || !lines.isEmpty())) {
			line = lines.poll(50, TimeUnit.MILLISECONDS);
			if (line != null && !line.equals("stop")) {
				server.handle(line);
			}
		}
		server.plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	private void handle(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		Player player = online.get(words[0]);
		if (words[0].equals("join")) {
			Player joined = players.computeIfAbsent(rest, Player::new);
			online.put(rest, joined);
			PlayerJoinEvent event = new PlayerJoinEvent(joined, "§e" + rest + " joined the game");
			pluginManager.callEvent(event);
			announce(event.getJoinMessage());
		} else if (words[0].equals("op")) {
			players.computeIfAbsent(rest, Player::new).setOp(true);
		} else if (words[0].equals("quit") && online.containsKey(rest)) {
			PlayerQuitEvent event = new PlayerQuitEvent(online.get(rest), "§e" + rest + " left the game");
			pluginManager.callEvent(event);
			announce(event.getQuitMessage());
			online.remove(rest);
		} else if (player != null && rest.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, rest);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				dispatch(player, event.getMessage().substring(1));
			}
		} else {
			dispatch(console, line);
		}
	}

	private void announce(String message) {
		if (message != null && !message.isEmpty()) {
			broadcastMessage(message);
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0].toLowerCase();
		PluginCommand command = plugin.getCommand(label);
		if (command != null) {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		} else if (!label.equals("reload") && !label.equals("rl")) {
			sender.sendMessage("Unknown command");
		} else if (sender.hasPermission("bukkit.command.reload")) {
			reload();
		} else {
			sender.sendMessage("§cYou may not reload this server.");
		}
	}

	/**
	 * Bukkit's broadcastMessage returns the number of recipients and reaches only holders of
	 * bukkit.broadcast.user. This stub returns nothing and reaches every online player and the
	 * console.
	 */
	void broadcastMessage(String message) {
		for (Player player : online.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	void reload() {
		plugin.onDisable();
		pluginManager.clear();
		scheduler.clear();
		plugin = JavaPlugin.load(this);
		plugin.onEnable();
	}
}
