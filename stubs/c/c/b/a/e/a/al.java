/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the payload of a response body.
 */
package c.c.b.a.e.a;

public final class al {
    private final byte[] body;

    public al(byte[] body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return body.length + " bytes";
    }
}
