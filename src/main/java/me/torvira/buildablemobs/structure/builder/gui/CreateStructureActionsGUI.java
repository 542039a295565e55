/*
 * Shows a structure's ordered actions as a paged 54-slot chest menu. The top row adds actions by
 * type, slots 18 to 44 list up to 27 existing actions per page, and the bottom row pages, finishes
 * or cancels. Actions live in instance.options.actions, a map keyed by position. A click either
 * appends an action, opens that action's editor, starts a move or swap, or opens the delete
 * confirmation, and each change calls open() again to redraw. selectedMove carries a pending move
 * from one click to the next, and editor screens are looked up in instance.guiMap by screen type.
 */
package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureAction;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureActionType;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureCommandAction;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureDelayAction;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureEffectAction;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureSpawnEntityAction;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CreateStructureActionsGUI extends CreateStructureGUI {
	
	/**
	 * Zero-based page being shown; the title adds one, so page 0 reads as page 1.
	 */
	int page = 0;
	/**
	 * Last valid page index, recomputed on each open() from the action count.
	 */
	int maxPage = 0;
	/**
	 * Map key of the action picked with right-click for moving, or -1 when no move is pending.
	 */
	int selectedMove = -1;
	
	public CreateStructureActionsGUI(CreateStructureInstance inst) {
		super(inst, CreateStuctureGUIType.ACTIONS);
	}

	@Override
	public Inventory createInventory() {
		// Builds the static layout once; open() later copies these contents, fills the action
		// slots and updates the paging and cancel controls.
		Inventory inv = Bukkit.createInventory(p, 54, "§6Structure actions");
			
		inv.setItem(0, BuildableMobsGUIUtils.BLACK_GLASS);
		inv.setItem(8, BuildableMobsGUIUtils.BLACK_GLASS);
		
		for (int i = 0; i<9; i++) {
			inv.setItem(9+i,BuildableMobsGUIUtils.BLACK_GLASS);
			inv.setItem(45+i,BuildableMobsGUIUtils.BLACK_GLASS);
		}
		
		// Slots 1 to 4 are the add buttons, matched to action types by the case numbers in
		// handleClick.
		inv.setItem(1, CreateStructureActionType.SPAWN_ENTITY.getItemStack());
		BuildableMobsGUIUtils.updateItem(inv, 1, null, new String[] {}, 0);
		inv.setItem(2, CreateStructureActionType.COMMAND.getItemStack());
		BuildableMobsGUIUtils.updateItem(inv, 2, null, new String[] {}, 0);
		inv.setItem(3, CreateStructureActionType.EFFECT.getItemStack());
		BuildableMobsGUIUtils.updateItem(inv, 3, null, new String[] {}, 0);
		inv.setItem(4, CreateStructureActionType.DELAY.getItemStack());
		BuildableMobsGUIUtils.updateItem(inv, 4, null, new String[] {}, 0);
		
		// Slots 5 to 7 have no case in handleClick, so clicking them does nothing.
		ItemStack invalidAction = BuildableMobsGUIUtils.createItem(Material.BARRIER, "§cAction not available");
		inv.setItem(5, invalidAction);
		inv.setItem(6, invalidAction);
		inv.setItem(7, invalidAction);

		inv.setItem(48, BuildableMobsGUIUtils.createItem(Material.BIRCH_BOAT, "§7Previous page"));
		inv.setItem(49, BuildableMobsGUIUtils.createItem(Material.GREEN_STAINED_GLASS_PANE, "§aDone"));
		inv.setItem(50, BuildableMobsGUIUtils.createItem(Material.BIRCH_BOAT, "§7Next page"));
		
		inv.setItem(53, BuildableMobsGUIUtils.createItem(Material.REDSTONE_TORCH, "§7Info", 
				new String[] {"§7Click to edit the action","","§7Right-click to move the order of action", "§7When moving click on another action to:",
						"§7- Click to move (shift actions to fill gap)","§7- Right-click to swap (actions swap places)","",
						"§7Shift+Click to delete action"}));

		return inv;
	}
	
	@Override
	public void open() {
		// Example: 30 actions give floor(30 / 27) = 1, so pages 0 and 1 exist and the title shows
		// 1/2.
		maxPage = (int) Math.floor(instance.options.actions.size() / 27f);
		
		// An inventory's title is fixed when it is created, so it is rebuilt with the page number
		// in the title and the old contents copied over.
		ItemStack[] contents = inventory.getContents();
		inventory = Bukkit.createInventory(p, inventory.getSize(), "§6Structure actions. Page " + (page+1) + "/" + (maxPage+1) );
		inventory.setContents(contents);
		
		for (int i=0;i<27;i++) {
			// Map key for this slot; on page 1, slot 18 shows the action at key 27.
			int itemIndex = (27 * page) + i;
			if (!instance.options.actions.containsKey(itemIndex)) {
				// Slots past the last action are cleared so that a shorter page keeps no items
				// from the previous page.
				inventory.clear(18+i);
			} else {
				inventory.setItem(18 + i, instance.options.actions.get(itemIndex).getItemStack());
				// The last argument is 1 for the action chosen for moving and -1 for every other
				// action.
				if (selectedMove == itemIndex) {
					updateItem(18 + i, null, null, 1);					
				} else {
					updateItem(18 + i, null, null, -1);					
				}
			}
		}
		
		// A plain minecart shows there is no page in that direction, and a chest minecart shows
		// there is one.
		inventory.getItem(48).setType(page == 0 ? Material.MINECART : Material.CHEST_MINECART);
		inventory.getItem(50).setType(page == maxPage ? Material.MINECART : Material.CHEST_MINECART);
		
		// A non-null updatingStructure means an existing structure is being edited, so slot 45
		// becomes the cancel button handled in handleClick.
		if (instance.updatingStructure != null) {
			updateItem(45, "§cCancel", null, 0);
			inventory.getItem(45).setType(Material.RED_STAINED_GLASS_PANE);
		}
		
		super.open();
	}

	@Override
	public void handleClick(int index, boolean rightClick, boolean shiftClick) {
		// Slots 18 to 44 are the current page's 27 action slots; clicks on empty ones are ignored.
		if (index >= 18 && index <= 44) {
			int itemIndex = (index-18) + (27 * page);
			if (!instance.options.actions.containsKey(itemIndex)) return;

			// With a move pending, this click picks the target: left-click moves the selected
			// action there and right-click swaps the two. Shift is not checked on this path.
			if (selectedMove != -1) {
				if (!rightClick) {
					instance.options.moveAction(selectedMove, itemIndex);
				} else {
					instance.options.swapAction(selectedMove, itemIndex);					
				}

				selectedMove = -1;
				this.open();
								
			} else {
				
				CreateStructureAction action = instance.options.actions.get(itemIndex);
				
				// Shift-click opens the delete confirmation, which reads the action from
				// instance.selectedAction.
				if (shiftClick) {	
					instance.selectedAction = action;
					instance.guiMap.get(CreateStuctureGUIType.ACTIONS_DELETE).open();			
				} else {
					if (!rightClick) {
						instance.selectedAction = action;
						// Each action type names its own editor screen, which is looked up in
						// guiMap.
						instance.guiMap.get(action.getType().getGUI()).open();												
					} else {
						// Right-click only marks the action and highlights its slot in place,
						// without a redraw; the next click on an action completes the move.
						selectedMove = itemIndex;
						updateItem(index, null, null, 1);
					}
				}
			}
			
			
			return;
		}
		
		switch (index) {
		case 1:
			// Each new action goes in at key size(), which appends it at the end only while the
			// keys run from 0 without gaps.
			instance.options.actions.put(instance.options.actions.size(), new CreateStructureSpawnEntityAction());
			this.open();
			break;
		case 2:
			instance.options.actions.put(instance.options.actions.size(), new CreateStructureCommandAction());
			this.open();
			break;
		case 3:
			instance.options.actions.put(instance.options.actions.size(), new CreateStructureEffectAction());
			this.open();
			break;
		case 4:
			instance.options.actions.put(instance.options.actions.size(), new CreateStructureDelayAction());

			this.open();
			break;
		// Cancel works only while an existing structure is being edited; it ends the session
		// without saving.
		case 45:
			if (instance.updatingStructure == null) break;
			p.closeInventory();
			BuildableMobs.getCreateStructureManager().clear(p);
			break;
		case 48:
			// Page changes are clamped to 0 here and to maxPage for the next page, so clicking
			// past either end just redraws.
			page = Math.max(0, page-1);
			this.open();
			break;
		case 49:
			// When a new structure is being created, Done returns to the main screen; when one is
			// being edited, Done saves it and ends the session.
			if (instance.updatingStructure == null) {
				instance.guiMap.get(CreateStuctureGUIType.MAIN).open();
			} else {
				instance.save();
				p.closeInventory();
				BuildableMobs.getCreateStructureManager().clear(p);
			}
			break;
		case 50:
			page = Math.min(maxPage, page+1);
			this.open();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleChat(String string) {
		return true;
	}

}
