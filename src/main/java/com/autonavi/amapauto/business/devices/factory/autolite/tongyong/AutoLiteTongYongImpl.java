/*
 * Fixes eleven boolean switches for this channel: nine return false, and 12082 and 13098 return
 * true. Every other boolean id comes from the default implementation, and the instance acts as its
 * own channel implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.tongyong;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010166001")
public class AutoLiteTongYongImpl extends DefaultAutoLiteImpl {

    public AutoLiteTongYongImpl(Context context) {
        super(context);
        
        
    }
    
    @Override
    public boolean getBooleanValue(int methodID) {
        // Cases are matched by exact id with no fall-through, because each one returns. To change
        // one switch, edit only its return value. An id not listed here, such as 12083, goes to
        // the parent.
        switch (methodID){
            case 11009:
                return false;
            case 12024:
                return false;
            case 13068:
                return false;
            case 15121:
                return false;
            case 16107:
                return false;
            case 12080:
                return false;
            case 12081:
                return false;
            case 12082:
                return true;
            case 13096:
                return false;
            case 13097:
                return false;
            case 13098:
                return true;
            default:
                
                break;
        }
        return super.getBooleanValue(methodID);
    }
    

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returns this instance, so the channel implementation is this object itself.
        return this;
    }

}
