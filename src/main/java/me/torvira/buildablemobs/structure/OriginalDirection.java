/*
 * Pair of flags for a found center: direction false selects the X/Z-swapped offsets, and rotation
 * false selects the getReverseRelativeXZ mapping.
 */
package me.torvira.buildablemobs.structure;

public class OriginalDirection {

	private boolean originalDirection = true;
	private boolean originalRotation = true;
	
	public OriginalDirection(boolean originalDirection, boolean originalRotation) {
		this.originalDirection = originalDirection;
		this.originalRotation = originalRotation;
	}
	
	public boolean isOriginalDirection() {
		return originalDirection;
	}

	public boolean isOriginalRotation() {
		return originalRotation;
	}
	
}
