package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.autonavi.amapauto.jni.protocol.data.FailResponseData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.auto.Links;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.map.main.MainMapFragment;
import com.autonavi.map.set.SettingsMainFragment;
import com.iflytek.navigationservice.NavigationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Voice assistant: after "back to the map" the app's answer reaches the assistant through the voice client that the app's start creates. */
@RunWith(RobolectricTestRunner.class)
public class VoiceClientJobTest {

    private ActivityController<MainMapActivity> map;
    private final List<String> answers = new ArrayList<String>();

    @Before
    @After
    public void closePages() {
        if (map != null) {
            map.destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        AmapAutoAdapter.getInstance().shundown();
        NavigationService.callback = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void backToMapIsAnsweredToTheAssistant() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        // the launcher starts the adapter, then the map opens
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        map = Links.openMap();
        idle();
        // a page over the map: settings, from the map's "more" menu
        android.view.View mapPage = FragmentContainerManager.getInstance().getCurrentFragment().getView();
        mapPage.findViewById(R.id.cl_more).performClick();
        idle();
        mapPage.findViewById(R.id.rl_menu_item_setting).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof SettingsMainFragment);

        // the assistant connects and sends "back to the map"
        NavigationService.callback = new NavigationService.ResultCallback() {
            @Override
            public void returnResult(int requestCode, int resultCode, String result) {
                answers.add(result);
            }

            @Override
            public void returnShareState(int state, int resultCode) {
            }
        };
        Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://voiceOper?operType=2&sourceApplication=voice")), map);
        idle();

        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof MainMapFragment);
        assertTrue(answers.toString(), answers.contains(RuntimeEnvironment.getApplication().getString(R.string.auto_back_to_map)));
    }

    @Test
    public void aFailedPlaceSearchDoesNotAnswerWithTheLastOnesPlaces() {
        SearchResultData found = new SearchResultData();
        found.pois = new ArrayList<PoiData>();
        found.pois.add(new PoiData());
        VrSearchUtils.searchCallback.onResult(found);

        VrSearchUtils.searchCallback.onResult(new FailResponseData());

        assertEquals(VrSearchUtils.SearchStatus.STATUS_SEARCH_FAIL, VrSearchUtils.searchStatus);
    }
}
