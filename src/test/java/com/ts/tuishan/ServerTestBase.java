package com.ts.tuishan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ts.cache.SharedPref;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    protected ApiServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        resetStatic(SharedPref.class, "instance");
        Field bus = LiveDataBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveDataBus.getInstance())).clear();
        store = new Store();
        server = new ApiServer(store);
        server.start(0);
        ConfigUtil.sCurrentBaseUrl = ConfigUtil.sCurrentBaseUrl1 = ConfigUtil.sCurrentBaseUrl2 = server.baseUrl();
        ConfigUtil.SERVER_TOKEN = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void resetStatic(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** An account on the server, logged in on the app side as the login presenters do. */
    protected Store.Account loggedIn(String phone, String password) {
        Store.Account a = store.createAccount(phone, password, null);
        ConfigUtil.SERVER_TOKEN = store.issueToken(a);
        SharedPref.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putString("server_token", ConfigUtil.SERVER_TOKEN);
        return a;
    }

    /** Runs the main looper (and its clock) until cond holds; the server answers on other threads. */
    protected void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return;
            }
            try {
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
        return start(cls, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until from starts an activity of this class and brings it up with that intent. */
    protected <T extends Activity> T awaitStarted(Activity from, Class<T> cls) {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                next[0] = shadowOf(from).getNextStartedActivity();
                return true;
            }
            if (i != null) {
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        return start(cls, next[0]);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
