package ZallaBex;

import static ZallaBex.GameDriver.key;
import static ZallaBex.GameDriver.waitFor;
import static ZallaBex.GameDriver.waitState;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Players.CompuBaron;
import ZallaBex.Players.Sopwith;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGTimer;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * Takes the game from the Title or the Menu into a mission, flies the player's plane with keys and
 * reads what the mission built.
 */
class MissionDriver {

	/** Title or Menu -> number key -> Briefing -> Enter -> Mission; returns the running mission. */
	static Mission enter(int number) {
		if ("Title".equals(GameDriver.state())) key(KeyEvent.VK_ENTER);
		waitState("Menu", 30000);
		key(KeyEvent.VK_0 + number);
		waitState("Briefing", 30000);
		key(KeyEvent.VK_ENTER);
		waitState("Mission", 60000);
		waitFor(() -> mission().MasterGameTime != null && player().isAlive() && player().x > 0, 30000);
		GameDriver.pause(300); // past the first frames, in which the plane drops no bomb
		return mission();
	}

	static Mission mission() {
		return Shared.ourApp.getMissionPtr();
	}

	static Sopwith player() {
		return mission().getObjects().theSopwith;
	}

	/** The image of the sky layer (engine background layer 2). */
	static String sky() throws Exception {
		Field layers = JGEngine.class.getDeclaredField("layers");
		layers.setAccessible(true);
		Object layer = ((Map<?, ?>) layers.get(Shared.ourApp)).get(2);
		Field image = layer.getClass().getDeclaredField("image");
		image.setAccessible(true);
		return (String) image.get(layer);
	}

	/** Runs r once on the engine's thread, from a timer, between two frames of the game. */
	static void onEngine(Runnable r) {
		AtomicBoolean ran = new AtomicBoolean();
		AtomicBoolean done = new AtomicBoolean();
		for (int tries = 0; !done.get(); tries++) {
			if (tries == 20) throw new AssertionError("the engine ran no timer");
			new JGTimer(0, true) {
				@Override
				public void alarm() {
					if (ran.compareAndSet(false, true)) {
						r.run();
						done.set(true);
					}
				}
			};
			long end = System.currentTimeMillis() + 1000;
			while (!done.get() && System.currentTimeMillis() < end) GameDriver.pause(10);
		}
	}

	/**
	 * A bullet of the player's guns (fireGuns: colid 8) made on the object, on the engine's thread:
	 * it lasts for one collision check, in which it hits the object.
	 */
	static void bullet(JGObject target) {
		new JGObject("bullet_grn", true, target.x + 40, target.y + 40, 8, "bullet_grn", 1, 0, 0.0, 0.0, 2);
	}

	static void shoot(JGObject target) {
		onEngine(() -> bullet(target));
	}

	/** The ground layer's offset: how far the view has scrolled east. */
	static int scrolled() {
		return mission().PtrToPlayfields.getPlayfieldOffset(0).x;
	}

	/**
	 * Moves the playfield so that it has scrolled x pixels, as the mission start does for the sky
	 * missions (PlayFields.snapPlayfields, whose ground layer takes x / 1.875).
	 */
	static void snapTo(int x) {
		mission().PtrToPlayfields.snapPlayfields(x * 1.875, 0);
		waitFor(() -> Math.abs(mission().getObjects().PlayfieldCurrX - x) < 40, 5000);
	}

	/** Presses a key until the condition holds. */
	static void pressUntil(int keycode, BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out pressing " + keycode + ": " + status());
			key(keycode);
		}
	}

	/** Faster (the key of the flying direction) or slower until the scroll speed is the target, a multiple of 0.5. */
	static void speed(double target) {
		boolean east = mission().getScrollDirection() > 0;
		boolean faster = mission().getScrollSpeed() < target;
		pressUntil(faster == east ? KeyEvent.VK_RIGHT : KeyEvent.VK_LEFT, () -> mission().getScrollSpeed() == target, 20000);
	}

	/**
	 * Climbs (Up, pressed again until fast for a long way) to above y, then levels out (Down).
	 * Needs a speed of at least 1.
	 */
	static void climbTo(double y) {
		double rate = player().y - y > 60 ? 3.0 : 0.5;
		pressUntil(KeyEvent.VK_UP, () -> player().y < y || player().yspeed >= rate, 5000);
		waitFor(() -> player().y < y, 10000);
		pressUntil(KeyEvent.VK_DOWN, () -> player().ydir == 0, 5000);
	}

	/** Dives (Down) to below y, then levels out (Up), as climbTo. */
	static void diveTo(double y) {
		double rate = y - player().y > 60 ? 3.0 : 0.5;
		pressUntil(KeyEvent.VK_DOWN, () -> player().y > y || player().yspeed >= rate, 5000);
		waitFor(() -> player().y > y, 10000);
		pressUntil(KeyEvent.VK_UP, () -> player().ydir == 0, 5000);
	}

	/** Moves the playfield so that the object lies gap pixels ahead of the player's guns. */
	static void aim(JGObject o, int gap) {
		snapTo(scrolled() + o.getBBox().x - (int) player().x - 102 - gap);
	}

	/** Fires the guns (Space) until the condition holds. */
	static void fireUntil(BooleanSupplier done) {
		pressUntil(KeyEvent.VK_SPACE, done, 60000);
	}

	/** Fires the guns at a ground target while hovering, aiming at it again whenever it has drifted away. */
	static void fireAt(MTarget t) {
		long end = System.currentTimeMillis() + 60000;
		while (t.isAlive) {
			if (System.currentTimeMillis() > end) throw new AssertionError("still alive: " + t.ObjectName + " " + status());
			if (t.getBBox().x + t.getBBox().width < player().x + 102 || t.getBBox().x > player().x + 400) aim(t, 40);
			key(KeyEvent.VK_SPACE);
		}
	}

	/** Shoots at an enemy plane until it has crashed and left the mission. */
	static void shootDown(CompuBaron plane) {
		waitFor(() -> {
			if (plane.HitPoints > 1) shoot(plane);
			GameDriver.pause(200);
			return !plane.isAlive;
		}, 60000);
	}

	/**
	 * The landing checked by checkPlayerReturnedToBase (or, for the stolen plane,
	 * checkForStolenPlaneLanding): from 300 px before the home runway, at speed 2 high above the
	 * trees, dive onto the runway once over it, level out and slow down.
	 */
	static void land() {
		boolean east = mission().getScrollDirection() > 0;
		if (mission().getScrollSpeed() < 2.0) speed(2.0);
		if (player().y > 300) climbTo(300);
		snapTo(east ? -300 : 700);
		waitFor(() -> east ? scrolled() > -20 : scrolled() < 360, 20000);
		diveTo(484);
		speed(0.5);
	}

	static int alive(String objectName) {
		int n = 0;
		for (MTarget t : mission().ourMission.getMissionTargets()) {
			if (t.isAlive && t.ObjectName.equals(objectName)) n++;
		}
		return n;
	}

	/** Waits for the mission's end and the Debriefing state. */
	static void waitDebriefing() {
		waitState("Debriefing", 120000);
	}

	/** Debriefing -> Enter -> Menu. */
	static void backToMenu() {
		key(KeyEvent.VK_ENTER);
		waitState("Menu", 30000);
	}

	static String status() {
		Mission m = mission();
		Sopwith p = m.getObjects().theSopwith;
		return "state " + GameDriver.state() + " flag " + m.MissionStateFlag + " exit " + m.MissionExitTypeFlag
				+ " scrolled " + scrolled() + " speed " + m.getScrollSpeed() + " player " + p.x + "," + p.y + " hp "
				+ p.HitPoints;
	}
}
