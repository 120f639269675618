/*
 * Runs the FancyJesus plug-in inside a Server built by the test: each test loads it afresh with a
 * temporary plugins folder, types commands and moves as player Steve, and checks the output
 * captured from System.out and the blocks at y 63. start captures output before loading, so the
 * enable message is caught too. stop turns Steve's water walk off if ListenerJesus still lists
 * him, so no later test begins with it on. printed() reads and clears the buffer, so each check
 * sees only output since the last read.
 */
package de.lansarel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lansarel.listeners.ListenerJesus;
import de.lansarel.util.ConfigManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class FancyJesusTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	/**
	 * The Player here compares permission strings exactly, so this one passes only where the
	 * plug-in asks for "fj.*" itself; the tests show it is enough for help, water and reload.
	 */
	private Player steve = new Player("Steve", "fj.*");

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.load(getClass().getClassLoader(), plugins.getRoot());
	}

	@After
	public void stop() {
		if (ListenerJesus.getJesusMode().contains("Steve")) {
			ListenerJesus.toggleJesusMode(steve);
		}
		server.disable();
		System.setOut(console);
	}

	private String printed() throws Exception {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	private String type(CommandSender sender, String line) throws Exception {
		server.dispatch(sender, line);
		return printed();
	}

	/**
	 * Returns the text from before the edit; replacing "" with "" leaves the file unchanged, which
	 * makes this a plain read.
	 */
	private String editConfig(String from, String to) throws Exception {
		Path config = plugins.getRoot().toPath().resolve("FancyJesus/config.yml");
		String text = new String(Files.readAllBytes(config), "UTF-8");
		Files.write(config, text.replace(from, to).getBytes("UTF-8"));
		return text;
	}

	/**
	 * Checks the strip z -1..1 at y 63 for each x from fromX to toX; assertBlocks(GLASS, -1, 1)
	 * covers the 9 blocks under a player at 0 64 0.
	 */
	private void assertBlocks(Material type, int fromX, int toX) {
		for (int x = fromX; x <= toX; x++) {
			for (int z = -1; z <= 1; z++) {
				assertEquals(x + " 63 " + z, type, server.getType(x, 63, z));
			}
		}
	}

	@Test
	public void configHasDefaultsAndKeepsUserValues() throws Exception {
		assertTrue(printed().contains("[FancyJesus] The Plugin has been activated!"));
		// The returned text is the file as enable wrote it, so these checks see the defaults,
		// while ICE is read back only after the restart, showing that enable keeps a user's value.
		String text = editConfig("GLASS", "ICE");
		assertTrue(text.startsWith("# #I####"));
		Map<String, Map<String, String>> yml = new Yaml().load(text);
		assertEquals(10, yml.get("Language").size());
		assertEquals("&aYou successfully reloaded the plugin's data!", yml.get("Language").get("Reloaded"));
		assertEquals("GLASS", yml.get("Options").get("WaterWalkMaterial"));
		stop();
		start();
		assertTrue(editConfig("", "").contains("WaterWalkMaterial: ICE"));
	}

	@Test
	public void helpAndUnknownSubcommand() throws Exception {
		assertTrue(type(steve, "j").endsWith("\n[Steve] §aFor all commands use /j help\n"));
		assertEquals("[Steve] §6Fancy Jesus - Help\n[Steve] §7/j water - §6Toggle the legendary Jesus-waterwalk!\n"
				+ "[Steve] §7/j reload - §6Reload the plugin's data!\n", type(steve, "jesus HELP"));
		assertEquals("[Steve] §cUnknown command! Use /j help!\n", type(steve, "J foo"));
	}

	@Test
	public void waterTogglesAndChecksItsArguments() throws Exception {
		assertTrue(type(steve, "j water x").endsWith("§cPlease use /j water\n"));
		assertEquals("[Steve] §aYou now can walk over water!\n", type(steve, "j water"));
		assertEquals("[Steve] §aYou don't walk over water anymore!\n", type(steve, "j water"));
	}

	@Test
	public void walkPlacesOnWaterAndRevertsOnlyWhatItPlaced() throws Exception {
		// Glass that is there before the walk, so turning the walk off must leave it.
		server.setType(1, 63, 1, Material.GLASS);
		type(steve, "j water");
		server.move(steve, new Location(0, 64, 0));
		assertBlocks(Material.GLASS, -1, 1);
		// At x 1.5 the block below is x 1, so the strip moves to x 0..2 and the column at x -1
		// turns back into water.
		server.move(steve, new Location(1.5, 64, 0));
		assertBlocks(Material.WATER, -1, -1);
		assertBlocks(Material.GLASS, 0, 2);
		type(steve, "j water");
		assertEquals(Material.GLASS, server.getType(1, 63, 1));
		server.setType(1, 63, 1, Material.WATER);
		assertBlocks(Material.WATER, -1, 2);

		// glass built later where the walk was, and land, stay as they are
		server.setType(2, 63, 1, Material.GLASS);
		server.setType(20, 63, 20, Material.STONE);
		type(steve, "j water");
		server.move(steve, new Location(20, 64, 20));
		// Every setType prints a [Server] line, so empty output means this move onto stone changed
		// no block, neither around it nor the glass at 2 63 1.
		assertEquals("", printed());
	}

	@Test
	public void reloadReadsTheChangedConfig() throws Exception {
		editConfig("GLASS", "ICE");
		editConfig("You now can walk over water!", "Walk on!");
		assertTrue(type(steve, "j reload").endsWith("§aYou successfully reloaded the plugin's data!\n"));
		assertEquals("[Steve] §aWalk on!\n", type(steve, "j water"));
		server.move(steve, new Location(0, 64, 0));
		assertBlocks(Material.ICE, -1, 1);
	}

	@Test
	public void onlyPermittedPlayersGetAnswers() throws Exception {
		Player alex = new Player("Alex", "fj.help");
		assertTrue(type(alex, "j water").endsWith("You do not have permissions to do that!\n"));
		assertTrue(type(alex, "j reload").endsWith("You do not have permissions to do that!\n"));
		// The console sender prints straight to System.out, so empty output means it was sent
		// nothing at all.
		assertEquals("", type(Bukkit.getConsoleSender(), "j water"));
	}

	@Test
	public void updateCheckAsksTheResponderBehindTheProxy() throws Exception {
		// answer[0] is the body the responder sends, answer[1] the first line of the request body
		// it got; the plug-in's own version must read as up to date.
		String[] answer = { Main.getPlugin().getDescription().getVersion(), "" };
		HttpServer responder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		responder.createContext("/", exchange -> {
			answer[1] = new Scanner(exchange.getRequestBody(), "UTF-8").nextLine();
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(answer[0].getBytes("UTF-8"));
			exchange.close();
		});
		responder.start();
		// With these properties the JDK's plain-http connections go to the responder as proxy,
		// which answers every path.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + responder.getAddress().getPort());
		try {
			ConfigManager cm = new ConfigManager();
			printed();
			cm.checkUpdate("4711");
			assertEquals("[FancyJesus] The Plugin is up to date!\n", printed());
			assertEquals("key=YOUR_API_KEY&resource=4711", answer[1]);
			answer[0] = "2.0";
			cm.checkUpdate("4711");
			assertEquals("[FancyJesus] §c§lUPDATE AVAILABLE!\n", printed());
			responder.stop(0);
			cm.checkUpdate("4711");
			assertEquals("[FancyJesus] Could not check for Updates!\n", printed());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

}
