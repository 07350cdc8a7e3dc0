/*
 * Robolectric tests for the mining cart and its checkout, run against the stub server and the
 * app's cart database. fill copies the server's Planet/Miners rows into the database, and open
 * builds MineCarActivity and waits for its rows. checkOut goes through the pay dialog to the
 * keypad activity, and key taps its digit views. untilClock moves the main looper's clock so the
 * 800 ms status animation can report. delivered sends each Intent through a Parcel the way Android
 * would. Blocks, balances and bets are read and written on the stub under its lock, and the
 * computation scheduler is replaced for each test so poll timers do not fire.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.texts;
import static com.norrotix.winandroid.TestSupport.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.bean.MinersListBean;
import com.norrotix.winandroid.bean.PayBean;
import com.norrotix.winandroid.bean.PayItem;
import com.norrotix.winandroid.db.MinersBean;
import com.norrotix.winandroid.db.MinsDao;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.MineService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The mining cart and its payment: MineCarActivity, the pay dialog, the pay-password keypad, the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MineCarActivityTest {

    /**
     * The login password every member in these tests is given.
     */
    private static final String PASSWORD = "secret1";
    /**
     * Six digits, matching the keypad's code boxes; the stub stores the MD5 hex of it.
     */
    private static final String PAY_PASSWORD = "123456";
    /**
     * A fresh stub per test, set in setUp.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // The mines' 5 s poll timers stay still unless a test moves this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the replacement does not leak into other test
        // classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void editsTheCart() throws Exception {
        // The test needs at least two blocks on sale; opening and ordinary blocks both count here.
        List<StubServer.Block> blocks = onSale(false);
        StubServer.Block a = blocks.get(0), b = blocks.get(1);
        fill(a, 1, b, 1);
        MineCarActivity car = open(2);
        // Row texts in order: title with two spaces before the product name, delete, units left
        // and the member limit, minus, count, plus, and the row's price.
        assertEquals(Arrays.asList("第" + a.blockNo + "区块  " + a.productName, "删除",
                "剩余" + (a.totalUnit - a.bets.size()) + "人次 你可挖" + a.personLimitUnit + "人次", "-", "1", "+", "10  PIZ"),
                texts(row(car, a.blockNo)));
        // Two rows at one unit each; the total is shown as a sum followed by " PIZ".
        assertEquals("20 PIZ", total(car));

        // Minus stops at 1.
        tap(row(car, a.blockNo), R.id.minus);
        assertEquals("1", count(car, a.blockNo));
        // The database row keeps its count of 1 as well as the view.
        assertEquals(1, io(() -> cart().getMinerList(a.minerId, a.blockNo)).getCount());

        // Plus stops at the block's per-member limit.
        for (int n = 2; n <= a.personLimitUnit; n++) {
            String units = String.valueOf(n);
            tap(row(car, a.blockNo), R.id.plus);
            TestSupport.idleUntil(() -> units.equals(count(car, a.blockNo)));
        }
        // One tap past the limit leaves both the view and the database unchanged.
        tap(row(car, a.blockNo), R.id.plus);
        assertEquals(String.valueOf(a.personLimitUnit), count(car, a.blockNo));
        assertEquals(a.personLimitUnit, io(() -> cart().getMinerList(a.minerId, a.blockNo)).getCount());
        // a at its limit plus one unit of b, both at a's unit price. For example, a limit of 5 at
        // 10 per unit gives (5 + 1) * 10 = "60 PIZ".
        String total = (a.personLimitUnit + 1) * a.unitPiz + " PIZ";
        TestSupport.idleUntil(() -> total.equals(total(car)));

        // Delete; a second tap within 800 ms is taken for a double tap and dropped.
        View rowA = row(car, a.blockNo);
        tap(row(car, b.blockNo), R.id.delete);
        tap(rowA, R.id.delete);
        // Only b went, so the total drops to a's units alone.
        TestSupport.idleUntil(() -> row(car, b.blockNo) == null && (a.personLimitUnit * a.unitPiz + " PIZ").equals(total(car)));
        assertEquals(1L, (long) io(() -> cart().getCount()));
        assertNotNull(row(car, a.blockNo));

        // The last row gone: the empty page, its link to the mines, no "一键加满".
        Thread.sleep(850);
        tap(row(car, a.blockNo), R.id.delete);
        TestSupport.idleUntil(() -> "你的矿车空空如也".equals(text(car, R.id.error_msg)));
        assertEquals(0L, (long) io(() -> cart().getCount()));
        assertEquals("前往矿场挖矿", text(car, R.id.error_button_text));
        assertEquals(View.GONE, car.findViewById(R.id.title_right_text).getVisibility());
        assertTrue(car.findViewById(R.id.error_button).performClick());
        // The empty page's button leads to StarMinesActivity.
        assertEquals(StarMinesActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fillsEveryRowToItsMaximum() throws Exception {
        String mobile = "13600000035";
        List<StubServer.Block> blocks = onSale(false);
        StubServer.Block a = blocks.get(0), b = blocks.get(1);
        // One unit of a and two of b, so the cart's sum is 3.
        fill(a, 1, b, 2);
        MineCarActivity car = open(2);

        // Not logged in: the login screen, and the cart stays as it is.
        assertTrue(car.findViewById(R.id.title_right_text).performClick());
        assertEquals(LoginActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3L, (long) io(() -> cart().sum()));

        // Logged in, holding two units of a already: a fills to what is left of the limit, b to its limit.
        TestSupport.login(mobile, PASSWORD);
        StubServer.Member me = server.member(mobile);
        synchronized (server) {
            // Two bets for this member are added straight onto a's list, both counting against the
            // member limit and against the units left.
            take(a, me);
            take(a, me);
        }
        // What fill may add is the smaller of the member's remaining allowance and the block's
        // unsold units. For example, limit 5 and 100 units with 10 sold (including these two)
        // gives min(3, 90) = 3.
        int maxA = Math.min(a.personLimitUnit - 2, a.totalUnit - a.bets.size());
        int maxB = Math.min(b.personLimitUnit, b.totalUnit - b.bets.size());
        assertTrue(car.findViewById(R.id.title_right_text).performClick());
        // b's count is the awaited signal; a's count and both database rows are checked after it.
        TestSupport.idleUntil(() -> String.valueOf(maxB).equals(count(car, b.blockNo)));
        assertEquals(String.valueOf(maxA), count(car, a.blockNo));
        assertEquals(maxA, io(() -> cart().getMinerList(a.minerId, a.blockNo)).getCount());
        assertEquals(maxB, io(() -> cart().getMinerList(b.minerId, b.blockNo)).getCount());
        // The total assumes both blocks share a's unit price.
        assertEquals((maxA + maxB) * a.unitPiz + " PIZ", total(car));
    }

    @Test
    public void checkoutAsksForAPayPasswordFirstThenShowsTheBalancesAndTotal() throws Exception {
        String mobile = "13600000036";
        TestSupport.login(mobile, PASSWORD);
        StubServer.Member me = server.member(mobile);
        synchronized (server) {
            me.balances.put("PIZ", new BigDecimal("100"));
            me.balances.put("PIZ0", new BigDecimal("20"));
        }

        // An empty cart: "去支付" does nothing.
        MineCarActivity empty = open(0);
        assertTrue(empty.findViewById(R.id.pay).performClick());
        TestSupport.idleUntil(() -> true);
        assertNull(shadowOf(empty).getNextStartedActivity());
        // Nothing was cached, so a tap on an empty cart did not even fetch Member/Info.
        assertNull(UserUtils.getInfo());

        List<StubServer.Block> blocks = onSale(false);
        StubServer.Block a = blocks.get(0), b = blocks.get(1);
        fill(a, 2, b, 1);
        MineCarActivity car = open(2);

        // No pay password yet: Member/Info first, then the screen that sets one.
        assertTrue(car.findViewById(R.id.pay).performClick());
        // started waits for the asynchronous Member/Info answer before the password screen
        // appears.
        Intent next = started(car);
        assertEquals(ChangeDealPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserUtils.getInfo().isHasPayPassword());
        Activity set = Robolectric.buildActivity(ChangeDealPasswordActivity.class, next).setup().get();
        assertEquals("请设置6位支付密码", text(set, R.id.msg));
        // Entered twice: the new password, then its confirmation.
        key(set, PAY_PASSWORD);
        key(set, PAY_PASSWORD);
        // untilClock is needed because the keypad's status view animates before it reports
        // completion.
        untilClock(set::isFinishing);
        // The stub stores the MD5 hex of the digits the app sent.
        assertEquals(EncryptUtils.encryptMD5ToString(PAY_PASSWORD), me.payPasswordHash);

        // With one: the payment dialog with both balances and the cart's total.
        assertTrue(car.findViewById(R.id.pay).performClick());
        Dialog dialog = dialog();
        assertTrue(UserUtils.getInfo().isHasPayPassword());
        assertEquals("余额： ¥ 100.00", ((TextView) dialog.findViewById(R.id.PIZ)).getText().toString());
        assertEquals("余额： ¥ 20.00", ((TextView) dialog.findViewById(R.id.PIZ0)).getText().toString());
        // Two units of a and one of b, so 3 * unitPiz followed by a space, since both blocks share
        // a's price.
        String total = 3 * a.unitPiz + " ";
        TestSupport.idleUntil(() -> total.equals(((TextView) dialog.findViewById(R.id.Balance)).getText().toString()));
    }

    @Test
    public void paysWithThePayPassword() throws Exception {
        String mobile = "13600000037";
        // 100 PIZ and 5 PIZ0, with the pay password already set.
        StubServer.Member me = payer(mobile, "100", "5");
        List<StubServer.Block> blocks = onSale(false);
        StubServer.Block a = blocks.get(0), b = blocks.get(1);
        // Sold counts taken before payment, so the later checks measure only this purchase.
        int soldA = a.bets.size(), soldB = b.bets.size();
        fill(a, 2, b, 1);
        MineCarActivity car = open(2);
        Activity keypad = checkOut(car);
        // The keypad receives the cart as PayItems under "data", in cart order: a with 2 units,
        // then b with 1.
        List<PayItem> items = keypad.getIntent().getParcelableArrayListExtra("data");
        assertEquals(2, items.size());
        assertEquals(a.minerId, items.get(0).getMinerId());
        assertEquals(a.blockNo, items.get(0).getBlockNo());
        assertEquals(2, items.get(0).getPlanUnit());
        assertEquals(1, items.get(1).getPlanUnit());

        // A wrong pay password: the server's message, the keypad cleared for another try, nothing taken.
        key(keypad, "111111");
        // The status view animates before showing the server's message, so the clock is moved
        // until it appears.
        untilClock(() -> find(keypad, "支付密码错误") != null);
        assertEquals(View.VISIBLE, keys(keypad).getVisibility());
        // No filled dot remains, meaning the entered digits were cleared.
        assertFalse(texts(keypad.findViewById(R.id.as_status)).contains("●"));
        assertEquals(0, a.units(me));
        assertEquals(new BigDecimal("100"), me.balance("PIZ"));

        // The right one: the units are taken, PIZ0 first, then PIZ, and the result opens.
        key(keypad, PAY_PASSWORD);
        untilClock(keypad::isFinishing);
        Intent result = shadowOf(keypad).getNextStartedActivity();
        assertEquals(PayDetailActivity.class.getName(), result.getComponent().getClassName());
        synchronized (server) {
            assertEquals(2, a.units(me));
            assertEquals(1, b.units(me));
            assertEquals(soldA + 2, a.bets.size());
            assertEquals(soldB + 1, b.bets.size());
            assertEquals(0, me.balance("PIZ0").signum());
            // PIZ0's 5 is spent first and the rest comes from PIZ. For example, at 10 per unit, 3
            // units cost 30: PIZ0 goes from 5 to 0 and PIZ from 100 to 75, which is 100 + 5 - 30.
            assertEquals(0, new BigDecimal(100 + 5 - 3 * a.unitPiz).compareTo(me.balance("PIZ")));
        }
        // The result's PayBean, read back after parcelling, lists both blocks.
        assertEquals(2, ((PayBean) delivered(result).getSerializableExtra("data")).getMiners().size());
    }

    @Test
    public void paymentResultShowsEachBlockAndLeadsBackToTheMines() throws Exception {
        String mobile = "13600000038";
        // Enough PIZ for three of the five units the cart will ask for.
        StubServer.Member me = payer(mobile, "35", "0");
        // b is taken from the opening blocks; a and c below come from the rest.
        StubServer.Block b = onSale(true).get(0);
        List<StubServer.Block> blocks = onSale(false);
        blocks.removeIf(x -> x.opening);
        StubServer.Block a = blocks.get(0), c = blocks.get(1);

        // From the mines: b from the instant-open tab, then a and c from the main tab, into the cart.
        ActivityController<StarMinesActivity> controller = Robolectric.buildActivity(StarMinesActivity.class).setup();
        StarMinesActivity mines = controller.get();
        ViewPager pager = mines.findViewById(R.id.viewPager);
        // Tab 1 is the instant-open tab, where b's card appears.
        pager.setCurrentItem(1, false);
        // The last argument is the cart count expected in the title after each add: 1, then 2,
        // then 3.
        addToCart(mines, 1, b, 1);
        addToCart(mines, 0, a, 2);
        addToCart(mines, 0, c, 3);
        pager.setCurrentItem(1, false);
        assertTrue(mines.findViewById(R.id.title_right_icon).performClick());
        Intent toCar = shadowOf(mines).getNextStartedActivity();
        // Pausing and stopping the mines lets newIntent, restart and resume replay their return
        // later.
        controller.pause().stop();
        MineCarActivity car = Robolectric.buildActivity(MineCarActivity.class, toCar).setup().get();
        // c was added last, so its row appearing means all three rows are shown.
        TestSupport.idleUntil(() -> row(car, c.blockNo) != null);
        // b goes to 2 units and a to 2, making 5 units with c's 1.
        tap(row(car, b.blockNo), R.id.plus);
        TestSupport.idleUntil(() -> "2".equals(count(car, b.blockNo)));
        tap(row(car, a.blockNo), R.id.plus);
        TestSupport.idleUntil(() -> "2".equals(count(car, a.blockNo)));

        // Paid: b in full, a in part, c not at all.
        Activity keypad = checkOut(car);
        key(keypad, PAY_PASSWORD);
        untilClock(keypad::isFinishing);
        ActivityController<PayDetailActivity> result = Robolectric.buildActivity(PayDetailActivity.class,
                delivered(shadowOf(keypad).getNextStartedActivity())).setup();
        PayDetailActivity detail = result.get();
        assertEquals("本次挖矿明细", text(detail, R.id.toolbar_title));
        RecyclerView rows = detail.findViewById(R.id.recycleView);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Result row texts: product, block, units asked, units paid, amount. Units are paid in row
        // order until PIZ runs out: b's 2, then 1 of a, then none of c.
        assertEquals(Arrays.asList(b.productName, "第" + b.blockNo + "区块", "2", "2", "20.00"), texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList(a.productName, "第" + a.blockNo + "区块", "2", "1", "10.00"), texts(rows.getChildAt(1)));
        assertEquals(Arrays.asList(c.productName, "第" + c.blockNo + "区块", "1", "0", "0.00"), texts(rows.getChildAt(2)));
        // A fully paid row and a partly paid row give PayUnit different colours.
        assertEquals(0xff448008, ((TextView) rows.getChildAt(0).findViewById(R.id.PayUnit)).getCurrentTextColor());
        assertEquals(0xffED4F4F, ((TextView) rows.getChildAt(1).findViewById(R.id.PayUnit)).getCurrentTextColor());
        // A row with nothing paid strikes through its MyUnit text.
        assertTrue((((TextView) rows.getChildAt(2).findViewById(R.id.MyUnit)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // 35 PIZ minus three paid units at 10 each leaves 5.
        assertEquals(0, new BigDecimal("5").compareTo(me.balance("PIZ")));
        assertEquals(2, b.units(me));
        assertEquals(1, a.units(me));
        assertEquals(0, c.units(me));

        // Back: the mines again, on their first tab, with both lists asked for again.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(StarMinesActivity.class.getName(), back.getComponent().getClassName());
        // The parcelled intent goes to the existing mines instance through onNewIntent before it
        // restarts.
        controller.newIntent(delivered(back)).restart().resume();
        // The mines return to their first tab.
        assertEquals(0, pager.getCurrentItem());
        // Both lists are fetched again: held blocks show the mining label on either tab.
        TestSupport.idleUntil(() -> "挖矿中…".equals(button(card(mines, 0, a.blockNo)))
                && "挖矿中…".equals(button(card(mines, 1, b.blockNo))));
        // b also appears on the first tab, where it too shows as held.
        assertEquals("挖矿中…", button(card(mines, 0, b.blockNo)));
        // c got no units, so its card still offers to add it to the cart.
        assertEquals("加入矿车", button(card(mines, 0, c.blockNo)));
    }

    // ------------------------------------------------------------------ helpers

    /** A logged-in member with a pay password and these balances on the server. */
    private StubServer.Member payer(String mobile, String piz, String piz0) {
        // Logs in first, because member() needs the mobile the login registered on the stub.
        TestSupport.login(mobile, PASSWORD);
        StubServer.Member me = server.member(mobile);
        synchronized (server) {
            me.payPasswordHash = EncryptUtils.encryptMD5ToString(PAY_PASSWORD);
            me.balances.put("PIZ", new BigDecimal(piz));
            me.balances.put("PIZ0", new BigDecimal(piz0));
        }
        return me;
    }

    private List<StubServer.Block> onSale(boolean openingOnly) {
        List<StubServer.Block> list = new ArrayList<>();
        synchronized (server) {
            // The matching blocks are copied under the lock, so callers can iterate the list
            // without holding it.
            for (StubServer.Block x : server.blocks) if (x.onSale() && (x.opening || !openingOnly)) list.add(x);
        }
        return list;
    }

    /**
     * Only mutates block.bets, so callers hold the server's lock, as fillsEveryRowToItsMaximum
     * does.
     */
    private static void take(StubServer.Block block, StubServer.Member member) {
        StubServer.Bet bet = new StubServer.Bet();
        bet.member = member;
        // Order numbers follow the list size: with 6 bets, the new one is number 7 with lucky
        // number 10000007.
        bet.orderNo = block.bets.size() + 1;
        bet.luckyNumber = 10000000 + bet.orderNo;
        block.bets.add(bet);
    }

    /** Puts the blocks (block, units, block, units) into the cart as the mines do: the server's Planet/Miners rows. */
    private static void fill(Object... blocksAndUnits) throws Exception {
        // Asks the stub for Planet/Miners with the current token. Arguments go in pairs, a Block
        // then an Integer count, and a block with no matching row adds nothing.
        Map<String, Object> body = new HashMap<>();
        body.put("Token", UserUtils.getToken());
        BaseData<MinersListBean> list = io(() -> RetrofitUtil.service(MineService.class).getMiners(body).execute().body());
        for (int i = 0; i < blocksAndUnits.length; i += 2) {
            for (MinersBean row : list.getData().getMiners()) {
                if (row.getBlockNo() == ((StubServer.Block) blocksAndUnits[i]).blockNo) {
                    row.setCount((Integer) blocksAndUnits[i + 1]);
                    // Each matching server row is inserted with the count set just above.
                    io(() -> cart().insert(row));
                }
            }
        }
    }

    /** The cart as StarMinesActivity's cart icon opens it, once it shows its rows. */
    private static MineCarActivity open(int rows) {
        // Built with an explicit intent, as the cart icon starts it.
        MineCarActivity car = Robolectric.buildActivity(MineCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCarActivity.class)).setup().get();
        RecyclerView list = car.findViewById(R.id.recycleView);
        // Waits until both the adapter and the laid-out children number rows; for an empty cart it
        // also waits for the empty page's text.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows
                && (rows > 0 || "你的矿车空空如也".equals(text(car, R.id.error_msg))));
        return car;
    }

    /** "去支付", then the dialog's "确认支付": the keypad screen, with its Intent as Android delivers it. */
    private static Activity checkOut(MineCarActivity car) {
        // Two different pay buttons are involved: the cart's opens the dialog, and the dialog's
        // confirms the payment.
        assertTrue(car.findViewById(R.id.pay).performClick());
        assertTrue(dialog().findViewById(R.id.pay).performClick());
        Intent next = shadowOf(car).getNextStartedActivity();
        assertEquals(BottomSheetNumberCodeViewActivity.class.getName(), next.getComponent().getClassName());
        // The keypad is built from the parcelled copy, so its extras are read as they would be on
        // a device.
        return Robolectric.buildActivity(BottomSheetNumberCodeViewActivity.class, delivered(next)).setup().get();
    }

    private static Dialog dialog() {
        // Waits until the latest dialog exists and is showing, since it appears only after an
        // asynchronous step.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Intent started(Activity activity) {
        // peek leaves the intent queued until it is there; the get that follows then removes it.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The Intent after its trip through Android: extras parcelled and read back with the app's class loader. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            // Writes the whole Intent, extras included, as Android does when it starts another
            // activity.
            intent.writeToParcel(parcel, 0);
            // The read must start from the beginning of the parcel, since writing leaves the
            // position at the end.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // The extras are read with the test's class loader, so the app's Parcelable and
            // Serializable beans can be found.
            copy.setExtrasClassLoader(MineCarActivityTest.class.getClassLoader());
            return copy;
        } finally {
            // Recycled even if reading fails, since Parcels come from a pool.
            parcel.recycle();
        }
    }

    /** Types digits on the keypad: its keys are TextViews showing the digit. */
    private static void key(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // Only visible TextViews inside the keypad grid are searched, so the digit labels in
            // the code boxes are not matched.
            View key = find(keys(activity), String.valueOf(digit));
            assertNotNull("no key " + digit, key);
            assertTrue(key.performClick());
        }
    }

    /** The keypad: a GridView below the code boxes, under the status view. */
    private static GridView keys(Activity activity) {
        // Walks a fixed child path: as_status's second child, then that child's first child. A
        // change to that layout breaks this lookup.
        return (GridView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.as_status)).getChildAt(1)).getChildAt(0);
    }

    /** Runs the main looper and moves its clock on (the status view animates 800 ms before it reports) until cond holds. */
    private static void untilClock(BooleanSupplier cond) {
        TestSupport.idleUntil(() -> {
            // Each pass moves the clock 100 ms, so the 800 ms animation needs at least eight
            // passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    private static void addToCart(StarMinesActivity mines, int tab, StubServer.Block block, int inCart) {
        ((ViewPager) mines.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // Waits for the tab's fragment to lay out the card before tapping it.
        TestSupport.idleUntil(() -> card(mines, tab, block.blockNo) != null);
        assertTrue(card(mines, tab, block.blockNo).findViewById(R.id.addTramcar).performClick());
        // Done once the title shows the expected cart count and the add button's card has switched
        // to the colour it shows after adding.
        TestSupport.idleUntil(() -> String.valueOf(inCart).equals(text(mines, R.id.title_right_text))
                && ((CardView) card(mines, tab, block.blockNo).findViewById(R.id.addTramcar)).getCardBackgroundColor().getDefaultColor() == 0xFFD8D8D8);
    }

    private static View card(StarMinesActivity mines, int tab, int blockNo) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + position,
        // so this finds the fragment for a tab.
        Fragment fragment = mines.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        // Cards are matched by their block label prefix.
        return rowOf(fragment.getView().findViewById(R.id.recycleView), "第" + blockNo + "区块");
    }

    private static String button(View card) {
        // Null when the card is not laid out.
        return card == null ? null : ((TextView) card.findViewById(R.id.addTramcar_text)).getText().toString();
    }

    private static View row(MineCarActivity car, int blockNo) {
        // The trailing two spaces match the cart title's format, which differs from the mines'
        // card label.
        return rowOf(car.findViewById(R.id.recycleView), "第" + blockNo + "区块  ");
    }

    private static String count(MineCarActivity car, int blockNo) {
        View row = row(car, blockNo);
        // Null when the row is not laid out, such as after a delete.
        return row == null ? null : ((TextView) row.findViewById(R.id.count)).getText().toString();
    }

    private static String total(MineCarActivity car) {
        return text(car, R.id.total);
    }

    private static void tap(View row, int id) {
        assertTrue(row.findViewById(id).performClick());
        // Runs through TestSupport.idleUntil with a condition that is already true, after the tap.
        TestSupport.idleUntil(() -> true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MinsDao cart() {
        // The same database instance the app uses, so rows written here are the ones the screen
        // reads.
        return TramcarDatabase.getInstance(RuntimeEnvironment.getApplication()).getMinsDao();
    }

    /** The shown TextView whose text is exactly text, anywhere in the activity's window. */
    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // INVISIBLE and GONE subtrees are skipped, so hidden text never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Non-group views end the loop at once; group children are searched depth first and the
        // first hit wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The laid-out row of a list whose texts include one starting with prefix, or null. */
    private static View rowOf(RecyclerView list, String prefix) {
        // Only laid-out children are checked, which is why the class runs with a tall screen: rows
        // below the fold would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : texts(list.getChildAt(i))) {
                if (text.startsWith(prefix)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }
}
