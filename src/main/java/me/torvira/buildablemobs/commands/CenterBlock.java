/*
 * Immutable pairing of a structure's center block with the OriginalDirection it was matched in;
 * neither can be changed after construction.
 */
package me.torvira.buildablemobs.commands;

import me.torvira.buildablemobs.structure.OriginalDirection;

import org.bukkit.block.Block;

public class CenterBlock {
	private Block block;
	private OriginalDirection od;
	
	public CenterBlock(Block block, OriginalDirection od) {
		this.block = block;
		this.od = od;
	}
	
	public Block getBlock() {
		return this.block;
	}

	/**
	 * @return the od
	 */
	public OriginalDirection getOd() {
		return od;
	}
	
}
