/*
 * Logs a member in on the StubServer, opens TopUpActivity and checks the balances it shows. The
 * test then uses the transfer dialog: the first transfer takes the whole exchange balance with the
 * amount field locked, and later transfers take a typed amount. The helpers read texts, the
 * message bar and new dialogs, and read server balances under the server's monitor. Last, the
 * exchange link must start WebActivity with the exchange URL.
 */
package com.norrotix.winandroid.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.activity.WebActivity;
import com.norrotix.winandroid.ui.fragment.main.MeViewModel;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.HashMap;

/** TopUpActivity: the PIZ balances, the link to the exchange and moving PIZ from the exchange into Pizza. */
@RunWith(RobolectricTestRunner.class)
public class TopUpActivityTest {

    private static String text(View root, int id) {
        // findViewById returns null for an absent id, so a missing view fails the test with an
        // exception and not a wrong value.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message bar (TSnackbar) on the screen, or "". */
    private static String bar(TopUpActivity topUp) {
        // The bar is found by its tag below the content view; when no bar is shown the result is
        // "", so checks compare plain strings.
        View bar = topUp.findViewById(android.R.id.content).findViewWithTag("TSnackbar");
        return bar == null ? "" : ((TextView) bar).getText().toString();
    }

    /** Taps "transfer" (which first asks Aocx/Balance) and returns the dialog it opens. */
    private static Dialog transfer(TopUpActivity topUp) {
        // The previous latest dialog is kept so the wait ends only on a newly opened dialog that
        // is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(topUp.findViewById(R.id.transfer).performClick());
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static BigDecimal balance(StubServer server, String mobile, String coin) {
        synchronized (server) {
            return server.member(mobile).balance(coin);
        }
    }

    @Test
    public void showsPizBalancesAndMovesPizFromTheExchangeAllFirstThenByAmount() throws Exception {
        StubServer server = TestSupport.server();
        String mobile = "13500000021";
        TestSupport.login(mobile, "secret1");
        // The activity reads the cached user info, so the wait below makes sure MeViewModel's
        // request has stored it.
        new MeViewModel().getUserInfo(); // cached as MeFragment does
        TestSupport.idleUntil(() -> UserUtils.getInfo() != null);

        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class)).setup().get();
        View screen = topUp.getWindow().getDecorView();
        // An empty Piz0Amount means the balance request has not been answered yet.
        TestSupport.idleUntil(() -> !text(screen, R.id.Piz0Amount).isEmpty());
        assertEquals("资产详情", text(screen, R.id.toolbar_title));
        assertEquals("PIZ分红账户", text(screen, R.id.Coin));
        assertEquals("PIZ", text(screen, R.id.Piz));
        assertEquals("0.00", text(screen, R.id.Amount));
        assertEquals("0.00", text(screen, R.id.Piz0Amount));

        // First transfer: the whole exchange balance, locked; afterwards the cached flag is true.
        Dialog dialog = transfer(topUp);
        EditText money = dialog.findViewById(R.id.money);
        assertEquals("1000.00", text(dialog.getWindow().getDecorView(), R.id.Balance));
        // First transfer: the field is filled with the whole 1000.00 balance and disabled, so no
        // other amount can be entered.
        assertEquals("1000.00", money.getText().toString());
        assertFalse(money.isEnabled());
        dialog.findViewById(R.id.deduct).performClick();
        TestSupport.idleUntil(() -> "1000.00".equals(text(screen, R.id.Piz0Amount)));
        assertEquals("≈¥ 1000.00", text(screen, R.id.Piz0RmbAmount));
        assertEquals("划转成功", bar(topUp));
        assertTrue(UserUtils.getInfo().isHasInitAocxTransfer());
        // A signum of 0 means the exchange AOCX balance is now zero: all 1000 moved into Pizza.
        assertEquals(0, balance(server, mobile, "AOCX").signum());

        // 300 PIZ go back to the exchange (as the Pizza page does), then come in by typed amounts of at least 1.
        HashMap<Object, Object> body = new HashMap<>();
        body.put("Token", UserUtils.getToken());
        body.put("Amount", "300");
        // Sending 300 back directly changes the balances: PIZ goes from 1000 to 700 and the
        // exchange from 0 to 300.
        assertTrue(RetrofitUtil.service(UserService.class).transferToAocx(body).execute().body().isSuccess());
        dialog = transfer(topUp);
        money = dialog.findViewById(R.id.money);
        assertTrue(money.isEnabled());
        assertEquals("300.00", text(dialog.getWindow().getDecorView(), R.id.Balance));
        money.setText("500");
        // Typing 500 against a 300 balance leaves "300.0", so the input is capped at the balance.
        assertEquals("300.0", money.getText().toString());
        // 0.5 is below the 1 PIZ minimum, so the bar shows the minimum message and the next
        // transfer needs a new dialog.
        money.setText("0.5");
        dialog.findViewById(R.id.deduct).performClick();
        assertEquals("划转金额必须要大于或等于1PIZ", bar(topUp));
        dialog = transfer(topUp);
        ((EditText) dialog.findViewById(R.id.money)).setText("50");
        // Moving 50 changes the exchange from 300 to 250 and PIZ from 700 to 750, the value
        // Piz0Amount waits for.
        dialog.findViewById(R.id.deduct).performClick();
        TestSupport.idleUntil(() -> "750.00".equals(text(screen, R.id.Piz0Amount)));
        assertEquals("划转成功", bar(topUp));
        // compareTo ignores scale, so 250 and 250.00 both pass, while BigDecimal.equals would tell
        // them apart.
        assertEquals(0, balance(server, mobile, "AOCX").compareTo(new BigDecimal("250")));
        assertEquals(0, balance(server, mobile, "PIZ").compareTo(new BigDecimal("750")));

        // The exchange's web page.
        assertTrue(topUp.findViewById(R.id.gotoAoc).performClick());
        // The started intent is only recorded, so its target and url extra are checked without
        // opening the page.
        Intent web = shadowOf(topUp).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://aocx.io", web.getStringExtra("url"));
    }
}
