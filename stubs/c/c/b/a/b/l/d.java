/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): response helpers.
 */
package c.c.b.a.b.l;

import c.c.b.a.e.a.an2;
import c.c.b.a.e.a.fc2;

public final class d {
    /** Builds the cache entry of a response from its body and headers. */
    public static fc2 m1(an2 response) {
        return new fc2(response.b, response.c);
    }
}
