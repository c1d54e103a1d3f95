/*
 * Static helpers for the navigation widget. They format durations and distances for display, and
 * build junction images from raw pixel bytes or from drawable resources. They also check whether
 * app widgets are placed and render lane guidance into a shared bitmap. The distance formatters
 * share one rule that rounds to a tenth of a kilometre. Every getRoadSignBitmap overload ends in
 * the seven-argument version, and the shorter ones default to a 99dp square. The lane methods
 * write GlobalInfos fields only inside tasks posted to TaskManager, gated by
 * checkIsScreenShotEnable, which combines a native config switch with whether the widget is added.
 */
package com.autonavi.amapauto.widget.framework.utils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.framework.mode.GlobalInfos;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.amapauto.widget.views.CruiseTrafficLaneView;

import unnamed.DimenRes;
import unnamed.StringRes;
import unnamed.VersionCheck;
import unnamed.NaviStateManager;
import unnamed.AppContextHolder;
import unnamed.FeatureSwitch2;

public class AutoWidgetUtils {

    public static final String TAG = "AutoWidgetUtils";

    /**
     * Result of convertMeterToKilometerObject: below 1000 m only meter is set, otherwise only
     * kilometer is set, and the unused field stays 0.
     */
    public static class MeterToKilometer {
        public int meter;
        public float kilometer;
    }

    /**
     * Display split of a duration; a field left at 0 is not meant to be shown, and second is never
     * filled by SwitchFromSecond.
     */
    public static class AutoWidgetDay {
        public int day;
        public int hour;
        public int minute;
        public int second;
    }


    /**
     * Seconds are first rounded to the nearest minute, so 89 s gives (89+30)/60 = 1 minute. Under
     * an hour only minute is set; under a day hour and minute are set (3600 s gives hour 1, minute
     * 0); from a day on, only day and hour are set.
     */
    public static AutoWidgetDay SwitchFromSecond(int naviTime) {
        // 总分钟数
        int totalMinute = (naviTime + 30) / 60;
        AutoWidgetDay autoWidgetDay = new AutoWidgetDay();
        if (totalMinute < 60) {// 小于1小时，显示分钟
            autoWidgetDay.minute = totalMinute;
        } else if (totalMinute < 60 * 24) {// 大于1小时，小于24小时，显示小时和分钟
            int needShowHour = totalMinute / 60;
            int needShowMinute = totalMinute % 60;
            if (needShowMinute > 0) {
                autoWidgetDay.hour = needShowHour;
                autoWidgetDay.minute = needShowMinute;
            } else {
                autoWidgetDay.hour = needShowHour;
            }
        } else {// 大于1天 显示天和小时
            // 此处不显示分钟，逻辑为超过0.5小时就算1小时
            int totalHour = totalMinute / 60;
            // Leftover minutes round the hour up from 30: 1530 minutes is 25 h 30, which becomes
            // 26 h, so day 1 and hour 2, while 1500 minutes gives day 1 and hour 1.
            int needMinute = totalMinute % 60;
            int needHour = totalHour % 24;
            int needDay = totalHour / 24;
            if (needMinute >= 30) {
                totalHour++;
                needHour = totalHour % 24;
                needDay = totalHour / 24;
            }
            if (needHour == 0) {
                autoWidgetDay.day = needDay;
            } else {
                autoWidgetDay.day = needDay;
                autoWidgetDay.hour = needHour;
            }
        }
        return autoWidgetDay;
    }


    /**
     * byte 位图转抽int
     */
    public static int[] byte2int(byte[] b) {
        // Requires the length minus 54 to be a multiple of 4; an empty array fails this test
        // because -54 % 4 is -2, and a 54-byte array yields an empty result.
        if (b == null || (b.length - 54) % 4 != 0 || b.length == 0) {
            return null;
        }
        int size = (b.length - 54) / 4;
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            // The first 54 bytes are skipped, and each later group of four bytes is read
            // little-endian into one int, so bytes 0x11, 0x22, 0x33, 0x44 become 0x44332211.
            int j = i * 4 + 54;
            // Masking and the shift pair keep the sign bits of the first three bytes out of the
            // higher bits; only the fourth byte is allowed to fill bits 24 to 31.
            int k = b[j + 0] & 0x000000ff | b[j + 1] << 8  & 0x0000ff00 | b[j + 2] << 24 >>> 8;
            result[i] = b[j + 3] << 24 | k;
        }
        return result;
    }

    /**
     * 道路图位图转换位byte[]
     * @param naviData     原始数据
     */
    public static byte[] byteConvert(byte[] naviData) {
        if (naviData == null || (naviData.length - 54) % 4 != 0 || naviData.length == 0) {
            return null;
        }
        // Same header skip and length rule as byte2int, but one byte is output per four-byte
        // group.
        int size = (naviData.length - 54) / 4;
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            int j = i * 4 + 54;
            int k = naviData[j + 0] & 0x000000ff | naviData[j + 1] << 8  & 0x0000ff00 | naviData[j + 2] << 24 >>> 8;
            // The cast to byte keeps only the low eight bits, so each output byte equals the first
            // byte of its group.
            result[i] = (byte) (naviData[j + 3] << 24 | k);
        }
        return result;
    }

    /**
     * 格式化转换公里显示样式
     *
     * @param distance 传入单位为m
     * @return 单位为km的距离
     */
    public static String convertMeterToKilometer(int distance) {
        StringBuffer buffer = new StringBuffer();
        // Distances of 1000 m or more are shown in kilometres rounded to one decimal. Smaller
        // values, including zero and negatives, are shown as plain metres with the route_meter
        // unit string.
        if (distance >= 1000) {
            // 大于1000m
            if (Math.round(distance / 1000f * 10) / 10f * 10 % 10 == 0) {//如果结果是整数
                int result = (int) (Math.round(distance / 1000f * 10) / 10f);
                buffer.append(result);
                buffer.append(AppContextHolder.getInstance().getContext().getString(StringRes.km));
            } else {
                float result = Math.round(distance / 1000f * 10) / 10f;
                buffer.append(result);
                buffer.append(AppContextHolder.getInstance().getContext().getString(StringRes.km));
            }
        } else {
            buffer.append(distance);
            buffer.append(AppContextHolder.getInstance().getContext().getString(StringRes.route_meter));
        }
        return buffer.toString();
    }

    /**
     * 格式化转换公里显示样式
     *
     * @param distance 传入单位为m
     * @return 单位为km的距离
     */
    public static MeterToKilometer convertMeterToKilometerObject(int distance) {
        MeterToKilometer meterToKilometer = new MeterToKilometer();
        // Same rounding as the string version; a whole result is stored through an int, so
        // kilometer holds 2.0 rather than a value like 1.99.
        if (distance >= 1000) {
            // 大于1000m
            if (Math.round(distance / 1000f * 10) / 10f * 10 % 10 == 0) {//如果结果是整数
                int result = (int) (Math.round(distance / 1000f * 10) / 10f);
                meterToKilometer.kilometer = result;
            } else {
                float result = Math.round(distance / 1000f * 10) / 10f;
                meterToKilometer.kilometer = result;
            }
        } else {
            meterToKilometer.meter = distance;
        }
        return meterToKilometer;
    }


    /**
     * 格式化转换公里显示样式
     *
     * @param distance            传入单位为m
     * @param intDigitPartSize    数字部分字号的大小
     * @param decimalPartSize     单位部分的字号的大小
     * @param intDigitPartColor   数字部分的颜色
     * @param decimalPartColor    单位部分的颜色
     * @return SpannableString
     */
    public static SpannableString convertMeterToKilometer(int distance, int intDigitPartSize, int decimalPartSize, int intDigitPartColor, int decimalPartColor) {

        // Same rounding and unit choice as the plain string version. The number and its unit are
        // passed separately so getSpannedString can style them apart, and a null result is
        // possible if either part is empty.
        if (distance >= 1000) {
            // 大于1000m
            if (Math.round(distance / 1000f * 10) / 10f * 10 % 10 == 0) {//如果结果是整数
                int result = (int) (Math.round(distance / 1000f * 10) / 10f);

                return getSpannedString("" + result, AppContextHolder.getInstance().getContext().getString(StringRes.km), intDigitPartSize, decimalPartSize, intDigitPartColor, decimalPartColor);

            } else {
                float result = Math.round(distance / 1000f * 10) / 10f;

                return getSpannedString("" + result, AppContextHolder.getInstance().getContext().getString(StringRes.km), intDigitPartSize, decimalPartSize, intDigitPartColor, decimalPartColor);
            }
        } else {

            return getSpannedString("" + distance, AppContextHolder.getInstance().getContext().getString(StringRes.route_meter), intDigitPartSize, decimalPartSize, intDigitPartColor, decimalPartColor);
        }
    }

    /**
     * 根据包名和路径名称获取Drawable ID
     */
    public static int getDrawableID(String path, String id) {
        // The resource name is path and id joined with nothing between them, for example "sou" and
        // "55" give "sou55". The name is looked up among drawables of the application package, and
        // getIdentifier yields 0 when no such drawable exists.
        Context mContext = AppContextHolder.getInstance().getContext();
        Logger.d(TAG, "getDrawableID() path+id : {?}", path+id);
        return mContext.getResources().getIdentifier(path+ id, "drawable", mContext.getPackageName());
    }


    /**
     * 获取路口放大图
     * @param isDayMode     是是否是夜间模式
     * @param isSimple 是否是简约模式。
     */
    public static Bitmap getRoadSignBitmap(int typeID, int extID, boolean isDayMode, boolean isSimple) {

        // Default size is 99dp converted to pixels, used for both width and height; with no pixel
        // data the resource path below is always taken.
        int widthAndHeight = AutoUiUtil.dipToPixel(AppContextHolder.getInstance().getContext(), 99);

        return getRoadSignBitmap(null, widthAndHeight, widthAndHeight, typeID, extID, isDayMode, isSimple);

    }


    /**
     * 获取路口放大图
     * @param roadSignData   点数据
     * @param isDayMode     是是否是夜间模式
     * @param isSimple 是否是简约模式。
     */
    public static Bitmap getRoadSignBitmap(byte[] roadSignData, int typeID, int extID, boolean isDayMode, boolean isSimple) {

        int widthAndHeight = AutoUiUtil.dipToPixel(AppContextHolder.getInstance().getContext(), 99);

        return getRoadSignBitmap(roadSignData, widthAndHeight, widthAndHeight, typeID, extID, isDayMode, isSimple);

    }

    /**
     * 获取路口放大图
     * @param roadSignData   点数据
     */
    public static Bitmap getRoadSignBitmap(byte[] roadSignData, int typeID, int extID) {

        int widthAndHeight = AutoUiUtil.dipToPixel(AppContextHolder.getInstance().getContext(), 99);

        // Both flags are passed as false, which selects the drawable names without the "_night"
        // suffix.
        return getRoadSignBitmap(roadSignData, widthAndHeight, widthAndHeight, typeID, extID, false, false);

    }

    /**
     * 获取路口放大图
     * @param roadSignData   点数据
     * @param width     自定义宽
     * @param height    自定义高
     */
    public static Bitmap getRoadSignBitmap(byte[] roadSignData, int width, int height, int typeID, int extID) {
        return getRoadSignBitmap(roadSignData, width, height, typeID, extID, false, false);
    }

    /**
     * 获取路口放大图
     *
     * @param width     自定义宽
     * @param height    自定义高
     * @param isDayMode     是是否是夜间模式
     * @param isSimple 是否是简约模式。
     */
    public static Bitmap getRoadSignBitmap(byte[] roadSignData, int width, int height, int typeID, int extID, boolean isDayMode, boolean isSimple) {
        Bitmap bitmap = null;
        // Only a positive extID can select these resources. For types 11 and 12 the name is "sou"
        // plus extID + 49 (extID 3 gives "sou52"), for 17 and 18 it is extID + 59, and these two
        // cases return at once, ignoring roadSignData and the size.
        if (extID > 0) {
            if (typeID == 12 || typeID == 11) {
                int id = 0;
                // The plain name is used only when both flags are false; either flag true adds the
                // "_night" suffix.
                if (!isDayMode && !isSimple) {
                    id = getDrawableID("sou", String.valueOf(extID + 49));
                } else {
                    id = getDrawableID("sou", String.valueOf(extID + 49) + "_night");
                }
                return BitmapFactory.decodeResource(AppContextHolder.getInstance().getContext().getResources(), id);
            } else if (typeID == 18 || typeID == 17) {
                int id = 0;
                if (!isDayMode && !isSimple) {
                    id = getDrawableID("sou", String.valueOf(extID + 59));
                } else {
                    id = getDrawableID("sou", String.valueOf(extID + 59) + "_night");
                }

                return BitmapFactory.decodeResource(AppContextHolder.getInstance().getContext().getResources(), id);
            } else if (typeID == 65 || typeID == 66) {
                // For types 65 and 66 the decoded image is not returned here; execution continues
                // to the shared path below, where it is normally replaced.
                if (VersionCheck.isNewVersion()) {
                    int id = 0;
                    if (!isDayMode && !isSimple) {
                        id = getDrawableID("sou", String.valueOf(typeID + 5));
                    } else {
                        id = getDrawableID("sou", String.valueOf(typeID + 5) + "_night");
                    }
                    bitmap = BitmapFactory.decodeResource(AppContextHolder.getInstance().getContext().getResources(), id);
                }
            }
        }
        int id = 0;
        // When the data holds pixels they take priority over any resource. createBitmap needs at
        // least width*height ints after the header, so the size passed must match the encoded
        // image.
        int[] pointBytes = byte2int(roadSignData);
        if (pointBytes != null && pointBytes.length > 0) {

            bitmap = Bitmap.createBitmap(pointBytes, width, height, Bitmap.Config.ARGB_4444);
        } else {
            // Without pixel data, types 65 and 66 on the new version map to "sou70" and "sou71";
            // every other type uses "sou" plus the type number itself.
            if (VersionCheck.isNewVersion() && (typeID == 65 || typeID == 66)) {
                if (!isDayMode && !isSimple) {
                    id = getDrawableID("sou", String.valueOf(typeID + 5));
                } else {
                    id = getDrawableID("sou", String.valueOf(typeID + 5) + "_night");
                }
                bitmap = BitmapFactory.decodeResource(AppContextHolder.getInstance().getContext().getResources(), id);
            } else {
                if (!isDayMode && !isSimple) {
                    id = getDrawableID("sou", String.valueOf(typeID));
                } else {
                    id = getDrawableID("sou", typeID + "_night");
                }
            }
            // A garbage collection is requested before decoding. On an exception or
            // OutOfMemoryError the failure is only logged, and bitmap keeps whatever it held
            // before, which may be null.
            try {
                System.gc();
                bitmap = BitmapFactory.decodeResource(AppContextHolder.getInstance().getContext().getResources(), id);
            } catch (Exception e){
                Logger.e(TAG, "BitmapFactory.decodeResource occur Exception ", e);
            } catch (OutOfMemoryError error) {
                Logger.e(TAG, "BitmapFactory.decodeResource occur OutOfMemoryError ", error);
            }
        }
        return bitmap;
    }

    public static SpannableString getSpannedString(String intDigitPart, String decimalPart, int intDigitPartSize, int decimalPartSize, int intDigitPartColor, int decimalPartColor) {
        // Both parts must be non-empty, otherwise null is returned, so callers must handle a
        // missing result.
        if (!TextUtils.isEmpty(intDigitPart) && !TextUtils.isEmpty(decimalPart)) {
            // Spans index into the joined text: with "1.5" and a two-character unit, the number
            // covers 0 to 3 and the unit covers 3 to 5.
            SpannableString styledText = new SpannableString(intDigitPart + decimalPart);

            // 数字
            styledText.setSpan(new AbsoluteSizeSpan(intDigitPartSize), 0, intDigitPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(intDigitPartColor), 0, intDigitPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, intDigitPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 单位
            styledText.setSpan(new AbsoluteSizeSpan(decimalPartSize), intDigitPart.length(), intDigitPart.length() + decimalPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(decimalPartColor), intDigitPart.length(), intDigitPart.length() + decimalPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return styledText;
        }
        return null;
    }


    /**
     * Returns true only when AppWidgetManager reports at least one placed instance of the given
     * provider class. A null context, null resources, a null manager, a null or empty id array, or
     * an exception from the system service all give false.
     */
    public static boolean isWidgetAddedUtils(Context context, Class widgetClass) {
        if (context != null) {
            Logger.d(TAG, "isWidgetAddedUtils widgetClass = " + widgetClass.toString());
            if (context.getResources() == null) {
                return false;
            }
            AppWidgetManager mWidgetManager = AppWidgetManager.getInstance(context);
            if (mWidgetManager == null) {
                Logger.e(TAG, "mWidgetManager is null  return！", new NullPointerException());
                return false;
            }
            try {
                int[] ids = mWidgetManager.getAppWidgetIds(new ComponentName(context, widgetClass));
                if (ids != null) {
                    if (ids.length > 0) {
                        Logger.d(TAG, "isWidgetAddedUtils ids.length > 0 ids.length = " + ids.length);
                        return true;
                    }
                    Logger.d(TAG, "isWidgetAddedUtils ids.length <= 0");
                    return false;
                }
                Logger.d(TAG, "isWidgetAddedUtils ids==null");
                return false;
            } catch (Exception e) {
                Logger.e(TAG, "isWidgetAddedUtils RuntimeException: system server dead?", e);
            }
            return false;
        } else {
            Logger.d(TAG, "isWidgetAddedUtils context==null");
            return false;
        }
    }

    public static void onLaneInfoClose() {
        // 清除车道信息并销毁路线图
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                if (!checkIsScreenShotEnable()) {
                    return;
                }

                Logger.d(TAG, "onLaneInfoClose");
                GlobalInfos.naviLaneBackInfo = null;
                GlobalInfos.naviLaneSelectInfo = null;
                GlobalInfos.naviExtFlagsInfo = null;
                GlobalInfos.recommendInfo = null;
                // All four lane fields are nulled before the rendered lane bitmap is released, so
                // later renders see no stale lane data.
                GlobalInfos.destroyNaviRoadLineBitmap();
            }
        });
    }

    public static void onLaneInfoShow(final LaneInfo laneInfo) {
        // Only non-null infos of type 0 are handled; any other type leaves the shared lane state
        // untouched.
        if (laneInfo == null) {
            return;
        }

        if (laneInfo.type != 0) {
            return;
        }

        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                final int[] laneBackInfo = laneInfo.backLane;
                final int[] laneSelectInfo = laneInfo.frontLane;
                final int[] extInfo = laneInfo.extFlags;

                Logger.d(TAG, "onLaneInfoShow(). laneBackInfo={?}, laneSelectInfo={?}. isNaviOnBg={?}", laneBackInfo, laneSelectInfo, WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround());

                // The lane arrays are stored before any of the checks below, so GlobalInfos always
                // holds the latest data even when no bitmap is drawn; recommendInfo is only
                // replaced on the new version and otherwise keeps its previous value.
                GlobalInfos.naviLaneBackInfo = laneBackInfo;
                GlobalInfos.naviLaneSelectInfo = laneSelectInfo;
                GlobalInfos.naviExtFlagsInfo = extInfo;
                if (VersionCheck.isNewVersion()) {
                    GlobalInfos.recommendInfo = laneInfo.recommend;
                }

                // Each failed condition from here on releases the current lane bitmap and returns.
                // A bitmap is drawn only when the feature switch is on, screenshots are enabled,
                // the navigation app is in the background, navigation or cruise is active, and
                // both lane arrays are present.
                if (!FeatureSwitch2.enabled) {
                    GlobalInfos.destroyNaviRoadLineBitmap();
                    Logger.d(TAG, "onLaneInfoShow(). isNaviOnBg={?}", WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround());
                    return;
                }

                if (!checkIsScreenShotEnable()) {
                    GlobalInfos.destroyNaviRoadLineBitmap();
                    Logger.d(TAG, "onLaneInfoShow(). isNaviOnBg={?}", WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround());
                    return;
                }

                if (WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround()) {
                    if(NaviStateManager.getInstance().isInNavi() || NaviStateManager.getInstance().isInCruise()) {
                        if (GlobalInfos.naviLaneSelectInfo != null && GlobalInfos.naviLaneBackInfo != null) {

                            int imgWidth = (int) (AppContextHolder.getInstance().getContext().getResources().getDimension(DimenRes.auto_dimen2_28));
                            int imgHeight = (int) (AppContextHolder.getInstance().getContext().getResources().getDimension(DimenRes.auto_dimen2_34));
                            // The lane view is built off screen at a size from dimension
                            // resources. setLaneData reports whether there is anything to show,
                            // and only then is the view measured, laid out and captured.
                            CruiseTrafficLaneView mlaneview = new CruiseTrafficLaneView(AppContextHolder.getInstance().getContext(), imgWidth, imgHeight);
                            boolean needShowFlag = mlaneview.setLaneData(GlobalInfos.naviLaneBackInfo, GlobalInfos.naviLaneSelectInfo, GlobalInfos.naviExtFlagsInfo, GlobalInfos.recommendInfo,500, 360, NaviStateManager.getInstance().isInNavi());
                            if (needShowFlag) {
                                int measuredWidth = mlaneview.getDriveWaysWidth();
                                int measuredHeight = mlaneview.getDriveWaysHeight();
                                // Measure and layout use the lane view's own drive-way size, so
                                // the captured bitmap is exactly that size regardless of the size
                                // passed to the constructor.
                                mlaneview.measure(measuredWidth, measuredHeight);
                                mlaneview.layout(0, 0, measuredWidth, measuredHeight);
                                mlaneview.setDrawingCacheEnabled(true);
                                // The previous bitmap is kept in naviRoadRecyleLineBitmap before
                                // the field is overwritten with the new drawing cache.
                                GlobalInfos.naviRoadRecyleLineBitmap = GlobalInfos.naviRoadLineBitmap;
                                GlobalInfos.naviRoadLineBitmap = mlaneview.getDrawingCache();
                                if (VersionCheck.isNewVersion()) {
                                    int radius = AppContextHolder.getInstance().getContext().getResources().getDimensionPixelSize(DimenRes.auto_dimen2_4);
                                    Bitmap bitmap = Bitmap.createBitmap(GlobalInfos.naviRoadLineBitmap.getWidth(), GlobalInfos.naviRoadLineBitmap.getHeight(), GlobalInfos.naviRoadLineBitmap.getConfig());
                                    Canvas canvas = new Canvas(bitmap);
                                    // addRoundRect takes an x and y radius for each of the four
                                    // corners, so eight equal values give every corner the same
                                    // rounding.
                                    float[] rids = new float[8];
                                    rids[0] = radius;
                                    rids[1] = radius;
                                    rids[2] = radius;
                                    rids[3] = radius;
                                    rids[4] = radius;
                                    rids[5] = radius;
                                    rids[6] = radius;
                                    rids[7] = radius;
                                    Path path = new Path();
                                    path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rids, android.graphics.Path.Direction.CW);
                                    // Clipping to the rounded rectangle before drawing copies the
                                    // lane image into a new bitmap with rounded corners. That copy
                                    // then replaces naviRoadLineBitmap.
                                    canvas.clipPath(path);
                                    canvas.drawBitmap(GlobalInfos.naviRoadLineBitmap, 0, 0, null);
                                    canvas.save();
                                    canvas.restore();
                                    GlobalInfos.naviRoadLineBitmap = bitmap;
                                }

                                Logger.d(TAG, "onLaneInfoShow().needShowFlag:{?} naviRoadLineBitmap={?} ", needShowFlag, GlobalInfos.naviRoadLineBitmap);
                            } else {
                                GlobalInfos.destroyNaviRoadLineBitmap();
                                Logger.d(TAG, "onLaneInfoShow().needShowFlag:{?} naviRoadLineBitmap={?} ", needShowFlag, GlobalInfos.naviRoadLineBitmap);
                            }
                        } else {
                            GlobalInfos.destroyNaviRoadLineBitmap();
                            Logger.d(TAG, "onLaneInfoShow(). invalid road line info. laneBackInfo={?}, laneSelectInfo={?}", laneBackInfo, laneSelectInfo);
                        }
                    } else {
                        GlobalInfos.destroyNaviRoadLineBitmap();
                        Logger.d(TAG, "onLaneInfoShow(). isInNavi={?}, isInCruise={?}", NaviStateManager.getInstance().isInNavi(), NaviStateManager.getInstance().isInCruise());
                    }
                } else {
                    GlobalInfos.destroyNaviRoadLineBitmap();
                    Logger.d(TAG, "onLaneInfoShow(). isNaviOnBg={?}", WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround());
                }
            }
        });
    }

    public static void sendCrusieCarDirectionBroadcast(Context context) {

        // setPackage limits delivery to receivers inside this application's own package.
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAR_DIRECTION");
        intent.setPackage(AppContextHolder.getInstance().getPackageName());
        context.sendBroadcast(intent);

    }

    /**
     * The rotation is 360 minus the given angle, so 90 becomes postRotate(270), which turns the
     * image 90 degrees counter-clockwise. The 1:1 scale does not change the size, and filtering
     * smooths the rotated pixels.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int rotateToDegrees) {
        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1f);
        matrix.postRotate(360 - rotateToDegrees);
        Bitmap resizedBitmap = null;
        // A null or recycled input is returned as it is, without rotation.
        if (bmp != null && !bmp.isRecycled()) {
            resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } else {
            resizedBitmap = bmp;
            Logger.d(TAG, "rotateBitmap bmp={?} || bmp.isRecycled={?})",
                    bmp, bmp == null ? "null bmp" : bmp.isRecycled());
        }
        return resizedBitmap;
    }

    /**
     *  检测是否可截图：分屏功能开启且分屏组件已添加
     */
    public static boolean checkIsScreenShotEnable() {

        // Requires both the native widget switch and an added widget; onLaneInfoShow and
        // onLaneInfoClose depend on this gate.
        return  checkIsWidgetEnable() && WidgetLifeCycleManager.isWidgetAdded();
    }

    /**
     * 检测是否可截图：分屏功能开启，且渲染类型为 WIDGET_RENDER_TYPE_SEND_BITMAP_PATH 或 4X3 组件已添加
     */
    public static boolean checkIsScreenShotEnableFourMThree() {
        // 3006: 分屏渲染类型配置项
        int type = AndroidAdapterConfiger.nativeGetIntValue(3006);
        // 1: WIDGET_RENDER_TYPE_SEND_BITMAP_PATH
        if (1 == type) {
            //  WIDGET_RENDER_TYPE_SEND_BITMAP_PATH  分屏开屏并不关联组件是否添加 标识为true就都需要渲染
            Logger.d(TAG, "isWidgetAdded WIDGET_RENDER_TYPE_SEND_BITMAP_PATH");
            return checkIsWidgetEnable();
        }


        // For any other render type the 4x3 widget must also be added.
        return   checkIsWidgetEnable() && (WidgetLifeCycleManager.is4x3WidgetAdded());
    }

    /**
     * 检测是否处于 有分屏功能版本
     * @return
     */
    public static boolean checkIsWidgetEnable() {
        // 1007: 分屏功能开关配置项
        boolean isWidgetEnable  =   AndroidAdapterConfiger.nativeGetBooleanValue(1007);
        // The value is read from native config on every call, with no caching, so a change in
        // config takes effect on the next check.
        Logger.d(TAG, "checkIsWidgetEnable" ,isWidgetEnable);
        return isWidgetEnable;
    }

}
