import java.util.Arrays;

import org.junit.Test;

public class BallsTest {

	// Touching a ball scores it; once all are collected, new balls appear for the next level
	@Test
	public void collectingAllBallsStartsNextLevel() {
		Phone.startToGame();
		BallChaseGame.ballXs[0] = BallChaseGame.playerX;
		BallChaseGame.ballYs[0] = BallChaseGame.playerY;
		// Ball 0 at x 240, just past the 240-pixel-wide screen, plus a score shows it was scored.
		Phone.waitFor(() -> BallChaseGame.ballXs[0] == 240 && BallChaseGame.score > 0);
		// Puts all ten balls on the player at once.
		for (int i = 0; i < 10; i++) {
			BallChaseGame.ballXs[i] = BallChaseGame.playerX;
			BallChaseGame.ballYs[i] = BallChaseGame.playerY;
		}
		// Ball 0 back below x 240 means fresh balls were placed.
		Phone.waitFor(() -> BallChaseGame.score >= 10 && BallChaseGame.ballXs[0] < 240);
		// The next level goes on in the same game loop, not in one nested in nextLevel()
		Phone.waitFor(() -> calls("nextLevel") == 0 && calls("game") == 1);
	}

	// Number of calls of the named method on the stack of the game thread, the one that runs init()
	static long calls(String method) {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			// The game thread is the one with an init() frame; -1 when none has.
			if (Arrays.stream(stack).anyMatch(e -> e.getClassName().equals("BallChaseGame") && e.getMethodName().equals("init"))) {
				return Arrays.stream(stack).filter(e -> e.getMethodName().equals(method)).count();
			}
		}
		return -1;
	}

}
