/*
 * Checks that an expired token routes the main screen's failing calls to LandExpirationActivity.
 * Setup stores a token, a cached info JSON and one cart row, then expires the token on the stub
 * and starts MainActivity. Building the notice empties the token, the "user" SharedPreferences and
 * the cart table. Cancel then finishes every screen and restarts MainActivity, while confirm
 * restarts MainActivity with LoginActivity started after it.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.app.PizzaApplication;
import com.norrotix.winandroid.db.MinersBean;
import com.norrotix.winandroid.db.MinsDao;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A login the server no longer knows: the notice that clears the session and its two ways out. */
@RunWith(RobolectricTestRunner.class)
public class LandExpirationActivityTest {

    /**
     * One background thread for the cart DAO calls, kept off the test's main thread; each call is
     * submitted and awaited.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private static long cartRows(MinsDao cart) {
        try {
            // get blocks until the query finishes; any failure becomes an AssertionError so it
            // fails the test, even from inside idleUntil.
            return IO.submit(cart::getCount).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call removes the most recently started activity, so repeated calls walk backwards
        // through what was started; null means none is left.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void expiredLoginOpensTheNoticeWhichClearsTheSessionThenCancelOrLogInAgain() throws Exception {
        StubServer server = TestSupport.server();
        String token = TestSupport.login("13700000005", "secret1");
        // A non-empty cached info fills the "user" preferences, so the later isEmpty check proves
        // they were cleared.
        UserUtils.setInfoJson("{\"Nickname\":\"旧昵称\"}");
        MinsDao cart = TramcarDatabase.getInstance(PizzaApplication.getApp()).getMinsDao();
        MinersBean row = new MinersBean();
        row.setMinerId("M1-1001");
        row.setBlockNo(1001);
        row.setCount(1);
        // One cart row inserted and awaited, so the later count of zero shows the notice cleared
        // the cart.
        IO.submit(() -> cart.insert(row)).get();
        server.expire(token);

        // The main screen's two calls (Planet/Home, Member/Info) answer 1010: each opens the notice instead of a message.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Intent> opened = new ArrayList<>();
        TestSupport.idleUntil(() -> {
            // Drains every intent started so far on each pass; the wait ends once both calls have
            // opened the notice.
            for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) opened.add(intent);
            return opened.size() == 2;
        });
        for (Intent intent : opened) assertEquals(LandExpirationActivity.class.getName(), intent.getComponent().getClassName());
        Intent notice = opened.get(0);
        // Both intents were just checked to name the notice, so building from the first is enough.
        LandExpirationActivity expired = Robolectric.buildActivity(LandExpirationActivity.class, notice).setup().get();
        assertTrue(UserUtils.getToken().isEmpty());
        assertTrue(SPUtils.getInstance("user").getAll().isEmpty());
        // The cart is cleared off the main thread, so the count is polled rather than read once.
        TestSupport.idleUntil(() -> cartRows(cart) == 0L);

        // Cancel: every screen closes and the main screen opens again, logged out.
        assertTrue(expired.findViewById(R.id.cancel).performClick());
        // Cancel finishes the main screen as well as the notice.
        assertTrue(main.isFinishing());
        assertTrue(expired.isFinishing());
        assertEquals(MainActivity.class.getName(), next(expired));
        // Exactly one activity was started by cancel.
        assertNull(next(expired));

        // Log in again: the main screen opens with the login screen on top.
        LandExpirationActivity again = Robolectric.buildActivity(LandExpirationActivity.class, notice).setup().get();
        assertTrue(again.findViewById(R.id.confirm).performClick());
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(again)); // the last started, on top
        assertEquals(MainActivity.class.getName(), next(again));
    }
}
