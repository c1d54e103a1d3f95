/*
 * Drives a voice-command session during navigation by turning events from the recognizer, the
 * playback session and command requests into logging, command lookups and timed cancels. A final
 * recognized phrase either ends recognition or is sent as keywords through the command request
 * manager. All timers go through one main-looper Handler. Each new timer first clears every
 * pending message, so at most one is queued: message 2 cancels the recognizer and message 1 does
 * nothing when handled.
 */
package com.autonavi.minimap.navigation.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.ENaviSpeechNextType;
import com.autonavi.minimap.speechrecognition.speechnavi.newwork.SpeechINNaviCMDCallback;

import java.util.Random;

import unnamed.CmdRequestManager;
import unnamed.NaviApp;
import unnamed.Logger;
import unnamed.AppResources;
import unnamed.RecognitionListener;
import unnamed.SpeechEventListener;
import unnamed.SpeechPlaybackListener;
import unnamed.SpeechRecognizer;
import unnamed.SpeechSession;

/**
 * 使用语音指令导航的方法表现层接口 
 * 
 */
public class NavigationSpeechController implements RecognitionListener,SpeechPlaybackListener,SpeechEventListener{
	
	private SpeechStateListener 		listener;
	
	/**
	 * 导航语音当前的状态,用于UI格式.
	 *
	 */
	public enum ENaviSpeechStatus{
		SPEECH_STARTING, // 初始化
		SPEECH_NORMAL,   // 正常显示
		SPEECH_SPEECHING,// 正在识别
		SPEECH_MATCHING, // 正在匹配
		HIDE, 			//自动隐藏 
	}
	
	private static final String	 	logTag = "[ dirve ]" + NavigationSpeechController.class.getSimpleName();

	SpeechRecognizer 	speechRecognizer = null;
	SpeechSession 		speechSession = null;
	private  boolean	hasRetried = false;
	private CmdRequestManager cmdRequester;
	
	private final long postDelayMillis = 1*1000;

	private Handler handler;
	
     public NavigationSpeechController() {
    	 
		super();
		
		// Bound to the main looper, so handleMessage and the cancel it triggers run on the main
		// thread whichever thread posted the timer.
		handler = new Handler(Looper.getMainLooper()) {
			
			@Override
			public final void handleMessage(Message msg) {
				switch (msg.what) {
				// Message 1 has no action, but posting it still displaces any pending cancel,
				// because startPostDelayed empties the queue first.
				case 1:
					break;
				case 2:
					stopPostDelayed();
					//语音助手取消应该取消会话
					speechRecognizer.cancel();
					break;
				}
			}
		};

		// 获取语音识别类
		speechRecognizer = new SpeechRecognizer(NaviApp.application.getApplicationContext());
		
		// 语音助手响应管理
		cmdRequester = 	CmdRequestManager.getInstance();
		
		// 获取语音对话类&设置TTS回调
		speechSession = new SpeechSession();
		
		// 设置TTS播放状态监听
		speechSession.speechEventListener = this;
	}
	
	private void startPostDelayed(int msgWhat,long postDelayMillis) {
		
		Logger.log(logTag, "startPostDelayed :...");
		
		// 停止后延时执行,保证只存在一个后延时.
		stopPostDelayed();

		// 发后延时消息
		handler.sendEmptyMessageDelayed(msgWhat,postDelayMillis);
	}

	public final void stopPostDelayed() {

		Logger.log(logTag, "stopPostDelayed :...");
				
		// 停止后延时执行.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onPreRequest() {
		Logger.log(logTag, "onPreRequest ：。。。");
	}

	@Override
	public final void onResult(String cmd, int cmdCode) {
		Logger.log(logTag, "onResult ：cmdCode = {?},cmd = {?}", cmdCode,cmd);
	}

	@Override
	public final void onError(String cmd, int error, String msg) {
		Logger.log(logTag, "onError ：error = {?},cmd = {?},msg = {?}", error,cmd,msg);
		
        String[] speechHelpTips = NaviApp.application.getResources().getStringArray(R.array.auto_array_navi_identify_operate_error);
		new Random(System.currentTimeMillis()).nextInt(10);
	}

	@Override
	public final void onPostRequest() {
		Logger.log(logTag, "onPostRequest ：。。。");
	}
	
	@Override
	public final void onReadyForSpeech() {
		// Clearing here keeps a cancel queued after the previous prompt from aborting the
		// listening that is about to start.
		Logger.log(logTag, "onReadyForSpeech ：。。。");
		
		// 停止后延时执行.
		stopPostDelayed();
	}

	@Override
	public final void onBeginningOfSpeech() {
		Logger.log(logTag, "onBeginningOfSpeech ：。。。");
	}

	@Override
	public final void onEndOfSpeech() {
		Logger.log(logTag, "onEndOfSpeech ：。。。");
	}

	@Override
	public final void onException(Exception e, int type) {
		Logger.log(logTag, "onException ：errorCode = {?} ,e = {?}",type,e);
	}
	
	@Override
	public final void onExceptionOfSpeech(int err) {
		
		Logger.log(logTag, "onExceptionOfSpeech ：errorCode = {?}",err);
		
		// For codes -5, -4, 6 and 7, the first occurrence only sets hasRetried and loads a prompt
		// string. hasRetried is assigned nowhere else, so every later one posts message 1 after 10
		// seconds.
		switch (err) {
		// 可重试一次的识别错误码
		case -5:
		case -4:
		case 6:
		case 7:
			if (hasRetried) {
				startPostDelayed(1, 10000);
			} else {
				hasRetried = true;
				
				String toSpeakMsg = AppResources.getInstance().getString(R.string.auto_string_navi_unspeech);
			}
			break;
		default:
			// 其他类型的异常不需要重新进行请求.
			break;
		}
	}
	
	@Override
	public final void onResultOfSpeech(String cmd, String filterCmd,
			boolean isFinal) {
		
		Logger.log(logTag, " onResultOfSpeech : isLast = {?},results = {?},current = {?}",//
				isFinal, cmd, filterCmd);
		
		// Partial results are only logged. A final result equal to 结束 stops recognition and clears
		// the recognizer's listener.
		if (isFinal) {
			if ("结束".equals(cmd)) {
				speechRecognizer.stop();
				speechRecognizer.setRecognitionListener(null);
			} else {
				// 开始进行关键字的匹配
				Logger.log("SpeechINNaviControl", " requestCmdCode :keyword = {?},listener = {?}", cmd, this);
				if (this != null) {
					// These fields live on the object returned by CmdRequestManager.getInstance(),
					// so they stay set after this call. The same requestParam is passed to
					// NaviApp.request.
					cmdRequester.requestParam.keywords = cmd;
					cmdRequester.listener = this;
					onPreRequest();
					NaviApp.request(new SpeechINNaviCMDCallback(cmdRequester.resultHandler), cmdRequester.requestParam);
				}
			}
		}
	}


	@Override
	public final void onVolumeChanged(float curVolumn) {
	}

	@Override
	public final void onBegin(ENaviSpeechNextType nextType) {
		Logger.log(logTag, "onBegin ：type = {?}",nextType.name());
	}

	@Override
	public final void onCancel() {
		Logger.log(logTag, "onCancel ：...");
		
		// Even with zero delay, the cancel runs through the handler on the main thread and
		// replaces any pending timer.
		startPostDelayed(2, 0);
	}

	@Override
	public final void onEnd(String text,ENaviSpeechNextType nextType) {
		Logger.log(logTag, "onEnd ：mCurrentSpeakerType = {?},text = {?}",nextType,text);
		
		// Normal speaker ops cancel at once and help tips cancel after 3 s. Success posts message
		// 1 after 2 s and untodo after 10 s. Any other type leaves pending timers untouched.
		if (nextType == ENaviSpeechNextType.TIMEOUT_NORMAL_SPEAKER_OPS) {
			startPostDelayed(2, 0);
		}else if (nextType == ENaviSpeechNextType.TIMEOUT_UNTODO_OPS) {
			startPostDelayed(1, 10000);
		}else if (nextType == ENaviSpeechNextType.TIMEOUT_SUCCESS_OPS) {
			startPostDelayed(1, 2000);
		}else if (nextType == ENaviSpeechNextType.TIMEOUT_HELP_TIP_OPS) {
			startPostDelayed(2, 3000);
		}
	}

	/**
	 * 导航语音导航功能表现层接口
	 * 
	 */
	public interface SpeechStateListener {
	}
}
