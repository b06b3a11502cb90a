/*
 * Supplies the caller's part for the tests on the engine's abstract classes and contracts: ball,
 * paddle, brick, level, board, player, classification and list. Images are blank PNGs in temporary
 * files, so setImage reads real sizes: 5 by 5 for the ball and 40 by 10 for the paddle and bricks.
 * A Level is built from cell codes and exposes its ball and paddle as fields; its setters for
 * ball, paddle and image ignore their argument, so getBall and getPaddle always return those
 * fields. The player is always named Ana.
 */
package game;

import game.abstractClasses.BallAbstract;
import game.abstractClasses.BarrierAbstract;
import game.abstractClasses.BoardAbstract;
import game.abstractClasses.BrickAbstract;
import game.abstractClasses.LevelAbstract;
import game.colections.ListContract;
import game.exceptions.NoBricksException;
import game.interfaces.ClassificationContract;
import game.interfaces.PlayerContract;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The caller's part, kept minimal for the tests; images are written to temporary files. */
final class TestDoubles {

    /**
     * Written once when the class loads, before any Ball or Paddle needs them.
     */
    static final String BALL_IMAGE = image(5, 5);
    static final String BLOCK_IMAGE = image(40, 10);

    static String image(int width, int height) {
        try {
            File file = File.createTempFile("block", ".png");
            file.deleteOnExit();
            // Only the size matters, as setImage takes width and height from the image.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
            return file.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Polls for up to 5 s, for outcomes of the board's timer ticks. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 polls 10 ms apart, about 5 s, ending early once the condition holds; the
        // condition is read again for the assertion, so one that is still false then fails the
        // test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static class Ball extends BallAbstract {
        int xDir;
        int yDir;
        int speed = 1;

        Ball() {
            setImage(BALL_IMAGE);
        }

        /** Places the ball and sets its direction, before the board's first tick. */
        Ball aim(int x, int y, int xDir, int yDir) {
            setX(x);
            setY(y);
            this.xDir = xDir;
            this.yDir = yDir;
            return this;
        }

        public void setXDir(int x) { xDir = x; }
        public void setYDir(int y) { yDir = y; }
        public int getXDir() { return xDir; }
        public int getYDir() { return yDir; }
        public int getSpeed() { return speed; }
        public void setSpeed(int x) { speed = x; }
    }

    static class Paddle extends BarrierAbstract {
        Paddle() {
            setImage(BLOCK_IMAGE);
        }

        /**
         * Speed is fixed at 2, and setSpeed ignores its argument.
         */
        public int getSpeed() { return 2; }
        public void setSpeed(int speed) { }
    }

    static class Brick extends BrickAbstract {
        boolean destroyed;

        public boolean isDestroyed() { return destroyed; }
        public void setDestroyed(boolean destroyed) { this.destroyed = destroyed; }
    }

    /** Bricks are given as row * 10 + column, e.g. 23 for row 2, column 3. */
    static class Level extends LevelAbstract {
        String name;
        int[][] bricks = new int[5][6];
        int numberBricks;
        Ball ball = new Ball();
        Paddle paddle = new Paddle();

        /**
         * Each cell sets bricks[cell / 10][cell % 10], so 23 marks row 2, column 3; numberBricks
         * is the number of arguments, so a repeated cell counts twice while marking one place, and
         * a column above 5 or a row above 4 throws ArrayIndexOutOfBoundsException.
         */
        Level(String name, int... cells) {
            this.name = name;
            for (int cell : cells) {
                bricks[cell / 10][cell % 10] = 1;
            }
            numberBricks = cells.length;
        }

        /**
         * Nothing to read; the constructor fills the grid.
         */
        public void loadLevel(String filePath) { }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int[][] getBricks() { return bricks; }
        public void setBricks(int[][] bricks) { this.bricks = bricks; }
        public int getNumberBricks() { return numberBricks; }
        public void setNumberBricks(int numberBricks) { this.numberBricks = numberBricks; }
        public BallAbstract getBall() { return ball; }
        public void setBall(BallAbstract ball) { }
        public BarrierAbstract getPaddle() { return paddle; }
        public void setPaddle(BarrierAbstract paddle) { }
        /**
         * Every level's bricks use the 40 by 10 block image, which gives the brick places in
         * GameTest their width.
         */
        public String getBrickImageFilePath() { return BLOCK_IMAGE; }
        public void setBrickImageFilePath(String path) { }
    }

    static class Board extends BoardAbstract {
        PlayerContract player = new Player();
        ListContract levels = new Levels();
        ClassificationContract classification = new Classification();

        /**
         * Adds the levels in argument order; the field initialisers have run by then, so levels is
         * not null.
         */
        Board(LevelAbstract... levels) throws NoBricksException {
            for (LevelAbstract level : levels) {
                addLevel(level);
            }
        }

        public PlayerContract getPlayer() { return player; }
        public void setPlayer(PlayerContract player) { this.player = player; }
        public ListContract getLevels() { return levels; }
        public void setLevels(ListContract levels) { this.levels = levels; }
        public void addLevel(LevelAbstract level) { levels.addObject(level); }
        public ClassificationContract getClassification() { return classification; }
        public void setClassification(ClassificationContract c) { classification = c; }

        /**
         * Each call makes fresh bricks, none of them destroyed.
         */
        public BrickAbstract[] createBrickArray(int length) {
            BrickAbstract[] array = new BrickAbstract[length];
            for (int i = 0; i < length; i++) {
                array[i] = new Brick();
            }
            return array;
        }
    }

    static class Player implements PlayerContract {
        /**
         * Fixed name for the HUD and result checks; the setters are ignored, and total points stay
         * 0.
         */
        public String getName() { return "Ana"; }
        public void setName(String n) { }
        public int getTotalPoints() { return 0; }
        public void setTotalPoints(int p) { }
    }

    static class Classification implements ClassificationContract {
        String level;
        PlayerContract player;
        double points;

        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
        public PlayerContract getPlayer() { return player; }
        public void setPlayer(PlayerContract pc) { player = pc; }
        public double getPoints() { return points; }
        public void setPoints(double points) { this.points = points; }
    }

    /**
     * Backed by an ArrayList; findObject returns -1 for an absent object.
     */
    static class Levels implements ListContract {
        final List<Object> list = new ArrayList<>();

        public boolean addObject(Object o) { return list.add(o); }
        public Object removeObject(int index) { return list.remove(index); }
        public Object getObject(int index) { return list.get(index); }
        public int findObject(Object o) { return list.indexOf(o); }
        public int size() { return list.size(); }
    }
}
