package unnamed;

/**
 * One step of a guidance summary, carried by its description.
 */
public class LaneItem {
    public String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return String.valueOf(description);
    }
}
