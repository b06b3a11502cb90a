/*
 * Swing panel that runs the game: initBoard loads the current level's bricks, attaches the key
 * listener and starts a java.util.Timer. Each timer tick moves the ball and paddle, checks
 * collisions and repaints. checkCollision ends a level when the ball passes the bottom edge or
 * every brick is destroyed. stopGame then either moves to the next level by calling initBoard
 * again, or ends play with a message that paintComponent shows instead of the scene. Subclasses
 * supply the player, the level list, the classification record and the brick array.
 */
package game.abstractClasses;

import game.colections.ListContract;
import game.exceptions.NoBricksException;
import game.interfaces.ClassificationContract;
import game.interfaces.Commons;
import game.interfaces.PlayerContract;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public abstract class BoardAbstract extends JPanel implements Commons {

    /**
     * Replaced on each initBoard call; stopGame cancels the current one.
     */
    private Timer timer;
    private String message = "Game Over";
    private BrickAbstract[] bricks;
    private boolean ingame = true;
    private LevelAbstract level;
    /**
     * Index into getLevels(); stopGame increments it after a cleared level.
     */
    private int currentLevel = 0;
    /**
     * Holds points from finished levels only; live points add bricksDestroyedCurrentLevel.
     */
    private int score;
    /**
     * Recounted from zero on every collision check rather than accumulated.
     */
    private int bricksDestroyedCurrentLevel = 0;
    private final TAdapter keyAdapter = new TAdapter();

    /**
     * Does no setup; initBoard must be called once the subclass has supplied levels and a player.
     */
    public BoardAbstract() throws NoBricksException {

        this.score = 0;
        this.bricksDestroyedCurrentLevel = 0;
    }

    public void initBoard() throws NoBricksException {

        // initBoard runs again at each level change; one listener serves every level.
        removeKeyListener(keyAdapter);
        addKeyListener(keyAdapter);
        setFocusable(true);
        this.getLevels().getObject(0);

        this.level = (LevelAbstract) this.getLevels().getObject(currentLevel);
        // One brick is created for each counted brick; loadGameBricks throws NoBricksException if
        // the count is zero or the array is empty.
        this.level.loadGameBricks(this.createBrickArray(level.getNumberBricks()));
        setDoubleBuffered(true);
        // A new Timer is needed each time, because stopGame cancels the old one and a cancelled
        // java.util.Timer cannot schedule again.
        timer = new Timer();
        // The task runs on the timer's own thread, not on the Swing event thread.
        timer.scheduleAtFixedRate(new ScheduleTask(), DELAY, PERIOD);
    }

    @Override
    public void addNotify() {
        super.addNotify();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);

        // ingame turns false only in stopGame, after a loss or after the last level.
        if (ingame) {
            drawObjects(g2d);
        } else {
            gameFinished(g2d);
        }

        // Flushes buffered graphics so each frame appears promptly.
        Toolkit.getDefaultToolkit().sync();
    }

    /**
     * Forwards keys to whichever paddle the current level holds, so a level change needs no new
     * listener.
     */
    private class TAdapter extends KeyAdapter {

        @Override
        public void keyReleased(KeyEvent e) {
            level.getPaddle().keyReleased(e);
        }

        @Override
        public void keyPressed(KeyEvent e) {
            level.getPaddle().keyPressed(e);
        }
    }

    /**
     * One tick: the ball moves, then the paddle, then collisions are tested against the new
     * positions, then a repaint is requested.
     */
    private class ScheduleTask extends TimerTask {

        @Override
        public void run() {

            level.getBall().move();
            level.getPaddle().move();
            try {
                checkCollision();
            } catch (NoBricksException ex) {
                // A failure to load the next level is logged, and the tick still ends with a
                // repaint.
                Logger.getLogger(BoardAbstract.class.getName()).log(Level.SEVERE, null, ex);
            }
            repaint();
        }
    }

    private synchronized void checkCollision() throws NoBricksException {

        // Losing is tested first; stopGame cancels the timer, but this pass still runs to its end.
        if (level.getBall().getRect().getMaxY() > BOTTOM_EDGE) {
            stopGame();
        }

        bricksDestroyedCurrentLevel = 0;

        if (level != null) {

            int j = 0;

            for (int i = 0; i < level.getNumberBricks(); i++) {
                if (level.getGameBricks()[i].isDestroyed()) {
                    j++;
                    bricksDestroyedCurrentLevel++;
                }

                // j can equal the total only at the last index, so a cleared level calls stopGame
                // once in this loop.
                if (j == level.getNumberBricks()) {
                    stopGame();
                }
            }

            // The bounce direction depends on which section of the paddle the ball hits.
            if (level.getBall().getRect().intersects(level.getPaddle().getRect())) {

                int paddleLPos = (int) level.getPaddle().getRect().getMinX();

                int ballLPos = (int) level.getBall().getRect().getMinX();

                // Zones are 8 pixels wide from the paddle's left edge. With the paddle at x 200, a
                // ball at x 210 goes up-left, at 218 straight up, and at 226 up-right.
                int first = paddleLPos + 8;
                int second = paddleLPos + 16;
                int third = paddleLPos + 24;
                int fourth = paddleLPos + 32;

                // The two outer zones on each side give the same direction, and every zone sends
                // the ball upward.
                if (ballLPos < first) {
                    level.getBall().setXDir(-1);
                    level.getBall().setYDir(-1);
                }

                if (ballLPos >= first && ballLPos < second) {
                    level.getBall().setXDir(-1);
                    level.getBall().setYDir(-1);
                }

                if (ballLPos >= second && ballLPos < third) {
                    level.getBall().setXDir(0);
                    level.getBall().setYDir(-1);
                }

                if (ballLPos >= third && ballLPos < fourth) {
                    level.getBall().setXDir(1);
                    level.getBall().setYDir(-1);
                }

                if (ballLPos >= fourth) {
                    level.getBall().setXDir(1);
                    level.getBall().setYDir(-1);
                }
            }

            // Probe points just outside the ball decide which side of the brick was hit.
            for (int i = 0; i < level.getNumberBricks(); i++) {
                if (level.getBall().getRect().intersects(level.getGameBricks()[i].getRect())) {
                    int ballLeft = (int) level.getBall().getRect().getMinX();
                    int ballHeight = (int) level.getBall().getRect().getHeight();
                    int ballWidth = (int) level.getBall().getRect().getWidth();
                    int ballTop = (int) level.getBall().getRect().getMinY();

                    // Each probe sits one pixel past an edge of the ball, aligned with its
                    // top-left corner; a 10-pixel ball at (100,80) probes right at (111,80).
                    Point pointRight = new Point(ballLeft + ballWidth + 1, ballTop);
                    Point pointLeft = new Point(ballLeft - 1, ballTop);
                    Point pointTop = new Point(ballLeft, ballTop - 1);
                    Point pointBottom = new Point(ballLeft, ballTop + ballHeight + 1);

                    // Destroyed bricks still intersect but are skipped, so they neither deflect
                    // the ball nor get counted again.
                    if (!level.getGameBricks()[i].isDestroyed()) {

                        // The horizontal and vertical tests are independent, so a corner hit can
                        // reverse both directions.
                        if (level.getGameBricks()[i].getRect().contains(pointRight)) {
                            level.getBall().setXDir(-1);
                        } else if (level.getGameBricks()[i].getRect().contains(pointLeft)) {
                            level.getBall().setXDir(1);
                        }

                        if (level.getGameBricks()[i].getRect().contains(pointTop)) {
                            level.getBall().setYDir(1);
                        } else if (level.getGameBricks()[i].getRect().contains(pointBottom)) {
                            level.getBall().setYDir(-1);
                        }

                        // The brick is marked in the same tick as the bounce, but it is counted on
                        // the next tick's recount.
                        level.getGameBricks()[i].setDestroyed(true);

                    }
                }
            }
        }
    }

    private synchronized void drawObjects(Graphics2D g2d) {
        // The points shown are the finished-level score plus the bricks destroyed in this level as
        // of the last check.
        g2d.drawString("Player: " + this.getPlayer().getName() + " - Level: "
                + level.getName() + " - Points: " + (bricksDestroyedCurrentLevel + score), 5, 15);

        g2d.drawImage(level.getBall().getImage(), level.getBall().getX(),
                level.getBall().getY(), level.getBall().getWidth(), level.getBall().getHeight(), this);
        g2d.drawImage(level.getPaddle().getImage(), level.getPaddle().getX(),
                level.getPaddle().getY(), level.getPaddle().getWidth(), level.getPaddle().getHeight(), this);

        for (int i = 0; i < level.getNumberBricks(); i++) {
            if (!level.getGameBricks()[i].isDestroyed()) {
                g2d.drawImage(level.getGameBricks()[i].getImage(),
                        level.getGameBricks()[i].getX(), level.getGameBricks()[i].getY(),
                        level.getGameBricks()[i].getWidth(), level.getGameBricks()[i].getHeight(), this);
            }
        }
    }

    private void gameFinished(Graphics2D g2d) {

        Font font = new Font("Verdana", Font.BOLD, 18);
        FontMetrics metr = this.getFontMetrics(font);
        g2d.setColor(Color.BLACK);
        g2d.setFont(font);
        // All three lines start at the x that centres message, so they share one left edge rather
        // than each being centred.
        g2d.drawString(message, (Commons.WIDTH - metr.stringWidth(message)) / 2,
                150);
        g2d.drawString("Player: " + this.getPlayer().getName(), (Commons.WIDTH - metr.stringWidth(message)) / 2,
                170);
        g2d.drawString("Points: " + score, (Commons.WIDTH - metr.stringWidth(message)) / 2,
                190);

    }

    private synchronized void stopGame() throws NoBricksException {

        // Cancelling first stops further ticks; initBoard below schedules a fresh timer if play
        // continues.
        timer.cancel();
        // This level's bricks are added to the total before the classification is updated, so it
        // records the full score.
        score += bricksDestroyedCurrentLevel;
        this.getClassification().setLevel(level.getName());
        this.getClassification().setPlayer(this.getPlayer());
        this.getClassification().setPoints(score);

        // A level counts as cleared only if every brick is destroyed; for example, a ball lost
        // with 28 of 30 bricks gone ends the game with 28 added.
        if (bricksDestroyedCurrentLevel != level.getNumberBricks()) {
            ingame = false;
            message = "GameOver";
        } else {
            currentLevel++;

            // currentLevel past the last index means every level was cleared.
            if (currentLevel < this.getLevels().size()) {
                this.level = (LevelAbstract) this.getLevels().getObject(currentLevel);
                bricksDestroyedCurrentLevel = 0;
                // Rebuilds this level's bricks, re-attaches the single listener and starts a new
                // timer.
                initBoard();
            } else {
                ingame = false;
                message = "Victory";
            }
        }
    }

    public abstract PlayerContract getPlayer();

    public abstract void setPlayer(PlayerContract player);

    public abstract ListContract getLevels();

    public abstract void setLevels(ListContract levels);

    public abstract void addLevel(LevelAbstract level);

    public abstract ClassificationContract getClassification();

    public abstract void setClassification(ClassificationContract classification);
    
    /**
     * Called with the level's brick count; the board indexes the array up to that count while
     * drawing and checking.
     */
    public abstract BrickAbstract[] createBrickArray(int length);
}
