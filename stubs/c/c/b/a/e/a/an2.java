/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): a network response.
 */
package c.c.b.a.e.a;

import java.util.Map;

public final class an2 {
    /** The status code. */
    public final int a;
    /** The body, or null when there is none. */
    public final byte[] b;
    /** The headers. */
    public final Map<String, String> c;

    public an2(int statusCode, byte[] body, Map<String, String> headers) {
        this.a = statusCode;
        this.b = body;
        this.c = headers;
    }
}
