/*
 * Base for a brick: the positioned constructor places it, sets the default image and marks it
 * intact, while subclasses hold the destroyed flag.
 */
package game.abstractClasses;

public abstract class BrickAbstract extends GameBlockAbstract {

    public BrickAbstract() {
    }

    public BrickAbstract(int x, int y) {

        this.setX(x);
        this.setY(y);
        this.setImage("brick.png");

        this.setDestroyed(false);
    }

    public abstract boolean isDestroyed();

    public abstract void setDestroyed(boolean destroyed);
}
