package com.brarevex.wg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brarevex.wg.ui.activity.LoginActivity;
import com.brarevex.wg.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import server.BackendStandIn;

/**
 * Drives the app in a Robolectric test as a user would: from the launcher, with a finger's taps,
 * opening each activity the app starts, against the backend stand-in (TestBackend).
 */
public class AppDriver {

    public final BackendStandIn backend;
    private final List<Activity> started = new ArrayList<>();

    public AppDriver() throws Exception {
        backend = TestBackend.get();
    }

    /** From the launcher to the login page of a new install, with the privacy terms and the user agreement accepted. */
    public LoginActivity openLogin() throws Exception {
        Activity shown = StartApp.launch();
        assertTrue("on screen: " + shown.getClass().getName(), shown instanceof LoginActivity);
        started.add(shown);
        Dialog privacy = ShadowDialog.getLatestDialog();
        tap(privacy.findViewById(R.id.agree_tv));
        tap(shown.findViewById(R.id.agree_cb));
        return (LoginActivity) shown;
    }

    /** Logs in on the login page with a sample account (stubs/server/data) and returns the home screen. */
    public MainActivity logIn(String name, String password) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_name, name);
        type(login, R.id.et_pwd, password);
        tap(login.findViewById(R.id.tv_login));
        MainActivity main = waitFor(() -> top() instanceof MainActivity ? (MainActivity) top() : null);
        assertTrue(login.isFinishing());
        return main;
    }

    public void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle(Duration.ofMillis(100));
    }

    /** A finger's tap: down and up in the middle of the view, so a disabled view takes no click. */
    public void tap(View view) {
        assertTrue(view.isShown());
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ofMillis(100));
    }

    /** The activity on top: the last one the app started. */
    public Activity top() {
        return started.get(started.size() - 1);
    }

    /** Opens an activity as the app does when it calls startActivity with this intent. */
    public Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(Robolectric.buildActivity(cls, intent).setup().get());
            return top();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given simulated time, opening each activity the app starts. */
    public void idle(Duration time) {
        Application app = RuntimeEnvironment.getApplication();
        for (Duration done = Duration.ZERO; done.compareTo(time) < 0; done = done.plusMillis(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            }
        }
    }

    /**
     * Gives the main looper its turns, and the app's network calls on their own threads real time,
     * until value gives something (at most 60 s).
     */
    public <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(100));
            T got = value.get();
            if (got != null) {
                return got;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not reached in 60 s; on screen: " + top().getClass().getSimpleName()
                + "; requests: " + backend.requests());
    }

    /** Waits for the app to send a request to the path, and returns it. */
    public BackendStandIn.Request request(String path) {
        return waitFor(() -> {
            for (BackendStandIn.Request request : new ArrayList<>(backend.requests())) {
                if (request.path.equals(path)) {
                    return request;
                }
            }
            return null;
        });
    }

    /**
     * Logs in the enterprise account with a server menu of these names (the home tile first, then
     * the cards of its hub that are to show), taps the tile and returns the screen it opens.
     */
    public Activity openEnterpriseTile(String tile, String... cards) throws Exception {
        StringBuilder menu = new StringBuilder("{\"code\":1,\"message\":\"\",\"object\":[");
        for (String name : java.util.stream.Stream.concat(java.util.stream.Stream.of(tile),
                java.util.Arrays.stream(cards)).toArray(String[]::new)) {
            menu.append(menu.charAt(menu.length() - 1) == '[' ? "" : ",").append("{\"menuName\":\"").append(name)
                    .append("\",\"displayName\":\"").append(name).append("\"}");
        }
        TestBackend.reply("sysMenu/findSysMenuNameList/enterpriseId=101", menu.append("]}").toString());
        android.view.ViewGroup tiles = logIn("enterprise", "123456").findViewById(R.id.rv_app);
        View first = waitFor(() -> tiles.getChildCount() == 1 ? tiles.getChildAt(0) : null);
        Activity before = top();
        tap(first);
        return waitFor(() -> top() != before ? top() : null);
    }

    /** Waits until the activity shows a text view with this text, and returns it. */
    public android.widget.TextView shows(Activity activity, String text) {
        return waitFor(() -> findText(activity.getWindow().getDecorView(), text));
    }

    /** Waits until the activity shows this text, then taps it or the row around it that takes the click. */
    public void tapText(Activity activity, String text) {
        View view = shows(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AbsListView) {
                // A list's row takes its click through the list: the finger lands on the row's middle.
                View list = (View) view.getParent();
                long now = SystemClock.uptimeMillis();
                float x = view.getLeft() + view.getWidth() / 2f;
                float y = view.getTop() + view.getHeight() / 2f;
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                idle(Duration.ofMillis(200));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, y, 0));
                idle(Duration.ofMillis(100));
                return;
            }
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static android.widget.TextView findText(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && text.equals(((android.widget.TextView) view).getText().toString())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Logs in the grid (government) account with a server menu of these names (the home tile
     * first, then the cards of its hub that are to show), taps the tile and returns the screen it opens.
     */
    public Activity openGridTile(String tile, String... cards) throws Exception {
        StringBuilder menu = new StringBuilder("{\"code\":1,\"message\":\"\",\"object\":[");
        for (String name : java.util.stream.Stream.concat(java.util.stream.Stream.of(tile),
                java.util.Arrays.stream(cards)).toArray(String[]::new)) {
            menu.append(menu.charAt(menu.length() - 1) == '[' ? "" : ",").append("{\"menuName\":\"").append(name)
                    .append("\",\"displayName\":\"").append(name).append("\"}");
        }
        TestBackend.reply("sysMenu/findSysMenuNameList/enterpriseId=201", menu.append("]}").toString());
        android.view.ViewGroup tiles = logIn("grid", "123456").findViewById(R.id.rv_app);
        View first = waitFor(() -> {
            // the tile of this name (its label may cut a suffix such as "-网格"), once this menu is shown
            for (int i = 0; tiles.getChildCount() == 1 && i < tiles.getChildCount(); i++) {
                String label = ((android.widget.TextView) tiles.getChildAt(i).findViewById(R.id.tv_app)).getText().toString();
                if (!label.isEmpty() && tile.startsWith(label)) {
                    return tiles.getChildAt(i);
                }
            }
            return null;
        });
        Activity before = top();
        tap(first);
        return waitFor(() -> top() != before ? top() : null);
    }

    /**
     * Waits for the top activity to finish, and hands the result it set back to the activity
     * that started it for a result, as Android does.
     */
    public void returnResult() {
        Activity done = waitFor(() -> top().isFinishing() ? top() : null);
        int i = started.indexOf(done) - 1;
        while (started.get(i).isFinishing()) {
            i--;
        }
        Activity caller = started.get(i);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle(Duration.ofMillis(100));
    }

    /**
     * Lets the replies still on their way, and the work they post (a toast), arrive while this
     * test's application lives: a toast posted after it would run in the next test's set-up.
     */
    public void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            idle(Duration.ofMillis(50));
            Thread.sleep(60);
        }
    }
}
