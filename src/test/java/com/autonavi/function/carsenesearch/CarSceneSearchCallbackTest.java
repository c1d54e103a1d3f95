package com.autonavi.function.carsenesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.CarSceneCallback;

/** Special POI details (job 21): the scene answer for an airport is grouped into entrances and parking for the scene tip. */
@RunWith(RobolectricTestRunner.class)
public class CarSceneSearchCallbackTest {

    private CarSceneData received;

    private CarSceneData answer(String poiType) throws Exception {
        POI airport = POIFactory.createPOI("Airport", new GeoPoint(121.80, 31.15));
        airport.setType(poiType);
        received = null;
        CarSceneCallback listener = new CarSceneCallback() {
            @Override
            public void onSceneData(CarSceneData data) {
                received = data;
            }
        };
        CarSceneSearchCallback callback = new CarSceneSearchCallback(airport, listener);
        String json = "{\"code\":1,\"pois\":["
                + "{\"name\":\"Gate 1\",\"tag\":102},{\"name\":\"Gate 2\",\"tag\":102},"
                + "{\"name\":\"P1\",\"tag\":104}]}";
        callback.callback(callback.prepare(json.getBytes("UTF-8")));
        return received;
    }

    @Test
    public void airportAnswerIsGroupedByTag() throws Exception {
        CarSceneData data = answer("150100");
        assertEquals(CarSceneData.SCENE_TYPE_AIRPORT, data.getSceneType());
        assertTrue(data.hasData());
        List<CarSceneData.TagBody> tags = data.getTagBodyList();
        assertEquals(2, tags.size());
        assertEquals(CarSceneData.TAG_IN, tags.get(0).tag);
        assertEquals("Entrances", tags.get(0).name);
        assertEquals(2, tags.get(0).poiList.size());
        assertEquals(CarSceneData.TAG_PARK, tags.get(1).tag);
        assertNull(tags.get(1).poi);
    }

    @Test
    public void otherPlaceHasNoScene() throws Exception {
        assertFalse(answer("050000").hasData());
    }
}
