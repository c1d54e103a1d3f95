/*
 * Feeds turn-by-turn guidance to an external dashboard screen through the single handler in the
 * handlers array. For message 10001 it reads the maneuver icon, remaining segment distance and
 * roundabout exit count from the Intent. It builds a lookup key from them, maps the key through
 * navigationIdMap to a dashboard id, and broadcasts that id with a formatted distance. For message
 * 10117 with screen status 0 it broadcasts a first-frame notice. No state is kept between calls.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 扩展屏（仪表）交互功能
 *
 */
public abstract class ExtDashBoardFuncs {
    private static final String LOG_TAG = "ExtDashBoardFuncRepository";





    /**
     * The array holds exactly one anonymous handler, and its helper methods are reached only
     * through onIntentResult.
     */
    public static final ScreenEventCallbacks[] handlers = {
            new VehicleModuleFuncGroup.VehicleEventFunc() {

                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public boolean onIntentResult(int msg, Intent intent) {
                    // Both handled codes and every other code fall through to return true, so each
                    // message is reported as consumed.
                    switch (msg) {
                        case 10001:
                            // Missing extras fall back to 0. An icon of 0 is later dropped by
                            // dispatchNavigationUpdate, so a 10001 message without NEW_ICON sends
                            // nothing.
                            int icon = intent.getIntExtra("NEW_ICON", 0);
                            int leftDis = intent.getIntExtra("SEG_REMAIN_DIS", 0);

                            int roundAboutNum = intent.getIntExtra("ROUNG_ABOUT_NUM", 0);
                            dispatchNavigationUpdate(icon, leftDis, roundAboutNum);
                            break;
                        case 10117:
                            // The -1 default keeps an Intent without the status extra from
                            // triggering the first-frame broadcast.
                            int currentState = intent.getIntExtra("EXTSCREEN_STATUS_INFO", -1);
                            if (currentState == 0) {
                                notifyFirstFrame2();
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }


                //地图ID与导航ID映射
                public final String[][] navigationIdMap = {
                        {"1","329"},
                        {"2","27"},
                        {"3","22"},
                        {"4","28"},
                        {"5","21"},
                        {"6","26"},
                        {"7","23"},
                        {"8","25"},
                        {"9","17"},
                        {"10","328"},
                        {"11","327"},
                        {"12","333"},
                        {"13","15"},
                        {"14","11"},
                        {"15","6"},
                        {"16","13"},
                        {"17","330"},
                        {"18","331"},
                        {"19","24"},
                        {"20","332"},

                        {"22", "344"},
                        {"21", "345"},
                        {"24", "346"},
                        {"23", "347"},
                        {"25", "348"},
                        {"26", "349"},
                        {"28", "350"},
                        {"27", "351"},

                        {"11121","235"},
                        {"11122","239"},
                        {"11123","243"},
                        {"11124","247"},
                        {"11125","251"},
                        {"11126","255"},
                        {"11127","259"},
                        {"11128","263"},
                        {"11129","267"},
                        {"111210","271"},

                        {"11171","334"},
                        {"11172","335"},
                        {"11173","336"},
                        {"11174","337"},
                        {"11175","338"},
                        {"11176","339"},
                        {"11177","340"},
                        {"11178","341"},
                        {"11179","342"},
                        {"111710","343"},

                        {"85","85"},
                        {"88","88"},
                        {"89","89"},

                        {"65","65"},{"66","66"}};

                /**
                 * lookupConvertedId
                 *
                 * @param id id
                 * @return String
                 */
                 public String lookupConvertedId(String id) {
                    // Scans the table in order and returns the second column of the first row
                    // whose first column equals the key, or null when none matches. Roundabout
                    // keys are concatenated strings, so exit 10 of icon 11 is looked up as 111210.
                    for (String[] map : navigationIdMap) {
                        if (map[0].equals(id)) {
                            return map[1];
                        }
                    }
                    return null;
                }

                /**
                 * dispatchNavigationUpdate
                 *
                 * @param navigationId navigationId
                 * @param navigationDis navigationDis
                 * @param roundAboutNum roundAboutNum
                 */
                 public void dispatchNavigationUpdate(int navigationId, int navigationDis, int roundAboutNum) {
                     Logger2.log(LOG_TAG, "dashBoardInteractive"
                        + " navigationId= {?} navigationDis={?} roundAboutNum={?}", navigationId, navigationDis, roundAboutNum);

                    // An icon of 0 ends the call before any lookup or broadcast.
                    if (navigationId == 0) {
                        return;
                    }
                    // Example: icon 11 with 3 exits becomes key 11123 and maps to 243. Icon 11
                    // with 0 exits stays key 11 and maps to 327. Icon 17 with 10 exits becomes
                    // 111710 and maps to 343.
                    final String key = buildConvertKey(navigationId, roundAboutNum);
                    final String value = lookupConvertedId(key);
                    Logger2.log(LOG_TAG, "dashBoardInteractive value:{?} convertId:{?}", value, key);
                    // Keys absent from the table, such as icon 11 with 11 exits (111211), end here
                    // without a broadcast.
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    Logger2.log(LOG_TAG,"dashBoardInteractive 发起广播 action = {?}"
                            , "com.autonavi.navigation.NAVIGATION_UPDATES");
                    Intent intent = new Intent("com.autonavi.navigation.NAVIGATION_UPDATES");

                    Bundle bundle = new Bundle();

                    // The table value is numeric text and is sent as an int, while the distance is
                    // sent as text in the form produced by formatDistance.
                    int id = SubChannelUtil.parseIntSafe(value);
                    String distanceStr = formatDistance(String.valueOf(navigationDis));
                    Logger2.log(LOG_TAG,"dashBoardInteractive 发起广播 "
                            + "转换后的id = {?},dis={?}", id, distanceStr);


                    bundle.putInt("navigation_id", id);
                    bundle.putString("navigation_dis", distanceStr);

                    intent.putExtras(bundle);

                    // The Intent carries only the action and the two extras, and is sent through
                    // the context held by JNIContext.
                    JNIContext.getInstance().getContext().sendBroadcast(intent);

                }

                 /**
                 * 重组 km 或者 m
                 * @param dis dis
                 * @return String
                 */
                public final String formatDistance(String dis) {
                    StringBuilder mDisStr = new StringBuilder();
                    //重组 km 保留一位小数
                    int meters = SubChannelUtil.parseIntSafe(dis);

                    // Below 1000 the meters go out whole, such as 850,m; negative input also lands
                    // here.
                    if (meters < 1000) {
                        mDisStr.append(meters).append(",").append("m");
                    } else {

                        //四舍五入保留一位小数

                        float disF = meters / 1000.0f;
                        // Rounds to one decimal. For example, 1549 m gives 1.549, round(15.49) =
                        // 15, so the output is 1.5,km. 1960 m rounds to 2.0, and the next check
                        // prints it as 2,km instead of 2.0,km.
                        disF = Math.round(disF * 10) / 10.0f;
                        // A zero remainder means the tenths digit is 0, so the value is printed as
                        // a whole number.
                        if ((10.0f * disF) % 10.0f == 0) {
                            int disI = (int) disF;
                            mDisStr.append(disI).append(",").append("km");
                        } else {
                            mDisStr.append(disF).append(",").append("km");
                        }
                    }

                    Logger2.log(LOG_TAG,
                            "formatDisForExampleCo formatDisForExampleCo ={?}", mDisStr.toString());
                    return mDisStr.toString();
                }

                 /**
                 * buildConvertKey
                 *
                 * @param navigationId navigationId
                 * @param roundAboutNum roundAboutNum
                 * @return String
                 */
                 public String buildConvertKey(int navigationId, int roundAboutNum) {
                    StringBuilder key = new StringBuilder();
                    // Only icons 11 or 12, and 17 or 18, with a non-zero count get a prefix. Icons
                    // 11 and 12 with the same count share a key and so map to the same id; the
                    // same holds for 17 and 18.
                    if ((navigationId == 11 || navigationId == 12) && roundAboutNum != 0) {
                        // 环岛
                        key.append("1112").append(roundAboutNum);
                    } else if ((navigationId == 17 || navigationId == 18) && roundAboutNum != 0) {
                        //岛内
                        key.append("1117").append(roundAboutNum);
                    } else {
                        key.append(navigationId);
                    }
                    return key.toString();
                }
                /**
                 * 通知车机广播第一开启第一帧
                 */
                public void notifyFirstFrame2() {
                     // The notice sets an action and carries type code 10019 with state 116. It is
                     // sent on every 10117 message with status 0, with no check for repeats.
                     Intent intent = new Intent();
                     intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
                     intent.putExtra("KEY_TYPE", 10019);
                     intent.putExtra("EXTRA_CURRENT_STATE",
                             116);
                     Logger2.log(LOG_TAG,
                             "notifyFirstFrame(). sendBroadcastToSystem current first draw = {?}", intent);
                     JNIContext.getInstance().getContext().sendBroadcast(intent);
                }
            }

    };

}
