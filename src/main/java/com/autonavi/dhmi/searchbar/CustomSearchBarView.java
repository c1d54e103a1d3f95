package com.autonavi.dhmi.searchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinLinearLayout;

import unnamed.SkinManager;

/**
 * Search bar of the search pages: holds the {@link CustomSearchEdit}.
 */
public class CustomSearchBarView extends SkinLinearLayout {

    public CustomSearchEdit searchEdit;

    public CustomSearchBarView(Context context) {
        this(context, null);
    }

    public CustomSearchBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_search_bar, this);
        searchEdit = (CustomSearchEdit) findViewById(R.id.search_bar_edit);
        SkinManager.getInstance().register(this);
    }

    /** Puts the text in the field with the cursor at its end. */
    public final void setText(String text) {
        searchEdit.editText.setText(text);
        searchEdit.editText.setSelection(searchEdit.editText.getText().length());
    }

    /** Focuses the field and shows the keyboard. */
    public final void requestEditFocus() {
        searchEdit.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEdit.editText, 0);
        }
    }

    @Override
    public void clearFocus() {
        searchEdit.editText.clearFocus();
        super.clearFocus();
    }
}
