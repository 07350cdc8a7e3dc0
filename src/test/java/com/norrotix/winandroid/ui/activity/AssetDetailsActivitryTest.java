/*
 * Drives AssetDetailsActivitry under Robolectric against the StubServer, reaching each coin's
 * details the way a user does. The helpers log in, cache the profile, open MyAssetesActivity,
 * click the coin's row and build the details screen from the Intent that click starts. Assertions
 * read the screen's labels, the message bar and the dialogs the cards open, then check the
 * member's balances on the server under its lock. Each test logs in with its own mobile number.
 * The dialog helper compares against the last dialog seen, so each tap must open a new dialog.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.mvp.ui.TopUpActivity;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.fragment.main.MeViewModel;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.HashMap;

/** One coin's balance and history, PIZ transfers both ways and the exchange of another coin (AssetDetailsActivitry). */
@RunWith(RobolectricTestRunner.class)
public class AssetDetailsActivitryTest {

    /**
     * Set by login; balance() uses it to read this member's balances on the server.
     */
    private StubServer server;
    private String mobile;

    /** Logs in and caches Member/Info as MeFragment does before the user reaches the assets. */
    private void login(String mobile) {
        // The server is kept so that balance() and the tests reach the same member the app logs in
        // as.
        server = TestSupport.server();
        this.mobile = mobile;
        TestSupport.login(mobile, "secret1");
        // Loads Member/Info into UserUtils. The wait that follows holds until the cached info
        // exists, because screens opened later read it.
        new MeViewModel().getUserInfo();
        TestSupport.idleUntil(() -> UserUtils.getInfo() != null);
    }

    /** Opens MyAssetesActivity, taps the coin's row and opens the details it starts, once loaded. */
    private static AssetDetailsActivitry open(String coin) {
        MyAssetesActivity assets = Robolectric.buildActivity(MyAssetesActivity.class).setup().get();
        // PIZ has a list of its own; every other coin is a row of recycleView.
        RecyclerView list = assets.findViewById(coin.equals("PIZ") ? R.id.pizList : R.id.recycleView);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView binds view holders only once it is laid out. It is measured 1080 px wide
        // with unbounded height and then laid out, so findViewHolderForAdapterPosition returns a
        // holder for each row rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Clicks each row whose Coin label equals the coin. The started Intent carries whatever
        // that row puts in it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.Coin).equals(coin)) row.performClick();
        }
        Intent intent = shadowOf(assets).getNextStartedActivity();
        AssetDetailsActivitry details = Robolectric.buildActivity(AssetDetailsActivitry.class, intent).setup().get();
        // An empty Amount means the balance request has not answered yet.
        TestSupport.idleUntil(() -> !text(details, R.id.Amount).isEmpty());
        return details;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message bar (TSnackbar) on the activity, or "". */
    private static String bar(Activity activity) {
        // The snackbar is found by its tag under the content view. When none is showing, the
        // result is the empty string.
        View bar = activity.findViewById(android.R.id.content).findViewWithTag("TSnackbar");
        return bar == null ? "" : ((TextView) bar).getText().toString();
    }

    /** Taps the card and returns the dialog it opens. */
    private static Dialog openDialog(Activity activity, int card) {
        // Keeping the previous latest dialog lets the wait tell a newly opened dialog from one
        // left over from an earlier tap.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(activity.findViewById(card).performClick());
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static EditText money(Dialog dialog) {
        return dialog.findViewById(R.id.money);
    }

    private static int historyRows(AssetDetailsActivitry details) {
        return ((RecyclerView) details.findViewById(R.id.recycleView)).getAdapter().getItemCount();
    }

    private BigDecimal balance(String coin) {
        // Reads under the server's monitor, the same lock the tests hold when they edit a member
        // directly.
        synchronized (server) {
            return server.member(mobile).balance(coin);
        }
    }

    @Test
    public void showsPizWithItsDividendAccountGusdLockedAndOtherCoinsForExchange() throws Exception {
        login("13500000011");
        HashMap<Object, Object> body = new HashMap<>();
        body.put("Token", UserUtils.getToken());
        // Makes the first Pizza transfer through the API rather than through the dialog.
        assertTrue(RetrofitUtil.service(UserService.class).initAllTransferToPizza(body).execute().body().isSuccess());
        body.put("Coin", "GUSD");
        body.put("Amount", "3");
        // The figures below fit 3 GUSD at ¥7 each: 47.00 shows as ≈¥ 329.00, and 3 × 7 = 21 PIZ is
        // added to 1000 to give 1021.00.
        assertTrue(RetrofitUtil.service(UserService.class).Exchange(body).blockingFirst().isSuccess());

        AssetDetailsActivitry piz = open("PIZ");
        assertEquals("资产详情", text(piz, R.id.toolbar_title));
        assertEquals("PIZ分红账户", text(piz, R.id.Coin));
        // For PIZ the separate Pizza-account row is visible. Amount is the exchange side, which
        // the transfer above emptied.
        assertEquals(View.VISIBLE, piz.findViewById(R.id.LL_Piz0Amount).getVisibility());
        assertEquals("0.00", text(piz, R.id.Amount));
        assertEquals("1021.00", text(piz, R.id.Piz0Amount));
        assertEquals("≈¥ 1021.00", text(piz, R.id.Piz0RmbAmount));
        // Two rows: the transfer and the exchange.
        assertEquals(2, historyRows(piz));
        // The top-up card on the PIZ screen starts TopUpActivity.
        assertTrue(piz.findViewById(R.id.topUp).performClick());
        assertEquals(TopUpActivity.class.getName(), shadowOf(piz).getNextStartedActivity().getComponent().getClassName());

        AssetDetailsActivitry gusd = open("GUSD");
        assertEquals("47.00", text(gusd, R.id.Amount));
        assertEquals("≈¥ 329.00", text(gusd, R.id.RmbAmount));
        assertEquals(1, historyRows(gusd));
        // GUSD is shown locked. performClick on its deduct card returns false, which means no
        // click listener is set.
        assertEquals(View.VISIBLE, gusd.findViewById(R.id.lock2).getVisibility());
        assertFalse(gusd.findViewById(R.id.deduct).performClick());

        AssetDetailsActivitry eth = open("ETH");
        assertEquals("您拥有的ETH", text(eth, R.id.Coin));
        // For other coins, the withdraw card's first child reads 兑换, so that card becomes the
        // exchange action; deduct and top-up are hidden.
        assertEquals("兑换", ((TextView) ((CardView) eth.findViewById(R.id.withdraw)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, eth.findViewById(R.id.deduct).getVisibility());
        assertEquals(View.GONE, eth.findViewById(R.id.topUp).getVisibility());
        // A coin has no history until it has been exchanged.
        assertEquals(0, historyRows(eth));
    }

    @Test
    public void movesPizFromTheExchangeAllFirstThenBothWays() {
        login("13500000012");
        AssetDetailsActivitry details = open("PIZ");

        // First transfer: the whole exchange balance, amount locked; the cached flag becomes true.
        TestSupport.idleUntil(() -> details.mCoinsBean != null);
        // The dialog opens only after mCoinsBean has loaded, hence the wait above. The first
        // transfer fills the amount with the whole 1000.00 exchange balance and locks it.
        Dialog dialog = openDialog(details, R.id.deduct);
        assertEquals("1000.00", text(dialog.getWindow().getDecorView(), R.id.Balance));
        assertEquals("1000.00", money(dialog).getText().toString());
        assertFalse(money(dialog).isEnabled());
        dialog.findViewById(R.id.deduct).performClick();
        TestSupport.idleUntil(() -> "1000.00".equals(text(details, R.id.Piz0Amount)));
        assertEquals("划转成功", bar(details));
        // The successful transfer sets the cached flag, and the next dialog then has an editable
        // amount.
        assertTrue(UserUtils.getInfo().isHasInitAocxTransfer());
        assertEquals(0, balance("AOCX").signum());
        assertEquals(0, balance("PIZ").compareTo(new BigDecimal("1000")));

        // Pizza -> exchange: at least 100, capped at the Pizza balance; a lone "." waits for a digit.
        dialog = openDialog(details, R.id.deduct);
        assertTrue(money(dialog).isEnabled());
        // switchover flips the direction to Pizza -> exchange, and the label then names the Pizza
        // side.
        dialog.findViewById(R.id.switchover).performClick();
        assertEquals("披萨星球", text(dialog.getWindow().getDecorView(), R.id.text));
        money(dialog).setText("50");
        dialog.findViewById(R.id.deduct).performClick();
        // 50 is below the 100 PIZ minimum for this direction, so the transfer is refused with this
        // message.
        assertEquals("必须大于或等于100PIZ", bar(details));
        // Each new dialog starts again from exchange -> Pizza, as its labels read.
        dialog = openDialog(details, R.id.deduct);
        assertEquals("交易所", text(dialog.getWindow().getDecorView(), R.id.text));
        dialog.findViewById(R.id.switchover).performClick();
        // A lone '.' is accepted while typing. 5000 exceeds the 1000 held on Pizza and is replaced
        // by that cap, formatted as 1000.0.
        money(dialog).setText(".");
        money(dialog).setText("5000");
        assertEquals("1000.0", money(dialog).getText().toString());
        money(dialog).setText("300");
        dialog.findViewById(R.id.deduct).performClick();
        // Pizza goes 1000 - 300 = 700.00, and the exchange side goes from 0 to 300.
        TestSupport.idleUntil(() -> "700.00".equals(text(details, R.id.Piz0Amount)));
        assertEquals("划转成功", bar(details));
        assertEquals(0, balance("AOCX").compareTo(new BigDecimal("300")));

        // Exchange -> Pizza with the flag set: at least 1 PIZ, any typed amount.
        TestSupport.idleUntil(() -> "300.00".equals(details.mCoinsBean.getBalance()));
        // The wait above lets mCoinsBean take the new 300.00 exchange balance, which the dialog
        // then shows.
        dialog = openDialog(details, R.id.deduct);
        assertEquals("交易所", text(dialog.getWindow().getDecorView(), R.id.text));
        assertEquals("300.00", text(dialog.getWindow().getDecorView(), R.id.Balance));
        money(dialog).setText("0.5");
        dialog.findViewById(R.id.deduct).performClick();
        // 0.5 is below the 1 PIZ minimum that applies to exchange -> Pizza once the flag is set.
        assertEquals("必须大于或等于1PIZ", bar(details));
        dialog = openDialog(details, R.id.deduct);
        money(dialog).setText("50");
        dialog.findViewById(R.id.deduct).performClick();
        // Pizza becomes 700 + 50 = 750.00 and the exchange becomes 300 - 50 = 250. The three
        // accepted transfers give three history rows; the refused ones add none.
        TestSupport.idleUntil(() -> "750.00".equals(text(details, R.id.Piz0Amount)));
        assertEquals(0, balance("AOCX").compareTo(new BigDecimal("250")));
        assertEquals(3, historyRows(details));
    }

    @Test
    public void theTransferDialogWaitsForTheDetailsAsWellAsTheBalance() {
        login("13500000015");
        // Finance/CoinAsset answers what the app cannot read, so only the exchange balance arrives.
        TestSupport.answer(server, "Finance/CoinAsset", "[]");
        // Built straight from an Intent with the coin in the "data" extra, without going through
        // the asset list.
        AssetDetailsActivitry details = Robolectric.buildActivity(AssetDetailsActivitry.class,
                new Intent().putExtra("data", "PIZ")).setup().get();
        TestSupport.idleUntil(() -> details.mCoinsBean != null);
        Dialog before = ShadowDialog.getLatestDialog();
        // mCoinsBean has arrived but the details request got an empty list. The tap is refused
        // with a message, and no new dialog appears.
        assertTrue(details.findViewById(R.id.deduct).performClick());
        assertEquals("获取资料失败，请刷新重试", bar(details));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTransferAfterLoadMoreReloadsTheHistoryFromItsFirstPage() throws Exception {
        login("13500000014");
        UserService api = RetrofitUtil.service(UserService.class);
        HashMap<Object, Object> body = new HashMap<>();
        body.put("Token", UserUtils.getToken());
        // The init transfer is followed by six rounds of two transfers each.
        assertTrue(api.initAllTransferToPizza(body).execute().body().isSuccess());
        for (int i = 1; i <= 6; i++) { // 13 history rows, each with an amount of its own
            body.put("Amount", String.valueOf(100 + i));
            assertTrue(api.transferToAocx(body).execute().body().isSuccess());
            body.put("Amount", String.valueOf(i));
            assertTrue(api.transferToPizza(body).blockingFirst().isSuccess());
        }
        AssetDetailsActivitry details = open("PIZ");
        ((RecyclerView) details.findViewById(R.id.recycleView)).scrollBy(0, 100_000);
        // Scrolling far down triggers load-more. The wait needs all 13 rows, which is more than
        // the 10 rows of the first page shown after the reload below.
        TestSupport.idleUntil(() -> historyRows(details) == 13 && details.mCoinsBean != null);

        Dialog dialog = openDialog(details, R.id.deduct);
        dialog.findViewById(R.id.switchover).performClick();
        money(dialog).setText("130.5");
        // Pizza holds 1000 - (101+…+106) + (1+…+6) = 1000 - 621 + 21 = 400, so moving 130.5 leaves
        // 269.50. The exchange side holds 621 - 21 = 600, then 600 + 130.5 = 730.50.
        dialog.findViewById(R.id.deduct).performClick();
        TestSupport.idleUntil(() -> "269.50".equals(text(details, R.id.Piz0Amount)));
        // After the transfer the history restarts from page one: 10 rows, the new -130.50 row
        // first and every amount distinct. So no rows were kept from the pages loaded before.
        assertEquals(10, historyRows(details));
        assertEquals("-130.50", details.mList.get(0).getAmount());
        assertEquals(10, details.mList.stream().map(row -> row.getAmount()).distinct().count());
        TestSupport.idleUntil(() -> "730.50".equals(details.mCoinsBean.getBalance()));
    }

    @Test
    public void exchangesAnotherCoinIntoPizWithAPreview() {
        login("13500000013");
        synchronized (server) {
            server.member(mobile).balances.put("ETH", new BigDecimal("2")); // a deposit, made outside the app
        }
        AssetDetailsActivitry details = open("ETH");
        // 2 ETH shows as ≈¥ 4000.00, which is ¥2000 each, the same figure the dialog's preview
        // gives for 1 ETH.
        assertEquals("2.00", text(details, R.id.Amount));
        assertEquals("≈¥ 4000.00", text(details, R.id.RmbAmount));

        Dialog dialog = openDialog(details, R.id.withdraw);
        View box = dialog.getWindow().getDecorView();
        assertEquals("ETH", text(box, R.id.Coin));
        money(dialog).setText("1");
        // Typing 1 requests a preview, and its answer of 2000.0 fills the Balance label once it
        // arrives.
        TestSupport.idleUntil(() -> "2000.0".equals(text(box, R.id.Balance)));
        // 5 is more than the 2 ETH held and is replaced by 2.0. A lone '.' is left as typed.
        money(dialog).setText("5");
        assertEquals("2.0", money(dialog).getText().toString());
        money(dialog).setText(".");
        assertEquals(".", money(dialog).getText().toString());
        money(dialog).setText("0");
        // Zero is refused with a message and the dialog is dismissed rather than left open.
        dialog.findViewById(R.id.deduct).performClick();
        assertEquals("不能为O", bar(details));
        assertFalse(dialog.isShowing());

        dialog = openDialog(details, R.id.withdraw);
        // "all" fills in the whole 2.00 balance. Exchanging it empties ETH, puts 4000 PIZ on the
        // server and adds one history row.
        dialog.findViewById(R.id.all).performClick();
        assertEquals("2.00", money(dialog).getText().toString());
        dialog.findViewById(R.id.deduct).performClick();
        TestSupport.idleUntil(() -> "0.00".equals(text(details, R.id.Amount)));
        assertEquals("兑换成功", bar(details));
        assertEquals(0, balance("ETH").signum());
        assertEquals(0, balance("PIZ").compareTo(new BigDecimal("4000")));
        assertEquals(1, historyRows(details));
    }
}
