package ZenvaLin.src_jre.zenvalin.platform;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;
import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_base.zenvalin.JGTimer;
import ZenvaLin.src_base.zenvalin.impl.CallMeInterface;
import ZenvaLin.src_base.zenvalin.impl.EngineLogic;
import ZenvaLin.src_base.zenvalin.impl.JGEngineInterface;

import java.applet.Applet;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * The game engine: a window with a canvas of fixed game pixels scaled into it, a frame loop on its
 * own thread that calls doFrame&lt;State&gt; and paintFrame&lt;State&gt; of the subclass for the
 * current state, named images, image maps and animations, parallax background layers, game
 * objects with collisions by collision-id bit masks, timers, keyboard and mouse input, and sound
 * through the platform JGSound.
 */
public class JGEngine extends Applet implements JGEngineInterface, Runnable {

	/** Left aligned text. Centred is 0, right aligned 1. */
	public static final int TEXT_L = -1;

	EngineLogic el = new EngineLogic();
	JGSoundThread st;
	JGSound jgs;

	// ---- window, canvas and loop ------------------------------------------------------------
	private Frame frame = null;
	private volatile boolean running = false;
	private volatile boolean paused = false;
	private volatile int wakeUpKey = -1;
	private volatile boolean loading = true;
	private double frameRate = 60.0;
	private double gameSpeed = 1.0;
	private boolean videoSynced = false;

	private int canvasW = 800, canvasH = 600;
	private int tileW = 40, tileH = 40;
	private Color canvasBG = Color.black;
	private Color alcoveColor = Color.black;
	private double minAspect = 1.0, maxAspect = 1.0;
	private int cropTop = 0, cropLeft = 0, cropBottom = 0, cropRight = 0;

	private final Object bufferLock = new Object();
	private BufferedImage backBuffer = null, frontBuffer = null;
	private Graphics2D gfx = null;

	private String authorMessage = "";
	private double progress = 0.0;
	private CallMeInterface idleProc = null;

	// ---- game state --------------------------------------------------------------------------
	private Method doFrameMethod = null, paintFrameMethod = null;

	// ---- media ---------------------------------------------------------------------------------
	private static class ImageMap {
		BufferedImage img;
		int xofs, yofs, tilex, tiley, skipx, skipy;

		BufferedImage tile(int idx) {
			int cols = Math.max(1, (img.getWidth() - xofs + skipx) / (tilex + skipx));
			int rows = (img.getHeight() - yofs + skipy) / (tiley + skipy);
			if (idx < 0 || idx >= cols * rows) return null;
			return img.getSubimage(xofs + (idx % cols) * (tilex + skipx),
					yofs + (idx / cols) * (tiley + skipy), tilex, tiley);
		}
	}

	private static class Animation {
		String[] frames;
		double speed;
	}

	private final HashMap<String, BufferedImage> images = new HashMap<>();
	private final HashMap<String, JGRectangle> imageBBoxes = new HashMap<>();
	private final HashMap<String, BufferedImage> imageFiles = new HashMap<>();
	private final HashMap<String, ImageMap> imageMaps = new HashMap<>();
	private final HashMap<String, Animation> animations = new HashMap<>();
	private final HashSet<String> reportedMissing = new HashSet<>();

	// ---- playfield, view and background layers ----------------------------------------------
	private static class Layer {
		String image;
		boolean wrapx, wrapy;
		double xofs, yofs;
	}

	private int pfW = 800, pfH = 600;
	private boolean pfWrapX = false, pfWrapY = false;
	private int viewX = 0, viewY = 0;
	private final TreeMap<Integer, Layer> layers = new TreeMap<>();

	// ---- objects and timers ----------------------------------------------------------------
	private final TreeMap<String, JGObject> objects = new TreeMap<>();
	private final List<JGObject> objectsToAdd = new ArrayList<>();
	private final List<JGObject> objectsToRemove = new ArrayList<>();
	private int iterating = 0;
	private final List<JGTimer> timers = new ArrayList<>();
	private final List<JGTimer> timersToAdd = new ArrayList<>();
	private final Random rnd = new Random();

	// ---- drawing state -----------------------------------------------------------------------
	private Color fgColor = Color.white;
	private Color color = Color.white;
	private Font font = new Font("SansSerif", Font.PLAIN, 16);
	private int outlineWidth = 0;
	private Color outlineColor = Color.black;
	private float strokeWidth = 1.0f;

	// ---- input -------------------------------------------------------------------------------
	private static final int NUM_KEYS = 0x10000;
	private final Object inputLock = new Object();
	private final boolean[] keys = new boolean[NUM_KEYS];
	private final boolean[] keyReleased = new boolean[NUM_KEYS];
	private final boolean[] mouseButtons = new boolean[4];
	private final boolean[] mouseReleased = new boolean[4];
	private volatile int lastKey = 0;
	private volatile char lastKeyChar = 0;
	private volatile int mouseX = 0, mouseY = 0;
	private volatile boolean mouseInside = false;

	// ---- debug ---------------------------------------------------------------------------------
	private boolean dbgShowMsgsInPf = false;
	private boolean dbgShowBBox = false;
	private Font dbgFont = new Font("Serif", Font.PLAIN, 12);
	private Color dbgColor1 = Color.green, dbgColor2 = Color.red;
	private final HashMap<String, String> objectMessages = new HashMap<>();
	private final List<String> newGlobalMessages = new ArrayList<>();
	private List<String> globalMessages = new ArrayList<>();
	private long globalMessagesTime = 0;
	private static final long DBG_MESSAGE_MILLIS = 2000;

	public JGEngine() {
		JGObject.eng = this;
		st = new JGSoundThread(this, el);
		jgs = st.jgs;
	}

	// =========================================================================================
	// Lifecycle, window and frame loop
	// =========================================================================================

	/**
	 * Opens the game window with a canvas area of the given size, or full screen when either size
	 * is 0 or less, and starts the engine thread: initCanvas, initGame behind a loading screen,
	 * then the frame loop. Returns at once.
	 */
	public void initEngine(int width, int height) {
		frame = new Frame();
		frame.setBackground(alcoveColor);
		frame.add(this);
		if (width <= 0 || height <= 0) {
			frame.setUndecorated(true);
			frame.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment()
					.getDefaultScreenDevice().getDefaultConfiguration().getBounds());
		}
		else {
			setPreferredSize(new Dimension(width, height));
			frame.pack();
		}
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				Say("Game window closed - exiting");
				System.exit(0);
			}
		});
		frame.setVisible(true);
		startEngine();
	}

	/** Runs the engine inside this applet's own panel, sized by its host. */
	public void initEngineApplet() {
		startEngine();
	}

	private void startEngine() {
		setBackground(alcoveColor);
		setFocusTraversalKeysEnabled(false);
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) { keyDown(e); }
			@Override
			public void keyReleased(KeyEvent e) { keyUp(e.getKeyCode()); }
		});
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) { mouseDown(e); }
			@Override
			public void mouseReleased(MouseEvent e) { mouseUp(e); }
			@Override
			public void mouseMoved(MouseEvent e) { mouseMove(e); }
			@Override
			public void mouseDragged(MouseEvent e) { mouseMove(e); }
			@Override
			public void mouseEntered(MouseEvent e) { mouseInside = true; mouseMove(e); }
			@Override
			public void mouseExited(MouseEvent e) { mouseInside = false; }
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		requestFocus();
		running = true;
		new Thread(this, "JGEngine main").start();
	}

	/** The engine thread: initCanvas, initGame behind the loading screen, then the frame loop. */
	@Override
	public void run() {
		initCanvas();
		makeBuffers();
		loading = true;
		paintLoadingScreen();
		try {
			initGame();
		} catch (Exception e) {
			Say("Error in initGame: " + e);
			e.printStackTrace();
		}
		loading = false;
		if (frame != null) frame.toFront();
		requestFocus();
		long next = System.nanoTime();
		while (running) {
			if (paused) {
				sleepMillis(10);
				next = System.nanoTime();
				continue;
			}
			try {
				doFrameAll();
			} catch (RuntimeException e) {
				Say("Error in frame: " + e);
				e.printStackTrace();
			}
			next += (long) (1e9 / frameRate);
			long wait = next - System.nanoTime();
			if (wait > 0) sleepMillis(wait / 1000000);
			else next = System.nanoTime();
		}
		Say("Engine loop stopped");
	}

	private void doFrameAll() {
		invokeState(doFrameMethod);
		if (!running) return;
		tickTimers();
		jgs.audioNewFrame();
		iterating++;
		try {
			for (JGObject o : new ArrayList<>(objects.values())) {
				if (o.isAlive()) o.frameFinished();
			}
		} finally {
			iterating--;
		}
		flushObjects();
		endFrameInput();
		paintFrame();
	}

	private void invokeState(Method m) {
		if (m == null) return;
		try {
			m.invoke(this);
		} catch (InvocationTargetException e) {
			Say("Error in " + m.getName() + ": " + e.getCause());
			e.getCause().printStackTrace();
		} catch (IllegalAccessException e) {
			Say("Cannot call " + m.getName() + ": " + e);
		}
	}

	private static void sleepMillis(long ms) {
		try {
			Thread.sleep(Math.max(ms, 1));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Called on the engine thread before initGame; the game sets up its canvas here. */
	public void initCanvas() {
	}

	/** Called once on the engine thread, behind the loading screen. */
	public void initGame() {
	}

	/**
	 * Sets the canvas to nrtilesx x nrtilesy tiles of tilex x tiley game pixels, its background
	 * colour and the colour of the area around it.
	 */
	public void setCanvasSettings(int nrtilesx, int nrtilesy, int tilex, int tiley, JGColor bgcolor,
			JGColor alcovecolor, Object reserved) {
		tileW = tilex;
		tileH = tiley;
		canvasW = nrtilesx * tilex;
		canvasH = nrtilesy * tiley;
		pfW = canvasW;
		pfH = canvasH;
		if (bgcolor != null) canvasBG = awtColor(bgcolor);
		if (alcovecolor != null) alcoveColor = awtColor(alcovecolor);
		setBackground(alcoveColor);
		if (frame != null) frame.setBackground(alcoveColor);
		makeBuffers();
	}

	/**
	 * The canvas is scaled into the window with a pixel aspect ratio (x scale over y scale) kept
	 * between the two limits; the crop margins (top, left, bottom, right) are left out of view.
	 */
	public void setScalingPreferences(double minAspect, double maxAspect, int cropTop, int cropLeft,
			int cropBottom, int cropRight) {
		this.minAspect = minAspect;
		this.maxAspect = maxAspect;
		this.cropTop = cropTop;
		this.cropLeft = cropLeft;
		this.cropBottom = cropBottom;
		this.cropRight = cropRight;
	}

	public void setVideoSyncedUpdate(boolean synced) {
		videoSynced = synced;
	}

	public boolean isOpenGL() {
		return false;
	}

	public void setFrameRate(double fps, double maxframeskip) {
		if (fps > 0) frameRate = fps;
	}

	public void setGameSpeed(double speed) {
		gameSpeed = speed;
	}

	public double getGameSpeed() {
		return gameSpeed;
	}

	/** From the next frame on, doFrame&lt;state&gt; and paintFrame&lt;state&gt; are called. */
	public void setGameState(String state) {
		doFrameMethod = findMethod("doFrame" + state);
		paintFrameMethod = findMethod("paintFrame" + state);
	}

	public void clearGameState() {
		doFrameMethod = null;
		paintFrameMethod = null;
	}

	private Method findMethod(String name) {
		try {
			return getClass().getMethod(name);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/** Stops the frame loop until wakeUpOnKey's key is pressed. */
	public void pauseApp() {
		paused = true;
	}

	public void wakeUpOnKey(int keycode) {
		wakeUpKey = keycode;
	}

	public boolean isRunning() {
		return running && !paused;
	}

	/** Stops the frame loop and returns. */
	public void exitEngine(String msg) {
		if (msg != null) Say(msg);
		running = false;
		paused = false;
	}

	public void closeWindow() {
		if (frame != null) frame.dispose();
	}

	public void setBiplaneIdleProc(CallMeInterface proc) {
		idleProc = proc;
	}

	public void setMouseCursor(int cursorType) {
		try {
			setCursor(Cursor.getPredefinedCursor(cursorType));
		} catch (IllegalArgumentException e) {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/** A java.awt.Cursor, or null to hide the pointer. */
	public void setMouseCursor(Object cursor) {
		if (cursor instanceof Cursor) setCursor((Cursor) cursor);
		else if (cursor == null) setCursor(Toolkit.getDefaultToolkit().createCustomCursor(
				new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(0, 0), "none"));
	}

	// ---- loading screen ------------------------------------------------------------------------

	/** The line of text on the loading screen. */
	public void setAuthorMessage(String msg) {
		authorMessage = msg;
		if (loading) paintLoadingScreen();
	}

	/** Loading progress from 0 to 1. */
	public void setProgressBar(double fraction) {
		progress = Math.max(0.0, Math.min(1.0, fraction));
		if (loading) paintLoadingScreen();
	}

	private void paintLoadingScreen() {
		synchronized (bufferLock) {
			if (backBuffer == null) return;
			gfx.setColor(canvasBG);
			gfx.fillRect(0, 0, canvasW, canvasH);
			BufferedImage splash = images.get("splash_image");
			if (splash != null) {
				gfx.drawImage(splash, (canvasW - splash.getWidth()) / 2,
						(canvasH - splash.getHeight()) / 2 - canvasH / 10, null);
			}
			int barW = canvasW * 3 / 4, barX = (canvasW - barW) / 2, barY = canvasH * 4 / 5;
			gfx.setColor(Color.white);
			gfx.drawRect(barX, barY, barW, 12);
			gfx.fillRect(barX, barY, (int) (barW * progress), 12);
			BufferedImage marker = images.get("progress_image");
			if (marker != null) {
				gfx.drawImage(marker, barX + (int) (barW * progress) - marker.getWidth() / 2,
						barY + 6 - marker.getHeight() / 2, null);
			}
			gfx.setFont(new Font("SansSerif", Font.PLAIN, 16));
			FontMetrics fm = gfx.getFontMetrics();
			gfx.drawString(authorMessage, (canvasW - fm.stringWidth(authorMessage.trim())) / 2,
					barY + 40);
			if (idleProc != null) idleProc.drawBusyAnim();
			swapBuffers();
		}
		showFrontBuffer();
	}

	// ---- painting --------------------------------------------------------------------------------

	private void makeBuffers() {
		synchronized (bufferLock) {
			backBuffer = new BufferedImage(canvasW, canvasH, BufferedImage.TYPE_INT_RGB);
			frontBuffer = new BufferedImage(canvasW, canvasH, BufferedImage.TYPE_INT_RGB);
			gfx = backBuffer.createGraphics();
		}
	}

	private void swapBuffers() {
		BufferedImage b = frontBuffer;
		frontBuffer = backBuffer;
		backBuffer = b;
		gfx.dispose();
		gfx = backBuffer.createGraphics();
	}

	/**
	 * Paints the current frame at once and shows it: background colour, background layers from
	 * the farthest, the objects in name order, then the state's paintFrame overlay.
	 */
	public void paintFrame() {
		synchronized (bufferLock) {
			if (backBuffer == null) return;
			color = fgColor;
			gfx.setColor(canvasBG);
			gfx.fillRect(0, 0, canvasW, canvasH);
			for (Integer depth : layers.descendingKeySet()) paintLayer(layers.get(depth));
			paintObjects();
			invokeState(paintFrameMethod);
			paintGlobalMessages();
			swapBuffers();
		}
		showFrontBuffer();
	}

	private void paintLayer(Layer layer) {
		BufferedImage img = getImage(layer.image);
		if (img == null) return;
		int w = img.getWidth(), h = img.getHeight();
		int x0 = (int) Math.floor(-layer.xofs), y0 = (int) Math.floor(-layer.yofs);
		if (layer.wrapx) x0 = -Math.floorMod(-x0, w);
		if (layer.wrapy) y0 = -Math.floorMod(-y0, h);
		for (int y = y0; y < canvasH; y += h) {
			for (int x = x0; x < canvasW; x += w) {
				gfx.drawImage(img, x, y, null);
				if (!layer.wrapx) break;
			}
			if (!layer.wrapy) break;
		}
	}

	private void paintObjects() {
		iterating++;
		try {
			paintEachObject();
		} finally {
			iterating--;
		}
		flushObjects();
	}

	private void paintEachObject() {
		for (JGObject o : new ArrayList<>(objects.values())) {
			if (!o.isAlive() || o.isSuspended()) continue;
			int sx = (int) Math.floor(o.x) - viewX, sy = (int) Math.floor(o.y) - viewY;
			BufferedImage img = getImage(o.getImageName());
			if (img != null) gfx.drawImage(img, sx, sy, null);
			o.paint();
			if (dbgShowBBox) {
				JGRectangle box = o.getBBox();
				if (box != null) {
					gfx.setColor(dbgColor2);
					gfx.drawRect(box.x - viewX, box.y - viewY, box.width, box.height);
				}
			}
			String msg = objectMessages.get(o.getName());
			if (dbgShowMsgsInPf && msg != null) {
				gfx.setFont(dbgFont);
				gfx.setColor(dbgColor1);
				gfx.drawString(msg, sx, sy);
			}
		}
	}

	private void paintGlobalMessages() {
		if (!newGlobalMessages.isEmpty()) {
			globalMessages = new ArrayList<>(newGlobalMessages);
			newGlobalMessages.clear();
			globalMessagesTime = System.currentTimeMillis();
		}
		if (System.currentTimeMillis() - globalMessagesTime > DBG_MESSAGE_MILLIS) return;
		gfx.setFont(dbgFont);
		gfx.setColor(dbgColor1);
		int y = canvasH / 6;
		for (String msg : globalMessages) {
			y += gfx.getFontMetrics().getHeight();
			gfx.drawString(msg, 10, y);
		}
	}

	/** Where the shown part of the canvas lies in the window: x, y, width, height. */
	private double[] displayArea() {
		double srcW = canvasW - cropLeft - cropRight, srcH = canvasH - cropTop - cropBottom;
		double sx = getWidth() / srcW, sy = getHeight() / srcH;
		if (sx / sy > maxAspect) sx = sy * maxAspect;
		if (sx / sy < minAspect) sy = sx / minAspect;
		double w = srcW * sx, h = srcH * sy;
		return new double[] {(getWidth() - w) / 2, (getHeight() - h) / 2, w, h};
	}

	private void showFrontBuffer() {
		Graphics g = getGraphics();
		if (g == null) return;
		paint(g);
		g.dispose();
		if (videoSynced) Toolkit.getDefaultToolkit().sync();
	}

	@Override
	public void paint(Graphics g) {
		synchronized (bufferLock) {
			if (frontBuffer == null) return;
			double[] a = displayArea();
			int x = (int) a[0], y = (int) a[1], x2 = (int) (a[0] + a[2]), y2 = (int) (a[1] + a[3]);
			g.setColor(alcoveColor); // only the alcoves: the frame's area is never cleared first
			g.fillRect(0, 0, getWidth(), y);
			g.fillRect(0, y2, getWidth(), getHeight() - y2);
			g.fillRect(0, y, x, y2 - y);
			g.fillRect(x2, y, getWidth() - x2, y2 - y);
			g.drawImage(frontBuffer, x, y, x2, y2, cropLeft, cropTop, canvasW - cropRight, canvasH - cropBottom, null);
		}
	}

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	// =========================================================================================
	// Media
	// =========================================================================================

	/** Loads an image file, a path relative to the game's package, under a name. */
	public void defineImage(String name, String tilename, int tilecid, String imgfile, String imgop) {
		BufferedImage img = loadImageFile(imgfile);
		if (img == null) return;
		images.put(name, img);
		imageBBoxes.put(name, new JGRectangle(0, 0, img.getWidth(), img.getHeight()));
	}

	/** The same, with a collision box inside the image. */
	public void defineImage(String name, String tilename, int tilecid, String imgfile, String imgop,
			int bbx, int bby, int bbwidth, int bbheight) {
		BufferedImage img = loadImageFile(imgfile);
		if (img == null) return;
		images.put(name, img);
		imageBBoxes.put(name, new JGRectangle(bbx, bby, bbwidth, bbheight));
	}

	/** Defines a name as cell mapidx of an image map, with a collision box. */
	public void defineImage(String name, String tilename, int tilecid, String imgmap, int mapidx,
			String imgop, int bbx, int bby, int bbwidth, int bbheight) {
		ImageMap map = imageMaps.get(imgmap);
		BufferedImage img = map == null ? null : map.tile(mapidx);
		if (img == null) {
			Say("Image map cell not found: " + imgmap + " " + mapidx);
			return;
		}
		images.put(name, img);
		imageBBoxes.put(name, new JGRectangle(bbx, bby, bbwidth, bbheight));
	}

	/**
	 * Splits an image file into cells of tilex x tiley, starting at xofs,yofs with skipx,skipy
	 * pixels between cells, numbered row by row from 0.
	 */
	public void defineImageMap(String mapname, String imgfile, int xofs, int yofs, int tilex, int tiley,
			int skipx, int skipy) {
		BufferedImage img = loadImageFile(imgfile);
		if (img == null) return;
		ImageMap map = new ImageMap();
		map.img = img;
		map.xofs = xofs;
		map.yofs = yofs;
		map.tilex = tilex;
		map.tiley = tiley;
		map.skipx = skipx;
		map.skipy = skipy;
		imageMaps.put(mapname, map);
	}

	/** An animation through the named images, advancing speed frames per movement tick. */
	public void defineAnimation(String id, String[] frames, double speed) {
		Animation anim = new Animation();
		anim.frames = frames.clone();
		anim.speed = speed;
		animations.put(id, anim);
	}

	private BufferedImage loadImageFile(String path) {
		BufferedImage img = imageFiles.get(path);
		if (img != null) return img;
		URL url = getClass().getResource(path);
		if (url == null) {
			Say("Image file not found: " + path);
			return null;
		}
		try {
			BufferedImage read = ImageIO.read(url);
			if (read == null) {
				Say("Image file not readable: " + path);
				return null;
			}
			img = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img.createGraphics();
			g.drawImage(read, 0, 0, null);
			g.dispose();
		} catch (IOException e) {
			Say("Image file not readable: " + path + " - " + e.getMessage());
			return null;
		}
		imageFiles.put(path, img);
		return img;
	}

	private BufferedImage getImage(String name) {
		if (name == null) return null;
		BufferedImage img = images.get(name);
		if (img == null && reportedMissing.add(name)) Say("Image not defined: " + name);
		return img;
	}

	/** The frames of an animation, or null when none has that id. For JGObject. */
	public String[] getAnimationFrames(String id) {
		Animation anim = id == null ? null : animations.get(id);
		return anim == null ? null : anim.frames;
	}

	/** For JGObject. */
	public double getAnimationSpeed(String id) {
		Animation anim = animations.get(id);
		return anim == null ? 0.0 : anim.speed;
	}

	/** A copy of an image's collision box relative to its top-left, or null. For JGObject. */
	public JGRectangle getImageBBox(String name) {
		JGRectangle box = name == null ? null : imageBBoxes.get(name);
		return box == null ? null : new JGRectangle(box.x, box.y, box.width, box.height);
	}

	/**
	 * Counts the entries of a media table, a text file next to the game's class, or returns -1 when
	 * it cannot be opened.
	 */
	public int getMediaTableLength(String filename) {
		List<String[]> entries = readMediaTable(filename);
		return entries == null ? -1 : entries.size();
	}

	/**
	 * Defines every entry of a media table, going on with the progress bar from
	 * itemsAlreadyLoaded. One entry per line, fields separated by blanks, '#' starts a comment:
	 * <pre>
	 * image     name tilename cid file imgop [bbx bby bbwidth bbheight]
	 * imagemap  name file xofs yofs tilex tiley skipx skipy
	 * anim      name speed frame1 [frame2 ...]
	 * audio     clipid file
	 * </pre>
	 */
	public void defineMedia(String filename, int itemsAlreadyLoaded) {
		List<String[]> entries = readMediaTable(filename);
		if (entries == null) {
			Say("Media table not found: " + filename);
			return;
		}
		int total = itemsAlreadyLoaded + entries.size();
		int done = itemsAlreadyLoaded;
		for (String[] f : entries) {
			try {
				defineMediaEntry(f);
			} catch (RuntimeException e) {
				Say("Bad media table entry: " + String.join(" ", f) + " - " + e);
			}
			setProgressBar((double) ++done / total);
		}
	}

	private void defineMediaEntry(String[] f) {
		switch (f[0]) {
		case "image":
			if (f.length >= 10) defineImage(f[1], f[2], Integer.parseInt(f[3]), f[4], f[5],
					Integer.parseInt(f[6]), Integer.parseInt(f[7]), Integer.parseInt(f[8]),
					Integer.parseInt(f[9]));
			else defineImage(f[1], f[2], Integer.parseInt(f[3]), f[4], f[5]);
			break;
		case "imagemap":
			defineImageMap(f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4]),
					Integer.parseInt(f[5]), Integer.parseInt(f[6]), Integer.parseInt(f[7]),
					Integer.parseInt(f[8]));
			break;
		case "anim":
			String[] frames = new String[f.length - 3];
			System.arraycopy(f, 3, frames, 0, frames.length);
			defineAnimation(f[1], frames, Double.parseDouble(f[2]));
			break;
		case "audio":
			defineAudioClip(f[1], f[2]);
			break;
		default:
			Say("Unknown media table entry: " + String.join(" ", f));
		}
	}

	private List<String[]> readMediaTable(String filename) {
		URL url = getClass().getResource(filename);
		if (url == null) return null;
		List<String[]> entries = new ArrayList<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				int comment = line.indexOf('#');
				if (comment >= 0) line = line.substring(0, comment);
				line = line.trim();
				if (line.length() > 0) entries.add(line.split("\\s+"));
			}
		} catch (IOException e) {
			Say("Cannot read media table " + filename + ": " + e.getMessage());
			return null;
		}
		return entries;
	}

	// =========================================================================================
	// Playfield, view and background layers
	// =========================================================================================

	/** The playfield size in tiles. */
	public void setPFSize(int nrtilesx, int nrtilesy) {
		pfW = nrtilesx * tileW;
		pfH = nrtilesy * tileH;
		setViewOffset(viewX, viewY, false);
	}

	public void setPFWrap(boolean wrapx, boolean wrapy, int shiftx, int shifty) {
		pfWrapX = wrapx;
		pfWrapY = wrapy;
	}

	/** Places the view's top-left, or its centre, in the playfield; kept inside unless wrapping. */
	public void setViewOffset(int xofs, int yofs, boolean centered) {
		if (centered) {
			xofs -= viewWidth() / 2;
			yofs -= viewHeight() / 2;
		}
		if (!pfWrapX) xofs = Math.max(0, Math.min(xofs, pfW - viewWidth()));
		if (!pfWrapY) yofs = Math.max(0, Math.min(yofs, pfH - viewHeight()));
		viewX = xofs;
		viewY = yofs;
	}

	public int viewXOfs() {
		return viewX;
	}

	public int viewYOfs() {
		return viewY;
	}

	public int viewWidth() {
		return canvasW;
	}

	public int viewHeight() {
		return canvasH;
	}

	public int pfWidth() {
		return pfW;
	}

	/**
	 * Sets the image of the background layer at depth (0 nearest), tiled in the wrapped
	 * directions; null clears the layer.
	 */
	public void setBGImage(int depth, String imgname, boolean wrapx, boolean wrapy) {
		if (imgname == null) {
			layers.remove(depth);
			return;
		}
		getImage(imgname);
		Layer layer = layers.get(depth);
		if (layer == null) {
			layer = new Layer();
			layers.put(depth, layer);
		}
		layer.image = imgname;
		layer.wrapx = wrapx;
		layer.wrapy = wrapy;
	}

	/** Scrolls a layer: a growing offset slides its image left (x) or up (y). */
	public void setBGImgOffset(int depth, double xofs, double yofs, boolean centered) {
		Layer layer = layers.get(depth);
		if (layer == null) return;
		layer.xofs = xofs;
		layer.yofs = yofs;
		if (centered) {
			BufferedImage img = images.get(layer.image);
			if (img != null) {
				layer.xofs -= (canvasW - img.getWidth()) / 2.0;
				layer.yofs -= (canvasH - img.getHeight()) / 2.0;
			}
		}
	}

	public void setBGColor(JGColor bgcolor) {
		canvasBG = awtColor(bgcolor);
	}

	// =========================================================================================
	// Drawing, in canvas coordinates unless pf_relative
	// =========================================================================================

	public void drawImage(int x, int y, String imgname, boolean pf_relative) {
		drawImage((double) x, (double) y, imgname, pf_relative);
	}

	public void drawImage(double x, double y, String imgname, boolean pf_relative) {
		BufferedImage img = getImage(imgname);
		if (img == null) return;
		gfx.drawImage(img, screenX(x, pf_relative), screenY(y, pf_relative), null);
	}

	/**
	 * Draws text with the cells of an image map as glyphs: glyph index = character - charOffset,
	 * each followed by spacing extra pixels.
	 */
	public void drawImageString(String str, double x, double y, int align, String imgmap, int charOffset,
			int spacing) {
		ImageMap map = imageMaps.get(imgmap);
		if (map == null) {
			if (reportedMissing.add(imgmap)) Say("Image map not defined: " + imgmap);
			return;
		}
		int advance = map.tilex + spacing;
		int cx = alignX(x, str.length() * advance - spacing, align);
		for (int i = 0; i < str.length(); i++) {
			BufferedImage glyph = map.tile(str.charAt(i) - charOffset);
			if (glyph != null) gfx.drawImage(glyph, cx, (int) y, null);
			cx += advance;
		}
	}

	/** Text in the current font and colour with the text outline; y is the top of the text. */
	public void drawString(String str, double x, double y, int align) {
		drawText(str, x, y, align, font, color);
	}

	public void drawString(String str, double x, double y, int align, JGFont font, JGColor color) {
		drawText(str, x, y, align, awtFont(font), awtColor(color));
	}

	private void drawText(String str, double x, double y, int align, Font f, Color c) {
		gfx.setFont(f);
		FontMetrics fm = gfx.getFontMetrics();
		int tx = alignX(x, fm.stringWidth(str), align);
		int ty = (int) y + fm.getAscent();
		if (outlineWidth > 0) {
			gfx.setColor(outlineColor);
			for (int dx = -outlineWidth; dx <= outlineWidth; dx++) {
				for (int dy = -outlineWidth; dy <= outlineWidth; dy++) {
					if (dx != 0 || dy != 0) gfx.drawString(str, tx + dx, ty + dy);
				}
			}
		}
		gfx.setColor(c);
		gfx.drawString(str, tx, ty);
	}

	private static int alignX(double x, int width, int align) {
		if (align == 0) return (int) x - width / 2;
		if (align > 0) return (int) x - width;
		return (int) x;
	}

	public void drawRect(int x, int y, int width, int height, boolean filled, boolean pf_relative) {
		gfx.setColor(color);
		int sx = screenX(x, pf_relative), sy = screenY(y, pf_relative);
		if (filled) gfx.fillRect(sx, sy, width, height);
		else gfx.drawRect(sx, sy, width, height);
	}

	public void drawLine(double x1, double y1, double x2, double y2, boolean pf_relative) {
		gfx.setColor(color);
		gfx.setStroke(new BasicStroke(strokeWidth));
		gfx.drawLine(screenX(x1, pf_relative), screenY(y1, pf_relative), screenX(x2, pf_relative),
				screenY(y2, pf_relative));
		gfx.setStroke(new BasicStroke(1.0f));
	}

	private int screenX(double x, boolean pf_relative) {
		return (int) Math.floor(pf_relative ? x - viewX : x);
	}

	private int screenY(double y, boolean pf_relative) {
		return (int) Math.floor(pf_relative ? y - viewY : y);
	}

	/** The drawing colour until the end of the frame. */
	public void setColor(JGColor c) {
		color = awtColor(c);
	}

	/** The colour each frame starts drawing with. */
	public void setFGColor(JGColor c) {
		fgColor = awtColor(c);
		color = fgColor;
	}

	public void setFont(JGFont f) {
		font = awtFont(f);
	}

	public void setStroke(int width) {
		strokeWidth = width;
	}

	/** An outline of the given thickness around drawString text; 0 for none. */
	public void setTextOutline(int thickness, JGColor c) {
		outlineWidth = thickness;
		if (c != null) outlineColor = awtColor(c);
	}

	private static Color awtColor(JGColor c) {
		return new Color(c.r, c.g, c.b);
	}

	private static Font awtFont(JGFont f) {
		return new Font(f.name, f.style, 1).deriveFont((float) f.size);
	}

	// =========================================================================================
	// Objects, collisions and timers
	// =========================================================================================

	/** For JGObject: a new object joins now, or at the end of the pass over the objects. */
	public void markAddObject(JGObject o) {
		if (iterating > 0) objectsToAdd.add(o);
		else addObject(o);
	}

	/** For JGObject: a removed object leaves now, or at the end of the pass over the objects. */
	public void markRemoveObject(JGObject o) {
		if (iterating > 0) objectsToRemove.add(o);
		else dropObject(o);
	}

	private void addObject(JGObject o) {
		if (!o.isAlive()) return;
		JGObject old = objects.put(o.getName(), o);
		if (old != null && old != o) old.remove();
	}

	private void dropObject(JGObject o) {
		if (objects.get(o.getName()) == o) objects.remove(o.getName());
		objectMessages.remove(o.getName());
		o.destroy();
	}

	private void flushObjects() {
		if (iterating > 0) return;
		while (!objectsToRemove.isEmpty() || !objectsToAdd.isEmpty()) {
			List<JGObject> drop = new ArrayList<>(objectsToRemove);
			objectsToRemove.clear();
			for (JGObject o : drop) dropObject(o);
			List<JGObject> add = new ArrayList<>(objectsToAdd);
			objectsToAdd.clear();
			for (JGObject o : add) addObject(o);
		}
	}

	/**
	 * One movement tick for every live object: its move(), its motion by direction and speed,
	 * its animation and its expiry.
	 */
	public void moveObjects() {
		JGRectangle view = new JGRectangle(viewX, viewY, viewWidth(), viewHeight());
		iterating++;
		try {
			for (JGObject o : new ArrayList<>(objects.values())) {
				if (o.isAlive()) o.moveTick(view);
			}
		} finally {
			iterating--;
		}
		flushObjects();
	}

	/**
	 * Calls dst.hit(src) for every pair of live, unsuspended objects whose collision ids share a
	 * bit with srccid and dstcid and whose boxes overlap.
	 */
	public void checkCollision(int srccid, int dstcid) {
		List<JGObject> srcs = new ArrayList<>(), dsts = new ArrayList<>();
		List<JGRectangle> srcBoxes = new ArrayList<>(), dstBoxes = new ArrayList<>();
		for (JGObject o : objects.values()) {
			if (!o.isAlive() || o.isSuspended()) continue;
			JGRectangle box = o.getBBox();
			if (box == null) continue;
			if ((o.colid & srccid) != 0) {
				srcs.add(o);
				srcBoxes.add(box);
			}
			if ((o.colid & dstcid) != 0) {
				dsts.add(o);
				dstBoxes.add(box);
			}
		}
		iterating++;
		try {
			for (int d = 0; d < dsts.size(); d++) {
				JGObject dst = dsts.get(d);
				for (int s = 0; s < srcs.size() && dst.isAlive(); s++) {
					JGObject src = srcs.get(s);
					if (src != dst && src.isAlive() && dstBoxes.get(d).intersects(srcBoxes.get(s))) {
						dst.hit(src);
					}
				}
			}
		} finally {
			iterating--;
		}
		flushObjects();
	}

	private boolean matches(JGObject o, String prefix, int cidmask) {
		return (prefix == null || o.getName().startsWith(prefix)) && (cidmask == 0 || (o.colid & cidmask) != 0);
	}

	/** Live objects whose name starts with prefix (null: any) and whose colid shares a bit with cidmask (0: any). */
	public int countObjects(String prefix, int cidmask) {
		int n = 0;
		for (JGObject o : objects.values()) {
			if (o.isAlive() && matches(o, prefix, cidmask)) n++;
		}
		for (JGObject o : objectsToAdd) {
			if (o.isAlive() && matches(o, prefix, cidmask)) n++;
		}
		return n;
	}

	/** Removes the objects countObjects would count. */
	public void removeObjects(String prefix, int cidmask) {
		List<JGObject> all = new ArrayList<>(objects.values());
		all.addAll(objectsToAdd);
		for (JGObject o : all) {
			if (matches(o, prefix, cidmask)) o.remove();
		}
		flushObjects();
	}

	/** For JGTimer: a new timer starts counting on the next frame. */
	public void markAddTimer(JGTimer t) {
		timersToAdd.add(t);
	}

	private void tickTimers() {
		timers.addAll(timersToAdd);
		timersToAdd.clear();
		for (JGTimer t : new ArrayList<>(timers)) {
			boolean keep;
			try {
				keep = t.tick(gameSpeed);
			} catch (RuntimeException e) {
				Say("Error in timer alarm: " + e);
				e.printStackTrace();
				keep = false;
			}
			if (!keep) timers.remove(t);
		}
	}

	/** Ends every timer without its alarm. */
	public void removeAllTimers() {
		for (JGTimer t : timers) t.cancel();
		for (JGTimer t : timersToAdd) t.cancel();
		timers.clear();
		timersToAdd.clear();
	}

	/** A random value min, min+interval, ... up to and including max. */
	public int random(int min, int max, int interval) {
		if (interval <= 0 || max <= min) return min;
		return min + interval * rnd.nextInt((max - min) / interval + 1);
	}

	/** The same in doubles; an interval of 0 gives any value from min to max. */
	public double random(double min, double max, double interval) {
		if (max <= min) return min;
		if (interval <= 0) return min + rnd.nextDouble() * (max - min);
		return min + interval * rnd.nextInt((int) Math.floor((max - min) / interval) + 1);
	}

	// =========================================================================================
	// Input: AWT key codes, mouse buttons 1 to 3, mouse position in canvas pixels
	// =========================================================================================

	private void keyDown(KeyEvent e) {
		int code = e.getKeyCode();
		if (code <= 0 || code >= NUM_KEYS) return;
		synchronized (inputLock) {
			keys[code] = true;
			keyReleased[code] = false;
		}
		lastKey = code;
		lastKeyChar = e.getKeyChar() == KeyEvent.CHAR_UNDEFINED ? 0 : e.getKeyChar();
		if (paused && code == wakeUpKey) paused = false;
	}

	/** A release takes effect at the end of the frame, so every press is seen by one frame. */
	private void keyUp(int code) {
		if (code <= 0 || code >= NUM_KEYS) return;
		synchronized (inputLock) {
			keyReleased[code] = true;
		}
	}

	private void mouseDown(MouseEvent e) {
		requestFocus();
		mouseMove(e);
		int b = e.getButton();
		if (b < 1 || b > 3) return;
		synchronized (inputLock) {
			mouseButtons[b] = true;
			mouseReleased[b] = false;
		}
	}

	private void mouseUp(MouseEvent e) {
		int b = e.getButton();
		if (b < 1 || b > 3) return;
		synchronized (inputLock) {
			mouseReleased[b] = true;
		}
	}

	private void mouseMove(MouseEvent e) {
		double[] a = displayArea();
		double srcW = canvasW - cropLeft - cropRight, srcH = canvasH - cropTop - cropBottom;
		mouseX = cropLeft + (int) ((e.getX() - a[0]) * srcW / a[2]);
		mouseY = cropTop + (int) ((e.getY() - a[1]) * srcH / a[3]);
	}

	private void endFrameInput() {
		synchronized (inputLock) {
			for (int i = 0; i < NUM_KEYS; i++) {
				if (keyReleased[i]) keys[i] = keyReleased[i] = false;
			}
			for (int b = 1; b <= 3; b++) {
				if (mouseReleased[b]) mouseButtons[b] = mouseReleased[b] = false;
			}
		}
	}

	public boolean getKey(int keycode) {
		return keycode > 0 && keycode < NUM_KEYS && keys[keycode];
	}

	public void clearKey(int keycode) {
		if (keycode > 0 && keycode < NUM_KEYS) keys[keycode] = false;
	}

	/** Holds a key down as if pressed. */
	public void setKey(int keycode) {
		if (keycode > 0 && keycode < NUM_KEYS) keys[keycode] = true;
	}

	public int getLastKey() {
		return lastKey;
	}

	public char getLastKeyChar() {
		return lastKeyChar;
	}

	public void clearLastKey() {
		lastKey = 0;
		lastKeyChar = 0;
	}

	/** True from a press of the button until it is cleared or released. */
	public boolean getMouseButton(int button) {
		return button >= 1 && button <= 3 && mouseButtons[button];
	}

	public void clearMouseButton(int button) {
		if (button >= 1 && button <= 3) mouseButtons[button] = false;
	}

	public int getMouseX() {
		return mouseX;
	}

	public int getMouseY() {
		return mouseY;
	}

	public boolean getMouseInside() {
		return mouseInside;
	}

	// =========================================================================================
	// Sound, through the platform JGSound; without a mixer nothing is played
	// =========================================================================================

	public boolean getSoftwareMixer() {
		return jgs.getSoftwareMixer();
	}

	public int numOpenMixerLines() {
		return jgs.softwareMixerReady() ? jgs.numOpenMixerLines() : 0;
	}

	/** Maps a clip id to its file, a path relative to the game's package. */
	public void defineAudioClip(String clipid, String path) {
		el.audioclips.put(clipid, resourcePath(path));
	}

	private String resourcePath(String path) {
		if (path.startsWith("/")) return path;
		Package p = getClass().getPackage();
		return p == null ? "/" + path : "/" + p.getName().replace('.', '/') + "/" + path;
	}

	public void preloadAudio(String channel, String clipid, boolean loop) {
		if (jgs.softwareMixerReady()) jgs.preloadAudio(this, channel, clipid, loop);
	}

	public void preloadAudio(String clipid) {
		if (jgs.softwareMixerReady()) jgs.preloadAudio(this, clipid);
	}

	public void preloadMultiAudio(String channel, String clipid, boolean loop) {
		if (jgs.softwareMixerReady()) jgs.preloadMultiAudio(channel, clipid, loop);
	}

	public SingleSndThread playAudio(String channel, String clipid, boolean loop, boolean withMute, float pan,
			float vol) {
		if (!jgs.softwareMixerReady()) return null;
		return jgs.playAudio(this, channel, clipid, loop, withMute, pan, vol);
	}

	public void playAudio(String clipid, float pan, float vol) {
		if (jgs.softwareMixerReady()) jgs.playAudio(this, clipid, pan, vol);
	}

	/** Starts the streamed engine sound; without a mixer the handle has no thread. */
	public MultiSnd playMultiAudio(String channel, String clipid, boolean loop) {
		if (!jgs.softwareMixerReady()) return new MultiSnd(channel, null);
		return jgs.playMultiAudio(this, channel, clipid, loop);
	}

	public void stopAudio(String channel) {
		if (jgs.softwareMixerReady()) jgs.stopAudio(channel);
	}

	public void stopAudio() {
		if (jgs.softwareMixerReady()) jgs.stopAudio();
	}

	public void playMidi(String clipid) {
		if (jgs.softwareMixerReady()) jgs.playMidi(clipid);
	}

	public void stopMidi(String clipid) {
		if (jgs.softwareMixerReady()) jgs.stopMidi(clipid);
	}

	// =========================================================================================
	// Debug output
	// =========================================================================================

	/** A debug message shown on the canvas for a while. */
	public void dbgPrint(String msg) {
		dbgPrint("MAIN", msg);
	}

	/** A debug message from an object, shown beside it; "" clears it. MAIN is the canvas. */
	public void dbgPrint(String source, String msg) {
		if (source.equals("MAIN")) newGlobalMessages.add(msg);
		else if (msg == null || msg.length() == 0) objectMessages.remove(source);
		else objectMessages.put(source, msg);
	}

	public void dbgShowMessagesInPf(boolean show) {
		dbgShowMsgsInPf = show;
	}

	public void dbgShowBoundingBox(boolean show) {
		dbgShowBBox = show;
	}

	public void dbgSetMessageFont(JGFont f) {
		dbgFont = awtFont(f);
	}

	/** The colour of debug text. */
	public void dbgSetDebugColor1(JGColor c) {
		dbgColor1 = awtColor(c);
	}

	/** The colour of bounding boxes. */
	public void dbgSetDebugColor2(JGColor c) {
		dbgColor2 = awtColor(c);
	}

	private void Say(String text) {
		ZallaBex.Say.Say(text, JGEngine.class.getName(), true, true);
	}
}
