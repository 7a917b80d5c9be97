import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SettingsTest {

	// RIGHT in the menu opens the settings; Ok applies them and play goes on with the new balls
	@Test
	public void okAppliesSettings() {
		Phone.startToMenu();
		Phone.hold(Phone.RIGHT, () -> FW.form.size() == 4 && "Global Game Settings".equals(FW.form.getTitle()));
		// Player speed, chaser speed, ball count and an image path, in field order.
		String[] values = {"9", "2", "3", "/10.png"};
		for (int i = 0; i < 4; i++) {
			((TextField) FW.form.get(i)).setString(values[i]);
		}
		FW.instance.commandAction(BallChaseGame.okCommand, FW.form);
		// The splash colour shows the settings were applied.
		Phone.waitFor(() -> Phone.pixel(0, 5) == Phone.SPLASH);
		assertEquals(9, BallChaseGame.playerSpeed);
		assertEquals(2, BallChaseGame.chaserSpeed);
		assertEquals(3, BallChaseGame.ballCount);
	}

}
