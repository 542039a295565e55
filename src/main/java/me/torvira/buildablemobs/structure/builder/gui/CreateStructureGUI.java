package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * One page of a creation session. waitingResponse names the chat answer the page waits for, or is
 * "no"; only string literals are assigned to it.
 */
public abstract class CreateStructureGUI {
	protected Player p;
	protected CreateStructureInstance instance;
	protected Inventory inventory;
	protected CreateStuctureGUIType guiType;
	protected String waitingResponse = "no";

	public CreateStructureGUI(CreateStructureInstance instance, CreateStuctureGUIType guiType) {
		this.instance = instance;
		this.p = instance.getPlayer();
		this.guiType = guiType;
		// createItem runs inside this constructor, before any subclass field is set, so
		// createInventory must not depend on those fields.
		this.inventory = createInventory();
	}

	public abstract Inventory createInventory();

	/**
	 * Makes this page the one that gets the session's clicks and chat, and shows it.
	 */
	public void open() {
		instance.setCurrentGUI(guiType);
		p.openInventory(inventory);
	}

	public ItemStack getItem(int slot) {
		return inventory.getItem(slot);
	}

	/**
	 * A click in this page's inventory is handled and cancelled; any other click is left alone.
	 */
	public boolean handleClick(Inventory clicked, int index, boolean rightClick, boolean shiftClick) {
		// A click outside any inventory gives a null clicked inventory, which never matches, so it
		// goes unclaimed.
		if (!inventory.equals(clicked)) return false;
		handleClick(index, rightClick, shiftClick);
		return true;
	}

	public abstract void handleClick(int index, boolean rightClick, boolean shiftClick);

	/**
	 * Chat arrives off the main thread: an awaited answer is handled on the main thread and kept
	 * out of the chat.
	 */
	public boolean handleChatAsync(String message) {
		// While no answer is awaited, chat passes through untouched.
		if (waitingResponse.equals("no")) return false;
		// handleChat runs later on the main thread, so its result cannot reach the chat event. The
		// message is cancelled even when the answer is wrong.
		Bukkit.getScheduler().runTask(BuildableMobs.getInstance(), () -> handleChat(message));
		return true;
	}

	/**
	 * Returns false when the answer was wrong, so the prompt keeps waiting.
	 */
	public abstract boolean handleChat(String message);

	public void updateItem(int slot, String name, String[] lore, int tweak) {
		BuildableMobsGUIUtils.updateItem(inventory, slot, name, lore, tweak);
	}
}
