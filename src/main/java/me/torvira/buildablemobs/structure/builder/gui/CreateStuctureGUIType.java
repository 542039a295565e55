/*
 * Names the pages of the structure-creation menus; pages are looked up by it in the instance's
 * guiMap.
 */
package me.torvira.buildablemobs.structure.builder.gui;

public enum CreateStuctureGUIType {
    MAIN,
    ACTIONS,
    ACTIONS_ENTITY,
    ACTIONS_COMMAND,
    ACTIONS_EFFECT,
    ACTIONS_DELAY,
    ACTIONS_DELETE,
    ACTIVATORS,
}
