/*
 * Checks editing a structure already loaded from file with "bm create <id>". The session opens
 * straight on the actions page with a Cancel button and works on copies of the actions. Only
 * saving rewrites the file, replacing its actions while keeping its name, flags and build.
 * Cancelling changes neither the file nor the running structure, and an unknown id opens nothing.
 */
package me.torvira.buildablemobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditStructureTest extends StandInTest {
	/**
	 * An iron block with a carved pumpkin above it. The file uses this, and the saved build is
	 * compared against it.
	 */
	private static final String BUILD = "{'structure':{'iron_block':['0,0,0'],'carved_pumpkin':['0,1,0']},'finish':{}}";
	private Player p;

	@BeforeEach
	void enableWithGolem() throws Exception {
		// Three actions in run order: a command run by the player, a zombie spawn and a delay.
		writeStructure("golem", "{'name':'Golem','bidirectional':false,'destroyStructure':true,'actions':{"
				+ "'0':{'action':'COMMAND','executor':'player','command':'say old'},"
				+ "'1':{'action':'SPAWN_ENTITY','entity':'ZOMBIE','offset':{'x':0.0,'y':0.0,'z':0.0}},"
				+ "'2':{'action':'DELAY','milliseconds':1000}},'build':" + BUILD + "}");
		enable();
		p = op("Steve");
	}

	private Material type(int slot) {
		return p.getOpenInventory().getItem(slot).getType();
	}

	@Test
	@SuppressWarnings("unchecked")
	void editsTheActionsOfALoadedStructure() throws Exception {
		p.performCommand("bm create golem");
		assertEquals("\u00a76Structure actions. Page 1/1", p.getOpenInventory().getTitle());
		// Slot 45 holds Cancel only in this edit mode.
		assertEquals("\u00a7cCancel", p.getOpenInventory().getItem(45).getItemMeta().getDisplayName());
		assertEquals(List.of(Material.RED_STAINED_GLASS_PANE, Material.COMMAND_BLOCK, Material.TURTLE_EGG, Material.CLOCK),
				List.of(type(45), type(18), type(19), type(20)));

		p.click(18, false, false);
		assertEquals(Material.PLAYER_HEAD, type(12));
		p.click(12, false, false);
		// One click switches the executor from player to console, saved later as "console".
		assertEquals(Material.COMMAND_BLOCK_MINECART, type(12));
		p.click(13, false, false);
		answer(p, "say new at %location_y%");
		p.click(14, false, false);
		p.click(19, false, false);
		p.click(12, false, false);
		answer(p, "PIG");
		p.click(14, false, false);
		// A new effect is added at index 3, moved to the front, and then the delay at slot 21 is
		// deleted. That leaves [effect, command, spawn], as checked below.
		p.click(3, false, false);
		p.click(21, true, false);
		p.click(18, false, false);
		p.click(21, false, true);
		p.click(8, false, false);
		p.click(49, false, false);
		assertTrue(p.getMessages().contains("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7aSuccesfully updated \u00a7ngolem.json"));
		assertNull(p.getOpenInventory());

		Gson gson = new Gson();
		Map<String, Object> file = gson.fromJson(Files.readString(STRUCTURES.resolve("golem.json")), Map.class);
		// Swapping the quotes turns BUILD into JSON, so the saved build can be compared with it
		// unchanged.
		assertEquals(List.of("Golem", false, true, gson.fromJson(BUILD.replace('\'', '"'), Map.class)),
				List.of(file.get("name"), file.get("bidirectional"), file.get("destroyStructure"), file.get("build")));
		Map<String, Map<String, Object>> actions = (Map<String, Map<String, Object>>) file.get("actions");
		assertEquals(List.of("EFFECT", "COMMAND", "SPAWN_ENTITY"), actions.values().stream().map(a -> a.get("action")).toList());
		assertEquals("console", actions.get("1").get("executor"));

		p.performCommand("bm reload");
		place(0, 64, 0, Material.IRON_BLOCK, p);
		place(0, 65, 0, Material.CARVED_PUMPKIN, p);
		assertEquals(EntityType.PIG, world.getEntities().get(0).getType());
		// The command now runs from the console, and %location_y% resolves to the center's height,
		// 64.
		assertTrue(console().contains("[CONSOLE] new at 64"));
		// The unedited effect action plays its particle at the structure's center.
		assertEquals(List.of("EXPLOSION_NORMAL at world,0.0,64.0,0.0"), world.getEffects());
	}

	@Test
	void cancelLeavesFileAndStructureAndAnUnknownIdOpensNothing() throws Exception {
		String before = Files.readString(STRUCTURES.resolve("golem.json"));
		p.performCommand("bm create golem");
		p.click(19, false, false);
		p.click(12, false, false);
		answer(p, "PIG");
		p.click(14, false, false);
		p.click(45, false, false);
		assertNull(p.getOpenInventory());
		// Cancelling leaves the file byte for byte as it was.
		assertEquals(before, Files.readString(STRUCTURES.resolve("golem.json")));
		place(0, 64, 0, Material.IRON_BLOCK, p);
		place(0, 65, 0, Material.CARVED_PUMPKIN, p);
		// The running structure still spawns the zombie, since the session only edited copies.
		assertEquals(EntityType.ZOMBIE, world.getEntities().get(0).getType());
		p.performCommand("bm create");
		// Cancel also ended the session, so a plain create starts a new one on the main page
		// instead of resuming the actions page.
		assertEquals("\u00a76Create new buildable mob", p.getOpenInventory().getTitle());
		p.closeInventory();

		p.performCommand("bm create nothing");
		assertTrue(p.getMessages().get(p.getMessages().size() - 1).contains("There is no structure with the id nothing"));
		// An unknown id only sends the message and opens no menu.
		assertNull(p.getOpenInventory());
	}
}
