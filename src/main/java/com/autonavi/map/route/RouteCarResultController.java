/*
 * Builds the ordered list of rows shown when browsing a driving route: a start row, the middle
 * rows, and an end row. When the path has grouped sections, a non-empty precomputed detail list
 * stored on the path is returned as is. Otherwise each group becomes one row with its steps nested
 * inside. When the path has no groups, each section becomes its own row, and a waypoint row is
 * inserted where a section reaches a via point. Row texts are built from string resources through
 * the app context, and the start, end and via POIs come from the route result given to the
 * constructor.
 */
package com.autonavi.map.route;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.GroupNavigationSection;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationSection;

import java.util.ArrayList;
import java.util.List;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.AppContextHolder;
import unnamed.AssistActionUtil;
import unnamed.DistanceCalculator;
import unnamed.RouteActionHelper;
import unnamed.RouteBrowserInfo;

@KeepName
@KeepPublicClassMembers
public class RouteCarResultController {

    /**
     * Supplies the start and end POI names and the via POIs. It is set only by the constructor and
     * is not checked for null.
     */
    private ICarRouteResult routeResult = null;

    public RouteCarResultController(ICarRouteResult result) {
        routeResult = result;
    }

    /**
     * 获取路径的站点列表
     * @param naviPath navigationPath对象
     * @return 站点列表ArrayList对象
     */
    public ArrayList<RouteBrowserInfo> getPathNaviStationList(NavigationPath naviPath) {
        ArrayList<RouteBrowserInfo> bubbleStationList = new ArrayList<>();
        RouteBrowserInfo bubbleStationItem = new RouteBrowserInfo();
        NavigationSection section = null;
        List<GroupNavigationSection> groupNaviSectionList = naviPath.mGroupNaviSectionList;

        // Grouped mode needs a non-empty group list. A non-empty precomputed list is returned as
        // the path's own list object, so a caller that edits it also changes the path.
        if (groupNaviSectionList != null && groupNaviSectionList.size() > 0) {
            if (naviPath.mPathDetailDesItemList != null && naviPath.mPathDetailDesItemList.size() > 0) {
                return naviPath.mPathDetailDesItemList;
            } else {

                // The start row is type 0 with index 0, an empty distance and the blue start icon.
                RouteBrowserInfo sumItem = new RouteBrowserInfo();
                sumItem.type = 0;
                sumItem.name = routeResult.getFromPOI().getName();
                sumItem.distance = "";
                sumItem.index = 0;
                sumItem.iconId = R.drawable.bubble_point_blue_big;
                bubbleStationList.add(sumItem);
                int mPos = 0;

                for (GroupNavigationSection naviSection : groupNaviSectionList) {
                    bubbleStationItem = new RouteBrowserInfo();
                    bubbleStationItem.type = 1;
                    // The start row is already in the list, so the first group gets index 2, the
                    // second gets 3, and so on.
                    bubbleStationItem.index = bubbleStationList.size() + 1;
                    bubbleStationItem.name = naviSection.m_GroupName;

                    bubbleStationItem.distance = DistanceCalculator.formatDistance(naviSection.m_nDistance);
                    // 小段距离
                    bubbleStationItem.sectionDistance = bubbleStationItem.distance;
                    StringBuilder addStr = new StringBuilder();

                    // The toll text comes before the traffic-light text, and each is added only
                    // when its count is positive. With neither, extraInfo is an empty string.
                    if (naviSection.m_nToll > 0) { // 收费
                        addStr.append(String.format(
                                getResourceString(R.string.autonavi_car_result_share_fee_format),
                                naviSection.m_nToll + ""));
                    }
                    if (naviSection.m_nTrafficLights > 0) { // 信号灯
                        addStr.append(String.format(
                                getResourceString(R.string.autonavi_car_result_share_light_format),
                                naviSection.m_nTrafficLights + ""));
                    }

                    bubbleStationItem.extraInfo = addStr.toString();

                    if (naviSection.mSectionList != null && naviSection.mSectionList.size() > 0) {
                        for (NavigationSection innerSection : naviSection.mSectionList) {
                            RouteBrowserInfo.Step containItem = new RouteBrowserInfo.Step();
                            // Step indexes are 1-based versions of the section's mIndex, and the
                            // list icon and the detail icon both use the alternate action icon.
                            containItem.index = innerSection.mIndex + 1;
                            containItem.iconId = RouteActionHelper.getActionAltIcon(innerSection.mNavigtionAction,
                                    innerSection.isRightPassArea);
                            containItem.detailIconId = RouteActionHelper.getActionAltIcon(innerSection.mNavigtionAction,
                                    innerSection.isRightPassArea);
                            containItem.assistAction = AssistActionUtil.getAssistAction(innerSection.mNaviAssiAction);
                            containItem.description = RouteActionHelper.getActionText(innerSection.mNavigtionAction);
                            containItem.distance = DistanceCalculator.formatDistance(innerSection.mPathlength);
                            StringBuffer contentBuffer = new StringBuffer();
                            contentBuffer.append(getResourceString(R.string.autonavi_car_result_share_driving)).append(containItem.distance)
                                    .append(containItem.description);
                            // The text names the road of the following section. The bound check
                            // keeps the array access in range: with mSectionNum 5, the section
                            // with mIndex 4 fails 5 < 5 and gets the reach-destination text.
                            if (innerSection.mIndex + 1 < naviPath.mSectionNum) {
                                section = naviPath.mSections[innerSection.mIndex + 1];
                                String roadName = section.mStreetName;

                                // An empty street name becomes the no-name-road text unless the
                                // action is 11 or 12. In those two cases the name stays empty and
                                // no enter-road text is added.
                                if (TextUtils.isEmpty(roadName)
                                        && innerSection.mNavigtionAction != 11
                                        && innerSection.mNavigtionAction != 12) {
                                    roadName = AppContextHolder.appContext.getString(R.string.route_foot_navi_no_name_road);
                                }

                                if(!TextUtils.isEmpty(roadName)){
                                    contentBuffer.append(getResourceString(R.string.autonavi_car_result_share_enter))
                                            .append(roadName);
                                }

                            } else {
                                contentBuffer.append(getResourceString(R.string.autonavi_car_result_share_to_end_poi));
                            }
                            containItem.description = contentBuffer.toString();
                            bubbleStationItem.steps.add(containItem);

                            // Assist action 35 uses up the next via POI in order. mPos counts via
                            // POIs across all groups, so each POI is shown once, and the check
                            // stops at the end of the list.
                            if (innerSection.mNaviAssiAction == 35) {
                                ArrayList<POI> midPois = routeResult.getMidPois();
                                if (midPois != null && mPos < midPois.size()) {
                                    RouteBrowserInfo.Step containDetailItem = new RouteBrowserInfo.Step();
                                    mPos++;
                                    POI poi = midPois.get(mPos - 1);

                                    // The first via POI gets the single-waypoint icon when it is
                                    // the only one, otherwise the numbered icon 1. The second and
                                    // third get numbered icons, and from the fourth on no icon is
                                    // set here.
                                    if (mPos == 1) {
                                        if (midPois.size() == 1) {
                                            containDetailItem.iconId = R.drawable.bubble_midd_detail;
                                        } else {
                                            containDetailItem.iconId = R.drawable.bubble_midd1_detail;
                                        }
                                    } else if (mPos == 2) {
                                        containDetailItem.iconId = R.drawable.bubble_midd2_detail;
                                    } else if (mPos == 3) {
                                        containDetailItem.iconId = R.drawable.bubble_midd3_detail;
                                    }

                                    // The via-point step shares the index of the step it follows.
                                    containDetailItem.index = innerSection.mIndex + 1;
                                    containDetailItem.description = AppContextHolder.appContext
                                            .getString(R.string.autonavi_car_result_share_pass).trim() + poi.getName();
                                    bubbleStationItem.steps.add(containDetailItem);
                                }
                            }

                            // The group row takes its icons from its first step, as long as they
                            // still hold -1.
                            if (bubbleStationItem.iconId == -1) {
                                bubbleStationItem.iconId = containItem.iconId;
                            }
                            if (bubbleStationItem.detailIconId == -1) {
                                bubbleStationItem.detailIconId = containItem.detailIconId;
                            }

                        }
                    }

                    bubbleStationList.add(bubbleStationItem);
                }

                // The end row is type 3, carries the path's section count as its index, and uses
                // the red end icon.
                bubbleStationItem = new RouteBrowserInfo();
                bubbleStationItem.index = naviPath.mSectionNum;
                bubbleStationItem.type = 3;

                bubbleStationItem.name = routeResult.getToPOI().getName();
                bubbleStationItem.distance = "";
                bubbleStationItem.iconId = R.drawable.bubble_point_red_big;
                bubbleStationList.add(bubbleStationItem);
            }
        } else {
            // Flat mode: one type 2 row per section, with the start and end rows built as in
            // grouped mode.
            int mPos = 0;
            NavigationSection navigationSection = null;
            RouteBrowserInfo sumItem = new RouteBrowserInfo();
            sumItem.type = 0;
            sumItem.name = routeResult.getFromPOI().getName();
            sumItem.distance = "";
            sumItem.iconId = R.drawable.bubble_point_blue_big;
            bubbleStationList.add(sumItem);

            for (int i = 0; i < naviPath.mSectionNum; i++) {
                navigationSection = naviPath.mSections[i];
                StringBuffer contentBuffer = new StringBuffer();
                bubbleStationItem = new RouteBrowserInfo();
                bubbleStationItem.type = 2;
                // On a section with assist action 35, a waypoint row with the yellow icon and the
                // POI name is placed before that section's row. mPos moves through the via POIs in
                // order, and no more rows are added once the list is used up.
                if (routeResult.hasMidPos()) {
                    if (navigationSection.mNaviAssiAction == 35) {
                        ArrayList<POI> midPois = routeResult.getMidPois();
                        if (mPos < midPois.size()) {
                            POI poi = midPois.get(mPos);
                            RouteBrowserInfo bubbleStationPOIItem = new RouteBrowserInfo();
                            bubbleStationItem.type = 2;

                            bubbleStationPOIItem.iconId = R.drawable.bubble_point_yellow_big;
                            int size = midPois.size();
                            if (mPos == 0) {
                                if (size == 1) {
                                    bubbleStationPOIItem.detailIconId = R.drawable.bubble_midd_detail;
                                } else {
                                    bubbleStationPOIItem.detailIconId = R.drawable.bubble_midd1_detail;
                                }
                            } else if (mPos == 1) {
                                bubbleStationPOIItem.detailIconId = R.drawable.bubble_midd2_detail;
                            } else if (mPos == 2) {
                                bubbleStationPOIItem.detailIconId = R.drawable.bubble_midd3_detail;
                            }

                            bubbleStationPOIItem.name = poi.getName();
                            bubbleStationList.add(bubbleStationPOIItem);
                            mPos++;
                        }
                    }
                }
                bubbleStationItem.iconId = RouteActionHelper.getActionIcon(navigationSection.mNavigtionAction,
                        navigationSection.isRightPassArea);
                bubbleStationItem.detailIconId = RouteActionHelper.getActionAltIcon(navigationSection.mNavigtionAction,
                        navigationSection.isRightPassArea);
                String distanceStr = DistanceCalculator.formatDistance(navigationSection.mPathlength);
                contentBuffer.append(getResourceString(R.string.autonavi_car_result_share_driving));
                contentBuffer.append(distanceStr);
                // The row's action is the mapped assist action, or the navigation action when the
                // mapping gives 0. The icons are then set again from this chosen action.
                bubbleStationItem.action = AssistActionUtil.getAssistAction(navigationSection.mNaviAssiAction);
                if (bubbleStationItem.action == 0) {
                    bubbleStationItem.action = navigationSection.mNavigtionAction;
                }
                bubbleStationItem.iconId = RouteActionHelper.getActionIcon(bubbleStationItem.action,
                        navigationSection.isRightPassArea);
                bubbleStationItem.detailIconId = RouteActionHelper.getActionAltIcon(bubbleStationItem.action,
                        navigationSection.isRightPassArea);

                // The description always uses the navigation action's text, even when the row's
                // action came from the assist action.
                contentBuffer.append(RouteActionHelper.getActionText(navigationSection.mNavigtionAction));
                if (i + 1 < naviPath.mSectionNum) {
                    String roadName = naviPath.mSections[i + 1].mStreetName;
                    // Unlike grouped mode, an empty street name is always replaced here, so every
                    // non-final row names a road.
                    if (TextUtils.isEmpty(roadName) || roadName.length() <= 0) {
                        roadName = getResourceString(R.string.route_foot_navi_no_name_road);
                    }

                    contentBuffer.append(getResourceString(R.string.autonavi_car_result_share_enter));
                    contentBuffer.append(roadName);
                } else {
                    contentBuffer.append(getResourceString(R.string.autonavi_car_result_share_to_end_poi));
                }
                bubbleStationItem.description = contentBuffer.toString();
                bubbleStationItem.distance = DistanceCalculator.formatDistance(navigationSection.mPathlength);
                bubbleStationList.add(bubbleStationItem);
            }

            // The end row here gets no index, only the type, the name, an empty distance and the
            // red icon.
            bubbleStationItem = new RouteBrowserInfo();
            bubbleStationItem.type = 3;
            bubbleStationItem.name = routeResult.getToPOI().getName();
            bubbleStationItem.distance = "";
            bubbleStationItem.iconId = R.drawable.bubble_point_red_big;
            bubbleStationList.add(bubbleStationItem);
        }

        return bubbleStationList;
    }

    /**
     * Reads the text from the application context's resources, so that context must already be set
     * before any rows are built.
     */
    private static String getResourceString(int resId) {
        return AppContextHolder.appContext.getResources().getString(resId);
    }
}
