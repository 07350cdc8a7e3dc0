/*
 * Tests the paged list of deposit, withdrawal and exchange records. Records are first created on
 * the StubServer through the app's own UserService calls. Then the test opens
 * RechargeRecordActivity and drives it with real touch drags on the list's parent layout: dragging
 * up at the bottom loads the next page, and dragging down at the top refreshes. The second test
 * makes the history endpoint return a body the app cannot parse, checks the error toast, and then
 * removes that answer so a refresh loads normally.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.UserService;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/** Deposit, withdrawal and exchange records (RechargeRecordActivity, Finance/AccountHistory), ten to a page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {

    /**
     * Starts every request body with the session token and then adds the rest as alternating key
     * and value arguments; an odd count of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static HashMap<Object, Object> body(Object... keyValues) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("Token", UserUtils.getToken());
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** Lets the main looper run its layout passes. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Sends a down event, four evenly spaced moves 10 ms apart, and an up event at 50 ms; from 400
     * to 50 the moves land at 312.5, 225, 137.5 and 50.
     */
    private static void drag(View layout, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, to, 0));
        settle();
    }

    /** Scrolls to the last row and drags up past it, as a user asks for the next page. */
    private static void pullUp(RecyclerView list) {
        // Scrolls to the last row first, since an upward drag asks for more only when the list is
        // at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        drag((View) list.getParent(), 400, 50);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Scrolls to the row and lets layout run so it has a view holder; a row never laid out
        // gives null and throws.
        list.scrollToPosition(position);
        settle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTenRecordsAPageLoadsMoreAndRefreshes() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.login("13500000002", "secret1");
        // Twelve records made through the app's service: a transfer in, five exchanges (two rows each), a transfer out.
        UserService service = RetrofitUtil.service(UserService.class);
        // One transfer in, then five GUSD exchanges of 1 each that add two records apiece, then a
        // transfer out of 100: twelve records in all.
        assertTrue(service.initAllTransferToPizza(body()).execute().body().isSuccess());
        for (int i = 0; i < 5; i++) assertTrue(service.Exchange(body("Coin", "GUSD", "Amount", "1")).blockingFirst().isSuccess());
        assertTrue(service.transferToAocx(body("Amount", "100")).execute().body().isSuccess());

        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycleView);
        // The first page holds ten records, newest first, so row 0 is the transfer out made last.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("充提兑换记录", ((TextView) records.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("PIZ 划转", rowText(list, 0, R.id.Type));
        assertEquals("-100.00", rowText(list, 0, R.id.Amount));
        assertEquals("成功", rowText(list, 0, R.id.Status));
        assertEquals("PIZ 兑换", rowText(list, 1, R.id.Type));
        assertEquals("7.00", rowText(list, 1, R.id.Amount));
        assertEquals("GUSD 兑换", rowText(list, 2, R.id.Type));

        // Load more: the last two; the page is short, so there is no further page.
        pullUp(list);
        // 10 + 2 = 12: the second page holds the two oldest records, and the last of them is the
        // transfer in.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("GUSD 兑换", rowText(list, 10, R.id.Type));
        assertEquals("1000.00", rowText(list, 11, R.id.Amount));
        pullUp(list);
        // Only lets pending work run; the count staying at 12 shows that the short page ended the
        // paging.
        TestSupport.idleUntil(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());

        // Pull to refresh: the first page again, with the newest record.
        assertTrue(service.Exchange(body("Coin", "GUSD", "Amount", "2")).blockingFirst().isSuccess());
        list.scrollToPosition(0);
        settle();
        drag((View) list.getParent(), 50, 400);
        // A refresh replaces the loaded rows, so the count falls from 12 back to 10.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10 && "14.00".equals(rowText(list, 0, R.id.Amount)));
        assertEquals("-2.00", rowText(list, 1, R.id.Amount));

        // Refreshed as a pull does, and scrolled before the answer: the emptied list shows no row until the answer.
        records.onRefresh(records.mRefreshLayout);
        list.scrollBy(0, 600);
        // No child views right after the scroll shows that the list was emptied when the refresh
        // began, before any answer came.
        assertEquals(0, list.getChildCount());
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
    }

    @Test
    public void aFailedLoadShowsTheMessageAndARefreshRecovers() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.login("13500000003", "secret1");
        // Makes the single transfer-in record that the later refresh should show.
        assertTrue(RetrofitUtil.service(UserService.class).initAllTransferToPizza(body()).execute().body().isSuccess());
        // Finance/AccountHistory answers what the app cannot read (a JSON array).
        TestSupport.answer(server, "Finance/AccountHistory", "[]");
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        TestSupport.idleUntil(() -> "解析错误".equals(ShadowToast.getTextOfLatestToast()));
        // Passing null removes that answer, so the next request gets the normal history.
        TestSupport.answer(server, "Finance/AccountHistory", null);
        RecyclerView list = records.findViewById(R.id.recycleView);
        assertEquals(0, list.getAdapter().getItemCount());
        // A downward drag from y 50 to 400 with the list at its top is a pull to refresh.
        drag((View) list.getParent(), 50, 400);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1000.00", rowText(list, 0, R.id.Amount));
    }
}
