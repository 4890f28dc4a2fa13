/*
 * Collects and submits a new medical dispute registration. The complainant, phone and opinion are
 * typed in. The department is chosen through OrgListDangerActivity under request 110, and the
 * responsible staff member is chosen under request 100. initData prepares companyList, either from
 * the login cache or from a server call that converts each item into the cached element type.
 * getSubCompany uses that list to decide whether a company chooser is needed before the user
 * picker. On submit the fields are checked in form order, a HospitalDisputeBean is built from the
 * picks and the login info, and it is posted; the screen closes on success.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.HospitalDisputeBean;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HospitalDisputeAddActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HospitalDisputeAddActivity";
    private LoadingDialog loadingDialog;
    @ViewInject(id = R.id.et1)
    private EditText et1;
    @ViewInject(id = R.id.et2)
    private EditText et2;
    @ViewInject(id = R.id.et3)
    private EditText et3;
    @ViewInject(id = R.id.tv4,needClick = true)
    private TextView tv4;
    @ViewInject(id = R.id.tv5,needClick = true)
    private TextView tv5;
    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;
    /**
     * Department chosen under request 110; its id becomes respDeptId on submit.
     */
    private OrgListRecord.ObjectBean orgBean;
    /**
     * Staff member chosen under request 100; it supplies respUserId and respUserName on submit.
     */
    private SearchUserBarbarismRecord.ListBean bean;
    /**
     * Companies offered when choosing staff. It stays null if neither the cache nor the server
     * gives any entries, and then tapping tv5 does nothing.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_dispute_add_activity;
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // Cached enterprises win: if at least one is present, it is used directly and no request
        // is made.
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        if(enterprises != null && enterprises.size() > 0){
            companyList = enterprises;
            return;
        }

        // With no Wi-Fi or mobile connection, the list stays unset and no request is sent, with no
        // message to the user.
        if (!JudgeNetUtil.hasNetWithWiFiOr4G(this)){
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId+"","1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord record) {
                        loadingDialog.dismiss();
                        if(record != null && record.code == 1){
                            ArrayList<SubEnterpriseAllRecord.ObjectBean> object = record.object;
                            if(object != null && object.size() > 0){
                                // Each server item is repacked into a
                                // SubEnterpriseRecord.ObjectBean (id to subEnterId, name to
                                // subEnterName), so the list has the same element type whichever
                                // source filled it.
                                ArrayList<SubEnterpriseRecord.ObjectBean> companyListTemp = new ArrayList<>();
                                List<SubEnterpriseAllRecord.ObjectBean> object1 = record.object;
                                for(SubEnterpriseAllRecord.ObjectBean objectBean:object1){
                                    SubEnterpriseRecord.ObjectBean objectBean1 = new SubEnterpriseRecord.ObjectBean();
                                    objectBean1.subEnterId = objectBean.id;
                                    objectBean1.subEnterName = objectBean.name;
                                    companyListTemp.add(objectBean1);
                                }
                                // Replaced only when at least one item came back; a non-1 code or
                                // an empty list keeps the earlier value.
                                companyList = companyListTemp;
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog; companyList keeps whatever it
                        // held before.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void initView() {
        this.setTitleStr("登记医疗纠纷");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        // The company chooser and the user picker are both started with request 100, so an answer
        // from either lands here and is read as a staff "bean" extra.
        if(requestCode == 100 && resultCode == 101){
            if(data != null){
                bean = data.getParcelableExtra("bean");
                // The label text also serves as the "selected" marker that the submit checks test.
                tv5.setText(bean.userName);
            }
        }else if(requestCode == 110 && resultCode == 101){
            if(data != null){
                orgBean = data.getParcelableExtra("bean");
                tv4.setText(orgBean.organName);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv4:
                // The department picker is limited to the logged-in user's enterprise, which is
                // passed as an id string and a name.
                Intent intent = new Intent(this, OrgListDangerActivity.class);
                intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId+"");
                intent.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(intent, 110);
                IntentUtil.startAnim(this);
                break;
            case R.id.tv5:
                getSubCompany();
                break;
            case R.id.card_commit:

                // The checks follow form order and stop at the first empty field, so each tap
                // shows at most one prompt.
                if(TextUtils.isEmpty(et1.getText())){
                    DebugUtil.toast("请输入投诉人");
                    return;
                }
                if(TextUtils.isEmpty(et2.getText())){
                    DebugUtil.toast("请输入投诉人电话");
                    return;
                }
                if(TextUtils.isEmpty(et3.getText())){
                    DebugUtil.toast("请输入意见");
                    return;
                }
                // tv4 and tv5 are tested by their shown text, which is set only in
                // onActivityResult at the same time as orgBean and bean.
                if(TextUtils.isEmpty(tv4.getText())){
                    DebugUtil.toast("请选择科室");
                    return;
                }
                if(TextUtils.isEmpty(tv5.getText())){
                    DebugUtil.toast("请选择医护人员");
                    return;
                }
                // Any exception thrown while the bean is built, including while reading the login
                // info, is caught and reported as a data-format message instead of ending the
                // activity.
                try {
                    HospitalDisputeBean hospitalDisputeBean = new HospitalDisputeBean();
                    hospitalDisputeBean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                    hospitalDisputeBean.enterpriseName = LoginUtil.getUserInfo().enterpriseName;
                    hospitalDisputeBean.complName = et1.getText().toString();
                    hospitalDisputeBean.complPhone = et2.getText().toString();
                    hospitalDisputeBean.opinion = et3.getText().toString();
                    hospitalDisputeBean.respDeptId = orgBean.id;
                    hospitalDisputeBean.respUserId = bean.id;
                    hospitalDisputeBean.respUserName = bean.userName;
                    loadingDialog.show();
                    HttpUtil.getInstance().addMedicalDisputesRegister(hospitalDisputeBean).compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(CommitsRecord modleBean) {
                                    loadingDialog.dismiss();
                                    // On success the screen closes without setting a result. On
                                    // any other code the server message is shown and the form
                                    // stays filled so it can be sent again.
                                    if (modleBean != null && modleBean.code==1) {
                                        DebugUtil.toast("提交成功");
                                        finish();
                                    } else {
                                        DebugUtil.toast(modleBean.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");
                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                    DebugUtil.toast("数据格式错误~");
                    return;
                }
                break;
        }
    }

    /**
     * With exactly one company the chooser is skipped and the user picker opens at once; with
     * several, CompanyListUserActivity receives the whole list; with none, nothing happens.
     */
    private void getSubCompany() {
        if (companyList!=null && companyList.size()>0) {
            if (companyList.size() == 1) {
                toOrgList(companyList.get(0));
            } else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
            }
        }
    }


    /**
     * Opens the user picker for one company, passing its id as a string and its name. The choice
     * comes back through request 100.
     */
    private void toOrgList(SubEnterpriseRecord.ObjectBean companyBean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", companyBean.subEnterId + "");
        intent.putExtra("enterpriseName", companyBean.subEnterName);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

}
