package com.autonavi.minimap.ime.listener;

/**
 * Host of the input adapters: hands them their candidate list and hears of candidate changes.
 */
public interface InputAdapterTypeInterface {

    void initInputAdapter(int inputAdapterType);

    CandidateListInterface getInputCandidateList(int inputAdapterType);

    void onCandidateNumChanged();
}
