package com.autonavi.auto.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.ClassifyInfo;

/** Nearby search (job 16): picking a distance in the result filter asks for a new search with the distance, kept category and rank. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFilterViewTest {

    private String picked;

    private static ClassifyInfo item(String name, String value) {
        ClassifyInfo info = new ClassifyInfo();
        info.name = name;
        info.value = value;
        return info;
    }

    @Test
    public void pickedDistanceBuildsTheFilterKeywords() {
        SearchResultFilterView filter = new SearchResultFilterView(RuntimeEnvironment.getApplication());
        filter.categoryValue = "gas";
        filter.rankValue = "";
        filter.filterListener = new SearchResultFilterView.FilterSelectListener() {
            @Override
            public void onFilterSelected(String filterType, String title, String keywords) {
                picked = filterType + "|" + title + "|" + keywords;
            }
        };
        filter.setupGrid(Arrays.asList(item("1 km", "1000"), item("5 km", "5000")), "1000",
                filter.distanceGrid, filter.distanceText, "Range", "range");
        assertEquals("1 km", filter.distanceText.getText().toString());

        // The checked distance gives no new search.
        filter.distanceGrid.performItemClick(null, 0, 0);
        assertNull(picked);
        filter.distanceGrid.performItemClick(null, 1, 1);
        assertEquals("range|5 km|5000;reserved_keywords=true+gas;reserved_keywords=true+", picked);
    }
}
