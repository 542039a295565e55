package me.torvira.buildablemobs.structure.chestcontent;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.BuildableMobsDebugger;
import me.torvira.buildablemobs.structure.BuiltStructure;
import me.torvira.buildablemobs.structure.MobStructure;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.BlockInventoryHolder;
import org.bukkit.inventory.InventoryHolder;

public class ChestContainerListener implements Listener {

	BuildableMobs pl;

	/**
	 * Create the InventoryCloseEvent listener that will check for structures
	 * @param pl The plugin instance to register the listener
	 */
	public ChestContainerListener(BuildableMobs pl) {
		this.pl = pl;
		Bukkit.getPluginManager().registerEvents(this, pl);
	}

	/**
	 * When inventories with chest-like contents are closed, check the structures if any can be summoned
	 * @param e The InventoryCloseEvent instance
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.NORMAL)
	public void onInventoryCloseEvent(InventoryCloseEvent e) {
		InventoryHolder invHolder = e.getInventory().getHolder();
		// Only inventories backed by a block can be part of a structure. Entity or virtual
		// inventories are skipped.
		if(!(invHolder instanceof BlockInventoryHolder)) //Not a tile entity, skip check
			return;
		Block invBlock = ((BlockInventoryHolder) invHolder).getBlock();
		BuildableMobsDebugger.DEBUG.print("Begin check...");
		long time = System.nanoTime();
		// The container block itself is the starting point, which lets structures that depend on
		// chest contents finish when the inventory is closed rather than when a block is placed.
		for(MobStructure mobStructure: BuildableMobs.getManager().getRegisteredStructures()) {
			BuiltStructure structure = mobStructure.checkStructure(invBlock);
			if(structure != null)
				structure.summonMob((Player) e.getPlayer());
		}
		time = System.nanoTime() - time;
		BuildableMobsDebugger.DEBUG.print("Action took ("+(time/1000000.0)+"ms)");
	}
}
