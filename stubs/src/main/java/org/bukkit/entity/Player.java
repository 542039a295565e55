// Stand-in (stubs/) for a player, with what a test does as that player: commands, chat, clicks in
// the open inventory and clicks on blocks.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, InventoryHolder {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final List<String> messages = new ArrayList<>();
	private final List<String> particles = new ArrayList<>();
	private final Set<String> permissions = new HashSet<>();
	private boolean op;
	private boolean sneaking;
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		// Only records the line for getMessages; nothing is shown.
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Operators pass every check, even permissions that Bukkit denies operators by default.
		return op || permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		// Only records the inventory: no open event fires, and the old inventory gets no close
		// event as it would on a server.
		openInventory = inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		Inventory closed = openInventory;
		openInventory = null;
		if (closed != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
		}
	}

	public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, T data) {
		// Count, offsets and data are ignored; only the kind and position are recorded.
		particles.add(particle + " at " + x + "," + y + "," + z);
	}

	/** The particles shown to this player only, each as "NAME at x,y,z". */
	public List<String> getParticles() {
		return particles;
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	/** Says a line in chat; everyone sees it unless a handler cancels it. */
	public void chat(String message) {
		// Fires on the caller's thread before broadcasting.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			Bukkit.getServer().broadcast("<" + name + "> " + message);
		}
	}

	/** Clicks a slot of the open inventory. */
	public InventoryClickEvent click(int slot, boolean rightClick, boolean shiftClick) {
		InventoryClickEvent event = new InventoryClickEvent(this, openInventory, slot, rightClick, shiftClick);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/** Clicks a block with the item in hand. */
	public PlayerInteractEvent interact(Action action, Block block) {
		PlayerInteractEvent event = new PlayerInteractEvent(this, action, inventory.getItemInMainHand(), block);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}
}
