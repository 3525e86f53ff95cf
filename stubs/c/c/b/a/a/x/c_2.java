/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the listener told when the SDK
 * has started.
 */
package c.c.b.a.a.x;

public interface c_2 {
    void a(b_2 status);
}
