package com.autonavi.dhmi.searchbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinLinearLayout;

import unnamed.SkinManager;

/**
 * Search input of the search bar: the text field, a clear button and a loading spinner that share
 * one slot. Text changes, focus and the clear button are reported to its listeners.
 */
public class CustomSearchEdit extends SkinLinearLayout {

    /** Listener of the history list. */
    public interface SearchEditListener {
        boolean onTextChanged(Editable editable);

        void onShowHistory();

        void onClearInput();
    }

    /** Listener of the suggestion list. */
    public interface OnEditListener {
        boolean onInputChanged(Editable editable);

        void onFocused();

        void onClear();
    }

    public EditText editText;
    public View clearButton;
    public View loadingView;
    public SearchEditListener listener;
    public OnEditListener editListener;
    public TextView.OnEditorActionListener actionListener;

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            clearButton.setVisibility(s.length() > 0 && loadingView.getVisibility() != VISIBLE ? VISIBLE : GONE);
            if (listener != null) {
                listener.onTextChanged(s);
            }
            if (editListener != null) {
                editListener.onInputChanged(s);
            }
        }
    };

    public CustomSearchEdit(Context context) {
        this(context, null);
    }

    public CustomSearchEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_search_edit, this);
        editText = (EditText) findViewById(R.id.search_edit_text);
        clearButton = findViewById(R.id.search_edit_clear);
        loadingView = findViewById(R.id.search_edit_loading);
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                if (listener != null) {
                    listener.onShowHistory();
                }
                if (editListener != null) {
                    editListener.onFocused();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return actionListener != null && actionListener.onEditorAction(v, actionId, event);
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClearInput();
                }
                if (editListener != null) {
                    editListener.onClear();
                }
            }
        });
        SkinManager.getInstance().register(this);
    }

    /** The typed text without leading and trailing spaces. */
    public final String getInputText() {
        return editText.getText().toString().trim();
    }

    public final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
