/*
 * Registers an account and then logs in with it, driving LoginActivity and the RegisterActivity it
 * opens for a result. Registration fetches an SMS code from the stub and uses the stub's root
 * invite code. The register screen's result is handed back to the login screen by hand. Login is
 * tried once with a wrong password, checking the server's message and that no token is stored, and
 * then with the right one.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotix.winandroid.AppStart;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Logs in through LoginActivity with an account registered through RegisterActivity, opened from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Sets a field's text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void logsInWithAnAccountRegisteredFromTheLoginScreen() {
        StubServer server = TestSupport.server();
        String mobile = "13900000006";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppStart.step("login", login);

        // Register: LoginActivity opens RegisterActivity for a result.
        click(login, R.id.to_register);
        // Opened for result, so the registered mobile can come back to the login screen.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Built from the very intent LoginActivity started, so any extras it carries reach the
        // register screen.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened.intent).setup().get();
        type(register, R.id.phone, mobile);
        click(register, R.id.get_code);
        // Waits for the stub to hold a code and for the button to switch to its resend label,
        // which shows the request completed.
        TestSupport.idleUntil(() -> server.smsCode(mobile) != null
                && ((TextView) register.findViewById(R.id.get_code)).getText().toString().startsWith("重新获取"));
        type(register, R.id.code, server.smsCode(mobile));
        type(register, R.id.password, "secret1");
        type(register, R.id.cp_pass, "secret1");
        // The stub's root invite code, so the invitation field holds a code the server accepts.
        type(register, R.id.invitation_code, server.rootInviteCode);
        AppStart.step("register", register);
        click(register, R.id.register);
        // The register screen finishes on success; the member's presence on the stub confirms the
        // account exists.
        TestSupport.idleUntil(register::isFinishing);
        assertNotNull(server.member(mobile));

        // Back on the login screen, the registered mobile fills the form.
        shadowOf(login).receiveResult(opened.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(mobile, ((EditText) login.findViewById(R.id.phone)).getText().toString());

        // A wrong password is refused with the server's message, and nothing is stored.
        type(login, R.id.password, "wrong12");
        AppStart.step("login, wrong password", login);
        click(login, R.id.login);
        // The toast carries the text the stub returned for a wrong password.
        TestSupport.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // An empty token means the refused login stored nothing.
        assertTrue(UserUtils.getToken().isEmpty());

        // The right password logs in: token and mobile are stored and the screen closes.
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        TestSupport.idleUntil(login::isFinishing);
        String token = UserUtils.getToken();
        System.out.println("logged in: token " + token + ", mobile " + UserUtils.getPhone());
        synchronized (server) {
            // assertSame checks that the stored token maps to this very member object on the stub,
            // not just an equal one.
            assertSame(server.member(mobile), server.tokens.get(token));
        }
        assertEquals(mobile, UserUtils.getPhone());
    }
}
