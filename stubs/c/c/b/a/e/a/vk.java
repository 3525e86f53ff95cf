/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the network event log, written
 * to Android's log under the tag "NetworkEvents".
 */
package c.c.b.a.e.a;

import android.util.Log;

public final class vk {
    public static final String TAG = "NetworkEvents";

    private final String requestId;

    public vk(String requestId) {
        this.requestId = requestId;
    }

    /** Whether event logging is on: the tag is loggable at debug level. */
    public static boolean a() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /** Records an event with its payload. */
    public void c(String event, Object payload) {
        Log.d(TAG, (requestId == null ? "" : requestId + " ") + event + " " + payload);
    }
}
