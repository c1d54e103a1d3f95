/*
 * Turns off a single boolean switch, id 18032, for this channel and inherits everything else from
 * the default implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.tongxingzhe;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010015001")
public class AutoLiteTongXingZheImpl extends DefaultAutoLiteImpl {

    public AutoLiteTongXingZheImpl(Context context) {
        super(context);
        

        
    }
    
    @Override
    public boolean getBooleanValue(int methodID) {
        // Only 18032 is forced to false here. Every other id reaches the parent through the
        // default branch.
        switch (methodID){
            case 18032:
               return false;
            default:
            
            break;
        }
        return super.getBooleanValue(methodID);
    }
}
