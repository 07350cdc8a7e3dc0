/*
 * Robolectric tests of the main activity's three-tab pager: the disabled first tab, the front
 * page, the galaxy dashboard fed by the stub server, and the me tab with and without a login. Each
 * test takes the shared StubServer from TestSupport.server() and builds MainActivity. It finds a
 * tab's fragment through page(), drives it with click() and pull(), and compares its views with
 * the server's own answers. Members, blocks and awards carry over between tests, so the tests
 * change them only inside synchronized (server) blocks and use their own mobile numbers. buyOut()
 * and pendingAwards() put blocks and awards into a known state first, and the me-tab test sets the
 * shared UserUtils profile cache before each activity it builds.
 */
package com.norrotix.winandroid.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.bean.StarHomeCoutBean;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.mvp.ui.TopUpActivity;
import com.norrotix.winandroid.service.StarService;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.activity.AnnounceActivity;
import com.norrotix.winandroid.ui.activity.EditDataActivity;
import com.norrotix.winandroid.ui.activity.InviteFriendsActivity;
import com.norrotix.winandroid.ui.activity.KycActivity;
import com.norrotix.winandroid.ui.activity.LoginActivity;
import com.norrotix.winandroid.ui.activity.MainActivity;
import com.norrotix.winandroid.ui.activity.MinerActivity;
import com.norrotix.winandroid.ui.activity.MiningRecordsActivity;
import com.norrotix.winandroid.ui.activity.MyAssetesActivity;
import com.norrotix.winandroid.ui.activity.SettingActivity;
import com.norrotix.winandroid.ui.activity.StarMinesActivity;
import com.norrotix.winandroid.ui.activity.WebActivity;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main screen's tabs, the front page, the galaxy dashboard and the me tab. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Takes the shell fragment in main_container, then scans its child fragments (the pager's
     * pages) for the first instance of type. A missing page fails here with its class name, not
     * later on a null.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        Fragment shell = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment f : shell.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not in the pager");
    }

    /**
     * performClick returns true only if a click listener ran, so a view with no listener fails
     * here. Idling the main looper then runs the posted work (snackbars, started activities, view
     * updates) before the test reads the screen.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The message bar (TSnackbar) over the activity, or null. */
    private static String snackbar(MainActivity main) {
        // The bar is found by its "TSnackbar" tag anywhere under the content view, so only the
        // first tagged view counts.
        TextView bar = main.findViewById(android.R.id.content).findViewWithTag("TSnackbar");
        return bar == null ? null : bar.getText().toString();
    }

    /** The class of the next activity the screen started, or null. */
    private static String next(MainActivity main) {
        // Robolectric's getNextStartedActivity removes the intent it returns. Each call therefore
        // sees only activities started since the last call, and null means nothing new was
        // started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Every text in the list's rows. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    /**
     * Depth-first, parent before children, in child order, so a row's texts come out in layout
     * order; the galaxy test finds a countdown two texts after its title on that basis.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** A finger pulls the page down by 300 px. */
    private static void pull(View layout) {
        // All four events share the down time t and x = 100 and are 10 ms apart. The finger goes
        // down at y 50, moves to 80, then to 650, and lifts where the last move ended.
        long t = SystemClock.uptimeMillis();
        int[] ys = {50, 80, 650};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    /**
     * The member (given PIZ and a pay password on the server) buys out, through Planet/Pay, the first block on sale that
     * nobody else joined and it can fill alone (a block others joined is first bought out as it is); the block is drawn
     * waitSeconds after it sells out. The next block of that product keeps the usual wait.
     */
    private static StubServer.Block buyOut(StubServer server, String mobile, String token, int waitSeconds) throws Exception {
        // Loops until it has bought a fresh block. A block others had already joined is bought out
        // with its usual wait left as is, and the next pass picks another block.
        while (true) {
            StubServer.Block block = null;
            boolean fresh;
            int usual;
            // Under the lock the server cannot change blocks while one is chosen. The pay password
            // and a 1000 PIZ balance are set again on every pass, so earlier buys cannot leave the
            // member short.
            synchronized (server) {
                StubServer.Member m = server.member(mobile);
                m.payPasswordHash = EncryptUtils.encryptMD5ToString("123456");
                m.balances.put("PIZ", new BigDecimal("1000"));
                for (StubServer.Block b : server.blocks) {
                    // Keeps the first block on sale whose remaining units fit the per-person
                    // limit. With totalUnit 100, 60 bets and personLimitUnit 50, 40 remain and it
                    // qualifies; with 40 bets, 60 remain and it is skipped.
                    if (block == null && b.onSale() && b.totalUnit - b.bets.size() <= b.personLimitUnit) block = b;
                }
                fresh = block.bets.isEmpty();
                usual = block.waitSeconds;
                // Only a block nobody joined gets the requested wait; the usual wait is kept to
                // restore afterwards.
                if (fresh) block.waitSeconds = waitSeconds;
            }
            Map<String, Object> miner = new HashMap<>();
            miner.put("MinerId", block.minerId);
            miner.put("BlockNo", block.blockNo);
            // PlanUnit is every remaining unit, so one payment sells the block out, as checked
            // right after the call.
            miner.put("PlanUnit", block.totalUnit - block.bets.size());
            HashMap<Object, Object> body = new HashMap<>();
            body.put("Miners", Collections.singletonList(miner));
            body.put("PayPasswordHash", EncryptUtils.encryptMD5ToString("123456"));
            body.put("Token", token);
            // The request runs outside the lock, because the server gives no answer while the test
            // holds it (the me-tab test relies on that).
            assertTrue(RetrofitUtil.service(UserService.class).pay(body).execute().body().isSuccess());
            synchronized (server) {
                assertFalse(block.onSale());
                // The last block in the list is taken as the product's next block, created by the
                // sell-out, and its wait is set back to the usual one.
                server.blocks.get(server.blocks.size() - 1).waitSeconds = usual;
            }
            // A block others had joined does not count, so the loop goes round again.
            if (fresh) return block;
        }
    }

    private static int pendingAwards(StubServer server, String mobile) {
        // tick() runs first, under the lock, so due draws happen before counting. Awards match by
        // identity with server.member(mobile), and only those won and not yet picked count.
        synchronized (server) {
            server.tick();
            int n = 0;
            for (StubServer.Award a : server.awards) if (a.member == server.member(mobile) && a.won && !a.picked) n++;
            return n;
        }
    }

    @Test
    public void opensOnTheGalaxyTabRefusesTheFirstTabAndSwitchesToMe() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.container);
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // The pager opens on item 1, the galaxy tab.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        // The first tab only shows the snackbar; neither the page nor the tab selection moves.
        click(tabs.getChildAt(0));
        assertEquals("暂未开放", snackbar(main));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        click(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        // isShown needs the view and all its ancestors visible, which proves the me page is the
        // one on screen.
        assertTrue(page(main, MeFragment.class).getView().isShown());
    }

    @Test
    public void frontPageShowsItsTitleRowsAndRedPacketMessage() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PizzaFrontPageFragment front = page(main, PizzaFrontPageFragment.class);
        assertEquals("让一亿人跨入区块链时代", text(front, R.id.toolbar_title));
        RecyclerView list = front.getView().findViewById(R.id.recycleView);
        // The adapter holds six items, but only rows that are laid out become children, so the
        // check asks for more than one bound row, not all six.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 1);

        click(front.getView().findViewById(R.id.title_right_icon));
        assertEquals("测试数据", snackbar(main));
    }

    @Test
    public void galaxyDashboardShowsFiguresAndBlocksRefreshesAndLinks() throws Exception {
        StubServer server = TestSupport.server();
        String mobile = "13700000008";
        String token = TestSupport.login(mobile, "secret1");
        synchronized (server) { // blocks still waiting from earlier tests are drawn now, so no draw changes the figures below
            for (StubServer.Block b : server.blocks) if (!b.onSale() && !b.drawn) b.drawAt = 0;
            server.tick();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PizzaStarFragment galaxy = page(main, PizzaStarFragment.class);
        RecyclerView opened = galaxy.getView().findViewById(R.id.recycleViewOpenedBlocks);
        RecyclerView waiting = galaxy.getView().findViewById(R.id.recycleView);
        // Waits until the first dashboard answer has filled the average-profit figure, so the buys
        // below come after that load.
        TestSupport.idleUntil(() -> !text(galaxy, R.id.AverageProfitGusd).isEmpty());

        // Two blocks are drawn and two wait for the draw; the user pulls the page to see them.
        StubServer.Block drawn1 = buyOut(server, mobile, token, 0), drawn2 = buyOut(server, mobile, token, 0);
        // A 600 s wait puts the draw of these two blocks about ten minutes away, so they stay in
        // the waiting list for the whole test.
        StubServer.Block wait1 = buyOut(server, mobile, token, 600), wait2 = buyOut(server, mobile, token, 600);
        // The opened list does not refresh on its own; only the pull below brings in the newly
        // drawn block.
        assertFalse(rows(opened).contains("第" + drawn2.blockNo + "区块"));
        pull(galaxy.getView().findViewById(R.id.refreshLayout));
        TestSupport.idleUntil(() -> rows(opened).contains("第" + drawn2.blockNo + "区块"));
        // The expected figures are fetched with the member's token after the refresh.
        // blockingFirst waits for the observable's first emission.
        StarHomeCoutBean home = RetrofitUtil.service(StarService.class)
                .getHomeConut(Collections.singletonMap("Token", token)).blockingFirst().getData();

        List<String> grid = rows(galaxy.getView().findViewById(R.id.glview));
        // Twelve texts form six label/value pairs: even indexes are labels and odd ones values, so
        // 1, 3, 5, 7, 9 and 11 hold the figures.
        assertEquals(12, grid.size());
        assertEquals("PIZ发行量", grid.get(0));
        assertEquals(home.getTotalPiz(), grid.get(1));
        assertEquals(home.getPizIssueRatio(), grid.get(3));
        assertEquals("1:" + UserUtils.formatMoney(home.getGusdPiz()), grid.get(5));
        assertEquals(home.getTotalPis(), grid.get(7));
        assertEquals(home.getPisIssueRatio(), grid.get(9));
        assertEquals(home.getJinliAwardPoolTotalGusd() + " $", grid.get(11));
        assertEquals(String.valueOf(home.getTodayMinerNum()), text(galaxy, R.id.TodayMinerNum));
        // The two counts differ, so the check above could not pass if the screen showed mine times
        // in the miner-count field.
        assertNotEquals(home.getTodayMinerNum(), home.getTodayMineTimes());
        assertEquals(home.getYesterdayPisPiz(), text(galaxy, R.id.YesterdayPisPiz));
        assertEquals("PIZ(约" + home.getYesterdayPisPizRmb() + "CNY)", text(galaxy, R.id.YesterdayPisPizRmb));
        assertEquals(home.getAverageProfitGusd(), text(galaxy, R.id.AverageProfitGusd));
        assertEquals("GUSD(约" + home.getAverageProfitRmb() + "CNY)", text(galaxy, R.id.AverageProfitRmb));

        List<String> openedRows = rows(opened);
        assertTrue(openedRows.contains("第" + drawn1.blockNo + "区块"));
        // The buyer's mobile 13700000008 is shown masked, with the first three and last four
        // digits kept.
        assertTrue(openedRows.contains("137****0008"));
        assertTrue(openedRows.contains("50 PIZ"));
        assertTrue(openedRows.contains("50.00"));
        List<String> waitingRows = rows(waiting);
        assertTrue(waitingRows.contains("第" + wait1.blockNo + " 区块  " + wait1.productName));
        // Row texts come in layout order, so the total-units text and the countdown follow the
        // title at row + 1 and row + 2.
        int row = waitingRows.indexOf("第" + wait2.blockNo + " 区块  " + wait2.productName);
        assertEquals("总需" + wait2.totalUnit + "人次", waitingRows.get(row + 1));
        String countdown = waitingRows.get(row + 2);
        // The countdown is 10:00 less the seconds spent so far; the pattern accepts 09:50 to 10:09
        // after an hours field of 00.
        assertTrue(countdown, countdown.matches("揭晓倒计时 00:(09:5\\d|10:0\\d)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // one tick; no row's countdown can end this soon
        // The text must change after that second, which proves the countdown ticks.
        assertNotEquals(countdown, rows(waiting).get(row + 2));

        // The pending awards (the two drawn blocks this member won) are handed to the me tab.
        assertEquals(2, pendingAwards(server, mobile));
        // The me tab shows both pending awards although it was never opened.
        assertEquals("2", text(page(main, MeFragment.class), R.id.WaitPickBlockNum));

        // Links: each opens its screen; the three unopened ones only say so.
        click(galaxy.getView().findViewById(R.id.title_right_text));
        // The rules link opens WebActivity with the page address in its url extra.
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://m.starnews.example/Home/Brief", rules.getStringExtra("url"));
        click(galaxy.getView().findViewById(R.id.tv_more));
        assertEquals(AnnounceActivity.class.getName(), next(main));
        click(galaxy.getView().findViewById(R.id.star_mines));
        assertEquals(StarMinesActivity.class.getName(), next(main));
        click(galaxy.getView().findViewById(R.id.top_up));
        assertEquals(TopUpActivity.class.getName(), next(main));
        // Each of these three shows the snackbar and starts nothing. Since next() removed every
        // earlier intent, null here means this tap started no activity.
        for (int id : new int[]{R.id.star, R.id.ore_force, R.id.bazaar}) {
            click(galaxy.getView().findViewById(id));
            assertEquals("暂未开放", snackbar(main));
            assertNull(next(main));
        }
    }

    @Test
    public void meTabAsksForLoginThenShowsTheCachedAndRefreshedProfileBadgeAndRows() throws Exception {
        StubServer server = TestSupport.server();
        // Nine rows, in the order of the screens array below, matched by index.
        int[] rows = {R.id.edit_data, R.id.assets, R.id.mining_records, R.id.miner, R.id.invitation, R.id.security,
                R.id.service, R.id.setting, R.id.telegram};

        // Without a token: the login prompt, no header, and every row leads to the login screen.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = page(guest, MeFragment.class);
        // Selecting the me tab puts its page on screen, so isShown reflects only the fragment's
        // own visibility choices.
        click(((ViewGroup) guest.findViewById(R.id.tab_layout)).getChildAt(2));
        assertTrue(me.getView().findViewById(R.id.tologin).isShown());
        assertFalse(me.getView().findViewById(R.id.head).isShown());
        click(me.getView().findViewById(R.id.tologin));
        assertEquals(LoginActivity.class.getName(), next(guest));
        // Without a token every row leads to login. next() consumes each intent, so each tap is
        // checked on its own.
        for (int id : rows) {
            click(me.getView().findViewById(id));
            assertEquals(LoginActivity.class.getName(), next(guest));
        }

        // Logged in, with the profile cached by an earlier session and one award waiting to be picked up.
        String mobile = "13700000009";
        String token = TestSupport.login(mobile, "secret1");
        synchronized (server) {
            server.member(mobile).nickname = "新昵称";
            server.member(mobile).signature = "新签名";
        }
        // Buying out one fresh block with no wait leaves this member the one award waiting to be
        // picked up.
        buyOut(server, mobile, token, 0);
        // The cached profile carries an old nickname and an invite url, which the tab must show
        // before the server answers.
        UserUtils.setInfoJson("{\"Nickname\":\"旧昵称\",\"MemberNo\":\"1\",\"InviteUrl\":\"http://old/\"}");
        ActivityController<MainActivity> controller;
        MeFragment mine;
        synchronized (server) { // the server answers once the cached header has been checked
            // Building the activity while holding the server's lock keeps the profile answer back,
            // so the nickname read next can only be the cached one.
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            mine = page(controller.get(), MeFragment.class);
            assertEquals("旧昵称", text(mine, R.id.NickName));
        }
        MainActivity main = controller.get();
        // Once the lock is released, the server's answer arrives and replaces the cached header.
        TestSupport.idleUntil(() -> "新昵称".equals(text(mine, R.id.NickName)));
        assertEquals("ID:" + server.member(mobile).memberNo, text(mine, R.id.id));
        assertEquals("新签名", text(mine, R.id.Signature));
        assertEquals("0", text(mine, R.id.InvitedMembersNum));
        // The refreshed profile is written back to the UserUtils cache.
        assertEquals("新昵称", UserUtils.getInfo().getNickname());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.tologin).getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.head).getVisibility());
        // The badge fills in separately, once the pending-award count has arrived.
        TestSupport.idleUntil(() -> "1".equals(text(mine, R.id.WaitPickBlockNum)));

        // Each row opens its screen; back on the tab, the badge shows the pending award.
        String[] screens = {EditDataActivity.class.getName(), MyAssetesActivity.class.getName(),
                MiningRecordsActivity.class.getName(), MinerActivity.class.getName(), InviteFriendsActivity.class.getName(),
                KycActivity.class.getName(), WebActivity.class.getName(), SettingActivity.class.getName(), null};
        // The last row, telegram, has no screen (null) and shows the snackbar instead, which is
        // checked after the loop.
        for (int i = 0; i < rows.length; i++) {
            click(mine.getView().findViewById(rows[i]));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], opened == null ? null : opened.getComponent().getClassName());
            // The invitation row passes the refreshed profile's invite url, which ends in the
            // member's invite code on the server.
            if (rows[i] == R.id.invitation) {
                assertEquals(UserUtils.getInfo().getInviteUrl(), opened.getStringExtra("url"));
                assertTrue(opened.getStringExtra("url").endsWith("/invite/" + server.member(mobile).inviteCode));
            }
        }
        assertEquals("暂未开放", snackbar(main));
        // Pausing and resuming runs the tab's resume path again; the badge must still be visible
        // with the same count.
        controller.pause().resume();
        assertTrue(mine.getView().findViewById(R.id.WaitPickBlockNum).isShown());
        assertEquals("1", text(mine, R.id.WaitPickBlockNum));

        // No profile cached and Member/Info unreadable: 邀请好友 has no invite url yet and opens nothing.
        UserUtils.setInfoJson("");
        // Member/Info now answers "[]", which is not a profile, so no invite url reaches the
        // cache.
        TestSupport.answer(server, "Member/Info", "[]");
        MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(page(bare, MeFragment.class).getView().findViewById(R.id.invitation));
        assertNull(next(bare));
    }
}
