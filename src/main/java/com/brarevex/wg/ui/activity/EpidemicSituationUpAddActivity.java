/*
 * Form for submitting a new epidemic report with five numeric fields: confirmed, suspected, cured,
 * dead and serious counts. Tapping card_commit checks each field in order and stops at the first
 * blank one with a prompt. When all are filled, it builds an EpidmicBean with the user's
 * enterpriseId and areaCode and posts it. On a code-1 reply it sets RESULT_OK and finishes, which
 * makes EpidemicSituationUpActivity reload. Any other outcome keeps the screen open with the input
 * intact.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EpidmicBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

//疫情上报
public class EpidemicSituationUpAddActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "EpidemicSituationUpAddActivity";


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_upadd_activity;
    }

    /**
     * The only field marked needClick; onClick acts only on this view's id.
     */
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.et1)
    private EditText et1;
    @ViewInject(id = R.id.et2)
    private EditText et2;
    @ViewInject(id = R.id.et3)
    private EditText et3;
    @ViewInject(id = R.id.et4)
    private EditText et4;
    @ViewInject(id = R.id.et5)
    private EditText et5;

    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("上报数据");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && requestCode == 1000){
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.card_commit){
            // Checked in et1 to et5 order; the first empty field returns early, so only one prompt
            // appears per tap.
            if(TextUtils.isEmpty(et1.getText())){
                DebugUtil.toast("请输入确诊病例");
                return;
            }
            if(TextUtils.isEmpty(et2.getText())){
                DebugUtil.toast("请输入疑似病例");
                return;
            }
            if(TextUtils.isEmpty(et3.getText())){
                DebugUtil.toast("请输入治愈人数");
                return;
            }
            if(TextUtils.isEmpty(et4.getText())){
                DebugUtil.toast("请输入死亡人数");
                return;
            }
            if(TextUtils.isEmpty(et5.getText())){
                DebugUtil.toast("请输入重症病例");
                return;
            }
            // Shown only after every field passes, and dismissed by both callbacks.
            loadingDialog.show();
            EpidmicBean realTime = new EpidmicBean();
            realTime.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
            realTime.areaCode = LoginUtil.getUserInfo().areaCode;
            // The empty checks above keep parseInt from receiving an empty string; the fields map
            // in order to fix, susp, ok, dead and serious.
            realTime.fix = Integer.parseInt(et1.getText().toString());
            realTime.susp = Integer.parseInt(et2.getText().toString());
            realTime.ok = Integer.parseInt(et3.getText().toString());
            realTime.dead = Integer.parseInt(et4.getText().toString());
            realTime.serious = Integer.parseInt(et5.getText().toString());
            HttpUtil.getInstance().epidemicApply(realTime)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onSuccess(CommitsRecord result) {
                            loadingDialog.dismiss();
                            if(result != null && result.code == 1){
                                DebugUtil.toast("提交成功~");
                                // Set before finish so the caller's onActivityResult sees
                                // RESULT_OK and reloads.
                                setResult(RESULT_OK);
                                finish();
                            }else {
                                DebugUtil.toast(result.message);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }
                    });
        }
    }
}
