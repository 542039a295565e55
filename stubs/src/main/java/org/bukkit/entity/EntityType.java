// Stand-in (stubs/) for entity types.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, SKELETON, CREEPER, PIG, IRON_GOLEM, SNOWMAN, WITHER
}
