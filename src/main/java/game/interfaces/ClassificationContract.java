/*
 * Accessor pairs that tie a level string, a player and a double points value together.
 */
package game.interfaces;

public interface ClassificationContract {
    String getLevel();
    void setLevel(String level);
    
    PlayerContract getPlayer();
    void setPlayer(PlayerContract pc);
    
    double getPoints();
    void setPoints(double points);
}
