/*
 * Decodes a diagnosis request from a Parcel and sends it through ChannelManager under option
 * 60010, wrapped in PsoDataUnifyListData. It then re-encodes whatever info the channel left in
 * returnDiagnosisInfo.
 */
package com.autonavi.amapauto.jni;

import android.os.Parcel;

import unnamed.CarServiceApi;
import unnamed.ChannelManager;
import unnamed.PsoDataUnifyListData;

public class AccessDiagnosisInteract {

	private static Parcel notifyAccessDiagnosis(Parcel data) {
		if (data == null) {
			return null;
		} else {
			// Decoding starts at the first byte, and the input is recycled afterwards, so callers
			// must not reuse it.
			data.setDataPosition(0);
			AccessDiagnosisInfo info = AccessDiagnosisInfo.CREATOR.createFromParcel(data);
			info = notifyAccessDiagnosisImpl(info);
			data.recycle();
			if (info == null) {
				return null;
			} else {
				Parcel reply = Parcel.obtain();
				info.writeToParcel(reply, 0);
				// Rewound so the receiver reads from the start.
				reply.setDataPosition(0);
				return reply;
			}
		}
	}

	public static AccessDiagnosisInfo notifyAccessDiagnosisImpl(AccessDiagnosisInfo diagnosisInfo) {
		PsoDataUnifyListData data = new PsoDataUnifyListData();
		data.requestType = 1;
		data.requestDiagnosisInfo = diagnosisInfo;
		ChannelManager.getInstance().setOptionalValue(60010, new CarServiceApi.OptionalValue(data));
		// Null unless setOptionalValue has filled returnDiagnosisInfo by the time it returns.
		return data.returnDiagnosisInfo;
	}

}
