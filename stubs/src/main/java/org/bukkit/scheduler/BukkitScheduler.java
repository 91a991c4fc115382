// Stand-in of Bukkit's scheduler: runs tasks on the server's thread once their ticks have passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();

	/**
	 * Runs the task after the delay, in ticks of 50 milliseconds.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		long due = System.currentTimeMillis() + delay * 50;
		int index = 0;
		while (index < tasks.size() && tasks.get(index).due() <= due) {
			index++;
		}
		tasks.add(index, new Task(due, task));
	}

	/**
	 * @return Whether tasks are still waiting after those now due have run
	 */
	public boolean runDueTasks() {
		while (!tasks.isEmpty() && tasks.get(0).due() <= System.currentTimeMillis()) {
			tasks.remove(0).task().run();
		}
		return !tasks.isEmpty();
	}

	public void clear() {
		tasks.clear();
	}

	private record Task(long due, Runnable task) {
	}
}
