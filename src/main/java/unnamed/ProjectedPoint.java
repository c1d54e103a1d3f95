package unnamed;

/**
 * A point of the map in degrees: x is the longitude and y the latitude.
 */
public class ProjectedPoint {
    public double x;
    public double y;

    public ProjectedPoint() {
    }

    public ProjectedPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "ProjectedPoint{x=" + x + ", y=" + y + "}";
    }
}
