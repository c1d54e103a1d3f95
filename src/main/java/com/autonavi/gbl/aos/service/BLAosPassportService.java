package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.BLAosServiceManager;
import com.autonavi.gbl.aos.model.GCarLtdBindRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdCheckTokenRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginRequestParam;
import com.autonavi.gbl.aos.model.GCarLtdQuickRegisterRequestParam;
import com.autonavi.gbl.aos.model.GPaymentBindAlipayRequestParam;
import com.autonavi.gbl.aos.model.GPaymentStatusRequestParam;
import com.autonavi.gbl.aos.model.GPaymentUnbindAlipayRequestParam;

/**
 * aos_passport passport服务类
 */
public class BLAosPassportService
{
    private static final BLAosPassportService mInstance = new BLAosPassportService();
    private BLAosPassportObserver mAosResponseObserver = null;

    /**
     * 取得单实例对象
     *
     * @return BLAosPassportService 单实例对象
     */
    public static BLAosPassportService getInstance()
    {
        return mInstance;
    }

    /**
     * Stores the observer, initializes the shared total service manager and then registers the
     * same observer there for passport responses. Calling it again replaces the observer.
     */
    public void init(BLAosPassportObserver observer)
    {
        mAosResponseObserver = observer;

        BLAosTotalServiceManager.getInstance().init();
        BLAosTotalServiceManager.getInstance().setAosPassportObserver(observer);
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
     * 用于绑定设备返回 uid,车机登录时通过guid 换 uid
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestCarLtdBind(GCarLtdBindRequestParam params)
    {
        // Returns -1 without sending until init has supplied an observer. Otherwise the result
        // comes from BLAosServiceManager.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestCarLtdBind(params);
    }

    /**
     * 用于已经登录手机版用户，车机也登录相同用户测校验token
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestCarLtdCheckToken(GCarLtdCheckTokenRequestParam params)
    {
        // Same rule as the other requests: -1 before init.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestCarLtdCheckToken(params);
    }

    /**
     * 用于快速登陆
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestCarLtdQuickLogin(GCarLtdQuickLoginRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestCarLtdQuickLogin(params);
    }

    /**
     * 用于快速注册，快速注册成功后会默认登录（车机默认给token 不过期）
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestCarLtdQuickRegister(GCarLtdQuickRegisterRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestCarLtdQuickRegister(params);
    }

    /**
     * 支付宝签约
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestPaymentBindAlipay(GPaymentBindAlipayRequestParam params)
    {
        // Same rule: -1 before init.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestPaymentBindAlipay(params);
    }

    /**
     * 支付状态查询
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestPaymentStatus(GPaymentStatusRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestPaymentStatus(params);
    }

    /**
     * 支付宝解约
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestPaymentUnbindAlipay(GPaymentUnbindAlipayRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestPaymentUnbindAlipay(params);
    }
}
