/*
 * Tracks the current network type and signal level and pushes changes to native code through
 * GAdaAndroid. A lazily created singleton holds the shared state: currentNetType (0 when
 * disconnected, 4 handled as Wi-Fi), the last SignalStrength and the last level. Connectivity and
 * Wi-Fi events arrive through networkStatusListener from NetworkBroadcastReceiver. Mobile signal
 * updates come through a PhoneStateListener that forwards to signalStrengthListener. addListener
 * starts these callbacks and removeListener stops them; both paths recompute the level with
 * getSignalLevel only while a network is connected.
 */
package unnamed;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.network.NetworkBroadcastReceiver;

public class NetworkManager {
   public static NetworkManager instance = null;
   public NetworkBroadcastReceiver networkBroadcastReceiver;
   public TelephonyManager telephonyManager;
   public PhoneStateListener phoneStateListener;
   public int currentNetType = 0;
   /**
    * Latest mobile signal snapshot; it stays null until the first telephony callback, and
    * getSignalLevel keeps its default while it is null.
    */
   public SignalStrength signalStrength;
   /**
    * Starts at 2, the same value getSignalLevel returns when it cannot read a level.
    */
   public int signalLevel = 2;
   /**
    * Runs for each telephony signal update. It caches the snapshot and, unless on Wi-Fi, re-reads
    * the network type. It reports the type only when it differs, so a mobile type switch is pushed
    * even without a connectivity broadcast.
    */
   public SignalStrengthListener signalStrengthListener = new SignalStrengthListener() {
      @Override
      public void onSignalStrengthChanged(SignalStrength strength) {
         NetworkManager.this.signalStrength = strength;
         Logger.debug("NetworkManager", "[NetworkManager]onMobileSignalStrenghChange currentNetType={?}", NetworkManager.this.currentNetType);
         // Wifi signal changes are reported by the broadcast receiver
         if (NetworkManager.this.currentNetType == 4) {
            return;
         }

         int netType = AutoNetworkUtil.getNetWorkType(JNIContext.getInstance().getContext());
         if (netType != NetworkManager.this.currentNetType) {
            Logger.debug("NetworkManager", "[NetworkManager]onMobileSignalStrenghChange netType={?}", netType);
            NetworkManager.this.currentNetType = netType;
            NetworkManager.this.notifyNetChange(NetworkManager.this.currentNetType);
         }

         // The level is recomputed and pushed only while connected; with type 0 the previous
         // signalLevel is kept.
         if (NetworkManager.this.currentNetType != 0) {
            NetworkManager.this.signalLevel = NetworkManager.this.getSignalLevel();
            NetworkManager.this.notifySignalChange(NetworkManager.this.signalLevel);
         }

         Logger.debug("NetworkManager", "[NetworkManager]onMobileSignalStrenghChange netType = {?}, level = {?}", NetworkManager.this.currentNetType, NetworkManager.this.signalLevel);
      }
   };
   public ScreenLifecycle networkStatusListener = new ScreenLifecycle() {
      @Override
      public void handleIntent(Intent intent) {
         Logger.debug("NetworkManager", "[NetworkManager]onConnectChange");
         // Unlike the telephony path, the type taken from the intent is always stored and
         // reported, even when it is unchanged.
         NetworkManager.this.currentNetType = AutoNetworkUtil.getNetWorkTypeFromIntent(JNIContext.getInstance().getContext(), intent);
         Logger.debug("NetworkManager", "[NetworkManager]onConnectChange currentNetType={?}", NetworkManager.this.currentNetType);
         NetworkManager.this.notifyNetChange(NetworkManager.this.currentNetType);
         if (NetworkManager.this.currentNetType != 0) {
            NetworkManager.this.signalLevel = NetworkManager.this.getSignalLevel();
            NetworkManager.this.notifySignalChange(NetworkManager.this.signalLevel);
         }

         Logger.debug("NetworkManager", "[NetworkManager]onConnectChange netType = {?}, level = {?}", NetworkManager.this.currentNetType, NetworkManager.this.signalLevel);
      }

      @Override
      public void setEnabled(boolean isOpened) {
         // notifyWifiState may force the flag to true before it reaches native code.
         NetworkManager.this.notifyWifiState(isOpened);
         Logger.debug("NetworkManager", "[NetworkManager]onWifiDeviceStatusForReciver isOpened = {?}", isOpened);
      }

      @Override
      public void release() {
         // Acts only on Wi-Fi; on mobile the level comes from the telephony callback instead.
         if (NetworkManager.this.currentNetType == 4) {
            NetworkManager.this.signalLevel = NetworkManager.this.getSignalLevel();
            NetworkManager.this.notifySignalChange(NetworkManager.this.signalLevel);
         }

         Logger.debug("NetworkManager", "[NetworkManager]onWifiSignalStrenghChange netType = {?}, level = {?}", NetworkManager.this.currentNetType, NetworkManager.this.signalLevel);
      }
   };

   /**
    * The initial type is read once here; it stays 0 when nothing is connected until a callback
    * updates it.
    */
   public NetworkManager() {
      Logger.debug("NetworkManager", "[NetworkManager]NetworkManager");
      if (AutoNetworkUtil.isNetworkConnected(JNIContext.getInstance().getContext())) {
         this.currentNetType = AutoNetworkUtil.getNetWorkType(JNIContext.getInstance().getContext());
      } else {
         this.currentNetType = 0;
      }

   }

   /**
    * Creates the shared instance on the first call and returns that same instance afterwards.
    */
   public static NetworkManager getInstance() {
      if (null == instance) {
         instance = new NetworkManager();
      }

      return instance;
   }

   /**
    * Registration is posted to the main looper because the no-argument PhoneStateListener
    * constructor needs a Looper on the creating thread. Telephony callbacks are then delivered on
    * the main thread.
    */
   public void addListener() {
      Logger.debug("NetworkManager", "[NetworkManager]addListener");
      (new Handler(Looper.getMainLooper())).post(new Runnable() {
         @Override
         public void run() {
            NetworkManager.this.networkBroadcastReceiver = new NetworkBroadcastReceiver(NetworkManager.this.networkStatusListener);

            // A receiver registration failure is only logged, so the telephony listener is still
            // registered afterwards.
            try {
               NetworkManager.this.networkBroadcastReceiver.register();
            } catch (Exception e) {
               Logger.error("NetworkManager", "[addListener]Exception", e);
            }

            NetworkManager.this.registerPhoneStateListener();
         }
      });
   }

   public void removeListener() {
      Logger.debug("NetworkManager", "[NetworkManager]removeListener");
      // The receiver is null if the runnable posted by addListener has not run yet; in that case
      // there is nothing to unregister.
      if (null != this.networkBroadcastReceiver) {
         this.networkBroadcastReceiver.unregister();
      }

      this.unregisterPhoneStateListener();
   }

   public void notifyNetChange(int netType) {
      Logger.debug("NetworkManager", "[NetworkManager]AL onNetChange:{?}", netType);
      GAdaAndroid.nativeSetNetWorkState(netType);
      // A non-zero type also calls SpyUtils.startTimeReport, once per notification, including
      // repeated reports of the same type.
      if (netType != 0) {
         SpyUtils.startTimeReport();
      }

   }

   public void notifyWifiState(boolean isOpened) {
      Logger.debug("NetworkManager", "[NetworkManager]AL onWifiDeviceStatus:{?}", isOpened);
      // When ChannelManager reports network state 4, Wi-Fi is passed on as on, whatever the
      // broadcast said.
      if (ChannelManager.getInstance().getNetWorkState() == 4) {
         isOpened = true;
      }

      GAdaAndroid.nativeSetWifiState(isOpened);
   }

   public void notifySignalChange(int level) {
      Logger.debug("NetworkManager", "[NetworkManager]AL onSignalStrenghChange:{?}", level);
      GAdaAndroid.nativeSetSignalLevel(level);
   }

   public final void registerPhoneStateListener() {
      this.telephonyManager = (TelephonyManager)JNIContext.getInstance().getContext().getSystemService("phone");
      this.phoneStateListener = new PhoneStateListener() {
         @Override
         public void onSignalStrengthsChanged(SignalStrength strength) {
            super.onSignalStrengthsChanged(strength);
            if (null != NetworkManager.this.signalStrengthListener) {
               NetworkManager.this.signalStrengthListener.onSignalStrengthChanged(strength);
            }
         }
      };
      // getSystemService can return null; in that case no signal updates are requested.
      if (null != this.telephonyManager) {
         // 256 = PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
         this.telephonyManager.listen(this.phoneStateListener, 256);
      }

   }

   public void unregisterPhoneStateListener() {
      if (null != this.telephonyManager && null != this.phoneStateListener) {
         // Mask 0 (LISTEN_NONE) cancels all updates for this listener.
         this.telephonyManager.listen(this.phoneStateListener, 0);
      }

   }

   /**
    * On Wi-Fi, returns calculateSignalLevel(rssi, 5), which buckets the RSSI into levels 0 to 4.
    * Otherwise returns a channel-supplied or SignalStrength level. Any failure, such as a null
    * WifiManager or a reflective call error, is caught and leaves level at 2 or at whatever was
    * set before the throw.
    */
   public int getSignalLevel() {
      Logger.debug("NetworkManager", "[NetworkManager]getSignalLevel");
      int level = 2;

      try {
         if (this.currentNetType == 4) {
            WifiManager wifiManager = (WifiManager)JNIContext.getInstance().getContext().getSystemService("wifi");
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (null != connectionInfo) {
               level = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 5);
            }
         } else {
            // When channel flag 10021 is set, the level comes from channel int 30011 and the
            // SignalStrength snapshot is ignored.
            if (ChannelManager.getInstance().getBooleanValue(10021)) {
               level = ChannelManager.getInstance().getIntValue(30011);
               Logger.debug("NetworkManager", "[NetworkManager]getSignalLevel adaptor level = {?}", level);
            } else if (null != this.signalStrength) {
               // getLevel is looked up and called reflectively, and its result is unboxed as an
               // Integer.
               Object result = this.signalStrength.getClass().getMethod("getLevel").invoke(this.signalStrength);
               level = (Integer)result;
               Logger.debug("NetworkManager", "[NetworkManager]getSignalLevel getLevel = {?}", level);
            }

            if (null == this.signalStrength) {
               Logger.debug("NetworkManager", "[NetworkManager]getSignalLevel mSignalStrength == null");
            }
         }
      } catch (Exception e) {
         Logger.error("NetworkManager", "[NetworkManager]getSignalLevel", e);
      }

      Logger.debug("NetworkManager", "[NetworkManager]getSignalLevel level={?}", level);
      return level;
   }

   /**
    * Returns WifiManager.getWifiState(). When the service is missing or the call throws, it
    * returns 4, the value of WifiManager.WIFI_STATE_UNKNOWN.
    */
   public int getWifiStatus() {
      Logger.debug("NetworkManager", "[NetworkManager]getWifiStatus");

      int status;
      try {
         WifiManager wifiManager = (WifiManager)JNIContext.getInstance().getContext().getSystemService("wifi");
         Integer state = 4;
         if (wifiManager != null) {
            state = wifiManager.getWifiState();
         }

         status = state;
      } catch (Exception e) {
         Logger.debug("NetworkManager", "[NetworkManager]getWifiEnableState exception");
         status = 4;
      }

      Logger.debug("NetworkManager", "[NetworkManager]getWifiEnableState end with isOpen = {?}", status);
      return status;
   }
}
