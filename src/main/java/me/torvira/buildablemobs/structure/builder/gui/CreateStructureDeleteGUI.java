/*
 * Asks the player to confirm deleting instance.selectedAction. The red pane in slot 8 removes the
 * action from the structure's options, and the eight green panes in slots 0 to 7 keep it. Any
 * click returns to the actions list, whether or not it deleted anything.
 */
package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CreateStructureDeleteGUI extends CreateStructureGUI {

	public CreateStructureDeleteGUI(CreateStructureInstance inst) {
		super(inst, CreateStuctureGUIType.ACTIONS_DELETE);
	}

	@Override
	public Inventory createInventory() {
		Inventory inv = Bukkit.createInventory(p, 9, "§4§lDelete action?");
		
		ItemStack dontDelete = BuildableMobsGUIUtils.createItem(Material.GREEN_STAINED_GLASS_PANE, "§aDon't Delete");
		
		for (int i=0;i<8;i++) {
			inv.setItem(i, dontDelete);
		}
		
		inv.setItem(8, BuildableMobsGUIUtils.createItem(Material.RED_STAINED_GLASS_PANE, "§6DELETE!!!"));
		return inv;
	}
	
	@Override
	public void open() {
		super.open();
	}

	@Override
	public void handleClick(int index, boolean rightClick, boolean shiftClick) {
		switch (index) {
		case 8:
			instance.options.remove(instance.selectedAction);
			break;
		}

		// This runs for every slot, so clicking a green pane simply cancels the deletion.
		instance.guiMap.get(CreateStuctureGUIType.ACTIONS).open();
	}

	@Override
	public boolean handleChat(String string) {
		return true;
	}

}
