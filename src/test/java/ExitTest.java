/*
 * Checks that pressing FIRE on the last menu item ends the MIDlet.
 */
import org.junit.Test;

public class ExitTest {

	// FIRE on item 4 ends the MIDlet
	@Test
	public void fireOnItemFourEnds() throws Exception {
		Phone.startToMenu();
		// The menu opens on item 1, so three DOWN taps move the marker to item 4.
		Phone.tap(Phone.DOWN);
		Phone.tap(Phone.DOWN);
		Phone.tap(Phone.DOWN);
		Phone.waitFor(() -> BallChaseGame.menuIndex == 4);
		Phone.press(Phone.FIRE);
		Phone.waitFor(Phone::ended);
	}

}
