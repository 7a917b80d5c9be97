import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class BallChaseGame extends GameCanvas implements Runnable {

	// Objects and UI
	public static BallChaseGame instance; // Main instance
	public static Image screenImage; // Off-screen buffer image that paint() shows
	public static Graphics graphics; // Graphics object used to draw on the buffer
	// Command objects for UI buttons (Ok, Error)
	public static Command okCommand;
	public static Command errorOkCommand;
	public static int errorIndex; // Index of the error message item in the form

	// Game state
	public static int playerX, playerY; // Player position
	public static int chaserX, chaserY; // Chaser position
	public static int facingSprite; // Sprite number for the direction the player faces
	public static int score; // Player score
	public static int healthBarX; // X position of health bar fill
	public static int chaserSpeed; // Speed of chaser
	public static int ballCount; // Number of collectible balls
	public static int collectedCount; // Number of collected balls

	// Bonus system
	public static int animFrame; // Frame number for bonus animation
	public static int bonusActive; // 1 while the bonus is active
	public static String backgroundPath; // Path to background image
	public static int bonusTimer; // Width of the bonus timer bar, shrinks every frame
	public static int bonusX, bonusY; // Bonus position

	// Utilities
	public static Random random; // Random number generator
	public static int lastKeyCode; // Last key pressed
	public static int keyState; // Key currently held, 0 if none
	public static int[] loadIndex; // Counter used while creating placeholder images
	public static Image[] sprites; // Array containing all the pictures
	public static int[] settings; // Indices of the fields on the settings form
	public static int[] ballXs; // Arrays storing X and Y positions of balls
	public static int[] ballYs; // Arrays storing X and Y positions of balls
	public static int screenWidth, screenHeight; // Width and height of the screen
	public static int playerSpeed; // Player movement speed
	public static int menuIndex; // Selected menu item
	public static int loopIndex; // Loop counter used in loops, we draw balls using index
	public static int menuScroll; // X offset of the menu image while it slides in

	// Set up full screen mode
	public BallChaseGame() {
		super(false);
		setFullScreenMode(true);
	}

	// Paint method for rendering
	public void paint(Graphics g) {
		// Draw current content of screenImage buffer at top-left corner(0,0)
		// Anchor 20 means align top-left corner of image with coordinates(0,0)
		g.drawImage(screenImage, 0, 0, 20);
	}

	// Runs init in a new thread
	public void run() {
		// Any error ends the game thread silently
		try {
			init();
		}
		catch (Exception ex) {}
	}

	public void keyPressed(int key) {
		lastKeyCode = key;
		keyState = key;
	}

	public void keyReleased(int key) {
		keyState = 0;
	}

	// Start the next level: redraw the scene and place new balls one by one
	public static void nextLevel() throws Exception {
		// Draw background
		graphics.drawImage(sprites[3 - 1], 0, 0, 20);
		// Draw player and chaser
		graphics.drawImage(sprites[facingSprite - 1], playerX, playerY, 20);
		graphics.drawImage(sprites[12 - 1], chaserX, chaserY, 20);
		// Draw bottom UI bar on black pixels
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, screenHeight - 50, screenWidth, 50);
		graphics.drawImage(sprites[1 - 1], 0, screenHeight - 20, 20);
		graphics.drawImage(sprites[2 - 1], healthBarX, screenHeight - 20, 20);
		graphics.drawImage(sprites[4 - 1], 0, screenHeight - 50, 20);
		// Draw score
		graphics.setColor(255, 255, 255);
		graphics.drawString("x" + score, 15, screenHeight - 50, 20);
		// Show the pre-drawn buffer on the screen
		instance.repaint();
		instance.serviceRepaints();
		// Draw collectible balls
		loopIndex = 1;
		// Balls appear one at a time, 100 ms apart, so with the default 10 balls a new level takes
		// about a second to appear.
		while (ballCount >= loopIndex) {
			// (random.nextInt() & -1 >>> 1) clears the sign bit, so the remainder is never
			// negative: 0..screenWidth-1. A plain nextInt() % n could place balls off the left or
			// top edge.
			ballXs[loopIndex - 1] = (random.nextInt() & -1 >>> 1) % screenWidth;
			// Balls are kept out of the bottom 60 pixels so they stay above the 50-pixel UI bar;
			// during play they are placed within screenHeight - 50 instead.
			ballYs[loopIndex - 1] = (random.nextInt() & -1 >>> 1) % (screenHeight - 60);
			graphics.drawImage(sprites[4 - 1], ballXs[loopIndex - 1], ballYs[loopIndex - 1], 20);
			instance.repaint();
			instance.serviceRepaints();
			Thread.sleep(100);
			loopIndex++;
		}
		// Must be reset before game() resumes, otherwise the level-complete check still holds and
		// nextLevel() is entered again at once.
		collectedCount = 0; // Reset collectible count for new level
	}

	// Adjust the settings from default
	public static void admin() throws Exception {
		Display.getDisplay(FW.instance).setCurrent(FW.form);
		FW.current = FW.form;
		FW.form = new Form("");
		FW.form.setCommandListener(FW.instance);

		// Show the settings form
		Display.getDisplay(FW.instance).setCurrent(FW.form);
		FW.current = FW.form;

		okCommand = new Command("Ok", 4, 1);
		FW.form.setTitle("Global Game Settings");
		FW.current.addCommand(okCommand);

		settings[1 - 1] = FormFields.addTextField("Speed player", "6", 2, 2);
		settings[2 - 1] = FormFields.addTextField("Speed enemy", "3", 2, 2);
		settings[3 - 1] = FormFields.addTextField("Number of balls: max number 200", "10", 3, 2);
		settings[4 - 1] = FormFields.addTextField("Background", "/3.png", 200, 0);

		// Wait until Ok is chosen
		// Busy-waits until the command listener stores okCommand in FW.lastCommand, then clears it.
		while (FW.lastCommand != okCommand) {
		}
		FW.lastCommand = null;
		// Apply changes to variables
		String error = null;
		try {
			playerSpeed = Integer.parseInt(FormFields.getFieldText(settings[1 - 1]));
			chaserSpeed = Integer.parseInt(FormFields.getFieldText(settings[2 - 1]));
			ballCount = Integer.parseInt(FormFields.getFieldText(settings[3 - 1]));
			backgroundPath = FormFields.getFieldText(settings[4 - 1]);
			// Image.createImage throws if the path does not exist
			sprites[3 - 1] = Image.createImage(backgroundPath);
		}
		// A field that is not a number or a background that can't be loaded goes to the error form
		catch (Exception ex) {
			error = "Error " + ex;
		}

		// Validate maximum ball count
		if (ballCount > 200 || error != null) {
			FW.form = new Form("");
			FW.form.setCommandListener(FW.instance);
			Display.getDisplay(FW.instance).setCurrent(FW.form);
			FW.current = FW.form;

			Display.getDisplay(FW.instance).setCurrent(FW.form);
			FW.current = FW.form;

			errorOkCommand = new Command("Ok", 4, 1);
			FW.form.setTitle("Error");

			errorIndex = FW.form.append(error != null ? error : "Error number of balls more than 200");

			FW.current.addCommand(errorOkCommand);

			// Ok reopens the settings; key '0' leaves the error screen
			int key;
			do {
				if (FW.lastCommand == errorOkCommand) {
					FW.lastCommand = null;
					// Ok reopens the settings form recursively; the inner admin() goes on into
					// game() and only returns here when that game ends.
					admin();
				}
				key = lastKeyCode;
				lastKeyCode = 0;
			} while (key != 48);
		}

		// Generate random positions for balls
		loopIndex = 1;
		// Ball Y uses screenHeight - 50 here but screenHeight - 60 in nextLevel(), so
		// settings-placed balls may reach 10 pixels lower.
		while (ballCount >= loopIndex) {
			ballXs[loopIndex - 1] = (random.nextInt() & -1 >>> 1) % screenWidth;
			ballYs[loopIndex - 1] = (random.nextInt() & -1 >>> 1) % (screenHeight - 50);
			loopIndex++;
		}
		// Return to main display
		Display.getDisplay(FW.instance).setCurrent(instance);
		FW.current = instance;
		game(); // Continue the game
	}

	// Move the selection down once the key is released; returns then, or when FIRE is held
	public static void menuDown() throws Exception {
		int key;
		do {
			int pressed = keyState;
			// Waits for the key to be released (game action 0) before moving, so one press moves
			// the selection by exactly one item.
			if (((pressed != 0) ? instance.getGameAction(pressed) : 0) == 0) {
				menuIndex++;
				return;
			}
			key = keyState;
		} while (((key != 0) ? instance.getGameAction(key) : 0) != 8);
	}

	// Move the selection up once the key is released; returns then, or when FIRE is held
	public static void menuUp() throws Exception {
		int key;
		do {
			int pressed = keyState;
			// Same release check as menuDown(), moving the selection the other way.
			if (((pressed != 0) ? instance.getGameAction(pressed) : 0) == 0) {
				menuIndex--;
				return;
			}
			key = keyState;
		} while (((key != 0) ? instance.getGameAction(key) : 0) != 8);
	}

	// Menu navigation
	public static void menu() throws Exception {
		while (true) {
			// Draw menu background
			graphics.drawImage(sprites[11 - 1], 0, 0, 20);
			// Show selection marker based on menuIndex
			if (menuIndex == 0) {
				// Marker coordinates are fixed pixels tuned to the menu image (sprite 11), not
				// scaled to the screen size.
				graphics.drawImage(sprites[8 - 1], 160, 40, 20);
			}
			if (menuIndex == 1) {
				graphics.drawImage(sprites[8 - 1], 155, 76, 20);
			}
			if (menuIndex == 2) {
				graphics.drawImage(sprites[8 - 1], 112, 110, 20);
			}
			if (menuIndex == 3) {
				graphics.drawImage(sprites[8 - 1], 102, 142, 20);
			}
			if (menuIndex == 4) {
				graphics.drawImage(sprites[8 - 1], 90, 173, 20);
			}
			// Move selection up when UP key is pressed
			int upKey = keyState;
			if (((upKey != 0) ? instance.getGameAction(upKey) : 0) == 1) {
				menuUp();
			}
			// Move selection down when DOWN key is pressed
			int downKey = keyState;
			if (((downKey != 0) ? instance.getGameAction(downKey) : 0) == 6) {
				menuDown();
			}
			// Open settings screen when RIGHT key is pressed
			int rightKey = keyState;
			if (((rightKey != 0) ? instance.getGameAction(rightKey) : 0) == 5) {
				admin();
			}
			// FIRE on item 1 runs the game
			int fireKey = keyState;
			if (((fireKey != 0) ? instance.getGameAction(fireKey) : 0) == 8 && menuIndex == 1) {
				game();
			}
			// FIRE on item 0 runs the game only when score > 0
			int continueKey = keyState;
			// Continue (item 0) only opens the game after at least one ball has been scored.
			if (((continueKey != 0) ? instance.getGameAction(continueKey) : 0) == 8 && menuIndex == 0 && score > 0) {
				game();
			}
			// Exit game when FIRE is pressed on item 4
			int exitKey = keyState;
			if (((exitKey != 0) ? instance.getGameAction(exitKey) : 0) == 8 && menuIndex == 4) {
				// After destroyApp, join() on the current thread waits for itself, so this thread
				// never goes past this line.
				FW.instance.destroyApp(true);
				Thread.currentThread().join();
				Thread.sleep(1000);
			} else if (menuIndex == 0) {
				// Draw sprite 12 over the first item's marker
				graphics.drawImage(sprites[12 - 1], 160, 40, 20);
			}
			// Leave the menu when key '0' (code 48) is pressed
			int code = lastKeyCode;
			lastKeyCode = 0;
			if (code == 48) {
				return;
			}
			// Wrap around when going past top or bottom menu options
			if (menuIndex > 4) {
				menuIndex = 0;
			}
			if (menuIndex < 0) {
				menuIndex = 4;
			}
			// Refresh screen
			instance.repaint();
			instance.serviceRepaints();
			Thread.sleep(20);
		}
	}

	// Main game loop, runs until the key with code 8 is held
	public static void game() throws Exception {
		// Each pass draws into the off-screen buffer and ends with one repaint, about 20 frames
		// per second with the 50 ms sleep.
		do {
			graphics.drawImage(sprites[3 - 1], 0, 0, 20);
			graphics.drawImage(sprites[facingSprite - 1], playerX, playerY, 20);
			graphics.drawImage(sprites[12 - 1], chaserX, chaserY, 20);

			// Draw bonus
			graphics.drawImage(sprites[22 - 1], bonusX, bonusY, 20);
			// While the bonus is active, touching the chaser pushes it away
			if (bonusActive == 1 && playerX > chaserX - 25 && playerX < chaserX + 25
					&& playerY > chaserY - 25 && playerY < chaserY + 25) {
				// Pushing the chaser by 100 in both axes gives the player room before the chaser
				// closes in again at chaserSpeed per frame.
				chaserX += 100;
				chaserY += 100;
			}
			// Activate bonus on collision
			if (playerX > bonusX - 25 && playerX < bonusX + 15
					&& playerY > bonusY - 25 && playerY < bonusY + 15) {
				bonusX = screenWidth;
				bonusY = screenHeight; // Move bonus offscreen
				bonusActive = 1;
				// The timer loses 1 pixel per frame, so on a 240-wide screen the bonus lasts about
				// 241 frames, roughly 12 seconds.
				bonusTimer = screenWidth; // Timer bar starts at full screen width
			}

			// Apply active bonus effect: animation around the player and timer bar
			if (bonusActive == 1) {
				graphics.drawImage(sprites[animFrame - 1], playerX - 6, playerY - 6, 20);
				animFrame++;
				// The bonus animation cycles through sprites 15 to 21 (array indices 14..20).
				if (animFrame > 21) {
					animFrame = 15;
				}
				// Draw and update bonus timer
				graphics.setColor(255, 0, 0);
				graphics.fillRect(0, 0, bonusTimer, 2);
				bonusTimer--;
				// When bonus expires, reset bonus state and place a new bonus at a random location
				if (bonusTimer < 0) {
					bonusActive = 0;
					bonusX = (random.nextInt() & -1 >>> 1) % screenWidth;
					bonusY = (random.nextInt() & -1 >>> 1) % (screenHeight - 60);
					bonusTimer = screenWidth;
				}
			}

			// Advance to next level when all balls are collected; a level with no balls never ends
			if (ballCount > 0 && collectedCount > ballCount - 1) {
				nextLevel();
			}

			// Key code -6 redraws the scene, slides the menu in and opens it
			if (keyState == -6) {
				graphics.drawImage(sprites[3 - 1], 0, 0, 20);
				graphics.drawImage(sprites[facingSprite - 1], playerX, playerY, 20);
				graphics.drawImage(sprites[12 - 1], chaserX, chaserY, 20);
				graphics.drawImage(sprites[22 - 1], bonusX, bonusY, 20);
				graphics.setColor(0, 0, 0);
				graphics.fillRect(0, screenHeight - 50, screenWidth, 50);
				graphics.drawImage(sprites[1 - 1], 0, screenHeight - 20, 20);
				graphics.drawImage(sprites[2 - 1], healthBarX, screenHeight - 20, 20);
				graphics.drawImage(sprites[4 - 1], 0, screenHeight - 50, 20);
				graphics.setColor(255, 255, 255);
				graphics.drawString("x" + score, 15, screenHeight - 50, 20);
				instance.repaint();
				instance.serviceRepaints();
				// Slide the menu in from the left
				menuScroll = -240;
				// The menu image moves 30 pixels per step from -240 and the loop stops once it
				// passes 0, so it is drawn at -240..0, 9 steps, about 450 ms.
				while (true) {
					graphics.drawImage(sprites[11 - 1], menuScroll, 0, 20);
					menuScroll += 30;
					if (menuScroll > 0) {
						break;
					}
					instance.repaint();
					instance.serviceRepaints();
					Thread.sleep(50);
				}
				// Reset scroll and go back to menu
				menuScroll = -240;
				menu();
			}

			loopIndex = 1;
			// Balls are drawn before movement and collection, so a ball collected this frame is
			// still shown for one more frame.
			while (ballCount >= loopIndex) {
				graphics.drawImage(sprites[4 - 1], ballXs[loopIndex - 1], ballYs[loopIndex - 1], 20);
				loopIndex++;
			}

			// Move the player with UP, DOWN, RIGHT and LEFT
			int upKey = keyState;
			if (((upKey != 0) ? instance.getGameAction(upKey) : 0) == 1) {
				facingSprite = 14;
				playerY -= playerSpeed;
			}
			int downKey = keyState;
			if (((downKey != 0) ? instance.getGameAction(downKey) : 0) == 6) {
				facingSprite = 5;
				playerY += playerSpeed;
			}
			int rightKey = keyState;
			if (((rightKey != 0) ? instance.getGameAction(rightKey) : 0) == 5) {
				facingSprite = 13;
				playerX += playerSpeed;
			}
			int leftKey = keyState;
			if (((leftKey != 0) ? instance.getGameAction(leftKey) : 0) == 2) {
				facingSprite = 8;
				playerX -= playerSpeed;
			}

			// Touching the chaser costs health and pushes it away
			if (playerX > chaserX - 25 && playerX < chaserX + 25
					&& playerY > chaserY - 25 && playerY < chaserY + 25) {
				// healthBarX moves the health bar fill left by 10 pixels per hit; nothing in this
				// loop checks it.
				healthBarX -= 10;
				chaserX += 100;
				chaserY += 100;
			}

			// Chaser follows the player
			if (playerX > chaserX) {
				chaserX += chaserSpeed;
			}
			if (playerX < chaserX) {
				chaserX -= chaserSpeed;
			}
			if (playerY > chaserY) {
				chaserY += chaserSpeed;
			}
			if (playerY < chaserY) {
				chaserY -= chaserSpeed;
			}

			// Wrap the player around the screen edges
			if (playerX > screenWidth - 12) {
				playerX = -12;
			}
			if (playerX < -20) {
				playerX = screenWidth - 20;
			}
			if (playerY > screenHeight - 60) {
				playerY = -12;
			}
			if (playerY < -20) {
				playerY = screenHeight - 65;
			}

			// Collect balls the player touches
			loopIndex = 1;
			while (ballCount >= loopIndex) {
				if (playerX > ballXs[loopIndex - 1] - 25 && playerX < ballXs[loopIndex - 1] + 15
						&& playerY > ballYs[loopIndex - 1] - 25 && playerY < ballYs[loopIndex - 1] + 15) {
					// A collected ball is moved to (screenWidth, screenHeight), outside the area
					// where the player can reach it, instead of being removed from the arrays.
					ballXs[loopIndex - 1] = screenWidth;
					ballYs[loopIndex - 1] = screenHeight;
					score++;
					collectedCount++; // One more ball collected on this level
				}
				loopIndex++;
			}

			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, screenHeight - 50, screenWidth, 50);
			graphics.drawImage(sprites[1 - 1], 0, screenHeight - 20, 20);
			graphics.drawImage(sprites[2 - 1], healthBarX, screenHeight - 20, 20);
			graphics.drawImage(sprites[4 - 1], 0, screenHeight - 50, 20);
			graphics.setColor(255, 255, 255);
			graphics.drawString("x" + score, 15, screenHeight - 50, 20);
			instance.repaint();
			instance.serviceRepaints();

			Thread.sleep(50);
		} while (keyState != 8);
	}

	// Initialize game data, graphics and enter menu
	public static void init() throws Exception {
		// Create random number generator, initialize variables and arrays used in the game
		random = new Random();
		loadIndex = new int[25];
		lastKeyCode = 0;
		keyState = 0;
		playerX = 0;
		playerY = 0;
		chaserX = 0;
		chaserY = 0;
		facingSprite = 0;
		loopIndex = 0;
		screenWidth = 0;
		screenHeight = 0;
		playerSpeed = 0;
		score = 0;
		healthBarX = 0;
		menuIndex = 0;
		chaserSpeed = 0;
		ballCount = 0;
		collectedCount = 0;
		animFrame = 0;
		bonusActive = 0;
		bonusX = 0;
		bonusY = 0;
		bonusTimer = 0;
		menuScroll = 0;
		// 22 entries: sprite n from "/n.png" is stored at index n-1, which is why every lookup is
		// written as [n - 1].
		sprites = new Image[22];
		loadIndex[0] = 0;
		// The 1x1 placeholders are replaced in the loop below; if any resource is missing,
		// createImage throws and init() stops.
		do {
			sprites[loadIndex[0]] = Image.createImage(1, 1);
			loadIndex[0]++;
		} while (loadIndex[0] <= 21);
		ballXs = new int[200];
		ballYs = new int[200];
		errorIndex = 0;
		okCommand = new Command("", 1, 1); // Placeholder commands until the forms create real ones
		errorOkCommand = new Command("", 1, 1);
		settings = new int[4];
		backgroundPath = "";
		// Load all sprite images from resource files
		loopIndex = 1;
		while (22 >= loopIndex) {
			sprites[loopIndex - 1] = Image.createImage("/" + loopIndex + ".png");
			loopIndex++;
		}

		// Get screen size and initialize game objects positions
		screenWidth = screenImage.getWidth();
		screenHeight = screenImage.getHeight();
		playerX = screenWidth / 2;
		playerY = screenHeight / 2;
		chaserX = screenWidth - 25;
		chaserY = screenHeight - 25;
		facingSprite = 14;
		playerSpeed = 6;
		score = 0;
		healthBarX = screenWidth;
		menuIndex = 1;
		chaserSpeed = 3;
		ballCount = 10;
		collectedCount = 0;
		animFrame = 15;
		bonusActive = 0;
		bonusX = (random.nextInt() & -1 >>> 1) % screenWidth;
		bonusY = (random.nextInt() & -1 >>> 1) % (screenHeight - 60);
		loopIndex = 1;
		// Matches the default ballCount of 10 set above.
		while (10 >= loopIndex) {
			ballXs[loopIndex - 1] = (random.nextInt() & -1 >>> 1) % screenWidth;
			ballYs[loopIndex - 1] = (random.nextInt() & -1 >>> 1) % (screenHeight - 50);
			loopIndex++;
		}

		// Show the splash image for three seconds on startup
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		// Centres a 120x120 splash image (offset of 60 on each axis).
		graphics.drawImage(sprites[10 - 1], (screenWidth / 2) - 60, (screenHeight / 2) - 60, 20);
		instance.repaint();
		instance.serviceRepaints();
		Thread.sleep(3000);
		// Go to menu and exit when it returns
		menu();
		// Reached only when menu() returns after '0' is pressed.
		FW.instance.destroyApp(true);
	}

}
