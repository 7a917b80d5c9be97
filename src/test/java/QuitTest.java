import org.junit.Test;

public class QuitTest {

	// '0' on the first menu ends the MIDlet
	@Test
	public void zeroOnFirstMenuEnds() throws Exception {
		Phone.startToMenu();
		Phone.tap(Phone.ZERO);
		Phone.waitFor(Phone::ended);
	}

}
