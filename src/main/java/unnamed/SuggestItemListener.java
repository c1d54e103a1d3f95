package unnamed;

/**
 * Actions on an entry of the suggestion and history list.
 */
public interface SuggestItemListener {
    /** The entry was picked. */
    void onItemClick(PoiItem item);

    /** The entry is to be removed from the history. */
    void onItemDelete(PoiItem item);

    /** Navigation to the entry's place was asked for. */
    void onItemNavigate(PoiItem item);

    /** The entry's text is to be put into the search field. */
    void onItemFill(PoiItem item);
}
