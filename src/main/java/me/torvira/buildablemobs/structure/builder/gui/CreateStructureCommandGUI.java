/*
 * Edits one command action. Slot 12 toggles who runs the command, slot 13 prompts for the command
 * text in chat, and slot 14 returns to the actions list. The action being edited is
 * instance.selectedAction, and every method casts it to CreateStructureCommandAction, so it must
 * be one. waitingResponse links the chat prompt to handleChat and is reset to "no" each time
 * open() redraws.
 */
package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureCommandAction;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class CreateStructureCommandGUI extends CreateStructureGUI {

	public CreateStructureCommandGUI(CreateStructureInstance inst) {
		super(inst, CreateStuctureGUIType.ACTIONS_COMMAND);
	}

	@Override
	public Inventory createInventory() {
		// These lore values are placeholders; open() replaces them with the action's current
		// executor and command.
		Inventory inv = Bukkit.createInventory(p, 27, "§6Add task | Execute command");
		
		for (int i=0;i<27;i++) {
			inv.setItem(i, BuildableMobsGUIUtils.BLACK_GLASS);			
		}
		
		inv.setItem(12, BuildableMobsGUIUtils.createItem(Material.COMMAND_BLOCK, "§6Set Executor", new String[] {"§7Current value: §nconsole"}));
		inv.setItem(13, BuildableMobsGUIUtils.createItem(Material.PAPER, "§6Set Command", new String[] {"§7Current command: §nsay test"}));
		inv.setItem(14, BuildableMobsGUIUtils.createItem(Material.GREEN_STAINED_GLASS_PANE, "§6Save"));
		return inv;
	}

	@Override
	public void open() {
		waitingResponse = "no";
		CreateStructureCommandAction action = (CreateStructureCommandAction) instance.selectedAction;
		updateItem(12, null, new String[] {"§7Current value: §n" + action.executor}, 0);
		// A command run by the player shows a player head, and one run by the console shows a
		// command block minecart.
		inventory.getItem(12).setType(action.executor.equals("player") ? Material.PLAYER_HEAD : Material.COMMAND_BLOCK_MINECART);
		updateItem(13, null, new String[] {"§7Current command: §n" + action.command}, 0);
		super.open();
	}
	
	@Override
	public void handleClick(int index, boolean rightClick, boolean shiftClick) {
		CreateStructureCommandAction action = (CreateStructureCommandAction) instance.selectedAction;
		
		switch (index) {
		case 12:
			// "console" becomes "player", and any other value, including "player", becomes
			// "console".
			action.executor = action.executor.equals("console") ? "player" : "console";
			updateItem(index, null, new String[] {"§7Current value: §n" + action.executor}, 0);
			inventory.getItem(12).setType(action.executor.equals("player") ? Material.PLAYER_HEAD : Material.COMMAND_BLOCK_MINECART);
			break;
		case 13:
			waitingResponse = "command_text";
			p.sendMessage("§7[§cBuildableMobs§7] Type command to be executed (do not add '/' at the beggining): " );
			// The inventory is closed so the player can type; the reply arrives in handleChat.
			p.closeInventory();
			break;
		case 14:
			instance.setCurrentGUI(CreateStuctureGUIType.ACTIONS);
			instance.selectedAction = null;
			instance.open();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleChat(String string) {
		CreateStructureCommandAction action = (CreateStructureCommandAction) instance.selectedAction;
		
		switch(waitingResponse) {
			case "command_text":
				// Any text is accepted as the command; open() then resets waitingResponse and
				// shows the new command.
				action.command = string;
				this.open();
				break;
		}
		
		return true;
	}

}
