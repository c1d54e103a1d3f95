package com.autonavi.amapauto.track;

import android.os.Bundle;

import com.autonavi.amapauto.component.anno.ServiceComponent;
import com.autonavi.amapauto.track.main.TrackMainFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import unnamed.BaseComponent;
import unnamed.ComponentParams;
import unnamed.TrackPages;

/**
 * The "track" component (the trips entry of the more page, the userTrace link): sets up the trace
 * manager the first time and opens the trips page.
 */
@ServiceComponent(componentIdentifier = "track")
public class TrackComponentService extends BaseComponent {

    @Override
    public void onBind(String identifier, ComponentParams params) {
        super.onBind(identifier, params);
        openTrackPage();
    }

    @Override
    public void onDispatch(Bundle data) {
        super.onDispatch(data);
        openTrackPage();
    }

    private void openTrackPage() {
        TrackPages.ensureTraceManager();
        AutoNodeFragment.openFragmentSimple(TrackMainFragment.class);
    }
}
