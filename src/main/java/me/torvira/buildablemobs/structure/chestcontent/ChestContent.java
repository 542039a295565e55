/*
 * Loads chest inventories saved as YAML files under the plugin's Inventories folder and caches
 * them by name in the static inventories map. getOrCreateInventoryInstance reads a file the first
 * time a name is asked for. saveInventory writes each item under its slot index and reloads any
 * copy already cached. compare checks a given item array against a cached one, slot by slot.
 */
package me.torvira.buildablemobs.structure.chestcontent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class ChestContent {

    /**
     * The path is relative, so it resolves against the server's working directory.
     */
    private static String INVENTORIES_PATH = "./plugins/BuildableMobs/Inventories/"; 
    
    private String id;
    private ItemStack[] content;
    public static HashMap<String, ChestContent> inventories = new HashMap<>();

    private ChestContent(String name) {
        id = name;
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(INVENTORIES_PATH + name + ".yml"));
        // A missing file loads as an empty configuration, which gives an inventorySize of 0 and an
        // empty array.
        content = new ItemStack[config.getInt("inventorySize")];
        for (String key: config.getKeys(false)) {
            if (key.equals("inventorySize")) continue;
            // Every top-level key other than inventorySize must be a slot number below
            // inventorySize; for example, key "3" fills content[3], and any other key throws.
            int index = Integer.parseInt(key); 
            content[index] = config.getItemStack(index + "");
        }
        // Registering in the constructor is what caches the instance, and building a second one
        // with the same name replaces the entry.
        inventories.put(name, this);
    }

    public static ChestContent getOrCreateInventoryInstance(String name) {
        ChestContent inventory;
        if (inventories.containsKey(name)) inventory = inventories.get(name);
        else inventory = new ChestContent(name);
        return inventory;
    }

    public String getId() {
        return id;
    }

    public ItemStack[] getContents() {
        return content;
    }

    public static void saveInventory(String name, ItemStack[] content) {
        File file = new File(INVENTORIES_PATH + name + ".yml");
        YamlConfiguration config = new YamlConfiguration();
        // Empty slots are not written, so a 27-slot chest with items only in slots 0 and 5 stores
        // inventorySize 27 and the keys 0 and 5.
        config.set("inventorySize", content.length);
        for (int i=0;i<content.length;i++) {
            if (content[i] != null) {
                config.set(i + "", content[i]);
            }
        }
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A cached copy is read again, so comparisons use what was just saved.
        if (inventories.containsKey(name)) new ChestContent(name);
    }

    public static boolean compare(String tag, ItemStack[] contents) {
        // The tag must already be cached, for example through getOrCreateInventoryInstance.
        ItemStack[] other = inventories.get(tag).getContents();
        if (other.length != contents.length) return false;
        for (int i=0; i<contents.length;i++) {
            // Slots that are empty on both sides match. If the stored slot is null while the given
            // one is not, calling isSimilar on it throws a NullPointerException, which is caught
            // and treated as a mismatch.
            if (other[i] != null || contents[i] != null) {
                try {
                    if (other[i].isSimilar(contents[i])) continue;
                } catch (NullPointerException e) {
                    return false;
                }
                return false;
            }
        }
        return true;
    }

}
