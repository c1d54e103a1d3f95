/*
 * A numeric keypad with ten digit keys and a backspace key that reports each click to a single
 * listener as a string. The three-argument constructor inflates the layout into this constraint
 * layout, optionally replaces the digit labels from XML attributes, looks up the eleven key views
 * and makes this object their shared click handler. onClick matches the clicked view by reference
 * against the stored key fields and hands its value to notifyListener. notifyListener forwards the
 * value only when the public listener field has been set. Digits arrive as "0" to "9" and
 * backspace arrives as "-1".
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * 键盘数字键
 */

public class CustomKeyboardNumberView extends SkinConstraintLayout implements View.OnClickListener {

    /**
     * These are the key views found in the constructor. onClick compares the clicked view against
     * these references, so each field must hold the same instance that was given this object as
     * its click listener.
     */
    private CustomKeyboard2View key1;
    private CustomKeyboard2View key2;
    private CustomKeyboard2View key3;
    private CustomKeyboard2View key4;
    private CustomKeyboard2View key5;
    private CustomKeyboard2View key6;
    private CustomKeyboard2View key7;
    private CustomKeyboard2View key8;
    private CustomKeyboard2View key9;
    private CustomKeyboard2View key0;
    private CustomKeyboard2View backspaceKey;

    /**
     * These are the strings sent to the listener for each digit key. Backspace has no field and
     * sends the literal "-1".
     */
    private final String keyOneValue = "1";
    private final String keyTwoValue = "2";
    private final String keyThreeValue = "3";
    private final String keyFourValue = "4";
    private final String keyFiveValue = "5";
    private final String keySixValue = "6";
    private final String keySevenValue = "7";
    private final String keyEightValue = "8";
    private final String keyNineValue = "9";
    private final String keyZeroValue = "0";

    /**
     * These are the label views for the digits. XML can replace their text, but they get no click
     * handling; that goes on the key views instead.
     */
    private SkinTextView text1View;
    private SkinTextView text4View;
    private SkinTextView text7View;
    private SkinTextView text0View;
    private SkinTextView text2View;
    private SkinTextView text5View;
    private SkinTextView text8View;
    private SkinTextView text3View;
    private SkinTextView text6View;
    private SkinTextView text9View;

    public CustomKeyboardNumberView(Context context) {
        this(context, null);
    }

    public CustomKeyboardNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyboardNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must happen first, because every findViewById below searches the children it
        // attaches to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_keyboard_number, this);

        // When an attribute is absent, getString returns null and that label keeps the text from
        // the inflated layout.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.custom);

        text1View = (SkinTextView) findViewById(R.id.stv_text_1);
        String text1Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_1_text);
        if (text1Text != null) {
            text1View.setText(text1Text);
        }

        text4View = (SkinTextView) findViewById(R.id.stv_text_4);
        String text4Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_4_text);
        if (text4Text != null) {
            text4View.setText(text4Text);
        }

        text7View = (SkinTextView) findViewById(R.id.stv_text_7);
        String text7Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_7_text);
        if (text7Text != null) {
            text7View.setText(text7Text);
        }

        text0View = (SkinTextView) findViewById(R.id.stv_text_0);
        String text0Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_0_text);
        if (text0Text != null) {
            text0View.setText(text0Text);
        }

        text2View = (SkinTextView) findViewById(R.id.stv_text_2);
        String text2Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_2_text);
        if (text2Text != null) {
            text2View.setText(text2Text);
        }

        text5View = (SkinTextView) findViewById(R.id.stv_text_5);
        String text5Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_5_text);
        if (text5Text != null) {
            text5View.setText(text5Text);
        }

        text8View = (SkinTextView) findViewById(R.id.stv_text_8);
        String text8Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_8_text);
        if (text8Text != null) {
            text8View.setText(text8Text);
        }

        text3View = (SkinTextView) findViewById(R.id.stv_text_3);
        String text3Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_3_text);
        if (text3Text != null) {
            text3View.setText(text3Text);
        }

        text6View = (SkinTextView) findViewById(R.id.stv_text_6);
        String text6Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_6_text);
        if (text6Text != null) {
            text6View.setText(text6Text);
        }

        text9View = (SkinTextView) findViewById(R.id.stv_text_9);
        String text9Text = typedArray.getString(R.styleable.custom_custom_keyboard_number_stv_text_9_text);
        if (text9Text != null) {
            text9View.setText(text9Text);
        }

        // Each lookup is cast without a check, so the layout must give these ids to
        // CustomKeyboard2View instances or construction throws ClassCastException.
        backspaceKey = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_111);

        key0 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_0);
        key1 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_1);
        key2 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_2);
        key3 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_3);
        key4 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_4);
        key5 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_5);
        key6 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_6);
        key7 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_7);
        key8 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_8);
        key9 = (CustomKeyboard2View) findViewById(R.id.ck_custom_keyboard2_9);

        // All eleven keys share this object as their listener, and onClick tells them apart.
        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        backspaceKey.setOnClickListener(this);

        // The TypedArray is recycled only after the last getString, because it must not be read
        // once recycled.
        typedArray.recycle();
        // The view registers with SkinManager last, once every child has been looked up.
        SkinManager.getInstance().registerView(this);
    }

    /**
     * An if-else chain on reference equality picks the value. For example, tapping key7 sends "7"
     * and backspace sends "-1". A view that matches no key falls through and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        if (v == key1) {
            notifyListener(keyOneValue);
        } else if (v == key2) {
            notifyListener(keyTwoValue);
        } else if (v == key3) {
            notifyListener(keyThreeValue);
        } else if (v == key4) {
            notifyListener(keyFourValue);
        } else if (v == key5) {
            notifyListener(keyFiveValue);
        } else if (v == key6) {
            notifyListener(keySixValue);
        } else if (v == key7) {
            notifyListener(keySevenValue);
        } else if (v == key8) {
            notifyListener(keyEightValue);
        } else if (v == key9) {
            notifyListener(keyNineValue);
        } else if (v == key0) {
            notifyListener(keyZeroValue);
        } else if (v == backspaceKey) {
            notifyListener("-1");
        }
    }

    /**
     * The value is dropped while no listener is set, so clicks made before assignment are lost
     * rather than queued.
     */
    private void notifyListener(String value) {
        if (listener == null) {
            return;
        }
        listener.onNumberSelected(value);
    }

    /**
     * Callers set this public field directly. Only one listener is held, and assigning a new one
     * replaces the old one.
     */
    public OnNumberSelectedListener listener;

    /**
     * text is a digit from "0" to "9", or "-1" for the backspace key.
     */
    public interface OnNumberSelectedListener {
        void onNumberSelected(String text);
    }
}
