/*
 * Pairs an Android View with a ViewState and defines ParallelRoadViewState, the states of a
 * parallel-road view, each reporting a numeric code.
 */
package com.autonavi.minimap.navigation.ui;

import android.view.View;

import unnamed.ParallelRoadStateHost;

public final class StateView implements ParallelRoadStateHost {
    private ViewState state;
    private View view;

    public StateView(View view, ViewState state) {
        this.view = view;
        this.state = state;
    }

    /**
     * Codes run WAITING -2, NONE 0, SIDE 1, MAIN 2 and differ from ordinal(), so use stateCode()
     * when a number is needed; for example, SIDE.ordinal() is 2 but its code is 1.
     */
    public static enum ParallelRoadViewState implements ViewState {
        WAITING {
            @Override
            public final int stateCode() {
                return -2;
            }
        },
        NONE {
            @Override
            public final int stateCode() {
                return 0;
            }
        },
        SIDE {
            @Override
            public final int stateCode() {
                return 1;
            }
        },
        MAIN {
            @Override
            public final int stateCode() {
                return 2;
            }
        };

        public abstract int stateCode();
    }
}
