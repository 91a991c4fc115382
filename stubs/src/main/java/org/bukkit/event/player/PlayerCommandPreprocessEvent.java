// Stand-in of Bukkit's PlayerCommandPreprocessEvent: a command that a player typed, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {

	private boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
