package com.autonavi.minimap.ime.listener;

import android.view.View;

/**
 * A list of candidate words, fed by an {@link Adapter}, reporting picks to a {@link Callback}.
 */
public interface CandidateListInterface {

    void setAdapter(Adapter adapter);

    void setCallback(Callback callback);

    void reset();

    void setPageTurningView(View previousPage, View nextPage);

    void previousPage();

    void nextPage();

    interface Adapter {
        int getCandidateCount();

        String getCandidate(int index);
    }

    interface Callback {
        void onCandidateSelected(int index, String candidate);
    }
}
