/*
 * Resets a forgotten password by following LoginActivity's link to ForgetPasswordActivity against
 * the StubServer, then logs in on that same login screen. The screen checks the phone format and
 * the repeated password and reports problems as toasts; a wrong SMS code comes back from the
 * server as a snackbar. The stored MD5 hash changes only after the correct code, and afterwards
 * the login accepts only the new password.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten login password reset from the login screen's link, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String snackbar(Activity activity) {
        // Returns null when no snackbar is showing, so the wait keeps polling until one appears.
        View bar = activity.findViewById(android.R.id.content).findViewWithTag("TSnackbar");
        return bar == null ? null : ((TextView) bar).getText().toString();
    }

    @Test
    public void resetsTheLoginPasswordWithAnSmsCode() {
        StubServer server = TestSupport.server();
        String mobile = "13800000301";
        // Registers the member directly on the server, without logging in.
        server.register(mobile, "oldpass1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_password);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();

        type(reset, R.id.phone, "138000003");
        click(reset, R.id.get_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // Nine digits are refused on the screen, and the server records no code for that number.
        assertEquals(null, server.smsCode("138000003"));

        type(reset, R.id.phone, mobile);
        click(reset, R.id.get_code);
        TextView getCode = reset.findViewById(R.id.get_code);
        // The label may read 60 or 59, depending on whether a countdown tick has passed before the
        // check.
        TestSupport.idleUntil(() -> getCode.getText().toString().matches("(60|59)秒后可重发"));
        assertFalse(getCode.isEnabled());
        String code = server.smsCode(mobile);

        type(reset, R.id.code, code);
        type(reset, R.id.password, "newpass1");
        // Differs from the new password, so the screen refuses before sending anything.
        type(reset, R.id.cp_pass, "newpass");
        click(reset, R.id.change);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        // Any code other than the one sent; 111111 is used if the sent code is 000000.
        type(reset, R.id.code, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.cp_pass, "newpass1");
        click(reset, R.id.change);
        TestSupport.idleUntil(() -> "验证码错误".equals(snackbar(reset)));
        // After the refusal the hash still matches the old password.
        assertEquals(EncryptUtils.encryptMD5ToString("oldpass1"), server.member(mobile).passwordHash);

        type(reset, R.id.code, code);
        click(reset, R.id.change);
        TestSupport.idleUntil(reset::isFinishing);
        assertEquals(EncryptUtils.encryptMD5ToString("newpass1"), server.member(mobile).passwordHash);

        // Back on the login screen: the old password is refused, the new one logs in.
        type(login, R.id.phone, mobile);
        // The login screen built at the start is reused. The old password now fails, and no token
        // is stored.
        type(login, R.id.password, "oldpass1");
        click(login, R.id.login);
        TestSupport.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserUtils.getToken().isEmpty());
        type(login, R.id.password, "newpass1");
        click(login, R.id.login);
        TestSupport.idleUntil(login::isFinishing);
        // The new token maps to the same member on the server.
        synchronized (server) {
            assertSame(server.member(mobile), server.tokens.get(UserUtils.getToken()));
        }
    }
}
