/*
 * Matches the device's exact resolution against five known sizes in the constructor and sets the
 * matching landscape layout. It records the match in mScreenTag, and getBooleanValue uses that tag
 * for ids 15102 and 15119. createRealChannelImpl asks getStringValue(15111) for a custom id and
 * hands it to ChannelInstanceCreater to obtain the concrete implementation. That custom id comes
 * from the ro.ota.typeid prefix looked up in pufangda.properties, and it falls back to the
 * parent's value whenever a step yields nothing.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.pufangda;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.config.ChannelInstanceCreater;
import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.SystemPropertiesUtil;
import com.autonavi.annotaion.ChannelAnnotation;

import java.util.Properties;

import unnamed.AppConfig2;
import unnamed.CardData;
import unnamed.ProjectInteractionImpl;

@ChannelAnnotation("C08010061001")
public class AutoLitePuFangDaImpl extends DefaultAutoLiteImpl {
    // 存放自定义属性值的路径
    private static final String CUSTOMID_PATH = "pufangda.properties";
    // 标记为默认值
    private static final int SCREEN_TAG_DEFAULT = 0;
    // 1280*480
    private static final int SCREEN_TAG_1 = 1;
    // 1280*400
    private static final int SCREEN_TAG_2 = 2;
    // 1280*720
    private static final int SCREEN_TAG_3 = 3;
    // 854*480
    private static final int SCREEN_TAG_4 = 4;
    // 1600*400
    private static final int SCREEN_TAG_5 = 5;

    // screen
    private static final int SCREEN1_DEVICE_WIDTH = 1280;
    private static final int SCREEN1_DEVICE_HEIGHT = 480;
    private static final int SCREEN1_LANDSCAPE_WIDE_WIDTH = 1180;
    private static final int SCREEN1_LANDSCAPE_WIDE_HEIGHT = 480;

    private static final int SCREEN2_DEVICE_WIDTH = 1280;
    private static final int SCREEN2_DEVICE_HEIGHT = 400;
    private static final int SCREEN2_LANDSCAPE_WIDE_WIDTH = 1180;
    private static final int SCREEN2_LANDSCAPE_WIDE_HEIGHT = 400;

    private static final int SCREEN3_DEVICE_WIDTH = 1280;
    private static final int SCREEN3_DEVICE_HEIGHT = 720;
    private static final int SCREEN3_LANDSCAPE_WIDE_WIDTH = 1180;
    private static final int SCREEN3_LANDSCAPE_WIDE_HEIGHT = 720;

    private static final int SCREEN4_DEVICE_WIDTH = 854;
    private static final int SCREEN4_DEVICE_HEIGHT = 480;
    private static final int SCREEN4_LANDSCAPE_WIDTH = 774;
    private static final int SCREEN4_LANDSCAPE_HEIGHT = 480;

    private static final int SCREEN5_DEVICE_WIDTH = 1600;
    private static final int SCREEN5_DEVICE_HEIGHT = 400;
    private static final int SCREEN5_LANDSCAPE_WIDE_WIDTH = 1200;
    private static final int SCREEN5_LANDSCAPE_WIDE_HEIGHT = 400;
    private static final int SCREEN5_DYSMORPHISM_LEFT_WIDTH = 200;
    private static final int SCREEN5_DYSMORPHISM_RIGHT_WIDTH = 200;

    /**
     * Stays at the default when the resolution matches none of the five sizes, and then 15102 and
     * 15119 both answer false.
     */
    private int mScreenTag = SCREEN_TAG_DEFAULT;

    public AutoLitePuFangDaImpl(Context context) {
        super(context);
        // Both dimensions must match exactly. For example, 1280x480 gives tag 1 with a wide
        // landscape of 1180x480, while 1280x600 matches no branch and keeps the parent's values.
        if (deviceScreenInfo.deviceWidth == SCREEN1_DEVICE_WIDTH && deviceScreenInfo.deviceHeight == SCREEN1_DEVICE_HEIGHT) {
            deviceScreenInfo.setLandscapeWideWidth(SCREEN1_LANDSCAPE_WIDE_WIDTH);
            deviceScreenInfo.setLandscapeWideHeight(SCREEN1_LANDSCAPE_WIDE_HEIGHT);

            mScreenTag = SCREEN_TAG_1;

        } else if (deviceScreenInfo.deviceWidth == SCREEN2_DEVICE_WIDTH && deviceScreenInfo.deviceHeight == SCREEN2_DEVICE_HEIGHT) {
            deviceScreenInfo.setLandscapeWideWidth(SCREEN2_LANDSCAPE_WIDE_WIDTH);
            deviceScreenInfo.setLandscapeWideHeight(SCREEN2_LANDSCAPE_WIDE_HEIGHT);

            mScreenTag = SCREEN_TAG_2;

        } else if (deviceScreenInfo.deviceWidth == SCREEN3_DEVICE_WIDTH && deviceScreenInfo.deviceHeight == SCREEN3_DEVICE_HEIGHT) {
            deviceScreenInfo.setLandscapeWideWidth(SCREEN3_LANDSCAPE_WIDE_WIDTH);
            deviceScreenInfo.setLandscapeWideHeight(SCREEN3_LANDSCAPE_WIDE_HEIGHT);

            mScreenTag = SCREEN_TAG_3;
        } else if (deviceScreenInfo.deviceWidth == SCREEN4_DEVICE_WIDTH && deviceScreenInfo.deviceHeight == SCREEN4_DEVICE_HEIGHT) {
            // This is the only branch that sets the plain landscape size rather than the wide one,
            // at 774 of the 854 pixels.
            deviceScreenInfo.setLandscapeWidth(SCREEN4_LANDSCAPE_WIDTH);
            deviceScreenInfo.setLandscapeHeight(SCREEN4_LANDSCAPE_HEIGHT);

            mScreenTag = SCREEN_TAG_4;
        } else if (deviceScreenInfo.deviceWidth == SCREEN5_DEVICE_WIDTH && deviceScreenInfo.deviceHeight == SCREEN5_DEVICE_HEIGHT) {
            // 1200 plus the 200-pixel left and right views adds up to exactly the 1600-pixel
            // device width.
            deviceScreenInfo.setLandscapeWideWidth(SCREEN5_LANDSCAPE_WIDE_WIDTH);
            deviceScreenInfo.setLandscapeWideHeight(SCREEN5_LANDSCAPE_WIDE_HEIGHT);

            deviceScreenInfo.setDysmorphismLeftViewWidth(SCREEN5_DYSMORPHISM_LEFT_WIDTH);
            deviceScreenInfo.setDysmorphismRightViewWidth(SCREEN5_DYSMORPHISM_RIGHT_WIDTH);

            mScreenTag = SCREEN_TAG_5;
        }
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        // This goes through the overridable getStringValue, so it uses the property-based lookup
        // below or the parent's value when that lookup finds nothing.
        String customId = getStringValue(15111);
        return ChannelInstanceCreater.getChannelInstance(mContext, customId, this);
    }

    /**
     * 获取通过ro.ota.typeid属性，动态获取到自己的customid
     *
     * @param id id
     * @return String
     */
    @Override
    public String getStringValue(int id) {
        switch (id) {
            case 15111:
                String customIDPrefix;
                // The prefix is the text before the first underscore, so "AB_12" gives "AB". With
                // no underscore, substring(0, -1) throws, and the catch below sends the call to
                // the parent.
                String ota_typeid = SystemPropertiesUtil.get("ro.ota.typeid");
                if (!TextUtils.isEmpty(ota_typeid)) {
                    try {
                        customIDPrefix = ota_typeid.substring(0, ota_typeid.indexOf("_"));
                        if (!TextUtils.isEmpty(customIDPrefix)) {
                            // A null properties object, or a key that is missing or empty, lets
                            // the code fall through to the parent's value. A leading underscore
                            // gives an empty prefix and skips the file entirely.
                            Properties properties = initProperties(CUSTOMID_PATH, this.mContext);
                            if (properties != null) {
                                String customID = properties.getProperty(customIDPrefix);
                                if (!TextUtils.isEmpty(customID)) {
                                    return customID;
                                }
                            }
                        }
                    } catch (StringIndexOutOfBoundsException ignored) {
                    }
                }
                break;
        }
        // Reached for every other id and for every failed custom-id lookup.
        return super.getStringValue(id);
    }

    @Override
    public boolean getBooleanValue(int id) {
        switch (id) {
            // Always false here, whatever the parent would answer.
            case 12064:
                return false;
            case 15102:
                // True only when the device is exactly 1600x400.
                return mScreenTag == SCREEN_TAG_5;
            case 15119:
                if (mScreenTag == SCREEN_TAG_5) {
                    CardData cardData = AppConfig2.getInstance().getCardData();
                    // On the 1600x400 screen this is true only when the card size equals the full
                    // device size. For example, a 1600x400 card gives true and a 1200x400 card
                    // gives false.
                    return cardData.width == deviceScreenInfo.deviceWidth && cardData.height == deviceScreenInfo.deviceHeight;
                }
                return false;
            case 15122:
                return true;

            default:
                return super.getBooleanValue(id);
        }
    }
}
