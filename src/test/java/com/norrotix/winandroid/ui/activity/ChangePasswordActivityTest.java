/*
 * Walks from SettingActivity through AccountActivity to ChangePasswordActivity under Robolectric,
 * building each screen from the Intent its row click starts, and checks a password change against
 * the StubServer. The screen itself refuses two different new passwords, and the server refuses a
 * wrong current password. Only a valid request finishes the screen and replaces the member's
 * stored MD5 hash.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login password changed from the account screen (SettingActivity, AccountActivity, ChangePasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The stub server returned here holds the member whose password hash the test checks.
        server = TestSupport.server();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the row and builds the screen it starts, from the Intent it sent. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // Asserts that the click started the expected screen before building it, so a wrong row
        // fails here rather than later.
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void awaitToast(String text) {
        // Server answers arrive asynchronously, so this waits until the latest toast shows the
        // expected text.
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changesTheLoginPasswordFromTheAccountScreen() {
        String mobile = "13800000101";
        TestSupport.login(mobile, "secret1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AccountActivity account = open(setting, R.id.account, AccountActivity.class);
        ChangePasswordActivity change = open(account, R.id.change_pass_word, ChangePasswordActivity.class);

        // The new password typed twice differently: refused on the screen.
        type(change, R.id.old_password, "secret1");
        type(change, R.id.password, "newpass1");
        type(change, R.id.cp_pass, "newpass2");
        click(change, R.id.change);
        // Checked right after the click, because the mismatch is caught on the screen before any
        // request is sent.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        // A wrong current password: refused by the server with its message.
        type(change, R.id.old_password, "secret9");
        // cp_pass is retyped to match the new password, so the only fault left is the current
        // password.
        type(change, R.id.cp_pass, "newpass1");
        click(change, R.id.change);
        awaitToast("原密码错误");
        assertFalse(change.isFinishing());
        // The server stores the MD5 of the password, and after the refusal it is still that of
        // secret1.
        assertEquals(EncryptUtils.encryptMD5ToString("secret1"), server.member(mobile).passwordHash);

        type(change, R.id.old_password, "secret1");
        click(change, R.id.change);
        awaitToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals(EncryptUtils.encryptMD5ToString("newpass1"), server.member(mobile).passwordHash);
    }
}
