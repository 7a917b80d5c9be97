import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinueTest {

	// FIRE on item 0 does nothing while the score is 0, and resumes play once it is above 0
	@Test
	public void continueNeedsAScore() throws Exception {
		Phone.startToMenu();
		Phone.tap(Phone.UP);
		Phone.waitFor(() -> BallChaseGame.menuIndex == 0);
		Phone.press(Phone.FIRE);
		// Gives the loop time to act on FIRE if it would.
		Thread.sleep(500);
		assertEquals(Phone.MENU, Phone.pixel(0, 5));
		// FIRE is still held, so play can resume without another press.
		BallChaseGame.score = 1;
		Phone.waitFor(() -> Phone.pixel(0, 5) == Phone.BACKGROUND);
	}

}
