/*
 * Holds one player's structure-building session: a block selection, the options and action being
 * edited, and one GUI per CreateStuctureGUIType, of which only currentGUI is active. Inventory
 * clicks and chat input are forwarded to the active GUI. open() re-shows that GUI after taking the
 * selection item back from the player. save() hands the whole session to the manager, either
 * creating a new structure or, when updatingStructure is set, updating the actions of an existing
 * one.
 */
package me.torvira.buildablemobs.structure.builder;

import java.util.HashMap;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.BuildableMobsUtils;
import me.torvira.buildablemobs.structure.MobStructure;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureAction;
import me.torvira.buildablemobs.structure.builder.gui.CreateStructureActionsGUI;
import me.torvira.buildablemobs.structure.builder.gui.CreateStructureCommandGUI;
import me.torvira.buildablemobs.structure.builder.gui.CreateStructureDelayGUI;
import me.torvira.buildablemobs.structure.builder.gui.CreateStructureDeleteGUI;
import me.torvira.buildablemobs.structure.builder.gui.CreateStructureEffectsGUI;
import me.torvira.buildablemobs.structure.builder.gui.CreateStructureEntityGUI;
import me.torvira.buildablemobs.structure.builder.gui.CreateStructureGUI;
import me.torvira.buildablemobs.structure.builder.gui.CreateStructureMainGUI;
import me.torvira.buildablemobs.structure.builder.gui.CreateStuctureGUIType;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CreateStructureInstance {

    private Player p;
    private BlockSelection selection;
    public CreateStructureAction selectedAction = null;
    public CreateStructureOptions options = new CreateStructureOptions();
    /**
     * Each GUI is built with a reference to this instance, so all screens share the same options,
     * selection and selected action.
     */
    public HashMap<CreateStuctureGUIType, CreateStructureGUI> guiMap = new HashMap<>();
    /**
     * Starts on MAIN. open, click and handleChatInput all act on the GUI this names, and
     * setCurrentGUI changes it without reopening anything.
     */
    private CreateStuctureGUIType currentGUI = CreateStuctureGUIType.MAIN;
    /**
     * Null for a new structure; when set, save updates this structure's actions instead of
     * creating a new one.
     */
    public MobStructure updatingStructure;

    public CreateStructureInstance(Player p) {
        this.p = p;
        guiMap.put(CreateStuctureGUIType.MAIN, new CreateStructureMainGUI(this));
        guiMap.put(CreateStuctureGUIType.ACTIONS, new CreateStructureActionsGUI(this));
        guiMap.put(CreateStuctureGUIType.ACTIONS_ENTITY, new CreateStructureEntityGUI(this));
        guiMap.put(CreateStuctureGUIType.ACTIONS_COMMAND, new CreateStructureCommandGUI(this));
        guiMap.put(CreateStuctureGUIType.ACTIONS_EFFECT, new CreateStructureEffectsGUI(this));
        guiMap.put(CreateStuctureGUIType.ACTIONS_DELAY, new CreateStructureDelayGUI(this));
        guiMap.put(CreateStuctureGUIType.ACTIONS_DELETE, new CreateStructureDeleteGUI(this));
        // The selection is tied to the item the main GUI returns for index 15, so the main GUI has
        // to be in the map before this line.
        selection = new BlockSelection(guiMap.get(CreateStuctureGUIType.MAIN).getItem(15));
        selection.updateItem(null);
        // The GUI opens as soon as the instance is constructed.
        open();
    }

    public CreateStructureInstance(Player p, MobStructure updatingStructure) {
        this(p);
        // This is still null while this(p) builds and opens the main GUI, and is assigned only
        // afterwards.
        this.updatingStructure = updatingStructure;
    }

    public Player getPlayer() {
        return p;
    }

    public BlockSelection getSelection() {
        return selection;
    }

    public void open() {
        // Removes every stack matching the selection item from the player's inventory, then resets
        // the item before the active GUI is shown.
        p.getInventory().remove(selection.item);
        selection.updateItem(null);
        guiMap.get(currentGUI).open();
    }

    public void setCurrentGUI(CreateStuctureGUIType type) {
        currentGUI = type;
    }

    public void save() {
        // The structure name is stripped of spaces and lower-cased to form the ID, so "Iron Golem"
        // becomes "irongolem". Manager exceptions are reported to the player and printed rather
        // than rethrown.
        if (updatingStructure == null) {
            p.sendMessage("§7[§cBuildableMobs§7] §7Saving structure file...");
            try {
                p.sendMessage("§7[§cBuildableMobs§7] §aSuccesfully saved §n"
                        + BuildableMobs.getManager().create(options.structureName.replace(" ", "").toLowerCase(), this));
            } catch (Exception e) {
                p.sendMessage("§7[§cBuildableMobs§7] §cThere was an error trying to save the file. Please check console for more information.");
                e.printStackTrace();
            }
        } else {
            p.sendMessage("§7[§cBuildableMobs§7] §7Updating structure file...");
            try {
                p.sendMessage("§7[§cBuildableMobs§7] §aSuccesfully updated §n"
                        + BuildableMobs.getManager().updateActions(updatingStructure.getId(), this));
            } catch (Exception e) {
                p.sendMessage("§7[§cBuildableMobs§7] §cThere was an error trying to update the file. Please check console for more information.");
                e.printStackTrace();
            }
        }
    }

    public void spawnParticles() {
        Block block = selection.getCenter();
        // Nothing is highlighted until the selection has a center block.
        if (block == null) {
            return;
        }
        BuildableMobsUtils.highlightBlock(p, block);
    }

    public boolean click(Inventory inv, int index, boolean rightClick, boolean shiftClick) {
        // Returns whatever the active GUI's click handler returns.
        return guiMap.get(currentGUI).handleClick(inv, index, rightClick, shiftClick);
    }

    public boolean handleChatInput(String string) {
        // Chat text goes to the active GUI's chat handler, and that handler's result is returned.
        return guiMap.get(currentGUI).handleChatAsync(string);
    }
}
