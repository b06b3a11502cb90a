/*
 * Shared integer constants; Game sizes its window from WIDTH and HEIGTH.
 */
package game.interfaces;

public interface Commons {

    int WIDTH = 300;
    int HEIGTH = 400;
    int BOTTOM_EDGE = 390;
    int DELAY = 1000;
    int PERIOD = 10;
}
