// Stand-in (stubs/) for the server's scheduler: tasks wait for ticks, which the host runs; tasks
// may be handed in from any thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class TickScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	/** A task runs once when its period is 0. */
	private class Task implements BukkitTask {
		private final int id = ++lastId;
		private final Runnable runnable;
		private final long period;
		private long due;

		Task(Runnable runnable, long delay, long period) {
			this.runnable = runnable;
			this.period = period;
			this.due = currentTick + Math.max(1, delay);
			tasks.add(this);
		}

		@Override
		public int getTaskId() {
			return id;
		}

		@Override
		public void cancel() {
			synchronized (TickScheduler.this) {
				tasks.remove(this);
			}
		}
	}

	/**
	 * The plugin argument is ignored here, while Bukkit rejects a null or disabled plugin.
	 */
	@Override
	public synchronized BukkitTask runTask(Plugin plugin, Runnable task) {
		return new Task(task, 0, 0);
	}

	@Override
	public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return new Task(task, delay, Math.max(1, period));
	}

	@Override
	public synchronized int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return new Task(task, delay, 0).getTaskId();
	}

	/** One tick: runs the tasks that are due, in the order they were handed in. */
	public void tick() {
		List<Task> due = new ArrayList<>();
		synchronized (this) {
			currentTick++;
			for (Task task : tasks) {
				if (task.due <= currentTick) {
					due.add(task);
					task.due += task.period;
				}
			}
			tasks.removeIf(task -> due.contains(task) && task.period == 0);
		}
		for (Task task : due) {
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
