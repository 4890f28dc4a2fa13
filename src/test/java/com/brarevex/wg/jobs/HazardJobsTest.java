/*
 * Robolectric tests that drive the app's hazard screens through an AppDriver against canned
 * backend replies, then check the requests those screens sent and the text they show. Each test
 * registers JSON replies by path with TestBackend.reply and opens the 隐患治理 tile or logs in. It
 * moves between screens by polling with waitFor until the expected activity is on top, and reads
 * the recorded requests through app.request or app.backend.requests(). Results that one activity
 * returns to another are replayed by hand with receiveResult. takePhoto plays the camera for
 * screens that attach pictures, and json turns the single-quoted literals into real JSON.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.DangerStatisticsActivity;
import com.brarevex.wg.ui.activity.DangerStatisticsDetailActivity;
import com.brarevex.wg.ui.activity.DynamicStateRiskEnteringActivity;
import com.brarevex.wg.ui.activity.GetDynamicUpLoadUserActivity;
import com.brarevex.wg.ui.activity.HiddenDangerActivity;
import com.brarevex.wg.ui.activity.YSOkActivity;
import com.brarevex.wg.ui.activity.YSWaitActivity;
import com.brarevex.wg.ui.activity.YearOnYearActivity;
import com.brarevex.wg.ui.activity.ZgStartOrTransActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.BackendStandIn;

/** The hazard jobs, from the home tile 隐患治理 and the fan button. */
// The generated placeholder layouts stack every view full width, so a tall screen leaves room for the lists.
@Config(qualifiers = "w360dp-h4000dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class HazardJobsTest {

    /**
     * Shared hazard record left deliberately unfinished: it ends with a comma and no closing
     * brace, so each use appends its own 'rectifyState':N} (and any extra fields) to close the
     * object. Its discoverUserId 1001 matches the user id the screens send as myUserId and userId.
     * Its id 501 is the hiddenId or hiddenDangerId that the detail and action requests are checked
     * for. It passes through json, so no value may contain an apostrophe.
     */
    private static final String HAZARD = "{'id':501,'dangerName':'储罐区','rectifyUserName':'张整改','rectifyOrgLevelName':3,"
            + "'discoverUserId':1001,'discoverTime':'2026-12-01 09:00:00','rectifyTerm':'2026-12-20 23:59:59',"
            + "'rectifyTime':'2026-12-10 10:00:00','dangerLevel':0,'deptApproveState':1,";

    /**
     * Built fresh in setUp for each test; its backend field holds the recorded requests that the
     * assertions search.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // The enterprise list the home page caches, from which the hazard filter takes its enterprise.
        TestBackend.reply("RiskManagement/getSubEnterprisesAll", json("{'code':1,'message':'','object':["
                + "{'id':101,'name':'示例化工有限公司'}]}"));
        // Registered here so every test has a reply for the reward permission lookup, with flag
        // and amount both 0.
        TestBackend.reply("payInfo/qryRewardPermission", json("{'code':1,'message':'','object':{'flag':0,'amount':0}}"));
    }

    /**
     * From the fan button's 隐患上传, a hazard is described, photographed (the camera's
     * picture handed back), given a rectifier from the enterprise's people, and sent with the
     * uploaded photo's key.
     */
    @Test
    public void reportHazardWithPhotoAndRectifier() throws Exception {
        // The picker's only row; the list shows it as the name, a run of dots and the organ name,
        // which is the exact text tapped later.
        TestBackend.reply("HiddenDangerRectify/chooseTransfer", json("{'code':1,'message':'','object':["
                + "{'id':1005,'userId':1005,'enterpriseId':101,'userName':'赵师傅','organName':'储运车间'}]}"));
        // Granted up front so the photo slot can start the camera intent that takePhoto waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Logging in returns the home activity, whose sector menu is the fan button.
        ViewGroup fan = app.logIn("enterprise", "123456").findViewById(R.id.bottom_sector_menu);
        // The last child opens the fan; only after that is its first child, 隐患上传, tapped.
        app.tap(fan.getChildAt(fan.getChildCount() - 1));
        app.tap(fan.getChildAt(0));
        // waitFor polls until the lambda returns non-null, so this yields the report screen once
        // it is on top.
        Activity report = app.waitFor(() -> app.top() instanceof DynamicStateRiskEnteringActivity ? app.top() : null);
        app.type(report, R.id.et_desc, "储罐阀门渗漏");

        // Passing false tells takePhoto that this screen goes straight to the camera with no
        // camera-or-album dialog; the returned key is later looked for in the submitted body.
        String key = takePhoto(report, report.findViewById(R.id.img_video), false);

        app.tap(report.findViewById(R.id.tv_zg_user));
        Activity people = app.waitFor(() -> app.top() instanceof GetDynamicUpLoadUserActivity ? app.top() : null);
        // Tapping the row finishes the picker with a result, as the next assertion checks.
        app.tapText(people, "赵师傅·····储运车间");
        assertTrue(people.isFinishing());
        // Robolectric does not route a finished activity's result back to its caller, so the
        // picker's result code and intent are replayed into the report screen.
        shadowOf(report).receiveResult(new Intent(report, GetDynamicUpLoadUserActivity.class),
                shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        app.tap(report.findViewById(R.id.tv_commit));
        // Commit first asks for confirmation in a dialog, and only that dialog's OK sends the
        // hazard.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        // The body is JSON, so the checks match exact quoted key/value pairs; in this request the
        // ids are numbers, not strings.
        String body = app.request("/RiskInspect/addHiddenDanger").body;
        assertTrue(body, body.contains("\"dangerDesc\":\"储罐阀门渗漏\""));
        assertTrue(body, body.contains("\"rectifyUserId\":1005"));
        assertTrue(body, body.contains("\"rectifyUserName\":\"赵师傅\""));
        assertTrue(body, body.contains(key));
        // The discoverer is the logged-in user 1001, kept apart from the chosen rectifier 1005.
        assertTrue(body, body.contains("\"discoverUserId\":1001"));
        // The report screen closes itself after a successful send.
        app.waitFor(() -> report.isFinishing() ? true : null);
    }

    /** The hazard list asks for the user's enterprise and shows each not-rectified hazard and the counts; a level chip filters it. */
    @Test
    public void hazardListShowsHazardsAndCounts() throws Exception {
        // One page holding one hazard in rectifyState 1, the state the list asks for by default.
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + HAZARD + "'rectifyState':1}]}}"));
        TestBackend.reply("HiddenDangerRectify/getHiddenDangerCount", json("{'code':1,'message':'','object':"
                + "{'notRectifyCount':1,'notAcceptCount':0}}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        assertTrue(list instanceof HiddenDangerActivity);

        // The name row is rendered with two leading spaces, so the matched text includes them.
        app.shows(list, "  风险名称：储罐区");
        app.shows(list, "整改期限：2026-12-20 23:59:59");
        // Comes from notRectifyCount 1 in the count reply.
        app.shows(list, "未整改 1");
        BackendStandIn.Request sent = app.request("/HiddenDangerRectify/getHiddenDangersNew");
        // 101 is the only enterprise in setUp's list, state 1 is the not-rectified tab, and
        // myUserId is the logged-in user.
        assertEquals("101", sent.params.get("enterpriseId"));
        assertEquals("1", sent.params.get("state"));
        assertEquals("1001", sent.params.get("myUserId"));
        View level = list.findViewById(R.id.rb52);
        // The level chip is awaited until enabled before its label is tapped, since a tap on a
        // disabled chip would not filter.
        app.waitFor(() -> level.isEnabled() ? level : null);
        app.tapText(list, "一般隐患");
        // Choosing 一般隐患 must send a fresh list request with dangerLevel 0; the whole recorded list
        // is searched because the earlier requests carry no such value.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "0".equals(r.params.get("dangerLevel"))) ? true : null);
    }

    /** After a load-more page whose hazards are all closed (state 5), the next page still loads. */
    @Test
    public void hazardPagesAfterAClosedOnlyPageStillLoad() throws Exception {
        // Page 1 holds ten open hazards with ids 510 to 519 (state 1). Page 2 holds ten closed
        // ones with ids 520 to 529 (state 5). Both report pages 3, so more always remains.
        StringBuilder open = new StringBuilder();
        StringBuilder closed = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            open.append(i == 0 ? "" : ",").append(HAZARD.replace("'id':501", "'id':" + (510 + i))).append("'rectifyState':1}");
            closed.append(i == 0 ? "" : ",").append(HAZARD.replace("'id':501", "'id':" + (520 + i))).append("'rectifyState':5}");
        }
        // Replies keyed by page give each load-more its own page.
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew/page=1", json("{'code':1,'message':'','object':{'pages':3,'list':[" + open + "]}}"));
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew/page=2", json("{'code':1,'message':'','object':{'pages':3,'list':[" + closed + "]}}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Waiting for the first row ensures page 1 is on screen before load-more is forced.
        app.shows(list, "  风险名称：储罐区");

        // autoLoadMore returns false while it cannot start a load, so it is retried until one
        // starts; the page 2 request is then awaited.
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "2".equals(r.params.get("page"))) ? true : null);
        // Page 2 adds no visible row because all its hazards are closed; a second load-more must
        // still start and ask for page 3, which is what this test pins.
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "3".equals(r.params.get("page"))) ? true : null);
        // Lets pending work finish before the test ends.
        app.settle();
    }

    /** The rectifier records the measure, cost and a photo, and the rectification is sent. */
    @Test
    public void rectifyHazardWithPhoto() throws Exception {
        // rectifyUserId 1001 makes the logged-in user the hazard's rectifier; both the list row
        // and the detail reply carry it.
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + HAZARD + "'rectifyState':1,'rectifyUserId':1001}]}}"));
        TestBackend.reply("riskTaskList/hiddenDetail", json("{'code':1,'message':'','object':" + HAZARD
                + "'rectifyState':1,'rectifyUserId':1001}}"));
        // Only the rectify permission is granted, so tv_zg is the button awaited below.
        TestBackend.reply("HiddenDangerRectify/getPermissionbutton", json("{'code':1,'message':'','object':{'rectificationButton':1}}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tapText(list, "  风险名称：储罐区");
        Activity zg = app.waitFor(() -> app.top() instanceof ZgStartOrTransActivity ? app.top() : null);
        // The button is taken only once shown, which happens after the permission reply has been
        // applied.
        View rectify = app.waitFor(() -> zg.findViewById(R.id.tv_zg).isShown() ? zg.findViewById(R.id.tv_zg) : null);
        app.type(zg, R.id.et_solution, "更换阀门垫片");
        app.type(zg, R.id.et_spend, "200");
        // Passing true makes takePhoto tap 拍照 in the camera-or-album dialog this screen shows
        // first.
        String key = takePhoto(zg, zg.findViewById(R.id.img_video_bottom), true);
        app.tap(rectify);

        String body = app.request("/HiddenDangerRectify/rectificationMeasures").body;
        // This request sends ids as strings, so "501" and "1001" are matched inside quotes, unlike
        // the hazard report.
        assertTrue(body, body.contains("\"hiddenDangerId\":\"501\""));
        assertTrue(body, body.contains("\"rectifyMeasure\":\"更换阀门垫片\""));
        assertTrue(body, body.contains("\"rectifyMoney\":\"200\""));
        assertTrue(body, body.contains("\"rectifyUserId\":\"1001\""));
        assertTrue(body, body.contains(key));
        // The screen closes after the rectification is sent.
        app.waitFor(() -> zg.isFinishing() ? true : null);
    }

    /**
     * Offline: the list hands the hazard on in the intent, parcelled as Android passes it,
     * and the rectification page shows its device number and the rectifier's department.
     */
    @Test
    public void offlineRectifyShowsTheHazardFromTheList() throws Exception {
        // The row carries deviceNo and the rectifier's organ and enterprise names. With no
        // network, the rectification screen can only take these from the intent.
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + HAZARD + "'rectifyState':1,'rectifyUserId':1001,'deviceNo':'SB-07',"
                + "'rectifyOrganName':'储运车间','rectifyEnterpriseName':'储运车间'}]}}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.shows(list, "  风险名称：储罐区");
        // Clearing the active network makes the app report no connection when the row is tapped.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.tapText(list, "  风险名称：储罐区");
        Activity tapped = app.waitFor(() -> app.top() instanceof ZgStartOrTransActivity ? app.top() : null);
        // The opened screen is finished and only its intent kept, so a second instance can be
        // opened from a parcelled copy.
        tapped.finish();

        // Writing the intent to a Parcel and reading it back reproduces the serialization the
        // system applies between activities. Extras that only survive as in-process references
        // would fail here.
        Parcel parcel = Parcel.obtain();
        tapped.getIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The app's class loader lets Parcelable extras in the rebuilt intent unmarshal into the
        // app's own classes.
        sent.setExtrasClassLoader(tapped.getClassLoader());
        Activity zg = app.open(sent);
        // 300 ms of idle time gives the screen time to fill its fields from the intent.
        app.idle(Duration.ofMillis(300));
        assertEquals("SB-07", ((TextView) zg.findViewById(R.id.tv_device_name)).getText().toString());
        // The organ and enterprise name fields hold the same text, so this checks that one of them
        // reached the department view.
        assertEquals("储运车间", ((TextView) zg.findViewById(R.id.tv_zg_user_depart)).getText().toString());
        app.settle();
    }

    /** A not-rectified hazard opens for rectification, and a false report is cancelled with its reason. */
    @Test
    public void cancelFalseHazardReport() throws Exception {
        // A not-rectified hazard with no rectifyUserId, unlike the rectify test.
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + HAZARD + "'rectifyState':1}]}}"));
        TestBackend.reply("riskTaskList/hiddenDetail", json("{'code':1,'message':'','object':" + HAZARD + "'rectifyState':1}}"));
        // Only the cancel permission is granted, so tv_cancel_task is the action awaited.
        TestBackend.reply("HiddenDangerRectify/getPermissionbutton", json("{'code':1,'message':'','object':{'hiddenCancelButton':1}}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tapText(list, "  风险名称：储罐区");
        Activity zg = app.waitFor(() -> app.top() instanceof ZgStartOrTransActivity ? app.top() : null);
        // The detail is requested by the tapped row's id.
        assertEquals("501", app.request("/riskTaskList/hiddenDetail").params.get("hiddenId"));

        View cancel = app.waitFor(() -> zg.findViewById(R.id.tv_cancel_task).isShown() ? zg.findViewById(R.id.tv_cancel_task) : null);
        app.tap(cancel);
        // Cancel opens a reason dialog; its text is set directly and its OK sends the
        // cancellation.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_solution)).setText("误报，现场无泄漏");
        app.tap(reason.findViewById(R.id.tv_ok));

        BackendStandIn.Request sent = app.request("/HiddenDangerRectify/cancelHidden");
        assertEquals("501", sent.params.get("hiddenDangerId"));
        // cancelReson is the parameter name as the request carries it, and the reason text passes
        // through unchanged.
        assertEquals("误报，现场无泄漏", sent.params.get("cancelReson"));
        assertEquals("1001", sent.params.get("userId"));
        app.waitFor(() -> zg.isFinishing() ? true : null);
    }

    /** A dispatch target picked, then left with 返回, is not sent once the panel is opened again. */
    @Test
    public void reopenedDispatchPanelDropsTheEarlierTarget() throws Exception {
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + HAZARD + "'rectifyState':1}]}}"));
        TestBackend.reply("riskTaskList/hiddenDetail", json("{'code':1,'message':'','object':" + HAZARD + "'rectifyState':1}}"));
        // These permission values are the ones under which the screen offers 隐患调度.
        TestBackend.reply("HiddenDangerRectify/getPermissionbutton", json("{'code':1,'message':'','object':"
                + "{'againPersonButton':3,'canDispatch':1}}"));
        TestBackend.reply("HiddenDangerRectify/chooseTransfer", json("{'code':1,'message':'','object':["
                + "{'id':1005,'userId':1005,'enterpriseId':101,'userName':'赵师傅','organName':'储运车间'}]}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tapText(list, "  风险名称：储罐区");
        Activity zg = app.waitFor(() -> app.top() instanceof ZgStartOrTransActivity ? app.top() : null);
        // app.shows returns the view showing that text; it is kept so the panel can be reopened
        // later.
        TextView send = app.shows(zg, "隐患调度");
        app.tap(send);
        // the picker opens once the enterprise list the page asks for has come
        Activity people = app.waitFor(() -> {
            // Taps before the enterprise list arrives open nothing, so each poll taps the person
            // field again while this screen is still on top. No more taps are made once the picker
            // is on top.
            if (app.top() == zg) {
                app.tap(zg.findViewById(R.id.tv_set_zpuser));
            }
            return app.top() instanceof GetDynamicUpLoadUserActivity ? app.top() : null;
        });
        app.tapText(people, "赵师傅·····储运车间");
        // The pick is replayed by hand, as in the hazard report test, after which the field shows
        // the chosen name.
        shadowOf(zg).receiveResult(new Intent(zg, GetDynamicUpLoadUserActivity.class),
                shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        assertEquals("赵师傅", ((TextView) zg.findViewById(R.id.tv_set_zpuser)).getText().toString());

        // 返回 closes the panel; reopening it must drop the earlier pick.
        app.tap(zg.findViewById(R.id.tv_cancel));
        app.tap(send);
        // Committing with no target selected must not send modifyRectPerson and must show the
        // 请选择人员 toast instead.
        app.tap(zg.findViewById(R.id.tv_commit));
        app.settle();

        // The stream runs over a copied snapshot of the recorded requests, and the failure message
        // prints them all.
        assertTrue(app.backend.requests().toString(), new java.util.ArrayList<>(app.backend.requests()).stream()
                .noneMatch(r -> r.path.equals("/HiddenDangerRectify/modifyRectPerson")));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请选择人员"));
    }

    /** A hazard awaiting acceptance opens its report, and 验收不合格 sends the rejection with its reason. */
    @Test
    public void rejectRectifiedHazard() throws Exception {
        // State 2, awaiting acceptance, routes the row to YSWaitActivity, which loads
        // acceptDetailWG instead of hiddenDetail.
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + HAZARD + "'rectifyState':2}]}}"));
        TestBackend.reply("riskTaskList/acceptDetailWG", json("{'code':1,'message':'','object':" + HAZARD + "'rectifyState':2}}"));
        // Acceptance is granted and department approval is not, so the refuse action is the one
        // awaited.
        TestBackend.reply("HiddenDangerRectify/getPermissionbutton", json("{'code':1,'message':'','object':"
                + "{'acceptanceButton':1,'deptApproveButton':0}}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tapText(list, "  风险名称：储罐区");
        Activity wait = app.waitFor(() -> app.top() instanceof YSWaitActivity ? app.top() : null);
        assertEquals("501", app.request("/riskTaskList/acceptDetailWG").params.get("hiddenId"));

        View refuse = app.waitFor(() -> wait.findViewById(R.id.tv_refuse).isShown() ? wait.findViewById(R.id.tv_refuse) : null);
        app.tap(refuse);
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_solution)).setText("照片不清晰");
        app.tap(reason.findViewById(R.id.tv_ok));

        BackendStandIn.Request sent = app.request("/HiddenDangerRectify/unqualified");
        assertEquals("501", sent.params.get("hiddenDangerId"));
        // The acceptor sent is the logged-in user 1001.
        assertEquals("1001", sent.params.get("acceptUserId"));
        assertEquals("照片不清晰", sent.params.get("stateChangedReason"));
        app.waitFor(() -> wait.isFinishing() ? true : null);
    }

    /** An accepted hazard opens with its rectification and acceptance. */
    @Test
    public void acceptedHazardShowsItsClosure() throws Exception {
        // State 3 with an acceptor name; the row is found by its acceptor label rather than by the
        // hazard name.
        TestBackend.reply("HiddenDangerRectify/getHiddenDangersNew", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + HAZARD + "'rectifyState':3,'acceptUserName':'钱验收'}]}}"));
        // The detail adds the measure and acceptance time that the closure screen must show.
        TestBackend.reply("riskTaskList/acceptDetailWG", json("{'code':1,'message':'','object':" + HAZARD
                + "'rectifyState':3,'rectifyMeasure':'更换阀门垫片','acceptUserName':'钱验收','acceptTime':'2026-12-12 10:00'}}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tapText(list, "验收专员：钱验收");
        Activity ok = app.waitFor(() -> app.top() instanceof YSOkActivity ? app.top() : null);

        app.shows(ok, "更换阀门垫片");
        app.shows(ok, "2026-12-12 10:00");
        assertEquals("501", app.request("/riskTaskList/acceptDetailWG").params.get("hiddenId"));
    }

    /** The statistics card lists each risk point's counts, and its overdue count opens those hazards. */
    @Test
    public void statisticsDrillDownToOverdueHazards() throws Exception {
        // One risk point, id 9, whose id becomes riskPointId in the drill-down.
        TestBackend.reply("TwoSingleCard/findRiskAnalyse", json("{'code':1,'message':'','object':{'list':["
                + "{'id':9,'riskPointName':'储罐区','countId':5,'areCorrective':2,'timelyCorrective':3,'notCorrective':0}]}}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tap(list.findViewById(R.id.card_danger));
        Activity stats = app.waitFor(() -> app.top() instanceof DangerStatisticsActivity ? app.top() : null);
        app.shows(stats, "储罐区");
        assertEquals("101", app.request("/TwoSingleCard/findRiskAnalyse").params.get("enterpriseId"));

        // ll_chaoqi is the overdue count; it opens the detail for that point's hazards with
        // rectifyState 1.
        app.tap(stats.findViewById(R.id.ll_chaoqi));
        app.waitFor(() -> app.top() instanceof DangerStatisticsDetailActivity ? app.top() : null);
        BackendStandIn.Request sent = app.request("/TwoSingleCard/selectByRiskPointIdwithPage");
        assertEquals("9", sent.params.get("riskPointId"));
        assertEquals("1", sent.params.get("rectifyState"));
    }

    /**
     * A full first page of overdue hazards that holds one closed hazard (state 5, not shown)
     * still lets the list load its next page, whose hazard is added to the 19 shown.
     */
    @Test
    public void statisticsDetailLoadsThePageAfterAFullPageWithAClosedHazard() throws Exception {
        TestBackend.reply("TwoSingleCard/findRiskAnalyse", json("{'code':1,'message':'','object':{'list':["
                + "{'id':9,'riskPointName':'储罐区','countId':21,'areCorrective':21,'timelyCorrective':0,'notCorrective':0}]}}"));
        // Page 1 holds 20 hazards: a closed one (state 5) first, then 19 open, all sharing id 501.
        // The closed one is not shown, so only 19 rows appear although the server page was full.
        StringBuilder first = new StringBuilder(HAZARD + "'rectifyState':5}");
        for (int i = 1; i < 20; i++) {
            first.append(',').append(HAZARD).append("'rectifyState':1}");
        }
        TestBackend.reply("TwoSingleCard/selectByRiskPointIdwithPage/page=1", json("{'code':1,'message':'','object':{'list':["
                + first + "]}}"));
        // Page 2's one hazard is renamed so it can be told apart from page 1.
        TestBackend.reply("TwoSingleCard/selectByRiskPointIdwithPage/page=2", json("{'code':1,'message':'','object':{'list':["
                + HAZARD.replace("储罐区", "装卸站") + "'rectifyState':1}]}}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tap(list.findViewById(R.id.card_danger));
        Activity stats = app.waitFor(() -> app.top() instanceof DangerStatisticsActivity ? app.top() : null);
        app.shows(stats, "储罐区");
        app.tap(stats.findViewById(R.id.ll_chaoqi));
        Activity detail = app.waitFor(() -> app.top() instanceof DangerStatisticsDetailActivity ? app.top() : null);
        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.recycler_view);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // Waits for the first page on screen and the refresh back at RefreshState.None, so
        // load-more is not refused because a refresh is still running.
        app.waitFor(() -> rows.getAdapter().getItemCount() >= 19
                && refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None ? true : null);

        // Load-more must start at once, even though only 19 of the page's 20 hazards are shown.
        assertTrue(refresh.autoLoadMore());
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> r.path.equals("/TwoSingleCard/selectByRiskPointIdwithPage")
                && "2".equals(r.params.get("page"))) ? true : null);
        // The adapter count is awaited until it reaches 21 after page 2 arrives.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 21 ? true : null);
        app.settle();
    }

    /** 环同比 opens the comparison of the chosen enterprise, where a leader's comment is sent. */
    @Test
    public void yearOnYearTakesLeaderComment() throws Exception {
        // An empty jurisdiction reply, whose object is null.
        TestBackend.reply("RiskManagement/selectJurisdiction", json("{'code':1,'message':'1','object':null}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tapText(list, "环同比");
        Activity compare = app.waitFor(() -> app.top() instanceof YearOnYearActivity ? app.top() : null);
        BackendStandIn.Request chart = app.request("/RiskManagement/selectHiddenComparedNew");
        assertEquals("101", chart.params.get("enterpriseId"));
        // The year sent is the first day of the current year by the default calendar; in year Y
        // that is "Y-01-01".
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "-01-01", chart.params.get("year"));
        // The money chart is asked for with the same year as the hazard chart.
        assertEquals(chart.params.get("year"), app.request("/RiskManagement/selectMoneyCompared").params.get("year"));

        // The comment field is awaited until shown, after the page has loaded.
        app.waitFor(() -> compare.findViewById(R.id.et_advice).isShown() ? true : null);
        View ok = compare.findViewById(R.id.tv_ok);
        app.type(compare, R.id.et_advice, "加强储罐区巡检");
        app.tap(ok);

        String body = app.request("/RiskManagement/insertLeaderOpinion").body;
        assertTrue(body, body.contains("\"opinion\":\"加强储罐区巡检\""));
        // enterId goes as a string and userId as a number.
        assertTrue(body, body.contains("\"enterId\":\"101\""));
        assertTrue(body, body.contains("\"userId\":1001"));
    }

    /** The first chart draws its series in type order, and one of a type it has no name for. */
    @Test
    public void yearOnYearChartOrdersSeriesByType() throws Exception {
        TestBackend.reply("RiskManagement/selectJurisdiction", json("{'code':1,'message':'1','object':null}"));
        // Five series in shuffled order, one of them type -1.
        TestBackend.reply("RiskManagement/selectHiddenComparedNew", json("{'code':1,'message':'','object':["
                + "{'type':3},{'type':1},{'type':0},{'type':-1},{'type':2}]}"));
        Activity list = app.openEnterpriseTile("隐患治理");
        app.tapText(list, "环同比");
        Activity compare = app.waitFor(() -> app.top() instanceof YearOnYearActivity ? app.top() : null);
        app.request("/RiskManagement/selectMoneyCompared");

        com.github.mikephil.charting.charts.LineChart chart = compare.findViewById(R.id.mBarChart1);
        StringBuilder labels = new StringBuilder();
        // Each label is followed by '|', so an empty label appears as two adjacent bars.
        chart.getData().getDataSets().forEach(set -> labels.append(set.getLabel()).append('|'));
        // Five labels in type order; the empty one belongs to the type the chart has no name for.
        assertEquals("隐患总数||一般隐患数|重大隐患数|日常管理数|", labels.toString());
        app.settle();
    }

    /**
     * Taps the first slot of a photo layout (and 拍照 where the screen asks camera or album), hands the
     * camera's picture back to the activity (through the chooser where video is offered too), and
     * returns the key the photo was uploaded under.
     */
    private String takePhoto(Activity activity, ViewGroup photos, boolean askedCameraOrAlbum) throws Exception {
        // The photo layout's slots sit in ll_root, and the first is clicked.
        ViewGroup slots = photos.findViewById(R.id.ll_root);
        // The slot's own click: a finger's tap on it lands on the placeholder picture it holds.
        slots.getChildAt(0).performClick();
        // Idling lets the click produce its dialog or intent.
        app.idle(Duration.ofMillis(300));
        if (askedCameraOrAlbum) {
            app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        }
        // All activities started for result are drained, keeping the last camera or chooser
        // intent; receiveResult needs that exact started intent to find its request code.
        Intent camera = null;
        for (ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult(); started != null;
                started = shadowOf(activity).getNextStartedActivityForResult()) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())
                    || Intent.ACTION_CHOOSER.equals(started.intent.getAction())) {
                camera = started.intent;
            }
        }
        assertTrue("the camera was not started", camera != null);
        // A real 64×48 JPEG at quality 90 in the cache dir gives the app a decodable picture to
        // read and upload.
        File photo = new File(activity.getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result hands the picture back as a file Uri in the intent's data.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Returns the key of the first recorded request that carried files; since it is the first
        // in the whole test, an earlier upload in the same test would supply the key instead.
        return app.waitFor(() -> app.backend.requests().stream().filter(r -> !r.files.isEmpty())
                .map(r -> r.params.get("key")).findFirst().orElse(null));
    }

    /**
     * Every apostrophe becomes a double quote, so "{'code':1}" becomes {"code":1}; values
     * therefore cannot contain an apostrophe.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }
}
