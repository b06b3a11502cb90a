/*
 * Checked exception that Game's constructor and initUI declare they may throw; it adds no state
 * beyond an optional detail message.
 */
package game.exceptions;

public class NoBricksException extends Exception {

    /**
     * Creates a new instance of <code>NoBricksException</code> without detail message.
     */
    public NoBricksException() {
    }

    /**
     * Constructs an instance of <code>NoBricksException</code> with the specified detail message.
     *
     * @param msg the detail message.
     */
    public NoBricksException(String msg) {
        super(msg);
    }
}
