// Small stand-in, written from this app's calls, for the LRecyclerView library (com.github.jdsjlzx).
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the app's adapter and adds, in order: the pull-to-refresh header of the LRecyclerView it
 * is attached to, the header views given to addHeaderView, the wrapped rows, and the load-more
 * footer of that LRecyclerView. Attached to a plain RecyclerView it shows only the header views
 * and the rows.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = -100001;
    private static final int TYPE_FOOTER = -100002;
    /** Header view i gets view type TYPE_HEADER_BASE - i. */
    private static final int TYPE_HEADER_BASE = -100100;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /** Set by LRecyclerView.setAdapter; null while this adapter is not in an LRecyclerView. */
    private View mRefreshHeader;
    private View mFooter;

    private final RecyclerView.AdapterDataObserver mInnerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The footer hides while the list is empty, so a first insert changes more than the
            // inserted range.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        if (innerAdapter == null) {
            throw new IllegalArgumentException("innerAdapter == null");
        }
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mInnerObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (mHeaderViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /** Called by LRecyclerView when this adapter is set on it (both null when taken off). */
    void attachLoadingViews(View refreshHeader, View footer) {
        mRefreshHeader = refreshHeader;
        mFooter = footer;
        notifyDataSetChanged();
    }

    /** Adapter positions before the first wrapped row. */
    int getInnerOffset() {
        return (mRefreshHeader != null ? 1 : 0) + mHeaderViews.size();
    }

    private boolean hasFooter() {
        return mFooter != null;
    }

    @Override
    public int getItemCount() {
        return getInnerOffset() + mInnerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int p = position;
        if (mRefreshHeader != null) {
            if (p == 0) {
                return TYPE_REFRESH_HEADER;
            }
            p--;
        }
        if (p < mHeaderViews.size()) {
            return TYPE_HEADER_BASE - p;
        }
        p -= mHeaderViews.size();
        if (p < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(p);
        }
        return TYPE_FOOTER;
    }

    @Override
    public long getItemId(int position) {
        int inner = position - getInnerOffset();
        if (inner >= 0 && inner < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemId(inner);
        }
        return RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedViewHolder(detach(mRefreshHeader));
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(detach(mFooter));
        }
        int headerIndex = TYPE_HEADER_BASE - viewType;
        if (viewType <= TYPE_HEADER_BASE && headerIndex < mHeaderViews.size()) {
            return new FixedViewHolder(detach(mHeaderViews.get(headerIndex)));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /** A fixed view must not still sit in a parent that is not a RecyclerView. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup && !(view.getParent() instanceof RecyclerView)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        int inner = position - getInnerOffset();
        mInnerAdapter.onBindViewHolder(holder, inner);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                        return;
                    }
                    int innerPosition = adapterPosition - getInnerOffset();
                    if (innerPosition >= 0 && innerPosition < mInnerAdapter.getItemCount()) {
                        mOnItemClickListener.onItemClick(v, innerPosition);
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /** Holder for the refresh header, the header views and the footer. */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
