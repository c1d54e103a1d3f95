/*
 * Lets the user choose an oil preference for the along-route search with three toggle views: all,
 * petrochina and sinopec. The choice is kept in OilPreferenceStore as a code from 0 to 3. The
 * constructor selects views from the stored code, and each click updates the selection and writes
 * the new code back.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

import unnamed.OilPreferenceStore;

/**
 * 沿途搜选项
 */
public class AutoAlongSearchPreferView extends LinearLayout implements View.OnClickListener {
    private Context                 context;

    private View                    container;

    private View                    allButton;
    private View                    petrochinaButton;
    private View                    sinopecButton;

    public AutoAlongSearchPreferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAlongSearchPreferView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        container = inflate(this.context, R.layout.auto_along_search_prefer, this);
        allButton = container.findViewById(R.id.oil_prefer_all);
        petrochinaButton = container.findViewById(R.id.oil_prefer_petrochina);
        sinopecButton = container.findViewById(R.id.oil_prefer_sinopec);

        int pref = OilPreferenceStore.getOilPreference();
        // A code outside 0 to 3 falls back to 0 for display only. The store is not rewritten until
        // the first click.
        if (pref > 3 || pref < 0) {
            pref = 0;
        }
        if (pref == 0) {
            allButton.setSelected(true);
        } else if (pref == 1) {
            petrochinaButton.setSelected(true);
        } else if (pref == 2) {
            sinopecButton.setSelected(true);
        } else if (pref == 3) {
            // Code 3 selects both brand views and leaves the all view clear.
            petrochinaButton.setSelected(true);
            sinopecButton.setSelected(true);
        }

        allButton.setOnClickListener(this);
        petrochinaButton.setOnClickListener(this);
        sinopecButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Choosing all clears both brands, and choosing a brand clears all. For example, with
        // petrochina selected, tapping sinopec stores 1 + 2 = 3, and tapping all after that stores
        // 0.
        if (view == allButton) {
            allButton.setSelected(!allButton.isSelected());
            petrochinaButton.setSelected(false);
            sinopecButton.setSelected(false);
        } else if (view == petrochinaButton) {
            allButton.setSelected(false);
            petrochinaButton.setSelected(!petrochinaButton.isSelected());
        } else if (view == sinopecButton) {
            allButton.setSelected(false);
            sinopecButton.setSelected(!sinopecButton.isSelected());
        }
        // Stored as read above: 1 petrochina, 2 sinopec, 3 both, and 0 for all or nothing selected.
        OilPreferenceStore.setOilPreference((petrochinaButton.isSelected() ? 1 : 0) + (sinopecButton.isSelected() ? 2 : 0));
    }
}
