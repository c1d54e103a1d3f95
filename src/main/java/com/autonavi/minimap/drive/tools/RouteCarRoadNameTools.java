/*
 * Builds road-name labels for car routes and hands them to a GLMapView, both for planned routes
 * (all candidates, a saved focus route, or the focus route alone) and for the live guidance route
 * read from the TBT engine, then picks which label to highlight as guidance advances. Route data
 * from ICarRouteResult or TBT is grouped into RoadNameInfo runs of consecutive links sharing a
 * name, ranked by length, trimmed of names already on the focus route, and converted to
 * NaviRoadLabel arrays. Two caches keep the last built runs, one for route display and one for
 * guidance position lookups. Add tasks raise a flag under mAddLock, and a removal task that finds
 * the flag set waits until the add signals.
 */
package com.autonavi.minimap.drive.tools;

import android.graphics.Point;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.drive.model.GroupNavigationSection;
import com.autonavi.service.module.drive.model.NavigationLink;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationResult;
import com.autonavi.service.module.drive.model.NavigationSection;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.minimap.net.manager.task.CarRouteTask;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.tbt.DGNaviInfo;
import com.autonavi.tbt.TBT;
import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.NaviRoadLabel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.Logger2;
import unnamed.AutoAsyncExecutor;

/**
 * Shared singleton reached through getInstance; its caches and bound view are reused across routes
 * until destroyInstance drops the reference.
 */
public class RouteCarRoadNameTools {
    /**
     * volatile so the null written by destroyInstance, which does not take the class lock, is seen
     * by other threads.
     */
    private static volatile RouteCarRoadNameTools instance = null;
    /**
     * Held weakly so this long-lived singleton does not keep a discarded map view alive; every map
     * call fetches it through mapRefEnable and skips the work when it is gone.
     */
    private WeakReference<GLMapView> mapViewWeekRef;
    /**
     * One inner list per route, filled by the route builders and cleared by the remove paths;
     * elsewhere only its emptiness is checked, to decide whether labels must be removed before a
     * new add.
     */
    private List<ArrayList<RoadNameInfo>> roadNameCache = new ArrayList<>();
    /**
     * Guidance runs in travel order; getRoadNameInfo scans it to map the current section and link
     * to a label id.
     */
    private List<RoadNameInfo> roadNameCacheInNavi = new ArrayList<>();
    /**
     * mAddLock guards isAdding, and mAddCondition is signalled when an add task finishes so that a
     * waiting removal can go on.
     */
    private Lock mAddLock = new ReentrantLock();
    private final Condition mAddCondition = mAddLock.newCondition();
    /**
     * True from lock() until signalLock() in each add task; read and written only while mAddLock
     * is held.
     */
    private boolean isAdding = false;
    /**
     * Run last sent to the engine by setNaviRoadLabel(DGNaviInfo), compared by identity to skip
     * re-highlighting the same run.
     */
    private RoadNameInfo lastNameInfo;

    /**
     * One run of consecutive links, or of grouped sections, sharing a road name, with inclusive
     * begin and end positions as section and link indexes, total length, label id, rank and
     * collected coordinates. Natural order is by roadLength ascending, which the ranking methods
     * rely on.
     */
    class RoadNameInfo implements Comparable<RoadNameInfo> {
        private String roadName;
        private String aliasName;
        private boolean focus;
        public int roadId;
        public int mainkey;
        public int subkey;
        public float rank;
        /**
         * Positions are inclusive: a run beginning at section 0 link 2 and ending at section 1
         * link 0 covers every link between those two.
         */
        public int beginSegNum;
        public int beginLinkNum;
        public int endSegNum;
        public int endLinkNum;
        public int roadLength;
        /**
         * Index of the route this run belongs to; parseRoadDateArray uses a change in it only to
         * break the debug log into lines.
         */
        public int tbtRoadId;
        /**
         * Points of every link in the run, appended in travel order and turned one-for-one into
         * the label's point list.
         */
        public ArrayList<GeoPoint> mStackGeoPoint = new ArrayList<>();

        /**
         * Leaves roadName and aliasName null when the name is null or contains no character that
         * isChinese accepts, and such runs produce no label. A name starting with G or S loses
         * everything before its first such character, so an ASCII route code in front of Chinese
         * text leaves only the text, unless that remainder is empty or rejected by checkInvalid,
         * in which case the full name is kept.
         */
        public void setRoadName(String name) {
            if (name == null || !hasChinese(name)) {//过滤纯英文道路名
                return;
            }
            // hasChinese has already passed, so chineseBegIndex returns a real index here and
            // substring cannot go out of range.
            if (name.startsWith("G") || name.startsWith("S")) {
                String subroadName = name.substring(chineseBegIndex(name));
                if (!checkInvalid(subroadName)) {
                    roadName = subroadName;
                    aliasName = subroadName;
                    return;
                }
            }
            roadName = name;
            aliasName = name;
        }

        /**
         * True for an empty string or one of the three listed literal names; when true,
         * setRoadName falls back to the original prefixed name.
         */
        private boolean checkInvalid(String name) {
            if (TextUtils.isEmpty(name)
                    || TextUtils.equals(name, "辅路")
                    || TextUtils.equals(name, "乡道")
                    || TextUtils.equals(name, "县道")) {
                return true;
            }
            return false;
        }

        /**
         * Both states share mainkey 20022 and differ only in subkey, 1 for the focus route and 2
         * otherwise; the label builders copy both keys into each label.
         */
        public void setFocus(boolean isFocus) {
            focus = isFocus;
            if (isFocus) {
                mainkey = 20022;
                subkey = 1;
            } else {
                mainkey = 20022;
                subkey = 2;
            }
        }

        /**
         * Ascending by roadLength, so after Collections.sort the shortest run comes first and
         * receives the lowest rank.
         */
        @Override
        public int compareTo(RoadNameInfo other) {
            Integer lengthInt = new Integer(roadLength);
            Integer lengthIntOfOther = new Integer(other.roadLength);
            return lengthInt.compareTo(lengthIntOfOther);
        }
    }

    private RouteCarRoadNameTools() {
    }

    /**
     * Creates the instance on first use and rebinds it to the given view on every call, all under
     * the class lock so concurrent callers share one instance.
     */
    public static RouteCarRoadNameTools getInstance(GLMapView mapView) {
        synchronized (RouteCarRoadNameTools.class) {
            if (null == instance) {
                instance = new RouteCarRoadNameTools();
            }
            instance.attach(mapView);
            return instance;
        }
    }

    /**
     * Drops the shared reference without touching the map or the caches; the next getInstance call
     * starts with empty caches and binds the view it is given.
     */
    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Replaces the weak reference when it is missing, cleared or pointing at a different view;
     * passing the view already held keeps the current reference.
     */
    private void attach(GLMapView mapView) {
        if (mapViewWeekRef == null || mapViewWeekRef.get() == null) {
            mapViewWeekRef = new WeakReference<>(mapView);
        } else {
            GLMapView mapViewTmp = mapViewWeekRef.get();
            if (mapViewTmp == null || mapViewTmp != mapView) {
                mapViewWeekRef = new WeakReference<>(mapView);
            }
        }
    }

    /**
     * Returns the bound view, or null when none was bound or it has been collected; every caller
     * treats null as nothing to do.
     */
    private GLMapView mapRefEnable() {
        if (mapViewWeekRef != null && mapViewWeekRef.get() != null) {
            return mapViewWeekRef.get();
        }
        return null;
    }

    /**
     * path路名覆盖物相关方法
     */
    public void asyncAddNaviRoadLabel(final ICarRouteResult parser) {
        // Order matters: raise the add flag, clear the previous route's labels and cache, build
        // and add the new labels, then clear the flag and wake a waiting removal.
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                lock();
                // Only the route cache is checked here, so guidance labels are left alone by route
                // adds.
                if (hasRoadNameCache()) {
                    syncRemove();
                }
                addNaviRoadLabel(parser);
                signalLock();
            }
        });
    }

    /**
     * Synchronized on the instance, so it cannot overlap the other add methods, syncRemoveInNavi
     * or getRoadNameInfo. Labels for all candidate routes go to the engine in a single call, and
     * nothing is added when the view is gone or no label was built.
     */
    private synchronized void addNaviRoadLabel(ICarRouteResult parser) {
        GLMapView mapView = mapRefEnable();
        if (null == mapView) {
            return;
        }
        NaviRoadLabel[] roadBuffer = getRoadDataBuffer(parser);
        if (null == roadBuffer || roadBuffer.length == 0) {
            myLog("addNaviRoadLabel roadBuffer == null");
            return;
        }
        long currTime = System.currentTimeMillis();
        mapView.addNaviRoadLabel(roadBuffer);
        long spendTime = System.currentTimeMillis() - currTime;
        myLog("addNaviRoadLabel engin add spend time: " + spendTime);
    }

    /**
     * Runs on the executor and first waits through wateLock while an add task holds the flag, so
     * it does not run in the middle of an add. It removes only when roadNameCache has entries,
     * passing the one-element array holding -1 that every removal in this class uses; exceptions
     * are printed and swallowed.
     */
    public void removeNaviRoadLabel() {
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    wateLock();
                    GLMapView mapView = mapRefEnable();
                    if (mapView != null && roadNameCache != null
                            && roadNameCache.size() != 0) {
                        long[] ids = {-1};
                        mapView.removeNaviRoadLabel(ids);
                        roadNameCache.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same removal as removeNaviRoadLabel but without waiting, because it runs inside an add task
     * that has itself set isAdding; waiting there would block on a signal only this same task
     * sends.
     */
    private void syncRemove() {
        try {
            GLMapView mapView = mapRefEnable();
            if (mapView != null && roadNameCache != null
                    && roadNameCache.size() != 0) {
                myLog("removeNaviRoadLabel");
                long[] ids = {-1};
                mapView.removeNaviRoadLabel(ids);
                roadNameCache.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as asyncAddNaviRoadLabel, but the labels come from the focus route's grouped
     * sections through getRoadDataBufferFromFavor.
     */
    public void asyncAddNaviRoadLabelFromFavor(final ICarRouteResult parser) {
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                lock();
                if (hasRoadNameCache()) {
                    syncRemove();
                }
                addNaviRoadLabelFromFavor(parser);
                signalLock();
            }
        });
    }

    /**
     * Returns silently when the view is gone or no label was built; unlike the other add methods
     * it neither logs nor times the engine call.
     */
    private synchronized void addNaviRoadLabelFromFavor(ICarRouteResult parser) {
        GLMapView mapView = mapRefEnable();
        if (null == mapView) {
            return;
        }
        NaviRoadLabel[] roadBuffer = getRoadDataBufferFromFavor(parser);
        if (null == roadBuffer || roadBuffer.length == 0) {
            return;
        }
        mapView.addNaviRoadLabel(roadBuffer);
    }

    /**
     * navi路名覆盖物相关方法
     */
    public void asyncAddNaviRoadLabelInNavi() {
        // Clears the guidance labels, rebuilds them from the TBT engine, then passes -2 to
        // setNaviRoadLabel before releasing the flag; that call goes straight to the engine
        // without consulting the cache.
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                lock();
                if (hasRoadNameCacheInNavi()) {
                    syncRemoveInNavi();
                }
                addNaviRoadLabelInNavi();
                setNaviRoadLabel(-2);
                signalLock();
            }
        });
    }

    /**
     * getNaviRoadDataBuffer also refills roadNameCacheInNavi as a side effect, so later position
     * lookups search exactly the runs drawn here.
     */
    private synchronized void addNaviRoadLabelInNavi() {
        GLMapView mapView = mapRefEnable();
        if (null == mapView) {
            return;
        }
        NaviRoadLabel[] roadBuffer = getNaviRoadDataBuffer();
        if (null == roadBuffer || roadBuffer.length == 0) {
            myLog("addNaviRoadLabelInNavi roadBuffer == null");
            return;
        }
        mapView.addNaviRoadLabel(roadBuffer);
    }

    /**
     * Guidance counterpart of removeNaviRoadLabel: waits for a running add, then removes with the
     * same id array and clears roadNameCacheInNavi, only when that cache has entries.
     */
    public void removeNaviRoadLabelInNavi() {
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    wateLock();
                    GLMapView mapView = mapRefEnable();
                    if (mapView != null && roadNameCacheInNavi != null
                            && roadNameCacheInNavi.size() != 0) {
                        long[] ids = {-1};
                        mapView.removeNaviRoadLabel(ids);
                        roadNameCacheInNavi.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called inside asyncAddNaviRoadLabelInNavi while isAdding is set, so it must not wait on the
     * flag; synchronized like the add methods.
     */
    private synchronized void syncRemoveInNavi() {
        try {
            GLMapView mapView = mapRefEnable();
            if (mapView != null && roadNameCacheInNavi != null
                    && roadNameCacheInNavi.size() != 0) {
                long[] ids = {-1};
                mapView.removeNaviRoadLabel(ids);
                roadNameCacheInNavi.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the id straight to the engine with no cache check and without updating lastNameInfo.
     */
    public void setNaviRoadLabel(int roadId) {
        GLMapView mapView = mapRefEnable();
        if (null != mapView) {
            mapView.setNaviRoadLabel(roadId);
            myLog("setNaviRoadLabel label = " + roadId);
        }
    }

    /**
     * Resolves the section and link in naviInfor to a cached guidance run and highlights that
     * run's roadId. Returns early when the view is gone, the cache is empty, naviInfor is null, no
     * run matches, or the match is the object sent last time, so the engine is called only when
     * the run changes.
     */
    public void setNaviRoadLabel(DGNaviInfo naviInfor) {
        GLMapView mapView = mapRefEnable();
        if (null == mapView) {
            return;
        }
        if (!hasRoadNameCacheInNavi()) {
            myLog("setNaviRoadLabel roadNameCacheInNavi.size() == 0");
            return;
        }
        if (null == naviInfor) {
            myLog("setNaviRoadLabel naviInfor == null");
            return;
        }
        long getNameInforStartTime = System.currentTimeMillis();
        RoadNameInfo nameInfo = getRoadNameInfo(naviInfor);
        long currTime = System.currentTimeMillis();
        long spendTime = currTime - getNameInforStartTime;
        myLog("setNaviRoadLabel client getNameInfo spend " + spendTime);
        if (null == nameInfo) {
            myLog("setNaviRoadLabel nameInfo == null");
            return;
        }
        // An identity test: a rebuilt cache holds new objects, so the first lookup after a rebuild
        // always reaches the engine, even on the same road.
        if (null != lastNameInfo && lastNameInfo == nameInfo) {
            myLog("setNaviRoadLabel lastInfo.roadId == curInfo.roadId");
            return;
        }
        mapView.setNaviRoadLabel(nameInfo.roadId);
        myLog("setNaviRoadLabel engin setLabel spend " + (System.currentTimeMillis() - currTime));
        lastNameInfo = nameInfo;
    }

    /**
     * Passes -1L to the engine only when guidance runs are cached; otherwise it only logs.
     */
    public void setNaviRoadLabelInNaviView() {
        GLMapView mapView = mapRefEnable();
        if (null == mapView) {
            return;
        }
        if (roadNameCacheInNavi != null
                && roadNameCacheInNavi.size() != 0) {
            mapView.setNaviRoadLabel(-1L);
            myLog("setNaviRoadLabelInNaviView");
        } else {
            myLog("setNaviRoadLabelInNaviView roadNameCacheInNavi.size() == 0");
        }
    }

    /**
     * Same sequence as the other route adds, using only the focus route built by
     * getPathRoadNameInfoInBrowser.
     */
    public void asyncAddNaviRoadLabelInBrowser(final ICarRouteResult parser) {
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                lock();
                if (hasRoadNameCache()) {
                    syncRemove();
                }
                addNaviRoadLabelInBrowser(parser);
                signalLock();
            }
        });
    }

    /**
     * Returns without adding when the view is gone or no label was built.
     */
    private synchronized void addNaviRoadLabelInBrowser(ICarRouteResult parser) {
        GLMapView mapView = mapRefEnable();
        if (null == mapView) {
            return;
        }
        NaviRoadLabel[] roadBuffer = getRoadDataBufferInBrowser(parser);
        if (null == roadBuffer || roadBuffer.length == 0) {
            myLog("addNaviRoadLabelInBrowser roadBuffer == null");
            return;
        }
        long currTime = System.currentTimeMillis();
        mapView.addNaviRoadLabel(roadBuffer);
    }

    /**
     * 覆盖物数据读取方法
     */
    @Nullable
    public NaviRoadLabel[] getRoadDataBuffer(ICarRouteResult parser) {
        // Builds runs for every candidate route, and when there is more than one, drops names
        // already on the focus route and moves that route last before conversion; any exception
        // yields null.
        NaviRoadLabel[] roadBuffer = null;
        try {
            ArrayList<ArrayList<RoadNameInfo>> result = getPathRoadNameInfo(parser);
            if (result != null && result.size() != 0) {
                if (result.size() > 1) {
                    rowOfHeavy(parser.getFocusRouteIndex(), result);
                }
                roadBuffer = parseRoadDateArray(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roadBuffer;
    }

    @Nullable
    public NaviRoadLabel[] getRoadDataBufferFromFavor(ICarRouteResult parser) {
        // getPathRoadNameFromFavor always returns a single list, so the size test skips
        // deduplication and the list goes straight to conversion.
        NaviRoadLabel[] roadBuffer = null;
        try {
            ArrayList<ArrayList<RoadNameInfo>> result = getPathRoadNameFromFavor(parser);
            if (result != null && result.size() != 0) {
                if (result.size() > 1) {
                    rowOfHeavy(parser.getFocusRouteIndex(), result);
                }
                roadBuffer = parseRoadDateArray(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roadBuffer;
    }

    /**
     * 计算出的覆盖物数据经过排序处理，拼接转换成覆盖物的对象格式
     */
    @Nullable
    private NaviRoadLabel[] parseRoadDateArray(ArrayList<ArrayList<RoadNameInfo>> result) {
        // Flattens the route lists in order into one array and skips runs without a name, so the
        // array can be shorter than the number of runs. Each label copies names, id, rank and
        // keys, and turns every GeoPoint into a Point from its x and y. The StringBuilder feeds
        // only the debug log.
        NaviRoadLabel[] roadBuffer = null;
        try {
            StringBuilder sb = new StringBuilder();
            ArrayList<NaviRoadLabel> roadLabelList = new ArrayList<>();
            int tbtRoadId = -1;
            for (ArrayList<RoadNameInfo> itemList : result) {
                for (RoadNameInfo item : itemList) {
                    if (TextUtils.isEmpty(item.roadName)) {
                        continue;
                    }
                    // tbtRoadId starts at -1, meaning no label emitted yet, so the log never opens
                    // with a newline and breaks only where the route index changes.
                    if (tbtRoadId != -1 && item.tbtRoadId != tbtRoadId) {
                        sb.append("\n");
                    }
                    sb.append(item.roadName).append(item.roadId)
                            .append(item.rank).append(item.focus ? 200221 : 200222);
                    NaviRoadLabel roadLabel = new NaviRoadLabel();
                    roadLabel.name_cn = item.roadName;
                    roadLabel.name_alias = item.aliasName;
                    roadLabel.road_Id = item.roadId;
                    roadLabel.rank_value = item.rank;
                    roadLabel.main_key = item.mainkey;
                    roadLabel.sub_key = item.subkey;
                    int size = item.mStackGeoPoint.size();
                    Point[] point_list = new Point[size];
                    for (int i = 0; i < size; i++) {
                        GeoPoint geoPoint = item.mStackGeoPoint.get(i);
                        Point mapPoint = new Point(geoPoint.x, geoPoint.y);
                        point_list[i] = mapPoint;
                    }
                    roadLabel.point_list = point_list;
                    roadLabelList.add(roadLabel);
                    sb.append("pNum" + point_list.length);
                    tbtRoadId = item.tbtRoadId;
                }
            }
            myLog(sb.toString());
            int len = roadLabelList.size();
            // When every run lacked a name the result is an empty array rather than null, which is
            // why callers test the length as well.
            roadBuffer = new NaviRoadLabel[len];
            for (int i = 0; i < len; i++) {
                roadBuffer[i] = roadLabelList.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roadBuffer;
    }

    /**
     * 按路名把每条路线的link合并成路名段
     */
    @Nullable
    private ArrayList<ArrayList<RoadNameInfo>> getPathRoadNameInfo(ICarRouteResult parser) {
        // Walks each path's sections and links in order and starts a new run whenever a link's raw
        // name differs from the previous link's, even across section boundaries. Example: section
        // 0 links A, A, B and section 1 links B, C give runs A (0,0)-(0,1), B (0,2)-(1,0) and C
        // (1,1)-(1,1). Returns null when the result data is missing or any section has null links;
        // on success the lists replace roadNameCache.
        try {
            NavigationResult naviResultData = parser.getNaviResultData();
            if (naviResultData == null) {
                return null;
            }
            ArrayList<ArrayList<RoadNameInfo>> result = new ArrayList<>();
            int mFocusRouteIndex = parser.getFocusRouteIndex();
            // Declared outside the path loop, so ids keep counting across routes: with two routes
            // of 3 and 2 runs the ids are 10000-10002 and 10003-10004, unique within one add.
            int idBase = 10000;
            for (int path = 0; path < naviResultData.mPathNum; ++path) {
                ArrayList<RoadNameInfo> mPathRoadNameInfos = new ArrayList<>();
                result.add(mPathRoadNameInfos);
                NavigationPath naviPath = parser.getNavigationPath(path);

                int segNum = naviPath.mSectionNum;
                // The focus flag chooses the subkey in setFocus and the rank band in
                // sortRoadLenth.
                boolean focusRoadNameInfo = (mFocusRouteIndex == path);
                int roadLength = 0;
                RoadNameInfo mRoadNameInfo = null;
                String lastRoadName = null;
                for (int seg = 0; seg < segNum; seg++) {
                    NavigationSection section = naviPath.mSections[seg];
                    if (section.mLinks == null)
                        return null;
                    NavigationLink[] links = section.mLinks;
                    int linkSize = links.length;
                    if (linkSize <= 0) {
                        continue;
                    }
                    for (int link = 0; link < linkSize; link++) {
                        NavigationLink _link = links[link];
                        int linklength = _link.mLinklength;
                        String roadName = _link.mRoadName;
                        // Opens the path's first run at section 0 link 0; lastRoadName is reset
                        // for each path, so every path starts with a fresh run.
                        if (seg == 0 && link == 0
                                && lastRoadName == null) {
                            mRoadNameInfo = new RoadNameInfo();
                            mRoadNameInfo.setRoadName(roadName);
                            mRoadNameInfo.setFocus(focusRoadNameInfo);
                            mRoadNameInfo.roadId = idBase;
                            mRoadNameInfo.beginSegNum = seg;
                            mRoadNameInfo.beginLinkNum = link;
                            mRoadNameInfo.tbtRoadId = path;
                            mPathRoadNameInfos.add(mRoadNameInfo);
                            idBase++;
                        }
                        // A name change closes the open run: its length is the sum gathered since
                        // it began, and its end is the link before this one, taken from the
                        // previous section's last link when this is a section's first link.
                        if (!(seg == 0 && link == 0 && lastRoadName == null)
                                && !TextUtils.equals(lastRoadName, roadName)) {
                            mRoadNameInfo.roadLength = roadLength;
                            roadLength = 0;
                            if (link > 0) {
                                mRoadNameInfo.endSegNum = seg;
                                mRoadNameInfo.endLinkNum = link - 1;
                            } else if (seg > 0) {
                                mRoadNameInfo.endSegNum = seg - 1;
                                NavigationLink[] preLinks = naviPath.mSections[seg - 1].mLinks;
                                int endLinkNum = preLinks == null ? 0 : preLinks.length;
                                endLinkNum = endLinkNum - 1;
                                mRoadNameInfo.endLinkNum = endLinkNum;
                            } else {
                                mRoadNameInfo.endSegNum = 0;
                                mRoadNameInfo.endLinkNum = 0;
                            }
                            mRoadNameInfo = new RoadNameInfo();
                            mRoadNameInfo.setRoadName(roadName);
                            mRoadNameInfo.setFocus(focusRoadNameInfo);
                            mRoadNameInfo.roadId = idBase;
                            mRoadNameInfo.beginSegNum = seg;
                            mRoadNameInfo.beginLinkNum = link;
                            mRoadNameInfo.tbtRoadId = path;
                            mPathRoadNameInfos.add(mRoadNameInfo);
                            idBase++;
                        }
                        // Points are appended and the end advanced for every link, so the open
                        // run's end is already current before a later close recomputes it.
                        GeoPoint[] geoPoints = _link.mGeoPoints;
                        if (mRoadNameInfo != null) {
                            mRoadNameInfo.mStackGeoPoint.addAll(Arrays.asList(geoPoints));
                            mRoadNameInfo.endSegNum = seg;
                            mRoadNameInfo.endLinkNum = link;
                        }
                        // Length is added after any close, so this link's length goes to the run
                        // it now belongs to.
                        roadLength += linklength;
                        lastRoadName = roadName;
                    }
                }
                // The last run of a path never meets a name change, so its length is set here.
                if (mRoadNameInfo != null) {
                    mRoadNameInfo.roadLength = roadLength;
                }
            }
            // Ranks are written into the same objects, so both the returned lists and the cache
            // carry them.
            sortRoadLenth(result);
            // The cache is replaced rather than merged, so it always describes only the latest
            // build.
            roadNameCache.clear();
            roadNameCache.addAll(result);
            return result;
        } finally {
        }
    }

    @Nullable
    private ArrayList<ArrayList<RoadNameInfo>> getPathRoadNameFromFavor(ICarRouteResult parser) {
        try {
            // Builds a single list for the focus route from sections rather than links: each named
            // group in mGroupNaviSectionList becomes one run over its sections, and every section
            // no such group claims becomes its own run, named by its street name. All runs are
            // marked focus and tagged as route 0.
            NavigationPath naviPath = parser.getFocusNavigationPath();
            if (naviPath == null) {
                return null;
            }
            NavigationSection[] mSectionList = naviPath.mSections;
            if (mSectionList == null) {
                return null;
            }
            ArrayList<ArrayList<RoadNameInfo>> result = new ArrayList<>();
            int idBase = 10000;
            ArrayList<RoadNameInfo> mPathRoadNameInfos = new ArrayList<>();
            result.add(mPathRoadNameInfos);
            ArrayList<NavigationSection> naviSectionListFull = new ArrayList<>();
            naviSectionListFull.addAll(Arrays.asList(mSectionList));
            ArrayList<NavigationSection> tobeDelete = new ArrayList<>();
            List<GroupNavigationSection> groupNavigationSection = naviPath.mGroupNaviSectionList;
            if (groupNavigationSection != null) {
                for (GroupNavigationSection groupSection : groupNavigationSection) {
                    // Groups with this literal name are skipped, so their sections stay in the
                    // list and are labelled one by one.
                    if (TextUtils.equals(groupSection.m_GroupName, "无名道路")) {
                        continue;
                    }
                    int startIndex = groupSection.m_nStartSegId;
                    int count = groupSection.m_nSegCount;
                    // The range is inclusive from the start index: start 3 with count 2 claims
                    // sections 3 and 4.
                    int endIndex = startIndex + count - 1;
                    for (int i = startIndex; i <= endIndex; i++) {
                        tobeDelete.add(naviSectionListFull.get(i));
                    }
                    RoadNameInfo mRoadNameInfo = new RoadNameInfo();
                    mRoadNameInfo.setRoadName(groupSection.m_GroupName);
                    int roadLength = 0;
                    ArrayList<GeoPoint> mGeoPoints = new ArrayList<>();
                    // Length sums mPathlength and points concatenate mGeoPoints over the group's
                    // own section list, in its order.
                    for (NavigationSection s : groupSection.mSectionList) {
                        roadLength += s.mPathlength;
                        mGeoPoints.addAll(Arrays.asList(s.mGeoPoints));
                    }
                    mRoadNameInfo.setFocus(true);
                    mRoadNameInfo.roadId = idBase;
                    mRoadNameInfo.beginSegNum = startIndex;
                    mRoadNameInfo.endSegNum = endIndex;
                    mRoadNameInfo.beginLinkNum = 0;
                    mRoadNameInfo.endLinkNum = 0;
                    mRoadNameInfo.tbtRoadId = 0;
                    mRoadNameInfo.roadLength = roadLength;
                    // Replaces the default list instead of appending to it, so the run holds the
                    // list built just above.
                    mRoadNameInfo.mStackGeoPoint = mGeoPoints;
                    mPathRoadNameInfos.add(mRoadNameInfo);
                    idBase++;
                }
            }
            // Removing only after all groups are processed keeps every group's indexes pointing at
            // the original section order.
            for (NavigationSection s : tobeDelete) {
                naviSectionListFull.remove(s);
            }
            int size = naviSectionListFull.size();
            for (int i = 0; i < size; i++) {
                NavigationSection navigationSection = naviSectionListFull.get(i);
                RoadNameInfo mRoadNameInfo = new RoadNameInfo();
                mRoadNameInfo.setRoadName(navigationSection.mStreetName);
                mRoadNameInfo.setFocus(true);
                mRoadNameInfo.roadId = idBase;
                mRoadNameInfo.beginSegNum = i;
                mRoadNameInfo.endSegNum = i;
                mRoadNameInfo.beginLinkNum = 0;
                mRoadNameInfo.endLinkNum = 0;
                mRoadNameInfo.tbtRoadId = 0;
                mRoadNameInfo.roadLength = navigationSection.mPathlength;
                mRoadNameInfo.mStackGeoPoint.addAll(Arrays.asList(navigationSection.mGeoPoints));
                mPathRoadNameInfos.add(mRoadNameInfo);
                idBase++;
            }
            // A single list, so rowOfHeavy never applies; since every run is focus, the sort puts
            // them all in the 5.05 band.
            sortRoadLenth(result);
            roadNameCache.clear();
            roadNameCache.addAll(result);
            return result;
        } finally {
        }
    }

    /**
     * 覆盖物排序方法，路名段越长rank值越大
     */
    private void sortRoadLenth(ArrayList<ArrayList<RoadNameInfo>> result) {
        // Ranks each route list by length: sorts a copy ascending, gives the shortest run the base
        // rank and each next one base plus diff. The first entry's focus flag picks base 5.05,
        // otherwise 5.0, and diff divides just under 0.05 by the count, so a list stays inside its
        // band and focus labels outrank all others. Example: 4 focus runs get about 5.05, 5.0625,
        // 5.075 and 5.0875.
        if (result == null || result.size() == 0) {
            return;
        }
        for (ArrayList<RoadNameInfo> itemList : result) {
            // Sorting a copy keeps the original list in travel order for conversion and for
            // position lookups.
            ArrayList<RoadNameInfo> naviRoadNameInfo = new ArrayList<>();
            naviRoadNameInfo.addAll(itemList);
            Collections.sort(naviRoadNameInfo);
            int size = naviRoadNameInfo.size();
            // Every builder gives all runs of one list the same focus flag, so the first entry
            // speaks for the whole list.
            RoadNameInfo tempFirstRoadNameInfo = naviRoadNameInfo.get(0);
            if (tempFirstRoadNameInfo.focus) {
                float diff = 0.049999714f / (size * 1.0f);
                float tmp = 0f;
                for (RoadNameInfo lrn : naviRoadNameInfo) {
                    lrn.rank = 5.05f + tmp;
                    tmp += diff;
                }
            } else {
                float diff = 0.05000019f / (size * 1.0f);
                float tmp = 0f;
                for (RoadNameInfo lrn : naviRoadNameInfo) {
                    lrn.rank = 5.0f + tmp;
                    tmp += diff;
                }
            }
        }
    }

    /**
     * Guidance version of sortRoadLenth for a single list, always ranked in the focus band
     * starting at 5.05.
     */
    private void sortNaviRoadLenth(ArrayList<RoadNameInfo> mRoadNameInfos) {
        if (mRoadNameInfos == null || mRoadNameInfos.size() == 0) {
            return;
        }
        ArrayList<RoadNameInfo> naviRoadNameInfo = new ArrayList<>();
        naviRoadNameInfo.addAll(mRoadNameInfos);
        Collections.sort(naviRoadNameInfo);
        int size = naviRoadNameInfo.size();
        float diff = 0.049999714f / (size * 1.0f);
        float tmp = 0f;
        for (RoadNameInfo lrn : naviRoadNameInfo) {
            lrn.rank = 5.05f + tmp;
            tmp += diff;
        }
    }

    /**
     * 导航路名覆盖物相关方法
     */
    @Nullable
    public NaviRoadLabel[] getNaviRoadDataBuffer() {
        // Converts guidance runs to labels the same way parseRoadDateArray does, without route
        // breaks in the log. Returns null when the engine is not ready or no runs exist, or on any
        // exception, and an empty array when no run has a name.
        NaviRoadLabel[] roadBuffer = null;
        try {
            ArrayList<RoadNameInfo> result = getNaviPathRoadNameInfo();
            if (result != null && result.size() != 0) {
                StringBuilder sb = new StringBuilder();
                ArrayList<NaviRoadLabel> roadLabelList = new ArrayList<>();
                for (RoadNameInfo item : result) {
                    if (TextUtils.isEmpty(item.roadName)) {
                        continue;
                    }
                    sb.append(item.roadName).append(item.aliasName)
                            .append(item.roadId).append(item.rank)
                            .append(item.focus ? 200221 : 200222);
                    NaviRoadLabel roadLabel = new NaviRoadLabel();
                    roadLabel.name_cn = item.roadName;
                    roadLabel.name_alias = item.aliasName;
                    roadLabel.road_Id = item.roadId;
                    roadLabel.rank_value = item.rank;
                    roadLabel.main_key = item.mainkey;
                    roadLabel.sub_key = item.subkey;
                    int size = item.mStackGeoPoint.size();
                    Point[] point_list = new Point[size];
                    for (int i = 0; i < size; i++) {
                        GeoPoint geoPoint = item.mStackGeoPoint.get(i);
                        Point mapPoint = new Point(geoPoint.x, geoPoint.y);
                        point_list[i] = mapPoint;
                    }
                    roadLabel.point_list = point_list;
                    roadLabelList.add(roadLabel);
                    sb.append("pNum" + point_list.length);
                }
                myLog(sb.toString());
                int len = roadLabelList.size();
                roadBuffer = new NaviRoadLabel[len];
                for (int i = 0; i < len; i++) {
                    roadBuffer[i] = roadLabelList.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roadBuffer;
    }

    @Nullable
    private ArrayList<RoadNameInfo> getNaviPathRoadNameInfo() {
        try {
            TBT tbt = AutoNaviEngine.getInstance().tbt;
            if (!AutoNaviEngine.getInstance().isInitTbtEngineSuccess()) {
                return null;
            }
            ArrayList<RoadNameInfo> result = null;
            int idBase = 10000;
            result = new ArrayList<>();
            int segNum = tbt.getSegNum();
            RoadNameInfo mRoadNameInfo = null;
            String lastRoadName = null;
            int roadLength = 0;
            for (int seg = 0; seg < segNum; seg++) {
                int linkSize = tbt.getSegLinkNum(seg);
                if (linkSize <= 0) {
                    continue;
                }
                for (int link = 0; link < linkSize; link++) {
                    int linklength = tbt.getLinkLength(seg, link);
                    // Normalizing before the comparison puts names that differ only in full-width
                    // versus ASCII letters, digits or spaces into one run.
                    String roadName = toDBC(tbt.getLinkRoadName(seg, link));
                    if (seg == 0 && link == 0
                            && lastRoadName == null) {
                        mRoadNameInfo = new RoadNameInfo();
                        mRoadNameInfo.setRoadName(roadName);
                        mRoadNameInfo.setFocus(true);
                        mRoadNameInfo.roadId = idBase;
                        mRoadNameInfo.beginSegNum = seg;
                        mRoadNameInfo.beginLinkNum = link;
                        result.add(mRoadNameInfo);
                        idBase++;
                    }
                    if (!(seg == 0 && link == 0 && lastRoadName == null)
                            && !TextUtils.equals(lastRoadName, roadName)) {
                        mRoadNameInfo.roadLength = roadLength;
                        roadLength = 0;
                        if (link > 0) {
                            mRoadNameInfo.endSegNum = seg;
                            mRoadNameInfo.endLinkNum = link - 1;
                        } else if (seg > 0) {
                            mRoadNameInfo.endSegNum = seg - 1;
                            // The previous section's last link index comes from the engine's link
                            // count, so 4 links there give 3.
                            mRoadNameInfo.endLinkNum = tbt
                                    .getSegLinkNum(seg - 1) - 1;
                        } else {
                            mRoadNameInfo.endSegNum = 0;
                            mRoadNameInfo.endLinkNum = 0;
                        }
                        mRoadNameInfo = new RoadNameInfo();
                        mRoadNameInfo.setRoadName(roadName);
                        mRoadNameInfo.setFocus(true);
                        mRoadNameInfo.roadId = idBase;
                        mRoadNameInfo.beginSegNum = seg;
                        mRoadNameInfo.beginLinkNum = link;
                        result.add(mRoadNameInfo);
                        idBase++;
                    }
                    GeoPoint[] geoPoints = getLinkCoor(tbt, seg, link);
                    if (mRoadNameInfo != null) {
                        mRoadNameInfo.mStackGeoPoint.addAll(Arrays
                                .asList(geoPoints));
                        mRoadNameInfo.endSegNum = seg;
                        mRoadNameInfo.endLinkNum = link;
                    }
                    roadLength += linklength;
                    lastRoadName = roadName;
                }
            }
            if (mRoadNameInfo != null) {
                mRoadNameInfo.roadLength = roadLength;
            }
            sortNaviRoadLenth(result);
            roadNameCacheInNavi.clear();
            roadNameCacheInNavi.addAll(result);
            return result;
        } finally {
        }
    }

    /**
     * Maps full-width forms to ASCII: the ideographic space 12288 becomes a plain space, and
     * characters 65281 to 65374 shift down by 65248 onto 33 to 126, so full-width A (65313)
     * becomes 65. Other characters are untouched, and null or empty input is returned as is.
     */
    public static String toDBC(String input) {
        if (!TextUtils.isEmpty(input)) {
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == 12288) {
                    c[i] = ' ';
                } else if (c[i] > 65280 && c[i] < 65375) {
                    c[i] = (char) (c[i] - 65248);
                }
            }
            return new String(c);
        }
        return input;
    }

    /**
     * TBT returns coordinates flattened as x0, y0, x1, y1 and so on; pairs are read in order and a
     * trailing odd value is ignored, so 5 values give 2 points, and a null array gives an empty
     * one.
     */
    private GeoPoint[] getLinkCoor(TBT tbt, int mCurrentSegment,
                                   int mCurrentLink) {
        double[] linkCoord = tbt.getLinkCoor(mCurrentSegment, mCurrentLink);
        int pointSize = linkCoord == null ? 0 : linkCoord.length / 2;
        GeoPoint[] geoPoints = new GeoPoint[pointSize];
        for (int index = 0; index < pointSize; index++) {
            double x = linkCoord[index * 2];
            double y = linkCoord[index * 2 + 1];
            GeoPoint gp = new GeoPoint(x, y);
            geoPoints[index] = gp;
        }
        return geoPoints;
    }

    /**
     * 导航时自定义路名规则
     */
    private boolean hasChinese(String name) {
        // True as soon as any character passes isChinese, false for null or empty; since isChinese
        // also accepts punctuation and full-width blocks, one such character is enough.
        if (name != null) {
            char[] charArray = name.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                boolean ch = isChinese(charArray[i]);
                if (ch) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Index of the first character passing isChinese, or -1; setRoadName calls it only after
     * hasChinese has returned true.
     */
    private int chineseBegIndex(String name) {
        if (name != null) {
            char[] charArray = name.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                boolean ch = isChinese(charArray[i]);
                if (ch) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Tests the character's Unicode block against the listed CJK ideograph blocks and the
     * punctuation and full-width form blocks.
     */
    private static boolean isChinese(char input) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(input);
        return (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A //扩展A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B //扩展B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION //中文标点符号
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS //全半角字符
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION //一般标点符号
        );
    }

    /**
     * 浏览时自定义路名规则
     */
    @Nullable
    public NaviRoadLabel[] getRoadDataBufferInBrowser(ICarRouteResult parser) {
        // Only the focus route is built, so no deduplication is needed; a null from the builder is
        // returned directly.
        NaviRoadLabel[] roadBuffer = null;
        try {
            ArrayList<ArrayList<RoadNameInfo>> result = getPathRoadNameInfoInBrowser(parser);
            if (result == null) {
                return null;
            }
            if (result != null && result.size() != 0) {
                roadBuffer = parseRoadDateArray(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roadBuffer;
    }

    @Nullable
    private ArrayList<ArrayList<RoadNameInfo>> getPathRoadNameInfoInBrowser(ICarRouteResult parser) {
        try {
            ArrayList<ArrayList<RoadNameInfo>> result = new ArrayList<ArrayList<RoadNameInfo>>();
            int mFocusRouteIndex = parser.getFocusRouteIndex();
            int path = mFocusRouteIndex;
            int idBase = 10000;
            ArrayList<RoadNameInfo> mPathRoadNameInfos = new ArrayList<>();
            result.add(mPathRoadNameInfos);
            NavigationPath naviPath = parser.getNavigationPath(path);
            if (naviPath == null) {
                return null;
            }
            NavigationSection[] mSectionList = naviPath.mSections;
            int segNum = mSectionList.length;
            boolean focusRoadNameInfo = true;
            int roadLength = 0;
            RoadNameInfo mRoadNameInfo = null;
            String lastRoadName = null;
            for (int seg = 0; seg < segNum; seg++) {
                NavigationSection section = mSectionList[seg];
                if (section.mLinks == null)
                    return null;
                NavigationLink[] links = section.mLinks;
                int linkSize = links.length;
                if (linkSize <= 0) {
                    continue;
                }
                for (int link = 0; link < linkSize; link++) {
                    NavigationLink _link = links[link];
                    int linklength = _link.mLinklength;
                    String roadName = _link.mRoadName;
                    if (seg == 0 && link == 0
                            && lastRoadName == null) {
                        mRoadNameInfo = new RoadNameInfo();
                        mRoadNameInfo.setRoadName(roadName);
                        mRoadNameInfo.setFocus(focusRoadNameInfo);
                        mRoadNameInfo.roadId = idBase;
                        mRoadNameInfo.beginSegNum = seg;
                        mRoadNameInfo.beginLinkNum = link;
                        mRoadNameInfo.tbtRoadId = path;
                        mPathRoadNameInfos.add(mRoadNameInfo);
                        idBase++;
                    }
                    if (!(seg == 0 && link == 0 && lastRoadName == null)
                            && !TextUtils.equals(lastRoadName, roadName)) {
                        mRoadNameInfo.roadLength = roadLength;
                        roadLength = 0;
                        if (link > 0) {
                            mRoadNameInfo.endSegNum = seg;
                            mRoadNameInfo.endLinkNum = link - 1;
                        } else if (seg > 0) {
                            mRoadNameInfo.endSegNum = seg - 1;
                            NavigationLink[] preLinks = naviPath.mSections[seg - 1].mLinks;
                            int endLinkNum = preLinks == null ? 0 : preLinks.length;
                            endLinkNum = endLinkNum - 1;
                            mRoadNameInfo.endLinkNum = endLinkNum;
                        } else {
                            mRoadNameInfo.endSegNum = 0;
                            mRoadNameInfo.endLinkNum = 0;
                        }
                        mRoadNameInfo = new RoadNameInfo();
                        mRoadNameInfo.setRoadName(roadName);
                        mRoadNameInfo.setFocus(focusRoadNameInfo);
                        mRoadNameInfo.roadId = idBase;
                        mRoadNameInfo.beginSegNum = seg;
                        mRoadNameInfo.beginLinkNum = link;
                        mRoadNameInfo.tbtRoadId = path;
                        mPathRoadNameInfos.add(mRoadNameInfo);
                        idBase++;
                    }
                    GeoPoint[] geoPoints = _link.mGeoPoints;
                    if (mRoadNameInfo != null) {
                        mRoadNameInfo.mStackGeoPoint.addAll(Arrays
                                .asList(geoPoints));
                    }
                    roadLength += linklength;
                    lastRoadName = roadName;
                }
            }
            sortRoadLenth(result);
            roadNameCache.clear();
            roadNameCache.addAll(result);
            return result;
        } finally {
        }
    }

    /**
     * tbt消息获取路名算法
     */
    @Nullable
    private synchronized RoadNameInfo getRoadNameInfo(DGNaviInfo naviInfor) {
        // Returns the first cached guidance run, in travel order, containing the current section
        // and link, or null when the cache is empty, the current road name is empty or nothing
        // matches. Shares the instance lock with addNaviRoadLabelInNavi, whose build refills this
        // cache.
        RoadNameInfo returnRoadNameInfo = null;
        if (roadNameCacheInNavi != null && roadNameCacheInNavi.size() != 0) {
            if (!TextUtils.isEmpty(naviInfor.m_CurRoadName)) {
                for (RoadNameInfo mRoadNameInfo : roadNameCacheInNavi) {
                    if (TextUtils.isEmpty(mRoadNameInfo.roadName)) {
                        continue;
                    }
                    // Example: a run from section 2 link 3 to section 4 link 1 matches (3, 0) and
                    // (4, 1) but not (4, 2), and also matches (2, 0) because only the section
                    // range is tested on its first section.
                    int infoSegNum = naviInfor.m_CurSegNum;
                    int infoLinkNum = naviInfor.m_CurLinkNum;
                    // When the run spans one section, the link must also fall in the recorded link
                    // range; on the run's last section it must not pass the recorded end link.
                    // On any earlier section, the section
                    // range alone decides.
                    if (infoSegNum >= mRoadNameInfo.beginSegNum
                            && infoSegNum <= mRoadNameInfo.endSegNum) {
                        // maybe cur cross begin segnum and end segnum
                        if (mRoadNameInfo.beginSegNum == mRoadNameInfo.endSegNum) {
                            if ((infoLinkNum >= mRoadNameInfo.beginLinkNum)
                                    && (infoLinkNum <= mRoadNameInfo.endLinkNum)) {
                                returnRoadNameInfo = mRoadNameInfo;
                                break;
                            }
                        } else if (infoSegNum == mRoadNameInfo.endSegNum) {
                            if (infoLinkNum <= mRoadNameInfo.endLinkNum) {
                                returnRoadNameInfo = mRoadNameInfo;
                                break;
                            }
                        } else {
                            returnRoadNameInfo = mRoadNameInfo;
                            break;
                        }
                    }
                }
            } else {
                myLog("getRoadNameInfo naviInfor.m_CurRoadName empty");
            }
        }
        return returnRoadNameInfo;
    }

    /**
     * True when the route cache holds at least one route list, even if that list has no runs.
     */
    public boolean hasRoadNameCache() {
        if (roadNameCache != null && roadNameCache.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * True when at least one guidance run is cached.
     */
    public boolean hasRoadNameCacheInNavi() {
        if (roadNameCacheInNavi != null && roadNameCacheInNavi.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Hands the route's backup TBT data to the engine with navigation flags and type taken from
     * the route method. Destination type starts at 3, becomes 2 when the destination POI's name
     * equals the listed literal, and 1 whenever the POI has a non-empty id, which overrides the
     * name test. Returns true only when the engine reports status 1.
     */
    private boolean pushRouteData2TBT(ICarRouteResult parser) {
        TBT tbt = AutoNaviEngine.getInstance().tbt;
        if (!AutoNaviEngine.getInstance().isInitTbtEngineSuccess()) {
            return false;
        }
        byte[] backUpTbtData = parser.getBackUpTbtData();
        if (backUpTbtData == null || backUpTbtData.length == 0) {
            return false;
        }
        int designedRoute = CarRouteTask.getNaviFlags(parser.getMethod());
        int mGPSMode = CarRouteTask.getNaviType(parser.getMethod());
        int mDestination_type = 3;
        POI mToPOI = parser.getToPOI();
        if (mToPOI != null) {
            String name = mToPOI.getName();
            if ("我的位置".equals(name)) {
                mDestination_type = 2;
            }
            String sid = mToPOI.getId();
            if (!TextUtils.isEmpty(sid)) {
                mDestination_type = 1;
            }
        }
        int status = tbt.pushRouteData(mGPSMode, designedRoute, mDestination_type, backUpTbtData, backUpTbtData.length);
        if (status != 1) {
            myLog("pushRouteData2TBT status != TBT.SUCCEED_STATE");
            return false;
        }
        return true;
    }

    /**
     * Only marks an add as running; the lock is held just long enough to set the flag, not for the
     * add itself.
     */
    private void lock() {
        mAddLock.lock();
        try {
            isAdding = true;
        } finally {
            mAddLock.unlock();
        }
    }

    /**
     * Blocks a removal task while isAdding is set until signalLock wakes it; an interrupt ends the
     * wait silently and the removal goes ahead.
     */
    private void wateLock() {
        mAddLock.lock();
        try {
            if (isAdding) {
                mAddCondition.await();
            }
        } catch (InterruptedException e) {
        } finally {
            mAddLock.unlock();
        }
    }

    /**
     * Clears the flag and wakes one waiting removal; every lock() in an add task is paired with
     * this call.
     */
    private void signalLock() {
        mAddLock.lock();
        try {
            isAdding = false;
            mAddCondition.signal();
        } finally {
            mAddLock.unlock();
        }

    }

    /**
     * 差重算法
     */
    private void rowOfHeavy(int mFocusRouteIndex, ArrayList<ArrayList<RoadNameInfo>> result) {
        if (mFocusRouteIndex < 0 || mFocusRouteIndex >= result.size()) {
            myLog("rowOfHeavy mFocusRouteIndex >= result.size()");
            return;
        }
        ArrayList<RoadNameInfo> focusresult = result.get(mFocusRouteIndex);
        // Taking the focus list out lets the loop visit only the other routes, and appending it
        // afterwards makes its labels come last in conversion.
        result.remove(mFocusRouteIndex);
        for (ArrayList<RoadNameInfo> originResultItem : result) {
            Iterator<RoadNameInfo> iterator = originResultItem.iterator();
            while (iterator.hasNext()) {
                RoadNameInfo item = iterator.next();
                if (TextUtils.isEmpty(item.roadName)) {
                    iterator.remove();
                    continue;
                }
                Iterator<RoadNameInfo> focusresultItr = focusresult.iterator();
                while (focusresultItr.hasNext()) {
                    RoadNameInfo focusresultInfo = focusresultItr.next();
                    if (TextUtils.isEmpty(focusresultInfo.roadName)) {
                        focusresultItr.remove();
                        continue;
                    }
                    if (TextUtils.equals(item.roadName,
                            focusresultInfo.roadName)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        result.add(focusresult);
    }

    /**
     * Debug output only, each message prefixed with a fixed run of '=' characters.
     */
    private void myLog(String msg) {
        Logger2.debug("=====================" + msg, new Object[0]);
    }
}
