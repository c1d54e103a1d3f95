package unnamed;

import android.view.MotionEvent;

import java.util.List;

/**
 * The offline data list page (cityhome.OfflineDataListFragment): the cities of the offline data and
 * whether each city's data is on the device.
 */
public interface OfflineDataListContract {

    /** The page's view. */
    interface OfflineDataListInput {
        /** The back key; true when the view used it. */
        boolean onKeyBack(int keyCode);

        void trackTouch(MotionEvent event);

        /** Shows the cities; ready[i] tells whether the data of cities.get(i) is installed. */
        void showCities(List<OfflineAddressInfo> cities, boolean[] ready);
    }

    /** The page's presenter. */
    interface OfflineDataListActions {
        /** Reads the cities again and shows them. */
        void refresh();
    }
}
