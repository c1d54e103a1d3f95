/*
 * Gives this channel fixed string values for two ids and leaves all other string lookups to the
 * default implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.tongwu;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010160001")
public class AutoLiteTongWuImpl extends DefaultAutoLiteImpl {

    private static final String TBT_PASSWORD = "YOUR_TBT_PASSWORD";
    private static final String TBT_ACCOUNT = "YOUR_TBT_ACCOUNT";

    public AutoLiteTongWuImpl(Context context) {
        super(context);
        
        
    }

    
    @Override
    public String getStringValue(int methodID) {
        // Id 18107 returns TBT_PASSWORD and 18069 returns TBT_ACCOUNT, both as the literal
        // constants above. Any other id falls through to the parent.
        switch (methodID) {
            case 18107:
                return TBT_PASSWORD;
            case 18069:
                return TBT_ACCOUNT;
            default:
                break;
        }
        return super.getStringValue(methodID);
    }
    

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returns this object itself as the channel implementation.
        return this;
    }

}
