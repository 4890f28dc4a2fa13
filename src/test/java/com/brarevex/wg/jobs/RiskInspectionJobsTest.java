/*
 * Robolectric tests on a screen 2000 dp tall that log in the enterprise account and walk the
 * risk-inspection pages. They cover the patrol page's counts, tasks and handovers, scanned risk
 * points, graded risk points, the staff and unit boards, and the voice-prompt setting. setUp
 * registers a menu reply holding the entries the tests tap. Each test adds its own TestBackend
 * replies before opening the page that reads them, then checks recorded backend requests and what
 * the pages show. Views are found by polling for shown text, tapped through their nearest
 * clickable ancestor or list item, and drawOn strokes a signature pad.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.BoardActivity;
import com.brarevex.wg.ui.activity.CommentsActivity;
import com.brarevex.wg.ui.activity.HandoverAddActivity;
import com.brarevex.wg.ui.activity.MainActivity;
import com.brarevex.wg.ui.activity.MembersRankingActivityPre;
import com.brarevex.wg.ui.activity.MissionViewPagerActivity;
import com.brarevex.wg.ui.activity.RiskDetailCheckActivity;
import com.brarevex.wg.ui.activity.RiskListActivity;
import com.brarevex.wg.ui.activity.RiskPatrolActivity;
import com.brarevex.wg.ui.activity.RiskRankingActivity;
import com.brarevex.wg.ui.activity.SettingActivity;
import com.brarevex.wg.ui.activity.SoundAddActivity;
import com.brarevex.wg.ui.activity.XjOkActivity;
import com.brarevex.wg.ui.activity.XjOkDetailActivity;
import com.brarevex.wg.ui.activity.YearOnYearGriddingActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.zxing.activity.ResultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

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

import server.BackendStandIn;

/**
 * The risk-inspection jobs, from the enterprise home page. A tall screen, so the
 * lists below the pages' headers lay out their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RiskInspectionJobsTest {

    /**
     * Prefix of every success reply: code 1, an empty message, then the object key; each use
     * appends its own JSON and the closing brace.
     */
    private static final String OK = "{\"code\":1,\"message\":\"\",\"object\":";
    /**
     * One scheduled task, id 71 at risk point 9 with state 0, shared by several tests; its
     * taskCycle 1&1&7&3 is expected on screen as 每7天3次, which shows its last two fields, 7 and 3.
     */
    private static final String TASK = "{\"id\":71,\"riskPointId\":9,\"riskPointName\":\"储罐区\",\"taskCycle\":\"1&1&7&3\","
            + "\"state\":0,\"taskType\":1,\"tasksCanPoint\":1}";

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // Answers the menu request for enterprise 101 with four entries, so the home page offers
        // 风险管控; openRiskPatrol finds that row by its text.
        TestBackend.reply("sysMenu/findSysMenuNameList/enterpriseId=101", OK + "["
                + "{\"menuName\":\"风险管控\",\"displayName\":\"风险管控\"},"
                + "{\"menuName\":\"巡查扫一扫\",\"displayName\":\"巡查扫一扫\"},"
                + "{\"menuName\":\"风险分级管控\",\"displayName\":\"风险分级管控\"},"
                + "{\"menuName\":\"人员分级网格\",\"displayName\":\"人员分级网格\"}]}");
    }

    /** The inspection page shows the task counts and the to-do list the backend gives. */
    @Test
    public void riskPatrolShowsCountsAndTasks() throws Exception {
        // The expected screen counts match these fields: unInspect 4; rectifyCount 2 plus
        // noRectifyCount 3 gives 5; acceptCount 1 plus needAcceptCnt 1 gives 2.
        TestBackend.reply("riskTaskList/getTaskCount", OK + "{\"unInspect\":4,\"rectifyCount\":2,\"noRectifyCount\":3,"
                + "\"acceptCount\":1,\"needAcceptCnt\":1}}");
        TestBackend.reply("insTask/qryInsTaskWithnot4App", OK + "[" + TASK + "]}");

        RiskPatrolActivity risk = openRiskPatrol();

        TextView polling = risk.findViewById(R.id.tv_wait_polling);
        // Polls until the text contains 4, so the equality checks below run only after the counts
        // reply is on screen.
        app.waitFor(() -> polling.getText().toString().contains("4") ? polling : null);
        assertEquals("未巡检：共 4 条", polling.getText().toString());
        assertEquals("待整改：共 5 条", ((TextView) risk.findViewById(R.id.tv_wait_change)).getText().toString());
        assertEquals("待验收：共 2 条", ((TextView) risk.findViewById(R.id.tv_wait_accept)).getText().toString());
        assertEquals("巡检周期：每7天3次", waitForText(risk, "巡检周期：").getText().toString());
        // The to-do list is requested for the logged-in user 1001.
        assertEquals("1001", app.request("/insTask/qryInsTaskWithnot4App").params.get("userId"));
    }

    /** Starting a scheduled task fetches its risk items and opens the check list, where an item is answered. */
    @Test
    public void startTaskOpensItsCheckList() throws Exception {
        TestBackend.reply("insTask/qryInsTaskWithnot4App", OK + "[" + TASK + "]}");
        TestBackend.reply("RiskInspect/getTaskContent", OK + "[{\"id\":5,\"riskPointId\":9,\"riskPointName\":\"储罐区\","
                + "\"riskContent\":\"阀门无泄漏\",\"classify\":\"日常\"}]}");

        RiskPatrolActivity risk = openRiskPatrol();
        // The task row's name text starts with two spaces, as the list shows it; tapRow taps the
        // clickable row around it.
        tapRow(waitForText(risk, "  巡检名称：储罐区"));

        BackendStandIn.Request content = app.request("/RiskInspect/getTaskContent");
        // The content request carries TASK's riskPointId 9 and its id 71 as taskId.
        assertEquals("9", content.params.get("riskPointId"));
        assertEquals("71", content.params.get("taskId"));
        Activity list = app.waitFor(() -> app.top() instanceof RiskListActivity ? app.top() : null);
        // The check-list page receives the task id as a string extra.
        assertEquals("71", list.getIntent().getStringExtra("taskId"));

        // the item is answered 疑似重大隐患 with a photo and a description, and reopened
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The item row opens the check page, where the camera permission granted just above is in
        // place before the photo slot is used.
        tapRow(waitForText(list, "阀门无泄漏"));
        Activity check = app.waitFor(() -> app.top() instanceof RiskDetailCheckActivity ? app.top() : null);
        // Opens the type picker dialog; a tap below the wheel's middle then picks the next item.
        // The reopened page is expected to show that item as 疑似重大隐患.
        app.tap(check.findViewById(R.id.tv_common_risk_type));
        View wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view);
        long now = SystemClock.uptimeMillis();
        float below = wheel.getHeight() * 0.7f; // the item under the middle one
        // DOWN and UP at the same point, 50 ms apart, form a tap rather than a drag on the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, below, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, below, 0));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        app.type(check, R.id.et_qk, "阀门渗漏");
        ImgVideoLayout photos = check.findViewById(R.id.img_video_bottom);
        ((ViewGroup) photos.findViewById(R.id.ll_root)).getChildAt(0).performClick();
        // Drains every activity started for a result and keeps the last one whose action is
        // ACTION_IMAGE_CAPTURE; camera stays null if none was started.
        Intent camera = null;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(check).getNextStartedActivityForResult()) != null; ) {
            camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction()) ? started.intent : camera;
        }
        // A real 64 by 48 JPEG is written to the cache dir, so the returned Uri points at an
        // actual image file.
        File photo = new File(check.getCacheDir(), "valve.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the file's Uri as data to the camera request found above.
        shadowOf(check).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The first entry of the layout's local upload list becomes non-empty once the returned
        // photo has been taken in.
        app.waitFor(() -> photos.getLocalUploadList().get(0).isEmpty() ? null : true);
        View commit = check.findViewById(R.id.tv_commit);
        app.tap(app.waitFor(() -> commit.isEnabled() ? commit : null)); // enabled 1.2 s after opening
        // Waits for the check page to finish after the commit before the same item is opened again
        // from the list.
        app.waitFor(() -> check.isFinishing() ? true : null);
        tapRow(waitForText(list, "阀门无泄漏"));
        // The reopened page must be a new RiskDetailCheckActivity, not the finishing one that may
        // still be on top.
        Activity again = app.waitFor(() -> app.top() != check && app.top() instanceof RiskDetailCheckActivity ? app.top() : null);
        assertEquals("疑似重大隐患", ((TextView) again.findViewById(R.id.tv_common_risk_type)).getText().toString());
    }

    /** An item with two earlier hazards shows each under its own 历史隐患 heading. */
    @Test
    public void checkItemShowsEachHistoryHazard() throws Exception {
        TestBackend.reply("insTask/qryInsTaskWithnot4App", OK + "[" + TASK + "]}");
        // Two earlier hazards, ids 61 and 62, are attached to item 5 through hiddenDangerVOList,
        // in that order.
        TestBackend.reply("RiskInspect/getTaskContent", OK + "[{\"id\":5,\"riskPointId\":9,\"riskPointName\":\"储罐区\","
                + "\"riskContent\":\"阀门无泄漏\",\"classify\":\"日常\",\"hiddenDangerVOList\":["
                + "{\"id\":61,\"dangerDesc\":\"阀门渗漏\"},{\"id\":62,\"dangerDesc\":\"法兰锈蚀\"}]}]}");

        RiskPatrolActivity risk = openRiskPatrol();
        tapRow(waitForText(risk, "  巡检名称：储罐区"));
        Activity list = app.waitFor(() -> app.top() instanceof RiskListActivity ? app.top() : null);
        tapRow(waitForText(list, "阀门无泄漏"));
        Activity check = app.waitFor(() -> app.top() instanceof RiskDetailCheckActivity ? app.top() : null);

        ViewGroup history = check.findViewById(R.id.ll_danger_container);
        // Polls until exactly two history views exist, then checks their order: the second carries
        // index 2 in its title and the second description.
        View second = app.waitFor(() -> history.getChildCount() == 2 ? history.getChildAt(1) : null);
        assertEquals("历史隐患2：", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("法兰锈蚀", ((TextView) second.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("阀门渗漏", ((TextView) history.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
    }

    /** A scanned risk-point code fetches that point's items and opens the check list. */
    @Test
    public void scannedRiskPointOpensItsCheckList() throws Exception {
        // The content reply wraps the item list in an extra outer array.
        TestBackend.reply("RiskInspect/getRiskContentMyself", OK + "[[{\"id\":5,\"riskPointId\":9,\"riskPointName\":\"储罐区\","
                + "\"riskContent\":\"阀门无泄漏\",\"classify\":\"日常\"}]]}");
        app.logIn("enterprise", "123456");

        // What the scanner (a camera stand-in) hands on for scan_type 0.
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        scanned.putExtra("result", "riskPointId=9");
        scanned.putExtra("scan_type", "0");
        // Starts ResultActivity directly with the scan's result and scan_type extras.
        app.open(scanned);

        BackendStandIn.Request content = app.request("/RiskInspect/getRiskContentMyself");
        // The request names the point riskpointId, with a lower-case p, and sends the inspecting
        // user 1001.
        assertEquals("9", content.params.get("riskpointId"));
        assertEquals("1001", content.params.get("inspectUserId"));
        Activity list = app.waitFor(() -> app.top() instanceof RiskListActivity ? app.top() : null);
        assertEquals("9", list.getIntent().getStringExtra("pointId"));
        assertTrue(waitForText(list, "阀门无泄漏").isShown());
    }

    /** A scanned point whose taskState lists a task with no state yet ("3:") opens the check list with the open task. */
    @Test
    public void scannedRiskPointWithATaskWithoutStateOpensItsCheckList() throws Exception {
        // The same item as above, plus a taskState string of two comma-separated entries, 3: and
        // 5:0.
        TestBackend.reply("RiskInspect/getRiskContentMyself", OK + "[[{\"id\":5,\"riskPointId\":9,\"riskPointName\":\"储罐区\","
                + "\"riskContent\":\"阀门无泄漏\",\"classify\":\"日常\",\"taskState\":\"3:,5:0\"}]]}");
        app.logIn("enterprise", "123456");

        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        scanned.putExtra("result", "riskPointId=9");
        scanned.putExtra("scan_type", "0");
        app.open(scanned);

        Activity list = app.waitFor(() -> app.top() instanceof RiskListActivity ? app.top() : null);
        // Of the entries 3: and 5:0, the list is expected to open with task 5, the entry that has
        // a state value.
        assertEquals("5", list.getIntent().getStringExtra("taskId"));
        assertTrue(waitForText(list, "阀门无泄漏").isShown());
    }

    /** A task handed to me is accepted from the to-do list. */
    @Test
    public void acceptHandedOverTask() throws Exception {
        // One transfer of task 88 from user 1002 to the logged-in user 1001.
        TestBackend.reply("riskTaskList/getTransferTask", OK + "[{\"taskId\":88,\"applicantId\":1002,\"applicantName\":\"王班长\","
                + "\"recipientId\":1001,\"riskPointName\":\"装卸台\",\"riskLevel\":\"一级\"}]}");

        RiskPatrolActivity risk = openRiskPatrol();
        assertEquals("任务来源：王班长 转让", waitForText(risk, "任务来源：").getText().toString());
        app.tap(waitForText(risk, "确认接收"));

        // Accepting sends the task id as inspectTaskId, together with the user's id and name.
        BackendStandIn.Request accept = app.request("/InspectionTaskTransfer/acceptTask");
        assertEquals("88", accept.params.get("inspectTaskId"));
        assertEquals("1001", accept.params.get("userId"));
        assertEquals("李安全", accept.params.get("userName"));
    }

    /** A finished task opens its inspection record with the items and the result, and an item its hazard. */
    @Test
    public void finishedTaskShowsRecord() throws Exception {
        // With state 1, unlike TASK's 0, the same row is expected to open the record page
        // XjOkActivity instead of the check list.
        TestBackend.reply("insTask/qryInsTaskWithnot4App", OK + "[{\"id\":72,\"riskPointId\":9,\"riskPointName\":\"储罐区\","
                + "\"state\":1,\"taskType\":1,\"tasksCanPoint\":1}]}");
        // The record's fields are JSON arrays encoded as strings, one entry per item: one item
        // with its result, situation, hazard id 51 and an empty photo list.
        TestBackend.reply("RiskInspect/getInspectById", OK + "{\"id\":72,\"inspectContent\":\"[\\\"阀门无泄漏\\\"]\","
                + "\"inspectContentResult\":\"[\\\"一般隐患\\\"]\",\"inspectSituation\":\"[\\\"良好\\\"]\",\"hiddenDangerIds\":\"[\\\"51\\\"]\","
                + "\"inspectContentPhoto\":\"[[]]\",\"inspectResultPhoto\":\"[]\",\"inspectResult\":\"全部正常\"}}");
        TestBackend.reply("riskTaskList/hiddenDetail", OK + "{\"classify\":0,\"subClassify\":6}}");

        RiskPatrolActivity risk = openRiskPatrol();
        tapRow(waitForText(risk, "  巡检名称：储罐区"));
        Activity record = app.waitFor(() -> app.top() instanceof XjOkActivity ? app.top() : null);

        assertEquals("72", app.request("/RiskInspect/getInspectById").params.get("taskId"));
        assertTrue(waitForText(record, "全部正常").isShown());
        tapRow(waitForText(record, "阀门无泄漏"));

        // the item's hazard, its small type stored counting from 1
        Activity hazard = app.waitFor(() -> app.top() instanceof XjOkDetailActivity ? app.top() : null);
        // The hazard detail is requested by the id 51 taken from hiddenDangerIds.
        assertEquals("51", app.request("/riskTaskList/hiddenDetail").params.get("hiddenId"));
        TextView small = hazard.findViewById(R.id.tv_risk_small_type);
        // Polls until the small-type text is filled, since it is set only after the hazard reply
        // is handled.
        assertEquals("设备设施", app.waitFor(() -> small.getText().length() > 0 ? small.getText().toString() : null));
    }

    /** The taker of a pending handover signs, and the take-over goes to the backend. */
    @Test
    public void takeOverPendingHandover() throws Exception {
        // One pending handover, id 31 with status 1, from user 1002 to the logged-in user 1001.
        TestBackend.reply("handover/findHandoverRecord", OK + "{\"size\":1,\"list\":[{\"id\":31,\"status\":1,\"handId\":1002,"
                + "\"handName\":\"王班长\",\"takeId\":1001,\"takeName\":\"李安全\",\"handoverTime\":\"2020-01-01 08:00:00\"}]}}");

        RiskPatrolActivity risk = openRiskPatrol();
        // tv2 switches the patrol page to its handover list.
        app.tap(risk.findViewById(R.id.tv2));
        assertTrue(waitForText(risk, "待接班记录").isShown());
        tapRow(waitForText(risk, "交班人：王班长"));
        Activity handover = app.waitFor(() -> app.top() instanceof HandoverAddActivity ? app.top() : null);
        // The take-over button first requests the inspect content by department and then shows a
        // signature dialog, which is polled until it shows.
        app.tap(handover.findViewById(R.id.card_commit2));

        assertEquals("11", app.request("/handover/findInspectContent").params.get("deptId"));
        View pad = app.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() ? shown.findViewById(R.id.signature_pad) : null;
        });
        Dialog sign = ShadowDialog.getLatestDialog();
        // A stroke is drawn before OK so that the pad holds a signature.
        drawOn(pad);
        app.tap(sign.findViewById(R.id.tv_ok));

        // The deal body must mark a take-over with dealType 2, name handover 31 and carry a
        // takeSign key starting with hycg/.
        String body = app.request("/handover/dealHandover").body;
        assertTrue(body, body.contains("\"dealType\":2"));
        assertTrue(body, body.contains("\"id\":31"));
        assertTrue(body, body.contains("\"takeSign\":\"hycg/"));
    }

    /** A finished handover opens as a record; its taker is not offered to take it over again. */
    @Test
    public void finishedHandoverIsNotTakenOverAgain() throws Exception {
        // The same handover shape, but with status 2 and id 32.
        TestBackend.reply("handover/findHandoverRecord", OK + "{\"size\":1,\"list\":[{\"id\":32,\"status\":2,\"handId\":1002,"
                + "\"handName\":\"王班长\",\"takeId\":1001,\"takeName\":\"李安全\",\"handoverTime\":\"2020-01-01 08:00:00\"}]}}");

        RiskPatrolActivity risk = openRiskPatrol();
        app.tap(risk.findViewById(R.id.tv2));
        tapRow(waitForText(risk, "交班人：王班长"));
        Activity handover = app.waitFor(() -> app.top() instanceof HandoverAddActivity ? app.top() : null);
        // Waits for the record title before checking that the take-over button is not shown.
        waitForText(handover, "交接班记录");
        assertFalse(handover.findViewById(R.id.card_commit2).isShown());
    }

    /** After a visit to another tab, a full first page of handovers still loads the next page. */
    @Test
    public void handoverLoadsMoreAfterTabSwitch() throws Exception {
        // Builds 20 finished handover rows with ids 40 to 59, separated by commas; with size 20,
        // the first page is full.
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":").append(40 + i).append(",\"status\":2,\"handId\":1002,\"handName\":\"王班长\","
                    + "\"takeId\":1003,\"takeName\":\"赵巡检\",\"handoverTime\":\"2020-01-01 08:00:00\"}");
        }
        TestBackend.reply("handover/findHandoverRecord", OK + "{\"size\":20,\"list\":[" + list + "]}}");

        RiskPatrolActivity risk = openRiskPatrol();
        app.tap(risk.findViewById(R.id.tv2));
        waitForText(risk, "交班人：王班长");
        // Visits tab tv3 and comes back to tv2, the tab switch this test is about.
        app.tap(risk.findViewById(R.id.tv3));
        app.tap(risk.findViewById(R.id.tv2));
        SmartRefreshLayout refresh = risk.findViewById(R.id.refreshLayout);
        // Waits until the refresh layout is idle, because autoLoadMore is asserted to return true.
        app.waitFor(() -> refresh.getState() == RefreshState.None ? true : null);

        assertTrue(refresh.autoLoadMore());
        // The load-more request must ask for page 2.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> r.path.equals("/handover/findHandoverRecord")
                && "2".equals(r.params.get("page"))) ? true : null);
        // Lets the page-2 reply be handled before the test ends.
        app.settle();
    }

    /** The header card opens my task lists with the count bubbles and my inspection tasks. */
    @Test
    public void taskListsShowMyInspectionTasks() throws Exception {
        TestBackend.reply("riskTaskList/getTaskCount", OK + "{\"unInspect\":4}}");
        TestBackend.reply("insTask/qryInsTaskWithnot4App", OK + "[" + TASK + "]}");

        RiskPatrolActivity risk = openRiskPatrol();
        app.tapText(risk, "任务清单");
        Activity missions = app.waitFor(() -> app.top() instanceof MissionViewPagerActivity ? app.top() : null);

        TextView pop = missions.findViewById(R.id.tv_pop1);
        // The first count bubble is expected to show unInspect 4 from the counts reply.
        app.waitFor(() -> "4".equals(pop.getText().toString()) ? pop : null);
        assertTrue(pop.isShown());
        assertTrue(waitForText(missions, "  巡检名称：储罐区").isShown());
    }

    /** Graded risk control lists each risk point with its patroller and figures for the month. */
    @Test
    public void riskRankingListsRiskPoints() throws Exception {
        // One point at level 一级, patrolled by user 1003, with figures totlk 12 and yhs 3.
        TestBackend.reply("RiskManagement/findRiskPoint", OK + "{\"pages\":1,\"list\":[{\"id\":\"9\",\"riskPointName\":\"储罐区\","
                + "\"riskLevel\":\"一级\",\"userId\":\"1003\",\"userName\":\"赵巡检\",\"totlk\":12,\"yhs\":3}]}}");

        RiskPatrolActivity risk = openRiskPatrol();
        app.tap(risk.findViewById(R.id.card2));
        Activity ranking = app.waitFor(() -> app.top() instanceof RiskRankingActivity ? app.top() : null);

        // Points are requested for enterprise 101, the logged-in user's enterprise.
        assertEquals("101", app.request("/RiskManagement/findRiskPoint").params.get("enterpriseId"));
        assertTrue(waitForText(ranking, "储罐区").isShown());
        assertTrue(waitForText(ranking, "赵巡检").isShown());
    }

    /** After the last page of one level, another level with more pages still loads its next page. */
    @Test
    public void riskRankingLevelLoadsMoreAfterLastPage() throws Exception {
        String point = "{\"id\":\"9\",\"riskPointName\":\"储罐区\",\"riskLevel\":\"一级\",\"userId\":\"1003\",\"userName\":\"赵巡检\"}";
        // The first reply says pages 1, so the initial list is already on its last page.
        TestBackend.reply("RiskManagement/findRiskPoint", OK + "{\"pages\":1,\"list\":[" + point + "]}}");

        RiskPatrolActivity risk = openRiskPatrol();
        app.tap(risk.findViewById(R.id.card2));
        Activity ranking = app.waitFor(() -> app.top() instanceof RiskRankingActivity ? app.top() : null);
        waitForText(ranking, "赵巡检");
        // The reply is replaced with one saying pages 2 before the level tab is tapped, so that
        // level's list has a second page.
        TestBackend.reply("RiskManagement/findRiskPoint", OK + "{\"pages\":2,\"list\":[" + point + "]}}");
        app.tap(ranking.findViewById(R.id.tv_level1));
        // Waits for the request filtered by level Ⅰ级, then settles so its reply is handled before
        // loading more.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> r.path.equals("/RiskManagement/findRiskPoint")
                && "Ⅰ级".equals(r.params.get("level"))) ? true : null);
        app.settle();
        SmartRefreshLayout refresh = ranking.findViewById(R.id.refreshLayout);
        app.waitFor(() -> refresh.getState() == RefreshState.None ? true : null);

        // Loading more must start and ask for page 2, even though the previous list had reached
        // its last page.
        assertTrue(refresh.autoLoadMore());
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> r.path.equals("/RiskManagement/findRiskPoint")
                && "2".equals(r.params.get("page"))) ? true : null);
        app.settle();
    }

    /** A subordinate on the staff grid is praised with a comment. */
    @Test
    public void praiseSubordinate() throws Exception {
        // The reply holds the logged-in user and one subordinate, 1003; the comment is made from
        // the subordinate's row.
        TestBackend.reply("RiskManagement/getSubEnterUser", OK + "[{\"userId\":1001,\"userName\":\"李安全\",\"organName\":\"安全部\"},"
                + "{\"userId\":1003,\"userName\":\"赵巡检\",\"organName\":\"安全部\",\"enterpriseId\":101}]}");

        RiskPatrolActivity risk = openRiskPatrol();
        app.tap(risk.findViewById(R.id.card3));
        Activity members = app.waitFor(() -> app.top() instanceof MembersRankingActivityPre ? app.top() : null);
        // itemOf climbs from the name to its RecyclerView item, so the tap hits that row's own
        // comment button.
        View row = itemOf(waitForText(members, "赵巡检"));
        app.tap(row.findViewById(R.id.tv_comment));
        Activity comments = app.waitFor(() -> app.top() instanceof CommentsActivity ? app.top() : null);
        // With rb1 checked, the request is expected to carry the type 点赞 and its fixed text, plus
        // the subordinate's name and id 1003.
        app.tap(comments.findViewById(R.id.rb1));
        app.tap(comments.findViewById(R.id.tv_zg));

        BackendStandIn.Request comment = app.request("/RiskManagement/InsertZC");
        assertEquals("点赞", comment.params.get("remindType"));
        assertEquals("赵巡检", comment.params.get("reminder"));
        assertEquals("1003", comment.params.get("reminderId"));
        assertEquals("做得很好，请继续保持！", comment.params.get("remindContent"));
    }

    /** From a risk point's year-on-year charts, the person in charge is urged. */
    @Test
    public void urgeRiskPointInCharge() throws Exception {
        // One point in the charge of user 1003, and a selectByPhone reply with isOfficer 1.
        TestBackend.reply("RiskManagement/findRiskPoint", OK + "{\"pages\":1,\"list\":[{\"id\":\"9\",\"riskPointName\":\"储罐区\","
                + "\"userId\":\"1003\",\"userName\":\"赵巡检\"}]}}");
        TestBackend.reply("MobileLogin/selectByPhone", OK + "{\"isOfficer\":1}}");

        RiskPatrolActivity risk = openRiskPatrol();
        app.tap(risk.findViewById(R.id.card2));
        Activity ranking = app.waitFor(() -> app.top() instanceof RiskRankingActivity ? app.top() : null);
        // The link text must equal 环同比 exactly; the search covers the whole window and is polled
        // until the link shows.
        app.tap(app.waitFor(() -> findText(ranking.getWindow().getDecorView(), "环同比", true)));
        Activity charts = app.waitFor(() -> app.top() instanceof YearOnYearGriddingActivity ? app.top() : null);
        // The charts page requests the point by its id 9.
        assertEquals("9", app.request("/RiskManagement/selectByRiskPointId").params.get("riskPointId"));
        View urge = charts.findViewById(R.id.tv_urge);
        // Polls until the urge button is shown, then taps it and confirms the dialog.
        app.waitFor(() -> urge.isShown() ? urge : null);
        app.tap(urge);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        BackendStandIn.Request request = app.request("/RiskManagement/urgeInCharger");
        // The urge goes to the point's person in charge, 1003, and names the point.
        assertEquals("1003", request.params.get("inChargerId"));
        assertEquals("储罐区", request.params.get("riskPointName"));
    }

    /** The home profile card opens the board of subordinate units, and one is urged. */
    @Test
    public void urgeUnitOnBoard() throws Exception {
        // Two units; the second, orgId 12, has a person in charge and a month task count of 6.
        TestBackend.reply("TaskBoard/getMonthTaskBoard", OK + "[{\"orgId\":11,\"organName\":\"安全部\",\"enterpriseId\":\"101\"},"
                + "{\"orgId\":12,\"organName\":\"生产部\",\"userName\":\"钱主任\",\"enterpriseId\":\"101\",\"monthTask\":6}]}");

        MainActivity main = app.logIn("enterprise", "123456");
        // Waits for the home page text 无直属人员 before tapping the profile card.
        waitForText(main, "无直属人员");
        app.tap(main.findViewById(R.id.card_view));
        Activity board = app.waitFor(() -> app.top() instanceof BoardActivity ? app.top() : null);
        View row = itemOf(waitForText(board, "  生产部"));
        // tv_cb in the unit's row asks for confirmation; organId is sent as a param, while the
        // reminded person and the type go in the JSON body.
        app.tap(row.findViewById(R.id.tv_cb));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        BackendStandIn.Request press = app.request("/HiddenDangerRectify/sendUrged");
        assertEquals("12", press.params.get("organId"));
        assertTrue(press.body, press.body.contains("\"remindPerson\":\"钱主任\""));
        assertTrue(press.body, press.body.contains("\"remindType\":\"催办\""));
    }

    /** An officer turns the recorded inspection voice prompt off from the settings. */
    @Test
    public void disableVoicePrompt() throws Exception {
        // isOfficer 1 and an existing voice file are both answered before login, so the settings
        // page and the voice page read them.
        TestBackend.reply("MobileLogin/selectByPhone", OK + "{\"isOfficer\":1}}");
        TestBackend.reply("riskpoint/findVoiceRecord", OK + "\"hycg/tip.mp3\"}");

        MainActivity main = app.logIn("enterprise", "123456");
        app.tap(main.findViewById(R.id.tv_tab5));
        app.tap(app.waitFor(() -> main.findViewById(R.id.tv_setting)));
        Activity settings = app.waitFor(() -> app.top() instanceof SettingActivity ? app.top() : null);
        View sound = settings.findViewById(R.id.tv_sound);
        // The sound entry is tapped only once it is shown.
        app.tap(app.waitFor(() -> sound.isShown() ? sound : null));
        Activity voice = app.waitFor(() -> app.top() instanceof SoundAddActivity ? app.top() : null);
        TextView stop = voice.findViewById(R.id.tv_stop);
        // Taps the button once it reads 禁用; the request must send isValid 1, and the label is then
        // expected to change to 启用.
        app.tap(app.waitFor(() -> "禁用".equals(stop.getText().toString()) ? stop : null));

        assertEquals("1", app.request("/riskpoint/stopUserVoiceRecord").params.get("isValid"));
        app.waitFor(() -> "启用".equals(stop.getText().toString()) ? stop : null);
    }

    /**
     * Logs in, taps the 风险管控 row on the home page and returns the RiskPatrolActivity once it is on
     * top.
     */
    private RiskPatrolActivity openRiskPatrol() throws Exception {
        MainActivity main = app.logIn("enterprise", "123456");
        tapRow(waitForText(main, "风险管控"));
        return app.waitFor(() -> app.top() instanceof RiskPatrolActivity ? (RiskPatrolActivity) app.top() : null);
    }

    /** Taps the clickable row that holds the view, as a finger on that row does. */
    private void tapRow(View view) {
        app.tap(rowOf(view));
    }

    /**
     * Climbs parents until it reaches a clickable view; if none is clickable, it returns the
     * topmost View ancestor.
     */
    private static View rowOf(View view) {
        View row = view;
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The list item (the RecyclerView's child) that holds the view. */
    private static View itemOf(View view) {
        View item = view;
        // The view must lie inside a RecyclerView; each parent is cast to View until the next
        // parent is the list itself.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** A finger's stroke across the view. */
    private void drawOn(View pad) {
        long now = SystemClock.uptimeMillis();
        // Uses at least 10 px each way so an unmeasured pad still gets a stroke; for a 0 by 0 pad,
        // the stroke runs from (2.5, 2.5) through (5, 5) to (7.5, 3.33).
        float w = Math.max(pad.getWidth(), 10);
        float h = Math.max(pad.getHeight(), 10);
        // DOWN, MOVE and UP share the same down time and are 20 ms apart, so the three form one
        // gesture.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w / 4, h / 4, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, w / 2, h / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, w * 3 / 4, h / 3, 0));
    }

    private TextView waitForText(Activity activity, String text) {
        // A substring match over the whole window, polled until a shown TextView holds the text.
        return app.waitFor(() -> findText(activity.getWindow().getDecorView(), text, false));
    }

    /** The shown TextView whose text contains text (or is text, when exact). */
    private static TextView findText(View view, String text, boolean exact) {
        // A view matches only if it is a shown TextView; exact compares the whole text, otherwise
        // containment is enough.
        String shown = view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return (TextView) view;
        }
        // Searches depth-first with children in index order, so the first match in layout order is
        // returned; returns null when nothing matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
