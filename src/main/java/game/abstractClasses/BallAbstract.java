/*
 * Base for the ball: it starts at a fixed spot heading up and to the right, and each move advances
 * it by direction times speed. Subclasses store the direction and speed values.
 */
package game.abstractClasses;

import game.interfaces.Commons;

public abstract class BallAbstract extends GameBlockAbstract {
    
    public final static int INIT_BALL_X = 230;
    public final static int INIT_BALL_Y = 355;
    
    public BallAbstract() {

        this.setXDir(1);
        this.setYDir(-1);
        this.resetState();
    }

 public void move() {

        // Position changes before the wall checks, so the ball can pass a wall by up to one step
        // of speed pixels before it turns.
        setX( getXDir() * getSpeed() + getX());
        setY( getYDir() * getSpeed() + getY());

        // Only the direction flips here; x is not clamped, so it can stay negative until the next
        // move.
        if (getX() <= 0) {
            setXDir(1);
        }

        // Walls reflect once x reaches 0 or 300 minus width; the bottom is left to the board.
        if ( getX() >= Commons.WIDTH - i_width) {
            setXDir(-1);
        }

        if ( getY() <= 0) {
            setYDir(1);
        }
    }
    
    public void resetState() {

        setX(INIT_BALL_X);
        setY(INIT_BALL_Y);
    }
    
    public abstract void setXDir(int x);
    
    public abstract void setYDir(int y);
    
    public abstract int getXDir();
    
    public abstract int getYDir();

    public abstract int getSpeed();

    public abstract void setSpeed(int x);
}
