// Small stand-in, written from this app's calls, for the LRecyclerView library (com.github.jdsjlzx).
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Called when a row of the wrapped adapter is tapped; position counts only the wrapped adapter's
 * rows, so it indexes the caller's own data list.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
