/*
 * Checks the ball's wall bounces and the paddle's keys on the test doubles directly, then paddle
 * zones and brick sides on real boards that play starts through initBoard without a window. The
 * board cases start together, and each is awaited on its own outcome.
 */
package game;

import game.TestDoubles.Ball;
import game.TestDoubles.Board;
import game.TestDoubles.Level;
import game.TestDoubles.Paddle;

import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import static game.TestDoubles.await;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The rules that play rests on: walls, paddle keys and clamp, paddle zones, brick sides. */
class RulesTest {

    /**
     * The paddle is tested without a board, so a spare panel serves as the event source.
     */
    static KeyEvent key(int id, int code) {
        return new KeyEvent(new JPanel(), id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    void ballReflectsOffLeftTopAndRightWalls() {
        // Direction reverses at the left, top and right walls; at x 294 the 5 px ball's right edge
        // is at 299.
        Ball ball = new Ball().aim(1, 100, -1, 1);
        ball.move();
        assertEquals(1, ball.getXDir());
        ball.aim(100, 1, 1, -1).move();
        assertEquals(1, ball.getYDir());
        ball.aim(294, 100, 1, 1).move();
        assertEquals(-1, ball.getXDir());
        // At speed 2 the ball lands on 0 or steps past a wall; it turns back one step a tick.
        ball.setSpeed(2);
        ball.aim(2, 1, -1, -1).move();
        assertEquals(1, ball.getXDir());
        assertEquals(1, ball.getYDir());
        ball.aim(294, 100, 1, 1).move();
        assertEquals(-1, ball.getXDir());
    }

    @Test
    void arrowsMoveThePaddleBySpeedUntilReleasedAndTheWallsStopIt() {
        // From x 200, one left move at speed 2 gives 198, and moves stop on release; x is clamped
        // to 0 on the left and to 260 on the right, where the 40 px paddle ends at 300.
        Paddle paddle = new Paddle();
        paddle.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT));
        paddle.move();
        assertEquals(198, paddle.getX());
        paddle.keyReleased(key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT));
        paddle.move();
        assertEquals(198, paddle.getX());
        paddle.setX(1);
        paddle.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT));
        paddle.move();
        assertEquals(0, paddle.getX());
        paddle.setX(259);
        paddle.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT));
        paddle.move();
        assertEquals(260, paddle.getX());
    }

    /** Starts one board a case, so the cases share the timer's 1 s delay. */
    static Level[] play(int brick, int[][] balls) throws Exception {
        Level[] levels = new Level[balls.length];
        for (int i = 0; i < balls.length; i++) {
            levels[i] = new Level("L", brick);
            levels[i].paddle.setX(100);
            levels[i].ball.aim(balls[i][0], balls[i][1], balls[i][2], balls[i][3]);
            new Board(levels[i]).initBoard();
        }
        return levels;
    }

    @Test
    void paddleSendsTheBallLeftStraightOrRightByFive8PxZones() throws Exception {
        // Offsets from the paddle's left edge at x 100 split its 40 px into 8 px zones: 0 and 8 go
        // left, 16 straight, 24 and 32 right.
        int[] offsets = {0, 8, 16, 24, 32};
        int[] expected = {-1, -1, 0, 1, 1};
        int[][] balls = new int[offsets.length][];
        for (int i = 0; i < offsets.length; i++) {
            // Falling straight down onto the paddle at x 100, y 360.
            balls[i] = new int[] {100 + offsets[i], 356, 0, 1};
        }
        Level[] levels = play(0, balls);
        for (int i = 0; i < offsets.length; i++) {
            Ball ball = levels[i].ball;
            // Above y 340 the ball has come back off the paddle.
            await(() -> ball.getY() < 340);
            assertEquals(expected[i], ball.getXDir(), "offset " + offsets[i]);
        }
    }

    @Test
    void brickBouncesTheBallBySideItWasHitOn() throws Exception {
        // The brick at row 1, column 2 spans x 110..150, y 60..70.
        Level[] levels = play(12, new int[][] {
            {120, 71, 0, -1}, {120, 54, 0, 1}, {104, 62, 1, 0}, {151, 62, -1, 0}});
        // Each ball starts beside the brick heading into it: below at y 71, above with its bottom
        // at 59, left with its right edge at 109, and right at x 151.
        for (Level level : levels) {
            await(() -> level.getGameBricks()[0].isDestroyed());
        }
        // Each ball reverses the direction in which it hit the brick.
        assertEquals(1, levels[0].ball.getYDir(), "from below");
        assertEquals(-1, levels[1].ball.getYDir(), "from above");
        assertEquals(-1, levels[2].ball.getXDir(), "from the left");
        assertEquals(1, levels[3].ball.getXDir(), "from the right");
    }
}
