/*
 * Opens SettingActivity the way the me tab's settings row does, after the profile is cached, and
 * checks the version shown and what logging out does. Logging out is expected to finish both the
 * settings and main screens, start a new MainActivity, empty the token and the "user" preferences,
 * and empty the cart table. The test fills that table beforehand through a DAO on a single worker
 * thread. The test also checks that the server keeps the token afterwards.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.app.PizzaApplication;
import com.norrotix.winandroid.db.MinersBean;
import com.norrotix.winandroid.db.MinsDao;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.fragment.main.MeFragment;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Settings: the app's version and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * A single worker thread, so every DAO call in these tests runs there and in submission order.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /**
     * Kept so the logout test can check that the main screen it opened is finishing.
     */
    private MainActivity main;

    /** Opens the settings as the me tab's "设置" row does. */
    private SettingActivity openFromTheMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> UserUtils.getInfo() != null); // the me tab's profile is loaded and cached
        MeFragment me = null;
        // If more than one MeFragment is present, the last one found is used; if none is, the
        // click below throws a NullPointerException.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = (MeFragment) f;
        }
        assertTrue(me.getView().findViewById(R.id.setting).performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so the settings screen gets exactly what the me tab sent.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAppVersion() {
        TestSupport.server();
        TestSupport.login("13700000013", "secret1");
        SettingActivity setting = openFromTheMeTab();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.toolbar_title)).getText().toString());
        // The version text read from the settings screen.
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.versionsName)).getText().toString());
    }

    @Test
    public void logOutClearsTheSessionAndTheCartAndReturnsToTheMainScreen() throws Exception {
        StubServer server = TestSupport.server();
        // The returned token is kept to look it up on the server after logout.
        String token = TestSupport.login("13700000014", "secret1");
        MinsDao cart = TramcarDatabase.getInstance(PizzaApplication.getApp()).getMinsDao();
        MinersBean row = new MinersBean();
        row.setMinerId("M2-1002");
        row.setBlockNo(1002);
        row.setCount(3);
        // get() waits for the insert, so the cart holds a row before logout.
        IO.submit(() -> cart.insert(row)).get();
        SettingActivity setting = openFromTheMeTab();

        assertTrue(setting.findViewById(R.id.unlogin).performClick());
        assertTrue(setting.isFinishing());
        // Logout finishes the main screen too and starts a new MainActivity, checked next.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserUtils.getToken().isEmpty());
        assertTrue(SPUtils.getInstance("user").getAll().isEmpty());
        // The cart may be cleared asynchronously, so the count is polled through the same worker
        // until it reaches 0.
        TestSupport.idleUntil(() -> {
            try {
                return IO.submit(cart::getCount).get() == 0L;
            } catch (Exception e) {
                // Wraps any failure of the queued count as an AssertionError, so the test fails
                // with the cause.
                throw new AssertionError(e);
            }
        });
        // There is no logout call: the server still knows the token.
        synchronized (server) {
            // Read under the server's lock, like every other read of server state.
            assertTrue(server.tokens.containsKey(token));
        }
    }
}
