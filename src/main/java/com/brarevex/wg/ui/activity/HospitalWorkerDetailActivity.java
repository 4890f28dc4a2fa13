/*
 * Shows one work record handed over by the list screen and, depending on its status, lets the user
 * submit a review decision, an acceptance decision or a safety suggestion. init reads the record
 * and builds the loading dialog. initView then picks the titles and which controls are visible
 * from getWorkStatus. onClick checks the input and sends either dealWork or checkWork. The approve
 * field is shared between the two choice buttons and the submit handler. A successful review or
 * acceptance sets result code 101 before finishing, which the list screen uses to reload; a
 * successful check finishes without setting it.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindWorkOutRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class HospitalWorkerDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalWorkerDetailActivity";

    /**
     * Record being shown, read from the "bean" extra in init; initView and onClick both
     * dereference it, so the starting intent must carry it.
     */
    private FindWorkOutRecord.ObjectBean.ListBean bean;

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_fuze_people)
    private TextView tv_fuze_people;
    @ViewInject(id = R.id.tv_canyu_people)
    private TextView tv_canyu_people;
    @ViewInject(id = R.id.tv_type)
    private TextView tv_type;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;

    @ViewInject(id = R.id.card)
    private CardView card;
    @ViewInject(id = R.id.et_suggest)
    private EditText et_suggest;
    @ViewInject(id = R.id.ll_approve)
    private LinearLayout ll_approve;
    @ViewInject(id = R.id.tv_result_title)
    private TextView tv_result_title;
    @ViewInject(id = R.id.tv_suggestion_title)
    private TextView tv_suggestion_title;
    @ViewInject(id = R.id.tv_approve, needClick = true)
    private TextView tv_approve;
    @ViewInject(id = R.id.tv_disable_approve, needClick = true)
    private TextView tv_disable_approve;
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    /**
     * Holds 1 or 2 once a choice button is tapped and is sent as a string to dealWork; it stays -1
     * until then, which onClick rejects for statuses 1 and 4.
     */
    private int approve = -1;//-1-未选择 1-通过 2-不通过

    private LoadingDialog loadingDialog;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_worker_detail_activity;
    }

    @Override
    public void init() {
        // The cast needs the extra to be this list-item type; a missing extra leaves bean null,
        // and initView then fails on its first status check.
        bean = (FindWorkOutRecord.ObjectBean.ListBean) getIntent().getSerializableExtra("bean");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        // Only statuses 1, 2 and 4 keep the input card shown, and only 1 and 4 show the pass/fail
        // buttons; any other status hides the whole card, and onClick has no branch for it.
        if(bean.getWorkStatus() == 1){//1-待审核 2-作业中 3-审核不通过 4-待验收 5-验收通过
            setTitleStr("作业审核");
            ll_approve.setVisibility(View.VISIBLE);
            tv_result_title.setText("作业审核");
            tv_suggestion_title.setText("意见：");
            et_suggest.setHint("输入意见...");
        }else if(bean.getWorkStatus() == 2){
            // Status 2 hides the choice buttons and moves the commit card in by a 106 dp left
            // margin; the cast assumes the card's parent is a LinearLayout.
            setTitleStr("作业临检");
            ll_approve.setVisibility(View.GONE);
            tv_result_title.setText("作业临检");
            tv_suggestion_title.setText("安全建议：");
            et_suggest.setHint("输入安全建议...");
            ((LinearLayout.LayoutParams)card_commit.getLayoutParams()).leftMargin = UIUtil.dip2px(106);
        }else if(bean.getWorkStatus() == 4){
            setTitleStr("作业验收");
            ll_approve.setVisibility(View.VISIBLE);
            tv_result_title.setText("作业验收");
            tv_suggestion_title.setText("意见：");
            et_suggest.setHint("输入意见...");
        }else {
            setTitleStr("作业查看");
            card.setVisibility(View.GONE);
        }
        // These labels are filled for every status, including those whose input card is hidden.
        tv_name.setText("作业名称："+ bean.getWorkName());
        tv_fuze_people.setText("负责人："+bean.getWorkChargeName());
        tv_canyu_people.setText("参与人员："+ bean.getWorkUserName());
        tv_type.setText("作业类别："+bean.getWorkTypeName());
        tv_time.setText("作业时间："+bean.getStartTime()+" - "+bean.getEndTime());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_commit:
                // Statuses 1 and 4 send the same dealWork call and differ only in the fifth
                // argument, "1" here and "2" below; statuses other than 1, 2 and 4 fall through
                // and do nothing.
                if(bean.getWorkStatus() == 1){//1-待审核 2-作业中 3-审核不通过 4-待验收 5-验收通过
                    // Blocks submission until one of the two choice buttons has set approve.
                    if(approve < 0){
                        DebugUtil.toast("请选择结果");
                        return;
                    }
                    // The dialog is dismissed in both onSuccess and onError, so either outcome
                    // closes it.
                    loadingDialog.show();
                    // Ids become strings by concatenation with an empty string; the opinion text
                    // is sent as typed and may be empty here, unlike the status-2 branch.
                    HttpUtil.getInstance().dealWork(""+bean.getId(),""+ LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName,""+approve,"1",et_suggest.getText().toString())
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onSuccess(CommitsRecord t) {
                                    loadingDialog.dismiss();
                                    // Only code 1 counts as success; setResult(101) is what makes
                                    // the list screen, which started this one with request code
                                    // 100, reload.
                                    if(t != null && t.code == 1){
                                        DebugUtil.toast("提交成功");
                                        setResult(101);
                                        finish();
                                    }else {
                                        DebugUtil.toast(t.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any failure gets the same generic toast; the screen stays
                                    // open so the user can submit again.
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常～");
                                }
                            });
                }else if(bean.getWorkStatus() == 4){//1-待审核 2-作业中 3-审核不通过 4-待验收 5-验收通过
                    if(approve < 0){
                        DebugUtil.toast("请选择结果");
                        return;
                    }
                    loadingDialog.show();
                    HttpUtil.getInstance().dealWork(""+bean.getId(),""+ LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName,""+approve,"2",et_suggest.getText().toString())
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onSuccess(CommitsRecord t) {
                                    loadingDialog.dismiss();
                                    if(t != null && t.code == 1){
                                        DebugUtil.toast("提交成功");
                                        setResult(101);
                                        finish();
                                    }else {
                                        DebugUtil.toast(t.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常～");
                                }
                            });
                }else if(bean.getWorkStatus() == 2){//1-待审核 2-作业中 3-审核不通过 4-待验收 5-验收通过
                    // A suggestion is required for a check; TextUtils.isEmpty only rejects
                    // zero-length text, so whitespace alone passes.
                    if(TextUtils.isEmpty(et_suggest.getText())){
                        DebugUtil.toast("请输入安全建议");
                        return;
                    }
                    loadingDialog.show();
                    HttpUtil.getInstance().checkWork(""+bean.getId(),""+ LoginUtil.getUserInfo().id, et_suggest.getText().toString())
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onSuccess(CommitsRecord t) {
                                    loadingDialog.dismiss();
                                    // No setResult here, so the list screen does not reload when
                                    // this screen closes after a check.
                                    if(t != null && t.code == 1){
                                        DebugUtil.toast("提交成功");
                                        finish();
                                    }else {
                                        DebugUtil.toast(t.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常～");
                                }
                            });
                }
                break;
            case R.id.tv_approve:
                // Each choice button sets approve and swaps the two backgrounds so the selected
                // one is green; tapping the same button again just repeats that state.
                approve = 1;
                tv_approve.setBackgroundResource(R.drawable.bg_drawable_green);
                tv_disable_approve.setBackgroundResource(R.drawable.bg_drawable_999);
                break;
            case R.id.tv_disable_approve:
                approve = 2;
                tv_approve.setBackgroundResource(R.drawable.bg_drawable_999);
                tv_disable_approve.setBackgroundResource(R.drawable.bg_drawable_green);
                break;
            default:
                break;
        }
    }

}
