// Small stand-in for the FlycoTabLayout library (com.flyco.tablayout), written for this project:
// only the members this app calls. A row of equal-width title tabs tied to a ViewPager: it follows
// the pager's page, pages it on a tab tap, and can show a number badge beside a tab's title.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library's SlidingTabLayout is a HorizontalScrollView that scrolls the selected tab into
 * view; this stub is a plain LinearLayout that never scrolls.
 */
public class SlidingTabLayout extends LinearLayout {

    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The library throws IllegalStateException when the pager or its adapter is null, when titles
     * is null or empty, or when its length differs from the adapter's page count; this stub checks
     * none of these.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        mViewPager = viewPager;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            // Each tab: a centred row of the title and a (hidden) badge.
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(15);
            row.addView(title);
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFF3B30);
            bg.setCornerRadius(dp(8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16));
            badgeParams.gravity = Gravity.TOP;
            row.addView(badge, badgeParams);

            FrameLayout tab = new FrameLayout(getContext());
            tab.addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The library removes its listener before adding it again; here each call adds another
        // one.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        updateTabs(viewPager.getCurrentItem());
    }

    /** Places the badge of a tab leftPadding dp right of its title and bottomPadding dp higher. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        View badge = badge(position);
        if (badge == null) return;
        LayoutParams params = (LayoutParams) badge.getLayoutParams();
        params.leftMargin = dp(leftPadding);
        badge.setLayoutParams(params);
        badge.setTranslationY(-dp(bottomPadding));
    }

    public void showMsg(int position, int num) {
        TextView badge = badge(position);
        if (badge == null) return;
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        TextView badge = badge(position);
        if (badge != null) badge.setVisibility(GONE);
    }

    private LinearLayout row(int position) {
        if (position < 0 || position >= getChildCount()) return null;
        return (LinearLayout) ((FrameLayout) getChildAt(position)).getChildAt(0);
    }

    private TextView badge(int position) {
        LinearLayout row = row(position);
        return row == null ? null : (TextView) row.getChildAt(1);
    }

    private void updateTabs(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) row(i).getChildAt(0);
            boolean selected = i == current;
            title.setTextColor(selected ? CommonTabLayout.SELECTED_COLOR : CommonTabLayout.UNSELECTED_COLOR);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            getChildAt(i).setSelected(selected);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
