/*
 * Supplies this channel's customer identifier by parsing the system's incremental build version,
 * and leaves every other string value to the default implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.ruixingkeji;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.SystemPropertiesUtil;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * 从系统版本号中解析客户标识
 */
@ChannelAnnotation("C08010103001")
public class AutoLiteRuiXingKeJiImpl extends DefaultAutoLiteImpl {
    private static final String CUSTOMID_PATH = "ruixingkeji.properties";

    public AutoLiteRuiXingKeJiImpl(Context context) {
        super(context);
    }

    @Override
    public String getStringValue(int methodId) {
        // Only id 15111 is handled here. If the parsed identifier is null or empty, the id falls
        // through to the parent, just like any other id.
        if (methodId == 15111) {
            // Passes the inherited parser four arguments: the ro.build.version.incremental
            // property, '-' as the separator, index 0 and the ruixingkeji.properties name.
            String deviceCustomer = getDeviceCustomer(SystemPropertiesUtil.get("ro.build.version.incremental"), '-', 0, CUSTOMID_PATH);
            if (!TextUtils.isEmpty(deviceCustomer)) {
                return deviceCustomer;
            }
        }
        return super.getStringValue(methodId);
    }
}
