/*
 * Drives the splash screen's start-up work against the test server. It launches with the launcher
 * Intent, answers the READ_PHONE_STATE request, then watches preferences, the server's records and
 * the local Room cart. One test seeds a login and two cart rows, then checks the first start: the
 * uuid is stored, the device is reported and the session is kept. It then logs the same member in
 * from another device and checks that the next start wipes the stored session and the cart but
 * keeps the uuid. The other test grants the permission and checks the uuid is still stored and
 * reported.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.app.PizzaApplication;
import com.norrotix.winandroid.db.MinersBean;
import com.norrotix.winandroid.db.MinsDao;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/** The start-up work of the splash (the launch itself is in AppStart). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Launches the splash as the launcher does; the user denies READ_PHONE_STATE (the uuid is then made without the phone's id). */
    private static WelcomeActivity start() {
        return start(PackageManager.PERMISSION_DENIED);
    }

    /** Launches the splash and answers READ_PHONE_STATE; an allowed one is granted to the app as Android does. */
    private static WelcomeActivity start(int answer) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.norrotix.winandroid", WelcomeActivity.class.getName());
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The permission request recorded while the splash was set up is answered here. The
        // results array holds a single entry, so it pairs with a one-permission request.
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        // Granting comes before onRequestPermissionsResult, so any permission check the splash
        // makes inside that callback sees the permission as held, as on a device.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(splash.getApplication()).grantPermissions(ask.requestedPermissions);
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{answer});
        // The splash's next started Intent is taken off the queue and dropped. start() returns the
        // splash itself, not the screen it moved on to.
        shadowOf(splash).getNextStartedActivity();
        return splash;
    }

    /**
     * Each seeded cart row holds two units. The tests only count rows, so the unit count is never
     * checked.
     */
    private static MinersBean row(String minerId, int blockNo) {
        MinersBean bean = new MinersBean();
        bean.setMinerId(minerId);
        bean.setBlockNo(blockNo);
        bean.setCount(2);
        return bean;
    }

    @Test
    public void reportsTheDeviceRevalidatesTheStoredLoginAndDropsItOnceRevoked() throws Exception {
        StubServer server = TestSupport.server();
        String mobile = "13700000003";
        String token = TestSupport.login(mobile, "secret1");
        MinsDao cart = TramcarDatabase.getInstance(PizzaApplication.getApp()).getMinsDao();
        io(() -> cart.insert(row("M1-1001", 1001), row("M2-1002", 1002)));

        // First start: the uuid is stored and reported; the stored login is re-validated with it and stays.
        start();
        // The uuid's non-empty value is awaited before it is read, so the later comparisons use
        // the stored value.
        TestSupport.idleUntil(() -> !SPUtils.getInstance().getString("uuid").isEmpty());
        String uuid = SPUtils.getInstance().getString("uuid");
        // The member's deviceId equalling the stored uuid shows the stored login was checked again
        // with this device's id.
        TestSupport.idleUntil(() -> uuid.equals(server.member(mobile).deviceId));
        Map<String, String> reported;
        // The server's device map is read while holding the server's lock, as the other tests do
        // whenever they touch server state.
        synchronized (server) {
            reported = server.devices.get(uuid);
        }
        assertEquals("2", reported.get("Os"));
        assertEquals("1.0", reported.get("AppVersion"));
        assertFalse(reported.get("Model").isEmpty());
        // After the first start the token and both cart rows are unchanged, so checking the login
        // again with a matching device leaves local state alone.
        assertEquals(token, UserUtils.getToken());
        assertEquals(2L, (long) io(cart::getCount));

        // The member logs in on another device, which revokes this device's login.
        Map<String, String> body = new HashMap<>();
        body.put("Mobile", mobile);
        // The password is sent as its MD5 string, and DeviceId is set to a value other than this
        // device's uuid.
        body.put("PasswordHash", EncryptUtils.encryptMD5ToString("secret1"));
        body.put("DeviceId", "another-device");
        assertTrue(RetrofitUtil.service(UserService.class).login(body).execute().body().isSuccess());

        // Next start: Device/Report answers 1010, so the stored session and the local cart are wiped.
        start();
        // The whole "user" preference file is checked only after the token has emptied, so it sees
        // the state after the wipe, not during it.
        TestSupport.idleUntil(() -> UserUtils.getToken().isEmpty());
        assertTrue(SPUtils.getInstance("user").getAll().isEmpty());
        // The uuid sits in the default preferences, not in "user", so it outlives the dropped
        // session and the device keeps its id.
        assertEquals(uuid, SPUtils.getInstance().getString("uuid"));
        // io throws a checked exception, which a condition lambda can't throw, so it is rethrown
        // as an AssertionError that fails the test.
        TestSupport.idleUntil(() -> {
            try {
                return io(cart::getCount) == 0L;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void allowingThePhoneStateWithNoDeviceIdStillStoresAndReportsTheUuid() {
        StubServer server = TestSupport.server();
        // With the permission granted, the uuid still has to be produced and stored.
        start(PackageManager.PERMISSION_GRANTED);
        TestSupport.idleUntil(() -> !SPUtils.getInstance().getString("uuid").isEmpty());
        String uuid = SPUtils.getInstance().getString("uuid");
        TestSupport.idleUntil(() -> {
            synchronized (server) {
                return server.devices.containsKey(uuid);
            }
        });
    }
}
