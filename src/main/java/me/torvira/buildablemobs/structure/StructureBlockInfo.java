/*
 * Holds one block type of a structure and the offsets from the center where that block must
 * appear. getCenter works backwards from a changed block to every center it could belong to.
 * ifOkGetBlocks works forwards from one such center, returning the world block at each offset, or
 * an empty list on any mismatch. Both choose offsets and mapping from the same two flags, which
 * getCenter records in an OriginalDirection.
 */
package me.torvira.buildablemobs.structure;

import java.util.ArrayList;
import java.util.List;

import me.torvira.buildablemobs.BuildableMobsDebugger;
import me.torvira.buildablemobs.BuildableMobsUtils;
import me.torvira.buildablemobs.commands.CenterBlock;
import me.torvira.buildablemobs.structure.block.BuildableMobsBlockData;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class StructureBlockInfo {

	private BuildableMobsBlockData blockData;
	private ArrayList<Vector> positions = new ArrayList<Vector>();
	/**
	 * Entry i is positions entry i with X and Z swapped. ifOkGetBlocks reads both lists with the
	 * same index, so they must keep equal length and order. getPositions hands out the live
	 * positions list, which is not mirrored into this one.
	 */
	private ArrayList<Vector> reversed = new ArrayList<Vector>();
	
	public StructureBlockInfo(BuildableMobsBlockData blockData, ArrayList<Vector> positions) {
		this.blockData = blockData;
		this.positions = positions;
		
		// Positions with X and Z swapped, used for the other axis
		for (Vector pos : positions) {
			reversed.add(new Vector(pos.getBlockZ(), pos.getBlockY(), pos.getBlockX()));
		}
	}
	
	public BuildableMobsBlockData getBlockData() {
		return blockData;
	}
	
	public ArrayList<Vector> getPositions() {
		return positions;
	}
	
	public boolean matches(Block block, boolean axis) {
		return blockData.matches(block, axis);
	}
	
	public ArrayList<CenterBlock> getCenter(Block block, boolean bidirectional, StructureBlockInfo info) {
		ArrayList<CenterBlock> res = new ArrayList<CenterBlock>();
		// Runs one pass per axis when bidirectional, else only the stored offsets. Each pass tries
		// both rotations, so 3 offsets with bidirectional set test up to 2 × 2 × 3 = 12 candidate
		// centers.
		for (int dir = 0; dir < (bidirectional ? 2 : 1); dir++) {
			boolean checkAxis = dir == 1;
			List<Vector> poses = checkAxis ? reversed : positions;
			for (int rot = 0; rot < 2; rot++) {
				boolean otherRot = rot == 1;
				for (int i = 0; i < poses.size(); i++) {
						Vector currPos = poses.get(i);
						Block currCenter;
						if (!otherRot) {
							currCenter = BuildableMobsUtils.getReverseRelative(block, currPos); 
						} else {
							// Turned half round, the offset is mirrored on X and Z only, as in
							// ifOkGetBlocks.
							currCenter = block.getRelative(currPos.getBlockX(), -currPos.getBlockY(), currPos.getBlockZ());
						}
						// A candidate is kept only if the center block info matches there and this
						// block type sits at every one of its offsets from that candidate.
						if (info.matches(currCenter, !checkAxis)) {
							BuildableMobsDebugger.DEBUG.print("TEST: ", currCenter);
							boolean ok = true;
							for (int j = 0; j < poses.size(); j++) {
								if (!otherRot) {
									if (!this.matches(BuildableMobsUtils.getRelative(currCenter, poses.get(j)), !checkAxis)) {
										ok = false;
									}
								} else {
									if (!this.matches(BuildableMobsUtils.getReverseRelativeXZ(currCenter, poses.get(j)), !checkAxis)) {
										ok = false;
									}
								}
							}
							if (ok) {
								res.add(new CenterBlock(currCenter, new OriginalDirection(!checkAxis, !otherRot)));
							}
						}
				}
			}
		}
		return res;
	}
	
	/**
	 * True when getCenter finds at least one candidate center for the block.
	 */
	public boolean isComplete(Block block, boolean bidirectional, OriginalDirection od, StructureBlockInfo info) {
		return !getCenter(block, bidirectional, info).isEmpty();
	}
	
	public ArrayList<Block> ifOkGetBlocks(CenterBlock centerBlock) {
		ArrayList<Block> res = new ArrayList<Block>();
		for (int i = 0; i < positions.size(); i++) {
				Block block;
				if (centerBlock.getOd().isOriginalRotation()) {
					block = BuildableMobsUtils.getRelative(centerBlock.getBlock(), centerBlock.getOd().isOriginalDirection() ? positions.get(i) : reversed.get(i));
				} else {
					block = BuildableMobsUtils.getReverseRelativeXZ(centerBlock.getBlock(), centerBlock.getOd().isOriginalDirection() ? positions.get(i) : reversed.get(i));
				}
				BuildableMobsDebugger.DEBUG.print(block);
				if (!this.matches(block, centerBlock.getOd().isOriginalDirection())) {
					return new ArrayList<Block>();
				}
				res.add(block);
		}
		return res;
	}
	
}
