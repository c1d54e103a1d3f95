/*
 * Manages a wake-word session. init binds the service through MvwSessionManager with a
 * WakeupCallback, and the callback's status methods set inited. startWakeup registers a keyword
 * list only once inited is true, and sets started when the session accepts it. While started,
 * onCodeChanged passes a matched keyword index to WakeUp.wakeUpResult. getInstance lazily creates
 * one shared instance, and stopWakeup stops the session only when started is set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.autonavi.amapauto.vr.WakeUp;

import java.util.ArrayList;
import java.util.List;

public class VoiceWakeupManager 
{
	public static VoiceWakeupManager instance = null;
	public MvwSessionManager mvwSession;
	public Context context = null;
	public boolean inited = false;
	public boolean started = false;
	/**
	 * Last list passed to startWakeup after init; the wake-up indexes in onCodeChanged are
	 * positions in this list.
	 */
	public List<String> currentKeywords;
	public List<String> pendingKeywordsA = new ArrayList();
	public List<String> pendingKeywordsB = new ArrayList();
	public List<String> pendingKeywordsC = new ArrayList();
	public List<String> pendingKeywordsD = new ArrayList();
	public List<String> pendingKeywordsE = new ArrayList();
	public List<String> pendingKeywordsF = new ArrayList();
	public List<String> pendingKeywordsG = new ArrayList();
	public List<String> pendingKeywordsH = new ArrayList();
	public List<String> pendingKeywordsI = new ArrayList();
	public List<String> pendingKeywordsJ = new ArrayList();
	
	public int voiceOperationType = 0;
	public WakeupCallback callback = new WakeupCallback();
	
	public static VoiceWakeupManager getInstance()
	{
		if(instance == null)
			instance = new VoiceWakeupManager();
		return instance;
	}
	
	public void init(Context context, InitFinishCallback initFinishCallback)
	{
		Logger2.log("CallIfly", " registReceiver initFinishCallback = " + (initFinishCallback!=null?initFinishCallback.toString():"null"));
		this.context = context;
		// The finish callback is stored before the session is created and bound, so a status
		// reported after bindMvwService can reach it.
		this.callback.setInitFinishCallback(initFinishCallback);
		this.mvwSession = MvwSessionManager.getInstance(this.context , callback);
		this.mvwSession.bindMvwService();
	}
	
	public void release()
	{
		Logger2.log("CallIfly", " releaseWakeup");
		// Clearing inited makes startWakeup refuse until a new success status arrives; started is
		// left unchanged.
		this.inited = false;
		if(this.mvwSession != null) {
			this.mvwSession.release();
		}
	}
	
	public int startWakeup(List<String> keywords)
	{
		// The result stays 0 when there is no session or init has not finished, the same value
		// that marks a successful start below.
		int watchResult = 0;
		if(this.mvwSession == null) {
			Logger2.log("CallIfly", " 调用ifly监听关键字 mvwSession==null");
		} else {
			if(!this.inited) {
				Logger2.log("CallIfly", " 调用ifly监听关键字 !isInited");
				this.started = false;
				watchResult = 0;
				return watchResult;
			} else {
				this.currentKeywords = keywords;
				Logger2.log("CallIfly", " 调用ifly监听关键字", keywords.toString());
				// A result of 0 sets started. A result of 1 clears it and also rebinds the
				// service, and any other value just clears it.
				watchResult = this.mvwSession.startForegroundMvw(keywords, false);
				if(watchResult == 0) {
					this.started = true;
				} else {
					this.started = false;
				}

				if(watchResult == 1) {
					this.mvwSession.bindMvwService();
				}
			}
		}

		return watchResult;
	}
	
	public void stopWakeup()
	{
		Logger2.log("CallIfly", "stopWakeup,mVoiceOperiationType=" + this.voiceOperationType + " isInited=" + this.inited);
		Logger2.log("CallIfly", "stopWakeup " + Log.getStackTraceString(new Throwable()));
		// Returns early only when init has not finished and there is no session. Otherwise the
		// session is stopped if started, and started itself is not cleared here.
		if(!inited)
		{
			if(mvwSession==null)
			return;
		}
		if(started)
			mvwSession.stopMvw();
	}
	
	  public class WakeupCallback
	  implements NaviStatusListener
	{
	    /**
	     * One-shot: onSecondStatus runs it at most once and then clears it.
	     */
	    public InitFinishCallback initFinishCallback = null;

	    @Override
	    public void onFirstStatus(boolean isInit, int err)
	    {
	      Logger2.log("CallIfly", " initMvwCallback state = " + isInit + ",errId =" + err);
	      // Mirrors isInit into inited; err is only logged.
	      if (isInit)
	        VoiceWakeupManager.this.inited = true;
	      else {
	        VoiceWakeupManager.this.inited = false;
	      }
	    }

	    @Override
	    public void onSecondStatus(boolean isResult, int errcode)
	    {
	      Logger2.log("CallIfly", " initCallback state" + isResult + ",errId =" + errcode);
	      if (isResult) {
	        VoiceWakeupManager.this.inited = true;
	        if (this.initFinishCallback != null) {
	          Logger2.log("CallIfly", " initCallback initFinishCallback != null");
	          this.initFinishCallback.onInitFinish();
	        }
	        else {
	          Logger2.log("CallIfly", " mIInitFinishCallback == null");
	        }
	      }
	      else {
	        Logger2.log("CallIfly", " initCallback ! state");
	        VoiceWakeupManager.this.inited = false;
	      }
	      // Cleared on success and failure alike, so a later status event does not call the same
	      // callback again.
	      this.initFinishCallback = null;
	    }

	    public void setInitFinishCallback(InitFinishCallback initFinishCallback) {
	      Logger2.log("CallIfly", " callback setmIInitFinishCallback mIInitFinishCallback = " + (initFinishCallback!=null?initFinishCallback.toString():"null"));
	      this.initFinishCallback = initFinishCallback;
	    }

	    @Override
	    public void onCodeChanged(int nMvwId, int errCode)
	    {
	      Logger2.log("CallIfly", " onWakeupResult nMvwId==={?}", nMvwId + "isStarted ==" + VoiceWakeupManager.this.started);
	      // Results that arrive while not started are dropped.
	      if (!VoiceWakeupManager.this.started) {
	        Logger2.log("CallIfly", " onWakeupResult !isStarted");
	        return;
	      }
	      // The index must be below the keyword count: with two keywords, id 1 passes and id 2 is
	      // dropped here. Every size exceeds -1, so id -1 passes this test and is filtered by the
	      // inner check.
	      if ((VoiceWakeupManager.this.currentKeywords != null) && (VoiceWakeupManager.this.currentKeywords.size() > nMvwId)) {
	        Logger2.log("CallIfly", " onWakeupResult currentKeywords != null && currentKeywords.size() > nMvwId currentKeywords = {?}", VoiceWakeupManager.this.currentKeywords.toString());

	        if ((nMvwId != -1) && (VoiceWakeupManager.this.currentKeywords != null) && (!VoiceWakeupManager.this.currentKeywords.isEmpty()))
	        {
	        	WakeUp.wakeUpResult(nMvwId);
	        }
	        else
	        {
	          Logger2.log("CallIfly", " onWakeupResult nMvwId == -1 || currentKeywords ==null || currentKeywords.isEmpty()");
	        }
	        
	      }
	      else
	      {
	        Logger2.log("CallIfly", " onWakeupResult ! ( currentKeywords != null && currentKeywords.size() > nMvwId");
	        return;
	      }
	    }
	  }
}
