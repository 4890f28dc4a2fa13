/*
 * Robolectric tests that drive the logged-in app through the Me tab and its settings page with an
 * AppDriver, then check backend requests, toasts, dialogs, log lines and stored preferences. setUp
 * gives each test a fresh AppDriver. Each test logs in with the enterprise account and reaches the
 * settings page through openSettings. Any TestBackend replies and database rows a test needs are
 * put in place before the screen that reads them opens. The text helper reads a TextView's text by
 * its id.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.StartApp;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.ui.activity.AboutUsActivity;
import com.brarevex.wg.ui.activity.MainActivity;
import com.brarevex.wg.ui.activity.PermissionExplainActivity;
import com.brarevex.wg.ui.activity.PersonalSignatureActivity;
import com.brarevex.wg.ui.activity.SettingActivity;
import com.brarevex.wg.ui.activity.WebActivity;
import com.brarevex.wg.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.BackendStandIn;

/** The Me tab and its settings. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * The six permissions the authorise row is expected to request, in request order; the test
     * compares them as lists, so both the order and the count must match what the settings page
     * asks for.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};

    /**
     * Replaced by setUp before each test; every helper and test goes through it.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /**
     * Me ▸ permission explanation opens its page; Settings ▸ authorise asks for the app's
     * permissions again and, once they are all granted, says so.
     */
    @Test
    public void permissionsAreExplainedAndAskedAgain() throws Exception {
        MainActivity main = app.logIn("enterprise", "123456");
        app.tap(main.findViewById(R.id.tv_tab5));
        app.tap(main.findViewById(R.id.tv_permission));
        assertTrue(app.top() instanceof PermissionExplainActivity);
        assertTrue(text(app.top(), R.id.tv_explain).contains("所需权限"));

        SettingActivity settings = openSettings(main);
        app.tap(settings.findViewById(R.id.tv_auth));
        // Reads what the tap requested from the activity's shadow; the same last request also
        // supplies the request code passed back below.
        String[] requested = shadowOf(settings).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(ASKED), Arrays.asList(requested));
        // The permissions are granted on the application shadow so later permission checks see
        // them. The result is then delivered by hand, with the last request's code and one
        // PERMISSION_GRANTED entry for each of the six permissions.
        shadowOf(settings.getApplication()).grantPermissions(ASKED);
        int[] granted = new int[ASKED.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        settings.onRequestPermissionsResult(shadowOf(settings).getLastRequestedPermission().requestCode, requested, granted);
        // Runs pending work for 200 ms so whatever the result handler posts has run before the
        // latest toast is read.
        app.idle(java.time.Duration.ofMillis(200));

        assertEquals("您已申请相关权限", ShadowToast.getTextOfLatestToast());
    }

    /** A drawn signature is uploaded and its key saved as the user's signature. */
    @Test
    public void drawnSignatureIsUploadedAndSaved() throws Exception {
        SettingActivity settings = openSettings(app.logIn("enterprise", "123456"));
        app.tap(settings.findViewById(R.id.tvSettingPersonalSign));
        Activity sign = app.top();
        assertTrue(sign instanceof PersonalSignatureActivity);
        app.tap(sign.findViewById(R.id.csPersonalQianZi));
        Dialog pad = ShadowDialog.getLatestDialog();
        app.tap(pad.findViewById(R.id.signature_pad));
        app.tap(pad.findViewById(R.id.tv_ok));
        // Polls the recorded backend requests for the first one that carries files, taken here as
        // the signature image upload; the lambda returns null until such a request exists.
        BackendStandIn.Request upload = app.waitFor(() -> {
            for (BackendStandIn.Request r : app.backend.requests()) {
                if (!r.files.isEmpty()) {
                    return r;
                }
            }
            return null;
        });
        String key = upload.params.get("key");
        // The key is also the assertion message, so a failure shows it; it must start with hycg/
        // and end with .jpg.
        assertTrue(key, key.startsWith("hycg/") && key.endsWith(".jpg"));
        // Waits until StartApp reports no showing dialogs, so the save tap is not made while a
        // dialog is still up; sign is only a non-null token for waitFor.
        app.waitFor(() -> StartApp.showingDialogs().isEmpty() ? sign : null);

        app.tap(sign.findViewById(R.id.btnSave));

        // The save call must send the uploaded key as photo and the logged-in user's id 1001.
        BackendStandIn.Request save = app.request("/MobileLogin/updatePhoto");
        assertEquals(key, save.params.get("photo"));
        assertEquals("1001", save.params.get("userId"));
        // The uploaded key is expected to end up in the stored preference psd; polling treats an
        // empty stored string as not yet written.
        assertEquals(key, app.waitFor(() -> SPUtil.getString("psd").isEmpty() ? null : SPUtil.getString("psd")));
    }

    /** Settings ▸ about shows the version and opens the user agreement page on this machine's backend. */
    @Test
    public void aboutOpensTheUserAgreement() throws Exception {
        SettingActivity settings = openSettings(app.logIn("enterprise", "123456"));
        app.tap(settings.findViewById(R.id.tv_about));
        Activity about = app.top();
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(text(about, R.id.tv_version).startsWith("版本号 : "));

        app.tap(about.findViewById(R.id.tv_user));

        assertTrue(app.top() instanceof WebActivity);
        WebView web = app.top().findViewById(R.id.webView);
        // The expected URL is the running backend's base URL plus the /#/user_wg fragment, so the
        // check does not depend on a fixed host.
        assertEquals(app.backend.url() + "/#/user_wg", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Settings shows the offline cache state and the rows waiting for upload, and
     * "upload now" starts the upload.
     */
    @Test
    public void offlineDataShowsPendingUploadsAndUploadsThem() throws Exception {
        // Registered before logIn so that this login receives a user with isUseCache 1 and the
        // same id 1001, enterprise 101 and area 10101 used elsewhere.
        TestBackend.reply("MobileLogin/logOn/loginName=enterprise&password=123456", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"id\":1001,\"token\":\"token-enterprise\",\"userName\":\"李安全\",\"enterpriseId\":101,"
                + "\"enterpriseName\":\"示例化工有限公司\",\"unitType\":1,\"organName\":\"安全部\",\"areaCode\":\"10101\",\"isUseCache\":1}}");
        MainActivity main = app.logIn("enterprise", "123456");
        // Two UpLoadParamBean rows and one ZgCommitBean row go into the local database after login
        // and before settings opens; 2 + 1 gives the expected 待上传：3个.
        BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().insert(new UpLoadParamBean());
        BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().insert(new UpLoadParamBean());
        BaseApplication.getInstance().getDaoSession().getZgCommitBeanDao().insert(new ZgCommitBean());
        SettingActivity settings = openSettings(main);

        assertEquals("请重新缓存数据", text(settings, R.id.tv_offline_scan));
        assertEquals("待上传：3个", text(settings, R.id.tv_offline_task));
        app.tap(settings.findViewById(R.id.tv_offline_task));

        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        assertTrue(((TextView) uploading.findViewById(R.id.tv_description)).getText().toString().startsWith("上传"));
        // Reads the activity's upLoadState field and constant directly, so the test checks that
        // the tap changed the page's state, not only that a dialog appeared.
        assertEquals(settings.UP_LOAD_DATA_STATE_ING, settings.upLoadState);
    }

    /** Me ▸ my inspections writes the offline inspection rows to the log. */
    @Test
    public void debugRowDumpsOfflineInspections() throws Exception {
        MainActivity main = app.logIn("enterprise", "123456");
        UpLoadParamBean row = new UpLoadParamBean();
        row.setInspectContent("阀门泄漏检查");
        BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().insert(row);
        app.tap(main.findViewById(R.id.tv_tab5));
        // Clears the log after the tab opens so that only lines written after the tv_xj tap are
        // searched.
        ShadowLog.clear();

        app.tap(main.findViewById(R.id.tv_xj));

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("main")) {
            // Accumulates over every entry tagged main: the test passes if any one line starts
            // with bean= and contains the inserted row's content.
            logged |= item.msg.startsWith("bean=") && item.msg.contains("阀门泄漏检查");
        }
        assertTrue(logged);
    }

    /**
     * Opens the Me tab, taps its settings entry and polls until a SettingActivity is on top, then
     * returns it; callers pass the MainActivity from logIn.
     */
    private SettingActivity openSettings(MainActivity main) {
        app.tap(main.findViewById(R.id.tv_tab5));
        app.tap(main.findViewById(R.id.tv_setting));
        return app.waitFor(() -> app.top() instanceof SettingActivity ? (SettingActivity) app.top() : null);
    }

    /**
     * The id must name a TextView in the activity; a missing view or a view of another type fails
     * with an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
