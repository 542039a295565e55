/*
 * Edits an effect action, which holds an optional particle and an optional sound, each with its
 * own offset vector. Clicking slot 12, 13, 21 or 22 sets waitingResponse to the matching key and
 * closes the inventory. handleChat then parses the typed reply into that field of
 * instance.selectedAction and calls open(), which resets the key and redraws the four lore lines.
 * Slot 14 returns to the actions list. Every method casts instance.selectedAction to
 * CreateStructureEffectAction, so it must be one while this screen is in use.
 */
package me.torvira.buildablemobs.structure.builder.gui;

import me.torvira.buildablemobs.BuildableMobsUtils;
import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureEffectAction;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class CreateStructureEffectsGUI extends CreateStructureGUI {

	public CreateStructureEffectsGUI(CreateStructureInstance inst) {
		super(inst, CreateStuctureGUIType.ACTIONS_EFFECT);
	}

	@Override
	public Inventory createInventory() {
		Inventory inv = Bukkit.createInventory(p, 36, "§6Add task | Play effect");
		
		for (int i=0;i<36;i++) {
			inv.setItem(i, BuildableMobsGUIUtils.BLACK_GLASS);			
		}
		
		// These lore texts are only initial values; open() rewrites them from the action's fields.
		inv.setItem(12, BuildableMobsGUIUtils.createItem(Material.END_CRYSTAL, "§6Particle type", new String[] {"§7Current particle: §nEXPLOSION"}));
		inv.setItem(21, BuildableMobsGUIUtils.createItem(Material.COMPASS, "§6Particle offset", new String[] {"§7Current offset: §n0,0,0"}));
		inv.setItem(13, BuildableMobsGUIUtils.createItem(Material.BELL, "§6Sound type", new String[] {"§7Current sound: §nNONE"}));
		inv.setItem(22, BuildableMobsGUIUtils.createItem(Material.COMPASS, "§6Sound offset", new String[] {"§7Current particle: §n0,0,0"}));
		inv.setItem(14, BuildableMobsGUIUtils.createItem(Material.GREEN_STAINED_GLASS_PANE, "§6Save"));
		return inv;
	}

	@Override
	public void open() {
		waitingResponse = "no";
		CreateStructureEffectAction action = (CreateStructureEffectAction) instance.selectedAction;
		// A null particle or sound means none is played, and it is shown as NONE.
		updateItem(12, null, new String[] {"§7Current particle: §n" + (action.particle == null ? "NONE" : action.particle.name())}, 0);
		Vector particleOffset = action.particleOffset;
		// Both offsets must be non-null, since their coordinates are read directly. A vector of 0,
		// 0.5, 0 is shown as "0.0 0.5 0.0".
		updateItem(21, null, new String[] {"§7Current offset: §n" + particleOffset.getX() + " " + particleOffset.getY() + " " + particleOffset.getZ()}, 0);
		updateItem(13, null, new String[] {"§7Current sound: §n" + (action.sound == null ? "NONE" : action.sound.name())}, 0);
		Vector soundOffset = action.soundOffset;
		updateItem(22, null, new String[] {"§7Current offset: §n" + soundOffset.getX() + " " + soundOffset.getY() + " " + soundOffset.getZ()}, 0);

		super.open();
	}
	
	@Override
	public void handleClick(int index, boolean rightClick, boolean shiftClick) {
		switch (index) {
		case 12:
			// Each prompt click stores which field the next chat reply fills, then closes the
			// inventory so the player can type.
			waitingResponse = "effect_particle";
			p.sendMessage("§7[§cBuildableMobs§7] Type Particle type (use \"none\" to not spawn particles). Use §n/bm create§7 to cancel " );
			p.closeInventory();
			break;
		case 13:
			waitingResponse = "effect_sound";
			p.sendMessage("§7[§cBuildableMobs§7] Type Sound type (use \"none\" to not play sound). Use §n/bm create§7 to cancel " );
			p.closeInventory();
			break;
		case 14:
			instance.setCurrentGUI(CreateStuctureGUIType.ACTIONS);
			instance.selectedAction = null;
			instance.open();
			break;
		case 21:
			waitingResponse = "particle_offset";
			p.sendMessage("§7[§cBuildableMobs§7] Set particle offset (Example: 0 0 0). Use §n/bm create§7 to cancel " );
			p.closeInventory();
			break;
		case 22:
			waitingResponse = "sound_offset";
			p.sendMessage("§7[§cBuildableMobs§7] Set sound offset (Example: 0 0 0). Use §n/bm create§7 to cancel " );
			p.closeInventory();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleChat(String string) {
		CreateStructureEffectAction action = (CreateStructureEffectAction) instance.selectedAction;
		
		switch(waitingResponse) {
			case "effect_particle":
				try {
					// Only the exact lowercase "none" clears the particle. Any other text must
					// exactly match a Particle constant name, such as "FLAME", or valueOf throws.
					if (string.equals("none")) {
						action.particle = null;						
					} else {
						action.particle = Particle.valueOf(string);
					}
		
					this.open();
				} catch (Exception e) {
					p.sendMessage("§7[§cBuildableMobs§7] Wrong entity type. Consult https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Particle.html");
					// After a bad name, waitingResponse keeps its value, so the next reply is
					// still read as a particle name.
					return false;
				}
				break;
			case "effect_sound":
				try {
					// Sounds follow the same rule: "none" clears the sound, and any other text
					// must be a Sound constant name.
					if (string.equals("none")) {
						action.sound = null;						
					} else {
						action.sound = Sound.valueOf(string);
					}
		
					this.open();
				} catch (Exception e) {
					p.sendMessage("§7[§cBuildableMobs§7] Wrong sound type. Consult https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Sound.html");
					return false;
				}
				break;
			case "particle_offset":
				try {
					// The reply is split on spaces into a vector, as in the prompt's example "0 0
					// 0". If parsing throws, the old offset stays in place and the prompt stays
					// active.
					action.particleOffset = BuildableMobsUtils.parseVector(string, " ");
					this.open();
				} catch (Exception e) {
					p.sendMessage("§7[§cBuildableMobs§7] Wrong input. Example input: §n0 0.5 0");
					return false;
				}
				break;
			case "sound_offset":
				try {
					action.soundOffset = BuildableMobsUtils.parseVector(string, " ");
					this.open();
				} catch (Exception e) {
					p.sendMessage("§7[§cBuildableMobs§7] Wrong input. Example input: §n0 0.5 0");
					return false;
				}
				break;
		}
		
		return true;
	}

}
