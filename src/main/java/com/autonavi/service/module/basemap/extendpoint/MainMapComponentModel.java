package com.autonavi.service.module.basemap.extendpoint;

import android.view.View;

/**
 * A component that another module adds to the main map: its id, the mode it stands for and its
 * view. Two models with the same id are the same component.
 */
public class MainMapComponentModel {
    public final String id;
    public final int type;
    public final View view;

    public MainMapComponentModel(String id, int type, View view) {
        this.id = id;
        this.type = type;
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MainMapComponentModel)) {
            return false;
        }
        return id != null ? id.equals(((MainMapComponentModel) o).id) : ((MainMapComponentModel) o).id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
