/*
 * Drives the emergency-management screens end to end under Robolectric, one scenario per test.
 * Each test first registers canned JSON replies on TestBackend, keyed by endpoint path. It then
 * opens a home tile through AppDriver and taps through the activities. Finally it checks both the
 * text shown and the parameters or body of the requests the app sent, read back from the driver's
 * request log. Replies must be registered before the screen that loads them starts, and a test may
 * register a reply again mid-way to change what later loads return.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.EmergencyAccidentActivity;
import com.brarevex.wg.ui.activity.EmergencyAccidentDetailActivity;
import com.brarevex.wg.ui.activity.EmergencyAccidentDetailUpdateActivity;
import com.brarevex.wg.ui.activity.EmergencyBroadcastActivity;
import com.brarevex.wg.ui.activity.EmergencyContingencyDetailActivity;
import com.brarevex.wg.ui.activity.EmergencyDrillActivity;
import com.brarevex.wg.ui.activity.EmergencyMaterialDetailActivity;
import com.brarevex.wg.ui.activity.GridPlanDetailedActivity;
import com.brarevex.wg.ui.activity.NewGridPlanSearchActivity;
import com.brarevex.wg.ui.activity.RescueTeamChildGridActivity;
import com.brarevex.wg.ui.activity.WebActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendStandIn;

/** The emergency jobs, from the home tile 应急管理 and its cards. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyJobsTest {

    /**
     * The only handle each test has on screens, taps, waiting and the recorded backend requests.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // A new driver is built before every test, so each test works through its own instance.
        app = new AppDriver();
    }

    /** The broadcast list shows each broadcast's sender and time for the user's enterprise. */
    @Test
    public void broadcastsListTheirSenders() throws Exception {
        // The reply is registered before the tile opens because the list requests it on start. The
        // fixture's userName must come back prefixed, as "发送人：王广播".
        TestBackend.reply("broadcast/findBroadcast", json("{'code':1,'message':'','object':{'list':["
                + "{'userName':'王广播','sendTime':'2026-12-01 08:00','soundUrl':'b1.mp3'}]}}"));
        // The tile name is followed by the card labels the hub should offer; the returned hub
        // activity is where card1 is looked up.
        Activity hub = app.openEnterpriseTile("应急管理", "应急广播");
        app.tap(hub.findViewById(R.id.card1));

        Activity list = app.top();
        assertTrue(list instanceof EmergencyBroadcastActivity);
        app.shows(list, "发送人：王广播");
        app.shows(list, "2026-12-01 08:00");
        // Read after the list has shown its row, so the load has been sent. The parameter is
        // compared as text, "101".
        assertEquals("101", app.request("/broadcast/findBroadcast").params.get("enterpriseId"));
    }

    /** A plan from the list opens its detail, and the user's comment on it is sent under the plan's pid. */
    @Test
    public void contingencyPlanTakesAComment() throws Exception {
        // The list entry carries id '7' and pid '70', and the detail reply carries pid as the
        // number 70. The detail is requested with reviewId 7, taken from the list id, while the
        // comment goes out with pid "70", taken from the plan.
        TestBackend.reply("contingencyPlan/findPlans", json("{'code':1,'message':'','object':{'list':["
                + "{'id':'7','pid':'70','planName':'火灾专项预案','planType':2,'reviewState':0,'updateTime':'2026-11-30'}]}}"));
        TestBackend.reply("contingencyPlan/getPlanDetail", json("{'code':1,'message':'','object':"
                + "{'id':'7','pid':70,'planName':'火灾专项预案','planType':2,'reviewState':0,'updateTime':'2026-11-30'}}"));
        Activity hub = app.openEnterpriseTile("应急管理", "应急预案");
        app.tap(hub.findViewById(R.id.card2));
        Activity list = app.top();
        // The fixture's planType is 2, so this checks that the list turns that type into the label
        // "专项预案".
        app.shows(list, "专项预案");
        app.tapText(list, "火灾专项预案");

        // waitFor keeps polling until the lambda returns non-null and then hands that value back.
        // This is why every lambda here answers "not yet" with null rather than false.
        Activity detail = app.waitFor(() -> app.top() instanceof EmergencyContingencyDetailActivity ? app.top() : null);
        assertEquals("7", app.request("/contingencyPlan/getPlanDetail").params.get("reviewId"));
        app.type(detail, R.id.et_suggestion, "疏散路线需更新");
        app.tap(detail.findViewById(R.id.card_commit));

        BackendStandIn.Request sent = app.request("/contingencyPlan/insertContingencyPlanViews");
        assertEquals("70", sent.params.get("pid"));
        assertEquals("疏散路线需更新", sent.params.get("opinion"));
        assertEquals("1001", sent.params.get("userId"));
        // The detail closes itself after sending, so the test waits for isFinishing instead of
        // checking it at once.
        app.waitFor(() -> detail.isFinishing() ? true : null);
    }

    /** The enterprise's supply points list, a point opens its materials; drills list for the user's department. */
    @Test
    public void suppliesOpenTheirMaterialsAndDrillsList() throws Exception {
        // A single supply point holding one material. The detail later joins number 20 and
        // specification '具' into "数量：20具".
        TestBackend.reply("contingencyPlan/selectByEnterpriseIdwithPage", json("{'code':1,'message':'','object':{'list':["
                + "{'id':3,'configName':'一号仓库','positionDescription':'东区','number':2,'configPersonName':'赵库管',"
                + "'emergencyWiths':[{'id':1,'materialName':'灭火器','number':20,'specification':'具','typeBigName':'消防'}]}]}}"));
        TestBackend.reply("contingencyPlan/selectByOrganIdwithPage", json("{'code':1,'message':'','object':{'list':["
                + "{'drillName':'泄漏演练','drillTime':'2026-12-05','drillAddress':'罐区','state':0}]}}"));
        // Both card labels are passed so the same hub serves card3 now and card4 after the supply
        // screens are closed.
        Activity hub = app.openEnterpriseTile("应急管理", "应急物资", "应急演练");
        app.tap(hub.findViewById(R.id.card3));
        Activity supplies = app.top();
        assertEquals("101", app.request("/contingencyPlan/selectByEnterpriseIdwithPage").params.get("enterpriseId"));
        app.tapText(supplies, "一号仓库");

        Activity detail = app.waitFor(() -> app.top() instanceof EmergencyMaterialDetailActivity ? app.top() : null);
        app.shows(detail, "物品：灭火器");
        app.shows(detail, "数量：20具");

        // Both screens are finished so the hub is back on top before card4 is tapped; app.top()
        // must then be the drill list.
        detail.finish();
        supplies.finish();
        app.tap(hub.findViewById(R.id.card4));
        Activity drills = app.top();
        assertTrue(drills instanceof EmergencyDrillActivity);
        app.shows(drills, "泄漏演练");
        // The drill's state 0 is shown as "未演练".
        app.shows(drills, "未演练");
        assertEquals("11", app.request("/contingencyPlan/selectByOrganIdwithPage").params.get("organId"));
    }

    /** The grid plans fill their tabs from the counts, list the first tab's plans, and a plan opens its detail. */
    @Test
    public void gridPlanOpensFromItsTab() throws Exception {
        // One count per plan type. The zero-count type 专项预案 still gets a tab, which the check on
        // "专项预案" below relies on.
        TestBackend.reply("GridsPlan/findByEnterIdWhereNumberWithPage", json("{'code':1,'message':'','object':["
                + "{'ptype':'综合预案','countNumber':1},{'ptype':'专项预案','countNumber':0}]}"));
        // Plans arrive grouped by category, and the one plan inside gdPlanList is what the first
        // tab lists.
        TestBackend.reply("GridsPlan/selectByEnterIdAndCate", json("{'code':1,'message':'','object':["
                + "{'cate':'危化品','number':1,'gdPlanList':[{'id':5,'pname':'危化品泄漏预案','ptype':'综合预案'}]}]}"));
        TestBackend.reply("GridsPlan/selectById", json("{'code':1,'message':'','object':"
                + "{'id':5,'pname':'危化品泄漏预案','ptype':'综合预案','refNum':'应急〔2026〕5号','state':1}}"));
        Activity hub = app.openEnterpriseTile("应急管理", "应急预案-网格");
        app.tap(hub.findViewById(R.id.card7));
        Activity plans = app.top();
        app.shows(plans, "专项预案");
        app.tapText(plans, "危化品泄漏预案");

        Activity detail = app.waitFor(() -> app.top() instanceof GridPlanDetailedActivity ? app.top() : null);
        // The refNum from selectById is what identifies the detail screen's content here.
        app.shows(detail, "应急〔2026〕5号");
        assertEquals("101", app.request("/GridsPlan/selectByEnterIdAndCate").params.get("enterpriseId"));
    }

    /** A plan tab that reloads with no plans left no longer lists the plans it showed before. */
    @Test
    public void gridPlanTabReloadedEmptyDropsItsOldPlans() throws Exception {
        // Same count and plan fixtures as the previous test, so the first tab starts with one
        // plan.
        TestBackend.reply("GridsPlan/findByEnterIdWhereNumberWithPage", json("{'code':1,'message':'','object':["
                + "{'ptype':'综合预案','countNumber':1},{'ptype':'专项预案','countNumber':0}]}"));
        TestBackend.reply("GridsPlan/selectByEnterIdAndCate", json("{'code':1,'message':'','object':["
                + "{'cate':'危化品','number':1,'gdPlanList':[{'id':5,'pname':'危化品泄漏预案','ptype':'综合预案'}]}]}"));
        Activity hub = app.openEnterpriseTile("应急管理", "应急预案-网格");
        app.tap(hub.findViewById(R.id.card7));
        Activity plans = app.top();
        // The row's view is kept so that later its own visibility can be checked, not just whether
        // some row with that text exists.
        TextView plan = app.shows(plans, "危化品泄漏预案");
        app.waitFor(() -> loads(2)); // the tab loads once for each of the two counts

        // Every later load of the category list now gets an empty array.
        TestBackend.reply("GridsPlan/selectByEnterIdAndCate", json("{'code':1,'message':'','object':[]}"));
        // Switching to the other tab and back reloads the first tab, making its third load.
        app.tapText(plans, "专项预案");
        app.tapText(plans, "综合预案");
        app.waitFor(() -> loads(3));
        // Passes once the kept row is no longer shown, i.e. the empty reload removed the old plan
        // instead of leaving it in place.
        app.waitFor(() -> plan.isShown() ? null : true);
    }

    /** Whether the first plan tab has been loaded this many times. */
    private Boolean loads(int times) {
        // Counts recorded category requests whose ptype is the first tab's type. The Boolean is
        // boxed so it can return null below the threshold and keep waitFor polling.
        return app.backend.requests().stream().filter(r -> r.path.equals("/GridsPlan/selectByEnterIdAndCate")
                && "综合预案".equals(r.params.get("ptype"))).count() >= times ? true : null;
    }

    /** The plans a title search finds are numbered from 1. */
    @Test
    public void gridPlanSearchNumbersItsResultsFromOne() throws Exception {
        // Two search hits, so the result list should end up with exactly two rows.
        TestBackend.reply("GridsPlan/selectByEnterIdApp", json("{'code':1,'message':'','object':["
                + "{'id':5,'pname':'危化品泄漏预案'},{'id':6,'pname':'危化品火灾预案'}]}"));
        Activity hub = app.openEnterpriseTile("应急管理", "应急预案-网格");
        app.tap(hub.findViewById(R.id.card7));
        // The search entry is reached as the first child of ll_right, so reordering that container
        // changes what this tap opens.
        app.tap(((ViewGroup) app.top().findViewById(R.id.ll_right)).getChildAt(0));
        Activity search = app.waitFor(() -> app.top() instanceof NewGridPlanSearchActivity ? app.top() : null);
        app.type(search, R.id.searchName, "危化品");
        app.tap(search.findViewById(R.id.search));

        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waits until both rows are laid out. The first row must then read "1", so numbering
        // starts from 1, not from the zero-based position.
        View first = app.waitFor(() -> list.getChildCount() == 2 ? list.getChildAt(0) : null);
        assertEquals("1", ((TextView) first.findViewById(R.id.tvNo)).getText().toString());
        assertEquals("危化品泄漏预案", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
    }

    /** The lower-level rescue teams search a name within the enterprise the grid teams passed on. */
    @Test
    public void lowerRescueTeamsSearchTheirOwnEnterprise() throws Exception {
        // Top-level team of enterprise 101 with one rescuer. The sub-team reply belongs to
        // enterprise 205, yet the search below must still send 101.
        TestBackend.reply("rescueTeam/selectByCondition4App", json("{'code':1,'message':'','object':["
                + "{'enterId':101,'enterpriseName':'总公司','resultPerson':[{'pname':'王队长','duty':'队长','mobile':'13800000001'}]}]}"));
        TestBackend.reply("rescueTeam/selectSubTeamDetail", json("{'code':1,'message':'','object':[{'enterId':205,'enterpriseName':'分公司',"
                + "'resultAreaName':[{'resultPerson':[{'pname':'李队员','duty':'队员','mobile':'13800000002'}]}]}]}"));
        Activity hub = app.openEnterpriseTile("应急管理", "救援队伍-网格");
        app.tap(hub.findViewById(R.id.card8));
        Activity teams = app.top();
        View lower = teams.findViewById(R.id.cvLowerDepartment);
        // The lower-level card only becomes visible after the top-level list loads, so the tap
        // waits for it to be shown.
        app.tap(app.waitFor(() -> lower.isShown() ? lower : null));
        Activity child = app.waitFor(() -> app.top() instanceof RescueTeamChildGridActivity ? app.top() : null);
        // "人数：1人" counts the one rescuer nested under resultAreaName, the only person in the
        // sub-team reply.
        app.shows(child, "人数：1人");
        app.type(child, R.id.searchName, "李");
        app.tap(child.findViewById(R.id.search));

        // Filtering on pname "李" picks the search request out of any other selectSubTeamDetail
        // calls in the log.
        BackendStandIn.Request search = app.waitFor(() -> app.backend.requests().stream().filter(r -> r.path.equals("/rescueTeam/selectSubTeamDetail")
                && "李".equals(r.params.get("pname"))).findFirst().orElse(null));
        assertEquals("101", search.params.get("enterpriseId"));
    }

    /** A lower-level team with no area entry is listed with no rescuers. */
    @Test
    public void lowerRescueTeamWithoutAreasShowsNoRescuers() throws Exception {
        TestBackend.reply("rescueTeam/selectByCondition4App", json("{'code':1,'message':'','object':["
                + "{'enterId':101,'enterpriseName':'总公司','resultPerson':[{'pname':'王队长','duty':'队长','mobile':'13800000001'}]}]}"));
        // An empty resultAreaName gives zero people. Both the screen total and the team's own
        // rescuer count must read 0, and the team name must still be listed.
        TestBackend.reply("rescueTeam/selectSubTeamDetail", json("{'code':1,'message':'','object':["
                + "{'enterId':206,'enterpriseName':'新分公司','resultAreaName':[]}]}"));
        Activity hub = app.openEnterpriseTile("应急管理", "救援队伍-网格");
        app.tap(hub.findViewById(R.id.card8));
        Activity teams = app.top();
        View lower = teams.findViewById(R.id.cvLowerDepartment);
        app.tap(app.waitFor(() -> lower.isShown() ? lower : null));
        Activity child = app.waitFor(() -> app.top() instanceof RescueTeamChildGridActivity ? app.top() : null);

        app.shows(child, "人数：0人");
        app.shows(child, "新分公司");
        app.shows(child, "救援人员：0人");
    }

    /** The camera list of the user's area, and a camera opens its stream in the web page. */
    @Test
    public void videoOpensItsStream() throws Exception {
        // The field is spelled 'adress' as in the reply. videoUrl is what the web page later
        // receives.
        TestBackend.reply("monitorVideoController/findMonitorVideoGbList", json("{'code':1,'message':'','object':{'list':["
                + "{'adress':'东门监控','videoUrl':'http://127.0.0.1/live/1.m3u8'}]}}"));
        Activity hub = app.openEnterpriseTile("应急管理", "视频监控");
        app.tap(hub.findViewById(R.id.card11));
        Activity videos = app.top();
        // The camera list is requested for area code "10101".
        assertEquals("10101", app.request("/monitorVideoController/findMonitorVideoGbList").params.get("areaCode"));
        app.tapText(videos, "东门监控");

        Activity web = app.waitFor(() -> app.top() instanceof WebActivity ? app.top() : null);
        assertEquals("http://127.0.0.1/live/1.m3u8", web.getIntent().getStringExtra("weburl"));
    }

    /** After the list has loaded a second page, a search starts again from the first page. */
    @Test
    public void videoSearchAfterLoadMoreShowsTheFirstPage() throws Exception {
        // Builds 20 camera entries separated by commas. That number is the item count waited for
        // after the first load.
        StringBuilder cameras = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            cameras.append(i == 0 ? "" : ",").append("{'adress':'监控").append(i).append("','videoUrl':'http://127.0.0.1/live/1.m3u8'}");
        }
        // Replies are keyed by path plus page parameter, so page 1 returns the 20 cameras and page
        // 2 returns one more.
        TestBackend.reply("monitorVideoController/findMonitorVideoGbList/page=1", json("{'code':1,'message':'','object':{'list':[" + cameras + "]}}"));
        TestBackend.reply("monitorVideoController/findMonitorVideoGbList/page=2", json("{'code':1,'message':'','object':{'list':["
                + "{'adress':'东门监控','videoUrl':'http://127.0.0.1/live/2.m3u8'}]}}"));
        Activity hub = app.openEnterpriseTile("应急管理", "视频监控");
        app.tap(hub.findViewById(R.id.card11));
        Activity videos = app.top();
        androidx.recyclerview.widget.RecyclerView rows = videos.findViewById(R.id.recycler_view);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = videos.findViewById(R.id.refreshLayout);
        // Also waits for the refresh layout to be idle, so the first load has fully finished
        // before a load-more is triggered.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 20
                && refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None ? true : null);
        // Retried until autoLoadMore reports it has started a load.
        app.waitFor(() -> refresh.autoLoadMore() ? true : null);
        // 20 from page 1 plus 1 from page 2 gives 21 rows.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 21 ? true : null);
        // Request-log size taken before the search, so only requests sent afterwards are examined.
        int sent = app.backend.requests().size();

        app.tap(videos.findViewById(R.id.iv_search));

        // Works on a copy of the log and skips the first sent entries, so the page-1 and page-2
        // loads made before the search are ignored.
        BackendStandIn.Request search = app.waitFor(() -> new java.util.ArrayList<>(app.backend.requests()).stream().skip(sent)
                .filter(r -> r.path.equals("/monitorVideoController/findMonitorVideoGbList")).findFirst().orElse(null));
        // The search must ask for page 1 again rather than carry on from page 2.
        assertEquals("1", search.params.get("page"));
        // Back to 20 rows, so the 21 rows from before the search are not kept or added to.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 20 ? true : null);
        app.settle();
    }

    /** The home accident alert opens the accident list; an accident's unread message is opened and marked read. */
    @Test
    public void accidentMessageIsMarkedRead() throws Exception {
        // With this reply, logging in leads to the alert dialog found below.
        TestBackend.reply("Accident/selectToDay", json("{'code':1,'message':'','object':1}"));
        TestBackend.reply("Accident/selectByAllwithPage", json("{'code':1,'message':'','object':{'list':["
                + "{'id':9,'findUserName':'周发现','createTime':'2026-12-16 09:00','state':1,'safetySupervisionDepartment':0}]}}"));
        // The detail reply is keyed by the accident id 9. Its one message, 31, has isLook 0, which
        // is shown as "未查看".
        TestBackend.reply("Accident/selectByIdAccident/id=9", json("{'code':1,'message':'','object':{'id':9,'state':1,"
                + "'accidentMessageList':[{'id':31,'aid':9,'createTime':'2026-12-16 09:05','findUserName':'周发现','isLook':0,'state':1}]}}"));
        TestBackend.reply("Accident/selectByIdAccidentMessage", json("{'code':1,'message':'','object':"
                + "{'id':31,'aid':9,'findUserName':'周发现','latitude':'30.2','longitdue':'120.1','liveVideo':''}}"));
        app.logIn("enterprise", "123456");
        // Filtering on a showing dialog whose tv_ok reads "点击查看详情" picks the alert out of every
        // dialog shown so far.
        Dialog alert = app.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_ok) != null
                        && "点击查看详情".contentEquals(((TextView) d.findViewById(R.id.tv_ok)).getText()))
                .findFirst().orElse(null));
        app.tap(alert.findViewById(R.id.tv_ok));
        Activity accidents = app.waitFor(() -> app.top() instanceof EmergencyAccidentActivity ? app.top() : null);
        app.tapText(accidents, "周发现");

        Activity detail = app.waitFor(() -> app.top() instanceof EmergencyAccidentDetailActivity ? app.top() : null);
        app.shows(detail, "未查看");
        app.tapText(detail, "事故信息");
        // The look is sent as a JSON body, not as parameters. Its aid is the message id 31, not
        // the accident id 9.
        BackendStandIn.Request look = app.request("/Accident/insertAccidentLook");
        JsonObject body = JsonParser.parseString(look.body).getAsJsonObject();
        assertEquals(31, body.get("aid").getAsInt());
        assertEquals(0, body.get("type").getAsInt());
        assertEquals(1001, body.get("userId").getAsInt());
        Activity message = app.top();
        assertTrue(message instanceof EmergencyAccidentDetailUpdateActivity);
        // latitude and longitdue from the message reply are shown joined as "30.2,120.1".
        app.shows(message, "30.2,120.1");
    }

    /** A new accident whose photo does not upload is not reported, and the loading dialog closes. */
    @Test
    public void accidentIsNotSentWhenItsPhotoFailsToUpload() throws Exception {
        TestBackend.reply("Accident/selectToDay", json("{'code':1,'message':'','object':1}"));
        // The token reply has code 0 and a null object, so no upload token is available for the
        // photo.
        TestBackend.reply("qnyUpToken/getToken", json("{'code':0,'message':'','object':null}"));
        // Camera permission is granted up front, and the tap is expected to start the camera
        // activity whose intent is read below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.logIn("enterprise", "123456");
        Dialog alert = app.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_ok) != null
                        && "点击查看详情".contentEquals(((TextView) d.findViewById(R.id.tv_ok)).getText()))
                .findFirst().orElse(null));
        app.tap(alert.findViewById(R.id.tv_ok));
        Activity accidents = app.waitFor(() -> app.top() instanceof EmergencyAccidentActivity ? app.top() : null);
        app.tap(accidents.findViewById(R.id.card));
        File photo = new File(accidents.getCacheDir(), "accident.jpg");
        // A real 64 by 48 JPEG is written to the cache so the returned Uri points at a readable
        // image.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        Intent camera = shadowOf(accidents).getNextStartedActivityForResult().intent;
        // Delivers that file back as a successful camera result, which starts the upload path.
        shadowOf(accidents).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Taken right after the result, so the latest dialog is expected to be the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();

        // Confirms a token was requested before any report could be sent.
        app.request("/qnyUpToken/getToken");
        app.waitFor(() -> loading.isShowing() ? null : true);
        app.settle();
        // After everything settles, no insertAccident request may appear, because the photo never
        // uploaded.
        assertTrue(app.backend.requests().stream().noneMatch(r -> r.path.equals("/Accident/insertAccident")));
    }

    /**
     * Fixtures are written with single quotes to avoid escaping. Every apostrophe becomes a double
     * quote, so a value containing an apostrophe would produce broken JSON.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }
}
