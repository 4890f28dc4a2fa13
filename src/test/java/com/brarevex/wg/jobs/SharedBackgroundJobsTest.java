package com.brarevex.wg.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.config.BackendAddress;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.GetRiskOfflineRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.ui.activity.AboutUsActivity;
import com.brarevex.wg.ui.activity.BaseDownLoadActivity;
import com.brarevex.wg.ui.activity.GalleryActivity;
import com.brarevex.wg.ui.activity.LoginActivity;
import com.brarevex.wg.ui.activity.PdfViewerActivity2;
import com.brarevex.wg.ui.activity.SettingActivity;
import com.brarevex.wg.ui.activity.WebActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterReportActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterResidenceActivity;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.photo.ui.ISListActivity;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.brarevex.wg.utils.zxing.activity.ResultActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.BackendStandIn;

/** Shared screens and background work. */
@RunWith(RobolectricTestRunner.class)
public class SharedBackgroundJobsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** Lets the replies still on their way, and the work they post, arrive while this test's application lives. */
    @After
    public void settle() throws InterruptedException {
        app.settle();
    }

    /**
     * Settings ▸ 请重新缓存数据, with nothing waiting to upload, pings the backend and goes
     * straight to the cache download: the risk points for offline scanning land in their table,
     * then the tasks and hazards are asked for.
     */
    @Test
    public void cacheDownloadStoresTheRiskPoints() throws Exception {
        TestBackend.reply("OfflineCaching/getQrCode", "{\"code\":1,\"object\":[[{\"id\":\"71\",\"riskName\":\"储罐区\"}]]}");
        BaseDownLoadActivity settings = settings();

        app.tap(settings.findViewById(R.id.tv_offline_scan));

        assertEquals("101", app.request("/OfflineCaching/getQrCode").params.get("enterpriseId"));
        app.request("/OfflineCaching/getTaskByPersonal");
        DaoSession db = BaseApplication.getInstance().getDaoSession();
        assertEquals(1, db.getGetRiskOfflineRecordDao().queryBuilder().list().size());
    }

    /** A risk point whose task has no state yet ("12:") is cached with that task, and the chain goes on. */
    @Test
    public void cacheDownloadKeepsATaskWithoutState() throws Exception {
        TestBackend.reply("OfflineCaching/getQrCode", "{\"code\":1,\"object\":[[{\"id\":\"71\",\"riskName\":\"储罐区\",\"taskState\":\"12:\"}]]}");
        BaseDownLoadActivity settings = settings();

        app.tap(settings.findViewById(R.id.tv_offline_scan));

        app.request("/OfflineCaching/getTaskByPersonal");
        DaoSession db = BaseApplication.getInstance().getDaoSession();
        List<GetRiskOfflineRecord> rows = db.getGetRiskOfflineRecordDao().queryBuilder().list();
        assertEquals(1, rows.size());
        assertEquals("12", rows.get(0).object.get(0).get(0).idBeans.get(0).taskId);
    }

    /**
     * Settings ▸ 待上传 pings the backend, then the records saved offline go up in order
     * (hazard reports, inspections, rectifications), the tables are cleared and the cache is
     * fetched again.
     */
    @Test
    public void offlineRecordsUploadInOrder() throws Exception {
        cacheOn();
        app.logIn("enterprise", "123456");
        DaoSession db = BaseApplication.getInstance().getDaoSession();
        DynamicUploadParamBean hazard = new DynamicUploadParamBean();
        hazard.dangerPhoto = "[]";
        hazard.dangerName = "阀门渗漏";
        db.getDynamicUploadParamBeanDao().insert(hazard);
        UpLoadParamBean inspection = new UpLoadParamBean();
        inspection.setInspectContentPhoto("[]");
        inspection.setInspectResultPhoto("[]");
        inspection.setInspectUserPhoto("");
        db.getUpLoadParamBeanDao().insert(inspection);
        ZgCommitBean rectify = new ZgCommitBean();
        rectify.rectifyPhoto = "[]";
        db.getZgCommitBeanDao().insert(rectify);
        BaseDownLoadActivity settings = settings();
        assertEquals("待上传：3个", ((TextView) settings.findViewById(R.id.tv_offline_task)).getText().toString());

        app.tap(settings.findViewById(R.id.tv_offline_task));

        app.request("/OfflineCaching/getQrCode");
        List<String> paths = new ArrayList<>();
        for (BackendStandIn.Request r : new ArrayList<>(app.backend.requests())) {
            if (r.path.matches("/RiskInspect/addHiddenDanger|/RiskInspect/uploadRiskData|/HiddenDangerRectify/rectificationMeasures")) {
                paths.add(r.path);
            }
        }
        assertEquals(List.of("/RiskInspect/addHiddenDanger", "/RiskInspect/uploadRiskData",
                "/HiddenDangerRectify/rectificationMeasures"), paths);
        assertTrue(app.request("/RiskInspect/addHiddenDanger").body.contains("阀门渗漏"));
        assertEquals(0, db.getDynamicUploadParamBeanDao().count() + db.getUpLoadParamBeanDao().count()
                + db.getZgCommitBeanDao().count());
    }

    /**
     * A hazard row saved without a uuid, whose first upload fails, goes up on the next tap of
     * 待上传 with its photo's uploaded key.
     */
    @Test
    public void retriedHazardKeepsItsPhoto() throws Exception {
        cacheOn();
        app.logIn("enterprise", "123456");
        DaoSession db = BaseApplication.getInstance().getDaoSession();
        DynamicUploadParamBean hazard = new DynamicUploadParamBean();
        hazard.uuid = null;
        hazard.dangerPhoto = "[\"/sdcard/valve.jpg\"]";
        hazard.dangerName = "阀门渗漏";
        db.getDynamicUploadParamBeanDao().insert(hazard);
        FileUploadBean photo = new FileUploadBean();
        photo.localUrl = "/sdcard/valve.jpg";
        photo.netUrl = "hycg/valve.jpg";
        photo.setToFileId1(hazard._id);
        db.getFileUploadBeanDao().insert(photo);
        TestBackend.reply("RiskInspect/addHiddenDanger", "<html>502 Bad Gateway</html>");
        BaseDownLoadActivity settings = settings();
        app.tap(settings.findViewById(R.id.tv_offline_task));
        app.request("/RiskInspect/addHiddenDanger");
        app.waitFor(() -> settings.upLoadState == settings.UP_LOAD_DATA_STATE_IDLE ? true : null);

        TestBackend.reply("RiskInspect/addHiddenDanger", "{\"code\":1,\"message\":\"\"}");
        app.tap(settings.findViewById(R.id.tv_offline_task));

        List<BackendStandIn.Request> sent = app.waitFor(() -> {
            List<BackendStandIn.Request> found = new ArrayList<>();
            for (BackendStandIn.Request r : new ArrayList<>(app.backend.requests())) {
                if (r.path.equals("/RiskInspect/addHiddenDanger")) {
                    found.add(r);
                }
            }
            return found.size() == 2 ? found : null;
        });
        assertTrue(sent.get(1).body, sent.get(1).body.contains("\"dangerPhoto\":\"[\\\"hycg/valve.jpg\\\"]\""));
    }

    /** A reply with code -1 ends the session: the token is dropped and the login page opens. */
    @Test
    public void codeMinusOneSendsBackToLogin() throws Exception {
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":-1,\"message\":\"登录失效\",\"object\":null}");
        app.openGridTile("灾害管理");

        app.waitFor(() -> app.top() instanceof LoginActivity ? app.top() : null);
        assertEquals("", SPUtil.getString("user_token"));
    }

    /**
     * The scan tab opens the scanner with scan_type "0"; the text it reads, handed on with
     * that type, is dispatched to the risk-point lookup.
     */
    @Test
    public void scanTabDispatchesARiskPointCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = app.logIn("enterprise", "123456");
        app.tap(main.findViewById(R.id.tv_tab3));
        Activity scanner = app.waitFor(() -> app.top() instanceof CaptureActivity ? app.top() : null);
        assertEquals("0", scanner.getIntent().getStringExtra("scan_type"));

        // what CaptureActivity hands on once the camera reads a code (the camera is the device's)
        app.open(new Intent(scanner, ResultActivity.class).putExtra("result", "riskpointId=42").putExtra("scan_type", "0"));

        BackendStandIn.Request lookup = app.request("/RiskInspect/getRiskContentMyself");
        assertEquals("42", lookup.params.get("riskpointId"));
    }

    /** The person picker of the disaster report hands the picked person back as the reporter and closes. */
    @Test
    public void personPickerHandsBackThePickedReporter() throws Exception {
        TestBackend.reply("HiddenDangerRectify/selectGridsUser", "{\"code\":1,\"object\":["
                + "{\"id\":\"2005\",\"enterpriseId\":\"201\",\"isUser\":\"1\",\"showName\":\"钱七\"}]}");
        Activity manage = app.openGridTile("灾害管理");
        GridView modules = manage.findViewById(R.id.gv_list);
        modules.performItemClick(modules.getAdapter().getView(3, null, modules), 3, 3);
        Activity report = app.waitFor(() -> app.top() instanceof DisasterReportActivity ? app.top() : null);

        app.tap(report.findViewById(R.id.tv_report_name));
        Activity picker = app.waitFor(() -> app.top() instanceof DispatchUserChooseActivity ? app.top() : null);
        assertEquals("1", picker.getIntent().getStringExtra("chooseType"));
        app.tapText(picker, "钱七");

        assertEquals("钱七", ((TextView) report.findViewById(R.id.tv_report_name)).getText().toString());
        assertTrue(picker.isFinishing());
    }

    /** A plan PDF, opened as a disaster point's 预备方案 opens it, is fetched into the cache for the viewer. */
    @Test
    public void pdfIsFetchedIntoTheCache() throws Exception {
        byte[] pdf = "%PDF-1.4 plan of 东山沟".getBytes(StandardCharsets.UTF_8);
        File stored = new File(TestBackend.RUN_DATA.getParentFile(), "uploads/hycg/plan45.pdf");
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), pdf);
        Activity main = app.logIn("grid", "123456");

        Activity viewer = app.open(new Intent(main, PdfViewerActivity2.class).putExtra("gpsf", "hycg/plan45.pdf"));

        app.request("/hycg/plan45.pdf");
        File cached = new File(viewer.getCacheDir(), "plan45.pdf");
        app.waitFor(() -> cached.length() == pdf.length ? cached : null);
        assertArrayEquals(pdf, Files.readAllBytes(cached.toPath()));
    }

    /** A plan PDF kept in a subfolder is fetched into that subfolder of the cache on first open. */
    @Test
    public void pdfInASubfolderIsFetchedIntoTheCache() throws Exception {
        byte[] pdf = "%PDF-1.4 plan of 西山沟".getBytes(StandardCharsets.UTF_8);
        File stored = new File(TestBackend.RUN_DATA.getParentFile(), "uploads/hycg/plans/plan46.pdf");
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), pdf);
        Activity main = app.logIn("grid", "123456");

        Activity viewer = app.open(new Intent(main, PdfViewerActivity2.class).putExtra("gpsf", "hycg/plans/plan46.pdf"));

        app.request("/hycg/plans/plan46.pdf");
        File cached = new File(viewer.getCacheDir(), "plans/plan46.pdf");
        app.waitFor(() -> cached.length() == pdf.length ? cached : null);
        assertArrayEquals(pdf, Files.readAllBytes(cached.toPath()));
    }

    /** Settings ▸ 关于 ▸ the user agreement opens in the in-app web page, at the agreement's address. */
    @Test
    public void userAgreementOpensInTheWebPage() throws Exception {
        BaseDownLoadActivity settings = settings();
        app.tap(settings.findViewById(R.id.tv_about));
        Activity about = app.waitFor(() -> app.top() instanceof AboutUsActivity ? app.top() : null);
        app.tap(about.findViewById(R.id.tv_user));

        Activity web = app.waitFor(() -> app.top() instanceof WebActivity ? app.top() : null);
        WebView page = web.findViewById(R.id.webView);
        assertEquals(BackendAddress.of("https://www.platform.example/#/user_wg"), shadowOf(page).getLastLoadedUrl());
    }

    /** The second site photo of a warning, tapped in its row, opens full screen at that photo. */
    @Test
    public void sitePhotoOpensInTheGallery() throws Exception {
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":1,\"object\":{\"list\":[{\"id\":7,"
                + "\"disaId\":31,\"dstate\":-1,\"title\":\"山洪预警\",\"disaPhoto\":\"[\\\"hycg/a.jpg\\\",\\\"hycg/b.jpg\\\"]\"}]}}");
        Activity manage = app.openGridTile("灾害管理");
        RecyclerView list = manage.findViewById(R.id.recycler_view);
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        ViewGroup slots = row.findViewById(R.id.ll_root);
        app.tap(slots.getChildAt(1));

        Activity gallery = app.waitFor(() -> app.top() instanceof GalleryActivity ? app.top() : null);
        app.shows(gallery, "2/2");
        app.shows(gallery, "现场视图");
    }

    /**
     * A photo picked for the disaster report's first slot is watermarked and uploaded to
     * Qiniu, and the slot then holds the uploaded key that the report sends.
     */
    @Test
    public void pickedPhotoIsUploadedIntoItsSlot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", photo);
        Activity manage = app.openGridTile("灾害管理");
        GridView modules = manage.findViewById(R.id.gv_list);
        modules.performItemClick(modules.getAdapter().getView(3, null, modules), 3, 3);
        Activity report = app.waitFor(() -> app.top() instanceof DisasterReportActivity ? app.top() : null);

        ImgVideoLayout slots = report.findViewById(R.id.img_video);
        app.tap(((ViewGroup) slots.findViewById(R.id.ll_root)).getChildAt(0));
        Dialog choice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PhotoSelBottomDialog).findFirst().get();
        app.tap(choice.findViewById(R.id.tv_photos));
        app.waitFor(() -> app.top() instanceof ISListActivity ? app.top() : null);
        // what the gallery hands back once a photo is chosen (the gallery is the device's)
        shadowOf(report).receiveResult(new Intent(report, ISListActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(photo.getPath()))));

        String key = app.waitFor(() -> slots.getLocalUploadList().get(0).isEmpty() ? null : slots.getLocalUploadList().get(0));
        boolean uploaded = false;
        for (BackendStandIn.Request r : new ArrayList<>(app.backend.requests())) {
            uploaded |= key.equals(r.params.get("key")) && !r.files.isEmpty();
        }
        assertTrue(key + " in " + app.backend.requests(), uploaded);
    }

    /** Of two videos uploaded into the disaster report's slots, deleting the first moves the second up. */
    @Test
    public void deletingTheFirstVideoMovesTheSecondUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity manage = app.openGridTile("灾害管理");
        GridView modules = manage.findViewById(R.id.gv_list);
        modules.performItemClick(modules.getAdapter().getView(3, null, modules), 3, 3);
        Activity report = app.waitFor(() -> app.top() instanceof DisasterReportActivity ? app.top() : null);
        ImgVideoLayout slots = report.findViewById(R.id.img_video);

        pickVideo(report, slots, 0, "first.mp4");
        String second = pickVideo(report, slots, 1, "second.mp4");
        app.tap(slots.findViewById(R.id.iv_delete1));
        assertEquals(List.of(second, "", ""), slots.getLocalUploadList());
    }

    /** Picks a video for this slot from the gallery, and returns the key it is uploaded under. */
    private String pickVideo(Activity report, ImgVideoLayout slots, int slot, String name) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(video.toPath(), new byte[64]);
        app.tap(((ViewGroup) slots.findViewById(R.id.ll_root)).getChildAt(slot));
        Dialog choice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PhotoSelBottomDialog).reduce((a, b) -> b).get();
        Activity before = app.top();
        app.tap(choice.findViewById(R.id.tv_photos));
        app.waitFor(() -> app.top() != before && app.top() instanceof ISListActivity ? app.top() : null);
        shadowOf(report).receiveResult(new Intent(report, ISListActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(video.getPath()))));
        return app.waitFor(() -> slots.getLocalUploadList().get(slot).isEmpty() ? null : slots.getLocalUploadList().get(slot));
    }

    /**
     * A shelter's QR code, shown in the share dialog, is drawn into a picture and handed to
     * the WeChat share (a stand-in here, which only logs what it was given).
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the shelters' filter and figures leave the list no room at 470dp
    public void shelterQrCodeIsSharedToWeChat() throws Exception {
        TestBackend.reply("zhSite/selectZhSiteList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":5,\"name\":\"东山小学\",\"qrCode\":\"qr/5.png\"}]}}");
        TestBackend.reply("zhSite/siteStatic", "{\"code\":1,\"object\":{\"siNum\":\"1\"}}");
        Activity manage = app.openGridTile("灾害管理");
        GridView modules = manage.findViewById(R.id.gv_list);
        modules.performItemClick(modules.getAdapter().getView(7, null, modules), 7, 7);
        Activity shelters = app.waitFor(() -> app.top() instanceof DisasterResidenceActivity ? app.top() : null);
        RecyclerView list = shelters.findViewById(R.id.recycler_view);
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);

        app.tap(row.findViewById(R.id.iv_code));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        assertTrue(ShadowLog.getLogsForTag("ShareAction").stream().anyMatch(l -> l.msg.contains("WEIXIN")));
        assertNotEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in the enterprise account (offline cache on) and opens Me ▸ Settings as OwnFragment does. */
    private BaseDownLoadActivity settings() throws Exception {
        if (!(app.backend.requests().stream().anyMatch(r -> r.path.equals("/MobileLogin/logOn")))) {
            cacheOn();
            app.logIn("enterprise", "123456");
        }
        Activity main = app.top();
        return (BaseDownLoadActivity) app.open(new Intent(main, SettingActivity.class));
    }

    /** The enterprise account's login with the offline cache switched on (isUseCache). */
    private static void cacheOn() throws Exception {
        TestBackend.reply("MobileLogin/logOn/loginName=enterprise&password=123456", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"id\":1001,\"token\":\"token-enterprise\",\"userName\":\"李安全\",\"enterpriseId\":101,"
                + "\"enterpriseName\":\"示例化工有限公司\",\"unitType\":1,\"organName\":\"安全部\",\"areaCode\":\"10101\",\"isUseCache\":1}}");
    }
}
