/*
 * Holds a contact's name and phone number with a sort key fixed at construction, and orders
 * contacts by that key. History entries all share the FIRST_LETTER key. Names containing a Chinese
 * character get an upper-case pinyin key whose first character becomes firstLetter. Empty or other
 * names fall back to #. compareTo orders by these keys and falls back to the raw names when a key
 * is empty.
 */
package com.autonavi.amapauto.user;

import android.text.TextUtils;

import java.util.regex.Pattern;

import unnamed.Logger2;
import unnamed.PinyinConverter;

public class UserPhone implements Comparable<UserPhone> {
    public final static String FIRST_LETTER = "历";
    private final static String SPECIAL_LETTER = "#";
    private String firstLetter;
    private boolean isHistory;
    private String name;
    private String phone;
    private String pinyin;

    public UserPhone(String n, String p, boolean history) {
        this.name = n;
        this.phone = p;
        this.isHistory = history;
        // History takes priority over the name and leaves firstLetter null.
        if (history) {
            this.pinyin = FIRST_LETTER;
        } else if (TextUtils.isEmpty(n)) {
            this.pinyin = SPECIAL_LETTER;
            this.firstLetter = SPECIAL_LETTER;
        } else if (Pattern.compile("[一-龥]").matcher(n).find()) {
            this.pinyin = PinyinConverter.toPinyin(n).toUpperCase();
            // An empty conversion result would make charAt(0) throw, so it is replaced by # first.
            if (TextUtils.isEmpty(this.pinyin)) {
                this.pinyin = SPECIAL_LETTER;
                this.firstLetter = SPECIAL_LETTER;
                return;
            }
            this.firstLetter = String.valueOf(this.pinyin.charAt(0));
        } else {
            this.pinyin = SPECIAL_LETTER;
            this.firstLetter = SPECIAL_LETTER;
        }
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public boolean getIsHistory() {
        return this.isHistory;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    @Override
    public int compareTo(UserPhone another) {
        String pinyinCompare = another.getPinyin();
        String nameCompare = another.getName();
        boolean pinyinThisEmpty = TextUtils.isEmpty(this.pinyin);
        boolean nameThisEmpty = TextUtils.isEmpty(this.name);
        boolean pinyinCompareEmpty = TextUtils.isEmpty(pinyinCompare);
        boolean nameCompareEmpty = TextUtils.isEmpty(nameCompare);
        int result = 0;
        // Every constructor path leaves pinyin non-empty, so this case-insensitive comparison
        // decides the order.
        if (!pinyinThisEmpty && !pinyinCompareEmpty) {
            result = this.pinyin.compareToIgnoreCase(pinyinCompare);
        } else if (!nameThisEmpty && !nameCompareEmpty) {
            result = this.name.compareTo(nameCompare);
        } else if (!pinyinThisEmpty && !nameCompareEmpty) {
            result = this.pinyin.compareTo(nameCompare);
        } else if (!nameThisEmpty && !pinyinCompareEmpty) {
            result = this.name.compareTo(pinyinCompare);
        }
        Logger2.log("UserPhoneCompare", "pinyin={?};name={?};pinyinToCompare={?};nameToCompare={?};result={?}", this.pinyin, this.name, pinyinCompare, nameCompare, result);
        return result;
    }
}
