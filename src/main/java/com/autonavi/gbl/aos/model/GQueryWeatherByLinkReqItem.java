/*
 * Request data for a weather-by-link query: link ids, extension entries, a start and end time and
 * two strategy values, all empty or zero after construction.
 */
package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.util.ArrayList;

@JniDto
public class GQueryWeatherByLinkReqItem extends BLRequestBase
{
	public ArrayList<Long> linkids;
	public ArrayList<GQueryWeatherByLinkExtend> extend;
	public long starttime;
	public long endTime;
	public long filterStrategy;
	public long handleStrategy;

	public GQueryWeatherByLinkReqItem()
	{
		linkids = new ArrayList<Long>();
		extend = new ArrayList<GQueryWeatherByLinkExtend>();
		starttime = 0;
		endTime = 0;
		filterStrategy = 0;
		handleStrategy = 0;
	}
	/**
	 * Returns an empty string; no field is included.
	 */
	@Override
	public String logInfo() {
		StringBuffer strBuffer = new StringBuffer("");
		return strBuffer.toString();
	}
}
