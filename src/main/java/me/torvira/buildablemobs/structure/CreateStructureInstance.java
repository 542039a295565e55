/*
 * Drives a two-screen chest menu where one player sets up a new structure: a 45-slot main menu and
 * a 27-slot entity-details menu, each filled from an item array passed in. Clicks are routed by
 * matching the clicked inventory against each menu. Some slots toggle a flag and restyle their
 * item. Others close the menu, set an isSetting flag and prompt for chat input. The
 * block-selection tool from slot 15 is handed to the player and taken back whenever the main menu
 * reopens, and save passes this whole object to the manager.
 */
package me.torvira.buildablemobs.structure;

import java.util.ArrayList;
import java.util.Arrays;

import me.torvira.buildablemobs.BuildableMobs;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateStructureInstance {
	private Player p;
	private Inventory inv;
	public String name = "default";
	public boolean isSettingName = false;
	public boolean bidirectonal = false;
	public boolean destroy = false;
	
	private BlockSelection selection;
	
	/**
	 * 0 means spawn an entity and 1 means run commands; left clicks on slot 14 cycle between only
	 * these two values.
	 */
	public int entitySpawnMode = 0;
	
	private Inventory entityInv;
	
	public boolean isSettingType = false;
	public EntityType entityType = EntityType.ZOMBIE;
	
	public boolean isSettingOffset = false;
	/**
	 * Whole-block x, y, z offset for the spawned entity, all zero until set.
	 */
	public int[] entityOffset = new int[3];
	
	public CreateStructureInstance(Player p, ItemStack[] s1, ItemStack[] s2) {
		this.p = p;
		
		this.inv = Bukkit.createInventory(p, 45, "§7Creating Structure");
		inv.setContents(s1);
		
		// The selection must exist before open() runs, because open reads selection.item.
		selection = new BlockSelection(inv.getItem(15));
		selection.updateItem(null);
		
		entityInv = Bukkit.createInventory(p, 27, "§7Entity details");
		entityInv.setContents(s2);
		
		open();
	}
	
	public BlockSelection getSelection() {
		return selection;
	}
	
	public void setName(String newName) {
		isSettingName = false;
		this.name = newName;
		ItemStack namea = inv.getItem(10);
		ItemMeta namem = namea.getItemMeta();
		namem.setLore(new ArrayList<String>(Arrays.asList("§7Current Name: §n"+newName)));
		namea.setItemMeta(namem);
		open();
	}
	
	public boolean click(Inventory inv, int slot, boolean isRightClick) {
		//entity inv
		if(entityInv.equals(inv)) {
			switch(slot) {
			case 14:
				open();
				break;
			case 12:
				isSettingType = true;
				p.sendMessage("§7[§cBuildableMobs]§7 Type entity type: ");
				p.closeInventory();
				break;
			case 13:
				isSettingOffset = true;
				p.sendMessage("§7[§cBuildableMobs]§7 Type offset (Example: 0 0 0): ");
				p.closeInventory();
				break;
			default: break;
			}
		}
		
		
		
		
		if(this.inv.equals(inv)) {
			switch(slot) {
			case 10:
				isSettingName = true;
				p.closeInventory();
				p.sendMessage("§7Enter the name of the structure: ");
				return true; //dont take the item away
			case 11:
				ItemStack bidia = inv.getItem(slot);
				ItemMeta bidim = bidia.getItemMeta();
				this.bidirectonal = !this.bidirectonal;
				if(this.bidirectonal) {
					// Green text plus a glow enchantment marks the option as on, and red text
					// without it marks it as off; slot 12 below uses the same scheme.
					bidim.setDisplayName("§aBidirectional");
					bidia.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
				}else {
					bidim.setDisplayName("§cBidirectional");
					bidia.removeEnchantment(Enchantment.DURABILITY);
				}
				bidia.setItemMeta(bidim);
				return true;
			case 15:
				p.sendMessage("§7[§cBuildableMobs]§7 Select structure. Use §n/bm create§7 to open menu again");
				p.getInventory().addItem(selection.item);
				return true;
			case 32: case 33: case 34: p.closeInventory(); break;
			case 28: case 29: case 30: save(); p.closeInventory(); break;
			case 12:
				ItemStack destroyA = inv.getItem(slot);
				ItemMeta destroyM = destroyA.getItemMeta();
				this.destroy = !this.destroy;
				if(this.destroy) {
					destroyM.setDisplayName("§aDestroy on spawn");
					destroyA.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
				}else {
					destroyM.setDisplayName("§cDestroy on spawn");
					destroyA.removeEnchantment(Enchantment.DURABILITY);
				}
				destroyA.setItemMeta(destroyM);
				return true;
			case 14:
				if(isRightClick) {
					openEntityDetails();
					return true;
				}else {
					// The mode steps from 0 to 1, then to 2, which wraps back to 0.
					entitySpawnMode++;
					if(entitySpawnMode == 2) {
						entitySpawnMode = 0;
					}
					ItemStack modea = inv.getItem(slot);
					ItemMeta modem = modea.getItemMeta();
					// The lore lists both modes and puts a green arrow before the active one.
					modem.setLore(new ArrayList<String>(Arrays.asList("§"+(entitySpawnMode == 0 ? "a->":"7")+" Entity", "§"+(entitySpawnMode == 1 ? "a->":"7")+" Command", "", "§7Click to change mode", "§7Right click to edit details")));
					modea.setItemMeta(modem);
					return true;
				}
			}
		}
		
		
		
		
		// Every path returns true, including clicks outside both menus.
		return true;
	}
	
	public void save() {
		// The key drops spaces and lowercases, so "My Tower" becomes "mytower".
		BuildableMobs.getManager().create(name.replace(" ", "").toLowerCase(), this);
	}
	
	public void open() {
		// Takes back the selection tool handed out by slot 15 before showing the main menu again.
		p.getInventory().remove(selection.item);
		selection.updateItem(null);
		p.openInventory(inv);
	}
	
	public void openEntityDetails() {
		// Mode 0 refreshes the lore of slots 12 and 13 with the current type and offset before
		// opening the menu; mode 1 only sends a message.
		switch(entitySpawnMode) {
		case 0:
			ItemStack entityInitem = entityInv.getItem(12);
			ItemMeta entityIniMeta = entityInitem.getItemMeta();
			entityIniMeta.setLore(new ArrayList<String>(Arrays.asList("§7Current entity: §n"+entityType.name())));
			entityInitem.setItemMeta(entityIniMeta);
			
			ItemStack entityAnotItem = entityInv.getItem(13);
			ItemMeta entityAnotMeta = entityAnotItem.getItemMeta();
			entityAnotMeta.setLore(new ArrayList<String>(Arrays.asList("§7Current offset: §n"+entityOffset[0]+","+entityOffset[1]+","+entityOffset[2])));
			entityAnotItem.setItemMeta(entityAnotMeta);
			
			p.openInventory(entityInv);
			break;
		case 1:
			p.sendMessage("§7[§cBuildableMobs§7]"+" You must edit commands manually in the structure file once its complete.");
			break;
		}
	}
}
