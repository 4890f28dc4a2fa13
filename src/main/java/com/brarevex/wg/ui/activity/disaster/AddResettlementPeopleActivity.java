/*
 * Form for adding or editing one person at a resettlement site. An "id" extra of 0 means add; any
 * other id first loads the stored record through detailPresenter and fills the form in showView.
 * The radio groups keep userSex and protectGroup as 0 or 1, and the reason code comes back from
 * SelectReasonActivity. On submit the input is checked, a bean is built with the logged-in user's
 * data and sent through addResettlementPresenter after a confirmation dialog. On success the
 * screen returns 101 for an add, or 102 with the new name and phone for an edit, then finishes.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.AddPeopleNameView;
import com.brarevex.wg.iview.ResettlementDetailView;
import com.brarevex.wg.modle.bean.other.AddResettlementPeopleBean;
import com.brarevex.wg.modle.bean.other.ResettlementDetailBean;
import com.brarevex.wg.presenter.AddResettlementPresenter;
import com.brarevex.wg.presenter.ResettlementDetailPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增安置人员
 */
public class AddResettlementPeopleActivity extends BaseActivity implements View.OnClickListener, AddPeopleNameView, ResettlementDetailView {
    /**
     * Sends the add or edit request, and answers through onAddSuccess or onAddError.
     */
    private AddResettlementPresenter addResettlementPresenter;
    /**
     * Loads an existing record, and answers through onDetailSuccess or onDetailError.
     */
    private ResettlementDetailPresenter detailPresenter;

    @ViewInject(id = R.id.et_name)
    EditText et_name;
    @ViewInject(id = R.id.et_nation)
    EditText et_nation;
    @ViewInject(id = R.id.et_old)
    EditText et_old;
    @ViewInject(id = R.id.et_phone)
    EditText et_phone;
    @ViewInject(id = R.id.et_religion)
    EditText et_religion;
    @ViewInject(id = R.id.rb_man)
    RadioButton rb_man;
    @ViewInject(id = R.id.rb_no)
    RadioButton rb_no;
    @ViewInject(id = R.id.rb_woman)
    RadioButton rb_woman;
    @ViewInject(id = R.id.rb_yes)
    RadioButton rb_yes;
    @ViewInject(id = R.id.rg_health)
    RadioGroup rg_health;
    @ViewInject(id = R.id.rg_sex)
    RadioGroup rg_sex;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    @ViewInject(id = R.id.tv_reason, needClick = true)
    TextView tv_reason;
    /**
     * 0 for rb_man and 1 for rb_woman, as set by the rg_sex listener or by showView.
     */
    private int userSex = 0;
    /**
     * 1 only when rb_yes is checked, otherwise 0.
     */
    private int protectGroup = 0;
    /**
     * Site the person belongs to, from the "siteId" extra, with a default of 0.
     */
    private int siteId;
    private LoadingDialog loadingDialog;
    /**
     * 0 means a new record. Any other value is the record being edited and is sent back as
     * bean.id.
     */
    private int id;
    /**
     * Reason code from SelectReasonActivity ("dValue") or from the loaded record. It starts at 0.
     */
    private int reason;

    /**
     * Any checked id other than rb_yes, including rb_no, gives 0.
     */
    private void onProtectChanged(RadioGroup group, int checkedId) {
        if (R.id.rb_yes == checkedId) {
            protectGroup = 1;
        } else {
            protectGroup = 0;
        }
    }

    /**
     * 提交数据
     */
    private void postData() {
        String name = et_name.getText().toString();
        // The name is checked before the phone, so only the first failing field gets a toast.
        if (TextUtils.isEmpty(name)) {
            DebugUtil.toast("请输入姓名");
            return;
        }
        String phone = et_phone.getText().toString();
        // The phone must pass StringUtil.isMobileNO; what counts as valid is decided there.
        if (!StringUtil.isMobileNO(phone)) {
            DebugUtil.toast("请填写正确电话号码");
            return;
        }
        AddResettlementPeopleBean bean = new AddResettlementPeopleBean();
        bean.userName = name;
        bean.userPhone = phone;
        bean.userSex = userSex;
        // Age, nation and religion are sent as typed, without checks, and may be empty.
        bean.userAge = et_old.getText().toString();
        bean.protectGroup = protectGroup;
        bean.userNation = et_nation.getText().toString();
        bean.userReligion = et_religion.getText().toString();
        bean.reason = reason;
        // dataSource and state are always sent as 1 from this screen.
        bean.dataSource = 1;
        bean.state = 1;
        bean.enterId = LoginUtil.getUserInfo().enterpriseId;
        bean.registerUserId = LoginUtil.getUserInfo().id;
        bean.registerUserName = LoginUtil.getUserInfo().userName;
        bean.siteId = siteId;
        // On an add, bean.id keeps whatever default the bean has, so the request carries no record
        // id.
        if (id != 0) {
            bean.id = id;
        }
        DebugUtil.log("data=",new Gson().toJson(bean));
        // Nothing is sent until the user confirms. The loading dialog shown here is dismissed in
        // onAddSuccess or onAddError.
        new CommonDialog(this, "提示", "确认提交？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                loadingDialog.show();
                addResettlementPresenter.optionZhSiteUser(bean);
            }
        }).show();
    }

    /**
     * 显示数据
     *
     * @param bean
     */
    private void showView(ResettlementDetailBean.ObjectBean bean) {
        et_name.setText(StringUtil.empty(bean.getUserName()));
        et_phone.setText(StringUtil.empty(bean.getUserPhone()));
        userSex = bean.getUserSex();
        // Any value other than 0 is shown as woman.
        if (userSex==0){
            rb_man.setChecked(true);
            rb_woman.setChecked(false);
        }else {
            rb_man.setChecked(false);
            rb_woman.setChecked(true);
        }
        // Concatenating with "" turns the numeric age into text for the field.
        et_old.setText(bean.getUserAge()+"");
        protectGroup = bean.getProtectGroup();
        // Any value other than 0 checks rb_yes.
        if (protectGroup==0){
            rb_yes.setChecked(false);
            rb_no.setChecked(true);
        }else {
            rb_yes.setChecked(true);
            rb_no.setChecked(false);
        }
        et_nation.setText(StringUtil.empty(bean.getUserNation()));
        et_religion.setText(StringUtil.empty(bean.getUserReligion()));
        // Keeps the stored code, so saving without reopening the reason picker resends the same
        // reason.
        reason = bean.getReason();
        String reasonStr = StringUtil.empty(bean.getReasonStr());
        // An empty reason text leaves tv_reason showing what the layout gave it.
        if (!TextUtils.isEmpty(reasonStr)){
            tv_reason.setText(reasonStr);
        }
    }

    @Override
    protected void bindMVP() {
        addResettlementPresenter = new AddResettlementPresenter(this);
        detailPresenter = new ResettlementDetailPresenter(this);
    }

    @Override
    public void init() {
        siteId = getIntent().getIntExtra("siteId", 0);
        id = getIntent().getIntExtra("id", 0);
        // Created before any request, because both presenters' callbacks dismiss it.
        loadingDialog = new LoadingDialog(this, -1, null);
        if (id == 0) {
            setTitleStr("新增人员");
        } else {
            setTitleStr("修改人员");
            // Edit mode shows the loader while the record loads. onDetailSuccess or onDetailError
            // dismisses it.
            loadingDialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            DebugUtil.log("data=",new Gson().toJson(map));
            detailPresenter.getZhSiteUser(map);
        }
    }

    @Override
    public void initView() {
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves userSex unchanged.
                if (R.id.rb_man == checkedId) {
                    userSex = 0;
                } else if (R.id.rb_woman == checkedId) {
                    userSex = 1;
                }
            }
        });
        rg_health.setOnCheckedChangeListener((group, checkedId) -> onProtectChanged(group, checkedId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 comes from the tv_reason click. Result 101 carries the code in "dValue" and
        // the label in "dName".
        if (requestCode == 200 && resultCode == 101){
            reason = data.getIntExtra("dValue",0);
            tv_reason.setText(data.getStringExtra("dName"));
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_add_resettlement_people;
    }

    @Override
    public void onAddError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onAddSuccess(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        // An add returns 101 with an empty intent. An edit returns 102 with the name and phone
        // read back from the fields.
        if (id == 0) {
            setResult(101, new Intent());
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", et_name.getText().toString());
            intent.putExtra("phone", et_phone.getText().toString());
            setResult(102, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // tv_commit and tv_reason are the two views marked needClick, and they are the only ids
        // handled here.
        if (i == R.id.tv_commit) {
            postData();
        } else if (i == R.id.tv_reason) {
            startActivityForResult(new Intent(this, SelectReasonActivity.class), 200);
        }
    }

    @Override
    public void onDetailError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDetailSuccess(ResettlementDetailBean.ObjectBean objectBean) {
        loadingDialog.dismiss();
        showView(objectBean);
    }
}
