/*
 * Lets the user file a follow-up report on an existing disaster record whose id arrives as the
 * "id" intent extra. init shows a loading dialog and asks DisasterLoadDataPresenter for the
 * record's current figures, and onDataSuccess prefills the form with them. Tapping commit parses
 * the fields into a DisasterReportAgainBean, asks for confirmation, and hands the bean to
 * DisasterReportAgainPresenter. The success callback closes the screen, while errors only show a
 * toast. The same loadingDialog serves both requests, and each result callback dismisses it.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterLoadDataView;
import com.brarevex.wg.iview.DisasterReportView;
import com.brarevex.wg.modle.bean.other.DisasterReportAgainBean;
import com.brarevex.wg.modle.bean.other.DisasterReportButtonBean;
import com.brarevex.wg.modle.bean.other.LoadOptionDataBean;
import com.brarevex.wg.presenter.DisasterLoadDataPresenter;
import com.brarevex.wg.presenter.DisasterReportAgainPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class DisasterReportAgainActivity extends BaseActivity implements View.OnClickListener, DisasterReportView, DisasterLoadDataView {

    @ViewInject(id = R.id.tv_commit,needClick = true)
    TextView tv_commit;

    @ViewInject(id = R.id.et_death_number)
    EditText et_death_number;

    @ViewInject(id = R.id.et_missing_number)
    EditText et_missing_number;

    @ViewInject(id = R.id.et_serious_injury_number)
    EditText et_serious_injury_number;

    @ViewInject(id = R.id.et_minor_wound_number)
    EditText et_minor_wound_number;

    @ViewInject(id = R.id.et_poisoning_number)
    EditText et_poisoning_number;

    @ViewInject(id = R.id.et_move_number)
    EditText et_move_number;

    @ViewInject(id = R.id.et_property_loss)
    EditText et_property_loss;

    @ViewInject(id = R.id.et_remarks)
    EditText et_remarks;


    private DisasterReportAgainPresenter mPresenter;
    private DisasterLoadDataPresenter disasterLoadDataPresenter;
    private LoadingDialog loadingDialog;

    /**
     * Record id taken from the intent extra, 0 when the extra is absent; it is sent back as recdId
     * so the follow-up is tied to the same record.
     */
    private int id;

    /**
     * The check callbacks required by the view interfaces are not used on this screen and stay
     * empty.
     */
    @Override
    public void onCheckSuccess(String alert) {

    }

    @Override
    public void onCheckButtonSuccess(DisasterReportButtonBean.ObjectBean data) {

    }

    @Override
    protected void bindMVP() {
        mPresenter = new DisasterReportAgainPresenter(this);
        disasterLoadDataPresenter =new DisasterLoadDataPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("续报");
        id = getIntent().getIntExtra("id",0);
        loadingDialog = new LoadingDialog(this, -1, null);
        loadingDialog.show();
        // The dialog shown above stays up until onDataSuccess or onDataError dismisses it.
        disasterLoadDataPresenter.getLoadOptionData(id,1); //获取录入信息值
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_commit:
                postData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataSuccess(LoadOptionDataBean.ObjectBean data) {
        loadingDialog.dismiss();
        LoadOptionDataBean.ObjectBean.RecordContinueBean continueBean =  data.getRecordContinue();
        if (continueBean != null){
            et_death_number.setText("" + continueBean.getDeath()); //死亡人数
            et_missing_number.setText("" + continueBean.getMissing()); //失踪人数
            et_serious_injury_number.setText("" + continueBean.getSerious()); //重伤人数
            et_minor_wound_number.setText("" + continueBean.getMinor());//轻伤人数
            et_poisoning_number.setText("" + continueBean.getPoisoning()); //中毒人数
            et_move_number.setText("" + continueBean.getMove()); //需转移人数
            et_property_loss.setText("" + continueBean.getPropertyLoss()); //直接财产损失
            et_remarks.setText(StringUtil.empty(continueBean.getResource()));//备注
        }
    }

    @Override
    public void onDataError(String error) {
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }


    @Override
    public void onDisasterReportSuccess(String data) {
        // The screen only finishes on success. On error the form stays filled so the user can
        // submit again.
        loadingDialog.dismiss();
        DebugUtil.toast(data);
        finish();
    }

    @Override
    public void onDisasterReportError(String error) {
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }


    /**
     * Every numeric field is parsed before anything is shown or sent, so one bad entry aborts the
     * whole submission with a toast and no confirm dialog. For example, "2a" in the missing field
     * stops at the missing-count parse, and the later fields are never read.
     */
    private void postData(){
        DisasterReportAgainBean bean = new DisasterReportAgainBean();
        bean.recdId = id;
        bean.userId = LoginUtil.getUserInfo().id;
        bean.enterId = LoginUtil.getUserInfo().enterpriseId;
        try {
            bean.death = parseCount(et_death_number.getText().toString());//死亡人数
            bean.missing = parseCount(et_missing_number.getText().toString());//失踪人数
            bean.serious = parseCount(et_serious_injury_number.getText().toString());//重伤人数
            bean.minor = parseCount(et_minor_wound_number.getText().toString());//轻伤人数
            bean.poisoning = parseCount(et_poisoning_number.getText().toString());//中毒人数
            bean.move = parseCount(et_move_number.getText().toString());//需转移人数
            bean.propertyLoss = parseCount(et_property_loss.getText().toString());//直接财产损失
        } catch (NumberFormatException e) {
            DebugUtil.toast("请输入正确的数字");
            return;
        }
        bean.resource = et_remarks.getText().toString();//备注
        DebugUtil.log("data=",new Gson().toJson(bean));
        // The bean is captured by the listener and posted only after the user confirms. Cancelling
        // sends nothing and leaves the loading dialog hidden.
        new CommonDialog(this, "提示", "确认提交？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                loadingDialog.show();
                mPresenter.postDisasterRecord(bean);
            }
        }).show();

    }

    /**
     * Empty text counts as 0, so blank fields submit zero. Anything Integer.parseInt rejects, such
     * as letters, spaces or a value above 2147483647, throws NumberFormatException, which postData
     * turns into a toast. A leading minus sign parses, so "-1" yields -1.
     */
    private int parseCount(String text) {
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    @Override
    public void onCheckError(String error) {

    }

    @Override
    public void onCheckButtonError(String error) {

    }


    @Override
    public void setThemeAndLayoutId() {
        // Chooses the white theme and this screen's layout through the inherited fields.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_again_report ;
    }
}
