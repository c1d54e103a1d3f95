package com.autonavi.gbl.aos.service;

import com.autonavi.gbl.aos.BLAosServiceManager;
import com.autonavi.gbl.aos.model.GLogUploadRequestParam;

/**
 * aos_page 日志接口服务类
 */
public class BLAosPageService
{
    private static final BLAosPageService mInstance = new BLAosPageService();
    private BLAosPageObserver mAosResponseObserver = null;

    /**
     * 取得单实例对象
     *
     * @return BLAosPageService 单实例对象
     */
    public static BLAosPageService getInstance()
    {
        return mInstance;
    }

    /**
     * 初始化
     *
     * @return void
     */
    public void init(BLAosPageObserver observer)
    {
        // A later init replaces the observer. The shared manager is initialized before the page
        // observer is registered there.
        mAosResponseObserver = observer;

        BLAosTotalServiceManager.getInstance().init();
        BLAosTotalServiceManager.getInstance().setAosPageObserver(observer);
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
        // Does not require init.
        return BLAosServiceManager.getInstance().abortRequest(requestId);
    }

    /**
     * 日志上传
     *
     * @param params 请求参数
     * @return int 返回是否执行成功 0:成功  -1：失败
     * @ingroup AOS
     */
    public int requestLogUpload(GLogUploadRequestParam params)
    {
        // Returns -1 without sending until init has supplied an observer.
        if (null == mAosResponseObserver)
        {
            return -1;
        }

        return BLAosServiceManager.getInstance().requestLogUpload(params);
    }
}
