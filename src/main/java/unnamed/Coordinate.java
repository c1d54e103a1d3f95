/*
 * A mutable pair of integer x and y positions, exposed both as public fields and through getters
 * and setters.
 */
package unnamed;

public class Coordinate {

    public int xPosition;
    public int yPosition;


    public int getXPosition() {
        return xPosition;
    }


    public int getYPosition() {
        return yPosition;
    }

    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
    }


    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }
}
