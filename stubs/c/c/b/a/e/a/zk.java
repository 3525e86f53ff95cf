/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the payload of a request error.
 */
package c.c.b.a.e.a;

public final class zk {
    private final String error;

    public zk(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return String.valueOf(error);
    }
}
