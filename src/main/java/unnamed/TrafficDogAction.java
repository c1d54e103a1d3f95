/*
 * Sends the request model to the native cruise report call and always asks for a response. When an
 * Intent is requested, it turns a TrafficDogStateData response into an Intent carrying its status
 * under EXTRA_STATE.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.TrafficDogStateData;

public class TrafficDogAction extends BaseAction
  implements IntentProvider
{
  @Override
  public boolean isNeedResponse()
  {
    return true;
  }

  @Override
  public void execute()
  {
    AndroidProtocolExe.nativeCruiseReportPolicy(getRequestModel());
  }

  @Override
  public Intent createIntent()
  {
    TrafficDogStateData trafficDogStateData = (TrafficDogStateData)getResponseData();
    Intent intent = new Intent();
    // With no response data, the Intent is returned without extras.
    if (trafficDogStateData != null) {
      intent.putExtra("EXTRA_STATE", trafficDogStateData.status);
    }
    return intent;
  }
}
