/*
 * Converts turn-by-turn guidance from the navigation HMI into a broadcast for an external
 * instrument dashboard, and signals that the external screen has drawn its first frame.
 * sendBroadcast is the entry point. For func 10001 it reads the icon, segment distance and
 * roundabout exit number from the intent and passes them to dashBoardInteractive. That method
 * builds a lookup key with formatIconWithRoundAbout, maps it to a dashboard icon id with
 * covertTbtNaviId, formats the distance and broadcasts both. For func 10117 with screen status 0
 * it calls notifyFirstFrame instead.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;
import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.utils.Logger;

import unnamed.x5;

public class ExtDashBoardFuncRepository {
    public static final String TAG = "ExtDashBoardFuncRepository";

    public static final IAdapterFuncInterface[] FUNCS = new IAdapterFuncInterface[] {
        new VehicleModuleFuncGroup.IExtDashBoardFunc() {

            /**
             * 仪表交互相关定义
             */
            private static final String ACTION_DASHBOARD_INTERACTIVE = "com.autonavi.navigation.NAVIGATION_UPDATES";

            private static final String EXTRA_NAVIGATION_ID = "navigation_id";

            private static final String EXTRA_NAVIGATION_DIS = "navigation_dis";
            // 数字分隔符
            private static final String TAG_DIS_SEPARATOR = ",";
            // 长度单位
            private static final String UNIT_DIS_M = "m";
            private static final String UNIT_DIS_KM = "km";

            /**
             * 车机常量
             */
            // 进入环岛
            private static final int TAG_DRIVE_INTO_ROUND_ABOUT = 11;

            // 驶出环岛
            private static final int TAG_DRIVE_OUT_ROUND_ABOUT = 12;

            // 进入环岛
            private static final int TAG_DRIVE_RIGHT_INTO_ROUND_ABOUT = 17;

            // 驶出环岛
            private static final int TAG_DRIVE_RIGHT_OUT_ROUND_ABOUT = 18;

            // Key prefix for left-roundabout rows in the mapping table: the exit number is
            // appended directly, so exit 3 becomes "11123". TAG_RIGHT_ROUND_ABOUT works the same
            // way for icons 17 and 18, so exit 3 there becomes "11173".
            private static final String TAG_ROUND_ABOUT = "1112";

            private static final String TAG_RIGHT_ROUND_ABOUT = "1117";

            // 有图的图标
            private final String[][] TBT_NAVI_ID_MAPPING = new String[][] {
                { "1", "329" }, { "2", "27" }, { "3", "22" }, { "4", "28" }, { "5", "21" }, { "6", "26" },
                { "7", "23" }, { "8", "25" }, { "9", "17" }, { "10", "328" }, { "11", "327" }, { "12", "333" },
                { "13", "15" }, { "14", "11" }, { "15", "6" }, { "16", "13" }, { "17", "330" }, { "18", "331" },
                { "19", "24" }, { "20", "332" }, { "22", "344" }, { "21", "345" }, { "24", "346" }, { "23", "347" },
                { "25", "348" }, { "26", "349" }, { "28", "350" }, { "27", "351" },

                // 环岛3级图片,逆时针为进入,在这里不区分方向
                { TAG_ROUND_ABOUT + "1", "235" }, { TAG_ROUND_ABOUT + "2", "239" },
                { TAG_ROUND_ABOUT + "3", "243" }, { TAG_ROUND_ABOUT + "4", "247" },
                { TAG_ROUND_ABOUT + "5", "251" }, { TAG_ROUND_ABOUT + "6", "255" },
                { TAG_ROUND_ABOUT + "7", "259" }, { TAG_ROUND_ABOUT + "8", "263" },
                { TAG_ROUND_ABOUT + "9", "267" }, { TAG_ROUND_ABOUT + "10", "271" },

                // 环岛3级图片,逆时针为进入,在这里不区分方向
                { TAG_RIGHT_ROUND_ABOUT + "1", "334" }, { TAG_RIGHT_ROUND_ABOUT + "2", "335" },
                { TAG_RIGHT_ROUND_ABOUT + "3", "336" }, { TAG_RIGHT_ROUND_ABOUT + "4", "337" },
                { TAG_RIGHT_ROUND_ABOUT + "5", "338" }, { TAG_RIGHT_ROUND_ABOUT + "6", "339" },
                { TAG_RIGHT_ROUND_ABOUT + "7", "340" }, { TAG_RIGHT_ROUND_ABOUT + "8", "341" },
                { TAG_RIGHT_ROUND_ABOUT + "9", "342" }, { TAG_RIGHT_ROUND_ABOUT + "10", "343" }, };

            // Parses the distance in metres and returns "value,unit". Below 1000 the integer is
            // kept with "m", so 800 gives "800,m". From 1000 up it becomes kilometres with one
            // decimal, so 1250 gives "1.3,km" and 2000 gives "2,km". What a non-numeric string
            // turns into depends on CommonUtil.parseInt.
            private String formatDisForChangan(String strDis) {
                StringBuilder dis = new StringBuilder();
                int intDis = CommonUtil.parseInt(strDis);
                if (intDis >= 1000) {
                    // Divides as float, scales by 10, rounds to the nearest integer and scales
                    // back, so 1250 goes 1.25, 12.5, 13, 1.3. Math.round rounds halves upward.
                    float fdis = Math.round((float)intDis / 1000 * 10) / 10f;
                    // A whole number of kilometres is written without a decimal part, so 2.0 is
                    // appended as "2" rather than "2.0".
                    if ((fdis * 10) % 10 == 0) {
                        dis.append((int)fdis);
                    } else {
                        dis.append(fdis);
                    }
                    dis.append(TAG_DIS_SEPARATOR);
                    dis.append(UNIT_DIS_KM);
                } else {
                    dis.append(intDis);
                    dis.append(TAG_DIS_SEPARATOR);
                    dis.append(UNIT_DIS_M);
                }
                Logger.d(TAG, "formatDisForChangan formatDisForChangan ={?}", dis.toString());
                return dis.toString();
            }

            /**
             * 根据岔路口ICON与环岛出口号,转换引导图表示
             * 
             * @param icon: 岔路口ICON
             * @param sub_icon:环岛出口号,为0时不做环岛转换
             * @return 转换后的图标标识
             */
            public String formatIconWithRoundAbout(int icon, int sub_icon) {
                // Examples: icon 11 with exit 3 gives "11123", icon 17 with exit 3 gives "11173",
                // icon 12 with exit 0 gives "12", and icon 5 with any exit gives "5".
                StringBuilder roundAboutTag = new StringBuilder();
                if (icon == TAG_DRIVE_INTO_ROUND_ABOUT || icon == TAG_DRIVE_OUT_ROUND_ABOUT) {
                    if (sub_icon == 0) {
                        return roundAboutTag.append(icon).toString();
                    } else {
                        return roundAboutTag.append(TAG_ROUND_ABOUT).append(sub_icon).toString();
                    }
                } else if (icon == TAG_DRIVE_RIGHT_INTO_ROUND_ABOUT || icon == TAG_DRIVE_RIGHT_OUT_ROUND_ABOUT) {
                    if (sub_icon == 0) {
                        return roundAboutTag.append(icon).toString();
                    } else {
                        return roundAboutTag.append(TAG_RIGHT_ROUND_ABOUT).append(sub_icon).toString();
                    }
                } else {
                    return roundAboutTag.append(icon).toString();
                }
            }

            /***
             * 图标转换
             * 
             * @param iconStr
             * @return 映射后的图标id,未找到时为null
             */
            public String covertTbtNaviId(String iconStr) {
                // Linear search that returns the value of the first row whose key equals iconStr,
                // so "11123" gives "243" and "5" gives "21". Any key without a row, such as a
                // roundabout exit above 10 or a null argument, gives null.
                for (String strIcon[] : TBT_NAVI_ID_MAPPING) {
                    if (strIcon[0].equals(iconStr)) {
                        return strIcon[1];
                    }
                }

                return null;
            }

            // Sends nothing when the icon is 0 or has no table row; otherwise it sends exactly one
            // broadcast carrying the mapped icon id and the formatted distance.
            public void dashBoardInteractive(int iNavigationId, int iNavigationDis, int iSubIcon) {
                Logger.d(TAG, "dashBoardInteractive navigationId= {?} navigationDis={?} roundAboutNum={?}",
                    iNavigationId, iNavigationDis, iSubIcon);

                if (iNavigationId == 0) { // 0 是没有引导信息的默认值
                    return;
                }

                String iconStrFromHmi = formatIconWithRoundAbout(iNavigationId, iSubIcon);
                // 4.图标及里程信息发送
                String value = covertTbtNaviId(iconStrFromHmi);
                Logger.d(TAG, "dashBoardInteractive value:{?} convertId:{?}", value, iconStrFromHmi);

                // An icon without a table row, including roundabout exits beyond 10, leaves value
                // null and stops here before any intent is built.
                if (TextUtils.isEmpty(value)) {
                    return;
                }

                // 5.发送数据
                Logger.d(TAG, "dashBoardInteractive 发起广播 action = {?}", ACTION_DASHBOARD_INTERACTIVE);
                Intent aIntent = new Intent(ACTION_DASHBOARD_INTERACTIVE);
                Bundle tMapInfoBundle = new Bundle();
                // The mapped string is parsed back to an int because the icon extra is sent as an
                // int, while the distance is sent as the formatted string.
                int id = CommonUtil.parseInt(value);
                String dis = formatDisForChangan(String.valueOf(iNavigationDis));
                Logger.d(TAG, "dashBoardInteractive 发起广播 转换后的id = {?},dis={?}", id, dis);

                tMapInfoBundle.putInt(EXTRA_NAVIGATION_ID, id); // 图标
                tMapInfoBundle.putString(EXTRA_NAVIGATION_DIS, dis); // 距离
                aIntent.putExtras(tMapInfoBundle);

                x5.t().e().sendBroadcast(aIntent); // 发送广播

            }

            /**
             * @brief 外部屏发送信息
             * @param func 功能类型
             * @param intent 携带的数据
             * @return 是否已处理
             */
            @Override
            public boolean sendBroadcast(int func, Intent intent) {
                // Only two func codes are acted on, and the method returns true for every code,
                // including those it ignores.
                switch (func) {
                    // The status extra defaults to -1 when absent, so only an explicit 0 triggers
                    // the first-frame notice.
                    case 10117:
                        // 外部屏状态为0时，发送第一帧绘制完成
                        if (intent.getIntExtra("EXTSCREEN_STATUS_INFO", -1) == 0) {
                            notifyFirstFrame();
                        }
                        break;
                    // Hmi导航数据
                    case 10001:

                        // Missing extras default to 0. A missing icon therefore ends in
                        // dashBoardInteractive's early return, while a missing distance is
                        // formatted from 0.
                        int iNavigationId = intent.getIntExtra("NEW_ICON", 0);
                        int iNavigationDis = intent.getIntExtra("SEG_REMAIN_DIS", 0);
                        int iSubIcon = intent.getIntExtra("ROUNG_ABOUT_NUM", 0);
                        dashBoardInteractive(iNavigationId, iNavigationDis, iSubIcon);

                        break;

                    default:
                        break;
                }

                return true;
            }

            /**
             * 发送首帧数据已经绘制标记
             */
            public void notifyFirstFrame() {
                // Builds a broadcast with KEY_TYPE 10019 and EXTRA_CURRENT_STATE 116 and sends it
                // through the application context of the object from x5.t().e(). The intent names
                // no target component, so any receiver registered for the action can receive it.
                Intent msg = new Intent();
                msg.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
                msg.putExtra("KEY_TYPE", 10019);
                msg.putExtra("EXTRA_CURRENT_STATE", 116);
                Logger.d(TAG, "notifyFirstFrame(). sendBroadcastToSystem current first draw = {?}", msg);
                x5.t().e().getApplicationContext().sendBroadcast(msg);
            }
        } };
}
