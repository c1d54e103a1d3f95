/*
 * Forwards a received network status to native code synchronously. doAction always sets the
 * network type and passes on the signal strength only for a positive type.
 */
package unnamed;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.protocol.model.client.RspNetworkStatusInfoModel;

public class NetworkStatusInfoAction extends BaseAction {
  /**
   * This default instance is replaced by the constructor argument, which may be null.
   */
  public RspNetworkStatusInfoModel networkStatus = new RspNetworkStatusInfoModel();
  
  public NetworkStatusInfoAction(RspNetworkStatusInfoModel networkStatus) {
    setAsync(false);
    this.networkStatus = networkStatus;
  }
  
  @Override
  public void doAction() {
    int netType = this.networkStatus.getNetType();
    int strength = this.networkStatus.getStrength();
    Logger.log("NetworkStatusInfoAction", "[doAction]netType:{?};strength:{?}", new Object[] { Integer.valueOf(netType), Integer.valueOf(strength) });
    GAdaAndroid.nativeSetNetWorkState(netType);
    // For a type of 0 or below, the strength is logged but never sent.
    if (netType > 0)
      GAdaAndroid.nativeSetSignalLevel(strength); 
  }
  
  @Override
  public boolean isAsync() {
    return false;
  }
}
