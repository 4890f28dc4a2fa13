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

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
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

        MainActivity main = app.logIn("enterprise", "123456");

        assertEquals(Arrays.asList("风险管控", "隐患治理", "应急管理"), tiles(main, 3));
        assertEquals("示例化工有限公司", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The government account signs in to the grid home page with the grid tiles of its sample menu. */
    @Test
    public void governmentAccountArrivesAtGridTiles() throws Exception {
        MainActivity main = app.logIn("grid", "123456");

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
        LoginActivity login = app.openLogin();
        app.type(login, R.id.et_name, "enterprise");
        app.type(login, R.id.et_pwd, "");
        View button = login.findViewById(R.id.tv_login);
        assertFalse(button.isEnabled());
        app.tap(button);
        app.idle(Duration.ofSeconds(2));

        assertEquals(login, app.top());
        assertFalse(login.isFinishing());
        for (BackendStandIn.Request request : app.backend.requests()) {
            assertFalse(request.toString(), request.path.startsWith("/MobileLogin/logOn"));
        }
    }

    /** The names on the home page's tiles, once there are count of them. */
    private List<String> tiles(Activity main, int count) {
        ViewGroup tiles = main.findViewById(R.id.rv_app);
        return app.waitFor(() -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < tiles.getChildCount(); i++) {
                names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.tv_app)).getText().toString());
            }
            return names.size() == count ? names : null;
        });
    }
}
