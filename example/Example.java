/*
 * The caller's part of a game on the engine: ball, paddle, brick, level, board, player,
 * classification and level list. Usage: java -cp ../target/classes Example.java NAME LEVEL_FILE...
 */
import game.abstractClasses.BallAbstract;
import game.abstractClasses.BarrierAbstract;
import game.abstractClasses.BoardAbstract;
import game.abstractClasses.BrickAbstract;
import game.abstractClasses.LevelAbstract;
import game.colections.ListContract;
import game.exceptions.NoBricksException;
import game.interfaces.ClassificationContract;
import game.interfaces.PlayerContract;
import game.main.Game;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Example {

    /**
     * Takes the player's name from args[0] and each later argument as a level file, then starts
     * the game, blocks until its window closes and prints the last classification; with no
     * arguments, args[0] throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {

        Board board = new Board();
        board.setPlayer(new Player(args[0]));
        // Starts at 1 because args[0] is the name; for "Ana a.txt b.txt" the board gets a.txt's
        // level first, then b.txt's.
        for (int i = 1; i < args.length; i++) {
            Level level = new Level();
            // An unreadable or too short file ends main here with an exception, before the game
            // exists.
            level.loadLevel(args[i]);
            board.addLevel(level);
        }
        Game game = new Game(board);
        // As GameTest shows, this throws NoBricksException for a level with no bricks; main passes
        // it on through its throws clause.
        game.initUI();
        game.waitUntilClosed();
        ClassificationContract last = game.getLastClassification();
        PlayerContract player = last.getPlayer();
        // A null player prints as an empty name; level and points are concatenated as they are, so
        // a null level prints "null" and points print as a double such as 2.0.
        System.out.println("Player: " + (player == null ? "" : player.getName())
                + " - Level: " + last.getLevel() + " - Points: " + last.getPoints());
        // Exits explicitly so the JVM ends even if AWT threads are still alive after the window
        // closed.
        System.exit(0);
    }
}

class Ball extends BallAbstract {

    // No initialisers: BallAbstract's constructor sets them before they would run.
    private int xDir;
    private int yDir;
    private int speed = 1;

    /**
     * The path is relative to the working directory; setImage takes the ball's width and height
     * from the image, so they are -1 if it cannot be loaded.
     */
    Ball() {
        setImage("ball.png");
    }

    public void setXDir(int x) { xDir = x; }

    public void setYDir(int y) { yDir = y; }

    public int getXDir() { return xDir; }

    public int getYDir() { return yDir; }

    public int getSpeed() { return speed; }

    public void setSpeed(int x) { speed = x; }
}

class Paddle extends BarrierAbstract {

    private int speed = 2;

    Paddle() {
        setImage("paddle.png");
    }

    public int getSpeed() { return speed; }

    public void setSpeed(int speed) { this.speed = speed; }
}

class Brick extends BrickAbstract {

    private boolean destroyed;

    Brick(int x, int y) {
        super(x, y);
    }

    public boolean isDestroyed() { return destroyed; }

    public void setDestroyed(boolean destroyed) { this.destroyed = destroyed; }
}

/** A level file: its name, its brick image file, then 5 lines of 6 digits (1 is a brick). */
class Level extends LevelAbstract {

    private String name;
    private String brickImageFilePath;
    private int[][] bricks = new int[5][6];
    /**
     * Starts at 0, and each loadLevel call adds every cell's value to it.
     */
    private int numberBricks;
    private BallAbstract ball = new Ball();
    private BarrierAbstract paddle = new Paddle();

    public void loadLevel(String filePath) {
        try {
            List<String> lines = Files.readAllLines(Paths.get(filePath));
            name = lines.get(0).trim();
            brickImageFilePath = lines.get(1).trim();
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 6; j++) {
                    // Subtracts '0' to turn a digit into its value: the row "101001" stores 1, 0,
                    // 1, 0, 0, 1 and adds 3 to numberBricks.
                    bricks[i][j] = lines.get(i + 2).charAt(j) - '0';
                    numberBricks += bricks[i][j];
                }
            }
        } catch (IOException e) {
            // Wraps the checked exception so loadLevel needs no throws clause; it propagates to
            // main.
            throw new UncheckedIOException(e);
        }
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int[][] getBricks() { return bricks; }

    public void setBricks(int[][] bricks) { this.bricks = bricks; }

    public int getNumberBricks() { return numberBricks; }

    public void setNumberBricks(int numberBricks) { this.numberBricks = numberBricks; }

    public BallAbstract getBall() { return ball; }

    public void setBall(BallAbstract ball) { this.ball = ball; }

    public BarrierAbstract getPaddle() { return paddle; }

    public void setPaddle(BarrierAbstract paddle) { this.paddle = paddle; }

    public String getBrickImageFilePath() { return brickImageFilePath; }

    public void setBrickImageFilePath(String path) { brickImageFilePath = path; }
}

class Board extends BoardAbstract {

    private PlayerContract player;
    private ListContract levels = new Levels();
    private ClassificationContract classification = new Classification();

    Board() throws NoBricksException {
    }

    public PlayerContract getPlayer() { return player; }

    public void setPlayer(PlayerContract player) { this.player = player; }

    public ListContract getLevels() { return levels; }

    public void setLevels(ListContract levels) { this.levels = levels; }

    public void addLevel(LevelAbstract level) { levels.addObject(level); }

    public ClassificationContract getClassification() { return classification; }

    public void setClassification(ClassificationContract c) { classification = c; }

    /**
     * Returns length new bricks, each at (0, 0) and not destroyed; a length of 0 gives an empty
     * array.
     */
    public BrickAbstract[] createBrickArray(int length) {
        BrickAbstract[] array = new BrickAbstract[length];
        for (int i = 0; i < length; i++) {
            array[i] = new Brick(0, 0);
        }
        return array;
    }
}

class Player implements PlayerContract {

    private String name;
    private int totalPoints;

    Player(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public void setName(String n) { name = n; }

    public int getTotalPoints() { return totalPoints; }

    public void setTotalPoints(int p) { totalPoints = p; }
}

class Classification implements ClassificationContract {

    private String level;
    private PlayerContract player;
    private double points;

    public String getLevel() { return level; }

    public void setLevel(String level) { this.level = level; }

    public PlayerContract getPlayer() { return player; }

    public void setPlayer(PlayerContract pc) { player = pc; }

    public double getPoints() { return points; }

    public void setPoints(double points) { this.points = points; }
}

/**
 * Backed by an ArrayList: findObject compares with equals and returns -1 when absent, and an index
 * outside 0 to size - 1 throws IndexOutOfBoundsException.
 */
class Levels implements ListContract {

    private final List<Object> list = new ArrayList<>();

    public boolean addObject(Object o) { return list.add(o); }

    public Object removeObject(int index) { return list.remove(index); }

    public Object getObject(int index) { return list.get(index); }

    public int findObject(Object o) { return list.indexOf(o); }

    public int size() { return list.size(); }
}
