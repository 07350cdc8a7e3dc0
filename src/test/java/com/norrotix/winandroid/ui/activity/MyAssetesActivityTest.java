/*
 * Runs MyAssetesActivity under Robolectric against the StubServer from TestSupport and checks the
 * first load: the totals, the single PIZ row in the top list, the three coin rows, and the screen
 * each click starts. The test then stops the activity and changes the server's data directly. It
 * sets a member balance under the server's lock and, through reflection, a coin's price change
 * ratio in the server's private seed. It then restarts the activity and waits for the reloaded
 * values. The ratio is put back in a finally block so the change does not outlast the test even
 * when an assertion fails.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

/** My assets (MyAssetesActivity, Finance/Home) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetesActivityTest {

    /**
     * Casts whatever the id finds to TextView, so a wrong id fails here with a
     * NullPointerException or ClassCastException rather than a wrong text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the list at position, laid out as on screen. */
    private static View row(RecyclerView list, int position) {
        // Measures at an exact 1080 px width with an unbounded height, so the list can size itself
        // for its rows; without a measure and layout pass there is no view holder and the
        // .itemView below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sets a coin's price change ratio in the stand-in server's seed (the market moving); returns the old one. */
    @SuppressWarnings("unchecked")
    private static String setRatio(StubServer server, String coin, String ratio) throws ReflectiveOperationException {
        // Reaches the private field "seed" and then the "coins" field of its class by name;
        // renaming either on the server makes this throw NoSuchFieldException.
        Field seed = StubServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        Object data = seed.get(server);
        Field coins = data.getClass().getDeclaredField("coins");
        coins.setAccessible(true);
        String old = null;
        // Every coin whose name matches is changed, and the last old ratio seen is returned; with
        // no match nothing changes and null comes back, so the later restore also changes nothing.
        for (StubServer.Coin c : (List<StubServer.Coin>) coins.get(data)) {
            if (c.coin.equals(coin)) {
                old = c.priceChangeRatio;
                c.priceChangeRatio = ratio;
            }
        }
        return old;
    }

    @Test
    public void showsTotalsAndCoinRowsOpensDetailsAndRecordsAndReloadsOnReturn() throws Exception {
        StubServer server = TestSupport.server();
        String mobile = "13500000001";
        TestSupport.login(mobile, "secret1");
        // setup() runs the activity through create, start and resume, so its first load has been
        // requested when this returns.
        ActivityController<MyAssetesActivity> controller = Robolectric.buildActivity(MyAssetesActivity.class).setup();
        MyAssetesActivity assets = controller.get();
        View screen = assets.getWindow().getDecorView();
        RecyclerView coins = assets.findViewById(R.id.recycleView);
        RecyclerView top = assets.findViewById(R.id.pizList);
        // Both lists fill asynchronously; rows are read only once the coin list has 3 items and
        // the top list has 1.
        TestSupport.idleUntil(() -> coins.getAdapter().getItemCount() == 3 && top.getAdapter().getItemCount() == 1);

        // A new member holds 50 GUSD (7 yuan each) and no PIZ.
        assertEquals("我的资产", text(screen, R.id.toolbar_title));
        assertEquals("0.00", text(screen, R.id.TotalPIZ));
        // 50 GUSD at 7 yuan each gives 350, shown to two decimals.
        assertEquals("≈¥350.00", text(screen, R.id.TotalRMB));
        assertEquals("0.00", text(screen, R.id.piz));
        // The held PIZ amount and its yuan value are joined without a space, unlike the coin row's
        // yuan text below.
        assertEquals("0.00≈¥0.00", text(screen, R.id.pis));
        View pizRow = row(top, 0);
        assertEquals("PIZ", text(pizRow, R.id.Coin));
        assertEquals("0.1429GUSD", text(pizRow, R.id.gusd));
        assertEquals("+1.25%", text(pizRow, R.id.PriceChangeRatio));
        View gusdRow = row(coins, 0);
        assertEquals("GUSD", text(gusdRow, R.id.Coin));
        assertEquals("50.00", text(gusdRow, R.id.Amount));
        assertEquals("≈¥ 350.00", text(gusdRow, R.id.RmbAmount));
        // The GUSD row hides its llgusd block.
        assertEquals(View.GONE, gusdRow.findViewById(R.id.llgusd).getVisibility());
        assertEquals("BTC", text(row(coins, 1), R.id.Coin));
        assertEquals("ETH", text(row(coins, 2), R.id.Coin));

        // A coin row opens that coin's details; the title link opens the records.
        assertTrue(row(coins, 2).performClick());
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // activity started.
        Intent details = shadowOf(assets).getNextStartedActivity();
        assertEquals(AssetDetailsActivitry.class.getName(), details.getComponent().getClassName());
        // The "data" extra carries the clicked row's coin name, here the third coin row.
        assertEquals("ETH", details.getStringExtra("data"));
        assertTrue(row(top, 0).performClick());
        assertEquals("PIZ", shadowOf(assets).getNextStartedActivity().getStringExtra("data"));
        // Reads the activity's mTitleRightText field directly to click the title's right-hand
        // link.
        assertTrue(assets.mTitleRightText.performClick());
        assertEquals(RechargeRecordActivity.class.getName(), shadowOf(assets).getNextStartedActivity().getComponent().getClassName());

        // Back on the screen it reloads: PIZ came in and its price fell (a negative ratio keeps a single minus).
        controller.pause().stop();
        // The ratio changes while the activity is stopped, so the next load is the first to see
        // it.
        String ratio = setRatio(server, "PIZ", "-0.80");
        try {
            // The server object is the lock around member data, and a write outside it could
            // interleave with the server's own reads.
            synchronized (server) {
                server.member(mobile).balances.put("PIZ", new BigDecimal("12.5"));
            }
            // restart() and resume() bring the activity back to the foreground, which makes it
            // load again.
            controller.restart().resume();
            // BigDecimal 12.5 is shown with two decimals as 12.50, and the wait ends only once
            // that new total is shown.
            TestSupport.idleUntil(() -> "12.50".equals(text(screen, R.id.TotalPIZ)));
            assertEquals("12.50", text(screen, R.id.piz));
            // Still 3 rows after the reload, so the new answer replaced the coin rows rather than
            // being appended to them.
            assertEquals(3, coins.getAdapter().getItemCount());
            View fallen = row(top, 0);
            assertEquals("-0.80%", text(fallen, R.id.PriceChangeRatio));
            // The colour for a negative change is opaque 0xed4f4f.
            assertEquals(0xffed4f4f, ((TextView) fallen.findViewById(R.id.PriceChangeRatio)).getCurrentTextColor());
            assertEquals("12.50", text(fallen, R.id.Amount));
        } finally {
            // Restores the ratio read before the change, even if an assertion above failed.
            setRatio(server, "PIZ", ratio);
        }
    }
}
