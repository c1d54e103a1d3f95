/*
 * An EditText for input made of ASCII letters and digits. It also turns off the copy and paste
 * menu and can add a length limit. The inner watcher runs after each edit: when the stored input
 * type is 9 it rewrites the text so only letters and digits remain, and it always passes the
 * resulting string to a content listener. setInputType stores the type in the watcher and installs
 * or removes the allowed-characters filter. applyFilters puts the filters together and passes them
 * through setFilters, which can add the symbol filter. Cursor positions are converted between a
 * count of pieces from TextTextureGenerator.breakCharacters and a string index.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.LoginFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.autonavi.amapauto.textfont.TextTextureGenerator;

import java.util.Arrays;

public class CustomEditText extends EditText {
    public InputFilter[] inputFilters;

    /**
     * Non-null only while the input type is 9; setInputType creates it or clears it, and
     * applyFilters places it ahead of the length filter.
     */
    public InputFilter allowedCharsFilter;

    /**
     * Set only by setMacTextLenght; while it is null, no length limit is installed.
     */
    public InputFilter.LengthFilter lengthFilter;

    public int maxLength;

    /**
     * Created in the constructor before initView registers it; setInputType and
     * setSoftInputContent forward to it, so it must exist before either is called.
     */
    public InputTextWatcher textWatcher;

    /**
     * One shared instance, and setFilters looks for it by reference, so passing the current
     * filters back in never adds it twice.
     */
    public SymbolFilter symbolFilter;

    public static class InputTextWatcher implements TextWatcher {
        public InputMethodWrapper.SoftInputContentCall mContentListener;
        public EditText mEditText;
        /**
         * Starts as the view's input type at construction; setInputType then overwrites it with
         * the requested type before that type may be replaced by the plain text class.
         */
        public int mInputType;

        public void setInputType2(int inputType) {
            this.mInputType = inputType;
        }

        public void setContentListener(InputMethodWrapper.SoftInputContentCall softInputContentCall) {
            this.mContentListener = softInputContentCall;
        }

        public InputTextWatcher(EditText editText) {
            this.mEditText = editText;
            this.mInputType = this.mEditText.getInputType();
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            Logger2.log("CustomEditText", "afterTextChanged s:{?} ", editable);
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            Logger2.log("CustomEditText", "beforeTextChanged s:{?} start:{?} count:{?} after:{?}", charSequence, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after));
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Logger2.log("CustomEditText", "onTextChanged buffer:{?} start:{?} before:{?} count:{?}", charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count));
            // Detached while it runs so that the setText below does not call this method again; it
            // is added back at the end.
            this.mEditText.removeTextChangedListener(this);
            String content = charSequence.toString();
            Logger2.log("CustomEditText", "onTextChanged getInputType:{?} ", Integer.valueOf(this.mInputType));
            if (9 == this.mInputType) {
                // Strip everything that is not an ASCII letter or digit, keeping the cursor in place
                int selectionStart = this.mEditText.getSelectionStart();
                StringBuilder sb = new StringBuilder(charSequence.toString());
                int length = sb.length();
                int current;
                boolean changed;
                if (length > 0) {
                    current = selectionStart;
                    changed = false;
                    // Walks backwards so that deleting a character never shifts the indexes still
                    // to be visited. Each removed character at an index up to the cursor moves the
                    // cursor back one: for "a-b" with the cursor at 2, the '-' at index 1 is
                    // removed and the cursor becomes 1, giving "ab".
                    for (int index = length - 1; index >= 0; index--) {
                        if (!CustomEditText.isAlphaNumeric(sb.charAt(index))) {
                            sb.deleteCharAt(index);
                            if (index <= current) {
                                current--;
                            }
                            changed = true;
                        }
                    }
                } else {
                    current = selectionStart;
                    changed = false;
                }
                content = sb.toString();
                if (changed) {
                    this.mEditText.setText(content);
                    // The cursor can drop below zero, for example when it was at 0 and index 0 was
                    // removed, or it can lie past the shorter text; in those cases setSelection is
                    // skipped.
                    if (current >= 0 && current <= sb.length()) {
                        this.mEditText.setSelection(current);
                    }
                }
                Logger2.log("CustomEditText", "onTextChanged afterContent:{?} beforeStratIndex:{?} current:{?}", content, Integer.valueOf(selectionStart), Integer.valueOf(current));
            }
            // The listener receives the filtered text for type 9 and the unchanged text for any
            // other type.
            InputMethodWrapper.SoftInputContentCall softInputContentCall = this.mContentListener;
            if (softInputContentCall != null) {
                softInputContentCall.onContentUpdated(content);
            }
            Logger2.log("CustomEditText", "onTextChanged updateContent content:{?},hostEText={?}", content, this.mEditText);
            this.mEditText.addTextChangedListener(this);
        }
    }

    public CustomEditText(Context context) {
        super(context);
        this.maxLength = 6;
        this.textWatcher = new InputTextWatcher(this);
        this.symbolFilter = new SymbolFilter();
        initView();
    }

    /**
     * Keeps only characters found in the given string; LoginFilter removes each inserted character
     * for which isAllowed returns false, and keeps the rest of the insertion.
     */
    public static class AllowedCharsFilter extends LoginFilter.UsernameFilterGeneric {
        public String mAllowedChars;

        public AllowedCharsFilter(String allowedChars) {
            this.mAllowedChars = allowedChars;
        }

        @Override // android.text.LoginFilter.UsernameFilterGeneric
        public boolean isAllowed(char c) {
            return this.mAllowedChars.indexOf(c) != -1;
        }
    }

    /**
     * Only the ASCII ranges count, so accented letters and non-Latin digits return false.
     */
    public static boolean isAlphaNumeric(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }

    public final void initView() {
        this.inputFilters = new InputFilter[0];
        addTextChangedListener(this.textWatcher);
        // Restricts the keys the view accepts to these 62 ASCII letters and digits.
        setKeyListener(DigitsKeyListener.getInstance("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
        // Disables the text selection action mode (copy/paste menu)
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override // android.view.ActionMode.Callback
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override // android.view.ActionMode.Callback
            public void onDestroyActionMode(ActionMode actionMode) {
            }

            @Override // android.view.ActionMode.Callback
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override // android.view.ActionMode.Callback
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }
        });
    }

    /**
     * Converts a count of pieces from TextTextureGenerator.breakCharacters into a string index by
     * adding up the lengths of the first inputSelection pieces: for pieces of lengths 1, 2 and 1
     * and inputSelection 2, the result is 3. A count at or past the number of pieces, or at or
     * past the text length, gives the end of the text; zero or a negative count gives 0.
     */
    public int transformSelectionHmiToSys(String text, int inputSelection) {
        Logger2.log("CustomEditText", "transformSelectionHMI2SYS");
        if (inputSelection <= 0) {
            return 0;
        }
        if (text.length() <= inputSelection) {
            Logger2.log("CustomEditText", "text.length() <= inputSelection ,text.length:{?} , inputSelection:{?}", Integer.valueOf(text.length()), Integer.valueOf(inputSelection));
            return text.length();
        }
        String[] breakCharacters = TextTextureGenerator.breakCharacters(text, 2);
        if (breakCharacters.length <= inputSelection) {
            Logger2.log("CustomEditText", "transformSelectionHMI2SYS breakCharacters.length <= inputSelection breakCharacters.length:{?} , inputSelection:{?} ", Integer.valueOf(breakCharacters.length), Integer.valueOf(inputSelection));
            return text.length();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inputSelection; i++) {
            sb.append(breakCharacters[i]);
        }
        int length = sb.toString().length();
        Logger2.log("CustomEditText", "transformSelectionHMI2SYS text:{?} , transformSelection:{?} ,inputSelection:{?}", text, Integer.valueOf(length), Integer.valueOf(inputSelection));
        return length;
    }

    /**
     * Works the other way on the current text: it adds piece lengths in order and returns the
     * number of pieces that end exactly at selection. With pieces of lengths 1, 2 and 1, selection
     * 3 gives 2, while selection 2, inside the second piece, matches nothing and gives 0, as
     * selection 0 does.
     */
    public int transformSelectionSysToHmi(int selection) {
        String charSequence = getText().toString();
        String[] breakCharacters = TextTextureGenerator.breakCharacters(charSequence, 2);
        int transformSelection = 0;
        StringBuilder sb = new StringBuilder(0);
        for (int i = 0; i < breakCharacters.length; i++) {
            String character = breakCharacters[i];
            sb.append(character);
            if (sb.length() == selection) {
                transformSelection = i + 1;
            }
        }
        Logger2.log("CustomEditText", "transformSelectionSYS2HMI text:{?}, breakCharacters lenght:{?},transformSelection:{?}", charSequence, Integer.valueOf(breakCharacters.length), Integer.valueOf(transformSelection));
        return transformSelection;
    }

    @Override // android.widget.TextView
    public void setFilters(InputFilter[] inputFilterArr) {
        boolean missing;
        // The symbol filter is added only when the array is non-empty and every version check
        // fails; an empty array passes through unchanged, so clearing the filters also removes the
        // symbol filter.
        if (inputFilterArr.length != 0 && !AutoVersion.isVersion650() && !AutoVersion.isVersion610() && !AutoVersion.isVersion500() && !AutoVersion.isVersion480() && !AutoVersion.isVersion460() && !AutoVersion.isVersion430() && !AutoVersion.isAtLeast(710)) {
            int length = inputFilterArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    missing = true;
                    break;
                } else if (inputFilterArr[i] == this.symbolFilter) {
                    missing = false;
                    break;
                } else {
                    i++;
                }
            }
            if (missing) {
                // Copies the caller's array instead of writing into it, and places the symbol
                // filter last, after any allowed-characters and length filters.
                inputFilterArr = Arrays.copyOf(inputFilterArr, inputFilterArr.length + 1);
                inputFilterArr[inputFilterArr.length - 1] = this.symbolFilter;
            }
        }
        super.setFilters(inputFilterArr);
    }

    @Override // android.widget.TextView
    public void setInputType(int type) {
        this.textWatcher.setInputType2(type);
        boolean filtersChanged = true;
        if (9 == type) {
            boolean keepKeyboardType = ConfigManager2.getInstance().getBoolean(ConfigManager2.needKeepKeyboardTypeKey, false);
            if (!keepKeyboardType) {
                // Unless the config asks to keep it, the platform gets the plain text class
                // instead of 9. Filtering still applies, because the watcher already holds 9.
                type = InputType.TYPE_CLASS_TEXT;
            }
            Logger2.log("CustomEditText", "setInputType isNeedKeepKeyboardType:{?} type:{?}", Boolean.valueOf(keepKeyboardType), Integer.valueOf(type));
            // An existing allowed-characters filter means the filters already fit type 9, so they
            // are not installed again.
            if (this.allowedCharsFilter != null) {
                filtersChanged = false;
            } else {
                this.allowedCharsFilter = new AllowedCharsFilter("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz");
            }
        } else if (this.allowedCharsFilter != null) {
            this.allowedCharsFilter = null;
        } else {
            filtersChanged = false;
        }
        if (filtersChanged) {
            applyFilters();
        }
        // The platform gets the possibly replaced type, while the watcher already holds the
        // requested one.
        super.setInputType(type);
    }

    /**
     * Replaces any earlier limit and installs all filters again at once, so an allowed-characters
     * filter stays ahead of the new limit.
     */
    public void setMacTextLenght(int length) {
        this.lengthFilter = new InputFilter.LengthFilter(length);
        applyFilters();
    }

    /**
     * Filters run in array order, so the length limit counts characters after disallowed ones are
     * dropped. When neither filter exists, every installed filter is cleared.
     */
    public void applyFilters() {
        InputFilter.LengthFilter lengthFilter;
        InputFilter[] inputFilterArr = null;
        InputFilter inputFilter = this.allowedCharsFilter;
        if (inputFilter == null || (lengthFilter = this.lengthFilter) == null) {
            if (inputFilter != null) {
                inputFilterArr = new InputFilter[]{inputFilter};
            } else {
                InputFilter.LengthFilter onlyLengthFilter = this.lengthFilter;
                if (onlyLengthFilter != null) {
                    inputFilterArr = new InputFilter[]{onlyLengthFilter};
                }
            }
        } else {
            inputFilterArr = new InputFilter[]{inputFilter, lengthFilter};
        }
        setFilters(inputFilterArr != null ? inputFilterArr : new InputFilter[0]);
    }

    /**
     * Takes a piece count, such as one from transformSelectionSysToHmi, and puts the cursor at the
     * matching string index; empty text puts it at 0.
     */
    public void setTransformSelection(int selection) {
        String charSequence = getText().toString();
        if (TextUtils.isEmpty(charSequence)) {
            setSelection(0);
        } else {
            setSelection(transformSelectionHmiToSys(charSequence, selection));
        }
    }

    /**
     * The watcher calls this listener on every text change, including changes made through
     * setText.
     */
    public void setSoftInputContent(InputMethodWrapper.SoftInputContentCall softInputContentCall) {
        this.textWatcher.setContentListener(softInputContentCall);
    }

    /** Rejects input containing surrogate or other-symbol characters (such as emoji). */
    public static class SymbolFilter implements InputFilter {
        @Override // android.text.InputFilter
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
            while (start < end) {
                int type = Character.getType(charSequence.charAt(start));
                // Because each
                // char is checked, both halves of an emoji match.
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    start++;
                } else {
                    return "";
                }
            }
            return null;
        }

        public SymbolFilter() {
        }
    }
}
