/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the payload of a request event.
 */
package c.c.b.a.e.a;

import java.util.Map;

public final class yk {
    private final String url;
    private final String method;

    public yk(String url, String method, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.method = method;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
