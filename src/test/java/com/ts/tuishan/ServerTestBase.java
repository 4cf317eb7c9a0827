/*
 * Base for Robolectric tests that drive real screens against an ApiServer on this machine. Before
 * each test it clears the app's static state, builds a fresh Store and server, and points the
 * app's base URLs at the server. Tests start activities through start, whose controllers are kept
 * so that stopServer can cancel network work, drain the main looper and destroy those activities
 * in reverse order. await underlies every wait: it advances the main looper's clock while the
 * server answers on its own threads. The remaining helpers find views, fragments, list rows,
 * toasts and clipboard text, or call the server directly.
 */
package com.ts.tuishan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ts.cache.SharedPref;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.recyclerView.adapter.ListBaseAdapter;
import com.ts.tuishan.recyclerView.adapter.SuperViewHolder;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.FileUtils;
import com.ts.tuishan.util.LiveDataBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.ApiServer;
import stubserver.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh API server replacement on a free port of this machine, with the
 * app's base URLs pointed at it and the app's process-wide state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /**
     * Created anew for every test in startServer.
     */
    protected ApiServer server;
    /**
     * The same Store the server answers from, so tests can create accounts and read results
     * directly.
     */
    protected Store store;
    /**
     * Controllers in the order they were started; stopServer tears them down last-first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The static singleton is cleared so the next getInstance builds one for this test's
        // application; the null target works because the field is static.
        field(SharedPref.class, "instance").set(null, null);
        ((Map<?, ?>) field(LiveDataBus.class, "bus").get(LiveDataBus.getInstance())).clear();
        store = new Store();
        server = new ApiServer(store);
        // Port 0 lets the system choose a free port, which baseUrl then reports.
        server.start(0);
        // The chained assignment points all three base URLs at this server.
        ConfigUtil.sCurrentBaseUrl = ConfigUtil.sCurrentBaseUrl1 = ConfigUtil.sCurrentBaseUrl2 = server.baseUrl();
        // Each test starts logged out; loggedIn sets a token when a test needs one.
        ConfigUtil.SERVER_TOKEN = "";
    }

    /**
     * Ends what the test leaves running, so that nothing of it reaches the next test: requests
     * still in flight are cancelled and their callbacks run while their screens are open, and the
     * HTTP clients' idle connections to this server are closed; then the activities it started
     * are destroyed, as a device does when they close (their lifecycle-bound work ends); the
     * picker's double-tap guard forgets this test's last tap.
     */
    @After
    public void stopServer() throws Exception {
        // Both OkHttp clients are static and read by reflection; null means the test never built
        // that client.
        for (Object client : new Object[]{field(XApi.class, "sClient").get(null), field(FileUtils.class, "client").get(null)}) {
            if (client != null) {
                Dispatcher calls = ((OkHttpClient) client).dispatcher();
                calls.cancelAll();
                // await also runs the main looper, so callbacks from the cancelled calls run while
                // their screens are still open.
                await(() -> calls.runningCallsCount() == 0);
                ((OkHttpClient) client).connectionPool().evictAll();
            }
        }
        // Runs anything those callbacks posted before the activities are torn down.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = started.size() - 1; i >= 0; i--) {
            // Activities the test already destroyed are skipped, since a controller cannot destroy
            // one twice.
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).pause().stop().destroy();
            }
        }
        // Resets the double-tap guard, so the first tap in the next test is not taken as a repeat.
        field(DoubleUtils.class, "lastClickTime").set(null, 0L);
        // The server stops only after no call to it is left running.
        server.stop();
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        // getDeclaredField finds fields declared in cls itself, not inherited ones; setAccessible
        // is needed because the fields are private.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** An account on the server, logged in on the app side as the login presenters do. */
    protected Store.Account loggedIn(String phone, String password) {
        // The token is kept both in ConfigUtil and under "server_token", so code reading either
        // place sees a logged-in user.
        Store.Account a = store.createAccount(phone, password, null);
        ConfigUtil.SERVER_TOKEN = store.issueToken(a);
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("server_token", ConfigUtil.SERVER_TOKEN);
        return a;
    }

    /** Runs the main looper (and its clock) until cond holds; the server answers on other threads. */
    protected void await(BooleanSupplier cond) {
        // The 10-second limit is wall-clock time, not the looper's fake clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the main looper's clock 20 ms, so posted and delayed callbacks run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                // The real pause gives the server's threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met within 10 s");
    }

    /** Waits for a toast with this text. */
    protected void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, with(cls));
    }

    /** An intent for cls with these string extras (key, value, ...). */
    protected static Intent with(Class<?> cls, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras are read in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return i;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup brings the activity through create, start and resume and makes it visible; the
        // controller is kept for teardown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Waits until from starts an activity of this class and brings it up with that intent. */
    protected <T extends Activity> T awaitStarted(Activity from, Class<T> cls) {
        // A one-element array carries the intent out of the lambda.
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                // The matching intent is taken off the queue so a later next or awaitStarted does
                // not see it again.
                next[0] = shadowOf(from).getNextStartedActivity();
                return true;
            }
            if (i != null) {
                // Intents for other classes are dropped, so the queue moves on to the next started
                // activity.
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        // The test starts the target itself, since Robolectric only records started intents.
        return start(cls, next[0]);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // A missing id gives null and a NullPointerException here.
        v.performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class name of the next activity a started, or null. */
    protected static String next(Activity a) {
        // Takes the intent off the queue, so a second call returns the following one.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        T found = fragment(a.getSupportFragmentManager(), cls);
        if (found == null) {
            // The error message is the simple class name of the fragment that was not found.
            throw new AssertionError(cls.getSimpleName());
        }
        return found;
    }

    /** The first fragment of that class in the manager, or in a fragment's child manager. */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            // The search is depth-first, and only added fragments have their child managers
            // searched.
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    protected static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; with nothing copied yet getPrimaryClip is
        // null.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown in this test.
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the loading dialog of the request just sent has closed (the reply is handled). */
    protected void settle() {
        // The dialog is taken once, before waiting; with no dialog the wait ends after the first
        // round.
        Dialog d = ShadowDialog.getLatestDialog();
        await(() -> d == null || !d.isShowing());
    }

    /** The my tab of a fresh main screen, opened by the account a once its profile has arrived. */
    protected MainActivity openMy(Store.Account a) {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        // The name showing means the profile request has been answered and bound.
        await(() -> a.name.equals(text(main, R.id.tv_user_name)));
        return main;
    }

    /** "status body" of a raw request to the server. */
    protected String call(String method, String path, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        if (token != null) {
            // The token goes in as a Bearer header only when one is given.
            b.header("Authorization", "Bearer " + token);
        }
        HttpResponse<String> r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
        // Example: a 401 reply yields "401 " followed by the response body.
        return r.statusCode() + " " + r.body();
    }

    protected static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys must be Strings, or the cast throws ClassCastException.
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The server's refusal message of a direct call, or null when it succeeded. */
    protected static String refusal(Flowable<?> call) {
        try {
            // Runs the call on this thread through the app's API transformer; any RuntimeException
            // counts as a refusal, and the text returned is the message of its cause.
            call.compose(XApi.getApiTransformer()).blockingFirst();
            return null;
        } catch (RuntimeException e) {
            return e.getCause().getMessage();
        }
    }

    protected static LRecyclerView list(Activity a) {
        // Screens using this helper keep their list under R.id.rcy_Recharge.
        return a.findViewById(R.id.rcy_Recharge);
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(LRecyclerView rv) {
        // Unwraps the inner adapter from LRecyclerViewAdapter and returns its data list; the
        // element type is unchecked.
        return ((ListBaseAdapter<T>) ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter()).getDataList();
    }

    /** Binds row i as the list would and returns its view. */
    protected static View bind(LRecyclerView rv, int i) {
        ListBaseAdapter<?> a = (ListBaseAdapter<?>) ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter();
        // The holder is made with view type 0 and bound outside the list, so it is never attached
        // or laid out.
        SuperViewHolder h = a.onCreateViewHolder(rv, 0);
        a.onBindViewHolder(h, i);
        return h.itemView;
    }

    /** Lays the list out tall enough for its rows, so header and row views can be found. */
    protected static void layOut(RecyclerView list) {
        // A fixed 480 by 6000 pixel size is tall enough to lay out many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
    }

    /** The laid-out row view at this list position. */
    protected static View row(LRecyclerView rv, int position) {
        // Data position p is adapter position p + 1 in the wrapping adapter, so one is added
        // before scrolling and lookup.
        rv.scrollToPosition(position + 1);
        layOut(rv);
        // The holder exists only if layOut placed that row; otherwise this is null and itemView
        // throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(position + 1).itemView;
    }
}
