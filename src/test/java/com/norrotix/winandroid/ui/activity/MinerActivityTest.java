/*
 * Robolectric tests for MinerActivity, run against the stub server that TestSupport provides. Each
 * test logs a member in and seeds invitees through the real Retrofit UserService. It opens the
 * activity, runs the main looper until the adapter holds the expected row count, and reads row
 * texts straight from the view tree. The second test swaps RetrofitUtil's static client for an
 * unreachable one and restores it in a finally block, so that later tests get the working client
 * back.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.fragment.main.MeViewModel;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** My miners, the members who registered with my invitation code (and theirs), ten to a page. */
@RunWith(RobolectricTestRunner.class)
public class MinerActivityTest {

    /** Registers the mobile through the server's SMS registration with the invitation code. */
    private static void registerInvited(StubServer server, String mobile, String inviteCode) throws Exception {
        UserService api = RetrofitUtil.service(UserService.class);
        // The send must succeed before server.smsCode can return the code this mobile is checked
        // against below.
        assertTrue(api.sendSmsCode("device", mobile, "1").execute().body().isSuccess());
        Map<String, String> body = new HashMap<>();
        body.put("Mobile", mobile);
        body.put("Code", server.smsCode(mobile));
        body.put("InviteCode", inviteCode);
        // The password goes as the MD5 hex of "secret1", the same password the tests log in with.
        body.put("PasswordHash", EncryptUtils.encryptMD5ToString("secret1"));
        body.put("Scene", "1");
        assertTrue(api.verifySmsCode(body).execute().body().isSuccess());
    }

    private static MinerActivity open() {
        MinerActivity miners = Robolectric.buildActivity(MinerActivity.class).setup().get();
        // Lets the activity's first load start and post its result on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return miners;
    }

    private static int count(MinerActivity miners) {
        // Counts bound items, not views on screen, so the result includes rows that are scrolled
        // away.
        return ((RecyclerView) miners.findViewById(R.id.recycleView)).getAdapter().getItemCount();
    }

    /** Waits for the list to hold n rows, then lays it out. */
    private static void awaitRows(MinerActivity miners, int n) {
        TestSupport.idleUntil(() -> count(miners) == n);
        // The extra idle lays out newly added rows, so their views exist before shown() reads
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The texts of the rows on screen. */
    private static List<String> shown(View view, List<String> texts) {
        // A depth-first walk collects every TextView's text in child order, but only from views
        // that are attached, which is the rows laid out on screen.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /** A finger pulls the list down from its top. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // All four events share the down time t. The finger goes from y 50 to 400, a 350 px
        // downward drag, then lifts at 400.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 80, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void listsMyMinersTenToAPageWithLoadMoreAndPullToRefresh() throws Exception {
        StubServer server = TestSupport.server();
        String me = "13800000801";
        TestSupport.login(me, "secret1");
        String myCode = server.member(me).inviteCode;
        // Mobiles 13800000810 to 13800000821 (10 + 0 through 10 + 11) are twelve first-generation
        // miners.
        for (int i = 0; i < 12; i++) {
            registerInvited(server, "138000008" + (10 + i), myCode);
        }
        // A miner invited by 13800000810 is second generation, which makes 13 rows in all: 10 on
        // the first page and 3 on the second.
        registerInvited(server, "13800000830", server.member("13800000810").inviteCode);
        // Join times a minute ahead, with the second-generation miner one millisecond later, are
        // what the first-page assertions rely on to find both among the first ten rows.
        synchronized (server) {
            StubServer.Member first = server.member("13800000810");
            first.nickname = "矿工一";
            first.joinTime = System.currentTimeMillis() + 60_000;
            server.member("13800000830").joinTime = first.joinTime + 1;
        }

        MinerActivity miners = open();
        awaitRows(miners, 10);
        RecyclerView list = miners.findViewById(R.id.recycleView);
        List<String> top = shown(list, new ArrayList<>());
        // The row of the miner with no nickname shows generation 2.
        assertTrue(top.toString(), top.contains("未命名  (2)代"));
        assertTrue(top.toString(), top.contains("矿工一  (1)代"));

        // Scrolled to its end, the list loads the next page: the last three miners, and no more after them.
        list.scrollBy(0, 100_000);
        awaitRows(miners, 13);
        // A second scroll to the end must load nothing, so the count stays at 13.
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(13, count(miners));

        // Pulled down at its top, the list starts again from the first page.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The drag goes to refreshLayout, which wraps the list, not to the RecyclerView itself.
        pull(miners.findViewById(R.id.refreshLayout));
        // The count falling from 13 back to 10 shows the list was replaced by the first page, not
        // appended to.
        awaitRows(miners, 10);
        assertTrue(shown(list, new ArrayList<>()).contains("矿工一  (1)代"));
    }

    @Test
    public void noMinersShowsTheEmptyPageAndAFailedLoadItsMessage() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.login("13800000840", "secret1");
        new MeViewModel().getUserInfo(); // cached as MeFragment does
        // The invite URL checked below comes from this cached user info, so the test waits for it
        // before opening.
        TestSupport.idleUntil(() -> UserUtils.getInfo() != null);
        MinerActivity empty = open();
        TestSupport.idleUntil(() -> empty.findViewById(R.id.layout_error).isShown());
        assertEquals("暂时没有矿工", ((TextView) empty.findViewById(R.id.error_msg)).getText().toString());
        assertEquals("邀请矿工", ((TextView) empty.findViewById(R.id.error_button_text)).getText().toString());
        // performClick returns true only when a click listener is set.
        assertTrue(empty.findViewById(R.id.error_button).performClick());
        Intent invite = shadowOf(empty).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(UserUtils.getInfo().getInviteUrl(), invite.getStringExtra("url"));
        assertTrue(invite.getStringExtra("url").endsWith("invite/" + server.member("13800000840").inviteCode));

        // No connection: the load ends with the transport's message instead of a crash.
        Field field = RetrofitUtil.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        // The working client is kept so the finally block can put it back even if an assertion
        // fails.
        Object working = field.get(null);
        // Port 1 on the loopback address gives the load a connection failure.
        field.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:1/api/")
                .addConverterFactory(GsonConverterFactory.create()).build());
        try {
            MinerActivity offline = open();
            TestSupport.idleUntil(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
            // The failed load leaves the list with no rows and the activity open.
            assertEquals(0, count(offline));
            assertFalse(offline.isFinishing());
        } finally {
            field.set(null, working);
        }
    }
}
