// Stand-in for EasyRefreshLayout (com.ajguan.library): pull-to-refresh / load-more container, only the members this app calls.
package com.ajguan.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical container: the refresh head view (shown only while refreshing) above one content child.
 * A downward pull that starts with the content at its top refreshes (onRefreshing); an upward pull
 * that starts at its bottom, or a RecyclerView content scrolled to its end, loads more (onLoadMore).
 * Each stays on until refreshComplete / loadMoreComplete, so it fires once per load.
 */
public class EasyRefreshLayout extends LinearLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private View refreshHeadView;
    private EasyEvent easyEvent;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private float downY;
    private boolean downAtTop;
    private boolean downAtBottom;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeadView(View headView) {
        if (refreshHeadView != null) {
            removeView(refreshHeadView);
        }
        refreshHeadView = headView;
        headView.setVisibility(refreshing ? VISIBLE : GONE);
        addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addEasyEvent(EasyEvent event) {
        this.easyEvent = event;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows or hides the refreshing state. Showing it does not call onRefreshing: it marks a load
     * the caller has already started (a pull or autoRefresh is what asks for a refresh).
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            this.refreshing = true;
            showHead(true);
        } else {
            refreshComplete();
        }
    }

    /**
     * Refreshes as if the user had pulled down, once the layout's queued work has run.
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void refreshComplete() {
        refreshing = false;
        showHead(false);
    }

    public void loadMoreComplete() {
        loading = false;
    }

    private void showHead(boolean show) {
        if (refreshHeadView != null) {
            refreshHeadView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        showHead(true);
        if (easyEvent != null) {
            easyEvent.onRefreshing();
        }
    }

    private void startLoadMore() {
        if (loading || refreshing) {
            return;
        }
        // No load-more footer appears here; the library shows its load-more view at the bottom
        // while loading.
        loading = true;
        if (easyEvent != null) {
            easyEvent.onLoadMore();
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshHeadView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = content == null || !content.canScrollVertically(-1);
                downAtBottom = content == null || !content.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // Decides only when the finger lifts, from total travel beyond the touch slop; the
                // library's layout drags the head view along with the finger and animates it back.
                if (dy > touchSlop && downAtTop) {
                    startRefresh();
                } else if (dy < -touchSlop && downAtBottom) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
