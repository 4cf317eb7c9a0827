package com.ts.tuishan.ui.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the wallet tests: the data file's owner account, lists, rows and direct API calls. */
abstract class WalletTestBase extends ServerTestBase {

    static final String OWNER = "13800000001";

    Store.Account owner() {
        return loggedIn(OWNER, "secret1");
    }

    static Intent withPhone(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("phone", OWNER);
    }

    /** Waits until the loading dialog of the request just sent has closed (the reply is handled). */
    void settle() {
        Dialog d = ShadowDialog.getLatestDialog();
        await(() -> d == null || !d.isShowing());
    }

    /** Runs the main looper for a while: lets requests that screens send twice all come back. */
    void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() > end);
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(LRecyclerView rv) {
        return ((ListBaseAdapter<T>) ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter()).getDataList();
    }

    @SuppressWarnings("unchecked")
    static <T> T item(LRecyclerView rv, int i) {
        return (T) rows(rv).get(i);
    }

    static LRecyclerView list(Activity a) {
        return a.findViewById(R.id.rcy_Recharge);
    }

    static LRecyclerView list(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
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
        while (rv.loadMore()) {
            await(() -> !rv.isLoadingMore());
        }
        return rows(rv);
    }

    /** The laid-out row view at this list position. */
    static View row(LRecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        return rv.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The server's refusal message of a direct call, or null when it succeeded. */
    static String refusal(Flowable<?> call) {
        try {
            call.compose(XApi.getApiTransformer()).blockingFirst();
            return null;
        } catch (RuntimeException e) {
            return e.getCause().getMessage();
        }
    }

    static String firstCardId() {
        return Api.getApiService().bankCards().blockingFirst().getData().get(0).getId();
    }
}
