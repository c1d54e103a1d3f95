package com.autonavi.minimap.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Favourites: a saved POI is kept in the user's favourites and listed; deleting it removes it. */
@RunWith(RobolectricTestRunner.class)
public class SavePointControllerTest {

    @Test
    public void saveListThenDelete() {
        SavePointController favourites = SavePointController.getInstance("job37-user");
        POI poi = POIFactory.createPOI("West Lake", new GeoPoint(120.15, 30.25));

        favourites.savePoi(poi);
        assertTrue(favourites.isContain(poi));
        assertEquals(1, favourites.count());
        List<POI> listed = favourites.loadAllPoi();
        assertEquals(1, listed.size());
        assertEquals("West Lake", listed.get(0).getName());

        favourites.deletePoi(poi);
        assertFalse(favourites.isContain(poi));
        assertEquals(0, favourites.count());
    }
}
