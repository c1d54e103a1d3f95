/*
 * Hosts several soft keyboards in one frame and routes their key output to a per-mode input
 * adapter that edits a connected text field. connect wraps the edit text in an AutoInputControl,
 * listens to its text changes and touches, picks a starting mode and calls setSoftKeyboard.
 * setSoftKeyboard inflates or reuses the keyboard for that mode, shows only that keyboard, binds a
 * cached or new adapter, then refreshes key states and the preferred size. onOutput handles the
 * delete, arrow, picker and toggle keys itself and passes other key codes to the current adapter.
 * Subclasses supply layouts, the mode-to-id mapping and candidate windows, and release tears the
 * session down, so connect must run again before further use.
 */
package com.autonavi.minimap.ime.widget.input;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.minimap.ime.adapter.BaseInputAdapter;
import com.autonavi.minimap.ime.adapter.FastSeekAdapter;
import com.autonavi.minimap.ime.adapter.FirstLetterAdapter;
import com.autonavi.minimap.ime.adapter.HandwritingAdapter;
import com.autonavi.minimap.ime.adapter.PinyinAdapter;
import com.autonavi.minimap.ime.adapter.SymbolAdapter;
import com.autonavi.minimap.ime.common.OnInputModeChangedListener;
import com.autonavi.minimap.ime.control.AutoInputControl;
import com.autonavi.minimap.ime.listener.CandidateListInterface;
import com.autonavi.minimap.ime.listener.InputAdapterTypeInterface;
import com.autonavi.minimap.ime.listener.InputMethodViewInterface;
import com.autonavi.minimap.ime.listener.InputSoftKeyInterface;
import com.autonavi.minimap.ime.manager.InputMethodWrapper;
import com.autonavi.minimap.ime.model.AutoInputKeyCode;
import com.autonavi.minimap.ime.model.TaImeWritingPath;
import com.autonavi.minimap.ime.utils.DoubleClickUtil;
import com.autonavi.minimap.ime.utils.ImeLog;
import com.autonavi.minimap.ime.utils.InputModeHelper;
import com.autonavi.minimap.ime.widget.HandwritingBoard;
import com.autonavi.minimap.ime.widget.InputMethodPicker;
import com.autonavi.minimap.ime.widget.sofkey.SoftKeyButton;
import com.autonavi.minimap.ime.widget.sofkey.SoftKeyboard;

import java.lang.ref.WeakReference;

/**
 * 输入法主视图：包含多个软键盘（拼音、手写、符号、首字母、快速检索）的布局，每个键盘是一个SoftKeyboard，
 * 并由对应的BaseInputAdapter处理输入。
 */
@SuppressLint("ClickableViewAccessibility")
public abstract class AbstractInputMethodView extends LinearLayout implements TextWatcher, CandidateListInterface.Callback,
		InputAdapterTypeInterface, InputMethodViewInterface, InputSoftKeyInterface,
		InputMethodPicker.OnInputMethodPickedListener, SoftKeyboard.OnOutputListener {

	/**
	 * Notified from onOutput after each delete key press that is not dropped as a fast double
	 * click.
	 */
	public interface OnKeyBoardTouchListener{
		void onDelKeyCodeTouch();
	}
	/**
	 * Runs after the handwriting placeholder view has been laid out, copies its measured size into
	 * the view and onto the handwriting board, then unregisters itself. It holds the view through
	 * a WeakReference, so a pending listener does not keep the input view reachable.
	 */
	static class HandwritingBoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
		private final WeakReference<AbstractInputMethodView> mInputMethodViewWR;

		 HandwritingBoardLayoutListener( AbstractInputMethodView abstractInputMethodView) {
			mInputMethodViewWR = new WeakReference<AbstractInputMethodView>(abstractInputMethodView);

		}

		@Override
		public void onGlobalLayout(){
			ImeLog.d(TAG, "InputMethodView initInputAdapter onGlobalLayout");
			if (mInputMethodViewWR == null) {
				return;
			}

			AbstractInputMethodView abstractInputMethodView = mInputMethodViewWR.get();
			if (abstractInputMethodView == null) {
				return;
			}
			// getWidth and getHeight only return real values after layout, which is why this runs
			// in a global layout callback rather than in initInputAdapter.
			abstractInputMethodView.mHandwritingBoardFakeHeight = abstractInputMethodView.mHandwritingBoardFake.getHeight();
			abstractInputMethodView.mHandwritingBoardFakeWidth = abstractInputMethodView.mHandwritingBoardFake.getWidth();
			abstractInputMethodView.mHandwritingBoard.setmHandwritingBoardFakeHeightWidth(
					abstractInputMethodView.mHandwritingBoardFakeHeight, abstractInputMethodView.mHandwritingBoardFakeWidth);

			// removeOnGlobalLayoutListener exists from API 16 on, and older platforms only offer
			// removeGlobalOnLayoutListener. Removing the listener stops it from running again on
			// every later layout pass.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				abstractInputMethodView.mHandwritingBoardFake.getViewTreeObserver().removeOnGlobalLayoutListener(
						abstractInputMethodView.mHandWriteLayoutlistener);
			}
			else {
				abstractInputMethodView.mHandwritingBoardFake.getViewTreeObserver().removeGlobalOnLayoutListener(
						abstractInputMethodView.mHandWriteLayoutlistener);
			}

		}

	};

	/**
	 * Receives the adapter-reported width and height each time computePreferSize runs, which
	 * happens on each keyboard switch and on each setVisibility once an adapter is bound.
	 */
	public static interface OnPreferSizeChangedListener {
		void onPreferSizeChanged(int preferWidth, int preferHeight);
	}

	/**
	 * Called with false when the toggle-input-method key is pressed.
	 */
	public static interface OnToggleInputMethodChangedListener {
		void onToggleInputMethodChanged(boolean isCapsLock);
	}

	/**
	 * Called after the symbol toggle key with the new value of mIsSymbolMode.
	 */
	public static interface OnSymbolTouchListener {
		void isSymbolMode(boolean isCapsLock);
	}

	public static interface OnKeyCodeListener {

		boolean onKeyCode(int keyCodeModelLeft, KeyEvent event);

	}
	
	private static final String TAG = "[InputMethod].InputMethodView";
	public Context mContext;
	
	/** 键盘切换菜单 **/
	public InputMethodPicker mInputMethodPicker;
	/** 所有键盘 **/
	private static int[] INPUT_METHODS;	
	
	/**
	 * Maps input method view ids, and also raw mode numbers, to label string resources.
	 * setSoftKeyboard looks up the picker key's caption here by input method id.
	 */
	private static final SparseIntArray INPUT_METHOD_LABELS = new SparseIntArray();
	private static final SparseIntArray INPUT_MODE_LABELS = new SparseIntArray();
	/**
	 * Base mode to return to. setSoftKeyboard never stores the temporary modes 3 and 4 here. It is
	 * -1 before the first switch and after release, and saveLastInputMethod persists it.
	 */
	protected int mCurrentInputMode = -1;
	
	/**
	 * Mode actually on screen, including 3 and 4. It is -1 until the first setSoftKeyboard and
	 * after release, and connect uses it to reopen the same keyboard.
	 */
	public int mCurrentTempInputMethod = -1;

	/**
	 * True while the symbol keyboard (mode 4) is shown. The symbol toggle key uses it to choose
	 * between mode 4 and the base mode.
	 */
	private boolean mIsSymbolMode = false;
	static {
		// Keys here are input method view ids as returned by getInputMethodId.
		INPUT_METHOD_LABELS.append(R.id.input_method_pinyin, R.string.input_method_simple_name);
		INPUT_METHOD_LABELS.append(R.id.input_method_handwriting, R.string.input_method_handwriting_name);
		INPUT_METHOD_LABELS.append(R.id.input_method_latin, R.string.inputmethod_mode_english_label);
		INPUT_METHOD_LABELS.append(R.id.input_method_symbol, R.string.input_method_symbol_label);
		INPUT_METHOD_LABELS.append(R.id.input_method_first_letter, R.string.input_method_first_letter_label);
		INPUT_METHOD_LABELS.append(R.id.input_method_fast_seek, R.string.input_method_fast_seak_name);

		/* 以输入模式为键的标签 */
		INPUT_METHOD_LABELS.append(1, R.string.inputmethod_mode_pinyin_name);
		INPUT_METHOD_LABELS.append(0, R.string.inputmethod_mode_handwriting_name);
		INPUT_METHOD_LABELS.append(5, R.string.inputmethod_mode_first_letter_name);
		INPUT_METHOD_LABELS.append(4, R.string.inputmethod_mode_symbol_name);
		INPUT_METHOD_LABELS.append(3, R.string.inputmethod_mode_first_letter_name);
		INPUT_METHOD_LABELS.append(2, R.string.inputmethod_mode_fast_seak_name);
	}
	
	/**
	 * Upper size bounds set by the host and handed to the adapter on every keyboard switch. They
	 * stay zero until setMaxWidth and setMaxHeight are called.
	 */
	private int mMaxWidth;
	private int mMaxHeight;
	/** 输入法父布局View：只能添加SoftKeyBoard容器（拼音、手写、英文、符号） **/
	private FrameLayout mLayoutSoftKeyboards;
	/** 缓存当前正在使用的键盘UI **/
	public SoftKeyboard mCurrentKeyboard;
	/** 缓存当前正在使用的输入法Adapter类 **/
	protected BaseInputAdapter mCurrentInputAdapter;
	/** 缓存所有输入法Adapter类 **/
	private SparseArray<BaseInputAdapter> mInputAdapters;

	/**
	 * Wrapper around the connected edit text. It is replaced on every connect and used by the
	 * adapters, the cursor handling and the delete key. It is null before the first connect, so
	 * release, offsetCursor and onOutput's delete path need connect to have run first.
	 */
	protected AutoInputControl mAutoInputControl;

	/**
	 * Last size reported by the current adapter. computePreferSize refreshes it, and the input
	 * method picker is sized from it.
	 */
	public int mPreferWidth;
	public int mPreferHeight;
	/**
	 * Measured size of the handwriting placeholder, filled in by HandwritingBoardLayoutListener.
	 */
	private int mHandwritingBoardFakeHeight;
	private int mHandwritingBoardFakeWidth;

	private OnKeyBoardTouchListener mOnKeyBoardTouchListener;
	private OnPreferSizeChangedListener mOnPreferSizeChangedListener;
	private OnToggleInputMethodChangedListener mOnToggleInputMethodChangedListener;
	private OnSymbolTouchListener mOnSymbolTouchListener;
	/** 中英文(CapsLock)状态 **/
	private int pinyinCapsLockStatus = 0;
	private OnInputModeChangedListener mOnInputModeChangedListener;
	
	private InputMethodWrapper.OnCapsLockChangeListener mOnCapsLockChangeListener;

	private int capsLockStatus = 0;

	/**
	 * Handler bound to the thread that created the view. It delays cursor-state checks by 100 ms.
	 */
	private final Handler mHandler = new Handler();
	
	/**
	 * Created on the first handwriting initialisation and reused afterwards. It unregisters itself
	 * after each layout callback.
	 */
	private HandwritingBoardLayoutListener mHandWriteLayoutlistener;

	private HandwritingBoard mHandwritingBoard;

	/**
	 * Placeholder inside the handwriting keyboard whose laid-out size is forwarded to the board.
	 */
	private View mHandwritingBoardFake;
	
	/**
	 * Each constructor delegates to onCreate after the LinearLayout super constructor.
	 */
	public AbstractInputMethodView(Context context) {
		super(context);
		onCreate(context, null, 0);
	}
	
	public AbstractInputMethodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate(context, attrs, 0);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AbstractInputMethodView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onCreate(context, attrs, defStyle);
	}
	
	/**
	 * Copies the ids from R.array.input_method_ids into the static INPUT_METHODS, which every
	 * instance overwrites. It then inflates the subclass layout into this vertical layout and
	 * finds the soft_keyboards frame that holds the keyboards. getInputViewLayout is called from
	 * the constructor, so subclass field initialisers have not run yet at that point.
	 */
	private void onCreate(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;
		final TypedArray tas = context.getResources().obtainTypedArray(R.array.input_method_ids);
		final int count = tas.length();
		INPUT_METHODS = new int[count];
		for (int i = 0; i < count; i++) {
			INPUT_METHODS[i] = tas.getResourceId(i, 0);	
		}
		// The TypedArray goes back to the resources here and must not be read afterwards.
		tas.recycle();
		
		setOrientation(LinearLayout.VERTICAL);
		// With this as the parent, View.inflate attaches the layout's content directly to this
		// view.
		View.inflate(context, getInputViewLayout(), this);

		mLayoutSoftKeyboards = (FrameLayout) findViewById(R.id.soft_keyboards);
		
	}	
	
	/**
	 * Binds a new edit text and opens the starting keyboard. Number-class fields then force
	 * symbols, and fields with a nonzero input type variation switch to first letter when that
	 * setting is on.
	 */
	public void connect(AutoEditText newEditText) {
		if (mCurrentTempInputMethod != 4) {
			mIsSymbolMode = false;
		}
		
		// Each connect builds a new control around the given edit text, and setSoftKeyboard hands
		// it to the adapter.
		mAutoInputControl = new AutoInputControl();
		mAutoInputControl.initEditText(newEditText);
		
		// Text changes reach this view's TextWatcher methods, and every touch schedules a delayed
		// cursor check.
		registerEditTextListener();
		// The temporary mode wins only when a base mode also exists, otherwise the saved
		// preference is used. For example, temp -1 with current 1 gives 1, temp 4 with current 1
		// gives 4, and temp 4 with current -1 gives getLastInputMode().
		int defaultSoftKeyboard = mCurrentTempInputMethod == -1 ? mCurrentInputMode == -1 ?
				getLastInputMode() : mCurrentInputMode : mCurrentInputMode == -1 ? getLastInputMode()
				: mCurrentTempInputMethod;
		/* 针对不同输入框，设定不同的初始输入模式 */
		if( mAutoInputControl.getEditorInfoInputType(InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER ) {
			// Numeric fields start on the symbol keyboard (4), overriding any remembered mode.
			defaultSoftKeyboard = 4;
			mIsSymbolMode = true;
		} else if( mAutoInputControl.getEditorInfoInputType(InputType.TYPE_MASK_VARIATION) != InputType.TYPE_NULL ) {
			// When the variation part is not TYPE_NULL and the first-letter setting is on, the
			// field starts on first letter (3). Without the setting the chosen mode is kept.
			if ( getResources().getBoolean(R.bool.settings_first_letter_enabled) ) {
				defaultSoftKeyboard = 3;
			}
		}
		// Recomputed from the final choice so the symbol toggle key knows which way to switch
		// next.
		mIsSymbolMode = defaultSoftKeyboard == 4;
		setSoftKeyboard(defaultSoftKeyboard);
	}
	
	/**
	 * 监听编辑框的文本变化与触摸
	 */
	private void registerEditTextListener() {
		mAutoInputControl.getEditText().addTextChangedListener(this);
		// Returns false so the edit text still handles the touch itself. The posted check runs
		// after that handling, once the cursor has moved.
		mAutoInputControl.getEditText().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				delayHandleCursorChange();
				return false;
			}
		});
	}
	
	/**
	 * 获取上次保存的输入法索引
	 */
	public int getLastInputMode() {
		// Preferences are private and named after this class. An unsaved value of -1 maps to mode
		// 0, the handwriting mode, so a first run opens handwriting.
		SharedPreferences sp = getContext().getSharedPreferences(AbstractInputMethodView.class.getName(), Context.MODE_PRIVATE);
		int lastSavedInputMethod = sp.getInt("LAST_INPUT_METHOD_INDEX", -1);
		return lastSavedInputMethod == -1 ? 0 : lastSavedInputMethod;
	}
	
	/**
	 * Central keyboard switch. It resets the old state, binds an adapter and captions the picker
	 * key, then hides every other keyboard. Last it updates the mode fields, the persisted mode,
	 * the enter and arrow key states and the preferred size. Adapters and key states read
	 * mAutoInputControl, so connect must have run first.
	 */
	private void setSoftKeyboard(int inputMode) {
		if (inputMode == -1) {
			ImeLog.e(TAG,new Throwable(),"setSoftKeyboard inputMode must not be UNKNOW!!!");
			return;
		}
		reset();
		final int layoutId = getLayoutId(inputMode);
		final int inputMethodId = getInputMethodId(inputMode);
		final FrameLayout layoutSoftKeyboards = mLayoutSoftKeyboards;
		// Keyboards stay as children of the frame after first use and are only hidden, so
		// switching back reuses the same instance.
		SoftKeyboard softKeyboard = (SoftKeyboard) layoutSoftKeyboards.findViewById(layoutId);
		if (softKeyboard == null) {
			softKeyboard = (SoftKeyboard) LayoutInflater.from(getContext()).inflate(layoutId, layoutSoftKeyboards, false);
			layoutSoftKeyboards.addView(softKeyboard);
			// The layout id doubles as the view id so findViewById above finds this keyboard on
			// later switches.
			softKeyboard.setId(layoutId);
			softKeyboard.setOnOutputListener(this);
		}
		mCurrentKeyboard = softKeyboard;
		mCurrentKeyboard.setPickInputKeyDrawable();
		BaseInputAdapter inputAdapter = matchInputAdapter(inputMode);
		// matchInputAdapter has no adapter for mode numbers outside 0 to 4. In that case the
		// keyboard is already current but no adapter or key state is updated.
		if (inputAdapter == null) {
			ImeLog.e(TAG,new Throwable(),"setSoftKeyboard inputMode = {?} adapter is null !!!",inputMode);
			return;
		}
		inputAdapter.setInputKeyInterface(this);
		inputAdapter.setInputAdapterInterface(this);
		inputAdapter.setInputMaxHeight(mMaxHeight);
		inputAdapter.setInputMaxWidth(mMaxWidth);
		inputAdapter.setAutoInputControl(mAutoInputControl);
		// On the symbol keyboard the picker key keeps the label of the base mode. For example,
		// symbols opened from pinyin (1) still show the pinyin method's label.
		int toggle_symbol_text = inputMethodId == R.id.input_method_symbol ?
				getInputMethodId(mCurrentInputMode) : inputMethodId;
		mCurrentKeyboard.setKeyText(getResources().getInteger(R.integer.keycode_pick_input_method), INPUT_METHOD_LABELS.get(toggle_symbol_text));
		int count = layoutSoftKeyboards.getChildCount();
		// Only the current keyboard is visible, and the others stay attached but GONE so they take
		// no space.
		for (int i = count - 1; i >= 0; --i) {
			//单单为了看不到屏幕上的键盘
			View child = layoutSoftKeyboards.getChildAt(i);
			child.setVisibility(child.equals(mCurrentKeyboard) ? View.VISIBLE : View.GONE);
		}
		mCurrentInputAdapter = inputAdapter;
		// Pinyin disables key 165. Symbols disable both arrow keys and enable delete when the
		// field has text.
		if (inputMode == 1) {
			setSoftKeyEnabled(165, false);
		} else if (inputMode == 4) {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_LEFT, false);
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_RIGHT, false);
			if (mAutoInputControl.getEditTextContent().length() > 0) {
				setSoftKeyEnabled(KeyEvent.KEYCODE_DEL, true);
			}
		}
		// Symbols (4) and first letter (3) are neither remembered as the base mode nor saved, so
		// toggling back returns to the previous keyboard.
		if (inputMode != 4 && inputMode != 3) {
			mCurrentInputMode = inputMode;
			saveLastInputMethod();
		}
		mCurrentTempInputMethod = inputMode;
		// These refreshes run after mCurrentInputAdapter is assigned, because computePreferSize
		// reads it.
		resetEnterBtnState();
		notifyInputModeChanged();
		handleCursorChange();
		computePreferSize();
         
	}
	
	/**
	 * Adapters are cached by input method id and created on first use of a mode. A cached adapter
	 * keeps the control it was built with, which is why setSoftKeyboard rebinds it with
	 * setAutoInputControl. A mode without a case here stores and returns null each time.
	 */
	private BaseInputAdapter matchInputAdapter(int inputMode) {
		BaseInputAdapter inputAdapter = null;
		SparseArray<BaseInputAdapter> inputAdapters = mInputAdapters;
		if (inputAdapters != null) {
			inputAdapter = inputAdapters.get(getInputMethodId(inputMode));
		}
		if (inputAdapter == null) {
			if (inputMode == 1) {
				inputAdapter = new PinyinAdapter(mContext, mAutoInputControl, this);
			} else if (inputMode == 0) {
				inputAdapter = new HandwritingAdapter(mContext, mAutoInputControl, this);
			} else if (inputMode == 4) {
				inputAdapter = new SymbolAdapter(mContext, mAutoInputControl, this);
			}else if (inputMode == 3) {
				inputAdapter = new FirstLetterAdapter(mContext, mAutoInputControl, this);
			}else if (inputMode == 2) {
				inputAdapter = new FastSeekAdapter(mContext, mAutoInputControl, this);
			}
			// The cache is created lazily, and release sets it back to null.
			if (inputAdapters == null) {
				mInputAdapters = new SparseArray<BaseInputAdapter>();
			}
			mInputAdapters.put(getInputMethodId(inputMode), inputAdapter);
		}
		return inputAdapter;
	}
	
	/**
	 * Persists mCurrentInputMode unless it maps to the first-letter method, so getLastInputMode
	 * does not restore first letter from this path.
	 */
	private void saveLastInputMethod() {
		int inputMethodId = getInputMethodId(mCurrentInputMode);
		/** 首字母不需要缓存索引 **/
		if (inputMethodId != R.id.input_method_first_letter) {
			SharedPreferences sp = getContext().getSharedPreferences(AbstractInputMethodView.class.getName(), Context.MODE_PRIVATE);
			sp.edit().putInt("LAST_INPUT_METHOD_INDEX", mCurrentInputMode).commit();
		}
	}

	@Override
	public void initInputAdapter(int inputAdapterType) {
		switch (inputAdapterType) {
		case 0:
			mHandwritingBoard = (HandwritingBoard) mCurrentKeyboard.findViewById(R.id.hand_writing_board);
			mHandwritingBoardFake = mCurrentKeyboard.findViewById(R.id.hand_writing_board_fake);
			if (mHandWriteLayoutlistener == null) {
				mHandWriteLayoutlistener = new HandwritingBoardLayoutListener(this);
			}
			//该listener在layout之后被触发，进行handwriting操作
			mHandwritingBoardFake.getViewTreeObserver().addOnGlobalLayoutListener(mHandWriteLayoutlistener);
			break;
		default:
			return;
		}
	}

	@Override
	public CandidateListInterface getInputCandidateList(int inputAdapterType) {
		CandidateListInterface candidateList = null;
		switch (inputAdapterType) {
		case 0:
			candidateList = (CandidateListInterface) mCurrentKeyboard.findViewById(R.id.candidates);
			if (candidateList != null) {
				candidateList.setCallback(this);
				/** 手写候选词左右翻页控件 **/
				candidateList.setPageTurningView((ImageButton) mCurrentKeyboard.findViewById(R.id.previousPage), (ImageButton) mCurrentKeyboard
						.findViewById(R.id.nextPage));
			}
			break;
		default:
			break;
		}
		if (inputAdapterType == 1) {
			candidateList = getPinyinCandidateList(inputAdapterType);
		}
		return candidateList;
	}

	@Override
	protected void onLayout(boolean isChanged, int l, int t, int r, int b) {
		super.onLayout(isChanged, l, t, r, b);

	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (mCurrentInputAdapter != null) {
			computePreferSize();
		}
	}
	
	/**
	 * The preferred size comes entirely from the current adapter, which must be non-null here.
	 */
	public void computePreferSize() {
		mPreferWidth = mCurrentInputAdapter.getInputMethodWidth();
		mPreferHeight = mCurrentInputAdapter.getInputMethodHeight();
		ImeLog.d(TAG,"computePreferSize mPreferWidth = {?}, mPreferHeight = {?}", mPreferWidth,mPreferHeight);
		notifyPreferSizeChanged(mPreferWidth, mPreferHeight);
	}

	public void notifyInputModeChanged() {
		OnInputModeChangedListener onInputModeChangedListener = mOnInputModeChangedListener;
		if (onInputModeChangedListener == null) {
			return;
		}
		getCurrentInputMode();
	}

	/**
	 * CapsLock改变通知 
	 **/
	private void notifyCapsLockChange(boolean capsLockStatus) {
		InputMethodWrapper.OnCapsLockChangeListener onCapsLockChangeListener = mOnCapsLockChangeListener;
		if (onCapsLockChangeListener == null) {
			return;
		}
		onCapsLockChangeListener.OnCapsLockChange(capsLockStatus);
	}

	/**
	 * Clears the adapter and keyboard state, dismisses the picker and lets the subclass update its
	 * candidate UI. It runs before each keyboard switch and from release.
	 */
	private void reset() {
		if(mCurrentInputAdapter != null){
			mCurrentInputAdapter.reset();
		}
		if(mCurrentKeyboard != null){
			mCurrentKeyboard.reset();
		}
		
		if (mInputMethodPicker != null) {
			mInputMethodPicker.dismiss();
		}
		onCandidateObservation();
	}

	public void setMaxWidth(int maxWidth) {
		mMaxWidth = maxWidth;
	}
	
	public void setMaxHeight(int maxHeight) {
		mMaxHeight = maxHeight;
	}

	public int getPreferWidth() {
		return mPreferWidth;
	}

	public int getPreferHeight() {
		return mPreferHeight;
	}

	private void notifyPreferSizeChanged(int preferWidth, int preferHeight) {
		OnPreferSizeChangedListener preferSizeChangedListener = mOnPreferSizeChangedListener;
		if (preferSizeChangedListener == null) {
			return;
		}
		preferSizeChangedListener.onPreferSizeChanged(preferWidth, preferHeight);
	}

	/**
	 * Each call posts a new runnable and does not remove earlier ones, so several checks can run
	 * back to back.
	 */
	private void delayHandleCursorChange() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				handleCursorChange();
			}
		}, 100);
	}

	/**
	 * 编辑框的光标处于开头或结尾，方向键不可用 **/
	private void handleCursorChange() {
		if (mAutoInputControl == null  || mAutoInputControl.getEditText() == null) {
			return;
		}
		int textLength = mAutoInputControl.getEditTextContent().length();
		int selectionStart = mAutoInputControl.getEditText().getSelectionStart();
		// Example: with text "abc" and the cursor at 3, left and delete are enabled and right is
		// disabled. At 0, left is disabled and delete keeps its current state.
		if (selectionStart == 0) {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_LEFT, false);
		} else {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_LEFT, true);
			setSoftKeyEnabled(KeyEvent.KEYCODE_DEL, true);
		}
		if (selectionStart == textLength) {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_RIGHT, false);
		} else if (selectionStart < textLength) {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_RIGHT, true);
		}
		
	}
	
	/**
	 * Overwrites the base mode without switching keyboards or saving it.
	 */
	public void setCurrentChangedInputMode(int currentChangedInputMode) {
		mCurrentInputMode = currentChangedInputMode;
	}

	/**
	 * Mode 3 is reported as 3 only when the first-letter setting is on, and as 5 otherwise.
	 */
	public int getCurrentInputMode() {
		int inputMode = mCurrentInputMode;
		if (inputMode == 3) {
			inputMode = getResources().getBoolean(R.bool.settings_first_letter_enabled) ? 3 : 5;
		}
		return inputMode;
	}

	/**
	 * These key-state helpers do nothing until a keyboard has been shown.
	 */
	public void setSoftKeyEnabled(int softKeyCode, boolean enabled) {
		if (mCurrentKeyboard == null) {
			return;
		}
		mCurrentKeyboard.setSoftKeyEnabled(softKeyCode, enabled);
	}

	public void setSoftKeyText(int softKeyCode, int softKeyText) {
		if (mCurrentKeyboard == null) {
			return;
		}
		mCurrentKeyboard.setKeyText(softKeyCode, softKeyText);
	}

	/**
	 * Whatever key code is passed, the selected flag is also reported to the caps-lock listener.
	 */
	public void setSoftKeySelected(int softKeyCode, boolean selected) {
		if (mCurrentKeyboard == null) {
			return;
		}
		mCurrentKeyboard.setSoftKeySelected(softKeyCode, selected);
		notifyCapsLockChange(selected);
	}

	public boolean isSoftKeySelected(int softKeyCode) {
		if (mCurrentKeyboard == null) {
			return false;
		}
		return mCurrentKeyboard.isSoftKeySelected(softKeyCode);
	}

	public void setImageSoftKeyDrawable(int softKeyCode, Drawable softKyeDrawable) {
		if (mCurrentKeyboard == null) {
			return;
		}
		mCurrentKeyboard.setImageSoftKeyDrawable(softKeyCode, softKyeDrawable);
	}

	/**
	 * Statuses 1 and 2 both show the upper-case icon and set caps up. Status 0 and any other value
	 * show lower case.
	 */
	public void setSoftKeyUpperOrLower(int inputMethodWrapperStatus) {
		//mCurrentKeyboard 非空判断
		if (mCurrentKeyboard == null) {
			return;
		}
		switch (inputMethodWrapperStatus) {
		case 0:
			setImageSoftKeyDrawable(KeyEvent.KEYCODE_CAPS_LOCK, getResources().getDrawable(R.drawable.lowcase_night));
			mCurrentKeyboard.changeCapsLockUp(false);
			break;
		case 1:
			setImageSoftKeyDrawable(KeyEvent.KEYCODE_CAPS_LOCK, getResources().getDrawable(R.drawable.upcase_night));
			mCurrentKeyboard.changeCapsLockUp(true);
			break;
		case 2:
			setImageSoftKeyDrawable(KeyEvent.KEYCODE_CAPS_LOCK, getResources().getDrawable(R.drawable.upcase_night));
			mCurrentKeyboard.changeCapsLockUp(true);
			break;
		default:
			setImageSoftKeyDrawable(KeyEvent.KEYCODE_CAPS_LOCK, getResources().getDrawable(R.drawable.lowcase_night));
			mCurrentKeyboard.changeCapsLockUp(false);
			break;
		}
	}
	
	/**
	 * Ends the session. It resets and dismisses the UI, detaches from the edit text, and releases
	 * the control and every cached adapter. Both modes are set back to -1, so the next connect
	 * falls back to the saved preference. mAutoInputControl is used without a null check, so
	 * connect must have run first.
	 */
	public void release() {
		reset();
		dimissInputMethodPicker();
		dimissCandidateWindow();
		mOnInputModeChangedListener = null;
		removeAllEditTextListener();
	    
		mAutoInputControl.release();
		mCurrentInputMode = -1;
		mCurrentTempInputMethod = -1;
		pinyinCapsLockStatus = 0;
		SparseArray<BaseInputAdapter> inputAdapters = mInputAdapters;
		if (inputAdapters == null || inputAdapters.size() <= 0) {
			return;
		}
		int i = inputAdapters.size() - 1;
		// Walks the cache from the end. The cache is then cleared and dropped, so adapters are
		// recreated on next use.
		for (BaseInputAdapter baseInputAdapter; i >= 0; i--) {
			baseInputAdapter = inputAdapters.valueAt(i);
			baseInputAdapter.release();
		}
		inputAdapters.clear();
		mInputAdapters = null;
	}
	
	private void removeAllEditTextListener() {
		if (mAutoInputControl.getEditText() != null) {
			mAutoInputControl.getEditText().removeTextChangedListener(this);
			mAutoInputControl.getEditText().setOnTouchListener(null);
		}
	}
	
	/**
	 * Moves a collapsed cursor by offset characters, taking the length of all text before the
	 * cursor as its position. Left example: 3 characters before the cursor and offset -1 gives 2,
	 * while at 0 the result -1 is ignored. Right example: 3 before and at least 1 after gives 4.
	 */
	private void offsetCursor(int offset) {
		AutoInputControl autoInputControl = mAutoInputControl;
		int textBeforeCursorMax = 0; 
		CharSequence textBeforeCursor = autoInputControl.getTextBeforeCursor(Integer.MAX_VALUE, 0);
		int textBeforeCursorLength;
		if (offset < 0) {
			if (textBeforeCursor == null) {
				return;
			}
			textBeforeCursorLength = textBeforeCursor.length();
			int cursor = textBeforeCursorLength + offset;
			if (cursor >= 0) {
				autoInputControl.setSelection(cursor, cursor);
				setDpadLeftRightEnabld(cursor);
			}
		} else if (offset > 0) {
			// Asks for at most offset characters after the cursor. If fewer come back, the move
			// would pass the end and nothing changes.
			CharSequence textAfterCursor = autoInputControl.getTextAfterCursor(offset, textBeforeCursorMax);
			if (textAfterCursor == null || offset > textAfterCursor.length()) {
				return;
			}
			textBeforeCursorLength = textBeforeCursor != null ? textBeforeCursor.length() : textBeforeCursorMax;
			int cursor = textBeforeCursorLength + offset;
			autoInputControl.setSelection(cursor, cursor);
			setDpadLeftRightEnabld(cursor);
		}
	}
	
	/**
	 * Same rules as handleCursorChange but for a known position, so the keys reflect the move at
	 * once without waiting for the delayed check.
	 */
	private void setDpadLeftRightEnabld(int cursor) {
		int textLength = mAutoInputControl.getEditTextContent().length();
		if (cursor < textLength) {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_RIGHT, true);
		} else if (cursor == textLength) {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_RIGHT, false);
		}
		if (cursor > 0) {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_LEFT, true);
			setSoftKeyEnabled(KeyEvent.KEYCODE_DEL, true);
		} else if (cursor == 0) {
			setSoftKeyEnabled(KeyEvent.KEYCODE_DPAD_LEFT, false);
		}
	}

	/**
	 * Switches the keyboard and then clears the symbol flag, even when the mode is 4.
	 */
	public void changeInputMethod(int inputMode) {
		setSoftKeyboard(inputMode);
		mIsSymbolMode = false;
	}
	
	/**
	 * Builds a new picker popup each time, sized from the preferred size, with the base mode
	 * marked. It turns the picker key's arrow downward and shows the popup over the edit text's
	 * root view. If no edit text is bound, the popup is built but not shown, and
	 * onInputMethodPickerDismissListener restores the arrow.
	 */
	private void showInputMethodPicker() {
		mInputMethodPicker = new InputMethodPicker(getContext(), getInputPickerLayoutId());
		mInputMethodPicker.setOnInputMethodPickedListener(this);
		mInputMethodPicker.setPopupWindowSize(calculateInputMethodPickerSize()[0], calculateInputMethodPickerSize()[1]);
		updateInputPickerStatus();
		Drawable drawable = getResources().getDrawable(getInputPickerArrowDownDrawable());
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), 
				drawable.getMinimumHeight());
		int keyCodeToggleInput = getResources().getInteger(R.integer.keycode_pick_input_method);
		Button pickBtn = (Button) mCurrentKeyboard.findViewByKeyCode(keyCodeToggleInput);
		if (pickBtn == null) {
			ImeLog.d(TAG,"showInputMethodPicker pickBtn is null !!!");
			ImeLog.d(TAG,"showInputMethodPicker KeyCode = {?}",keyCodeToggleInput);
			ImeLog.d(TAG,"showInputMethodPicker mCurrentKeyboard rootViewId = {?}",mCurrentKeyboard.getRootView().getId());
		} else {
			pickBtn.setCompoundDrawables(null, null, drawable, null);
		}
		int[] inputMethodPickerPosition = getInputMethodPickerPosition();
		AutoEditText editText = mAutoInputControl.getEditText();
		if (editText != null) {
			mInputMethodPicker.show(editText.getRootView(), inputMethodPickerPosition[0], inputMethodPickerPosition[1]);
		}
	}

	/** 根据当前inputMode更新输入法按键选择框状态 **/
	public void updateInputPickerStatus() {
		if( mInputMethodPicker != null ) {
			// Temporary modes are never marked. The base mode is marked, or the saved one if no
			// base mode is set yet.
			int selectedMode = mCurrentInputMode == -1 ? getInputMethodId(getLastInputMode()) : getInputMethodId(mCurrentInputMode);
			mInputMethodPicker.setSelectModeStatus(selectedMode, false);
		}
	}

	/**
	 * 计算输入法选择框大小
	 *
	 * @return宽高
	 */
	public int[] calculateInputMethodPickerSize() {
		// Example: a preferred size of 1000 by 400 gives a picker of 250 - 26 = 224 by 320.
		return new int[]{(int)(mPreferWidth * 0.25) - 26,(int)(mPreferHeight * 0.8)};
	}

	/**
	 * 获取输入法选择框的坐标
	 * return x, y 坐标
	 */
	public int[] getInputMethodPickerPosition() {
		// x is the horizontal centre of the picker key in window coordinates. y ignores the key's
		// window y and is the key's height plus a fixed dimension. Example: a key at window x 100
		// that is 80 wide and 60 high gives x 140 and y 60 plus that dimension, and without the
		// key both stay 0.
		View toggleBtn = null;
		if( mCurrentKeyboard != null ) {
			int keyCodeToggleInput = getResources().getInteger(R.integer.keycode_pick_input_method);
			toggleBtn = mCurrentKeyboard.findViewByKeyCode(keyCodeToggleInput);
		} else {
			ImeLog.e(TAG,new Throwable(),"getInputMethodPickerPosition mCurrentKeyboard is null !!!!");
		}
		int[] location = new int[]{0, 0};
		if( toggleBtn != null ) {
			toggleBtn.getLocationInWindow(location);
			location[0] += toggleBtn.getWidth() / 2;
			location[1] = toggleBtn.getHeight() + getResources().getDimensionPixelOffset(R.dimen.auto_input_dimen2_12);
		} else {
			ImeLog.e(TAG,new Throwable(),"getInputMethodPickerPosition view is null !!!!");
		}
		return location;
	}

	public void dimissInputMethodPicker() {
		if( mInputMethodPicker != null ) {
			mInputMethodPicker.dismiss();
		}
	}

	@Override
	public void onInputMethodPicked(int inputMethodId) {
		int inputMode = InputModeHelper.getInputModeByMethodId(inputMethodId);
		inputMode = inputMode == -1 ? 0 : inputMode;
		setSoftKeyboard(inputMode);
		mIsSymbolMode = inputMode == 4;
	}

	@Override
	public void onInputMethodPickerDismissListener() {
		Drawable drawable = getResources().getDrawable(getInputPickerArrowUpDrawable());
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), 
				drawable.getMinimumHeight());
		Button pickBtn = (Button) mCurrentKeyboard.findViewByKeyCode(getResources().getInteger(R.integer.keycode_pick_input_method));
		if (pickBtn != null) {
			pickBtn.setCompoundDrawables(null, null, drawable, null);
		}
	}

	/**
	 * Adapters change key states through these callbacks, which forward to the current keyboard.
	 */
	@Override
	public void onSetSoftKeyEnabled(int keyCode, boolean enabled) {
		setSoftKeyEnabled(keyCode, enabled);
	}

	@Override
	public void onSetSoftKeySelected(int keyCode, boolean selected) {
		setSoftKeySelected(keyCode, selected);
	}

	@Override
	public boolean onIsSoftKeySelected(int keyCode) {
		return isSoftKeySelected(keyCode);
	}

	@Override
	public void onSetSoftKeyUpperOrLower(int type) {
		setSoftKeyUpperOrLower(type);
	}

	@Override
	public void onWritingOut(TaImeWritingPath taImeWritingPath) {
		if (mCurrentInputAdapter == null || ! (mCurrentInputAdapter instanceof HandwritingAdapter)) {
			return;
		}
		((HandwritingAdapter) mCurrentInputAdapter).inputHandWriting(taImeWritingPath);
	}

	/**
	 * 处理软键盘输出的按键
	 */
	@Override
	public void onOutput(KeyEvent key) {
		// Keys handled here are flagged special so they never reach the adapter. Delete is not
		// flagged, so after its own handling it is also passed to the adapter's input.
		int keyCode = key.getKeyCode();
		ImeLog.d(TAG,"onOutput keyCode = " +keyCode);
		boolean isSpecialKeyCode = false;
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// A fast second delete is ignored entirely, including by the adapter.
			if (DoubleClickUtil.isFastDoubleClick()) {
				return;
			}
			boolean isClearEditText = false;
			if (mCurrentInputAdapter != null) {
				// A true result from the adapter means the field text is left alone on a short
				// press.
				isClearEditText = mCurrentInputAdapter.prepareHandleDeleteKeyEvent();
			}
			// A long press clears the whole field, whatever the adapter answered.
			if ((key.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
				mAutoInputControl.doBtnTextClear();
			} else if (!isClearEditText) {
				mAutoInputControl.doBtnTextBackClicked();
			}
			resetEnterBtnState();
			if(mOnKeyBoardTouchListener != null){
				mOnKeyBoardTouchListener.onDelKeyCodeTouch();
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			isSpecialKeyCode = true;
			offsetCursor(-1);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			isSpecialKeyCode = true;
			offsetCursor(1);
		} else if (keyCode == getResources().getInteger(R.integer.keycode_pick_input_method)) {
			ImeLog.d(TAG,"showInputMethodPicker");
			isSpecialKeyCode = true;
			showInputMethodPicker();
		} else if (keyCode == getResources().getInteger(R.integer.keycode_toggle_symbol)) {
			isSpecialKeyCode = true;
			// Example: with symbols hidden the target is 4. With symbols shown it is
			// mCurrentInputMode, or the saved mode if that is -1. The flag is flipped only after
			// setSoftKeyboard has run.
			int symbolInputMode = mIsSymbolMode ? (mCurrentInputMode == -1 ? getLastInputMode() : mCurrentInputMode) : 4;
			setSoftKeyboard(symbolInputMode);
			mIsSymbolMode = !mIsSymbolMode;
			handleCursorChange();
			if(mOnSymbolTouchListener != null){
				mOnSymbolTouchListener.isSymbolMode(mIsSymbolMode);
			}
			dimissCandidateWindow();
		} else if( keyCode == getResources().getInteger(R.integer.keycode_toggle_input_method) ) {
			ImeLog.d(TAG,"keycode_toggle_input_method");
			isSpecialKeyCode = true;
			if(mOnToggleInputMethodChangedListener != null){
				mOnToggleInputMethodChangedListener.onToggleInputMethodChanged(false);
			}
			dimissCandidateWindow();
		}

		if (!isSpecialKeyCode && mCurrentInputAdapter != null) {
			AutoInputKeyCode autoInputKeyCode = new AutoInputKeyCode(keyCode);			
			mCurrentInputAdapter.input(autoInputKeyCode);
		}
		// Enter first goes to the adapter and then fires the field's editor action.
		if (keyCode == KeyEvent.KEYCODE_ENTER && mAutoInputControl != null) {
			mAutoInputControl.performEditorAction();
		}
	}

	/** 设定enter btn状态 **/
	public void resetEnterBtnState() {
		// Enter is enabled only while the field has text.
		if (mCurrentKeyboard != null && mAutoInputControl != null) {
			SoftKeyButton softKeyButton = (SoftKeyButton)mCurrentKeyboard.findViewByKeyCode(KeyEvent.KEYCODE_ENTER);
			if( softKeyButton != null ) {
				softKeyButton.setEnabled(!TextUtils.isEmpty(mAutoInputControl.getEditTextContent()));
			}
		}
	}

	/**
	 * Only the keyboard frame is hidden or shown, and the mode and adapter state stay as they are.
	 */
	public void toggleInputMethod(boolean toggleFlag) {
		if(toggleFlag){
			mLayoutSoftKeyboards.setVisibility(View.VISIBLE);
		}else{
			mLayoutSoftKeyboards.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (mCurrentInputAdapter != null) {
			mCurrentInputAdapter.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (mCurrentInputAdapter != null) {
			mCurrentInputAdapter.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (mCurrentInputAdapter != null) {
			// Text edits can move the cursor without a touch, so the arrow keys are rechecked
			// after the delay.
			delayHandleCursorChange();
			mCurrentInputAdapter.afterTextChanged(s);
		}
	}


	@Override
	public void onCandidateSelected(int index, String word) {
		if (mCurrentInputAdapter != null) {
			mCurrentInputAdapter.onCandidateSelected(index, word);
		}
	}

	@Override
	public void onCandidateNumChanged() {
		// Candidate count changes go to the same subclass hook that reset calls.
		onCandidateObservation();
	}

	public void setOnPreferSizeChangedListener(OnPreferSizeChangedListener onPreferSizeChangedListener) {
		mOnPreferSizeChangedListener = onPreferSizeChangedListener;
	}

	public void setOnToggleInputMethodChangedListener(OnToggleInputMethodChangedListener onToggleInputMethodChangedListener) {
		mOnToggleInputMethodChangedListener = onToggleInputMethodChangedListener;
	}

	public void setOnSymbolTouchListener(OnSymbolTouchListener onSymbolTouchListener) {
		mOnSymbolTouchListener = onSymbolTouchListener;
	}

	public void setOnKeyBoardTouchListener(OnKeyBoardTouchListener onKeyBoardTouchListener) {
		mOnKeyBoardTouchListener = onKeyBoardTouchListener;
	}

	public void setOnInputModeChangedListener(OnInputModeChangedListener onInputModeChangedListener) {
		mOnInputModeChangedListener = onInputModeChangedListener;
	}

	/** 注册CapsLock改变Listener **/
	public void setOnCapsLockChangeListener(InputMethodWrapper.OnCapsLockChangeListener onCapsLockChangeListener) {
		mOnCapsLockChangeListener = onCapsLockChangeListener;
	}

	public AutoInputControl getAutoInputControl() {
		return mAutoInputControl;
	}

	/**
	 * Replaces the control without registering listeners on its edit text, which connect does.
	 */
	public void setAutoInputControl(AutoInputControl autoInputControl) {
		this.mAutoInputControl = autoInputControl;
	}

	// + begin: implemented by the internal and external views
	public abstract int getInputViewLayout();

	/**
	 * Maps a mode number to its keyboard layout resource. It must accept every mode passed to
	 * setSoftKeyboard, and the result also serves as that keyboard's view id.
	 */
	public abstract int getLayoutId(int keyboardId);

	/**
	 * Maps a mode number to the input method view id used as the adapter cache key and label key.
	 */
	public abstract int getInputMethodId(int mode);

	public abstract int getInputPickerLayoutId();

	public abstract int getInputPickerArrowUpDrawable();

	public abstract int getInputPickerArrowDownDrawable();

	public abstract CandidateListInterface getPinyinCandidateList(int index);

	/**
	 * Called on every reset and on every change in the candidate count.
	 */
	public abstract void onCandidateObservation();

	/**
	 * Called after the symbol toggle and input method toggle keys, and from release.
	 */
	public abstract void dimissCandidateWindow();

	public abstract void onInputMethodDimissListener();
	// + end
}
