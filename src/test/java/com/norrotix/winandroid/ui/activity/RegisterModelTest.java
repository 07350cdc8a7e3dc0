/*
 * Calls RegisterModel directly, with no screen, against the StubServer. It requests an SMS code,
 * reads the code the server generated for the mobile, and registers with it and the server's root
 * invite code. The first test checks the stored member and its MD5 password hash. The second sends
 * a code other than the generated one, and the server's error message comes back while no member
 * is created.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration through the app's own RegisterModel against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterModelTest {

    /**
     * Polls until the LiveData holds a value and returns that value; a model that never posts one
     * leaves the wait to TestSupport.idleUntil's own limit.
     */
    private static <T> T await(LiveData<T> data) {
        TestSupport.idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void registersNewMobileWithTheSmsCode() {
        StubServer server = TestSupport.server();
        RegisterModel model = new RegisterModel();
        String mobile = "13800000001";

        BaseData<Object> sent = await(model.getCode(mobile));
        // On failure the assertion message is the server's error text.
        assertTrue(sent.getErrorMessage(), sent.isSuccess());
        // The generated code is read from the server, since no SMS is actually delivered.
        String code = server.smsCode(mobile);
        assertEquals(6, code.length());

        BaseData registered = await(model.verifySmsCode(mobile, code, "secret1", server.rootInviteCode));
        assertTrue(registered.getErrorMessage(), registered.isSuccess());
        StubServer.Member member = server.member(mobile);
        assertNotNull(member);
        // The server stores the MD5 hex of the password, not the password itself.
        assertEquals(EncryptUtils.encryptMD5ToString("secret1"), member.passwordHash);
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        StubServer server = TestSupport.server();
        RegisterModel model = new RegisterModel();
        String mobile = "13800000002";

        assertTrue(await(model.getCode(mobile)).isSuccess());
        String code = server.smsCode(mobile);
        // Any six digits other than the sent code: 111111 if the code happens to be 000000,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        BaseData refused = await(model.verifySmsCode(mobile, wrong, "secret1", server.rootInviteCode));
        assertFalse(refused.isSuccess());
        assertEquals("验证码错误", refused.getErrorMessage());
        // A refused code creates no member.
        assertNull(server.member(mobile));
    }
}
