/*
 * Drives the whole plug-in end to end: each test feeds a script of host lines and checks the
 * captured console text for expected fragments. A fragment spanning a newline also pins the order
 * of two messages. Each run without a given folder starts from an empty data folder under target,
 * so tests share no saved config.
 */
package me.dalnero.cmdsuite;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import consolehost.ConsoleHost;

// Each test types lines into the console host, which loads the real plug-in from plugin.yml, and reads what it prints.
class CmdSuiteTest {
	/**
	 * Swaps System.out for a buffer during the run and restores it in finally, so a failing run
	 * still leaves the console working.
	 */
	static String host(Path folder, String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			ConsoleHost.run(new BufferedReader(new StringReader(String.join("\n", lines))), folder.toFile());
		}
		finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	static String host(String... lines) throws Exception {
		// Creates target first because createTempDirectory needs an existing parent.
		return host(Files.createTempDirectory(Files.createDirectories(Path.of("target")), "host"), lines);
	}

	static void assertSaw(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), () -> "no \"" + part + "\" in:\n" + out);
		}
	}

	@Test
	void homesAreSetListedUsedAndDeleted() throws Exception {
		// Alice joins at the world spawn 0 64 0, so the expected landing at 0 65 0 is one block
		// above where base was saved, despite the later move.
		assertSaw(host("join Alice tcs.sethome tcs.home tcs.delhome", "CONSOLE /home", "Alice /home", "Alice /sethome base",
				"move Alice world 100 70 -5", "Alice /home", "Alice /home base", "Alice /delhome base", "Alice /home base"),
				"Home List: \n[Alice] §aHome saved", "[CONSOLE] §cOnly", "- §abase", "Alice teleported to world 0 65 0", "Home deleted",
				"This home does not exist!");
	}

	@Test
	void aSecondHomeNeedsMultipleAndDeletingFreesTheSlot() throws Exception {
		// Bob lacks the multiple-homes grant, so his second home is refused until deleting a frees
		// the slot; Alice's grant lets her keep two.
		assertSaw(host("join Bob tcs.sethome tcs.delhome", "Bob /sethome a", "Bob /sethome b", "Bob /delhome a", "Bob /sethome c",
				"join Alice tcs.sethome simpleteleport.home.multiple", "Alice /sethome a", "Alice /sethome b"),
				"[Bob] §aHome saved\n[Bob] §cYou can set only one home!\n[Bob] §aHome deleted\n[Bob] §aHome saved\n",
				"[Alice] §aHome saved\n[Alice] §aHome saved\n");
	}

	@Test
	void warpsAreSetListedUsedAndDeleted() throws Exception {
		assertSaw(host("join Alice tcs.admin.setwarp tcs.warp tcs.admin.delwarp", "Alice /warp", "Alice /setwarp w", "move Alice world 9 9 9", "Alice /warp",
				"Alice /warp w", "Alice /delwarp w", "Alice /warp w"),
				"Warp List: \n[Alice] §aWarp saved", "- §aw", "Alice teleported to world 0 65 0", "Warp deleted", "This warp does not exist!");
	}

	@Test
	void tpGoesToAPlayerAndTphereBringsOne() throws Exception {
		assertSaw(host("join Alice tcs.admin.tp tcs.admin.tphere", "join Bob", "move Bob world 5 5 5", "Alice /tp Bob", "Alice /tp Carl",
				"move Alice world 9 9 9", "Alice /tphere Bob"),
				"Alice teleported to world 5 5 5", "This player is not online", "Bob teleported to world 9 9 9");
	}

	@Test
	void backReturnsToTheLastPointAfterATeleportAndAfterADeath() throws Exception {
		// The * grant gives every permission on the stub player; the expected points sit one block
		// above where Alice stood before /spawn and before dying.
		assertSaw(host("join Alice *", "move Alice world 10 10 10", "Alice /spawn", "Alice /back", "move Alice world 20 20 20", "die Alice", "Alice /back"),
				"Alice teleported to world 10 11 10", "Alice teleported to world 20 21 20");
	}

	@Test
	void anAcceptedRequestBringsTheRequester() throws Exception {
		assertSaw(host("join Alice", "join Bob", "move Bob world 3 3 3", "Alice /tpa Bob", "Bob /tpaccept", "Bob /tpaccept"),
				"[Bob] §aAlice asked to come to you", "Alice teleported to world 3 3 3", "There are no requests!");
	}

	@Test
	void aRequestIsGoneAfter600Ticks() throws Exception {
		// Both requests start at tick 0: Bob accepts at tick 599, before 600 have passed, while
		// Dave accepts at tick 600, after Carl's request expired.
		String out = host("join Alice", "join Bob", "join Carl", "join Dave", "Alice /tpa Bob", "Carl /tpa Dave", "tick 599", "Bob /tpaccept",
				"tick 1", "Dave /tpaccept");
		assertSaw(out, "Alice teleported", "[Dave] §cThere are no requests!");
		assertFalse(out.contains("Carl teleported"), out);
	}

	@Test
	void gmSetsTheSendersModeOrOnlyTheNamedPlayers() throws Exception {
		String out = host("join Alice", "join Bob", "Alice /gm", "Alice /gm 2", "Alice /gm survival", "Alice /gm 1 Bob", "Alice /gm 1 Carl", "CONSOLE /gm 1",
				"CONSOLE /gm 0 Bob");
		assertSaw(out, "0 = Survival, 1 = Creative, 2 = Adventure", "Alice's game mode is now ADVENTURE", "Alice's game mode is now SURVIVAL",
				"[Bob] §6Alice Has set your Gamemode to §cCreative.", "No player found by the name: Carl", "[CONSOLE] §c/gm", "CONSOLE Has set");
		// Guards that /gm 1 Bob changed only Bob.
		assertFalse(out.contains("Alice's game mode is now CREATIVE"), out);
	}

	@Test
	void hubIsSetAndUsed() throws Exception {
		// Saved at 4 4 4, used at 4 5 4, with the confirmation right after the teleport.
		assertSaw(host("join Alice tcs.hub tcs.admin.sethub", "Alice /hub", "move Alice world 4 4 4", "Alice /sethub", "move Alice world 0 0 0", "Alice /hub"),
				"The hub is not set!", "Alice teleported to world 4 5 4\n[Alice] §aTeleported to the hub");
	}

	@Test
	void spawnIsSetAndUsedInTheSendersWorld() throws Exception {
		// Unlike the hub, the spawn is used at the exact point stood on, in the sender's own
		// world.
		assertSaw(host("join Alice tcs.spawn tcs.admin.setspawn", "move Alice nether 6 6 6", "Alice /setspawn", "move Alice nether 1 1 1", "Alice /spawn"),
				"Alice teleported to nether 6 6 6");
	}

	@Test
	void aBannedNameCannotJoinUntilUnbannedAndKickNeedsAnOnlinePlayer() throws Exception {
		// Banning an online name kicks it with the reason, the banned rejoin is refused by the
		// host, and after unban Bob joins again.
		assertSaw(host("join Alice tcs.admin.ban tcs.admin.unban tcs.admin.kick", "join Bob", "Alice /ban", "Alice /ban Bob griefing a lot",
				"join Bob", "Alice /unban Bob", "join Bob", "Alice /kick Carl", "Alice /kick Bob bye"),
				"/ban <player-name>", "Bob was kicked: griefing a lot", "Bob may not join: banned", "Bob unbanned\n* Bob joined",
				"No player found by the name: Carl", "Bob was kicked: bye");
	}

	@Test
	void signColourCodesBecomeColours() throws Exception {
		// Three words fill three lines, so the fourth stays empty, hence the trailing separator.
		assertSaw(host("join Alice", "sign Alice &aHello &4World plain"), "Alice's sign: §aHello | §4World | plain | ");
	}

	@Test
	void savedPointsAreThereAfterARestart() throws Exception {
		// One folder for both runs, so the second host reads what the first saved.
		Path folder = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "host");
		host(folder, "join Alice *", "Alice /sethome base", "Alice /setwarp w", "Alice /sethub", "move Alice world 7 7 7", "Alice /spawn");
		assertSaw(Files.readString(folder.resolve("plugins/CmdSuite/config.yml")), "counter: 1", "base:", "Warps:", "Hub:", "lastpoint:");
		// Alice now lacks the multiple-homes grant, so a second home is refused; /back reaches 7 8
		// 7, one above the point left by /spawn.
		assertSaw(host(folder, "join Alice tcs.sethome tcs.home tcs.back tcs.warp tcs.hub", "Alice /back", "Alice /home base", "Alice /warp w",
				"Alice /hub", "Alice /sethome second"),
				"Alice teleported to world 7 8 7", "Teleported to your home", "Teleported to warp", "Teleported to the hub",
				"You can set only one home!");
	}
}
