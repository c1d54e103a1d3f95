package unnamed;

import android.database.Cursor;
import android.widget.Filter;

/**
 * Helper class for filtering a cursor.
 *
 */
public class CursorFilter extends Filter {

    public CursorFilterClient client;

    /**
     * An interface which can be used for filtering an associated Cursor.
     *
     */
    public interface CursorFilterClient {
        /**
         * Converts the cursor into a CharSequence.
         *
         * @param cursor the Cursor to convert to a CharSequence
         * @return a CharSequence representing the content of the Cursor
         */
        CharSequence convertToString(Cursor cursor);

        /**
         * Runs a query on a data source using a constraint.
         *
         * @param constraint the constraint to use when querying the data source
         * @return a new Cursor over the data source
         */
        Cursor runQuery(CharSequence constraint);

        /**
         * Called by the Filter when the filtering finishes with a new cursor.
         */
        void changeCursor(Cursor cursor);

        /**
         * Called by CursorFilter to determine if the cursor has changed
         *
         * @return the current Cursor
         */
        Cursor getCursor();
    }

    public CursorFilter(CursorFilterClient client) {
        this.client = client;
    }

    /**
     * resultValue must be a Cursor; anything else throws ClassCastException.
     */
    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return client.convertToString(((Cursor) resultValue));
    }

    /**
     * Runs on the Filter's worker thread. A null cursor gives count 0 and null values.
     */
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = client.runQuery(constraint);

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    /**
     * Runs on the UI thread. A null result keeps the current cursor, and the same cursor is not
     * set again, so changeCursor only ever receives a different one.
     */
    @Override
    public void publishResults(CharSequence constraint,
                                  FilterResults results) {
        Cursor oldCursor = client.getCursor();
        Object resultValues = results.values;

        if (resultValues != null && resultValues != oldCursor) {
            client.changeCursor((Cursor) resultValues);
        }
    }
}
