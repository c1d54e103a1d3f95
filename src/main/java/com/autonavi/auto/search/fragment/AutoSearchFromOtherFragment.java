/*
 * Opened with request codes by AutoSearchErrorFragment; adds no members to AutoSearchBaseFragment.
 */
package com.autonavi.auto.search.fragment;

import unnamed.InputEventHandler;

public class AutoSearchFromOtherFragment extends AutoSearchBaseFragment implements InputEventHandler.CloseListener{


}
