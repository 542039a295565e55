/*
 * Drives creation sessions the way a player would: clicking menu slots, answering chat prompts and
 * using the selection tool. Each test then checks menu titles, item lore, messages, and the JSON
 * and inventory files that saving writes. Together, the tests cover recording, saving, reloading
 * and building a new structure; reordering, deleting and paging actions; refusing an invalid
 * selection while the session survives until cleared; and keeping a prompt open after a wrong chat
 * answer.
 */
package me.torvira.buildablemobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CreateStructureTest extends StandInTest {
	private Player p;

	@BeforeEach
	void enableAndJoin() throws Exception {
		enable();
		p = op("Steve");
	}

	private ItemStack slot(int slot) {
		return p.getOpenInventory().getItem(slot);
	}

	private String lore(ItemStack item) {
		return String.join("\n", item.getItemMeta().getLore());
	}

	/**
	 * Null while no inventory is open, which is the case while a chat prompt is waiting.
	 */
	private String title() {
		return p.getOpenInventory() == null ? null : p.getOpenInventory().getTitle();
	}

	@Test
	@SuppressWarnings("unchecked")
	void recordsAndSavesANewStructure() throws Exception {
		// Two iron blocks stacked with a carved pumpkin on top, plus a chest beside the base at x
		// = 1 holding one diamond.
		Block center = set(0, 64, 0, Material.IRON_BLOCK);
		set(0, 65, 0, Material.IRON_BLOCK);
		Block top = set(0, 66, 0, Material.CARVED_PUMPKIN);
		Block chest = set(1, 64, 0, Material.CHEST);
		((Container) chest.getState()).getInventory().setItem(0, new ItemStack(Material.DIAMOND));

		p.performCommand("bm create");
		assertEquals("\u00a76Create new buildable mob", title());
		// The click lands in the session's page, so it is handled and cancelled.
		assertTrue(p.click(10, false, false).isCancelled());
		answer(p, "Iron Golem");
		// The awaited answer is consumed by the session and never reaches chat.
		assertFalse(console().contains("<Steve> Iron Golem"));
		assertTrue(lore(slot(10)).contains("Iron Golem"));
		// Each of these toggles turns green and glows when switched on. The saved file later shows
		// bidirectional and destroyStructure as true.
		for (int toggle : new int[] {11, 12, 16}) {
			p.click(toggle, false, false);
			assertTrue(slot(toggle).getItemMeta().getDisplayName().startsWith("\u00a7a") && slot(toggle).getItemMeta().hasEnchants());
		}

		p.click(15, false, false);
		assertEquals(Material.BLAZE_ROD, p.getInventory().getItemInMainHand().getType());
		// The three clicks set first corner (1,64,0), second corner (0,66,0) and, while sneaking,
		// center (0,64,0). The center lies inside x 0..1, y 64..66, z 0, so the selection is
		// valid.
		p.interact(Action.LEFT_CLICK_BLOCK, chest);
		p.interact(Action.RIGHT_CLICK_BLOCK, top);
		p.setSneaking(true);
		assertTrue(p.interact(Action.RIGHT_CLICK_BLOCK, center).isCancelled());
		assertTrue(lore(p.getInventory().getItemInMainHand()).matches("(?s).*1, 64, 0.*0, 66, 0.*0, 64, 0"));
		// The particle timer runs every 10 ticks, so one period is enough to mark the center.
		server.tick(10);
		assertTrue(p.getParticles().get(0).startsWith("REDSTONE"));

		p.performCommand("bm create");
		assertEquals(Material.AIR, p.getInventory().getItemInMainHand().getType());
		assertTrue(lore(slot(15)).contains("0, 64, 0"));

		p.click(14, false, false);
		assertEquals("\u00a76Structure actions. Page 1/1", title());
		// Slots 1 to 4 add a spawn-entity, command, effect and delay action, landing in slots 18
		// to 21 in that order.
		for (int add = 1; add <= 4; add++) p.click(add, false, false);

		p.click(18, false, false);
		p.click(12, false, false);
		answer(p, "IRON_GOLEM");
		p.click(13, false, false);
		answer(p, "0 1 0");
		// The offset answer is stored as three doubles, so "0 1 0" is shown as "0.0 1.0 0.0".
		assertTrue(lore(slot(12)).contains("IRON_GOLEM") && lore(slot(13)).contains("0.0 1.0 0.0"));
		p.click(14, false, false);

		p.click(19, false, false);
		p.click(12, false, false);
		// Slot 12 switches the command's executor. One click here gives "player", shown by the
		// head icon.
		assertEquals(Material.PLAYER_HEAD, slot(12).getType());
		p.click(13, false, false);
		answer(p, "say hello %location_x%");
		p.click(14, false, false);

		p.click(20, false, false);
		String[] effectAnswers = {"FLAME", "ENTITY_WITHER_SPAWN", "1 0 0", "0 2 0"};
		int[] effectSlots = {12, 13, 21, 22};
		// Slots 12, 13, 21 and 22 ask in turn for the particle, the sound, the particle offset and
		// the sound offset.
		for (int i = 0; i < effectSlots.length; i++) {
			p.click(effectSlots[i], false, false);
			answer(p, effectAnswers[i]);
		}
		p.click(14, false, false);

		p.click(21, false, false);
		// The delay action asks in chat straight away with no page, and a valid number brings back
		// the actions list.
		assertNull(title());
		answer(p, "1500");
		assertEquals("\u00a76Structure actions. Page 1/1", title());

		// Right click selects action 0, then a left click on slot 21 moves it to index 3. The
		// trace is [spawn, command, effect, delay] minus spawn gives [command, effect, delay],
		// then adding spawn at 3 gives the order checked in the saved file.
		p.click(18, true, false);
		p.click(21, false, false);
		p.click(49, false, false);
		p.click(28, false, false);
		assertTrue(p.getMessages().contains("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7aSuccesfully saved \u00a7nirongolem.json"));
		assertNull(title());

		Map<String, Object> file = new Gson().fromJson(Files.readString(STRUCTURES.resolve("irongolem.json")), Map.class);
		assertEquals("Iron Golem", file.get("name"));
		assertEquals(true, file.get("bidirectional"));
		assertEquals(true, file.get("destroyStructure"));
		Map<String, Map<String, Object>> actions = (Map<String, Map<String, Object>>) file.get("actions");
		// Gson reads JSON objects into an insertion-ordered map, so the values come out in file
		// order 0 to 3.
		assertEquals(List.of("COMMAND", "EFFECT", "DELAY", "SPAWN_ENTITY"), actions.values().stream().map(a -> a.get("action")).toList());
		assertEquals("player", actions.get("0").get("executor"));
		assertEquals("say hello %location_x%", actions.get("0").get("command"));
		assertEquals(List.of("FLAME", "ENTITY_WITHER_SPAWN", 1.0, 2.0), List.of(actions.get("1").get("particle"), actions.get("1").get("sound"),
				((Map<String, Object>) actions.get("1").get("particleOffset")).get("x"), ((Map<String, Object>) actions.get("1").get("soundOffset")).get("y")));
		// Gson reads untyped numbers as doubles, so 1500 compares as 1500.0.
		assertEquals(1500.0, actions.get("2").get("milliseconds"));
		assertEquals("IRON_GOLEM", actions.get("3").get("entity"));
		assertEquals(1.0, ((Map<String, Object>) actions.get("3").get("offset")).get("y"));
		Map<String, Object> build = (Map<String, Object>) file.get("build");
		// The box is 2 by 3 by 1, so 6 cells. The two air cells are skipped, and offsets are taken
		// from the center (0,64,0): the pumpkin at y = 66 gives 0,2,0 and the chest at x = 1 gives
		// 1,0,0.
		assertEquals(Map.of("minecraft:iron_block", List.of("0,0,0", "0,1,0"), "minecraft:carved_pumpkin[facing=north]", List.of("0,2,0"),
				"minecraft:chest[facing=north,type=single,waterlogged=false,inventory=irongolem_inventory_0]", List.of("1,0,0")), build.get("structure"));
		assertEquals(Map.of(), build.get("finish"));
		assertTrue(Files.readString(Path.of("plugins/BuildableMobs/Inventories/irongolem_inventory_0.yml")).contains("DIAMOND"));

		p.performCommand("bm reload");
		assertFalse(console().stream().anyMatch(m -> m.contains("Error while loading")));
		place(0, 66, 0, Material.CARVED_PUMPKIN, p);
		// Completing the build runs the command as the player, and %location_x% becomes 0.
		assertTrue(console().contains("[Steve] hello 0"));

		// A second structure of the same name, with an empty chest, leaves the first one's contents.
		set(1, 64, 0, Material.CHEST);
		p.performCommand("bm create");
		p.click(10, false, false);
		answer(p, "Iron Golem");
		p.click(15, false, false);
		p.interact(Action.LEFT_CLICK_BLOCK, chest);
		p.setSneaking(false);
		p.interact(Action.RIGHT_CLICK_BLOCK, set(0, 64, 0, Material.IRON_BLOCK));
		p.setSneaking(true);
		p.interact(Action.RIGHT_CLICK_BLOCK, center);
		p.performCommand("bm create");
		p.click(28, false, false);
		// A second structure named Iron Golem gets a numbered file instead of overwriting
		// irongolem.json.
		assertTrue(Files.exists(STRUCTURES.resolve("irongolem (1).json")));
		assertTrue(Files.readString(Path.of("plugins/BuildableMobs/Inventories/irongolem_inventory_0.yml")).contains("DIAMOND"));
	}

	@Test
	void movingSwappingDeletingAndPagingKeepTheActionsInOrder() {
		p.performCommand("bm create");
		p.click(14, false, false);
		for (int add = 1; add <= 4; add++) p.click(add, false, false);
		// The right-click selection is shown as a glow on the action's item.
		p.click(18, true, false);
		assertTrue(slot(18).getItemMeta().hasEnchants());
		// With action 0 selected, right-clicking slot 20 swaps actions 0 and 2, giving [effect,
		// command, spawn, delay]. The next right click selects the delay, and a left click on 18
		// moves it to the front, giving [delay, effect, command, spawn].
		p.click(20, true, false);
		p.click(21, true, false);
		p.click(18, false, false);
		// Shift-click asks for confirmation. Slot 0 backs out, leaving the command in slot 20, and
		// slot 8 deletes it.
		p.click(20, false, true);
		assertEquals("\u00a74\u00a7lDelete action?", title());
		p.click(0, false, false);
		assertEquals(Material.COMMAND_BLOCK, slot(20).getType());
		p.click(20, false, true);
		p.click(8, false, false);
		assertEquals(List.of(Material.CLOCK, Material.FIREWORK_ROCKET, Material.TURTLE_EGG), List.of(slot(18).getType(), slot(19).getType(), slot(20).getType()));
		assertNull(slot(21));

		// That makes 28 actions. Page 2 holds only the last one, which puts 27 actions on a page.
		// Slot 50 goes forward and slot 48 goes back.
		for (int add = 0; add < 25; add++) p.click(3, false, false);
		assertEquals("\u00a76Structure actions. Page 1/2", title());
		p.click(50, false, false);
		assertEquals("\u00a76Structure actions. Page 2/2", title());
		assertEquals(Material.FIREWORK_ROCKET, slot(18).getType());
		assertNull(slot(19));
		p.click(48, false, false);
		assertEquals(Material.CLOCK, slot(18).getType());
	}

	@Test
	void anInvalidSelectionIsNotSavedAndTheSessionStaysUntilCleared() {
		p.performCommand("bm create");
		Inventory main = p.getOpenInventory();
		p.click(10, false, false);
		answer(p, "Tower");
		p.click(15, false, false);
		p.interact(Action.LEFT_CLICK_BLOCK, set(0, 64, 0, Material.STONE));
		p.interact(Action.RIGHT_CLICK_BLOCK, set(1, 64, 0, Material.STONE));
		p.setSneaking(true);
		// The center at x = 5 lies outside the corners' x range 0..1, so the selection is invalid.
		p.interact(Action.RIGHT_CLICK_BLOCK, set(5, 64, 0, Material.STONE));
		p.performCommand("bm create");
		p.click(28, false, false);
		assertEquals("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7cInvalid Selection", p.getMessages().get(p.getMessages().size() - 1));
		assertEquals(main, p.getOpenInventory());
		assertFalse(Files.exists(STRUCTURES.resolve("tower.json")));

		// Slot 31 closes the menu but keeps the session, so the name survives. Slot 34 clears it,
		// so the next session starts from "default".
		p.click(31, false, false);
		assertNull(title());
		p.performCommand("bm create");
		assertTrue(lore(slot(10)).contains("Tower"));
		p.click(34, false, false);
		p.performCommand("bm create");
		assertTrue(lore(slot(10)).contains("default"));
	}

	@Test
	void aWrongChatAnswerKeepsThePromptWaiting() {
		p.performCommand("bm create");
		p.click(14, false, false);
		// Adds spawn-entity, delay and effect, in slots 18, 19 and 20.
		p.click(1, false, false);
		p.click(4, false, false);
		p.click(3, false, false);

		p.click(18, false, false);
		p.click(12, false, false);
		answer(p, "DRAGONX");
		assertTrue(p.getMessages().get(p.getMessages().size() - 1).contains("Wrong entity type"));
		// The unknown entity leaves the menu closed and the prompt still waiting for a valid
		// answer.
		assertNull(title());
		answer(p, "PIG");
		assertTrue(lore(slot(12)).contains("PIG"));
		p.click(14, false, false);

		p.click(19, false, false);
		answer(p, "soon");
		assertTrue(p.getMessages().get(p.getMessages().size() - 1).contains("You must enter a nubmer"));
		answer(p, "250");
		assertTrue(title().startsWith("\u00a76Structure actions"));

		p.click(20, false, false);
		p.click(12, false, false);
		answer(p, "none");
		// The particle answer is stored in upper case.
		assertTrue(lore(slot(12)).contains("NONE"));
	}
}
