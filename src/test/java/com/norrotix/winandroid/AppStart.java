/*
 * Starts the app from its launcher intent, follows it from the splash to the main screen against
 * the StubServer, checks each step and prints the texts on screen. The splash timer runs on a
 * TestScheduler that replaces Rx's computation scheduler, so advance() has to move that clock
 * together with the main looper's clock. tearDown puts Rx's default schedulers back.
 */
package com.norrotix.winandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.norrotix.winandroid.bean.StarHomeCoutBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.StarService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.activity.MainActivity;
import com.norrotix.winandroid.ui.activity.WelcomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app in Robolectric as Android would launch it, against the stand-in server, and prints
 * what the screen shows at each step. Run it with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The clock of the splash's Rx timer, advanced together with the main looper's clock. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Without this reset, the handler that returns clock would stay installed for every later
        // test in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void start() throws Exception {
        // TestSupport.server() resets stored preferences and the database singleton and points
        // RetrofitUtil at the server, so it runs before any activity is built.
        StubServer server = TestSupport.server();
        // Installed before the splash exists, so the splash timer lands on clock and fires only
        // when advance() moves it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Context app = RuntimeEnvironment.getApplication();

        // The launcher: the manifest's MAIN/LAUNCHER activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving through the package manager tests the manifest's launcher declaration instead
        // of naming WelcomeActivity directly.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity", launcher);
        assertEquals(WelcomeActivity.class.getName(), launcher.activityInfo.name);
        // Setting the resolved class name makes the intent explicit, like the one a launcher
        // sends.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The class is loaded from the resolved name, so the activity the manifest declares is the
        // one that gets built; setup() takes it through create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        step("1. launcher -> " + splash.getClass().getSimpleName(), splash);

        // The splash asks for READ_PHONE_STATE; the user denies it, so the uuid is made without the phone's id.
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("no permission asked", ask);
        System.out.println("   permission asked: " + String.join(", ", ask.requestedPermissions) + " -> denied");
        // Answering PERMISSION_DENIED takes the splash down its denial path, where the uuid is
        // made without the phone's id.
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Takes the intent the permission request left in the started-activity queue, so the
        // checks below see only what the splash starts later.
        shadowOf(splash).getNextStartedActivity(); // the permission dialog, now answered
        // The uuid is stored and reported asynchronously; the main looper keeps running until a
        // uuid is stored and the server holds a report under it.
        TestSupport.idleUntil(() -> !SPUtils.getInstance().getString("uuid").isEmpty() && reported(server) != null);
        String uuid = SPUtils.getInstance().getString("uuid");
        Map<String, String> device = reported(server);
        System.out.println("   uuid stored: " + uuid);
        System.out.println("   Device/Report received: " + device);
        assertEquals("2", device.get("Os"));
        step("2. splash, device reported", splash);

        // The splash lasts 2 s.
        advance(1999);
        // At 1999 ms nothing has started; the next millisecond reaches 2000 ms, when the splash
        // starts MainActivity and finishes itself.
        assertNull("left the splash before 2 s", shadowOf(splash).peekNextStartedActivity());
        advance(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("nothing started after 2 s", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The started intent is only recorded, so the test builds MainActivity itself from that
        // intent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Map<String, String> body = new HashMap<>();
        body.put("Token", "");
        // The same home-count request is made here and waited for, so the expected numbers come
        // from the server's answer and not from constants.
        BaseData<StarHomeCoutBean> home = RetrofitUtil.service(StarService.class).getHomeConut(body).blockingFirst();
        assertTrue(home.getErrorMessage(), home.isSuccess());
        TextView averageProfit = main.findViewById(R.id.AverageProfitGusd);
        // Once the screen's average-profit text matches the server's value, the main screen's own
        // request has been answered and shown.
        TestSupport.idleUntil(() -> averageProfit != null && home.getData().getAverageProfitGusd().equals(averageProfit.getText().toString()));
        // One more idle runs anything posted after that text was set, before the visible texts are
        // collected.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = step("3. after 2 s -> " + main.getClass().getSimpleName(), main);

        ViewPager pager = main.findViewById(R.id.container);
        // The pager must open on index 1, the second page.
        assertEquals("galaxy tab", 1, pager.getCurrentItem());
        assertTrue(shown.contains("披萨星球"));
        assertTrue(shown.contains("PIZ发行量"));
        assertTrue(shown.contains(home.getData().getTotalPiz()));
        assertTrue(shown.contains(home.getData().getAverageProfitGusd()));
    }

    /** The Device/Report the server got for the stored uuid, or null. */
    private static Map<String, String> reported(StubServer server) {
        String uuid = SPUtils.getInstance().getString("uuid");
        synchronized (server) {
            // An empty uuid means nothing has been stored yet, so null is returned without reading
            // the devices map, which is read under the server's monitor.
            return uuid.isEmpty() ? null : server.devices.get(uuid);
        }
    }

    /** Moves the splash timer's clock and the main looper's clock on by ms, running what falls due. */
    private void advance(long ms) {
        // Both clocks move by the same ms: the TestScheduler fires due Rx tasks, then idleFor runs
        // the looper work they posted. For example, advance(1999) followed by advance(1) reaches
        // exactly 2000 ms.
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Prints and returns the texts the activity's window shows (an empty field shows its hint, in brackets; a password shows dots). */
    public static List<String> step(String title, Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(title + ": " + texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown or has no visible rectangle is skipped together with its whole
        // subtree, because its children are never visited.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // The branches run in order: an empty EditText with a hint gives "[hint]", a password
        // field gives one dot per character ("abc" gives "•••"), and any other TextView with text
        // gives its text.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0 && ((EditText) view).getHint() != null) {
            texts.add("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof EditText && ((EditText) view).getTransformationMethod() instanceof PasswordTransformationMethod) {
            texts.add(((EditText) view).getText().toString().replaceAll(".", "•"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited by index, so the list follows layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
