/*
 * Hosts a board panel in a fixed-size, centred window and lets another thread block until that
 * window starts closing. The caller must run initUI after construction to attach and initialise
 * the board and show the frame. waitUntilClosed then waits on a lock-guarded flag that the
 * window-closing listener sets. The latest classification is read straight from the board.
 */
package game.main;

import game.abstractClasses.BoardAbstract;
import game.exceptions.NoBricksException;
import game.interfaces.ClassificationContract;
import game.interfaces.Commons;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.JFrame;

public class Game extends JFrame {

    private ReentrantLock lock = new ReentrantLock();
    private Condition cond = lock.newCondition();
    /**
     * Set once under the lock and never reset, so after the first close every later wait returns
     * at once.
     */
    private boolean closed = false;
    private BoardAbstract board;

    public Game(final BoardAbstract board) throws NoBricksException {
        this.board = board;
    }

    public void initUI() throws NoBricksException {
        add(board);

        setTitle("Destroyer");
        // Runs after the board is added and before the frame is made visible.
        board.initBoard();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(Commons.WIDTH, Commons.HEIGTH);
        setLocationRelativeTo(null);
        setResizable(false);
        setVisible(true);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent windowEvent) {
                windowIsClosing();
            }
        });
    }
    
    public ClassificationContract getLastClassification() {
        return board.getClassification();
    }
    
    public void windowIsClosing() {
        lock.lock();
        try {
            closed = true;
            cond.signal();
        } finally {
            lock.unlock();
        }
    }

    public void waitUntilClosed() throws InterruptedException {
        lock.lock();
        try {
            // The loop re-checks the flag after each wake-up, which covers spurious wake-ups and a
            // close that happened before waiting began.
            while (!closed) {
                cond.await();
            }
        } finally {
            lock.unlock();
        }
    }
}
