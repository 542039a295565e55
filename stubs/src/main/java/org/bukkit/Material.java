// Stand-in (stubs/) for the materials that the plug-in and its tests use, with the block
// properties each is placed with.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, SNOW_BLOCK, DIAMOND,
	CARVED_PUMPKIN("facing=north"), CHEST("facing=north,type=single,waterlogged=false"),
	PISTON("extended=false,facing=north"), NOTE_BLOCK("instrument=harp,note=0,powered=false"),
	MUSHROOM_STEM("down=true,east=true,north=true,south=true,up=true,west=true"),
	BARRIER, BELL, BIRCH_BOAT, BLACK_STAINED_GLASS_PANE, BLAZE_ROD, CHAIN_COMMAND_BLOCK, CHEST_MINECART,
	CHICKEN_SPAWN_EGG, CLOCK, COMMAND_BLOCK, COMMAND_BLOCK_MINECART, COMPASS, EMERALD_BLOCK, END_CRYSTAL,
	FIREWORK_ROCKET, GREEN_STAINED_GLASS_PANE, ITEM_FRAME, MAGENTA_GLAZED_TERRACOTTA, MINECART, PAPER,
	PLAYER_HEAD, RED_STAINED_GLASS_PANE, REDSTONE_BLOCK, REDSTONE_TORCH, TNT, TURTLE_EGG, WHITE_STAINED_GLASS_PANE;

	private final String defaultProperties;

	Material() {
		this("");
	}

	Material(String defaultProperties) {
		this.defaultProperties = defaultProperties;
	}

	public String getDefaultProperties() {
		return defaultProperties;
	}

	/**
	 * Bukkit's isAir is also true for CAVE_AIR and VOID_AIR, which this stub lacks.
	 */
	public boolean isAir() {
		return this == AIR;
	}

	public boolean isContainer() {
		return this == CHEST;
	}
}
