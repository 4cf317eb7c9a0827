/*
 * Drives the app under Robolectric from a scripted list of steps in the "steps" system property,
 * against a stub API server on a free local port. The launcher activity is built first. Each step
 * (wait, click, tap, type, scroll, restart, back, allow, image, sms) then acts on the front
 * window. After every step except sms, the main looper runs for 300 ms of clock and a PNG of the
 * front window is written. A list of activity controllers stands in for the back stack: settle
 * runs the looper and follow moves started intents onto the list, while find, at and dialog always
 * look at the top entry and its newest showing dialog.
 */
package com.ts.tuishan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;

import com.ts.cache.SharedPref;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.MJavascriptInterface;
import com.ts.tuishan.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.ApiServer;
import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README.md, "Start the app"): runs the app under Robolectric against the API
 * server replacement, follows every activity started, and after each -Dsteps step saves a
 * screenshot to target/screens/. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h640dp")
public class StartApp {

    /**
     * Back stack, oldest first; top() reads the last entry, so the list must not be empty once
     * start has run, and follow only removes finishing entries while more than one remains.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ApiServer server;
    /**
     * Numbers the screenshots so file names sort in step order (01-, 02-, ...).
     */
    private int shots;
    /**
     * How many toasts have already been reported, so shot prints only a toast that is new since
     * the previous shot.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // Clears screenshots of an earlier run; listFiles returns null when the directory does not
        // exist yet, which the loop guard covers.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        server = new ApiServer(new Store());
        // Port 0 lets the server pick a free port; all three base URLs are then pointed at it, so
        // every request the app makes reaches the stub.
        server.start(0);
        ConfigUtil.sCurrentBaseUrl = ConfigUtil.sCurrentBaseUrl1 = ConfigUtil.sCurrentBaseUrl2 = server.baseUrl();
        System.out.println("server replacement at " + server.baseUrl());
        // An "account" property of the form phone:password creates that account with no inviter
        // and stores a fresh token both in ConfigUtil and in SharedPref; split with limit 2 keeps
        // any later colon in the password. Without a colon the app starts with no token set here.
        String account = System.getProperty("account", "");
        if (account.contains(":")) {
            String[] pp = account.split(":", 2);
            ConfigUtil.SERVER_TOKEN = server.store.issueToken(server.store.createAccount(pp[0], pp[1], null));
            SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("server_token", ConfigUtil.SERVER_TOKEN);
        }
        // The activity the manifest marks as launcher; restart reuses this same intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        shot();
        // Steps are split on ";" and blank ones skipped; with no property the run only waits 3500
        // ms of clock after launch. An unknown step does nothing but still gets settle and shot.
        for (String step : System.getProperty("steps", "wait:3500").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("step " + step);
            if (step.startsWith("wait:")) {
                // For example "wait:2000" advances the looper clock 2000 ms in 50 ms slices.
                settle(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("click:")) {
                // "click:id" clicks the on-screen view with that resource id name; find throws
                // when none is visible.
                find(step.substring(6)).performClick();
            } else if (step.startsWith("tap:")) {
                // "tap:X,Y" clicks the innermost clickable view at that window pixel; at returns
                // null when nothing there is clickable, and performClick then throws.
                View hit = at(step.substring(4), View::isClickable);
                System.out.println("tapped " + hit);
                hit.performClick();
            } else if (step.startsWith("type:")) {
                // "type:id=text" sets an EditText, replacing {sms} with the last SMS code the stub
                // sent and {captcha} with the first value stored under the newest captcha key;
                // either becomes empty when none exists.
                String[] kv = step.substring(5).split("=", 2);
                Store.Sms sms = lastSms();
                // Captcha keys are ordered by the number after their first three characters, so
                // the highest number wins; a key without a number there throws
                // NumberFormatException.
                String captcha = server.store.captchas.keySet().stream().max(java.util.Comparator.comparingInt(k -> Integer.parseInt(k.substring(3)))).orElse(null);
                ((EditText) find(kv[0])).setText(kv[1].replace("{sms}", sms == null ? "" : sms.code)
                        .replace("{captcha}", captcha == null ? "" : server.store.captchas.get(captcha)[0]));
            } else if (step.startsWith("scroll:")) {
                // "scroll:target=dy": the target is an id name, or "X,Y", where at picks the
                // innermost view at that point able to scroll either way; dy is in pixels,
                // positive scrolls down.
                String[] sv = step.substring(7).split("=", 2);
                View scroller = sv[0].contains(",") ? at(sv[0], v -> v.canScrollVertically(1) || v.canScrollVertically(-1)) : find(sv[0]);
                scroller.scrollBy(0, Integer.parseInt(sv[1]));
            } else if (step.equals("restart")) {
                // "restart" destroys every activity from the top down, empties LiveDataBus's map
                // by reflection so no posted value survives, clears the in-memory token, reruns
                // the Application's onCreate and launches again.
                for (int i = stack.size() - 1; i >= 0; i--) {
                    stack.get(i).pause().stop().destroy();
                }
                stack.clear();
                java.lang.reflect.Field bus = LiveDataBus.class.getDeclaredField("bus");
                bus.setAccessible(true);
                ((java.util.Map<?, ?>) bus.get(LiveDataBus.getInstance())).clear();
                ConfigUtil.SERVER_TOKEN = "";
                RuntimeEnvironment.getApplication().onCreate();
                start(launch);
            } else if (step.equals("back")) {
                // The back key, down and up, to the window in front, as a device sends it.
                Window.Callback front = dialog() != null ? dialog() : top();
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.equals("allow")) {
                // A user who allows the permission prompt of the activity on top.
                ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                // Grants every permission of the last request app-wide, then reports straight to
                // the top activity; a new int[] holds zeros, PERMISSION_GRANTED for each entry.
                // With no request made, asked is null and this throws.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            } else if (step.startsWith("image:")) {
                // A tap on the page's Nth picture: its script hands the src to "imagelistener" (here no page
                // is drawn or scripted, so the WebView is looked up by id alone).
                String[] wn = step.substring(6).split("=", 2);
                ShadowWebView web = shadowOf((WebView) top().findViewById(top().getResources().getIdentifier(wn[0], "id", top().getPackageName())));
                String src = StringUtils.returnImageUrlsFromHtml(web.getLastLoadDataWithBaseURL().data)[Integer.parseInt(wn[1])];
                ((MJavascriptInterface) web.getJavascriptInterface("imagelistener")).openImage(src);
            } else if (step.equals("sms")) {
                // Only prints; the continue below skips settle and shot, so this step takes no
                // screenshot.
                Store.Sms sms = lastSms();
                System.out.println("last SMS: " + (sms == null ? "none" : sms.phone + " " + sms.code));
                continue;
            }
            // Every acting step gets 300 ms of clock for the UI to react before its screenshot.
            settle(300);
            shot();
        }
        server.stop();
    }

    private Store.Sms lastSms() {
        List<Store.Sms> sent = server.store.sentSms;
        // The newest SMS is the last one in the store's list; null when none was sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private Activity top() {
        // Throws IndexOutOfBoundsException on an empty stack.
        return stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent) throws Exception {
        // The intent must name an explicit component; setup drives the new activity through
        // create, start, resume and visible before it joins the stack.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper for ms of clock time (letting the server answer), starting what gets started. */
    private void settle(long ms) throws Exception {
        // Loops until both the wall clock passes end and the looper clock has advanced ms.
        // Example: settle(3500) advances 70 slices of 50 ms, then keeps calling idle() until at
        // least 350 ms of real time have passed, letting the server answer on its own threads.
        long end = System.currentTimeMillis() + Math.max(ms / 10, 300);
        long clock = 0;
        while (System.currentTimeMillis() < end || clock < ms) {
            if (clock < ms) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                clock += 50;
            } else {
                // With the clock target reached, only work already due runs, so waiting on the
                // server does not push the clock further.
                shadowOf(Looper.getMainLooper()).idle();
            }
            follow();
            // Hands real time to the server threads between looper passes.
            Thread.sleep(10);
        }
    }

    private void follow() throws Exception {
        // Takes each activity's next started intent; after handling one the scan restarts at 0 (i
        // = -1) because the stack changed. Intents without a component are taken and dropped.
        for (int i = 0; i < stack.size(); i++) {
            Intent next = shadowOf(stack.get(i).get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                int running = singleTask(next);
                if (running < 0) {
                    start(next);
                } else {
                    // A running singleTask target has everything above it finished and gets the
                    // intent through onNewIntent instead of a new instance.
                    for (int j = stack.size() - 1; j > running; j--) {
                        stack.get(j).get().finish();
                    }
                    stack.get(running).newIntent(next);
                }
                i = -1;
            }
        }
        // Finishing activities are destroyed and removed top down so indices stay valid; the last
        // remaining one is kept even if finishing, so top() always has an entry.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() && stack.size() > 1) {
                stack.get(i).pause().stop().destroy();
                stack.remove(i);
            }
        }
    }

    /** A singleTask activity (MainActivity) that runs already is brought forward, as Android does: its index, else -1. */
    private int singleTask(Intent intent) throws Exception {
        // launchMode comes from the manifest; an activity missing from it makes getActivityInfo
        // throw NameNotFoundException.
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int j = 0; j < stack.size(); j++) {
                // Matched by class name, the lowest instance on the stack first.
                if (stack.get(j).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    return j;
                }
            }
        }
        return -1;
    }

    /** The view with this id that is on screen: in the top activity's dialog first, then in the activity. */
    private View find(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        // A matching view in the top dialog wins over one in the activity behind it.
        View v = dialog() == null ? null : onScreen(dialog().getWindow().getDecorView(), id);
        if (v == null) {
            v = onScreen(top().getWindow().getDecorView(), id);
        }
        if (v == null) {
            throw new IllegalStateException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return v;
    }

    private static View onScreen(View v, int id) {
        // A match must be shown (itself and all ancestors visible) and have some visible area; the
        // search is depth-first, first child first, returning the first match.
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View inner = onScreen(((android.view.ViewGroup) v).getChildAt(i), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The newest dialog showing that belongs to the activity on top, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            // Unwraps context wrappers down to the activity the dialog was built on, so dialogs of
            // activities lower in the stack are ignored.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Searched newest first; the first still showing that belongs to the top activity
            // wins.
            if (shown.get(i).isShowing() && c == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        return dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The innermost view of the front window at "X,Y" (window pixels) that is wanted. */
    private View at(String xy, Predicate<View> wanted) {
        // "X,Y" with optional spaces around each number; fewer than two parts throws.
        String[] p = xy.split(",");
        return hit(root(), Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), wanted);
    }

    private static View hit(View v, int x, int y, Predicate<View> wanted) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view that is not VISIBLE, or whose window rectangle misses the point, cuts off its
        // subtree; bounds are half-open, so a 100 px wide view at x 0 covers x 0 to 99.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Children are tried last first, as later children draw on top; any wanted descendant
            // wins over the group itself, giving the innermost wanted view.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View inner = hit(g.getChildAt(i), x, y, wanted);
                if (inner != null) {
                    return inner;
                }
            }
        }
        // A group under the point with no wanted descendant is returned only if it is wanted
        // itself.
        return wanted.test(v) ? v : null;
    }

    private void shot() throws Exception {
        Activity a = top();
        // Several new toasts since the last shot are reported as one line, the latest text only.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = root();
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example the third shot on MainActivity is 03-MainActivity.png; the name uses the top
        // activity even when a dialog is drawn.
        File f = new File(dir, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
        // A root not yet laid out (zero size) writes no file, though the path is still printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The root differs from the activity's decor view only when root() chose a dialog window.
        System.out.println("on " + a.getClass().getName() + (root != a.getWindow().getDecorView() ? " (dialog showing)" : "") + " -> " + f);
    }
}
