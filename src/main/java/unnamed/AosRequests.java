package unnamed;

import android.util.SparseArray;

import com.autonavi.common.Callback;
import com.autonavi.gbl.aos.model.GCancelSignPayResponseParam;
import com.autonavi.gbl.aos.model.GFeedbackReportRequestParam;
import com.autonavi.gbl.aos.model.GFeedbackReportResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderCreateResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderDetailResponseParam;
import com.autonavi.gbl.aos.model.GParkOrderListResponseParam;
import com.autonavi.gbl.aos.model.GParkPayStatusResponseParam;
import com.autonavi.gbl.aos.model.GParkServiceResponseParam;
import com.autonavi.gbl.aos.model.GQRCodeConfirmResponseParam;
import com.autonavi.gbl.aos.model.GTrafficEventCommentResponseParam;
import com.autonavi.gbl.aos.model.GTrafficEventDetailRequestParam;
import com.autonavi.gbl.aos.model.GTrafficEventDetailResponseParam;
import com.autonavi.gbl.aos.model.GUserDeviceResponseParam;
import com.autonavi.gbl.aos.service.BLAosSnsObserver;
import com.autonavi.gbl.aos.service.BLAosSnsService;

/**
 * The app's requests to the server through the engine's AOS services; trafficEventService asks for
 * the details of a traffic event and hands the answer to the callback of its request.
 */
public final class AosRequests {
    private static final String TAG = "AosRequests";
    private static final AosRequests INSTANCE = new AosRequests();

    public static final TrafficEventService trafficEventService = new TrafficEventService();

    private AosRequests() {
    }

    public static AosRequests getInstance() {
        return INSTANCE;
    }

    /** Traffic event details (the SNS service of the engine). */
    public static final class TrafficEventService implements BLAosSnsObserver {
        private final SparseArray<Callback<GTrafficEventDetailResponseParam>> callbacks = new SparseArray<>();
        private final SparseArray<Callback<GFeedbackReportResponseParam>> feedbackCallbacks = new SparseArray<>();
        /** The callback of the report being sent, whose id is not back yet. */
        private Callback<GFeedbackReportResponseParam> sendingFeedback;
        /** The callback of the event request being sent, whose id is not back yet. */
        private Callback<GTrafficEventDetailResponseParam> sendingEvent;
        private boolean initialized;

        /** Joins this observer to the engine's SNS service (once). */
        public void prepare() {
            ensureInit();
        }

        /** Sends a feedback report; returns the request's id (0 or less: not sent, the callback hears an error). */
        public int requestFeedback(GFeedbackReportRequestParam param, Callback<GFeedbackReportResponseParam> callback) {
            ensureInit();
            int requestId;
            // The callback is in place before the request goes out: an answer on this thread takes it at once, one on
            // another thread waits until it is filed under the request's id.
            synchronized (feedbackCallbacks) {
                sendingFeedback = callback;
                requestId = BLAosSnsService.getInstance().requestFeedbackReport(param);
                if (requestId > 0 && sendingFeedback != null) {
                    feedbackCallbacks.put(requestId, callback);
                }
                sendingFeedback = null;
            }
            if (requestId <= 0) {
                if (callback != null) {
                    callback.error(new IllegalStateException("feedback report not sent: " + requestId), false);
                }
                return requestId;
            }
            return requestId;
        }

        private synchronized void ensureInit() {
            if (!initialized) {
                BLAosSnsService.getInstance().init(this);
                initialized = true;
            }
        }

        /** Asks for the event's details; returns the request's id (0 or less: not sent, the callback hears an error). */
        public int requestEvent(GTrafficEventDetailRequestParam param, Callback<GTrafficEventDetailResponseParam> callback) {
            ensureInit();
            int requestId;
            // As for a feedback report: the callback is in place before the request goes out.
            synchronized (callbacks) {
                sendingEvent = callback;
                requestId = BLAosSnsService.getInstance().requestTrafficEventDetail(param);
                if (requestId > 0 && sendingEvent != null) {
                    callbacks.put(requestId, callback);
                }
                sendingEvent = null;
            }
            if (requestId <= 0) {
                if (callback != null) {
                    callback.error(new IllegalStateException("traffic event request not sent: " + requestId), false);
                }
                return requestId;
            }
            return requestId;
        }

        /** Stops the request; its callback hears nothing more. */
        public void cancelEvent(int requestId) {
            synchronized (callbacks) {
                callbacks.remove(requestId);
            }
            if (requestId > 0) {
                BLAosSnsService.getInstance().abortRequest(requestId);
            }
        }

        @Override
        public void OnTrafficEventDetailResponse(GTrafficEventDetailResponseParam param) {
            if (param == null) {
                return;
            }
            Callback<GTrafficEventDetailResponseParam> callback;
            synchronized (callbacks) {
                callback = callbacks.get(param.mReqHandle);
                callbacks.remove(param.mReqHandle);
                if (callback == null) {
                    // the answer to the request being sent, back before its id
                    callback = sendingEvent;
                    sendingEvent = null;
                }
            }
            if (callback != null) {
                callback.callback(param);
            }
        }

        @Override
        public void OnCancelSignPayResponse(GCancelSignPayResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }

        @Override
        public void OnFeedbackReportResponse(GFeedbackReportResponseParam param) {
            if (param == null) {
                return;
            }
            Callback<GFeedbackReportResponseParam> callback;
            synchronized (feedbackCallbacks) {
                callback = feedbackCallbacks.get(param.mReqHandle);
                feedbackCallbacks.remove(param.mReqHandle);
                if (callback == null) {
                    // the answer to the report being sent, back before its id
                    callback = sendingFeedback;
                    sendingFeedback = null;
                }
            }
            if (callback != null) {
                callback.callback(param);
            } else {
                Logger2.log(TAG, "unexpected response {?}", param);
            }
        }

        @Override
        public void OnParkOrderCreateResponse(GParkOrderCreateResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }

        @Override
        public void OnParkOrderDetailResponse(GParkOrderDetailResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }

        @Override
        public void OnParkOrderListResponse(GParkOrderListResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }

        @Override
        public void OnParkPayStatusResponse(GParkPayStatusResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }

        @Override
        public void OnParkServiceResponse(GParkServiceResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }

        @Override
        public void OnQRCodeConfirmResponse(GQRCodeConfirmResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }

        @Override
        public void OnTrafficEventCommentResponse(GTrafficEventCommentResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }

        @Override
        public void OnUserDeviceResponse(GUserDeviceResponseParam param) {
            Logger2.log(TAG, "unexpected response {?}", param);
        }
    }
}
