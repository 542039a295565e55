package me.torvira.buildablemobs.structure.builder;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.structure.MobStructure;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureAction;
import me.torvira.buildablemobs.structure.builder.gui.CreateStuctureGUIType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Keeps one creation session per player and hands it the player's clicks, chat and block
 * selections.
 */
public class CreateStructureManager implements Listener {
	/**
	 * A session stays here until clear is called, so closing the menu does not end it.
	 */
	private HashMap<Player, CreateStructureInstance> instances = new HashMap<>();

	public CreateStructureManager(BuildableMobs plugin) {
		Bukkit.getPluginManager().registerEvents(this, plugin);
		// Marks each session's center block twice a second.
		Bukkit.getScheduler().runTaskTimer(plugin, () -> instances.values().forEach(CreateStructureInstance::spawnParticles), 10, 10);
	}

	/**
	 * Reopens the player's session where it was left, or starts a new one.
	 */
	public void handle(Player p) {
		if (instances.containsKey(p)) {
			// An existing session reopens at its current page with all its choices kept.
			instances.get(p).open();
		} else {
			instances.put(p, new CreateStructureInstance(p));
		}
	}

	/**
	 * Opens the actions page of a loaded structure so its actions can be changed.
	 */
	public void handle(Player p, String id) {
		MobStructure structure = BuildableMobs.getManager().getStructureById(id);
		if (structure == null) {
			p.sendMessage("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7cThere is no structure with the id " + id);
			return;
		}
		CreateStructureInstance instance = new CreateStructureInstance(p, structure);
		// The session edits copies, made as a file would give them back, so the running
		// structure changes only from its file.
		Gson gson = new Gson();
		structure.getActions().forEach((index, action) -> instance.options.actions.put(index,
				CreateStructureAction.deserialize(gson.fromJson(gson.toJson(action.serialize()), LinkedTreeMap.class))));
		// The page is set before open so the session starts on the actions page and not the main
		// one.
		instance.setCurrentGUI(CreateStuctureGUIType.ACTIONS);
		instance.open();
		// Replaces any earlier session of this player, and its unsaved choices are lost.
		instances.put(p, instance);
	}

	public void clear(Player p) {
		instances.remove(p);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		CreateStructureInstance instance = instances.get(e.getWhoClicked());
		// Only clicks the session claims are cancelled; every other click goes through.
		if (instance != null && instance.click(e.getClickedInventory(), e.getSlot(), e.isRightClick(), e.isShiftClick())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		CreateStructureInstance instance = instances.get(e.getPlayer());
		// This runs on the chat thread. A claimed message is cancelled so it never shows in chat.
		if (instance != null && instance.handleChatInput(e.getMessage())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onSelect(PlayerInteractEvent e) {
		CreateStructureInstance instance = instances.get(e.getPlayer());
		// Only the selection tool used on a block counts. isSimilar also compares the lore, which
		// updateItem keeps the same in hand and in the session.
		if (instance == null || e.getClickedBlock() == null || !instance.getSelection().item.isSimilar(e.getItem())) return;
		BlockSelection selection = instance.getSelection();
		if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
			selection.setFirstCorner(e.getClickedBlock());
		} else if (e.getPlayer().isSneaking()) {
			selection.setCenter(e.getClickedBlock());
		} else {
			selection.setSecondCorner(e.getClickedBlock());
		}
		selection.updateItem(e.getPlayer());
		// Cancelled so the click neither breaks nor uses the block.
		e.setCancelled(true);
	}
}
