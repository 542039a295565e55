/*
 * Enumerates the block, redstone, liquid and inventory triggers for structures, each with a fixed
 * readable label.
 */
package me.torvira.buildablemobs.structure;

public enum StructureActivator {

    PLAYER_BLOCK_PLACE("Player Block Placed"),
    BLOCK_PHYSICS("Block Physics"),
    PISTON("Piston updates"),
    REDSTONE("Redstone updates"),
    LIQUID_FLOW("Liquid Flow"),
    BLOCK_INTERACT("Block Interact"),
    INVENTORY_CONFIRM("Inventory close");


    private String displayName;

    private StructureActivator(String name) {
        this.displayName = name;
    }

    /**
     * Gives the constructor's label, e.g. "Piston updates" for PISTON, unlike name(), which
     * returns "PISTON".
     */
    public String getDisplayName() {
        return displayName;
    }
}
