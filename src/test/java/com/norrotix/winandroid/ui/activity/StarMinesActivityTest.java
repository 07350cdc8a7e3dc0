package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.texts;
import static com.norrotix.winandroid.TestSupport.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.db.MinersBean;
import com.norrotix.winandroid.db.MinsDao;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.stub.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The mines: StarMinesActivity's two tabs against the stand-in server, and the Room cart behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StarMinesActivityTest {

    /** The clock of the tabs' 5 s poll timers (Observable.interval on RxJava's computation scheduler). */
    private final TestScheduler clock = new TestScheduler();
    /** The computation scheduler fires its timers off the main thread; so do the tests. */
    private final ExecutorService computation = Executors.newSingleThreadExecutor();
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        computation.shutdownNow();
    }

    @Test
    public void mainMineShowsTheBlocksAndKeepsTheCartInStep() throws Exception {
        String mobile = "13600000031";
        TestSupport.login(mobile, "secret1");
        StubServer.Member me = server.member(mobile);
        List<StubServer.Block> blocks = onSale(false);
        StubServer.Block a = blocks.get(0), mined = blocks.get(1);
        synchronized (server) {
            // One unit of a block is already mine, and a won block waits to be picked up.
            take(mined, me);
            StubServer.Award award = new StubServer.Award();
            award.member = me;
            award.block = a;
            award.won = true;
            server.awards.add(0, award);
        }
        // The cart still holds a block that has left the list since.
        MinersBean gone = new MinersBean();
        gone.setMinerId("gone-1");
        gone.setBlockNo(1);
        gone.setCount(1);
        io(() -> cart().insert(gone));

        StarMinesActivity mines = Robolectric.buildActivity(StarMinesActivity.class).setup().get();
        Fragment main = tab(mines, 0);
        TestSupport.idleUntil(() -> shown(main) == blocks.size() && card(main, a.blockNo) != null
                && dot(mines, R.id.title_right_text).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("第" + a.blockNo + "区块", a.productName, "进度 " + a.bets.size() * 100 / a.totalUnit + "%",
                "总需  " + a.totalUnit, "剩余  " + (a.totalUnit - a.bets.size()), "限挖" + a.personLimitUnit + "份/矿工",
                "赠送 " + a.freePis + " PIS", "加入矿车"), texts(card(main, a.blockNo)));
        assertNull(io(() -> cart().getMinerList("gone-1", 1)));
        assertEquals("1", dot(mines, R.id.title_right_text2).getText().toString());

        // A block I am already mining can't be put into the cart.
        View busy = card(main, mined.blockNo).findViewById(R.id.addTramcar);
        assertEquals("挖矿中…", ((TextView) busy.findViewById(R.id.addTramcar_text)).getText().toString());
        assertFalse(busy.isEnabled());
        tap(busy);
        assertEquals(0L, (long) io(() -> cart().getCount()));

        // "加入矿车": the block goes into the cart with one unit, its card greys, the cart badge counts it.
        assertTrue(card(main, a.blockNo).findViewById(R.id.addTramcar).performClick());
        TestSupport.idleUntil(() -> "1".equals(dot(mines, R.id.title_right_text).getText().toString()));
        assertEquals(View.VISIBLE, dot(mines, R.id.title_right_text).getVisibility());
        assertEquals(1, io(() -> cart().getMinerList(a.minerId, a.blockNo)).getCount());
        assertEquals(1L, (long) io(() -> cart().getCount()));
        assertEquals(0xFFD8D8D8, colour(card(main, a.blockNo)));

        // 5 s later the list is asked for again: another miner's unit shows, the cart block stays grey.
        synchronized (server) {
            server.register("13600000131", "secret1");
            take(a, server.member("13600000131"));
        }
        poll();
        TestSupport.idleUntil(() -> card(main, a.blockNo) != null
                && texts(card(main, a.blockNo)).contains("剩余  " + (a.totalUnit - a.bets.size())));
        assertEquals(0xFFD8D8D8, colour(card(main, a.blockNo)));
        assertEquals(1L, (long) io(() -> cart().getCount()));

        // The next poll is answered with success and no data: the page keeps its blocks.
        TestSupport.answer(server, "Planet/Miners", "{\"Success\":true}");
        poll();
        long answered = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(blocks.size(), shown(main));
    }

    @Test
    public void instantOpenTabShowsItsBlocksAndPutsThemIntoTheCart() throws Exception {
        TestSupport.login("13600000032", "secret1");
        List<StubServer.Block> opening = onSale(true);
        StarMinesActivity mines = Robolectric.buildActivity(StarMinesActivity.class).setup().get();
        ViewPager pager = mines.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        Fragment upcoming = tab(mines, 1);
        TestSupport.idleUntil(() -> shown(upcoming) == opening.size() && card(upcoming, opening.get(0).blockNo) != null);
        StubServer.Block b = opening.get(0);
        assertEquals(Arrays.asList("第" + b.blockNo + "区块", b.productName), texts(card(upcoming, b.blockNo)).subList(0, 2));
        assertTrue(shown(tab(mines, 0)) > opening.size());
        assertEquals(View.GONE, dot(mines, R.id.title_right_text2).getVisibility());

        // Tapped twice, the block is still one cart row of one unit.
        for (int i = 0; i < 2; i++) {
            assertTrue(card(upcoming, b.blockNo).findViewById(R.id.addTramcar).performClick());
            TestSupport.idleUntil(() -> "1".equals(dot(mines, R.id.title_right_text).getText().toString())
                    && colour(card(upcoming, b.blockNo)) == 0xFFD8D8D8);
        }
        assertEquals(1L, (long) io(() -> cart().getCount()));
        assertEquals(1, io(() -> cart().getMinerList(b.minerId, b.blockNo)).getCount());

        // Both tabs poll; the main tab's merge keeps the row, since the block is still on sale.
        poll();
        TestSupport.idleUntil(() -> colour(card(tab(mines, 0), b.blockNo)) == 0xFFD8D8D8);
        assertEquals(1L, (long) io(() -> cart().getCount()));
    }

    // ------------------------------------------------------------------ helpers

    private List<StubServer.Block> onSale(boolean openingOnly) {
        List<StubServer.Block> list = new ArrayList<>();
        synchronized (server) {
            for (StubServer.Block b : server.blocks) if (b.onSale() && (b.opening || !openingOnly)) list.add(b);
        }
        return list;
    }

    /** One unit of the block for the member, as Planet/Pay records it. */
    private static void take(StubServer.Block block, StubServer.Member member) {
        StubServer.Bet bet = new StubServer.Bet();
        bet.member = member;
        bet.orderNo = block.bets.size() + 1;
        bet.luckyNumber = 10000000 + bet.orderNo;
        bet.time = System.currentTimeMillis();
        block.bets.add(bet);
    }

    /** Lets the 5 s poll timers fire, on a thread of their own as on the computation scheduler. */
    private void poll() throws Exception {
        computation.submit(() -> clock.advanceTimeBy(5, TimeUnit.SECONDS)).get();
    }

    private static MinsDao cart() {
        return TramcarDatabase.getInstance(RuntimeEnvironment.getApplication()).getMinsDao();
    }

    private static Fragment tab(StarMinesActivity mines, int index) {
        return mines.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
    }

    private static int shown(Fragment tab) {
        RecyclerView.Adapter adapter = ((RecyclerView) tab.getView().findViewById(R.id.recycleView)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The grid card of that block, as laid out, or null. */
    private static View card(Fragment tab, int blockNo) {
        RecyclerView grid = tab.getView().findViewById(R.id.recycleView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (("第" + blockNo + "区块").equals(((TextView) card.findViewById(R.id.BlockNo)).getText().toString())) {
                return card;
            }
        }
        return null;
    }

    /** A finger's tap (a disabled view ignores it, unlike performClick). */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        TestSupport.idleUntil(() -> true);
    }

    private static int colour(View card) {
        return ((CardView) card.findViewById(R.id.addTramcar)).getCardBackgroundColor().getDefaultColor();
    }

    private static TextView dot(StarMinesActivity mines, int id) {
        return mines.findViewById(id);
    }
}
