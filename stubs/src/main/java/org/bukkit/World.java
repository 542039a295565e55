// Stand-in (stubs/) for a world: blocks made on first use, and the entities, particles and sounds
// that were spawned or played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final List<String> effects = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = new Entity(type, location);
		entities.add(entity);
		return entity;
	}

	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
		// Count, offsets and data are ignored. Only the name and location are kept.
		effects.add(particle + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		effects.add(sound + " at " + location);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	/** The particles and sounds played here, each as "NAME at world,x,y,z". */
	public List<String> getEffects() {
		return effects;
	}
}
