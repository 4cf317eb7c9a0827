/*
 * Provides a generic RecyclerView adapter where a subclass only supplies a row layout id and a
 * binding routine. Each holder's row is inflated with the inflater made in the constructor, and
 * every bind is forwarded to onBindItemHolder with its position. The rows are the entries of
 * mDataList, and its size is the item count. setDataList, addAll and clear each change that list
 * and then refresh the whole view.
 */
package com.ts.tuishan.recyclerView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base list adapter: rows are inflated from getLayoutId() and bound by onBindItemHolder. The adapter
 * keeps its own copy of the data, so callers may keep using the list they passed to addAll.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    private final LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from parent without being
        // added to it; RecyclerView attaches it later.
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        // Returns the internal list itself, so a caller who changes it must also call a notify
        // method.
        return mDataList;
    }

    /**
     * Replaces the data with a copy of the list.
     */
    public void setDataList(List<T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a copy of the items.
     */
    public void addAll(Collection<? extends T> list) {
        // A null or empty collection returns early, so no refresh is posted.
        if (list == null || list.isEmpty()) {
            return;
        }
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
