/*
 * Builds several screens directly through Robolectric and checks what each one shows. The planet
 * page's market link leads on to the planet list, and the task page stays open. The ore-force
 * title bar's background alpha follows the scroll position, and the web page's title follows its
 * load callbacks. Each test calls TestSupport.server() before building any activity. The helpers
 * open a screen from an Intent, read its toolbar title, and click a view, then assert which
 * activity the click started and return that Intent so a test can open the next screen with it.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.app.PizzaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The static pages and the web page. */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * If the activity has no toolbar_title view, findViewById gives null and the cast's getText
     * call throws a NullPointerException.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Clicks, and returns the Intent of the screen that opens. */
    private static Intent clickOpens(Activity activity, View view, Class<?> screen) {
        TestSupport.idleUntil(() -> true); // the click debouncer re-arms
        assertTrue(view.performClick());
        // getNextStartedActivity takes the Intent off the shadow's queue, so each click is matched
        // to the one screen it started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void planetPagesOpenAndLinkOnToThePlanetList() {
        TestSupport.server();
        StarActivity star = open(StarActivity.class, new Intent(PizzaApplication.getApp(), StarActivity.class));
        assertEquals("我的星球", title(star));
        // The Intent the click produced is kept so the market page is built from it, as the app
        // would open it.
        Intent market = clickOpens(star, star.findViewById(R.id.market), StarMarketActivity.class);

        StarMarketActivity marketPage = open(StarMarketActivity.class, market);
        assertEquals("星球市场", title(marketPage));
        assertEquals("星球列表", marketPage.mTitleRightText.getText().toString());
        clickOpens(marketPage, marketPage.mTitleRightText, StarListActivity.class);

        // TaskActivity is only checked for being alive: it is not finishing and its decor view is
        // shown.
        TaskActivity task = open(TaskActivity.class, new Intent(PizzaApplication.getApp(), TaskActivity.class));
        assertFalse(task.isFinishing());
        assertTrue(task.getWindow().getDecorView().isShown());
    }

    @Test
    public void oreForceTitleBarFadesInOverTheFirst64dpOfScrolling() {
        TestSupport.server();
        OreForceActivity page = open(OreForceActivity.class, new Intent(PizzaApplication.getApp(), OreForceActivity.class));
        NestedScrollView scroll = page.findViewById(R.id.scrollView);
        View bar = page.findViewById(R.id.titles);
        // The offset is resolved in pixels for the configured screen, so the scroll positions
        // below follow whatever density that gives.
        int dp64 = page.getResources().getDimensionPixelOffset(R.dimen.dp_64);
        assertEquals(0, bar.getBackground().getAlpha());

        scroll.scrollTo(0, dp64 / 2);
        // The scroll is checked to have really moved, so the alpha check that follows is not
        // trivially met by content too short to scroll.
        assertEquals(dp64 / 2, scroll.getScrollY());
        assertEquals(127, bar.getBackground().getAlpha(), 1); // half way: about half of 255
        scroll.scrollTo(0, dp64);
        assertEquals(255, bar.getBackground().getAlpha());
        // Going past dp64, for example to three times it, keeps the alpha capped at 255. Scrolling
        // back to 0 restores 0, so the mapping holds in both directions.
        scroll.scrollTo(0, dp64 * 3);
        assertEquals(255, bar.getBackground().getAlpha());
        scroll.scrollTo(0, 0);
        assertEquals(0, bar.getBackground().getAlpha());
    }

    @Test
    public void webPageLoadsItsUrlAndTakesThePageTitle() {
        TestSupport.server();
        String url = "https://m.starnews.example/Home/Brief";
        // As the galaxy tab's "挖矿规则" sends it.
        WebActivity web = open(WebActivity.class, new Intent(PizzaApplication.getApp(), WebActivity.class).putExtra("url", url));
        WebView page = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Before any load callback runs, the toolbar shows the loading text.
        assertEquals("加载中...", title(web));

        // The page finishes loading (Robolectric's WebView loads nothing by itself, so its callbacks are run as it would).
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Both callbacks run in the order a finished load delivers them. After them the toolbar
        // must show WebView.getTitle() and the layout_load view must be GONE.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertNotEquals("加载中...", title(web));
        assertEquals(page.getTitle(), title(web));
        assertEquals(View.GONE, web.findViewById(R.id.layout_load).getVisibility());
    }
}
