import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements CommandListener {

	public static FW instance; // Running MIDlet
	public static Form form; // Current form
	public static Displayable current; // Current displayable
	public static volatile Command lastCommand; // Last command chosen, read by the game thread

	// Create the canvas and its off-screen buffer, show it and start the game thread
	public void startApp() {
		instance = this;
		BallChaseGame.instance = new BallChaseGame();
		// Buffer and its graphics are set before the game thread starts at the end, so the loop
		// never sees them null.
		BallChaseGame.screenImage = Image.createImage(
				BallChaseGame.instance.getWidth(), BallChaseGame.instance.getHeight());
		BallChaseGame.graphics = BallChaseGame.screenImage.getGraphics();
		// An empty form exists from the start, so FormFields always has a form to append to.
		form = new Form("");
		Display.getDisplay(this).setCurrent(BallChaseGame.instance);
		current = BallChaseGame.instance;
		new Thread(BallChaseGame.instance).start();
	}

	public void pauseApp() {
	}

	// End the MIDlet
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	// Store the chosen command for the game thread
	public void commandAction(Command c, Displayable d) {
		// Only the latest command is kept; one the game thread has not yet read is overwritten.
		// Volatile makes it visible to that thread.
		lastCommand = c;
	}

}
