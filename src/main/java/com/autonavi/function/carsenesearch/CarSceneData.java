/*
 * Holds the search result for an airport or railway station scene as six POI groups plus a scene
 * type, and turns them into TagBody rows for display. A caller sets the scene type through
 * setSceneType, checks hasData, then calls getTagBodyList or getTagBodyListOfGrand. Both builders
 * put the group lists themselves into each TagBody rather than copies, so later edits to a group
 * show through every row built from it.
 */
package com.autonavi.function.carsenesearch;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;

public class CarSceneData implements Serializable {
    /**
     * Starts as SCENE_TYPE_UNKNOWN, which makes hasData return false until setSceneType stores
     * another value.
     */
    private int scene_type = SCENE_TYPE_UNKNOWN;
    public static final int SCENE_TYPE_AIRPORT = 1;
    public static final int SCENE_TYPE_RAILSTATION = 2;
    public static final int SCENE_TYPE_UNKNOWN = -1;
    /**
     * Values stored in TagBody.tag to mark the group a row came from.
     */
    public static final int TAG_DEPARTURE = 105;
    public static final int TAG_OUT = 103;
    public static final int TAG_IN = 102;
    public static final int TAG_PARK = 104;
    public static final int TAG_TERMAINAL = 101;
    public static final int TAG_ARRIVAL = 106;
    public List<ISearchPoiData> inList = new ArrayList<ISearchPoiData>();
    public List<ISearchPoiData> outList = new ArrayList<ISearchPoiData>();
    public List<ISearchPoiData> parkList = new ArrayList<ISearchPoiData>();
    public List<ISearchPoiData> departureList = new ArrayList<ISearchPoiData>();
    public List<ISearchPoiData> arrivalList = new ArrayList<ISearchPoiData>();
    public List<ISearchPoiData> terminalList = new ArrayList<ISearchPoiData>();

    /**
     * Returns true only when the scene type is set and at least one of the six groups holds a POI.
     * For example, an airport scene with one parking POI and all other lists empty gives true,
     * while the same lists with an unknown type give false.
     */
    public boolean hasData() {
        if (this.scene_type == SCENE_TYPE_UNKNOWN) {
            return false;
        }
        if (this.inList.size() == 0 && this.outList.size() == 0 && this.parkList.size() == 0
                && this.terminalList.size() == 0 && this.departureList.size() == 0 && this.arrivalList.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Builds the rows in one of two shapes. If the terminal group is non-empty, it returns one row
     * per terminal POI, named after that POI, and ignores every other group. Otherwise it returns
     * one row per non-empty group, named from a string resource, with poi left null.
     */
    public List<TagBody> getTagBodyList() {

        TagBody tagBody;
        if (terminalList != null && terminalList.size() > 0) {
            List<TagBody> list = new ArrayList<TagBody>();
            for (int i = 0; i < terminalList.size(); i++) {
                ISearchPoiData poi = terminalList.get(i);
                tagBody = new TagBody();
                tagBody.tag = TAG_TERMAINAL;
                tagBody.name = poi.getName();
                tagBody.poiList = terminalList;
                tagBody.poi = poi;
                list.add(tagBody);
            }
            return list;
        }


        //按tag分组：入口、出口、出发、到达、停车场
        List<TagBody> list = new ArrayList<TagBody>();
        // Example: with two entrance POIs, one parking POI and no terminals, the result is two
        // rows, TAG_IN then TAG_PARK, each carrying its whole group in poiList.
        if (inList != null && inList.size() > 0) {
            tagBody = new TagBody();
            tagBody.tag = TAG_IN;
            tagBody.name = AppContextHolder2.context.getString(R.string.car_scene_in);
            tagBody.poiList = inList;
            list.add(tagBody);
        }
        if (this.outList != null && this.outList.size() > 0) {
            tagBody = new TagBody();
            tagBody.tag = TAG_OUT;
            tagBody.name = AppContextHolder2.context.getString(R.string.car_scene_out);
            tagBody.poiList = outList;
            list.add(tagBody);
        }
        if (this.departureList != null && this.departureList.size() > 0) {
            tagBody = new TagBody();
            tagBody.tag = TAG_DEPARTURE;
            tagBody.name = AppContextHolder2.context.getString(R.string.car_scene_departure);
            tagBody.poiList = departureList;
            list.add(tagBody);
        }
        if (this.arrivalList != null && this.arrivalList.size() > 0) {
            tagBody = new TagBody();
            tagBody.tag = TAG_ARRIVAL;
            tagBody.name = AppContextHolder2.context.getString(R.string.car_scene_arrival);
            tagBody.poiList = arrivalList;
            list.add(tagBody);
        }
        if (this.parkList != null && this.parkList.size() > 0) {
            tagBody = new TagBody();
            tagBody.tag = TAG_PARK;
            tagBody.name = AppContextHolder2.context.getString(R.string.car_scene_parking);
            tagBody.poiList = parkList;
            list.add(tagBody);
        }
        return list;
    }

    /**
     * Flattens departures, then arrivals, then parking into one row per POI, named after the POI;
     * the entrance, exit and terminal groups are never read here. With one departure and two
     * parking POIs the result has three rows, and each row's poiList is the full group it came
     * from.
     */
    public List<TagBody> getTagBodyListOfGrand() {
        List<TagBody> list = new ArrayList<TagBody>();
        TagBody tagBody;
        if (departureList != null && departureList.size() > 0) {
            for (int i = 0; i < departureList.size(); i++) {
                ISearchPoiData poi = departureList.get(i);
                tagBody = new TagBody();
                tagBody.tag = TAG_DEPARTURE;
                tagBody.name = poi.getName();
                tagBody.poiList = departureList;
                tagBody.poi = poi;
                list.add(tagBody);
            }
        }
        if (arrivalList != null && arrivalList.size() > 0) {
            for (int i = 0; i < arrivalList.size(); i++) {
                ISearchPoiData poi = arrivalList.get(i);
                tagBody = new TagBody();
                tagBody.tag = TAG_ARRIVAL;
                tagBody.name = poi.getName();
                tagBody.poiList = arrivalList;
                tagBody.poi = poi;
                list.add(tagBody);
            }
        }
        if (parkList != null && parkList.size() > 0) {
            for (int i = 0; i < parkList.size(); i++) {
                ISearchPoiData poi = parkList.get(i);
                tagBody = new TagBody();
                tagBody.tag = TAG_PARK;
                tagBody.name = poi.getName();
                tagBody.poiList = parkList;
                tagBody.poi = poi;
                list.add(tagBody);
            }
        }
        return list;

    }

    public int getSceneType() {
        return scene_type;
    }

    public void setSceneType(int scene_type) {
        this.scene_type = scene_type;
    }

    /**
     * One display row: tag says which group it belongs to, poiList is that group, and poi is the
     * single POI for per-POI rows or null for per-group rows.
     */
    public static final class TagBody {
        public int tag;
        public String name;
        public List<ISearchPoiData> poiList;
        public POI poi;
    }

    /** One scene option offered in the car scene tip (CarSceneTip); set as its view's tag. */
    public static final class SceneInfo {
    }
}
