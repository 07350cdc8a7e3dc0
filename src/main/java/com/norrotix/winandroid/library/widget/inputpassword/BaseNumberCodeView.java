package com.norrotix.winandroid.library.widget.inputpassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotix.winandroid.library.widget.inputpassword.status.CustomStatusView;

/**
 * Entry of a 6-digit code on its own keypad. Below the code sits a FrameLayout holding the keypad
 * (an ExpandGridView of the keys 1-9, 0 and delete) with a CustomStatusView over its middle.
 * The sixth digit hands the code, the keypad and the status view to the OnOkClickLisenter.
 * Subclasses add the view that shows the digits and implement showCode.
 */
public abstract class BaseNumberCodeView extends LinearLayout {

    public interface OnOkClickLisenter {
        void onOkClickLisenter(String code, ExpandGridView gridView, CustomStatusView customStatusView);
    }

    protected static final int CODE_LENGTH = 6;

    private static final String DELETE = "删除";

    /**
     * Keypad order, row by row; the empty key is a blank cell.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final StringBuilder mCode = new StringBuilder();
    private final ExpandGridView mGridView;
    private final CustomStatusView mStatusView;
    private OnOkClickLisenter mOnOkClickLisenter;

    public BaseNumberCodeView(Context context) {
        this(context, null);
    }

    public BaseNumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        FrameLayout keyboard = new FrameLayout(context);
        mGridView = new ExpandGridView(context);
        mGridView.setNumColumns(3);
        // One pixel of the grid's grey shows between the white keys as the divider.
        mGridView.setHorizontalSpacing(1);
        mGridView.setVerticalSpacing(1);
        mGridView.setBackgroundColor(0xFFDDDDDD);
        mGridView.setAdapter(new KeyAdapter());
        keyboard.addView(mGridView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStatusView = new CustomStatusView(context);
        keyboard.addView(mStatusView, new FrameLayout.LayoutParams(dp(64), dp(64), Gravity.CENTER));
        addView(keyboard, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the digits entered so far.
     */
    protected abstract void showCode(String code);

    public void setOnOkClickLisenter(OnOkClickLisenter onOkClickLisenter) {
        mOnOkClickLisenter = onOkClickLisenter;
    }

    /**
     * Clears the digits, hides the status view and shows the keypad again, ready for a new entry.
     */
    public void restoreViews() {
        mCode.setLength(0);
        showCode("");
        mStatusView.reset();
        mGridView.setVisibility(VISIBLE);
    }

    private void onKeyClick(String key) {
        if (DELETE.equals(key)) {
            if (mCode.length() > 0) {
                mCode.deleteCharAt(mCode.length() - 1);
            }
        } else if (mCode.length() < CODE_LENGTH) {
            mCode.append(key);
        } else {
            return;
        }
        showCode(mCode.toString());
        if (mCode.length() == CODE_LENGTH && mOnOkClickLisenter != null) {
            mOnOkClickLisenter.onOkClickLisenter(mCode.toString(), mGridView, mStatusView);
        }
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class KeyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return KEYS.length;
        }

        @Override
        public Object getItem(int position) {
            return KEYS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView key = (TextView) convertView;
            if (key == null) {
                key = new TextView(parent.getContext());
                key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(54)));
                key.setGravity(Gravity.CENTER);
                key.setTextColor(0xFF333333);
            }
            final String text = KEYS[position];
            key.setText(text);
            key.setTextSize(DELETE.equals(text) ? 16 : 24);
            if (text.isEmpty()) {
                key.setBackgroundColor(0xFFDDDDDD);
                key.setOnClickListener(null);
                key.setClickable(false);
            } else {
                key.setBackgroundColor(0xFFFFFFFF);
                key.setOnClickListener(v -> onKeyClick(text));
            }
            return key;
        }
    }
}
