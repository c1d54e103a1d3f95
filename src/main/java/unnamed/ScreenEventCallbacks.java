/*
 * Groups small callback contracts for screen events: a handled flag, window focus changes,
 * pending-intent actions with their list of intents, and results delivered with an int code and an
 * Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * 屏幕事件回调接口
 */
public interface ScreenEventCallbacks {
    boolean isHandled();
    
    /**
     * 窗口焦点变化监听器
     */
	public static interface WindowFocusListener {
		void onWindowFocusChanged(Activity activity, boolean hasFocus);
	}

    /**
     * PendingIntent 处理提供者
     */
	public static interface PendingIntentProvider {
		boolean onPendingIntent(String pendingAction, Intent intent);

		List getPendingIntents();
	}

    /**
     * Intent 结果处理回调
     */
	public static interface IntentResultHandler {
		boolean onIntentResult(int code, Intent intent);
	}
}
