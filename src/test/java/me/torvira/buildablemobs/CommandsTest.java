/*
 * Exercises startup and /bm dispatch. Structure files are written before the plugin is enabled,
 * and commands are run from the console and from players. Results are read back from the console
 * and player message logs, the generated config and the structure manager.
 */
package me.torvira.buildablemobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends StandInTest {

	@Test
	void enablingWritesConfigAndLoadsStructureFiles() throws Exception {
		// A valid structure with one block type at two offsets.
		writeStructure("pillar", "{'name':'Pillar','bidirectional':false,'destroyStructure':false,'actions':{},"
				+ "'build':{'structure':{'stone':['0,0,0','0,1,0']},'finish':{}}}");
		// Truncated JSON must log an error for its own file and leave the other files loading, so
		// exactly one structure ends up registered.
		writeStructure("broken", "{'name':'Broken'");
		enable();

		String config = Files.readString(Path.of("plugins/BuildableMobs/config.yml"));
		assertTrue(config.contains("debugLevel: 2") && config.contains("configVersion: 1.0"), config);
		assertTrue(Files.isDirectory(STRUCTURES));
		assertEquals("Pillar", BuildableMobs.getManager().getStructureById("pillar").getName());
		assertEquals(1, BuildableMobs.getManager().getRegisteredStructures().size());
		assertTrue(console().stream().anyMatch(m -> m.contains("Error while loading broken")));
	}

	@Test
	void commandsAnswerTheConsole() throws Exception {
		enable();
		run("bm");
		run("bm help");
		// Plain "bm" falls back to help, so its last output line equals the one from "bm help".
		assertEquals(console().get(console().size() - 2), console().get(console().size() - 1));
		assertTrue(console().get(console().size() - 1).contains("/bm create [structure] \u00a7c-\u00a77 Creates a structure"));

		run("bm help 2");
		assertTrue(console().get(console().size() - 1).contains("**Page 2/"));

		// The file is added after enabling, so only the reload can make it visible.
		writeStructure("late", "{'name':'Late','bidirectional':false,'destroyStructure':false,'actions':{},"
				+ "'build':{'structure':{'stone':['0,0,0']},'finish':{}}}");
		run("bm reload");
		assertTrue(console().get(console().size() - 1).endsWith("Reload complete"));
		assertEquals("Late", BuildableMobs.getManager().getStructureById("late").getName());

		// The console is not a player, so create refuses it instead of opening a menu.
		run("bm create");
		assertTrue(console().get(console().size() - 1).contains("Only players can execute this command."));

		int before = console().size();
		run("bm nothing");
		// Exactly one message is added: the unknown-command reply.
		assertEquals(before + 1, console().size());
		assertTrue(console().get(before).contains("Unknown command"));
	}

	@Test
	void onlyPlayersWithThePermissionRunACommand() throws Exception {
		enable();
		Player guest = server.join("Guest");
		guest.performCommand("bm reload");
		// Without buildablemobs.reload, the sender gets the denial and the reload does not run.
		assertTrue(guest.getMessages().get(0).contains("You don't have permission"));

		guest.addPermission("buildablemobs.reload");
		guest.performCommand("bm reload");
		// The second message shows the same command now runs once the permission is granted.
		assertTrue(guest.getMessages().get(1).endsWith("Reload complete"));

		op("Admin").performCommand("bm help");
		assertTrue(server.getOnlinePlayers().stream().anyMatch(p -> p.getName().equals("Admin") && p.getMessages().get(0).contains("Commands list")));
	}
}
