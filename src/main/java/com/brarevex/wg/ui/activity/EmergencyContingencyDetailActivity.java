/*
 * Shows one contingency plan passed in through the Intent and lets the user open its attachment,
 * submit an opinion, or start its exam. updateBean is the single rendering path: init calls it
 * once, and it runs again after a reload. The exam is launched with request code 1. When it
 * returns RESULT_OK, onActivityResult fetches the plan again, replaces bean, sets fresh and
 * re-renders. Both the back press and a successful opinion submission hand RESULT_OK back to the
 * caller only when fresh is set.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EmergencyContingencyDetailRecord;
import com.brarevex.wg.modle.bean.other.FindMockExamRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.FileUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EmergencyContingencyDetailActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "EmergencyContingencyDetailActivity";

    @ViewInject(id = R.id.tv_type)
    private TextView tv_type;

    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;

    @ViewInject(id = R.id.tv_riskpoint)
    private TextView tv_riskpoint;

    @ViewInject(id = R.id.tv_orign)
    private TextView tv_orign;

    @ViewInject(id = R.id.tv_address)
    private TextView tv_address;

    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;

    @ViewInject(id = R.id.tv_extra)
    private TextView tv_extra;

    @ViewInject(id = R.id.tv_extra_desc)
    private TextView tv_extra_desc;

    @ViewInject(id = R.id.ll_extra)
    private LinearLayout ll_extra;

    @ViewInject(id = R.id.tv_people)
    private TextView tv_people;

    @ViewInject(id = R.id.tv_time_commit)
    private TextView tv_time_commit;

    @ViewInject(id = R.id.et_suggestion)
    private EditText et_suggestion;

    @ViewInject(id = R.id.tv_suggestion)
    private TextView tv_suggestion;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    @ViewInject(id = R.id.card_exam, needClick = true)
    private CardView card_exam;

    /**
     * Plan being shown, read by every handler. It comes from the "bean" extra and is replaced
     * after an exam reload. When the extra is missing, init finishes without rendering.
     */
    private EmergencyContingencyDetailRecord.ObjectBean bean;

    /**
     * Shown before each request and dismissed in both onSuccess and onError, so a failed call
     * never leaves it on screen.
     */
    private LoadingDialog loadingDialog;

    /**
     * Picks the viewer by the planFile extension. "pdf" opens PdfViewerActivity with the name
     * under "gpsf". Anything else needs planFileAddress to be a JSON string array, e.g.
     * ["u1","u2"] gives two URLs handed to AttaReadActivity under "list". An empty name, empty
     * address, unparseable JSON or an empty array shows the retry toast and opens nothing.
     */
    private void openPlanFile(View view){
        if(TextUtils.isEmpty(bean.getPlanFile())){
            DebugUtil.toast("请刷新后重试~");
            return;
        }

        // equals is case-sensitive, so only the exact lowercase result "pdf" takes the PDF path.
        if(FileUtil.getFileExtensionName(bean.getPlanFile()).equals("pdf")){
            Intent intent = new Intent(this, PdfViewerActivity.class);
            intent.putExtra("gpsf", bean.getPlanFile());
            startActivity(intent);
            IntentUtil.startAnim(this);
        }else{
            if(TextUtils.isEmpty(bean.getPlanFileAddress())){
                DebugUtil.toast("请刷新后重试~");
                return;
            }

            ArrayList<String> urls;
            try {
                // The anonymous TypeToken subclass keeps the generic type so Gson builds an
                // ArrayList<String>. Malformed JSON throws and is handled by the catch below.
                urls = GsonUtil.getGson().fromJson(bean.getPlanFileAddress(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (urls == null || urls.size() == 0) {
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtil.toast("请刷新后重试~");
                return;
            }

            Intent intent = new Intent(EmergencyContingencyDetailActivity.this, AttaReadActivity.class);
            intent.putStringArrayListExtra("list", urls);
            startActivity(intent);
            IntentUtil.startAnim(this);
        }
    }

    // 考核后数据已重新加载，返回时需通知上一页刷新
    private boolean fresh = false;
    /**
     * Redraws every field from bean. It is safe to call repeatedly because every branch sets
     * visibility explicitly in both directions.
     */
    private void updateBean(){
        setTitleStr(bean.getPlanName());

        // Codes 1 and 2 have their own labels. Any other value, including 0, is shown as an
        // on-site disposal plan.
        if(bean.getPlanType() == 1){
            tv_type.setText("综合预案");
        }else if(bean.getPlanType() == 2){
            tv_type.setText("专项预案");
        }else{
            tv_type.setText("现场处置方案");
        }

        tv_time.setText(bean.getUpdateTime());

        tv_riskpoint.setText(bean.getRiskPointIds());

        tv_orign.setText(bean.getDepartmentIds());

        tv_address.setText(bean.getPlanSite());

        // Codes 1 (passed), 2 (failed) and 3 (no exam needed) hide the exam card. Any other value,
        // e.g. 0, shows "not examined" in red and is the only case where card_exam is visible.
        if(bean.getReviewState() == 1){
            tv_state.setText("考核通过");
            tv_state.setTextColor(getResources().getColor(R.color.common_main_green));
            card_exam.setVisibility(View.GONE);
        }else if(bean.getReviewState() == 2){
            tv_state.setText("考核不通过");
            tv_state.setTextColor(getResources().getColor(R.color.common_main_red));
            card_exam.setVisibility(View.GONE);
        }else if(bean.getReviewState() == 3){
            tv_state.setText("无需考核");
            tv_state.setTextColor(getResources().getColor(R.color.common_main_green));
            card_exam.setVisibility(View.GONE);
        }else{
            tv_state.setText("未考核");
            tv_state.setTextColor(getResources().getColor(R.color.common_main_red));
            card_exam.setVisibility(View.VISIBLE);
        }

        // The attachment row and its click handler are set up only when planFile is non-empty.
        if(!TextUtils.isEmpty(bean.getPlanFile())){
            ll_extra.setVisibility(View.VISIBLE);
            tv_extra.setText(bean.getPlanFile());
            tv_extra_desc.setVisibility(View.VISIBLE);

            tv_extra.setOnClickListener(this::openPlanFile);
        }else{
            ll_extra.setVisibility(View.GONE);
            tv_extra_desc.setVisibility(View.GONE);
        }

        // Shows the logged-in user and the current device time as the submitter preview. The time
        // actually sent is formatted again in onClick at submission.
        tv_people.setText(LoginUtil.getUserInfo().userName);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = simpleDateFormat.format(new Date());
        tv_time_commit.setText(str);

        // An opinion already stored for the plan is shown read-only and the submit card is hidden,
        // so an opinion can be entered only while none exists.
        if(bean.getContingencyPlanViews() != null
                && !TextUtils.isEmpty(bean.getContingencyPlanViews().getOpinion())){
            tv_suggestion.setVisibility(View.VISIBLE);
            tv_suggestion.setText(bean.getContingencyPlanViews().getOpinion());

            et_suggestion.setVisibility(View.GONE);
            card_commit.setVisibility(View.GONE);
        }else{
            et_suggestion.setVisibility(View.VISIBLE);
            tv_suggestion.setVisibility(View.GONE);

            card_commit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_contingency_detail_activity;
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
        // The caller must pass the plan as a Serializable extra named "bean".
        bean = (EmergencyContingencyDetailRecord.ObjectBean) getIntent().getSerializableExtra("bean");

        if(bean == null){
            finish();
        }else{
            updateBean();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK with request code 1, the exam started from card_exam, triggers a
        // reload. Other results are ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    loadingDialog.show();
                    // Fetches the plan again by id, user id, organ id and pid. On code 1 it
                    // replaces bean, marks fresh and re-renders, so the review state and exam card
                    // reflect the exam outcome. Any other response toasts and leaves the old bean.
                    HttpUtil.getInstance().getPlanDetail(bean.getId(), LoginUtil.getUserInfo().id + "", LoginUtil.getUserInfo().organId, String.valueOf(bean.getPid())).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<EmergencyContingencyDetailRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(EmergencyContingencyDetailRecord record) {
                            loadingDialog.dismiss();
                            if(record != null && record.getCode() == 1){
                                bean = record.getObject();
                                fresh = true;
                                updateBean();
                            }else{
                                DebugUtil.toast("网络异常~");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Skips super and finishes directly so that RESULT_OK can be set first when an exam reload
        // happened.
        if(fresh){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.card_commit:
                // A blank opinion stops the request before the loading dialog is shown.
                if(TextUtils.isEmpty(et_suggestion.getText())){
                    DebugUtil.toast("请输入您的意见");
                    return;
                }

                loadingDialog.show();
                // The pattern gives a 24-hour clock with seconds, e.g. 2 pm is written as 14, and
                // it is sent as the opinion time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String timeStr = simpleDateFormat.format(new Date());

                // The opinion is keyed by pid, not id. On code 1 the page closes, passing
                // RESULT_OK only if an earlier exam reload set fresh.
                HttpUtil.getInstance().insertContingencyPlanViews(bean.getPid() + "", et_suggestion.getText().toString(),LoginUtil.getUserInfo().id + "", LoginUtil.getUserInfo().userName, timeStr).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord record) {
                        loadingDialog.dismiss();
                        if(record != null && record.code == 1){
                            DebugUtil.toast("提交成功~");
                            if(fresh){
                                setResult(RESULT_OK);
                            }
                            finish();
                        }else{
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
                break;
            case R.id.card_exam:
                loadingDialog.show();
                // Loads the exam questions by plan id. The exam opens only when code is 1 and at
                // least one question comes back. Otherwise the network toast is shown.
                HttpUtil.getInstance().findExamQuiz(bean.getId() + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindMockExamRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindMockExamRecord record) {
                        loadingDialog.dismiss();
                        if(record != null && record.code == 1 && record.object != null && record.object.size() > 0){
                            Intent intent = new Intent(EmergencyContingencyDetailActivity.this, UnderExaminationActivity.class);
                            intent.putExtra("name", "应急预案考核");
                            intent.putExtra("type", "3");
                            // Question count is the size of the returned list, e.g. 5 questions
                            // gives "5".
                            intent.putExtra("count", record.object.size() + "");
                            // An empty answerTime falls back to a limit of "10".
                            intent.putExtra("limit", TextUtils.isEmpty(bean.getAnswerTime()) ? "10" : bean.getAnswerTime());
                            intent.putExtra("id", bean.getId() + "");
                            intent.putExtra("titleScore", bean.getScore());
                            intent.putExtra("passScore", bean.getPassingScore() + "");
                            // Request code 1 is the value onActivityResult matches to reload the
                            // plan.
                            startActivityForResult(intent, 1);
                            IntentUtil.startAnim(EmergencyContingencyDetailActivity.this);
                        }else{
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
                break;
        }
    }
}
