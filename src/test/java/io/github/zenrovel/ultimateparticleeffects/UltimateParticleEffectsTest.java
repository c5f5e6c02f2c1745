/*
 * Each test starts the plugin as the stand-in server console does, from plugin.yml, with a
 * stand-in MythicMobs present, and drives it by console lines: commands as the console or as a
 * player, ticks, moves, MythicMobs casts and conditions. It asserts what the console prints.
 */
package io.github.zenrovel.ultimateparticleeffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Expected strings are the exact console output: a spawned particle prints as "tick N PARTICLE
 * world x y z" plus its data, a message to a player as "[to name] text", and a log record as
 * "[LEVEL] text".
 */
class UltimateParticleEffectsTest
{
	/** What ring.upe, looped and played backwards at (10,64,10), shows in its first five ticks. */
	static final String RING_LOOPED_BACKWARDS = """
			tick 1 REDSTONE world 9.0 64.0 10.0 dust 0,0,255 size 2.0
			tick 2 REDSTONE world 11.0 64.0 10.0 dust 255,0,0 size 2.0
			tick 2 REDSTONE world 10.0 64.0 11.0 dust 0,255,0 size 1.0
			tick 4 REDSTONE world 9.0 64.0 10.0 dust 0,0,255 size 2.0
			tick 5 REDSTONE world 11.0 64.0 10.0 dust 255,0,0 size 2.0
			tick 5 REDSTONE world 10.0 64.0 11.0 dust 0,255,0 size 1.0
			""";

	/** What ring.upe on player p, joined at (10,64,10) with yaw 90, shows as p moves to (20,64,20). */
	static final String RING_ON_TURNED_PLAYER = """
			tick 1 REDSTONE world 10.0 64.0 11.0 dust 255,0,0 size 2.0
			tick 1 REDSTONE world 9.0 64.0 10.0 dust 0,255,0 size 1.0
			p at world 20.0 64.0 20.0, velocity 0.0 0.0 0.0
			tick 2 REDSTONE world 20.0 64.0 19.0 dust 0,0,255 size 2.0
			""";

	/**
	 * JUnit gives each test a new empty folder, so effect files and copied scripts never pass from
	 * one test to another.
	 */
	@TempDir
	Path plugins;
	/**
	 * run clears this before each call, so until the first run call it still holds what loading
	 * and enabling printed.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Console console;

	@BeforeEach
	void start() throws Exception
	{
		// The plugin is enabled by the time this returns, as the next line and the first test rely
		// on.
		console = new Console(getClass().getClassLoader(), plugins.toFile(), new PrintStream(out, true));
		// Files.writeString makes no folders, so this needs the Effects folder made while
		// enabling. Each "n:" opens a frame, and each line below it reads x;y;z;r;g;b;size from
		// the effect's place: frame 0 shows at tick 1 and frame 2 at tick 2. Sizes 1 and 0,5 print
		// as dust size 2.0 and 1.0.
		Files.writeString(plugins.resolve("UltimateParticleEffects/Effects/ring.upe"), "0:\n1;0;0;255;0;0;1\n0;0;1;0;255;0;0,5\n2:\n-1;0;0;0;0;255;1\n");
	}

	@AfterEach
	void stop()
	{
		run("upe removeall", "stop");
	}

	/** Runs console lines and returns what they print. */
	String run(String... lines)
	{
		// Clearing first makes the result only what these lines print.
		out.reset();
		for(String line : lines)
			console.handle(line);
		return out.toString();
	}

	@Test
	void enableMakesFoldersCopiesScriptsAndListensToMythicMobs()
	{
		// No run call has reset out yet, so this reads the startup output.
		assertTrue(out.toString().contains("[INFO] [UltimateParticleEffects] Ultimate Particle Effects is enabled"));
		for(String script : new String[] {"SaveEffect", "Morphing", "MultipleMeshes", "CheckHowManyMeshes"})
			assertTrue(Files.isRegularFile(plugins.resolve("UltimateParticleEffects/Scripts/" + script + ".cs")));
		run("join p 10 64 10");
		// A remove-all cast succeeds even with no effect running.
		assertEquals("SUCCESS\n", run("cast p removeallparticleeffects"));
		assertEquals("[INFO] [UltimateParticleEffects] Ultimate Particle Effects is disabled\n", run("stop"));
	}

	@Test
	void createLocationPlaysFileWherePlayerStandsThenEnds()
	{
		run("join p 10 64 10");
		// With no place given, the effect plays at p's (10,64,10) and shows nothing at tick 3.
		// removeall then finds nothing, so a finished effect removes itself.
		assertEquals("""
				tick 1 REDSTONE world 11.0 64.0 10.0 dust 255,0,0 size 2.0
				tick 1 REDSTONE world 10.0 64.0 11.0 dust 0,255,0 size 1.0
				tick 2 REDSTONE world 9.0 64.0 10.0 dust 0,0,255 size 2.0
				No active particle effects
				""", run("as p upe create location ring", "tick 3", "upe removeall"));
	}

	@Test
	void createLocationTakesPlaceParticleAndScale() throws Exception
	{
		Files.writeString(plugins.resolve("UltimateParticleEffects/Effects/dot.upe"), "0:\n1;0;0;255;0;0;1\n");
		run("join p 10 64 10");
		// Arguments go world, x, y, z, particle, three flags, scale. x 0 plus dot's offset 1 times
		// scale 2 gives 2.0, ~ keeps p's z 10, and size 2.0 times 2 gives 4.0. Block and item
		// particles get DIRT, and the vibration, named in lower case, goes to the effect's place.
		// The tick count keeps rising across effects.
		assertEquals("""
				tick 1 REDSTONE world_nether 2.0 70.0 10.0 dust 255,0,0 size 4.0
				tick 2 BLOCK_MARKER world 11.0 64.0 10.0 block DIRT
				tick 3 ITEM_CRACK world 11.0 64.0 10.0 item DIRT
				tick 4 VIBRATION world 11.0 64.0 10.0 vibration to world 10.0 64.0 10.0 in 1
				tick 5 FLAME world 11.0 64.0 10.0
				""", run("as p upe create location dot world_nether 0 70 ~ REDSTONE false false false 2", "tick", "upe removeall",
				"as p upe create location dot ~ ~ ~ ~ BLOCK_MARKER", "tick", "upe removeall", "as p upe create entity dot p ITEM_CRACK", "tick", "upe removeall",
				"as p upe create location dot ~ ~ ~ ~ vibration", "tick", "upe removeall", "as p upe create location dot ~ ~ ~ ~ FLAME", "tick"));
	}

	@Test
	void createRefusesBadArguments()
	{
		run("join p 10 64 10");
		// Each bad argument gets its own message to p. The console gets a bare usage line, and a
		// missing file is logged, not sent. The final tick shows one effect, so no refused create
		// left an effect running.
		assertEquals("""
				[to p] /upe create <location/entity> <file_name>
				[to p] /upe create <location/entity> <file_name>
				[to p] You have to provide a file name
				[to p] Invalid world name!
				[to p] Invalid x!
				[to p] Invalid y!
				[to p] Invalid z!
				[to p] Invalid particle type!
				[to p] Invalid scale!
				[to p] Invalid player name/entity UUID
				[to p] Invalid particle type!
				/upe create location < file name> <world> <x> <y> <z>
				[INFO] File "nothing" not found
				tick 1 REDSTONE world 11.0 64.0 10.0 dust 255,0,0 size 2.0
				tick 1 REDSTONE world 10.0 64.0 11.0 dust 0,255,0 size 1.0
				""", run("as p upe create", "as p upe create foo", "as p upe create location", "as p upe create location ring moon",
				"as p upe create location ring ~ east", "as p upe create location ring ~ ~ up", "as p upe create location ring ~ ~ ~ south",
				"as p upe create location ring ~ ~ ~ ~ SPARKLES", "as p upe create location ring ~ ~ ~ ~ REDSTONE false false false big",
				"as p upe create entity ring nobody", "as p upe create entity ring p SPARKLES", "upe create location ring",
				"as p upe create location nothing", "as p upe create location ring", "tick"));
	}

	@Test
	void createEntityRidesAndTurnsWithIt()
	{
		// join prints the new player's UUID, used below as the entity argument.
		String uuid = run("join p 10 64 10 90").trim();
		// At yaw 90, offset (1,0,0) shows at (10,64,11) and (0,0,1) at (9,64,10). After the move,
		// frame 2's (-1,0,0) shows at (20,64,19).
		assertEquals(RING_ON_TURNED_PLAYER, run("upe create entity ring " + uuid, "tick", "move p 20 64 20", "tick"));
	}

	@Test
	void loopReplaysAndBackwardsReversesFrames()
	{
		run("join p 10 64 10");
		// The flags are loop then backwards: frame 2 plays at tick 1, frame 0 at tick 2, tick 3 is
		// empty, and the cycle repeats from tick 4.
		assertEquals(RING_LOOPED_BACKWARDS, run("as p upe create location ring ~ ~ ~ ~ REDSTONE true true", "tick 5"));
	}

	@Test
	void removeStopsEffectsWithThatId()
	{
		// Scale 1 and ID a follow the three flags. The effect loops, so only a remove ends it.
		run("join p 10 64 10", "as p upe create location ring ~ ~ ~ ~ REDSTONE true false false 1 a", "tick 2");
		// After a is removed, no tick prints, and removeall finds nothing.
		assertEquals("""
				[to p] You have to provide effect ID. If you want to remove all effects use /upe removeall
				[to p] Particle effect with ID "b" not found
				No active particle effects
				""", run("as p upe remove", "as p upe remove b", "as p upe remove a", "tick 5", "upe removeall"));
	}

	@Test
	void removeallStopsEveryEffect()
	{
		run("join p 10 64 10");
		// removeall reports an empty list.
		assertEquals("No active particle effects\n", run("upe removeall"));
		// Having removed something, removeall prints nothing, and the looping effect spawns no
		// particle afterwards.
		assertEquals("", run("as p upe create location ring ~ ~ ~ ~ REDSTONE true", "upe removeall", "tick 5"));
	}

	@Test
	void checkTellsWhetherNewestEffectTouchesPlayer()
	{
		// Tick 1 spawns (11,64,10), inside p's box x 10.7 to 11.3, and far from q.
		run("join p 11 64 10", "join q 20 64 20", "as p upe create location ring world 10 64 10", "tick");
		assertEquals("[to p] true\n[to q] false\n", run("as p upe check", "as q upe check"));
	}

	@Test
	void tabCompletesEachArgument() throws Exception
	{
		Files.createDirectories(plugins.resolve("UltimateParticleEffects/Effects/more"));
		// A file in a subfolder is offered by its bare name.
		Files.writeString(plugins.resolve("UltimateParticleEffects/Effects/more/spiral.upe"), "0:\n");
		run("join p 10 64 10", "as p upe create location ring ~ ~ ~ ~ REDSTONE true false false 1 a");
		// Most lists open with a bracketed hint. The console completes like a player, the entity
		// slot lists online players, and remove lists running IDs, here a.
		assertEquals("""
				[create, remove, removeall]
				[location, entity]
				[< file name>, spiral]
				[[world], world, world_nether, ~]
				[[x], ~, ~ ~, ~ ~ ~]
				[[particle type], REDSTONE]
				[[particle type]]
				[[collide], true, false]
				[[scale]]
				[[entity], p]
				[[id]]
				[a]
				""", run("tab as p upe ", "tab as p upe create ", "tab as p upe create location s", "tab as p upe create location ring w",
				"tab as p upe create location ring ~ ", "tab upe create location ring ~ 1 2 3 RED", "tab upe create location ring ~ 1 2 3 LEGACY",
				"tab as p upe create location ring ~ ~ ~ ~ REDSTONE true true ", "tab as p upe create location ring ~ ~ ~ ~ REDSTONE true true true ",
				"tab upe create entity ring ", "tab upe create entity ring p FLAME true true true true true 1 ", "tab upe remove "));
	}

	@Test
	void collidingEffectStopsOrPushesPlayers()
	{
		// The third flag turns collision on. Tick 1 puts a particle at (11,64,10), inside q's box
		// but outside p's, x 11.2 to 11.8.
		run("join p 11.5 64 10", "join q 11 64 10", "as p upe create location ring world 10 64 10 REDSTONE false false true", "tick");
		// p's step to 11.2 would reach the particle, so p stays at 11.5. q, already touching,
		// moves and gets a velocity. p's step to 12 goes through.
		assertEquals("""
				p at world 11.5 64.0 10.0, velocity 0.0 0.0 0.0
				q at world 11.1 64.0 10.0, velocity 0.0 0.1 -0.3
				p at world 12.0 64.0 10.0, velocity 0.0 0.0 0.0
				""", run("move p 11.2 64 10", "move q 11.1 64 10", "move p 12 64 10"));
	}

	@Test
	void freeVersionPlaysOneEffectAtATime()
	{
		run("join p 10 64 10", "as p upe create location ring");
		// The console's refusal and the lpe cast's refusal are logged, yet the cast reports
		// SUCCESS. The tick shows only the first effect.
		assertEquals("""
				[to p] [UltimateParticleEffects] You need the premium version of the plugin to create more than one effect at a time!
				[INFO] [UltimateParticleEffects] You need the premium version of the plugin to create more than one effect at a time!
				[INFO] [UltimateParticleEffects] You need the premium version of the plugin to create more than one effect at a time!
				SUCCESS
				tick 1 REDSTONE world 11.0 64.0 10.0 dust 255,0,0 size 2.0
				tick 1 REDSTONE world 10.0 64.0 11.0 dust 0,255,0 size 1.0
				""", run("as p upe create entity ring", "upe create entity ring p", "cast p lpe{file=ring}", "tick"));
	}

	@Test
	void entityMechanicRidesAndTurnsWithTarget()
	{
		run("join p 10 64 10 90");
		// epe plays as create entity does, so the output after SUCCESS matches it.
		assertEquals("SUCCESS\n" + RING_ON_TURNED_PLAYER, run("cast p epe{file=ring;id=a}", "tick", "move p 20 64 20", "tick"));
	}

	@Test
	void locationMechanicLoopsBackwardsAtPlace()
	{
		run("join p 10 64 10");
		// The loop and backward options give the same frames as the command flags.
		assertEquals("SUCCESS\n" + RING_LOOPED_BACKWARDS, run("cast p LocationParticleEffect{file=ring;loop=true;backward=true}", "tick 5"));
	}

	@Test
	void removeMechanicsStopEffects()
	{
		run("join p 10 64 10");
		// rpe and removeparticleeffect stop an effect by ID, and removeallparticleeffects stops
		// the rest. No tick prints a particle.
		assertEquals("SUCCESS\n".repeat(6), run("cast p lpe{file=ring;id=a;loop=true}", "cast p removeparticleeffect{id=a}", "tick 3",
				"cast p EntityParticleEffect{file=ring;id=b}", "cast p rpe{id=b}", "tick 3", "cast p lpe{file=ring}", "cast p removeallparticleeffects", "tick 3"));
	}

	@Test
	void tintMechanicTintsFramesWhileItHolds()
	{
		run("join p 10 64 10");
		// Tinting unknown ID b still succeeds. #808080 with duration 1 turns 255 into 128 for tick
		// 1 only, and tick 2's blue is 255 again.
		assertEquals("""
				SUCCESS
				SUCCESS
				SUCCESS
				tick 1 REDSTONE world 11.0 64.0 10.0 dust 128,0,0 size 2.0
				tick 1 REDSTONE world 10.0 64.0 11.0 dust 0,128,0 size 1.0
				tick 2 REDSTONE world 9.0 64.0 10.0 dust 0,0,255 size 2.0
				""", run("cast p lpe{file=ring;id=a}", "cast p tintparticleeffect{id=b}", "cast p tpe{id=a;color=#808080;duration=1}", "tick 2"));
	}

	@Test
	void mechanicWithUnknownParticleEndsInError()
	{
		run("join p 10 64 10");
		// particle, p and pt name one option. An unknown type is logged, and the cast returns
		// ERROR.
		assertEquals("[INFO] Invalid particle type!\nERROR\n".repeat(4), run("cast p EntityParticleEffect{file=ring;particle=sparkles}", "cast p epe{file=ring;p=sparkles}",
				"cast p LocationParticleEffect{file=ring;particle=sparkles}", "cast p lpe{file=ring;pt=sparkles}"));
	}

	@Test
	void collisionConditionChecksTargetAgainstEffect()
	{
		// lpe plays at caster p's (11,64,10), spawning (12,64,10) and (11,64,11). q's box holds
		// the first, and p's holds neither.
		run("join p 11 64 10", "join q 12 64 10", "cast p lpe{file=ring;id=a}", "tick");
		// CollideWithParticles without an ID also answers true for q. An unknown ID answers false.
		assertEquals("false\ntrue\ntrue\nfalse\n", run("condition p CollidesWithParticles{id=a}", "condition q CollidesWithParticles{id=a}",
				"condition q CollideWithParticles", "condition q CollidesWithParticles{id=b}"));
	}
}
