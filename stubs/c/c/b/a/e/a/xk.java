/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the payload of a response event.
 */
package c.c.b.a.e.a;

import java.util.Map;

public final class xk {
    private final int status;
    private final Map<String, String> headers;

    public xk(int status, Map<String, String> headers) {
        this.status = status;
        this.headers = headers;
    }

    @Override
    public String toString() {
        return status + " " + headers;
    }
}
