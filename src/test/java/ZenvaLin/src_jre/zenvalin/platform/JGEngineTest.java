/*
 * Tests the engine on its own, with no window. Each test gets a fresh engine with a 20 by 15 tile
 * canvas of 40 pixel tiles and a "box" image defined with an 80 by 80 box at 10,10. Probe objects
 * record the engine's hit and destroy callbacks as strings in the events list, so the tests
 * compare those calls with expected lists. The tests cover collision masks, removal during a pass,
 * movement, expiry codes, objects added or removed during a pass, animations, timers, random
 * steps, view limits and a missing media table.
 */
package ZenvaLin.src_jre.zenvalin.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGTimer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The engine's rules for objects, collisions, expiry, animations, timers and the view, on an
 * engine with no window.
 */
class JGEngineTest {

	static final String PLANE = "/ZallaBex/Art/Planes/sopwith_rt_090.png"; // 100 x 100

	JGEngine eng;
	/**
	 * Hits are recorded as "destination<source" and removals as "destroy name", in the order the
	 * engine calls them.
	 */
	List<String> events = new ArrayList<>();

	/** An object that records its hits, removal and moves. */
	class Probe extends JGObject {
		Probe(String name, double x, double y, int colid) {
			super(name, false, x, y, colid, "box");
		}

		Probe(String name, double x, double y, int colid, int xdir, double xspeed, int expiry) {
			super(name, false, x, y, colid, "box", xdir, 0, xspeed, 0.0, expiry);
		}

		@Override
		public void hit(JGObject o) {
			events.add(getName() + "<" + o.getName());
		}

		@Override
		public void destroy() {
			events.add("destroy " + getName());
		}
	}

	@BeforeEach
	void engine() {
		eng = new JGEngine();
		eng.setCanvasSettings(20, 15, 40, 40, null, null, null);
		eng.defineImage("box", "-", 0, PLANE, "-", 10, 10, 80, 80);
	}

	@Test
	void collisionsMatchBitMasksAndCallHitOnTheDestination() {
		// The masks are plane 1, tree 3 and enemy 2. Checking 1 against 3 makes plane and tree
		// sources (their ids share a bit with 1) and all three destinations (they share a bit with
		// 3). So enemy gets hits but gives none, no object hits itself, "far" is out of reach, and
		// the suspended object takes no part.
		new Probe("plane", 100, 100, 1);
		new Probe("tree", 150, 150, 3);
		new Probe("enemy", 120, 120, 2);
		new Probe("far", 500, 100, 3);
		new Probe("hidden", 100, 100, 3).suspend();
		eng.checkCollision(1, 3);
		assertEquals(List.of("enemy<plane", "enemy<tree", "plane<tree", "tree<plane"), events.stream().sorted().toList());
	}

	@Test
	void aDestinationRemovedByAHitTakesNoMoreHitsAndLeavesAfterThePass() {
		// Removing itself inside hit makes the target dead and uncounted at once, but its destroy
		// call comes only after the collision pass, and bomb2 gives it no second hit.
		Probe target = new Probe("target", 0, 0, 512) {
			@Override
			public void hit(JGObject o) {
				super.hit(o);
				remove();
				assertFalse(isAlive());
				assertEquals(0, eng.countObjects("target", 0));
			}
		};
		new Probe("bomb1", 10, 10, 32);
		new Probe("bomb2", 20, 20, 32);
		eng.checkCollision(32, 512);
		assertEquals(List.of("target<bomb1", "destroy target"), events);
		assertFalse(target.isAlive());
		assertEquals(0, eng.countObjects("target", 0));
	}

	@Test
	void objectsMoveByDirectionAndSpeedWhateverTheirMoveDoes() {
		// Per pass, shell moves xdir times xspeed = -1 * 2 = -2 in x and 1 * 3 = 3 in y; star uses
		// the constructor with signed speeds, -2.0 and 0.5.
		JGObject still = new JGObject("shell", true, 10, 20, 16, "box", -1, 1, 2.0, 3.0, -1);
		JGObject signed = new JGObject("star", true, 10, 20, 8192, "box", -2.0, 0.5, -1);
		eng.moveObjects();
		assertEquals(8, still.x, 1e-9);
		assertEquals(23, still.y, 1e-9);
		assertEquals(8, signed.x, 1e-9);
		assertEquals(20.5, signed.y, 1e-9);
		// Both were made with the second argument true, and the test requires their names to
		// differ, with shell's still beginning with the given name.
		assertTrue(still.getName().startsWith("shell") && !still.getName().equals(signed.getName()));
	}

	@Test
	void expiryCodesRemoveOrSuspendObjects() {
		// A playfield 240 tiles wide is 9600 pixels; with the view at x 400, the 800 pixel canvas
		// spans 400 to 1200.
		eng.setPFSize(240, 15);
		eng.setViewOffset(400, 0, false);
		// timed, with expiry 3, goes on the third pass. bullet moves 40 per pass: 1160, then 1200
		// on the edge, then 1240, where code -3 removes it. star, with code -4, is only suspended
		// there. tree, with -1, stays.
		Probe timed = new Probe("timed", 500, 100, 16, 1, 0.0, 3);
		Probe bullet = new Probe("bullet", 1120, 100, 8, 1, 40.0, -3);
		Probe star = new Probe("star", 1120, 100, 8192, 1, 40.0, -4);
		Probe lasting = new Probe("tree", 5000, 100, 3, 1, 0.0, -1);
		eng.moveObjects();
		eng.moveObjects();
		assertTrue(timed.isAlive());
		assertTrue(bullet.isAlive()); // at 1200, on the view's right edge
		assertFalse(star.isSuspended());
		eng.moveObjects();
		assertFalse(timed.isAlive());
		assertFalse(bullet.isAlive());
		assertTrue(star.isAlive() && star.isSuspended());
		assertTrue(lasting.isAlive());
		// Only the removed objects get destroy; the suspended star does not.
		assertEquals(List.of("destroy bullet", "destroy timed"), events.stream().sorted().toList());
		star.x = 600;
		eng.moveObjects();
		assertFalse(star.isSuspended()); // back in view
		star.x = 2000;
		// With resume mode off, a star suspended out of view stays suspended after it moves back
		// into view.
		star.setResumeMode(false);
		eng.moveObjects();
		star.x = 600;
		eng.moveObjects();
		assertTrue(star.isSuspended());
	}

	@Test
	void objectsMadeOrRemovedDuringAPassJoinOrLeaveAfterIt() {
		List<JGObject> made = new ArrayList<>();
		JGObject gun = new JGObject("gun", false, 0, 0, 512, "box") {
			@Override
			public void move() {
				// The shell is made during the gun's move, so it counts as soon as that pass ends
				// but is not moved until the next pass, which takes it 5 to the right.
				if (made.isEmpty()) made.add(new JGObject("shell", true, 0, 0, 16, "box", 1, 0, 5.0, 0.0, -1));
			}
		};
		eng.moveObjects();
		assertEquals(0.0, made.get(0).x, 1e-9); // not moved in the pass that made it
		assertEquals(1, eng.countObjects("shell", 16));
		eng.moveObjects();
		assertEquals(5.0, made.get(0).x, 1e-9);
		Probe first = new Probe("dummy", 0, 0, 1024);
		new Probe("dummy", 0, 0, 1024);
		assertFalse(first.isAlive()); // a name that is not unique replaces the older object
		assertEquals(List.of("destroy dummy"), events);
		// A null name with mask 0 removes every object.
		eng.removeObjects(null, 0);
		assertFalse(gun.isAlive());
		assertEquals(0, eng.countObjects(null, 0));
	}

	@Test
	void animationsAdvanceBySpeedAndSettingTheRunningOneDoesNotRestartIt() {
		eng.defineImage("f1", "-", 0, PLANE, "-");
		eng.defineImage("f2", "-", 0, PLANE, "-");
		// At speed 0.5 the frame changes every two passes: f1 after one pass, f2 after two and f1
		// again after four; setAnim with the running animation keeps that progress.
		eng.defineAnimation("spin", new String[] {"f1", "f2"}, 0.5);
		JGObject o = new JGObject("plane", false, 0, 0, 1, "spin");
		assertEquals("spin", o.getAnimId());
		assertEquals("f1", o.getImageName());
		eng.moveObjects();
		o.setAnim("spin");
		eng.moveObjects();
		assertEquals("f2", o.getImageName());
		eng.moveObjects();
		eng.moveObjects();
		assertEquals("f1", o.getImageName()); // it loops
		// Without an image the object has no bounding box.
		o.setImage(null);
		assertEquals(null, o.getBBox());
	}

	@Test
	void timersFireAfterTheirTicksOnceOrRepeatedlyAndEndWithTheirParent() throws Exception {
		// tickTimers is called by reflection with access forced, so timers advance one tick at a
		// time without running whole frames.
		Method tick = JGEngine.class.getDeclaredMethod("tickTimers");
		tick.setAccessible(true);
		int[] fired = new int[3];
		// Over six ticks, the timer with true fires once at tick 2, the one with false fires at
		// ticks 2, 4 and 6, and the 3-tick timer never fires because its parent is removed after
		// tick 2.
		new JGTimer(2, true) {
			public void alarm() { fired[0]++; }
		};
		new JGTimer(2, false) {
			public void alarm() { fired[1]++; }
		};
		JGObject parent = new JGObject("chute", false, 0, 0, 1, "box");
		new JGTimer(3, true, parent) {
			public void alarm() { fired[2]++; }
		};
		for (int i = 0; i < 2; i++) tick.invoke(eng);
		parent.remove();
		for (int i = 0; i < 4; i++) tick.invoke(eng);
		assertEquals(1, fired[0]);
		assertEquals(3, fired[1]);
		assertEquals(0, fired[2]);
		eng.removeAllTimers();
		tick.invoke(eng);
		tick.invoke(eng);
		assertEquals(3, fired[1]);
	}

	@Test
	void randomStepsFromMinUpToAndIncludingMax() {
		boolean[] seen = new boolean[5];
		for (int i = 0; i < 400; i++) {
			// Steps of 700 from 1800 allow only 1800, 2500 and 3200, so the maximum is included;
			// 400 draws from 1 to 4 must reach both ends.
			int r = eng.random(1800, 3200, 700);
			assertTrue(r == 1800 || r == 2500 || r == 3200);
			seen[eng.random(1, 4, 1)] = true;
		}
		assertTrue(seen[1] && seen[4]);
		assertEquals(5, eng.random(5, 5, 1));
	}

	@Test
	void theViewStaysInsideAPlayfieldThatDoesNotWrap() {
		eng.setViewOffset(0, 0, true);
		assertEquals(0, eng.viewXOfs());
		eng.setPFSize(240, 15);
		assertEquals(9600, eng.pfWidth());
		eng.setViewOffset(400, 0, false);
		assertEquals(400, eng.viewXOfs());
		// 9500 is limited to 9600 - 800 = 8800 so the view stays inside the playfield, and y 50 to
		// 0 because the 15-tile playfield is as tall as the 600 pixel canvas.
		eng.setViewOffset(9500, 50, false);
		assertEquals(8800, eng.viewXOfs());
		assertEquals(0, eng.viewYOfs());
	}

	@Test
	void aMediaTableThatCannotBeOpenedHasANegativeLength() {
		// A table that cannot be opened gives a negative length instead of throwing.
		assertTrue(eng.getMediaTableLength("NoSuchTable.tbl") < 0);
	}
}
