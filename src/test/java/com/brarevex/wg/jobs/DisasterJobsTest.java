/*
 * Drives the government account through the 灾害管理 dashboard and its modules on Robolectric, with
 * AppDriver doing the taps, typing and waiting and TestBackend supplying the replies. Each test
 * first writes the replies it needs with TestBackend.reply, then opens the dashboard through
 * dashboard(), reaches a module through module() or opens a screen by Intent, and acts on it.
 * Assertions read the screen, the latest toast or dialog, or the requests the backend recorded,
 * WebSocket frames among them with method WS. A reply named with parameters, such as page=2,
 * answers only requests carrying them.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.WebActivity;
import com.brarevex.wg.ui.activity.disaster.ClockInActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterChangeWarningActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterDetailActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterHappeningActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterHappeningDetailActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterManageActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterPeopleMoveActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterRecordActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterReportActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterReportAgainActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterResidenceActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterSurveyActivity;
import com.brarevex.wg.ui.activity.disaster.EarlyWarningTestingActivity;
import com.brarevex.wg.ui.activity.disaster.OnDutyInspectionActivity;
import com.brarevex.wg.ui.activity.disaster.RescueMaterialActivity;
import com.brarevex.wg.ui.activity.disaster.RescueMaterialDetailActivity;
import com.brarevex.wg.ui.activity.disaster.SelectDisasterPointActivity;
import com.brarevex.wg.ui.activity.disaster.TaskExecutionActivity;
import com.brarevex.wg.ui.activity.disaster.TaskExecutionDetailActivity;
import com.brarevex.wg.ui.adapter.DisasterChatAdapter;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import server.BackendStandIn;

/** Disaster management: the government account, from Home(G) ▸ 灾害管理. */
@RunWith(RobolectricTestRunner.class)
public class DisasterJobsTest {

    /**
     * setUp gives each test its own driver, and settle() after the test uses that same one.
     */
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

    /** The dashboard lists the active records; cancelling a warning sends its disaId. */
    @Test
    public void dashboardCancelsAWarning() throws Exception {
        // dstate -1 is the warning this test cancels; disaId 31 differs from the row id 7, so the
        // assertion below shows which of the two the cancel sends.
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":7,\"disaId\":31,\"dstate\":-1,\"title\":\"山洪预警\",\"disaName\":\"东山沟\",\"address\":\"东山村\"}]}}");
        DisasterManageActivity manage = (DisasterManageActivity) dashboard();

        RecyclerView list = manage.findViewById(R.id.recycler_view);
        // The list fills only after the reply arrives, so the lambda returns null until the first
        // row is laid out and then returns that row.
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("山洪预警", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        app.tap(row.findViewById(R.id.tv_cancel));
        // The cancel asks for confirmation first; tapping tv_ok of the latest dialog confirms it
        // and lets the request go out.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        BackendStandIn.Request cancel = app.request("/disasterRecord/cancleDisasterRecord");
        // 31 is the record's disaId; the row id 7 must not be what is sent.
        assertEquals("31", cancel.params.get("disaId"));
    }

    /** An active record lists its heads of transfer, one listed without a phone too. */
    @Test
    public void activeRecordListsAHeadWithoutAPhone() throws Exception {
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":8,\"disaId\":31,\"dstate\":1,\"title\":\"东山沟山洪\",\"transHeadName\":\"张三-组长\"}]}}");
        // transHeadName carries a name and a role but no phone, the case that must still be listed
        // on the dashboard.
        app.shows(dashboard(), "张三-组长");
    }

    /** A camera of an active record opens that record's video, whichever row was bound last. */
    @Test
    public void cameraOpensItsOwnRecordsVideo() throws Exception {
        // Two active records, each with one camera whose URL ends in its own record id, so a tap
        // on the first record's camera can be told from one on the second.
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":8,\"disaId\":31,\"dstate\":1,\"title\":\"东山沟山洪\",\"videoList\":[{\"videoUrl\":\"http://127.0.0.1/live/8.m3u8\"}]},"
                + "{\"id\":9,\"disaId\":32,\"dstate\":1,\"title\":\"西山滑坡\",\"videoList\":[{\"videoUrl\":\"http://127.0.0.1/live/9.m3u8\"}]}]}}");
        DisasterManageActivity manage = (DisasterManageActivity) dashboard();
        RecyclerView records = manage.findViewById(R.id.recycler_view);
        // The scroll below moves the first row's bottom to the list's middle: with a 900 px row in
        // an 800 px list it scrolls 500 px, leaving 400 px below for the second record.
        View first = app.waitFor(() -> records.getChildCount() > 0 ? records.getChildAt(0) : null);
        // scrolls the first record's cameras up to the middle, so that the second record is bound below them
        records.scrollBy(0, first.getHeight() - records.getHeight() / 2);
        // The lambda returns null until both records are laid out at once, so the second record
        // has been bound after the first.
        app.waitFor(() -> records.getChildCount() == 2 ? records : null);
        // Both records show a camera labelled 监控1; the expected URL is record 8's, so the camera
        // still shown must open its own record's video and not that of the record bound last.
        app.tapText(manage, "监控1");

        // The video screen starts from the tap, so the lambda returns null until WebActivity is on
        // top.
        Activity video = app.waitFor(() -> app.top() instanceof WebActivity ? app.top() : null);
        assertEquals("http://127.0.0.1/live/8.m3u8", video.getIntent().getStringExtra("weburl"));
    }

    /** A reported disaster is confirmed by a dispatcher only with a response level picked. */
    @Test
    public void confirmWithoutALevelIsRefused() throws Exception {
        // The sample login reply is read from SAMPLE_DATA and written back as this test's reply
        // with isDispatcher turned to 1, so the grid account logs in as a dispatcher; replace
        // matches only the exact text with one space after the colon, and with other spacing in
        // the sample the account would stay a non-dispatcher.
        String login = new String(Files.readAllBytes(Paths.get(BackendStandIn.SAMPLE_DATA, "MobileLogin/logOn/loginName=grid&password=123456.json")), StandardCharsets.UTF_8);
        TestBackend.reply("MobileLogin/logOn/loginName=grid&password=123456", login.replace("\"isDispatcher\": 0", "\"isDispatcher\": 1"));
        // dstate 0 is the reported record whose row, once tapped, opens the confirm dialog used
        // below.
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":9,\"disaId\":31,\"dstate\":0,\"title\":\"东山沟滑坡\"}]}}");
        RecyclerView list = dashboard().findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No response level was picked before OK, so the dialog must refuse: a toast, and the
        // dialog still showing.
        app.tap(confirm.findViewById(R.id.tv_ok));

        assertEquals("请选择响应级别!", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isShowing());
    }

    /** The survey lists the points; a tapped point opens its detail, which asks for that point. */
    @Test
    public void surveyPointOpensItsDetail() throws Exception {
        TestBackend.reply("zhDisasterPoint/selectZhDisasterList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":45,\"name\":\"东山沟\",\"disasterType\":\"洪涝灾害\"}]}}");
        // Position 0 of the dashboard's module grid opens the survey.
        Activity survey = module(dashboard(), 0, DisasterSurveyActivity.class);

        RecyclerView list = survey.findViewById(R.id.recycler_view);
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("东山沟", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
        app.tap(row);

        assertTrue(app.top() instanceof DisasterDetailActivity);
        // The detail asks for the tapped point by its id, 45 from the list reply.
        assertEquals("45", app.request("/zhDisasterPoint/getDisasterDetail").params.get("id"));
    }

    /** With the town wheel closed unpicked, a name search still covers the user's own area. */
    @Test
    public void surveyNameSearchKeepsTheAreaWhenNoTownIsPicked() throws Exception {
        // One town, whose organCode is 1010101, is what the town wheel will offer.
        TestBackend.reply("Adminuser/getArea", "{\"code\":1,\"object\":[{\"organCode\":\"1010101\",\"organName\":\"东山镇\"}]}");
        Activity survey = module(dashboard(), 0, DisasterSurveyActivity.class);
        app.tap(survey.findViewById(R.id.tv_country));
        // The wheel appears only after getArea answers, so the lambda waits until the latest
        // dialog is a WheelViewBottomDialog before its cancel is tapped.
        Dialog wheel = app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WheelViewBottomDialog ? ShadowDialog.getLatestDialog() : null);
        app.tap(wheel.findViewById(R.id.tv_cancel));
        app.type(survey, R.id.et_name, "东山");

        // Typing may send more than one search, so the recorded requests are scanned for the
        // selectZhDisasterList one whose name is 东山; the list is copied first because requests may
        // be recorded while it is read.
        BackendStandIn.Request search = app.waitFor(() -> new ArrayList<>(app.backend.requests()).stream()
                .filter(r -> r.path.equals("/zhDisasterPoint/selectZhDisasterList") && "东山".equals(r.params.get("name")))
                .findFirst().orElse(null));
        // 10101 is not the town's organCode 1010101, so the search carries the user's own area and
        // not a town that was never picked.
        assertEquals("10101", search.params.get("areaCode"));
    }

    /** A household with no name on record shows an empty name, and its delete sends its record id. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // room for an opened head and its household below the figures
    public void transferHouseholdWithoutANameIsDeletedById() throws Exception {
        TestBackend.reply("zhDisasterPoint/selectZhDisasterList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":45,\"name\":\"东山沟\",\"disasterType\":\"洪涝灾害\"}]}}");
        // The head's household, id 77, has a phone but no name field, the case this test covers.
        TestBackend.reply("disasterMapPic/getTransferHeadList", "{\"code\":1,\"object\":{\"transHeadGroup\":["
                + "{\"headData\":{\"transHead\":\"9\",\"transHeadName\":\"王五\"},\"transList\":[{\"id\":77,\"phone\":\"13900000000\"}]}]}}");
        Activity survey = module(dashboard(), 0, DisasterSurveyActivity.class);
        RecyclerView list = survey.findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null));
        Activity detail = app.waitFor(() -> app.top() instanceof DisasterDetailActivity ? app.top() : null);
        // The 被转移人员 tab lists the heads of transfer; the head row is then opened by a touch on it.
        app.tapText(detail, "被转移人员");
        // a finger on the head's name: the middle of the row is its phone number, which dials
        TextView head = app.shows(detail, "转移负责人: 王五");
        // The head's text sits two levels inside the row, so the row is its grandparent.
        View row = (View) head.getParent().getParent();
        long now = SystemClock.uptimeMillis();
        // Coordinates are in the row's own frame, x at its middle and y at half the head line's
        // height; the down and up pair, 50 ms apart, go to the row itself so its own touch
        // handling decides what the touch opens.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, head.getHeight() / 2f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getWidth() / 2f, head.getHeight() / 2f, 0));

        // The opened head lists its household; with no name on record, nothing stands between the
        // colon and (户).
        app.shows(detail, "1 被转人: (户)");
        app.tapText(detail, "删除");
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // tranId is the household's id 77 from the transList reply.
        assertEquals("77", app.request("/disasterTransfer/delTransfer").params.get("tranId"));
    }

    /** On a phone whose language writes decimals with a comma, the hazard-check figures show their shares. */
    @Test
    @Config(qualifiers = "de")
    public void hazardCheckSharesShowUnderACommaLocale() throws Exception {
        TestBackend.reply("zhDisasterPoint/selectZhDisasterList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":45,\"name\":\"东山沟\",\"disasterType\":\"洪涝灾害\"}]}}");
        // taskTotal 3 with taskYxj 1 and taskCqwxj 2 gives shares of 1/3 and 2/3, which must show
        // as whole percents: 33% and 67%.
        TestBackend.reply("zhDisasterPoint/getXqpc", "{\"code\":1,\"object\":{\"taskTotal\":3,\"taskYxj\":1,\"taskCqwxj\":2}}");
        Activity survey = module(dashboard(), 0, DisasterSurveyActivity.class);
        RecyclerView list = survey.findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null));
        Activity detail = app.waitFor(() -> app.top() instanceof DisasterDetailActivity ? app.top() : null);
        app.tapText(detail, "险情排查");

        // The de locale writes decimals with a comma, the case in which these shares must still
        // show.
        app.shows(detail, "已巡检 1个(33%)");
        app.shows(detail, "超期未巡检 2个(67%)");
    }

    /** A report needs a picked point; on a picked point, once the point's rights are checked, it posts the record. */
    @Test
    public void reportPostsARecordForThePickedPoint() throws Exception {
        // getDisasterListByAreaCode fills the point picker; checkButtonAuth grants all three
        // rights, each 1, for this account.
        TestBackend.reply("zhDisasterPoint/getDisasterListByAreaCode", "{\"code\":1,\"object\":["
                + "{\"id\":45,\"name\":\"东山沟\",\"disasterType\":\"洪涝灾害\"}]}");
        TestBackend.reply("disasterRecord/checkButtonAuth", "{\"code\":1,\"object\":"
                + "{\"warnAuth\":\"1\",\"reportAuth\":\"1\",\"confirmAuth\":\"1\"}}");
        Activity report = module(dashboard(), 3, DisasterReportActivity.class);
        app.type(report, R.id.et_disaster_title, "东山沟山洪");
        app.type(report, R.id.et_location, "东山村");
        app.tap(report.findViewById(R.id.tv_commit));
        // Title and location are typed but no point is picked, so the commit is refused with this
        // toast.
        assertEquals("请选择灾害点！", ShadowToast.getTextOfLatestToast());

        app.tap(report.findViewById(R.id.tv_disaster_point));
        Activity picker = app.waitFor(() -> app.top() instanceof SelectDisasterPointActivity ? app.top() : null);
        RecyclerView points = picker.findViewById(R.id.recycler_view);
        View point = app.waitFor(() -> points.getChildCount() > 0 ? points.getChildAt(0) : null);
        // The tap on ll_name picks the point and finishes the picker with a result.
        app.tap(point.findViewById(R.id.ll_name));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the report here, as the system would
        // on return, so the report learns the picked point.
        shadowOf(report).receiveResult(new Intent(report, SelectDisasterPointActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Picking the point sends checkRecordAuth; the test waits for that request and then for
        // the commit button to become enabled before tapping it.
        app.request("/disasterRecord/checkRecordAuth");
        View commit = report.findViewById(R.id.tv_commit);
        app.waitFor(() -> commit.isEnabled() ? commit : null);
        app.tap(commit);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        // disaId 45 is the picked point's id and the title is the one typed above.
        String body = app.request("/disasterRecord/addDisasterRecord").body;
        assertTrue(body, body.contains("\"disaId\":45") && body.contains("\"title\":\"东山沟山洪\""));
        app.waitFor(() -> report.isFinishing() ? report : null);
    }

    /**
     * An active record opens the command room; a typed line goes out over the WebSocket and
     * a line the platform pushes joins the chat; a warning change needs a picked level.
     */
    @Test
    public void commandRoomChatsOverTheWebSocket() throws Exception {
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":8,\"disaId\":31,\"dstate\":1,\"title\":\"东山沟山洪\",\"enterId\":201}]}}");
        // The history holds one line, so the chat starts with one item and a pushed line makes
        // two.
        TestBackend.reply("bigDisasterCommand/qryBigDisasterRecordDyna", "{\"code\":1,\"object\":["
                + "{\"content\":\"已到现场\",\"userName\":\"张三\",\"msgType\":1}]}");
        DisasterManageActivity manage = (DisasterManageActivity) dashboard();
        RecyclerView records = manage.findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> records.getChildCount() > 0 ? records.getChildAt(0) : null));
        Activity room = app.waitFor(() -> app.top() instanceof DisasterHappeningActivity ? app.top() : null);
        // The room's request to /pushMsg must have reached the backend before a line is typed or
        // pushed.
        app.request("/pushMsg");

        EditText line = room.findViewById(R.id.et_desc);
        line.setText("请求增援");
        // IME_ACTION_SEND acts as the keyboard's send key, which is what sends the typed line.
        line.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The line is looked for among the WS frames by its text; the lambda returns null until it
        // is there.
        String sent = app.waitFor(() -> {
            for (BackendStandIn.Request r : new ArrayList<>(app.backend.requests())) {
                if (r.method.equals("WS") && r.body.contains("请求增援")) {
                    return r.body;
                }
            }
            return null;
        });
        // The frame's disaId is 8, the record's id and not its disaId 31, and both values go as
        // strings.
        assertTrue(sent, sent.contains("\"disaId\":\"8\"") && sent.contains("\"msgType\":\"1\""));

        // type -1 is the frame kind whose data the room adds to its chat.
        app.backend.push("{\"type\":-1,\"data\":{\"content\":\"收到\",\"userName\":\"李四\",\"msgType\":1}}");
        RecyclerView chat = room.findViewById(R.id.recycler_view);
        app.waitFor(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 2 ? chat : null);
        // Item 1 is the pushed line, after the history line at item 0.
        assertEquals("收到", ((DisasterChatAdapter) chat.getAdapter()).getItem(1).getContent());

        // warnGrade 2 is the current level, which the change screen shows as 橙色; the reply is set
        // before the tap that opens that screen.
        TestBackend.reply("bigDisasterCommand/loadOptionData", "{\"code\":1,\"object\":{\"warnChange\":{\"warnGrade\":2}}}");
        app.tap(room.findViewById(R.id.tv_change_warning));
        Activity change = app.waitFor(() -> app.top() instanceof DisasterChangeWarningActivity ? app.top() : null);
        app.shows(change, "橙色");
        app.tap(change.findViewById(R.id.tv_commit));
        // The current level is shown but no level is picked, so the commit is refused.
        assertEquals("请选择预警级别!", ShadowToast.getTextOfLatestToast());
    }

    /** A line the platform pushes joins the shown chat list on the main thread, not on the socket's thread under the list. */
    @Test
    public void commandRoomAddsAPushedLineOnTheMainThread() throws Exception {
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":8,\"disaId\":31,\"dstate\":1,\"title\":\"东山沟山洪\",\"enterId\":201}]}}");
        TestBackend.reply("bigDisasterCommand/qryBigDisasterRecordDyna", "{\"code\":1,\"object\":["
                + "{\"content\":\"已到现场\",\"userName\":\"张三\",\"msgType\":1}]}");
        RecyclerView records = dashboard().findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> records.getChildCount() > 0 ? records.getChildAt(0) : null));
        Activity room = app.waitFor(() -> app.top() instanceof DisasterHappeningActivity ? app.top() : null);
        RecyclerView chat = room.findViewById(R.id.recycler_view);
        // The adapter is kept so the count below is read from the list as first shown.
        RecyclerView.Adapter<?> shown = app.waitFor(() -> chat.getAdapter() != null ? chat.getAdapter() : null);

        app.backend.push("{\"type\":-1,\"data\":{\"content\":\"收到\",\"userName\":\"李四\",\"msgType\":1}}");
        // For up to 10 seconds the loop sleeps while the main looper has nothing queued; a queued
        // message means the socket's thread has handed the line over.
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10); // the socket's thread hands the line to the main looper
        }
        // The line must not be in the list yet: had the socket's thread added it itself, the count
        // would already be 2 before the main looper ran.
        assertEquals(1, shown.getItemCount());
        // Once the main looper runs, the line joins and the count reaches 2.
        app.waitFor(() -> chat.getAdapter().getItemCount() == 2 ? chat : null);
    }

    /** After the platform restarts, a line typed in the command room reconnects its closed socket and goes out. */
    @Test
    public void commandRoomSendsAfterThePlatformRestarts() throws Exception {
        TestBackend.reply("disasterRecord/getIndexDisaRecordList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":8,\"disaId\":31,\"dstate\":1,\"title\":\"东山沟山洪\",\"enterId\":201}]}}");
        TestBackend.reply("bigDisasterCommand/qryBigDisasterRecordDyna", "{\"code\":1,\"object\":["
                + "{\"content\":\"已到现场\",\"userName\":\"张三\",\"msgType\":1}]}");
        RecyclerView records = dashboard().findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> records.getChildCount() > 0 ? records.getChildAt(0) : null));
        Activity room = app.waitFor(() -> app.top() instanceof DisasterHappeningActivity ? app.top() : null);
        RecyclerView chat = room.findViewById(R.id.recycler_view);
        app.waitFor(() -> chat.getAdapter() != null ? chat : null);

        // The port is kept so the backend can come back on the same address, which the app holds
        // for as long as its classes live.
        int port = java.net.URI.create(app.backend.url()).getPort();
        app.backend.stop();
        // the socket is closed, and the over-flag request finds no platform
        app.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The same port, since on another one the app would still point at the old address.
        app.backend.start(port);
        EditText line = room.findViewById(R.id.et_desc);
        line.setText("请求增援");
        line.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // The frame must reach the restarted backend, which needs the room to open a new socket
        // first.
        app.waitFor(() -> new ArrayList<>(app.backend.requests()).stream()
                .filter(r -> r.method.equals("WS") && r.body.contains("请求增援")).findFirst().orElse(null));
    }

    /** The report history lists a record's heads of transfer, one listed without a phone too. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the area filter and figures leave the list no room at 470dp
    public void reportHistoryListsAHeadWithoutAPhone() throws Exception {
        TestBackend.reply("disasterRecord/qryDisaRecordHistList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":8,\"disaId\":31,\"dstate\":1,\"title\":\"东山沟山洪\",\"transHeadName\":\"张三-组长\"}]}}");
        Activity report = module(dashboard(), 3, DisasterReportActivity.class);
        // 灾害记录 on the report screen opens the history, DisasterRecordActivity.
        app.tapText(report, "灾害记录");
        app.shows(app.waitFor(() -> app.top() instanceof DisasterRecordActivity ? app.top() : null), "张三-组长");
    }

    /** A follow-up report with no earlier one to prefill it sends the counts left empty as 0. */
    @Test
    public void followUpReportSendsEmptyCountsAsZero() throws Exception {
        // An empty object leaves no earlier report to prefill the form, so every count starts
        // empty.
        TestBackend.reply("bigDisasterCommand/loadOptionData", "{\"code\":1,\"object\":{}}");
        Activity manage = dashboard();
        // Opened by Intent with record id 8, without going through the command room.
        Activity again = app.open(new Intent(manage, DisasterReportAgainActivity.class).putExtra("id", 8));
        // Waits for the option request before typing into the form.
        app.request("/bigDisasterCommand/loadOptionData");
        app.type(again, R.id.et_move_number, "3");
        app.tap(again.findViewById(R.id.tv_commit));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        String body = app.request("/bigDisasterCommand/resubmit").body;
        // move is the typed 3; death was left empty and must go as 0.
        assertTrue(body, body.contains("\"move\":3") && body.contains("\"death\":0"));
    }

    /** The supplies list by area; a tapped area opens its detail, which asks for that area's supplies. */
    @Test
    public void suppliesAreaOpensItsDetail() throws Exception {
        TestBackend.reply("GridsPlan/getRescueGoodsAreaList", "{\"code\":1,\"object\":{\"total\":\"1\",\"list\":["
                + "{\"id\":12,\"areaName\":\"东山村\",\"pname\":\"王五\",\"mobile\":\"13800000000\"}]}}");
        Activity supplies = module(dashboard(), 4, RescueMaterialActivity.class);

        RecyclerView list = supplies.findViewById(R.id.recycler_view);
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        // The row joins the contact's pname and mobile with a hyphen.
        assertEquals("王五-13800000000", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        app.tap(row);

        assertTrue(app.top() instanceof RescueMaterialDetailActivity);
        // areaId is the tapped area's id, 12 from the list reply.
        assertEquals("12", app.request("/GridsPlan/selectByAreaId").params.get("areaId"));
    }

    /** After a failed load-more of the supplies list, the next load-more asks for the same page again. */
    @Test
    public void suppliesLoadMoreRetriesAFailedPage() throws Exception {
        TestBackend.reply("GridsPlan/getRescueGoodsAreaList", "{\"code\":1,\"object\":{\"total\":\"1\",\"list\":["
                + "{\"id\":12,\"areaName\":\"东山村\",\"pname\":\"王五\",\"mobile\":\"13800000000\"}]}}");
        // This reply answers only page 2; code 0 makes that load fail, with its message as the
        // toast, while page 1 still gets the reply above.
        TestBackend.reply("GridsPlan/getRescueGoodsAreaList/page=2", "{\"code\":0,\"message\":\"加载失败\"}");
        Activity supplies = module(dashboard(), 4, RescueMaterialActivity.class);
        RecyclerView list = supplies.findViewById(R.id.recycler_view);
        app.waitFor(() -> list.getChildCount() > 0 ? list : null);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = supplies.findViewById(R.id.refreshLayout);

        // The lambda returns null until autoLoadMore reports that it started a load.
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        app.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        // Two page 2 requests show that the failure left the next page at 2 instead of moving on
        // to 3.
        app.waitFor(() -> app.backend.requests().stream().filter(r -> "2".equals(r.params.get("page"))).count() == 2 ? true : null);
        // Lets the second page's reply and the work it posts finish before the test ends.
        app.settle();
    }

    /** A shelter's headcount, changed in its dialog, is sent for that shelter. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the area filter and figures leave the list no room at 470dp
    public void shelterHeadcountIsUpdated() throws Exception {
        TestBackend.reply("zhSite/selectZhSiteList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":5,\"name\":\"东山小学\",\"capacity\":200,\"placement\":12}]}}");
        TestBackend.reply("zhSite/siteStatic", "{\"code\":1,\"object\":{\"siNum\":\"1\",\"ttNum\":\"200\",\"hsNum\":\"12\"}}");
        Activity shelters = module(dashboard(), 7, DisasterResidenceActivity.class);

        RecyclerView list = shelters.findViewById(R.id.recycler_view);
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        app.tap(row.findViewById(R.id.tv_update_number));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens with the shelter's current placement, 12 from the list reply.
        assertEquals("12", ((EditText) dialog.findViewById(R.id.et_number)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_number)).setText("40");
        app.tap(dialog.findViewById(R.id.tv_ok));

        BackendStandIn.Request update = app.request("/zhSite/updatePlacement");
        assertEquals("5", update.params.get("id"));
        // The typed 40 is sent as placement for shelter 5.
        assertEquals("40", update.params.get("placement"));
    }

    /** A patrol task inside its time window opens its clock-in page. */
    @Test
    public void patrolTaskInItsWindowOpensClockIn() throws Exception {
        // The time window is wide enough that the moment the test runs falls inside it.
        TestBackend.reply("disasterInspectController/qryDisasterInspectTaskList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":9,\"state\":0,\"disasterName\":\"东山沟\",\"startTime\":\"2000-01-01 00:00:00\","
                + "\"endTime\":\"2999-01-01 00:00:00\"}]}}");
        Activity patrol = module(dashboard(), 1, OnDutyInspectionActivity.class);

        RecyclerView list = patrol.findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null));

        Activity clockIn = app.waitFor(() -> app.top() instanceof ClockInActivity ? app.top() : null);
        // The title is the point's name followed by 巡检计划.
        assertEquals("东山沟巡检计划", ((TextView) clockIn.findViewById(R.id.tv_title)).getText().toString());
    }

    /** After a failed load-more of the patrol tasks, the next load-more asks for the same page again. */
    @Test
    public void patrolLoadMoreRetriesAFailedPage() throws Exception {
        TestBackend.reply("disasterInspectController/qryDisasterInspectTaskList", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":9,\"state\":0,\"disasterName\":\"东山沟\"}]}}");
        TestBackend.reply("disasterInspectController/qryDisasterInspectTaskList/page=2", "{\"code\":0,\"message\":\"加载失败\"}");
        Activity patrol = module(dashboard(), 1, OnDutyInspectionActivity.class);
        RecyclerView list = patrol.findViewById(R.id.recycler_view);
        app.waitFor(() -> list.getChildCount() > 0 ? list : null);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = patrol.findViewById(R.id.refreshLayout);

        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        app.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        app.waitFor(() -> app.backend.requests().stream().filter(r -> "2".equals(r.params.get("page"))).count() == 2 ? true : null);
        app.settle();
    }

    /** The monitoring data shows each water-level reading with its threshold, an excess in red. */
    @Test
    public void warningMonitorShowsAnExcessInRed() throws Exception {
        // val 35 is above compValue 30, and isExcep 1 marks the reading as an excess.
        TestBackend.reply("zhDisasterPoint/getAppMonitorData", "{\"code\":1,\"object\":[{\"disaName\":\"东山沟\","
                + "\"projectName\":\"水位\",\"name\":\"1号水位计\",\"data\":[{\"val\":\"35\",\"compValue\":\"30\",\"isExcep\":\"1\"}]}]}");
        Activity monitor = module(dashboard(), 5, EarlyWarningTestingActivity.class);

        RecyclerView list = monitor.findViewById(R.id.recycler_view);
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        TextView value = row.findViewById(R.id.tv_number);
        assertEquals("35毫米", value.getText().toString());
        assertEquals("(阈值:30毫米)", ((TextView) row.findViewById(R.id.tv_compValue)).getText().toString());
        // With isExcep 1 the reading must be drawn in this opaque red.
        assertEquals(0xFFEE3131, value.getCurrentTextColor());
        // enterId 201 appears in none of the replies this test sets.
        assertEquals("201", app.request("/zhDisasterPoint/getAppMonitorData").params.get("enterId"));
    }

    /** The detail of a disaster in progress, opened as the command room's 详情 opens it, loads the record and shows it. */
    @Test
    public void happeningDetailShowsTheRecord() throws Exception {
        TestBackend.reply("bigDisasterCommand/initData", "{\"code\":1,\"object\":{\"zhDisasterPoint\":"
                + "{\"title\":\"东山沟山洪\",\"name\":\"东山沟\",\"dtype\":\"洪涝灾害\"}}}");
        Activity manage = dashboard();
        // Extras as the command room's 详情 passes them: disaId 31, record id 8 and the point's
        // name.
        Activity detail = app.open(new Intent(manage, DisasterHappeningDetailActivity.class)
                .putExtra("disaId", 31).putExtra("id", 8).putExtra("name", "东山沟"));

        // disaRecordId carries the id extra 8, not the disaId 31.
        assertEquals("8", app.request("/bigDisasterCommand/initData").params.get("disaRecordId"));
        app.shows(detail, "东山沟山洪");
        app.shows(detail, "洪涝灾害");
    }

    /** A household not yet moved, marked moved with the way it went, is sent as moved (state 1). */
    @Test
    public void householdIsMarkedMoved() throws Exception {
        // One household not yet moved: id 77, belonging to record 8.
        TestBackend.reply("disasterTransfer/getDisasterTransferByTransHead", "{\"code\":1,\"object\":{\"noDealNum\":3,"
                + "\"noDealFamilyNum\":1,\"noDealList\":[{\"id\":77,\"recdId\":8,\"uname\":\"赵六\",\"phone\":\"13900000000\"}]}}");
        Activity move = module(dashboard(), 2, DisasterPeopleMoveActivity.class);

        RecyclerView notMoved = move.findViewById(R.id.rv_no_move_list);
        app.tap(app.waitFor(() -> notMoved.getChildCount() > 0 ? notMoved.getChildAt(0) : null));
        Dialog ways = ShadowDialog.getLatestDialog();
        RecyclerView choices = ways.findViewById(R.id.rv_list);
        // The second choice in the way list is the one that must be sent as 投靠.
        app.tap(choices.getChildAt(1));
        app.tap(ways.findViewById(R.id.tv_ok));

        String body = app.request("/disasterTransfer/updatetransferState").body;
        assertTrue(body, body.contains("\"state\":1") && body.contains("\"transId\":77")
                && body.contains("\"recdId\":8") && body.contains("\"methods\":\"投靠\""));
    }

    /**
     * A plan task opened from the command room's task list is carried out with the stored
     * personal signature and sent for the record.
     */
    @Test
    public void planTaskIsCarriedOutWithTheStoredSignature() throws Exception {
        TestBackend.reply("bigDisasterCommand/qryDisasterRecordResp", "{\"code\":1,\"object\":["
                + "{\"id\":66,\"state\":-1,\"tname\":\"疏散群众\"}]}");
        Activity manage = dashboard();
        // The signature path is stored under psd after login and before the task screens open; the
        // sent sign must equal it.
        SPUtil.put("psd", "sign/2001.png");
        // as the command room's 任务执行 opens it
        Activity tasks = app.open(new Intent(manage, TaskExecutionActivity.class).putExtra("id", 8).putExtra("disasterEnterId", 201));
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null));
        Activity detail = app.waitFor(() -> app.top() instanceof TaskExecutionDetailActivity ? app.top() : null);
        app.tap(detail.findViewById(R.id.tv_commit));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        BackendStandIn.Request done = app.request("/bigDisasterCommand/executeTask");
        // recdId is the record id 8 the task list was opened with, and respId is the task's id 66.
        assertEquals("8", done.params.get("recdId"));
        assertEquals("66", done.params.get("respId"));
        assertEquals("sign/2001.png", done.params.get("sign"));
        assertEquals("疏散群众", done.params.get("tname"));
    }

    /** Logs in as the grid account and taps the 灾害管理 tile. */
    private Activity dashboard() throws Exception {
        // Every test starts here, so each runs under the grid account's login.
        return app.openGridTile("灾害管理");
    }

    /** Taps the cell of the dashboard's module grid at position. */
    private Activity module(Activity manage, int position, Class<? extends Activity> screen) {
        // Cells beyond the screen's height are not laid out, so getView builds a fresh cell for
        // the position and performItemClick passes it, with the position as both position and id,
        // to the grid's item click listener.
        GridView grid = manage.findViewById(R.id.gv_list);
        // the cells beyond the screen's height are not laid out; a tap on a cell is the grid's item click
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // A short idle lets the module's activity start before the test waits for it.
        app.idle(java.time.Duration.ofMillis(100));
        // Returns once an activity of the requested class is on top.
        return app.waitFor(() -> screen.isInstance(app.top()) ? app.top() : null);
    }
}
