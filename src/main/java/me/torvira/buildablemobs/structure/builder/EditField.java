/*
 * Four constants naming a field to edit, with NONE meaning no field.
 */
package me.torvira.buildablemobs.structure.builder;

public enum EditField {
	NONE, STRUCTURE_NAME, ENTITY_TYPE, ENTITY_OFFSET;
}
