/*
 * Describes one buildable structure as two block sets, a base and a finish, and tests whether a
 * changed block completes it. checkStructure uses one set to find candidate centers around the
 * changed block. It then checks both sets from each candidate, in turn. The first candidate where
 * every block matches is wrapped, with all its world blocks, in a BuiltStructure; otherwise it
 * returns null.
 */
package me.torvira.buildablemobs.structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.torvira.buildablemobs.BuildableMobsDebugger;
import me.torvira.buildablemobs.BuildableMobsUtils;
import me.torvira.buildablemobs.commands.CenterBlock;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureAction;

import org.bukkit.block.Block;

public class MobStructure {

	private String id;
	private String name;
	private boolean destroyStructure;
	private boolean bidirectional;
	/**
	 * Key true holds the finish blocks and key false the base blocks, and both lists are read on
	 * every check.
	 */
	private HashMap<Boolean, ArrayList<StructureBlockInfo>> structureMap = new HashMap<Boolean, ArrayList<StructureBlockInfo>>();
	private HashMap<Integer, CreateStructureAction> actions;
	/**
	 * Stays null when no block in either set lists the zero offset.
	 */
	private StructureBlockInfo centerBlockInfo;

	public MobStructure(String id, String name, boolean bidirectional, boolean destroyStructure,
			ArrayList<StructureBlockInfo> structureBase, ArrayList<StructureBlockInfo> structureFinish,
			HashMap<Integer, CreateStructureAction> actions) {
		this.id = id;
		this.name = name;
		this.destroyStructure = destroyStructure;
		this.bidirectional = bidirectional;
		structureMap.put(true, structureFinish);
		structureMap.put(false, structureBase);
		this.actions = actions;
		// The center block is the one that occupies the zero offset
		for (ArrayList<StructureBlockInfo> list : structureMap.values()) {
			for (StructureBlockInfo b : list) {
				if (b.getPositions().contains(BuildableMobsUtils.zeroVector)) {
					centerBlockInfo = b;
					return;
				}
			}
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public BuiltStructure checkStructure(Block block) {
		// The finish set seeds the center search; the base set is used only when the finish set is
		// empty.
		ArrayList<StructureBlockInfo> blocks = this.structureMap.get(true).isEmpty()
				? this.structureMap.get(false)
				: this.structureMap.get(true);
		List<CenterBlock> centerBlocks = new ArrayList<CenterBlock>();
		for (StructureBlockInfo b : blocks) {
			// The changed block may match on either axis. Only the first block info that matches
			// supplies candidate centers, and no later info is tried even if all of those
			// candidates fail.
			if (b.matches(block, false) || b.matches(block, true)) {
				centerBlocks = b.getCenter(block, bidirectional, centerBlockInfo);
				break;
			}
		}
		BuildableMobsDebugger.DEBUG.print("Found block:", centerBlocks.size());
		if (centerBlocks.isEmpty())
			return null;
		ArrayList<Block> allBlocks = new ArrayList<Block>();
		CenterBlock finalCenterBlock = null;
		for (CenterBlock centerBlock : centerBlocks) {
			BuildableMobsDebugger.DEBUG.print(centerBlock.getBlock(), centerBlock.getOd().isOriginalDirection(),
					centerBlock.getOd().isOriginalRotation());
			boolean bad = false;
			for (ArrayList<StructureBlockInfo> list : structureMap.values()) {
				if (bad)
					break;
				for (StructureBlockInfo b : list) {
					ArrayList<Block> tempRes = b.ifOkGetBlocks(centerBlock);
					BuildableMobsDebugger.DEBUG.print(tempRes.size());
					if (tempRes.isEmpty()) {
						bad = true;
						// Clearing drops the blocks gathered for a rejected center, so the next
						// candidate starts from an empty list.
						allBlocks.clear();
						break;
					} else {
						allBlocks.addAll(tempRes);
					}
				}
			}
			if (!bad) {
				finalCenterBlock = centerBlock;
				break;
			}
		}
		if (finalCenterBlock == null)
			return null;
		return new BuiltStructure(this, finalCenterBlock, allBlocks);
	}

	public boolean breaksStructure() {
		return destroyStructure;
	}

	public HashMap<Integer, CreateStructureAction> getActions() {
		return actions;
	}

}
