/*
 * Mutable data holder for a group of lanes, gathering a list of Lane objects with lists of
 * LaneRange, UInt32Range and LinkMapping entries plus flags, a quality class and two identifiers.
 * Alongside the list fields it keeps older single-value fields marked deprecated, which are stored
 * and read separately from the lists. Every setter keeps the reference it is given and every
 * getter returns the stored reference, so lists are shared with the caller rather than copied.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.List;

public class LaneGroup {

    private List<UInt32Range> conditionalProhibitions;
    private List<LaneRange> connectionTypeList;
    private int flags;
    /**
     * Lane objects in the group; laneList and the deprecated lane field are independent, so code
     * reading only one of them sees nothing set through the other.
     */
    private List<Lane> laneList;
    private List<UInt32Range> laneMarking;
    private List<LinkMapping> linkMappingList;
    /**
     * A long identifier kept apart from the int laneGroupId; the two have separate setters and
     * nothing keeps them in step.
     */
    private long ndsLaneGroupId;
    private int sourceQualityClass;
    private List<LaneRange> specialLaneTypeList;
    private List<UInt32Range> speedLimits;

    @Deprecated
    LaneRange connectionTypes;
    @Deprecated
    LaneRange specialLaneTypes;
    @Deprecated
    LinkMapping mappings;
    @Deprecated
    Lane lane;
    /**
     * Package-private and not deprecated, unlike the four fields above; it is an int, matching the
     * int laneGroupId fields of LaneTopologyReference and LaneRangeReference, while ndsLaneGroupId
     * is a long.
     */
    int laneGroupId;

    public LaneGroup() {
    }

    public List<UInt32Range> getConditionalProhibitions() {
        return conditionalProhibitions;
    }

    public List<LaneRange> getConnectionTypeList() {
        return connectionTypeList;
    }

    public LaneRange getConnectionTypes() {
        return connectionTypes;
    }

    public int getFlags() {
        return flags;
    }

    public Lane getLane() {
        return lane;
    }

    public int getLaneGroupId() {
        return laneGroupId;
    }

    public List<Lane> getLaneList() {
        return laneList;
    }

    public List<UInt32Range> getLaneMarking() {
        return laneMarking;
    }

    public List<LinkMapping> getLinkMappingList() {
        return linkMappingList;
    }

    public LinkMapping getMappings() {
        return mappings;
    }

    public long getNdsLaneGroupId() {
        return ndsLaneGroupId;
    }

    public int getSourceQualityClass() {
        return sourceQualityClass;
    }

    public List<LaneRange> getSpecialLaneTypeList() {
        return specialLaneTypeList;
    }

    public LaneRange getSpecialLaneTypes() {
        return specialLaneTypes;
    }

    public List<UInt32Range> getSpeedLimits() {
        return speedLimits;
    }

    public void setConditionalProhibitions(List<UInt32Range> list) {
        conditionalProhibitions = list;
    }

    public void setConnectionTypeList(List<LaneRange> list) {
        connectionTypeList = list;
    }

    public void setConnectionTypes(LaneRange laneRange) {
        connectionTypes = laneRange;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setLane(Lane lane) {
        this.lane = lane;
    }

    public void setLaneGroupId(int laneGroupId) {
        this.laneGroupId = laneGroupId;
    }

    public void setLaneList(List<Lane> list) {
        laneList = list;
    }

    public void setLaneMarking(List<UInt32Range> list) {
        laneMarking = list;
    }

    public void setLinkMappingList(List<LinkMapping> list) {
        linkMappingList = list;
    }

    public void setMappings(LinkMapping linkMapping) {
        mappings = linkMapping;
    }

    public void setNdsLaneGroupId(long ndsLaneGroupId) {
        this.ndsLaneGroupId = ndsLaneGroupId;
    }

    public void setSourceQualityClass(int sourceQualityClass) {
        this.sourceQualityClass = sourceQualityClass;
    }

    public void setSpecialLaneTypeList(List<LaneRange> list) {
        specialLaneTypeList = list;
    }

    public void setSpecialLaneTypes(LaneRange laneRange) {
        specialLaneTypes = laneRange;
    }

    public void setSpeedLimits(List<UInt32Range> list) {
        speedLimits = list;
    }

    /**
     * Builds the text with one StringBuilder, printing laneGroupId and the deprecated single-value
     * fields first, then the lists and scalars; StringBuilder.append(Object) writes null for an
     * unset field, and each nested Lane or list element is printed through its own toString, so a
     * group of three lanes yields three full Lane texts.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LaneGroup{laneGroupId=");
        sb.append(this.laneGroupId);
        sb.append(", lane=");
        sb.append(this.lane);
        sb.append(", mappings=");
        sb.append(this.mappings);
        sb.append(", connectionTypes=");
        sb.append(this.connectionTypes);
        sb.append(", specialLaneTypes=");
        sb.append(this.specialLaneTypes);
        sb.append(", laneList=");
        sb.append(this.laneList);
        sb.append(", linkMappingList=");
        sb.append(this.linkMappingList);
        sb.append(", connectionTypeList=");
        sb.append(this.connectionTypeList);
        sb.append(", specialLaneTypeList=");
        sb.append(this.specialLaneTypeList);
        sb.append(", sourceQualityClass=");
        sb.append(this.sourceQualityClass);
        sb.append(", flags=");
        sb.append(this.flags);
        sb.append(", laneMarking=");
        sb.append(this.laneMarking);
        sb.append(", conditionalProhibitions=");
        sb.append(this.conditionalProhibitions);
        sb.append(", speedLimits=");
        sb.append(this.speedLimits);
        sb.append(", ndsLaneGroupId=");
        sb.append(this.ndsLaneGroupId);
        sb.append('}');
        return sb.toString();
    }
}
