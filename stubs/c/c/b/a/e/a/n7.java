/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): a parsed response, its result
 * and its cache entry.
 */
package c.c.b.a.e.a;

public final class n7<T> {
    public final T a;
    public final fc2 b;

    public n7(T result, fc2 cacheEntry) {
        this.a = result;
        this.b = cacheEntry;
    }
}
