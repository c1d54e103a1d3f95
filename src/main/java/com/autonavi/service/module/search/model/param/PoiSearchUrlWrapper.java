/*
 * Holds the request parameters for a POI search as public fields with defaults, and moves them
 * between Android components through Parcel. Callers assign the fields directly. clone makes a new
 * instance and copies most fields across, and equals and hashCode compare one shared subset of the
 * fields. The Parcel constructor and writeToParcel move every field in one fixed order, so the two
 * must change together. toString prints most fields as name=value pairs.
 */
package com.autonavi.service.module.search.model.param;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

/**
 * Names AosURLBuilder as the builder for this type, with a host key, a path and a sign list. The
 * sign array names six fields as plain strings: id, longitude, latitude, keywords, category and
 * geoobj. Renaming one of those fields needs the matching string changed here too. The ProGuard
 * keep annotations below preserve the class and its members by name, which string references like
 * these depend on.
 */
@URLBuilder.Path(builder = AosURLBuilder.class,
        host = "search_aos_url",
        url = "ws/mapapi/poi/infolite/?",
        sign = {"id" ,"longitude" ,"latitude" ,"keywords" ,"category" ,"geoobj"},
        option_sign = {}
)
@KeepClassMembers
@KeepImplementations
@KeepName
public class PoiSearchUrlWrapper implements Parcelable, ParamEntity, Cloneable {
    // These three strings and the four flags down to addr_poi_merge are written to the parcel and
    // compared in equals and hashCode. clone does not assign any of them.
    public String version = "2.17"; //版本
    public String output = "json"; //返回格式
    public String cmspoi = "1"; //是否需要解析父子关系(检索父节点关联子节点)默认1
    public boolean is_classify = true; //区块化，默认需要
    public boolean need_parkinfo = true; //是否需要停车场返回字段，默认需要
    public boolean need_codepoint = true; // 是否需要计算地点坐标，默认是需要
    public boolean addr_poi_merge = true; //是否需要高德POI合并，默认需要
    //参数
    public String id; //必填 POI ID 通过此ID可以获取到poi的详细信息
    // Coordinates are kept as text, so equals compares characters rather than numbers. For
    // example, "116.40" and "116.4" are not equal.
    public String longitude; //检索中心点经度
    public String latitude; //检索中心点纬度
    public String keywords; //关键词
    public String car_brand_display; //车牌乐道车牌号
    public String category; //类型是必要条件
    public String geoobj;//检索范围 该参数为左上角右下角构成的一个矩形区域格式x1,y1,x2,y2;x1,y1,x1,y2;x3,y3,x4,y4

    // pagenum and pagesize are plain ints with no range check anywhere in this class. With the
    // defaults, a request holds page 1 with 10 items. Changing pagenum on a clone leaves the
    // original's value untouched, because ints are copied by value.
    public int pagenum = 1; // 当前页 默认1
    public int pagesize = 10;// 每页数目 默认10
    public String data_type = "POI";// POI,ADDRESS,MULTI 返回数据类型

    public int search_operate = 0; //搜索中心点类型 0 返回内置poi 1 返回传入中心点附近的poi
    // Has no default, so it stays null until a caller sets it. clone, equals, hashCode, toString
    // and the parcel all carry it.
    public String query_type;
    public boolean need_magicbox = false;//是否需要智能魔盒下发
    public String onlypoi = "poi"; //onlypoi=poi 只检索poi onlypoi=road 只检索路 no 不加筛选
    // Held as a String, so the 0 and 1 values in its comment travel and compare as text, not as
    // ints.
    public String busorcar; //busorcar=0 对所有有公交点的公交地址都过滤 busorcar=1 对公交poi都不做过滤
    public boolean qii = true; // true 需要精品线
    public String user_loc;//用户位置
    public String user_city;//用户位置所在城市
    public String src_type; // 区分内置服务 NaviOut XiaoDuSearchOut AssistantSearchOut SmsOut
    public boolean query_acs = false;// 是否使用查询扩展字段，并请求额外的融合数据
    public int range = 0; //国内范围
    public int specialpoi = 0; //是否是专辑，0代表普通poi
    public String city;  //城市
    public int sort_rule = 0; //排序规则
    public boolean citysuggestion = true; //是否城市提示
    // These strings are set to null explicitly, which is the same as leaving them unset. A caller
    // that sets one of them to "" makes an instance unequal to a fresh one.
    public String classify_data = null; //区块分类过滤
    public String source = null; //高德文章
    public String center = null; //中心点
    public String sugpoiname = null;
    public String sugadcode = null;
    public String brand_id = null;//品牌id
    public String scene_id = null; //场景id
    public String sug = null;
    public String scenefilter = null; //场景名称
    public boolean loc_strict = false; // 结果是否需要在用户所在adcode内
    public boolean direct_jump = false; // 是否精确匹配
    public String need_utd = "true"; // 是否需要用户提示
    public String utd_sceneid = "101000"; // 用户提示场景id

    // search_sceneid starts null and takes part in clone, equals, hashCode, toString and the
    // parcel. The transfer_nearby strings below start as "" rather than null, and equals compares
    // them with String.equals. So an instance that sets one of them to null is not equal to a
    // fresh one, even though both look empty.
    public String search_sceneid = null;
    //0:all聚合,1:所有结果不聚合,2：不聚合不限制,3：聚合不限制,4：聚合多级,5：不聚合多级
    public String cluster_state = "5";
    //retailOn 只返回有零售品牌的poi，renewWater 油电充换，investmentOn 招商，0：不开启筛选
    public String transfer_filter_flag = "0";
    //时间维桶
    public String transfer_nearby_bucket = "";
    //时间维度查询。0查当前，1-7
    public String transfer_nearby_time_opt = "";
    //点聚合自定义label索引
    public String transfer_nearby_keyindex = "";
    //是否图谱聚合, 默认0不按图谱排序
    public String transfer_tupu_sug = "0";
    // transfer_tupu_sug and transfer_tupu_parentid reach only the parcel. clone, equals, hashCode
    // and toString leave both out, so a cloned copy holds the "" default for each.
    public String transfer_tupu_parentid = "";
    //诱导意图引导策略，2:只要命中，1:判断Geoobj, 0:不开启
    public String need_recommend = "2";
    // superid, need_recommend, scenario and log_center_id are copied by clone and sent in the
    // parcel. equals and hashCode ignore them, so two instances that differ only in these fields
    // are equal and hash alike.
    public String superid = "";
    //检索场景来源：1:主搜，2:搜索下层页，3:查询子节点，4:周边搜
    public int scenario = 1;
    //三通道中台中的聚合poi的id
    public String log_center_id = "";
    //transfer_mode    0:查询所有，2: 直营
    public String transfer_mode = null;
    // sc_stype and transfer_mode reach only the parcel. clone leaves both null in the copy, and
    // equals, hashCode and toString skip them.
    public String sc_stype = null;

    // onlineCustom and offlineCustom appear in every member below: clone, hashCode, equals,
    // toString and the parcel, where they are the last two values written and read.
    public String onlineCustom = null;
    public String offlineCustom = null;

    // Leaves every field at its initializer. clone starts from this state before it copies values
    // across.
    public PoiSearchUrlWrapper() {
    }

    // Builds a fresh instance instead of calling super.clone(), so no CloneNotSupportedException
    // can arise and the field initializers run first. Each assignment below then overwrites one
    // field. A field with no assignment here keeps its initializer value in the copy, whatever
    // this instance holds. Strings are shared rather than
    // copied, as they are immutable.
    @Override
    public PoiSearchUrlWrapper clone() {
        PoiSearchUrlWrapper copy = new PoiSearchUrlWrapper();
        copy.id = this.id;
        copy.longitude = this.longitude;
        copy.latitude = this.latitude;
        copy.keywords = this.keywords;
        copy.car_brand_display = this.car_brand_display;
        copy.category = this.category;
        copy.geoobj = this.geoobj;
        // Primitive fields are copied by value, so changing pagenum, pagesize, search_operate,
        // range, specialpoi, sort_rule, scenario or a boolean on the copy never changes this
        // instance.
        copy.pagenum = this.pagenum;
        copy.pagesize = this.pagesize;
        copy.data_type = this.data_type;
        copy.search_operate = this.search_operate;
        copy.query_type = this.query_type;
        copy.need_magicbox = this.need_magicbox;
        copy.onlypoi = this.onlypoi;
        copy.busorcar = this.busorcar;
        copy.qii = this.qii;
        copy.user_loc = this.user_loc;
        copy.user_city = this.user_city;
        copy.src_type = this.src_type;
        copy.query_acs = this.query_acs;
        copy.range = this.range;
        copy.specialpoi = this.specialpoi;
        copy.city = this.city;
        copy.sort_rule = this.sort_rule;
        copy.citysuggestion = this.citysuggestion;
        copy.classify_data = this.classify_data;
        copy.source = this.source;
        copy.center = this.center;
        copy.sugpoiname = this.sugpoiname;
        copy.sugadcode = this.sugadcode;
        copy.brand_id = this.brand_id;
        copy.scene_id = this.scene_id;
        copy.sug = this.sug;
        copy.scenefilter = this.scenefilter;
        copy.loc_strict = this.loc_strict;
        copy.direct_jump = this.direct_jump;
        copy.need_utd = this.need_utd;
        copy.utd_sceneid = this.utd_sceneid;
        copy.search_sceneid = this.search_sceneid;
        copy.cluster_state = this.cluster_state;
        copy.transfer_filter_flag = this.transfer_filter_flag;
        copy.transfer_nearby_bucket = this.transfer_nearby_bucket;
        copy.transfer_nearby_time_opt = this.transfer_nearby_time_opt;
        copy.transfer_nearby_keyindex = this.transfer_nearby_keyindex;
        // need_recommend, superid, scenario and log_center_id are copied here even though equals
        // does not compare them.
        copy.need_recommend = this.need_recommend;
        copy.superid = this.superid;
        copy.scenario = this.scenario;
        copy.log_center_id = this.log_center_id;
        copy.onlineCustom = this.onlineCustom;
        copy.offlineCustom = this.offlineCustom;
        return copy;
    }

    // Folds fields with the usual multiplier 31, starting from 1. It mixes exactly the fields that
    // equals compares, in the same order, so equal instances hash alike; a field added to one
    // method must be added to the other. Booleans add 1231 or 1237, as Boolean.hashCode does,
    // nulls add 0 and ints are added as they are. For example, addr_poi_merge true gives
    // 31*1+1231=1262, and a null brand_id then gives 31*1262+0=39122. Int overflow simply wraps.
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (addr_poi_merge ? 1231 : 1237);
        result = prime * result + ((brand_id == null) ? 0 : brand_id.hashCode());
        result = prime * result + ((busorcar == null) ? 0 : busorcar.hashCode());
        result = prime * result + ((category == null) ? 0 : category.hashCode());
        result = prime * result + ((center == null) ? 0 : center.hashCode());
        result = prime * result + ((city == null) ? 0 : city.hashCode());
        result = prime * result + (citysuggestion ? 1231 : 1237);
        result = prime * result + ((classify_data == null) ? 0 : classify_data.hashCode());
        result = prime * result + ((cluster_state == null) ? 0 : cluster_state.hashCode());
        result = prime * result + ((cmspoi == null) ? 0 : cmspoi.hashCode());
        result = prime * result + ((data_type == null) ? 0 : data_type.hashCode());
        result = prime * result + (direct_jump ? 1231 : 1237);
        result = prime * result + ((geoobj == null) ? 0 : geoobj.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + (is_classify ? 1231 : 1237);
        result = prime * result + ((keywords == null) ? 0 : keywords.hashCode());
        result = prime * result + ((car_brand_display == null) ? 0 : car_brand_display.hashCode());
        result = prime * result + ((latitude == null) ? 0 : latitude.hashCode());
        result = prime * result + (loc_strict ? 1231 : 1237);
        result = prime * result + ((longitude == null) ? 0 : longitude.hashCode());
        result = prime * result + (need_codepoint ? 1231 : 1237);
        result = prime * result + (need_magicbox ? 1231 : 1237);
        result = prime * result + (need_parkinfo ? 1231 : 1237);
        result = prime * result + ((need_utd == null) ? 0 : need_utd.hashCode());
        result = prime * result + ((onlypoi == null) ? 0 : onlypoi.hashCode());
        result = prime * result + ((output == null) ? 0 : output.hashCode());
        // pagenum and pagesize enter unchanged, so the defaults add 1 and then 10 after their
        // multiplications.
        result = prime * result + pagenum;
        result = prime * result + pagesize;
        result = prime * result + (qii ? 1231 : 1237);
        result = prime * result + (query_acs ? 1231 : 1237);
        result = prime * result + ((query_type == null) ? 0 : query_type.hashCode());
        result = prime * result + range;
        result = prime * result + ((scene_id == null) ? 0 : scene_id.hashCode());
        result = prime * result + ((scenefilter == null) ? 0 : scenefilter.hashCode());
        result = prime * result + search_operate;
        result = prime * result + ((search_sceneid == null) ? 0 : search_sceneid.hashCode());
        result = prime * result + sort_rule;
        result = prime * result + ((source == null) ? 0 : source.hashCode());
        result = prime * result + specialpoi;
        result = prime * result + ((src_type == null) ? 0 : src_type.hashCode());
        result = prime * result + ((sug == null) ? 0 : sug.hashCode());
        result = prime * result + ((sugadcode == null) ? 0 : sugadcode.hashCode());
        result = prime * result + ((sugpoiname == null) ? 0 : sugpoiname.hashCode());
        result = prime * result + ((transfer_filter_flag == null) ? 0 : transfer_filter_flag.hashCode());
        result = prime * result + ((transfer_nearby_bucket == null) ? 0 : transfer_nearby_bucket.hashCode());
        result = prime * result + ((transfer_nearby_keyindex == null) ? 0 : transfer_nearby_keyindex.hashCode());
        result = prime * result + ((transfer_nearby_time_opt == null) ? 0 : transfer_nearby_time_opt.hashCode());
        result = prime * result + ((user_city == null) ? 0 : user_city.hashCode());
        result = prime * result + ((user_loc == null) ? 0 : user_loc.hashCode());
        result = prime * result + ((utd_sceneid == null) ? 0 : utd_sceneid.hashCode());
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        result = prime * result + ((onlineCustom == null) ? 0 : onlineCustom.hashCode());
        result = prime * result + ((offlineCustom == null) ? 0 : offlineCustom.hashCode());
        return result;
    }

    // Returns true only for another instance of exactly this class. It uses getClass, so a
    // subclass never matches. It checks the compared fields one by one and returns false at the
    // first difference. need_recommend, superid, scenario, log_center_id, transfer_tupu_sug,
    // transfer_tupu_parentid, transfer_mode and sc_stype are not compared.
    @Override
    public boolean equals(Object obj) {
        // Comparing with itself skips all field checks.
        if (this == obj)
            return true;
        // Null is never equal, and this check must come before getClass is called on obj.
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PoiSearchUrlWrapper other = (PoiSearchUrlWrapper) obj;
        if (addr_poi_merge != other.addr_poi_merge)
            return false;
        // TextUtils.equals is true when both strings are null or both hold the same characters.
        // The explicit null branches used for the other strings give the same result.
        if (!TextUtils.equals(brand_id,other.brand_id))
            return false;
        if (!TextUtils.equals(busorcar,other.busorcar))
            return false;
        if (category == null) {
            if (other.category != null)
                return false;
        } else if (!category.equals(other.category))
            return false;
        if (center == null) {
            if (other.center != null)
                return false;
        } else if (!center.equals(other.center))
            return false;
        if (city == null) {
            if (other.city != null)
                return false;
        } else if (!city.equals(other.city))
            return false;
        if (citysuggestion != other.citysuggestion)
            return false;
        if (classify_data == null) {
            if (other.classify_data != null)
                return false;
        } else if (!classify_data.equals(other.classify_data))
            return false;
        if (cluster_state == null) {
            if (other.cluster_state != null)
                return false;
        } else if (!cluster_state.equals(other.cluster_state))
            return false;
        if (cmspoi == null) {
            if (other.cmspoi != null)
                return false;
        } else if (!cmspoi.equals(other.cmspoi))
            return false;
        if (data_type == null) {
            if (other.data_type != null)
                return false;
        } else if (!data_type.equals(other.data_type))
            return false;
        if (direct_jump != other.direct_jump)
            return false;
        if (geoobj == null) {
            if (other.geoobj != null)
                return false;
        } else if (!geoobj.equals(other.geoobj))
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (is_classify != other.is_classify)
            return false;
        if (keywords == null) {
            if (other.keywords != null)
                return false;
        } else if (!keywords.equals(other.keywords))
            return false;
        if (car_brand_display == null) {
            if (other.car_brand_display != null)
                return false;
        } else if (!car_brand_display.equals(other.car_brand_display))
            return false;
        if (latitude == null) {
            if (other.latitude != null)
                return false;
        } else if (!latitude.equals(other.latitude))
            return false;
        if (loc_strict != other.loc_strict)
            return false;
        if (longitude == null) {
            if (other.longitude != null)
                return false;
        } else if (!longitude.equals(other.longitude))
            return false;
        if (need_codepoint != other.need_codepoint)
            return false;
        if (need_magicbox != other.need_magicbox)
            return false;
        if (need_parkinfo != other.need_parkinfo)
            return false;
        if (need_utd == null) {
            if (other.need_utd != null)
                return false;
        } else if (!need_utd.equals(other.need_utd))
            return false;
        if (onlypoi == null) {
            if (other.onlypoi != null)
                return false;
        } else if (!onlypoi.equals(other.onlypoi))
            return false;
        if (output == null) {
            if (other.output != null)
                return false;
        } else if (!output.equals(other.output))
            return false;
        // Ints and booleans are compared directly with !=, so a pagenum of 1 against 2 fails here.
        if (pagenum != other.pagenum)
            return false;
        if (pagesize != other.pagesize)
            return false;
        if (qii != other.qii)
            return false;
        if (query_acs != other.query_acs)
            return false;
        if (query_type == null) {
            if (other.query_type != null)
                return false;
        } else if (!query_type.equals(other.query_type))
            return false;
        if (range != other.range)
            return false;
        if (scene_id == null) {
            if (other.scene_id != null)
                return false;
        } else if (!scene_id.equals(other.scene_id))
            return false;
        if (scenefilter == null) {
            if (other.scenefilter != null)
                return false;
        } else if (!scenefilter.equals(other.scenefilter))
            return false;
        if (search_operate != other.search_operate)
            return false;
        if (search_sceneid == null) {
            if (other.search_sceneid != null)
                return false;
        } else if (!search_sceneid.equals(other.search_sceneid))
            return false;
        if (sort_rule != other.sort_rule)
            return false;
        if (source == null) {
            if (other.source != null)
                return false;
        } else if (!source.equals(other.source))
            return false;
        if (specialpoi != other.specialpoi)
            return false;
        if (src_type == null) {
            if (other.src_type != null)
                return false;
        } else if (!src_type.equals(other.src_type))
            return false;
        if (sug == null) {
            if (other.sug != null)
                return false;
        } else if (!sug.equals(other.sug))
            return false;
        if (sugadcode == null) {
            if (other.sugadcode != null)
                return false;
        } else if (!sugadcode.equals(other.sugadcode))
            return false;
        if (sugpoiname == null) {
            if (other.sugpoiname != null)
                return false;
        } else if (!sugpoiname.equals(other.sugpoiname))
            return false;
        if (transfer_filter_flag == null) {
            if (other.transfer_filter_flag != null)
                return false;
        } else if (!transfer_filter_flag.equals(other.transfer_filter_flag))
            return false;
        if (transfer_nearby_bucket == null) {
            if (other.transfer_nearby_bucket != null)
                return false;
        } else if (!transfer_nearby_bucket.equals(other.transfer_nearby_bucket))
            return false;
        if (transfer_nearby_keyindex == null) {
            if (other.transfer_nearby_keyindex != null)
                return false;
        } else if (!transfer_nearby_keyindex.equals(other.transfer_nearby_keyindex))
            return false;
        if (transfer_nearby_time_opt == null) {
            if (other.transfer_nearby_time_opt != null)
                return false;
        } else if (!transfer_nearby_time_opt.equals(other.transfer_nearby_time_opt))
            return false;
        if (user_city == null) {
            if (other.user_city != null)
                return false;
        } else if (!user_city.equals(other.user_city))
            return false;
        if (user_loc == null) {
            if (other.user_loc != null)
                return false;
        } else if (!user_loc.equals(other.user_loc))
            return false;
        if (utd_sceneid == null) {
            if (other.utd_sceneid != null)
                return false;
        } else if (!utd_sceneid.equals(other.utd_sceneid))
            return false;
        if (version == null) {
            if (other.version != null)
                return false;
        } else if (!version.equals(other.version))
            return false;
        if (onlineCustom == null) {
            if (other.onlineCustom != null)
                return false;
        } else if (!onlineCustom.equals(other.onlineCustom))
            return false;
        if (offlineCustom == null) {
            if (other.offlineCustom != null)
                return false;
        } else if (!offlineCustom.equals(other.offlineCustom))
            return false;
        // Reached only when no compared field differed.
        return true;
    }

    // Builds one bracketed line of name=value pairs, and null values print as null. The labels
    // OUTPUT and PAGESIZE are upper case, unlike their fields. superid, scenario, log_center_id,
    // transfer_tupu_sug, transfer_tupu_parentid, transfer_mode and sc_stype are not printed.
    @Override
    public String toString() {
        return "PoiSearchUrlWrapper [id=" + id + ", longitude=" + longitude
                + ", latitude=" + latitude + ", keywords=" + keywords
                + ", car_brand_display=" + car_brand_display + ", category="
                + category + ", geoobj=" + geoobj + ", version=" + version
                + ", OUTPUT=" + output + ", pagenum=" + pagenum
                + ", PAGESIZE=" + pagesize + ", data_type=" + data_type
                + ", search_operate=" + search_operate + ", cmspoi=" + cmspoi
                + ", query_type=" + query_type + ", need_magicbox="
                + need_magicbox + ", onlypoi=" + onlypoi + ", busorcar="
                + busorcar + ", qii=" + qii + ", user_loc=" + user_loc
                + ", user_city=" + user_city + ", src_type=" + src_type
                + ", is_classify=" + is_classify + ", need_parkinfo="
                + need_parkinfo + ", need_codepoint=" + need_codepoint
                + ", query_acs=" + query_acs + ", addr_poi_merge="
                + addr_poi_merge + ", range=" + range + ", specialpoi="
                + specialpoi + ", city=" + city + ", sort_rule=" + sort_rule
                + ", citysuggestion=" + citysuggestion + ", classify_data="
                + classify_data + ", source=" + source + ", center=" + center
                + ", sugpoiname=" + sugpoiname + ", sugadcode=" + sugadcode
                + ", brand_id=" + brand_id + ", scene_id=" + scene_id
                + ", sug=" + sug + ", scenefilter=" + scenefilter
                + ", loc_strict=" + loc_strict + ", direct_jump=" + direct_jump
                + ", need_utd=" + need_utd + ", utd_sceneid=" + utd_sceneid
                + ", search_sceneid=" + search_sceneid + ", cluster_state="
                + cluster_state + ", transfer_filter_flag="
                + transfer_filter_flag + ", transfer_nearby_bucket="
                + transfer_nearby_bucket + ", transfer_nearby_time_opt="
                + transfer_nearby_time_opt + ", transfer_nearby_keyindex="
                + transfer_nearby_keyindex + ", need_recommend="
                + need_recommend + ", onlineCustom=" + onlineCustom
                + ", offlineCustom=" + offlineCustom + "]";
    }


    // Rebuilds an instance from a parcel that writeToParcel produced, reading each value in
    // exactly the order it was written. Parcel stores values by position, not by name. Adding,
    // removing or reordering a field on one side only shifts every later read onto the wrong value
    // or type. Field initializers run first, and every read then overwrites them.
    protected PoiSearchUrlWrapper(Parcel in) {
        version = in.readString();
        output = in.readString();
        cmspoi = in.readString();
        // Each boolean travels as one byte. Any nonzero byte reads back as true, and writeToParcel
        // only ever writes 1 or 0.
        is_classify = in.readByte() != 0;
        need_parkinfo = in.readByte() != 0;
        need_codepoint = in.readByte() != 0;
        addr_poi_merge = in.readByte() != 0;
        id = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        keywords = in.readString();
        car_brand_display = in.readString();
        category = in.readString();
        geoobj = in.readString();
        // pagenum and then pagesize are read as ints, and this pair must keep the same position as
        // in writeToParcel.
        pagenum = in.readInt();
        pagesize = in.readInt();
        data_type = in.readString();
        search_operate = in.readInt();
        query_type = in.readString();
        need_magicbox = in.readByte() != 0;
        onlypoi = in.readString();
        busorcar = in.readString();
        qii = in.readByte() != 0;
        user_loc = in.readString();
        user_city = in.readString();
        src_type = in.readString();
        query_acs = in.readByte() != 0;
        range = in.readInt();
        specialpoi = in.readInt();
        city = in.readString();
        sort_rule = in.readInt();
        citysuggestion = in.readByte() != 0;
        classify_data = in.readString();
        source = in.readString();
        center = in.readString();
        sugpoiname = in.readString();
        sugadcode = in.readString();
        brand_id = in.readString();
        scene_id = in.readString();
        sug = in.readString();
        scenefilter = in.readString();
        loc_strict = in.readByte() != 0;
        direct_jump = in.readByte() != 0;
        need_utd = in.readString();
        utd_sceneid = in.readString();
        search_sceneid = in.readString();
        cluster_state = in.readString();
        transfer_filter_flag = in.readString();
        transfer_nearby_bucket = in.readString();
        transfer_nearby_time_opt = in.readString();
        transfer_nearby_keyindex = in.readString();
        // These two values are restored here, but clone does not copy them. A parceled instance
        // keeps them, while a cloned one falls back to "".
        transfer_tupu_sug = in.readString();
        transfer_tupu_parentid = in.readString();
        need_recommend = in.readString();
        superid = in.readString();
        scenario = in.readInt();
        log_center_id = in.readString();
        transfer_mode = in.readString();
        sc_stype = in.readString();
        // These are the last two reads. Any new field must be appended at the same position on
        // both sides.
        onlineCustom = in.readString();
        offlineCustom = in.readString();
    }

    // Writes every field: strings with writeString, where null is allowed, ints with writeInt, and
    // booleans as a byte. The flags argument is not consulted. The order here is the layout that
    // the Parcel constructor reads back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(output);
        dest.writeString(cmspoi);
        // For example, is_classify true is written as byte 1, and it reads back as true because 1
        // != 0.
        dest.writeByte((byte) (is_classify ? 1 : 0));
        dest.writeByte((byte) (need_parkinfo ? 1 : 0));
        dest.writeByte((byte) (need_codepoint ? 1 : 0));
        dest.writeByte((byte) (addr_poi_merge ? 1 : 0));
        dest.writeString(id);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(keywords);
        dest.writeString(car_brand_display);
        dest.writeString(category);
        dest.writeString(geoobj);
        dest.writeInt(pagenum);
        dest.writeInt(pagesize);
        dest.writeString(data_type);
        dest.writeInt(search_operate);
        dest.writeString(query_type);
        dest.writeByte((byte) (need_magicbox ? 1 : 0));
        dest.writeString(onlypoi);
        dest.writeString(busorcar);
        dest.writeByte((byte) (qii ? 1 : 0));
        dest.writeString(user_loc);
        dest.writeString(user_city);
        dest.writeString(src_type);
        dest.writeByte((byte) (query_acs ? 1 : 0));
        dest.writeInt(range);
        dest.writeInt(specialpoi);
        dest.writeString(city);
        dest.writeInt(sort_rule);
        dest.writeByte((byte) (citysuggestion ? 1 : 0));
        dest.writeString(classify_data);
        dest.writeString(source);
        dest.writeString(center);
        dest.writeString(sugpoiname);
        dest.writeString(sugadcode);
        dest.writeString(brand_id);
        dest.writeString(scene_id);
        dest.writeString(sug);
        dest.writeString(scenefilter);
        dest.writeByte((byte) (loc_strict ? 1 : 0));
        dest.writeByte((byte) (direct_jump ? 1 : 0));
        dest.writeString(need_utd);
        dest.writeString(utd_sceneid);
        dest.writeString(search_sceneid);
        dest.writeString(cluster_state);
        dest.writeString(transfer_filter_flag);
        dest.writeString(transfer_nearby_bucket);
        dest.writeString(transfer_nearby_time_opt);
        dest.writeString(transfer_nearby_keyindex);
        dest.writeString(transfer_tupu_sug);
        dest.writeString(transfer_tupu_parentid);
        dest.writeString(need_recommend);
        dest.writeString(superid);
        dest.writeInt(scenario);
        dest.writeString(log_center_id);
        dest.writeString(transfer_mode);
        dest.writeString(sc_stype);
        dest.writeString(onlineCustom);
        dest.writeString(offlineCustom);
    }

    // Returns 0, meaning the parcel holds no file descriptors; writeToParcel writes only strings,
    // ints and bytes.
    @Override
    public int describeContents() {
        return 0;
    }

    // Android unmarshals this type through this public static final CREATOR field.
    // createFromParcel passes the parcel to the protected constructor. newArray returns an array
    // of the requested size with every slot null.
    public static final Creator<PoiSearchUrlWrapper> CREATOR = new Creator<PoiSearchUrlWrapper>() {
        @Override
        public PoiSearchUrlWrapper createFromParcel(Parcel in) {
            return new PoiSearchUrlWrapper(in);
        }

        @Override
        public PoiSearchUrlWrapper[] newArray(int size) {
            return new PoiSearchUrlWrapper[size];
        }
    };
}
