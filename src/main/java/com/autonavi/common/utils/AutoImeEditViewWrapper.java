/*
 * Wraps an AutoEditText together with a clear button and an optional spinning progress view, and
 * sends focus, click, text and editor-action events to one Listener. init checks the edit text,
 * sets IME options and attaches every handler. Gaining focus shows the soft keyboard and losing it
 * hides it. refreshVisibility decides, from showingProgress and the current text, whether the
 * clear view or the progress view is shown. Every text edit resets showingProgress before that
 * refresh runs.
 */
package com.autonavi.common.utils;

import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.autonavi.auto.common.view.AutoEditText;

import java.io.Serializable;

import unnamed.ClickThrottle;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.AppContextHolder2;
import unnamed.UiStateUtil;

public final class AutoImeEditViewWrapper
  implements View.OnClickListener
{
  public AutoEditText editText;
  /**
   * Focus gain shows the IME against the container, and focus loss hides it.
   */
  private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
  {
    public final void onFocusChange(View view, boolean hasFocus)
    {
      if (AutoImeEditViewWrapper.this.listener != null) {
        Listener current = AutoImeEditViewWrapper.this.listener;
      }
      if (hasFocus)
      {
        AutoImeEditViewWrapper.this.showIme();
        return;
      }
      AutoImeEditViewWrapper.this.hideIme();
    }
  };
  private ViewGroup container;
  /**
   * Submits on IME send or done, or on an Enter key-down. It returns true to consume those events.
   * An Enter key-up and other actions return false, so the default handling still runs.
   */
  private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
  {
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
      // action send, action done or the enter key pressed down
      if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN)))
      {
        if (AutoImeEditViewWrapper.this.listener != null) {
          // Passes trimmed text, so "  cafe " is submitted as "cafe".
          AutoImeEditViewWrapper.this.listener.onSubmit(AutoImeEditViewWrapper.this.getTrimmedText());
        }
        return true;
      }
      return false;
    }
  };
  public Listener listener;
  public ObjectAnimator rotateAnimator = null;
  /**
   * When true, the progress view spins and the clear view is hidden. Any text change and
   * hideProgress reset it to false; nothing in this class sets it to true, so callers set the
   * field and then call refreshVisibility.
   */
  public boolean showingProgress;
  public View textClearView;
  /**
   * Runs after every edit, including programmatic setText calls. It ends any progress display,
   * updates the clear view, and then forwards the edit to the listener.
   */
  public TextWatcher textWatcher = new TextWatcher()
  {
    public final void afterTextChanged(Editable editable)
    {
      AutoImeEditViewWrapper.this.showingProgress = false;
      AutoImeEditViewWrapper.this.refreshVisibility();
      if (AutoImeEditViewWrapper.this.listener != null) {
        AutoImeEditViewWrapper.this.listener.onTextChanged(editable);
      }
    }
    
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}
    
    public final void onTextChanged(CharSequence text, int start, int before, int count) {}
  };
  public View viewProgress;
  
  public AutoImeEditViewWrapper(AutoEditText editText, ViewGroup container, View textClearView)
  {
    init(editText, container, textClearView, null);
  }
  
  public AutoImeEditViewWrapper(AutoEditText editText, ViewGroup container, View textClearView, View viewProgress)
  {
    init(editText, container, textClearView, viewProgress);
  }
  
  /**
   * Rejects a null edit text, so the other methods may use editText without a check. The
   * container, clear view and progress view may be null.
   */
  private void init(AutoEditText editText, ViewGroup container, View textClearView, View viewProgress)
  {
    if (editText == null) {
      throw new IllegalArgumentException("AutoEditText can't be null");
    }
    this.editText = editText;
    this.container = container;
    this.textClearView = textClearView;
    this.viewProgress = viewProgress;
    if (this.viewProgress != null)
    {
      // Rotates 0 to 360 degrees once per second, repeating indefinitely, with a linear
      // interpolator for constant speed. It starts here, but the refreshVisibility call at the end
      // of init cancels it unless progress is showing.
      this.rotateAnimator = ObjectAnimator.ofFloat(this.viewProgress, "rotation", new float[] { 0.0F, 360.0F });
      this.rotateAnimator.setDuration(1000L);
      this.rotateAnimator.setRepeatCount(-1);
      this.rotateAnimator.setInterpolator(new LinearInterpolator());
      this.rotateAnimator.start();
    }
    // action done with either the no-fullscreen or the no-extract-ui flag
    if (((ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.services).getService("module_service_adapter")).getBooleanValue(12040)) {
      this.editText.setImeOptions(33554438);
    } else {
      this.editText.setImeOptions(268435462);
    }
    this.editText.setOnFocusChangeListener(this.focusListener);
    this.editText.addTextChangedListener(this.textWatcher);
    this.editText.setOnEditorActionListener(this.editorActionListener);
    this.editText.setOnClickListener(this);
    if (this.textClearView != null) {
      this.textClearView.setOnClickListener(this);
    }
    // Sets the starting state: progress hidden, and the clear view visible only if the edit text
    // already holds text.
    refreshVisibility();
  }
  
  public final String getText()
  {
    return this.editText.getText().toString();
  }
  
  /**
   * Returns "" rather than null for empty text; text made only of whitespace also trims to "".
   */
  public final String getTrimmedText()
  {
    String text = "";
    if (this.editText != null) {
      text = this.editText.getText().toString();
    }
    if (!TextUtils.isEmpty(text)) {
      text = text.trim();
    }
    return text;
  }
  
  public final void hideIme()
  {
    UiStateUtil.getInstance().hideIme(this.editText, false);
  }
  
  public final void hideProgress()
  {
    this.showingProgress = false;
    refreshVisibility();
  }
  
  public final boolean isFocused()
  {
    return (this.editText != null) && (this.editText.isFocused());
  }
  
  public final void onClick(View view)
  {
    // When ClickThrottle.isFastClick(500L) reports true, the click is dropped, for both the clear
    // view and the edit text.
    if (ClickThrottle.isFastClick(500L)) {
      return;
    }
    if ((this.textClearView != null) && (this.textClearView.equals(view)))
    {
      // Clearing also fires the text watcher, so the listener gets onTextChanged before onClear.
      this.editText.setText("");
      refreshVisibility();
      if (this.listener != null) {
        this.listener.onClear();
      }
    }
    else if (this.editText.equals(view))
    {
      // Shows the IME on every click, even when the field already has focus.
      if (this.listener != null) {
        this.listener.onEditClicked();
      }
      showIme();
    }
  }
  
  /**
   * In the progress state, the clear view becomes INVISIBLE and keeps its layout space, while the
   * spinner is shown and animated. Otherwise the spinner is GONE and stopped, and the clear view
   * is visible only for non-empty text: "a" shows it and "" hides it.
   */
  public final void refreshVisibility()
  {
    if (this.showingProgress)
    {
      if (this.textClearView != null) {
        this.textClearView.setVisibility(View.INVISIBLE);
      }
      if (this.viewProgress != null) {
        this.viewProgress.setVisibility(View.VISIBLE);
      }
      if (this.rotateAnimator != null) {
        this.rotateAnimator.start();
      }
      return;
    }
    if (this.viewProgress != null) {
      this.viewProgress.setVisibility(View.GONE);
    }
    if (this.rotateAnimator != null) {
      this.rotateAnimator.cancel();
    }
    if (this.textClearView != null)
    {
      String text = getText();
      View clearView = this.textClearView;
      clearView.setVisibility(text.length() > 0 ? 0 : 4);
    }
  }
  
  public final void requestFocus()
  {
    if (this.editText != null) {
      this.editText.requestFocus();
    }
  }
  
  public final void setHint(String hint)
  {
    this.editText.setHint(hint);
  }
  
  /**
   * Moves the cursor to the end, so "abc" leaves the selection at 3.
   */
  public final void setText(String text)
  {
    this.editText.setText(text);
    Editable editable = this.editText.getText();
    Selection.setSelection(editable, editable.length());
    refreshVisibility();
  }
  
  public final void showIme()
  {
    UiStateUtil.getInstance().showIme(this.editText, this.container);
  }
  
  public final void showImeDelayed(long delay)
  {
    UiStateUtil.getInstance().showImeDelayed(this.editText, this.container, delay);
  }
  
  /**
   * Snapshot of the input text, selection and the two visibilities. Both visibilities default to
   * 8, Android's GONE.
   */
  public static class AutoEditViewModel
    implements Serializable
  {
    public int btnClearVisibility = 8;
    public String inputText = "";
    public int progressBarVisibility = 8;
    public int selectionEnd = 0;
    public int selectionStart = 0;
  }
  
  public interface Listener
  {
    void onClear();
    
    void onEditClicked();
    
    void onSubmit(String text);
    
    boolean onTextChanged(Editable editable);
    
    /**
     * No-op Listener, so a subclass can override only the callbacks it needs. Its false return
     * from onTextChanged is ignored by the text watcher, which discards the result.
     */
    public static class EmptyListener
      implements AutoImeEditViewWrapper.Listener
    {
      public void onClear() {}
      
      public void onEditClicked() {}
      
      public void onSubmit(String text) {}
      
      public boolean onTextChanged(Editable editable)
      {
        return false;
      }
    }
  }
}
