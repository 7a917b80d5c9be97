import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NewGameTest {

	// FIRE on item 1 starts play: the arrows move the player, each with its sprite, wrapping at the
	// edges; the chaser follows, and touching it costs health and pushes it away
	@Test
	public void playerMovesWrapsAndChaserHits() {
		Phone.startToGame();
		// Out of the player's reach, so that the hit below costs health
		BallChaseGame.bonusY = 320;
		BallChaseGame.bonusActive = 0;
		// Start position, to see each move.
		int x = BallChaseGame.playerX, y = BallChaseGame.playerY;
		Phone.hold(Phone.LEFT, () -> BallChaseGame.playerX < x);
		assertEquals(8, BallChaseGame.facingSprite);
		Phone.hold(Phone.DOWN, () -> BallChaseGame.playerY > y);
		assertEquals(5, BallChaseGame.facingSprite);
		Phone.waitFor(() -> BallChaseGame.chaserX < 200 && BallChaseGame.chaserY < 280);
		// Near the right edge, so moving right wraps x below 0.
		BallChaseGame.playerX = 225;
		Phone.hold(Phone.RIGHT, () -> BallChaseGame.playerX < 0);
		assertEquals(13, BallChaseGame.facingSprite);
		// Above the top, so moving up wraps y past 200.
		BallChaseGame.playerY = -15;
		Phone.hold(Phone.UP, () -> BallChaseGame.playerY > 200);
		assertEquals(14, BallChaseGame.facingSprite);
		// A still chaser stays on the player until the hit pushes it.
		BallChaseGame.chaserSpeed = 0;
		int health = BallChaseGame.healthBarX;
		BallChaseGame.chaserX = BallChaseGame.playerX;
		BallChaseGame.chaserY = BallChaseGame.playerY;
		// One hit shortens the health bar by 10 pixels.
		Phone.waitFor(() -> BallChaseGame.healthBarX == health - 10);
		assertEquals(BallChaseGame.playerX + 100, BallChaseGame.chaserX);
	}

}
