// Stand-in (stubs/) for colours of dust particles.
package org.bukkit;

public final class Color {
	public static final Color RED = new Color();
	public static final Color BLUE = new Color();

	private Color() {
	}
}
