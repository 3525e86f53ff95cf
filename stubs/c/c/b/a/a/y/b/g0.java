/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): a request's error listener,
 * built with the listener that receives the response.
 */
package c.c.b.a.a.y.b;

import c.c.b.a.e.a.an2;
import c.c.b.a.e.a.pl;

public final class g0 {
    public g0(pl<an2> listener) {
    }
}
