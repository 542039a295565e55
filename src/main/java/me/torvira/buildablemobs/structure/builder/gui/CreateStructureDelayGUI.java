/*
 * Edits a delay action entirely through chat. open() closes any inventory and asks for a number of
 * milliseconds, then handleChat parses the reply into the action. handleChat's own call to open()
 * sees the pending response and returns to the actions list. No chest menu is shown, because
 * open() never calls super.open().
 */
package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureDelayAction;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class CreateStructureDelayGUI extends CreateStructureGUI {

	public CreateStructureDelayGUI(CreateStructureInstance inst) {
		super(inst, CreateStuctureGUIType.ACTIONS_DELAY);
	}

	@Override
	public Inventory createInventory() {
		Inventory inv = Bukkit.createInventory(p, 9, "§6Add task | Delay");
		
		return inv;
	}
	
	@Override
	public void open() {
		// A second call (after the delay was entered in chat) returns to the actions list
		if (waitingResponse != "no") {
			waitingResponse = "no";
			instance.selectedAction = null;
			instance.guiMap.get(CreateStuctureGUIType.ACTIONS).open();
			return;
		}
		
		// This is set before the inventory closes so that the next chat reply is read as the
		// delay.
		waitingResponse = "action_delay";
		p.sendMessage("§7[§cBuildableMobs§7] Enter the delay in milliseconds (1000ms = 1sec):");
		p.closeInventory();
		instance.setCurrentGUI(this.guiType);
	}

	@Override
	public void handleClick(int index, boolean rightClick, boolean shiftClick) {}

	@Override
	public boolean handleChat(String string) {
		CreateStructureDelayAction action = (CreateStructureDelayAction) instance.selectedAction;
		
		switch(waitingResponse) {
			case "action_delay":
				try {
					// Example: "1500" stores 1500 ms. A non-numeric reply throws, leaves
					// waitingResponse as "action_delay" and returns false, so the next reply is
					// still read as a delay.
					action.milliseconds = Long.parseLong(string);
					this.open();
				} catch (Exception e) {
					p.sendMessage("§7[§cBuildableMobs§7] §cYou must enter a nubmer (1000ms = 1sec):");
					return false;
				}
				break;
		}
		
		return true;
	}

}
