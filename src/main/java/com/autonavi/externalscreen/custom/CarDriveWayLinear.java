/*
 * Shows a horizontal row of lane icons, one ImageView per lane, with a divider image between
 * neighbours, choosing each drawable from the lane type and lane info arrays passed to
 * setLandIcons. Without the front flag each lane uses the auto set, indexed by type. With it, a
 * lane uses a type-and-info combined ext_landfront image, an image indexed by info, or the
 * ext_landback image for its type as a last resort. Icon sizes are read once from app-wide
 * dimensions when the class loads. clearIcons detaches drawable callbacks, removes every child and
 * hides the row.
 */
package com.autonavi.externalscreen.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

import unnamed.AppContextHolder;

public class CarDriveWayLinear extends LinearLayout {
    /**
     * Resolved in a static initializer through AppContextHolder.appContext, so that context must
     * already be set when this class first loads; the int cast drops any fractional pixel.
     */
    public static final int landbackWidth  = (int)(AppContextHolder.appContext.getResources().getDimension(R.dimen.auto_dimen2_42));
    public static final int landbackHeight = (int)(AppContextHolder.appContext.getResources().getDimension(R.dimen.auto_dimen2_60));
    /**
     * The two landback arrays each hold 15 drawables indexed by lane type 0 to 14, with the
     * suffixes a to e standing for 10 to 14.
     */
    private final int[] extLandbackIcons = {R.drawable.ext_landback_0, R.drawable.ext_landback_1, R.drawable.ext_landback_2, R.drawable.ext_landback_3, R.drawable.ext_landback_4,
                                            R.drawable.ext_landback_5, R.drawable.ext_landback_6, R.drawable.ext_landback_7, R.drawable.ext_landback_8, R.drawable.ext_landback_9,
                                            R.drawable.ext_landback_a, R.drawable.ext_landback_b, R.drawable.ext_landback_c, R.drawable.ext_landback_d, R.drawable.ext_landback_e};
    private final int[] autoLandbackIcons = {R.drawable.auto_landback_0, R.drawable.auto_landback_1, R.drawable.auto_landback_2, R.drawable.auto_landback_3, R.drawable.auto_landback_4,
                                             R.drawable.auto_landback_5, R.drawable.auto_landback_6, R.drawable.auto_landback_7, R.drawable.auto_landback_8, R.drawable.auto_landback_9,
                                             R.drawable.auto_landback_a, R.drawable.auto_landback_b, R.drawable.auto_landback_c, R.drawable.auto_landback_d, R.drawable.auto_landback_e};
    /**
     * Indexed by lane info rather than type; positions with no landfront_ drawable reuse the
     * ext_landback_ drawable at the same index.
     */
    private final int[] landfrontIcons = {R.drawable.landfront_0, R.drawable.landfront_1, R.drawable.ext_landback_2, R.drawable.landfront_3, R.drawable.ext_landback_4,
                                          R.drawable.landfront_5, R.drawable.ext_landback_6, R.drawable.ext_landback_7, R.drawable.landfront_8, R.drawable.ext_landback_9,
                                          R.drawable.ext_landback_a, R.drawable.ext_landback_b, R.drawable.ext_landback_c, R.drawable.landfront_d, R.drawable.ext_landback_e};

    /**
     * Both params objects are shared by every child this row adds; the divider keeps the icon
     * height and is centred vertically in initParams.
     */
    LinearLayout.LayoutParams dividerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, landbackHeight);
    LinearLayout.LayoutParams iconParams = new LayoutParams(landbackWidth, landbackHeight);
    private int savedWidth = 0;
    private int savedHeight = 0;
    private int unusedFirst = 0;
    private int unusedSecond = 0;
    /**
     * Set to the number of lanes passed in, counting lanes that end up with no icon, and reset to
     * 0 by clearIcons.
     */
    private int iconCount = 0;
    public boolean hasIcons = false;

    public CarDriveWayLinear(Context context) {
        super(context);
        initParams();
    }

    public CarDriveWayLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    private void initParams() {
        dividerParams.gravity = Gravity.CENTER_VERTICAL;
        savedWidth = landbackWidth;
        savedHeight = landbackHeight;
    }


    /**
     * 设置道路样式
     */
    public final boolean setLandIcons(int[] landtypes, int[] landinfos, boolean isLandFront) {
        if (landtypes == null || landinfos == null) {
            return false;
        }
        // Children are removed before the type check below, so a rejected array leaves the row
        // empty.
        removeAllViews();

        int icon;
        int nsize = landtypes.length;
        iconCount = nsize;

        // Every lane is checked before any view is added, so a type of 22 anywhere produces no
        // icons and a false result.
        for (int i = 0; i < nsize; i++) {
            if (22 == landtypes[i]) {
                return false;
            }
        }

        //判断该车道类型是否按landInfo组合选择ext_landfront图标
        boolean isExtIcon = false;

        for (int i = 0; i < nsize; i++) {
            icon = -1;
            // Lane types of 15 or more get no icon and, since icon stays -1, no divider either.
            if (landtypes[i] < autoLandbackIcons.length) {
                // Lane info outside landfrontIcons, other than 255, also leaves icon at -1.
                if (!isLandFront) {
                    icon = autoLandbackIcons[landtypes[i]];
                } else if (landinfos[i] == 255 || landinfos[i] < landfrontIcons.length) {
                    //landType是 2/4/9/10/11/12/14/6/7时,按landInfo组合选择icon
                    isExtIcon = (landtypes[i] == 14) || (landtypes[i] == 2) || (landtypes[i] == 4) ||
                            (landtypes[i] == 9) || (landtypes[i] == 10) || (landtypes[i] == 11) ||
                            (landtypes[i] == 12) || (landtypes[i] == 6) || (landtypes[i] == 7);
                    // For these types only the listed type and info pairs have combined images;
                    // any other info falls back to the type's ext_landback image.
                    if (isExtIcon) {
                        icon = -1;
                        if (landtypes[i] == 10) {
                            if (landinfos[i] == 0) {
                                icon = R.drawable.ext_landfront_a0;
                            } else if (landinfos[i] == 8) {
                                icon = R.drawable.ext_landfront_a8;
                            }

                        } else if (landtypes[i] == 9) {
                            if (landinfos[i] == 0) {
                                icon = R.drawable.ext_landfront_90;
                            } else if (landinfos[i] == 5) {
                                icon = R.drawable.ext_landfront_95;
                            }

                        } else if (landtypes[i] == 2) {
                            if (landinfos[i] == 0) {
                                icon = R.drawable.ext_landfront_20;
                            } else if (landinfos[i] == 1) {
                                icon = R.drawable.ext_landfront_21;
                            }
                        } else if (landtypes[i] == 4) {
                            if (landinfos[i] == 0) {
                                icon = R.drawable.ext_landfront_40;
                            } else if (landinfos[i] == 3) {
                                icon = R.drawable.ext_landfront_43;
                            }
                        } else if (landtypes[i] == 6) {
                            if (landinfos[i] == 1) {
                                icon = R.drawable.ext_landfront_61;
                            } else if (landinfos[i] == 3) {
                                icon = R.drawable.ext_landfront_63;
                            }
                        } else if (landtypes[i] == 7) {
                            if (landinfos[i] == 0) {
                                icon = R.drawable.ext_landfront_70;
                            } else if (landinfos[i] == 1) {
                                icon = R.drawable.ext_landfront_71;
                            } else if (landinfos[i] == 3) {
                                icon = R.drawable.ext_landfront_73;
                            }
                        } else if (landtypes[i] == 11) {
                            if (landinfos[i] == 5) {
                                icon = R.drawable.ext_landfront_b5;
                            } else if (landinfos[i] == 1) {
                                icon = R.drawable.ext_landfront_b1;
                            }
                        } else if (landtypes[i] == 12) {
                            if (landinfos[i] == 8) {
                                icon = R.drawable.ext_landfront_c8;
                            } else if (landinfos[i] == 3) {
                                icon = R.drawable.ext_landfront_c3;
                            }
                        } else if (landtypes[i] == 14) {
                            if (landinfos[i] == 1) {
                                icon = R.drawable.ext_landfront_e1;
                            } else if (landinfos[i] == 5) {
                                icon = R.drawable.ext_landfront_e5;
                            }
                        }

                        //防止服务端定的icon不在这些里面,会出现icon 赋值为-1
                        if (icon == -1) {
                            icon = extLandbackIcons[landtypes[i]];
                        }
                    } else {
                        // An info of 255 skips the landfrontIcons lookup and falls through to the
                        // ext_landback image for the type below.
                        if (landinfos[i] != 255) {
                            icon = landfrontIcons[landinfos[i]];
                        }
                    }
                    //服务端landInfo不传给我们道路信息都用老车道
                    if (icon == -1) {
                        icon = extLandbackIcons[landtypes[i]];
                    }
                }
            }

            // Example with the front flag: types {2, 5} and infos {1, 255} give ext_landfront_21,
            // then ext_landback_5, so the children are icon, divider, icon and the method returns
            // true.
            if (-1 != icon) {

                //iv
                ImageView landIv = new ImageView(getContext());
                landIv.setImageResource(icon);
                landIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addView(landIv, iconParams);

                //分割线
                if (nsize > 1 && i < nsize - 1) {
                    landIv = new ImageView(getContext());
                    landIv.setImageResource(R.drawable.ic_auto_external_screen_map_show_land_divede);
                    landIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    addView(landIv, dividerParams);
                }
            }
        }
        return true;
    }

    /**
     * Drawable callbacks are cleared before the views are removed, so the drawables stop referring
     * to these children; hasIcons is not changed here.
     */
    final public void clearIcons() {
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child != null && child instanceof ImageView) {
                    Drawable d = ((ImageView) child).getDrawable();
                    if (d != null) {
                        d.setCallback(null);
                    }
                }
            }
        }

        removeAllViews();
        setVisibility(View.GONE);
        iconCount = 0;
    }

}
