// Small stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), written for this project:
// only the members this app calls. It holds one content view (usually a RecyclerView) at full size.
// Pulling down while the content is at its top refreshes; dragging up at its end, or a RecyclerView
// scrolled to its last item, loads more. The header/footer is a line of text drawn in the gap.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final int mTouchSlop;
    /** Pull distance that triggers an action, and the offset held while it runs. */
    private final int mTriggerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private float mDownY;
    /** 0 = not dragging, 1 = pulling down (refresh), -1 = pulling up (load more). */
    private int mDragDirection;
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mTriggerHeight = (int) (60 * density);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** Starts a refresh on a later message, never calling the listener before this returns. */
    @Override
    public boolean autoRefresh() {
        post(() -> {
            if (!mRefreshing && !mLoading) startRefresh();
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (!mLoading) animateOffset(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (!mRefreshing) animateOffset(0);
        return this;
    }

    /** Ends loading and offers no more load-more until the next refresh starts. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMoreData = false;
        animateOffset(mTriggerHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mLoading = true;
        animateOffset(-mTriggerHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    private boolean canRefresh() {
        return mRefreshListener != null && !mRefreshing && !mLoading;
    }

    private boolean canLoadMore() {
        return mLoadMoreListener != null && !mNoMoreData && !mRefreshing && !mLoading;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) startLoadMore();
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            w = Math.max(w, child.getMeasuredWidth());
            h = Math.max(h, child.getMeasuredHeight());
        }
        int pw = getPaddingLeft() + getPaddingRight();
        int ph = getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w + pw, widthMeasureSpec), resolveSize(h + ph, heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - pw), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - ph), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(getPaddingLeft(), getPaddingTop(),
                    r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    /** Decides from the first move past the touch slop whether this gesture pulls the layout. */
    private boolean checkStartDrag(float y) {
        View content = content();
        if (content == null || mDragDirection != 0) return mDragDirection != 0;
        float dy = y - mDownY;
        if (dy > mTouchSlop && canRefresh() && !content.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && canLoadMore() && !content.canScrollVertically(1)) {
            mDragDirection = -1;
        }
        if (mDragDirection != 0) {
            mDownY = y;
            if (mAnimator != null) mAnimator.cancel();
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkStartDrag(ev.getY());
            default:
                return mDragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkStartDrag(ev.getY())) {
                    float offset = (ev.getY() - mDownY) / 2;
                    setOffset(mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection > 0 && mOffset >= mTriggerHeight) {
                    startRefresh();
                } else if (mDragDirection < 0 && -mOffset >= mTriggerHeight) {
                    startLoadMore();
                } else if (mDragDirection != 0) {
                    animateOffset(0);
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) content.setTranslationY(offset);
        invalidate();
    }

    private void animateOffset(float to) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, to).setDuration(200);
        mAnimator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float textMiddle = (mPaint.descent() + mPaint.ascent()) / 2;
        if (mOffset > 0) {
            String text = mRefreshing ? "正在刷新..." : mOffset >= mTriggerHeight ? "释放立即刷新" : "下拉可以刷新";
            canvas.drawText(text, getWidth() / 2f, getPaddingTop() + mOffset / 2 - textMiddle, mPaint);
        } else if (mOffset < 0) {
            String text = mLoading ? "正在加载..." : -mOffset >= mTriggerHeight ? "释放立即加载" : "上拉加载更多";
            canvas.drawText(text, getWidth() / 2f, getHeight() - getPaddingBottom() + mOffset / 2 - textMiddle, mPaint);
        }
    }
}
