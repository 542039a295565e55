// Stand-in (stubs/) for a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();

	void cancel();
}
