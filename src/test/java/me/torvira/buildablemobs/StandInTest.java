package me.torvira.buildablemobs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test starts a new stand-in server in an empty working folder; enable() loads the plug-in as
 * the server would, from its plugin.yml.
 */
public abstract class StandInTest {
	protected static final Path STRUCTURES = Path.of("plugins/BuildableMobs/Structures");
	protected Server server;
	protected World world;

	@BeforeEach
	void startServer() throws IOException {
		// Clears files left by the last test. Reverse order puts each path's entries before the
		// path itself, since File.delete leaves a folder that still has entries.
		if (Files.exists(Path.of("plugins"))) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		// start() also points Bukkit's static calls at this server, so Bukkit.getServer() reaches
		// this test's server.
		server = Server.start();
		world = server.getWorld("world");
	}

	protected void enable() throws ReflectiveOperationException {
		// The test's class loader holds the plugin.yml that is read.
		server.enable(getClass().getClassLoader());
	}

	/** Writes a structure file; single quotes stand for double quotes. */
	protected void writeStructure(String id, String json) throws IOException {
		Files.createDirectories(STRUCTURES);
		// For example, {'a':'b'} is written as {"a":"b"}, so JSON holding a real single quote
		// cannot be written this way.
		Files.writeString(STRUCTURES.resolve(id + ".json"), json.replace('\'', '"'));
	}

	protected Player op(String name) {
		Player player = server.join(name);
		player.setOp(true);
		return player;
	}

	/** Answers the open prompt in chat; the answer is handled on the next tick. */
	protected void answer(Player player, String message) {
		player.chat(message);
		server.tick(1);
	}

	protected List<String> console() {
		return server.getConsoleSender().getMessages();
	}

	protected void run(String commandLine) {
		server.dispatchCommand(server.getConsoleSender(), commandLine);
	}

	protected Block set(int x, int y, int z, Material material) {
		Block block = world.getBlockAt(x, y, z);
		block.setType(material);
		return block;
	}

	/** Sets the block, then fires the place event as a server does. */
	protected void place(int x, int y, int z, Material material, Player player) {
		server.getPluginManager().callEvent(new BlockPlaceEvent(set(x, y, z, material), player));
	}
}
