/*
 * Shows a chest menu that lists every structure activator and lets a player switch each one on or
 * off for the structure being built. A click on an activator adds it to or removes it from the
 * shared options' activator collection and recolours its item to match, while the top-right slot
 * returns to the main menu.
 */
package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.structure.StructureActivator;
import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class CreateStructureActivatorsGUI extends CreateStructureGUI {

    public CreateStructureActivatorsGUI(CreateStructureInstance changes) {
        super(changes, CreateStuctureGUIType.ACTIVATORS);
    }

    @Override
    public Inventory createInventory() {
        // One header row plus enough rows for all activators: for example, 10 activators give
        // ceil(10/9) = 2, so 9 + 18 = 27 slots.
        Inventory inv = Bukkit.createInventory(p, (int) (9 + (9 * Math.ceil(StructureActivator.values().length / 9f))), "§6Activators");

        for(int i = 0; i < 8; i++) inv.setItem(i, BuildableMobsGUIUtils.BLACK_GLASS);

        inv.setItem(8, BuildableMobsGUIUtils.createItem(Material.RED_STAINED_GLASS_PANE, "§cGo Back"));

        // The header slots 0 to 8 are already filled, so addItem puts activator i into slot 9 + i,
        // which the click handler depends on.
        for(StructureActivator activator : StructureActivator.values())
            inv.addItem(BuildableMobsGUIUtils.createItem(Material.REDSTONE_BLOCK, "§c"+activator.getDisplayName()));

        return inv;
    }

    @Override
    public void handleClick(int index, boolean right, boolean shift) {
        if(index == 8)
            instance.guiMap.get(CreateStuctureGUIType.MAIN).open();
        else if(index > 8){
            StructureActivator activator = StructureActivator.values()[index-9];
            // A red name on a redstone block marks an activator as off, and a green name on an
            // emerald block marks it as on.
            if(instance.options.activators.contains(activator)) {
                updateItem(index, "§c" + activator.getDisplayName(), null, -1);
                inventory.getItem(index).setType(Material.REDSTONE_BLOCK);
                instance.options.activators.remove(activator);
            }else {
                updateItem(index, "§a" + activator.getDisplayName(), null, 1);
                inventory.getItem(index).setType(Material.EMERALD_BLOCK);
                instance.options.activators.add(activator);
            }
        }
    }

    @Override
    public boolean handleChat(String string) {
        // The chat text is not read here.
        return true;
    }
}
