/*
 * Sends a request for a URL and, on delivery, passes the response object to the listener given at
 * construction. Along the way it records named events for the request, the response status and
 * headers, any non-2xx status, and the body bytes. Each event is recorded only when vk.a() returns
 * true.
 */
package c.c.b.a.a.y.b;

import c.c.b.a.b.l.d;
import c.c.b.a.e.a.al;
import c.c.b.a.e.a.an2;
import c.c.b.a.e.a.b_2;
import c.c.b.a.e.a.fc2;
import c.c.b.a.e.a.n7;
import c.c.b.a.e.a.pl;
import c.c.b.a.e.a.vk;
import c.c.b.a.e.a.xk;
import c.c.b.a.e.a.yk;
import c.c.b.a.e.a.zk;

import java.util.Map;

public final class d0 extends b_2 {
    public final pl<an2> o;
    public final vk p;

    public d0(String url, pl<an2> listener) {
        super(0, url, new g0(listener));
        this.o = listener;
        this.p = new vk(null);
        // Request events are only recorded when event logging is enabled
        if (vk.a()) {
            this.p.c("onNetworkRequest", new yk(url, "GET", null, null));
        }
    }

    @Override
    public final n7<an2> f(an2 response) {
        // The response is paired with the value d.m1 derives from it, and both go into the
        // returned n7.
        fc2 entry = d.m1(response);
        return new n7<an2>(response, entry);
    }

    @Override
    public final void h(Object obj) {
        an2 response = (an2) obj;
        vk log = this.p;
        Map<String, String> headers = response.c;
        int statusCode = response.a;
        if (log != null) {
            if (vk.a()) {
                log.c("onNetworkResponse", new xk(statusCode, headers));
                // Any status outside 200 to 299 adds an error event, so 199 and 304 do, while 200
                // and 299 do not.
                if (statusCode < 200 || statusCode >= 300) {
                    log.c("onNetworkRequestError", new zk(null));
                }
            }
            byte[] data = response.b;
            if (vk.a() && data != null) {
                log.c("onNetworkResponseBody", new al(data));
            }
            // The listener receives the response after any logging, whether or not events were
            // recorded.
            this.o.a(response);
            return;
        }
        throw null;
    }
}
