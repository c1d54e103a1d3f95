package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * AOS cookie data that the engine hands out (GetCookie) and takes back (SetCookie).
 */
@JniDto
public class BLAosCookie
{
    public BLAosCookie()
    {
    }
}
