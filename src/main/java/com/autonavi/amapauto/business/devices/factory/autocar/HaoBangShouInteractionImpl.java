/*
 * Serves configuration for its channel and maps satellite ids from location fixes to a system and
 * a displayed number. Both satellite methods split svid into the same ranges: 160–190 and 200 or
 * more count as BeiDou, and 65–96 as GLONASS. isSpecialKeyWords matches a search term exactly
 * against two fixed strings.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ChannelValueConstants;

@ChannelAnnotation("C04010001013")
public class HaoBangShouInteractionImpl extends DefaultAutoCarImpl {
    public HaoBangShouInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 12031:
                return getQuanZhiFps();
            case 17009:
                return ChannelValueConstants.SATELLITE_MODE;
            default:
                return super.getIntValue(type);
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12032:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }

    /**
     * Any id outside the BeiDou and GLONASS ranges is reported as GPS, including 191–199, 97–159
     * and negative ids.
     */
    @Override
    public int getSatelliteType(int svid) {
        if ((svid >= 160 && svid <= 190) || svid >= 200) {
            return ChannelValueConstants.SATELLITE_TYPE_BEIDOU;
        } else if (svid >= 65 && svid <= 96) {
            return ChannelValueConstants.SATELLITE_TYPE_GLONASS;
        }
        return ChannelValueConstants.SATELLITE_TYPE_GPS;
    }

    @Override
    public boolean isSpecialKeyWords(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            return false;
        }
        // The match is exact and case-sensitive; substrings do not count.
        String[] strArray = {"蓝色帮手", "好帮手"};
        for (int i = 0; i < strArray.length; i++) {
            if (strArray[i].equals(keyWords)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Examples: 170 becomes 10, 205 becomes 36 and 100 becomes 68. An id of 160 takes the first
     * branch and becomes 0. Ids outside every range are returned unchanged.
     */
    @Override
    public int getSatellitePrnForShow(int svid) {
        if (svid >= 160 && svid <= 190) {
            svid -= 160;
        } else if (svid >= 200) {
            svid -= 169;
        } else if (svid >= 97 && svid <= 160) {
            svid -= 32;
        }
        return svid;
    }
}
