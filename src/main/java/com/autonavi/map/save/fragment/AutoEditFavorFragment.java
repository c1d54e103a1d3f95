/*
 * Lets the user rename a saved favourite place. The FavoritePOI comes from the pending bundle, its
 * custom name (or else its name) fills the input, and saving writes the new name back and sends an
 * edit to the favourite engine. Keyboard handling follows one of two paths, chosen once in
 * onCreate: the InputModeManager singleton when it reports support, otherwise the platform
 * InputMethodManager. imeInputActive carries the value that singleton returns from one show or
 * hide call into the next. The clear and save buttons follow whether the input is empty, and home
 * and company favourites also refresh their shortcuts.
 */
package com.autonavi.map.save.fragment;

import unnamed.AppContextHolder2;

import android.app.Service;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.framework.NodeFragment;
import com.autonavi.gbl.user.favorite.FavoriteEngineManager;
import com.autonavi.gbl.user.favorite.model.GDetailFavoritePoi;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.ime.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.BehaviorLogger;
import unnamed.FavoriteDataManager;
import unnamed.FavoriteHelper;
import unnamed.HomeCompanyFavorHelper;
import unnamed.InputModeManager;
import unnamed.Logger;
import unnamed.ThemeUtils;
import unnamed.ToastHelper;
import unnamed.SkinUtils;
import unnamed.TouchUtil;

/**
 * 常用地点编辑 Fragment
 */
public class AutoEditFavorFragment extends NodeFragment implements OnClickListener {

    private ImageView backButton;
    private EditText nameEditText;
    private Button saveButton;
    private ImageButton clearButton;
    /**
     * Set from the pending bundle in onViewCreated and changed in place by saveFavorName.
     */
    private FavoritePOI favorPoi;


    /**
     * 输入框原来的名称。
     */
    private String originalName;

    /**
     * 是否是家的收藏点。
     */
    private boolean isHomeFavor;

    /**
     * 是否是公司的收藏点。
     */
    private boolean isCompanyFavor;

    /**
     * Last value returned by an InputModeManager show or hide call, passed back into the next such
     * call and checked by onKeyBack.
     */
    private boolean imeInputActive;
    /**
     * Fixed in onCreate; decides for the whole page whether InputModeManager or the platform
     * keyboard service is used.
     */
    private boolean imeCompatible;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imeCompatible = InputModeManager.getInstance().isSupported(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard request is posted on the input view with a 50 ms delay; onViewCreated posts
        // the same request.
        nameEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imeCompatible) {
                    imeInputActive = InputModeManager.getInstance().showKeyboard(nameEditText, imeInputActive);
                } else {
                    nameEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getHostContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(nameEditText, 0);
                }
            }
        }, 50);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_edit_favor_fragment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The InputModeManager is released only when this page chose it in onCreate.
        if (imeCompatible) {
            InputModeManager.getInstance().release();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton = view.findViewById(R.id.auto_favor_edit_back);
        nameEditText = view.findViewById(R.id.auto_favor_edit);
        saveButton = view.findViewById(R.id.auto_favor_edit_save);
        clearButton = view.findViewById(R.id.search_clear);

        final RelativeLayout editLayout = view.findViewById(R.id.auto_edit_layout);
        // 默认保存按钮置灰
        saveButton.setEnabled(false);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nameEditText.setOnClickListener(this);

        // Full-screen or extract-UI editing is turned off according to the adapter's IME
        // compatibility flag, and both variants use the Done action.
        if (AmapAutoAdapter.getInstance().isCompatibleWithIME()) {
            nameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
        } else {
            nameEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        }

        // On Enter key down, input that is empty or blank after trimming shows a tip; for example,
        // "  " trims to "" and shows it. Otherwise the clear and save buttons are enabled. The
        // listener returns true for any Enter key down, and false for other keys or if an
        // exception is caught.
        nameEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                try {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        //按下回车键后处理
                        String content = nameEditText.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            content = nameEditText.getText().toString().trim();
                        }
                        if (TextUtils.isEmpty(content)) {
                            ToastHelper.showTip("内容不能为空");
                        } else {
                            if (clearButton != null) {
                                clearButton.setVisibility(View.VISIBLE);
                                saveButton.setEnabled(true);
                            }
                        }
                        ret = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return ret;
            }
        });

        nameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The text colour is set from the current night mode, then set again through
                // SkinUtils with both day and night variants.
                if (ThemeUtils.isNightMode()) {
                    nameEditText.setTextColor(getResources().getColor(R.color.auto_color_212125_night));
                } else {
                    nameEditText.setTextColor(getResources().getColor(R.color.auto_color_212125));
                }
                SkinUtils.setTextColor(nameEditText, R.color.auto_color_212125, R.color.auto_color_212125_night);

                // Empty text hides the clear button and disables save; any character, spaces
                // included, enables both, and saveFavorName still rejects blank names.
                if (null != clearButton) {
                    if (nameEditText.getText().toString().length() == 0) {
                        clearButton.setVisibility(View.GONE);
                        saveButton.setEnabled(false);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                        saveButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nameEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The surrounding layout's pressed look follows the input's focus.
                editLayout.setPressed(hasFocus);

                // On focus, when InputModeManager is in use and its IME client exists, the client
                // is given the manager's mode listener, created once and then reused, and is
                // connected to this input.
                if (hasFocus && imeCompatible) {
                    InputModeManager inputModeManager = InputModeManager.getInstance();
                    EditText text = nameEditText;
                    if (inputModeManager.imeClient != null) {
                        if (inputModeManager.modeListener == null) {
                            inputModeManager.modeListener = inputModeManager.new InputModeListener();
                        }
                        inputModeManager.imeClient.setOnInputModeChangedListener(inputModeManager.modeListener);
                        inputModeManager.imeClient.connect(text);
                    }
                }
            }
        });

        // Every editor action saves, whatever its action id.
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                saveFavorName();
                return true;
            }
        });

        // The bundle must hold a FavoritePOI under this key, since it is used without a null
        // check; home and company are recognized by comparing its common name with string
        // resources.
        favorPoi = (FavoritePOI) pendingBundle.getObject("currentSelectedPoi");
        isHomeFavor = getString(R.string.home).equals(favorPoi.getCommonName());
        isCompanyFavor = getString(R.string.company).equals(favorPoi.getCommonName());

        // A non-empty custom name wins over the POI name, and the chosen value becomes
        // originalName, which saveFavorName uses to log whether the name changed.
        if (!TextUtils.isEmpty(favorPoi.getCustomName())) {
            // 显示自定义名称
            originalName = favorPoi.getCustomName();
            nameEditText.setText(originalName);
        } else {
            // 显示收藏点名称
            originalName = favorPoi.getName();
            if (originalName != null) {
                nameEditText.setText(originalName);
            }
        }

        // Select-all on focus is turned on only when the input starts with text.
        if (!TextUtils.isEmpty(nameEditText.getText())) {
            nameEditText.setSelectAllOnFocus(true);
        }

        if (ThemeUtils.isNightMode()) {
            nameEditText.setHighlightColor(getResources().getColor(R.color.auto_color_3197f1_30_night));
        } else {
            nameEditText.setHighlightColor(getResources().getColor(R.color.auto_color_3197f1_30));
        }

        // Same delayed keyboard request as in onResume, issued when the view is first created.
        nameEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imeCompatible) {
                    imeInputActive = InputModeManager.getInstance().showKeyboard(nameEditText, imeInputActive);
                } else {
                    nameEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getHostContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(nameEditText, 0);
                }
            }
        }, 50);
    }

    @Override
    public void onClick(View v) {
        // Back logs the action and closes the page without saving.
        if (v.getId() == R.id.auto_favor_edit_back) {
            BehaviorLogger.actionLog("P00069", "B002");
            finishFragment();
        } else if (v.getId() == R.id.auto_favor_edit_save) {
            saveFavorName();
        } else if (v.getId() == R.id.search_clear) {
            // Clearing also triggers the text watcher, and the explicit hide and disable here give
            // the same result.
            nameEditText.setText("");
            clearButton.setVisibility(View.GONE);
            saveButton.setEnabled(false);
        } else if (v.getId() == R.id.auto_favor_edit) {
            if (imeCompatible) {
                imeInputActive = InputModeManager.getInstance().showKeyboard(nameEditText, imeInputActive);
            } else {
                // This fallback path uses the application context and does not request focus
                // first.
                InputMethodManager imm = (InputMethodManager) AppContextHolder2.context.getSystemService(Service
                        .INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameEditText, 0);
            }
        }
    }

    /**
     * 保存收藏点名称
     */
    private void saveFavorName() {
        // Does nothing without a POI. Input that is blank after trimming shows a tip and keeps the
        // page open; otherwise the untrimmed input is stored.
        if (favorPoi != null) {
            String input = nameEditText.getText().toString();
            if (TextUtils.isEmpty(input.trim())) {
                ToastHelper.showTip("内容不能为空");
                return;
            }

            // Home and company favourites take the input as their custom name.
            if (isHomeFavor || isCompanyFavor) {
                // 设置家或公司的名称发生变化。
                favorPoi.setCustomName(input);
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    String value = null;
                    // The log compares the trimmed input with originalName; for example, original
                    // "Gym" with input " Gym " is logged as unchanged, while the saved name keeps
                    // the spaces.
                    if (input.trim().equals(originalName)) {
                        value = "name未变化";
                    } else {
                        value = "name变化";
                    }
                    jsonObject.put("value", value);
                } catch (JSONException e) {
                    Logger.error("Exception", e);
                }
                BehaviorLogger.actionLogWithParams("P00069", "B001", jsonObject);

                // 设置收藏点的名称发生变化。
                if (!TextUtils.isEmpty(favorPoi.getCommonName())) {
                    favorPoi.setCommonName(input);
                } else {
                    favorPoi.setCustomName(input);
                }
            }

            // The shortcut refresh runs after the new name has been set on the POI.
            if (isHomeFavor) {
                HomeCompanyFavorHelper.updateHomeShortcut(FavoriteHelper.getInstance());
            } else if (isCompanyFavor) {
                HomeCompanyFavorHelper.updateCompanyShortcut(FavoriteHelper.getInstance());
            }
            // The POI is converted to the engine's detail model, and pendingEdit is set on the
            // data manager before the edit call is made.
            FavoriteDataManager favoriteDataManager = FavoriteDataManager.getInstance();
            GDetailFavoritePoi gDetailFavoritePoi = FavoriteDataManager.toDetailPoi(favorPoi);
            favoriteDataManager.pendingEdit = true;
            FavoriteEngineManager.getInstance().editFavoritePoi(gDetailFavoritePoi, 0);

            // The page reports an OK result, toasts success and closes.
            setResultType(ResultType.OK);
            ToastHelper.showToast("修改成功");
            finishFragment();
        }
    }

    @Override
    public final boolean onKeyBack(final int keyCode, final KeyEvent event) {
        // When InputModeManager is in use and imeInputActive is false, Back is consumed to hide
        // the keyboard instead of closing the page; every other case goes to the default back
        // handling.
        if (imeCompatible && !imeInputActive && keyCode == KeyEvent.KEYCODE_BACK) {
            imeInputActive = InputModeManager.getInstance().hideKeyboard(false);
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }

    @Override
    public final void onTouchEvent(final MotionEvent event) {
        // Only touch-down events are checked.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hide the keyboard when the touch is outside the input and the clear button
            boolean isClearBtnClick = TouchUtil.isTouchInView(clearButton, event);
            boolean isInputBarClick = TouchUtil.isTouchInView(nameEditText, event);
            if (!isClearBtnClick && !isInputBarClick) {
                if (imeCompatible) {
                    imeInputActive = InputModeManager.getInstance().hideKeyboard(imeInputActive);
                } else {
                    InputMethodManager imm = (InputMethodManager) getHostContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameEditText.getApplicationWindowToken(), 0);
                }
            }
        }
    }
}
