/*
 * Base for a level: subclasses hold its name, brick grid, brick count, ball, paddle and brick
 * image path. loadGameBricks lays a supplied brick array out over the grid, and the board then
 * reads that array through getGameBricks.
 */
package game.abstractClasses;

import game.exceptions.NoBricksException;

public abstract class LevelAbstract {

    private BrickAbstract[] gameBricksBoard;

    public abstract void loadLevel(String filePath);

    public abstract String getName();

    public abstract void setName(String name);

    public abstract int[][] getBricks();

    public abstract void setBricks(int[][] bricks);

    public abstract int getNumberBricks();

    public abstract void setNumberBricks(int numberBricks);

    public abstract BallAbstract getBall();

    public abstract void setBall(BallAbstract ball);

    public abstract BarrierAbstract getPaddle();

    public abstract void setPaddle(BarrierAbstract paddle);

    public abstract String getBrickImageFilePath();

    public abstract void setBrickImageFilePath(String brickImageFilePath);

    public void loadGameBricks(BrickAbstract[] gameBricks) throws NoBricksException {

        // Rejects an empty level or array before anything is stored.
        if (this.getNumberBricks() <= 0 || gameBricks == null || gameBricks.length <= 0) {
            throw new NoBricksException("Não há blocos definidos para o início do jogo");
        }

        this.gameBricksBoard = gameBricks;
        int k = 0;
        // Only the top-left 5 by 6 cells of the grid are scanned. Each positive cell takes the
        // next brick in order, so the array needs at least as many bricks as there are positive
        // cells.
        for (int i = 0; i < this.BRICKS_NUMBER_ROWS_DEFAULT; i++) {
            for (int j = 0; j < this.BRICKS_NUMBER_COLUMNS_DEFAULT; j++) {
                if (this.getBricks()[i][j] > 0) {

                    // Cells are 40 wide and 10 high, starting from (30,50); row 2, column 3 places
                    // a brick at (150,70).
                    gameBricks[k].setX(j * 40 + this.INIT_X_POS_BRIKS);
                    gameBricks[k].setY(i * 10 + this.INIT_Y_POS_BRIKS);
                    gameBricks[k].setImage(this.getBrickImageFilePath());
                    k++;
                }
            }
        }

    }

    public BrickAbstract[] getGameBricks() {
        return gameBricksBoard;
    }

    private final int INIT_X_POS_BRIKS = 30;
    private final int INIT_Y_POS_BRIKS = 50;
    private final int BRICKS_NUMBER_ROWS_DEFAULT = 5;
    private final int BRICKS_NUMBER_COLUMNS_DEFAULT = 6;
}
