// Stand-in of Bukkit's JavaPlugin: a plug-in as the stand-in server loads it from plugin.yml.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * Reads plugin.yml from the classpath, creates its main class and hands it the server, its
	 * version and the commands that it declares.
	 */
	public static JavaPlugin load(Server server) {
		try (InputStream in = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> yml = new Yaml().load(in);
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"))
					.getDeclaredConstructor().newInstance();
			plugin.server = server;
			plugin.description = new PluginDescriptionFile(String.valueOf(yml.get("version")));
			for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
				plugin.commands.put((String) name, new PluginCommand((String) name));
			}
			return plugin;
		} catch (IOException | ReflectiveOperationException ex) {
			throw new IllegalStateException("Could not load the plug-in of plugin.yml", ex);
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
