package com.autonavi.gbl.user.behavior;

/**
 * The engine's behavior service as the app uses it (service id 3 of ServiceMgr): favorites,
 * search history, user settings and behavior data such as driven trails, all through the calls
 * of IBehaviorService.
 */
public class BehaviorService extends IBehaviorService {

    protected BehaviorService(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }
}
