/*
 * Base for the player's paddle: arrow-key presses set a horizontal velocity dx of plus or minus
 * the subclass speed, and releases set it back to zero. Each move applies dx and clamps x between
 * 0 and the board width minus the paddle width.
 */
package game.abstractClasses;

import game.interfaces.Commons;

import java.awt.event.KeyEvent;

public abstract class BarrierAbstract extends GameBlockAbstract {

    public final static int INIT_PADDLE_X = 200;
    public final static int INIT_PADDLE_Y = 360;
    /**
     * Pixels added to x on each move; zero means the paddle is still.
     */
    private int  dx = 0;

    public BarrierAbstract() {

        resetState();
    }

    public void move() {
        setX(getX() + getDx());
        if (getX() <= 0) {
            setX(0);
        }
        if (getX() >= Commons.WIDTH - i_width) {
            setX(Commons.WIDTH - i_width);
        }

    }

    public void keyPressed(KeyEvent e) {

        int key = e.getKeyCode();
        if (key == KeyEvent.VK_LEFT) {
            setDx(-1 * getSpeed());
            
        }
        if (key == KeyEvent.VK_RIGHT) {
            setDx(1 * getSpeed());
        }
    }

    /**
     * Releasing either arrow stops the paddle, even if the other arrow is still held down.
     */
    public void keyReleased(KeyEvent e) {
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_LEFT) {
            setDx(0);
        }
        if (key == KeyEvent.VK_RIGHT) {
            setDx(0);
        }
    }
    
    public void resetState() {
        setX(INIT_PADDLE_X);
        setY(INIT_PADDLE_Y);
    }

    public int getDx() {
        return dx;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public abstract int getSpeed();

    public abstract void setSpeed(int speed);
}
