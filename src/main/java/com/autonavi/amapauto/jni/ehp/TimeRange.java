/*
 * Mutable holder for the two ends of a time range, each end as eight int fields from year down to
 * minute plus the weekday-in-month and hour-single values. Each field has a plain getter and
 * setter and toString prints them all; no method validates a value, compares start with end or
 * derives one field from another, so a range stays exactly as its setters left it.
 */
package com.autonavi.amapauto.jni.ehp;

public class TimeRange {
    /**
     * End fields all default to 0, so a field that was never set reads as 0 and cannot be told
     * apart from a stored 0.
     */
    private int endDayOfMonth ;
    private int endDayOfWeek ;
    private int endHour ;
    private int endHourSingle ;

    private int endMinute ;
    private int endMonth ;
    private int endWeekdayInMonth ;
    private int endYear ;


    /**
     * Start fields mirror the end fields one for one; adding or removing a field on one side needs
     * the same change on the other side and in toString.
     */
    private int startDayOfMonth ;
    private int startDayOfWeek ;
    private int startHour ;
    private int startHourSingle ;


    private int startMinute ;
    private int startMonth ;
    private int startWeekdayInMonth ;
    private int startYear ;

    /**
     * Getters return the stored field with no conversion, so callers see the same raw ints that
     * were passed to the setters.
     */
    public int getEndDayOfMonth() {
        return endDayOfMonth;
    }

    public int getEndDayOfWeek() {
        return endDayOfWeek;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndHourSingle() {
        return endHourSingle;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndWeekdayInMonth() {
        return endWeekdayInMonth;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getStartDayOfMonth() {
        return startDayOfMonth;
    }

    public int getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartHourSingle() {
        return startHourSingle;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartWeekdayInMonth() {
        return startWeekdayInMonth;
    }

    public int getStartYear() {
        return startYear;
    }

    /**
     * Setters take any int with no range check, so a value such as month 13 or minute 75 is stored
     * as given.
     */
    public void setEndDayOfMonth(int endDayOfMonth) {
        this.endDayOfMonth = endDayOfMonth;
    }

    public void setEndDayOfWeek(int endDayOfWeek) {
        this.endDayOfWeek = endDayOfWeek;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndHourSingle(int endHourSingle) {
        this.endHourSingle = endHourSingle;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public void setEndWeekdayInMonth(int endWeekdayInMonth) {
        this.endWeekdayInMonth = endWeekdayInMonth;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setStartDayOfMonth(int startDayOfMonth) {
        this.startDayOfMonth = startDayOfMonth;
    }

    public void setStartDayOfWeek(int startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartHourSingle(int startHourSingle) {
        this.startHourSingle = startHourSingle;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartWeekdayInMonth(int startWeekdayInMonth) {
        this.startWeekdayInMonth = startWeekdayInMonth;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }
    @Override
    public String toString() {
        // The output is labelled DateTimeRange and lists each start field next to its matching end
        // field, so both ends can be compared side by side in a log.
        return "DateTimeRange{" +
                "startYear=" + startYear +
                ", endYear=" + endYear +
                ", startMonth=" + startMonth +
                ", endMonth=" + endMonth +
                ", startDayOfMonth=" + startDayOfMonth +
                ", endDayOfMonth=" + endDayOfMonth +
                ", startDayOfWeek=" + startDayOfWeek +
                ", endDayOfWeek=" + endDayOfWeek +
                ", startHour=" + startHour +
                ", endHour=" + endHour +
                ", startMinute=" + startMinute +
                ", endMinute=" + endMinute +
                ", startWeekdayInMonth=" + startWeekdayInMonth +
                ", endWeekdayInMonth=" + endWeekdayInMonth +
                ", startHourSingle=" + startHourSingle +
                ", endHourSingle=" + endHourSingle +
                '}';
    }
}
