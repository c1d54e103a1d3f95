package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.adapter.external.AdapterRequestInteractionManager;

/**
 * Starts the widget's searches: a search around the car position for a keyword (parking, gas), and
 * the around search that the app's own widget asks for, whose results go back to the widget.
 */
public final class SearchLauncher {
    private SearchLauncher() {
    }

    /**
     * Opens the around-search results page for the keyword.
     */
    public static void searchNearby(String keyword) {
        SchemeNavigator.openScheme(AppContextHolder2.getContext(),
                "arroundpoi?sourceApplication=AutoWidget&keywords=" + android.net.Uri.encode(keyword));
    }

    /**
     * Runs the widget's around search as a protocol search (search type 1) for its keyword.
     */
    public static void searchAround(Intent intent) {
        Intent request = new Intent(intent);
        if (!request.hasExtra("EXTRA_SEARCHTYPE")) {
            request.putExtra("EXTRA_SEARCHTYPE", 1);
        }
        if (!request.hasExtra("EXTRA_KEYWORD")) {
            request.putExtra("EXTRA_KEYWORD", intent.getStringExtra("EXTRA_KEYWORD_TYPE_USED_IN_INTERNAL_WIDGET"));
        }
        AdapterRequestInteractionManager.getInstance().protocolSearch(request);
    }
}
