package com.brarevex.wg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.wg.ui.activity.LoginActivity;
import com.brarevex.wg.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import server.BackendStandIn;

/**
 * Logging in from the launcher, against the backend stand-in with its sample accounts
 * (stubs/server/data).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendStandIn backend;
    private final List<Activity> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.get();
    }

    /**
     * The enterprise account signs in, and MainActivity's home page shows the tiles of the menu
     * the backend gives for its enterprise, in the home page's own order.
     */
    @Test
    public void enterpriseAccountArrivesAtItsMenuTiles() throws Exception {
        TestBackend.reply("sysMenu/findSysMenuNameList/enterpriseId=101", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"menuName\":\"隐患治理\",\"displayName\":\"隐患治理\"},"
                + "{\"menuName\":\"风险管控\",\"displayName\":\"风险管控\"},"
                + "{\"menuName\":\"应急管理\",\"displayName\":\"应急管理\"}]}");

        MainActivity main = logIn("enterprise", "123456");

        assertEquals(Arrays.asList("风险管控", "隐患治理", "应急管理"), tiles(main, 3));
        assertEquals("示例化工有限公司", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The government account signs in to the grid home page with the grid tiles of its sample menu. */
    @Test
    public void governmentAccountArrivesAtGridTiles() throws Exception {
        MainActivity main = logIn("grid", "123456");

        assertEquals(Arrays.asList("组织架构", "风险管控", "隐患治理", "灾害管理", "教育培训", "应急管理", "事故处理", "消防管理",
                "执法检查", "安全生产"), tiles(main, 10));
        assertEquals("示例街道办事处", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * With the password left empty the login button stays disabled: a tap on it sends nothing to
     * the backend and the login page stays.
     */
    @Test
    public void emptyPasswordIsRefused() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_name, "enterprise");
        type(login, R.id.et_pwd, "");
        View button = login.findViewById(R.id.tv_login);
        assertFalse(button.isEnabled());
        tap(button);
        idle(Duration.ofSeconds(2));

        assertEquals(login, top());
        assertFalse(login.isFinishing());
        for (BackendStandIn.Request request : backend.requests()) {
            assertFalse(request.toString(), request.path.startsWith("/MobileLogin/logOn"));
        }
    }

    private MainActivity logIn(String name, String password) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_name, name);
        type(login, R.id.et_pwd, password);
        tap(login.findViewById(R.id.tv_login));
        MainActivity main = waitFor(() -> top() instanceof MainActivity ? (MainActivity) top() : null);
        assertTrue(login.isFinishing());
        return main;
    }

    /** The names on the home page's tiles, once there are count of them. */
    private List<String> tiles(Activity main, int count) {
        ViewGroup tiles = main.findViewById(R.id.rv_app);
        return waitFor(() -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < tiles.getChildCount(); i++) {
                names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.tv_app)).getText().toString());
            }
            return names.size() == count ? names : null;
        });
    }

    /** From the launcher to the login page of a new install, with the privacy terms and the user agreement accepted. */
    private LoginActivity openLogin() throws Exception {
        Activity shown = StartApp.launch();
        assertTrue("on screen: " + shown.getClass().getName(), shown instanceof LoginActivity);
        started.add(shown);
        Dialog privacy = ShadowDialog.getLatestDialog();
        tap(privacy.findViewById(R.id.agree_tv));
        tap(shown.findViewById(R.id.agree_cb));
        return (LoginActivity) shown;
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle(Duration.ofMillis(100));
    }

    /** A finger's tap: down and up in the middle of the view, so a disabled view takes no click. */
    private void tap(View view) {
        assertTrue(view.isShown());
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ofMillis(100));
    }

    private Activity top() {
        return started.get(started.size() - 1);
    }

    private void open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given simulated time, opening each activity the app starts. */
    private void idle(Duration time) {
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
     * until value gives something (at most 20 s).
     */
    private <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20_000;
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
        throw new AssertionError("not reached in 20 s; on screen: " + top().getClass().getSimpleName()
                + "; requests: " + backend.requests());
    }
}
