/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the payload of a request event.
 */
package c.c.b.a.e.a;

import java.util.Map;

public final class yk {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final byte[] body;

    public yk(String url, String method, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
