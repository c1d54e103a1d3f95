package com.autonavi.common.model;

import java.util.concurrent.Executor;

/**
 * The request callback as the model and image code name it. It is a
 * {@link com.autonavi.common.Callback}, so both kinds go to the same request layer, and its
 * nested interfaces are the same ones plus those declared here.
 */
public interface Callback<ResultType> extends com.autonavi.common.Callback<ResultType> {

    /** The handle of a sent request, by which it can be cancelled. */
    interface RequestHandle extends Cancelable {
        /** Where the request stands: "CANCELLED" once cancelled, else "STARTED". */
        default String getStatus() {
            return isCancelled() ? "CANCELLED" : "STARTED";
        }
    }

    /** Gives the tag under which its requests are grouped, to cancel them together. */
    interface Tagged {
        String getTag();
    }

    /** Timeout in milliseconds and number of retries of the request. */
    interface RequestPolicy {
        int getTimeout();

        int getRetryTimes();
    }

    /** Timeout in milliseconds and number of retries of the request. */
    interface RequestConfig {
        int getTimeout();

        int getRetryTimes();
    }

    /** A request that names its own URL, executor and cancel handling. */
    interface RequestCallback {
        String getUrl();

        default Executor getExecutor() {
            return null;
        }

        default void onCancel() {
        }
    }

    /** The text shown while the request runs. */
    interface ProgressMessageCallback {
        String getProgressMessage();
    }

    /** Told once when the awaited event happens. */
    interface Listener {
        void onCallback();
    }

    /** A download whose progress is followed and whose result is a file. */
    interface DownloadCallback extends ProgressCallback, CallbackThread {
    }
}
