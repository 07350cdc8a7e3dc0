/*
 * Walks a new user through the app's screens from the me tab to registration and login against the
 * StubServer. The chain runs from MainActivity to LoginActivity to RegisterActivity and back, with
 * each next activity built by hand from the intent the previous one started. The register screen's
 * result is handed back to the login screen explicitly. The SMS button's countdown runs on a
 * TestScheduler installed inside the test and reset afterwards, so each second moves only when
 * advance() is called. The form's local checks are triggered one at a time, in order, each input
 * fixing only the previous fault.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.fragment.main.MeFragment;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Beyond LoginActivityTest: from the me tab to the login screen, registration with each check of its form and
 * the code button's 60 s countdown, then the login, and the me tab showing the member.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** The clock of the countdown's Rx timer. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Restores RxJava's schedulers, since the test replaced the computation scheduler with the
     * clock.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fails if the view has no click listener, then lets the queued work run before returning.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        TestSupport.idleUntil(() -> true);
    }

    /** Clicks register and returns the toast it shows at once. */
    private static String refused(RegisterActivity register) {
        // The toast record is cleared first, so null means the click showed no toast at all.
        ShadowToast.reset();
        click(register.findViewById(R.id.register));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Advances the Rx clock and then idles the main looper, so ticks delivered to the main thread
     * update the button before the next assertion.
     */
    private void advance(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MeFragment me(Activity main) {
        // MainActivity's container holds a shell fragment whose child fragment manager holds the
        // tab pages; the me tab is the one of type MeFragment.
        Fragment shell = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment page : shell.getChildFragmentManager().getFragments()) {
            if (page instanceof MeFragment) {
                return (MeFragment) page;
            }
        }
        throw new AssertionError("no me tab");
    }

    @Test
    public void registersFromTheMeTabsLoginThenTheMeTabShowsTheMember() {
        StubServer server = TestSupport.server();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        String inviter = "13800000501", mobile = "13800000502";
        // Registering the inviter on the server directly gives both a taken number and a valid
        // invite code.
        server.register(inviter, "secret1");

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // The third child of the tab layout opens the me tab.
        click(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2));
        View meTab = me(main).getView();
        click(meTab.findViewById(R.id.tologin));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Pausing and stopping the main screen lets the later restart run as a return to it.
        mainController.pause().stop();
        click(login.findViewById(R.id.to_register));
        // Registration is opened for a result, so the intent is taken through the for-result list.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened.intent).setup().get();

        // The code button: a short number sends nothing; a taken number is refused by the server.
        TextView getCode = register.findViewById(R.id.get_code);
        // A ten-digit number: no toast appears and the button stays enabled.
        type(register, R.id.phone, "1380000050");
        click(getCode);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());
        type(register, R.id.phone, inviter);
        click(getCode);
        TestSupport.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getCode.isEnabled());

        // A new number: the code is sent and the button counts down 60 s before it can be used again.
        type(register, R.id.phone, mobile);
        click(getCode);
        // The button is disabled at once on the click, before any server answer.
        assertFalse(getCode.isEnabled());
        TestSupport.idleUntil(() -> {
            clock.triggerActions();
            return "重新获取(60)".equals(getCode.getText().toString());
        });
        String code = server.smsCode(mobile);
        // At 58 s elapsed the label shows 60 - 58 = 2.
        advance(58);
        assertEquals("重新获取(2)", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // At 59 s elapsed the label returns to its first text and the button is enabled again.
        advance(1);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // Each check of the form, in order.
        type(register, R.id.phone, "1380000050");
        assertEquals("手机格式不正确", refused(register));
        type(register, R.id.phone, mobile);
        // Dropping the first character leaves a five-character code.
        type(register, R.id.code, code.substring(1));
        assertEquals("验证码格式不正确", refused(register));
        type(register, R.id.code, code);
        // Five characters are refused and the six-character "abc123" passes.
        type(register, R.id.password, "abc12");
        assertEquals("密码格式不正确", refused(register));
        type(register, R.id.password, "abc123");
        type(register, R.id.cp_pass, "abc124");
        assertEquals("两次密码不一致", refused(register));
        type(register, R.id.cp_pass, "abc123");
        assertEquals("邀请码为空", refused(register));
        type(register, R.id.invitation_code, "999");
        // "999" passes the local checks, so the refusal comes later from the server as a toast and
        // the return value is ignored.
        refused(register);
        TestSupport.idleUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.member(mobile));

        // The inviter's own code from the server makes the registration go through.
        type(register, R.id.invitation_code, server.member(inviter).inviteCode);
        click(register.findViewById(R.id.register));
        TestSupport.idleUntil(register::isFinishing);
        StubServer.Member member = server.member(mobile);
        // The new member's inviter is the same Member object as the inviter's.
        assertSame(server.member(inviter), member.inviter);
        assertFalse(member.deviceId.isEmpty());
        // The device id sent is the app's UUID.
        assertEquals(UserUtils.getUuid(), member.deviceId);
        // Robolectric does not pass results between activities built separately, so the register
        // screen's result code and intent are given to the login screen here.
        shadowOf(login).receiveResult(opened.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());

        // Only the password is typed here; the test does not set the mobile field.
        type(login, R.id.password, "abc123");
        click(login.findViewById(R.id.login));
        TestSupport.idleUntil(login::isFinishing);
        assertEquals(mobile, UserUtils.getPhone());

        // Back on the me tab: the member's header instead of the login prompt.
        mainController.restart().start().resume();
        TestSupport.idleUntil(() -> ("ID:" + member.memberNo).equals(((TextView) meTab.findViewById(R.id.id)).getText().toString()));
        assertTrue(meTab.findViewById(R.id.head).isShown());
        assertFalse(meTab.findViewById(R.id.tologin).isShown());
        assertEquals(member.memberNo, UserUtils.getInfo().getMemberNo());
    }
}
