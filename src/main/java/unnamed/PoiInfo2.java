/*
 * Mutable holder for one point of interest: text fields, an optional extra object and a raw list
 * of lane items. It is filled through setters or the public fields, and toString flattens it into
 * one comma-separated line. Most setters replace null with "".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class PoiInfo2 {
    public ExtraInfo extra;
    /**
     * Raw list whose elements toString casts to LaneItem, so only LaneItem objects may be stored
     * here.
     */
    public ArrayList items;
    /**
     * Every string field starts null, so a getter returns null until its setter has run. poiType
     * and keyword have no setter or getter and change only through the public fields.
     */
    public String poiId = null;
    public String poiName = null;
    public String poiAddress = null;
    public String poiType = null;
    public String poiTel = null;
    public String poiCity = null;
    public String poiZip = null;
    public String poiTag = null;
    public String keyword = null;
    public String category = null;
    public String district = null;
    public String remark = null;

    public PoiInfo2() {
    }

    public String getPoiId() {
        return poiId;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    public void setPoiId(String poiId) {
        // Null becomes "", so after setPoiId(null) getPoiId returns "" rather than null. The other
        // setters with the same ternary behave the same way.
        this.poiId = poiId == null ? "" : poiId;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName == null ? "" : poiName;
    }

    public String getPoiTel() {
        return poiTel;
    }

    public void setPoiTel(String poiTel) {
        this.poiTel = poiTel == null ? "" : poiTel;
    }

    public String getPoiZip() {
        return poiZip;
    }

    public void setPoiZip(String poiZip) {
        this.poiZip = poiZip == null ? "" : poiZip;
    }

    public String getPoiCity() {
        return poiCity;
    }

    public void setPoiCity(String poiCity) {
        this.poiCity = poiCity == null ? "" : poiCity;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress == null ? "" : poiAddress;
    }

    public String getPoiTag() {
        return poiTag;
    }

    public void setPoiTag(String poiTag) {
        this.poiTag = poiTag == null ? "" : poiTag;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public void setCategory(String category) {
        this.category = category == null ? "" : category;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setDistrict(String district) {
        // Unlike most setters, setDistrict and setRemark keep null as given.
        this.district = district;
    }

    public String getCategory() {
        return category;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDistrict() {
        return district;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String toString() {
        // Fields are written in a fixed order, each followed by a comma. Null strings print as
        // "null", while a null extra prints as empty.
        StringBuilder sb = new StringBuilder();
        sb.append(this.poiId).append(',');
        sb.append(this.poiName).append(',');
        sb.append(this.poiAddress).append(',');
        sb.append(this.poiType).append(',');
        sb.append(this.poiTel).append(',');
        sb.append(this.poiCity).append(',');
        sb.append(this.poiZip).append(',');
        sb.append(this.poiTag).append(',');
        sb.append(this.keyword).append(',');
        sb.append(this.category).append(',');
        sb.append(this.district).append(',');
        sb.append(this.remark).append(',');
        sb.append(this.extra == null ? "" : this.extra.toString()).append(',');

        // A null list appends "null" with no trailing comma. Otherwise each item is printed with
        // its own comma, so an empty list ends the string right after the comma that follows
        // extra.
        if (this.items == null) {
            sb.append("null");
        } else {
            Iterator i = this.items.iterator();
            while (i.hasNext()) {
                sb.append(((LaneItem) i.next()).toString()).append(',');
            }
        }
        return sb.toString();
    }
}
