package com.autonavi.auto.activate;

/**
 * Implemented by the activity that hosts the activation pages: the alert page reports the
 * action its buttons chose, the manual page the code the user entered.
 */
public interface OnFragmentInteractionListener {

    void onAlertFragmentInteraction(String action);

    void onManualFragmentInteraction(String token, String loginMode, String serialNumber);
}
