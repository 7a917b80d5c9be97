import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	// A splash, then the menu with the marker on item 1
	@Test
	public void splashThenMenuOnItemOne() {
		Phone.start();
		// Centre of the 240x320 screen.
		Phone.waitFor(() -> Phone.pixel(120, 160) == Phone.SPLASH);
		Phone.waitFor(() -> Phone.pixel(0, 5) == Phone.MENU && Phone.pixel(160, 80) == Phone.MARKER);
		// The menu starts on item 1, not 0.
		assertEquals(1, BallChaseGame.menuIndex);
	}

}
