/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the interstitial ad. No ad
 * server exists here, so every load fails with a no-fill code and nothing is ever shown.
 */
package c.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class l {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private c_2 listener;

    public l(Context context) {
    }

    /** Sets the ad unit id, which no server reads here. */
    public void d(String adUnitId) {
    }

    /** Loads an ad; the failure is posted on the main looper, so a listener set right after still hears it. */
    public void b(e request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.q(ERROR_CODE_NO_FILL);
            }
        });
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad has loaded: never here. */
    public boolean a() {
        return false;
    }

    public void f() {
    }
}
