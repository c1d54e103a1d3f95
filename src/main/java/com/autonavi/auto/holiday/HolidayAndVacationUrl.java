/*
 * Holds the request parameters for the holiday list endpoint, built by AosURLBuilder with Diu and
 * Div as the signed fields; both values are read from NetworkParam when the object is constructed.
 */
package com.autonavi.auto.holiday;

import com.autonavi.common.sdk.http.URLBuilder;
import unnamed.NetworkParam;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import unnamed.Logger2;

@URLBuilder.Path(host = "aos_url",
        builder = AosURLBuilder.class,
        url = "/ws/mapapi/holiday/list",
        sign = {"Diu", "Div"})
public class HolidayAndVacationUrl implements ParamEntity {

    public String Diu = NetworkParam.getDiu();
    public String Div = NetworkParam.getDiv();

    public HolidayAndVacationUrl() {
        Logger2.log("chz.d", "Holday Diu = ", new Object[]{Diu});
        Logger2.log("chz.d", "Holday Div = ", new Object[]{Div});
    }
}
