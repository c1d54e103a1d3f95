/*
 * Configures a device adapter from the ROM build string. The constructor parses Build.DISPLAY into
 * a RomVersion once, keeps it in mRomVersion and picks map and side-panel sizes for the detected
 * screen tag. The boolean and string getters answer a few property ids from that parsed version
 * and pass every other id to DefaultAutoLiteImpl. createRealChannelImpl relies on
 * getStringValue(15111) to choose a channel implementation. The Bluetooth address is read
 * reflectively from the adapter's internal service.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.aimi;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.config.ChannelInstanceCreater;
import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.AppConfig2;
import unnamed.CardData;
import unnamed.ProjectInteractionImpl;

@ChannelAnnotation("C08010002001")
public class AutoLiteAiMiImpl extends DefaultAutoLiteImpl {
    /**
     * In the odd-shaped size sets, the left panel, map width and right panel add up to 1280 for
     * the W320/W1280 set (160 + 960 + 160). They add up to 1600 for both W1600 sets (200 + 1200 +
     * 200 and 194 + 1160 + 246).
     */
    protected static final int LANDSCAPE_WIDE_WIDTH = 1140;                         // 默认分配给地图的宽屏宽度
    protected static final int LANDSCAPE_WIDE_HEIGHT = 400;                         // 默认分配给地图的宽屏高度
    protected static final int W1280_W320_LANDSCAPE_WIDE_WIDTH = 960;               // W320/W1280分配给地图的宽
    protected static final int W1280_W320_LANDSCAPE_WIDE_HEIGHT = 320;              // W320/W1280分配给地图的高
    protected static final int W1280_W320_DYSMORPHISM_LEFT_WIDTH = 160;             // W320/W1280左侧停靠宽度
    protected static final int W1280_W320_DYSMORPHISM_RIGHT_WIDTH = 160;            // W320/W1280右侧停靠宽度
    protected static final int W1600_LANDSCAPE_WIDE_WIDTH = 1200;                   // W1600分配给地图的宽
    protected static final int W1600_LANDSCAPE_WIDE_HEIGHT = 400;                   // W1600分配给地图的高
    protected static final int W1600_DYSMORPHISM_LEFT_WIDTH = 200;                  // W1600左侧停靠宽度
    protected static final int W1600_DYSMORPHISM_RIGHT_WIDTH = 200;                 // W1600右侧停靠宽度
    protected static final int N98A_W1600_LANDSCAPE_WIDE_WIDTH = 1160;              // N98A-W1600分配给地图的宽
    protected static final int N98A_W1600_LANDSCAPE_WIDE_HEIGHT = 440;              // N98A-W1600分配给地图的高
    protected static final int N98A_W1600_DYSMORPHISM_LEFT_WIDTH = 194;             // N98A-W1600左侧停靠宽度
    protected static final int N98A_W1600_DYSMORPHISM_RIGHT_WIDTH = 246;            // N98A-W1600右侧停靠宽度
    public final String CUSTOMID_PATH = "aimi.properties";
    /**
     * Parsed once in the constructor and read by the getters here and by subclasses such as
     * AutoLiteAMLingTuImpl.
     */
    protected RomVersion mRomVersion;

    public AutoLiteAiMiImpl(Context context) {
        super(context);

        // The parser takes the first two dot-separated parts of a string such as "N98A.W1600.x" as
        // ROM tag and screen tag; a shorter string leaves both tags null.
        String romVersion = Build.DISPLAY;
        mRomVersion = new RomVersion(romVersion);

        // Only the screen tag picks the sizes. A W1600 build with an unlisted ROM tag still gets
        // the W1600 sizes, even though isDysmorphism() is false for it.
        if (RomVersion.SCREEN_TAG_W320.equals(mRomVersion.getScreenTag())
                || RomVersion.SCREEN_TAG_W1280.equals(mRomVersion.getScreenTag())) {
            deviceScreenInfo.setLandscapeWideWidth(W1280_W320_LANDSCAPE_WIDE_WIDTH);
            deviceScreenInfo.setLandscapeWideHeight(W1280_W320_LANDSCAPE_WIDE_HEIGHT);

            deviceScreenInfo.setDysmorphismLeftViewWidth(W1280_W320_DYSMORPHISM_LEFT_WIDTH);
            deviceScreenInfo.setDysmorphismRightViewWidth(W1280_W320_DYSMORPHISM_RIGHT_WIDTH);
        } else if (RomVersion.SCREEN_TAG_W1600.equals(mRomVersion.getScreenTag())) {
            // N98A alone gets uneven panels and a taller map, 1160x440 with 194/246 side panels,
            // where other W1600 ROMs get 1200x400 with 200/200.
            if (RomVersion.ROM_TAG_N98A.equals(mRomVersion.getRomTag())) {
                deviceScreenInfo.setLandscapeWideWidth(N98A_W1600_LANDSCAPE_WIDE_WIDTH);
                deviceScreenInfo.setLandscapeWideHeight(N98A_W1600_LANDSCAPE_WIDE_HEIGHT);

                deviceScreenInfo.setDysmorphismLeftViewWidth(N98A_W1600_DYSMORPHISM_LEFT_WIDTH);
                deviceScreenInfo.setDysmorphismRightViewWidth(N98A_W1600_DYSMORPHISM_RIGHT_WIDTH);
            } else {
                deviceScreenInfo.setLandscapeWideWidth(W1600_LANDSCAPE_WIDE_WIDTH);
                deviceScreenInfo.setLandscapeWideHeight(W1600_LANDSCAPE_WIDE_HEIGHT);

                deviceScreenInfo.setDysmorphismLeftViewWidth(W1600_DYSMORPHISM_LEFT_WIDTH);
                deviceScreenInfo.setDysmorphismRightViewWidth(W1600_DYSMORPHISM_RIGHT_WIDTH);
            }
        } else {
            // Unknown or null screen tags land here, because the constants sit on the left of
            // equals and a null tag simply compares false. No side-panel widths are set on this
            // path.
            deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
            deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
        }
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        // The custom id selects the concrete channel implementation, and this adapter is passed
        // along with it.
        String customId = getStringValue(15111);
        return ChannelInstanceCreater.getChannelInstance(mContext, customId, this);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12040:
                return false;
            case 15102:
                return mRomVersion.isDysmorphism();
            case 15119:
                // 仅异形屏且尺寸与设备屏幕一致时返回 true
                if (mRomVersion.isDysmorphism()) {
                    CardData cardData = AppConfig2.getInstance().getCardData();
                    return cardData.width == deviceScreenInfo.deviceWidth
                            && cardData.height == deviceScreenInfo.deviceHeight;
                }
                return false;
            default:
                break;
        }
        return super.getBooleanValue(type);
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 15111:
                // Passes Build.DISPLAY, the '.' separator, index 1 and aimi.properties to the
                // inherited getDeviceCustomer. A null or empty result breaks out to the parent's
                // 15111 value.
                String customId = getDeviceCustomer(Build.DISPLAY, '.', 1, CUSTOMID_PATH);
                if (!TextUtils.isEmpty(customId)) {
                    return customId;
                }
                break;
            case 12061:
                // Only the three odd-shape ROM tags read the Bluetooth address, and the screen tag
                // is not checked. Every other ROM gets null at once, without asking the parent.
                if (RomVersion.ROM_TAG_N60.equals(mRomVersion.getRomTag())
                        || RomVersion.ROM_TAG_N98Z.equals(mRomVersion.getRomTag())
                        || RomVersion.ROM_TAG_N98A.equals(mRomVersion.getRomTag())) {
                    return getBluetoothAddress();
                }
                return null;
            default:
                break;
        }
        return super.getStringValue(type);
    }

    /**
     * Holds the two tags parsed from a ROM build string. The odd-shape flag is true only when the
     * ROM tag is N60, N98Z or N98A and the screen tag is W320, W1280 or W1600.
     */
    public static class RomVersion {
        public static final String ROM_TAG_N60 = "N60";
        public static final String ROM_TAG_N98Z = "N98Z";
        public static final String ROM_TAG_N98A = "N98A";

        public static final String SCREEN_TAG_W320 = "W320";
        public static final String SCREEN_TAG_W1280 = "W1280";
        public static final String SCREEN_TAG_W1600 = "W1600";

        private String romTag;
        private String screenTag;
        private boolean isDysmorphism;

        public RomVersion(String romVersion) {
            isDysmorphism = false;
            if (!TextUtils.isEmpty(romVersion)) {
                // split takes a regular expression, so the dot is escaped; an unescaped "." would
                // match every character.
                String[] romVersions = romVersion.split("\\.");
                // At least three parts are needed. "N60.W320" splits into 2 and leaves both tags
                // null and the flag false, while "N60.W320.1" yields N60, W320 and a true flag.
                if (romVersions.length > 2) {
                    romTag = romVersions[0];
                    screenTag = romVersions[1];
                    if ((ROM_TAG_N60.equals(romTag) || ROM_TAG_N98Z.equals(romTag) || ROM_TAG_N98A.equals(romTag))
                            && (RomVersion.SCREEN_TAG_W320.equals(screenTag) || RomVersion.SCREEN_TAG_W1280.equals(screenTag) || RomVersion.SCREEN_TAG_W1600.equals(screenTag))) {
                        isDysmorphism = true;
                    }
                }
            }
        }

        public String getScreenTag() {
            return screenTag;
        }

        public String getRomTag() {
            return romTag;
        }

        public boolean isDysmorphism() {
            return isDysmorphism;
        }
    }

    /**
     * Reads the private mService field of the default BluetoothAdapter by reflection and calls
     * getAddress() on that object, keeping the result only if it is a String. A missing adapter or
     * service returns null. Each caught reflection exception is printed and also ends in null.
     */
    protected static String getBluetoothAddress() {
        String deviceAddress = null;
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return null;
            }
            Field bluetoothService = bluetoothAdapter.getClass().getDeclaredField("mService");
            if (bluetoothService != null) {
                bluetoothService.setAccessible(true);
                Object bluetoothManagerService = bluetoothService.get(bluetoothAdapter);
                if (bluetoothManagerService == null) {
                    return null;
                }
                // getMethod finds only public methods, so getAddress must be public on the
                // service's runtime class.
                Method address = bluetoothManagerService.getClass().getMethod("getAddress");
                if (address != null) {
                    Object addressResult = address.invoke(bluetoothManagerService);
                    if (addressResult != null && addressResult instanceof String) {
                        deviceAddress = (String) addressResult;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return deviceAddress;
    }
}
