/*
 * Stand-in for the ad SDK (outside code, under its shrunk name): the interstitial's listener,
 * every callback empty by default.
 */
package c.c.b.a.a;

public abstract class c_2 {
    /** The ad was closed. */
    public void l() {
    }

    public void m() {
    }

    /** The ad failed to load, with an error code. */
    public void q(int errorCode) {
    }

    public void C() {
    }
}
