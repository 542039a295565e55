/*
 * Spawns one entity of the stored type at the given location, shifted by a whole-block offset.
 */
package me.torvira.buildablemobs.summonedentity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class VanillaSummonedEntity extends SummonedEntity {
	
	EntityType type;
	int offset[];
	
	public VanillaSummonedEntity(EntityType type, int[] offset) {
		this.type = type;
		this.offset = offset;
	}
	
	@Override
	public void summon(Location at) {
		// clone leaves the caller's location unchanged, and +0.5 centres the entity in its block:
		// (10,64,-3) with offset {0,1,0} becomes (10.5,65.5,-2.5).
		at.getWorld().spawnEntity(at.clone().add(offset[0]+0.5, offset[1]+0.5, offset[2]+0.5), type);
	}
	
}
