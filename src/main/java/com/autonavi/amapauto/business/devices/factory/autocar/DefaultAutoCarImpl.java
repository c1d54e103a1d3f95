/*
 * Base device profile that the channel classes in this package extend. It stores the context
 * through setContext, returns the two string constants for ids 18069 and 18107, and forces boolean
 * id 11021 to true. Subclasses shown here send unmatched ids to these methods, so these answers
 * still apply to them unless a subclass handles the same id.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.base.BaseAfterAssembleDelegateImpl;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * 默认车厂接口实现
 */
@ChannelAnnotation("C04010001001")
public class DefaultAutoCarImpl extends BaseAfterAssembleDelegateImpl {

    /**
     * Returned as-is by getStringValue for ids 18069 and 18107.
     */
    protected static final String AUTOMAP_TBT_ACCOUNT = "YOUR_TBT_ACCOUNT";//自动适配帐号和密码
    protected static final String AUTOMAP_TBT_PASSWORD = "YOUR_TBT_PASSWORD";

    public DefaultAutoCarImpl(Context context) {
        // The context is stored through the inherited setter; no further setup happens here.
        setContext(context);
    }

    @Override
    public String getStringValue(int prorityId) {
        String value;
        switch (prorityId) {
            // Any other string id is answered by BaseAfterAssembleDelegateImpl.
            case 18069:
                value = AUTOMAP_TBT_ACCOUNT;
                break;
            case 18107:
                value = AUTOMAP_TBT_PASSWORD;
                break;
            default:
                value = super.getStringValue(prorityId);
                break;
        }
        return value;
    }

    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        switch (attrId) {
            // Applies to every subclass that does not override id 11021 itself.
            case 11021:
                result = true;
                break;
            default:
                result = super.getBooleanValue(attrId);
                break;
        }
        return result;
    }
	
}
