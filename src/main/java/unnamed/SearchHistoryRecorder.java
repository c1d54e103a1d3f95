package unnamed;

import android.content.Context;

import com.autonavi.common.model.POI;

/**
 * Puts a destination into the search history (SearchHistoryDao), as the guidance does when a trip
 * to a named place starts; with inBackground the write runs off the calling thread.
 */
public final class SearchHistoryRecorder {

    private SearchHistoryRecorder() {
    }

    public static void record(POI poi, Context context, boolean inBackground) {
        if (poi == null || poi.getName() == null || poi.getName().trim().isEmpty()) {
            return;
        }
        final PoiItem item = new PoiItem();
        item.name = poi.getName().trim();
        item.poiId = poi.getId();
        item.detail = poi.getAddr();
        item.adcode = poi.getAdCode();
        if (poi.getPoint() != null) {
            item.longitude = poi.getPoint().getLongitude();
            item.latitude = poi.getPoint().getLatitude();
        }
        item.updateTime = new java.util.Date();
        if (inBackground) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    SearchHistoryDao.getInstance().save(item);
                }
            });
        } else {
            SearchHistoryDao.getInstance().save(item);
        }
    }
}
