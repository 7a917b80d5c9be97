import org.junit.Test;

public class QuitTest {

	// '0' on the first menu ends the MIDlet, also after the marker has moved
	@Test
	public void zeroOnFirstMenuEnds() throws Exception {
		Phone.startToMenu();
		// DOWN then UP leaves the marker back on item 1.
		Phone.tap(Phone.DOWN);
		Phone.tap(Phone.UP);
		Phone.tap(Phone.ZERO);
		Phone.waitFor(Phone::ended);
	}

}
