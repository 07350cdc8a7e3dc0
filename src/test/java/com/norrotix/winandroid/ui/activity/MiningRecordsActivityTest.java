package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.bean.PayBean;
import com.norrotix.winandroid.bean.PayItem;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.fragment.miningrecords.LosingLotteryFragment;
import com.norrotix.winandroid.ui.fragment.miningrecords.ToLotteryFragment;
import com.norrotix.winandroid.ui.fragment.miningrecords.WinningListFragment;
import com.norrotix.winandroid.ui.fragment.miningrecords.WinningListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Mining records: blocks bought through the app's PayModel, drawn by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MiningRecordsActivityTest {

    static final String PAY_PASSWORD = "886699";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void waitingBlocksCountDownTenToAPageAndReloadWhenOneEnds() {
        logIn(server, "13300000039");
        StubServer.Block soon = buy(server, 5, 60);
        List<String> later = new ArrayList<>();
        for (int i = 0; i < 10; i++) later.add("第" + buy(server, 5, 600).blockNo + " 区块  即开矿机");

        RecyclerView list = list(open(), 0, R.id.recycleView);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        settle();
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(later));
        String countdown = shown.get(shown.indexOf("第" + soon.blockNo + " 区块  即开矿机") + 2);
        assertTrue(countdown, countdown.matches(" 00:0[01]:\\d\\d"));

        // A minute on: the block's draw comes on the server and its countdown ends on the screen; the list reloads.
        synchronized (server) {
            soon.drawAt = System.currentTimeMillis();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        TestSupport.idleUntil(() -> soon.drawn && list.getAdapter().getItemCount() == 10);
        settle();
        shown = texts(list);
        assertTrue(shown.containsAll(later));
        assertFalse(shown.contains("第" + soon.blockNo + " 区块  即开矿机"));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void aRowScrolledAwayTakesNoCountdownOfItsEarlierBlockAlong() {
        logIn(server, "13300000043");
        for (int i = 0; i < 8; i++) buy(server, 5, 600);
        StubServer.Block soon = buy(server, 5, 4);
        RecyclerView list = list(open(), 0, R.id.recycleView);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 9);
        settle();
        assertTrue(texts(list).contains("第" + soon.blockNo + " 区块  即开矿机"));

        // Scrolled away, the first row's holder shows a later block; the countdown of the block it showed is cancelled,
        // so its end brings no reload (which would bring in the block bought since).
        list.scrollBy(0, 100_000);
        settle();
        assertFalse(texts(list).contains("第" + soon.blockNo + " 区块  即开矿机"));
        StubServer.Block since = buy(server, 5, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        long answered = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > answered);
        list.scrollToPosition(0);
        assertTrue(shows(list, "第" + soon.blockNo + " 区块  即开矿机"));
        assertFalse(shows(list, "第" + since.blockNo + " 区块  即开矿机"));
    }

    @Test
    public void wonBlocksShowUnpickedAndPickedApartWithTheCountOnBothBadges() {
        StubServer.Member me = logIn(server, "13300000040");
        List<StubServer.Block> won = win(server, 3);
        pick(server, me, won.get(0));

        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        ViewGroup mainTabs = main.findViewById(R.id.tab_layout);
        click(mainTabs.getChildAt(2));
        click(main.findViewById(R.id.mining_records));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MiningRecordsActivity.class.getName(), opened.getComponent().getClassName());
        started.pause().stop();
        MiningRecordsActivity records = Robolectric.buildActivity(MiningRecordsActivity.class, opened).setup().get();

        RecyclerView unpicked = list(records, 1, R.id.recycleView), picked = list(records, 1, R.id.recycleView1);
        TestSupport.idleUntil(() -> unpicked.getAdapter().getItemCount() == 2 && picked.getAdapter().getItemCount() == 1);
        settle();
        assertEquals(Arrays.asList(won.get(2).blockNo + "区块 即开矿机", "挖矿5人次 挖中50.00个PIZ", time(won.get(2).drawAt), "领取",
                won.get(1).blockNo + "区块 即开矿机", "挖矿5人次 挖中50.00个PIZ", time(won.get(1).drawAt), "领取"), texts(unpicked));
        assertEquals(Arrays.asList(won.get(0).blockNo + "区块 即开矿机", "挖矿5人次 挖中50.00个PIZ", time(won.get(0).drawAt), "已领"),
                texts(picked));
        assertEquals(Arrays.asList("挖中区块", "2"), texts(((ViewGroup) records.findViewById(R.id.tab_layout)).getChildAt(1)));

        // A row opens its block's winner.
        click(unpicked.getChildAt(1));
        Intent winner = shadowOf(records).getNextStartedActivity();
        assertEquals(WinnerActivity.class.getName(), winner.getComponent().getClassName());
        assertEquals(won.get(1).mineBlockId, winner.getStringExtra("MineBlockId"));

        // Back on the me tab, its badge shows the same count.
        records.finish();
        started.restart().start().resume();
        TextView badge = main.findViewById(R.id.WaitPickBlockNum);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void claimingAWinMovesItToPickedAndPaysItOut() {
        StubServer.Member me = logIn(server, "13300000041");
        List<StubServer.Block> won = win(server, 11);
        BigDecimal before = me.balance("PIZ");
        MiningRecordsActivity records = open();
        RecyclerView unpicked = list(records, 1, R.id.recycleView), picked = list(records, 1, R.id.recycleView1);
        TestSupport.idleUntil(() -> unpicked.getAdapter().getItemCount() == 10);

        // Two claims: each moves a win to picked on the server, pays it out and reloads the first page.
        for (int claimed = 1; claimed <= 2; claimed++) {
            StubServer.Block top = won.get(11 - claimed);
            settle();
            click(unpicked.getChildAt(0).findViewById(R.id.statu_color));
            TestSupport.idleUntil(() -> award(server, me, top).picked && !shows(unpicked, top.blockNo + "区块 即开矿机"));
        }
        assertEquals(before.add(new BigDecimal(100)), me.balance("PIZ"));
        settle();
        assertEquals(Arrays.asList("挖中区块", "9"), texts(((ViewGroup) records.findViewById(R.id.tab_layout)).getChildAt(1)));
        assertEquals(1, picked.getAdapter().getItemCount());

        // Tapping "已领" on a picked win asks nothing of the server (which would refuse it, "奖励已领取").
        assertEquals("已领", ((TextView) picked.getChildAt(0).findViewById(R.id.status)).getText().toString());
        click(picked.getChildAt(0).findViewById(R.id.statu_color));

        // The next page holds the rest: nine unpicked and two picked, none twice.
        pullUp(picked);
        TestSupport.idleUntil(() -> picked.getAdapter().getItemCount() == 2);
        settle();
        assertEquals(9, unpicked.getAdapter().getItemCount());
        List<String> shown = texts(unpicked);
        shown.addAll(texts(picked));
        for (StubServer.Block b : won) assertEquals(1, Collections.frequency(shown, b.blockNo + "区块 即开矿机"));
        View content = records.findViewById(android.R.id.content);
        assertFalse(texts(content).contains("奖励已领取"));

        // A win claimed meanwhile elsewhere is refused when claimed again here; it is paid once.
        pick(server, me, won.get(8));
        click(unpicked.getChildAt(0).findViewById(R.id.statu_color));
        TestSupport.idleUntil(() -> texts(content).contains("奖励已领取"));
        assertEquals(before.add(new BigDecimal(150)), me.balance("PIZ"));
    }

    @Test
    public void lostBlocksShowTheirPisReward() {
        List<StubServer.Block> lost = new ArrayList<>();
        while (lost.size() < 2) {
            logIn(server, "13300000042");
            StubServer.Block b = buy(server, 1, 0);
            logIn(server, "13300001042");
            buy(server, 4, 0);
            server.tick();
            if (b.winner != server.member("13300000042")) lost.add(0, b);
        }
        logIn(server, "13300000042");
        MiningRecordsActivity records = open();
        RecyclerView list = list(records, 2, R.id.recycleView);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        settle();
        assertEquals(Arrays.asList(lost.get(0).blockNo + "区块 即开矿机", "挖矿1人次 奖励2.00PIS", time(lost.get(0).drawAt),
                lost.get(1).blockNo + "区块 即开矿机", "挖矿1人次 奖励2.00PIS", time(lost.get(1).drawAt)), texts(list));
        assertEquals(0, new BigDecimal(4).compareTo(server.member("13300000042").balance("PIS")));

        // Going to 待开区块 drops this page's view; back on 未中区块 the lost blocks show again.
        list(records, 0, R.id.recycleView);
        RecyclerView again = list(records, 2, R.id.recycleView);
        TestSupport.idleUntil(() -> again.getAdapter().getItemCount() == 2);
        settle();

        click(again.getChildAt(1));
        Intent winner = shadowOf(records).getNextStartedActivity();
        assertEquals(WinnerActivity.class.getName(), winner.getComponent().getClassName());
        assertEquals(lost.get(1).mineBlockId, winner.getStringExtra("MineBlockId"));
    }

    // ------------------------------------------------------------------ helpers

    /** The logged-in member buys whole blocks, alone, so each is drawn to it at once; oldest first. */
    static List<StubServer.Block> win(StubServer server, int blocks) {
        List<StubServer.Block> won = new ArrayList<>();
        for (int i = 0; i < blocks; i++) won.add(buy(server, 5, 0));
        server.tick();
        return won;
    }

    /** Claims the member's award for the block as the app does (WinningListViewModel.PickAward). */
    private static void pick(StubServer server, StubServer.Member member, StubServer.Block block) {
        assertTrue(new WinningListViewModel().PickAward(award(server, member, block).accountId).blockingFirst().isSuccess());
    }

    private static StubServer.Award award(StubServer server, StubServer.Member member, StubServer.Block block) {
        synchronized (server) {
            for (StubServer.Award a : server.awards) if (a.member == member && a.block == block) return a;
        }
        throw new AssertionError("no award");
    }

    /** A time as the server sends it. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Whether the list, laid out again, shows that text. */
    private static boolean shows(RecyclerView list, String text) {
        settle();
        return texts(list).contains(text);
    }

    /** Logs the member in as the app stores it; on the server it gets PIZ to spend and a pay password. */
    static StubServer.Member logIn(StubServer server, String mobile) {
        TestSupport.login(mobile, "secret1");
        synchronized (server) {
            StubServer.Member m = server.member(mobile);
            m.balances.put("PIZ", new BigDecimal("5000"));
            m.payPasswordHash = EncryptUtils.encryptMD5ToString(PAY_PASSWORD);
            return m;
        }
    }

    /**
     * The logged-in member pays for units of the "M3" block on sale as the app pays (PayModel.pay); a block this sells
     * out is drawn waitSeconds later. Returns the block.
     */
    static StubServer.Block buy(StubServer server, int units, int waitSeconds) {
        StubServer.Block block = null;
        synchronized (server) {
            for (StubServer.Block b : server.blocks) if (b.product.equals("M3") && b.onSale()) block = b;
            block.waitSeconds = waitSeconds;
        }
        LiveData<BaseData<PayBean>> paid = new PayModel().pay(
                Collections.singletonList(new PayItem(block.minerId, block.blockNo, units)), PAY_PASSWORD);
        TestSupport.idleUntil(() -> paid.getValue() != null);
        assertTrue(paid.getValue().getErrorMessage(), paid.getValue().isSuccess());
        return block;
    }

    private static MiningRecordsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiningRecordsActivity.class);
        return Robolectric.buildActivity(MiningRecordsActivity.class, intent).setup().get();
    }

    /** The list with that id on the records tab (tapping the tab first). */
    private static RecyclerView list(MiningRecordsActivity records, int tab, int id) {
        ViewGroup tabs = records.findViewById(R.id.tab_layout);
        click(tabs.getChildAt(tab));
        Class<?> page = new Class<?>[]{ToLotteryFragment.class, WinningListFragment.class, LosingLotteryFragment.class}[tab];
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError("no page " + tab);
    }

    /** Taps the view as a user would, then lets the looper run (ButterKnife's click debouncer re-arms there). */
    static void click(View view) {
        assertTrue(view.performClick());
        settle();
    }

    /** Lets the main looper run its layout passes. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Drags the list's refresh layout up past its trigger, as a user asks for the next page. */
    static void pullUp(View list) {
        View layout = list;
        while (!(layout instanceof SmartRefreshLayout)) layout = (View) layout.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 500, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 500 - 100 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
    }
}
