// Stand-in for the navigation engine's account (sign-in) service: hands out a task id per request and, with no sign-in server behind it, reports each request as failed to its listener (off the caller's thread); aborted tasks report nothing.
package com.autonavi.gbl.user.account;

import com.autonavi.gbl.user.account.model.QRCodeLoginConfirmRequest;
import com.autonavi.gbl.user.account.model.VerificationCodeRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AccountService {
    /** The error code of a request that reached no server. */
    public static final int ERROR_NO_SERVER = -1;

    /** Hears the outcome of the requests. */
    public interface Listener {
        void onRequestFailed(int taskId, Object request, int errorCode);
    }

    private static final AccountService INSTANCE = new AccountService();

    private final Set<Integer> aborted = Collections.synchronizedSet(new HashSet<Integer>());
    private int nextTaskId = 1;
    private volatile Listener listener;

    public static AccountService getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Asks for a verification code by SMS; returns the task id (also put in the request). */
    public int executeRequest(VerificationCodeRequest request) {
        request.taskId = send(request);
        return request.taskId;
    }

    /** Asks whether the QR code was confirmed on the phone; returns the task id (also put in the request). */
    public int executeRequest(QRCodeLoginConfirmRequest request) {
        request.taskId = send(request);
        return request.taskId;
    }

    /** Asks for a login QR code for this device; returns the task id. */
    public int requestQRCode(String deviceCode, String channelId) {
        return send(new String[]{deviceCode, channelId});
    }

    /** Logs in (or registers) with the phone number and its SMS code; returns the task id. */
    public int requestMobileLogin(String mobile, String code) {
        return send(new String[]{mobile, code});
    }

    /** Asks for the logged-in user's profile; returns the task id. */
    public int requestProfile() {
        return send(new Object());
    }

    public void abortRequest(int taskId) {
        aborted.add(taskId);
    }

    private synchronized int send(final Object request) {
        final int taskId = nextTaskId++;
        Thread answer = new Thread(new Runnable() {
            @Override
            public void run() {
                Listener current = listener;
                if (current != null && !aborted.remove(taskId)) {
                    current.onRequestFailed(taskId, request, ERROR_NO_SERVER);
                }
            }
        }, "AccountService-" + taskId);
        answer.setDaemon(true);
        answer.start();
        return taskId;
    }
}
