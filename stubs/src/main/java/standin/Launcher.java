// Stand-in host (stubs/): loads a plug-in jar into the stand-in server, enables it, runs ticks, and
// runs each line of standard input as a console command until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class Launcher {
	public static void main(String[] args) throws Exception {
		Server server = Server.start();
		JavaPlugin plugin = server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Launcher.class.getClassLoader()));
		Thread ticker = new Thread(() -> {
			while (true) {
				synchronized (server) {
					server.tick(1);
				}
				try {
					// Sleeping a fixed 50 ms after each tick gives fewer than the server's 20
					// ticks per second.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.isBlank()) {
				synchronized (server) {
					server.dispatchCommand(server.getConsoleSender(), line);
				}
			}
		}
		plugin.setEnabled(false);
		// bStats leaves a thread running.
		System.exit(0);
	}
}
