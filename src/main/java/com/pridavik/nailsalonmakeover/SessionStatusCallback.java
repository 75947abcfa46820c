/*
 * Relays every Facebook session status change to SharingController through one shared callback
 * object.
 */
package com.pridavik.nailsalonmakeover;

import com.facebook.Session;
import com.facebook.SessionState;

public class SessionStatusCallback implements Session.StatusCallback {
    /**
     * Created once at class load; getInstance hands out this same object on every call.
     */
    private static Session.StatusCallback statusCallback = new SessionStatusCallback();

    public SessionStatusCallback() {
    }

    public static Session.StatusCallback getInstance() {
        return statusCallback;
    }

    public void call(Session session, SessionState sessionState, Exception e) {
        // Session, new state and any error pass through unchanged.
        SharingController.sessionStateChanged(session, sessionState, e);
    }
}
