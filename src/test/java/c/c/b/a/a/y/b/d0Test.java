/*
 * Checks, with Robolectric's log shadow, which event names are written under vk.TAG after a d0 is
 * handed a response through h, and that the callback given to d0 collects each response either
 * way. The first word of each log message counts as the event name, and their order matters.
 * delivered is an instance field, so within one test it gathers every response, which is why the
 * last check lists both.
 */
package c.c.b.a.a.y.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import c.c.b.a.e.a.an2;
import c.c.b.a.e.a.n7;
import c.c.b.a.e.a.vk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class d0Test {
    private final List<an2> delivered = new ArrayList<>();

    /**
     * Splitting on a space keeps only the leading word, so messages can carry details after it
     * without breaking the comparisons.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(vk.TAG))
            events.add(item.msg.split(" ")[0]);
        return events;
    }

    @Test
    public void errorWithABodyRecordsEveryEventThenDelivers() {
        ShadowLog.setLoggable(vk.TAG, Log.DEBUG);
        d0 request = new d0("http://localhost/ad", delivered::add);
        an2 notFound = new an2(404, new byte[] {1, 2}, Collections.singletonMap("Server", "local"));
        request.h(notFound);

        assertEquals(List.of("onNetworkRequest", "onNetworkResponse", "onNetworkRequestError", "onNetworkResponseBody"), events());
        assertEquals(List.of(notFound), delivered);

        n7<an2> parsed = request.f(notFound);
        assertSame(notFound, parsed.a);
        assertArrayEquals(notFound.b, parsed.b.a);
        assertEquals(notFound.c, parsed.b.b);
    }

    @Test
    public void successWithoutABodyRecordsTheResponseAloneAndLoggingOffRecordsNothing() {
        ShadowLog.setLoggable(vk.TAG, Log.DEBUG);
        an2 ok = new an2(200, null, Collections.emptyMap());
        new d0("http://localhost/ad", delivered::add).h(ok);
        assertEquals(List.of("onNetworkRequest", "onNetworkResponse"), events());

        // Clearing the log drops the first request's entries, so the emptiness check sees only the
        // request made at INFO.
        ShadowLog.clear();
        ShadowLog.setLoggable(vk.TAG, Log.INFO);
        an2 redirect = new an2(302, new byte[] {3}, Collections.emptyMap());
        new d0("http://localhost/ad", delivered::add).h(redirect);
        assertTrue(events().isEmpty());
        assertEquals(List.of(ok, redirect), delivered);
    }
}
