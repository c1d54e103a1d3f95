/*
 * Declares user-side event contracts under IAutoUserEvent: account status, favorite actions on a
 * POI, several no-argument notices and a four-string event. Status, FavoriteType and
 * FavoriteAction are empty SOURCE-retained annotations that only mark int parameters for readers
 * and tools.
 */
package com.autonavi.service.module.event;

import com.autonavi.common.model.POI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.IAutoEvent;

public interface IAutoUserEvent extends IAutoEvent {
    interface IAccountEvent extends IAutoUserEvent {
        @Retention(RetentionPolicy.SOURCE)
        @interface Status {
        }

        void onAccountStatus(@Status int status);

        /** The account changed (status as in onAccountStatus): the listeners hear it there. */
        default void notifyAccountChanged(@Status int status) {
            // Forwards straight to onAccountStatus, so implementers override only that method and
            // both entry points end there.
            onAccountStatus(status);
        }
    }

    interface IFavoriteEvent extends IAutoUserEvent {
        @Retention(RetentionPolicy.SOURCE)
        @interface FavoriteType {
        }

        @Retention(RetentionPolicy.SOURCE)
        @interface FavoriteAction {
        }

        void onFavoriteAction(@FavoriteAction int action, POI poi);
    }


    /**
     * UserVoidListener, UserNotifyListener and ResetSettingsEvent all declare onEvent(), so one
     * class implementing several of them cannot tell which fired.
     */
    interface UserVoidListener extends IAutoUserEvent {
        void onEvent();
    }

    interface UserNotifyListener extends IAutoUserEvent {
        void onEvent();
    }

    /** All settings were reset to their defaults (settings page). */
    interface ResetSettingsEvent extends IAutoUserEvent {
        void onEvent();
    }

    interface PlainUserEvents extends IAutoUserEvent {
    }

    interface MarkerUserEvents extends IAutoUserEvent {
    }

    interface UserStringListener extends IAutoUserEvent {
        void onStringEvent(int what, String s1, String s2, String s3);
    }
}
