import org.junit.Test;

public class BallsTest {

	// Touching a ball scores it; once all are collected, new balls appear for the next level
	@Test
	public void collectingAllBallsStartsNextLevel() {
		Phone.startToGame();
		BallChaseGame.ballXs[0] = BallChaseGame.playerX;
		BallChaseGame.ballYs[0] = BallChaseGame.playerY;
		Phone.waitFor(() -> BallChaseGame.ballXs[0] == 240 && BallChaseGame.score > 0);
		for (int i = 0; i < 10; i++) {
			BallChaseGame.ballXs[i] = BallChaseGame.playerX;
			BallChaseGame.ballYs[i] = BallChaseGame.playerY;
		}
		Phone.waitFor(() -> BallChaseGame.score >= 10 && BallChaseGame.ballXs[0] < 240);
	}

}
