/*
 * Inflates four cards from one layout into a vertical stack and, during construction, builds three
 * endlessly repeating animator sets, one each for the second, third and fourth card. Every set
 * moves its card up by the same dimension in 1000 ms while changing alpha and scale: the main card
 * fades and shrinks from full to nothing, the next card grows from 0.8 to full, and the entering
 * card grows from nothing to 0.8. The sets are kept in a list so that window attach and detach can
 * restart and cancel them.
 */
package com.norrotix.winandroid.library.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

import com.winandroid.library.R;

/**
 * Four stacked cards loop while the view is attached, each card taking on the scale and alpha of
 * the card above, so rows seem to scroll upward.
 */
public class BulletScreenView extends LinearLayout {

    /**
     * Card in the second row, which shrinks and fades out each cycle.
     */
    private CardView mMainView;
    /**
     * Third-row card; its end state matches the main card's start state.
     */
    private CardView mNextView;
    /**
     * Bottom card, invisible at rest, which grows into the look the next card starts from.
     */
    private CardView mEnteringView;
    /** The three looping sets; they stop while the view is out of its window. */
    private final List<AnimatorSet> mAnimatorSets = new ArrayList<>();

    public BulletScreenView(Context context) {
        super(context);
        init(context, null);
    }

    public BulletScreenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BulletScreenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // This first card is never animated and stays at alpha 0, so it only takes up the top row.
        CardView view = (CardView) LayoutInflater.from(context).inflate(R.layout.item_bullet_screen, this, false);
        mMainView = (CardView) LayoutInflater.from(context).inflate(R.layout.item_bullet_screen, this, false);
        mNextView = (CardView) LayoutInflater.from(context).inflate(R.layout.item_bullet_screen, this, false);
        mEnteringView = (CardView) LayoutInflater.from(context).inflate(R.layout.item_bullet_screen, this, false);
        addView(view);
        addView(mMainView);
        addView(mNextView);
        addView(mEnteringView);
        // Start alphas equal each animation's first frame, so nothing jumps when the sets begin.
        view.setAlpha(0f);
        mEnteringView.setAlpha(0f);
        mNextView.setAlpha(0.8f);

        // Call order fixes the order of the sets in the list; each starts right away, before the
        // view has a window.
        setMainAnimation();
        setNextAnimation();
        setEnteringAnimation();
    }

    private void setNextAnimation() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mNextView, "alpha", 0.8f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mNextView, "scaleX", 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mNextView, "scaleY", 0.8f, 1f);

        // Each card travels the same distance; if the dimension is 50 px, every card sits 25 px
        // above its row halfway through a cycle.
        int height = getResources().getDimensionPixelSize(R.dimen.dp_19);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mNextView, "translationY", 0f, -height);


        setRepeat(alpha);
        setRepeat(translationY);
        setRepeat(scaleX);
        setRepeat(scaleY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY, translationY);
        // A duration set on the AnimatorSet applies to all four children, so they finish together
        // and restart together.
        animatorSet.setDuration(1000);
        animatorSet.start();
        mAnimatorSets.add(animatorSet);
    }

    private void setEnteringAnimation() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mEnteringView, "alpha", 0f, 0.8f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mEnteringView, "scaleX", 0f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mEnteringView, "scaleY", 0f, 0.8f);

        int height = getResources().getDimensionPixelSize(R.dimen.dp_19);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mEnteringView, "translationY", 0f, -height);


        setRepeat(alpha);
        setRepeat(translationY);
        setRepeat(scaleX);
        setRepeat(scaleY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY, translationY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        mAnimatorSets.add(animatorSet);
    }

    private void setMainAnimation() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mMainView, "alpha", 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mMainView, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mMainView, "scaleY", 1f, 0f);

        float y = mMainView.getTranslationY();
        mMainView.getMeasuredHeight();
        int height = getResources().getDimensionPixelSize(R.dimen.dp_19);
        Log.d("xxxxx", y + "    " + height);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mMainView, "translationY", 0f, -height);


        setRepeat(alpha);
        setRepeat(translationY);
        setRepeat(scaleX);
        setRepeat(scaleY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY, translationY);
        animatorSet.setDuration(1000);
        animatorSet.start();
        mAnimatorSets.add(animatorSet);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // All three start again together, so they stay in step.
        for (AnimatorSet set : mAnimatorSets) if (!set.isStarted()) set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // After cancel, isStarted() returns false, so onAttachedToWindow starts all three sets
        // again from their first frame.
        for (AnimatorSet set : mAnimatorSets) set.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * An infinite RESTART repeat makes each value jump back to its start after every cycle; the
     * loop looks continuous when the travel distance matches the spacing of the rows. Linear
     * timing keeps the speed even.
     */
    private void setRepeat(ObjectAnimator objectAnimator) {
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setAnimations(View hideView, Animation showAnimation) {

    }
}
