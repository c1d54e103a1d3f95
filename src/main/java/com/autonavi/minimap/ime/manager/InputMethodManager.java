/*
 * Gives the app one shared entry point for its built-in keyboard. init stores the Application and
 * hands it to an InputMethodWrapper, which carries out showing, hiding, mode changes and teardown,
 * and startEngine, which throws unless init ran first, initialises the engine through
 * XunfeiManager with a data directory. The open flag is pushed to the wrapper and AutoEditText and
 * gates both isInputShowing and night-mode forwarding. Layout settings such as board ratio,
 * heights, font sizes, stroke width, hardware-acceleration and immersive flags are only stored and
 * returned here.
 */
package com.autonavi.minimap.ime.manager;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.core.utils.Logger;
import com.autonavi.minimap.ime.common.AutoInputEditInfo;
import com.autonavi.minimap.ime.common.OnInputModeChangedListener;
import com.autonavi.minimap.ime.model.InputMethodBoardHeightInfo;
import com.autonavi.minimap.ime.utils.ImeLog;
import com.autonavi.minimap.ime.utils.Utils;
import com.autonavi.minimap.ime.widget.input.AbstractInputMethodView;

import java.io.File;

/**输入法管理类<p>
 * 该类对项目组提供接口方法<p>
 * @see InputMethodWrapper*/
public class InputMethodManager {
    public static final String TAG = "[InputMethod].InputMethodManager";
	/**
	 * Holder idiom: the instance is created when getInstance first loads this class, and JVM class
	 * initialization makes that thread safe.
	 */
	static class SingleInstanceHolder{
		private static InputMethodManager sInstance=new InputMethodManager();

		private SingleInstanceHolder(){}
	}
	
	private InputMethodManager(){}
	
	public static InputMethodManager getInstance(){
		return SingleInstanceHolder.sInstance;
	}
	
	/** 供讯飞引擎使用的Context，一般是Application。 */
	private Application mContext = null;
	/**包装的虚拟键盘类*/
	private InputMethodWrapper inputMethodWraper = new InputMethodWrapper();
	/** 当前的输入法是否打开， 同时也控制着点击edittext是否弹出键盘。*/
	private boolean isInputOpen = true;
	/**是否为夜间模式*/
	private boolean isNightMode;
	/** 键盘绘制笔画的时候，画笔的厚度*/
	private int mPanStrokeWidth = 4; //单位px
	/** 键盘字体大小*/
	private int mKeyboardTextSize = 0;
	/** 候选字的字体大小 */
	private int mCandidateTextSize = 0;
	/**是否使用硬件加速， 默认是真。*/
	private boolean mIsUseHardwareAcceleratedForHw = true;
	/**输入法布局样式，0为默认样式*/
	private int inputMethodViewType = 0;
	/** 输入法面板的宽高比，由外部设置。*/
	private double inputBoardRatio;
	/** 键盘的位置高度信息容器类 */
	private InputMethodBoardHeightInfo inputMethodBoardHeightInfo;
	/** 是否需要沉浸式模式*/
	private boolean mIsNeedImmersiveMode;
	/**是否动态显示键盘位置*/
	public boolean mIsDynamicShowIMEPosition;
	/**启用硬件加速窗口*/
	private boolean mIsUseHardwareAccleratedWindow;

	/**初始化，保存Context并设置给输入法包装类*/
	public void init(Application application) {
	    if (application == null) {
	        // startEngine needs this context and throws if init was never called.
	        throw new NullPointerException();
	    }
		mContext = application;
		inputMethodWraper.setContext(mContext);
	}

    /**初始化输入法引擎，dirPath为空时使用外部存储下的默认目录*/
    public void startEngine(String dirPath) {
	    if (mContext == null) {
	        throw new RuntimeException("必现先执行init方法");
	    }
        File dir;
        // Both null and an empty path pick the default, so startEngine(null) uses the folder
        // amapauto9 at the external storage root.
        if (TextUtils.isEmpty(dirPath)) {
            dir = new File(Environment.getExternalStorageDirectory(), "amapauto9");
        } else {
            dir = new File(dirPath);
        }
        // XunfeiManager receives the Application stored by init together with the chosen
        // directory.
        XunfeiManager.getInstance().init(mContext, dir);
    }

	/** 返回输入法的开关状态。<p>
	 *  return true 键盘状态是打开状态.
	 * @see #setInputOpen(boolean)
	 */
	public boolean isInputOpen() {
        // The flag starts true, so the built-in keyboard is used until setInputOpen(false) is
        // called.
        ImeLog.d(TAG, "isInputMethodOpen={?}", isInputOpen);
        return isInputOpen;
	}
	
	/** 设置输入法的开启状态.<p>
	 * 关闭时使用系统输入法<p>
	 * @param state true 键盘设置成打开.
	 */
	public void setInputOpen(boolean state) {
	    // The logged stack trace records which caller changed the state.
	    ImeLog.d(TAG, "setInputOpen innerInputOpen = {?} trace = {?}", state, Log.getStackTraceString(new Throwable()));
		isInputOpen = state;
		// Closing switches the wrapper to the system input method, and AutoEditText gets the same
		// state through its static setter, so all three stay in step.
		inputMethodWraper.setUseSystemInputMethod(!state);
		AutoEditText.setIsInputOpen(state);
	}

	/**
	 * 设置输入法布局样式
	 * @param type 键盘样式
	 * */
	public void setInputMethodViewType(int type) {
		inputMethodViewType = type;
	}
	
	/**
	 * @return 输入法布局的样式是否为默认值*/
	public boolean isInputMethodDefaltType(){
		// inputMethodViewType starts at 0, so the default style applies until
		// setInputMethodViewType is called with another value.
		return inputMethodViewType == 0;
	}
	
	/**
	 * 设置InputMethodBoard的宽高比
	 * @param ratio 输入框的宽高比
	 * */
	public void setInputBoardRatio(double ratio) {
		inputBoardRatio = ratio;
	}
	
	/**
	 * @return 输入框的相对宽度比，未设置时按横竖屏返回默认值*/
	public double getInputBoardRatio() {
		// inputBoardRatio stays 0.0 until set; any value not above zero, e.g. 0 or -1, falls back
		// to 0.5166666666666667 in landscape or 0.5 in portrait.
		if(Double.compare(inputBoardRatio,0.0)> 0) {
			return  inputBoardRatio;
		}else if(Utils.isLandscape(mContext)) {
			return  0.5166666666666667;
		}else {
			return  0.5;
		}
	}

	/**
	 * 设置输入法面板的高度信息*/
	public void setInputBoardHeightInfo(int handheldHeight, int handheldAndLeftRightHeight, int fullKeyboardHeight) {
		// Each call replaces the holder object; getInputMethodBoardHeightInfo returns null until
		// this has been called once.
		inputMethodBoardHeightInfo = new InputMethodBoardHeightInfo(handheldHeight, handheldAndLeftRightHeight,fullKeyboardHeight);
	}
	
	/**
	 * 获取InputMethodBoardHeightInfo
	 * @return 输入框不同大小的高度*/
	public InputMethodBoardHeightInfo getInputMethodBoardHeightInfo() {
		return inputMethodBoardHeightInfo;
	}
	
	/** 获取手写笔画宽度 */
	public int getPanStrokeWidth() {
		return mPanStrokeWidth;
	}
	
	/** 设置手写笔画宽度 */
	public void setPanStrokeWidth(int width) {
		this.mPanStrokeWidth = width;
	}
	
	/**
	 * 设置键盘字体大小
	 * @param size*/
	public void setKeyboardTextSize(int size) {
		mKeyboardTextSize = size;
	}
	
	/**
	 * 获取键盘字体大小
	 * @return*/
	public int getKeyboardTextSize() {
		return mKeyboardTextSize;
	}
	
	/** 设置候选字字体大小*/
	public void setCandidateTextSize(int size) {
		mCandidateTextSize = size;
	}
	
	/**
	 * 获取候选字字体大小*/
	public int getCandidateTextSize() {
		return mCandidateTextSize;
	}
	
	/**
	 * 是否支持动态显示键盘位置
	 * @return*/
	public boolean isDynamicShowIMEPosition() {
		return mIsDynamicShowIMEPosition;
	}
	
	/**
	 * 设置动态显示键盘位置
	 * @param isDynamicShowIMEPosition*/
	public void setDynamicShowIMEPosition(boolean isDynamicShowIMEPosition) {
		this.mIsDynamicShowIMEPosition = isDynamicShowIMEPosition;
	}

	/**销毁输入法并释放讯飞引擎。*/
	public void releaseInputMethod() {
		// The input method view is destroyed through the wrapper before the engine is released.
		destoryInputMethod();
		XunfeiManager.getInstance().release();
	}
	
	/**切换键盘模式*/
	public void changeInputKeyboardMode(int mode) {
		inputMethodWraper.changeInputMethod(mode);
	}

	/**
	 * 告知InputMethod 需要操作的编辑框inputEditInfo，
	 * 根据输入框的类型展示不同的虚拟键盘。<p>
	 * @param inputEditInfo
	 */
	public void showInputMethod(AutoInputEditInfo inputEditInfo) {
        ImeLog.d(TAG, "showInputMethod inputEditInfo");
	    // Both overloads go to createInput; 0L means the keyboard is shown without delay.
	    inputMethodWraper.createInput(inputEditInfo, 0L);
    }

    /**
     * 告知InputMethod 需要操作的编辑框inputEditInfo，
     * 根据输入框的类型展示不同的虚拟键盘， delayMillis延迟delayMillis毫秒弹出键盘<p>
     * @param inputEditInfo
     * @param delayMillis
     */
    public void showInputMethod(AutoInputEditInfo inputEditInfo, long delayMillis) {
        ImeLog.d(TAG, "showInputMethod inputEditInfo delayMillis = {?}", delayMillis);
        inputMethodWraper.createInput(inputEditInfo, delayMillis);
    }

    /**
     * 关闭InputMethod<p>
     * 
     * @param inputEditInfo
     */
    public void hideInputMethod(AutoInputEditInfo inputEditInfo) {
        ImeLog.d(TAG, "hideInputMethod inputEditInfo");
        inputMethodWraper.hideInputMethod(inputEditInfo);
    }
	
	/**  隐藏指定view的软键盘。
	 * @param view*/
	public void hideInputMethod(View view) {
        ImeLog.d(TAG, "hideInputMethod view");
		inputMethodWraper.hideSoftInput(view);
	}
	
	/**
	 * 设置输入法的切换监听器
	 * @param onInputModeChangedListener
	 */
	public void setOnInputModeChangedListener(OnInputModeChangedListener onInputModeChangedListener) {
		// A null listener is ignored, so this method cannot clear a listener already set on the
		// wrapper.
		if(onInputModeChangedListener != null){
			inputMethodWraper.setOnInputModeChangedListener(onInputModeChangedListener);
		}
	}

	/**销毁输入法界面*/
	public void destoryInputMethod() {
	    ImeLog.d(TAG, "destoryInputMethod");
		inputMethodWraper.destoryInputMethod();
	}
    
	/**  供清除历史记录时销毁输入法调用
	 * */
	public void destroyIMEForHistory() {
		inputMethodWraper.destroyIMEForHistory();
	}
	
	/**  获取输入法的显示状态
	 * @return true 输入法打开且正在显示，否则返回false。*/
	public boolean isInputShowing() {
		// While the open flag is false this reports false whatever the wrapper's own state is.
		return isInputOpen && inputMethodWraper.isInputShowing();
	}
	
	/**获取输入法版本
	 * @return 版本号*/
	public String getVersion() {
	    return inputMethodWraper.getVersion();
	}
	
	/**
	 * 通知昼夜模式变化，mode为1表示夜间模式
	 * @param mode
	 */
	public void onNightModeChanged(int mode) {
		// The flag is updated even when hidden, so isNightMode stays current, but the wrapper is
		// only told while the keyboard shows: mode 1 while hidden sets isNightMode true and sends
		// nothing. Any mode other than 1 counts as day.
		isNightMode = mode == 1;
        if (!isInputShowing()) {
	        return;
        }
		inputMethodWraper.onNightModeChanged(mode);
	}
	
	/**@return 返回输入法内部的isNightMode状态。*/
	public boolean isNightMode() {
		return isNightMode;
	}

	/** 重置上次使用的键盘的标示, 供业务做清除缓存用的。*/
	public void resetCache() {
		if(mContext != null){
			// Writes -1 to LAST_INPUT_METHOD_INDEX in the preferences file named after
			// AbstractInputMethodView; apply() saves asynchronously, and nothing is written before
			// init because mContext is still null.
			Logger.logDebug("[InputMethod].InputMethodManager","resetCache getSharedPreferences");
			mContext.getSharedPreferences(AbstractInputMethodView.class.getName(), Context.MODE_PRIVATE).edit()
					.putInt("LAST_INPUT_METHOD_INDEX", -1).apply();
		}
	}
	
	/**
	 * 是否使用硬件加速。
	 */
	public boolean isUseHardwareAcceleratedForHw() {
		return mIsUseHardwareAcceleratedForHw;
	}
	
	public void setUseHardwareAcceleratedForHw(boolean useHardwareAccelerated) {
		this.mIsUseHardwareAcceleratedForHw = useHardwareAccelerated;
	}
	
    /**是否启用硬件加速窗口*/
    public boolean isUseHardwareAccleratedWindow() {
        return mIsUseHardwareAccleratedWindow;
    }

    /**设置硬件加速窗口
     * @param useHardwareAccelerated*/
    public void setUseHardwareAccleratedWindow(boolean useHardwareAccelerated) {
        this.mIsUseHardwareAccleratedWindow = useHardwareAccelerated;
    }

	/**
	 * 设置是否需要沉浸式模式
	 * @param isNeedImmersiveMode true 需要沉浸式模式  false 不需要
	 * */	
	public void setNeedImmersiveMode(boolean isNeedImmersiveMode) {
        this.mIsNeedImmersiveMode = isNeedImmersiveMode;
    }
    
	/**判断是否需要沉浸式模式
	 * @return true 需要,  false 不需要 */
    public boolean isNeedImmersiveMode() {
        return mIsNeedImmersiveMode;
    }
}
