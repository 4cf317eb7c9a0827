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
 * Wraps the app's adapter and adds, in order: the refresh header of the LRecyclerView it is set on,
 * the views given to addHeaderView, the wrapped rows, and that LRecyclerView's load-more footer.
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

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount);
            }

            // The footer hides while the list is empty, so a change in row count changes it too.
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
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
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    void attachLoadingViews(View refreshHeader, View footer) {
        mRefreshHeader = refreshHeader;
        mFooter = footer;
        notifyDataSetChanged();
    }

    /** Adapter positions before the first wrapped row. */
    private int getInnerOffset() {
        return (mRefreshHeader != null ? 1 : 0) + mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return getInnerOffset() + mInnerAdapter.getItemCount() + (mFooter != null ? 1 : 0);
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedViewHolder(mRefreshHeader);
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(mFooter);
        }
        if (viewType <= TYPE_HEADER_BASE) {
            return new FixedViewHolder(mHeaderViews.get(TYPE_HEADER_BASE - viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getInnerOffset());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts only the wrapped rows, so it indexes the caller's own data list.
                    int innerPosition = holder.getAdapterPosition() - getInnerOffset();
                    if (innerPosition >= 0 && innerPosition < mInnerAdapter.getItemCount()) {
                        mOnItemClickListener.onItemClick(v, innerPosition);
                    }
                }
            });
        }
    }

    /** Holder for the refresh header, the header views and the footer. */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
