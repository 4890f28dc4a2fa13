/*
 * Robolectric tests that drive the enterprise home page's hospital, outsourcing, medical-waste,
 * dispute and online-monitoring screens through an AppDriver. Each test first registers JSON
 * replies with TestBackend for the endpoints it expects. It then opens a screen with
 * openEnterpriseTile and taps, types and picks its way through. Last, it checks what the screens
 * show and the parameters or body of the requests the driver recorded. Screens load
 * asynchronously, so most checks go through app.waitFor with a lambda that returns null until the
 * wanted view, activity or request exists. The private text, row and sign helpers return null in
 * the same way, so they slot straight into those waits.
 */
package com.brarevex.wg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevex.wg.AppDriver;
import com.brarevex.wg.R;
import com.brarevex.wg.TestBackend;
import com.brarevex.wg.ui.activity.CheckActivity;
import com.brarevex.wg.ui.activity.HospitalManagerDetailActivity;
import com.brarevex.wg.ui.activity.HospitalManagerEduActivity;
import com.brarevex.wg.ui.activity.HospitalScanActivity;
import com.brarevex.wg.ui.activity.HospitalWorkerDetailActivity;
import com.brarevex.wg.ui.activity.PlayerActivity;
import com.brarevex.wg.ui.activity.UnderExaminationActivity;
import com.brarevex.wg.ui.activity.survey.DCSDetailActivity;
import com.brarevex.wg.utils.zxing.activity.ResultActivity;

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
 * The hospital and monitoring jobs of the enterprise home page, each from its
 * home tile, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest {

    /**
     * Driver shared by one test's steps; setUp replaces it before every test, so no screen state
     * carries from one test to the next.
     */
    private AppDriver app;

    /**
     * Runs before each test, giving it a fresh driver.
     */
    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    /** The antibiotic ledger lists each department's use rate and intensity, and flags the excess. */
    @Test
    public void antibioticLedgerShowsDepartmentRates() throws Exception {
        // One department whose rate 60 is over rateHigh 50 by overRate 10, while overIntensity is
        // 0; the assertions below pin how each of these shows.
        TestBackend.reply("medical/findAllAntimicrobial", "{\"code\":1,\"message\":\"\",\"object\":[{\"orgName\":\"内科\","
                + "\"rate\":60,\"rateHigh\":50,\"intensity\":45.5,\"intensityHigh\":40,\"overRate\":10,\"overIntensity\":0}]}");
        // Opens the ledger from its home tile; card1 leads to the antimicrobial list checked here.
        Activity ledger = app.openEnterpriseTile("医疗台账", "抗菌药物使用率和强度");
        app.tap(ledger.findViewById(R.id.card1));

        // The list is read as soon as it is on top; the first check waits for the reply to fill
        // it.
        Activity list = app.top();
        assertEquals("科室：内科", app.waitFor(() -> text(list, R.id.tv1)));
        // overRate 10 is expected as the signed one-decimal text +10.0%, and overIntensity 0 as 正常
        // on the next line.
        assertEquals("+10.0%", text(list, R.id.tv6));
        assertEquals("正常", text(list, R.id.tv7));
        // Reads back the request the list made, to prove it was scoped to the current enterprise.
        BackendStandIn.Request request = app.request("/medical/findAllAntimicrobial");
        assertEquals("101", request.params.get("enterpriseId"));
    }

    /**
     * The scanned entry-education code (as the scanner hands it to ResultActivity) is
     * checked, the education content shown, and its quiz opens the exam.
     */
    @Test
    public void scannedEntryEducationLeadsToItsQuiz() throws Exception {
        // Content 7 with a docUrl that is later waited for on screen, so its appearance proves
        // this reply was applied.
        TestBackend.reply("outSourcing/getEduContent", "{\"code\":1,\"message\":\"\",\"object\":{\"id\":\"7\","
                + "\"title\":\"入场须知\",\"docUrl\":\"安全须知.docx\",\"answerTime\":\"10\",\"itemScore\":5,"
                + "\"passingScore\":\"60\",\"cusEntId\":\"101\"}}");
        // A single quiz question, so the exam is expected to open with count 1.
        TestBackend.reply("outSourcing/findQuiz", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":1,"
                + "\"subjectType\":\"1\",\"title\":\"进入病区前要做什么？\",\"optionA\":\"消毒\",\"optionB\":\"不用\"}]}");
        app.openEnterpriseTile("外包管理", "入场教育");
        // Builds the intent the scanner would send instead of running the camera: result carries
        // the enterprise and content ids as JSON, and scan_type selects how ResultActivity treats
        // it.
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        scanned.putExtra("result", "{\"enterpriseId\":101,\"eduContentId\":7}");
        scanned.putExtra("scan_type", "3");
        app.open(scanned);

        // The eduContentId 7 from the scanned JSON must reach the entry check request.
        assertEquals("7", app.request("/outSourcing/enterCheck").params.get("eduContentId"));
        // The returned activity is captured so the later waits and the tap go to this screen even
        // if another one comes on top.
        Activity edu = app.waitFor(() -> app.top() instanceof HospitalManagerEduActivity ? app.top() : null);
        // Waits until the fetched docUrl is displayed, so button2 is tapped only after the content
        // reply has been applied.
        app.waitFor(() -> "安全须知.docx".equals(text(edu, R.id.textView2)) ? edu : null);
        app.tap(edu.findViewById(R.id.button2));
        Activity exam = app.waitFor(() -> app.top() instanceof UnderExaminationActivity ? app.top() : null);
        // Worked trace: id 7 comes from the getEduContent reply and count 1 from the one-item
        // findQuiz list.
        assertEquals("7", exam.getIntent().getStringExtra("id"));
        assertEquals("1", exam.getIntent().getStringExtra("count"));
    }

    /** An outsourced work in progress is found in the work list, opened and finished. */
    @Test
    public void workInProgressIsFinishedFromItsDetail() throws Exception {
        // workStatus 2 marks a work in progress, the state in which the detail offers finishing.
        TestBackend.reply("outSourcing/findWorkList", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[{\"id\":31,"
                + "\"workName\":\"配电房检修\",\"workChargeName\":\"王工\",\"workStatus\":2}]}}");
        TestBackend.reply("outSourcing/findWorkDetail", "{\"code\":1,\"message\":\"\",\"object\":{\"id\":31,"
                + "\"workName\":\"配电房检修\",\"workChargeName\":\"王工\",\"workStatus\":2}}");
        // The tile opens a hub screen; card3 on it leads to the work list.
        Activity hub = app.openEnterpriseTile("外包管理", "作业列表");
        app.tap(hub.findViewById(R.id.card3));

        // Waits for the first list row whose name view is shown; row returns the whole row so its
        // card can be tapped.
        View item = app.waitFor(() -> row(app.top(), R.id.recycler_view, R.id.tv_name));
        assertEquals("作业名称：配电房检修", text(item, R.id.tv_name));
        app.tap(item.findViewById(R.id.card));
        Activity detail = app.waitFor(() -> app.top() instanceof HospitalManagerDetailActivity ? app.top() : null);
        // The work id 31 from the list row must be sent as workId when the detail loads.
        assertEquals("31", app.request("/outSourcing/findWorkDetail").params.get("workId"));
        // card_commit may be hidden at first; the wait returns it only once shown, so the tap
        // never lands on a hidden view.
        View finish = app.waitFor(() -> detail.findViewById(R.id.card_commit).isShown() ? detail.findViewById(R.id.card_commit) : null);
        app.tap(finish);

        // The same id 31 goes out as workApplyId when the work is finished.
        assertEquals("31", app.request("/outSourcing/finishWork").params.get("workApplyId"));
        // Finishing the work is expected to close the detail screen.
        app.waitFor(() -> detail.isFinishing() ? detail : null);
    }

    /** The entry-assessment exam list opens an exam's education QR code. */
    @Test
    public void assessmentExamListOpensItsQrCode() throws Exception {
        // One exam whose codeUrl is a local address, checked later as the extra passed on
        // unchanged.
        TestBackend.reply("outSourcing/findEduContent", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[{\"id\":7,"
                + "\"title\":\"入场须知\",\"answerTime\":\"10\",\"codeUrl\":\"http://127.0.0.1/qr7.png\"}]}}");
        // Two taps lead from the hub to the exam list: card4, then card1 on the screen it opens.
        Activity hub = app.openEnterpriseTile("外包管理", "入场考核");
        app.tap(hub.findViewById(R.id.card4));
        app.tap(app.top().findViewById(R.id.card1));

        View item = app.waitFor(() -> row(app.top(), R.id.recycler_view, R.id.tv_name));
        assertEquals("名称：入场须知", text(item, R.id.tv_name));
        app.tap(item.findViewById(R.id.card));
        // The QR screen receives the image URL as an extra rather than building it, so the check
        // is on the intent.
        Activity qr = app.waitFor(() -> app.top() instanceof HospitalScanActivity ? app.top() : null);
        assertEquals("http://127.0.0.1/qr7.png", qr.getIntent().getStringExtra("codeUrl"));
    }

    /** A work waiting for review is approved with an opinion from the work management list. */
    @Test
    public void pendingWorkIsApproved() throws Exception {
        // Count reply for the work management screen, with one work awaiting audit.
        TestBackend.reply("outSourcing/findWorkCont", "{\"code\":1,\"message\":\"\",\"object\":{\"auditCount\":1}}");
        // workStatus 1 is the state this test treats as waiting for review.
        TestBackend.reply("outSourcing/findWork", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[{\"id\":41,"
                + "\"workName\":\"吊顶拆除\",\"workChargeName\":\"赵工\",\"workStatus\":1}]}}");
        Activity hub = app.openEnterpriseTile("外包管理", "作业管理");
        app.tap(hub.findViewById(R.id.card5));
        // Switches to the audit tab, which is what issues the findWork request asserted next.
        app.tapText(app.top(), "作业审核");
        assertEquals("1001", app.request("/outSourcing/findWork").params.get("auditorId"));

        View item = app.waitFor(() -> row(app.top(), R.id.recycler_view, R.id.tv_name));
        app.tap(item.findViewById(R.id.card));
        Activity detail = app.waitFor(() -> app.top() instanceof HospitalWorkerDetailActivity ? app.top() : null);
        // Chooses approval before typing the opinion; the commit then carries the approve choice
        // with it.
        app.tap(detail.findViewById(R.id.tv_approve));
        app.type(detail, R.id.et_suggest, "同意施工");
        app.tap(detail.findViewById(R.id.card_commit));

        // Worked trace: id 41 becomes workApplyId, the approve choice gives operateResult 1, and
        // the typed opinion is sent as typed.
        BackendStandIn.Request deal = app.request("/outSourcing/dealWork");
        assertEquals("41", deal.params.get("workApplyId"));
        assertEquals("1", deal.params.get("operateResult"));
        assertEquals("1", deal.params.get("operateType"));
        assertEquals("同意施工", deal.params.get("opinion"));
    }

    /** A work opened from the work management list names its participating staff. */
    @Test
    public void workDetailNamesItsParticipants() throws Exception {
        // Same setup as the approval test, but the work lists its participants as one comma-joined
        // string.
        TestBackend.reply("outSourcing/findWorkCont", "{\"code\":1,\"message\":\"\",\"object\":{\"auditCount\":1}}");
        TestBackend.reply("outSourcing/findWork", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":[{\"id\":41,"
                + "\"workName\":\"吊顶拆除\",\"workChargeName\":\"赵工\",\"workUserName\":\"孙一,周二\",\"workStatus\":1}]}}");
        Activity hub = app.openEnterpriseTile("外包管理", "作业管理");
        app.tap(hub.findViewById(R.id.card5));
        app.tapText(app.top(), "作业审核");

        View item = app.waitFor(() -> row(app.top(), R.id.recycler_view, R.id.tv_name));
        app.tap(item.findViewById(R.id.card));
        Activity detail = app.waitFor(() -> app.top() instanceof HospitalWorkerDetailActivity ? app.top() : null);
        // The comma-joined workUserName is shown as given, after the 参与人员： label.
        assertEquals("参与人员：孙一,周二", text(detail, R.id.tv_canyu_people));
    }

    /**
     * For the department picked, the waste storage check items are fetched and the check
     * screen opens with them.
     */
    @Test
    public void storageRegisterRunsThePickedDepartmentsCheck() throws Exception {
        // One department, id 12, offered by the department picker.
        TestBackend.reply("RiskPoint/FindOrgs", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":12,"
                + "\"organName\":\"检验科\",\"enterpriseId\":101}]}");
        // One check item; its content text is expected to travel into the check screen's extras.
        TestBackend.reply("medicalWasteApp/findRubbishStorageCheck", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"content\":\"暂存间已上锁\",\"isPhone\":1}]}");
        Activity hub = app.openEnterpriseTile("医疗废物", "暂存登记");
        app.tap(hub.findViewById(R.id.card1));
        // Picks the department row by its shown text, then returnResult hands the pick back to the
        // screen that opened the picker.
        app.tapText(app.top(), "检验科");
        app.returnResult();

        // The picked department's id 12 must be sent as deptId when the check items are fetched.
        assertEquals("12", app.request("/medicalWasteApp/findRubbishStorageCheck").params.get("deptId"));
        Activity check = app.waitFor(() -> app.top() instanceof CheckActivity ? app.top() : null);
        // Worked trace: the title joins the picked organName 检验科 with 暂存登记检查.
        assertEquals("检验科暂存登记检查", check.getIntent().getStringExtra("title"));
        // Only containment is checked, so the test does not depend on how the items are encoded in
        // the extra.
        assertTrue(check.getIntent().getStringExtra("inspect").contains("暂存间已上锁"));
    }

    /**
     * Stored waste is chosen for handover, the giver and the receiver sign, and the
     * delivery is registered with the chosen item. (A tall screen: the placeholder layout does
     * not scroll the form.)
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void storedWasteIsHandedOverWithBothSignatures() throws Exception {
        // One category holding one stored item, id 55, from 检验科 weighing 4; the item id must reach
        // the register body.
        TestBackend.reply("medicalWasteApp/findRubbishStorageByType", "{\"code\":1,\"message\":\"\",\"object\":[{\"cateId\":3,"
                + "\"cateName\":\"感染性废物\",\"itemCateTermVOList\":[{\"id\":55,\"cateId\":3,\"deptName\":\"检验科\","
                + "\"weight\":4,\"storTime\":\"2026-12-16 09:00:00\"}]}]}");
        Activity hub = app.openEnterpriseTile("医疗废物", "暂存中的废物");
        app.tap(hub.findViewById(R.id.card2));
        Activity handover = app.top();
        // The item row reads department name, full-width colon, weight and kg, so weight 4 from
        // 检验科 becomes 检验科：4kg.
        app.tapText(handover, "检验科：4kg");
        // The giver signs first; sign returns only after its card is hidden again.
        sign(handover.findViewById(R.id.card_signature_jf));
        app.type(handover, R.id.et_name, "钱收运");
        app.type(handover, R.id.et_phone, "13900000002");
        // Then the receiver signs, after the receiver's name and phone are filled in.
        sign(handover.findViewById(R.id.card_signature_js));
        // The receiver's signature image must be shown before commit, so the commit does not run
        // ahead of it.
        app.waitFor(() -> handover.findViewById(R.id.iv_signature_js).isShown() ? handover : null);
        app.tap(handover.findViewById(R.id.card_commit));

        // The register is posted as a JSON body, so the checks look for key and value pairs in its
        // text.
        String body = app.request("/medicalWasteApp/addRubbishDeliverRegister").body;
        // The body is the failure message, so a failed check prints what was actually sent.
        assertTrue(body, body.contains("\"itemId\":55"));
        assertTrue(body, body.contains("\"acceptUserName\":\"钱收运\""));
        app.waitFor(() -> handover.isFinishing() ? handover : null);
    }

    /** A delivery record opens its detail, where a waste item weighed with a fraction shows its weight. */
    @Test
    public void deliveryRecordDetailShowsFractionalWeights() throws Exception {
        // One delivery record, id 9; its row is found by the receiver text.
        TestBackend.reply("medicalWasteApp/findRubbishDeliverRecord", "{\"code\":1,\"message\":\"\",\"object\":{\"list\":["
                + "{\"id\":9,\"acceptUserName\":\"钱收运\",\"createTime\":\"2026-12-16 10:00\"}]}}");
        // Two weights, one whole and one fractional, to pin how each is formatted.
        TestBackend.reply("medicalWasteApp/findRubbishDeliverRecordDetails", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"cateName\":\"感染性废物\",\"weight\":12},{\"cateName\":\"损伤性废物\",\"weight\":2.5}]}");
        Activity hub = app.openEnterpriseTile("医疗废物", "交付记录");
        app.tap(hub.findViewById(R.id.card4));
        app.tapText(app.top(), "接收人：钱收运");

        // The record id 9 is sent as deliverId when its detail loads.
        assertEquals("9", app.request("/medicalWasteApp/findRubbishDeliverRecordDetails").params.get("deliverId"));
        // 2.5 must keep its fraction, and 12 is expected without a trailing .0.
        app.shows(app.top(), "重量(KG)：2.5");
        app.shows(app.top(), "重量(KG)：12");
    }

    /**
     * A medical dispute is registered against the department and the staff member
     * picked from their lists.
     */
    @Test
    public void disputeIsRegisteredAgainstPickedDepartmentAndStaff() throws Exception {
        // Sub-enterprise list loaded by the dispute form; the enterprise id matches the
        // department's enterpriseId 101.
        TestBackend.reply("RiskManagement/getSubEnterprisesAll", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":101,"
                + "\"name\":\"示例化工有限公司\"}]}");
        // Department id 12, later expected as respDeptId.
        TestBackend.reply("RiskPoint/FindOrgs", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":12,"
                + "\"organName\":\"检验科\",\"enterpriseId\":101}]}");
        // Staff member id 501, later expected as respUserId.
        TestBackend.reply("HiddenDangerRectify/chooseTransfer", "{\"code\":1,\"message\":\"\",\"object\":[{\"id\":501,"
                + "\"userName\":\"李医生\",\"organName\":\"检验科\"}]}");
        Activity hub = app.openEnterpriseTile("医疗纠纷", "登记医疗纠纷");
        app.tap(hub.findViewById(R.id.card1));
        Activity add = app.top();
        // Fills the complainant name, phone and complaint before picking the department and staff.
        app.type(add, R.id.et1, "患者家属");
        app.type(add, R.id.et2, "13500000005");
        app.type(add, R.id.et3, "候诊时间过长");
        // tv4 opens the department picker; the pick is handed back with returnResult before the
        // next picker opens.
        app.tap(add.findViewById(R.id.tv4));
        app.tapText(app.top(), "检验科");
        app.returnResult();
        app.tap(add.findViewById(R.id.tv5));
        // The staff row text joins userName and organName with a run of middle dots, so the tap
        // matches that joined text.
        app.tapText(app.top(), "李医生·····检验科");
        app.returnResult();
        app.tap(add.findViewById(R.id.card_commit));

        // Worked trace: department 12 and user 501 come from the picker replies, and complName
        // from et1.
        String body = app.request("/medicalDisputeApp/addMedicalDisputesRegister").body;
        assertTrue(body, body.contains("\"respDeptId\":12"));
        assertTrue(body, body.contains("\"respUserId\":501"));
        assertTrue(body, body.contains("\"complName\":\"患者家属\""));
    }

    /** The live video list plays the camera picked. */
    @Test
    public void liveVideoListPlaysTheCameraPicked() throws Exception {
        // One camera; its http field is expected as the player's url extra.
        TestBackend.reply("VideoMonitor/findVideos", "{\"code\":1,\"message\":\"\",\"object\":[{\"videoName\":\"仓库门口\","
                + "\"http\":\"http://127.0.0.1/live/1.m3u8\"}]}");
        Activity hub = app.openEnterpriseTile("在线监测", "实时视频监测");
        app.tap(hub.findViewById(R.id.card1));
        Activity videos = app.top();
        // Waits for a row showing the camera name; ll_root is the row's tappable root.
        View camera = app.waitFor(() -> row(videos, R.id.recycler_view, R.id.tv_video_name));
        assertEquals("仓库门口", text(camera, R.id.tv_video_name));
        app.tap(camera.findViewById(R.id.ll_root));

        // The player receives the stream address unchanged in its url extra.
        Activity player = app.waitFor(() -> app.top() instanceof PlayerActivity ? app.top() : null);
        assertEquals("http://127.0.0.1/live/1.m3u8", player.getIntent().getStringExtra("url"));
    }

    /** The gas monitor shows the device counts, and a device opens its readings. */
    @Test
    public void gasDeviceOpensItsReadings() throws Exception {
        // Totals come as strings; warnTotal 1 is expected as 预警 1 in tv2, and device G-9 is the
        // only row.
        TestBackend.reply("gasMonitoring/findData", "{\"code\":1,\"message\":\"\",\"object\":{\"normalTotal\":\"3\","
                + "\"warnTotal\":\"1\",\"offlineTotal\":\"0\",\"qtcgEquipmentDtos\":[{\"devId\":\"G-9\",\"devName\":\"储罐区探头\"}]}}");
        TestBackend.reply("gasMonitoring/getDataPointByDevId", "{\"code\":1,\"message\":\"\",\"object\":[{\"pointName\":\"甲烷\","
                + "\"value\":\"12\",\"warnValue\":\"25\"}]}");
        Activity hub = app.openEnterpriseTile("在线监测", "气体实时监测");
        app.tap(hub.findViewById(R.id.card2));
        Activity gas = app.top();
        // Waits for the counts to show before using the list, so the device row comes from this
        // reply.
        app.waitFor(() -> "预警 1".equals(text(gas, R.id.tv2)) ? gas : null);
        // Waits for the device row, then taps its root view.
        app.tap(app.waitFor(() -> row(gas, R.id.recycler_view, R.id.ll_root)).findViewById(R.id.ll_root));

        // The tapped device's devId G-9 must be sent when its readings are fetched.
        assertEquals("G-9", app.request("/gasMonitoring/getDataPointByDevId").params.get("devId"));
        Activity readings = app.top();
        // Waits for a reading row whose value view is shown, then reads its name and value.
        View point = app.waitFor(() -> row(readings, R.id.recycler_view, R.id.tv_normal));
        assertEquals("甲烷", text(point, R.id.tv_name));
        assertEquals("12", text(point, R.id.tv_normal));
    }

    /** After the gas list fails to load, a tap on 预警 still asks for the warning devices. */
    @Test
    public void gasFilterWorksAfterAFailedLoad() throws Exception {
        // a reply the app cannot read, as a failed load
        TestBackend.reply("gasMonitoring/findData", "{\"code\":1,\"message\":\"\",\"object\":[]}");
        // This load gets the unreadable reply registered above, so the screen is left without
        // data.
        Activity hub = app.openEnterpriseTile("在线监测", "气体实时监测");
        app.tap(hub.findViewById(R.id.card2));
        Activity gas = app.top();
        // The 网络异常~ toast is taken as the sign that the failed load has been handled.
        app.waitFor(() -> "网络异常~".equals(ShadowToast.getTextOfLatestToast()) ? gas : null);
        // Lets queued work run for a second before the tap, so the tap comes after the failed load
        // has settled.
        app.idle(java.time.Duration.ofSeconds(1));
        // tv2 is the warning count view, used here as the warning filter.
        app.tap(gas.findViewById(R.id.tv2));

        // Copies the recorded requests into a new list before filtering, so the stream works on a
        // snapshot. It waits for a findData request with status 2, the value this test expects the
        // warning filter to send.
        app.waitFor(() -> new java.util.ArrayList<>(app.backend.requests()).stream()
                .filter(r -> r.path.equals("/gasMonitoring/findData") && "2".equals(r.params.get("status")))
                .findFirst().orElse(null));
    }

    /** The electrical-fire monitor lists the meters and counts them by status. */
    @Test
    public void electricalFireMetersAreCountedByStatus() throws Exception {
        // Two meters, status 0 and status 1; with one of each, both counts must read 1.
        TestBackend.reply("electricalFireMonitor/findData", "{\"code\":1,\"message\":\"\",\"object\":["
                + "{\"status\":\"0\",\"meterAddr\":\"A-01\",\"area\":\"一车间\"},"
                + "{\"status\":\"1\",\"meterAddr\":\"A-02\",\"area\":\"二车间\"}]}");
        Activity hub = app.openEnterpriseTile("在线监测", "电气火灾监测");
        app.tap(hub.findViewById(R.id.card3));
        Activity meters = app.top();

        // Waits for the first meter row, so the counts are read after the list has been filled.
        View first = app.waitFor(() -> row(meters, R.id.recycler_view, R.id.tv_address));
        assertEquals("表地址：A-01", text(first, R.id.tv_address));
        // Worked trace: the status 0 meter counts as 正常 and the status 1 meter as 预警. There is no
        // space before the number, unlike the gas and DCS screens.
        assertEquals("正常1", text(meters, R.id.tv1));
        assertEquals("预警1", text(meters, R.id.tv2));
        assertEquals("101", app.request("/electricalFireMonitor/findData").params.get("enterpriseId"));
    }

    /** The DCS monitor lists the areas, and an area opens its sensors. */
    @Test
    public void dcsAreaOpensItsSensors() throws Exception {
        // dcsCount gives the counts, and gkSensorList groups sensors by area; one area holds one
        // sensor reading 86.
        TestBackend.reply("DCS/findByEnterId", "{\"code\":1,\"message\":\"\",\"object\":{\"dcsCount\":{\"normal\":\"5\","
                + "\"warning\":\"1\",\"line\":\"0\"},\"gkSensorList\":[{\"areaName\":\"合成车间\",\"gkSensors\":["
                + "{\"devName\":\"反应釜温度\",\"tagValue\":\"86\",\"warnValue\":\"90\"}]}]}}");
        Activity hub = app.openEnterpriseTile("在线监测", "工控实时监测");
        app.tap(hub.findViewById(R.id.card4));
        Activity dcs = app.top();
        // normal 5 is expected as 正常 5 with a space; waiting on it makes sure the reply was
        // applied.
        app.waitFor(() -> "正常 5".equals(text(dcs, R.id.tv1)) ? dcs : null);
        View area = app.waitFor(() -> row(dcs, R.id.recycler_view, R.id.tv_area));
        assertEquals("合成车间", text(area, R.id.tv_area));
        app.tap(area.findViewById(R.id.ll_root));

        // The area's sensors are shown on DCSDetailActivity, found by type since another screen
        // could still be on top.
        Activity sensors = app.waitFor(() -> app.top() instanceof DCSDetailActivity ? app.top() : null);
        View sensor = app.waitFor(() -> row(sensors, R.id.recycler_view, R.id.tv_normal));
        assertEquals("反应釜温度", text(sensor, R.id.tv_name));
        // tagValue 86 is shown in the normal-value view.
        assertEquals("86", text(sensor, R.id.tv_normal));
    }

    /** The text of the first view with this id that the screen shows, or null while there is none. */
    private static String text(Activity activity, int id) {
        // Searches from the window's decor view, so any view in the activity's window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the first view with this id under root, or null while it is not shown. */
    private static String text(View root, int id) {
        // Returns the first match in a depth-first search under root; a view that is not a
        // TextView also gives null.
        View view = root.findViewById(id);
        // instanceof is false for null, so an absent id and a hidden view both yield null, which
        // waitFor takes as "not yet".
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : null;
    }
    /** The first row of the list that shows a view with this id, once there is one. */
    private static View row(Activity activity, int listId, int id) {
        // The list may not be inflated yet; a missing list gives null so the caller keeps waiting.
        ViewGroup list = activity.findViewById(listId);
        if (list == null) {
            return null;
        }
        // Only the list's current children are searched, so a row must already be laid out to be
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                // Returns the row itself, not the matched view, so callers can reach the row's
                // other views such as its card.
                return list.getChildAt(i);
            }
        }
        return null;
    }
    /** Opens the signature sheet from this view, signs with a tap, confirms, and waits for the upload. */
    private void sign(View card) {
        // The tap must come first: getLatestDialog then returns the sheet this tap opened.
        app.tap(card);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // One tap on the pad is enough stroke for the sheet to accept the signature.
        app.tap(sheet.findViewById(R.id.signature_pad));
        app.tap(sheet.findViewById(R.id.tv_ok));
        // Returns the card once it is no longer shown, and null while it still is.
        app.waitFor(() -> card.isShown() ? null : card);
    }
}
