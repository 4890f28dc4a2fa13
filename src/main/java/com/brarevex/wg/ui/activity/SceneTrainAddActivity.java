/*
 * Form for adding an on-site training record: topic, lecturer, hours and content. The lecturer is
 * either a user picked through tv2, held in bean, or a name typed into et3. Typing a name clears
 * the pick, and picking clears the typed name, so only one source is sent. The company list comes
 * from the login cache or, failing that, from a server fetch. Tapping tv2 uses it to open a
 * company list or, with a single company, that company's user picker, both with request code 100.
 * Submitting checks the fields and posts the record. On success it posts SafeTrainEvent and
 * finishes.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AddSiteTrainBodyBean;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SceneTrainAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "SceneTrainAddActivity";

    @ViewInject(id = R.id.et1)
    private EditText et1;
    @ViewInject(id = R.id.tv2, needClick = true)
    private TextView tv2;
    @ViewInject(id = R.id.et3)
    private EditText et3;
    @ViewInject(id = R.id.et4)
    private EditText et4;
    @ViewInject(id = R.id.et5)
    private EditText et5;
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;
    /**
     * One loading dialog is shared by the company fetch and the submit.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the cache or the fetch fills it; while it is null or empty, tapping tv2
     * does nothing.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Lecturer picked from the user picker; null means the typed name in et3 is used instead.
     */
    private SearchUserBarbarismRecord.ListBean bean;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.scene_train_add_activity;
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // This local hides the field; the field is set only when the cached list is non-empty.
        ArrayList<SubEnterpriseRecord.ObjectBean> companyList = LoginUtil.getEnterprises();
        if (companyList != null && companyList.size() > 0) {
            this.companyList = companyList;
            return;
        }
        // Without a network the method returns quietly, leaving companyList null.
        if (!JudgeNetUtil.hasNetWithWiFiOr4G(this)) return;
        loadingDialog.show();
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord baseResponse) {
                        loadingDialog.dismiss();
                        // Only code 1 with a non-empty object replaces companyList; any other
                        // reply leaves it as it was.
                        if (null != baseResponse && baseResponse.code == 1) {
                            ArrayList<SubEnterpriseAllRecord.ObjectBean> object = baseResponse.object;
                            if (object != null && object.size() > 0) {
                                ArrayList<SubEnterpriseRecord.ObjectBean> subs = new ArrayList<>();
                                // Each entry is converted, id to subEnterId and name to
                                // subEnterName, so the pickers get the same type the cache
                                // returns.
                                for (SubEnterpriseAllRecord.ObjectBean all : baseResponse.object) {
                                    SubEnterpriseRecord.ObjectBean sub = new SubEnterpriseRecord.ObjectBean();
                                    sub.subEnterId = all.id;
                                    sub.subEnterName = all.name;
                                    subs.add(sub);
                                }
                                SceneTrainAddActivity.this.companyList = subs;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void initView() {
        setTitleStr("新增现场教育");
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text clears the pick. Picking a lecturer sets et3 to "", the
                // watcher sees empty text, and bean survives.
                if (!TextUtils.isEmpty(s)) {
                    bean = null;
                    tv2.setText("");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both pickers use request 100, so one branch takes the pick from either route, as long as
        // it returns 101 with data.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            bean = data.getParcelableExtra("bean");
            tv2.setText(bean.userName);
            et3.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv2:
                getSubCompany();
                break;
            case R.id.card_commit:
                // The checks run in form order; the first empty field shows its toast and stops
                // the submit.
                if (TextUtils.isEmpty(et1.getText())) {
                    DebugUtil.toast("请输入教育主题");
                    return;
                }
                // Either a picked lecturer or a typed external name is enough.
                if (TextUtils.isEmpty(tv2.getText()) && TextUtils.isEmpty(et3.getText())) {
                    DebugUtil.toast("请选择讲师 或者 输入外来讲师");
                    return;
                }
                if (TextUtils.isEmpty(et4.getText())) {
                    DebugUtil.toast("请输入学时");
                    return;
                }
                if (TextUtils.isEmpty(et5.getText())) {
                    DebugUtil.toast("请输入教育内容");
                    return;
                }
                // Exceptions while building the body or starting the request show the data-format
                // toast instead of crashing.
                try {
                    loadingDialog.show();
                    // With a pick, its id is sent as a string (id 42 becomes "42") together with
                    // its userName; without one, the id is null and the typed name is sent.
                    AddSiteTrainBodyBean bodyBean = new AddSiteTrainBodyBean(LoginUtil.getUserInfo().enterpriseId + "", et1.getText().toString(), et5.getText().toString(), et4.getText().toString()
                            , bean == null ? null : bean.id + "", bean == null ? et3.getText().toString() : bean.userName);
                    HttpUtil.getInstance().addSiteTrainBody(bodyBean)
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onSuccess(CommitsRecord baseResponse) {
                                    loadingDialog.dismiss();
                                    // The event makes SceneTrainActivity reload its fragment
                                    // before this screen closes.
                                    if (null != baseResponse && baseResponse.code == 1) {
                                        DebugUtil.toast("提交成功");
                                        MainBus.SafeTrainEvent safeTrainEvent = new MainBus.SafeTrainEvent();
                                        EventBus.getDefault().post(safeTrainEvent);
                                        finish();
                                    } else {
                                        DebugUtil.toast(baseResponse.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.toast("数据格式错误~");
                }
                break;
        }
    }

    private void getSubCompany() {
        // With exactly one company the company list is skipped and its user picker opens directly.
        if (companyList != null && companyList.size() > 0) {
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
     * The id is passed as a string along with the name, and request 100 routes the chosen user
     * back to onActivityResult.
     */
    private void toOrgList(SubEnterpriseRecord.ObjectBean bean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", bean.subEnterId + "");
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }
}
