/*
 * Sends a single background report, about 60 seconds after the first call, recording network time,
 * GPS time and the device clock under event 100000134.
 */
package unnamed;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.util.concurrent.TimeUnit;

public abstract class SpyUtils {


	public static boolean started = false;

	/**
	 * start time return task
	 * started for singleton
	 */
	public static void startTimeReport(){
		// The static flag turns every later call into a no-op for the rest of the process.
		if(started){
			return;
		}

		started = true;

		ThreadUtils2.execute(new Runnable() {
			@Override
			public void run() {
				try {
					TimeUnit.SECONDS.sleep(60);
				}catch (InterruptedException e){
					Logger2.log("SpyUtils",e.getMessage());
				}

				long netTime = GAdaAndroid.nativeGetNetworkTime()/1000;
				long gpsTime = GAdaAndroid.nativeGetGPSTime()/1000;
				// The clock value stays in milliseconds, while the two native times are divided by
				// 1000.
				long eTime= System.currentTimeMillis();

				String timeData = String.format("[%d][3][%d][%d][%d]",100000134,netTime, gpsTime,eTime);
				StatisticsReporter.collectDataEx("AUTO_AL",100000134,timeData,1);

			}
		});
	}
}
