// Stand-in (stubs/) for entity types.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, PIG, IRON_GOLEM, SNOWMAN
}
