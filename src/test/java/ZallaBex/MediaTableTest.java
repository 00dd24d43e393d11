/*
 * Builds a plain engine subclass, checks that MediaTable.tbl has entries and defines its media. It
 * then asserts that every listed image name has a bounding box and that each plane animation
 * exists. The loop and turn animations must end on set frames, and every frame of the animations
 * checked through last must have an image. Each font map must hold a glyph for 'z', and each music
 * name must map to a resource that exists. Many names are built by putting parts into a pattern
 * through names.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaLin.src_base.zenvalin.impl.EngineLogic;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Loads MediaTable.tbl through the engine, as initGame does, and looks up every image, font,
 * animation and music name the game uses without defining it itself.
 */
class MediaTableTest {

	/** An engine of the game's package, so that paths resolve as they do for ZallaBex_2. */
	static class TableEngine extends JGEngine {
	}

	/**
	 * Every "*" in the pattern is replaced, so names("hud_*_dot", "gun") gives "hud_gun_dot".
	 */
	static List<String> names(String pattern, String... parts) {
		List<String> out = new ArrayList<>();
		for (String p : parts) out.add(pattern.replace("*", p));
		return out;
	}

	@Test
	void theTableDefinesEveryNameTheGameUses() throws Exception {
		TableEngine eng = new TableEngine();
		int entries = eng.getMediaTableLength("MediaTable.tbl");
		assertTrue(entries > 0);
		eng.defineMedia("MediaTable.tbl", 24);

		List<String> images = new ArrayList<>(List.of("main-menu-bg", "main-menu-bar", "options-menu-bar",
				"button-hilite", "checkmark", "british-marker", "german-marker", "success-bar", "bottom-bar",
				"night-glass", "launching-bar", "hud-bg", "hud-bg-lite", "xing-button", "xing-button-trans",
				"layer_mtns", "layer_grass", "layer_title", "layer_ending", "layer_hidden", "bullet_grn",
				"bullet_red", "bullet_gray", "shell", "grn_bomb_lt", "grn_bomb_rt", "red_bomb_lt", "red_bomb_rt",
				"anew-puff", "anew-expl", "flak", "player-runway", "enemy-runway", "tank-flag", "britishtank",
				"germantank", "gothabomber", "handleybomber", "parachute", "dummy", "atree", "aCloud", "aStar",
				"baron"));
		images.addAll(names("busy-dial*", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
		images.addAll(names("layer_nightsky_*", "12am", "3am", "6am", "9am", "12pm", "3pm", "6pm", "9pm"));
		images.addAll(names("hud_*_dot", "building", "bunker", "gun", "battery", "balloon_gn", "balloon_rd",
				"sopwith_rt", "sopwith_lt", "compubar_rt", "compubar_lt", "compusop_rt", "compusop_lt", "baron_rt",
				"baron_lt", "search_hi", "search_med", "search_lo", "flag", "runway", "indicator1", "indicator2",
				"tank_gn", "tank_rd", "bomber_gn", "bomber_rd", "ltarrow1", "ltarrow2", "ltarrow3", "ltarrow4",
				"ltarrow5", "rtarrow1", "rtarrow2", "rtarrow3", "rtarrow4", "rtarrow5"));
		// Each tree adds its own name and a "-sm" variant, 12 names for the six trees.
		for (String tree : new String[] {"tree1-lt", "tree1-rt", "big-tree", "med-tree", "ragged-lt", "ragged-rt"}) {
			images.add(tree);
			images.add(tree + "-sm");
		}
		// Each cloud prefix takes eight suffixes, 0 to 21 in steps of 3, which gives 24 names for
		// the three prefixes.
		for (String cloud : new String[] {"a-skycloud1-", "a-skycloud4-", "a-topcloud5-"}) {
			images.addAll(names(cloud + "*", "0", "3", "6", "9", "12", "15", "18", "21"));
		}
		images.addAll(names("aa-score*", "50", "100", "150", "200", "250", "300", "400", "500", "1000", "250n"));
		images.addAll(names("aa-hp-bar*", "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10"));
		// The name is the assertion message, so a failure shows which image is missing.
		for (String name : images) assertNotNull(eng.getImageBBox(name), name);

		// For each of the three planes, the loop checks a crash animation, six heading and shape
		// animations, and the last frames of the loop and both Immelman turns.
		for (String plane : new String[] {"sopwith", "baron", "secret"}) {
			assertNotNull(eng.getAnimationFrames(plane + "_crash"), plane);
			for (String dir : new String[] {"_rt", "_lt"}) {
				for (String shape : new String[] {"_090", "_120", "_060"}) {
					assertNotNull(eng.getAnimationFrames(plane + dir + shape), plane + dir + shape);
				}
				// loops end on the *_120_2 frame and Immelman turns on *_tilt_4 (Immelman.doFrame)
				assertEquals(plane + dir + "_120_2", last(eng, plane + dir + "_loop_up"));
				assertEquals(plane + dir + "_tilt_4", last(eng, plane + dir + "_imlm_up"));
				assertEquals(plane + dir + "_tilt_4", last(eng, plane + dir + "_imlm_dn"));
			}
		}
		assertNotNull(eng.getAnimationFrames("ackack"));
		assertNotNull(eng.getAnimationFrames("searchlight"));
		assertEquals("parachute-stopped", last(eng, "parachute-down"));

		// the fonts: image maps with a glyph for every character the screens draw, ' ' to 'z'
		for (String font : new String[] {"etch-font-wood", "etch-font-lite", "etch-font-litest", "my-chalk-font"}) {
			// With glyphs counted from ' ' (32), 'z' is cell 122 - 32 = 90 of the map; the new
			// one-pixel image is named after the font and cut from that cell.
			eng.defineImage(font + "-z", "-", 0, font, 'z' - 32, "-", 0, 0, 1, 1);
			assertNotNull(eng.getImageBBox(font + "-z"), font);
		}

		// The engine keeps its clip table in the private field el, which is read by reflection.
		Field el = JGEngine.class.getDeclaredField("el");
		el.setAccessible(true);
		EngineLogic logic = (EngineLogic) el.get(eng);
		for (String music : new String[] {"mainmusic", "endingmusic"}) {
			String path = (String) logic.audioclips.get(music);
			// The stored path must resolve as a resource relative to JGEngine.
			assertNotNull(JGEngine.class.getResource(path), music);
		}
	}

	/**
	 * Checks that every frame of the animation has an image and returns the last frame's name; an
	 * animation with no frames throws an index exception instead.
	 */
	static String last(JGEngine eng, String anim) {
		String[] frames = eng.getAnimationFrames(anim);
		for (String frame : frames) assertNotNull(eng.getImageBBox(frame), frame);
		return frames[frames.length - 1];
	}
}
