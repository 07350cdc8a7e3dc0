/*
 * Checks the planet list end to end. A tap on the planet market's right-hand title text starts
 * StarListActivity, and the list is then built from that same Intent. Its RecyclerView fills with
 * three planets in a fixed order under one item decoration, and the second row's icon and QR
 * images both get drawables. A tap on that row then shows a dialog whose image also loads.
 * TestSupport.server() is called before any activity is built.
 */
package com.norrotix.winandroid.ui.activity;

import static com.norrotix.winandroid.TestSupport.texts;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.click;
import static com.norrotix.winandroid.ui.activity.MiningRecordsActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The planet list, opened from the planet market. */
@RunWith(RobolectricTestRunner.class)
public class StarListActivityTest {

    @Test
    public void planetsShowTheirIconQrAndNameAndARowShowsItsQrInADialog() {
        TestSupport.server();
        StarMarketActivity market = Robolectric.buildActivity(StarMarketActivity.class).setup().get();
        click(market.mTitleRightText);
        Intent opened = shadowOf(market).getNextStartedActivity();
        assertEquals(StarListActivity.class.getName(), opened.getComponent().getClassName());

        // The list is built from the captured Intent rather than a fresh one, so any extras the
        // market put on it reach the list screen as they would in the app.
        StarListActivity screen = Robolectric.buildActivity(StarListActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Rows are read only after the adapter reports three items, so the text check never runs
        // against a half-filled list.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        settle();
        assertEquals(Arrays.asList("水星", "金星", "火星"), texts(list));
        assertEquals(1, list.getItemDecorationCount());
        // Child 1 is the second laid-out row. Its two image views are captured once so the
        // condition below can read them repeatedly.
        ImageView icon = list.getChildAt(1).findViewById(R.id.icon), qr = list.getChildAt(1).findViewById(R.id.Qrcode);
        TestSupport.idleUntil(() -> icon.getDrawable() != null && qr.getDrawable() != null);

        click(list.getChildAt(1));
        // getLatestDialog gives the most recently created dialog. No other dialog is opened in
        // this test, so it is the one the row click showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.image);
        TestSupport.idleUntil(() -> image.getDrawable() != null);
    }
}
