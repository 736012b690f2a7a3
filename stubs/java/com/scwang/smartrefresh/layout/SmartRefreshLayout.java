// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this build; not the library's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content child, laid out full size. Pulling down while the content cannot scroll up
 * refreshes; pulling up while it cannot scroll down loads more, if load-more is enabled. A pull
 * counts once it passes the header's height; the state lasts until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_PULL_UP = 3;
    private static final int STATE_LOADING = 4;

    /**
     * The content moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int TRIGGER_DP = 60;

    private static final String TEXT_PULL_DOWN = "下拉可以刷新";
    private static final String TEXT_RELEASE_REFRESH = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_PULL_UP = "上拉加载更多";
    private static final String TEXT_RELEASE_LOAD = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_NO_MORE = "没有更多数据了";

    private final int touchSlop;
    private final int triggerDistance;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;

    private int state = STATE_NONE;
    private int offset;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setText(TEXT_PULL_DOWN);
        header.setVisibility(INVISIBLE);
        // Index 0: the content is drawn over it and uncovers it as it moves down.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setText(TEXT_PULL_UP);
        footer.setVisibility(INVISIBLE);
        addView(footer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The app calls it on each refresh to allow loading again, so it also clears the no-more-data state.
     */
    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        noMoreData = false;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void finishRefresh() {
        if (state == STATE_REFRESHING) {
            reset();
        }
    }

    @Override
    public void finishLoadMore() {
        if (state == STATE_LOADING) {
            reset();
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (state == STATE_LOADING) {
            reset();
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        View content = getContentView();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        if (content != null && content.getVisibility() != GONE) {
            content.measure(innerWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPadding), MeasureSpec.EXACTLY));
        }
        int barHeight = MeasureSpec.makeMeasureSpec(triggerDistance, MeasureSpec.EXACTLY);
        if (header != null) {
            header.measure(innerWidth, barHeight);
        }
        if (footer != null) {
            footer.measure(innerWidth, barHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
        }
        if (footer != null) {
            footer.layout(left, bottom - footer.getMeasuredHeight(), left + footer.getMeasuredWidth(), bottom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    startDrag(dy);
                }
                if (dragging) {
                    drag(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    private void startDrag(float dy) {
        if (state != STATE_NONE) {
            return;
        }
        if (dy > touchSlop && canPullDown()) {
            state = STATE_PULL_DOWN;
            dragging = true;
        } else if (dy < -touchSlop && canPullUp()) {
            state = STATE_PULL_UP;
            dragging = true;
        }
        if (dragging) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private boolean canPullDown() {
        View target = getScrollTarget();
        return refreshListener != null && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View target = getScrollTarget();
        return enableLoadMore && loadMoreListener != null && (target == null || !target.canScrollVertically(1));
    }

    private void drag(float dy) {
        if (state == STATE_PULL_DOWN) {
            setOffset(Math.max(0, (int) (dy * DRAG_RATE)));
            if (header != null) {
                header.setText(offset >= triggerDistance ? TEXT_RELEASE_REFRESH : TEXT_PULL_DOWN);
            }
        } else if (state == STATE_PULL_UP) {
            setOffset(Math.min(0, (int) (dy * DRAG_RATE)));
            if (footer != null) {
                footer.setText(noMoreData ? TEXT_NO_MORE : (-offset >= triggerDistance ? TEXT_RELEASE_LOAD : TEXT_PULL_UP));
            }
        }
    }

    private void release() {
        if (state == STATE_PULL_DOWN && offset >= triggerDistance) {
            // A refresh starts over, so loading is allowed again.
            state = STATE_REFRESHING;
            noMoreData = false;
            setOffset(triggerDistance);
            if (header != null) {
                header.setText(TEXT_REFRESHING);
            }
            refreshListener.onRefresh(this);
        } else if (state == STATE_PULL_UP && -offset >= triggerDistance && !noMoreData) {
            state = STATE_LOADING;
            setOffset(-triggerDistance);
            if (footer != null) {
                footer.setText(TEXT_LOADING);
            }
            loadMoreListener.onLoadMore(this);
        } else {
            reset();
        }
    }

    private void reset() {
        state = STATE_NONE;
        setOffset(0);
        if (header != null) {
            header.setText(TEXT_PULL_DOWN);
        }
        if (footer != null) {
            footer.setText(TEXT_PULL_UP);
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * The view whose scrolling decides whether a pull may start: the content itself or the first
     * scrolling view inside it.
     */
    private View getScrollTarget() {
        View content = getContentView();
        View target = findScrollingView(content);
        return target != null ? target : content;
    }

    private static View findScrollingView(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
