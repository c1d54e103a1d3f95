/*
 * Holds an image template whose value is an image address with fixed resize query parameters
 * appended, and which reports itself as hidden when no value is set.
 */
package com.autonavi.service.module.search.model.result.template.type;

import android.text.TextUtils;

public class PoiWebImageTemplate extends PoiLayoutTemplate {
    private static final long serialVersionUID = -5163421485364126017L;
    private String src;
    private String value;

    @Override
    public String getValue() {
        return this.value;
    }

    public void setValue(String value2) {
        if (!TextUtils.isEmpty(value2)) {
            value2 = value2 + "?operate=merge&w=160&h=130&position=5";
        }
        this.value = value2;
    }

    @Override
    public int isShown() {
        if (TextUtils.isEmpty(this.value)) {
            // Null and empty values both land here, since setValue stores them without appending
            // the query.
            return 8;
        }
        return 0;
    }
}
