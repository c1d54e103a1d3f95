package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.BLAosServiceManager;
import com.autonavi.gbl.aos.model.GDriveReportSmsRequestParam;
import com.autonavi.gbl.aos.model.GDriveReportUploadRequestParam;
import com.autonavi.gbl.aos.model.GTrafficRestrictRequestParam;

/**
 * aos_oss OSS接口服务类
 */
public class BLAosOssService
{
    private static final BLAosOssService mInstance = new BLAosOssService();
    private BLAosOssObserver mAosResponseObserver = null;

    /**
     * 取得单实例对象
     *
     * @return BLAosOssService 单实例对象
     */
    public static BLAosOssService getInstance()
    {
        return mInstance;
    }

    /**
     * 初始化
     *
     * @return void
     */
    public void init(BLAosOssObserver observer)
    {
        // A later init replaces the observer. The shared manager is initialized before the OSS
        // observer is registered there.
        mAosResponseObserver = observer;

        BLAosTotalServiceManager.getInstance().init();
        BLAosTotalServiceManager.getInstance().setAosOssObserver(observer);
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
     * 行车报短信
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestDriveReportSms(GDriveReportSmsRequestParam params)
    {
        // Returns -1 without sending until init has supplied an observer.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestDriveReportSms(params);
    }

    /**
     * HUD行车报表
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestDriveReportUpload(GDriveReportUploadRequestParam params)
    {
        // Same rule: -1 before init.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestDriveReportUpload(params);
    }

    /**
     * 限行查询
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestTrafficRestrict(GTrafficRestrictRequestParam params)
    {
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestTrafficRestrict(params);
    }
}
