/*
 * Holds two screen-event callbacks, built once in the static block, that stop native route
 * guidance through AndroidProtocolExe when one of their actions arrives. Each reports isHandled as
 * true, names its actions in getPendingIntents, and handles them in onPendingIntent.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class StopGuideFuncs
{
	public static final ScreenEventCallbacks[] funcs;
	
	static
	{
		class CarPlayNavigationFunc implements ScreenEventCallbacks, ScreenEventCallbacks.PendingIntentProvider
		{
			@Override
			public boolean isHandled()
			{
				return true;
			}

			@Override
			public List getPendingIntents()
			{
				return Collections.singletonList("carplay_navigation_activated");
			}
			
			/**
			 * Acts only on its single listed action; any other action returns false and is left to
			 * other handlers.
			 */
			@Override
			public boolean onPendingIntent(String action, Intent intent)
			{
				if("carplay_navigation_activated".equals(action))
				{
					AndroidProtocolExe.nativeStopGuide(0);
					return true;
				}
				return false;
			}
		}
		
		class CarPlayIntentFunc implements ScreenEventCallbacks, ScreenEventCallbacks.PendingIntentProvider
		{
			@Override
			public boolean isHandled()
			{
				return true;
			}

			@Override
			public List getPendingIntents()
			{
				List list = new ArrayList();
				list.add("carplay_navigation_activated");
				list.add("tencent_navigation_activated");
				return list;
			}
			
			/**
			 * Treats both listed actions the same way without checking which one arrived. An
			 * intent whose self_flag extra is true is only logged, and any other intent stops
			 * guidance; both paths return true. intent must not be null.
			 */
			@Override
			public boolean onPendingIntent(String action, Intent intent)
			{
				if(intent.getBooleanExtra("self_flag", false))
				{
					Logger2.log("StopGuideFuncRepository", "ignore self action carplay_navigation_activated");
					return true;
				} else
				{
					stopCarPlayGuide();
					return true;
				}
			}
			
			public final void stopCarPlayGuide()
			{
				AndroidProtocolExe.nativeStopGuide(0);
				AndroidProtocolExe.setNaviMuteModel(0, 1, true);
				Logger2.log("StopGuideFuncRepository", "guide end from carplay intent action");
			}

		}
		funcs = (new ScreenEventCallbacks[] {
			new CarPlayNavigationFunc(), new CarPlayIntentFunc()
		});
	}
}
