/*
 * Drives the whole app through AppDriver, one screen flow per test, to check start-up, login,
 * password reset and change, logout, home-page content, caching, weather city picking, update
 * download and the accident alert. Canned backend replies are set with TestBackend.reply, keyed by
 * path plus query as "name=value" pairs, before the login that triggers them. Each check waits
 * with app.waitFor, whose lambda returns null until the expected screen, text or dialog appears
 * and then returns the value the test goes on to use. Dialogs are found through
 * ShadowDialog.getLatestDialog, so each test identifies its dialog by a view id only that dialog
 * has.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.StartApp;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.ui.activity.CityChooseActivity;
import com.brarevex.wg.ui.activity.EditActivity;
import com.brarevex.wg.ui.activity.EmergencyAccidentActivity;
import com.brarevex.wg.ui.activity.LoginActivity;
import com.brarevex.wg.ui.activity.MainActivity;
import com.brarevex.wg.ui.activity.NoticeDetailActivity;
import com.brarevex.wg.ui.activity.SettingActivity;
import com.brarevex.wg.ui.activity.WeatherInfoDetailActivity;
import com.brarevex.wg.ui.activity.WebViewActivity;
import com.brarevex.wg.ui.activity.grid.AccidentDynamicsActivity;
import com.brarevex.wg.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** Start, account and the home pages. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeJobsTest {

    /**
     * Rebuilt before every test, so no test sees another's screens or requests through this field.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** With "remember login" set at login, the next launch goes straight to the home page. */
    @Test
    public void rememberedLoginStartsAtHome() throws Exception {
        // Logs in with remember-login at its default, then idles a second before simulating a
        // fresh launch.
        app.logIn("enterprise", "123456");
        app.idle(java.time.Duration.ofSeconds(1));

        // Returns the activity the launch ends on, which the assertion message prints by class
        // name on failure.
        Activity shown = StartApp.launch();

        assertTrue("on screen: " + shown.getClass().getName(), shown instanceof MainActivity);
    }

    /** The login page's privacy-policy link opens the policy page on this machine's backend. */
    @Test
    public void privacyPolicyLinkOpensThePolicyPage() throws Exception {
        LoginActivity login = app.openLogin();

        app.tap(login.findViewById(R.id.tv_secret));

        assertTrue(app.top() instanceof WebViewActivity);
        WebView page = app.top().findViewById(R.id.webView);
        assertEquals(app.backend.url() + "/#/appindex_wg", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * With "remember login" off and "remember password" on, the next launch stops at the
     * login page with the account and password filled in.
     */
    @Test
    public void rememberedPasswordFillsTheLoginPage() throws Exception {
        LoginActivity login = app.openLogin();
        // One tap on the remember-login box is expected to leave it off while remember-password
        // stays on.
        app.tap(login.findViewById(R.id.cb_login));
        app.type(login, R.id.et_name, "enterprise");
        app.type(login, R.id.et_pwd, "123456");
        app.tap(login.findViewById(R.id.tv_login));
        // Waits until login has reached the home page before relaunching, so the relaunch starts
        // after the login has finished.
        app.waitFor(() -> app.top() instanceof MainActivity ? app.top() : null);

        Activity shown = StartApp.launch();

        assertTrue("on screen: " + shown.getClass().getName(), shown instanceof LoginActivity);
        assertEquals("enterprise", text(shown, R.id.et_name));
        assertEquals("123456", text(shown, R.id.et_pwd));
    }

    /** A forgotten password is reset with the SMS code sent to the phone. */
    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        LoginActivity login = app.openLogin();
        app.tap(login.findViewById(R.id.forget_pwd_tv));
        // The latest dialog at this point is the reset dialog opened by the forgot-password link.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.phone_edt)).setText("13800000000");
        app.tap(dialog.findViewById(R.id.get_code_tv));
        // Reads back the request the backend recorded for the code send and checks the typed phone
        // number went out as the "phone" parameter.
        assertEquals("13800000000", app.request("/Adminuser/sendResetPasswordCode").params.get("phone"));

        ((TextView) dialog.findViewById(R.id.code_edt)).setText("4321");
        app.tap(dialog.findViewById(R.id.confirm_cv));

        // The confirm request must carry both the phone entered earlier and the code typed after
        // it.
        BackendStandIn.Request reset = app.request("/Adminuser/confirmCode");
        assertEquals("13800000000", reset.params.get("phone"));
        assertEquals("4321", reset.params.get("code"));
        // The reset dialog stays the latest until a new one opens, so the wait excludes it and
        // also requires tv_desc, which the result dialog carries; the test then checks that
        // dialog's description for the expected value.
        Dialog told = app.waitFor(() -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null ? ShadowDialog.getLatestDialog() : null);
        assertTrue(((TextView) told.findViewById(R.id.tv_desc)).getText().toString().contains("888888"));
    }

    /** Me ▸ Settings ▸ change password sends the change and returns to login with the new password. */
    @Test
    public void passwordChangeReturnsToLoginWithNewPassword() throws Exception {
        // logIn hands back the home activity, which openSettings uses to reach the settings page.
        SettingActivity settings = openSettings(app.logIn("enterprise", "123456"));
        app.tap(settings.findViewById(R.id.tv_change_pwd));
        Activity edit = app.top();
        assertTrue(edit instanceof EditActivity);
        app.type(edit, R.id.et_pwd_original, "123456");
        app.type(edit, R.id.et_pwd_new, "654321");
        app.type(edit, R.id.et_pwd_new_again, "654321");
        app.tap(edit.findViewById(R.id.tv_change));

        // The change goes out as a JSON body, checked by exact quoted key/value substrings; the
        // body is the assertion message so a mismatch shows what was sent.
        String body = app.request("/MobileLogin/updatePassword").body;
        assertTrue(body, body.contains("\"oldPassword\":\"123456\"") && body.contains("\"newPassword\":\"654321\""));
        // The app ends on the login page once the change is accepted; the wait returns it already
        // cast.
        LoginActivity login = app.waitFor(() -> app.top() instanceof LoginActivity ? (LoginActivity) app.top() : null);
        // The login page opens a dialog answered through agree_tv before the password field is
        // read.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_tv));
        assertEquals("654321", text(login, R.id.et_pwd));
        // The edit page must be finishing, not left on the back stack behind login.
        assertTrue(edit.isFinishing());
    }

    /** Me ▸ Settings ▸ log out empties the offline tables and the login, and opens login. */
    @Test
    public void logoutWipesOfflineDataAndOpensLogin() throws Exception {
        SettingActivity settings = openSettings(app.logIn("enterprise", "123456"));
        // Inserts one offline upload row so that the zero count after logout proves a deletion
        // rather than an already empty table.
        BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().insert(new UpLoadParamBean());

        app.tap(settings.findViewById(R.id.tv_login_or_out));
        // The logout needs confirming in the dialog that tv_login_or_out opens.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        assertTrue(app.top() instanceof LoginActivity);
        assertEquals(0, BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().count());
        // Logout leaves the stored token as the empty string.
        assertEquals("", SPUtil.getString("user_token"));
        // Same agree step as in the password change test; after it the saved account and password
        // are still filled in.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_tv));
        assertEquals("enterprise", text(app.top(), R.id.et_name));
        assertEquals("123456", text(app.top(), R.id.et_pwd));
        assertTrue(settings.isFinishing());
    }

    /** The enterprise home page shows the board counts the backend gives. */
    @Test
    public void enterpriseHomeShowsBoardCounts() throws Exception {
        // subordinates comes as a string while the three counts are numbers; the expected texts
        // show each value placed into its own fixed label.
        TestBackend.reply("TaskBoard/defaultData", "{\"code\":1,\"message\":\"\",\"object\":[{\"subordinates\":\"5\","
                + "\"unInspect\":3,\"unRectification\":2,\"unAcceptance\":1}]}");
        MainActivity main = app.logIn("enterprise", "123456");

        // Only the first count is waited for; the other three are read once it has appeared.
        assertEquals("直属 5 人", app.waitFor(() -> "直属 5 人".equals(text(main, R.id.tv_xj_cycle)) ? text(main, R.id.tv_xj_cycle) : null));
        assertEquals("未巡检：共 3 条", text(main, R.id.tv_wait_polling));
        assertEquals("待整改：共 2 条", text(main, R.id.tv_wait_change));
        assertEquals("待验收：共 1 条", text(main, R.id.tv_wait_accept));
    }

    /** A user stored without a department still gets the home page, with the name and no department. */
    @Test
    public void enterpriseHomeShowsAUserWithoutDepartment() throws Exception {
        // Starts from the stored sample login reply for this account and password so every other
        // field stays realistic.
        String login = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(BackendStandIn.SAMPLE_DATA,
                "MobileLogin/logOn/loginName=enterprise&password=123456.json")), java.nio.charset.StandardCharsets.UTF_8);
        // The replace only takes effect if the sample file holds this exact text, spacing and
        // trailing comma included; otherwise the reply keeps its department.
        TestBackend.reply("MobileLogin/logOn/loginName=enterprise&password=123456", login.replace("\"organName\": \"安全部\",", ""));
        MainActivity main = app.logIn("enterprise", "123456");

        assertEquals("李安全", app.waitFor(() -> "李安全".equals(text(main, R.id.tv_name)) ? "李安全" : null));
        // The department view is expected to read as empty rather than show a placeholder.
        assertEquals("", text(main, R.id.tv_department));
        // No assertion follows; this part passes as long as settle completes without an exception.
        app.settle();
    }

    /** A user with no signature yet (the reply carries none) still gets a working home page. */
    @Test
    public void enterpriseHomeWorksForAUserWithoutSignature() throws Exception {
        // A null object stands for a user with no signature stored.
        TestBackend.reply("MobileLogin/selectPhoto", "{\"code\":1,\"message\":\"\",\"object\":null}");
        TestBackend.reply("TaskBoard/defaultData", "{\"code\":1,\"message\":\"\",\"object\":[{\"subordinates\":\"5\"}]}");
        MainActivity main = app.logIn("enterprise", "123456");

        // The result is unused; the call only needs app.request to find the signature request
        // before the home page is checked.
        app.request("/MobileLogin/selectPhoto");
        app.waitFor(() -> "直属 5 人".equals(text(main, R.id.tv_xj_cycle)) ? main : null);
        // The test asserts nothing; it passes if the count text appears and settle then completes
        // without an exception.
        app.settle();
    }

    /** A home tile whose menu entry has no display name is labelled with its menu name. */
    @Test
    public void homeTileWithoutDisplayNameShowsItsMenuName() throws Exception {
        // The menu entry carries only menuName, and the key's enterpriseId=101 means only that
        // query is answered with it.
        TestBackend.reply("sysMenu/findSysMenuNameList/enterpriseId=101", "{\"code\":1,\"message\":\"\",\"object\":[{\"menuName\":\"隐患治理\"}]}");
        MainActivity main = app.logIn("enterprise", "123456");

        android.view.ViewGroup tiles = main.findViewById(R.id.rv_app);
        // Waits for exactly one tile, matching the single menu entry in the reply.
        android.view.View tile = app.waitFor(() -> tiles.getChildCount() == 1 ? tiles.getChildAt(0) : null);
        assertEquals("隐患治理", ((TextView) tile.findViewById(R.id.tv_app)).getText().toString());
    }

    /**
     * The grid home page shows the grid board counts, and the dispatch reminder of an
     * accident opens that accident's dynamics.
     */
    @Test
    public void gridHomeShowsBoardAndDispatchReminder() throws Exception {
        // The grid board reply carries a single object, where the enterprise board reply carries
        // an array.
        TestBackend.reply("TaskBoard/gridshomePageDefaultData", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"unInspect\":4,\"unRectification\":6,\"unAcceptance\":2}}");
        TestBackend.reply("AccidentRep/findAccidentTips", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"id\":77,\"disMsg\":\"请前往仓库火情现场\"}}");
        MainActivity main = app.logIn("grid", "123456");
        // Grid labels differ from the enterprise ones and use num_inspect and num_rectify.
        app.waitFor(() -> "未巡检：4 条".equals(text(main, R.id.num_inspect)) ? main : null);
        assertEquals("待整改：6 条", text(main, R.id.num_rectify));
        // The reminder is recognised by its et_solution view and must still be showing, since the
        // latest dialog may be one already dismissed.
        Dialog reminder = app.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.et_solution) != null ? d : null;
        });
        assertEquals("请前往仓库火情现场", ((TextView) reminder.findViewById(R.id.et_solution)).getText().toString());

        // Clicks the button directly, and the started activity is then taken from the application
        // shadow's queue of started intents rather than from app.top().
        reminder.findViewById(R.id.tv_ok).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccidentDynamicsActivity.class.getName(), opened.getComponent().getClassName());
        // The id extra must be 77, taken from the reply; getIntExtra falls back to 0 when it is
        // missing.
        assertEquals(77, opened.getIntExtra("id", 0));
    }

    /**
     * The main shell caches the user's enterprises and, for each newer version, that
     * enterprise's staff list.
     */
    @Test
    public void mainCachesEnterprisesAndTheirStaff() throws Exception {
        // Two enterprises come back, one with id 0; the expected all_enterprise_ids of "101" shows
        // the id-0 entry is left out.
        TestBackend.reply("RiskManagement/getSubEnterprisesAll", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"id\":101,\"name\":\"示例化工有限公司\"},{\"id\":0,\"name\":\"无效\"}]}");
        TestBackend.reply("employee/findBufferEnterpriseVersion", "{\"code\":1,\"message\":\"\",\"object\":3}");
        // The staff data is a JSON document held as a string inside the reply, so its quotes are
        // escaped once for Java and once for JSON.
        TestBackend.reply("employee/findBufferEnterpriseDate", "{\"code\":1,\"message\":\"\",\"object\":"
                + "\"{\\\"enterId\\\":101,\\\"version\\\":3,\\\"userData\\\":[{\\\"id\\\":9,"
                + "\\\"userName\\\":\\\"李四\\\",\\\"organName\\\":\\\"安全部\\\"}]}\"}");
        app.logIn("enterprise", "123456");

        // The staff list is stored under the enterprise name itself; the lambda returns null while
        // that key reads as empty.
        String staff = app.waitFor(() -> SPUtil.getString("示例化工有限公司").isEmpty() ? null : SPUtil.getString("示例化工有限公司"));

        assertTrue(staff, staff.contains("李四") && staff.contains("安全部"));
        // The cached version, 3 from the version reply, is stored under the enterprise name plus
        // "_VERSION".
        assertEquals(3, SPUtil.getInt("示例化工有限公司_VERSION"));
        assertEquals("101", SPUtil.getString("all_enterprise_ids"));
    }

    /**
     * The weather page with no city yet opens the city picker, and the hot city picked
     * there becomes the page's city.
     */
    @Test
    public void pickedHotCityBecomesTheWeatherCity() throws Exception {
        MainActivity main = app.logIn("enterprise", "123456");
        // With no city stored yet, opening the weather page leads straight on to the city picker.
        Activity weather = app.open(new Intent(main, WeatherInfoDetailActivity.class));
        Activity cities = app.waitFor(() -> app.top() instanceof CityChooseActivity ? app.top() : null);
        GridView hot = cities.findViewById(R.id.gv_hot_city);
        // Builds the first hot-city cell from the adapter to check which city is offered first.
        assertEquals("北京", ((TextView) hot.getAdapter().getView(0, null, hot)).getText().toString());

        // Picks position 0 with no view and id 0.
        hot.performItemClick(null, 0, 0);
        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // data are handed to the weather page here.
        shadowOf(weather).receiveResult(new Intent(weather, CityChooseActivity.class),
                shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        assertTrue(cities.isFinishing());
        // The title shows the picked city followed by a fixed suffix.
        assertEquals("北京（点击切换）", text(weather, R.id.tv_title));
    }

    /**
     * A newer version found when the home page starts is offered with its notes; starting
     * the download fetches the package, and one that is not this app's is thrown away.
     */
    @Test
    public void offeredUpdateIsDownloadedAndAForeignPackageRejected() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // the user allows all-files access, which Android 11 and later ask for before the download
        ShadowEnvironment.addExternalDir("external");
        shadowOf(application.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                application.getApplicationInfo().uid, application.getPackageName(), AppOpsManager.MODE_ALLOWED);
        TestBackend.reply("AppRelease/getLatestVersion", "{\"code\":1,\"message\":\"\",\"object\":{\"version\":999,"
                + "\"path\":\"" + app.backend.url() + "/apk/wg.apk\",\"forceUpdate\":1,\"updateContent\":\"修复若干问题\"}}");
        // The package body is plain text, so the downloaded file is not this app's package.
        TestBackend.reply("apk/wg.apk", "not an apk");
        app.logIn("enterprise", "123456");
        // The update offer is recognised by its bt_permision_ok button, and must still be showing.
        Dialog offer = app.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.bt_permision_ok) != null ? d : null;
        });
        assertEquals("修复若干问题", ((TextView) offer.findViewById(R.id.tv_description)).getText().toString());

        app.tap(offer.findViewById(R.id.bt_permision_ok));

        // The result is unused; the call only needs app.request to find the package download.
        app.request("/apk/wg.apk");
        // Waits until the latest toast reports that the download failed.
        assertEquals("下载失败", app.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()) ? "下载失败" : null));
        // The stored package path stays empty, so the rejected file is not kept.
        assertEquals("", SPUtil.getString("apk_absolute_path"));
    }

    /** The latest notice shows on the home page and opens its detail. */
    @Test
    public void latestNoticeOpensItsDetail() throws Exception {
        // The reply's title is shown on the home page and both title and content are shown on the
        // detail page.
        TestBackend.reply("notice/findAPPNewestNotice", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"title\":\"停电通知\",\"content\":\"明天上午停电\"}}");
        MainActivity main = app.logIn("enterprise", "123456");
        app.waitFor(() -> "停电通知".equals(text(main, R.id.tv_notice)) ? main : null);

        app.tap(main.findViewById(R.id.ll_notice));

        Activity detail = app.top();
        assertTrue(detail instanceof NoticeDetailActivity);
        assertEquals("停电通知", text(detail, R.id.tv_ttitle));
        assertEquals("明天上午停电", text(detail, R.id.tv_content));
    }

    /** An accident in progress today is announced once and leads to accident handling. */
    @Test
    public void accidentTodayLeadsToAccidentHandling() throws Exception {
        // The reply's object of 2 makes the home page raise the accident alert.
        TestBackend.reply("Accident/selectToDay", "{\"code\":1,\"message\":\"\",\"object\":2}");
        app.logIn("enterprise", "123456");
        // The alert is recognised by tv_description, and it must still be showing.
        Dialog alert = app.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_description) != null ? d : null;
        });

        app.tap(alert.findViewById(R.id.tv_ok));

        assertTrue(app.top().getClass().getName(), app.top() instanceof EmergencyAccidentActivity);
        // The stored accident time is today's date as yyyy-MM-dd, taken from the device clock on
        // both sides.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), SPUtil.getString("accident_time"));
    }

    /**
     * Goes through the fifth tab to its settings entry and waits for the settings page to be on
     * top.
     */
    private SettingActivity openSettings(MainActivity main) {
        app.tap(main.findViewById(R.id.tv_tab5));
        app.tap(main.findViewById(R.id.tv_setting));
        return app.waitFor(() -> app.top() instanceof SettingActivity ? (SettingActivity) app.top() : null);
    }

    /**
     * Casts the view to TextView, so a missing id fails with a NullPointerException and a view of
     * any other type with a ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
