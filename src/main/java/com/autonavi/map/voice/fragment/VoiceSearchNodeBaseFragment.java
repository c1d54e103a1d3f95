package com.autonavi.map.voice.fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.fragmentcontainer.NodeFragment;

/**
 * Base of the voice search pages that show no map (lists): they belong to the voice process when
 * opened with "voice_process" set, and count as voice pages (VoiceUtils.isVoicePageOfCurrentPage).
 */
public abstract class VoiceSearchNodeBaseFragment extends NodeFragment {
    /** Whether the page was opened inside the voice process. */
    public boolean isInVoiceProcess() {
        NodeFragmentBundle bundle = getNodeFragmentArguments();
        return bundle != null && bundle.getBoolean("voice_process", false);
    }
}
