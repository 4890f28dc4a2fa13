package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.CommitmentNoticeActivity;
import com.brarevex.wg.ui.activity.DocumentDetailActivity;
import com.brarevex.wg.ui.activity.FireWorkActivity;
import com.brarevex.wg.ui.activity.FireWorkAddActivity;
import com.brarevex.wg.ui.activity.GetDynamicUpLoadUserActivity;
import com.brarevex.wg.ui.activity.JobTicketActivity;
import com.brarevex.wg.ui.activity.JobTicketDetailActivity;
import com.brarevex.wg.ui.activity.JobTicketDetailCheckActivity;
import com.brarevex.wg.ui.activity.JobTicketInspectActivity;
import com.brarevex.wg.ui.activity.JobTicketSpecialUserActivity;
import com.brarevex.wg.ui.activity.JobTicketStaticsActivity;
import com.brarevex.wg.ui.activity.OtherWorkAddActivity;
import com.brarevex.wg.ui.activity.RevisionRecordActivity;
import com.brarevex.wg.ui.activity.RulseDetailActivity;
import com.brarevex.wg.ui.activity.SpaceOperationAddActivity;
import com.brarevex.wg.ui.activity.SpecialOpeDetailActivity;
import com.brarevex.wg.ui.activity.TemporaryElectricityConsumptionAddActivity;
import com.brarevex.wg.ui.activity.UrgeShareDetailActivity;
import com.brarevex.wg.ui.fragment.FireWorkInspectFragment;
import com.brarevex.wg.ui.fragment.JobTicketFragment;
import com.brarevex.wg.ui.fragment.JobTicketStaticsFragment;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import server.BackendStandIn;

/** The job-ticket and info-sharing jobs, from the home tiles 作业票 and 信息共享. */
@RunWith(RobolectricTestRunner.class)
public class JobTicketJobsTest {

    /**
     * Shared by every test and by the page helper; it is replaced before each test, so recorded
     * requests and open screens from one test are not read by the next.
     */
    private AppDriver app;

    /**
     * JUnit runs this before each test method, so each test starts from a newly built driver.
     */
    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** The hub shows each work type's pending count (capped at 99+), and a work type opens its tickets. */
    @Test
    public void hubShowsPendingCounts() throws Exception {
        // The reply's array gives one count per work-type card in order: 3 for the first, 0 for
        // the second, 150 for the third. The assertions expect 3 as it is, 0 with its badge made
        // invisible, and 150 capped to "99+".
        TestBackend.reply("JobSlip/selectProcess", json("{'code':1,'message':'','object':[3,0,150]}"));
        Activity hub = app.openEnterpriseTile("作业票", "动火作业", "空间作业", "高处作业");
        assertTrue(hub instanceof JobTicketActivity);
        View page = page(hub, JobTicketFragment.class);

        // The counts arrive after the hub opens; shown returns null while the badge is hidden or
        // empty, so this keeps polling until the first badge reads "3".
        app.waitFor(() -> "3".equals(shown(page, R.id.tv_tip1)) ? true : null);
        assertEquals("99+", shown(page, R.id.tv_tip3));
        // INVISIBLE rather than GONE: a zero badge is hidden but keeps its place in the card
        // layout.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_tip2).getVisibility());
        // 1001 is the user id of the enterprise account these tests log in with; the cancel test's
        // ticket uses the same id as its applicant.
        assertEquals("1001", app.request("/JobSlip/selectProcess").params.get("userId"));
        // card1 is the hot-work card; tapping it pushes the hot-work ticket list on top.
        app.tap(page.findViewById(R.id.card1));
        assertTrue(app.top() instanceof FireWorkActivity);
    }

    /**
     * A hot-work ticket from 作业票 ▸ 动火作业 ▸ add, its check answered, filled, photographed and
     * signed, is sent with the worker entered and the approvers the enterprise presets.
     */
    @Test
    public void hotWorkTicketIsSentWithItsPeople() throws Exception {
        // Replies keyed "/checkType=N" answer the same path differently by that parameter: 1 gives
        // the check items, 6 a time-limit setting, 7 the preset approvers.
        TestBackend.reply("JobSlip/selectByTypeAndId/checkType=1", json("{'code':1,'object':[{'id':5,'content':'清除动火点周围易燃物'}]}"));
        // The content field is itself a string holding a list with grade and content keys, read by
        // the form rather than by Gson here.
        TestBackend.reply("JobSlip/selectByTypeAndId/checkType=6", json("{'code':1,'object':[{'content':'[{grade:3,content:8}]'}]}"));
        // Again a string-encoded list; its four entries, in this order, are what the last
        // assertion expects to find in tZyApprove.
        TestBackend.reply("JobSlip/selectByTypeAndId/checkType=7", json("{'code':1,'object':[{'content':'[{label:申请单位意见,userName:钱经理,userId:2001},"
                + "{label:安全管理部门意见,userName:孙安全,userId:2002},{label:主管安全领导意见,userName:李厂长,userId:2003},{label:监督确认人,userName:周监督,userId:2004}]'}]}"));
        TestBackend.reply("RiskManagement/getSubEnterprisesAll", json("{'code':1,'object':[{'id':101,'name':'示例化工有限公司'}]}"));
        // The people picker builds each row as userName, a run of dots and organName; tapText
        // below matches that exact text.
        TestBackend.reply("HiddenDangerRectify/chooseTransfer", json("{'code':1,'object':[{'id':1005,'userId':1005,'userName':'赵师傅','organName':'储运车间'}]}"));
        // Granting CAMERA on the shadow application lets the photo slot start its camera activity
        // for result, whose intent the test reads further down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity hub = app.openEnterpriseTile("作业票", "动火作业");
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card1));
        app.tap(app.top().findViewById(R.id.iv_add));
        // The add tap starts the form asynchronously, so its instance is taken from waitFor rather
        // than from app.top() right away.
        Activity form = app.waitFor(() -> app.top() instanceof FireWorkAddActivity ? app.top() : null);
        app.tapText(form, "清除动火点周围易燃物");
        // Tapping the check item opens its check page; committing there answers the item and
        // returns to the form.
        app.tap(app.waitFor(() -> app.top() instanceof JobTicketDetailCheckActivity ? app.top() : null).findViewById(R.id.tv_commit));
        app.tap(form.findViewById(R.id.ll_monitoring));
        Activity people = app.waitFor(() -> app.top() instanceof GetDynamicUpLoadUserActivity ? app.top() : null);
        app.tapText(people, "赵师傅·····储运车间");
        // Robolectric does not deliver the picker's result by itself, so its result code and
        // intent are copied into the form by hand.
        shadowOf(form).receiveResult(new Intent(form, GetDynamicUpLoadUserActivity.class), shadowOf(people).getResultCode(),
                shadowOf(people).getResultIntent());
        // Each required text field gets the same filler; none is read back by an assertion.
        for (int id : new int[] {R.id.et_assessment, R.id.et_work_place, R.id.et_work_type, R.id.et_work_content, R.id.et_work_charge,
                R.id.et_work_unit, R.id.et_work_unit_charge}) {
            app.type(form, id, "储罐区焊接");
        }
        ((ViewGroup) form.findViewById(R.id.img_video).findViewById(R.id.ll_root)).getChildAt(0).performClick();
        // Lets the click's posted work run so the camera intent has been started before it is
        // fetched.
        app.idle(Duration.ofMillis(300));
        File photo = new File(form.getCacheDir(), "camera.jpg");
        // A real 64x48 JPEG is written to the form's cache dir so the returned file URI points at
        // a readable image for the upload.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // Answers the camera intent with RESULT_OK and the file URI, which is what the form's
        // result handler reads.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until some recorded request carries a file, so the photo upload has gone out
        // before the ticket is committed.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> !r.files.isEmpty()) ? true : null);
        app.tap(form.findViewById(R.id.tv_add_fire_user));
        // The worker dialog has three fields, name, kind and certificate number; tv_ok adds the
        // worker that tZyOpers later carries.
        Dialog worker = ShadowDialog.getLatestDialog();
        ((EditText) worker.findViewById(R.id.et_name)).setText("孙焊工");
        ((EditText) worker.findViewById(R.id.et_kind)).setText("焊工");
        ((EditText) worker.findViewById(R.id.et_num)).setText("T2026001");
        app.tap(worker.findViewById(R.id.tv_ok));
        app.tap(form.findViewById(R.id.card_signature_apply));
        // Tapping the pad leaves a stroke so the confirm step has a signature to take.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.signature_pad));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The signature is accepted only once its image shows and the card that asked for it is
        // hidden.
        app.waitFor(() -> form.findViewById(R.id.iv_signature_apply).isShown() && !form.findViewById(R.id.card_signature_apply).isShown() ? true : null);
        app.tap(form.findViewById(R.id.tv_commit));

        // Commit posts the ticket as a JSON body to /JobSlip/add; the body is parsed back to check
        // the people in it.
        JsonObject sent = JsonParser.parseString(app.request("/JobSlip/add").body).getAsJsonObject();
        assertEquals("孙焊工", sent.getAsJsonArray("tZyOpers").get(0).getAsJsonObject().get("name").getAsString());
        // Names are joined each with a trailing space, so the four presets give "a b c d " with a
        // space at the end, in the order checkType=7 listed them.
        StringBuilder approvers = new StringBuilder();
        for (JsonElement approver : sent.getAsJsonArray("tZyApprove")) {
            approvers.append(approver.getAsJsonObject().get("userName").getAsString()).append(' ');
        }
        assertEquals("钱经理 孙安全 李厂长 周监督 ", approvers.toString());
    }

    /** With no time limit configured for hot work, the new ticket's end date still opens its calendar. */
    @Test
    public void hotWorkEndDateOpensWithoutATimeLimit() throws Exception {
        // Only the check items are stubbed; the checkType=6 time-limit request gets no canned
        // reply, which is the no-limit case.
        TestBackend.reply("JobSlip/selectByTypeAndId/checkType=1", json("{'code':1,'object':[{'id':5,'content':'清除动火点周围易燃物'}]}"));
        Activity hub = app.openEnterpriseTile("作业票", "动火作业");
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card1));
        app.tap(app.top().findViewById(R.id.iv_add));
        Activity form = app.waitFor(() -> app.top() instanceof FireWorkAddActivity ? app.top() : null);
        app.shows(form, "清除动火点周围易燃物");
        // Waits for the time-limit request to be sent, then settle lets its answer be handled
        // before the date row is tapped.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> r.path.equals("/JobSlip/selectByTypeAndId")
                && "6".equals(r.params.get("checkType"))) ? true : null);
        app.settle();

        app.tap(form.findViewById(R.id.ll_end_time_ymd));
        Dialog calendar = ShadowDialog.getLatestDialog();
        // The end-date row must still raise a DatePickerDialog, and that dialog must be showing.
        assertTrue(calendar instanceof DatePickerDialog && calendar.isShowing());
    }

    /**
     * A check item whose photo is still on its way, answered 不涉及 meanwhile, keeps the plain icon:
     * the late photo does not land on the answered row.
     */
    @Test
    public void hotWorkItemAnsweredWhilePhotoLoadsKeepsItsIcon() throws Exception {
        // Port 0 takes any free port, backlog 1, bound to loopback only; the check item's photo
        // URL is built from this port.
        ServerSocket photoHost = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Counted down only after the item is answered; until then slowPhoto holds back the rest
        // of the image.
        CountDownLatch answered = new CountDownLatch(1);
        Thread line = new Thread(() -> slowPhoto(photoHost, answered));
        // Daemon, so a thread still blocked in accept or await does not keep the test JVM running.
        line.setDaemon(true);
        line.start();
        // isPhoto 1 with one inspectUrl makes the check item load its photo from the slow host.
        TestBackend.reply("JobSlip/selectByTypeAndId/checkType=1", json("{'code':1,'object':[{'id':5,'content':'清除动火点周围易燃物',"
                + "'isPhoto':1,'inspectUrl':['http://127.0.0.1:" + photoHost.getLocalPort() + "/p.jpg']}]}"));
        Activity hub = app.openEnterpriseTile("作业票", "动火作业");
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card1));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(hub, FireWorkAddActivity.class);
        // The shadow ActivityManager now reports FireWorkAddActivity as the top activity of the
        // running task for any code that queries the task list.
        shadowOf(hub.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        app.tap(app.top().findViewById(R.id.iv_add));
        Activity form = app.waitFor(() -> app.top() instanceof FireWorkAddActivity ? app.top() : null);
        app.shows(form, "清除动火点周围易燃物");
        // Clicking the item's root opens the check page for that item.
        form.findViewById(R.id.fl_root).performClick();
        Activity check = app.waitFor(() -> app.top() instanceof JobTicketDetailCheckActivity ? app.top() : null);
        app.tap(check.findViewById(R.id.tv_common_risk_type));
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel_view)).setCurrentItem(4);
        app.tap(wheel.findViewById(R.id.tv_ok));
        app.tap(check.findViewById(R.id.tv_commit));
        ImageView icon = form.findViewById(R.id.iv_risk);
        // The risk icon turns selected once the answer is applied, while the photo is still
        // arriving byte by byte.
        app.waitFor(() -> icon.isSelected() ? true : null);
        // Only now is the photo released; its remaining bytes reach the app after the row has been
        // answered.
        answered.countDown();
        // settle lets the late image load finish and run its callbacks.
        app.settle();

        // The icon still holds its StateListDrawable selector, not a drawable built from the
        // downloaded photo.
        assertTrue(icon.getDrawable() instanceof StateListDrawable);
    }

    /** When the space-work time limit could not be fetched, sending the ticket says so and fetches it again. */
    @Test
    public void spaceWorkFetchesAFailedTimeLimitAgain() throws Exception {
        // A body that is not JSON makes the time-limit fetch fail.
        TestBackend.reply("JobSlip/selectByTypeAndId/checkType=6", "not json");
        Activity hub = app.openEnterpriseTile("作业票", "空间作业");
        // card2 is the space-work card.
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card2));
        app.tap(app.top().findViewById(R.id.iv_add));
        Activity form = app.waitFor(() -> app.top() instanceof SpaceOperationAddActivity ? app.top() : null);
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> r.path.equals("/JobSlip/selectByTypeAndId")
                && "6".equals(r.params.get("checkType"))) ? true : null);
        // Lets the first, failed time-limit answer be handled before anything is typed.
        app.settle();
        // Only the work number is typed; the expected toast shows the missing time limit is what
        // the commit reports.
        app.type(form, R.id.et_work_num, "KJ-001");
        app.tap(form.findViewById(R.id.tv_commit));

        assertEquals("获取作业时长失败，请重试！", ShadowToast.getTextOfLatestToast());
        // Exactly two checkType=6 requests are wanted: the one on opening plus the one the failed
        // commit starts.
        app.waitFor(() -> app.backend.requests().stream().filter(r -> r.path.equals("/JobSlip/selectByTypeAndId")
                && "6".equals(r.params.get("checkType"))).count() == 2 ? true : null);
        app.settle();
    }

    /** A temporary-power ticket whose end date lies before its start date is refused. */
    @Test
    public void temporaryPowerEndBeforeStartIsRefused() throws Exception {
        Activity hub = app.openEnterpriseTile("作业票", "临时用电");
        // card7 is the temporary-power card.
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card7));
        app.tap(app.top().findViewById(R.id.iv_add));
        Activity form = app.waitFor(() -> app.top() instanceof TemporaryElectricityConsumptionAddActivity ? app.top() : null);
        app.type(form, R.id.et_work_num, "LS-001");
        // One Calendar is moved twice: +2 days for the start row, then -1 from there for the end
        // row. From today T, start is T+2 and end is T+1, one day before start.
        Calendar day = Calendar.getInstance();
        for (int id : new int[] {R.id.ll_start_time_ymd, R.id.ll_end_time_ymd}) {
            day.add(Calendar.DAY_OF_MONTH, id == R.id.ll_start_time_ymd ? 2 : -1);
            app.tap(form.findViewById(id));
            // The dialog just raised by the row tap; updateDate sets its day and the positive
            // button applies it to the form.
            DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
            calendar.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            app.tap(calendar.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        app.tap(form.findViewById(R.id.tv_commit));

        assertEquals("结束时间不能早于开始时间！", ShadowToast.getTextOfLatestToast());
        app.settle();
    }

    /** On a new 其他作业 ticket, a copy recipient picked from the people list is listed on the form. */
    @Test
    public void otherWorkCopyRecipientIsAdded() throws Exception {
        TestBackend.reply("RiskManagement/getSubEnterprisesAll", json("{'code':1,'object':[{'id':101,'name':'示例化工有限公司'}]}"));
        TestBackend.reply("HiddenDangerRectify/chooseTransfer", json("{'code':1,'object':[{'id':1005,'userId':1005,'userName':'赵师傅','organName':'储运车间'}]}"));
        Activity hub = app.openEnterpriseTile("作业票", "其他作业");
        // card9 is the other-work card.
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card9));
        app.tap(app.top().findViewById(R.id.iv_add));
        Activity form = app.waitFor(() -> app.top() instanceof OtherWorkAddActivity ? app.top() : null);
        // The enterprise-list request must have been recorded before the copy-recipient button is
        // looked for.
        app.request("/RiskManagement/getSubEnterprisesAll");
        // The button is used only once it is shown; waitFor hands back the view itself.
        View add = app.waitFor(() -> form.findViewById(R.id.tv_add_cc_user).isShown() ? form.findViewById(R.id.tv_add_cc_user) : null);
        app.tap(add);
        Activity people = app.waitFor(() -> app.top() instanceof GetDynamicUpLoadUserActivity ? app.top() : null);
        app.tapText(people, "赵师傅·····储运车间");
        // returnResult hands the picker's result back to the form, instead of the manual
        // receiveResult used in the hot-work test.
        app.returnResult();

        // Recipients are numbered from 1, with the picked user's name after the colon.
        app.shows(form, "抄送人1：赵师傅");
    }

    /** On a lifting ticket (kind 4) the applicant enters a commander, who is listed as commander, not as worker. */
    @Test
    public void liftingCommanderIsListedAsCommander() throws Exception {
        // types 4 with applyUserId 1001, the logged-in user, so the detail offers the applicant's
        // add buttons on this ticket.
        TestBackend.reply("JobSlip/selectByaId", json("{'code':1,'message':'','object':{'id':'12','applyUserId':1001,"
                + "'types':4,'grade':1,'num':'DZ-001','process':2}}"));
        // Logging in and opening the detail by intent skips the hub and the list.
        app.logIn("enterprise", "123456");
        Intent intent = new Intent(app.top(), JobTicketDetailActivity.class);
        // Every extra is a String, including numbers; kind "4" matches the ticket's types 4.
        intent.putExtra("kind", "4");
        intent.putExtra("id", "12");
        intent.putExtra("type", "0");
        intent.putExtra("process", "2");
        intent.putExtra("hasUser", "0");
        intent.putExtra("zystatus", "0");
        Activity detail = app.open(intent);
        // The detail fetch must have been recorded before the commander button is waited for.
        app.request("/JobSlip/selectByaId");
        View add = app.waitFor(() -> detail.findViewById(R.id.tv_add_conductor).isShown() ? detail.findViewById(R.id.tv_add_conductor) : null);
        app.tap(add);
        Dialog commander = ShadowDialog.getLatestDialog();
        ((EditText) commander.findViewById(R.id.et_name)).setText("周指挥");
        ((EditText) commander.findViewById(R.id.et_kind)).setText("起重指挥");
        ((EditText) commander.findViewById(R.id.et_num)).setText("Q2026001");
        app.tap(commander.findViewById(R.id.tv_ok));

        // The entry lands only in ll_conductor: one child there and none in ll_fire_users.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_conductor)).getChildCount());
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.ll_fire_users)).getChildCount());
    }

    /** Choosing a worker from the system when the enterprise has no special operators says so. */
    @Test
    public void workerPickerWithNoOperatorsSaysSo() throws Exception {
        TestBackend.reply("JobSlip/selectByaId", json("{'code':1,'message':'','object':{'id':'12','applyUserId':1001,"
                + "'types':1,'grade':1,'num':'DH-001','process':2}}"));
        // A null object means the enterprise has no special operators.
        TestBackend.reply("JobSlip/specialOperatingVos", json("{'code':1,'message':'','object':null}"));
        app.logIn("enterprise", "123456");
        Intent intent = new Intent(app.top(), JobTicketDetailActivity.class);
        intent.putExtra("kind", "1");
        intent.putExtra("id", "12");
        intent.putExtra("type", "0");
        intent.putExtra("process", "2");
        intent.putExtra("hasUser", "0");
        intent.putExtra("zystatus", "0");
        Activity detail = app.open(intent);
        app.request("/JobSlip/selectByaId");
        View add = app.waitFor(() -> detail.findViewById(R.id.tv_add_fire_user).isShown() ? detail.findViewById(R.id.tv_add_fire_user) : null);
        app.tap(add);
        // The add-worker dialog offers picking from the system; this opens the special-user list.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_in_system));

        app.waitFor(() -> app.top() instanceof JobTicketSpecialUserActivity ? app.top() : null);
        // The toast may come after the list opens, so it is polled for.
        app.waitFor(() -> "没有下属人员~".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** A work type lists my tickets with their state, and a ticket opens its detail. */
    @Test
    public void myTicketsListAndOpen() throws Exception {
        // One ticket with process 3 and isApprove 1, which the list is expected to show as
        // awaiting approval.
        TestBackend.reply("JobSlip/tZyApplyPageInfo", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':12,'num':'DH-001','content':'管道焊接','startTime':'2026-12-17 08:00','endTime':'2026-12-17 12:00',"
                + "'process':3,'isApprove':1,'zystatus':0}]}}"));
        Activity hub = app.openEnterpriseTile("作业票", "动火作业");
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card1));
        Activity tickets = app.top();
        app.shows(tickets, "待审批");
        BackendStandIn.Request list = app.request("/JobSlip/tZyApplyPageInfo");
        // types "1" is the hot-work card's type; userId is the logged-in user's id.
        assertEquals("1", list.params.get("types"));
        assertEquals("1001", list.params.get("userId"));
        // Rows label the ticket number with "作业编号：" in front; tapping it opens the detail.
        app.tapText(tickets, "作业编号：DH-001");

        Activity detail = app.waitFor(() -> app.top() instanceof JobTicketDetailActivity ? app.top() : null);
        // The id travels as a string extra and is sent again as aId when the detail loads.
        assertEquals("12", detail.getIntent().getStringExtra("id"));
        assertEquals("12", app.request("/JobSlip/selectByaId").params.get("aId"));
    }

    /** The applicant cancels a ticket from its detail: the ticket is sent with process 9 and the page closes. */
    @Test
    public void applicantCancelsTicket() throws Exception {
        // Process 3 and the logged-in user as applicant, together with hasUser "1", are the case
        // where the cancel card is expected.
        TestBackend.reply("JobSlip/selectByaId", json("{'code':1,'message':'','object':{'id':'12','applyUserId':1001,"
                + "'types':1,'grade':1,'num':'DH-001','process':3}}"));
        app.logIn("enterprise", "123456");
        Intent intent = new Intent(app.top(), JobTicketDetailActivity.class);
        intent.putExtra("kind", "1");
        intent.putExtra("id", "12");
        intent.putExtra("type", "0");
        intent.putExtra("process", "3");
        intent.putExtra("hasUser", "1");
        intent.putExtra("zystatus", "0");
        Activity detail = app.open(intent);
        // Waits for the cancel card to show, then taps the tv_cancel inside it.
        View cancel = app.waitFor(() -> detail.findViewById(R.id.card_cancel).isShown() ? detail.findViewById(R.id.tv_cancel) : null);
        app.tap(cancel);

        // The cancel is an update posted as JSON; id "12" with process "9" marks the ticket
        // cancelled.
        JsonObject sent = JsonParser.parseString(app.request("/JobSlip/updateByPrimaryKeysSelective").body).getAsJsonObject();
        assertEquals("12", sent.get("id").getAsString());
        assertEquals("9", sent.get("process").getAsString());
        // The detail finishes itself after the cancel is sent.
        app.waitFor(() -> detail.isFinishing() ? true : null);
    }

    /** The inspection tab lists the checks due on running jobs, and a check opens with its checklist request. */
    @Test
    public void inspectionOpensItsChecklist() throws Exception {
        // One task with checkType 2 and taskId 40; the open check must carry both.
        TestBackend.reply("JobSlip/selectTask", json("{'code':1,'object':{'list':["
                + "{'id':12,'taskId':40,'num':'DH-001','checkType':2,'count':1}]}}"));
        Activity hub = app.openEnterpriseTile("作业票", "动火作业");
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card1));
        Activity tickets = app.top();
        // tv3 is the inspection tab; page then waits for the inspection fragment's view.
        app.tap(tickets.findViewById(R.id.tv3));
        page(tickets, FireWorkInspectFragment.class);
        assertEquals("1", app.request("/JobSlip/selectTask").params.get("types"));
        // The row label the list shows for a checkType 2 task; tapping it opens the check.
        app.tapText(tickets, "作业中现场监护人检查");

        Activity check = app.waitFor(() -> app.top() instanceof JobTicketInspectActivity ? app.top() : null);
        assertEquals("40", check.getIntent().getStringExtra("taskId"));
        // The checklist request takes type from the work type and checkType from the task.
        BackendStandIn.Request checklist = app.request("/JobSlip/selectByTypeAndId");
        assertEquals("1", checklist.params.get("type"));
        assertEquals("2", checklist.params.get("checkType"));
    }

    /** After a refresh, a check of another type no longer carries the label of the check listed before it. */
    @Test
    public void inspectionRefreshDropsTheOldCheckLabel() throws Exception {
        TestBackend.reply("JobSlip/selectTask", json("{'code':1,'object':{'list':["
                + "{'id':12,'taskId':40,'num':'DH-001','checkType':2,'count':1}]}}"));
        Activity hub = app.openEnterpriseTile("作业票", "动火作业");
        app.tap(page(hub, JobTicketFragment.class).findViewById(R.id.card1));
        Activity tickets = app.top();
        app.tap(tickets.findViewById(R.id.tv3));
        View page = page(tickets, FireWorkInspectFragment.class);
        // Waits until the first row's state label is shown with text, i.e. the checkType 2 row is
        // bound.
        app.waitFor(() -> page.findViewById(R.id.tv_state1) != null ? shown(page, R.id.tv_state1) : null);
        // Replacing the reply means the next selectTask returns one task of checkType 1 instead.
        TestBackend.reply("JobSlip/selectTask", json("{'code':1,'object':{'list':["
                + "{'id':13,'taskId':41,'num':'DH-002','checkType':1,'count':1}]}}"));

        // autoRefresh returns false while a refresh cannot start, so waitFor retries until one
        // begins.
        app.waitFor(() -> ((com.scwang.smartrefresh.layout.api.RefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh() ? true : null);
        app.waitFor(() -> page.findViewById(R.id.tv_num) != null && "作业编号：DH-002".equals(shown(page, R.id.tv_num)) ? true : null);
        // After rebinding to the checkType 1 task, the state label must be blank, not the earlier
        // row's text.
        assertEquals("", ((TextView) page.findViewById(R.id.tv_state1)).getText().toString());
    }

    /** The statistics tab shows each type's totals, and a total opens that type's tickets. */
    @Test
    public void statisticsOpenATypesTickets() throws Exception {
        // One entry for type 1: 4 tickets in all, 1 under way.
        TestBackend.reply("JobSlip/tZyApplyStatistics", json("{'code':1,'message':'','object':["
                + "{'types':1,'countNum':4,'underwayNum':1}]}"));
        TestBackend.reply("JobSlip/selectByZyAndEnterpriseId", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':12,'num':'DH-001','content':'管道焊接','process':6}]}}"));
        Activity hub = app.openEnterpriseTile("作业票", "动火作业");
        // The second child of the bottom bar is the statistics tab.
        app.tap(((android.view.ViewGroup) hub.findViewById(R.id.ll_bar)).getChildAt(1));
        View page = page(hub, JobTicketStaticsFragment.class);
        app.waitFor(() -> "4".equals(shown(page, R.id.tv_count1)) ? true : null);
        // 101 is the enterprise id of the logged-in account in these tests.
        assertEquals("101", app.request("/JobSlip/tZyApplyStatistics").params.get("enterpriseId"));
        app.tap(page.findViewById(R.id.tv_count1));

        Activity list = app.waitFor(() -> app.top() instanceof JobTicketStaticsActivity ? app.top() : null);
        app.shows(list, "作业编号：DH-001");
        BackendStandIn.Request sent = app.request("/JobSlip/selectByZyAndEnterpriseId");
        assertEquals("1", sent.params.get("types"));
        // The total opens that type's list for the same enterprise.
        assertEquals("101", sent.params.get("enterpriseId"));
    }

    /** Statistics the server cannot give are reported, not left as a blank page. */
    @Test
    public void statisticsThatFailAreReported() throws Exception {
        // A plain-text body cannot be parsed, so the statistics load fails.
        TestBackend.reply("JobSlip/tZyApplyStatistics", "服务器错误");
        Activity hub = app.openEnterpriseTile("作业票", "动火作业");
        app.tap(((android.view.ViewGroup) hub.findViewById(R.id.ll_bar)).getChildAt(1));
        page(hub, JobTicketStaticsFragment.class);

        app.waitFor(() -> "统计数据加载失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** The urges list shows who urged me and about what, and an urge opens its detail. */
    @Test
    public void urgeOpensItsDetail() throws Exception {
        // One urge; the list labels remindPerson and remindContent, and the detail shows
        // remindEnterpriseName.
        TestBackend.reply("riskTraceApp/findMySendUrge", json("{'code':1,'message':'','object':{'list':["
                + "{'remindPerson':'孙主任','reminder':'李安全','remindContent':'尽快整改罐区隐患',"
                + "'remindEnterpriseName':'示例街道办事处','enterpriseName':'示例化工有限公司','remindTime':'2026-12-16'}]}}"));
        Activity hub = app.openEnterpriseTile("信息共享", "催办事项");
        app.tap(hub.findViewById(R.id.card1));
        Activity urges = app.top();
        app.shows(urges, "提醒人：孙主任");
        // The urges are fetched for the logged-in user.
        assertEquals("1001", app.request("/riskTraceApp/findMySendUrge").params.get("userId"));
        app.tapText(urges, "提醒内容：尽快整改罐区隐患");

        Activity detail = app.waitFor(() -> app.top() instanceof UrgeShareDetailActivity ? app.top() : null);
        app.shows(detail, "示例街道办事处");
    }

    /** An unreceived document opens, and the legal person's reply is sent for that document. */
    @Test
    public void documentReplyIsSent() throws Exception {
        // status "0" marks the document as not yet received; this reply has no code field.
        TestBackend.reply("docSend/findAllDoc", json("{'object':{'pages':1,'list':["
                + "{'id':'D1','docName':'关于冬季安全生产的通知','archiveUnit':'应急管理局','status':'0'}]}}"));
        // object 1 answers that the user is the legal person, the case where the reply card
        // appears.
        TestBackend.reply("docSend/isLegalPerson", json("{'code':1,'message':'','object':1}"));
        Activity hub = app.openEnterpriseTile("信息共享", "公文查阅");
        app.tap(hub.findViewById(R.id.card2));
        Activity documents = app.top();
        app.tapText(documents, "关于冬季安全生产的通知");

        Activity detail = app.waitFor(() -> app.top() instanceof DocumentDetailActivity ? app.top() : null);
        View commit = app.waitFor(() -> detail.findViewById(R.id.card_commit).isShown() ? detail.findViewById(R.id.card_commit) : null);
        app.type(detail, R.id.et_solution, "已组织学习并落实");
        app.tap(commit);

        // The reply goes out as request parameters, not a JSON body: the document id, the
        // enterprise, the text typed and the replying user.
        BackendStandIn.Request sent = app.request("/docSend/receiveDoc");
        assertEquals("D1", sent.params.get("id"));
        assertEquals("101", sent.params.get("enterpriseId"));
        assertEquals("已组织学习并落实", sent.params.get("feedbackMsg"));
        assertEquals("1001", sent.params.get("feedbackUserId"));
        app.waitFor(() -> detail.isFinishing() ? true : null);
    }

    /** A document listed without a status opens as answered, with its stored reply shown. */
    @Test
    public void documentWithoutStatusOpensAsAnswered() throws Exception {
        // No status key at all, only a stored feedbackMsg; the detail must treat it as already
        // answered.
        TestBackend.reply("docSend/findAllDoc", json("{'object':{'pages':1,'list':["
                + "{'id':'D2','docName':'关于节前安全检查的通知','archiveUnit':'应急管理局','feedbackMsg':'已完成检查'}]}}"));
        Activity hub = app.openEnterpriseTile("信息共享", "公文查阅");
        app.tap(hub.findViewById(R.id.card2));
        Activity documents = app.top();
        app.tapText(documents, "关于节前安全检查的通知");

        Activity detail = app.waitFor(() -> app.top() instanceof DocumentDetailActivity ? app.top() : null);
        app.shows(detail, "已反馈");
        app.shows(detail, "已完成检查");
    }

    /** The next page of documents ends its loading, so the list can be pulled for more again. */
    @Test
    public void documentNextPageEndsItsLoading() throws Exception {
        StringBuilder docs = new StringBuilder();
        // Builds 20 entries D1 to D20 joined by commas; the comma is skipped for i == 1 so the
        // list starts cleanly.
        for (int i = 1; i <= 20; i++) {
            docs.append(i == 1 ? "" : ",").append("{'id':'D").append(i).append("','docName':'通知").append(i).append("'}");
        }
        // Page 1 holds 20 documents and reports 2 pages; page 2 holds one more.
        TestBackend.reply("docSend/findAllDoc/page=1", json("{'object':{'pages':2,'list':[" + docs + "]}}"));
        TestBackend.reply("docSend/findAllDoc/page=2", json("{'object':{'pages':2,'list':[{'id':'D21','docName':'通知21'}]}}"));
        Activity hub = app.openEnterpriseTile("信息共享", "公文查阅");
        app.tap(hub.findViewById(R.id.card2));
        Activity documents = app.top();
        app.shows(documents, "通知1");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = page(documents,
                com.brarevex.wg.ui.fragment.DocumentFragment.class).findViewById(R.id.refreshLayout);

        // autoLoadMore returns false until a load can start, so it is retried until it does.
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "2".equals(r.params.get("page"))) ? true : null);
        // Back to RefreshState.None means the page-2 load ended its loading state.
        app.waitFor(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None ? true : null);
        app.settle();
    }

    /** With no commitment yet, the legal person fills in and signs a new one, which is sent with the form's figures. */
    @Test
    public void commitmentIsSignedAndSent() throws Exception {
        // A null object means there is no commitment yet, so the form opens empty.
        TestBackend.reply("seccommit/limitOne", json("{'code':1,'message':'','object':null}"));
        // isLegal 1 makes the user the legal person who may sign.
        TestBackend.reply("MobileLogin/selectByPhone", json("{'code':1,'message':'','object':{'isLegal':1}}"));
        Activity hub = app.openEnterpriseTile("信息共享", "承诺公告");
        app.tap(hub.findViewById(R.id.card4));
        Activity form = app.waitFor(() -> app.top() instanceof CommitmentNoticeActivity ? app.top() : null);
        // Fourteen fields, each typed i + 1: et1 gets 1 and et16 gets 14, which the
        // productionEquiments and overHaulOperation assertions read back.
        int[] fields = {R.id.et1, R.id.et2, R.id.et3, R.id.et6, R.id.et7, R.id.et8, R.id.et9, R.id.et10, R.id.et11,
                R.id.et12, R.id.et13, R.id.et14, R.id.et15, R.id.et16};
        for (int i = 0; i < fields.length; i++) {
            app.type(form, fields[i], String.valueOf(i + 1));
        }
        // tv4 and tv5 each open a dialog that is confirmed with its tv_ok before the form is
        // committed.
        app.tap(form.findViewById(R.id.tv4));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        app.tap(form.findViewById(R.id.tv5));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        app.tap(form.findViewById(R.id.card_commit));

        JsonObject sent = JsonParser.parseString(app.request("/seccommit/add").body).getAsJsonObject();
        assertEquals(101, sent.get("enterpriseId").getAsInt());
        assertEquals(1, sent.get("productionEquiments").getAsInt());
        assertEquals(14, sent.get("overHaulOperation").getAsInt());
        // riskLevel is sent as "无" although no field typed it.
        assertEquals("无", sent.get("riskLevel").getAsString());
        assertEquals("李安全", sent.get("promisorName").getAsString());
        app.waitFor(() -> form.isFinishing() ? true : null);
    }

    /** The special archives list the certified operators, and an operator opens its certificate detail. */
    @Test
    public void specialOperatorOpensItsCertificate() throws Exception {
        // One certified operator with list id 21; the detail request is expected to carry that id.
        TestBackend.reply("safetyManager/findSpecialOpe", json("{'code':1,'message':'','object':{'list':["
                + "{'id':21,'employeeName':'钱焊工','serialNumber':'T2026001','validityDateEnd':'2028-01-01'}]}}"));
        TestBackend.reply("safetyManager/findSpecialOpeDetail", json("{'code':1,'message':'','object':"
                + "{'employeeName':'钱焊工','serialNumber':'T2026001','allowOperatingItems':'熔化焊接与热切割作业'}}"));
        Activity hub = app.openEnterpriseTile("信息共享", "特种档案");
        app.tap(hub.findViewById(R.id.card5));
        Activity archives = app.top();
        // The archives are fetched for the logged-in enterprise.
        assertEquals("101", app.request("/safetyManager/findSpecialOpe").params.get("enterpriseId"));
        app.tapText(archives, "持证人：钱焊工");

        Activity detail = app.waitFor(() -> app.top() instanceof SpecialOpeDetailActivity ? app.top() : null);
        app.shows(detail, "熔化焊接与热切割作业");
        // The list's id is sent as operatingId when the detail loads.
        assertEquals("21", app.request("/safetyManager/findSpecialOpeDetail").params.get("operatingId"));
    }

    /** The enterprise rules list opens a rule, and its revision history shows the earlier version. */
    @Test
    public void ruleShowsItsRevisions() throws Exception {
        // The current rule is V2 with state "1"; its history holds V1 with state 2, shown on the
        // revision page.
        TestBackend.reply("DutyRegulationApp/findAllRegulationByPage", json("{'code':1,'message':'','object':{'list':["
                + "{'id':'R1','name':'动火作业管理制度','version':'V2','setDate':'2026-06-01','state':'1',"
                + "'regulationHis':[{'id':1,'name':'动火作业管理制度','version':'V1','setDate':'2025-01-01','state':2}]}]}}"));
        Activity hub = app.openEnterpriseTile("信息共享", "企业职责");
        app.tap(hub.findViewById(R.id.card6));
        // card6 opens the responsibilities screen; its card1 opens the rules list.
        app.tap(app.top().findViewById(R.id.card1));
        Activity rules = app.top();
        // This list takes the enterprise id as enterId.
        assertEquals("101", app.request("/DutyRegulationApp/findAllRegulationByPage").params.get("enterId"));
        app.tapText(rules, "动火作业管理制度");

        Activity detail = app.waitFor(() -> app.top() instanceof RulseDetailActivity ? app.top() : null);
        // State "1" is shown as in effect on the detail.
        app.shows(detail, "已生效");
        // tv6 opens the revision history built from regulationHis.
        app.tap(detail.findViewById(R.id.tv6));
        Activity revisions = app.waitFor(() -> app.top() instanceof RevisionRecordActivity ? app.top() : null);
        app.shows(revisions, "V1");
        // The history entry's state 2 is shown as annulled.
        app.shows(revisions, "已作废");
    }

    /** An image host on a slow line: after its head, the photo comes a byte each half second until released. */
    private static void slowPhoto(ServerSocket host, CountDownLatch release) {
        // Both the listening socket and the accepted one are closed by try-with-resources; only
        // one connection is ever accepted.
        try (ServerSocket server = host; Socket socket = server.accept()) {
            BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // Header lines are read and dropped until the blank line that ends the request head.
            while (!request.readLine().isEmpty()) {
                // the request head
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // A blank 64x48 RGB image is encoded to JPEG in memory to serve as the body.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            byte[] photo = jpeg.toByteArray();
            OutputStream out = socket.getOutputStream();
            // Content-Length is the full size, so the client keeps reading until every byte has
            // come.
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/jpeg\r\nContent-Length: " + photo.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            int sent = 0;
            // Each turn waits up to 500 ms; a release makes await return true and ends the loop,
            // otherwise one byte is written and flushed. It stops at length - 1, so the last byte
            // always waits for the final write; unreleased for 3 s, about 6 bytes have gone out.
            for (; sent < photo.length - 1 && !release.await(500, TimeUnit.MILLISECONDS); sent++) {
                out.write(photo[sent]);
                out.flush();
            }
            // Sends whatever is left from sent onward, all at once.
            out.write(photo, sent, photo.length - sent);
            out.flush();
        } catch (Exception e) {
            // the app hung up
        }
    }

    /** The view of the activity's page (a fragment of this class), once it has one. */
    private View page(Activity activity, Class<? extends Fragment> type) {
        // Polls until a fragment of the given class is attached with a view; the activity must be
        // a FragmentActivity for the cast to hold.
        return app.waitFor(() -> {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return fragment.getView();
                }
            }
            return null;
        });
    }

    /** The text of the view with this id under the page, while it is shown and not empty. */
    private static String shown(View page, int id) {
        TextView view = page.findViewById(id);
        // Returns null while the view or an ancestor is hidden or its text is empty, so it can
        // serve as a waitFor condition.
        return view.isShown() && view.getText().length() > 0 ? view.getText().toString() : null;
    }

    private static String json(String singleQuoted) {
        // Every single quote becomes a double quote, so values in test JSON cannot contain an
        // apostrophe.
        return singleQuoted.replace('\'', '"');
    }
}
