/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the status that the SDK hands
 * its start listener.
 */
package c.c.b.a.a.x;

public final class b_2 {
}
