/*
 * Robolectric tests that drive the app's grid home page through AppDriver: each test scripts
 * server replies with TestBackend.reply, opens a tile or menu entry, acts on the screens, then
 * reads the requests the app sent to check their parameters and what the screens show. Replies are
 * registered before the tile opens, since the tested screens load on open; a reply registered
 * later, as in the unapproved-accident test, answers only the next load. Some reply keys carry a
 * parameter, such as areaCode=10101 or page=1, so that one path gets different bodies. The private
 * helpers at the end share the per-test driver to open the accident tile, pick wheel items, wait
 * for list rows and find a request carrying a given parameter.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.CommentsActivity;
import com.brarevex.wg.ui.activity.grid.AccidentDynamicsActivity;
import com.brarevex.wg.ui.activity.grid.AccidentUpLoadctivity;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawBreakDetailActivity;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawCaseDetailActivity;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawDealDetailActivity;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawModifyDetailActivity;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawPunishDetailActivity;
import com.brarevex.wg.ui.activity.grid.monitor.activity.MonitorDetailActivity;
import com.brarevex.wg.ui.activity.grid.monitor.activity.MonitorFragment;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.photo.ui.ISListActivity;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.BackendStandIn;

/** The government grid, accident and law-enforcement jobs, run from the grid home page. */
@RunWith(RobolectricTestRunner.class)
public class GovGridJobsTest {

    /**
     * Path of the accident list load; the hazard test counts requests to it to see the reload.
     */
    private static final String ACCIDENT_LIST = "/AccidentRep/findAccidentRecordByEnterId";
    /**
     * STATE is left unquoted so that each test's replace puts a plain JSON number there: 4 in the
     * hazard tests and 3 in the rescue tests. The single accident has id 41, which the tests later
     * expect as sgId or accidentId.
     */
    private static final String ACCIDENTS = "{\"code\":1,\"message\":\"\",\"object\":["
            + "{\"id\":41,\"state\":STATE,\"isApprove\":1,\"sname\":\"仓库起火\",\"stype\":\"火灾\",\"position\":\"一号仓库\"}]}";

    /**
     * Made afresh for each test by setUp, so no screens or driver state carry from one test to the
     * next.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** The organisation chart shows the user's own grid post and its members, and searches by name. */
    @Test
    public void organisationChartShowsGridStaffAndSearches() throws Exception {
        // The own post and one subordinate; personNum and the subordinate list both give 1, so the
        // 下属：1人 check below holds whichever of them the screen counts.
        TestBackend.reply("RiskManagement/gridsSelectUser", "{\"code\":1,\"message\":\"\",\"object\":{"
                + "\"gridsOrgThis\":{\"userName\":\"王网格\",\"gridName\":\"一网格\",\"phone\":\"13800000002\",\"personNum\":\"1\"},"
                + "\"subordinateGridsOrg\":[{\"userName\":\"张三\",\"phone\":\"13900000003\",\"positionLevel\":\"4\"}]}}");
        Activity chart = app.openGridTile("组织架构-网格");

        // 201 and 2001 recur across these tests as the enterprise and user id the app sends for
        // the driver's account; 2001 is also the discoverUserId of the accident report.
        BackendStandIn.Request sent = app.request("/RiskManagement/gridsSelectUser");
        assertEquals("201", sent.params.get("enterpriseId"));
        assertEquals("2001", sent.params.get("userId"));
        app.shows(chart, "王网格");
        app.shows(chart, "下属：1人");
        app.type(chart, R.id.et_name, "张");
        app.tap(chart.findViewById(R.id.iv_search));
        // The load on open sends no name, so app.request could return that first request; sentWith
        // waits for the later one whose userName is set and not empty.
        assertEquals("张", sentWith("/RiskManagement/gridsSelectUser", "userName").params.get("userName"));
    }

    /** A superior of position level 6 gets its own row, apart from the level-5 row. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp") // a phone's height: the own post's card leaves the list little room at 470dp
    public void organisationChartShowsALevelSixSuperior() throws Exception {
        // One superior at level 5 and one at level 6; both grid names must show, so the level-6
        // entry may not be dropped or merged into the level-5 row.
        TestBackend.reply("RiskManagement/gridsSelectUser", "{\"code\":1,\"message\":\"\",\"object\":{"
                + "\"gridsOrgThis\":{\"userName\":\"王网格\",\"gridName\":\"一网格\"},"
                + "\"superGridsOrgList\":[{\"userName\":\"钱五\",\"gridName\":\"五级网格\",\"positionLevel\":\"5\"},"
                + "{\"userName\":\"赵六\",\"gridName\":\"六级网格\",\"positionLevel\":\"6\"}]}}");
        Activity chart = app.openGridTile("组织架构-网格");

        app.shows(chart, "五级网格");
        app.shows(chart, "六级网格");
    }

    /** A refused load of the organisation chart shows the error row, not an empty tag row. */
    @Test
    public void organisationChartShowsTheErrorRowWhenRefused() throws Exception {
        // Code 0 is the refused reply; the message is what the server sends with it.
        TestBackend.reply("RiskManagement/gridsSelectUser", "{\"code\":0,\"message\":\"查询失败\"}");
        Activity chart = app.openGridTile("组织架构-网格");

        // The result is unused; the call lets the check below run only once the load has gone out.
        app.request("/RiskManagement/gridsSelectUser");
        // tv_num belongs to the tag row, so its absence in the first row shows the list holds the
        // error row instead.
        assertTrue(firstRow(chart, R.id.recycler_view).findViewById(R.id.tv_num) == null);
    }

    /** The staff tab of grid risk control lists the members' figures, and a member is urged from the score page. */
    @Test
    public void staffTabScoresAMember() throws Exception {
        TestBackend.reply("RiskManagement/gridsGetSubEnterUser", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"organName\":\"安监科\",\"userId\":2002,\"userName\":\"赵六\",\"enterpriseId\":201,\"isUser\":1,\"jobsNum\":12}]}");
        Activity control = app.openGridTile("风险管控");
        // Child 2 of the tab bar opens the staff tab, which sends the sub-enterprise user load.
        app.tap(((ViewGroup) control.findViewById(R.id.ll_bar)).getChildAt(2));

        BackendStandIn.Request sent = app.request("/RiskManagement/gridsGetSubEnterUser");
        assertEquals("201", sent.params.get("enterpriseId"));
        // 21 is the organisation id the app sends for the driver's account, alongside enterprise
        // 201.
        assertEquals("21", sent.params.get("organId"));
        // rowOf climbs from the matched text to its list row, where the score button sits.
        app.tap(rowOf(app.shows(control, "安监科")).findViewById(R.id.tv_comment));
        Activity score = app.top();
        assertTrue(score instanceof CommentsActivity);
        // Chooses the 催办 kind before tv_zg submits, so remindType below reads 催办.
        app.tapText(score, "催办");
        app.tap(score.findViewById(R.id.tv_zg));

        BackendStandIn.Request comment = app.request("/RiskManagement/InsertZC");
        assertEquals("催办", comment.params.get("remindType"));
        // The reminder's name and id come from the member row: userName and userId 2002 of the
        // reply above.
        assertEquals("赵六", comment.params.get("reminder"));
        assertEquals("2002", comment.params.get("reminderId"));
        assertTrue(comment.params.get("remindContent").startsWith("请按时完成本部门或下属的安全风险管控"));
        // waitFor keeps polling while the lambda returns null; returning true ends the wait once
        // the score page closes after the submit.
        app.waitFor(() -> score.isFinishing() ? true : null);
    }

    /** With no sub-enterprises to pick from, the risk tab shows the level counts of the user's own enterprise. */
    @Test
    public void riskTabShowsLevelCountsWithoutSubEnterprises() throws Exception {
        // The four level counts add up to 3 + 5 + 2 + 1 = 11, which the summary line below must
        // show.
        TestBackend.reply("RiskManagement/SearchLevel", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"levelOne\":3,\"levelTwo\":5,\"levelThree\":2,\"levelFour\":1}]}");
        Activity control = app.openGridTile("风险管控");

        app.shows(control, "风险总数：共11处");
        assertEquals("201", app.request("/RiskManagement/SearchLevel").params.get("enterpriseId"));
    }

    /**
     * From the fan button's 事故上传, an accident is reported at the device's position (the
     * place the server names for it) with its type, description and the uploaded photo.
     */
    @Test
    public void accidentIsReportedWithPlaceAndPhoto() throws Exception {
        // The dropdown gives the accident types; no type is picked later, and the body still
        // carries 火灾, the first item of this list.
        TestBackend.reply("riskpoint/getDicMsgForDropDown", "{\"code\":1,\"message\":\"\",\"object\":[\"火灾\",\"爆炸\"]}");
        // The place lookup answers the device position with the area code that the report body
        // must carry.
        TestBackend.reply("RiskInspect/qryEnterpriseByPositionAndAreaCode", "{\"code\":1,\"message\":\"\",\"object\":{\"areaCode\":\"1010101\"}}");
        Application application = RuntimeEnvironment.getApplication();
        // Granting location and camera up front lets the report page read the position and open
        // the photo source without a permission prompt.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // An enabled GPS provider with a last known fix at 31.5, 120.25 gives the report page a
        // position; the latitude is checked on the place lookup and the longitude in the report
        // body.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(120.25);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        File photo = new File(application.getCacheDir(), "fire.png");
        // A real 64 by 48 PNG on disk, so the chosen photo path points at an image the upload can
        // read.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        ViewGroup fan = app.logIn("grid", "123456").findViewById(R.id.bottom_sector_menu);
        // The last child of the fan is tapped first, then child 1 picks 事故上传, whose page may open
        // later, hence the wait below.
        app.tap(fan.getChildAt(fan.getChildCount() - 1));
        app.tap(fan.getChildAt(1));
        Activity report = app.waitFor(() -> app.top() instanceof AccidentUpLoadctivity ? app.top() : null);

        BackendStandIn.Request place = app.request("/RiskInspect/qryEnterpriseByPositionAndAreaCode");
        assertEquals("31.5", place.params.get("latitude"));
        ImgVideoLayout slots = report.findViewById(R.id.img_video);
        app.tap(((ViewGroup) slots.findViewById(R.id.ll_root)).getChildAt(0));
        // The photo source chooser is found among the shown dialogs by its tv_photos view, waiting
        // until it is both shown and present.
        Dialog source = app.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_photos) != null).findFirst().orElse(null));
        app.tap(source.findViewById(R.id.tv_photos));
        app.waitFor(() -> app.top() instanceof ISListActivity ? app.top() : null);
        // what the gallery hands back once a photo is chosen (the gallery is the device's)
        shadowOf(report).receiveResult(new Intent(report, ISListActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(List.of(photo.getPath()))));
        // Slot 0 holds an empty string until its upload finishes; the key it then holds must
        // appear in the report body.
        String key = app.waitFor(() -> slots.getLocalUploadList().get(0).isEmpty() ? null : slots.getLocalUploadList().get(0));
        app.type(report, R.id.accident_location_edt, "一号仓库");
        app.type(report, R.id.accident_detail_edt, "仓库起火，无人员被困");
        app.tap(report.findViewById(R.id.commit_cv));

        // The report goes as a JSON body, so it is checked by substrings instead of form
        // parameters.
        String body = app.request("/AccidentRep/report").body;
        assertTrue(body, body.contains("\"sdesc\":\"仓库起火，无人员被困\""));
        assertTrue(body, body.contains("\"stype\":\"火灾\""));
        assertTrue(body, body.contains("\"position\":\"一号仓库\""));
        // 1010101 is the place lookup's areaCode, and 120.25 the fix's longitude written as a
        // string.
        assertTrue(body, body.contains("\"areaCode\":\"1010101\""));
        assertTrue(body, body.contains("\"longitude\":\"120.25\""));
        assertTrue(body, body.contains("\"discoverUserId\":2001"));
        assertTrue(body, body.contains(key));
    }

    /** The accident list turns an approved accident into a hazard after the confirm dialog, and reloads. */
    @Test
    public void accidentListTurnsAnAccidentIntoAHazard() throws Exception {
        // flag 0 and amountSG 50 are sent as the reward permission the accident tile loads before
        // its list.
        TestBackend.reply("payInfo/qryRewardPermission", "{\"code\":1,\"message\":\"\",\"object\":{\"flag\":0,\"amountSG\":50}}");
        TestBackend.reply("AccidentRep/findAccidentRecordByEnterId", ACCIDENTS.replace("STATE", "4"));
        Activity list = accidentHandling();

        // The accident tab asks for unfinished records, with isFinish 0.
        assertEquals("0", app.request(ACCIDENT_LIST).params.get("isFinish"));
        View row = firstRow(list, R.id.recycler_view);
        assertEquals("仓库起火", ((TextView) row.findViewById(R.id.accident_name_tv)).getText().toString());
        // The hazard button first brings up a confirm dialog; the request goes out only after
        // tv_ok.
        app.tap(row.findViewById(R.id.tv_hidden_danger));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        // sgId is the id 41 of the accident row.
        assertEquals("41", app.request("/AccidentRep/modifySg2Hidden").params.get("sgId"));
        // Two list loads, the one on open and the reload after the turn into a hazard.
        app.waitFor(() -> app.backend.requests().stream().filter(r -> r.path.equals(ACCIDENT_LIST)).count() == 2 ? true : null);
    }

    /** After the reload, an accident that is not approved offers no turn-into-hazard button on the card that showed an approved one. */
    @Test
    public void reloadedUnapprovedAccidentOffersNoHazardButton() throws Exception {
        TestBackend.reply("payInfo/qryRewardPermission", "{\"code\":1,\"message\":\"\",\"object\":{\"flag\":0}}");
        TestBackend.reply("AccidentRep/findAccidentRecordByEnterId", ACCIDENTS.replace("STATE", "4"));
        Activity list = accidentHandling();
        app.tap(firstRow(list, R.id.recycler_view).findViewById(R.id.tv_hidden_danger));
        // Registered after the hazard button but before the confirm, so only the reload after
        // tv_ok gets accident 42, not approved, under another name.
        TestBackend.reply("AccidentRep/findAccidentRecordByEnterId", ACCIDENTS.replace("STATE", "4")
                .replace("\"id\":41", "\"id\":42").replace("\"isApprove\":1", "\"isApprove\":0").replace("仓库起火", "车间漏气"));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        // Waits for the reloaded name in the first row, so the button check below runs on the card
        // as it now shows the unapproved accident.
        View row = app.waitFor(() -> {
            View first = firstRow(list, R.id.recycler_view);
            return "车间漏气".equals(((TextView) first.findViewById(R.id.accident_name_tv)).getText().toString()) ? first : null;
        });
        assertFalse(row.findViewById(R.id.tv_hidden_danger).isShown());
    }

    /** A rescue in progress opens its dynamics page, and the dispatcher finishes it with a report. */
    @Test
    public void rescueIsFinishedWithAReport() throws Exception {
        TestBackend.reply("payInfo/qryRewardPermission", "{\"code\":1,\"message\":\"\",\"object\":{\"flag\":0}}");
        // State 3 gives an accident whose rescue is in progress; tapping its row opens the
        // dynamics page.
        TestBackend.reply("AccidentRep/findAccidentRecordByEnterId", ACCIDENTS.replace("STATE", "3"));
        // isDispatcher 1 lets the dynamics page offer the finish button.
        TestBackend.reply("AccidentRep/getButton", "{\"code\":1,\"message\":\"\",\"object\":{\"isDispatcher\":1}}");
        TestBackend.reply("AccidentRep/findAccidentRecordDetail", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"id\":41,\"state\":3,\"position\":\"一号仓库\",\"sdesc\":\"仓库起火\"}}");
        Activity list = accidentHandling();
        app.tap(firstRow(list, R.id.recycler_view).findViewById(R.id.ll_root));

        Activity rescue = app.top();
        assertTrue(rescue instanceof AccidentDynamicsActivity);
        // The button rights are asked for the accident 41 of the tapped row.
        assertEquals("41", app.request("/AccidentRep/getButton").params.get("sgId"));
        View finish = rescue.findViewById(R.id.finish_miss_cv);
        // The finish button shows only after the getButton reply is handled, so the test waits for
        // it before tapping.
        app.waitFor(() -> finish.isShown() ? true : null);
        app.tap(finish);
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_solution)).setText("人员已全部疏散");
        app.tap(report.findViewById(R.id.tv_ok));

        BackendStandIn.Request sent = app.request("/AccidentDynamic/rescueOver");
        assertEquals("41", sent.params.get("accidentId"));
        assertEquals("2001", sent.params.get("userId"));
        // The report text is the solution typed into the dialog; accidentId and userId come from
        // the accident and the account.
        assertEquals("人员已全部疏散", sent.params.get("report"));
        app.waitFor(() -> rescue.isFinishing() ? true : null);
    }

    /** A rescue update the server refuses stays in the input line. */
    @Test
    public void refusedRescueUpdateKeepsItsText() throws Exception {
        TestBackend.reply("payInfo/qryRewardPermission", "{\"code\":1,\"message\":\"\",\"object\":{\"flag\":0}}");
        TestBackend.reply("AccidentRep/findAccidentRecordByEnterId", ACCIDENTS.replace("STATE", "3"));
        TestBackend.reply("AccidentRep/getButton", "{\"code\":1,\"message\":\"\",\"object\":{\"isDispatcher\":1}}");
        TestBackend.reply("AccidentRep/findAccidentRecordDetail", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"id\":41,\"state\":3,\"position\":\"一号仓库\",\"sdesc\":\"仓库起火\"}}");
        // The rescue update is refused with code 0, and the message is what the toast must show.
        TestBackend.reply("AccidentDynamic/dynamicDataSubmit", "{\"code\":0,\"message\":\"发送失败\"}");
        Activity list = accidentHandling();
        app.tap(firstRow(list, R.id.recycler_view).findViewById(R.id.ll_root));
        Activity rescue = app.waitFor(() -> app.top() instanceof AccidentDynamicsActivity ? app.top() : null);

        EditText line = rescue.findViewById(R.id.et_desc);
        line.setText("已到达现场");
        // The send action of the soft keyboard triggers the update, without a separate button.
        line.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        app.request("/AccidentDynamic/dynamicDataSubmit");
        // Waits for the refusal's message as a toast; only then is the input line checked to still
        // hold the text.
        app.waitFor(() -> "发送失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("已到达现场", line.getText().toString());
        // Lets the page's remaining work run before the test ends.
        app.settle();
    }

    /** The monitoring tab lists the county's alarms, and an alarm opens its detail by device number. */
    @Test
    public void monitoringAlarmOpensItsDetail() throws Exception {
        TestBackend.reply("payInfo/qryRewardPermission", "{\"code\":1,\"message\":\"\",\"object\":{\"flag\":0}}");
        TestBackend.reply("FireSystemController/findFacilityWarnListByPage", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"compName\":\"示例商场\",\"fno\":\"YG-0001\",\"recordId\":\"55\",\"ftype\":\"烟感\",\"handleState\":0}]}}");
        TestBackend.reply("FireSystemController/facilityWarnDetail", "{\"code\":1,\"message\":\"\",\"object\":{\"compName\":\"示例商场\","
                + "\"fno\":\"YG-0001\",\"place\":\"三楼仓库\",\"handleState\":0,\"facilityWarnRecord\":{}}}");
        Activity tabs = accidentHandling();
        // Child 1 of the tab bar opens the monitoring tab, which loads the alarm list.
        app.tap(((ViewGroup) tabs.findViewById(R.id.ll_bar)).getChildAt(1));

        // 10101 is the county area code the app sends for the driver's account.
        assertEquals("10101", app.request("/FireSystemController/findFacilityWarnListByPage").params.get("areaCode"));
        app.tap(rowOf(app.shows(tabs, "示例商场")).findViewById(R.id.ll_root));

        assertTrue(app.top() instanceof MonitorDetailActivity);
        BackendStandIn.Request detail = app.request("/FireSystemController/facilityWarnDetail");
        assertEquals("YG-0001", detail.params.get("fno"));
        // fno and recordId come from the tapped alarm row: YG-0001 and 55.
        assertEquals("55", detail.params.get("recordId"));
        app.shows(app.top(), "三楼仓库");
    }

    /** Going back from a town to all towns leaves no villages to pick, instead of offering the towns as villages. */
    @Test
    public void monitoringAllTownsOffersNoVillages() throws Exception {
        TestBackend.reply("payInfo/qryRewardPermission", "{\"code\":1,\"message\":\"\",\"object\":{\"flag\":0}}");
        // Each area load is answered by its areaCode: the county 10101 yields one town, and that
        // town 1010101 yields one village.
        TestBackend.reply("Adminuser/getArea/areaCode=10101", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"organName\":\"东城镇\",\"organCode\":\"1010101\"}]}");
        TestBackend.reply("Adminuser/getArea/areaCode=1010101", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"organName\":\"东村\",\"organCode\":\"101010101\"}]}");
        Activity tabs = accidentHandling();
        app.tap(((ViewGroup) tabs.findViewById(R.id.ll_bar)).getChildAt(1));
        // The town and village pickers live in the monitoring fragment's view, not the activity's
        // own layout.
        View tab = ((FragmentActivity) tabs).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MonitorFragment).findFirst().get().getView();
        // Waits for the county's town load and lets it be handled, so the town wheel holds its
        // items before the pick.
        app.request("/Adminuser/getArea");
        app.settle();

        // Index 1 picks the one town of the reply, with index 0 being the all-towns entry the
        // second pick returns to.
        pick(tab.findViewById(R.id.town_cv), 1);
        // Waits for the village load of the picked town 1010101 and lets it be handled before
        // going back.
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "1010101".equals(r.params.get("areaCode"))
                && r.path.equals("/Adminuser/getArea")) ? true : null);
        app.settle();
        // Back to all towns; the village picker must then report that the area has no data, not
        // list the towns as villages.
        pick(tab.findViewById(R.id.town_cv), 0);
        app.settle();
        app.tap(tab.findViewById(R.id.village_cv));
        app.waitFor(() -> "当前地区暂无数据".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** A to-do of a case stage opens with its stage record, and passing it (or sending on a case sent back) sends that node. */
    @Test
    public void toDoApprovalPassesTheCaseNode() throws Exception {
        TestBackend.reply("flow/task/qryFlowTaskByUserId", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"caseName\":\"无证经营案\",\"insName\":\"立案\",\"caseId\":5,\"enterId\":201,\"insId\":9}]}}");
        // The agenda reply gives the case stage and its record: lawCase id 77 becomes agendaId in
        // the submit.
        TestBackend.reply("lawFul/findLawAgendaByCaseId", "{\"code\":1,\"message\":\"\",\"object\":{\"caseNo\":\"案2026-5\","
                + "\"caseNode\":\"立案\",\"partyType\":\"E\",\"name\":\"示例五金厂\",\"lawCase\":{\"id\":77,\"content\":\"现场无证经营\"}}}");
        // The flow reply gives the node: id 3 becomes nodeId, and nextNode 告知 is shown on the
        // detail page.
        TestBackend.reply("flow/task/qryFlowTaskByInstId4APP", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"insId\":9,\"id\":3,\"node\":\"立案\",\"nextNode\":\"告知\"}}");
        Activity hub = app.openGridTile("执法检查-无锡", "待修改事项", "待办事项");
        // card1 opens the to-do list; card0, later, opens the cases sent back for changes.
        app.tap(hub.findViewById(R.id.card1));

        assertEquals("2001", app.request("/flow/task/qryFlowTaskByUserId").params.get("userId"));
        View row = firstRow(app.top(), R.id.recycler_view);
        app.tap(row.findViewById(R.id.deal_status_cv));
        Activity detail = app.top();
        assertTrue(detail instanceof LawDealDetailActivity);
        // fName is the stage name 立案 that the to-do row carries as insName.
        assertEquals("立案", app.request("/lawFul/findLawAgendaByCaseId").params.get("fName"));
        app.shows(detail, "现场无证经营");
        app.shows(detail, "告知");
        app.type(detail, R.id.edt_01, "同意立案");
        app.tap(detail.findViewById(R.id.pass_cv));

        BackendStandIn.Request sent = app.request("/lawFul/agendaSubmit");
        // agendaId 77 comes from the agenda, caseId 5 and instanceId 9 from the to-do row, nodeId
        // 3 from the flow reply; state 1 is what pass sends.
        assertEquals("77", sent.params.get("agendaId"));
        assertEquals("5", sent.params.get("caseId"));
        assertEquals("9", sent.params.get("instanceId"));
        assertEquals("3", sent.params.get("nodeId"));
        assertEquals("1", sent.params.get("state"));
        assertEquals("同意立案", sent.params.get("message"));
        app.waitFor(() -> detail.isFinishing() ? true : null);

        // a case sent back for changes is sent on from 待修改事项 for the same node
        app.tap(hub.findViewById(R.id.card0));
        app.tap(firstRow(app.top(), R.id.recycler_view).findViewById(R.id.deal_status_cv));
        Activity modify = app.top();
        assertTrue(modify instanceof LawModifyDetailActivity);
        app.shows(modify, "现场无证经营");
        // Lets the modify page's loads finish, so the clear below removes them and the first
        // submit, leaving the next submit as the one app.request finds.
        app.settle();
        app.backend.requests().clear();
        app.tap(modify.findViewById(R.id.submit_cv));

        // The resend for the same node carries the same agenda, case, instance, node and state as
        // the pass above.
        sent = app.request("/lawFul/agendaSubmit");
        assertEquals("77", sent.params.get("agendaId"));
        assertEquals("5", sent.params.get("caseId"));
        assertEquals("9", sent.params.get("instanceId"));
        assertEquals("3", sent.params.get("nodeId"));
        assertEquals("1", sent.params.get("state"));
        app.waitFor(() -> modify.isFinishing() ? true : null);
    }

    /** When the case's flow node fails to load, passing the to-do sends no approval for node 0. */
    @Test
    public void toDoApprovalWaitsForTheFlowNode() throws Exception {
        TestBackend.reply("flow/task/qryFlowTaskByUserId", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"caseName\":\"无证经营案\",\"insName\":\"立案\",\"caseId\":5,\"enterId\":201,\"insId\":9}]}}");
        TestBackend.reply("lawFul/findLawAgendaByCaseId", "{\"code\":1,\"message\":\"\",\"object\":{\"caseNo\":\"案2026-5\","
                + "\"caseNode\":\"立案\",\"partyType\":\"E\",\"name\":\"示例五金厂\",\"lawCase\":{\"id\":77,\"content\":\"现场无证经营\"}}}");
        // The flow node load is refused, so the page has no node id to send.
        TestBackend.reply("flow/task/qryFlowTaskByInstId4APP", "{\"code\":0,\"message\":\"流程查询失败\"}");
        Activity hub = app.openGridTile("执法检查-无锡", "待修改事项", "待办事项");
        app.tap(hub.findViewById(R.id.card1));
        app.tap(firstRow(app.top(), R.id.recycler_view).findViewById(R.id.deal_status_cv));
        Activity detail = app.top();
        assertTrue(detail instanceof LawDealDetailActivity);
        app.shows(detail, "现场无证经营");
        // Waits for the flow load and lets its refusal be handled before pass is tapped.
        app.request("/flow/task/qryFlowTaskByInstId4APP");
        app.settle();

        app.type(detail, R.id.edt_01, "同意立案");
        app.tap(detail.findViewById(R.id.pass_cv));
        app.settle();
        // Pass must send nothing without a node, and the page must stay open.
        assertTrue(app.backend.requests().stream().noneMatch(r -> r.path.equals("/lawFul/agendaSubmit")));
        assertFalse(detail.isFinishing());
    }

    /** A case sent back at its decision stage opens with the decision's own evidence pictures. */
    @Test
    public void modifiedDecisionShowsItsOwnEvidence() throws Exception {
        TestBackend.reply("flow/task/qryFlowTaskByUserId", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"caseName\":\"无证经营案\",\"insName\":\"决定\",\"caseId\":5,\"enterId\":201,\"insId\":9}]}}");
        // At the decision stage the record is lawCaseDecisionApply, whose evidence is a JSON array
        // inside a string, escaped twice here, holding one path.
        TestBackend.reply("lawFul/findLawAgendaByCaseId", "{\"code\":1,\"message\":\"\",\"object\":{\"caseNo\":\"案2026-5\","
                + "\"caseNode\":\"决定\",\"partyType\":\"E\",\"name\":\"示例五金厂\",\"lawCaseDecisionApply\":{\"id\":78,"
                + "\"fact\":\"无证经营属实\",\"evidence\":\"[{\\\"path\\\":\\\"decision.jpg\\\"}]\"}}}");
        Activity hub = app.openGridTile("执法检查-无锡", "待修改事项", "待办事项");
        app.tap(hub.findViewById(R.id.card0));
        app.tap(firstRow(app.top(), R.id.recycler_view).findViewById(R.id.deal_status_cv));
        Activity modify = app.top();
        assertTrue(modify instanceof LawModifyDetailActivity);

        app.shows(modify, "无证经营属实");
        // The first network picture of the slots must be the decision's own evidence path.
        assertEquals("decision.jpg", ((ImgVideoLayout) modify.findViewById(R.id.img_video)).getNetList().get(0));
    }

    /** The simple-procedure list opens a penalty decision, which shows the party and the fine. */
    @Test
    public void penaltyDecisionOpensFromTheList() throws Exception {
        TestBackend.reply("lawFul/findLawCaseSimpleByAllwithPage", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"id\":31,\"name\":\"李四\",\"partyType\":\"P\",\"idNo\":\"320100199001010011\",\"punishType\":\"罚款\",\"punishAmount\":\"200\"}]}}");
        TestBackend.reply("lawFul/findLawCaseSimpleById", "{\"code\":1,\"message\":\"\",\"object\":{\"partyType\":\"P\","
                + "\"name\":\"李四\",\"itemDesc\":\"占道经营\",\"punishType\":\"罚款\",\"punishAmount\":\"200\"}}");
        Activity hub = app.openGridTile("执法检查-无锡", "简易程序");
        app.tap(hub.findViewById(R.id.card2));

        assertEquals("201", app.request("/lawFul/findLawCaseSimpleByAllwithPage").params.get("enterId"));
        View row = firstRow(app.top(), R.id.recycler_view);
        // The row joins punishType and punishAmount with 元 into 罚款200元.
        assertEquals("罚款200元", ((TextView) row.findViewById(R.id.tv_06)).getText().toString());
        app.tap(row.findViewById(R.id.detail_cv));

        assertTrue(app.top() instanceof LawPunishDetailActivity);
        // The detail is asked for by the row's id 31.
        assertEquals("31", app.request("/lawFul/findLawCaseSimpleById").params.get("id"));
        app.shows(app.top(), "占道经营");
        app.shows(app.top(), "200元");
    }

    /** A general-procedure case opens with its scene photos, and deleting one sends its id and reloads. */
    @Test
    public void caseDetailDeletesAScenePhoto() throws Exception {
        TestBackend.reply("lawFul/findByAllLawCasewithPage", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"id\":12,\"name\":\"示例五金厂\",\"partyType\":\"E\",\"caseNode\":\"立案\"}]}}");
        // The case detail holds one scene photo with id 88 and an empty urls array; its content is
        // the text the photo row shows.
        TestBackend.reply("lawFul/findLawCaseById", "{\"code\":1,\"message\":\"\",\"object\":{\"id\":12,\"partyType\":\"E\","
                + "\"name\":\"示例五金厂\",\"caseNode\":\"立案\",\"lawCasePhotoList\":[{\"id\":88,\"urls\":\"[]\",\"content\":\"仓库现场\"}]}}");
        Activity hub = app.openGridTile("执法检查-无锡", "一般程序");
        app.tap(hub.findViewById(R.id.card3));

        View row = firstRow(app.top(), R.id.recycler_view);
        app.tap(row.findViewById(R.id.detail_cv));
        Activity detail = app.top();
        assertTrue(detail instanceof LawCaseDetailActivity);
        assertEquals("12", app.request("/lawFul/findLawCaseById").params.get("id"));
        // The scene photos sit in recycler_view02, apart from the page's other list.
        View photo = firstRow(detail, R.id.recycler_view02);
        assertEquals("仓库现场", ((TextView) photo.findViewById(R.id.tv03)).getText().toString());
        app.tap(photo.findViewById(R.id.delete_iv));

        // Delete sends the photo's id 88; the second detail load below is the reload after it.
        assertEquals("88", app.request("/lawFul/deleteLawCasePhoto").params.get("id"));
        app.waitFor(() -> app.backend.requests().stream().filter(r -> r.path.equals("/lawFul/findLawCaseById")).count() == 2 ? true : null);
    }

    /** A full first page of cases leaves paging open, so loading more asks for page 2 and appends its case. */
    @Test
    public void caseListLoadsTheNextPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Twenty rows with ids 1 to 20, a comma before each but the first, fill page 1 so paging
        // stays open.
        for (int i = 1; i <= 20; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"name\":\"五金厂").append(i).append("\"}");
        }
        TestBackend.reply("lawFul/findByAllLawCasewithPage/page=1", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[" + rows + "]}}");
        TestBackend.reply("lawFul/findByAllLawCasewithPage/page=2", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"id\":21,\"name\":\"第二页五金厂\"}]}}");
        Activity hub = app.openGridTile("执法检查-无锡", "一般程序");
        app.tap(hub.findViewById(R.id.card3));
        Activity list = app.top();
        // Waits for page 1 to show and lets it be handled, so load-more starts from a filled list.
        firstRow(list, R.id.recycler_view);
        app.settle();

        ((RefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        app.waitFor(() -> app.backend.requests().stream().anyMatch(r -> "2".equals(r.params.get("page"))) ? true : null);
        RecyclerView.Adapter<?> cases = ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        app.waitFor(() -> cases.getItemCount() == 22 ? true : null);
    }

    /** The violation archive lists parties, and a party opens its records by ID number. */
    @Test
    public void violationArchiveOpensAPartysRecords() throws Exception {
        TestBackend.reply("lawFul/findLawStatisticsByEnterIdwithPage", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"name\":\"示例五金厂\",\"idNo\":\"913201000000000001\",\"involvedNumber\":\"2\",\"penalSum\":\"3000\"}]}}");
        // An empty record list is enough for the detail page, since the check reads the party's
        // total fine from the archive row.
        TestBackend.reply("lawFul/findLawStatisticsByIdNo", "{\"code\":1,\"message\":\"\",\"object\":[]}");
        Activity hub = app.openGridTile("执法检查-无锡", "违法档案");
        app.tap(hub.findViewById(R.id.card4));

        Activity list = app.top();
        assertEquals("201", app.request("/lawFul/findLawStatisticsByEnterIdwithPage").params.get("enterId"));
        View row = firstRow(list, R.id.recycler_view);
        assertEquals("示例五金厂", ((TextView) row.findViewById(R.id.tv_01)).getText().toString());
        app.tap(row.findViewById(R.id.detail_cv));

        assertTrue(app.top() instanceof LawBreakDetailActivity);
        assertEquals("913201000000000001", app.request("/lawFul/findLawStatisticsByIdNo").params.get("idNo"));
        // 3000 is the penalSum of the archive row shown on the detail page.
        app.shows(app.top(), "罚款总额：3000元");
    }

    /** Opens 事故处理 on the grid home page: its accident tab, and its monitoring tab with the county's figures. */
    private Activity accidentHandling() throws Exception {
        // Registered here because the monitoring tab of this tile loads these figures; each test
        // adds its own list replies before calling.
        TestBackend.reply("FireSystemController/facilityWarnStatistics", "{\"code\":1,\"message\":\"\",\"object\":"
                + "{\"facilityCount\":5,\"alarmCount\":1,\"notHandleCount\":1}}");
        return app.openGridTile("事故处理");
    }

    /** Opens the wheel picker behind the view and confirms the item at this index. */
    private void pick(View picker, int item) {
        // Tapping the picker view shows the wheel dialog; the latest dialog is taken as that
        // wheel.
        app.tap(picker);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel_view)).setCurrentItem(item);
        app.tap(wheel.findViewById(R.id.tv_ok));
    }

    /** The first row the list at id shows. */
    private View firstRow(Activity activity, int id) {
        // Polls until the list has laid out a child and returns child 0, so callers need no
        // separate wait for the load.
        RecyclerView list = activity.findViewById(id);
        return app.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // The view must sit inside a RecyclerView; the loop climbs parents until the next parent
        // is the list itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits for a request to path that carries the parameter. */
    private BackendStandIn.Request sentWith(String path, String param) {
        return app.waitFor(() -> {
            // A copy of the request list is walked, so requests recorded during the walk do not
            // disturb it.
            for (BackendStandIn.Request r : new ArrayList<>(app.backend.requests())) {
                // Requests to the path whose parameter is absent or empty are skipped, so the
                // search keeps waiting until one carries a value.
                if (r.path.equals(path) && r.params.get(param) != null && !r.params.get(param).isEmpty()) {
                    return r;
                }
            }
            return null;
        });
    }
}
