import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the MIDlet FW in MicroEmulator's Headless, sends keys as the host does and polls for state
public class Phone {

	/**
	 * Negative codes for the arrows, FIRE and left soft key; 48 is the character '0'.
	 */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, ZERO = 48;
	// Colours of the placeholder images
	public static final int BACKGROUND = 0x306030, MENU = 0x202080, SPLASH = 0xff8000, MARKER = 0x00ffff,
			BONUS = 0xff6000;

	// Start the game on a 240x320 resizable device
	public static void start() {
		// The system class loader lets the test read the same static fields the MIDlet uses. The
		// 240x320 size matches the coordinates the tests check.
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "FW"});
		// pixel() needs the buffer that startApp creates.
		waitFor(() -> BallChaseGame.screenImage != null);
	}

	// Start the game and wait for its menu
	public static void startToMenu() {
		start();
		waitFor(() -> pixel(0, 5) == MENU);
	}

	// Start the game and hold FIRE on item 1 until play begins
	public static void startToGame() {
		startToMenu();
		// The background colour at (0, 5) marks play.
		hold(FIRE, () -> pixel(0, 5) == BACKGROUND);
	}

	public static void press(int key) {
		// Called from the test thread, not the host's event thread.
		BallChaseGame.instance.keyPressed(key);
	}

	public static void release(int key) {
		BallChaseGame.instance.keyReleased(key);
	}

	// Hold a key until the condition holds, then release it
	public static void hold(int key, BooleanSupplier condition) {
		press(key);
		waitFor(condition);
		release(key);
	}

	// Press and release a key, held and let go long enough for the game's loop to see both
	public static void tap(int key) throws InterruptedException {
		press(key);
		// 300 ms down and 300 ms up, so the loop sees both.
		Thread.sleep(300);
		release(key);
		Thread.sleep(300);
	}

	// Colour of a pixel of the off-screen buffer that the canvas shows
	public static int pixel(int x, int y) {
		int[] rgb = new int[1];
		BallChaseGame.screenImage.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops alpha so colours compare as 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}

	// True once the MIDlet has ended and the host has left it
	public static boolean ended() {
		// The host stops returning this MIDlet once it has ended.
		return MIDletBridge.getCurrentMIDlet() != FW.instance;
	}

	// Poll until the condition holds, failing after a generous time-out
	public static void waitFor(BooleanSupplier condition) {
		// 60-second limit, polled every 20 ms.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Unchecked, so callers need no throws clause.
				throw new RuntimeException(e);
			}
		}
	}

}
