/*
 * Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a layout (usable as an XML tag) that
 * hosts its content view and drives the refresh / load-more listeners. A refresh starts with
 * autoRefresh() or by pulling the content down while it is at its top; a load-more starts with
 * autoLoadMore() or by pulling it up while it is at its bottom. The listener is called on the main
 * thread; the screen ends the state with finishRefresh / finishLoadMore. It draws no header or
 * footer of its own: while pulled, the content simply follows the finger.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    /** How long the header's pull-down animation takes before a refresh calls its listener. */
    private static final int ANIMATION_MS = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** How far (px) the content must be pulled before a release starts a refresh or load-more. */
    private final float triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;

    private final Runnable refreshCall = new Runnable() {
        @Override
        public void run() {
            if (refreshListener != null) {
                refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }
    };
    private final Runnable loadMoreCall = new Runnable() {
        @Override
        public void run() {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        }
    };

    private float downY;
    private int dragDirection; // +1 pulling down (refresh), -1 pulling up (load-more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    // ---- listeners and switches ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** While set, load-more is refused (the list has reached its end). */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    // ---- starting ----

    /**
     * Starts a refresh: as the library first plays its header's pull-down animation, the refresh
     * listener is called on the main thread once that animation's time (ANIMATION_MS) has passed.
     * Refused (false) while refresh is disabled or a refresh / load-more is running.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) {
            return false;
        }
        state = REFRESHING;
        mainHandler.postDelayed(refreshCall, ANIMATION_MS);
        return true;
    }

    /**
     * Starts a load-more: the load-more listener is called on the main thread right after this call
     * returns. Refused (false) while load-more is disabled, there is no more data, or a refresh /
     * load-more is running.
     */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != IDLE) {
            return false;
        }
        state = LOADING;
        mainHandler.post(loadMoreCall);
        return true;
    }

    /**
     * Leaving the window stops the layout as the library's own does: the listener calls posted and
     * not yet run are dropped (the screen may be gone), and the layout is idle again, so it can
     * refresh once it is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mainHandler.removeCallbacks(refreshCall);
        mainHandler.removeCallbacks(loadMoreCall);
        state = IDLE;
        dragDirection = 0;
    }

    // ---- finishing ----

    /**
     * Ends the refresh. The delay only keeps the real library's header on screen for a while; this
     * stand-in has no header, so the refresh ends at once. A refresh reloads the first page, so
     * load-more is allowed again afterwards.
     */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (state == REFRESHING) {
            state = IDLE;
        }
        noMoreData = false;
        return this;
    }

    /**
     * Ends the load-more (at once, as finishRefresh); noMoreData true refuses further load-more
     * until setNoMoreData(false) or the next refresh.
     */
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        if (state == LOADING) {
            state = IDLE;
        }
        if (noMoreData) {
            this.noMoreData = true;
        }
        return this;
    }

    // ---- pulling ----

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dragDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && dragDirection > 0 && pulled >= triggerDistance) {
                    autoRefresh();
                } else if (released && dragDirection < 0 && -pulled >= triggerDistance) {
                    autoLoadMore();
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
