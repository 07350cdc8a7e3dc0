package com.norrotix.winandroid.library.widget.inputpassword.status;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Shows the state of a request: a turning arc while loading, then a circle with a tick on success
 * or with a cross on failure. The success and failure marks are drawn in a short animation, and
 * the listener is told the result when that animation ends. Invisible until the first load call.
 */
public class CustomStatusView extends View {

    public interface OnLoadLisenter {
        void onLoadStatus(boolean result);
    }

    //null while nothing is shown
    private StatusEnum mStatus;
    private OnLoadLisenter mOnLoadLisenter;
    private ValueAnimator mAnimator;
    //加载中：旋转角度；成功、失败：已画出的比例 0..1
    private float mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    public void setOnLoadLisenter(OnLoadLisenter onLoadLisenter) {
        mOnLoadLisenter = onLoadLisenter;
    }

    public void loadLoading() {
        start(StatusEnum.Loading);
    }

    public void loadSuccess() {
        start(StatusEnum.LoadSuccess);
    }

    public void loadFailure() {
        start(StatusEnum.LoadFailure);
    }

    /**
     * Stops any animation without telling the listener and hides the view.
     */
    public void reset() {
        stopAnimator();
        mStatus = null;
        setVisibility(INVISIBLE);
    }

    private void start(final StatusEnum status) {
        stopAnimator();
        mStatus = status;
        setVisibility(VISIBLE);
        if (status == StatusEnum.Loading) {
            // Turns until the result arrives.
            mAnimator = ValueAnimator.ofFloat(0f, 360f);
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
        } else {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(800);
            // The listener is read when the animation ends, so one set right after loadSuccess or
            // loadFailure is the one told.
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mOnLoadLisenter != null) {
                        mOnLoadLisenter.onLoadStatus(status == StatusEnum.LoadSuccess);
                    }
                }
            });
        }
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The endless loading animation must not outlive the screen.
        if (mStatus == StatusEnum.Loading) {
            stopAnimator();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStatus == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - mPaint.getStrokeWidth();
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        switch (mStatus) {
            case Loading:
                mPaint.setColor(0xFF4594F2);
                canvas.drawArc(mOval, mProgress - 90, 270, false, mPaint);
                break;
            case LoadSuccess:
                mPaint.setColor(0xFF2DB86A);
                canvas.drawArc(mOval, -90, 360 * mProgress, false, mPaint);
                drawLine(canvas, cx - 0.5f * r, cy, cx - 0.1f * r, cy + 0.4f * r, mProgress * 2);
                drawLine(canvas, cx - 0.1f * r, cy + 0.4f * r, cx + 0.5f * r, cy - 0.35f * r, mProgress * 2 - 1);
                break;
            case LoadFailure:
                mPaint.setColor(0xFFEB1C27);
                canvas.drawArc(mOval, -90, 360 * mProgress, false, mPaint);
                drawLine(canvas, cx - 0.4f * r, cy - 0.4f * r, cx + 0.4f * r, cy + 0.4f * r, mProgress * 2);
                drawLine(canvas, cx + 0.4f * r, cy - 0.4f * r, cx - 0.4f * r, cy + 0.4f * r, mProgress * 2 - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the part t (0..1) of the line from (x1, y1) to (x2, y2).
     */
    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, float t) {
        if (t <= 0) {
            return;
        }
        t = Math.min(t, 1);
        canvas.drawLine(x1, y1, x1 + (x2 - x1) * t, y1 + (y2 - y1) * t, mPaint);
    }
}
