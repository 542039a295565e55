// Stand-in (stubs/) for a block of a world: its data, and the inventory a container block keeps.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private BlockData data = new BlockData(Material.AIR, "");
	private Container container;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(int modX, int modY, int modZ) {
		return world.getBlockAt(x + modX, y + modY, z + modZ);
	}

	public Block getRelative(BlockFace face) {
		return getRelative(face.getModX(), face.getModY(), face.getModZ());
	}

	public Material getType() {
		return data.getMaterial();
	}

	public void setType(Material type) {
		setBlockData(new BlockData(type, ""));
	}

	public BlockData getBlockData() {
		return data;
	}

	/** A new container material brings a new, empty inventory. */
	public void setBlockData(BlockData data) {
		if (data.getMaterial() != getType()) {
			container = !data.getMaterial().isContainer() ? null : new Container() {
				private final Inventory inventory = new Inventory(this, 27, "Container");

				@Override
				public Inventory getInventory() {
					return inventory;
				}

				@Override
				public Block getBlock() {
					return Block.this;
				}
			};
		}
		this.data = data;
	}

	public BlockState getState() {
		// Bukkit returns a new snapshot state on each call. This stub returns the same live
		// Container each time, or a state that holds only the block.
		return container != null ? container : (BlockState) () -> this;
	}

	@Override
	public String toString() {
		return "Block{" + world.getName() + "," + x + "," + y + "," + z + "," + getType() + "}";
	}
}
