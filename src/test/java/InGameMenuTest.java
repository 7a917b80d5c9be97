import org.junit.Test;

public class InGameMenuTest {

	// The left soft key slides the menu in, and '0' goes back to play
	@Test
	public void softKeyOpensMenuAndZeroReturns() {
		Phone.startToGame();
		// Held until the scroll reaches -240, the screen width.
		Phone.hold(Phone.SOFT_LEFT, () -> BallChaseGame.menuScroll == -240 && Phone.pixel(0, 5) == Phone.MENU);
		Phone.hold(Phone.ZERO, () -> Phone.pixel(0, 5) == Phone.BACKGROUND);
	}

}
