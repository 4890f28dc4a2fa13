/*
 * Shows one law-enforcement case that is awaiting handling and lets the user reject or pass its
 * current step with a written opinion. init reads the case ids and stage name from the Intent and
 * starts two independent requests. getData fills the party and case fields, then fills the stage
 * panel that fName selects, and records agendaId and caseNode. getProcess records the flow
 * instance and node ids and shows the current and next node. Each response sets its own loaded
 * flag, and sumbit posts the decision only after both flags are set and an opinion has been typed.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawCasePeopleRecord;
import com.brarevex.wg.modle.bean.law.LawDealDetailRecord;
import com.brarevex.wg.modle.bean.law.LawProcessRecord;
import com.brarevex.wg.modle.bean.monitor.EvidenceRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawProcessAdapter;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the two approval cards itself. Its layout and theme are chosen in
 * setThemeAndLayoutId, and its views are bound through the ViewInject fields below.
 */
public class LawDealDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = LawDealDetailActivity.class.getSimpleName();
    /**
     * Comes from the Intent extra in init (default 0) and is sent with both the detail request and
     * the submit request.
     */
    private int caseId;
    private int enterId;
    /**
     * Sent as the flow instance key in both load requests. The instanceId that sumbit sends comes
     * back from getProcess instead.
     */
    private int insId;
    private int dealUserId;
    /**
     * Stage name from the Intent. It is passed to the detail request and picks the panel branch in
     * setView.
     */
    private String fName;
    /**
     * Set only in inflate, from the process response, and sent with the submit request.
     */
    private int instanceId ;
    private int nodeId;
    /**
     * Set by the setView branch that matches fName, from that stage record's id, so it stays 0
     * when fName matches no branch.
     */
    private int agendaId;
    /**
     * Copied from the detail response and sent back unchanged in the submit request.
     */
    private String caseNode;
    /**
     * Set only after setView has finished filling the views. sumbit checks this flag together with
     * processLoaded.
     */
    private boolean dataLoaded;
    private boolean processLoaded;

    /**
     * tv_01 to tv_13 are filled by setView from the detail response; tv_14 and tv_15 are filled by
     * inflate from the process response.
     */
    @ViewInject(id = R.id.tv_01)
    private TextView tv_01;

    @ViewInject(id = R.id.tv_02)
    private TextView tv_02;

    @ViewInject(id = R.id.tv_03)
    private TextView tv_03;

    @ViewInject(id = R.id.tv_04)
    private TextView tv_04;

    @ViewInject(id = R.id.tv_05)
    private TextView tv_05;

    @ViewInject(id = R.id.tv_06)
    private TextView tv_06;

    @ViewInject(id = R.id.tv_07)
    private TextView tv_07;

    @ViewInject(id = R.id.tv_08)
    private TextView tv_08;

    @ViewInject(id = R.id.tv_09)
    private TextView tv_09;

    @ViewInject(id = R.id.tv_10)
    private TextView tv_10;

    @ViewInject(id = R.id.tv_11)
    private TextView tv_11;

    @ViewInject(id = R.id.tv_12)
    private TextView tv_12;

    @ViewInject(id = R.id.tv_13)
    private TextView tv_13;

    @ViewInject(id = R.id.tv_14)
    private TextView tv_14;

    @ViewInject(id = R.id.tv_15)
    private TextView tv_15;

    /**
     * Label in front of tv_11. setView swaps its text between credit code and ID number depending
     * on the party type.
     */
    @ViewInject(id = R.id.sign_11)
    private TextView sign_11;

    /**
     * ll_10 and ll_08 are the rows that hold tv_10 (birth) and tv_08 (sex); setView hides both for
     * a legal-person party.
     */
    @ViewInject(id = R.id.ll_10)
    private LinearLayout ll_10;

    @ViewInject(id = R.id.ll_08)
    private LinearLayout ll_08;

    /**
     * The process_sign_tvNN labels and process_content_tvNN values pair up inside rows
     * process_llNN, and each stage branch relabels the rows it uses.
     */
    @ViewInject(id = R.id.process_sign_tv01)
    private TextView process_sign_tv01;

    @ViewInject(id = R.id.process_sign_tv02)
    private TextView process_sign_tv02;

    @ViewInject(id = R.id.process_sign_tv03)
    private TextView process_sign_tv03;

    @ViewInject(id = R.id.process_sign_tv04)
    private TextView process_sign_tv04;

    @ViewInject(id = R.id.process_sign_tv05)
    private TextView process_sign_tv05;

    @ViewInject(id = R.id.process_sign_tv06)
    private TextView process_sign_tv06;

    @ViewInject(id = R.id.process_sign_tv07)
    private TextView process_sign_tv07;

    @ViewInject(id = R.id.process_content_tv01)
    private TextView process_content_tv01;

    @ViewInject(id = R.id.process_content_tv02)
    private TextView process_content_tv02;

    @ViewInject(id = R.id.process_content_tv03)
    private TextView process_content_tv03;

    @ViewInject(id = R.id.process_content_tv04)
    private TextView process_content_tv04;

    @ViewInject(id = R.id.process_content_tv05)
    private TextView process_content_tv05;

    @ViewInject(id = R.id.process_content_tv06)
    private TextView process_content_tv06;

    @ViewInject(id = R.id.process_content_tv07)
    private TextView process_content_tv07;

    @ViewInject(id = R.id.process_ll01)
    private LinearLayout process_ll01;

    @ViewInject(id = R.id.process_ll02)
    private LinearLayout process_ll02;

    @ViewInject(id = R.id.process_ll03)
    private LinearLayout process_ll03;

    @ViewInject(id = R.id.process_ll04)
    private LinearLayout process_ll04;

    @ViewInject(id = R.id.process_ll05)
    private LinearLayout process_ll05;

    @ViewInject(id = R.id.process_ll06)
    private LinearLayout process_ll06;

    @ViewInject(id = R.id.process_ll07)
    private LinearLayout process_ll07;

    @ViewInject(id = R.id.process_title_tv)
    private TextView process_title_tv;

    /**
     * Evidence thumbnails. It takes the place of process_content_tv02 in the notification and
     * decision stages.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Approval opinion text. sumbit refuses to send while it is empty.
     */
    @ViewInject(id = R.id.edt_01)
    private EditText edt_01;

    /**
     * needClick on the two cards goes with the onClick handler below, which dispatches on their
     * ids.
     */
    @ViewInject(id = R.id.no_pass_cv , needClick = true)
    private CardView no_pass_cv;

    @ViewInject(id = R.id.pass_cv , needClick = true)
    private CardView pass_cv;

    private LawProcessAdapter adapter;

    /**
     * Opens the gallery for the tapped notification evidence URL, with img_video passed as the
     * anchor view.
     */
    private void previewNotifyEvidence(String url){
        GalleryUtil.toGallery(this, url, img_video);
    }

    /**
     * Same gallery call as previewNotifyEvidence, used as the tap handler for decision evidence.
     */
    private void previewDecisionEvidence(String url){
        GalleryUtil.toGallery(this, url, img_video);
    }

    /**
     * Loads the case detail. Only a response with code 1 and a non-null object fills the views;
     * any other response shows the server message as a toast.
     */
    private void getData(){
        HttpUtil.getInstance().getLawDealDetail(caseId, enterId, fName, insId). compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LawDealDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(LawDealDetailRecord record) {
                if(record != null && record.code == 1 && record.object != null){
                    setView(record.object);
                    // The flag is set after setView, so sumbit cannot run while agendaId and
                    // caseNode are still being filled in.
                    dataLoaded = true;
                }else{
                    DebugUtil.toast(record.message);
                }
            }
            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Loads the flow position of the case. It runs in parallel with getData and writes different
     * fields, so the two responses may arrive in either order.
     */
    private void getProcess(){
        HttpUtil.getInstance().getLawCaseProcess(insId, enterId). compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LawProcessRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(LawProcessRecord record) {
                if(record != null && record.code == 1 && record.object != null){
                    inflate(record.object);
                    processLoaded = true;
                }else{
                    DebugUtil.toast(record.message);
                }
            }
            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Keeps the ids that identify the current flow node for the submit request, and shows the
     * current and next node names.
     */
    private void inflate(LawProcessRecord.ObjectBean bean){

        instanceId = bean.getInsId();
        nodeId = bean.getId();
        setText(tv_14, bean.getNode(), "");
        setText(tv_15, bean.getNextNode(), "");

    }

    /**
     * Fills the common case and party fields, then shows one stage panel chosen by fName, then the
     * flow history list.
     */
    private void setView(LawDealDetailRecord.ObjectBean bean) {
        caseNode = bean.getCaseNode();
        setText(tv_01, bean.getCaseNo(), "");
        setText(tv_02, bean.getCause(), "");
        setText(tv_03, bean.getCaseSource(), "");
        setText(tv_04, bean.getCrimeTime(), "");
        //过错方
        if (StringUtils.isNotEmpty(bean.getCharge())) {
            List<LawCasePeopleRecord> objectList = GsonUtil.getGson().fromJson(bean.getCharge(), new TypeToken<List<LawCasePeopleRecord>>() {
            }.getType());

            StringBuffer sb = new StringBuffer();
            // An empty array leaves sb empty, so tv_05 gets an empty string. An empty charge
            // string skips this block and leaves tv_05 untouched.
            if (objectList != null && objectList.size() > 0) {
                for (int i = 0; i < objectList.size(); i++) {

                    // The comma is added after every name except the last. For names A, B and C
                    // the loop builds "A,B,C" with no trailing comma.
                    if (i == objectList.size() - 1) {
                        sb.append(objectList.get(i).getName());
                    } else {
                        sb.append(objectList.get(i).getName() + ",");
                    }
                }

            }
            setText(tv_05, sb.toString(), "");
        }
        setText(tv_07, bean.getName(), "");
        //E 为法人，否则为个人
        if (bean.getPartyType().equals("E")) {
            ll_08.setVisibility(View.GONE);
            ll_10.setVisibility(View.GONE);
            sign_11.setText("统一信用代码：");
            setText(tv_06, "法人", "");
        } else {
            ll_08.setVisibility(View.VISIBLE);
            ll_10.setVisibility(View.VISIBLE);
            sign_11.setText("身份证号码：");
            setText(tv_06, "个人", "");
            setText(tv_08, bean.getSex(), "");
            setText(tv_10, bean.getBirth(), "");
        }
        setText(tv_09, bean.getPhone(), "");

        setText(tv_11, bean.getIdNo(), "");
        setText(tv_12, bean.getHomeAddress(), "");
        setText(tv_13, bean.getEnterName(), "");
        // All seven process rows are collapsed first, so that each branch below only has to show
        // the rows it fills.
        hide();
        // Each branch reads a different sub-record of bean: case filing, notification, statement
        // and defense, decision, case closure, filing withdrawal and hearing review. When no name
        // matches, every row stays hidden and agendaId keeps its previous value.
        if (fName.equals("立案")) {
            agendaId = bean.getLawCase().getId();
            process_title_tv.setText("立案信息");
            process_ll01.setVisibility(View.VISIBLE);

            process_sign_tv01.setText("案件简要情况：");
            process_content_tv01.setText(bean.getLawCase().getContent());
        }
        else if (fName.equals("告知")) {
            agendaId = bean.getLawCaseNotify().getId();
            process_title_tv.setText("告知信息");
            // The notification stage fills all seven rows. In row 2 the text view is hidden and
            // img_video shows the evidence instead.
            visible();
            process_content_tv02.setVisibility(View.GONE);
            img_video.setVisibility(View.VISIBLE);

            //相关证据
            List<String> fileList = new ArrayList<>();
            if (StringUtils.isNotEmpty(bean.getLawCaseNotify().getEvidence())) {
                List<EvidenceRecord> objectList = GsonUtil.getGson().fromJson(bean.getLawCaseNotify().getEvidence(), new TypeToken<List<EvidenceRecord>>() {
                }.getType());

                if (objectList != null && objectList.size() > 0) {
                    for (int i = 0; i < objectList.size(); i++) {
                        fileList.add(objectList.get(i).getPath());
                    }
                }
            }

            process_sign_tv01.setText("违法事实依据：");
            process_content_tv01.setText(bean.getLawCaseNotify().getFact());

            process_sign_tv02.setText("相关证据：");
            // The lambda receives the URL of the tapped item and opens it in the gallery.
            img_video.setNetData(LawDealDetailActivity.this,"相关证据", getPics(new Gson().toJson(fileList)),url -> previewNotifyEvidence(url));

            process_sign_tv03.setText("当事人意见：");
            process_content_tv03.setText(bean.getLawCaseNotify().getOpinion());

            process_sign_tv04.setText("处罚依据：");
            process_content_tv04.setText(bean.getLawCaseNotify().getGist());

            process_sign_tv05.setText("承办人处理意见：");
            process_content_tv05.setText(bean.getLawCaseNotify().getUndertakerOpinion());

            process_sign_tv06.setText("没收违法所得：");
            process_content_tv06.setText(bean.getLawCaseNotify().getConfiscateMoney());

            process_sign_tv07.setText("罚金：");
            process_content_tv07.setText(bean.getLawCaseNotify().getForfeitMoney());

        }
        else if (fName.equals("陈述申辩")) {
            // Statement and defense uses rows 1 to 3 only: place, content and remark.
            agendaId = bean.getLawCaseJustifyRecord().getId();
            process_title_tv.setText("陈述申辩信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_ll02.setVisibility(View.VISIBLE);
            process_ll03.setVisibility(View.VISIBLE);

            process_sign_tv01.setText("陈述申辩地点：");
            process_content_tv01.setText(bean.getLawCaseJustifyRecord().getAddress());

            process_sign_tv02.setText("陈述申辩内容：");
            process_content_tv02.setText(bean.getLawCaseJustifyRecord().getContent());

            process_sign_tv03.setText("备注：");
            process_content_tv03.setText(bean.getLawCaseJustifyRecord().getRemark());
        }
        else if (fName.equals("决定")) {
            agendaId = bean.getLawCaseDecisionApply().getId();
            process_title_tv.setText("决定信息");
            visible();
            process_content_tv02.setVisibility(View.GONE);
            img_video.setVisibility(View.VISIBLE);

            //相关证据
            List<String> fileList = new ArrayList<>();
            // Like its other fields, this branch reads its evidence from the decision record.
            if (StringUtils.isNotEmpty(bean.getLawCaseDecisionApply().getEvidence())) {
                List<EvidenceRecord> objectList = GsonUtil.getGson().fromJson(bean.getLawCaseDecisionApply().getEvidence(), new TypeToken<List<EvidenceRecord>>() {
                }.getType());

                if (objectList != null && objectList.size() > 0) {
                    for (int i = 0; i < objectList.size(); i++) {
                        fileList.add(objectList.get(i).getPath());
                    }
                }
            }

            process_sign_tv01.setText("违法事实依据：");
            process_content_tv01.setText(bean.getLawCaseDecisionApply().getFact());

            process_sign_tv02.setText("相关证据：");
            img_video.setNetData(LawDealDetailActivity.this,"相关证据", getPics(new Gson().toJson(fileList)),url -> previewDecisionEvidence(url));

            process_sign_tv03.setText("当事人意见：");
            process_content_tv03.setText(bean.getLawCaseDecisionApply().getPartyOpinion());

            process_sign_tv04.setText("处罚依据：");
            process_content_tv04.setText(bean.getLawCaseDecisionApply().getGist());

            process_sign_tv05.setText("承办人处理意见：");
            process_content_tv05.setText(bean.getLawCaseDecisionApply().getUndertakerOpinion());

            process_sign_tv06.setText("没收违法所得：");
            process_content_tv06.setText(bean.getLawCaseDecisionApply().getConfiscateMoney());

            process_sign_tv07.setText("罚金：");
            process_content_tv07.setText(bean.getLawCaseDecisionApply().getForfeitMoney());
        }
        else if (fName.equals("结案")) {
            // Case closure uses rows 1 to 5: summary, execution method, execution result, handler
            // opinion and remark.
            agendaId = bean.getLawCaseClose().getId();
            process_title_tv.setText("结案信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_ll02.setVisibility(View.VISIBLE);
            process_ll03.setVisibility(View.VISIBLE);
            process_ll04.setVisibility(View.VISIBLE);
            process_ll05.setVisibility(View.VISIBLE);

            process_sign_tv01.setText("案件简要情况：");
            process_content_tv01.setText(bean.getLawCaseClose().getCaseInfo());

            process_sign_tv02.setText("执行方式：");
            process_content_tv02.setText(bean.getLawCaseClose().getMethod());

            process_sign_tv03.setText("执行结果：");
            process_content_tv03.setText(bean.getLawCaseClose().getExecResult());

            process_sign_tv04.setText("承办人结案意见：");
            process_content_tv04.setText(bean.getLawCaseClose().getOpinion());

            process_sign_tv05.setText("备注：");
            process_content_tv05.setText(bean.getLawCaseClose().getRemark());
        }
        else if (fName.equals("撤销立案")) {
            // Filing withdrawal uses rows 1 to 3: investigation abstract, withdrawal reason and
            // handler opinion.
            agendaId = bean.getLawCaseBackout().getId();
            process_title_tv.setText("撤销立案信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_ll02.setVisibility(View.VISIBLE);
            process_ll03.setVisibility(View.VISIBLE);

            process_sign_tv01.setText("案件调查摘要：");
            process_content_tv01.setText(bean.getLawCaseBackout().getAbstracts());

            process_sign_tv02.setText("撤案理由：");
            process_content_tv02.setText(bean.getLawCaseBackout().getReason());

            process_sign_tv03.setText("承办人意见：");
            process_content_tv03.setText(bean.getLawCaseBackout().getOpinion());
        }
        else if (fName.equals("听证复核")) {
            agendaId = bean.getLawCaseHearingReview().getId();
            process_title_tv.setText("听证复核信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_ll02.setVisibility(View.VISIBLE);
            process_ll03.setVisibility(View.VISIBLE);
            process_ll04.setVisibility(View.VISIBLE);
            process_ll05.setVisibility(View.VISIBLE);

            process_sign_tv01.setText("原处理意见：");
            process_content_tv01.setText(bean.getLawCaseHearingReview().getOpinionOld());

            process_sign_tv02.setText("当事人申辩详情：");
            process_content_tv02.setText(bean.getLawCaseHearingReview().getResonEvidence());

            process_sign_tv03.setText("是否修改\r\n处罚内容：");
            // isModify 1 and 2 both show "需要撤销" and 3 shows "不需要撤销". Any other value leaves
            // process_content_tv03 with whatever text it already had.
            if (bean.getLawCaseHearingReview().getIsModify() == 1) {
                process_content_tv03.setText("需要撤销");
            }else if(bean.getLawCaseHearingReview().getIsModify() == 2)
            {
                process_content_tv03.setText("需要撤销");
            }else if(bean.getLawCaseHearingReview().getIsModify() == 3){
                process_content_tv03.setText("不需要撤销");
            }

            process_sign_tv04.setText("修改原因：");
            process_content_tv04.setText(bean.getLawCaseHearingReview().getModifyReason());

            process_sign_tv05.setText("拟处理意见：");
            process_content_tv05.setText(bean.getLawCaseHearingReview().getHandleOpinion());
        }

        //添加列表记录
        if (null != bean.getTlawFlowInsNodeList() && bean.getTlawFlowInsNodeList().size() > 0) {
            recycler_view.setLayoutManager(new LinearLayoutManager( this));
            adapter = new LawProcessAdapter( this, bean.getTlawFlowInsNodeList());
            recycler_view.setAdapter(adapter);
        }
    }

    /**
     * Collapses all seven process rows. It is the counterpart of visible and runs before each
     * stage branch in setView.
     */
    public void hide() {

        process_ll01.setVisibility(View.GONE);
        process_ll02.setVisibility(View.GONE);
        process_ll03.setVisibility(View.GONE);
        process_ll04.setVisibility(View.GONE);
        process_ll05.setVisibility(View.GONE);
        process_ll06.setVisibility(View.GONE);
        process_ll07.setVisibility(View.GONE);
    }

    /**
     * The numeric extras default to 0 when missing, while fName is null in that case. The two
     * requests are started back to back and neither waits for the other.
     */
    @Override
    public void init() {
        setTitleStr("待办事项");
        caseId = getIntent().getIntExtra("caseId", 0);
        enterId = getIntent().getIntExtra("enterId", 0);
        insId = getIntent().getIntExtra("insId", 0);
        fName = getIntent().getStringExtra("fName");
        getData();
        getProcess();
    }

    @Override
    public void onClick(View v) {
        // The no-pass card calls sumbit with 0 and the pass card with 1. Clicks from any other id
        // do nothing.
        switch (v.getId()) {
            case R.id.no_pass_cv:
                sumbit(0);
                break;
            case R.id.pass_cv:
                sumbit(1);
                break;
        }
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_deal_detail_activity;
    }

    /**
     * Sends the approval for the current node. It uses agendaId from setView and instanceId and
     * nodeId from inflate. Those come from two separate requests started in init, and each id
     * stays 0 until its response has arrived, so nothing is sent before both have loaded. A result
     * of 0 rejects and 1 passes, as chosen in onClick.
     */
    public void sumbit(int result) {

        // The opinion is checked before the load state, so an empty opinion is reported even while
        // data is still loading.
        if(StringUtils.isEmpty(edt_01.getText().toString())){
            DebugUtil.toast("请输入审批意见");
            return;
        }

        if(!dataLoaded || !processLoaded){
            DebugUtil.toast("数据加载中，请稍候");
            return;
        }

        // The loading dialog is dismissed in both onError and onSuccess, so every finished request
        // closes it.
        loadingDialog.show();
        // The handler's id and user name come from LoginUtil, and the opinion text is read again
        // from edt_01 at the moment of sending.
        HttpUtil.getInstance().submitLawNode(agendaId, caseId, caseNode, LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName, instanceId, edt_01.getText().toString(), nodeId, result).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord record) {
                loadingDialog.dismiss();
                // The server message is shown for every response. Only code 1 returns RESULT_OK to
                // the starting activity and closes this screen; any other code leaves it open for
                // another try.
                DebugUtil.toast(record.message);
                if (record != null && record.code == 1) {
                    LawDealDetailActivity.this.setResult(RESULT_OK);
                    LawDealDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * Opens all seven process rows. Only the notification and decision branches use it, since
     * those are the branches that fill every row.
     */
    public void visible() {
        process_ll01.setVisibility(View.VISIBLE);
        process_ll02.setVisibility(View.VISIBLE);
        process_ll03.setVisibility(View.VISIBLE);
        process_ll04.setVisibility(View.VISIBLE);
        process_ll05.setVisibility(View.VISIBLE);
        process_ll06.setVisibility(View.VISIBLE);
        process_ll07.setVisibility(View.VISIBLE);
    }
}
