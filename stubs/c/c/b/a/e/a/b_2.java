/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the base of a network request.
 */
package c.c.b.a.e.a;

import c.c.b.a.a.y.b.g0;

public abstract class b_2 {
    public b_2(int method, String url, g0 errorListener) {
    }

    /** Parses a network response into a result with its cache entry. */
    public abstract n7<an2> f(an2 response);

    /** Delivers a parsed result. */
    public abstract void h(Object result);
}
