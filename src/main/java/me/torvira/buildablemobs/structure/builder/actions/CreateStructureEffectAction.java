/*
 * Plays an optional sound and shows an optional particle, each at its own offset from the
 * structure location. The icon lore lists whichever of the two is set. serialize writes only the
 * parts that apply, and deserialize reads a sound or particle back only when its key is present,
 * loading its offset alongside it.
 */
package me.torvira.buildablemobs.structure.builder.actions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.torvira.buildablemobs.structure.builder.gui.BuildableMobsGUIUtils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class CreateStructureEffectAction extends CreateStructureAction
{
	/**
	 * Null means no sound is played and no sound line appears in the lore.
	 */
	public Sound sound = null;
	public Vector soundOffset = new Vector(0,0,0);
	
	/**
	 * Defaults to a particle, so a new effect shows one unless the field is cleared.
	 */
	public Particle particle = Particle.EXPLOSION_NORMAL;
	public Vector particleOffset = new Vector(0,0,0);
	
	public CreateStructureEffectAction()
	{
		super(CreateStructureActionType.EFFECT);
	}

	@Override
	public ItemStack getItemStack()
	{
		ItemStack itemStack = type.getItemStack();
		ArrayList<String> lore = new ArrayList<>();
		if (this.sound != null)
		{
			lore.add("§7Sound: §n"+sound.name());
		}
		if (this.particle != null)
		{
			lore.add("§7Particle: §n"+particle.name());
		}
		BuildableMobsGUIUtils.updateItem(itemStack,null,lore,0);
		return itemStack;
	}
	
	@Override
	public Map<String, Object> serialize()
	{
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("action", type);
		// "sound" is written even when null, but "soundOffset" only when a sound is set.
		result.put("sound", sound);
		if (sound != null)
		{
			result.put("soundOffset", soundOffset.serialize());
		}
		if (particle != null)
		{
			// "particle" is skipped when null, yet "particleOffset" is always written.
			result.put("particle", particle);
		}
		result.put("particleOffset", particleOffset.serialize());
		return result;
	}

	public static CreateStructureAction deserialize(Map<String, Object> map)
	{
		CreateStructureEffectAction res = new CreateStructureEffectAction();
		// Each offset is read only together with its sound or particle, so the offset key must be
		// present whenever that key is.
		if (map.containsKey("sound"))
		{
			res.sound = Sound.valueOf((String)map.get("sound"));
			res.soundOffset = Vector.deserialize((Map<String,Object>)map.get("soundOffset"));
		}
		if (map.containsKey("particle"))
		{
			res.particle = Particle.valueOf((String)map.get("particle"));
			res.particleOffset = Vector.deserialize((Map<String,Object>)map.get("particleOffset"));
		}
		return res;
	}
	
	@Override
	public void execute(Player p, Location location)
	{
		if (particle != null)
		{
			// Cloning keeps the caller's location unchanged by the offset.
			Location particleLoc = location.clone().add(particleOffset);
			// Spawns a single particle with zero spread and zero speed and no extra data.
			location.getWorld().spawnParticle(particle, particleLoc, 1, 0.0, 0.0, 0.0, 0.0, null);
		}
		if (sound != null)
		{
			Location soundLoc = location.clone().add(soundOffset);
			// Plays at volume 1 and pitch 1 at the offset point.
			location.getWorld().playSound(soundLoc, sound, 1.0F, 1.0F);
		}
	}
}
