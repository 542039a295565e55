/*
 * One completed structure in the world, holding its center block and the blocks that formed it,
 * and running the structure's actions when a mob is summoned.
 */
package me.torvira.buildablemobs.structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.commands.CenterBlock;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureAction;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureDelayAction;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BuiltStructure {
	
	private MobStructure structure;
	private CenterBlock center;
	private ArrayList<Block> structureBlocks;

	public BuiltStructure(MobStructure structure, CenterBlock center, ArrayList<Block> structureBlocks) {
		this.structure = structure;
		this.center = center;
		this.structureBlocks = structureBlocks;
	}

	public void breakStructure() {
		structureBlocks.forEach(b -> b.setType(Material.AIR));
	}

	public void summonMob(Player p) {
		// The blocks are cleared to air before any action runs.
		if(structure.breaksStructure()) breakStructure();
		Map<String, Long> map = new HashMap<>();
		// Actions are looked up by index 0 to size-1 and run in that order. Delay actions add to a
		// running total instead of running. Actions before the first delay run immediately, and
		// later ones are scheduled after the total so far, rounded down to ticks. For example,
		// with action, 500 ms, action, 1000 ms, action, the second action runs after 10 ticks and
		// the third after 30.
		for(int i = 0; i<structure.getActions().size(); i++) {
			CreateStructureAction action = structure.getActions().get(i);
			if(action instanceof CreateStructureDelayAction) {
				map.put("millies", (map.containsKey("millies") ? map.get("millies") : 0) + ((CreateStructureDelayAction) action).milliseconds);
			} else {
				if(!map.containsKey("millies")) {
					action.execute(p, center.getBlock().getLocation());
				} else {
					// milliseconds to ticks (20 ticks per second)
					Bukkit.getScheduler().scheduleSyncDelayedTask(BuildableMobs.getInstance(), () -> {
						action.execute(p, center.getBlock().getLocation());
					}, 20 * map.get("millies") / 1000);
				}
			}
		}
	}

	public CenterBlock getCenter() {
		return center;
	}
	
	
}
