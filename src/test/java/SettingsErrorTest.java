import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SettingsErrorTest {

	// More than 200 balls shows the Error form, and its Ok reopens the settings
	@Test
	public void tooManyBallsShowsError() {
		Phone.startToMenu();
		Phone.hold(Phone.RIGHT, () -> FW.F.size() == 4);
		((TextField) FW.F.get(2)).setString("201");
		FW.fw.commandAction(BallChaseGame.okCommand, FW.F);
		Phone.waitFor(() -> "Error".equals(FW.F.getTitle()));
		FW.fw.commandAction(BallChaseGame.errorOkCommand, FW.F);
		Phone.waitFor(() -> "Global Game Settings".equals(FW.F.getTitle()));
	}

}
