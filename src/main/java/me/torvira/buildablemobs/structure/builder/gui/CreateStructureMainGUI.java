/*
 * Runs the main page of the structure-creation menu. Its slots toggle options on the shared
 * instance, ask for a name through chat, hand out the selection item, open the actions page, or
 * end the session. handleClick changes instance.options directly and relabels the clicked item, so
 * what the player sees follows the option flags. The name button sets waitingResponse and closes
 * the page, and handleChat then stores the next message as the name and reopens the page. Save
 * needs a valid selection, stores the instance, then clears the player's session; minimizing only
 * closes the page, so /bm create can restore it.
 */
package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CreateStructureMainGUI extends CreateStructureGUI {
    
    /**
     * This item is built anew on each createInventory call and placed in slot 15.
     */
    private ItemStack buildItem;

    public CreateStructureMainGUI(CreateStructureInstance instance) {
        super(instance, CreateStuctureGUIType.MAIN);
    }

    public Inventory createInventory() {
        // The page has 45 slots, which is five rows starting at slots 0, 9, 18, 27 and 36. Slots
        // 10 to 16 therefore sit in the second row and slots 28 to 34 in the fourth.
        Inventory inv = Bukkit.createInventory(p, 45, "§6Create new buildable mob");
        buildItem = BuildableMobsGUIUtils.createItem(Material.BLAZE_ROD, "§6Set structure");

        for (int i=0; i<inv.getSize(); i++) {
            inv.setItem(i, BuildableMobsGUIUtils.BLACK_GLASS);
        }

        inv.setItem(10, BuildableMobsGUIUtils.createItem(Material.PAPER, "§6Change name", new String[]{"§7Current Name: §ndefault"}));

        // Toggle labels start with the red §c prefix, and handleClick swaps between §a and §c as
        // the flag becomes true or false.
        inv.setItem(11, BuildableMobsGUIUtils.createItem(Material.MAGENTA_GLAZED_TERRACOTTA, "§cBidirectional", new String[]{"§7Selected structure can be", "§7built along both X & Z Axis"}));

        inv.setItem(12, BuildableMobsGUIUtils.createItem(Material.TNT, "§cDestroy on spawn", new String[]{"§7Remove the structure on entity spawn"}));

        inv.setItem(14, BuildableMobsGUIUtils.createItem(Material.CHAIN_COMMAND_BLOCK, "§6Actions", new String[]{"§7Click to edit actions being executed", "§7when the structure is built"}));

        inv.setItem(15, buildItem);
        
        inv.setItem(16, BuildableMobsGUIUtils.createItem(Material.ITEM_FRAME, "§cKeep BlockData", new String[]{"§7Enable to keep block roations, etc"}));

        inv.setItem(28, BuildableMobsGUIUtils.createItem(Material.GREEN_STAINED_GLASS_PANE, "§aSave & Close"));

        ItemStack minimizeGlass = BuildableMobsGUIUtils.createItem(Material.WHITE_STAINED_GLASS_PANE, "§cMinimize window", new String[]{"§7Type §n/bm create§7 to open again.", "§7§iYou will not lose progress"});

        inv.setItem(30, minimizeGlass);
        inv.setItem(31, minimizeGlass);
        inv.setItem(32, minimizeGlass);

        inv.setItem(34, BuildableMobsGUIUtils.createItem(Material.RED_STAINED_GLASS_PANE, "§cClear & Close", new String[]{"§4§nYou will lose progress"}));
        
        return inv;
    }

    public void open() {
        // This resets any pending input, so chat after the page reopens is not taken as a name.
        waitingResponse = "no";
        super.open();
    }

    public void handleClick(int index, boolean rightClick, boolean shiftClick) {
        switch (index) {
            case 10:
                waitingResponse = "structure_name";
                p.closeInventory();
                p.sendMessage("§7[§cBuildableMobs§7] Enter the name of the structure. Use §n/bm create§7 to cancel");
                break;
            case 11:
                // The flag is flipped first, so the label chosen below shows the new state: off
                // becomes on and gets §aBidirectional, on becomes off and gets §cBidirectional.
                instance.options.strucureBidirectional = !instance.options.strucureBidirectional;
                if (instance.options.strucureBidirectional) {
                    updateItem(index, "§aBidirectional", null, 1);
                } else {
                    updateItem(index, "§cBidirectional", null, -1);
                }
                break;
            case 12:
                instance.options.structureDestroyOnSpawn = !instance.options.structureDestroyOnSpawn;
                if (instance.options.structureDestroyOnSpawn) {
                    updateItem(index, "§aDestroy on spawn", null, 1);
                } else {
                    updateItem(index, "§cDestroy on spawn", null, -1);
                }
                break;
            case 14:
                // Opening the actions page makes it the instance's current GUI.
                instance.guiMap.get(CreateStuctureGUIType.ACTIONS).open();
                break;
            case 15:
                p.sendMessage("§7[§cBuildableMobs§7] Select structure using the item you were given. Use §n/bm create§7 to open menu again");
                // The selection's item goes into the player's own inventory. Closing the menu lets
                // them use it, and /bm create reopens the menu.
                p.getInventory().addItem(instance.getSelection().item);
                p.closeInventory();
                break;
            case 16:
                instance.options.structureKeepBlockData = !instance.options.structureKeepBlockData;
                if (instance.options.structureKeepBlockData) {
                    updateItem(index, "§aKeep BlockData", null, 1);
                } else {
                    updateItem(index, "§cKeep BlockData", null, -1);
                }
                break;
            case 28:
                // An invalid selection stops here with the menu still open, so neither the save
                // nor the clear runs.
                if (!instance.getSelection().isValid()) {
                    p.sendMessage("§7[§cBuildableMobs§7] §cInvalid Selection");
                    return;
                }
                instance.save();
                // falls through: after saving, clear the session and close
            case 34:
                // Clicking Clear & Close discards the session without saving, then falls into the
                // close below.
                BuildableMobs.getCreateStructureManager().clear(p);
            case 30:
            case 31:
            case 32:
                // The minimize slots only close the page, so the session and its options stay
                // available for /bm create.
                p.closeInventory();
        }
    }

    public boolean handleChat(String message) {
        switch (waitingResponse) {
            case "structure_name":
                // Any text is accepted as the name, spaces included. The label in slot 10 is
                // updated before open redraws the page.
                instance.options.structureName = message;
                updateItem(10, null, new String[]{"§7Current Name: §n" + message}, 0);
                open();
        }

        // True is returned whatever waitingResponse holds.
        return true;
    }
}
