package unnamed;

import static org.junit.Assert.assertSame;

import com.autonavi.auto.offline.home.OfflineDataMainFragment;
import com.autonavi.auto.search.fragment.AutoSearchForOtherFragment;
import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.auto.search.fragment.AutoVoiceRoadStatusFragment;
import com.autonavi.auto.udisk.main.UDiskMainFragment;
import com.autonavi.map.main.MainMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The names pages are opened by resolve to their pages with no page open: the plug-in names the app registers
 * at start, the full names of pages that now live in another package, and plain full class names.
 */
@RunWith(RobolectricTestRunner.class)
public class PageNamesTest {

    @Test
    public void pageNamesResolveToTheirPages() throws Exception {
        FragmentContainerManager pages = FragmentContainerManager.getInstance();
        pages.fragmentStack.clear();
        assertSame(MainMapFragment.class, pages.getPageClass("plugin.minimap.MainMapFragment"));
        assertSame(AutoVoiceRoadStatusFragment.class, pages.getPageClass("plugin.minimap.AutoVoiceRoadStatusFragment"));
        assertSame(AutoSearchForOtherFragment.class, pages.getPageClass("plugin.minimap.AutoSearchForOtherFragment"));
        assertSame(OfflineDataMainFragment.class, pages.getPageClass("plugin.offline.OfflineDataMainFragment"));
        assertSame(UDiskMainFragment.class, pages.getPageClass("com.autonavi.auto.udisk.fragment.UDiskMainFragment"));
        assertSame(AutoSearchHomeFragment.class, pages.getPageClass("com.autonavi.auto.search.fragment.AutoSearchHomeFragment"));
    }

    @Test(expected = ClassNotFoundException.class)
    public void unknownPageNameIsRefused() throws Exception {
        FragmentContainerManager.getInstance().getPageClass("plugin.minimap.NoSuchFragment");
    }
}
