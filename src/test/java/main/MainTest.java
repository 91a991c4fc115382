/*
 * Runs the Server class's main with scripted console lines fed through System.in, and captures
 * everything written to System.out and System.err as one string for the assertions. Before each
 * test the plugins tree is deleted, so the plug-in starts without its configuration files. A
 * player's messages are printed after "[name] " and the console's are printed bare, which lets the
 * expected strings tell the recipients apart. Main's prefix, noPerms and consPerformedCmd build
 * the expected output, and some tests also read back the files under plugins/ServerTeam.
 */
package main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the stand-in server with the plug-in on console lines, as the start command does, in a
 * working directory under target/.
 */
class MainTest {

	/**
	 * A relative path, so it resolves against the working directory of the test run.
	 */
	private static final Path folder = Path.of("plugins", "ServerTeam");

	@BeforeEach
	void removePluginsFolder() throws Exception {
		if (Files.exists(folder)) {
			try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
				// Reverse order puts each child path before its parent, so every directory is
				// already empty when File::delete reaches it.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/**
	 * @return What the console and the players received, and what was printed to System.err
	 */
	private static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(printed, true, UTF_8);
		// No "stop" is needed: once these lines run out, the input thread ends and main returns
		// after the waiting tasks have run.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(capture);
		// Errors share the same stream, so stack traces and error lines keep their order among the
		// other output.
		System.setErr(capture);
		try {
			Server.main(new String[0]);
		} finally {
			// The streams are restored in finally, so a failing run does not leave later tests
			// writing into this capture.
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(UTF_8);
	}

	private static long count(String printed, String line) {
		// Only whole, equal lines count: "[Alex] " matches only an empty message sent to Alex.
		return printed.lines().filter(line::equals).count();
	}

	@Test
	void enableWritesMissingFilesWithDefaults() throws Exception {
		assertTrue(run().startsWith("[Serverteam] v1.0 coded by Quillfern\n"));
		// Index 2 is the third line of the written file.
		assertEquals("Owner: No Owner", Files.readAllLines(folder.resolve("team.yml")).get(2));
		assertEquals("joinMessage: §e{player} joined the server",
				Files.readAllLines(folder.resolve("messages.yml")).get(2));
	}

	@Test
	void disableOnStopAndOnReload() throws Exception {
		// The reload after "stop" is never handled. That leaves two disables (reload, stop) and
		// two enables (start, reload).
		String printed = run("reload", "stop", "reload");
		assertEquals(2, count(printed, "[ServerTeam] Successfully saved configs!"));
		assertEquals(2, count(printed, "[ServerTeam] stopped v1.0"));
		assertEquals(2, count(printed, "[Serverteam] v1.0 coded by Quillfern"));
	}

	@Test
	void teamShowsEditedTeamYmlToPermittedPlayersOnly() throws Exception {
		String edited = "#\n\nOwner: Steve\nAdmin: Alex\nModerator: Max\nSupporter: Eva\nText: Ask us";
		Files.createDirectories(folder);
		Files.writeString(folder.resolve("team.yml"), edited);
		// Steve is op and so has every permission; Alex is not. "team" does not start with an
		// online player's name, so the console sends it.
		String printed = run("op Steve", "join Steve", "join Alex", "Steve /team", "Alex /team", "team");
		String p = "[Steve] " + Main.prefix;
		assertTrue(printed.contains(p + "Owner: Steve\n" + p + "Admin: Alex\n" + p + "Moderator: Max\n"
				+ p + "Supporter: Eva\n" + p + "Ask us\n[Alex] " + Main.noPerms + "\n"
				+ Main.consPerformedCmd + "\n"));
		// Disabling saves the configs, yet the edited file must come back unchanged.
		assertEquals(edited, Files.readString(folder.resolve("team.yml")));
	}

	@Test
	void clearChatClearsEveryonesChatForPermittedPlayersOnly() throws Exception {
		String printed = run("op Steve", "join Steve", "join Alex", "Steve /clearchat", "Alex /clearchat",
				"clearchat");
		String cleared = Main.prefix + "§cSteve cleared the chat\n";
		// Each empty broadcast reaches Steve, Alex and then the console, in join order. Alex's
		// refused attempt gives him only noPerms.
		assertTrue(printed.contains("[Steve] \n[Alex] \n\n".repeat(100) + "[Steve] " + cleared + "[Alex] "
				+ cleared + cleared + "[Alex] " + Main.noPerms + "\n" + Main.consPerformedCmd + "\n"));
		// Exactly 100 lines shows that Alex's /clearchat sent no blank lines.
		assertEquals(100, count(printed, "[Alex] "));
	}

	@Test
	void joinBroadcastsJoinMessageInsteadOfServers() throws Exception {
		String printed = run("join Steve", "join Alex");
		assertTrue(printed.contains("[Steve] §eAlex joined the server\n[Alex] §eAlex joined the server\n"
				+ "§eAlex joined the server\n"));
		// The server's default text never appears, so the plug-in replaced the join message rather
		// than adding to it.
		assertFalse(printed.contains("joined the game"));
	}

	@Test
	void quitMessageReplacesServers() throws Exception {
		String printed = run("join Steve", "join Alex", "quit Alex");
		assertTrue(printed.contains("[Steve] §eAlex left the server\n"));
		assertFalse(printed.contains("left the game"));
	}

	@Test
	void reloadCountdownForExactReloadOfPermittedPlayersOnly() throws Exception {
		long start = System.currentTimeMillis();
		String printed = run("op Steve", "join Steve", "join Alex", "Alex /rl", "Steve /reload now", "Steve /RL", "team");
		// At least 3000 ms means main kept ticking until the countdown's tasks had run.
		assertTrue(System.currentTimeMillis() - start >= 3000);
		// The console's team reply falls between "3" and "2", because input lines and due tasks
		// share one loop.
		assertTrue(printed.contains(Main.prefix + "§4§lServer-Reload countdown started!\n[Steve] §c3\n[Alex] §c3\n"
				+ "§c3\n" + Main.consPerformedCmd + "\n[Steve] §c2\n[Alex] §c2\n§c2\n[Steve] §c1\n[Alex] §c1\n§c1\n"
				+ "[ServerTeam] Successfully saved configs!\n"));
		// A single "§c3" line means only one of the three player commands started a countdown.
		assertEquals(1, count(printed, "§c3"));
		// Three disables in all, counting the final one when main returns.
		assertEquals(3, count(printed, "[ServerTeam] stopped v1.0"));
	}

	@Test
	void unreadableMessagesYmlIsNamed() throws Exception {
		// A directory at the path of messages.yml cannot be read as a file, and the plug-in names
		// that file in its error.
		Files.createDirectories(folder.resolve("messages.yml"));
		assertTrue(run("join Steve").contains("[ServerTeam] Could not read out messages.yml! Does it exist?"));
	}
}
