/*
 * Turns block changes in the world into structure checks. Each handler picks the block or blocks
 * an event touched and passes them to handleListener, together with the causing player or null.
 * handleListener runs checkStructure for every registered structure and calls summonMob on each
 * match, so one change can summon several mobs. The constructor registers the listener with Bukkit
 * on its own.
 */
package me.torvira.buildablemobs.structure;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.BuildableMobsDebugger;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.CauldronLevelChangeEvent;
import org.bukkit.event.block.FluidLevelChangeEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.block.MoistureChangeEvent;
import org.bukkit.event.block.SpongeAbsorbEvent;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.inventory.BlockInventoryHolder;
import org.bukkit.inventory.InventoryHolder;

public class StructureListener implements Listener {

	BuildableMobs pl;

	public StructureListener(BuildableMobs pl) {
		this.pl = pl;
		// Each new instance registers its own handlers, so two instances would run every check
		// twice.
		Bukkit.getPluginManager().registerEvents(this, pl);
	}

	public void handleListener(Block block, Player p) {
		BuildableMobsDebugger.DEBUG.print("Begin check...");
		long time = System.nanoTime();
		// Every structure is checked rather than stopping at the first match, and every handler
		// below pays for this full loop.
		for (MobStructure mobStructure : BuildableMobs.getManager().getRegisteredStructures()) {
			BuiltStructure structure = mobStructure.checkStructure(block);
			if (structure != null) {
				structure.summonMob(p);
			}
		}
		// Elapsed nanoseconds divided by 1,000,000 give milliseconds, so 2,500,000 ns prints as
		// 2.5ms.
		BuildableMobsDebugger.DEBUG.print("Action took ("+((System.nanoTime()-time)/1000000.0)+"ms)");
	}

	/**
	 * Without ignoreCancelled, the bucket handlers also run for events that were cancelled
	 * earlier. The checked block is the neighbour of the clicked block on the clicked face.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onBucketEmpty(PlayerBucketEmptyEvent e) {
		handleListener(e.getBlockClicked().getRelative(e.getBlockFace()), e.getPlayer());
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onBucketFill(PlayerBucketFillEvent e) {
		handleListener(e.getBlockClicked().getRelative(e.getBlockFace()), e.getPlayer());
	}

	@EventHandler(ignoreCancelled = true)
	public void onLiquidFlow(BlockFromToEvent e) {
		// Both the block the liquid leaves and the block it reaches are checked, since either can
		// complete a structure.
		handleListener(e.getBlock(), null);
		handleListener(e.getToBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onBlockFade(BlockFadeEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onBlockGrow(BlockGrowEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onBlockBurn(BlockBurnEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onPistonExtend(BlockPistonExtendEvent e) {
		// The piston itself and every block it pushes are checked.
		handleListener(e.getBlock(), null);
		for (Block block : e.getBlocks()) {
			handleListener(block, null);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPistonRetract(BlockPistonRetractEvent e) {
		// On retraction, the piston and each block the event lists as moved are checked.
		handleListener(e.getBlock(), null);
		for (Block block : e.getBlocks()) {
			handleListener(block, null);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onRedstone(BlockRedstoneEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onCauldronChange(CauldronLevelChangeEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onFluidChange(FluidLevelChangeEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onFurnaceBurn(FurnaceBurnEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onLeavesDecay(LeavesDecayEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onMoistureChange(MoistureChangeEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onSpongeAbsorb(SpongeAbsorbEvent e) {
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true)
	public void onBlockPhysics(BlockPhysicsEvent e) {
		// Physics events fire for many neighbouring block updates, so this handler runs the
		// structure loop far more often than the others.
		handleListener(e.getBlock(), null);
	}

	@EventHandler(ignoreCancelled = true, priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent e) {
		// Besides the bucket and inventory-close handlers, placement is the only event here that
		// passes a player to summonMob.
		handleListener(e.getBlock(), e.getPlayer());
	}

	@EventHandler(ignoreCancelled = true, priority = EventPriority.NORMAL)
	public void onInventoryCloseEvent(InventoryCloseEvent e) {
		InventoryHolder invHolder = e.getInventory().getHolder();
		// Only inventories backed by a block, such as chests or furnaces, lead to a check, which
		// covers that block with the closing player as summoner.
		if (!(invHolder instanceof BlockInventoryHolder))
			return;

		handleListener(((BlockInventoryHolder) invHolder).getBlock(), (Player) e.getPlayer());
	}

}
