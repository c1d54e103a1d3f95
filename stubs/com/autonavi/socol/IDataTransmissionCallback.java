// Stand-in for the road-image collector (socol) SDK's frame-transfer callback (AIDL): the collector's handle that the map's data interface keeps.
package com.autonavi.socol;

import android.os.IInterface;

public interface IDataTransmissionCallback extends IInterface {
}
