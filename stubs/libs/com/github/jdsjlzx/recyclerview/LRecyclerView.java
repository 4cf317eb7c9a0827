// Small stand-in, written from this app's calls, for the LRecyclerView library (com.github.jdsjlzx).
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView with pull-to-refresh and load-more. Used with an LRecyclerViewAdapter, whose first
 * row is the refresh header (collapsed except while pulled or refreshing) and whose last row is the
 * load-more footer (loading / no-more / network-error hints).
 * <p>
 * A refresh starts when the header is pulled past its height and released, or by {@link #refresh()};
 * load-more starts when the last row becomes visible during a scroll, or by {@link #loadMore()}.
 * Either ends with {@link #refreshComplete(int)}. {@link #setNoMore(boolean)} ends a load-more and
 * shows the no-more hint; a completed refresh clears it. With an empty view set, the empty view
 * shows instead of this list while the wrapped adapter has no rows.
 */
public class LRecyclerView extends RecyclerView {

    /** Pulls move the header by this fraction of the finger's travel. */
    private static final float DRAG_RATE = 2f;
    private static final int HEADER_HEIGHT_DP = 60;
    private static final int FOOTER_HEIGHT_DP = 50;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final RefreshHeader mRefreshHeader;
    private final LoadingFooter mFooter;
    private View mEmptyView;
    private LRecyclerViewAdapter mWrapAdapter;

    private int mRefreshProgressStyle;
    private int mLoadingMoreProgressStyle;
    private float mLastY = -1;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mFooter = new LoadingFooter(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && isLastRowVisible()) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isLastRowVisible()) {
                    loadMore();
                }
            }
        });
    }

    // ---- adapter and empty view ----

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mEmptyObserver);
        }
        if (mWrapAdapter != null && mWrapAdapter != adapter) {
            mWrapAdapter.attachLoadingViews(null, null);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            mWrapAdapter.attachLoadingViews(mRefreshHeader, mFooter);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        updateFooter();
        checkEmpty();
    }

    /** Shows view instead of this list while the wrapped adapter has no rows. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    private int getInnerItemCount() {
        if (mWrapAdapter != null) {
            return mWrapAdapter.getInnerAdapter().getItemCount();
        }
        Adapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void checkEmpty() {
        updateFooter();
        if (mEmptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getInnerItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    // ---- settings ----

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (!enabled && !mRefreshing) {
            mRefreshHeader.setState(RefreshHeader.STATE_NORMAL);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Kept for the callers; the header always shows a plain circular progress bar. */
    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    /** Kept for the callers; the footer always shows a plain circular progress bar. */
    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        try {
            mRefreshHeader.arrow.setImageResource(resId);
        } catch (Resources.NotFoundException e) {
            mRefreshHeader.arrow.setImageDrawable(null);
        }
    }

    /**
     * Colors of the header's progress bar and arrow, its text and its background. Each may be a
     * color resource id or a color value.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mRefreshHeader.setColors(resolveColor(indicatorColor), resolveColor(hintColor),
                resolveColor(backgroundColor));
    }

    /** Same as setHeaderViewColor, for the load-more footer. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mFooter.setColors(resolveColor(indicatorColor), resolveColor(hintColor),
                resolveColor(backgroundColor));
    }

    /**
     * Footer texts while loading and when there is no more; the network-error text is kept for the
     * callers but this stand-in has no network-error state.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        mFooter.loadingHint = loading;
        mFooter.noMoreHint = noMore;
        mFooter.networkErrorHint = noNetwork;
        updateFooter();
    }

    private int resolveColor(int value) {
        int packageByte = value >>> 24;
        if (packageByte >= 0x01 && packageByte <= 0x7f) {
            try {
                return ContextCompat.getColor(getContext(), value);
            } catch (Resources.NotFoundException e) {
                // Not a resource id: a color value with a small alpha.
            }
        }
        return value;
    }

    // ---- refresh ----

    /**
     * Starts a refresh as if the header had been pulled: scrolls to the top, shows the header and
     * calls the refresh listener. A call during a running refresh starts it again, so callers that
     * changed their query (or whose last request failed) still get a new onRefresh.
     */
    public void refresh() {
        if (getLayoutManager() != null && getAdapter() != null) {
            scrollToPosition(0);
        }
        startRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        mLoadingData = false;
        mRefreshHeader.setState(RefreshHeader.STATE_REFRESHING);
        updateFooter();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * Ends the running refresh or load-more. itemCount is the number of rows the caller now holds.
     * A completed refresh clears the no-more state.
     */
    public void refreshComplete(int itemCount) {
        if (mRefreshing) {
            mRefreshing = false;
            mNoMore = false;
            mRefreshHeader.setState(RefreshHeader.STATE_NORMAL);
        }
        mLoadingData = false;
        updateFooter();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    // ---- load more ----

    /**
     * Starts a load-more as if the last row had been scrolled into view: calls the load-more
     * listener unless loading is disabled, a refresh or load-more is running, there is no more, or
     * the list is empty. Returns whether the listener was called.
     */
    public boolean loadMore() {
        if (!mLoadMoreEnabled || mLoadMoreListener == null || mRefreshing || mLoadingData || mNoMore
                || getInnerItemCount() == 0) {
            return false;
        }
        mLoadingData = true;
        updateFooter();
        mLoadMoreListener.onLoadMore();
        return true;
    }

    /** noMore true ends a running load-more and shows the no-more hint until the next refresh. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        updateFooter();
    }

    public boolean isLoadingMore() {
        return mLoadingData;
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    private boolean isLastRowVisible() {
        LayoutManager lm = getLayoutManager();
        Adapter adapter = getAdapter();
        if (lm == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        if (lm instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager as well.
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = -1;
            for (int p : into) {
                last = Math.max(last, p);
            }
        } else {
            return !canScrollVertically(1);
        }
        // The idle footer has no height, so it never counts as visible: the last row is enough.
        int lastRow = adapter.getItemCount() - 1 - (mWrapAdapter != null ? 1 : 0);
        return last >= lastRow;
    }

    private void updateFooter() {
        int state;
        if (!mLoadMoreEnabled || getInnerItemCount() == 0) {
            state = LoadingFooter.STATE_HIDDEN;
        } else if (mNoMore) {
            state = LoadingFooter.STATE_NO_MORE;
        } else if (mLoadingData) {
            state = LoadingFooter.STATE_LOADING;
        } else {
            state = LoadingFooter.STATE_HIDDEN;
        }
        mFooter.setState(state);
    }

    // ---- pulling ----

    private boolean isAtTop() {
        // The header is the first row; with no height it never counts as visible to the layout
        // manager, so its own position tells whether the list is scrolled to the top.
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mPullRefreshEnabled || mRefreshing || mWrapAdapter == null) {
            mLastY = -1;
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = e.getRawY();
                }
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (isAtTop() && (dy > 0 || mRefreshHeader.getVisibleHeight() > 0)) {
                    mRefreshHeader.pullBy(dy / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mRefreshHeader.getVisibleHeight() > 0) {
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && mRefreshHeader.isPastThreshold()) {
                        startRefresh();
                    } else {
                        mRefreshHeader.setState(RefreshHeader.STATE_NORMAL);
                    }
                    super.onTouchEvent(e);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private static ProgressBar newProgressBar(Context context, int sizePx) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
        return progressBar;
    }

    /** The pull-to-refresh header row: arrow or progress bar, and a hint text. */
    static class RefreshHeader extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;

        final ImageView arrow;
        final ProgressBar progressBar;
        final TextView hint;
        private final int mFullHeight;
        private int mState = STATE_NORMAL;
        private float mVisibleHeight;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mFullHeight = dp(context, HEADER_HEIGHT_DP);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

            int iconSize = dp(context, 24);
            arrow = new ImageView(context);
            arrow.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            addView(arrow);
            progressBar = newProgressBar(context, iconSize);
            progressBar.setVisibility(GONE);
            addView(progressBar);
            hint = new TextView(context);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hint.setTextColor(Color.GRAY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(context, 10);
            hint.setLayoutParams(lp);
            addView(hint);
            showState();
        }

        void setColors(int indicator, int text, int background) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(indicator));
            arrow.setColorFilter(indicator);
            hint.setTextColor(text);
            setBackgroundColor(background);
        }

        int getVisibleHeight() {
            return (int) mVisibleHeight;
        }

        boolean isPastThreshold() {
            return mVisibleHeight >= mFullHeight;
        }

        void pullBy(float delta) {
            mVisibleHeight = Math.max(0, mVisibleHeight + delta);
            int state = mVisibleHeight >= mFullHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL;
            if (state != mState) {
                mState = state;
                showState();
            }
            applyHeight();
        }

        void setState(int state) {
            mState = state;
            mVisibleHeight = state == STATE_REFRESHING ? mFullHeight : 0;
            showState();
            applyHeight();
        }

        private void showState() {
            boolean refreshing = mState == STATE_REFRESHING;
            arrow.setVisibility(refreshing ? GONE : VISIBLE);
            arrow.setRotation(mState == STATE_RELEASE_TO_REFRESH ? 180 : 0);
            progressBar.setVisibility(refreshing ? VISIBLE : GONE);
            if (refreshing) {
                hint.setText("正在刷新...");
            } else if (mState == STATE_RELEASE_TO_REFRESH) {
                hint.setText("释放立即刷新");
            } else {
                hint.setText("下拉刷新");
            }
        }

        private void applyHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            lp.height = (int) mVisibleHeight;
            setLayoutParams(lp);
        }
    }

    /** The load-more footer row: progress bar and hint; collapsed to no height while idle. */
    static class LoadingFooter extends LinearLayout {
        static final int STATE_HIDDEN = 0;
        static final int STATE_LOADING = 1;
        static final int STATE_NO_MORE = 2;

        final ProgressBar progressBar;
        final TextView hint;
        String loadingHint = "正在加载...";
        String noMoreHint = "没有更多了";
        String networkErrorHint = "网络不给力啊，点击再试一次吧";
        private final int mHeight;

        LoadingFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mHeight = dp(context, FOOTER_HEIGHT_DP);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            progressBar = newProgressBar(context, dp(context, 20));
            addView(progressBar);
            hint = new TextView(context);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hint.setTextColor(Color.GRAY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(context, 10);
            hint.setLayoutParams(lp);
            addView(hint);
            setState(STATE_HIDDEN);
        }

        void setColors(int indicator, int text, int background) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(indicator));
            hint.setTextColor(text);
            setBackgroundColor(background);
        }

        void setState(int state) {
            progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            hint.setVisibility(state == STATE_HIDDEN ? GONE : VISIBLE);
            hint.setText(state == STATE_LOADING ? loadingHint : state == STATE_NO_MORE ? noMoreHint : "");
            // The list lays out hidden rows too, so an idle footer takes no height instead.
            ViewGroup.LayoutParams lp = getLayoutParams();
            int height = state == STATE_HIDDEN ? 0 : mHeight;
            if (lp.height != height) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
    }
}
