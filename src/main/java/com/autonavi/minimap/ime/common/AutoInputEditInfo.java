/*
 * Carries one edit-box request for the keyboard: the AutoEditText to type into, an optional parent
 * ViewGroup, a width value and a flag for width adaptation. InputMethodManager's showInputMethod
 * and hideInputMethod take it and pass it on to the wrapper, and the accessors only store and
 * return fields without checks.
 */
package com.autonavi.minimap.ime.common;

import android.view.ViewGroup;

import com.autonavi.auto.common.view.AutoEditText;

public class AutoInputEditInfo {
	private AutoEditText autoEditText ;
	private ViewGroup parentView ;
	private int inputWidth ; //当前的宽度Width
	/**
	 * Starts false, so adaptation stays off unless setNeedAdjust(true) is called.
	 */
	private boolean isNeedAdjust = false;//是否需要自适应宽度。
	
	public AutoInputEditInfo(AutoEditText autoEditText) {
		setEditText(autoEditText);
	}
	
	public AutoInputEditInfo(AutoEditText autoEditText, ViewGroup parentView) {
		setEditText(autoEditText);
		setParentView(parentView);
	}


	public AutoEditText getEditText() {
		return autoEditText;
	}

	public void setEditText(AutoEditText autoEditText) {
		this.autoEditText = autoEditText;
	}

	public ViewGroup getParentView() {
		return parentView;
	}

	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}

	public boolean isNeedAdjust() {
		return isNeedAdjust;
	}

	public void setNeedAdjust(boolean isNeedAdjust) {
		this.isNeedAdjust = isNeedAdjust;
	}

	public int getInputWidth() {
		return inputWidth;
	}

	public void setInputWidth(int inputWidth) {
		this.inputWidth = inputWidth;
	}
	
}
