package com.autonavi.auto.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.autonavi.framework.NodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder2;
import unnamed.MapOverlayManager;
import unnamed.OfflineAddressInfo;
import unnamed.SwitchCityPresenter;

/** Switch search city (job 18): the picked city becomes the search city and goes back as an OK result under key_city. */
@RunWith(RobolectricTestRunner.class)
public class AutoSearchSwitchCityFragmentTest {

    @Test
    public void pickedCityIsReturnedAndBecomesSearchCity() {
        AppContextHolder2.init(RuntimeEnvironment.getApplication());
        AutoSearchSwitchCityFragment page = new AutoSearchSwitchCityFragment();
        SwitchCityPresenter presenter = (SwitchCityPresenter) page.createPresenter(page);
        OfflineAddressInfo city = new OfflineAddressInfo();
        city.cityName = "Hangzhou";

        presenter.pickCity(city);

        assertSame(city, MapOverlayManager.getInstance().curSearchCity);
        assertEquals(NodeFragment.ResultType.OK, page.getResultType());
        assertSame(city, page.getResultBundle().getObject("key_city"));
    }
}
