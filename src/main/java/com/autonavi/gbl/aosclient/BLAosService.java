package com.autonavi.gbl.aosclient;

import com.autonavi.gbl.aosclient.model.GRangeSpiderRequestParam;
import com.autonavi.gbl.aosclient.observer.ICallBackRangeSpider;

/**
 * The engine's AOS service as the app uses it (service id 14 of ServiceMgr): the requests that
 * IBLAosService keeps protected are sent through here; each returns the request handle.
 */
public class BLAosService extends IBLAosService {

    protected BLAosService(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    @Override
    public long sendReqRangeSpider(GRangeSpiderRequestParam param, ICallBackRangeSpider callback) {
        return super.sendReqRangeSpider(param, callback);
    }
}
