/*
 * Shared integer constants: Game sizes its window from WIDTH and HEIGTH; the board and its blocks
 * use WIDTH as the right wall, BOTTOM_EDGE as the line a lost ball crosses, and DELAY and PERIOD
 * for the timer.
 */
package game.interfaces;

public interface Commons {

    int WIDTH = 300;
    int HEIGTH = 400;
    int BOTTOM_EDGE = 390;
    int DELAY = 1000;
    int PERIOD = 10;
}
