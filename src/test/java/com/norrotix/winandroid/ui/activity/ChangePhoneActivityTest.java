/*
 * Changes a logged-in member's phone number through SettingActivity, AccountActivity and
 * ChangePhoneActivity against the StubServer, then logs in again. A TestScheduler replaces Rx's
 * computation scheduler, so the SMS countdown and the delayed close move only when the test
 * advances it. tearDown restores the default handlers. The test covers an invalid number, a wrong
 * SMS code, the successful change, the 2 s close and which number the next login accepts.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The phone number changed from the account screen; the next login takes the new number. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    /** The clock of the screen's Rx timers (the SMS countdown and the 2 s before closing). */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Removes the scheduler handler so later tests use Rx's default computation scheduler.
        RxJavaPlugins.reset();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void awaitToast(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changesThePhoneNumberWithAnSmsCodeToTheNewOne() {
        StubServer server = TestSupport.server();
        // Installed before the screen opens, so the timers it starts run on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        String oldMobile = "13800000401", newMobile = "13800000402";
        TestSupport.login(oldMobile, "secret1");
        StubServer.Member member = server.member(oldMobile);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ChangePhoneActivity change = open(open(setting, R.id.account, AccountActivity.class), R.id.change_phone, ChangePhoneActivity.class);

        // Ten digits are refused before any SMS is requested.
        type(change, R.id.phone, "1380000040");
        click(change, R.id.get_code);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());

        type(change, R.id.phone, newMobile);
        click(change, R.id.get_code);
        TextView getCode = change.findViewById(R.id.get_code);
        // The countdown moves only when the clock runs. Each poll triggers the due actions until
        // the label shows the first countdown value.
        TestSupport.idleUntil(() -> {
            clock.triggerActions();
            return "重新获取(60)".equals(getCode.getText().toString());
        });
        // The code the stub sent to the new number.
        String code = server.smsCode(newMobile);

        // Any code other than the one sent; 111111 is used if the real code happens to be 000000.
        type(change, R.id.code, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.register);
        awaitToast("验证码错误");
        // After the refusal the member still has the old number.
        assertEquals(oldMobile, member.mobile);

        type(change, R.id.code, code);
        click(change, R.id.register);
        awaitToast("修改成功");
        assertEquals(newMobile, UserUtils.getPhone());
        // The same Member object is now found under the new number and no longer under the old
        // one.
        assertSame(member, server.member(newMobile));
        assertNull(server.member(oldMobile));
        // The screen closes 2 s later.
        clock.advanceTimeBy(1900, TimeUnit.MILLISECONDS);
        assertFalse(change.isFinishing());
        // 1900 + 100 = 2000 ms, so the close fires exactly at the 2 s mark.
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        assertTrue(change.isFinishing());

        // The next login takes the new number, not the old one.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, oldMobile);
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        // The old number no longer logs in.
        awaitToast("账号或密码错误");
        type(login, R.id.phone, newMobile);
        click(login, R.id.login);
        TestSupport.idleUntil(login::isFinishing);
        synchronized (server) {
            // The token stored by the login belongs to the moved member.
            assertSame(member, server.tokens.get(UserUtils.getToken()));
        }
    }
}
