package me.torvira.buildablemobs;

import static org.bukkit.Material.AIR;
import static org.bukkit.Material.CARVED_PUMPKIN;
import static org.bukkit.Material.CHEST;
import static org.bukkit.Material.DIAMOND_BLOCK;
import static org.bukkit.Material.DIRT;
import static org.bukkit.Material.GOLD_BLOCK;
import static org.bukkit.Material.IRON_BLOCK;
import static org.bukkit.Material.SNOW_BLOCK;
import static org.bukkit.Material.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jojodmo.customitems.api.CustomItemsAPI;

import dev.lone.itemsadder.api.CustomBlock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.torvira.buildablemobs.structure.block.BuildableMobsBlockData;
import me.torvira.buildablemobs.structure.chestcontent.ChestContent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SummonTest extends StandInTest {
	/**
	 * One action: a pig at the origin block with no offset. Tests read a rise in the pig count as
	 * the sign that a structure completed.
	 */
	private static final String SPAWN_PIG = "{'0':{'action':'SPAWN_ENTITY','entity':'PIG','offset':{'x':0.0,'y':0.0,'z':0.0}}}";

	/** A structure file with these actions and base blocks, and no finish blocks. */
	private void structure(String id, boolean bidirectional, boolean destroy, String actions, String blocks) throws Exception {
		// The booleans are concatenated as the JSON literals true and false, and writeStructure
		// turns the single quotes into double quotes. With an empty finish map, placing the base
		// blocks alone completes the structure.
		writeStructure(id, "{'name':'" + id + "','bidirectional':" + bidirectional + ",'destroyStructure':" + destroy
				+ ",'actions':" + actions + ",'build':{'structure':" + blocks + ",'finish':{}}}");
	}

	/**
	 * Unlike place, which gives a material its default properties (a carved pumpkin faces north),
	 * this sets the whole data string. A test can then place, say, a pumpkin facing south before
	 * the event fires.
	 */
	private void placeData(int x, int y, int z, String data, Player player) {
		Block block = world.getBlockAt(x, y, z);
		block.setBlockData(Bukkit.createBlockData(data));
		server.getPluginManager().callEvent(new BlockPlaceEvent(block, player));
	}

	/**
	 * Counts over the world's whole entity list, which nothing empties during a test, so a second
	 * completion makes the count 2.
	 */
	private long count(EntityType type) {
		return world.getEntities().stream().filter(e -> e.getType() == type).count();
	}

	@Test
	void placingTheLastBlockRunsTheActionsAtTheCenter() throws Exception {
		// The origin block is the lower iron block. The spawn, the command placeholders and the
		// effects are all measured from it.
		structure("golem", false, true, "{'0':{'action':'SPAWN_ENTITY','entity':'IRON_GOLEM','offset':{'x':0.0,'y':1.0,'z':0.0}},"
				+ "'1':{'action':'COMMAND','executor':'console','command':'say golem at %location_world% %location_x% %location_y% %location_z%'},"
				+ "'2':{'action':'EFFECT','sound':'ENTITY_WITHER_SPAWN','soundOffset':{'x':0.0,'y':2.0,'z':0.0},'particle':'FLAME','particleOffset':{'x':1.0,'y':0.0,'z':0.0}}}",
				"{'iron_block':['0,0,0','0,1,0'],'carved_pumpkin':['0,2,0']}");
		enable();
		Player player = op("Steve");
		place(10, 64, 10, IRON_BLOCK, player);
		place(10, 65, 10, IRON_BLOCK, player);
		// With two of the three blocks in place, no action may have run yet.
		assertTrue(world.getEntities().isEmpty());

		place(10, 66, 10, CARVED_PUMPKIN, player);
		// destroyStructure is true, so all three blocks must be air once the structure completes.
		for (int y = 64; y <= 66; y++) assertEquals(AIR, world.getBlockAt(10, y, 10).getType());
		assertEquals(EntityType.IRON_GOLEM, world.getEntities().get(0).getType());
		// The spawn point is the origin corner plus 0.5 on each axis plus the offset: 10+0.5,
		// 64+0.5+1, 10+0.5 gives 10.5,65.5,10.5.
		assertEquals("world,10.5,65.5,10.5", world.getEntities().get(0).getLocation().toString());
		// The location placeholders give whole block coordinates, 10 64 10, not the half-block
		// spawn point.
		assertTrue(console().contains("[CONSOLE] golem at world 10 64 10"));
		// Effects are offset from the block corner without the 0.5. FLAME at 10+1 gives
		// 11.0,64.0,10.0, and the sound at 64+2 gives 66.0. The particle must be recorded before
		// the sound.
		assertEquals(List.of("FLAME at world,11.0,64.0,10.0", "ENTITY_WITHER_SPAWN at world,10.0,66.0,10.0"), world.getEffects());
		// No check trace is printed at the normal debug level. The debug test sets the level back,
		// so this holds in any test order.
		assertFalse(console().stream().anyMatch(m -> m.contains("Begin check")));
	}

	@Test
	void delaysHoldBackTheActionsAfterThem() throws Exception {
		// Each DELAY holds back only the actions after it, and delays add up: the pig comes after
		// 500 ms and the command after 1000 ms.
		structure("slow", false, false, "{'0':{'action':'DELAY','milliseconds':500},'1':{'action':'SPAWN_ENTITY','entity':'PIG','offset':{'x':0.0,'y':0.0,'z':0.0}},"
				+ "'2':{'action':'DELAY','milliseconds':500},'3':{'action':'COMMAND','executor':'player','command':'say done'}}",
				"{'stone':['0,0,0'],'dirt':['0,1,0']}");
		enable();
		Player player = op("Steve");
		place(0, 64, 0, STONE, player);
		place(0, 65, 0, DIRT, player);
		// At 50 ms a tick, 500 ms is 10 ticks. After 9 ticks there is still no pig, and the tenth
		// tick brings it.
		server.tick(9);
		assertEquals(0, count(EntityType.PIG));
		server.tick(1);
		assertEquals(1, count(EntityType.PIG));
		// The second delay counts from the pig, so the say line needs 10 more ticks, 20 in all.
		// The 'player' executor makes it appear as [Steve].
		server.tick(9);
		assertFalse(console().contains("[Steve] done"));
		server.tick(1);
		assertTrue(console().contains("[Steve] done"));
	}

	@Test
	void pistonsAndClosedContainersCompleteAStructureAndWrongOrMissingBlocksDoNot() throws Exception {
		// pushed needs dirt at +x of the stone, and boxed needs snow on top of a chest.
		structure("pushed", false, false, SPAWN_PIG, "{'stone':['0,0,0'],'dirt':['1,0,0']}");
		structure("boxed", false, false, SPAWN_PIG, "{'chest':['0,0,0'],'snow_block':['0,1,0']}");
		enable();
		Player player = op("Steve");
		place(0, 64, 0, STONE, player);
		// A wrong height (dirt one block up) and a wrong block (gold where dirt should be beside
		// the stone at 0,64,5) must both leave the structures incomplete.
		place(1, 65, 0, DIRT, player);
		place(1, 64, 5, GOLD_BLOCK, player);
		place(0, 64, 5, STONE, player);
		assertEquals(0, count(EntityType.PIG));

		// The dirt is set without a place event. Only the piston event, which lists it as a moved
		// block, can complete the stone and dirt pair at 0,64,0 and 1,64,0.
		server.getPluginManager().callEvent(new BlockPistonExtendEvent(set(2, 64, 0, Material.PISTON), List.of(set(1, 64, 0, DIRT))));
		assertEquals(1, count(EntityType.PIG));

		// Both blocks are set without events, so closing the chest's inventory is what triggers
		// the check.
		Block chest = set(0, 64, 10, CHEST);
		set(0, 65, 10, SNOW_BLOCK);
		player.openInventory(((Container) chest.getState()).getInventory());
		player.closeInventory();
		assertEquals(2, count(EntityType.PIG));
	}

	@Test
	void bidirectionalAndTurnedStructures() throws Exception {
		// both is bidirectional and one is not. Each has its gold block at +x of the first block.
		structure("both", true, true, SPAWN_PIG, "{'iron_block':['0,0,0'],'gold_block':['1,0,0']}");
		structure("one", false, true, "{'0':{'action':'SPAWN_ENTITY','entity':'ZOMBIE','offset':{'x':0.0,'y':0.0,'z':0.0}}}",
				"{'diamond_block':['0,0,0'],'gold_block':['1,0,0']}");
		structure("tower", false, true, "{'0':{'action':'SPAWN_ENTITY','entity':'SNOWMAN','offset':{'x':0.0,'y':0.0,'z':0.0}}}",
				"{'stone':['0,0,0'],'dirt':['1,0,0'],'snow_block':['0,1,0']}");
		enable();
		Player player = op("Steve");
		// Here the gold sits at +z instead of +x, a quarter turn, which the bidirectional
		// structure accepts.
		place(0, 64, 1, GOLD_BLOCK, player);
		place(0, 64, 0, IRON_BLOCK, player);
		assertEquals(1, count(EntityType.PIG));
		// The same quarter turn of the one-way structure spawns no zombie, but its layout as
		// written, at 5,64,10, does.
		place(5, 64, 1, GOLD_BLOCK, player);
		place(5, 64, 0, DIAMOND_BLOCK, player);
		assertEquals(0, count(EntityType.ZOMBIE));
		place(6, 64, 10, GOLD_BLOCK, player);
		place(5, 64, 10, DIAMOND_BLOCK, player);
		assertEquals(1, count(EntityType.ZOMBIE));

		// Turned half round, the dirt stands at -x; each block may be the last one placed.
		Material[] last = {STONE, DIRT, SNOW_BLOCK};
		for (int i = 0; i < last.length; i++) {
			int x = 20 + 5 * i;
			// The copies stand 5 blocks apart on x (20, 25, 30), so they never share a block.
			Map<Material, int[]> blocks = Map.of(STONE, new int[] {x, 64}, DIRT, new int[] {x - 1, 64}, SNOW_BLOCK, new int[] {x, 65});
			for (Material material : last) {
				if (material != last[i]) place(blocks.get(material)[0], blocks.get(material)[1], 0, material, player);
			}
			// The block placed last must be the one that completes the copy, whichever of the
			// three it is.
			place(blocks.get(last[i])[0], blocks.get(last[i])[1], 0, last[i], player);
			assertEquals(i + 1, count(EntityType.SNOWMAN), "last placed: " + last[i]);
		}
	}

	@Test
	void blockDataTagsMustMatch() throws Exception {
		// A '+' between values accepts either facing. Facing east fails, then facing south
		// completes the structure at the same spot.
		structure("either", false, true, SPAWN_PIG, "{'minecraft:carved_pumpkin[facing=north+south]':['0,0,0'],'stone':['0,1,0']}");
		structure("axis", true, true, "{'0':{'action':'SPAWN_ENTITY','entity':'ZOMBIE','offset':{'x':0.0,'y':0.0,'z':0.0}}}",
				"{'minecraft:carved_pumpkin[facing=north|east]':['0,0,0'],'dirt':['1,0,0']}");
		enable();
		Player player = op("Steve");
		set(0, 65, 0, STONE);
		// The stone above was set without an event, so only the pumpkin's place event decides each
		// time.
		placeData(0, 64, 0, "minecraft:carved_pumpkin[facing=east]", player);
		assertEquals(0, count(EntityType.PIG));
		placeData(0, 64, 0, "minecraft:carved_pumpkin[facing=south]", player);
		assertEquals(1, count(EntityType.PIG));

		// Along its own axis the center must face north, along the other east.
		String[][] cases = {{"1", "0", "north", "1"}, {"0", "1", "east", "2"}, {"1", "0", "east", "2"}, {"0", "1", "north", "2"}};
		// Each row gives the dirt's x and z offset, the pumpkin's facing, and the zombie total
		// expected after it. Rows 2 and 3 swap the facings, so the total stays at 2. Cases stand
		// 10 blocks apart on x.
		for (int i = 0; i < cases.length; i++) {
			int x = 10 * i;
			set(x + Integer.parseInt(cases[i][0]), 64, 10 + Integer.parseInt(cases[i][1]), DIRT);
			placeData(x, 64, 10, "minecraft:carved_pumpkin[facing=" + cases[i][2] + "]", player);
			assertEquals(Long.parseLong(cases[i][3]), count(EntityType.ZOMBIE), "case " + i);
		}
	}

	@Test
	void finishBlocksCompleteAStructureAndBaseBlocksDoNot() throws Exception {
		// The two irons are the base blocks and the pumpkin is the finish block.
		writeStructure("finished", "{'name':'Finished','bidirectional':false,'destroyStructure':true,'actions':" + SPAWN_PIG
				+ ",'build':{'structure':{'iron_block':['0,0,0','0,1,0']},'finish':{'carved_pumpkin':['0,2,0']}}}");
		enable();
		Player player = op("Steve");
		// The pumpkin goes first, then the irons. Completing the base this way must not complete
		// the structure.
		place(0, 66, 0, CARVED_PUMPKIN, player);
		place(0, 65, 0, IRON_BLOCK, player);
		place(0, 64, 0, IRON_BLOCK, player);
		assertEquals(0, count(EntityType.PIG));

		// Placing the finish block again, now on a full base, completes the structure, and
		// destroyStructure clears the base.
		place(0, 66, 0, CARVED_PUMPKIN, player);
		assertEquals(1, count(EntityType.PIG));
		assertEquals(AIR, world.getBlockAt(0, 64, 0).getType());
	}

	@Test
	void aChestMustHoldItsStoredContents() throws Exception {
		// A single chest has 27 slots, and here slot 4 holds 3 diamonds. The contents are saved
		// under shrine_0 before enable, and the structure names that id in the chest's inventory
		// tag.
		ItemStack[] contents = new ItemStack[27];
		contents[4] = new ItemStack(Material.DIAMOND, 3);
		ChestContent.saveInventory("shrine_0", contents);
		structure("shrine", false, false, SPAWN_PIG, "{'chest[inventory=shrine_0]':['0,0,0'],'stone':['0,1,0']}");
		enable();
		Player player = op("Steve");
		Block chest = set(0, 64, 0, CHEST);
		place(0, 65, 0, STONE, player);
		// With the chest empty, the stone alone must not complete the structure.
		assertEquals(0, count(EntityType.PIG));

		((Container) chest.getState()).getInventory().setItem(4, new ItemStack(Material.DIAMOND, 3));
		// With slot 4 filled as stored, closing the chest completes the structure.
		// destroyStructure is false, so the chest stays for the second round.
		player.openInventory(((Container) chest.getState()).getInventory());
		player.closeInventory();
		assertEquals(1, count(EntityType.PIG));

		// Saved again with slot 4 emptied, the chest must hold the new contents alone.
		contents = new ItemStack[27];
		contents[5] = new ItemStack(Material.DIAMOND);
		ChestContent.saveInventory("shrine_0", contents);
		((Container) chest.getState()).getInventory().setItem(4, null);
		((Container) chest.getState()).getInventory().setItem(5, new ItemStack(Material.DIAMOND));
		player.openInventory(((Container) chest.getState()).getInventory());
		player.closeInventory();
		assertEquals(2, count(EntityType.PIG));
	}

	@Test
	void customBlocksAreRecordedAndMatched() throws Exception {
		server.addPlugin("ItemsAdder");
		server.addPlugin("CustomItems");
		structure("custom", false, false, SPAWN_PIG, "{'itemsadder:ruby_block':['0,0,0'],'customitems:sapphire':['0,1,0']}");
		enable();
		Block ruby = world.getBlockAt(0, 64, 0);
		Block sapphire = world.getBlockAt(0, 65, 0);
		CustomBlock.getInstance("ruby_block").place(ruby.getLocation());
		Map<String, Object> inventoryMap = new HashMap<>(Map.of("name", "custom_inventory", "counter", 0));
		// In the stub the ruby is a note block, yet it is recorded by its custom id, not by its
		// material.
		assertEquals("itemsadder:ruby_block", BuildableMobsBlockData.toString(ruby, inventoryMap, false));

		// A custom block with the wrong id, on a mushroom stem like the right one, must not
		// complete the structure. The null player checks a place event that has no player.
		CustomItemsAPI.placeCustomBlock(sapphire, "emerald");
		server.getPluginManager().callEvent(new BlockPlaceEvent(sapphire, null));
		assertEquals(0, count(EntityType.PIG));
		CustomItemsAPI.placeCustomBlock(sapphire, "sapphire");
		assertEquals("customitems:sapphire", BuildableMobsBlockData.toString(sapphire, inventoryMap, false));
		// The ruby was placed without an event, so this sapphire event is what completes the pair.
		server.getPluginManager().callEvent(new BlockPlaceEvent(sapphire, null));
		assertEquals(1, count(EntityType.PIG));
	}

	@Test
	void debugLevelFiveprintsEachCheck() throws Exception {
		Files.createDirectories(Path.of("plugins/BuildableMobs"));
		// Written before enable, so that debug level 5 is in effect when the check runs.
		Files.writeString(Path.of("plugins/BuildableMobs/config.yml"), "debugLevel: 5\nconfigVersion: 1.0\n");
		structure("pair", false, false, SPAWN_PIG, "{'iron_block':['0,0,0','0,1,0']}");
		try {
			enable();
			// Only one of the two irons is placed, with no player. The trace must still show the
			// check and a found count of 0.
			place(0, 64, 0, IRON_BLOCK, null);
			assertTrue(console().stream().anyMatch(m -> m.contains("Begin check...")));
			assertTrue(console().stream().anyMatch(m -> m.endsWith("Found block:, 0")), "half a pair gives no center");
		} finally {
			// debugLevel is static and outlives the test, so it is set back to 2. Otherwise later
			// tests would print traces too.
			BuildableMobsSettings.debugLevel = 2;
		}
	}
}
