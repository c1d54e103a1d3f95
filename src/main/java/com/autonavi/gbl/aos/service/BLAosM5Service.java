package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.BLAosServiceManager;
import com.autonavi.gbl.aos.model.CEtaRequestRequestParam;
import com.autonavi.gbl.aos.model.GAddressPredictRequestParam;
import com.autonavi.gbl.aos.model.GMojiWeatherRequestParam;
import com.autonavi.gbl.aos.model.GQueryPersentWeatherRequestParam;
import com.autonavi.gbl.aos.model.GQueryWeatherByLinkRequestParam;
import com.autonavi.gbl.aos.model.GReStrictedAreaRequestParam;
import com.autonavi.gbl.aos.model.GWorkdayListRequestParam;

/**
 * aos_m5 M5接口服务类
 */
public class BLAosM5Service
{
    /**
     * Eagerly created instance shared by all callers.
     */
    private static final BLAosM5Service mInstance = new BLAosM5Service();
    /**
     * Stays null until init receives a non-null observer. Every request method checks it.
     */
    private BLAosM5Observer mAosResponseObserver = null;

    /**
     * 取得单实例对象
     *
     * @return BLAosM5Service 单实例对象
     */
    public static BLAosM5Service getInstance()
    {
        return mInstance;
    }

    /**
     * 初始化
     *
     * @return void
     */
    public void init(BLAosM5Observer observer)
    {
        // A later init replaces the observer. The shared total service manager is initialized
        // before the observer is registered there for M5 responses.
        mAosResponseObserver = observer;

        BLAosTotalServiceManager.getInstance().init();
        BLAosTotalServiceManager.getInstance().setAosM5Observer(observer);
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
        // Unlike the request methods, this does not require init.
        return BLAosServiceManager.getInstance().abortRequest(requestId);
    }

    /**
     * 墨迹天气
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestMojiWeather(GMojiWeatherRequestParam params)
    {
        // Returns -1 without sending anything until init has supplied an observer. Otherwise the
        // result comes from BLAosServiceManager.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestMojiWeather(params);
    }

    /**
     * 历史目的地列表
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestAddressPredict(GAddressPredictRequestParam params)
    {
        // Same rule as the other requests: -1 before init.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestAddressPredict(params);
    }

    /**
     * 开车模式判定接口
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestWorkdayList(GWorkdayListRequestParam params)
    {
        // Same rule as the other requests: -1 before init.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestWorkdayList(params);
    }

    /**
     * 淄博限行
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestReStrictedArea(GReStrictedAreaRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestReStrictedArea(params);
    }

    /**
     * 实时算路
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestEtaRequest(CEtaRequestRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestEtaRequest(params);
    }

    /**
     * 根据LinkId查询天气
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestQueryWeatherByLink(GQueryWeatherByLinkRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestQueryWeatherByLink(params);
    }

    /**
     * 当前天气查询
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestQueryPersentWeather(GQueryPersentWeatherRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestQueryPersentWeather(params);
    }
}
