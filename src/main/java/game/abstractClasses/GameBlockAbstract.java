package game.abstractClasses;

import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * Base of ball, paddle and brick: a position and an image whose size is the block's size.
 */
public abstract class GameBlockAbstract {

    protected int x;
    protected int y;
    protected int i_width;
    protected int i_height;
    protected Image image;

    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return i_width;
    }

    public int getHeight() {
        return i_height;
    }

    /**
     * Loads the image from a file path; width and height are taken from it.
     */
    public void setImage(String filePath) {

        ImageIcon icon = new ImageIcon(filePath);
        this.image = icon.getImage();
        this.i_width = icon.getIconWidth();
        this.i_height = icon.getIconHeight();
    }

    public Image getImage() {
        return image;
    }

    public Rectangle getRect() {
        return new Rectangle(x, y, i_width, i_height);
    }
}
