import org.junit.Test;

public class MenuTest {

	// UP and DOWN move the marker, wrapping past items 0 and 4 both ways
	@Test
	public void upAndDownMoveAndWrap() throws Exception {
		Phone.startToMenu();
		// The marker starts on item 1.
		Phone.tap(Phone.UP);
		Phone.waitFor(() -> BallChaseGame.menuIndex == 0);
		Phone.tap(Phone.UP);
		// Pixels at (95, 178) and (160, 80) lie in the marker of items 4 and 1.
		Phone.waitFor(() -> BallChaseGame.menuIndex == 4 && Phone.pixel(95, 178) == Phone.MARKER);
		Phone.tap(Phone.DOWN);
		Phone.waitFor(() -> BallChaseGame.menuIndex == 0);
		Phone.tap(Phone.DOWN);
		Phone.waitFor(() -> BallChaseGame.menuIndex == 1 && Phone.pixel(160, 80) == Phone.MARKER);
	}

}
