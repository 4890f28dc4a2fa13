/*
 * Robolectric tests that drive the grid-duty, warning, epidemic-control and dispatch-map screens
 * through AppDriver, running against canned TestBackend replies on a tall virtual screen. Each
 * test registers JSON replies by endpoint, opens a home tile, taps through the screens, and then
 * checks both the visible text and the requests the app sent. Expected texts pin down how fields
 * become labels, for example status 0 becoming 未签订协议 or 12.5 becoming 12.50. Most assertions
 * expect userId 1001 and enterpriseId 101 in request parameters.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.DutyDangerDetailActivity;
import com.brarevex.wg.ui.activity.DutyDangerHiddenDetailActivity;
import com.brarevex.wg.ui.activity.EpidemicSituationAddActivity;
import com.brarevex.wg.ui.activity.EpidemicSituationUpAddActivity;
import com.brarevex.wg.ui.activity.MembersRankingActivityPreCopy;
import com.brarevex.wg.ui.activity.ZrDutyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * The grid-duty, warning, epidemic and dispatch-map jobs, from the
 * enterprise home tiles 网格责任, 预警提醒, 疫情管控 and 调度地图.
 */
// The generated placeholder layouts stack every view full width, so a tall screen leaves room for the lists.
@Config(qualifiers = "w360dp-h4000dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class GridDutyJobsTest {

    /**
     * Driver shared by the steps of one test; setUp replaces it before every test, so no screen or
     * request log carries over between tests.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** The duty list shows a colleague who has not signed, and 催办 sends the reminder with its reason. */
    @Test
    public void dutyListRemindsAnUnsignedColleague() throws Exception {
        // Replies are registered before the tile opens so the first load already receives them;
        // the second row, with status 0, is the one whose status line and 催办 action the test uses.
        TestBackend.reply("zrDutyApp/getDutyApp", json("{'code':1,'message':'','object':{'emp':["
                + "{'id':1001,'userName':'李安全','appoName':'安全员','organName':'安环部','status':1},"
                + "{'id':1005,'userName':'赵工','appoName':'操作工','organName':'安环部','status':0}],'nextOrg':[]}}"));
        // The tile title and the hub entry are named as they appear on the enterprise home screen;
        // the card inside the hub is then tapped by id.
        Activity hub = app.openEnterpriseTile("网格责任", "两单一卡");
        app.tap(hub.findViewById(R.id.card1));
        // The lambda yields null until the top activity is a ZrDutyActivity, so the wait ends only
        // once the duty screen is in front.
        Activity duty = app.waitFor(() -> app.top() instanceof ZrDutyActivity ? app.top() : null);

        // Status 0 must show as 未签订协议, with the position name before it and the fixed run of
        // spaces that the screen puts between the two parts.
        app.shows(duty, "职位：操作工       状态：未签订协议");
        app.tapText(duty, "催办");
        // The latest dialog is the confirmation raised by 催办; its ok button triggers the reminder
        // request.
        Dialog remind = ShadowDialog.getLatestDialog();
        app.tap(remind.findViewById(R.id.tv_ok));

        // The reminder targets the unsigned row's id, 1005, and carries 1001 as the sender, so the
        // request must use the tapped row and not the first row.
        BackendStandIn.Request sent = app.request("/zrDutyApp/reminder");
        assertEquals("1005", sent.params.get("userId"));
        assertEquals("1001", sent.params.get("loginId"));
        assertEquals("请您在安全生产责任中尽快签字确认！", sent.params.get("content"));
    }

    /** Once the screen is recreated (the phone turned), a department picked on the duty-card tab still shows there. */
    @Test
    public void dutyCardDepartmentShowsAfterRecreation() throws Exception {
        // Supplies the department list for the picker that the duty-card tab opens.
        TestBackend.reply("RiskPoint/FindOrgs", json("{'code':1,'message':'','object':[{'id':11,'organName':'安环部'}]}"));
        Activity hub = app.openEnterpriseTile("网格责任", "两单一卡");
        app.tap(hub.findViewById(R.id.card1));
        Activity duty = app.waitFor(() -> app.top() instanceof ZrDutyActivity ? app.top() : null);
        // Builds a second ZrDutyActivity from the same intent through an ActivityController, so
        // the screen can be recreated the way a rotation recreates it.
        org.robolectric.android.controller.ActivityController<ZrDutyActivity> turned =
                org.robolectric.Robolectric.buildActivity(ZrDutyActivity.class, duty.getIntent()).setup();
        turned.recreate();
        // After recreate the controller holds the new instance, and the taps and the result must
        // go to it rather than to the old one.
        ZrDutyActivity again = turned.get();
        app.tap(again.findViewById(R.id.tv_3));
        ViewGroup depart = again.findViewById(R.id.ll_depart);
        app.tap(depart);
        // The department row is expected to start an activity for a result; its intent is captured
        // so the result can be delivered back against it.
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(again).getNextStartedActivityForResult().intent;
        com.brarevex.wg.modle.bean.other.OrgListRecord.ObjectBean office = new com.brarevex.wg.modle.bean.other.OrgListRecord.ObjectBean();
        office.id = 11;
        office.organName = "安环部";

        // Delivers the picked department as the bean extra with request code 101, the same path a
        // real picker's result would take into the recreated screen.
        org.robolectric.Shadows.shadowOf(again).receiveResult(picker, 101, new android.content.Intent().putExtra("bean", office));

        // The label inside the department row must show the picked name on the recreated instance.
        assertEquals("安环部", ((android.widget.TextView) depart.findViewById(R.id.tv_depart)).getText().toString());
        // Lets pending work finish so it does not spill into the next test.
        app.settle();
    }

    /** The duty list's risk-point tab lists my risk points, and one opens its control measures. */
    @Test
    public void dutyRiskPointOpensItsDetail() throws Exception {
        // The risk-point tab loads its list from this endpoint, and tapping a row loads its detail
        // from selectById.
        TestBackend.reply("TwoSingleCard/selectByAllRiskPointwithPage", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':9,'riskpointname':'储罐区','riskLevel':'重大风险','classify':'公司级'}]}}"));
        TestBackend.reply("TwoSingleCard/selectById", json("{'code':1,'message':'','object':"
                + "{'riskType':'火灾','managementMeasure':'每日两次巡检'}}"));
        Activity hub = app.openEnterpriseTile("网格责任", "两单一卡");
        app.tap(hub.findViewById(R.id.card1));
        Activity duty = app.waitFor(() -> app.top() instanceof ZrDutyActivity ? app.top() : null);
        app.tap(duty.findViewById(R.id.tv_2));
        // Row text joins the label and riskpointname, so the row with id 9 is found by its
        // displayed text.
        app.tapText(duty, "风险点名称：储罐区");

        Activity detail = app.waitFor(() -> app.top() instanceof DutyDangerDetailActivity ? app.top() : null);
        app.shows(detail, "每日两次巡检");
        BackendStandIn.Request sent = app.request("/TwoSingleCard/selectById");
        // The detail request must carry the tapped row's id, 9, showing that the list passes the
        // id through to the detail screen.
        assertEquals("9", sent.params.get("riskPointId"));
        assertEquals("1001", sent.params.get("userId"));
        assertEquals("1001", app.request("/TwoSingleCard/selectByAllRiskPointwithPage").params.get("userId"));
    }

    /** After a failed refresh of the risk points, pulling up for more ends its loading. */
    @Test
    public void dutyRiskPointsLoadMoreAfterAFailedRefreshEnds() throws Exception {
        // Builds twenty points with ids 1 to 20 and names 点1 to 点20, with no comma before the
        // first entry; the page has no pages field.
        StringBuilder points = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            points.append(i == 1 ? "" : ",").append("{'id':").append(i).append(",'riskpointname':'点").append(i).append("'}");
        }
        String page = json("{'code':1,'message':'','object':{'list':[" + points + "]}}");
        TestBackend.reply("TwoSingleCard/selectByAllRiskPointwithPage", page);
        Activity hub = app.openEnterpriseTile("网格责任", "两单一卡");
        app.tap(hub.findViewById(R.id.card1));
        Activity duty = app.waitFor(() -> app.top() instanceof ZrDutyActivity ? app.top() : null);
        app.tap(duty.findViewById(R.id.tv_2));
        app.shows(duty, "风险点名称：点1");
        // Searches the duty screen's fragments for the risk-point fragment and returns its refresh
        // layout, or null while that fragment's view does not exist yet.
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = app.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) duty).getSupportFragmentManager().getFragments()) {
                if (f instanceof com.brarevex.wg.ui.fragment.DutyDangerFragment && f.getView() != null) {
                    return f.getView().findViewById(R.id.refreshLayout);
                }
            }
            return null;
        });

        // A body that is not JSON makes the next refresh fail; the test expects that failure to
        // show the 网络异常~ toast.
        TestBackend.reply("TwoSingleCard/selectByAllRiskPointwithPage", "服务器错误");
        // autoRefresh returns false when it cannot start, and mapping false to null makes the wait
        // try again.
        app.waitFor(() -> refresh.autoRefresh() ? true : null);
        // The failed refresh must both raise the toast and bring the layout back to
        // RefreshState.None.
        app.waitFor(() -> "网络异常~".equals(ShadowToast.getTextOfLatestToast())
                && refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None ? true : null);
        // Restores the good page so that the load-more attempt can get a real reply.
        TestBackend.reply("TwoSingleCard/selectByAllRiskPointwithPage", page);
        // Counts the list requests sent so far, so the later wait can tell that load-more really
        // sent a new one.
        long sent = app.backend.requests().stream().filter(r -> r.path.equals("/TwoSingleCard/selectByAllRiskPointwithPage")).count();
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        app.waitFor(() -> app.backend.requests().stream().filter(r -> r.path.equals("/TwoSingleCard/selectByAllRiskPointwithPage")).count() > sent ? true : null);
        // Load-more must end in RefreshState.None; a layout left loading would never get there.
        app.waitFor(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None ? true : null);
        app.settle();
    }

    /** A risk point's hazard list that comes back without rows shows the empty list. */
    @Test
    public void dutyRiskPointWithoutHazardsShowsEmptyList() throws Exception {
        TestBackend.reply("TwoSingleCard/selectByAllRiskPointwithPage", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':9,'riskpointname':'储罐区','riskLevel':'重大风险','classify':'公司级'}]}}"));
        // A result of 1 makes the detail show 未整改, and the rl_detail row opens the hazard list.
        TestBackend.reply("TwoSingleCard/selectById", json("{'code':1,'message':'','object':{'riskType':'火灾','result':'1'}}"));
        // pages 0 with no list field gives the hazard screen no rows to show.
        TestBackend.reply("TwoSingleCard/hiddenByRiskPointIdwithPage", json("{'code':1,'message':'','object':{'pages':0}}"));
        Activity hub = app.openEnterpriseTile("网格责任", "两单一卡");
        app.tap(hub.findViewById(R.id.card1));
        Activity duty = app.waitFor(() -> app.top() instanceof ZrDutyActivity ? app.top() : null);
        app.tap(duty.findViewById(R.id.tv_2));
        app.tapText(duty, "风险点名称：储罐区");
        Activity detail = app.waitFor(() -> app.top() instanceof DutyDangerDetailActivity ? app.top() : null);
        app.shows(detail, "未整改");
        app.tap(detail.findViewById(R.id.rl_detail));

        Activity hazards = app.waitFor(() -> app.top() instanceof DutyDangerHiddenDetailActivity ? app.top() : null);
        assertEquals("9", app.request("/TwoSingleCard/hiddenByRiskPointIdwithPage").params.get("riskPointId"));
        RecyclerView rows = hazards.findViewById(R.id.recycler_view);
        // The hazard screen is expected to show exactly one row when there are no hazards.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1 ? true : null);
        // That single row has view type 2, the empty-list row, rather than a hazard row.
        assertEquals(2, rows.getAdapter().getItemViewType(0));
    }

    /** The risk grid lists the enterprise's risk points with their level and grid owners. */
    @Test
    public void riskGridListsRiskPoints() throws Exception {
        // gridOwner arrives as a string, '4', and the screen shows it as a count of people.
        TestBackend.reply("RiskManagement/SearchRisk", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':'9','riskPointName':'储罐区','riskLevel':'一级','riskPointArea':'东厂区','userName':'王主任','gridOwner':'4'}]}}"));
        Activity hub = app.openEnterpriseTile("网格责任", "风险网格管理");
        app.tap(hub.findViewById(R.id.card3));
        Activity grid = app.top();

        app.shows(grid, "风险名称：储罐区");
        // For example, gridOwner '4' is shown as 网格责任：4人.
        app.shows(grid, "网格责任：4人");
        // The search is scoped to the enterprise, so enterpriseId 101 must be sent.
        assertEquals("101", app.request("/RiskManagement/SearchRisk").params.get("enterpriseId"));
    }

    /** A risk point row shows its control level, not the text null. */
    @Test
    public void riskGridShowsTheControlLevel() throws Exception {
        // The row carries orgLevel as the number 3 and has no gridOwner or area fields.
        TestBackend.reply("RiskManagement/SearchRisk", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':'9','riskPointName':'储罐区','riskLevel':'一级','orgLevel':3}]}}"));
        Activity hub = app.openEnterpriseTile("网格责任", "风险网格管理");
        app.tap(hub.findViewById(R.id.card3));

        // orgLevel 3 must show as 管控级别：3; the summary line says the row must not show the text
        // null here.
        app.shows(app.top(), "管控级别：3");
    }

    /** My subordinates list a department head, and its 下属 open that head's own subordinates. */
    @Test
    public void subordinatesOpenTheirOwnSubordinates() throws Exception {
        // Both rows have isDept 1, and the second row's userId 1007 is the one the later
        // subordinate lookup must use.
        TestBackend.reply("RiskManagement/getSubEnterUser", json("{'code':1,'message':'','object':["
                + "{'id':11,'userId':1001,'userName':'李安全','organName':'安环部','isDept':1,'subordinatesCount':1},"
                + "{'id':12,'userId':1007,'userName':'周主任','organName':'储运车间','isDept':1,'subordinatesCount':3}]}"));
        Activity hub = app.openEnterpriseTile("网格责任", "组织架构");
        app.tap(hub.findViewById(R.id.card2));
        Activity members = app.top();
        assertTrue(members instanceof MembersRankingActivityPreCopy);
        // isDept 1 adds the (负责人) suffix after the name.
        app.shows(members, "周主任(负责人)");
        assertEquals("1001", app.request("/RiskManagement/getSubEnterUser").params.get("userId"));

        ViewGroup rows = members.findViewById(R.id.recycler_view);
        // Child 1 is the second row, the one with userId 1007; its 下属 button opens a new instance
        // of the same screen.
        app.tap(rows.getChildAt(1).findViewById(R.id.tv_under_detail));
        // The new screen counts only when it differs from the first instance, because both
        // instances share one class.
        Activity next = app.waitFor(() -> app.top() != members ? app.top() : null);
        assertTrue(next instanceof MembersRankingActivityPreCopy);
        // Waits until a getSubEnterUser request with userId 1007 appears, which shows that the new
        // screen asks for that head's own subordinates.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> r.path.equals("/RiskManagement/getSubEnterUser")
                && "1007".equals(r.params.get("userId"))) ? true : null);
    }

    /** The staff assessment searches a name in the enterprise and shows the scores. */
    @Test
    public void staffAssessmentSearchesScores() throws Exception {
        TestBackend.reply("riskTrace/employeeScoreSummary", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':1,'userName':'赵工','organName':'储运车间','s1':8,'s2':6,'s3':2,'st':16}]}}"));
        Activity hub = app.openEnterpriseTile("网格责任", "员工考核");
        app.tap(hub.findViewById(R.id.card4));
        Activity exam = app.top();
        // The name is typed before the search tap, so the request is expected to carry it as
        // userName.
        app.type(exam, R.id.et_name, "赵工");
        app.tap(exam.findViewById(R.id.tv_search));

        app.shows(exam, "姓名：赵工（储运车间）");
        // The s1 score of 8 is shown as 巡检得分：8分.
        app.shows(exam, "巡检得分：8分");
        // The first load may also have called this endpoint, so the request that carries the typed
        // name is picked out before its enterpriseId is checked.
        BackendStandIn.Request sent = app.waitFor(() -> app.backend.requests().stream()
                .filter(r -> r.path.equals("/riskTrace/employeeScoreSummary") && "赵工".equals(r.params.get("userName")))
                .findFirst().orElse(null));
        assertEquals("101", sent.params.get("enterpriseId"));
    }

    /** A staff assessment search for a name without scores leaves none of the scores shown before. */
    @Test
    public void staffAssessmentSearchWithoutScoresClearsTheList() throws Exception {
        TestBackend.reply("riskTrace/employeeScoreSummary", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':1,'userName':'赵工','organName':'储运车间','s1':8,'s2':6,'s3':2,'st':16}]}}"));
        // Only the search for this name gets an empty page; the first reply still serves the
        // screen's first load.
        TestBackend.reply("riskTrace/employeeScoreSummary/userName=钱工", json("{'code':1,'message':'','object':{'pages':0,'list':[]}}"));
        Activity hub = app.openEnterpriseTile("网格责任", "员工考核");
        app.tap(hub.findViewById(R.id.card4));
        Activity exam = app.top();
        // The first row must be on screen before the search, so that clearing it is what the final
        // assertion checks.
        app.shows(exam, "姓名：赵工（储运车间）");
        app.type(exam, R.id.et_name, "钱工");
        app.tap(exam.findViewById(R.id.tv_search));

        // An empty page raises the 没有数据~ toast.
        app.waitFor(() -> "没有数据~".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // An item count of zero shows that the earlier row was removed and not left under the
        // toast.
        assertEquals(0, ((RecyclerView) exam.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** The warning centre lists the enterprise's warnings with their text and time. */
    @Test
    public void warningCentreListsWarnings() throws Exception {
        TestBackend.reply("warningRecord/selectAllwithPage", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'msgType':3,'sendTime':'2026-12-15 09:00','recipientDetail':'储罐区存在重大隐患未整改'}]}}"));
        // With a single tile name the tile opens its screen directly, and that screen is returned.
        Activity warnings = app.openEnterpriseTile("预警提醒");

        app.shows(warnings, "储罐区存在重大隐患未整改");
        // sendTime is shown exactly as received, with no reformatting.
        app.shows(warnings, "2026-12-15 09:00");
        assertEquals("101", app.request("/warningRecord/selectAllwithPage").params.get("enterpriseId"));
    }

    /** Registering an isolated person reads sex and age from the ID number and sends the record. */
    @Test
    public void registerIsolatedPerson() throws Exception {
        // The tile's hub card opens the list, and btn_add on the list opens the entry form.
        Activity hub = app.openEnterpriseTile("疫情管控", "外来留观（隔离）");
        app.tap(hub.findViewById(R.id.card1));
        Activity list = app.top();
        app.tap(list.findViewById(R.id.btn_add));
        Activity add = app.waitFor(() -> app.top() instanceof EpidemicSituationAddActivity ? app.top() : null);
        app.type(add, R.id.et_name, "陈某");
        // The form derives sex and age from this number; the age check below shows it is read as
        // birth year 1990, and under the national ID rule the odd seventeenth digit gives 男.
        app.type(add, R.id.et_idcard, "320102199001011234");
        app.type(add, R.id.et_phone, "13800000000");
        app.type(add, R.id.et_address, "幸福路1号");
        app.type(add, R.id.et_isolationSites, "居家");
        app.type(add, R.id.et_contactHis, "无");
        app.tap(add.findViewById(R.id.card_commit));

        // The record is sent as a JSON body, so it is checked by substring instead of by
        // parameters.
        String body = app.request("/contactPersion/apply").body;
        assertTrue(body, body.contains("\"pname\":\"陈某\""));
        assertTrue(body, body.contains("\"sex\":\"男\""));
        // The expected age is computed from the current year, for example 2030 minus 1990 gives
        // 40, so the check does not go out of date.
        assertTrue(body, body.contains("\"age\":" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1990)));
        // enterpriseId and status must be JSON numbers, without quotes.
        assertTrue(body, body.contains("\"enterpriseId\":101"));
        assertTrue(body, body.contains("\"status\":1"));
        // A successful submit closes the form.
        app.waitFor(() -> add.isFinishing() ? true : null);
    }

    /** The daily figures show the current report, and 上报 sends the new figures. */
    @Test
    public void reportDailyFigures() throws Exception {
        // Each figure comes with a yesterday counterpart in its Bef field, which the screen shows
        // beside the current value.
        TestBackend.reply("epidemic/qryCurrentData", json("{'code':1,'message':'','object':{'updateDate':'2026-12-16',"
                + "'fix':3,'fixBef':1,'susp':0,'suspBef':0,'ok':1,'okBef':-1,'dead':0,'deadBef':0,'serious':0,'seriousBef':0}}"));
        Activity hub = app.openEnterpriseTile("疫情管控", "日疫情上报");
        app.tap(hub.findViewById(R.id.card2));
        Activity up = app.top();
        app.shows(up, "发布时间：2026-12-16");
        // Shows fix 3, then fixBef 1 with a plus sign; the 较昨日 value is fixBef itself, not fix
        // minus fixBef, which would be 2.
        app.shows(up, "3例            较昨日+1");
        assertEquals("101", app.request("/epidemic/qryCurrentData").params.get("enterpriseId"));

        app.tapText(up, "上报");
        Activity add = app.waitFor(() -> app.top() instanceof EpidemicSituationUpAddActivity ? app.top() : null);
        // The fields et1 and et2 map to fix and susp; the body checks below confirm that mapping.
        app.type(add, R.id.et1, "4");
        app.type(add, R.id.et2, "2");
        app.type(add, R.id.et3, "1");
        app.type(add, R.id.et4, "0");
        app.type(add, R.id.et5, "1");
        app.tap(add.findViewById(R.id.card_commit));

        String body = app.request("/epidemic/apply").body;
        assertTrue(body, body.contains("\"fix\":4"));
        assertTrue(body, body.contains("\"susp\":2"));
        assertTrue(body, body.contains("\"enterpriseId\":101"));
        app.waitFor(() -> add.isFinishing() ? true : null);
    }

    /** A confirmed case opens from the list, and its status update is sent for that case. */
    @Test
    public void updateConfirmedCase() throws Exception {
        // The list row has status 1 but the detail reply has status 2, so the status sent later
        // must come from the detail.
        TestBackend.reply("confirmCase/caselist", json("{'code':1,'message':'','object':{'pages':1,'list':["
                + "{'id':31,'pname':'王某','sex':'男','age':40,'addr':'幸福路2号','confirmDate':'2026-12-10','status':1}]}}"));
        TestBackend.reply("confirmCase/qryCaseById", json("{'code':1,'message':'','object':"
                + "{'id':31,'pname':'王某','sex':'男','age':40,'addr':'幸福路2号','confirmDate':'2026-12-10','status':2}}"));
        Activity hub = app.openEnterpriseTile("疫情管控", "确诊病例通告");
        app.tap(hub.findViewById(R.id.card3));
        Activity list = app.top();
        // The row text joins name, sex and age with fixed spacing, with age 40 shown as 40岁.
        app.tapText(list, "王某    男   40岁");
        Activity detail = app.waitFor(() -> app.top() != list ? app.top() : null);
        // Status 2 from the detail reply is shown as 重症.
        app.shows(detail, "重症");
        assertEquals("31", app.request("/confirmCase/qryCaseById").params.get("id"));

        app.tapText(detail, "修改病情");
        Activity edit = app.waitFor(() -> app.top() != detail ? app.top() : null);
        app.type(edit, R.id.et_content, "转入ICU");
        app.tap(edit.findViewById(R.id.card_commit));

        // The update sends the case id 31, the detail's status 2 and the typed description as
        // descs.
        BackendStandIn.Request sent = app.request("/confirmCase/casehandle");
        assertEquals("31", sent.params.get("id"));
        assertEquals("2", sent.params.get("status"));
        assertEquals("转入ICU", sent.params.get("descs"));
    }

    /** The epidemic summary shows each organisation's figures. */
    @Test
    public void epidemicSummaryShowsFigures() throws Exception {
        // geli and total feed the two isolation lines checked below; the other figures are present
        // in the reply but are not checked.
        TestBackend.reply("contactPersion/tongJi", json("{'code':1,'message':'','object':["
                + "{'organName':'储运车间','fix':1,'susp':2,'ok':0,'dead':0,'geli':3,'total':5,'jiechu':2,'songyi':0}]}"));
        Activity hub = app.openEnterpriseTile("疫情管控", "疫情汇总");
        app.tap(hub.findViewById(R.id.card4));
        Activity summary = app.top();

        app.shows(summary, "储运车间");
        // For example, geli 3 is shown as 现有隔离：3人 and total 5 as 共计隔离：5人.
        app.shows(summary, "现有隔离：3人");
        app.shows(summary, "共计隔离：5人");
    }

    /** The dispatch map asks for its enterprise's points and shows this year's rectification figures. */
    @Test
    public void dispatchMapShowsRectificationFigures() throws Exception {
        // rectifyMoneyTotal arrives as 12.5 and is expected on screen with two decimals.
        TestBackend.reply("enterpriseMapDetail/findHiddenRectify", json("{'code':1,'message':'','object':"
                + "{'upPersonTotal':7,'rectifyMoneyTotal':12.5,'hiddenTotal':9,'rectifyHiddenTotal':6,'rectifyRate':'66.7%'}}"));
        Activity map = app.openEnterpriseTile("调度地图");

        app.shows(map, "12.50");
        BackendStandIn.Request figures = app.request("/enterpriseMapDetail/findHiddenRectify");
        assertEquals("101", figures.params.get("enterpriseId"));
        // The year parameter is the current calendar year as a string, so the expectation follows
        // the clock just as the app's request does.
        assertEquals("" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), figures.params.get("year"));
        // The map's coordinate request must also be limited to enterprise 101.
        assertEquals("101", app.request("/enterpriseMapDetail/findCoordinate").params.get("enterpriseId"));
    }

    /**
     * Turns single quotes into double quotes so JSON can be written inside Java strings; any
     * apostrophe in the test data would be turned into a quote as well.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }
}
