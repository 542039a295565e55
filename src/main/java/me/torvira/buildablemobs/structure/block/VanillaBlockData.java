/*
 * Handles ordinary blocks as block-data strings such as
 * "minecraft:chest[facing=north,inventory=x]". The constructor splits such a string into a
 * material and a tag map, toString builds the same form from a placed block, and matches compares
 * a world block against both. Container contents go through ChestContent: toString saves them
 * under a numbered name, and matches compares against the saved inventory.
 */
package me.torvira.buildablemobs.structure.block;

import java.util.HashMap;
import java.util.Map;

import me.torvira.buildablemobs.structure.chestcontent.ChestContent;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.block.data.BlockData;

public class VanillaBlockData extends BuildableMobsBlockData {
	
	private Material material;
	private HashMap<String, String> tags = new HashMap<String, String>();
	
	public VanillaBlockData(String stringData) {
		if(!stringData.contains("[")) {
			material = Material.valueOf(stringData.replaceFirst("minecraft:", "").toUpperCase());
		} else {
			material = Material.valueOf(stringData.substring(0, stringData.indexOf('[')).replaceFirst("minecraft:", "").toUpperCase());
			// Skips the opening bracket and the last character, taken to be the closing bracket,
			// then reads comma-separated key=value pairs.
			for(String s : stringData.substring(stringData.indexOf('[') + 1, stringData.length()-1).split(",")) {
				String[] spl = s.split("=");
				if(spl[0].equalsIgnoreCase("inventory")) {
					// The inventory tag keeps the ID that ChestContent returns for the named
					// inventory, not the raw name.
					ChestContent inv = ChestContent.getOrCreateInventoryInstance(spl[1]);
					tags.put(spl[0], inv.getId());
				} else {
					tags.put(spl[0], spl[1]);
				}
				
			}
		}
	}
	
	public static String toString(Block block, Map<String, Object> inventoryMap, boolean keepBlockData) {
		BlockData blockData = block.getBlockData();
		String s = "";
		if (block.getState() instanceof Container) {
			Container container = (Container) block.getState();
			// inventoryMap must hold an integer "counter" and a base "name". With name "golem" and
			// counter 2, this container is saved as "golem_2" and the counter becomes 3, so each
			// container gets its own name.
			int invCounter = (int) inventoryMap.get("counter");
			String invName = inventoryMap.get("name") + "_" + invCounter;
			inventoryMap.put("counter", invCounter + 1);
			ChestContent.saveInventory(invName, container.getInventory().getContents());
			String tempString = blockData.getAsString();
			String inventoryString = "inventory=" + invName + "]";
			if (keepBlockData) {
				// For empty brackets such as "chest[]", the inventory tag replaces the closing
				// bracket directly; otherwise a comma is put before it.
				if (tempString.indexOf('[') + 1 == tempString.indexOf(']')) {
					s = tempString.substring(0, tempString.length() - 1) + inventoryString;
				} else {
					s = tempString.substring(0, tempString.length() - 1) + "," + inventoryString;
				}
			} else {
				// Without block data, only the lower-case material and the inventory tag are kept,
				// for example "chest[inventory=golem_2]".
				s = block.getType().name().toLowerCase() + "[" + inventoryString;
			}
		} else {
			s = keepBlockData ? blockData.getAsString() : block.getType().name().toLowerCase();
		}
		return s;
	}

	@Override
	public boolean matches(Block block, boolean originalAxis) {
		String stringData = block.getBlockData().getAsString();
		// The material must match exactly, and an entry with no tags then accepts any state of
		// that material.
		if(material != block.getType()) {
			return false;
		}
		if(tags.isEmpty()) {
			return true;
		}
		// The inventory comparison runs only when the world block is a container.
		if(block.getState() instanceof Container) {
			if(tags.containsKey("inventory")) {
				if (!ChestContent.compare(tags.get("inventory"), ((Container)block.getState()).getInventory().getContents())) {
					return false;
				}
			}
		}
		// Walks the world block's own properties: properties with no tag are ignored, and tags the
		// block lacks are never checked.
		for(String s : stringData.substring(stringData.indexOf('[') + 1, stringData.length()-1).split(",")) {
			String[] spl = s.split("=");
			if(tags.containsKey(spl[0])) {
				String tag = tags.get(spl[0]);
				if(!tag.equals(spl[1])) {
					// With tag "north+south|east+west" and originalAxis false, only east and west
					// are accepted.
					boolean ok = false;
					// "|" separates the values for the original and the rotated axis, "+" lists accepted alternatives
					String faces = tag.contains("|") ? tag.split("\\|")[originalAxis ? 0 : 1] : tag;
					for(String str : faces.split("\\+")) {
						if(str.equals(spl[1])) {
							ok = true;
						}
					}
					if(!ok) {
						return false;
					}
				} 
			} 
		}
		return true;
	}
	
}
