/*
 * Adds nothing to AutoSearchBaseFragment beyond declaring InputEventHandler.CloseListener.
 */
package com.autonavi.auto.search.fragment;

import unnamed.InputEventHandler;

public class AutoSearchFragment extends AutoSearchBaseFragment implements InputEventHandler.CloseListener{


}
