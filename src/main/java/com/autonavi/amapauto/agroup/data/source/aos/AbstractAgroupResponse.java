/*
 * Base callback for team service responses. Raw bytes arrive through prepare and are parsed into
 * JSON, and the outcome is handed to the subclass's onResult. Subclasses supply parseData, which
 * turns the text of the data member into their result type, and onResult itself. Parse outcomes
 * are posted to the main thread through MainThreadPoster, while a network error calls onResult(-6,
 * null) directly on the calling thread.
 */
package com.autonavi.amapauto.agroup.data.source.aos;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractResponse;
import unnamed.MainThreadPoster;

public abstract class AbstractAgroupResponse<T>
  extends AbstractResponse
  implements Callback<String>, Callback.PrepareCallback<Object, String>
{
  private final String tag = "AgroupResponse";
  private final String dataKey = "data";
  
  public void callback(String result)
  {
    Logger.debug("AgroupResponse", "callbcak result " + String.valueOf(result));
  }
  
  /**
   * The incoming object must be a byte array or the cast throws ClassCastException. The returned
   * string is always null because results travel through onResult instead.
   */
  @Override
  public String prepare(Object data)
  {
    return parseResponse((byte[]) data);
  }
  
  @Override
  public void error(Throwable throwable, boolean isCallbackError)
  {
    Logger.debug("AgroupResponse", "network error");
    onResult(-6, null);
  }
  
  // Parse failures are logged and reported as -6; the result is always delivered through onResult
  private String parseResponse(byte[] bytes)
  {
    try
    {
      parser(bytes);
    }
    catch (UnsupportedEncodingException e)
    {
      Logger.error("AgroupResponse", "unsupportedEncodingException" + e.getMessage(), e, new Object[0]);
      postParseError();
    }
    catch (JSONException e)
    {
      Logger.error("AgroupResponse", "jsonException" + e.getMessage(), e, new Object[0]);
      postParseError();
    }
    return null;
  }
  
  private void postParseError()
  {
    MainThreadPoster.getInstance().post(new Runnable()
    {
      @Override
      public final void run()
      {
        AbstractAgroupResponse.this.onResult(-6, null);
      }
    });
  }
  
  @Override
  public void parser(byte[] bytes) throws UnsupportedEncodingException, JSONException
  {
    // When parseJson yields null, the subclass receives -6 with no result and parseData is never
    // called.
    final JSONObject json = parseJson(bytes);
    if (json == null) {
      MainThreadPoster.getInstance().post(new Runnable()
      {
        @Override
        public final void run()
        {
          AbstractAgroupResponse.this.onResult(-6, null);
        }
      });
      return;
    }
    Logger.debug("AgroupResponse", "parser error code" + this.errorCode);
    // Both errorCode and parseData are read inside run, so the data member is parsed on the main
    // thread. A missing data key reaches parseData as an empty string.
    MainThreadPoster.getInstance().post(new Runnable()
    {
      @Override
      public final void run()
      {
        AbstractAgroupResponse.this.onResult(AbstractAgroupResponse.this.errorCode,
                AbstractAgroupResponse.this.parseData(json.optString("data")));
      }
    });
  }
  
  public abstract T parseData(String data);
  
  public abstract void onResult(int errorCode, T result);
  
  @Override
  public String getErrorDesc(int errorCode)
  {
    return null;
  }
}
