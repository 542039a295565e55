// Stand-in (stubs/) for a vector of three coordinates.
package org.bukkit.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds three unchangeable coordinates, unlike Bukkit's mutable Vector.
 */
public class Vector {
	private final double x;
	private final double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("x", x);
		map.put("y", y);
		map.put("z", z);
		return map;
	}

	public static Vector deserialize(Map<String, Object> map) {
		return new Vector(((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue());
	}

	@Override
	public boolean equals(Object other) {
		// Compares exactly, unlike Bukkit, which allows a small epsilon.
		return other instanceof Vector vector && x == vector.x && y == vector.y && z == vector.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(x + 0.0, y + 0.0, z + 0.0);
	}
}
