/*
 * Accessors for a player's name and an integer total of points.
 */
package game.interfaces;

public interface PlayerContract {
    
    String getName();
    
    void setName(String n);
    
    int getTotalPoints();
    
    void setTotalPoints(int p);
}
