/*
 * Serves configuration for its channel. Int key 18016 returns 4, boolean key 18035 returns true,
 * and customer request code 4003 is answered with false. Everything else goes to
 * DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CustomerHandleRequest;

@ChannelAnnotation("C04010324001")
public class XinTaiInteractionImpl extends DefaultAutoCarImpl {
    public XinTaiInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int type){
        switch(type){
            case 18016:
                return 4;
            default:
                return super.getIntValue(type);
        }
    }

    @Override
    public boolean getBooleanValue(int type){
        switch(type){
            case 18035:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }


    @Override
    public Object customerHandle(CustomerHandleRequest request){
        // A request with code 4003 gets Boolean false here instead of being passed to the parent.
        // Any other code goes to the parent's customerHandle.
        if(request.code == 4003){
            return false;
        }
        return super.customerHandle(request);
    }
}
