// Small stand-in, written from this app's calls, for the LRecyclerView library (com.github.jdsjlzx).
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView with pull-to-refresh and load-more, used with an LRecyclerViewAdapter whose first
 * row is the refresh header and whose last row is the load-more footer.
 */
public class LRecyclerView extends RecyclerView {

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
    private float mLastY = -1;

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new RefreshHeader(context);
        mFooter = new LoadingFooter(context);
        // Load-more starts during a downward scroll as soon as the last data row shows. The
        // library instead checks for the end of the list when the scroll state goes idle.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isLastRowVisible()) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mWrapAdapter = (LRecyclerViewAdapter) adapter;
        mWrapAdapter.attachLoadingViews(mRefreshHeader, mFooter);
        super.setAdapter(adapter);
        // The wrapper reports every change in row count as a whole change.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkEmpty();
            }
        });
        checkEmpty();
    }

    /** Shows emptyView instead of this list while the wrapped adapter has no rows. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    private int getInnerItemCount() {
        return mWrapAdapter == null ? 0 : mWrapAdapter.getInnerAdapter().getItemCount();
    }

    private void checkEmpty() {
        updateFooter();
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        boolean empty = getInnerItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** The header always shows a plain circular progress bar. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The footer always shows a plain circular progress bar. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.arrow.setImageResource(resId);
    }

    /** Each color is a color resource id. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mRefreshHeader.setColors(resolveColor(indicatorColor), resolveColor(hintColor),
                resolveColor(backgroundColor));
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mFooter.setColors(resolveColor(indicatorColor), resolveColor(hintColor),
                resolveColor(backgroundColor));
    }

    /** This stand-in has no network-error state, so noNetwork is not shown. */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        mFooter.loadingHint = loading;
        mFooter.noMoreHint = noMore;
        updateFooter();
    }

    private int resolveColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /** Scrolls to the top and starts a refresh, even while one is running. */
    public void refresh() {
        if (getLayoutManager() != null) {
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

    /** Ends the running refresh or load-more; a completed refresh clears the no-more state. */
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

    /** Calls the load-more listener unless loading is off, busy, at its end or the list is empty. */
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
        // Every list of the app has a LinearLayoutManager or a GridLayoutManager (one too).
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // The idle footer has no height, so it never counts as visible: the last row is enough.
        return last >= getAdapter().getItemCount() - 2;
    }

    private void updateFooter() {
        int state = LoadingFooter.STATE_HIDDEN;
        if (mLoadMoreEnabled && getInnerItemCount() > 0) {
            if (mNoMore) {
                state = LoadingFooter.STATE_NO_MORE;
            } else if (mLoadingData) {
                state = LoadingFooter.STATE_LOADING;
            }
        }
        mFooter.setState(state);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mPullRefreshEnabled || mRefreshing) {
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
                // The header row has no height until pulled, so its top tells whether the list is at the top.
                boolean atTop = mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop();
                if (atTop && (dy > 0 || mRefreshHeader.getVisibleHeight() > 0)) {
                    mRefreshHeader.pullBy(dy / 2);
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
                        // The header drops to zero height in a single step here, while the library
                        // animates it back.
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

    /** A centred row with a progress bar and a hint text; it takes no height until shown. */
    static class LoadingRow extends LinearLayout {
        final ProgressBar progressBar;
        final TextView hint;

        LoadingRow(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            progressBar = new ProgressBar(context);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
            addView(progressBar);
            hint = new TextView(context);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hint.setTextColor(Color.GRAY);
            hint.setPadding(dp(context, 10), 0, 0, 0);
            addView(hint);
        }

        void setColors(int indicator, int text, int background) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(indicator));
            hint.setTextColor(text);
            setBackgroundColor(background);
        }

        void setHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp.height != height) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
    }

    /** The pull-to-refresh header row: an arrow, or the progress bar while refreshing. */
    static class RefreshHeader extends LoadingRow {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;

        final ImageView arrow;
        private final int mFullHeight;
        private int mState = STATE_NORMAL;
        private float mVisibleHeight;

        RefreshHeader(Context context) {
            super(context);
            mFullHeight = dp(context, 60);
            arrow = new ImageView(context);
            arrow.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
            addView(arrow, 0);
            showState();
        }

        @Override
        void setColors(int indicator, int text, int background) {
            super.setColors(indicator, text, background);
            arrow.setColorFilter(indicator);
        }

        int getVisibleHeight() {
            return (int) mVisibleHeight;
        }

        boolean isPastThreshold() {
            return mVisibleHeight >= mFullHeight;
        }

        void pullBy(float delta) {
            mVisibleHeight = Math.max(0, mVisibleHeight + delta);
            mState = mVisibleHeight >= mFullHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL;
            showState();
            setHeight((int) mVisibleHeight);
        }

        /**
         * Both refreshing and normal set the row's height in one step, to the full 60dp or to 0,
         * with no smooth scroll or animation as in the library.
         */
        void setState(int state) {
            mState = state;
            mVisibleHeight = state == STATE_REFRESHING ? mFullHeight : 0;
            showState();
            setHeight((int) mVisibleHeight);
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
    }

    /** The load-more footer row. */
    static class LoadingFooter extends LoadingRow {
        static final int STATE_HIDDEN = 0;
        static final int STATE_LOADING = 1;
        static final int STATE_NO_MORE = 2;

        String loadingHint = "正在加载...";
        String noMoreHint = "没有更多了";
        private final int mHeight;

        LoadingFooter(Context context) {
            super(context);
            mHeight = dp(context, 50);
        }

        void setState(int state) {
            progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            hint.setText(state == STATE_LOADING ? loadingHint : state == STATE_NO_MORE ? noMoreHint : "");
            // The list lays out hidden rows too, so an idle footer takes no height instead.
            setHeight(state == STATE_HIDDEN ? 0 : mHeight);
        }
    }
}
