// Stand-in (stubs/) for particle types.
package org.bukkit;

public enum Particle {
	EXPLOSION_NORMAL, FLAME, REDSTONE;

	public static class DustOptions {
		public DustOptions(Color color, float size) {
		}
	}
}
