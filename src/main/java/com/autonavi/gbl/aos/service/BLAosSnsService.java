package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.BLAosServiceManager;
import com.autonavi.gbl.aos.model.GCancelSignPayRequestParam;
import com.autonavi.gbl.aos.model.GFeedbackReportRequestParam;
import com.autonavi.gbl.aos.model.GParkOrderCreateRequestParam;
import com.autonavi.gbl.aos.model.GParkOrderDetailRequestParam;
import com.autonavi.gbl.aos.model.GParkOrderListRequestParam;
import com.autonavi.gbl.aos.model.GParkPayStatusRequestParam;
import com.autonavi.gbl.aos.model.GParkServiceRequestParam;
import com.autonavi.gbl.aos.model.GQRCodeConfirmRequestParam;
import com.autonavi.gbl.aos.model.GTrafficEventCommentRequestParam;
import com.autonavi.gbl.aos.model.GTrafficEventDetailRequestParam;
import com.autonavi.gbl.aos.model.GUserDeviceRequestParam;

/**
 * aos_sns sns接口服务类
 */
public class BLAosSnsService
{
    private static final BLAosSnsService mInstance = new BLAosSnsService();
    private BLAosSnsObserver mAosResponseObserver = null;

    /**
     * 取得单实例对象
     *
     * @return BLAosSnsService 单实例对象
     */
    public static BLAosSnsService getInstance()
    {
        return mInstance;
    }

    /**
     * 初始化
     *
     * @return void
     */
    public void init(BLAosSnsObserver observer)
    {
        // Stores the observer, initializes the shared total service manager and then registers the
        // same observer there for SNS responses. Calling it again replaces the observer.
        mAosResponseObserver = observer;

        BLAosTotalServiceManager.getInstance().init();
        BLAosTotalServiceManager.getInstance().setAosSnsObserver(observer);
    }

    /**
     * 反初始化
     *
     * @return void
     */
    public void unInit()
    {

    }

    /**
     * 取消请求
     *
     * @param requestId 待取消请求id
     * @return int 返回是否执行成功 0:成功  非0：失败
     */
    public int abortRequest(int requestId)
    {
        // Does not require init, unlike the request methods.
        return BLAosServiceManager.getInstance().abortRequest(requestId);
    }

    /**
     * 订单取消/确定支付
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestCancelSignPay(GCancelSignPayRequestParam params)
    {
        // Returns -1 without sending until init has supplied an observer. Otherwise the result
        // comes from BLAosServiceManager.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestCancelSignPay(params);
    }

    /**
     * 泊位意见反馈
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestFeedbackReport(GFeedbackReportRequestParam params)
    {
        // Same rule as the other requests: -1 before init.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestFeedbackReport(params);
    }

    /**
     * 停车场下单
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestParkOrderCreate(GParkOrderCreateRequestParam params)
    {
        // Same rule: -1 before init.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestParkOrderCreate(params);
    }

    /**
     * 停车场订单详情
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestParkOrderDetail(GParkOrderDetailRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestParkOrderDetail(params);
    }

    /**
     * 停车场订单列表
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestParkOrderList(GParkOrderListRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestParkOrderList(params);
    }

    /**
     * 停车场查询支付状态
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestParkPayStatus(GParkPayStatusRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestParkPayStatus(params);
    }

    /**
     * 停车场查询
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestParkService(GParkServiceRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestParkService(params);
    }

    /**
     * 加油下单
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestQRCodeConfirm(GQRCodeConfirmRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestQRCodeConfirm(params);
    }

    /**
     * 事件点评论
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestTrafficEventComment(GTrafficEventCommentRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestTrafficEventComment(params);
    }

    /**
     * 相邻用户车机版登陆
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestUserDevice(GUserDeviceRequestParam params)
    {
        // Same rule: -1 before init.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestUserDevice(params);
    }

    /**
     * 事件点详情
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestTrafficEventDetail(GTrafficEventDetailRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestTrafficEventDetail(params);
    }
}
