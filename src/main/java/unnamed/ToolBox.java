package unnamed;

/**
 * An entry of the tool box shown at a place of the map's pages (e.g. "more_top_right" in the more
 * view): what it is called, its icon and what it opens.
 */
public class ToolBox {
    /** The place the entry is shown at. */
    public String position;
    /** The id of the tool box item; the tool box page opens at it. */
    public String itemId;
    public String title;
    public String iconUrl;
    /** The link the entry opens. */
    public String actionUri;

    public ToolBox(String position, String itemId) {
        this.position = position;
        this.itemId = itemId;
    }
}
