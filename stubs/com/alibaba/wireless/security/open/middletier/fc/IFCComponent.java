// Stand-in for the security SDK's flow-control component interface (the SDK hands out implementations; none exist here).
package com.alibaba.wireless.security.open.middletier.fc;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;

public interface IFCComponent {

    void setUp(Context context, HashMap<String, Object> params) throws SecException;

    String getFCPluginVersion() throws SecException;
}
