package com.norrotix.winandroid.library.util;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message bar shown over the window of the given view. The bar is a TextView added to that
 * window's content frame (android.R.id.content), over the top edge of the screen, and removed
 * again after the duration. A newer bar replaces one still showing.
 */
public class TSnackbar {

    /**
     * Snackbar's LENGTH_SHORT; any other value that is not a positive number of milliseconds
     * shows the bar for the long time.
     */
    public static final int LENGTH_SHORT = -1;

    private static final String TAG = "TSnackbar";

    private final ViewGroup mParent;
    private final TextView mView;
    private final int mDuration;
    private final int mDirection;

    private TSnackbar(View view, CharSequence message, int duration, int direction) {
        mParent = findParent(view);
        mDuration = duration > 0 ? duration : (duration == LENGTH_SHORT ? 1500 : 2750);
        mDirection = direction;
        mView = new TextView(view.getContext());
        mView.setTag(TAG);
        mView.setText(message);
        mView.setTextColor(0xFFFFFFFF);
        mView.setTextSize(14);
        mView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * view.getResources().getDisplayMetrics().density);
        mView.setPadding(padding, padding, padding, padding);
        mView.setBackgroundColor(Prompt.SUCCESS.getBackgroundColor());
        // Taps on the bar do not fall through to the screen below it.
        mView.setClickable(true);
    }

    public static TSnackbar make(View view, CharSequence message, int duration) {
        return new TSnackbar(view, message, duration, 0);
    }

    /**
     * direction 0 lets the bar appear at the top edge, as the three-argument make does; any other
     * value places it at the bottom edge.
     */
    public static TSnackbar make(View view, String message, int duration, int direction) {
        return new TSnackbar(view, message, duration, direction);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        mView.setBackgroundColor(prompt.getBackgroundColor());
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        mView.setBackgroundColor(color);
        return this;
    }

    public void show() {
        if (mParent == null) {
            return;
        }
        View old = mParent.findViewWithTag(TAG);
        if (old != null) {
            mParent.removeView(old);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                mDirection == 0 ? Gravity.TOP : Gravity.BOTTOM);
        mParent.addView(mView, params);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f);
        animator.setDuration(250);
        animator.start();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mParent.removeView(mView);
            }
        }, mDuration);
    }

    /**
     * The content frame of the view's window, or the top of its hierarchy when it has none.
     */
    private static ViewGroup findParent(View view) {
        View root = view.getRootView();
        View content = root.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return (ViewGroup) content;
        }
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }
}
