/*
 * Gives the wallet tests a logged-in owner, time-based waits, and ways to read a whole paged list
 * and the first bank card straight from the API. All of it builds on ServerTestBase's await and
 * login.
 */
package com.ts.tuishan.ui.wallet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.net.Api;

import java.util.List;

import stubserver.Store;

/** Helpers of the wallet tests: the data file's owner account, lists and cards. */
abstract class WalletTestBase extends ServerTestBase {

    static final String OWNER = "13800000001";

    Store.Account owner() {
        return loggedIn(OWNER, "secret1");
    }

    /** Runs the main looper for a while: lets requests that screens send twice all come back. */
    void idle(long ms) {
        // await returns only once its condition holds, so a condition that turns true at the
        // deadline makes it wait ms milliseconds.
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() > end);
    }

    @SuppressWarnings("unchecked")
    static <T> T item(LRecyclerView rv, int i) {
        return (T) rows(rv).get(i);
    }

    static LRecyclerView list(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only an exact class match counts, and a fragment whose view isn't created yet is
            // skipped. Returns null when nothing matches.
            if (f.getClass() == cls && f.getView() != null) {
                return f.getView().findViewById(R.id.rcy_Recharge);
            }
        }
        return null;
    }

    /** Waits for the list's first page, then loads more until it says there is no more. */
    <T> List<T> all(LRecyclerView rv) {
        await(() -> !rv.isRefreshing() && rows(rv).size() > 0);
        idle(300);
        // loadMore() returns false once no-more is set or a load is running, so each page is
        // awaited before the next one is asked for.
        while (rv.loadMore()) {
            await(() -> !rv.isLoadingMore());
        }
        return rows(rv);
    }

    static String firstCardId() {
        return Api.getApiService().bankCards().blockingFirst().getData().get(0).getId();
    }
}
