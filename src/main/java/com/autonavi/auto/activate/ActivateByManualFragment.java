/*
 * Runs a two-stage manual activation form in which the same four six-character boxes first take a
 * 24-character serial code and then a 24-character activation code. Text watchers, key and touch
 * listeners move focus between the boxes and rebuild mLastEditString, the joined text, on every
 * change; the primary button is enabled only when it reaches 24 characters. In the serial view the
 * primary button either switches straight to the activation view or, for the all-ones serial,
 * first fetches an install code and shows it in a dialog. In the activation view it submits both
 * codes through ActivateManager.register and shows a toast or a failure dialog depending on the
 * status. Box text, view type, focused box and cursor are saved in onSaveInstanceState and
 * restored in onViewCreated.
 */
package com.autonavi.auto.activate;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.auto.init.BaseLaunchFragment;
import com.autonavi.core.utils.Logger;
import com.autonavi.minimap.ime.common.AutoInputEditInfo;
import com.autonavi.view.custom.CustomBtnMajorView;
import com.autonavi.view.custom.CustomBtnWeak1View;

import unnamed.ClickThrottle;
import unnamed.InputEventHandler;
import unnamed.OfflineModuleService;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.AppContextHolder2;
import unnamed.ToastUtil;
import unnamed.UiStateUtil;

public class ActivateByManualFragment extends BaseLaunchFragment
        implements InputEventHandler.CloseListener, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
        View.OnTouchListener {
	private static final String TAG = "Fragment_Life";
	/**
	 * Argument keys read in onCreate; the view type read here is applied to the labels only when
	 * setViewByType runs later, from a restored bundle, a resume or a button.
	 */
	public static final String                        ARG_VIEW_TYPE               = "arg_view_type";
	public static final String                        LAST_FILL_STATE             = "last_fill_state";
	public static final String                        ARG_RESUME_ACTIVATE         = "arg_resume_activate";
	public static final String                        ACTION_GO_DIALOG_ACTIVATE   = "action_go_dialog_activate";
	public static final String                        ACTION_GO_ACTIVATE          = "action_go_activate";
	/**
	 * The only two values mViewType holds: 1 for the serial-code stage and 2 for the
	 * activation-code stage.
	 */
	public static final int                           TYPE_SN_CODE_VIEW           = 0X00000001;
	public static final int                           TYPE_ACTIVE_CODE_VIEW       = 0X00000002;
	private             int                           mViewType;
	private             OnFragmentInteractionListener mListener;
	private             CustomBtnMajorView            mOptBtn;
	private             CustomBtnWeak1View            mPreBtn;
	private             TextView                      mOptBtnText;
	private             TextView                      mPreBtnText;
	private             boolean                       isResumeActivate;
	private             AutoEditText                  mEditText1;
	private             AutoEditText                  mEditText2;
	private             AutoEditText                  mEditText3;
	private             AutoEditText                  mEditText4;
	/**
	 * Last activation code submitted or left behind via the previous-step button;
	 * fillTextForActivateCode refills the boxes from it when the activation view is entered again.
	 */
	private             String                        mActivateCode;
	/**
	 * Starts as the serial stored in ActivateManager (read only when arguments exist) and is
	 * replaced by the typed text when the next-step button is pressed.
	 */
	private             String                        mSerialNumber;
	private             TextView                      mDeviceIdPrompText;
	private             TextView                      mDeviceIdText;
	private             TextView                      mSerialNumberText;
	private             TextView                      mServiceText;
	/**
	 * Concatenation of the four boxes, null until detectEditState or onTouch first runs; the
	 * button, the IME action and the enter key all require a length of exactly 24.
	 */
	private             String                        mLastEditString             = null;
	// 记录最后选中的EditText
	private             FocusEdit                     mCurrentFoucusEdit          = FocusEdit.EdtOne;
	// 记录是否真的删除了, 主要针对edittext2 跳转到1 时候判断需要不需要设定光标到edittext1 的有内容的后面
	private boolean isDel                     = false;
	/**
	 * Set only by detectIMEStateAndChange.
	 */
	private boolean isNumType                 = false;
	/**
	 * A serial equal to this value makes the next-step button request an install code before the
	 * activation view is shown.
	 */
	public static final String                               SNCODE_ALL_ONE              = "111111111111111111111111";
	/**
	 * Keys for the state written in onSaveInstanceState and read back in
	 * screenChangeResumeManualActivate; the focus index holds a FocusEdit ordinal.
	 */
	private static final String                              BUNDLE_KEY_SERIAL_NUMBER1   = "serial_number1";
	private static final String                              BUNDLE_KEY_SERIAL_NUMBER2   = "serial_number2";
	private static final String                              BUNDLE_KEY_SERIAL_NUMBER3   = "serial_number3";
	private static final String                              BUNDLE_KEY_SERIAL_NUMBER4   = "serial_number4";
	private static final String                              BUNDLE_KEY_VIEW_TYPE        = "view_type";
	private static final String                              BUNDLE_KEY_FOCUS_INDEX      = "focus_index";
	private static final String                              BUNDLE_KEY_CURSOR_INDEX     = "cursor_index";
	/**
	 * Starts at 0, so the first enter or back key is never debounced.
	 */
	private             long                                 time = 0;                                        // 上次处理回车/返回键的时间
	/**
	 * Main-looper handler, so both messages touch views on the UI thread even when sent from a
	 * service callback: what 0 opens the keyboard on box one, what 1 shows the activation-failed
	 * dialog.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public final void handleMessage(Message message) {
			super.handleMessage(message);
			if (message.what == 0) {
				showInputMethod(mEditText1);
			} else if (1 == message.what) {
				showDialog(getResources().getString(R.string.manual_activate_faild),
				           getResources().getString(R.string.activate_faild_promp),
				           getResources().getString(R.string.on_confirm), new OnDialogButtonListener() {
					@Override
					public final void onConfirm() {
						// Ignores a second tap that arrives within 500 ms of the previous one.
						if (ClickThrottle.isTooFast(500)) {
							return;
						}
						// Reuses the back-key path, which returns the form from the activation
						// view to the serial view; onKey drops this call if an enter or back key
						// was handled less than a second earlier.
						onKey(null, KeyEvent.KEYCODE_BACK, null);
					}

					@Override
					public final void onCancel2() {

					}
				});
			}
		}
	};
	/**
	 * Zero makes the re-auto-activate button finish the activity; the value is also passed on to
	 * retryAutoActive.
	 */
	private       int                                    mLastFillState;
	public ActivateByManualFragment() {
	}

	/**
	 * Reads the arguments before any view exists, then resets the UiStateUtil input state;
	 * onDestroy releases that state.
	 */
	public void onCreate(Bundle bundle) {
		Logger.logDebug(TAG, "onCreate savedInstanceState ={?}", bundle);
		super.onCreate(bundle);
		if (getArguments() != null) {
			mViewType = getArguments().getInt(ARG_VIEW_TYPE);
			mLastFillState = getArguments().getInt(LAST_FILL_STATE);
			isResumeActivate = getArguments().getBoolean(ARG_RESUME_ACTIVATE, false);
			// Preloads the serial from ActivateManager so a resumed session can refill the serial
			// boxes.
			mSerialNumber = ActivateManager.getInstance().getInputSnCode();
		}
		initInput();
	}

	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Logger.logDebug(TAG, "onCreateView savedInstanceState ={?}", bundle);
		// Inflated without attaching; the views are bound later in initView, called from
		// onViewCreated.
		return layoutInflater.inflate(R.layout.fragment_activate_by_manual, viewGroup, false);
	}

	/**
	 * Binds the views and installs every listener, then computes the initial button state from the
	 * boxes and finally adds the input filters and IME settings.
	 */
	private void initView(View view) {
		mDeviceIdPrompText = (TextView) view.findViewById(R.id.stv_text_equipment);
		mDeviceIdText = (TextView) view.findViewById(R.id.stv_text_equipment_number);
		mSerialNumberText = (TextView) view.findViewById(R.id.stv_text_activate);
		mServiceText = (TextView) view.findViewById(R.id.stv_text_service);
		mOptBtn = (CustomBtnMajorView) view.findViewById(R.id.cbm_next);
		mOptBtnText = (TextView) view.findViewById(R.id.stv_text_next);
		mOptBtn.setOnClickListener(this);
		mPreBtn = (CustomBtnWeak1View) view.findViewById(R.id.cbw_retry);
		mPreBtnText = (TextView) view.findViewById(R.id.stv_text_retry);
		mPreBtn.setOnClickListener(this);
		mEditText1 = (AutoEditText) view.findViewById(R.id.set_edit_activate1);
		mEditText2 = (AutoEditText) view.findViewById(R.id.set_edit_activate2);
		mEditText3 = (AutoEditText) view.findViewById(R.id.set_edit_activate3);
		mEditText4 = (AutoEditText) view.findViewById(R.id.set_edit_activate4);
		mEditText1.setOnFocusChangeListener(this);
		mEditText2.setOnFocusChangeListener(this);
		mEditText3.setOnFocusChangeListener(this);
		mEditText4.setOnFocusChangeListener(this);

		mEditText1.setOnClickListener(this);
		mEditText2.setOnClickListener(this);
		mEditText3.setOnClickListener(this);
		mEditText4.setOnClickListener(this);
		// 必须要做
		mEditText4.setMaxLines(6);
		showInputMethod(mEditText1);
		// The IME action on the last box works like the primary button, and only with 24
		// characters; returning true marks the action handled, so the default editor action does
		// not run.
		mEditText4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				if (mOptBtn != null && !TextUtils.isEmpty(mLastEditString) && mLastEditString.length() == 24) {
					onClick(mOptBtn);
				}
				return true;
			}
		});
		// The device ID and the client mode code are joined with no separator.
		mDeviceIdText
				.setText(ActivateManager.getInstance().getDeviceId() + ActivateManager.getInstance().getClientModeCode());
		TextView textView = (TextView) view.findViewById(R.id.sftv_home);
		textView.setOnClickListener(this);
		registerEditTextListener();
		// With empty boxes this leaves the button disabled; it also makes mLastEditString
		// non-null.
		detectEditState();
		inputFilterInit();
	}

	/**
	 * The order matters: saved state is restored after the views exist, and the resume refill runs
	 * last, so it overrides restored text whenever mSerialNumber holds 24 characters.
	 */
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		Logger.logDebug(TAG, "onViewCreated isResumeActivate ={?}", isResumeActivate);
		initView(view);
		screenChangeResumeManualActivate(bundle);

		if (isResumeActivate) {
			resumeManualActivate();
		}
	}

	/**
	 * 屏幕切换恢复界面状态
	 * @param bundle
	 */
	private void screenChangeResumeManualActivate(final Bundle bundle) {
		// The bundle is null on first creation, and nothing is restored then. Each setText fires
		// the text watchers, which can jump focus forward, so the saved focus is applied
		// afterwards.
		if (bundle != null) {
			if (!TextUtils.isEmpty(bundle.getString(BUNDLE_KEY_SERIAL_NUMBER1)))
				mEditText1.setText(bundle.getString(BUNDLE_KEY_SERIAL_NUMBER1));
			if (!TextUtils.isEmpty(bundle.getString(BUNDLE_KEY_SERIAL_NUMBER2)))
				mEditText2.setText(bundle.getString(BUNDLE_KEY_SERIAL_NUMBER2));
			if (!TextUtils.isEmpty(bundle.getString(BUNDLE_KEY_SERIAL_NUMBER3)))
				mEditText3.setText(bundle.getString(BUNDLE_KEY_SERIAL_NUMBER3));
			if (!TextUtils.isEmpty(bundle.getString(BUNDLE_KEY_SERIAL_NUMBER4)))
				mEditText4.setText(bundle.getString(BUNDLE_KEY_SERIAL_NUMBER4));

			setViewByType(bundle.getInt(BUNDLE_KEY_VIEW_TYPE));
			// Maps the stored ordinal back to a box; a missing key reads as 0 and selects box one.
			final FocusEdit index = FocusEdit.values()[bundle.getInt(BUNDLE_KEY_FOCUS_INDEX)];
			switch (index) {
				case EdtOne:
					mEditText1.requestFocus();
					// The cursor is restored only in a non-empty box; the saved index came from
					// the same box, so it lies within that box's length.
					if (!TextUtils.isEmpty(mEditText1.getText().toString())) {
						mEditText1.setSelection(bundle.getInt(BUNDLE_KEY_CURSOR_INDEX));

					}
					break;
				case EdtTwo:
					mEditText2.requestFocus();
					if (!TextUtils.isEmpty(mEditText2.getText().toString())) {
						mEditText2.setSelection(bundle.getInt(BUNDLE_KEY_CURSOR_INDEX));

					}
					break;

				case EdtThree:
					mEditText3.requestFocus();
					if (!TextUtils.isEmpty(mEditText3.getText().toString())) {
						mEditText3.setSelection(bundle.getInt(BUNDLE_KEY_CURSOR_INDEX));
					}
					break;

				case EdtFour:
					mEditText4.requestFocus();
					if (!TextUtils.isEmpty(mEditText4.getText().toString())) {
						mEditText4.setSelection(bundle.getInt(BUNDLE_KEY_CURSOR_INDEX));
					}
					break;

			}
		}
	}

	/**
	 * Only gaining focus matters (z is true): the keyboard is shown for that box and the box is
	 * recorded as current for the delete-key logic. Losing focus is ignored.
	 */
	public void onFocusChange(View view, boolean z) {
		int id = view.getId();
		if (id == R.id.set_edit_activate1) {
			if (z) {
				showInputMethod(mEditText1);
				mCurrentFoucusEdit = FocusEdit.EdtOne;
			}
		} else if (id == R.id.set_edit_activate2) {
			if (z) {
				showInputMethod(mEditText2);
				mCurrentFoucusEdit = FocusEdit.EdtTwo;
			}
		} else if (id == R.id.set_edit_activate3) {
			if (z) {
				showInputMethod(mEditText3);
				mCurrentFoucusEdit = FocusEdit.EdtThree;
			}
		} else if (id == R.id.set_edit_activate4) {
			if (z) {
				showInputMethod(mEditText4);
				mCurrentFoucusEdit = FocusEdit.EdtFour;
			}
		}
	}

	/**
	 * Dispatches on the clicked view's id: the primary button, the secondary button, the home
	 * label, or one of the four boxes.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.cbm_next) {
			if (ClickThrottle.isTooFast(500)) {
				return;
			}
			switch (mViewType) {
				case TYPE_SN_CODE_VIEW:
					// The next step takes the current concatenation as the serial, so it is always
					// what the boxes show.
					mSerialNumber = mLastEditString;
					Logger.logDebug("ACTIVE", "激活 mLastEditString = {?},mActivateCode={?},mSerialNumber={?}", mLastEditString,
					                mActivateCode, mSerialNumber);
					// Any serial other than the all-ones value goes straight to the activation
					// view.
					if (TextUtils.isEmpty(mSerialNumber) || !TextUtils.equals(mSerialNumber, SNCODE_ALL_ONE)) {
						mViewType = TYPE_ACTIVE_CODE_VIEW;
						setViewByType(TYPE_ACTIVE_CODE_VIEW);
						// Order matters: clearing the boxes runs the watchers, the previous
						// activation code (if it has 24 characters) is refilled, and focus is
						// reset to the start of box one last, because filling a full box makes its
						// watcher move focus forward.
						setBtnEnable(false);
						ActivateManager.getInstance().setInputSnCode(mSerialNumber);
						clearAllEditText();
						fillTextForActivateCode();
						resetDefaultEditState();
					} else {
						// 隐藏输入法
						hideInputMethod(mEditText1, false);
						hideInputMethod(mEditText2, false);
						hideInputMethod(mEditText3, false);
						hideInputMethod(mEditText4, false);
						// For the all-ones serial, the keyboards are hidden and an install code is
						// requested; onStart and onFailure do nothing, so a failure leaves the
						// serial view as it is.
						ActivateManager.getInstance().getInstallCode(new OfflineModuleService.Callback() {
							@Override
							public void onStart(int i) {

							}

							@Override
							public void onSuccess(int i, String[] strings) {
								// The dialog touches views, so it is posted to the UI thread; the
								// first string returned is the install code.
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showInstallCode(strings[0]);
									}
								});
							}

							@Override
							public void onFailure(int i) {

							}
						}, mSerialNumber);
					}
					break;
				case TYPE_ACTIVE_CODE_VIEW:
					// 隐藏输入法
					hideInputMethod(mEditText1, false);
					hideInputMethod(mEditText2, false);
					hideInputMethod(mEditText3, false);
					hideInputMethod(mEditText4, false);
					// Submits the activation code with the serial. The result arrives through
					// onStart: status 1 gives the success toast and activateSuccess, and any other
					// status sends handler message 1 to show the failure dialog.
					ActivateManager.getInstance()
					               .register(new OfflineModuleService.Callback() {
						                         @Override
						                         public void onStart(int i) {
							                         if (i != 1) {
								                         mHandler.sendEmptyMessage(1);
							                         } else {
								                         ToastUtil.show(getResources().getString(R.string.activate_success));
								                         activateSuccess();
							                         }
						                         }

						                         @Override
						                         public void onFailure(int i) {
						                         }

						                         @Override
						                         public void onSuccess(int i, String[] strings) {
						                         }
					                         },
					                         mLastEditString, mSerialNumber);
					Logger.logDebug("ACTIVE", "激活 mLastEditString = {?},mActivateCode={?},mSerialNumber={?}", mLastEditString,
					                mActivateCode, mSerialNumber);
					// Recorded after submitting, so going back and returning refills the boxes
					// with this code.
					mActivateCode = mLastEditString;
					break;
			}
		} else if (view.getId() == R.id.cbw_retry) {
			// In the activation view the secondary button is "previous step": it keeps the typed
			// code and then uses the back-key path to return to the serial view.
			if (mViewType == TYPE_ACTIVE_CODE_VIEW) {
				mActivateCode = mLastEditString;
				hideInputMethod(mEditText1, false);
				onKey(null, KeyEvent.KEYCODE_BACK, null);
			} else {
				// In the serial view the secondary button is "re-auto-activate": the activity is
				// finished when mLastFillState is 0, and retryAutoActive receives the state either
				// way.
				hideInputMethod(mEditText1, true);
				if (mLastFillState == 0) {
					getActivity().finish();
				}
				retryAutoActive(mLastFillState);
			}
		} else if (view.getId() == R.id.sftv_home) {
			// The home label queries the adapter registered as "module_service_adapter" with key
			// 15110.
			ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
					.getService("module_service_adapter");
			adapter.getBooleanValue(15110);
		} else {
			// Tapping a box shows the keyboard for it and records it as current.
			int id = view.getId();
			if (id == R.id.set_edit_activate1) {
				showInputMethod(mEditText1);
				mCurrentFoucusEdit = FocusEdit.EdtOne;
			} else if (id == R.id.set_edit_activate2) {
				showInputMethod(mEditText2);
				mCurrentFoucusEdit = FocusEdit.EdtTwo;
			} else if (id == R.id.set_edit_activate3) {
				showInputMethod(mEditText3);
				mCurrentFoucusEdit = FocusEdit.EdtThree;
			} else if (id == R.id.set_edit_activate4) {
				showInputMethod(mEditText4);
				mCurrentFoucusEdit = FocusEdit.EdtFour;
			} else if (id == R.id.cbw_retry) {
				getActivity().finish();
			}
		}
	}

	//对焦变化
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Moves focus to the touched box, then refreshes the joined text and the button state.
		// Returning false lets the EditText still handle the touch, for example to place the
		// cursor.
		Logger.logDebug("触摸监听", "onTouch mCurrentFoucusEdit ={?}", mCurrentFoucusEdit);
		int id = view.getId();
		if (id == R.id.set_edit_activate1) {
			mEditText1.requestFocus();
			mCurrentFoucusEdit = FocusEdit.EdtOne;
		} else if (id == R.id.set_edit_activate2) {
			mEditText2.requestFocus();
			mCurrentFoucusEdit = FocusEdit.EdtTwo;
		} else if (id == R.id.set_edit_activate3) {
			mEditText3.requestFocus();
			mCurrentFoucusEdit = FocusEdit.EdtThree;
		} else if (id == R.id.set_edit_activate4) {
			mEditText4.requestFocus();
			mCurrentFoucusEdit = FocusEdit.EdtFour;
		}
		Logger.logDebug("触摸监听", "onTouch 2 mCurrentFoucusEdit ={?}", mCurrentFoucusEdit);
		int id2 = view.getId();
		if (id2 == R.id.set_edit_activate1 || id2 == R.id.set_edit_activate2 || id2 == R.id.set_edit_activate3 ||
				id2 == R.id.set_edit_activate4) {
			// Recomputed on touch as well as in the watchers, so the button state is correct even
			// when no text changed.
			mLastEditString = mEditText1.getText().toString() + mEditText2.getText().toString() +
					mEditText3.getText().toString() + mEditText4.getText().toString();

			setBtnEnable(mLastEditString != null && mLastEditString.length() == 24);
			Logger.logDebug("触摸监听", "onTouch  mLastEditString ={?} enable ={?}", mLastEditString,
			                mLastEditString.length() == 24);
		}
		return false;
	}

	/**
	 * Called by the key listener of each box and directly with a null view and event from the
	 * dialog and the previous-step button. Other keys return false, so normal typing still reaches
	 * the EditText.
	 */
	public boolean onKey(View view, int keycode, KeyEvent keyEvent) {
		Logger.logDebug("触摸监听", "onKey keycode = {?},mCurrentFoucusEdit ={?}", keycode, mCurrentFoucusEdit);

		if (keycode == KeyEvent.KEYCODE_DEL) {
			// Tells the next watcher run that a deletion is in progress; each watcher clears the
			// flag after it runs.
			isDel = true;
			switch (mCurrentFoucusEdit) {
				case EdtOne:
					mEditText1.requestFocus();
					showInputMethod(mEditText1);
					break;
				case EdtTwo:
					// 如果当前EditText2有内容，并且光标不在开始位置，就直接删除EditText2 内容
					int curIndex = mEditText2.getSelectionStart();
					if (mEditText2.getText().length() != 0 && curIndex != 0) {
						mEditText2.requestFocus();
						showInputMethod(mEditText2);
					} else {
						//删除EditText1
						mEditText1.requestFocus();
						showInputMethod(mEditText1);
						mCurrentFoucusEdit = FocusEdit.EdtOne;
					}
					break;
				case EdtThree:
					// 如果当前EditText3有内容，就直接删除EditText3 内容
					curIndex = mEditText3.getSelectionStart();
					if (mEditText3.getText().length() != 0 && curIndex != 0) {
						mEditText3.requestFocus();
						showInputMethod(mEditText3);
					} else {
						// 删除EditText2
						mEditText2.requestFocus();
						showInputMethod(mEditText2);
						mCurrentFoucusEdit = FocusEdit.EdtTwo;
					}
					break;
				case EdtFour:
					curIndex = mEditText4.getSelectionStart();
					// 删除EditText4
					if (mEditText4.getText().length() != 0 && curIndex != 0) {
						mEditText4.requestFocus();
						showInputMethod(mEditText4);
					} else {
						mCurrentFoucusEdit = FocusEdit.EdtThree;
						// 删除EditText3
						mEditText3.requestFocus();
						showInputMethod(mEditText3);
					}
					break;
			}
		}

		// Enter and back share a one-second debounce; for example, a press whose down and up
		// events arrive 100 ms apart acts only once, because the listener does not check the event
		// action.
		if (keycode == KeyEvent.KEYCODE_ENTER || keycode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - time <= 1000) {
				return true;
			}
			time = System.currentTimeMillis();
			if (keycode == KeyEvent.KEYCODE_ENTER) {
				// Enter submits like the primary button, but only with all 24 characters present.
				if (mOptBtn != null && !TextUtils.isEmpty(mLastEditString) && mLastEditString.length() == 24) {
					onClick(mOptBtn);
				}
			}
			if (keycode == KeyEvent.KEYCODE_BACK) {
				Logger.logDebug("触摸监听", "keycode ={?},viewType = {?},mLastEditString={?}", keycode, mViewType, mLastEditString);
				// Back in the activation view returns to the serial view refilled with
				// mSerialNumber. The 200 ms delayed runnable then puts focus at the end of box
				// four, after setViewByType and the watchers have moved it.
				if (mViewType == TYPE_ACTIVE_CODE_VIEW) {
					mViewType = TYPE_SN_CODE_VIEW;
					fillTextForSnCode();
					setViewByType(TYPE_SN_CODE_VIEW);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mEditText4.requestFocus();
							mEditText4.setSelection(mEditText4.getText().length());
						}
					}, 200);
					hideInputMethod(mEditText4, true);
				} else {
					// In the serial view, back hides the keyboard and finishes the activity only
					// when UiStateUtil says it should exit; the key is consumed either way.
					hideInputMethod(mEditText4, false);
					if (UiStateUtil.getInstance().shouldExit()) {
						finishActivity();
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * The host activity must implement OnFragmentInteractionListener; otherwise attaching throws a
	 * ClassCastException with a message naming the activity.
	 */
	public void onAttach(Activity activity) {
		Logger.logDebug(TAG, "onAttach activity ={?}", activity.getClass().getSimpleName());
		super.onAttach(activity);
		try {
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	/**
	 * After detaching, onButtonPressed does nothing, because the listener is null.
	 */
	public void onDetach() {
		Logger.logDebug(TAG, "onDetach ");
		super.onDetach();
		mListener = null;
	}

	/**
	 * Releases the UiStateUtil state that initInput set up in onCreate.
	 */
	public void onDestroy() {
		Logger.logDebug(TAG, "onDestroy ");
		super.onDestroy();
		UiStateUtil.getInstance().release();
	}

	/**
	 * The system back path finishes the activity directly, unlike the key handler, which first
	 * steps back from the activation view.
	 */
	public boolean onBackPressed() {
		finishActivity();
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.logDebug(TAG, "onDestroyView ");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logDebug(TAG, "onResume ");
	}

	/**
	 * Hides the keyboard for every box when the fragment leaves the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		hideInputMethod(mEditText1, false);
		hideInputMethod(mEditText2, false);
		hideInputMethod(mEditText3, false);
		hideInputMethod(mEditText4, false);
		Logger.logDebug(TAG, "onPause ");
	}

	/**
	 * Wires the four boxes into one chain. Touch updates focus, the key listener handles delete
	 * and the enter/back keys, and each watcher enforces a six-character limit, moves focus
	 * forward when a box is full and, after a deletion empties a box, moves back with the cursor
	 * at the end of the previous box.
	 */
	private void registerEditTextListener() {

		// 四个EditText交给其OnTouch 事件监听来做
		mEditText1.setOnTouchListener(this);
		mEditText2.setOnTouchListener(this);
		mEditText3.setOnTouchListener(this);
		mEditText4.setOnTouchListener(this);
		// 删除操作交给 OnKey来监听
		mEditText1.setOnKeyListener(this);
		mEditText2.setOnKeyListener(this);
		mEditText3.setOnKeyListener(this);
		mEditText4.setOnKeyListener(this);

		// 添加文本改变的监听事件
		mEditText1.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public final void afterTextChanged(Editable editable) {

				// A seventh character is cut by deleting the last one, not the typed one. For
				// example, "ABCDEF" with the cursor at 2 plus "X" becomes "ABXCDEF" and then
				// "ABXCDE". The delete re-runs this watcher at length 6.
				if (editable.length() >= 6) {
					if (editable.length() > 6) {
						editable.delete(editable.length() - 1, editable.length());
					}
					// 跳转到第二个文本框
					mEditText2.requestFocus();
					showInputMethod(mEditText2);
					mCurrentFoucusEdit = FocusEdit.EdtTwo;
				}
				// Clearing the flag here means only one box reacts to one delete key.
				isDel = false;
				detectEditState();
			}
		});

		// 添加文本改变的监听事件
		mEditText2.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public final void afterTextChanged(Editable editable) {
				if (editable.length() >= 6) {
					if (editable.length() > 6) {
						editable.delete(editable.length() - 1, editable.length());
					}
					// 跳转到第三个文本框
					mEditText3.requestFocus();
					showInputMethod(mEditText3);
					mCurrentFoucusEdit = FocusEdit.EdtThree;
				} else if (editable.length() == 0 && isDel) {
					mEditText1.requestFocus();
					showInputMethod(mEditText1);
					if (!"".equals(mEditText1.getText().toString()))
						mEditText1.setSelection(mEditText1.getText().length());
					mCurrentFoucusEdit = FocusEdit.EdtOne;
				}
				isDel = false;
				detectEditState();
			}

		});

		// 添加文本改变的监听事件
		mEditText3.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public final void afterTextChanged(Editable editable) {
				if (editable.length() >= 6) {
					if (editable.length() > 6) {
						editable.delete(editable.length() - 1, editable.length());
					}
					// 跳转到第四个文本框
					mEditText4.requestFocus();
					showInputMethod(mEditText4);
					mCurrentFoucusEdit = FocusEdit.EdtFour;
				} else if (editable.length() == 0 && isDel) {
					mEditText2.requestFocus();
					showInputMethod(mEditText2);
					if (!"".equals(mEditText2.getText().toString()))
						mEditText2.setSelection(mEditText2.getText().length());
					mCurrentFoucusEdit = FocusEdit.EdtTwo;
				}
				isDel = false;
				detectEditState();

			}

		});

		// 添加文本改变的监听事件
		mEditText4.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public final void afterTextChanged(Editable editable) {
				// The last box only caps its length; there is no box to move to.
				if (editable.length() >= 6) {
					// 最后一个文本框输入完毕,不需要跳转
					if (editable.length() > 6) {
						editable.delete(editable.length() - 1, editable.length());
					}
				} else if (editable.length() == 0 && isDel) {
					// 删除操作,光标前移,跳转到第三个文本框
					mEditText3.requestFocus();
					showInputMethod(mEditText3);
					if (!"".equals(mEditText3.getText().toString()))
						mEditText3.setSelection(mEditText3.getText().length());
					mCurrentFoucusEdit = FocusEdit.EdtThree;
				}
				isDel = false;
				detectEditState();
			}
		});

	}

	/**
	 * Stored in the saved state by ordinal, so reordering these constants changes which box a
	 * restored state focuses.
	 */
	enum FocusEdit {
		EdtOne,
		EdtTwo,
		EdtThree,
		EdtFour
	}

	/**
	 * 激活按钮的设置
	 * @param enable
	 */

	private void setBtnEnable(boolean enable) {
		// Enabled and selected are always set together, so the button's look follows its
		// clickability.
		Logger.logTag("setBtnEnable enable- " + enable);
		mOptBtn.setEnabled(enable);
		mOptBtn.setSelected(enable);
	}

	/**
	 * 显示输入法
	 * @param editText
	 */

	private void showInputMethod(AutoEditText editText) {
		// Wraps the box with layout adjusting turned off and lets UiStateUtil show the keyboard
		// for it.
		AutoInputEditInfo editInfo = new AutoInputEditInfo(editText);
		editInfo.setNeedAdjust(false);
		UiStateUtil.getInstance().show(editInfo);
	}

	/**
	 * 隐藏输入法
	 */
	private void hideInputMethod(AutoEditText et, boolean needCallExitInputMode) {
		// Hiding is delegated to UiStateUtil for the given box.
		UiStateUtil.getInstance().hide(et, false);
	}

	/**
	 * 恢复序列号输入界面
	 */
	private void resumeManualActivate() {
		// Shows the serial view with the stored serial split across the boxes; setViewByType then
		// moves focus back to the start of box one.
		fillTextForSnCode();
		setViewByType(TYPE_SN_CODE_VIEW);

	}

	/**
	 * Splits a 24-character serial into the slices 0–6, 6–12, 12–18 and 18–24, one per box; any
	 * other length leaves the boxes unchanged. Each setText fires the watchers, so focus moves
	 * forward box by box.
	 */
	public void fillTextForSnCode() {
		Logger.logDebug("ACTIVE", "激活 fillTextForSnCode sncode = {?}", mSerialNumber);
		if (!TextUtils.isEmpty(mSerialNumber) && mSerialNumber.length() == 24) {
			mEditText1.setText(mSerialNumber.substring(0, 6));
			mEditText2.setText(mSerialNumber.substring(6, 12));
			mEditText3.setText(mSerialNumber.substring(12, 18));
			mEditText4.setText(mSerialNumber.substring(18, 24));
		}
	}

	/**
	 * Same split as the serial, applied to mActivateCode; an empty code or one of another length
	 * keeps whatever the boxes hold.
	 */
	public void fillTextForActivateCode() {
		Logger.logDebug("ACTIVE", "激活 fillTextForActivateCode mActivateCode = {?}", mActivateCode);
		if (!TextUtils.isEmpty(mActivateCode) && mActivateCode.length() == 24) {
			mEditText1.setText(mActivateCode.substring(0, 6));
			mEditText2.setText(mActivateCode.substring(6, 12));
			mEditText3.setText(mActivateCode.substring(12, 18));
			mEditText4.setText(mActivateCode.substring(18, 24));
		}
	}

	/**
	 * 初始化输入法
	 */
	private void initInput() {
		// Initialises, resets and then sets up the shared input state, in that order, before any
		// box asks to show the keyboard.
		UiStateUtil.getInstance().init();
		UiStateUtil.getInstance().resetState();
		UiStateUtil.getInstance().setup();
	}

	/**
	 * Inserts two spaces after every full six-character group; the (i-1)*2 term skips spaces
	 * already added. For example, "ABCDEFGHIJKL" gives "ABCDEF  GHIJKL" and then "ABCDEF  GHIJKL
	 * ". Null or empty input returns null.
	 */
	private String formatDeviceID(String deviceID) {
		if (deviceID == null || TextUtils.isEmpty(deviceID))
			return null;
		StringBuffer deviceFormatID = new StringBuffer(deviceID);
		for (int i = 1; i <= deviceID.length() / 6; i++)
			deviceFormatID.insert(6 * i + (i - 1) * 2, "  ");
		return deviceFormatID.toString();
	}

	/**
	 * 初始化输入框地方
	 */

	private void inputFilterInit() {
		InputFilter[] filters = mEditText1.getFilters();
		InputFilter[] newFilters = new InputFilter[filters.length + 2];
		System.arraycopy(filters, 0, newFilters, 0, filters.length);
		// One filter instance is shared by all four boxes; any character it rejects shows the
		// activation-code hint toast.
		AcceptableInputFilter filter = new AcceptableInputFilter(7);
		filter.setOnRejectListener(new AcceptableInputFilter.OnRejectListener() {
			@Override
			public void onRejected(AcceptableInputFilter filter, char c) {
				ToastUtil.show(getString(R.string.input_activate_hint));
			}

		});

		newFilters[filters.length] = filter;
		newFilters[filters.length + 1] = new InputFilter.AllCaps();

		// Each box gets the shared filter followed by upper-casing, appended to its existing
		// filters.
		setActiveCodeUpcase(filter, mEditText1);
		setActiveCodeUpcase(filter, mEditText2);
		setActiveCodeUpcase(filter, mEditText3);
		setActiveCodeUpcase(filter, mEditText4);

		// IME options and the input type are changed only when not in offline mode; adapter flag
		// 12040 chooses between no-fullscreen and no-extract-UI.
		if (!UiStateUtil.getInstance().isOfflineMode()) {
			ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
					.getService("module_service_adapter");
			if (adapter.getBooleanValue(12040)) {
				mEditText1.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
				mEditText2.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
				mEditText3.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
				mEditText4.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
			} else {
				mEditText1.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				mEditText2.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				mEditText3.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				mEditText4.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			}

			// Text input with the visible-password variation keeps characters shown while stopping
			// the keyboard's suggestions.
			mEditText1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mEditText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mEditText3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mEditText4.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}

	}

	/**
	 * Forwards to the host activity; does nothing after onDetach.
	 */
	public void onButtonPressed(String token, String loginMode, String serialNumber) {
		if (mListener != null) {
			mListener.onManualFragmentInteraction(token, loginMode, serialNumber);
		}
	}

	/**
	 * Rebuilds the joined text from all four boxes; because each box is capped at six, length 24
	 * means every box is full.
	 */
	private void detectEditState() {
		mLastEditString = mEditText1.getText().toString() + mEditText2.getText().toString() + mEditText3.getText().toString() +
				mEditText4.getText().toString();
		setBtnEnable(mLastEditString.length() == 24);
	}

	private void detectIMEStateAndChange(EditText edt) {

		// Compares the whole input type with TYPE_CLASS_NUMBER, so a numeric type that carries
		// extra flags gives false.
		isNumType = edt.getInputType() == InputType.TYPE_CLASS_NUMBER;
		Logger.logDebug("触摸监听", "input type = {?},isNumType {?} ", edt.getInputType(), isNumType);
	}

	/**
	 * Each setText fires the box's watcher, which refreshes the joined text and the button state.
	 */
	private void clearAllEditText() {
		mEditText1.setText("");
		mEditText2.setText("");
		mEditText3.setText("");
		mEditText4.setText("");
	}

	/**
	 * Shows the install code grouped with hyphens. Confirming it enters the activation view with
	 * the same steps as the direct path, then, when not offline, asks the handler to open the
	 * keyboard on box one.
	 */
	private void showInstallCode(String s) {
		showDialog(getString(R.string.activate_install_code), formatInstallCode(s), getString(R.string.offline_i_know),
		           new OnDialogButtonListener() {
			           @Override
			           public void onConfirm() {
				           if (ClickThrottle.isTooFast(500)) {
					           return;
				           }
				           mViewType = TYPE_ACTIVE_CODE_VIEW;
				           setViewByType(mViewType);
				           setBtnEnable(false);
				           ActivateManager.getInstance().setInputSnCode(mSerialNumber);
				           clearAllEditText();
				           fillTextForActivateCode();
				           resetDefaultEditState();
				           if (!UiStateUtil.getInstance().isOfflineMode()) {
					           mHandler.sendEmptyMessage(0);
				           }
			           }

			           @Override
			           public void onCancel2() {

			           }
		           });
	}

	/**
	 * A 24-character code becomes four hyphen-joined groups, for example
	 * "AAAAAABBBBBBCCCCCCDDDDDD" gives "AAAAAA-BBBBBB-CCCCCC-DDDDDD"; other input, including null,
	 * is returned unchanged.
	 */
	private String formatInstallCode(String s) {
		StringBuilder stringBuilder = new StringBuilder();
		if (TextUtils.isEmpty(s) || s.length() != 24) {
			return s;
		}
		stringBuilder.append(s.substring(0, 6)).append("-").append(s.substring(6, 12)).append("-")
		             .append(s.substring(12, 18)).append("-").append(s.substring(18));

		return stringBuilder.toString();
	}

	/**
	 * Focusing box one also runs onFocusChange, which shows the keyboard and records box one as
	 * current.
	 */
	private void resetDefaultEditState() {
		mEditText1.requestFocus();
		mEditText1.setSelection(0);
	}

	/**
	 * 设置大写属性
	 * @param edt
	 */
	private void setActiveCodeUpcase(AcceptableInputFilter filter, EditText edt) {
		// New filters go after the existing ones. Filters run in array order, so the
		// acceptable-input filter sees characters before AllCaps upper-cases them.
		InputFilter[] oldFilters = edt.getFilters();
		InputFilter[] newFilters = new InputFilter[oldFilters.length + 2];
		System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
		newFilters[oldFilters.length] = filter;
		newFilters[oldFilters.length + 1] = new InputFilter.AllCaps();
		edt.setFilters(newFilters);
	}

	/**
	 * 设置界面控件显示
	 * @param type
	 */
	public void setViewByType(int type) {
		// Switches the button labels, the prompt texts and the device and service text between the
		// two stages; focus is reset to box one for every type, including one not listed.
		if (type == TYPE_SN_CODE_VIEW) {
			mViewType = TYPE_SN_CODE_VIEW;
			mOptBtnText.setText(getResources().getString(R.string.next_step));
			mPreBtnText.setText(getResources().getString(R.string.re_auto_activate));
			mDeviceIdText.setVisibility(View.VISIBLE);
			mServiceText.setVisibility(View.VISIBLE);
			mDeviceIdPrompText.setText(R.string.activate_by_manual_text_equipment);
			mSerialNumberText.setText(getResources().getString(R.string.sn_code));
		} else if (type == TYPE_ACTIVE_CODE_VIEW) {
			mViewType = TYPE_ACTIVE_CODE_VIEW;
			mOptBtnText.setText(getResources().getString(R.string.activate));
			mPreBtnText.setText(getResources().getString(R.string.previous_step));
			mDeviceIdText.setVisibility(View.GONE);
			mServiceText.setVisibility(View.GONE);
			mDeviceIdPrompText.setText(R.string.input_activate_code);
			mSerialNumberText.setText(getResources().getString(R.string.activate_code));
		}
		resetDefaultEditState();
	}

	/**
	 * Saves each box's text, the view type, the focused box's ordinal and the cursor position in
	 * that box, for screenChangeResumeManualActivate to restore.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.logDebug(TAG, "onSaveInstanceState onSaveInstanceState = {?}", outState);
		super.onSaveInstanceState(outState);
		outState.putString(BUNDLE_KEY_SERIAL_NUMBER1, mEditText1.getText().toString());
		outState.putString(BUNDLE_KEY_SERIAL_NUMBER2, mEditText2.getText().toString());
		outState.putString(BUNDLE_KEY_SERIAL_NUMBER3, mEditText3.getText().toString());
		outState.putString(BUNDLE_KEY_SERIAL_NUMBER4, mEditText4.getText().toString());
		outState.putInt(BUNDLE_KEY_VIEW_TYPE, mViewType);
		outState.putInt(BUNDLE_KEY_FOCUS_INDEX, mCurrentFoucusEdit.ordinal());

		// The cursor is read only from the box recorded as focused, so on restore it is applied to
		// the same box.
		int cursorIndex = 0;
		switch (mCurrentFoucusEdit) {
			case EdtOne:
				cursorIndex = mEditText1.getSelectionStart();
				break;
			case EdtTwo:
				cursorIndex = mEditText2.getSelectionStart();
				break;
			case EdtThree:
				cursorIndex = mEditText3.getSelectionStart();
				break;
			case EdtFour:
				cursorIndex = mEditText4.getSelectionStart();
				break;
		}
		outState.putInt(BUNDLE_KEY_CURSOR_INDEX, cursorIndex);
	}
}
