/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): receives a request's response.
 */
package c.c.b.a.e.a;

public interface pl<T> {
    void a(T response);
}
