/*
 * Drives the app's education screens end to end under Robolectric. Each test registers canned
 * backend replies with TestBackend.reply, logs in through AppDriver, and taps from the home page's
 * education tile down to one screen. It then checks the requests the app recorded and the text it
 * shows. Replies are registered before the screen that reads them opens, because screens such as
 * the hub fetch while they open. The helpers at the bottom find shown text by exact match, climb
 * from a view to its list row or clickable parent, and pass an activity's result back through a
 * Parcel; waits go through app.waitFor with a supplier that returns null until its condition
 * holds.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.AnswerQuestionsBeforeClassActivity;
import com.brarevex.wg.ui.activity.AttaReadActivity;
import com.brarevex.wg.ui.activity.AttendanceManageActivity;
import com.brarevex.wg.ui.activity.EducationFamilyAddActivity;
import com.brarevex.wg.ui.activity.EducationalTrainingActivity;
import com.brarevex.wg.ui.activity.ExamRecordListActivity;
import com.brarevex.wg.ui.activity.ExaminationParseActivity;
import com.brarevex.wg.ui.activity.FormalEducationActivity;
import com.brarevex.wg.ui.activity.LearnUsersActivity;
import com.brarevex.wg.ui.activity.OnLineTrainingDetailActivity;
import com.brarevex.wg.ui.activity.OutsourcingManagementDetailActivity;
import com.brarevex.wg.ui.activity.PreWorkAddActivity;
import com.brarevex.wg.ui.activity.SafeTrainDetailActivity;
import com.brarevex.wg.ui.activity.SceneTrainingDetailActivity;
import com.brarevex.wg.ui.activity.ShowScoreActivity;
import com.brarevex.wg.ui.activity.SpecialSkillsExaminationActivity;
import com.brarevex.wg.ui.activity.UnderExaminationActivity;
import com.brarevex.wg.ui.activity.VideoChatCreateActivity;
import com.brarevex.wg.ui.activity.VideoChatSearchActivity;
import com.brarevex.wg.ui.activity.VideoChatStartActivity;
import com.brarevex.wg.ui.activity.VideoEducationPlayActivity;
import com.brarevex.wg.ui.activity.VisitDetailActivity;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.brarevex.wg.utils.zxing.activity.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendStandIn;

/** The education jobs, each run from the home page as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class EducationJobsTest {

    /**
     * Driver for the app under test; every test taps, types, waits and reads recorded requests
     * only through this instance.
     */
    private AppDriver app;

    /**
     * Runs before each test, so every test starts from a fresh driver rather than one that earlier
     * taps have already moved.
     */
    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** The education hub lists the user's to-dos, and a formal exam to-do opens the formal exam list. */
    @Test
    public void hubListsToDosAndOpensOne() throws Exception {
        // Registered before education() opens the hub, because the hub asks for its to-dos as it
        // opens. The type 正式考试 is what routes the row to the formal exam list checked at the end.
        TestBackend.reply("menuRole/findWaitDeal", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"id\":\"7\",\"name\":\"三季度考试\",\"type\":\"正式考试\"}]}}");
        Activity hub = education();

        // Reads the recorded to-do request; its enterpriseId 101 and loginId 1001 come from the
        // enterprise user that tile() logs in.
        BackendStandIn.Request sent = app.request("/menuRole/findWaitDeal");
        assertEquals("101", sent.params.get("enterpriseId"));
        assertEquals("1001", sent.params.get("loginId"));
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        // The list fills after the reply arrives, so the first row is polled for until it exists.
        View row = app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        // The row shows the to-do's name behind the prefix 名称：, so the row holds the reply's data
        // and not a placeholder.
        assertEquals("名称：三季度考试", text(row, R.id.tv_name));
        app.tap(row.findViewById(R.id.card));
        assertTrue(app.top() instanceof FormalEducationActivity);
    }

    /** Family education - a theme in the list opens, through its detail, the record screen filled with it. */
    @Test
    public void familyThemeOpensItsRecord() throws Exception {
        // The list row carries id as the string "5", and the detail reply is keyed to id=5; the
        // request asserted below must carry that id for this reply to be served.
        TestBackend.reply("FamilyEducation/selectAllByMissionThemewithPage", "{\"code\":1,\"object\":{\"list\":["
                + "{\"id\":\"5\",\"missionTheme\":\"用电安全\"}]}}");
        TestBackend.reply("FamilyEducation/selectByEducationId/id=5", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"id\":5,\"missionTheme\":\"用电安全\",\"missionContent\":\"不私拉电线\",\"state\":0}}");
        // card0 of the hub is the family education list.
        Activity family = card(education("家属宣教"), R.id.card0);

        View row = shownText(family, "主题：用电安全");
        app.tap(rowOf(row).findViewById(R.id.card));
        // The row tap first fetches the detail, so the id sent is checked before the record screen
        // is looked for.
        assertEquals("5", app.request("/FamilyEducation/selectByEducationId").params.get("id"));
        // The record screen opens only after the detail reply, so it is polled for rather than
        // read from the top at once.
        Activity record = app.waitFor(() -> app.top() instanceof EducationFamilyAddActivity ? app.top() : null);
        assertEquals("用电安全", text(record.getWindow().getDecorView(), R.id.et_zt));
        assertEquals("不私拉电线", text(record.getWindow().getDecorView(), R.id.et_nr));
    }

    /** On-site training - the list shows the user's state in a training, and a row opens its detail. */
    @Test
    public void sceneTrainingOpensDetail() throws Exception {
        // The same JSON serves both as the list row and as the detail, so list and detail show the
        // same title and teacher.
        String train = "{\"id\":31,\"title\":\"消防演练\",\"teacherName\":\"张老师\",\"startTime\":\"2026-12-01 09:00\"}";
        TestBackend.reply("safetyTrain/findSiteTrainByUserId", "{\"code\":1,\"object\":{\"pages\":1,\"list\":[" + train + "]}}");
        TestBackend.reply("safetyTrain/findTrainDetail", "{\"code\":1,\"object\":" + train + "}");
        Activity safe = card(education("安全培训"), R.id.card1);
        // Two levels down: the hub's card1 opens safety training, whose own card1 opens the
        // on-site training list.
        Activity scene = card(safe, R.id.card1);

        View row = rowOf(shownText(scene, "培训主题：消防演练"));
        // The row's state text is read from the row found through its title, not from the first
        // row of the list.
        assertEquals("已签到", text(row, R.id.tv_state));
        app.tap(row.findViewById(R.id.card_root));
        BackendStandIn.Request sent = app.request("/safetyTrain/findTrainDetail");
        assertEquals("31", sent.params.get("trainId"));
        // The detail request carries the row's id 31 as trainId and the logged-in user 1001 as
        // loginUserId.
        assertEquals("1001", sent.params.get("loginUserId"));
        Activity detail = app.top();
        assertTrue(detail instanceof SceneTrainingDetailActivity);
        shownText(detail, "培训讲师：张老师");
    }

    /** Site entry education - a pending visitor is refused with an opinion. */
    @Test
    public void visitorIsRefused() throws Exception {
        // One record in state 0 with callFor 1001, the logged-in user, so it appears as a visitor
        // this user must decide on.
        TestBackend.reply("entryEdu/findEntryRecord", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"id\":12,\"name\":\"王五\",\"mobile\":\"13900000002\",\"callFor\":1001,\"state\":0}]}");
        // card5 of the hub opens the site entry education list.
        Activity visits = card(education("区域入场教育"), R.id.card5);

        app.tap(rowOf(shownText(visits, "姓名：王五")));
        Activity detail = app.top();
        assertTrue(detail instanceof VisitDetailActivity);
        // The cancel button chooses refusal; the opinion is typed after it and sent only on
        // applySubmit.
        app.tap(detail.findViewById(R.id.cancel));
        app.type(detail, R.id.suggestion, "未完成考试");
        app.tap(detail.findViewById(R.id.applySubmit));
        BackendStandIn.Request sent = app.request("/entryEdu/entryPass");
        assertEquals("12", sent.params.get("entryId"));
        // A refusal goes out as isPass "false" with the typed text as opinion.
        assertEquals("false", sent.params.get("isPass"));
        assertEquals("未完成考试", sent.params.get("opinion"));
        // The detail closes itself once the decision is sent and answered.
        app.waitFor(() -> detail.isFinishing() ? true : null);
    }

    /** Site entry education - a decision the server cannot take is reported, and the visitor stays open. */
    @Test
    public void visitorDecisionThatFailsIsReported() throws Exception {
        TestBackend.reply("entryEdu/findEntryRecord", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"id\":12,\"name\":\"王五\",\"mobile\":\"13900000002\",\"callFor\":1001,\"state\":0}]}");
        // The body is not JSON, so the decision's reply cannot be read as a success.
        TestBackend.reply("entryEdu/entryPass", "服务器错误");
        Activity visits = card(education("区域入场教育"), R.id.card5);

        app.tap(rowOf(shownText(visits, "姓名：王五")));
        Activity detail = app.top();
        app.tap(detail.findViewById(R.id.cancel));
        app.type(detail, R.id.suggestion, "未完成考试");
        app.tap(detail.findViewById(R.id.applySubmit));
        // Waits until the decision was actually sent, so the toast checked next belongs to this
        // reply.
        app.request("/entryEdu/entryPass");

        // The toast is polled for because it appears only after the failed reply is handled.
        assertEquals("提交失败", app.waitFor(() -> "提交失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? "提交失败" : null));
        // On failure the visitor's detail must stay open, so the decision can be retried.
        assertTrue(!detail.isFinishing());
        // Lets any pending work finish before the test ends, so it cannot run into the next test.
        app.settle();
    }

    /** Site entry education - a name search the server fails leaves none of the earlier rows as if they matched. */
    @Test
    public void visitorSearchThatFailsDropsTheOldRows() throws Exception {
        // The unkeyed reply is empty; only requests matching the keyed replies below get rows or
        // the error.
        TestBackend.reply("entryEdu/findEntryRecord", "{\"code\":1,\"message\":\"\",\"object\":[]}");
        // Keyed to state=0, so only the pending tab's request gets the one record 王五.
        TestBackend.reply("entryEdu/findEntryRecord/state=0", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"id\":12,\"name\":\"王五\",\"mobile\":\"13900000002\",\"callFor\":1001,\"state\":0}]}");
        // Keyed to name=李四, so the name search gets a body that is not JSON.
        TestBackend.reply("entryEdu/findEntryRecord/name=李四", "服务器错误");
        Activity visits = card(education("区域入场教育"), R.id.card5);
        // The row's parent is the list and the list's parent is the tab, which also holds the
        // emptyData view checked below.
        View tab = (View) rowOf(shownText(visits, "姓名：王五")).getParent().getParent();

        app.type(visits, R.id.searchName, "李四");
        app.tap(visits.findViewById(R.id.search));
        // Waits for the search request with name 李四, so the later checks run after the failed
        // reply and not before the search.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "李四".equals(r.params.get("name"))) ? true : null);
        // After the failure the tab shows its empty-data view.
        app.waitFor(() -> tab.findViewById(R.id.emptyData).isShown() ? true : null);
        // 王五 matched the earlier query, not 李四; he must not stay shown as a search result.
        assertNull(find(tab, "姓名：王五"));
        app.settle();
    }

    /** Outsourced entry review - a further page with no rows keeps the companies already listed. */
    @Test
    public void outsourcedListKeepsItsRowsWhenNoMoreCome() throws Exception {
        // Builds twenty rows with ids 100 to 119 and names 检修公司0 to 检修公司19, joined by commas after
        // the first.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"compName\":\"检修公司").append(i).append("\",\"state\":0}");
        }
        // Unkeyed reply: any page other than the keyed one below, such as page 2, gets an empty
        // list.
        TestBackend.reply("wbJob/selectByUserIdwithPage", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[]}}");
        // Only the first page of type 1 gets the twenty rows.
        TestBackend.reply("wbJob/selectByUserIdwithPage/page=1&type=1", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[" + rows + "]}}");
        Activity review = card(education("外包入场审核"), R.id.card6);
        View first = shownText(review, "检修公司0");
        // The row's grandparent is cast to SmartRefreshLayout; the cast fails if the list's layout
        // around the rows changes.
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) rowOf(first).getParent().getParent();

        // autoLoadMore returns true once it starts a load-more, so it is retried until the layout
        // accepts it.
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        // Waits for the request for page 2 of type 1, which falls to the empty reply.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "2".equals(r.params.get("page")) && "1".equals(r.params.get("type"))) ? true : null);
        app.settle();
        // The first company is still shown after the empty page 2, so an empty further page does
        // not clear the list.
        assertTrue(find(refresh, "检修公司0") != null);
    }

    /** Outsourced entry review - a pending company is refused with a reason. */
    @Test
    public void outsourcedEntryIsRefused() throws Exception {
        // One company in state 0, that is awaiting review.
        TestBackend.reply("wbJob/selectByUserIdwithPage", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"id\":8,\"compName\":\"安达检修公司\",\"personNum\":3,\"jobContent\":\"管道检修\",\"state\":0}]}}");
        Activity review = card(education("外包入场审核"), R.id.card6);

        app.tap(rowOf(shownText(review, "安达检修公司")));
        Activity detail = app.top();
        assertTrue(detail instanceof OutsourcingManagementDetailActivity);
        // tvSHNo picks refusal; the reason typed next goes into the submitted JSON body.
        app.tap(detail.findViewById(R.id.tvSHNo));
        app.type(detail, R.id.etSHSuggest, "资质不全");
        app.tap(detail.findViewById(R.id.btnSubmit));
        String body = app.request("/wbJob/submitWbJob").body;
        // The body is JSON rather than form params; it must carry the company id 8, state 2 for
        // the refusal and the reason under the key refuseReson.
        assertTrue(body, body.contains("\"id\":8") && body.contains("\"state\":2") && body.contains("\"refuseReson\":\"资质不全\""));
        app.waitFor(() -> detail.isFinishing() ? true : null);
    }

    /** Attendance - the list is asked for the director's first class, and a search sends the name. */
    @Test
    public void attendanceListsTheClassAndSearches() throws Exception {
        // The director's classes; the first, id 3, is the one the attendance list is asked for.
        TestBackend.reply("schGrade/selectByDirectorIdClass", "{\"code\":1,\"object\":[{\"id\":3,\"no\":\"一班\"}]}");
        TestBackend.reply("schGrade/selectByAllSchAttendancewithPage", "{\"code\":1,\"object\":{\"list\":["
                + "{\"name\":\"小明\",\"type\":\"请假\",\"leaveType\":\"病假\",\"startTime\":\"08:00\",\"endTime\":\"12:00\"}]}}");
        Activity attendance = tile("考勤管理");
        assertTrue(attendance instanceof AttendanceManageActivity);

        // The row joins the student's name and leave type, so 小明 on 病假 reads 小明（病假）.
        shownText(attendance, "小明（病假）");
        assertEquals("3", app.request("/schGrade/selectByAllSchAttendancewithPage").params.get("classId"));
        // Clears the recorded requests so the request read next is the search, not the first load
        // of the list.
        app.backend.requests().clear();
        app.type(attendance, R.id.et_risk_search, "小明");
        app.tap(attendance.findViewById(R.id.rl_search));
        BackendStandIn.Request sent = app.request("/schGrade/selectByAllSchAttendancewithPage");
        // The search sends the typed name as studentName and keeps the class id 3 from the first
        // load.
        assertEquals("小明", sent.params.get("studentName"));
        assertEquals("3", sent.params.get("classId"));
    }

    /** Online learning - reading the attachment for the required minutes reports the study time. */
    @Test
    @Config(instrumentedPackages = "com.brarevex.wg.ui.activity.AttaReadActivity") // its clock follows the simulated minutes
    public void onlineStudyReportsItsTime() throws Exception {
        // The atta field is a JSON array held in a string, here one image; stuTime 1 is the study
        // time the reader must reach before a finish is reported.
        String course = "{\"id\":41,\"title\":\"危化品储存\",\"attaName\":\"讲义\",\"attaType\":0,"
                + "\"atta\":\"[\\\"p1.jpg\\\"]\",\"stuTime\":1}";
        TestBackend.reply("safetyTrain/findOnlineTrainByUserId", "{\"code\":1,\"object\":{\"pages\":1,\"list\":[" + course + "]}}");
        TestBackend.reply("safetyTrain/findOnlineTrainDetail", "{\"code\":1,\"object\":" + course + "}");
        // The hub's card1 opens safety training, and its card2 the online training list.
        Activity online = card(card(education("安全培训"), R.id.card1), R.id.card2);

        app.tap(rowOf(shownText(online, "培训主题：危化品储存")).findViewById(R.id.card_root));
        assertEquals("41", app.request("/safetyTrain/findOnlineTrainDetail").params.get("trainId"));
        Activity detail = app.top();
        assertTrue(detail instanceof OnLineTrainingDetailActivity);
        // tv_extra is tapped only once the detail shows the course title, so the attachment opens
        // with the detail loaded.
        app.tap(app.waitFor(() -> find(detail.getWindow().getDecorView(), "培训主题：危化品储存") != null
                ? detail.findViewById(R.id.tv_extra) : null));
        Activity reading = app.top();
        assertTrue(reading instanceof AttaReadActivity);
        // Sixty-one simulated seconds pass the one minute of stuTime; the instrumented reader's
        // clock follows this idle.
        app.idle(Duration.ofSeconds(61));
        // Leaving the reader by its back button is what sends the finish report checked next.
        app.tap(reading.findViewById(R.id.tv_title_back));
        BackendStandIn.Request sent = app.request("/safetyTrain/finishOnlineTrain");
        assertEquals("41", sent.params.get("trainId"));
        assertEquals("1001", sent.params.get("loginUserId"));
        // The finish report carries the course id 41, the user 1001 and the enterprise 101.
        assertEquals("101", sent.params.get("enterpriseId"));
    }

    /** Pre-job training - a teacher starts one from a template. */
    @Test
    public void preJobTrainingStartsFromTemplate() throws Exception {
        // A template with one content line and one student, both of which must reach the started
        // training.
        String template = "{\"id\":21,\"title\":\"叉车岗前培训\",\"teacherName\":\"李安全\",\"content\":\"安全操作\","
                + "\"preJobTrainContentDtoList\":[{\"content\":\"检查刹车\"}],\"preJobTrainStuDtoList\":[{\"userName\":\"孙三\"}]}";
        TestBackend.reply("safetyTrain/findPreJobTrainTemplate", "{\"code\":1,\"object\":{\"pages\":1,\"list\":[" + template + "]}}");
        // The template detail is keyed to templateId=21, the id of the template row tapped below.
        TestBackend.reply("safetyTrain/findPreJobTrainTemplateDetail/templateId=21", "{\"code\":1,\"object\":" + template + "}");
        Activity preWork = card(card(education("安全培训"), R.id.card1), R.id.card3);
        // iv_add on the pre-job list opens the template list.
        app.tap(preWork.findViewById(R.id.iv_add));
        Activity templates = app.top();

        app.tap(rowOf(shownText(templates, "培训主题：叉车岗前培训")).findViewById(R.id.card_root));
        Activity add = app.top();
        assertTrue(add instanceof PreWorkAddActivity);
        // The template's student is listed with a running number, as 1、姓名：孙三.
        shownText(add, "1、姓名：孙三");
        app.tap(add.findViewById(R.id.tv_commit));
        String body = app.request("/safetyTrain/startPreJobTrain").body;
        // The body carries the template id 21, the logged-in user 1001 as teacherId, the
        // enterprise 101 and the template's content and student.
        assertTrue(body, body.contains("\"id\":21") && body.contains("\"teacherId\":1001") && body.contains("\"enterpriseId\":101")
                && body.contains("检查刹车") && body.contains("孙三"));
        // The add screen closes once the training is started.
        app.waitFor(() -> add.isFinishing() ? true : null);
    }

    /** Safety training items - an item of the list opens with its title, teacher and content. */
    @Test
    public void safetyTrainingItemOpens() throws Exception {
        // The list entry has content 通风检测 while the detail below has 先通风后检测, so seeing the latter
        // proves the detail reply was shown.
        TestBackend.reply("traiApp/selectByAllTraiItemwithPage", "{\"code\":1,\"object\":{\"pages\":1,\"list\":["
                + "{\"id\":81,\"title\":\"受限空间培训\",\"teacher\":\"周工\",\"content\":\"通风检测\",\"createId\":1001,\"isLearn\":\"0\"}]}}");
        // Keyed to id=81, the id of the list row.
        TestBackend.reply("traiApp/selectByIdTraiItem/id=81", "{\"code\":1,\"object\":{\"id\":81,\"title\":\"受限空间培训\","
                + "\"teacher\":\"周工\",\"content\":\"先通风后检测\"}}");
        Activity items = card(card(education("安全培训"), R.id.card1), R.id.card4);

        app.tap(rowOf(shownText(items, "受限空间培训")).findViewById(R.id.card_root));
        Activity detail = app.top();
        assertTrue(detail instanceof SafeTrainDetailActivity);
        // The detail request carries the row's id 81.
        assertEquals("81", app.request("/traiApp/selectByIdTraiItem").params.get("id"));
        shownText(detail, "先通风后检测");
    }

    /** A single-choice quiz question answered B and then changed to A counts as answered A, and scores. */
    @Test
    public void safetyTrainingQuizScoresTheChangedAnswer() throws Exception {
        // Same item as the test above, but its detail below carries one single-choice quiz
        // question.
        TestBackend.reply("traiApp/selectByAllTraiItemwithPage", "{\"code\":1,\"object\":{\"pages\":1,\"list\":["
                + "{\"id\":81,\"title\":\"受限空间培训\",\"teacher\":\"周工\",\"createId\":1001,\"isLearn\":\"0\"}]}}");
        // One question with standard answer A worth 10, and passScore 10, so answering A alone
        // passes.
        TestBackend.reply("traiApp/selectByIdTraiItem/id=81", "{\"code\":1,\"object\":{\"id\":81,\"title\":\"受限空间培训\","
                + "\"content\":\"先通风后检测\",\"passScore\":10,\"traiItemQuizList\":[{\"subjectType\":\"单选\",\"title\":\"进入前先做什么\","
                + "\"optionA\":\"通风检测\",\"optionB\":\"直接进入\",\"standardAnswer\":\"A\",\"score\":10}]}}");
        Activity items = card(card(education("安全培训"), R.id.card1), R.id.card4);
        app.tap(rowOf(shownText(items, "受限空间培训")).findViewById(R.id.card_root));
        Activity detail = app.top();
        shownText(detail, "先通风后检测");
        // tv4 on the item detail opens the quiz.
        Activity exam = card(detail, R.id.tv4);
        // ll_option2 first and then ll_option1, so the last choice is the first option, A.
        app.tap(exam.findViewById(R.id.ll_option2));
        app.tap(exam.findViewById(R.id.ll_option1));
        app.tap(exam.findViewById(R.id.card_commit));
        // Hands the quiz's result back to the item detail, which keeps the score for the record.
        app.returnResult();
        // The signature card opens a dialog with a pad; a tap on the pad and OK sign it.
        app.tap(detail.findViewById(R.id.card_signature_xj));
        Dialog sheet = ShadowDialog.getLatestDialog();
        app.tap(sheet.findViewById(R.id.signature_pad));
        app.tap(sheet.findViewById(R.id.tv_ok));
        // The signature card hides once signed, which is awaited before the record is committed.
        app.waitFor(() -> detail.findViewById(R.id.card_signature_xj).isShown() ? null : true);
        app.tap(detail.findViewById(R.id.card_commit));

        // The record body is parsed as JSON so score and isPass are read as numbers.
        com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(app.request("/traiApp/insertTraiRecord").body).getAsJsonObject();
        assertEquals(10, sent.get("score").getAsInt());
        // Worked: answer A matches standard A, giving 10 points; 10 meets passScore 10, so isPass
        // is 1.
        assertEquals(1, sent.get("isPass").getAsInt());
    }

    /** A formal exam - the paper is fetched, one question answered and the card handed in; the score shows. */
    @Test
    public void formalExamIsTakenAndScored() throws Exception {
        // PAPER is paper 9 with one question, pass score 60, not yet taken and within its start
        // and stop times.
        TestBackend.reply("examPaper/gainPaperList", "{\"code\":1,\"object\":[" + PAPER + "]}");
        // Keyed to id=9, so only the paper from the list gets this question.
        TestBackend.reply("examPaper/gainPaper/id=9", "{\"code\":1,\"object\":[{\"id\":301,\"subjectType\":\"单选题\","
                + "\"title\":\"灭火器压力表指针应在\",\"optionA\":\"红区\",\"optionB\":\"绿区\",\"standardAnswer\":\"B\",\"titleScore\":100}]}");
        TestBackend.reply("examPaper/SubmitPaper", "{\"code\":1,\"message\":\"\",\"object\":null}");
        // The hub's card3 opens the exam column, and its card2 the formal exam list.
        Activity formal = card(card(education("考试专栏"), R.id.card3), R.id.card2);

        app.tap(rowOf(shownText(formal, "年度安全考试")).findViewById(R.id.fl_root));
        Activity exam = app.top();
        assertTrue(exam instanceof UnderExaminationActivity);
        // Taps the option's shown text, the way a user picks B.
        app.tap(shownText(exam, "B、绿区"));
        app.tap(exam.findViewById(R.id.card_commit));
        // Handing in asks for confirmation in a dialog; its OK submits.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        BackendStandIn.Request sent = app.request("/examPaper/SubmitPaper");
        assertEquals("9", sent.params.get("examPaperId"));
        assertEquals("301", sent.params.get("quizIds"));
        assertEquals("B", sent.params.get("quizAnswers"));
        assertEquals("100", sent.params.get("score"));
        // Worked: question 301 answered B matches standard B, so it scores its full 100; 100
        // reaches passScore 60, so isPass is 1.
        assertEquals("1", sent.params.get("isPass"));
        Activity score = app.waitFor(() -> app.top() instanceof ShowScoreActivity ? app.top() : null);
        // The score screen opens after the submit reply, so it is polled for before its pass text
        // is checked.
        shownText(score, "考试通过！（60分及格)");
    }

    /** A mock exam's multiple-choice question that comes without its standard answer is answered, and the answer card opens. */
    @Test
    public void mockExamAnswerCardOpensWithoutAStandardAnswer() throws Exception {
        // The mock exam's rule asks for one question, ten minutes and pass score 60.
        TestBackend.reply("dailyAnswer/findRuleByCategory", "{\"code\":1,\"object\":{\"titleCount\":1,\"examTime\":10,\"passScore\":60}}");
        // The one question is multiple choice and has no standardAnswer field.
        TestBackend.reply("dailyAnswer/findMockExam", "{\"code\":1,\"object\":[{\"id\":401,\"subjectType\":\"多选题\","
                + "\"title\":\"动火作业需要\",\"optionA\":\"动火证\",\"optionB\":\"监护人\",\"titleScore\":10}]}");
        Activity exams = card(education("考试专栏"), R.id.card3);
        // Waits for the rule request and lets its reply settle before the mock exam is opened from
        // card1.
        app.request("/dailyAnswer/findRuleByCategory");
        app.settle();
        Activity exam = card(exams, R.id.card1);
        app.tap(shownText(exam, "A、动火证"));
        // card_sure confirms the chosen answer for the question.
        app.tap(exam.findViewById(R.id.card_sure));
        // The first child of ll_right opens the answer card in a dialog.
        app.tap(((ViewGroup) exam.findViewById(R.id.ll_right)).getChildAt(0));

        RecyclerView cells = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // One cell for the one question means the answer card opened and listed it.
        app.waitFor(() -> cells.getChildCount() == 1 ? true : null);
    }

    /** Formal exams - who has not yet taken a paper is listed by name. */
    @Test
    public void formalExamShowsWhoHasNotTakenIt() throws Exception {
        TestBackend.reply("examPaper/gainPaperList", "{\"code\":1,\"object\":[" + PAPER + "]}");
        // The names come back as one comma-separated string.
        TestBackend.reply("examPaper/isNotExam", "{\"code\":1,\"message\":\"\",\"object\":\"赵一,钱二\"}");
        Activity formal = card(card(education("考试专栏"), R.id.card3), R.id.card2);

        // card_unuser_list on the paper row asks who has not taken that paper.
        app.tap(rowOf(shownText(formal, "年度安全考试")).findViewById(R.id.card_unuser_list));
        BackendStandIn.Request sent = app.request("/examPaper/isNotExam");
        // The paper id 9 is sent as pid with the enterprise 101.
        assertEquals("9", sent.params.get("pid"));
        assertEquals("101", sent.params.get("enterpriseId"));
        Activity users = app.waitFor(() -> app.top() instanceof LearnUsersActivity ? app.top() : null);
        // 钱二 shown as a text of its own shows the string was split at the comma.
        shownText(users, "钱二");
    }

    /** Exam records - a record opens the review of its answers. */
    @Test
    public void examRecordOpensItsAnswers() throws Exception {
        // The record's fields arrive as strings, ids and numbers included.
        TestBackend.reply("dailyAnswer/findAnswerRecord", "{\"code\":1,\"object\":{\"pages\":1,\"list\":["
                + "{\"id\":\"77\",\"examPaperName\":\"月度考试\",\"titleCount\":\"1\",\"examTime\":\"10\",\"score\":\"80\"}]}}");
        // Keyed to answerId=77, the record's id.
        TestBackend.reply("dailyAnswer/findTitle/answerId=77", "{\"code\":1,\"object\":[{\"id\":301,\"subjectType\":\"单选题\","
                + "\"title\":\"灭火器压力表指针应在\",\"optionA\":\"红区\",\"optionB\":\"绿区\",\"standardAnswer\":\"B\",\"titleScore\":100}]}");
        Activity exams = card(education("考试专栏"), R.id.card3);
        // The 考试记录 label itself need not be clickable, so the tap goes to its nearest clickable
        // parent.
        app.tap(clickable(shownText(exams, "考试记录")));
        Activity records = app.top();
        assertTrue(records instanceof ExamRecordListActivity);

        app.tap(rowOf(shownText(records, "月度考试")).findViewById(R.id.card_view));
        Activity parse = app.top();
        assertTrue(parse instanceof ExaminationParseActivity);
        // Opening the record fetches its questions with the record's id 77.
        assertEquals("77", app.request("/dailyAnswer/findTitle").params.get("answerId"));
        shownText(parse, "灭火器压力表指针应在");
    }

    /** The pre-shift questions and the special-skill exam are the exam column's static pages. */
    @Test
    public void staticExamPagesOpen() throws Exception {
        Activity exams = card(education("考试专栏"), R.id.card3);
        // card4 and card5 of the exam column open their screens without any reply registered.
        assertTrue(card(exams, R.id.card4) instanceof AnswerQuestionsBeforeClassActivity);
        assertTrue(card(exams, R.id.card5) instanceof SpecialSkillsExaminationActivity);
    }

    /** Safety meetings - a meeting is organised with a colleague picked from the enterprise. */
    @Test
    public void meetingIsOrganised() throws Exception {
        // One enterprise only, so colleagues are picked straight from its users.
        TestBackend.reply("RiskManagement/getSubEnterprisesAll", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":101,\"name\":\"示例化工有限公司\"}]}");
        // Unkeyed, so every request for users gets 王小强 of enterprise 101.
        TestBackend.reply("HiddenDangerRectify/chooseTransfer", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"id\":1002,\"userName\":\"王小强\",\"enterpriseId\":101}]}");
        TestBackend.reply("safetyMeeting/insertMeetingTemp", "{\"code\":1,\"message\":\"\",\"object\":null}");
        Activity meetings = card(education("安全会议"), R.id.card2);
        // fl_vc1 is polled for because the meetings screen may not have it ready at once.
        app.tap(app.waitFor(() -> meetings.findViewById(R.id.fl_vc1)));
        Activity create = app.top();
        assertTrue(create instanceof VideoChatCreateActivity);
        app.type(create, R.id.et_content, "月度安全会议");
        app.type(create, R.id.tv_speaker, "李安全");
        app.type(create, R.id.tv_address, "二楼会议室");

        // The order is create, then attendee group, then user list; each result is passed back
        // with handBack in the opposite order.
        app.tap(create.findViewById(R.id.tv_users));
        Activity group = app.top();
        app.tap(group.findViewById(R.id.btn_add_people));
        Activity users = app.top();
        app.tap(shownText(users, "王小强"));
        // 完成 may be a plain label, so its clickable parent takes the tap.
        app.tap(clickable(shownText(users, "完成")));
        handBack(users, group);
        app.tap(group.findViewById(R.id.btn_chat));
        handBack(group, create);
        // The create screen sums up the picked attendees as 已选取 followed by the name.
        shownText(create, "已选取王小强");
        app.tap(create.findViewById(R.id.tv_commit));
        String body = app.request("/safetyMeeting/insertMeetingTemp").body;
        // The body carries the typed title, speaker and address, the organiser 1001 as the string
        // leaderId and the attendee 1002.
        assertTrue(body, body.contains("\"title\":\"月度安全会议\"") && body.contains("\"speakerName\":\"李安全\"")
                && body.contains("\"address\":\"二楼会议室\"") && body.contains("\"leaderId\":\"1001\"") && body.contains("1002"));
        // The create screen closes once the meeting is saved.
        app.waitFor(() -> create.isFinishing() ? true : null);
    }

    /**
     * With a sub-company, the meeting's attendees are picked from the company list: a colleague
     * picked there and one picked in the sub-company are both kept.
     */
    @Test
    public void meetingKeepsPeoplePickedAcrossCompanies() throws Exception {
        // Two enterprises, so the first pick screen lists the company's users together with the
        // sub-company.
        TestBackend.reply("RiskManagement/getSubEnterprisesAll", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"id\":101,\"name\":\"示例化工有限公司\"},{\"id\":102,\"name\":\"示例储运公司\"}]}");
        // Each enterprise gets its own users through the enterpriseId key: 1002 for 101 and 1003
        // for 102.
        TestBackend.reply("HiddenDangerRectify/chooseTransfer/enterpriseId=101", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"id\":1002,\"userName\":\"王小强\",\"enterpriseId\":101}]}");
        TestBackend.reply("HiddenDangerRectify/chooseTransfer/enterpriseId=102", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"id\":1003,\"userName\":\"赵子强\",\"enterpriseId\":102}]}");
        Activity meetings = card(education("安全会议"), R.id.card2);
        app.tap(app.waitFor(() -> meetings.findViewById(R.id.fl_vc1)));
        Activity create = app.top();
        assertTrue(create instanceof VideoChatCreateActivity);

        app.tap(create.findViewById(R.id.tv_users));
        Activity group = app.top();
        app.tap(group.findViewById(R.id.btn_add_people));
        Activity companies = app.top();
        // 王小强 is picked on the company screen before the sub-company is opened.
        app.tap(shownText(companies, "王小强"));
        app.tap(shownText(companies, "示例储运公司"));
        Activity users = app.top();
        // Tapping the sub-company opens a screen of its own for its users.
        assertTrue(users != companies);
        app.tap(shownText(users, "赵子强"));
        app.tap(clickable(shownText(users, "完成")));
        // Results go back in the opposite order of opening: users to companies, companies to
        // group, group to create.
        handBack(users, companies);
        handBack(companies, group);
        app.tap(group.findViewById(R.id.btn_chat));
        handBack(group, create);
        // Both picks survive: the first name and a count of 2, from 1002 on the company screen and
        // 1003 in the sub-company.
        assertEquals("已选取王小强等2人", ((TextView) create.findViewById(R.id.tv_users)).getText().toString());
    }

    /** A meeting search by a title that matches nothing shows no data, not the meetings found before. */
    @Test
    public void meetingSearchWithoutMatchesShowsNoData() throws Exception {
        // The unkeyed reply has one meeting, shown before any search.
        TestBackend.reply("safetyMeeting/getMeetByCondition", "{\"code\":1,\"message\":\"\",\"object\":{\"pages\":1,\"list\":["
                + "{\"id\":15,\"title\":\"周例会\",\"address\":\"二楼会议室\"}]}}");
        // A search for 消防演练 gets no pages and an empty list.
        TestBackend.reply("safetyMeeting/getMeetByCondition/title=消防演练", "{\"code\":1,\"message\":\"\",\"object\":{\"pages\":0,\"list\":[]}}");
        Activity meetings = card(education("安全会议"), R.id.card2);
        // The first child of ll_right opens the meeting search.
        app.tap(((ViewGroup) meetings.findViewById(R.id.ll_right)).getChildAt(0));
        Activity search = app.top();
        assertTrue(search instanceof VideoChatSearchActivity);
        shownText(search, "会议地址：二楼会议室");
        app.type(search, R.id.et_risk_search, "消防演练");
        app.tap(search.findViewById(R.id.rl_search));

        // 暂无数据 is the empty-data text; the old row must be gone as well.
        shownText(search, "暂无数据");
        assertNull(find(search.getWindow().getDecorView(), "会议地址：二楼会议室"));
    }

    /** Running a meeting - the organiser opens it from the education to-dos and cancels it with a reason. */
    @Test
    public void organiserCancelsMeeting() throws Exception {
        // The to-do type 我创建的会议 routes the row to the meeting start screen.
        TestBackend.reply("menuRole/findWaitDeal", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"id\":\"15\",\"name\":\"周例会\",\"type\":\"我创建的会议\"}]}}");
        // Keyed to meetId=15; leaderId 1001 is the logged-in user, which makes that user the
        // organiser.
        TestBackend.reply("safetyMeeting/meetingRecord/meetId=15", "{\"code\":1,\"object\":{\"id\":15,\"title\":\"周例会\","
                + "\"leaderId\":1001,\"state\":1}}");
        Activity hub = education();
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        app.tap(app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null).findViewById(R.id.card));
        Activity meeting = app.top();
        assertTrue(meeting instanceof VideoChatStartActivity);
        assertEquals("15", app.request("/safetyMeeting/meetingRecord").params.get("meetId"));
        // tv_start reading 开始会议 shows the meeting record has loaded, so cancelling acts on a
        // loaded meeting.
        app.waitFor(() -> "开始会议".equals(text(meeting.getWindow().getDecorView(), R.id.tv_start)) ? true : null);

        // cv_cancel opens a dialog for the reason.
        app.tap(meeting.findViewById(R.id.cv_cancel));
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_solution)).setText("设备检修");
        app.tap(reason.findViewById(R.id.tv_ok));
        BackendStandIn.Request sent = app.request("/safetyMeeting/cancelMeeting");
        assertEquals("15", sent.params.get("meetId"));
        // The cancel request carries the meeting id 15 and the reason typed in the dialog.
        assertEquals("设备检修", sent.params.get("cancelReason"));
        // The meeting screen closes once the cancellation is sent.
        app.waitFor(() -> meeting.isFinishing() ? true : null);
    }

    /** Signing in to a meeting by its QR - the scan starts from the meeting screen and its text signs the user in. */
    @Test
    public void meetingQrSignsIn() throws Exception {
        Activity meetings = card(education("安全会议"), R.id.card2);
        // The camera permission is granted before the scan starts, so the capture screen can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        app.tap(app.waitFor(() -> meetings.findViewById(R.id.fl_vc3)));
        // Starting the scan first asks for confirmation in a dialog.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Activity scanner = app.top();
        assertTrue(scanner instanceof CaptureActivity);
        // What the scanner hands on for a code it read (CaptureActivity.handleResult).
        app.open(new Intent(scanner, ResultActivity.class).putExtra("result", "https://meet.example/sign?meetId=12&type=1")
                .putExtra("scan_type", scanner.getIntent().getStringExtra("scan_type")));
        // The sign-in request is built from the scanned text's parameters and the logged-in user.
        BackendStandIn.Request sent = app.request("/safetyMeeting/meetingSign");
        assertEquals("1", sent.params.get("flag"));
        assertEquals("12", sent.params.get("meetId"));
        // meetId 12 and flag 1 match meetId and type in the scanned text; peopleId is the
        // logged-in user 1001.
        assertEquals("1001", sent.params.get("peopleId"));
    }

    /** A meeting sign-in the platform refuses without a message closes the result screen with a retry hint. */
    @Test
    public void refusedMeetingSignClosesTheResult() throws Exception {
        // code 0 refuses the sign-in, and the empty message leaves the app to its own hint.
        TestBackend.reply("safetyMeeting/meetingSign", "{\"code\":0,\"message\":\"\",\"object\":null}");
        // The result screen is opened straight away, so the user is logged in first without going
        // through the scanner.
        app.logIn("enterprise", "123456");
        Activity result = app.open(new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("result", "https://meet.example/sign?meetId=12&type=1").putExtra("scan_type", "1"));
        // Waits for the sign-in to be sent and settles its reply before the screen is checked.
        app.request("/safetyMeeting/meetingSign");
        app.settle();
        assertTrue(result.isFinishing());
        // With no message from the server, the toast is the retry hint.
        assertEquals("请稍后重试~", ShadowToast.getTextOfLatestToast());
    }

    /** Video education - watching a learning task's video for over a minute logs the study. */
    @Test
    @Config(instrumentedPackages = "com.brarevex.wg.ui.activity.VideoEducationPlayActivity") // its clock follows the simulated minutes
    public void videoTaskLogsTheStudy() throws Exception {
        // The task's start and end dates span a wide window, so the task counts as open; uid 61
        // and vid 71 must reach the log.
        TestBackend.reply("VideoMission/queryTaskwithPage", "{\"code\":1,\"object\":{\"pages\":1,\"list\":[{\"id\":51,\"uid\":61,\"vid\":71,"
                + "\"title\":\"有限空间作业\",\"url\":\"v/71.mp4\",\"startDate\":\"2000-01-01\",\"endDate\":\"2099-12-31\"}]}}");
        Activity videos = card(education("视频宣教"), R.id.card4);

        // The label pads 主题 with spaces, so the text is matched exactly as shown.
        View row = shownText(videos, "主        题：有限空间作业");
        app.tap(rowOf(row).findViewById(R.id.ll_root));
        Activity play = app.top();
        assertTrue(play instanceof VideoEducationPlayActivity);
        // Sixty-five simulated seconds on the instrumented player, so the watch passes one minute.
        app.idle(Duration.ofSeconds(65));
        play.finish();
        // The log is sent when the player is destroyed, so finish alone is not enough.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(play);
        String body = app.request("/VideoMission/add").body;
        // Worked: 65 seconds are logged as a duration of 1, with the task id 51, the video 71 and
        // the user 1001.
        assertTrue(body, body.contains("\"tid\":51") && body.contains("\"vid\":71") && body.contains("\"learnUserId\":1001")
                && body.contains("\"duration\":1"));
    }

    /** Video education - a study log the server cannot take is reported, not left as recorded. */
    @Test
    @Config(instrumentedPackages = "com.brarevex.wg.ui.activity.VideoEducationPlayActivity")
    public void videoTaskLogThatFailsIsReported() throws Exception {
        TestBackend.reply("VideoMission/queryTaskwithPage", "{\"code\":1,\"object\":{\"pages\":1,\"list\":[{\"id\":51,\"uid\":61,\"vid\":71,"
                + "\"title\":\"有限空间作业\",\"url\":\"v/71.mp4\",\"startDate\":\"2000-01-01\",\"endDate\":\"2099-12-31\"}]}}");
        // A body that is not JSON, so the study log cannot be read as saved.
        TestBackend.reply("VideoMission/add", "服务器错误");
        Activity videos = card(education("视频宣教"), R.id.card4);
        app.tap(rowOf(shownText(videos, "主        题：有限空间作业")).findViewById(R.id.ll_root));
        Activity play = app.top();
        app.idle(Duration.ofSeconds(65));
        play.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(play);
        // Waits until the log was sent, so the toast checked next answers it.
        app.request("/VideoMission/add");

        // The toast says the log failed and this session was not recorded.
        String failed = "学习记录上传失败，此次学习未纳入记录！";
        assertEquals(failed, app.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? failed : null));
    }

    /** The task's video reaches the player in a parcel, as Android hands it on, and the log keeps the task's uid. */
    @Test
    @Config(instrumentedPackages = "com.brarevex.wg.ui.activity.VideoEducationPlayActivity")
    public void videoTaskLogKeepsTheUidThroughTheParcel() throws Exception {
        TestBackend.reply("VideoMission/queryTaskwithPage", "{\"code\":1,\"object\":{\"pages\":1,\"list\":[{\"id\":51,\"uid\":61,\"vid\":71,"
                + "\"title\":\"有限空间作业\",\"url\":\"v/71.mp4\",\"startDate\":\"2000-01-01\",\"endDate\":\"2099-12-31\"}]}}");
        Activity videos = card(education("视频宣教"), R.id.card4);
        app.tap(rowOf(shownText(videos, "主        题：有限空间作业")).findViewById(R.id.ll_root));
        // The player opened by the tap; its intent is the one the list built.
        Activity tapped = app.top();
        tapped.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tapped); // under a minute: no log

        // The tapped intent is written to a parcel and read back, as Android copies an intent
        // between activities, so the player gets a copy rather than the list's own objects.
        Parcel parcel = Parcel.obtain();
        tapped.getIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The app's class loader lets the copied extras be read back as the app's own classes.
        sent.setExtrasClassLoader(tapped.getClassLoader());
        // A second player opened from the copied intent; only it is watched for over a minute.
        Activity play = app.open(sent);
        app.idle(Duration.ofSeconds(65));
        play.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(play);
        String body = app.request("/VideoMission/add").body;
        // The task id 51 and the uid 61 must survive the parcel into the log.
        assertTrue(body, body.contains("\"tid\":51") && body.contains("\"uid\":61"));
    }

    /**
     * Exam paper 9 of enterprise 101: one question, 30 minutes, pass score 60, already 0 and start
     * and stop times that span a wide window.
     */
    private static final String PAPER = "{\"id\":9,\"enterpriseId\":101,\"exampaperName\":\"年度安全考试\",\"answertimeRange\":30,"
            + "\"titleCount\":1,\"passScore\":60,\"already\":0,\"startTime\":\"2000-01-01 00:00:00\",\"stopTime\":\"2099-12-31 23:59:59\"}";

    /** Lets the server's menu hold the education tiles and the given cards, then opens the education hub. */
    private Activity education(String... cards) throws Exception {
        // The tile 教育培训 opens the hub; the given cards are added to the menu so the hub shows
        // them.
        Activity hub = tile("教育培训", cards);
        // Checks that the hub is on top before its screen is returned.
        assertTrue(app.top() instanceof EducationalTrainingActivity);
        return hub;
    }

    /** Logs in as the enterprise user, whose menu holds the tile and the items, and taps the home page's tile. */
    private Activity tile(String name, String... items) throws Exception {
        // Builds the menu reply: the tile first, then each item, with menuName and displayName
        // alike; tile("教育培训", "安全培训") yields two entries.
        StringBuilder menu = new StringBuilder("{\"code\":1,\"message\":\"\",\"object\":[");
        menu.append("{\"menuName\":\"").append(name).append("\",\"displayName\":\"").append(name).append("\"}");
        for (String item : items) {
            menu.append(",{\"menuName\":\"").append(item).append("\",\"displayName\":\"").append(item).append("\"}");
        }
        // Keyed to enterpriseId=101, so the menu request the logged-in enterprise user sends gets
        // this reply; it is set before the login that reads it.
        TestBackend.reply("sysMenu/findSysMenuNameList/enterpriseId=101", menu.append("]}").toString());
        Activity main = app.logIn("enterprise", "123456");
        // rv_app holds the home page's tiles, which fill after the menu reply.
        ViewGroup tiles = main.findViewById(R.id.rv_app);
        // Polls the tiles until one's tv_app text equals the name; null means not yet shown.
        View tile = app.waitFor(() -> {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if (name.equals(text(tiles.getChildAt(i), R.id.tv_app))) {
                    return tiles.getChildAt(i);
                }
            }
            return null;
        });
        app.tap(tile);
        // The screen the tile opened, now on top.
        return app.top();
    }

    /** Taps a card of a screen and returns the screen it opens. */
    private Activity card(Activity screen, int id) {
        // Taps the card and checks that some other screen came on top, which it returns.
        app.tap(screen.findViewById(id));
        assertTrue(app.top() != screen);
        return app.top();
    }

    /** Waits for a shown text view with exactly this text on the screen. */
    private View shownText(Activity screen, String text) {
        // Polls the whole window until find returns a match; null from find means not yet shown.
        return app.waitFor(() -> find(screen.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search from the view for a shown TextView whose text equals the given text
     * exactly; the first match in child order wins, and null comes back when none matches.
     */
    private static View find(View view, String text) {
        // isShown is false if the view or any parent is hidden, so hidden texts are skipped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Hands the result a finished screen set back to the screen that started it for a result,
     * parcelled as Android passes it between activities (a copy, not the sender's own objects).
     */
    private void handBack(Activity from, Activity to) {
        // The sending screen must already be finishing, which means it has set its result.
        assertTrue(from.isFinishing());
        Parcel parcel = Parcel.obtain();
        // The result intent is parcelled and read back, so the receiver gets a copy built from the
        // parcel.
        shadowOf(from).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent data = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Extras are read back with the receiving app's class loader, so its own classes unparcel.
        data.setExtrasClassLoader(to.getClassLoader());
        // Delivers the result as if the sender's starting intent came back with its result code
        // and the copied data.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), data);
        // A short idle lets the receiving screen act on the result before the test reads it.
        app.idle(Duration.ofMillis(100));
    }

    /** The view that takes a finger's tap on this one: it or its nearest clickable parent. */
    private static View clickable(View view) {
        // Walks up from the view until it finds a clickable one; the view passed must be clickable
        // itself or have a clickable parent.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // Climbs until the parent is a RecyclerView or an AdapterView, and returns that list's
        // direct child, the row; callers then reach the list as the row's parent and its container
        // as the grandparent.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The id must name a TextView inside parent; its text is returned as a plain String for exact
     * comparison.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

