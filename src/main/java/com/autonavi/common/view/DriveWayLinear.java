/*
 * Builds a horizontal row of lane icons from two per-lane index arrays: a back (base) index and a
 * front (highlight) index. setDriveWayData and updateDriveWay convert raw unsigned bytes into
 * those arrays and hand them to setDriveWays. setDriveWays picks one drawable per lane (the auto
 * set, or a front/back combination via pickFrontIcon), gives each lane an edge-aware background,
 * adds an arrow between neighbouring lanes, and remembers the chosen ids. When boolean value 18045
 * is set, the same lane list is also broadcast as JSON, and clearDriveWays broadcasts a disabled
 * state before emptying the row. The static broadcastLaneInfo and broadcastHide send similar JSON
 * through the module service adapter without touching any view, reporting lanes by their
 * ICON_INDEX_MAP index instead of resource ids.
 */
package com.autonavi.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.BroadcastMessage;
import unnamed.ModuleServiceAdapter;
import unnamed.Logger;
import unnamed.ModuleRegistry;

/**
 * 车道线显示控件
 */
public class DriveWayLinear extends LinearLayout {
    // 用来设置每个item的大小
    public static final int ITEM_WIDTH = (int)AppContextHolder2.instance.getResources().getDimension(R.dimen.auto_dimen2_48);
    /**
     * Both item sizes are read once, at class load, from AppContextHolder2.instance resources.
     * That instance must therefore be ready before this class is first used.
     */
    public static final int ITEM_HEIGHT = (int)AppContextHolder2.instance.getResources().getDimension(R.dimen.auto_dimen2_60);
    // 灰色路线图片
    public static final int[] BACK_ICON_IDS = {
        R.drawable.landback_0,
        R.drawable.landback_1,
        R.drawable.landback_2,
        R.drawable.landback_3,
        R.drawable.landback_4,
        R.drawable.landback_5,
        R.drawable.landback_6,
        R.drawable.landback_7,
        R.drawable.landback_8,
        R.drawable.landback_9,
        R.drawable.landback_a,
        R.drawable.landback_b,
        R.drawable.landback_c,
        R.drawable.landback_d,
        R.drawable.landback_e,
    };

    // 灰色路线图片(auto)
    public static final int[] AUTO_BACK_ICON_IDS = {
        R.drawable.auto_landback_0,
        R.drawable.auto_landback_1,
        R.drawable.auto_landback_2,
        R.drawable.auto_landback_3,
        R.drawable.auto_landback_4,
        R.drawable.auto_landback_5,
        R.drawable.auto_landback_6,
        R.drawable.auto_landback_7,
        R.drawable.auto_landback_8,
        R.drawable.auto_landback_9,
        R.drawable.auto_landback_a,
        R.drawable.auto_landback_b,
        R.drawable.auto_landback_c,
        R.drawable.auto_landback_d,
        R.drawable.auto_landback_e,
    };

    // 可选车道
    public static final int[] FRONT_ICON_IDS = {
        R.drawable.landfront_0,
        R.drawable.landfront_1,
        R.drawable.landback_2,
        R.drawable.landfront_3,
        R.drawable.landback_4,
        R.drawable.landfront_5,
        R.drawable.landback_6,
        R.drawable.landback_7,
        R.drawable.landfront_8,
        R.drawable.landback_9,
        R.drawable.landback_a,
        R.drawable.landback_b,
        R.drawable.landback_c,

        R.drawable.landfront_d,
        R.drawable.landback_e,
    };

    /**
     * Maps drawable resource ids to the numeric lane indices used by broadcastLaneInfo. Grey back
     * icons take 0 to 14, front and combined icons take 15 to 48, and auto back icons take 15 to
     * 29. SparseIntArray.get returns 0 for a key that is not present.
     */
    public static final SparseIntArray ICON_INDEX_MAP = new SparseIntArray();
    static {
        ICON_INDEX_MAP.append(R.drawable.landback_0, 0);
        ICON_INDEX_MAP.append(R.drawable.landback_1, 1);
        ICON_INDEX_MAP.append(R.drawable.landback_2, 2);
        ICON_INDEX_MAP.append(R.drawable.landback_3, 3);
        ICON_INDEX_MAP.append(R.drawable.landback_4, 4);
        ICON_INDEX_MAP.append(R.drawable.landback_5, 5);
        ICON_INDEX_MAP.append(R.drawable.landback_6, 6);
        ICON_INDEX_MAP.append(R.drawable.landback_7, 7);
        ICON_INDEX_MAP.append(R.drawable.landback_8, 8);
        ICON_INDEX_MAP.append(R.drawable.landback_9, 9);
        ICON_INDEX_MAP.append(R.drawable.landback_a, 10);
        ICON_INDEX_MAP.append(R.drawable.landback_b, 11);
        ICON_INDEX_MAP.append(R.drawable.landback_c, 12);
        ICON_INDEX_MAP.append(R.drawable.landback_d, 13);
        ICON_INDEX_MAP.append(R.drawable.landback_e, 14);
        ICON_INDEX_MAP.append(R.drawable.landfront_0, 15);
        ICON_INDEX_MAP.append(R.drawable.landfront_1, 16);
        ICON_INDEX_MAP.append(R.drawable.landfront_3, 18);
        ICON_INDEX_MAP.append(R.drawable.landfront_5, 20);
        ICON_INDEX_MAP.append(R.drawable.landfront_8, 23);
        ICON_INDEX_MAP.append(R.drawable.landfront_d, 28);
        ICON_INDEX_MAP.append(R.drawable.landfront_20, 30);
        ICON_INDEX_MAP.append(R.drawable.landfront_21, 31);
        ICON_INDEX_MAP.append(R.drawable.landfront_40, 32);
        ICON_INDEX_MAP.append(R.drawable.landfront_43, 33);
        ICON_INDEX_MAP.append(R.drawable.landfront_61, 34);
        ICON_INDEX_MAP.append(R.drawable.landfront_63, 35);
        ICON_INDEX_MAP.append(R.drawable.landfront_70, 36);
        ICON_INDEX_MAP.append(R.drawable.landfront_71, 37);
        ICON_INDEX_MAP.append(R.drawable.landfront_73, 38);
        ICON_INDEX_MAP.append(R.drawable.landfront_90, 39);
        ICON_INDEX_MAP.append(R.drawable.landfront_95, 40);
        ICON_INDEX_MAP.append(R.drawable.landfront_a0, 41);
        ICON_INDEX_MAP.append(R.drawable.landfront_a8, 42);
        ICON_INDEX_MAP.append(R.drawable.landfront_b1, 43);
        ICON_INDEX_MAP.append(R.drawable.landfront_b5, 44);
        ICON_INDEX_MAP.append(R.drawable.landfront_c3, 45);
        ICON_INDEX_MAP.append(R.drawable.landfront_c8, 46);
        ICON_INDEX_MAP.append(R.drawable.landfront_e1, 47);
        ICON_INDEX_MAP.append(R.drawable.landfront_e5, 48);

        // Auto back icon N is mapped to N plus 15. For example, auto_landback_3 gives 18, the same
        // value landfront_3 gets above.
        ICON_INDEX_MAP.append(R.drawable.auto_landback_0, 15);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_1, 16);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_2, 17);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_3, 18);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_4, 19);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_5, 20);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_6, 21);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_7, 22);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_8, 23);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_9, 24);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_a, 25);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_b, 26);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_c, 27);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_d, 28);
        ICON_INDEX_MAP.append(R.drawable.auto_landback_e, 29);
    }

    /**
     * Arrows are only as wide as their image, while lane icons are a fixed ITEM_WIDTH by
     * ITEM_HEIGHT. The constructor adds vertical centring to the arrow params.
     */
    LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, ITEM_HEIGHT);
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
            ITEM_WIDTH, ITEM_HEIGHT);
    public int lastCount = 0;
    public int lastMode = 0;
    /**
     * Set to the full input length in setDriveWays, skipped lanes included, and reset to 0 by
     * clearDriveWays. getTotalWidth and the broadcast size both use it.
     */
    public int driveWayCount = 0; // 车道数量
    /**
     * When true, every lane uses the auto back set and front indices are never consulted. When
     * false, pickFrontIcon chooses the icon.
     */
    public boolean useAutoIcons = false;
    /** True while the lanes are shown (set by the view that places this one on the map). */
    public boolean showing = false;
    /** Top and left margins of the last placement on the map, in pixels. */
    public int marginTop = 0;
    public int marginLeft = 0;

    /**
     * Resource ids of the lanes actually drawn by the last setDriveWays, in order. broadcastLanes
     * reads them.
     */
    private ArrayList<Integer> iconIds = new ArrayList<Integer>();

    public DriveWayLinear(Context context) {
        this(context, null);
    }

    public DriveWayLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
    }

    /**
     * @param backIcons 后车道车道值
     * @param frontIcons 前车道车道值
     * @return 参数有效并已刷新时返回true
     */
    public boolean setDriveWays(int[] backIcons, int[] frontIcons) {
        // Returns false only when either array is null; otherwise true, even for empty arrays. The
        // do-while(false) lets that null check break straight to the return.
        boolean lanesCanUpdate = false;
        do {
            if (backIcons == null || frontIcons == null) {
                break;
            }

            // Old lanes are removed before the loop, so an empty input leaves an empty row.
            removeAllViews();

            int count = backIcons.length;
            // 车道数
            driveWayCount = count;

            iconIds.clear();
            
            for (int i = 0; i < count; i++) {
                // A lane is skipped when its back index is 15 or more. It is also skipped when its
                // front index is neither 255 nor below FRONT_ICON_IDS length. A skipped lane gets
                // no icon and no arrow.
                if(backIcons[i] >= AUTO_BACK_ICON_IDS.length
                        || (frontIcons[i] != 255 && frontIcons[i] >= FRONT_ICON_IDS.length)){
                    continue;
                }
                int iconId = 0;

                // Example with useAutoIcons false: back 10 and front 8 give landfront_a8 from
                // pickFrontIcon. Back 3 and front 255 return -1, and the fallback below then picks
                // BACK_ICON_IDS[3].
                if (useAutoIcons) {
                    iconId = AUTO_BACK_ICON_IDS[backIcons[i]];
                } else {
                    iconId = pickFrontIcon(backIcons[i], frontIcons[i]);
                }

                // Only reachable from pickFrontIcon, which returns -1 when it finds no front
                // picture. The grey back icon for the same index is used instead.
                if (iconId == -1) {
                    iconId = BACK_ICON_IDS[backIcons[i]];
                }
                // 背景
                int bg = R.drawable.landback_bg_mid;
                // The background depends on position in the input, not on drawn lanes. With a
                // count of 1 it is the single "over" shape. With a count of 3, lane 0 gets left,
                // lane 1 mid, and lane 2 right.
                if (count == 1) {
                    bg = R.drawable.landback_bg_over;
                } else if (count > 1) {
                    if (i == 0) {
                        bg = R.drawable.landback_bg_left;
                    } else if (i == count - 1) {
                        bg = R.drawable.landback_bg_right;
                    }
                }
                
                // The order matches the drawn icons, so broadcastLanes numbers them in screen
                // order.
                iconIds.add(iconId); // broadcast

                // BACK
                ImageView iconItem = new ImageView(getContext());
                iconItem.setImageResource(iconId);
                iconItem.setBackgroundDrawable(getResources().getDrawable(bg));
                iconItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addView(iconItem, iconParams);
                
                // 添加箭头
                if (count > 1 && i < count - 1) {
                    // An arrow follows every lane except the last input lane. For example, 3 drawn
                    // lanes give icon, arrow, icon, arrow, icon.
                    ImageView iconArrow = new ImageView(getContext());
                    iconArrow.setImageResource(R.drawable.navi_arrow_leftline);
                    iconArrow.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.navi_arrow_leftline_bg));
                    iconArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    
                    addView(iconArrow, arrowParams);
                }
            }

            // Set before the optional broadcast, so the return value does not depend on the
            // broadcast.
            lanesCanUpdate = true;

            // The lanes are broadcast only when boolean value 18045 from the module service
            // adapter is true.
            ModuleServiceAdapter service = (ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance)
                    .getModule("module_service_adapter");
            if (service.getBooleanValue(18045)) {
                broadcastLanes();
            }
        } while (false);
        return lanesCanUpdate;
    }

    /**
     * Produces, for example, {"drive_way_enabled":true, "drive_way_size":2,
     * "drive_way_info":[{"drive_way_number":1, "drive_way_lane_Back_icon":"<resource id>"}, ...]}.
     * The icon value is the resource id written as a string.
     */
    private void broadcastLanes() {
        JSONObject json = new JSONObject();
        boolean enabled = true;
        try {
            json.put("drive_way_enabled", enabled);
            json.put("drive_way_size", driveWayCount);
            JSONArray array = new JSONArray();
            int number = 0;
            // Lane numbers start at 1 and count only the lanes in iconIds.
            for (Integer id : iconIds) {
                ++number;
                JSONObject item = new JSONObject();
                item.put("drive_way_number", number);
                item.put("drive_way_lane_Back_icon", String.valueOf(id));
                array.put(item);
            }
            json.put("drive_way_info", array);
        } catch (JSONException e) {
            // ignore
        }

        Logger.debug("jane.doe", "lane info json= " + json.toString()); //$NON-NLS-1$
        // Sent as a system broadcast through this view's context, unlike the static methods below,
        // which go through the module service adapter.
        Intent intent = new Intent("action_auto_widget_lane_state");
        intent.putExtra("EXTRA_DRIVE_WAY", json.toString());
        getContext().sendBroadcast(intent);
    }

    // 清除数据
    public void clearDriveWays() {
        // The disabled broadcast is sent under the same 18045 setting as broadcastLanes.
        ModuleServiceAdapter service = (ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance)
                .getModule("module_service_adapter");
        if (service.getBooleanValue(18045)) {
            JSONObject json = new JSONObject();
            boolean enabled = false;
            try {
                json.put("drive_way_enabled", enabled);
            } catch (JSONException e) {
                // ignore
            }
            Intent intent = new Intent("action_auto_widget_lane_state");
            intent.putExtra("EXTRA_DRIVE_WAY", json.toString());
            getContext().sendBroadcast(intent);
        }

        int childCount = getChildCount();
        if (childCount > 0) {
            // 解除Drawable的回调
            for (int i = 0; i < childCount; i++) {
                // Each image drawable's callback is detached before its view is removed, so the
                // drawable no longer refers back to that view.
                View v = getChildAt(i);
                if (v != null && v instanceof ImageView) {
                    ImageView iv = (ImageView)v;
                    Drawable d = iv.getDrawable();
                    if (d != null) {
                        d.setCallback(null);
                    }
                }
            }
        }
        
        // Once cleared, the view is hidden and reports zero lanes, so getTotalWidth no longer
        // counts the removed lanes.
        removeAllViews();
        setVisibility(View.GONE);
        driveWayCount = 0;
    }

    /**
     * Returns a resource id, or -1 when nothing fits. Example: back 9 with front 5 gives
     * landfront_95, and back 9 with front 2 falls back to landback_9. Back 3 with front 3 gives
     * FRONT_ICON_IDS[3], which is landfront_3. Back 3 with front 255 gives -1.
     */
    private static int pickFrontIcon(int backIcon, int frontIndex) {
        int iconId = -1;
        // Only these nine back indices have combined back-and-front pictures. Each accepts two or
        // three specific front indices.
        boolean hasFrontIcon = (backIcon == 14 || backIcon == 2 || backIcon == 4 || backIcon == 9
                || backIcon == 10 || backIcon == 11 || backIcon == 12 || backIcon == 6 || backIcon == 7);
        if (hasFrontIcon) {

            if (backIcon == 10) {
                if (frontIndex == 0) {
                    iconId = R.drawable.landfront_a0;
                } else if (frontIndex == 8) {
                    iconId = R.drawable.landfront_a8;
                }

            } else if (backIcon == 9) {
                if (frontIndex == 0) {
                    iconId = R.drawable.landfront_90;
                } else if (frontIndex == 5) {
                    iconId = R.drawable.landfront_95;
                }

            } else if (backIcon == 2) {
                if (frontIndex == 0) {
                    iconId = R.drawable.landfront_20;
                } else if (frontIndex == 1) {
                    iconId = R.drawable.landfront_21;
                }

            } else if (backIcon == 4) {
                if (frontIndex == 0) {
                    iconId = R.drawable.landfront_40;
                } else if (frontIndex == 3) {
                    iconId = R.drawable.landfront_43;
                }

            } else if (backIcon == 6) {
                if (frontIndex == 1) {
                    iconId = R.drawable.landfront_61;
                } else if (frontIndex == 3) {
                    iconId = R.drawable.landfront_63;
                }

            } else if (backIcon == 7) {
                if (frontIndex == 0) {
                    iconId = R.drawable.landfront_70;
                } else if (frontIndex == 1) {
                    iconId = R.drawable.landfront_71;
                } else if (frontIndex == 3) {
                    iconId = R.drawable.landfront_73;
                }

            } else if (backIcon == 11) {
                if (frontIndex == 5) {
                    iconId = R.drawable.landfront_b5;
                } else if (frontIndex == 1) {
                    iconId = R.drawable.landfront_b1;
                }

            }  else if (backIcon == 12) {
                if (frontIndex == 8) {
                    iconId = R.drawable.landfront_c8;
                } else if (frontIndex == 3) {
                    iconId = R.drawable.landfront_c3;
                }

            }  else if (backIcon == 14) {
                if (frontIndex == 1) {
                    iconId = R.drawable.landfront_e1;
                } else if (frontIndex == 5) {
                    iconId = R.drawable.landfront_e5;
                }
            }

            // fallback
            if (iconId == -1) {
                iconId = BACK_ICON_IDS[backIcon];
            }
        } else if (frontIndex != 255) {
            // For the other back indices, the front index alone selects the picture. A value of
            // 255 keeps the -1 result.
            iconId = FRONT_ICON_IDS[frontIndex];
        }

        return iconId;
    }
    
    /**
     * The lanes as the engine sends them: one byte per lane, read unsigned (255 = no front value).
     * Returns what {@link #setDriveWays} returns.
     */
    public boolean setDriveWayData(byte[] frontIcons, byte[] backIcons) {
        // Note the argument order: front first, back second, the reverse of setDriveWays. Either
        // array being null gives false without touching the view.
        if (frontIcons == null || backIcons == null) {
            return false;
        }
        int[] back = new int[backIcons.length];
        int[] front = new int[backIcons.length];
        for (int i = 0; i < backIcons.length; i++) {
            // Masking reads each byte as unsigned. For example, byte -1 becomes 255 and byte 10
            // stays 10.
            back[i] = backIcons[i] & 0xff;
            // The lane count follows backIcons. Lanes beyond the end of frontIcons get 255, so
            // back {3, 10} with front {0} becomes front {0, 255}.
            front[i] = i < frontIcons.length ? frontIcons[i] & 0xff : 255;
        }
        return setDriveWays(back, front);
    }

    /** Bundle keys of the lane data that the guidance engine sends (one byte per lane). */
    public static final String KEY_FRONT_LANES = "frontLanes";
    public static final String KEY_BACK_LANES = "backLanes";

    /** The lanes from a guidance message; false when the bundle holds none. */
    public boolean updateDriveWay(android.os.Bundle data) {
        // getByteArray gives null for a missing key, and setDriveWayData then returns false.
        if (data == null) {
            return false;
        }
        return setDriveWayData(data.getByteArray(KEY_FRONT_LANES), data.getByteArray(KEY_BACK_LANES));
    }

    /** Hides the lanes and clears them. */
    public void hideDriveWay() {
        // showing is cleared first, so it is already false while clearDriveWays sends its
        // broadcast.
        showing = false;
        clearDriveWays();
    }

    public int getTotalWidth() {
        // Each lane counts ITEM_WIDTH plus a fixed 3 pixels between neighbours. For example, 3
        // lanes give 3 × ITEM_WIDTH + 6.
        return ITEM_WIDTH * driveWayCount + (3 * (driveWayCount -1 ));
    }

    public static int getItemHeight() {
        return ITEM_HEIGHT;
    }

    /**
     * Works on the arrays alone, with no view. The flag is read the opposite way from
     * useAutoIcons: false selects the auto back set, true uses pickFrontIcon. Lanes are reported
     * by ICON_INDEX_MAP index rather than resource id.
     */
    public static void broadcastLaneInfo(int[] backIcons, int[] frontIcons, boolean useFrontIcons) {
        int count = backIcons.length;
        ArrayList<Integer> iconIds = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            // Every front index must be below FRONT_ICON_IDS length here, and that includes 255.
            if(backIcons[i] >= AUTO_BACK_ICON_IDS.length
                    || frontIcons[i] >= FRONT_ICON_IDS.length){
                continue;
            }
            int iconId = 0;
            if (!useFrontIcons) {
                iconId = AUTO_BACK_ICON_IDS[backIcons[i]];
            } else {
                iconId = pickFrontIcon(backIcons[i], frontIcons[i]);
            }

            if (iconId == -1) {
                iconId = BACK_ICON_IDS[backIcons[i]];
            }

            // Converts the chosen resource id to its map index. For example, landfront_a8 gives 42
            // and auto_landback_3 gives 18.
            int realId = ICON_INDEX_MAP.get(iconId);
            
            Logger.debug("john.doe", "iconId = " + realId);
            iconIds.add(realId); // broadcast
        }

        JSONObject json = new JSONObject();
        boolean enabled = true;
        try {
            json.put("drive_way_enabled", enabled);
            // The size is the input length, skipped lanes included, so it can exceed the number of
            // entries in drive_way_info.
            json.put("drive_way_size", count);
            JSONArray array = new JSONArray();
            int number = 0;
            for (Integer id : iconIds) {
                ++number;
                JSONObject item = new JSONObject();
                item.put("drive_way_number", number);
                item.put("drive_way_lane_Back_icon", String.valueOf(id));
                array.put(item);
            }
            json.put("drive_way_info", array);
        } catch (JSONException e) {
            // ignore
        }

        Logger.debug("john.doe", "lane info json= " + json.toString()); //$NON-NLS-1$
        ModuleServiceAdapter service = (ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance)
                .getModule("module_service_adapter");
        // Sent through the module service adapter as a BroadcastMessage carrying the JSON text,
        // not as an Intent.
        BroadcastMessage message = new BroadcastMessage();
        message.json = json.toString();
        service.sendBroadcast(message);
    }

    /**
     * Sends only {"drive_way_enabled":false}. Unlike clearDriveWays, it sends regardless of any
     * setting.
     */
    public static void broadcastHide() {
        JSONObject json = new JSONObject();
        boolean enabled = false;
        try {
            json.put("drive_way_enabled", enabled);
        } catch (JSONException e) {
            // ignore
        }
        ModuleServiceAdapter service = (ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance)
                .getModule("module_service_adapter");
        BroadcastMessage message = new BroadcastMessage();
        message.json = json.toString();
        service.sendBroadcast(message);
    }
}
