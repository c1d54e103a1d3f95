package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A list click listener that only needs the clicked position.
 */
public abstract class SimpleItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(position);
    }

    /** The row at the position (header rows included) was clicked. */
    public abstract void onItemClicked(int position);
}
