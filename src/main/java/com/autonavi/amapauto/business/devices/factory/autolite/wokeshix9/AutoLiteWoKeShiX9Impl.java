/*
 * Channel adapter that sets an 800 landscape width and a 1200 wide width, leaving both heights to
 * the parent. It answers several int, boolean and string keys itself, pointing two data keys at an
 * external storage path and one at a USB path. Satellite PRNs from 201 to 299 are treated as the
 * alternate system and shown shifted down by 200.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.wokeshix9;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ChannelValueConstants;

@ChannelAnnotation("C08010071002")
public class AutoLiteWoKeShiX9Impl extends DefaultAutoLiteImpl {
    private static final int LANDSCAPE_WIDTH = 800;
    private static final int LANDSCAPE_WIDE_WIDTH = 1200;
    private static final int INPUT_METHOD_HEIGHT = 224;
    /**
     * Returned for both keys 13060 and 13061.
     */
    private static final String DATA_PATH = "/storage/extsd3/Android/data/com.autonavi.amapautolite/files";
    private static final String UDISK_PATH = "/storage/usbhost/";

    public AutoLiteWoKeShiX9Impl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            // Keys 19012 and 18016 return the fixed numbers 21 and 4, and 17009 selects NET_DSP.
            case 19012:
                return 21;
            case 18016:
                return 4;
            case 17009:
                return ChannelValueConstants.NET_DSP;
            default:
                return super.getIntValue(key);
        }

    }

    @Override
    public boolean getBooleanValue(int key) {
        // The false cases override whatever the parent would return for those keys rather than
        // falling through to it.
        switch (key) {
            case 11006:
                return true;
            case 12036:
                return true;
            case 12041:
                return false;
            case 13062:
                return true;
            case 13079:
                return true;
            case 13090:
                return false;
            case 18004:
                return false;
            case 12046:
                return true;
            case 12047:
                return false;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            case 13060:
            case 13061:
                return DATA_PATH;
            case 13063:
                return UDISK_PATH;
            default:
                return super.getStringValue(key);
        }
    }

    @Override
    public int getSatelliteType(int key) {
        // The bounds are exclusive: 201 through 299 map to ALTERNATE_VALUE, while 200, 300 and
        // everything else map to DEFAULT_VALUE.
        if (key > 200 && key < 300) {
            return ChannelValueConstants.ALTERNATE_VALUE;
        }

        return ChannelValueConstants.DEFAULT_VALUE;
    }

    @Override
    public int[] getInputMethodHeightArray() {
        // All three entries use the same 224 height.
        return new int[]{INPUT_METHOD_HEIGHT, INPUT_METHOD_HEIGHT, INPUT_METHOD_HEIGHT};
    }

    @Override
    public int getSatellitePrnForShow(int prn) {
        // Uses the same exclusive range as getSatelliteType. For example, PRN 205 shows as 5,
        // while 200 and 300 pass through unchanged.
        if (prn > 200 && prn < 300) {
            return prn - 200;
        }
        return prn;
    }
}
