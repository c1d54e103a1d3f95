package unnamed;

import android.text.Editable;

/**
 * What the search field's presenter tells its page.
 */
public interface PresenterCallback {
    void onTextChanged(Editable text);

    /** An entry of the list was picked. */
    void onItemSelected(PoiItem item);

    void onItemDelete(PoiItem item);

    void onItemNavigate(PoiItem item);

    /** The field was cleared. */
    void onTextCleared();

    /** The list's content changed. */
    void onDataChanged();

    /** The history is shown with count entries; upToDate false when a newer read is pending. */
    void onHistoryShown(int count, boolean upToDate);

    /** Suggestions or the plain history are shown. */
    void onListShown();
}
