// Small stand-in, written from this app's calls, for the LRecyclerView library (com.github.jdsjlzx).
package com.github.jdsjlzx.interfaces;

/**
 * Called when the list reaches its last row and more rows may be loaded.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
