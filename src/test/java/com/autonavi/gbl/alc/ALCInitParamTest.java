package com.autonavi.gbl.alc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.gbl.alc.inter.impl.ALCDefaultCloudStrategy;
import com.autonavi.gbl.alc.inter.impl.ALCDefaultNetwork;
import com.autonavi.gbl.alc.model.ALCInitParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging (job 107): the log init parameters need a version and a folder; the rest falls back to the default network and strategy. */
@RunWith(RobolectricTestRunner.class)
public class ALCInitParamTest {

    @Test
    public void builderNeedsVersionAndDirAndFillsDefaults() {
        try {
            new ALCInitParam.Builder().setLogSaveDir("/sdcard/alc").build();
            throw new AssertionError("built without a version");
        } catch (ALCRuntimeException expected) {
            // refused
        }

        ALCInitParam param = new ALCInitParam.Builder().setVersion("1.0").setLogSaveDir("/sdcard/alc").build();
        assertEquals("1.0", param.getVersion());
        assertTrue(param.getNetwork() instanceof ALCDefaultNetwork);
        assertTrue(param.getStrategy() instanceof ALCDefaultCloudStrategy);
    }
}
