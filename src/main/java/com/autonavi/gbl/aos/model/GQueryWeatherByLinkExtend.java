package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * Extra item of a weather-by-link request (GQueryWeatherByLinkReqItem.extend); the engine reads it.
 */
@JniDto
public class GQueryWeatherByLinkExtend
{
    public GQueryWeatherByLinkExtend()
    {
    }
}
