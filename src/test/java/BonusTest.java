import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BonusTest {

	// Touching the bonus starts its timer bar; while it lasts a chaser hit costs no health, and when it
	// ends the bonus appears elsewhere
	@Test
	public void bonusShieldsFromChaserUntilItEnds() {
		Phone.startToGame();
		// A still chaser moves only when pushed by the hit.
		BallChaseGame.chaserSpeed = 0;
		BallChaseGame.bonusX = BallChaseGame.playerX;
		BallChaseGame.bonusY = BallChaseGame.playerY;
		// Red at the top-left corner is the bonus timer bar.
		Phone.waitFor(() -> BallChaseGame.bonusActive == 1 && Phone.pixel(0, 0) == 0xff0000);
		BallChaseGame.chaserX = BallChaseGame.playerX;
		BallChaseGame.chaserY = BallChaseGame.playerY;
		// A hit pushes the chaser 100 pixels right of the player.
		Phone.waitFor(() -> BallChaseGame.chaserX == BallChaseGame.playerX + 100);
		// The health bar keeps its full 240 width.
		assertEquals(240, BallChaseGame.healthBarX);
		Phone.waitFor(() -> BallChaseGame.bonusActive == 0);
		Phone.waitFor(() -> BallChaseGame.bonusX < 240 && BallChaseGame.bonusY < 260);
	}

}
