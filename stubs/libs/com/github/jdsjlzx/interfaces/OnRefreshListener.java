// Small stand-in, written from this app's calls, for the LRecyclerView library (com.github.jdsjlzx).
package com.github.jdsjlzx.interfaces;

/**
 * Called when a refresh starts, by a pull on the list or by LRecyclerView.refresh().
 */
public interface OnRefreshListener {
    void onRefresh();
}
