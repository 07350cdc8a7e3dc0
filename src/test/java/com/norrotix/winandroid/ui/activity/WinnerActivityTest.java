/*
 * Checks the result screens against the test server: the latest-results page reached from the main
 * screen, a drawn block's winner page, the paged list of BTC hashes and the lucky-code page. Each
 * test logs in and buys or wins blocks through helpers shared from MiningRecordsActivityTest, then
 * builds the screen. It compares the laid-out row texts with values computed from the server's own
 * blocks, bets and members. shared() sets up a block bought by two members and then ticks the
 * server. nick() rebuilds the masked mobile the screens show for a member.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.texts;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.buy;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.click;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.logIn;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.pullUp;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.settle;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.time;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.win;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The latest results, a drawn block's winner, the BTC hashes and the lucky codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class WinnerActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void latestResultsShowWaitingAndOpenedBlocksAndAnOpenedRowOpensItsWinner() {
        logIn(server, "13300000043");
        StubServer.Block first = buy(server, 5, 600), second = buy(server, 5, 600);
        StubServer.Block won = win(server, 1).get(0);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_more));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnounceActivity.class.getName(), opened.getComponent().getClassName());
        AnnounceActivity announce = Robolectric.buildActivity(AnnounceActivity.class, opened).setup().get();
        RecyclerView waiting = announce.findViewById(R.id.to_announced_list), drawn = announce.findViewById(R.id.transaction_list);
        // ">=" is used because only the first rows of each list are checked, so further rows may
        // also be present.
        TestSupport.idleUntil(() -> waiting.getAdapter().getItemCount() >= 2 && drawn.getAdapter().getItemCount() >= 1);
        settle();

        // Newest first: my two waiting blocks, with their countdowns and my mark; then my block just drawn.
        List<String> rows = texts(waiting).subList(0, 6);
        assertEquals(Arrays.asList("第" + second.blockNo + " 区块  即开矿机", "总需5人次", "第" + first.blockNo + " 区块  即开矿机", "总需5人次"),
                Arrays.asList(rows.get(0), rows.get(1), rows.get(3), rows.get(4)));
        // The row's timer runs 2 s past the wait, so its first tick may show up to 10:02.
        assertTrue(rows.get(2), rows.get(2).matches("揭晓倒计时 00:(09:[0-5]\\d|10:0[0-2])"));
        assertEquals(View.VISIBLE, waiting.getChildAt(0).findViewById(R.id.IsAward).getVisibility());
        View row = drawn.getChildAt(0);
        assertEquals(Arrays.asList(time(won.drawAt), "133****0043", "50 PIZ", "50", "100%"), texts(row));
        // The ROI text colour is compared as an exact ARGB value.
        assertEquals(0xff448008, ((TextView) row.findViewById(R.id.ROI)).getCurrentTextColor());

        click(row);
        Intent winner = shadowOf(announce).getNextStartedActivity();
        assertEquals(WinnerActivity.class.getName(), winner.getComponent().getClassName());
        // The winner screen learns which block to show from the MineBlockId extra, the same key
        // the lucky-code screen is given later.
        assertEquals(won.mineBlockId, winner.getStringExtra("MineBlockId"));
    }

    @Test
    public void drawnBlockShowsItsWinnerHashAndMembersAndLinksToHashesAndCodes() {
        StubServer.Block block = shared("13300000044");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerActivity.class).putExtra("MineBlockId", block.mineBlockId);
        WinnerActivity screen;
        // The activity is built and winner_number is clicked while this thread holds the server's
        // lock. This keeps the block's data from arriving in that window, which is the early-tap
        // case being checked.
        synchronized (server) {
            // Tapped before the block has come: the lucky codes don't open yet.
            screen = Robolectric.buildActivity(WinnerActivity.class, intent).setup().get();
            click(screen.findViewById(R.id.winner_number));
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        RecyclerView members = screen.findViewById(R.id.recycleView);
        // Two member rows are expected: the logged-in member and the second buyer from shared().
        TestSupport.idleUntil(() -> members.getAdapter().getItemCount() == 2);
        settle();
        assertEquals(nick(block.winner), text(screen, R.id.NickName));
        assertEquals("挖矿时间：" + time(block.drawAt), text(screen, R.id.Time));
        assertEquals(block.btcHash, text(screen, R.id.BtcHash));
        assertEquals("区块高度：" + block.btcBlockNo, text(screen, R.id.BtcBlockNo));
        // Five participations: the one unit plus the other member's four, both bought in shared().
        assertEquals("本次参与人次：5", text(screen, R.id.MembersCount));
        List<String> expected = new ArrayList<>();
        // Expected rows are built per member in this order. Each row is the nickname, the 参与 count
        // text and that member's lucky numbers joined by commas in bet order. The first member
        // made one bet, so their codes string is a single number.
        for (String mobile : new String[]{"13300000044", "13300001044"}) {
            StubServer.Member m = server.member(mobile);
            List<String> codes = new ArrayList<>();
            // Bets are matched by identity (==) against the Member object the server returns for
            // that mobile.
            for (StubServer.Bet bet : block.bets) if (bet.member == m) codes.add(String.valueOf(bet.luckyNumber));
            expected.addAll(Arrays.asList(nick(m), "参与" + codes.size() + "人次", String.join(",", codes)));
        }
        assertEquals(expected, texts(members));

        // Unlike the early tap, these clicks come after the data has loaded. Each now starts its
        // screen, carrying the block's hash or its MineBlockId.
        click(screen.findViewById(R.id.lock_hash));
        Intent hashes = shadowOf(screen).getNextStartedActivity();
        assertEquals(HashActivity.class.getName(), hashes.getComponent().getClassName());
        assertEquals(block.btcHash, hashes.getStringExtra("hash"));
        click(screen.findViewById(R.id.winner_number));
        Intent codes = shadowOf(screen).getNextStartedActivity();
        assertEquals(LuckyCodeActivity.class.getName(), codes.getComponent().getClassName());
        assertEquals(block.mineBlockId, codes.getStringExtra("MineBlockId"));
    }

    @Test
    public void btcHashesComeTenToAPageWithTheBlocksOwnMarked() {
        logIn(server, "13300000045");
        // The loop wins blocks until the server holds at least 12 BTC entries. If that already
        // held, the next line still wins one, so block is always the last one won.
        StubServer.Block block = null;
        while (server.btcBlocks.size() < 12) block = win(server, 1).get(0);
        if (block == null) block = win(server, 1).get(0);
        List<StubServer.Btc> newest = new ArrayList<>(server.btcBlocks);
        Collections.reverse(newest);
        // Reversed to newest first and cut to at most 20 entries. With 12 entries, for example,
        // all 12 are expected across two pages.
        newest = newest.subList(0, Math.min(20, newest.size()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashActivity.class).putExtra("hash", block.btcHash);
        HashActivity screen = Robolectric.buildActivity(HashActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // The first page holds exactly 10 rows; after pullUp the count must reach the full
        // expected total.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(list);
        int all = newest.size();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == all);
        settle();
        List<String> expected = new ArrayList<>();
        for (StubServer.Btc b : newest) expected.addAll(Arrays.asList(b.btcBlockNo + " 高度", b.btcHash));
        assertEquals(expected, texts(list));
        // Only the first two rows' colours are checked. Row 0 should be the block's own hash,
        // since the block was the last one won, and row 1 should be another hash in the plain
        // colour.
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? 0xffff6c6c : 0xff666666, ((TextView) list.getChildAt(i).findViewById(R.id.BtcHash)).getCurrentTextColor());
        }
    }

    @Test
    public void luckyCodesShowTheWinnersAndTheMembersCodes() {
        StubServer.Block block = shared("13300000046");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyCodeActivity.class).putExtra("MineBlockId", block.mineBlockId);
        LuckyCodeActivity screen = Robolectric.buildActivity(LuckyCodeActivity.class, intent).setup().get();
        RecyclerView winners = screen.findViewById(R.id.winners), members = screen.findViewById(R.id.members);
        // Five member rows, one per bet: one from the logged-in member and four from the other.
        TestSupport.idleUntil(() -> members.getAdapter().getItemCount() == 5);
        settle();
        assertEquals("幸运号码：" + block.luckyNumber, text(screen, R.id.LuckyNumber));
        assertEquals("区块高度：" + block.btcBlockNo, text(screen, R.id.BtcBlockNo));
        StubServer.Bet lucky = null;
        List<String> rows = new ArrayList<>();
        // One pass over the bets finds the bet holding the block's lucky number and builds each
        // member row (nickname, order number, lucky number) in bet order.
        for (StubServer.Bet bet : block.bets) {
            if (bet.luckyNumber == block.luckyNumber) lucky = bet;
            rows.addAll(Arrays.asList(nick(bet.member), String.valueOf(bet.orderNo), String.valueOf(bet.luckyNumber)));
        }
        // The block's lucky number must match one of its bets; otherwise lucky is still null when
        // this line runs.
        assertEquals(Arrays.asList(nick(lucky.member) + " " + time(lucky.time), String.valueOf(lucky.luckyNumber)), texts(winners));
        assertEquals(rows, texts(members));
    }

    // ------------------------------------------------------------------ helpers

    /** A block drawn between two members: the one logged in (after) bought one unit, another member four. */
    private StubServer.Block shared(String mobile) {
        logIn(server, mobile);
        StubServer.Block block = buy(server, 1, 0);
        // The second mobile comes from the first's last three digits: "13300000044" gives "044",
        // so 44, 1000 + 44 = 1044, and the mobile "13300001044".
        logIn(server, "1330000" + (1000 + Integer.parseInt(mobile.substring(8))));
        buy(server, 4, 0);
        // tick() runs after both purchases. The first member is then logged back in, so the
        // screens are viewed as that member.
        server.tick();
        logIn(server, mobile);
        return block;
    }

    /** The nickname as the server shows a member without one: the mobile, masked. */
    private static String nick(StubServer.Member m) {
        // For example, "13300000044" becomes "133" + "****" + "0044".
        return m.mobile.substring(0, 3) + "****" + m.mobile.substring(7);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
