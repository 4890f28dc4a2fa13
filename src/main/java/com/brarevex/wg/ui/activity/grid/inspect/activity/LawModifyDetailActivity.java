/*
 * Loads one law case through two parallel requests and submits its current case node. init reads
 * the intent extras and starts getData and getProcess back to back. The detail response fills the
 * case and party fields through setView, which also picks the process step section by fName and
 * records agendaId and caseNode. The process response records instanceId and nodeId. Each response
 * sets its own loaded flag, and sumbit waits for both because the submit request needs values from
 * each.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * Read-only view of one law case waiting for modification. It shows the case and party data plus
 * the fields of the single process step named by the "fName" extra; 提交 sends the case node on.
 */
public class LawModifyDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = LawModifyDetailActivity.class.getSimpleName();
    /**
     * The only view whose annotation has needClick = true, so it is the only view onClick handles.
     */
    @ViewInject(id = R.id.submit_cv, needClick = true)
    private CardView submit_cv;
    /**
     * tv_01 to tv_13 hold the case and party values that setView writes through setText.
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

    /**
     * Label shown in front of tv_11, which holds the ID number; setView switches its text between
     * the enterprise and the personal wording.
     */
    @ViewInject(id = R.id.sign_11)
    private TextView sign_11;
    @ViewInject(id = R.id.ll_08)
    private LinearLayout ll_08;
    @ViewInject(id = R.id.ll_10)
    private LinearLayout ll_10;
    /**
     * The seven process rows each pair a process_sign_tvNN label with a process_content_edtNN
     * value; setView gives them new labels for each step.
     */
    @ViewInject(id = R.id.process_ll01)
    private LinearLayout process_ll01;

    @ViewInject(id = R.id.process_title_tv)
    private TextView process_title_tv;

    @ViewInject(id = R.id.process_sign_tv01)
    private TextView process_sign_tv01;
    @ViewInject(id = R.id.process_content_edt01)
    private TextView process_content_edt01;
    @ViewInject(id = R.id.process_ll02)
    private LinearLayout process_ll02;
    @ViewInject(id = R.id.process_sign_tv02)
    private TextView process_sign_tv02;
    @ViewInject(id = R.id.process_content_edt02)
    private TextView process_content_edt02;
    @ViewInject(id = R.id.process_ll03)
    private LinearLayout process_ll03;
    @ViewInject(id = R.id.process_sign_tv03)
    private TextView process_sign_tv03;
    @ViewInject(id = R.id.process_content_edt03)
    private TextView process_content_edt03;
    @ViewInject(id = R.id.process_ll04)
    private LinearLayout process_ll04;
    @ViewInject(id = R.id.process_sign_tv04)
    private TextView process_sign_tv04;
    @ViewInject(id = R.id.process_content_edt04)
    private TextView process_content_edt04;
    @ViewInject(id = R.id.process_ll05)
    private LinearLayout process_ll05;
    @ViewInject(id = R.id.process_sign_tv05)
    private TextView process_sign_tv05;
    @ViewInject(id = R.id.process_content_edt05)
    private TextView process_content_edt05;
    @ViewInject(id = R.id.process_ll06)
    private LinearLayout process_ll06;
    @ViewInject(id = R.id.process_sign_tv06)
    private TextView process_sign_tv06;
    @ViewInject(id = R.id.process_content_edt06)
    private TextView process_content_edt06;
    @ViewInject(id = R.id.process_ll07)
    private LinearLayout process_ll07;
    @ViewInject(id = R.id.process_sign_tv07)
    private TextView process_sign_tv07;
    @ViewInject(id = R.id.process_content_edt07)
    private TextView process_content_edt07;

    /**
     * Media grid that takes the place of process_content_edt02 in the 告知 and 决定 steps.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    /**
     * caseId, enterId and insId come from intent extras and default to 0; they are sent in the
     * requests exactly as read.
     */
    private  int caseId  ;
    private  int enterId;
    /**
     * The step name that chooses the branch in setView and is also sent to getLawDealDetail.
     */
    private String fName;
    private int insId;
    private int dealUserId;

    /**
     * instanceId and nodeId come from the process response, not from the extras, and are used only
     * by sumbit.
     */
    private int instanceId;
    private int nodeId;
    /**
     * The id of whichever step record setView reads; it stays 0 if fName matches no branch.
     */
    private int agendaId;
    private String caseNode;
    /**
     * The two flags are set by setView and inflate; sumbit checks both because the two responses
     * can arrive in either order.
     */
    private boolean detailLoaded;
    private boolean processLoaded;


    @Override
    public void init() {
        setTitleStr("待修改事项");
        caseId = getIntent().getIntExtra("caseId", 0);
        enterId = getIntent().getIntExtra("enterId", 0);
        insId = getIntent().getIntExtra("insId", 0);
        fName = getIntent().getStringExtra("fName");

        // Both requests start at once and neither waits for the other, so no code may assume the
        // detail arrives before the process or the reverse.
        getData();
        getProcess();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_cv:
                sumbit();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Selects the white theme and the layout whose ids the @ViewInject fields name.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_modify_detail_activity;
    }

    /**
     * Fills the case fields and the process step section. caseNode and agendaId are stored here
     * for sumbit.
     */
    private void setView(LawDealDetailRecord.ObjectBean data){
        // caseNode is stored here because sumbit sends it back unchanged.
        this.caseNode = data.getCaseNode();
        this.detailLoaded = true;
        setText(tv_01,data.getCaseNo(),"");
        setText(tv_02,data.getCause(),"");
        setText(tv_03,data.getCaseSource(),"");
        setText(tv_04,data.getCrimeTime(),"");

        // charge holds a JSON array of people, and only their names are joined with commas and no
        // trailing comma. For example, three entries A, B and C give "A,B,C", and a single entry
        // gives "A". An empty array writes "" to tv_05, and an empty charge string leaves tv_05
        // untouched.
        if (StringUtils.isNotEmpty(data.getCharge())){
            List<LawCasePeopleRecord> accuseDirs = GsonUtil.getGson().fromJson(data.getCharge(),new TypeToken<List<LawCasePeopleRecord>>(){}.getType());
            StringBuffer sb = new StringBuffer();
            if (accuseDirs!=null&&accuseDirs.size()>0){
                for (int i=0;i<accuseDirs.size();i++){
                    if (i==accuseDirs.size()-1){
                        sb.append(accuseDirs.get(i).getName());
                    }else {
                        sb.append(accuseDirs.get(i).getName()+",");
                    }
                }
            }
            setText(tv_05,sb.toString(),"");
        }

        setText(tv_07,data.getName(),"");
        // "E" selects the enterprise layout, which hides ll_08 and ll_10, leaves tv_08 and tv_10
        // unwritten and relabels the ID. Any other party type shows those rows and fills sex and
        // birth. Both branches set visibility explicitly, so the result does not rest on layout
        // defaults.
        if (data.getPartyType().equals("E")){
            ll_08.setVisibility(View.GONE);
            ll_10.setVisibility(View.GONE);
            sign_11.setText("统一信用代码：");
            setText(tv_06,"法人","");
        }else {
            ll_08.setVisibility(View.VISIBLE);
            ll_10.setVisibility(View.VISIBLE);
            sign_11.setText("身份证号码：");
            setText(tv_06,"个人","");
            setText(tv_08,data.getSex(),"");
            setText(tv_10,data.getBirth(),"");
        }

        // These four fields are written for both party types.
        setText(tv_09,data.getPhone(),"");
        setText(tv_11,data.getIdNo(),"");
        setText(tv_12,data.getHomeAddress(),"");
        setText(tv_13,data.getEnterName(),"");

        // All seven rows are reset to GONE first, so each branch only has to turn on the rows it
        // fills. An fName matching no branch leaves the section empty and agendaId unchanged.
        hide();

        // Each branch takes agendaId from a different sub-record of the response, and that id is
        // what sumbit submits. A new step name therefore needs its own branch that sets agendaId.
        if (fName.equals("立案")){
            this.agendaId = data.getLawCase().getId();
            process_title_tv.setText("立案信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_sign_tv01.setText("案件简要情况：");
            process_content_edt01.setText(data.getLawCase().getContent());
        }else if (fName.equals("告知")){
            this.agendaId = data.getLawCaseNotify().getId();
            process_title_tv.setText("告知信息");
            // 告知 turns on all seven rows, then swaps row 2's text for img_video.
            visible();
            process_content_edt02.setVisibility(View.GONE);
            img_video.setVisibility(View.VISIBLE);
            List<String> listPic = new ArrayList<>();
            // evidence is a JSON array of records of which only each path is kept. Two records
            // give a list of two paths, which is re-serialized as a JSON string array for getPics.
            // Missing or empty evidence gives "[]".
            if (StringUtils.isNotEmpty(data.getLawCaseNotify().getEvidence())){
                List<EvidenceRecord> evidenceList = GsonUtil.getGson().fromJson(data.getLawCaseNotify().getEvidence(),new TypeToken<List<EvidenceRecord>>(){}.getType());
                if (evidenceList !=null&&evidenceList.size()>0){
                    for (int i=0;i< evidenceList.size();i++){
                        listPic.add( evidenceList.get(i).getPath());
                    }
                }
            }

            process_sign_tv01.setText("违法事实依据：");
            process_content_edt01.setText(data.getLawCaseNotify().getFact());

            process_sign_tv02.setText("相关证据：");
            // img_video calls showEvidenceGallery with a JSON string when the user opens the
            // evidence.
            img_video.setNetData(this,"相关证据", getPics(new Gson().toJson(listPic)), this::showEvidenceGallery);

            process_sign_tv03.setText("当事人意见：");
            process_content_edt03.setText(data.getLawCaseNotify().getOpinion());

            process_sign_tv04.setText("处罚依据：");
            process_content_edt04.setText(data.getLawCaseNotify().getGist());

            process_sign_tv05.setText("承办人处理意见：");
            process_content_edt05.setText(data.getLawCaseNotify().getUndertakerOpinion());

            process_sign_tv06.setText("没收违法所得：");
            process_content_edt06.setText(data.getLawCaseNotify().getConfiscateMoney());

            process_sign_tv07.setText("罚金：");
            process_content_edt07.setText(data.getLawCaseNotify().getForfeitMoney());
        }else if (fName.equals("陈述申辩")){
            // 陈述申辩 uses only rows 1 to 3.
            this.agendaId = data.getLawCaseJustifyRecord().getId();
            process_title_tv.setText("陈述申辩信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_ll02.setVisibility(View.VISIBLE);
            process_ll03.setVisibility(View.VISIBLE);
            process_sign_tv01.setText("陈述申辩地点：");
            process_content_edt01.setText(data.getLawCaseJustifyRecord().getAddress());
            process_sign_tv02.setText("陈述申辩内容：");
            process_content_edt02.setText(data.getLawCaseJustifyRecord().getContent());
            process_sign_tv03.setText("备注：");
            process_content_edt03.setText(data.getLawCaseJustifyRecord().getRemark());
        }else if (fName.equals("决定")){
            // 决定 follows the same layout as 告知 but reads the decision sub-record, shows
            // partyOpinion and opens the gallery through showDecisionGallery.
            this.agendaId = data.getLawCaseDecisionApply().getId();
            process_title_tv.setText("决定信息");

            visible();
            process_content_edt02.setVisibility(View.GONE);
            img_video.setVisibility(View.VISIBLE);
            List<String> listPic = new ArrayList<>();
            if (StringUtils.isNotEmpty(data.getLawCaseDecisionApply().getEvidence())){
                List<EvidenceRecord> evidenceList = GsonUtil.getGson().fromJson(data.getLawCaseDecisionApply().getEvidence(),new TypeToken<List<EvidenceRecord>>(){}.getType());
                if (evidenceList !=null&&evidenceList.size()>0){
                    for (int i=0;i< evidenceList.size();i++){
                        listPic.add( evidenceList.get(i).getPath());
                    }
                }
            }

            process_sign_tv01.setText("违法事实依据：");
            process_content_edt01.setText(data.getLawCaseDecisionApply().getFact());

            process_sign_tv02.setText("相关证据：");
            img_video.setNetData(this,"相关证据", getPics(new Gson().toJson(listPic)), this::showDecisionGallery);

            process_sign_tv03.setText("当事人意见：");
            process_content_edt03.setText(data.getLawCaseDecisionApply().getPartyOpinion());

            process_sign_tv04.setText("处罚依据：");
            process_content_edt04.setText(data.getLawCaseDecisionApply().getGist());

            process_sign_tv05.setText("承办人处理意见：");
            process_content_edt05.setText(data.getLawCaseDecisionApply().getUndertakerOpinion());

            process_sign_tv06.setText("没收违法所得：");
            process_content_edt06.setText(data.getLawCaseDecisionApply().getConfiscateMoney());

            process_sign_tv07.setText("罚金：");
            process_content_edt07.setText(data.getLawCaseDecisionApply().getForfeitMoney());

        }else if (fName.equals("结案")){
            // 结案 uses rows 1 to 5 with plain text only.
            this.agendaId = data.getLawCaseClose().getId();
            process_title_tv.setText("结案信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_ll02.setVisibility(View.VISIBLE);
            process_ll03.setVisibility(View.VISIBLE);
            process_ll04.setVisibility(View.VISIBLE);
            process_ll05.setVisibility(View.VISIBLE);
            process_sign_tv01.setText("案件简要情况：");
            process_content_edt01.setText(data.getLawCaseClose().getCaseInfo());
            process_sign_tv02.setText("执行方式：");
            process_content_edt02.setText(data.getLawCaseClose().getMethod());
            process_sign_tv03.setText("执行结果：");
            process_content_edt03.setText(data.getLawCaseClose().getExecResult());
            process_sign_tv04.setText("承办人结案意见：");
            process_content_edt04.setText(data.getLawCaseClose().getOpinion());
            process_sign_tv05.setText("备注：");
            process_content_edt05.setText(data.getLawCaseClose().getRemark());

        }else if (fName.equals("撤销立案")){
            // 撤销立案 uses rows 1 to 3.
            this.agendaId = data.getLawCaseBackout().getId();
            process_title_tv.setText("撤销立案信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_ll02.setVisibility(View.VISIBLE);
            process_ll03.setVisibility(View.VISIBLE);

            process_sign_tv01.setText("案件调查摘要：");
            process_content_edt01.setText(data.getLawCaseBackout().getAbstracts());
            process_sign_tv02.setText("撤案理由：");
            process_content_edt02.setText(data.getLawCaseBackout().getReason());
            process_sign_tv03.setText("承办人意见：");
            process_content_edt03.setText(data.getLawCaseBackout().getOpinion());

        }else if (fName.equals("听证复核")){
            // 听证复核 uses rows 1 to 5; its row 3 shows text derived from getIsModify instead of a
            // stored string.
            this.agendaId = data.getLawCaseHearingReview().getId();
            process_title_tv.setText("听证复核信息");
            process_ll01.setVisibility(View.VISIBLE);
            process_ll02.setVisibility(View.VISIBLE);
            process_ll03.setVisibility(View.VISIBLE);
            process_ll04.setVisibility(View.VISIBLE);
            process_ll05.setVisibility(View.VISIBLE);

            process_sign_tv01.setText("原处理意见：");
            process_content_edt01.setText(data.getLawCaseHearingReview().getOpinionOld());
            process_sign_tv02.setText("当事人申辩详情：");
            process_content_edt02.setText(data.getLawCaseHearingReview().getResonEvidence());
            // The label holds a CRLF break, so it shows on two lines.
            process_sign_tv03.setText("是否修改\r\n处罚内容：");

            // Values 1 and 2 both show 需要撤销 and 3 shows 不需要撤销. Any other value leaves
            // process_content_edt03 with whatever text it already had.
            if (data.getLawCaseHearingReview().getIsModify()==1){
                process_content_edt03.setText("需要撤销");
            } else if (data.getLawCaseHearingReview().getIsModify()==2) {
                process_content_edt03.setText("需要撤销");
            }else if (data.getLawCaseHearingReview().getIsModify()==3) {
                process_content_edt03.setText("不需要撤销");
            }

            process_sign_tv04.setText("修改原因：");
            process_content_edt04.setText(data.getLawCaseHearingReview().getModifyReason());
            process_sign_tv05.setText("拟处理意见：");
            process_content_edt05.setText(data.getLawCaseHearingReview().getHandleOpinion());
        }
    }

    /**
     * Both gallery methods open the same img_video with the JSON they receive; they differ only in
     * which branch passes them.
     */
    private void showEvidenceGallery(String json) {
        GalleryUtil.toGallery(this, json, img_video);
    }
    private void showDecisionGallery(String json) {
        GalleryUtil.toGallery(this, json, img_video);
    }

    /**
     * Fetches the case detail using the four extras. Only a response with code 1 and a non-null
     * object reaches setView; any other response toasts the server message, and a failed call
     * toasts a generic text. In both failure cases detailLoaded stays false, so sumbit remains
     * blocked.
     */
    private void getData() {
        HttpUtil instance = HttpUtil.getInstance();
        instance.getLawDealDetail(this.caseId,this.enterId,fName,this.insId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LawDealDetailRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(LawDealDetailRecord res) {
                        // The check runs in this order so that object is read only after res is
                        // known to be non-null.
                        if (res != null && res.code==1 && res.object!=null) {
                            LawDealDetailRecord.ObjectBean data = res.object;
                            setView(data);
                        } else {
                            DebugUtil.toast(res.message);
                        }
                    }
                });
    }

    /**
     * Fetches the process record using only insId and enterId. fName plays no part in this
     * request.
     */
    private void getProcess() {
        HttpUtil instance = HttpUtil.getInstance();
        instance.getLawCaseProcess(this.insId,this.enterId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LawProcessRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(LawProcessRecord res) {
                        // As in getData, only code 1 with an object counts as loaded; otherwise
                        // processLoaded stays false.
                        if (res != null && res.code==1 && res.object!=null) {
                            LawProcessRecord.ObjectBean data = res.object;
                            inflate(data);
                        } else {
                            DebugUtil.toast(res.message);
                        }
                    }
                });
    }

    private void inflate(LawProcessRecord.ObjectBean objectBean) {
        // instanceId is taken from the response's getInsId, which may differ from the insId extra
        // used to request it.
        this.instanceId = objectBean.getInsId();
        this.nodeId = objectBean.getId();
        this.processLoaded = true;
    }

    /**
     * Used by the 告知 and 决定 branches, which fill all seven rows.
     */
    public void visible(){
        process_ll01.setVisibility(View.VISIBLE);
        process_ll02.setVisibility(View.VISIBLE);
        process_ll03.setVisibility(View.VISIBLE);
        process_ll04.setVisibility(View.VISIBLE);
        process_ll05.setVisibility(View.VISIBLE);
        process_ll06.setVisibility(View.VISIBLE);
        process_ll07.setVisibility(View.VISIBLE);
    }
    /**
     * Run by setView before every branch so that rows shown by a previous call do not remain
     * visible.
     */
    public void hide(){
        process_ll01.setVisibility(View.GONE);
        process_ll02.setVisibility(View.GONE);
        process_ll03.setVisibility(View.GONE);
        process_ll04.setVisibility(View.GONE);
        process_ll05.setVisibility(View.GONE);
        process_ll06.setVisibility(View.GONE);
        process_ll07.setVisibility(View.GONE);
    }

    /**
     * Sends the loaded step onward and closes the screen when the server accepts it.
     */
    public void sumbit(){
        // Without this guard the request could go out with agendaId, caseNode, instanceId or
        // nodeId still at their defaults.
        if (!detailLoaded || !processLoaded) {
            DebugUtil.toast("数据加载中，请稍候");
            return;
        }
        // The dialog shown here is dismissed on both the error path and the success path.
        loadingDialog.show();
        // The arguments, in order, are the step record id, the case, the node from the detail, the
        // logged-in user's id and name, the process instance, an empty string, the process node id
        // and the constant 1.
        HttpUtil.getInstance().submitLawNode(agendaId, caseId, caseNode, LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName, instanceId, "", nodeId, 1).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {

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
                // The server message is shown whatever the code.
                DebugUtil.toast(record.message);
                // Only code 1 returns RESULT_OK and finishes. Any other code keeps the screen open
                // with both flags still set, so the user can tap submit again.
                if (record.code == 1) {
                    LawModifyDetailActivity.this.setResult(RESULT_OK);
                    LawModifyDetailActivity.this.finish();
                }
            }
        });
    }

}
