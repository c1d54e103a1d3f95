package com.autonavi.gbl.user.personal.model;

/**
 * 停车订单列表项: one order of the car's order list.
 */
public class GParkOrderItem {
    /* 订单id */
    private String orderId;
    /* 入场时间 */
    private String enterTime;
    /* 停车时长 */
    private int parkDuration;
    /* 待支付费用 */
    private double unpaidFee;

    public GParkOrderItem() {
        orderId = "";
        enterTime = "";
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public int getParkDuration() {
        return parkDuration;
    }

    public void setParkDuration(int parkDuration) {
        this.parkDuration = parkDuration;
    }

    public double getUnpaidFee() {
        return unpaidFee;
    }

    public void setUnpaidFee(double unpaidFee) {
        this.unpaidFee = unpaidFee;
    }
}
