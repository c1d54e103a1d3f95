/*
 * Handles a car-scene HTTP lookup for a destination POI: prepare parses the raw bytes into a
 * response, and then cache or callback passes the result to the listener. Before it is delivered,
 * the result's category is overridden from the prefix of the POI type. The cache key embeds
 * elapsed realtime, so calls made at different moments never share a key.
 */
package com.autonavi.navi.autonavisearchmanager;

import android.os.SystemClock;

import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import unnamed.CarSceneListener;
import unnamed.CarSceneResponse;
import unnamed.CarSceneResult;

public class CarSceneSearchCallback
  implements Callback.CacheCallback<CarSceneResponse>, Callback.CachePolicyCallback, Callback.PrepareCallback<byte[], CarSceneResponse>
{
  private CarSceneListener mListener;
  public POI mEndPOI;

  public CarSceneSearchCallback(POI paramPOI, CarSceneListener paramCarSceneListener)
  {
    this.mListener = paramCarSceneListener;
    this.mEndPOI = paramPOI;
  }

  /**
   * Returns true only for a non-null response with errorCode 1 whose cache entry is in memory. A
   * null result or listener still returns true, but nothing is delivered.
   */
  public boolean cache(CarSceneResponse paramCarSceneResponse, HttpCacheEntry paramHttpCacheEntry)
  {
    boolean bool = true;
    if ((paramCarSceneResponse != null) && (paramCarSceneResponse.errorCode == 1) && (paramHttpCacheEntry.isMemCache))
    {
      CarSceneResult localCarSceneResult = paramCarSceneResponse.result;
      if ((localCarSceneResult != null) && (this.mListener != null))
      {
        String str = this.mEndPOI.getType();
        if (str != null)
        {
          // A type starting with 150200 gives category 2 and one starting with 150100 gives 1; any
          // other type keeps the parsed category.
          if (str.startsWith("150200"))
            localCarSceneResult.category = 2;
          if (str.startsWith("150100"))
            localCarSceneResult.category = 1;
        }
        this.mListener.onResult(localCarSceneResult);
      }
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  /**
   * Applies the same category override and delivery as cache, but with no errorCode or cache
   * check; a null response or result is ignored.
   */
  public void callback(CarSceneResponse paramCarSceneResponse)
  {
    if (paramCarSceneResponse != null)
    {
      CarSceneResult localCarSceneResult = paramCarSceneResponse.result;
      if ((localCarSceneResult != null) && (this.mListener != null))
      {
        String str = this.mEndPOI.getType();
        if (str != null)
        {
          if (str.startsWith("150200"))
            localCarSceneResult.category = 2;
          if (str.startsWith("150100"))
            localCarSceneResult.category = 1;
        }
        this.mListener.onResult(localCarSceneResult);
      }
    }
  }

  /**
   * Failures are not passed on, so the listener hears nothing on error.
   */
  public void error(Throwable paramThrowable, boolean paramBoolean)
  {
  }

  public Callback.CachePolicyCallback.CachePolicy getCachePolicy()
  {
    return Callback.CachePolicyCallback.CachePolicy.Any;
  }

  /**
   * For a POI id B1 at elapsed time 5000 ms, the key is B1_no_cache_5000, and a later call gets a
   * different key.
   */
  public String getCacheKey()
  {
    return this.mEndPOI.getId() + "_no_cache_" + SystemClock.elapsedRealtime();
  }

  /**
   * Parse failures are only logged; the response object is still returned, never null.
   */
  public CarSceneResponse prepare(byte[] paramArrayOfByte)
  {
    CarSceneResponse localCarSceneResponse = new CarSceneResponse();
    try
    {
      localCarSceneResponse.parser(paramArrayOfByte);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      CatchExceptionUtil.normalPrintStackTrace(localUnsupportedEncodingException);
    }
    catch (JSONException localJSONException)
    {
      CatchExceptionUtil.normalPrintStackTrace(localJSONException);
    }
    return localCarSceneResponse;
  }
}
