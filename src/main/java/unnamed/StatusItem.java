package unnamed;

/**
 * One entry of the widget status configuration: an item code, its category and name, and the
 * visibility (View.VISIBLE / View.GONE) that the widget gives the view of that item.
 */
public class StatusItem {
    public int id;
    public String category;
    public String name;
    public int visibility;

    public StatusItem(int id, String category, String name, int visibility) {
        this.id = id;
        this.category = category;
        this.name = name;
        this.visibility = visibility;
    }

    @Override
    public String toString() {
        return "StatusItem{id=" + id + ", category=" + category + ", name=" + name + ", visibility=" + visibility + "}";
    }
}
