/*
 * Drives the inventory page where a player edits a spawn-entity action. createInventory lays out
 * the fixed slots, and open refreshes the entity and offset labels from the instance's
 * selectedAction. Clicks on slots 12 or 13 close the page and set waitingResponse, so the next
 * chat message is parsed by handleChat; a valid reply updates the action and reopens the page,
 * while save hands control back to the actions page. The instance's selectedAction must be a
 * CreateStructureSpawnEntityAction whenever open or handleChat runs, since both cast it.
 */
package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.BuildableMobsUtils;
import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureSpawnEntityAction;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class CreateStructureEntityGUI extends CreateStructureGUI {

    public CreateStructureEntityGUI(CreateStructureInstance inst) {
        super(inst, CreateStuctureGUIType.ACTIONS_ENTITY);
    }

    @Override
    public Inventory createInventory() {
        // The page has 27 slots, which is three rows. Every slot is first filled with black glass,
        // and handleClick only reacts to slots 12, 13 and 14.
        Inventory inv = Bukkit.createInventory(p, 27, "§6Add task | Spawn entity");

        for (int i=0; i<27; i++) {
            inv.setItem(i, BuildableMobsGUIUtils.BLACK_GLASS);
        }

        inv.setItem(12, BuildableMobsGUIUtils.createItem(Material.CHICKEN_SPAWN_EGG, "§6Entity type", 
            new String[]{"§7Current entity: §nZOMBIE"}));

        inv.setItem(13, BuildableMobsGUIUtils.createItem(Material.COMPASS, "§6Spawn offset", 
            new String[]{"§7Current offset: §n0,0,0"}));

        inv.setItem(14, BuildableMobsGUIUtils.createItem(Material.GREEN_STAINED_GLASS_PANE, "§6Save"));

        return inv;
    }

    @Override
    public void open() {
        // Resetting to "no" makes handleChat ignore chat until a button asks for input again.
        waitingResponse = "no";
        CreateStructureSpawnEntityAction action = (CreateStructureSpawnEntityAction) instance.selectedAction;
        updateItem(12, null, new String[]{"§7Current entity: §n" + action.entity.name()}, 0);
        Vector entityOffset = action.offset;
        // The offset is shown with spaces between the parts, for example "0.0 0.5 0.0", which is
        // the same form handleChat parses.
        updateItem(13, null, new String[]{"§7Current offset: §n" + entityOffset.getX() + " " + 
            entityOffset.getY() + " " + entityOffset.getZ()}, 0);

        super.open();
    }

    @Override
    public void handleClick(int index, boolean rightClick, boolean shiftClick) {
        switch (index) {
            case 12:
                waitingResponse = "entity_type";
                p.sendMessage("§7[§cBuildableMobs§7] Type entity type. Use §n/bm create§7 to cancel ");
                // Closing the page lets the player type, and handleChat reopens it once the input
                // is valid.
                p.closeInventory();
                break;
            case 13:
                waitingResponse = "entity_offset";
                p.sendMessage("§7[§cBuildableMobs§7] Type offset (Example: 0 0 0). Use §n/bm create§7 to cancel ");
                p.closeInventory();
                break;
            case 14:
                instance.setCurrentGUI(CreateStuctureGUIType.ACTIONS);
                // selectedAction is cleared before the actions page opens, so no action stays
                // selected there.
                instance.selectedAction = null;
                instance.open();
                break;
        }
    }

    @Override
    public boolean handleChat(String message) {
        CreateStructureSpawnEntityAction action = (CreateStructureSpawnEntityAction) instance.selectedAction;
        switch (waitingResponse) {
            case "entity_offset":
                try {
                    action.offset = BuildableMobsUtils.parseVector(message, " ");
                    open();
                } catch (Exception e) {
                    p.sendMessage("§7[§cBuildableMobs§7] Wrong input. Example input: §n0 0.5 0");
                    return false;
                }
                break;
            case "entity_type":
                try {
                    // valueOf matches the constant name exactly, so "ZOMBIE" works while "zombie"
                    // throws and takes the error path.
                    action.entity = EntityType.valueOf(message);
                    open();
                } catch (Exception e) {
                    p.sendMessage("§7[§cBuildableMobs§7] Wrong entity type. Consult https://hub.spigotmc.org/javadocs/bukkit/org/bukkit/entity/EntityType.html");
                    return false;
                }
                break;
        }
        // This is also reached when waitingResponse is "no" or any other value, and in that case
        // the message changes nothing.
        return true;
    }
}
