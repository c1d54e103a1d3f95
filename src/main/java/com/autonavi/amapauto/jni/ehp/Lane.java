/*
 * Mutable data holder for one lane: a centreline polyline, curb and middle boundary lists, source
 * and destination lists of LaneTopologyReference, and integer width, length, type, flag and
 * quality fields. LaneGroup holds these in its laneList and its deprecated lane field, and
 * LaneRangeReference holds one as lanes. Each object field starts null and each int starts 0 until
 * its setter is called, and no setter validates or copies its argument.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.List;

public class Lane {
    private Wgs84Polyline centerline;
    /**
     * The list setters keep the very list they are passed, so a caller that later adds to or
     * clears it changes this Lane too, and the getters hand out that same list.
     */
    private List<Boundary> curbBoundarieList;
    private List<LaneTopologyReference> destinationLaneList;
    private int flags;
    private int laneType;
    private int lengthCm;
    private List<Boundary> middleBoundarieList;
    private List<LaneTopologyReference> sourceLaneList;
    private int sourceQualityClass;
    private int widthCm;

    /**
     * The four deprecated single-value fields are package-private but still reachable through
     * public getters and setters; they are set independently of the matching list fields, so
     * setting curbBoundaries adds nothing to curbBoundarieList.
     */
    @Deprecated
    Boundary curbBoundaries;
    @Deprecated
    Boundary middleBoundaries;
    @Deprecated
    LaneTopologyReference sourceLanes;
    @Deprecated
    LaneTopologyReference destinationLanes;

    public Lane() {
    }

    public Wgs84Polyline getCenterline() {
        return centerline;
    }

    public List<Boundary> getCurbBoundarieList() {
        return curbBoundarieList;
    }

    public Boundary getCurbBoundaries() {
        return curbBoundaries;
    }

    public List<LaneTopologyReference> getDestinationLaneList() {
        return destinationLaneList;
    }

    public LaneTopologyReference getDestinationLanes() {
        return destinationLanes;
    }

    public int getFlags() {
        return flags;
    }

    public int getLaneType() {
        return laneType;
    }

    public int getLengthCm() {
        return lengthCm;
    }

    public List<Boundary> getMiddleBoundarieList() {
        return middleBoundarieList;
    }

    public Boundary getMiddleBoundaries() {
        return middleBoundaries;
    }

    public List<LaneTopologyReference> getSourceLaneList() {
        return sourceLaneList;
    }

    public LaneTopologyReference getSourceLanes() {
        return sourceLanes;
    }

    public int getSourceQualityClass() {
        return sourceQualityClass;
    }

    public int getWidthCm() {
        return widthCm;
    }

    public void setCenterline(Wgs84Polyline wgs84Polyline) {
        centerline = wgs84Polyline;
    }

    public void setCurbBoundarieList(List<Boundary> list) {
        curbBoundarieList = list;
    }

    public void setCurbBoundaries(Boundary boundary) {
        curbBoundaries = boundary;
    }

    public void setDestinationLaneList(List<LaneTopologyReference> list) {
        destinationLaneList = list;
    }

    public void setDestinationLanes(LaneTopologyReference laneTopologyReference) {
        destinationLanes = laneTopologyReference;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setLaneType(int laneType) {
        this.laneType = laneType;
    }

    public void setLengthCm(int lengthCm) {
        this.lengthCm = lengthCm;
    }

    public void setMiddleBoundarieList(List<Boundary> list) {
        middleBoundarieList = list;
    }

    public void setMiddleBoundaries(Boundary boundary) {
        middleBoundaries = boundary;
    }

    public void setSourceLaneList(List<LaneTopologyReference> list) {
        sourceLaneList = list;
    }

    public void setSourceLanes(LaneTopologyReference laneTopologyReference) {
        sourceLanes = laneTopologyReference;
    }

    public void setSourceQualityClass(int sourceQualityClass) {
        this.sourceQualityClass = sourceQualityClass;
    }

    public void setWidthCm(int widthCm) {
        this.widthCm = widthCm;
    }

    /**
     * Prints laneType first and then the lists, sizes and other fields; the four deprecated fields
     * are left out, and an unset list or centerline appears as null through string concatenation.
     */
    public String toString() {
        return "Lane{laneType=" + this.laneType + ", curbBoundarieList=" + this.curbBoundarieList + ", middleBoundarieList=" + this.middleBoundarieList + ", sourceLaneList=" + this.sourceLaneList + ", destinationLaneList=" + this.destinationLaneList + ", widthCm=" + this.widthCm + ", lengthCm=" + this.lengthCm + ", centerline=" + this.centerline + ", flags=" + this.flags + ", sourceQualityClass=" + this.sourceQualityClass + '}';
    }
}
