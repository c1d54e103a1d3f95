package com.autonavi.map.voice.fragment;

import com.autonavi.map.fragmentcontainer.NodeFragment;

/**
 * Base of the voice search pages that show no map (lists): they count as voice pages
 * (VoiceUtils.isVoicePageOfCurrentPage).
 */
public abstract class VoiceSearchNodeBaseFragment extends NodeFragment {
}
