// Small stand-in, written from this app's calls, for the LRecyclerView library (com.github.jdsjlzx).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
