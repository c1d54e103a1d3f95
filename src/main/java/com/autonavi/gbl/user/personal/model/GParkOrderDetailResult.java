package com.autonavi.gbl.user.personal.model;

/**
 * 停车订单详情: the order, the fee still to pay, how long the car has been parked (and how long of it is free), when it entered, and the car park's service phone.
 */
public class GParkOrderDetailResult {
    /* 应答公共部分 */
    private GRequestBase reqBase;
    /* 订单id */
    private String orderId;
    /* 待支付费用 */
    private double unpaidFee;
    /* 停车时长 */
    private int parkDuration;
    /* 免费停车时长 */
    private int freeParkDuration;
    /* 入场时间 */
    private String enterTime;
    /* 客服电话 */
    private String servicePhone;

    public GParkOrderDetailResult() {
        reqBase = new GRequestBase();
        orderId = "";
        enterTime = "";
        servicePhone = "";
    }

    public GRequestBase getReqBase() {
        return reqBase;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getUnpaidFee() {
        return unpaidFee;
    }

    public int getParkDuration() {
        return parkDuration;
    }

    public int getFreeParkDuration() {
        return freeParkDuration;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUnpaidFee(double unpaidFee) {
        this.unpaidFee = unpaidFee;
    }

    public void setParkDuration(int parkDuration) {
        this.parkDuration = parkDuration;
    }

    public void setFreeParkDuration(int freeParkDuration) {
        this.freeParkDuration = freeParkDuration;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }
}
