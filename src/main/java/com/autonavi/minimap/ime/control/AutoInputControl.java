/*
 * Lets keyboard code edit a custom edit box through the InputConnection that box creates.
 * initEditText binds the box, a fresh EditorInfo and the connection together, and
 * setInputConnection can later swap only the connection. Most methods return early, or return an
 * empty string, while the connection is null, and release clears all three references.
 */
package com.autonavi.minimap.ime.control;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.minimap.ime.utils.Utils;

/**自定义的输入法控制类*/
public class AutoInputControl {
	/**自定义的EditText, 继承自系统EditText*/
	private AutoEditText mEditText;
	/**与编辑框之间的输入连接。*/
	private InputConnection mInputConnection;
	/**EditInfo包含了当前编辑框的属性信息，软键盘与当前的编辑框需要这些信息进行交互。*/
	private EditorInfo mEditorInfo;
	
	/**初始化方法，目前主要就是初始化了mEditText变量。*/
	public void initEditText(AutoEditText editText) {
		// Each call builds a new EditorInfo and a new connection from the given box, so calling it
		// again rebinds everything. getEditorInfoInputType and performEditorAction read the
		// EditorInfo made here.
		resetEditText(editText);
	}
	
	/** 将自定义的EditText输入框设置到当前控制类中.*/
	private void resetEditText(AutoEditText editText) {
		//赋值mEditText
		mEditText = editText;
		//创建一个EditorInfo
		mEditorInfo = new EditorInfo();
		//将这个生成的编辑框信息，作为参数，创建一个输入连接。
		mInputConnection = mEditText.createInputConnection(mEditorInfo);
	}
	
	/**
	 * @return 返回当前自定义的输入连接
	 */
	public InputConnection getInputConnection() {
		return mInputConnection;
	}
	
	/**
	*动态更改InputConnection
	*@param inputConnection
	*/
	public void setInputConnection(InputConnection inputConnection){
		this.mInputConnection = inputConnection;
	}
	
	/** 
	 * 获取编辑区域的输入数据类型
	 */
	public int getEditorInfoInputType(int mask) {
		// Keeps only the bits selected by mask; for example an inputType of 0x21 masked with
		// EditorInfo.TYPE_MASK_CLASS (0x0F) gives 0x01, the text class.
		return mEditorInfo.inputType & mask;
	}
	
	/**
	 * 提交编辑区域的输入文字.
	 * @param text
	 * 见InputConnection.commitText(CharSequence text, int newCursorPosition);
	 */
	public void commitText(CharSequence text) {
		if (mInputConnection == null|| text == null) {
			return ;
		}
		// A newCursorPosition of 1 puts the cursor right after the committed text; null text is
		// dropped above instead of being sent.
		mInputConnection.commitText(text, 1);
	}
	
	/** 提交编辑区域的空格文字.*/
	public void commitSpaceCharacter() {
		commitText(" ");
	}
	
	/**删除光标之前beforeLength长度文字和光标之后afterLength长度文字。等同于InputConnection.deleteSurroundingText.*/
	public void deleteSurroundingText(int beforeLength, int afterLength) {
		if (mInputConnection == null) {
			return ;
		}
		mInputConnection.deleteSurroundingText(beforeLength, afterLength);
	}
	
	/**将文本设置到编辑区。见InputConnection.setComposingText.*/
	public void setComposingText(CharSequence text, int newCursorPosition) {
		if (mInputConnection == null) {
			return;
		}
		mInputConnection.setComposingText(text, newCursorPosition);
	}
	
	/**完成设置编辑区域文本。*/
	public void finishComposingText() {
		if (mInputConnection == null) {
			return;
		}
		mInputConnection.finishComposingText();
	}
	
	/**
	 * 获取光标之前n个文本.
	 * @param n 长度
	 */
	public CharSequence getTextBeforeCursor(int n, int flags) {
		if (mInputConnection == null) {
			return "";
		}
		// The empty string only covers the unbound case; the connection itself may still return
		// null, which getPinYinPos checks for.
		return mInputConnection.getTextBeforeCursor(n, flags);
	}
	
	/**
	 * 操作用户点击软键.
	 */
	public void performEditorAction() {
		if (mInputConnection == null) {
			return;
		}
		if(mEditorInfo != null) {
			// IME_NULL means there is no action, so nothing is sent. Otherwise only the action
			// bits of imeOptions are passed as the action code.
			int action = mEditorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
			if (action != EditorInfo.IME_NULL) {
				mInputConnection.performEditorAction(action);
			}
		}
	}
	
	/**
	 * 获取光标之前所有文本.
	 */
	public CharSequence getTextBeforeCursor() {
		if (mInputConnection == null) {
			return "";
		}
		// Integer.MAX_VALUE requests everything before the cursor, and flags 0 asks for plain text
		// without style spans.
		return mInputConnection.getTextBeforeCursor(Integer.MAX_VALUE, 0);
	}
	
	/**
	 * 获取光标之后n个文本.
	 */
	public CharSequence getTextAfterCursor(int n) {
		if (mInputConnection == null) {
			return "";
		}
		return mInputConnection.getTextAfterCursor(n, 0);
	}
	
	/**
	 * 获取光标之后n个文本.
	 */
	public CharSequence getTextAfterCursor(int n, int flags) {
		if (mInputConnection == null) {
			return "";
		}
		return mInputConnection.getTextAfterCursor(n, flags);
	}
	
	/**
	 * 存在选区时，将光标移到选区末尾.见InputConnection.setSelection
	 */
	public void setSelection() {
		if (mEditText != null) {
			int end = mEditText.getSelectionStart();
			int currentPos = mEditText.getSelectionEnd();
			// Despite the names, end holds the selection start and currentPos the selection end,
			// so only a forward selection collapses: 2 to 5 becomes 5 to 5, while a bare cursor at
			// 4 is left alone.
			if (currentPos > end) {
				mInputConnection.setSelection(currentPos, currentPos);
			}
		}
	}
	
	/**
	 * 见拓展接口Interface InputConnection.setSelection(int start, int end);
	 */
	public void setSelection(int start, int end) {
		if (mInputConnection == null) {
			return ;
		}
		mInputConnection.setSelection(start, end);
	}
	
	/**
	 * 见拓展接口Interface InputConnection.beginBatchEdit();
	 */
	public void beginBatchEdit() {
		if (mInputConnection == null) {
			return ;
		}
		mInputConnection.beginBatchEdit();
	}
	
	/**
	 * 见拓展接口Interface InputConnection.endBatchEdit();
	 */
	public void endBatchEdit() {
		if (mInputConnection == null) {
			return ;
		}
		mInputConnection.endBatchEdit();
	}
	
	/**
	 * 获取当前编辑框的光标位置（选区起点）。
	 * @return 光标位置，没有编辑框时返回-1
	 */
	public int getCursorPos() {
		// -1 lets callers tell an unbound control from a cursor at position 0.
		int selectionStart = -1;
		if (mEditText != null) {
			selectionStart = mEditText.getSelectionStart();
		}
		return selectionStart;
	}
		
	/**
	 * 获取键入拼音长度，实质上是光标前文本中小写字母的个数
	 * @return 键入拼音长度
	 */
	public int getPinYinPos() {
		// Only the last 100 characters before the cursor are examined, so lowercase letters
		// further back are not counted.
		CharSequence textBeforeCursor = getTextBeforeCursor(100, 0);
		if (textBeforeCursor == null) {
			return 0;
		}
		return Utils.getLowCaseCount(textBeforeCursor.toString());
	}
	
	/**
	 * EditText中文本的长度
	 * @return EditText中文本的长度值
	 */
	public int getTextLength() {
		if (mEditText != null) {
			return mEditText.getText().length();
		}
		return 0;
	}
	
	/**
	 * 获取编辑框
	 * @return 编辑框
	 */
	public AutoEditText getEditText() {
		return mEditText;
	}
	
	/**
	 * 编辑框是否加载在当前窗口。
	 * @return 编辑框是否已挂载到窗口上。
	 */
	public boolean isEditTextAttatchedToWindow() {
		if (mEditText == null) {
			return false;
		}
		return mEditText.isAttachedToWindow();
	}
	
	/**
	 * 获取编辑框内容
	 * @return 编辑框内容
	 */
	public String getEditTextContent() {
		if (mEditText != null) {
			return mEditText.getText().toString();
		}
		return "";
	}
	
	/**
	 * 编辑框内容清除点击事件，作用是清除当前编辑框内容。
	 */
	public void doBtnTextClear() {
		if(mEditText != null){
			// Clears through the edit box itself rather than the InputConnection, so it does not
			// depend on a connection being set.
			mEditText.setText("");
		}
	}
	
	/**
	 * 编辑框内容回删点击事件，作用是向前删除文字。
	 */
	public void doBtnTextBackClicked() {
		if (mEditText != null) {
			// A DEL key-down goes through the edit box's own key handling instead of
			// deleteSurroundingText, deleting as a backspace key would.
			mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		}
	}
	
	/**
	 * References are dropped without any call on the connection; afterwards connection methods do
	 * nothing, text getters return empty strings, getTextLength returns 0 and getCursorPos -1,
	 * until initEditText binds a new box.
	 */
	public void release() {
		mInputConnection = null;
		mEditorInfo = null;
		mEditText = null;
	}

}
