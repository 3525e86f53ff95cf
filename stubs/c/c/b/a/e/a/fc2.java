/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the cache entry of a response,
 * its body and headers.
 */
package c.c.b.a.e.a;

import java.util.Map;

public final class fc2 {
    public final byte[] a;
    public final Map<String, String> b;

    public fc2(byte[] data, Map<String, String> headers) {
        this.a = data;
        this.b = headers;
    }
}
