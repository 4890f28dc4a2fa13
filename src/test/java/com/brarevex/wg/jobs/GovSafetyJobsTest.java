/*
 * Runs the safety-production and fire-safety screens end to end under Robolectric. Each test first
 * scripts server replies with TestBackend.reply and then opens a grid tile through the shared
 * AppDriver. It taps and types into views, then checks the requests recorded in app.backend and
 * the text the screens show. Replies are registered before the first screen opens, because screens
 * request their data as they start. Most waits use app.waitFor, whose supplier returns null to
 * keep waiting and any other value to stop and hand that value back; the private helpers at the
 * end open fire-safety screens, count rescue requests, pass intents through a parcel, confirm
 * wheel pickers and find list rows.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.DangerInfoActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.TabFirstEnterpriseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.TabFirstEnterpriseDetailActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.four.activity.SafeTestDetailActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.three.activity.CheckDetailActivity2;
import com.brarevex.wg.ui.activity.grid.safe.activity.two.TabDangerActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.two.TabDangerEnterpriseActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfManagerActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescueActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescuePowerActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescuePowerAddActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescuePowerDetailActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfUnitManagerActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfUnitManagerAddActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfUnitManagerDetailActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfUnitManagerModifyActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * The government safety-production and fire-safety jobs, run from the grid
 * home page; the safety-production screens talk to the backend through Volley.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp") // a phone's screen: the fire-safety lists sit below a tall filter bar
public class GovSafetyJobsTest {

    /**
     * Prefix of a successful reply: code 1, an empty message and an open "object" key. Each caller
     * appends the object's JSON and one closing brace, so OK + "[\"化工\"]}" becomes
     * {"code":1,"message":"","object":["化工"]}. Refused replies in later tests are written out
     * whole, with code 0, a message and no object key.
     */
    private static final String OK = "{\"code\":1,\"message\":\"\",\"object\":";

    /**
     * Fire-safety area statistics with one sub-area, 1010101, whose two units split into one red
     * and one yellow. lowAreaCnt is 0. Tests that use it find the row by the area's name, then tap
     * its detail_tv or title_iv.
     */
    private static final String XF_AREAS = OK + "[{\"name\":\"东城片区\",\"areaCode\":\"1010101\",\"lowAreaCnt\":0,\"issue\":true,"
            + "\"total\":{\"cnt\":2,\"red\":1,\"orange\":0,\"yellow\":1,\"blue\":0}}]}";

    /**
     * Shared by every test and helper. Rebuilt in setUp, so replies, recorded requests and open
     * screens from one test are not read in the next.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** Risk grading lists the user's areas, an area's details list its enterprises, searched by a Chinese name, and an enterprise opens its profile. */
    @Test
    public void riskGradingDrillsFromAreaToEnterprises() throws Exception {
        // Keys are request paths without the leading slash, while app.request looks up paths with
        // it. The industry reply feeds the filter wheels on the area screen.
        TestBackend.reply("RiskControl/getIndustryMsg", OK + "[\"化工\"]}");
        TestBackend.reply("RiskControl/findRiskControlAreaList", OK + "["
                + "{\"areaName\":\"东城片区\",\"areaCode\":\"1010101\",\"number\":2,\"controlRate\":\"90\"}]}");
        // The enterprise row carries enterpriseId 101 and enterNo E101; the profile request later
        // has to use the enterNo.
        TestBackend.reply("RiskControl/findRiskControlEnterList", OK + "{\"list\":["
                + "{\"enterpriseName\":\"示例化工有限公司\",\"enterpriseId\":\"101\",\"enterNo\":\"E101\",\"controlRate\":\"95\"}]}}");
        TestBackend.reply("RiskControl/findEnterDetail", OK + "{\"enterpriseName\":\"示例化工有限公司\",\"regAddress\":\"示例路8号\"}}");
        // openGridTile takes the section and the tile label. card1 on the hub opens the
        // risk-grading area list.
        Activity hub = app.openGridTile("安全生产", "风险分级管理");
        app.tap(hub.findViewById(R.id.card1));

        Activity areas = app.top();
        // The first area request uses the user's own area, 10101. The row it gets back is the
        // sub-area 1010101, and the next screen asks for that code.
        assertEquals("10101", app.request("/RiskControl/findRiskControlAreaList").params.get("areaCode"));
        View area = rowOf(app.shows(areas, "东城片区"));
        // The row's root is tapped first, then its detail_tv. Both are found inside the row
        // returned by rowOf.
        app.tap(area.findViewById(R.id.ll_root));
        app.tap(area.findViewById(R.id.tv_detail));

        Activity enterprises = app.top();
        assertTrue(enterprises instanceof TabFirstEnterpriseActivity);
        // The enterprise list for the tapped sub-area starts at page "1".
        BackendStandIn.Request sent = app.request("/RiskControl/findRiskControlEnterList");
        assertEquals("1010101", sent.params.get("areaCode"));
        assertEquals("1", sent.params.get("page"));
        // Clearing the recorded requests means the next lookup can only find the request the
        // search sends, not the first page load to the same path.
        app.backend.requests().clear();
        app.type(enterprises, R.id.et_company, "示例化工");
        app.tap(enterprises.findViewById(R.id.iv_search));
        // The typed Chinese text goes out unchanged as enterpriseName.
        assertEquals("示例化工", app.request("/RiskControl/findRiskControlEnterList").params.get("enterpriseName"));
        app.tap(rowOf(app.shows(enterprises, "示例化工有限公司")).findViewById(R.id.tv_detail));

        assertTrue(app.top() instanceof TabFirstEnterpriseDetailActivity);
        // The profile is fetched by enterNo E101, not by enterpriseId 101. The address from the
        // reply must then appear.
        assertEquals("E101", app.request("/RiskControl/findEnterDetail").params.get("enterNo"));
        app.shows(app.top(), "示例路8号");
    }

    /** A sub-category picked under one industry is dropped when another industry is picked, so the areas are not filtered by it. */
    @Test
    public void riskGradingDropsTheSubCategoryOfAnEarlierIndustry() throws Exception {
        // Two industries come back. The major-class wheel puts one entry ahead of them, so index 1
        // is 化工 and index 2 is 冶金, as the pick comments below say.
        TestBackend.reply("RiskControl/getIndustryMsg", OK + "[\"化工\",\"冶金\"]}");
        Activity hub = app.openGridTile("安全生产", "风险分级管理");
        app.tap(hub.findViewById(R.id.card1));
        Activity areas = app.top();
        // The first area load is looked up before any pick. Later, the recorded requests are
        // cleared, so the final lookup finds only the load sent after 冶金 is picked.
        app.request("/RiskControl/findRiskControlAreaList");

        pick(areas.findViewById(R.id.tv_kind3), 1); // 化工
        // Confirming a major class makes the screen ask getIndustryMsg for that class's minor
        // classes, with the class as the name parameter. Waiting for that request lets the minor
        // wheel fill before it is opened.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "化工".equals(r.params.get("name"))) ? true : null);
        app.settle();
        TextView minor = areas.findViewById(R.id.tv_kind4);
        pick(minor, 1); // a sub-category of 化工
        // The minor field shows text only after a sub-category has been confirmed, which ends the
        // wait.
        app.waitFor(() -> minor.getText().length() > 0 ? true : null);
        app.backend.requests().clear();
        pick(areas.findViewById(R.id.tv_kind3), 2); // 冶金

        BackendStandIn.Request sent = app.request("/RiskControl/findRiskControlAreaList");
        assertEquals("冶金", sent.params.get("industryMax"));
        // After the major class changes, industryMin goes out as an empty string, so the
        // sub-category picked under 化工 no longer filters the areas of 冶金.
        assertEquals("", sent.params.get("industryMin"));
        app.settle();
    }

    /** The staff grid keeps a full page of inspectors when the next page brings none. */
    @Test
    public void staffGridKeepsItsRowsWhenNoMoreCome() throws Exception {
        // Builds twenty inspector rows for one full page. A comma goes before every row except the
        // first: i = 1 appends {…巡检员1}, and i = 2 appends ,{…巡检员2}.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"inspect_user_name\":\"巡检员").append(i).append("\"}");
        }
        // Replies are keyed per page, so page 1 gets the twenty rows and page 2 an empty list.
        TestBackend.reply("RiskControl/findByEnterNowithPage/page=1", OK + "{\"list\":[" + rows + "]}}");
        TestBackend.reply("RiskControl/findByEnterNowithPage/page=2", OK + "{\"list\":[]}}");
        Activity hub = app.openGridTile("安全生产", "风险分级管理");
        // The grid opens straight from an intent whose pgen extra holds enterprise number E101.
        // The hub activity only supplies the context.
        Activity grid = app.open(new Intent(hub, com.brarevex.wg.ui.activity.grid.safe.activity.first.PeopleGridActivity.class)
                .putExtra("pgen", "E101"));
        app.shows(grid, "巡检员1");

        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = grid.findViewById(R.id.refreshLayout);
        app.waitFor(() -> refresh.autoLoadMore() ? true : null); // once the first refresh has ended
        // The load-more request is the one whose page parameter is "2".
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "2".equals(r.params.get("page"))) ? true : null);
        // RefreshState.None means the load-more has finished, so the row count read next is final.
        app.waitFor(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None ? true : null);
        // Twenty rows remain: the empty second page neither clears the list nor adds to it.
        assertEquals(20, ((RecyclerView) grid.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        app.shows(grid, "巡检员1");
        app.settle();
    }

    /** When the staff-task screen is rebuilt, as on turning the phone, its second tab still loads its own tasks. */
    @Test
    public void staffTasksSecondTabLoadsAfterTheScreenIsRebuilt() throws Exception {
        // One empty reply serves both tabs, whose requests differ only in their type parameter.
        TestBackend.reply("RiskControl/findByUserNameWithPage", OK + "{\"list\":[]}}");
        Activity hub = app.openGridTile("安全生产", "风险分级管理");
        // The screen is built with Robolectric.buildActivity rather than app.open so that the test
        // holds its controller and can call recreate on it.
        Intent intent = new Intent(hub, com.brarevex.wg.ui.activity.grid.safe.activity.first.PeopleTasksActivity.class)
                .putExtra("pgun", "巡检员1").putExtra("pgd", "2026-12").putExtra("enterNo", "E101");
        // setup() takes the activity through create, start and resume, so the first tab's request
        // with type "1" has gone out before the assertion.
        org.robolectric.android.controller.ActivityController<com.brarevex.wg.ui.activity.grid.safe.activity.first.PeopleTasksActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.brarevex.wg.ui.activity.grid.safe.activity.first.PeopleTasksActivity.class, intent).setup();
        assertEquals("1", app.request("/RiskControl/findByUserNameWithPage").params.get("type"));

        // recreate tears down and rebuilds the activity the way a configuration change does.
        // screen.get() then returns the new instance, and its views are the ones tapped next.
        screen.recreate();
        Activity tasks = screen.get();
        // The second child of ll_bar is the second tab. Its tasks must be requested with type "0".
        app.tap(((ViewGroup) tasks.findViewById(R.id.ll_bar)).getChildAt(1));
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "0".equals(r.params.get("type"))) ? true : null);
        app.settle();
    }

    /** Hazard statistics drill from the area to its enterprises and an enterprise to its hazards; a hazard is failed, and cancelled as a false report with a Chinese reason. */
    @Test
    public void hazardStatisticsDrillFromAreaToHazards() throws Exception {
        TestBackend.reply("RiskControl/getIndustryMsg", OK + "[\"化工\"]}");
        TestBackend.reply("HiddenCheck/getHiddenStatisticsAreaList", OK + "["
                + "{\"areaName\":\"东城片区\",\"areaCode\":\"1010101\",\"hiddenTotal\":\"4\"}]}");
        TestBackend.reply("HiddenCheck/getHiddenStatisticsEnterpriseList", OK + "{\"list\":["
                + "{\"enterpriseName\":\"示例化工有限公司\",\"enterNo\":\"E101\",\"hiddenTotal\":\"4\"}]}}");
        TestBackend.reply("HiddenCheck/findHiddenDetail", OK + "{\"list\":[{\"dangerName\":\"储罐泄漏\",\"dangerNo\":\"D7\",\"hiddenState\":\"2\"}]}}");
        TestBackend.reply("RiskControl/getHiddenDangerDetail", OK + "{\"dangerLevel\":\"1\",\"hiddenState\":\"2\",\"enterNo\":\"E101\"}}");
        // Grants the two buttons this test uses: acceptUnqualifiedBtn for 不合格 and cancelBtn for
        // the cancel action.
        TestBackend.reply("SafetyCheck/getBtnPermissions", OK + "{\"acceptUnqualifiedBtn\":\"1\",\"cancelBtn\":\"1\"}}");
        Activity hub = app.openGridTile("安全生产", "隐患排查治理");
        app.tap(hub.findViewById(R.id.card2));

        Activity areas = app.top();
        BackendStandIn.Request sent = app.request("/HiddenCheck/getHiddenStatisticsAreaList");
        // As in risk grading, the statistics open at the user's area 10101, and the enterprise
        // list then asks for sub-area 1010101.
        assertEquals("10101", sent.params.get("areaCode"));
        app.tap(rowOf(app.shows(areas, "东城片区")).findViewById(R.id.tv_detail));

        Activity enterprises = app.top();
        assertTrue(enterprises instanceof TabDangerEnterpriseActivity);
        BackendStandIn.Request listed = app.request("/HiddenCheck/getHiddenStatisticsEnterpriseList");
        assertEquals("1010101", listed.params.get("areaCode"));
        // The enterprise list carries the same type parameter as the area list it was opened from,
        // whatever that value is.
        assertEquals(sent.params.get("type"), listed.params.get("type"));
        app.tap(rowOf(app.shows(enterprises, "示例化工有限公司")).findViewById(R.id.tv_detail));

        assertTrue(app.top() instanceof TabDangerActivity);
        // The hazards are listed by the enterprise's enterNo.
        assertEquals("E101", app.request("/HiddenCheck/findHiddenDetail").params.get("enterNo"));

        // the hazard, opened from its row, is failed: 不合格 shows its signature dialog
        View hazard = rowOf(app.shows(app.top(), "储罐泄漏"));
        // Tapping the row's root and then its fl_layout brings up the screen whose tv_no_pass the
        // test waits on.
        app.tap(hazard.findViewById(R.id.ll_root));
        app.tap(hazard.findViewById(R.id.fl_layout));
        View noPass = app.top().findViewById(R.id.tv_no_pass);
        // waitFor returns the button only once it is shown, so the tap lands on a visible view.
        app.tap(app.waitFor(() -> noPass.isShown() ? noPass : null));
        // getLatestDialog returns the dialog shown most recently, here the signature dialog titled
        // 验收不合格.
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign != null && sign.isShowing());
        assertEquals("验收不合格", ((TextView) sign.findViewById(R.id.tv_title)).getText().toString());
        // The dialog is dismissed without signing. The cancel action is then tried on the same
        // screen.
        sign.dismiss();
        View cancel = app.top().findViewById(R.id.tv_wu);
        // tv_wu opens a dialog with the reason field et_solution and the confirm button tv_ok.
        app.tap(cancel);
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_solution)).setText("误报，现场已畅通");
        app.tap(reason.findViewById(R.id.tv_ok));
        // The reason, full-width comma included, must reach cancelHidden unchanged as
        // stateChangedReason.
        assertEquals("误报，现场已畅通", app.request("/SafetyCheck/cancelHidden").params.get("stateChangedReason"));
    }

    /** Choosing another major industry class drops the minor class chosen under the old one and offers only its own minor classes. */
    @Test
    public void hazardStatisticsNewMajorClassDropsTheOldMinorClass() throws Exception {
        TestBackend.reply("RiskControl/getIndustryMsg", OK + "[\"化工\",\"冶金\"]}");
        // Minor classes are replied per major class through a name suffix on the key: 化工 gives 硫酸
        // and 冶金 gives 炼钢.
        TestBackend.reply("RiskControl/getIndustryMsg/name=化工", OK + "[\"硫酸\"]}");
        TestBackend.reply("RiskControl/getIndustryMsg/name=冶金", OK + "[\"炼钢\"]}");
        Activity hub = app.openGridTile("安全生产", "隐患排查治理");
        app.tap(hub.findViewById(R.id.card2));
        // The statistics sit in the first fragment of the top activity. Views are looked up in
        // that fragment's view, not in the activity.
        View tab = ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments().get(0).getView();
        app.request("/HiddenCheck/getHiddenStatisticsAreaList");

        pick(tab.findViewById(R.id.tv_kind3), 1);
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "化工".equals(r.params.get("name"))) ? true : null);
        app.settle();
        // Index 1 confirms 硫酸, a minor class of 化工, before the major class is moved to 冶金.
        pick(tab.findViewById(R.id.tv_kind4), 1);
        pick(tab.findViewById(R.id.tv_kind3), 2);
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "冶金".equals(r.params.get("name"))) ? true : null);
        app.settle();

        // reduce((a, b) -> b) keeps the last matching request, which is the area load sent after
        // the last pick.
        BackendStandIn.Request last = app.backend.requests().stream()
                .filter(r -> r.path.equals("/HiddenCheck/getHiddenStatisticsAreaList")).reduce((a, b) -> b).get();
        assertEquals("冶金", last.params.get("industryMax"));
        assertEquals("", last.params.get("industryMin"));
        app.tap(tab.findViewById(R.id.tv_kind4));
        WheelAdapter<?> minors = ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view)).getAdapter();
        // Two items: the leading entry plus 炼钢. So 硫酸 from the earlier major class is no longer
        // offered.
        assertEquals(2, minors.getItemsCount());
        assertEquals("炼钢", minors.getItem(1));
    }

    /** A sub-area's hazard list opens a month picker from its time selector, and the confirmed month reloads the list. */
    @Test
    public void hazardSubAreaListReloadsForThePickedMonth() throws Exception {
        TestBackend.reply("RiskControl/getIndustryMsg", OK + "[\"化工\"]}");
        // Two rows: the user's area 10101 and its sub-area 1010101.
        TestBackend.reply("HiddenCheck/getHiddenStatisticsAreaList", OK + "[{\"areaName\":\"示例区\",\"areaCode\":\"10101\"},"
                + "{\"areaName\":\"东城片区\",\"areaCode\":\"1010101\"}]}");
        Activity hub = app.openGridTile("安全生产", "隐患排查治理");
        app.tap(hub.findViewById(R.id.card2));
        RecyclerView rows = ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // The adapter reports three items for the two rows replied. The wait also needs the rows
        // laid out, then takes the child at index 1, which the next request shows to be the
        // 1010101 row.
        View east = app.waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 1 ? rows.getChildAt(1) : null);
        app.backend.requests().clear();
        // tv_next drills into the sub-area and reloads the same statistics path with areaCode
        // 1010101.
        app.tap(east.findViewById(R.id.tv_next));
        Activity subAreas = app.top();
        assertEquals("1010101", app.request("/HiddenCheck/getHiddenStatisticsAreaList").params.get("areaCode"));
        app.settle();
        app.backend.requests().clear();

        // rl_kind2 opens the month picker. Confirming it without scrolling keeps the current
        // month.
        app.tap(subAreas.findViewById(R.id.rl_kind2));
        app.tapText(subAreas, "确定");
        BackendStandIn.Request sent = app.request("/HiddenCheck/getHiddenStatisticsAreaList");
        assertEquals("1010101", sent.params.get("areaCode"));
        // yearMonth is compared with the app's own TimeFormat.getNowTime3(), so the test does not
        // assume any format of its own.
        assertEquals(com.brarevex.wg.utils.TimeFormat.getNowTime3(), sent.params.get("yearMonth"));
    }

    /** A hazard is cancelled with a reason naming a numbered tank, and the reason is sent whole. */
    @Test
    public void hazardCancelSendsTheWholeReason() throws Exception {
        // DangerInfoActivity is opened directly with dangerNo D7, an empty type and jumpType "1".
        // Its detail and permission replies are the only ones it needs here.
        TestBackend.reply("RiskControl/getHiddenDangerDetail", OK + "{\"dangerNo\":\"D7\",\"dangerLevel\":\"1\",\"hiddenState\":\"2\",\"enterNo\":\"E101\"}}");
        TestBackend.reply("SafetyCheck/getBtnPermissions", OK + "{\"cancelBtn\":\"1\"}}");
        Activity hub = app.openGridTile("安全生产", "隐患排查治理");
        Activity info = app.open(new Intent(hub, DangerInfoActivity.class)
                .putExtra("dangerNo", "D7").putExtra("type", "").putExtra("jumpType", "1"));

        View cancel = info.findViewById(R.id.tv_wu);
        // Cancel is tapped only once it is shown, which happens after the detail and permission
        // replies have arrived.
        app.tap(app.waitFor(() -> cancel.isShown() ? cancel : null));
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_solution)).setText("误报，3#储罐已复查");
        app.tap(reason.findViewById(R.id.tv_ok));
        BackendStandIn.Request sent = app.request("/SafetyCheck/cancelHidden");
        assertEquals("D7", sent.params.get("dangerNo"));
        // The reason contains "#" and a digit and must arrive whole, with nothing cut at the "#".
        assertEquals("误报，3#储罐已复查", sent.params.get("stateChangedReason"));
    }

    /** The supervision page shows the user's hazard counts, and a check record opens its detail. */
    @Test
    public void supervisionCheckRecordOpensItsDetail() throws Exception {
        TestBackend.reply("RiskControl/getIndustryMsg", OK + "[\"化工\"]}");
        // The wait below looks for noRectifyNum, 3, in tv1. The other two counts are 2 and 5.
        TestBackend.reply("SafetyCheck/getCheckNum", OK + "{\"noRectifyNum\":\"3\",\"noAcceptNum\":\"2\",\"acceptNum\":\"5\"}}");
        TestBackend.reply("SafetyCheck/findInspectRecordByAreaCode", OK + "{\"list\":["
                + "{\"id\":\"61\",\"enterName\":\"示例化工有限公司\",\"govName\":\"东城片区应急局\",\"inspectUserName\":\"王网格\"}]}}");
        Activity hub = app.openGridTile("安全生产", "监管安全督察");
        app.tap(hub.findViewById(R.id.card3));

        Activity check = app.top();
        // The counts are requested with user id 2001, the id these tests expect for the logged-in
        // user.
        assertEquals("2001", app.request("/SafetyCheck/getCheckNum").params.get("userId"));
        TextView open = check.findViewById(R.id.tv1);
        app.waitFor(() -> open.getText().toString().contains("3") ? true : null);
        app.tap(check.findViewById(R.id.rl_menu2));
        Activity records = app.top();
        // The second tab of ll_bar loads records filtered by area 10101 and enterId 201.
        app.tap(((ViewGroup) records.findViewById(R.id.ll_bar)).getChildAt(1));

        BackendStandIn.Request listed = app.request("/SafetyCheck/findInspectRecordByAreaCode");
        assertEquals("10101", listed.params.get("areaCode"));
        assertEquals("201", listed.params.get("enterId"));
        app.tap(rowOf(app.shows(records, "示例化工有限公司")).findViewById(R.id.ll_root));

        assertTrue(app.top() instanceof CheckDetailActivity2);
        // The record detail is fetched with the row's id, 61, sent as inspectId.
        assertEquals("61", app.request("/SafetyCheck/getInspectRecordDetail").params.get("inspectId"));
    }

    /** A search for copy recipients lists a sub-area once, though its name and its person both match. */
    @Test
    public void copyRecipientSearchListsAMatchOnce() throws Exception {
        // One sub-area government whose govName and userName both contain 东城, and an empty govUser
        // list.
        TestBackend.reply("SafetyCheck/findCopyForUser", OK + "{\"nextAreaGov\":["
                + "{\"govName\":\"东城片区应急局\",\"userName\":\"东城值班员\",\"areaCode\":\"1010101\"}],\"govUser\":[]}}");
        Activity hub = app.openGridTile("安全生产", "监管安全督察");
        Activity choose = app.open(new Intent(hub,
                com.brarevex.wg.ui.activity.grid.safe.activity.three.activity.DispatchUserChooseActivity2.class));
        android.widget.ListView list = choose.findViewById(R.id.list_view);
        app.waitFor(() -> list.getAdapter().getCount() == 2 ? true : null); // the "#" header and the sub-area

        // 东城 matches both the name and the person of the single row. The count stays at 2, the
        // header plus that one row, rather than listing the row twice.
        app.type(choose, R.id.et_search, "东城");
        assertEquals(2, list.getAdapter().getCount());
        app.settle();
    }

    /** People toggled in a department and kept with back are sent with 完成 on the screen above it. */
    @Test
    public void enforcersPickedInADepartmentAreSentFromItsParent() throws Exception {
        // The top level holds a department (isUser 0, id 301) and a person (isUser 1). The
        // department's own people come from a second reply keyed by enterpriseId=301.
        TestBackend.reply("HiddenDangerRectify/selectGridsUser/enterpriseId=201", OK + "["
                + "{\"id\":\"301\",\"isUser\":\"0\",\"showName\":\"东城分队\",\"enterpriseId\":\"201\"},"
                + "{\"id\":\"2002\",\"isUser\":\"1\",\"showName\":\"张三\",\"enterpriseId\":\"201\"}]}");
        TestBackend.reply("HiddenDangerRectify/selectGridsUser/enterpriseId=301", OK + "["
                + "{\"id\":\"3001\",\"isUser\":\"1\",\"showName\":\"李四\",\"enterpriseId\":\"301\"}]}");
        // card2 of the simple-procedure tile opens a list. The first child of its ll_right opens
        // the add screen.
        Activity hub = app.openGridTile("执法检查-无锡", "简易程序");
        app.tap(hub.findViewById(R.id.card2));
        Activity list = app.top();
        app.tap(((ViewGroup) list.findViewById(R.id.ll_right)).getChildAt(0));
        // The add screen is taken as soon as the top activity is no longer the list.
        Activity add = app.waitFor(() -> app.top() != list ? app.top() : null);
        TextView people = add.findViewById(R.id.choose_people_tv);

        // Both pickers open from a parcelled copy of their intent. Each level therefore works on
        // its own copy of whatever the extras carry.
        Activity picker = openFromACopy(people);
        app.tapText(picker, "张三");
        // The department row is found by its name on the picker. Clicking it opens the next level.
        Activity department = openFromACopy(app.shows(picker, "东城分队"));
        app.tapText(department, "李四");
        // Back keeps the department's picks. returnResult then hands that level's result to the
        // picker beneath it.
        department.onBackPressed();
        app.returnResult();
        app.tapText(picker, "完成");
        // Both picks come back joined with a comma: the top-level person first, then the one
        // picked inside the department.
        assertEquals("张三,李四", people.getText().toString());
    }

    /** A supervision record whose company gives a 199 mobile number for its safety officer is sent. */
    @Test
    public void supervisionIsSentWithA199Number() throws Exception {
        // The safety officer's phone starts with 199, the prefix this test checks the form
        // accepts.
        TestBackend.reply("SafetyCheck/findEnterInfo", OK + "[{\"enterpriseName\":\"示例化工有限公司\",\"enterNo\":\"E101\","
                + "\"safetyOfficer\":\"李安全\",\"safetyPhone\":\"19912345678\"}]}");
        Activity hub = app.openGridTile("安全生产", "监管安全督察");
        Activity supervise = app.open(new Intent(hub,
                com.brarevex.wg.ui.activity.grid.safe.activity.three.activity.SuperviseActivity.class));
        View company = supervise.findViewById(R.id.rl_company);
        // The touch point is x 10 and half the icon's height, measured from rl_company's top edge.
        float onIcon = supervise.findViewById(R.id.iv_company).getHeight() / 2f; // the locked company field takes no tap
        long now = android.os.SystemClock.uptimeMillis();
        // A down event and an up event 50 ms apart make up the tap. They are delivered through
        // dispatchTouchEvent on rl_company instead of a click.
        company.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, onIcon, 0));
        company.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, onIcon, 0));
        // The company list is the screen that replaces the form at the top.
        Activity companies = app.waitFor(() -> app.top() != supervise ? app.top() : null);
        app.tapText(companies, "示例化工有限公司");
        // returnResult passes the chosen company back, and the form fills et_safe_phone with
        // 19912345678.
        app.returnResult();
        app.waitFor(() -> "19912345678".equals(((TextView) supervise.findViewById(R.id.et_safe_phone)).getText().toString()) ? true : null);

        app.tap(supervise.findViewById(R.id.tv_commit));
        BackendStandIn.Request sent = app.request("/SafetyCheck/addInspectRecord");
        // The body doubles as the assertion message, so a failure prints what was actually sent.
        assertTrue(sent.body, sent.body.contains("19912345678"));
        assertTrue(sent.body, sent.body.contains("E101"));
        app.settle();
    }

    /** The examiner opens one of the exams from the list and ends it. */
    @Test
    public void examinerEndsAnExam() throws Exception {
        // Exam record 71. findRecordMsg gives examinerId 2001 and state "0", the state in which
        // this test waits for finish_cv.
        TestBackend.reply("safetyExam/findExamRecord", OK + "{\"list\":["
                + "{\"id\":71,\"enterName\":\"示例化工有限公司\",\"examType\":\"安全知识\"}]}}");
        TestBackend.reply("safetyExam/findRecordMsg", OK + "{\"id\":71,\"examinerId\":\"2001\",\"state\":\"0\","
                + "\"enterName\":\"示例化工有限公司\",\"industry\":\"化工\"}}");
        Activity hub = app.openGridTile("安全生产", "安全知识督察");
        app.tap(hub.findViewById(R.id.card4));

        Activity list = app.top();
        // The exam list is filtered by wgEnterId 201.
        assertEquals("201", app.request("/safetyExam/findExamRecord").params.get("wgEnterId"));
        app.tap(rowOf(app.shows(list, "示例化工有限公司")).findViewById(R.id.ll_root));
        Activity exam = app.top();
        assertTrue(exam instanceof SafeTestDetailActivity);
        assertEquals("71", app.request("/safetyExam/findRecordMsg").params.get("recordId"));
        View end = exam.findViewById(R.id.finish_cv);
        // finish_cv is used only once it is shown, which happens after the record message has
        // loaded.
        app.waitFor(() -> end.isShown() ? true : null);
        app.tap(end);
        // The confirm dialog's tv_ok sends closeExam for record 71.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        assertEquals("71", app.request("/safetyExam/closeExam").params.get("recordId"));
        // After the close request, the exam screen finishes.
        app.waitFor(() -> exam.isFinishing() ? true : null);
    }

    /** A student's paper whose last question was left unanswered opens, and that question counts as wrong. */
    @Test
    public void paperWithAnUnansweredLastQuestionOpens() throws Exception {
        TestBackend.reply("safetyExam/findExamRecord", OK + "{\"list\":["
                + "{\"id\":71,\"enterName\":\"示例化工有限公司\",\"examType\":\"安全知识\"}]}}");
        // Here the state is "1". findRecordDetail lists one student, and that student's row opens
        // the paper.
        TestBackend.reply("safetyExam/findRecordMsg", OK + "{\"id\":71,\"examinerId\":\"2001\",\"state\":\"1\","
                + "\"enterName\":\"示例化工有限公司\",\"industry\":\"化工\"}}");
        TestBackend.reply("safetyExam/findRecordDetail", OK + "{\"totalUser\":\"1\",\"pass\":\"0\",\"unPass\":\"1\",\"data\":["
                + "{\"id\":81,\"userName\":\"张三\",\"appoName\":\"操作工\",\"trueQuizNum\":\"1\",\"falseQuizNum\":\"1\",\"score\":\"5\"}]}}");
        // Two single-choice questions (qtype R) with answers A and B. quizAnswers "A;" has the
        // student's answer for the first question and nothing after the separator for the second.
        TestBackend.reply("safetyExam/findExam", OK + "{\"quizAnswers\":\"A;\",\"eachScore\":\"5\",\"values\":["
                + "{\"title\":\"灭火器压力表指针应在\",\"qtype\":\"R\",\"oa\":\"绿区\",\"ob\":\"红区\",\"answer\":\"A\"},"
                + "{\"title\":\"储罐区动火需\",\"qtype\":\"R\",\"oa\":\"口头同意\",\"ob\":\"动火作业票\",\"answer\":\"B\"}]}}");
        Activity hub = app.openGridTile("安全生产", "安全知识督察");
        app.tap(hub.findViewById(R.id.card4));
        app.tap(rowOf(app.shows(app.top(), "示例化工有限公司")).findViewById(R.id.ll_root));
        // The student row is tapped at fl_root, whereas the exam row used ll_root.
        app.tap(rowOf(app.shows(app.top(), "张三")).findViewById(R.id.fl_root));

        Activity paper = app.top();
        // The paper is fetched with the student's score id, 81.
        assertEquals("81", app.request("/safetyExam/findExam").params.get("scoreId"));
        RecyclerView questions = paper.findViewById(R.id.recycler_view);
        View last = app.waitFor(() -> questions.getChildCount() == 2 ? questions.getChildAt(1) : null);
        // The second question, left unanswered, is marked 错误.
        assertEquals("错误", ((TextView) last.findViewById(R.id.result_tv)).getText().toString());
        app.settle();
    }

    /** A student's multiple-choice question shows its own options, the student's choice and its verdict. */
    @Test
    public void paperShowsAMultipleChoiceQuestionWithItsVerdict() throws Exception {
        TestBackend.reply("safetyExam/findExamRecord", OK + "{\"list\":["
                + "{\"id\":71,\"enterName\":\"示例化工有限公司\",\"examType\":\"安全知识\"}]}}");
        TestBackend.reply("safetyExam/findRecordMsg", OK + "{\"id\":71,\"examinerId\":\"2001\",\"state\":\"1\","
                + "\"enterName\":\"示例化工有限公司\",\"industry\":\"化工\"}}");
        TestBackend.reply("safetyExam/findRecordDetail", OK + "{\"totalUser\":\"1\",\"pass\":\"0\",\"unPass\":\"1\",\"data\":["
                + "{\"id\":81,\"userName\":\"张三\",\"appoName\":\"操作工\",\"trueQuizNum\":\"0\",\"falseQuizNum\":\"1\",\"score\":\"0\"}]}}");
        // One multiple-choice question (qtype M) whose answer is ABC. The student chose AB.
        TestBackend.reply("safetyExam/findExam", OK + "{\"quizAnswers\":\"AB\",\"eachScore\":\"5\",\"values\":["
                + "{\"title\":\"动火作业前应\",\"qtype\":\"M\",\"oa\":\"办理作业票\",\"ob\":\"清理可燃物\",\"oc\":\"配备灭火器\","
                + "\"od\":\"口头通知\",\"answer\":\"ABC\"}]}}");
        Activity hub = app.openGridTile("安全生产", "安全知识督察");
        app.tap(hub.findViewById(R.id.card4));
        app.tap(rowOf(app.shows(app.top(), "示例化工有限公司")).findViewById(R.id.ll_root));
        app.tap(rowOf(app.shows(app.top(), "张三")).findViewById(R.id.fl_root));

        RecyclerView questions = app.top().findViewById(R.id.recycler_view);
        View question = app.waitFor(() -> questions.getChildCount() == 1 ? questions.getChildAt(0) : null);
        // a_tv shows the text of option oa.
        assertEquals("办理作业票", ((TextView) question.findViewById(R.id.a_tv)).getText().toString());
        assertEquals("AB", ((TextView) question.findViewById(R.id.choose_tv)).getText().toString());
        // AB misses C, so the verdict is 错误 even though both chosen letters are correct.
        assertEquals("错误", ((TextView) question.findViewById(R.id.result_tv)).getText().toString());
        app.settle();
    }

    /** Fire-safety statistics by area open the area's units by type, and a unit opens its detail. */
    @Test
    public void fireSafetyUnitOpensFromTheAreaStatistics() throws Exception {
        // One unit type, id 3. The type spinner then holds two entries, one ahead of 商场.
        TestBackend.reply("company/registerConfig/qrySimpleCompanyTypeDefApp", OK + "[{\"typeId\":3,\"typeName\":\"商场\"}]}");
        TestBackend.reply("company/registerStatistics/registerStatistics", XF_AREAS);
        TestBackend.reply("company/registerDeal/qryCompanyRegisterInstList", OK + "{\"list\":["
                + "{\"id\":81,\"companyName\":\"示例商场\",\"companyTypeName\":\"商场\"}]}}");
        // companyLaUg is a string that itself holds a JSON array of two number strings. That is
        // why the quotes are escaped twice: once for JSON inside JSON, once for Java.
        TestBackend.reply("company/registerDeal/qryCompanyRegisterInstDetail", OK + "{\"companyName\":\"示例商场\",\"companyAddr\":\"示例路1号\","
                + "\"companyLaUg\":\"[\\\"120.25\\\",\\\"31.5\\\"]\",\"supportCommentId\":0,\"badCommentId\":0}}");
        Activity statistics = fireSafetyUnits();

        // The statistics ask for the user's area, 10101.
        assertEquals("10101", app.request("/company/registerStatistics/registerStatistics").params.get("areaCode"));
        Spinner types = statistics.findViewById(R.id.spinner_type);
        // Drilling in waits until the type list has reached the spinner.
        app.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2 ? true : null);
        app.tap(rowOf(app.shows(statistics, "东城片区")).findViewById(R.id.detail_tv));
        Activity units = app.top();
        assertTrue(units instanceof XfUnitManagerActivity);
        BackendStandIn.Request listed = app.request("/company/registerDeal/qryCompanyRegisterInstList");
        assertEquals("1010101", listed.params.get("areaCode"));
        // The unit list carries sub-area 1010101 and companyTypeId 3.
        assertEquals("3", listed.params.get("companyTypeId"));
        app.tap(rowOf(app.shows(units, "示例商场")).findViewById(R.id.root_ll));

        assertTrue(app.top() instanceof XfUnitManagerDetailActivity);
        // The detail is fetched with the unit's id, 81, sent as registerInstId.
        assertEquals("81", app.request("/company/registerDeal/qryCompanyRegisterInstDetail").params.get("registerInstId"));
        app.shows(app.top(), "示例路1号");
    }

    /** A like that the server refuses, with no object in its reply, shows the server's message. */
    @Test
    public void fireSafetyUnitLikeRefusedShowsTheMessage() throws Exception {
        TestBackend.reply("company/registerConfig/qrySimpleCompanyTypeDefApp", OK + "[{\"typeId\":3,\"typeName\":\"商场\"}]}");
        TestBackend.reply("company/registerStatistics/registerStatistics", XF_AREAS);
        TestBackend.reply("company/registerDeal/qryCompanyRegisterInstList", OK + "{\"list\":["
                + "{\"id\":81,\"companyName\":\"示例商场\",\"companyTypeName\":\"商场\"}]}}");
        TestBackend.reply("company/registerDeal/qryCompanyRegisterInstDetail", OK + "{\"companyName\":\"示例商场\",\"companyAddr\":\"示例路1号\","
                + "\"companyLaUg\":\"[\\\"120.25\\\",\\\"31.5\\\"]\",\"supportCommentId\":0,\"badCommentId\":0}}");
        // A refusal: code 0 and a message, with no object key at all.
        TestBackend.reply("company/registerDeal/commentCompanyRegister", "{\"code\":0,\"message\":\"今日已评价\"}");
        Activity statistics = fireSafetyUnits();
        Spinner types = statistics.findViewById(R.id.spinner_type);
        app.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2 ? true : null);
        app.tap(rowOf(app.shows(statistics, "东城片区")).findViewById(R.id.detail_tv));
        app.tap(rowOf(app.shows(app.top(), "示例商场")).findViewById(R.id.root_ll));
        Activity detail = app.top();
        app.shows(detail, "示例路1号");

        View like = detail.findViewById(R.id.like_iv);
        View comments = like;
        // Climbs from like_iv to its first clickable ancestor, which is the view the test taps
        // first.
        while (!comments.isClickable()) {
            comments = (View) comments.getParent();
        }
        app.tap(comments); // the title bar's comment buttons take their clicks once it is tapped
        app.tap(like);
        app.request("/company/registerDeal/commentCompanyRegister");
        // The server's message appears in a CommonDialog. The wait ends once that dialog is
        // showing.
        app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing() ? true : null);
        // The detail screen stays on top and is not finishing after the refusal.
        assertTrue(app.top() == detail && !detail.isFinishing());
        app.settle();
    }

    /** A unit is added from 单位管理 with its type, place and photo, and the typed name is registered. */
    @Test
    public void fireSafetyUnitIsAddedWithTypedName() throws Exception {
        TestBackend.reply("company/registerConfig/qrySimpleCompanyTypeDefApp", OK + "[{\"typeId\":3,\"typeName\":\"商场\"}]}");
        TestBackend.reply("company/registerConfig/qryCompanyTypeDefApp", OK + "{\"industryType\":\"[\\\"商业\\\"]\"}}");
        // The position lookup returns town 10101 and village 1010101 with their names, which is
        // how the add screen comes to show 东山村.
        TestBackend.reply("company/registerConfig/qryDetailedAreaCodesByPositionAndAreaCode", OK + "{"
                + "\"areaLevel4\":{\"areaCode\":\"10101\",\"areaName\":\"东城街道\"},\"areaLevel5\":{\"areaCode\":\"1010101\",\"areaName\":\"东山村\"}}}");
        Application application = RuntimeEnvironment.getApplication();
        // Location and camera permissions are granted up front, so no permission prompt interrupts
        // the flow.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(120.25);
        // The enabled GPS provider reports latitude 31.5 and longitude 120.25 as its last known
        // location.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity list = fireSafetyUnits();
        // The type list has to be requested before add_iv is tapped, because add_iv opens a popup
        // of those types.
        app.request("/company/registerConfig/qrySimpleCompanyTypeDefApp");
        app.tap(list.findViewById(R.id.add_iv));
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.pop_recycler_view);
        // The first popup row chooses type 商场 and opens the add screen.
        app.tap(app.waitFor(() -> types.getChildCount() > 0 ? types.getChildAt(0) : null).findViewById(R.id.ll_root));
        Activity add = app.waitFor(() -> app.top() instanceof XfUnitManagerAddActivity ? app.top() : null);
        app.shows(add, "东山村");
        // hylx_tv opens the industry-type picker. It is confirmed without scrolling.
        app.tap(add.findViewById(R.id.hylx_tv));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        app.type(add, R.id.dwmc_edt, "示例商场");
        app.type(add, R.id.dwwz_edt, "示例路1号");
        app.type(add, R.id.dwlxr_edt, "孙七");
        app.type(add, R.id.lxrhm_edt, "13900000007");
        app.type(add, R.id.jzmj_edt, "1200");
        app.type(add, R.id.dwcs_edt, "3");
        // Clicking the first child of the photo layout's ll_root starts the camera.
        ImgVideoLayout photos = add.findViewById(R.id.img_video);
        ((ViewGroup) photos.findViewById(R.id.ll_root)).getChildAt(0).performClick();
        File photo = new File(application.getCacheDir(), "unit.jpg");
        // A real 64 by 48 RGB JPEG is written to the cache, so the returned photo is a file that
        // can be decoded.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The camera intent is read back from the activity's shadow. It is answered with RESULT_OK
        // and the photo's file Uri.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait ends when the first upload list is no longer empty, meaning the photo has been
        // taken in.
        app.waitFor(() -> photos.getLocalUploadList().get(0).isEmpty() ? null : true);
        app.tap(add.findViewById(R.id.tv_commit));

        String body = app.request("/company/registerDeal/saveCompanyRegisterInst").body;
        // The body must contain the typed name and the village code from the position lookup.
        assertTrue(body, body.contains("\"companyName\":\"示例商场\"") && body.contains("\"areaLevel5\":\"1010101\""));
    }

    /** A unit whose record has no check items takes a custom item in its edit screen. */
    @Test
    public void fireSafetyUnitWithoutItemsTakesACustomItem() throws Exception {
        TestBackend.reply("company/registerConfig/qrySimpleCompanyTypeDefApp", OK + "[{\"typeId\":3,\"typeName\":\"商场\"}]}");
        TestBackend.reply("company/registerStatistics/registerStatistics", XF_AREAS);
        TestBackend.reply("company/registerDeal/qryCompanyRegisterInstList", OK + "{\"list\":["
                + "{\"id\":81,\"companyName\":\"示例商场\",\"companyTypeName\":\"商场\"}]}}");
        // The detail has no check items, only the unit's fields and industryType 商业.
        TestBackend.reply("company/registerDeal/qryCompanyRegisterInstDetail", OK + "{\"id\":81,\"companyName\":\"示例商场\","
                + "\"companyAddr\":\"示例路1号\",\"industryType\":\"商业\",\"companyLaUg\":\"[\\\"120.25\\\",\\\"31.5\\\"]\",\"supportCommentId\":0,\"badCommentId\":0}}");
        Application application = RuntimeEnvironment.getApplication();
        // Only the camera permission is granted; this test sets no location.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        Activity statistics = fireSafetyUnits();
        Spinner types = statistics.findViewById(R.id.spinner_type);
        app.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2 ? true : null);
        app.tap(rowOf(app.shows(statistics, "东城片区")).findViewById(R.id.detail_tv));
        app.tap(rowOf(app.shows(app.top(), "示例商场")).findViewById(R.id.root_ll));
        Activity detail = app.waitFor(() -> app.top() instanceof XfUnitManagerDetailActivity ? app.top() : null);
        app.shows(detail, "示例路1号");
        app.tap(detail.findViewById(R.id.modify_cv));
        Activity modify = app.waitFor(() -> app.top() instanceof XfUnitManagerModifyActivity ? app.top() : null);
        // Editing starts only once the address from the detail has filled dwwz_edt.
        app.waitFor(() -> "示例路1号".equals(((EditText) modify.findViewById(R.id.dwwz_edt)).getText().toString()) ? true : null);

        // custom_add_tv opens the custom-item dialog, which holds name, content and a photo
        // layout.
        app.tap(modify.findViewById(R.id.custom_add_tv));
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.name_edt)).setText("消防通道");
        ((EditText) custom.findViewById(R.id.content_edt)).setText("通道畅通");
        ImgVideoLayout photos = custom.findViewById(R.id.img_video);
        ((ViewGroup) photos.findViewById(R.id.ll_root)).getChildAt(0).performClick();
        File photo = new File(application.getCacheDir(), "passage.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The camera request is started from the edit activity, not from the dialog, so the result
        // is delivered to the edit activity.
        Intent camera = shadowOf(modify).getNextStartedActivityForResult().intent;
        shadowOf(modify).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.waitFor(() -> photos.getLocalUploadList().get(0).isEmpty() ? null : true);
        app.tap(custom.findViewById(R.id.tv_ok));

        // The added item is listed numbered from 1, with 、 before its name.
        app.shows(modify, "1、消防通道");
    }

    /** A video picked for a task that the media store cannot resolve is refused with a message. */
    @Test
    public void taskVideoWithoutAPathIsRefused() throws Exception {
        // An empty type list: these tests only need the statistics row.
        TestBackend.reply("company/registerConfig/qrySimpleCompanyTypeDefApp", OK + "[]}");
        TestBackend.reply("company/registerStatistics/registerStatistics", XF_AREAS);
        Activity statistics = fireSafetyUnits();

        // title_iv on the area row opens the publish dialog. video_iv inside that dialog starts a
        // picker.
        app.tap(rowOf(app.shows(statistics, "东城片区")).findViewById(R.id.title_iv));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.video_iv));
        Intent pick = shadowOf(statistics).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A media content Uri that Robolectric's media store has no row for, so no file path can
        // be read from it.
        shadowOf(statistics).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        // Idles 100 ms so the result handling can post its toast.
        app.idle(java.time.Duration.ofMillis(100));

        // The toast says only mp4 videos can be chosen.
        assertEquals("仅支持选择mp4格式视频", ShadowToast.getTextOfLatestToast());
    }

    /** Rescue forces are counted by area, the area's forces open a force's detail, and a new force's typed name is checked. */
    @Test
    public void rescueForceOpensFromTheAreaCount() throws Exception {
        // Rescue statistics name each row with organName.
        TestBackend.reply("company/registerStatistics/rescueStatistics", OK + "["
                + "{\"organName\":\"东城片区\",\"areaCode\":\"1010101\",\"total\":\"2\",\"lowAreaCnt\":0}]}");
        TestBackend.reply("companyRescue/findRescueForPage", OK + "{\"list\":["
                + "{\"id\":91,\"companyName\":\"示例专职消防队\",\"companyTypeName\":\"专职消防队\"}]}}");
        TestBackend.reply("companyRescue/findRescueDetail", OK + "{\"companyName\":\"示例专职消防队\",\"companyAddr\":\"示例路2号\","
                + "\"persons\":[{\"persionName\":\"周八\",\"persionPhone\":\"13900000008\",\"position\":1,\"positionName\":\"队长\"}]}}");
        Activity xf = fireSafety();
        app.tapText(xf, "救援力量");

        Activity areas = app.top();
        assertEquals("10101", app.request("/company/registerStatistics/rescueStatistics").params.get("areaCode"));
        app.tap(rowOf(app.shows(areas, "东城片区")).findViewById(R.id.detail_tv));
        Activity forces = app.top();
        assertTrue(forces instanceof XfRescuePowerActivity);
        BackendStandIn.Request listed = app.request("/companyRescue/findRescueForPage");
        assertEquals("1010101", listed.params.get("areaCode"));
        app.tap(rowOf(app.shows(forces, "示例专职消防队")).findViewById(R.id.root_ll));

        assertTrue(app.top() instanceof XfRescuePowerDetailActivity);
        assertEquals("91", app.request("/companyRescue/findRescueDetail").params.get("rescueId"));
        app.shows(app.top(), "示例路2号");
        // add_iv belongs to the area screen, which still sits in the stack beneath the detail.
        app.tap(areas.findViewById(R.id.add_iv));
        Activity add = app.waitFor(() -> app.top() instanceof XfRescuePowerAddActivity ? app.top() : null);
        app.type(add, R.id.dwmc_edt, "示例微型消防站");
        // Focus moves from the name field to the address field. Leaving the name field sends
        // checkCompanyName with the typed name.
        add.findViewById(R.id.dwmc_edt).requestFocus();
        add.findViewById(R.id.dwwz_edt).requestFocus();
        assertEquals("示例微型消防站", app.request("/company/registerDeal/checkCompanyName").params.get("companyName"));
    }

    /** A rescue force edited without a new location fix is sent with the coordinates it had. */
    @Test
    public void rescueForceEditKeepsItsStoredCoordinates() throws Exception {
        TestBackend.reply("company/registerStatistics/rescueStatistics", OK + "["
                + "{\"organName\":\"东城片区\",\"areaCode\":\"1010101\",\"total\":\"2\",\"lowAreaCnt\":0}]}");
        TestBackend.reply("companyRescue/findRescueForPage", OK + "{\"list\":["
                + "{\"id\":91,\"companyName\":\"示例专职消防队\",\"companyTypeName\":\"专职消防队\"}]}}");
        // The stored coordinates are 120.15 and 30.28, and this test sets no GPS location.
        TestBackend.reply("companyRescue/findRescueDetail", OK + "{\"id\":91,\"companyName\":\"示例专职消防队\",\"companyTypeName\":\"专职消防队\","
                + "\"areaLevel4\":\"1010101\",\"areaLevel4Name\":\"东城街道\",\"areaLevel5\":\"101010101\",\"areaLevel5Name\":\"东山村\","
                + "\"companyAddr\":\"示例路2号\",\"companyContactName\":\"周八\",\"companyContactPhone\":\"13900000008\","
                + "\"companyLaUg\":\"[\\\"120.15\\\",\\\"30.28\\\"]\"}}");
        Activity xf = fireSafety();
        app.tapText(xf, "救援力量");
        app.tap(rowOf(app.shows(app.top(), "东城片区")).findViewById(R.id.detail_tv));
        app.tap(rowOf(app.shows(app.top(), "示例专职消防队")).findViewById(R.id.root_ll));
        Activity detail = app.top();
        app.shows(detail, "示例路2号");
        app.tap(detail.findViewById(R.id.modify_cv));

        Activity modify = app.waitFor(() -> app.top() != detail ? app.top() : null);
        // Commit waits until the phone field has been filled from the detail.
        app.waitFor(() -> "13900000008".equals(((TextView) modify.findViewById(R.id.lxrhm_edt)).getText().toString()) ? true : null);
        app.tap(modify.findViewById(R.id.tv_commit));
        BackendStandIn.Request sent = app.request("/companyRescue/updateRescue");
        // Both stored numbers must appear in the update body.
        assertTrue(sent.body, sent.body.contains("120.15") && sent.body.contains("30.28"));
        app.settle();
    }

    /** A type with no rescue forces in a sub-area empties the list rather than keeping the rows of the type before. */
    @Test
    public void rescueSubAreaTypeWithNoForcesEmptiesTheList() throws Exception {
        // Both rows have lowAreaCnt 1. The test drills into 1010101 through next_tv.
        TestBackend.reply("company/registerStatistics/rescueStatistics", OK + "["
                + "{\"organName\":\"示例区\",\"areaCode\":\"10101\",\"total\":\"2\",\"lowAreaCnt\":1},"
                + "{\"organName\":\"东城片区\",\"areaCode\":\"1010101\",\"total\":\"2\",\"lowAreaCnt\":1}]}");
        // Type code 2 in the sub-area gets an empty list.
        TestBackend.reply("company/registerStatistics/rescueStatistics/companyTypeCode=2", OK + "[]}");
        Activity xf = fireSafety();
        app.tapText(xf, "救援力量");
        app.tap(rowOf(app.shows(app.top(), "东城片区")).findViewById(R.id.next_tv));
        Activity area = app.waitFor(() -> app.top() instanceof XfRescueActivity ? app.top() : null);
        RecyclerView rows = area.findViewById(R.id.recycler_view);
        app.shows(area, "东城片区");
        // Waits for the load of 1010101 that carries no type code.
        app.waitFor(() -> rescueCounts("1010101", null) >= 1 ? true : null);
        app.settle();

        ((Spinner) area.findViewById(R.id.spinner_type)).setSelection(2);
        // Spinner position 2 sends companyTypeCode 2. The wait counts requests with that code.
        app.waitFor(() -> rescueCounts("1010101", "2") >= 1 ? true : null);
        // The list must reach zero rather than keep the rows of the earlier load.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 0 ? true : null);
    }

    /** Publishing from the rescue forces before their list has loaded asks for a choice instead of failing. */
    @Test
    public void rescueForcesPublishBeforeTheListLoadsAsksForAChoice() throws Exception {
        TestBackend.reply("company/registerStatistics/rescueStatistics", OK + "["
                + "{\"organName\":\"东城片区\",\"areaCode\":\"1010101\",\"total\":\"2\",\"lowAreaCnt\":0}]}");
        // The force list fails with code 0 and the message 查询失败, so no rows load.
        TestBackend.reply("companyRescue/findRescueForPage", "{\"code\":0,\"message\":\"查询失败\"}");
        Activity xf = fireSafety();
        app.tapText(xf, "救援力量");
        app.tap(rowOf(app.shows(app.top(), "东城片区")).findViewById(R.id.detail_tv));
        Activity forces = app.top();
        assertTrue(forces instanceof XfRescuePowerActivity);
        app.request("/companyRescue/findRescueForPage");
        app.waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // fb_iv tapped with no list loaded toasts 请选择任务 instead of failing.
        app.tap(forces.findViewById(R.id.fb_iv));
        assertEquals("请选择任务", ShadowToast.getTextOfLatestToast());
        app.settle();
    }

    /** A task is published to an area's units from the area statistics. */
    @Test
    public void taskIsPublishedToAnArea() throws Exception {
        TestBackend.reply("company/registerConfig/qrySimpleCompanyTypeDefApp", OK + "[]}");
        TestBackend.reply("company/registerStatistics/registerStatistics", XF_AREAS);
        Activity statistics = fireSafetyUnits();

        app.tap(rowOf(app.shows(statistics, "东城片区")).findViewById(R.id.title_iv));
        Dialog publish = ShadowDialog.getLatestDialog();
        ((EditText) publish.findViewById(R.id.desc_edt)).setText("开展消防通道检查");
        // tv_ok sends batchSaveIssueTask for the area with the typed content.
        app.tap(publish.findViewById(R.id.tv_ok));

        BackendStandIn.Request sent = app.request("/company/registerTask/batchSaveIssueTask");
        assertEquals("1010101", sent.params.get("areaCode"));
        assertEquals("开展消防通道检查", sent.params.get("taskContent"));
        // The task goes out with type "1" and the user id 2001.
        assertEquals("1", sent.params.get("type"));
        assertEquals("2001", sent.params.get("userId"));
    }

    /** A user bound to a town finds its villages in the task statistics of 单位管理. */
    @Test
    public void townUserFindsItsVillagesInTheTaskStatistics() throws Exception {
        // Reads the sample login reply from SAMPLE_DATA and fills in its empty town code and name.
        // If the file spaces those keys differently, replace finds nothing and the user stays
        // without a town.
        TestBackend.reply("MobileLogin/logOn/loginName=grid&password=123456", new String(java.nio.file.Files.readAllBytes(
                new File(BackendStandIn.SAMPLE_DATA, "MobileLogin/logOn/loginName=grid&password=123456.json").toPath()), "UTF-8")
                .replace("\"areaLevel4\": \"\"", "\"areaLevel4\": \"1010101\"").replace("\"areaLevel4Name\": \"\"", "\"areaLevel4Name\": \"东城街道\""));
        TestBackend.reply("company/registerConfig/qrySimpleCompanyTypeDefApp", OK + "[]}");
        // One village under the town.
        TestBackend.reply("Adminuser/getArea", OK + "[{\"organCode\":\"101010101\",\"organName\":\"东山村\"}]}");
        Activity units = fireSafetyUnits();
        app.tapText(units, "任务统计");

        // Villages are requested with the town code 1010101 as areaCode.
        assertEquals("1010101", app.request("/Adminuser/getArea").params.get("areaCode"));
        app.settle();
        // village_cv is found from the root of the window that shows the town's name.
        View village = app.shows(units, "东城街道").getRootView().findViewById(R.id.village_cv);
        // Kept so the assertion can prove the tap opened a new dialog rather than finding an old
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        app.tap(village);
        Dialog villages = ShadowDialog.getLatestDialog();
        assertTrue(villages != before && villages.isShowing());
        app.tap(villages.findViewById(R.id.tv_ok));
        app.settle();
    }

    /** Choosing all towns in the rescue task statistics leaves no village to pick instead of listing the towns as villages. */
    @Test
    public void rescueTaskStatisticsAllTownsLeavesNoVillages() throws Exception {
        TestBackend.reply("company/registerStatistics/rescueStatistics", OK + "[]}");
        // The town list has one town.
        TestBackend.reply("Adminuser/getArea", OK + "[{\"organCode\":\"1010101\",\"organName\":\"东城街道\"}]}");
        Activity xf = fireSafety();
        app.tapText(xf, "救援力量");
        Activity tabs = app.top();
        app.tapText(tabs, "任务统计");
        app.request("/Adminuser/getArea");
        app.settle();

        View town = app.shows(tabs, "示例区").getRootView().findViewById(R.id.town_cv);
        // The request count taken before choosing lets the wait end once confirming has sent any
        // further request.
        int statistics = app.backend.requests().size();
        app.tap(town);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        app.waitFor(() -> app.backend.requests().size() > statistics ? true : null);
        app.settle();
        // Choosing all towns does not ask for villages again: getArea still has exactly one
        // request.
        assertEquals(1, app.backend.requests().stream().filter(r -> r.path.equals("/Adminuser/getArea")).count());
        app.tap(town.getRootView().findViewById(R.id.village_cv));
        // With no villages to list, tapping village_cv gives the toast instead of a picker.
        assertEquals("当前地区暂无数据", ShadowToast.getTextOfLatestToast());
        app.settle();
    }

    /** Opens 消防管理 on the grid home page. */
    private Activity fireSafety() throws Exception {
        // openGridTile is given only the label here. The method then waits for XfManagerActivity.
        app.openGridTile("消防管理");
        return app.waitFor(() -> app.top() instanceof XfManagerActivity ? app.top() : null);
    }

    /** Opens 消防管理 on the grid home page and its 单位管理 entry. */
    private Activity fireSafetyUnits() throws Exception {
        Activity xf = fireSafety();
        // Returns the top activity right after the tap, without waiting for it to change.
        app.tapText(xf, "单位管理");
        return app.top();
    }

    /** How many rescue statistics requests were sent for the area with this type (null: none). */
    private long rescueCounts(String areaCode, String typeCode) {
        // Copies the recorded list before streaming, so requests recorded during the count do not
        // change the list being streamed. Objects.equals lets a null typeCode match requests that
        // carry no companyTypeCode: rescueCounts("1010101", null) counts only loads without a
        // type.
        return new java.util.ArrayList<>(app.backend.requests()).stream()
                .filter(r -> r.path.equals("/company/registerStatistics/rescueStatistics") && areaCode.equals(r.params.get("areaCode"))
                        && java.util.Objects.equals(typeCode, r.params.get("companyTypeCode")))
                .count();
    }

    /**
     * Clicks the view and opens the screen it starts from a parcelled copy of the intent, as
     * Android hands the extras to another activity: the lists in it are then not shared.
     */
    private Activity openFromACopy(View view) {
        // Only a view that is shown gets clicked.
        assertTrue(view.isShown());
        view.performClick();
        // The intent the click started is read from the application's shadow.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts from the first byte written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Recycled once the copy has been read out.
        parcel.recycle();
        return app.open(copy);
    }

    /** Opens the wheel picker behind the view and confirms the item at this index. */
    private void pick(View picker, int item) {
        // Tapping the picker view opens its wheel dialog, which is then the latest dialog.
        app.tap(picker);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel_view)).setCurrentItem(item);
        // tv_ok confirms the item set on the wheel.
        app.tap(wheel.findViewById(R.id.tv_ok));
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // Climbs until the parent is a RecyclerView and returns the row; a view that is itself a
        // direct child is returned as is. The view must lie inside a RecyclerView, or the cast
        // fails once getParent stops returning a View.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
