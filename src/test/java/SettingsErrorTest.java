import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SettingsErrorTest {

	// More than 200 balls, or a field that isn't a number, shows the Error form, and its Ok reopens
	// the settings; with no balls play goes on
	@Test
	public void tooManyBallsShowsError() throws Exception {
		Phone.startToMenu();
		// The settings form has four fields; index 2 holds the ball count.
		Phone.hold(Phone.RIGHT, () -> FW.form.size() == 4);
		// "201" is over the limit and "" is not a number; both must show the Error form.
		for (String balls : new String[] {"201", ""}) {
			((TextField) FW.form.get(2)).setString(balls);
			// Same as choosing Ok on the form.
			FW.instance.commandAction(BallChaseGame.okCommand, FW.form);
			Phone.waitFor(() -> "Error".equals(FW.form.getTitle()));
			FW.instance.commandAction(BallChaseGame.errorOkCommand, FW.form);
			Phone.waitFor(() -> "Global Game Settings".equals(FW.form.getTitle()) && FW.form.size() == 4);
		}
		((TextField) FW.form.get(2)).setString("0");
		BallChaseGame.bonusX = 10;
		BallChaseGame.bonusY = 10;
		FW.instance.commandAction(BallChaseGame.okCommand, FW.form);
		Phone.waitFor(() -> Phone.pixel(12, 12) == Phone.BONUS);
		// Checked again after 100 ms, so zero balls must keep play on screen.
		Thread.sleep(100);
		assertEquals(Phone.BONUS, Phone.pixel(12, 12));
	}

}
