/*
 * Passes operate-action requests from parcels to the channel manager and returns the results as
 * parcels. The private Parcel methods rewind the incoming parcel, rebuild one action or an action
 * list from it, hand it to the matching Impl method, recycle the input and, when there is a
 * result, write it to a newly obtained parcel rewound to position 0. Both Impl methods wrap the
 * request in a PsoDataUnifyListData with requestType 0 and pass it to setOptionalValue under key
 * 60010. They then read resultReturnList back from that same object, so the caller sees only what
 * that field holds once the call returns.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CarServiceApi;
import unnamed.ChannelManager;
import unnamed.Logger2;
import unnamed.PsoDataUnifyListData;

public class DataExchangeInterfaceInteract {
    private static final String TAG = "DataExchangeInterfaceInteract";

    /**
     * Rewinding to 0 lets the caller pass a parcel whose position was left at its end after
     * writing. Once the Impl call returns, the input parcel is recycled on both paths, so callers
     * must not use it afterwards. A null wrapper gives a null reply rather than an empty parcel.
     */
    private static Parcel notifyExecuteAction(Parcel parcel) {
        parcel.setDataPosition(0);
        PSODataOperateAction action = PSODataOperateAction.CREATOR.createFromParcel(parcel);
        PSODataResultReturnWrapper wrapper = notifyExecuteActionImpl(action);
        parcel.recycle();
        if (wrapper == null) {
            return null;
        }
        Parcel reply = Parcel.obtain();
        wrapper.writeToParcel(reply, 0);
        // Rewind so the receiver reads the reply from its first byte.
        reply.setDataPosition(0);
        return reply;
    }

    /**
     * Wraps the one action in a one-element list and returns only the first result wrapper. It
     * returns null when the result list, or its returnResults, is null or empty; any further
     * results are ignored.
     */
    public static PSODataResultReturnWrapper notifyExecuteActionImpl(PSODataOperateAction action) {
        PSODataOperateActionList list = new PSODataOperateActionList();
        list.actions = new ArrayList<>();
        list.actions.add(action);
        PsoDataUnifyListData psoDataUnifyListData = new PsoDataUnifyListData();
        psoDataUnifyListData.requestType = 0;
        psoDataUnifyListData.operateActionList = list;
        ChannelManager.getInstance().setOptionalValue(60010, new CarServiceApi.OptionalValue(psoDataUnifyListData));
        PSODataResultReturnList resultList = psoDataUnifyListData.resultReturnList;
        if (resultList != null) {
            List<PSODataResultReturnWrapper> results = resultList.returnResults;
            if (results != null && results.size() != 0) {
                return (PSODataResultReturnWrapper) psoDataUnifyListData.resultReturnList.returnResults.get(0);
            }
        }
        return null;
    }


    /**
     * If decoding throws, the exception and the raw parcel bytes are logged and list stays null.
     * That null list is still passed on to notifyExecuteActionListImpl.
     */
    private static Parcel notifyExecuteActionList(Parcel parcel) {
        parcel.setDataPosition(0);
        PSODataOperateActionList list = null;
        try {
            list = PSODataOperateActionList.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            Logger2.error(TAG, "occur error,source:{?}", e);
            printfMarshalledData(parcel);
        }
        PSODataResultReturnList resultList = notifyExecuteActionListImpl(list);
        parcel.recycle();
        if (resultList == null) {
            return null;
        }
        Parcel reply = Parcel.obtain();
        resultList.writeToParcel(reply, 0);
        reply.setDataPosition(0);
        return reply;
    }

    /**
     * Returns the result list as it is, which may be null, without picking out any element. The
     * request is logged before dispatch.
     */
    public static PSODataResultReturnList notifyExecuteActionListImpl(PSODataOperateActionList list) {
        PsoDataUnifyListData psoDataUnifyListData = new PsoDataUnifyListData();
        psoDataUnifyListData.requestType = 0;
        psoDataUnifyListData.operateActionList = list;
        Logger2.info(TAG, "notifyExecuteActionListImpl " + psoDataUnifyListData);
        ChannelManager.getInstance().setOptionalValue(60010, new CarServiceApi.OptionalValue(psoDataUnifyListData));
        return psoDataUnifyListData.resultReturnList;
    }

    /**
     * Logs the parcel's marshalled bytes as a decimal array string to help diagnose decode
     * failures. If marshall itself fails, the error is logged and not thrown.
     */
    private static void printfMarshalledData(Parcel parcel) {
        try {
            Logger2.info(TAG, "notifyExecuteActionListImpl source parcelBytes:{?}", Arrays.toString(parcel.marshall()));
        } catch (Exception e) {
            Logger2.error(TAG, "Error marshalling parcel data:{?}", e);
        }
    }
}
