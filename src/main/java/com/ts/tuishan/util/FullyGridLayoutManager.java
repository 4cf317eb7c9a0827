/*
 * A GridLayoutManager that lets a RecyclerView measure itself to its full content height and turns
 * off its own vertical scrolling, so the grid grows inside an outer scrolling layout.
 */
package com.ts.tuishan.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局管理器：高度随内容完全展开，用于嵌在滚动布局里的图片网格（OpinionSubmitActivity）。
 * The list itself does not scroll vertically; the surrounding scroll view does.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // wrap_content height measures every row, so all items are laid out
        return true;
    }

    /**
     * Returning false leaves vertical drags to the parent scroll view.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
