/*
 * Drives the pay password flows on three screens through their on-screen keypads against the
 * StubServer: setting a first password, changing it after the old one is checked, and resetting a
 * forgotten one with an SMS code. Each test logs in and caches the member info as the me tab does,
 * opens the screen through the same clicks a user makes, types six-digit codes, and then compares
 * the server's stored MD5 hash with the expected one. RxJava's computation scheduler is replaced
 * by a TestScheduler for every test and restored afterwards, so the SMS countdown moves only when
 * the test triggers it.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.fragment.main.MeViewModel;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The pay password set, changed and reset, each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /**
     * Set in setUp from TestSupport.server(); every read of member data goes through it under its
     * lock.
     */
    private StubServer server;
    /** The clock of the SMS countdown's Rx timer. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Runs before each test, so every Rx timer on the computation scheduler waits for
     * clock.triggerActions or advanceTimeBy instead of real time.
     */
    @Before
    public void setUp() {
        server = TestSupport.server();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Puts RxJava's default schedulers back so later tests do not keep this clock.
        RxJavaPlugins.reset();
    }

    /** Logs in, optionally with a pay password already held by the server, and caches Member/Info as the me tab does. */
    private String loginWithInfo(String mobile, String payPassword) {
        TestSupport.login(mobile, "secret1");
        if (payPassword != null) {
            synchronized (server) {
                // Stores the MD5 hex of the password, the same form the tests below compare
                // against.
                server.member(mobile).payPasswordHash = EncryptUtils.encryptMD5ToString(payPassword);
            }
        }
        // Fetches the profile and waits until UserUtils caches it; the account screen relies on
        // that cached info to choose between the set and change screens.
        new MeViewModel().getUserInfo();
        TestSupport.idleUntil(() -> UserUtils.getInfo() != null);
        return mobile;
    }

    private String payHash(String mobile) {
        synchronized (server) {
            return server.member(mobile).payPasswordHash;
        }
    }

    /**
     * Clicks the view, takes the intent that click started, checks its target class, and builds
     * the next screen from that same intent so its extras reach it.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static AccountActivity account() {
        // The account screen is reached from SettingActivity's account row rather than built
        // directly.
        return open(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.account, AccountActivity.class);
    }

    /** Types the six digits on the screen's keypad. */
    private static void enter(Activity activity, String code) {
        View pad = activity.findViewById(R.id.as_status);
        for (char digit : code.toCharArray()) {
            // A digit with no visible, clickable key fails the assertion below with that digit in
            // its message.
            TextView key = key(pad, String.valueOf(digit));
            assertNotNull("no key " + digit, key);
            assertTrue(key.performClick());
        }
    }

    /** Lets the answer arrive while the main looper's clock moves on in 100 ms steps (the status view animates 800 ms). */
    private static void await(BooleanSupplier cond) {
        // Each poll moves the main looper 100 ms forward before checking, so callbacks posted with
        // a delay run as the polls go on; a plain idle would never reach them.
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    private static TextView key(View view, String text) {
        // Searches depth first and returns the first clickable, shown TextView whose text equals
        // the digit; isShown skips keys in hidden parents, such as a flipper page not yet
        // displayed.
        if (view instanceof TextView && view.isClickable() && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView key = key(((ViewGroup) view).getChildAt(i), text);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message bar's text, or null when none shows. */
    private static String snackbar(Activity activity) {
        // Finds the message bar by its "TSnackbar" tag anywhere under the content view.
        View bar = activity.findViewById(android.R.id.content).findViewWithTag("TSnackbar");
        return bar == null ? null : ((TextView) bar).getText().toString();
    }

    @Test
    public void setsTheFirstPayPasswordFromTheAccountScreen() {
        String mobile = loginWithInfo("13800000201", null);
        AccountActivity account = account();
        ChangeDealPasswordActivity set = open(account, R.id.change_deal_pass_word, ChangeDealPasswordActivity.class);

        enter(set, "123456");
        assertEquals("请再次确认", text(set, R.id.msg));
        // A second entry that differs from the first shows the mismatch message both in the msg
        // view and in the message bar, and stores nothing.
        enter(set, "654321");
        assertEquals("两次密码不一致重新输入", text(set, R.id.msg));
        assertEquals("两次密码不一致重新输入", snackbar(set));
        assertEquals("", payHash(mobile));

        // After the mismatch the pair starts over, so these two entries are a new first entry and
        // its confirmation.
        enter(set, "123456");
        enter(set, "123456");
        // The screen finishes only after the server has accepted the password.
        await(set::isFinishing);
        assertEquals(EncryptUtils.encryptMD5ToString("123456"), payHash(mobile));
        // The cached info is updated too, which is why the account row then leads to the change
        // screen.
        assertTrue(UserUtils.getInfo().isHasPayPassword());
        // The same row now leads to the change screen.
        open(account, R.id.change_deal_pass_word, ChangeTransactionPasswordActivity.class);
    }

    @Test
    public void changesThePayPasswordAfterCheckingTheOldOne() {
        String mobile = loginWithInfo("13800000202", "123456");
        ChangeTransactionPasswordActivity change = open(account(), R.id.change_deal_pass_word, ChangeTransactionPasswordActivity.class);

        // A wrong old password brings the server's error into the message bar and shows the
        // forgotten-password link.
        enter(change, "000000");
        await(() -> "支付密码错误".equals(snackbar(change)));
        assertEquals(View.VISIBLE, change.findViewById(R.id.forget_password).getVisibility());

        // The correct old password moves the screen to entering a new one and hides that link
        // again.
        enter(change, "123456");
        await(() -> "请输入新的支付密码".equals(text(change, R.id.msg)));
        assertEquals("修改密码", text(change, R.id.headline));
        assertEquals(View.GONE, change.findViewById(R.id.forget_password).getVisibility());

        enter(change, "111111");
        assertEquals("请再次确认", text(change, R.id.msg));
        enter(change, "222222");
        assertEquals("两次密码不一致重新输入", text(change, R.id.msg));
        // The mismatch started the pair again: 222222 is now the first entry.
        enter(change, "222222");
        assertEquals("请再次确认", text(change, R.id.msg));
        enter(change, "222222");
        await(change::isFinishing);
        assertEquals(EncryptUtils.encryptMD5ToString("222222"), payHash(mobile));
    }

    @Test
    public void resetsAForgottenPayPasswordFromTheChangeScreensLink() {
        String mobile = loginWithInfo("13800000203", "123456");
        ChangeTransactionPasswordActivity change = open(account(), R.id.change_deal_pass_word, ChangeTransactionPasswordActivity.class);
        // Opening the reset screen finishes the change screen behind it.
        ForgetPaymentCodeActivity reset = open(change, R.id.forget_password, ForgetPaymentCodeActivity.class);
        assertTrue(change.isFinishing());

        ((EditText) reset.findViewById(R.id.phone)).setText("1380000020");
        // A ten-digit number is refused with a toast, and the test waits for no answer here.
        click(reset, R.id.get_code);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.phone)).setText(mobile);
        click(reset, R.id.get_code);
        // triggerActions runs only what is due at the clock's current time, so the countdown shows
        // its first value and stays there.
        TestSupport.idleUntil(() -> {
            clock.triggerActions();
            return "重新获取(60)".equals(text(reset, R.id.get_code));
        });
        String code = server.smsCode(mobile);
        ((EditText) reset.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        // A wrong code is refused with the server's message, and the flipper stays on its first
        // page.
        click(reset, R.id.register);
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ViewFlipper flipper = reset.findViewById(R.id.viewFlipper);
        assertEquals(0, flipper.getDisplayedChild());

        ((EditText) reset.findViewById(R.id.code)).setText(code);
        click(reset, R.id.register);
        TestSupport.idleUntil(() -> flipper.getDisplayedChild() == 1);
        // The keypad lies on the flipper's second page, and key() ignores keys that are not shown,
        // so the test waits for the page switch to show them.
        TestSupport.idleUntil(() -> key(reset.findViewById(R.id.as_status), "6") != null);
        enter(reset, "654321");
        assertEquals("请再次确认", text(reset, R.id.msg));
        enter(reset, "654321");
        await(reset::isFinishing);
        assertEquals(EncryptUtils.encryptMD5ToString("654321"), payHash(mobile));
    }
}
