/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): its entry point. No ad server
 * exists here, so starting it only reports a status to the listener.
 */
package c.c.b.a.e.a;

import android.content.Context;

import c.c.b.a.a.x.b_2;
import c.c.b.a.a.x.c_2;

public final class io2 {
    private static io2 instance;

    public static io2 f() {
        if (instance == null)
            instance = new io2();
        return instance;
    }

    /** Starts the SDK for the given app id; a given listener receives the start status. */
    public void c(Context context, String appId, c_2 listener) {
        if (listener != null)
            listener.a(new b_2());
    }
}
