package com.autonavi.auto.poicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** POI card (job 9): a tapped map point gets the reverse-geocode answer as its name and a "near" address. */
@RunWith(RobolectricTestRunner.class)
public class AutoPoiReverserTest {

    private POI shown;
    private boolean failed;

    private void answer(POI tapped, String json) throws Exception {
        ReverseGeocodeResponser responser = new ReverseGeocodeResponser();
        responser.parser(json.getBytes("UTF-8"));
        new AutoPoiReverser.PoiXYReverseOnlineCallback(tapped, new Callback<POI>() {
            @Override
            public void callback(POI poi) {
                shown = poi;
            }

            @Override
            public void error(Throwable ex, boolean isCallbackError) {
                failed = true;
            }
        }).callback(responser);
    }

    @Test
    public void tappedPointGetsNameAndNearbyAddress() throws Exception {
        POI tapped = POIFactory.createPOI("", new GeoPoint(120.15, 30.25));
        answer(tapped, "{\"code\":1,\"desc\":\"ZhejiangHangzhouXihuLakeside Road 1\",\"province\":\"Zhejiang\","
                + "\"city\":\"Hangzhou\",\"district\":\"Xihu\",\"poi_list\":[{\"id\":\"B001\",\"name\":\"Broken Bridge\","
                + "\"longitude\":120.151,\"latitude\":30.258}]}");
        assertEquals("Lakeside Road 1", shown.getName());
        assertEquals("Near Broken Bridge", shown.getAddr());
        assertEquals("B001", shown.getId());
    }

    @Test
    public void emptyAnswerIsAnError() throws Exception {
        answer(POIFactory.createPOI("", new GeoPoint(120.15, 30.25)), "{\"code\":1,\"poi_list\":[]}");
        assertTrue(failed);
        assertNull(shown);
    }
}
