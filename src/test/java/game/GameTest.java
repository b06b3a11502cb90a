/*
 * Drives Game with the TestDoubles board and levels and checks the start layout, play from level
 * to level, the end on a lost ball and closing. Each test starts the UI with initUI, waits with
 * await for results of the board's timer ticks and then disposes the window. hud compares the HUD
 * pixel for pixel with reference text drawn in the same background, font and hints.
 */
package game;

import game.TestDoubles.Board;
import game.TestDoubles.Level;
import game.abstractClasses.BoardAbstract;
import game.exceptions.NoBricksException;
import game.main.Game;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import static game.TestDoubles.await;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Start, levels, result and close, through Game and the board as a caller joins them. */
class GameTest {

    /** The board's HUD line (y 0..20) as pixels, painted by the board or from the given text. */
    static int[] hud(BoardAbstract board, String text) {
        // Only the top 300 by 20 pixels are kept; anything the board paints outside them is
        // clipped.
        BufferedImage image = new BufferedImage(300, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(board.getBackground());
        g.fillRect(0, 0, 300, 20);
        g.setColor(Color.BLACK);
        g.setFont(board.getFont());
        if (text == null) {
            board.paintComponent(g);
        } else {
            // The reference text gets these hints, so it only matches if the board draws its HUD
            // with them too.
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g.drawString(text, 5, 15);
        }
        return image.getRGB(0, 0, 300, 20, null, 0, 300);
    }

    @Test
    void startShowsTheFirstLevelLaidOutFromItsGrid() throws Exception {
        // Cells are row * 10 + column, and the expected places follow x = 30 + 40 * column, y = 50
        // + 10 * row: cell 23 gives (150, 70) and cell 45 gives (230, 90), each 40 wide from
        // BLOCK_IMAGE.
        Level level = new Level("L1", 0, 23, 45);
        Game game = new Game(new Board(level, new Level("L2", 0)));
        game.initUI();
        try {
            assertTrue(game.isVisible());
            assertEquals("Destroyer", game.getTitle());
            int[][] places = Arrays.stream(level.getGameBricks())
                    .map(b -> new int[] {b.getX(), b.getY(), b.getWidth()}).toArray(int[][]::new);
            assertArrayEquals(new int[][] {{30, 50, 40}, {150, 70, 40}, {230, 90, 40}}, places);
            // The test did not place the ball or the paddle, so these are the positions they start
            // with.
            assertEquals(230, level.ball.getX());
            assertEquals(355, level.ball.getY());
            assertEquals(200, level.paddle.getX());
            assertEquals(360, level.paddle.getY());
            BoardAbstract board = (BoardAbstract) game.getContentPane().getComponent(0);
            // Right after start the HUD shows the player, the first level and 0 points.
            assertArrayEquals(hud(board, "Player: Ana - Level: L1 - Points: 0"), hud(board, null));
        } finally {
            game.dispose();
        }
    }

    @Test
    void levelWithoutBricksStopsTheStart() throws Exception {
        Game game = new Game(new Board(new Level("Empty")));
        // The exception comes from initUI, so dispose runs outside a try block once it has been
        // asserted.
        assertThrows(NoBricksException.class, game::initUI);
        game.dispose();
        // A null brick array also counts as no bricks, even for a level whose grid has one.
        assertThrows(NoBricksException.class, () -> new Level("L1", 0).loadGameBricks(null));
    }

    @Test
    void clearedLevelsLeadToVictoryWithPointsAddedUp() throws Exception {
        Level first = new Level("L1", 12);
        Level second = new Level("L2", 12);
        // Each ball starts just below its brick, heading up into it.
        first.ball.aim(120, 71, 0, -1);
        second.ball.aim(120, 71, 0, -1);
        Board board = new Board(first, second);
        Game game = new Game(board);
        game.initUI();
        try {
            // Presses the right arrow on every listener of the board without releasing it, so the
            // paddle keeps moving right.
            for (KeyListener listener : board.getKeyListeners()) {
                listener.keyPressed(new KeyEvent(board, KeyEvent.KEY_PRESSED, 0, 0,
                        KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
            }
            // The second level's bricks are null until it has started, which here means the first
            // level was cleared.
            await(() -> second.getGameBricks() != null);
            assertTrue(first.getGameBricks()[0].isDestroyed());
            assertTrue(first.paddle.getX() > 200);
            // Level 2 has started but not yet ticked: the HUD shows level 1's point alone.
            assertArrayEquals(hud(board, "Player: Ana - Level: L2 - Points: 1"), hud(board, null));
            await(() -> "L2".equals(game.getLastClassification().getLevel()));
            // One point for each destroyed brick, summed over both levels: 1 + 1 = 2.0.
            assertEquals(2.0, game.getLastClassification().getPoints());
            assertEquals("Ana", game.getLastClassification().getPlayer().getName());
        } finally {
            game.dispose();
        }
    }

    @Test
    void ballBelowTheBottomEndsTheGame() throws Exception {
        // The ball starts at (20, 380), below the paddle's y of 360, and falls, so the game ends
        // in level 1.
        Level level = new Level("L1", 0);
        Level next = new Level("L2", 0);
        level.ball.aim(20, 380, 0, 1);
        Game game = new Game(new Board(level, next));
        game.initUI();
        try {
            await(() -> "L1".equals(game.getLastClassification().getLevel()));
            assertEquals(0.0, game.getLastClassification().getPoints());
            // Gives play time to move on; the next level's bricks staying null shows it did not.
            Thread.sleep(50);
            assertNull(next.getGameBricks());
        } finally {
            game.dispose();
        }
    }

    @Test
    void waitUntilClosedReturnsWhenTheWindowCloses() throws Exception {
        Game game = new Game(new Board(new Level("L1", 0)));
        game.initUI();
        // waitUntilClosed blocks, so it runs on its own thread; an interrupt is kept on that
        // thread's flag.
        Thread waiter = new Thread(() -> {
            try {
                game.waitUntilClosed();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        waiter.start();
        waiter.join(300);
        assertTrue(waiter.isAlive());
        // Closes as the window manager would; the waiter then returns within 2 s and the frame is
        // no longer displayable.
        game.dispatchEvent(new WindowEvent(game, WindowEvent.WINDOW_CLOSING));
        waiter.join(2000);
        assertFalse(waiter.isAlive());
        assertFalse(game.isDisplayable());
    }
}
