/*
 * Base type whose subclasses each define what summon does at a location.
 */
package me.torvira.buildablemobs.summonedentity;

import org.bukkit.Location;

public abstract class SummonedEntity {
	
	public SummonedEntity() {
		
	}
	
	abstract public void summon(Location at);
}
