/*
 * Backs a collapsible filter panel for a hidden-danger list. It turns radio choices and
 * department, discoverer and rectifier picks into a query map, and hands that map to a
 * SelectListener each time a filter changes. It also loads the enterprise list, a
 * rectification-rate summary for the chosen enterprise and period, and unrectified and unaccepted
 * counts shown on two radio labels. The constructor runs init, initView, initData and then
 * getStatictics in that order. The host must call setSelectListener before the pickers can start
 * activities. Picked values come back through setCompany, setOrgName, setDiscovererName and
 * setRectifiersName.
 */
package com.brarevex.wg.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.GetZgUsersRecord;
import com.brarevex.wg.modle.bean.other.HiddenDangerNumRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.modle.bean.other.SelectHiddenRateRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.CompanyListActivity;
import com.brarevex.wg.ui.activity.DangerStatisticsActivity;
import com.brarevex.wg.ui.activity.GetZgUserActivity;
import com.brarevex.wg.ui.activity.OrgListDangerActivity;
import com.brarevex.wg.ui.activity.grid.GridCompanySelectActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class SelectLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Receives a freshly built map from selectMap each time a filter changes or a search is
     * requested.
     */
    public interface SelectListener {
        void select(HashMap<String, String> map);
    }

    private CardView card_spinner, card_danger;
    private RadioGroup rg1, rg2, rg3, rg5;
    private RadioButton rb11, rb12, mRb31;
    private EditText desc_edt;
    private ImageView delete_iv, search_iv;
    private TextView cancel,
            tv41, tv42, tv43;
    private View view_bg;
    private View isCheck, isCheck2;

    private LoginRecord.object userInfo;
    /**
     * pos1, pos2, pos3 and pos5 hold the selected index of rg1, rg2, rg3 and rg5. page and
     * pageSize are only set here, so every map carries page "1" and pageSize "10".
     */
    private int pos1 = 0, pos2 = 0, pos3 = 0, pos5 = 0, page = 1, pageSize = 10;

    private LoadingDialog loadingDialog;
    /**
     * enterpriseId comes from a restored or picked department, from the user's own enterprise, or
     * from setCompany, and it goes into every request map. If no department was persisted and no
     * enterprise list was cached, it is still null when the constructor's first statistics request
     * runs.
     */
    private String enterpriseId, enterpriseName;
    /**
     * A second copy of the login user. This one decides the default enterprise and the unitType
     * flag, while userInfo feeds the query maps.
     */
    private LoginRecord.object mUserInfo;
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    private SelectListener selectListener;

    private TextView spinner, tvDiscoverer, tvRectifiers;
    private TextView tv_condition;
    private TextView tv_danger_count, tv_rectify_count, tv_unrectify_count, tv_rectify_percent,
            tv_rectify_count_not_over_time, tv_rectify_percent_not_over_time, tv_rectify_count_over_time, tv_rectify_percent_over_time;

    //年月
    private WheelViewStatisticsBottomDialog timeDialog;

    /**
     * The selected department. While it is non-null, enterpriseId came from it, and initData will
     * not replace it with the user's own enterprise.
     */
    private OrgListRecord.ObjectBean bean;
    public TextView mDepartment;

    private GetZgUsersRecord.ObjectBean discoverBean;
    private GetZgUsersRecord.ObjectBean rectifiersBean;

    /**
     * When true, both query maps get isMonitorInspect=1, and expanding via tv43 leaves the header
     * cards and ll_tab3 hidden.
     */
    private boolean hideHead;

    private Activity activity;

    private LinearLayout ll_tab1, ll_tab2, ll_tab3, ll_tab5, ll_tab6, ll_tab7, ll_tab8;

    public SelectLayout(Context context) {
        this(context, null);
    }

    public SelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before initView because initView reads timeDialog. initView restores the
     * department before initData, so setSpinnerAdapter respects it. getStatictics runs last so
     * enterpriseId is set whenever the cache allows.
     */
    public SelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.select_layout, this);
        init();
        initView();
        initData();
        getStatictics(desc_edt.getText().toString());
    }

    /**
     * Only hides. Passing false does not show the views again; from then on the tv43 toggle
     * decides their visibility.
     */
    public void setHideHead(boolean hideHead) {
        this.hideHead = hideHead;
        if (hideHead) {
            card_spinner.setVisibility(GONE);
            card_danger.setVisibility(GONE);
            ll_tab3.setVisibility(GONE);
        }
    }


    private void init() {
        // A selection in the time dialog relabels tv_condition and reloads the rate summary with
        // the loading dialog shown.
        timeDialog = new WheelViewStatisticsBottomDialog(getContext(), (year, str) -> {
            onTimeSelected(year, str);
        });

        loadingDialog = new LoadingDialog(getContext(), -1, null);
    }

    private void initView() {
        card_spinner = findViewById(R.id.card_spinner);
        spinner = findViewById(R.id.spinner); //企业选择

        card_danger = findViewById(R.id.card_danger);

        tv_condition = findViewById(R.id.tv_condition); //年月选择
        tv_condition.setOnClickListener(this);
        // The label starts from the dialog's current selection, so it matches the string that
        // loadRectifyPercent parses.
        tv_condition.setText(timeDialog.getStr2());
        card_danger.setOnClickListener(this);

        ll_tab1= findViewById(R.id.ll_tab1);
        ll_tab2= findViewById(R.id.ll_tab2);
        ll_tab3= findViewById(R.id.ll_tab3);
        ll_tab5= findViewById(R.id.ll_tab5);
        ll_tab6= findViewById(R.id.ll_tab6);
        ll_tab7= findViewById(R.id.ll_tab7);
        ll_tab8= findViewById(R.id.ll_tab8);

        //隐患统计
        tv_danger_count = findViewById(R.id.tv_danger_count);
        tv_rectify_count = findViewById(R.id.tv_rectify_count); //整改数
        tv_unrectify_count = findViewById(R.id.tv_unrectify_count);
        tv_rectify_percent = findViewById(R.id.tv_rectify_percent);
        tv_rectify_count_not_over_time = findViewById(R.id.tv_rectify_count_not_over_time);
        tv_rectify_percent_not_over_time = findViewById(R.id.tv_rectify_percent_not_over_time);
        tv_rectify_count_over_time = findViewById(R.id.tv_rectify_count_over_time);
        tv_rectify_percent_over_time = findViewById(R.id.tv_rectify_percent_over_time);

        mDepartment = findViewById(R.id.tv_department);

        desc_edt = findViewById(R.id.desc_edt);
        delete_iv = findViewById(R.id.delete_iv);
        search_iv = findViewById(R.id.search_iv);
        rb11 = findViewById(R.id.rb11);
        rb12 = findViewById(R.id.rb12);
        rg1 = findViewById(R.id.rg1);
        rg2 = findViewById(R.id.rg2);
        rg3 = findViewById(R.id.rg3);
        rg5 = findViewById(R.id.rg5);
        tv41 = findViewById(R.id.tv41);
        view_bg = findViewById(R.id.view_bg);
        tv42 = findViewById(R.id.tv42);
        tv43 = findViewById(R.id.tv43);
        tvDiscoverer = findViewById(R.id.discoverer);
        cancel = findViewById(R.id.cancel);
        isCheck = findViewById(R.id.is_check);
        tvRectifiers = findViewById(R.id.rectifiers);
        isCheck2 = findViewById(R.id.is_check2);
        RadioButton rb54 = findViewById(R.id.rb54);
        mRb31 = findViewById(R.id.rb31);
        tv41.setOnClickListener(this);
        tv42.setOnClickListener(this);
        tv43.setOnClickListener(this);
        tvDiscoverer.setOnClickListener(this);
        tvRectifiers.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Captured once at construction. setMap sends nothing while this is null.
        userInfo = LoginUtil.getUserInfo();


        // Each group recomputes its position and calls setMap at once. Programmatic checks from
        // rg1Change or mRb31.setChecked also arrive here.
        rg1.setOnCheckedChangeListener((radioGroup, i) -> {
            onRg1Checked(radioGroup, i);
        });

        rg2.setOnCheckedChangeListener((radioGroup, i) -> {
            onRg2Checked(radioGroup, i);
        });

        rg3.setOnCheckedChangeListener((radioGroup, i) -> {
            onRg3Checked(radioGroup, i);
        });

        rg5.setOnCheckedChangeListener((radioGroup, i) -> {
            onRg5Checked(radioGroup, i);
        });

        // These three keys hold the last department, discoverer and rectifier as JSON. An empty
        // string means none, which is what the cancel methods write back.
        String orgJson = SPUtil.getString("search_org_name_with_enterprise");
        String discoverJson = SPUtil.getString("hcdv");
        String rectifierJson = SPUtil.getString("hcrv");
        if (!TextUtils.isEmpty(orgJson)) {
            bean = GsonUtil.getGson().fromJson(orgJson, new TypeToken<OrgListRecord.ObjectBean>() {
            }.getType());
            // The enterprise follows the restored department, so the two cannot point at different
            // enterprises.
            enterpriseId = bean.enterpriseId + "";
            enterpriseName = bean.enterpriseName;
            tv41.setText(bean.organName);
            tv41.setSelected(true);
            view_bg.setVisibility(VISIBLE);
            tv42.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(discoverJson)) {
            discoverBean = GsonUtil.getGson().fromJson(discoverJson, new TypeToken<GetZgUsersRecord.ObjectBean>() {
            }.getType());
            tvDiscoverer.setText(discoverBean.getUserName());
            tvDiscoverer.setSelected(true);
            isCheck.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(rectifierJson)) {
            rectifiersBean = GsonUtil.getGson().fromJson(rectifierJson, new TypeToken<GetZgUsersRecord.ObjectBean>() {
            }.getType());
            tvRectifiers.setText(rectifiersBean.getUserName());
            tvRectifiers.setSelected(true);
            isCheck2.setVisibility(View.VISIBLE);
        }
        // The cancel label is dark only while both labels still show their placeholder text. It
        // turns blue once either person is set, the same colours that setDiscovererName and
        // cancelChooseDiscoverer apply.
        if ("发现人".equals(tvDiscoverer.getText().toString().trim()) && "整改人".equals(tvRectifiers.getText().toString().trim())) {
            cancel.setTextColor(Color.parseColor("#101010"));
        } else {
            cancel.setTextColor(Color.parseColor("#1692DB"));
        }

        delete_iv.setOnClickListener(view -> { clearDescription(view); });
        search_iv.setOnClickListener(view -> { onSearchClick(view); });
        // Typing only toggles the clear icon. Queries are sent from search_iv, not on each
        // keystroke.
        desc_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isNotEmpty(editable)) {
                    delete_iv.setVisibility(VISIBLE);
                } else {
                    delete_iv.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * A cached enterprise list fills the spinner at once, and the network result replaces it
     * later. On an empty result, a non-1 code or an error, the spinner card is hidden even if the
     * cache filled it. The enterprise then falls back to the user's own, unless a department was
     * restored, in which case no rate request is made here.
     */
    private void initData() {

        mUserInfo = LoginUtil.getUserInfo();

        //已缓存
        ArrayList<SubEnterpriseRecord.ObjectBean> list = LoginUtil.getEnterprises();
        if (list != null && list.size() > 0) {
            companyList = list;
            setSpinnerAdapter(mUserInfo);
        }

        //请求接口
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(SubEnterpriseAllRecord subEnterpriseAllRecord) {
                if (subEnterpriseAllRecord != null && subEnterpriseAllRecord.code == 1 &&
                        subEnterpriseAllRecord.object!= null && subEnterpriseAllRecord.object.size() > 0) {
                    // Converts each entry into the SubEnterpriseRecord type (id to subEnterId,
                    // name to subEnterName). companyList holds that type whether it came from the
                    // cache or the server, and it is passed on as-is to CompanyListActivity.
                    ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                    for (SubEnterpriseAllRecord.ObjectBean o : subEnterpriseAllRecord.object) {
                        SubEnterpriseRecord.ObjectBean objectBean = new SubEnterpriseRecord.ObjectBean();
                        objectBean.subEnterId = o.id;
                        objectBean.subEnterName = o.name;
                        list.add(objectBean);
                    }
                    companyList = list;
                    setSpinnerAdapter(mUserInfo);
                } else {
                    card_spinner.setVisibility(GONE);
                    if (bean == null) {
                        enterpriseId = mUserInfo.enterpriseId + "";
                        enterpriseName = mUserInfo.enterpriseName;
                        loadRectifyPercent(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                card_spinner.setVisibility(GONE);
                if (bean == null) {
                    enterpriseId = mUserInfo.enterpriseId + "";
                    enterpriseName = mUserInfo.enterpriseName;
                    loadRectifyPercent(false);
                }
            }
        });
    }

    //    查询动态整改率
    private void loadRectifyPercent(boolean isLoading) {
        String str = timeDialog.getStr2();
        int year = timeDialog.getYear();
        Map<String, String> map = new HashMap<>();
        if (mUserInfo != null && mUserInfo.unitType == 2) {
            map.put("unitType", "2");
        }
        map.put("enterpriseId", enterpriseId);
        map.put("year", year + "");
        if (str.contains("月")) {
            map.put("month", str.replace("月", ""));
        } else if (str.contains("季")) {
            int quarter = 4;
            if (str.contains("一")) {
                quarter = 1;
            } else if (str.contains("二")) {
                quarter = 2;
            } else if (str.contains("三")) {
                quarter = 3;
            }
            map.put("quarter", quarter + "");
        }

        // The dialog is shown only for user-triggered reloads and is dismissed on both success and
        // error.
        if (isLoading) {
            loadingDialog.show();
        }
        HttpUtil.getInstance().selectHiddenRate(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectHiddenRateRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(SelectHiddenRateRecord selectHiddenRateRecord) {
                if (isLoading) {
                    loadingDialog.dismiss();
                }
                // A code other than 1 leaves the previous figures on screen. A null object resets
                // every figure to zero.
                if (selectHiddenRateRecord != null && selectHiddenRateRecord.code == 1) {
                    if (selectHiddenRateRecord.object != null) {
                        SelectHiddenRateRecord.ObjectBean ob = selectHiddenRateRecord.object;
                        tv_danger_count.setText("隐患数:" + ob.numberOfEnterpriseRisks);

                        tv_rectify_count.setText("已整改:" + ob.numberOfRectification);//整改数
                        // Only this count is null-guarded. The other fields are concatenated as
                        // they arrive.
                        tv_unrectify_count.setText("未整改:" + (ob.noNumberOfRectification == null ? 0 : ob.noNumberOfRectification));//未整改数
                        tv_rectify_percent.setText("整改率:" + ob.rectificationRate + "%");

                        tv_rectify_count_not_over_time.setText("按期改:" + ob.numberOfRectificationAnShi);
                        tv_rectify_percent_not_over_time.setText("按期率:" + ob.rectificationRateAnShi + "%");

                        tv_rectify_count_over_time.setText("超期改:" + ob.numberOfRectificationChaoShi);
                        tv_rectify_percent_over_time.setText("超期率:" + ob.rectificationRateChaoShi + "%");

                    } else {
                        tv_danger_count.setText("隐患数:0");
                        tv_rectify_count.setText("已整改:0");
                        tv_unrectify_count.setText("未整改:0");
                        tv_rectify_percent.setText("整改率:0%");

                        tv_rectify_count_not_over_time.setText("按期改:0");
                        tv_rectify_percent_not_over_time.setText("按期率:0%");

                        tv_rectify_count_over_time.setText("超期改:0");
                        tv_rectify_percent_over_time.setText("超期率:0%");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isLoading) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * loadRectifyPercent reads the year and label back from timeDialog itself rather than from
     * these arguments.
     */
    private void onTimeSelected(String year, String str) {
        tv_condition.setText(str);
        loadRectifyPercent(true);
    }

    private void clearDescription(View view) {
        desc_edt.setText("");
    }

    private void onSearchClick(View view) {
        setMap();
    }

    /**
     * rb11 maps to 0, rb12 to 1, and any other id to 2. That includes the -1 that clearCheck
     * reports in rg1Change.
     */
    private void onRg1Checked(RadioGroup radioGroup, int i) {
        if (R.id.rb11 == i) {
            pos1 = 0;
        } else if (R.id.rb12 == i) {
            pos1 = 1;
        } else {
            pos1 = 2;
        }
        setMap();
    }

    private void onRg2Checked(RadioGroup radioGroup, int i) {
        if (R.id.rb21 == i) {
            pos2 = 0;
        } else if (R.id.rb22 == i) {
            pos2 = 1;
        } else {
            pos2 = 2;
        }
        setMap();
    }

    private void onRg3Checked(RadioGroup radioGroup, int i) {
        if (R.id.rb31 == i) {
            pos3 = 0;
        } else if (R.id.rb32 == i) {
            pos3 = 1;
        } else {
            pos3 = 2;
        }
        setMap();
    }

    /**
     * rb51 maps to 0, which adds no dangerLevel. rb52 maps to 1, rb53 to 2, and anything else to
     * 3.
     */
    private void onRg5Checked(RadioGroup radioGroup, int i) {
        if (R.id.rb51 == i) {
            pos5 = 0;
        } else if (R.id.rb52 == i) {
            pos5 = 1;
        } else if (R.id.rb53 == i) {
            pos5 = 2;
        } else {
            pos5 = 3;
        }
        setMap();
    }

    /**
     * An empty state falls back to defaultStr. getStatictics always passes a non-empty prefixed
     * label.
     */
    protected void setText(RadioButton rb, String state, String defaultStr) {
        if (TextUtils.isEmpty(state)) {
            rb.setText(defaultStr);
        } else {
            rb.setText(state);
        }
    }

    /**
     * state is pos1 + 1, so "1" to "3". With pos2 at 0 there is no date range. pos3 filters by the
     * current user as discoverer or as person in charge, and can be sent together with the picked
     * discoverUserId. Example: pos1=1, pos2=2, pos5=3 gives state "2", a month-back startDate and
     * dangerLevel "3".
     */
    private HashMap<String, String> selectMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("state", (pos1 + 1) + "");
        if (pos2 == 1) {
            map.put("startDate", DateUtil.getWeekBeforeTime());
            map.put("endDate", DateUtil.getNowTime());
        } else if (pos2 == 2) {
            map.put("startDate", DateUtil.getMonthBeforeTime());
            map.put("endDate", DateUtil.getNowTime());
        }
        if (pos3 == 1) {
            map.put("discovererId", userInfo.id + "");
        } else if (pos3 == 2) {
            map.put("chargePersonId", userInfo.id + "");
        }
        if (bean != null) {
            map.put("orgId", bean.id + "");
        }
        if (discoverBean != null) {
            map.put("discoverUserId", discoverBean.getUserId() + "");  //发现人
        }
        if (rectifiersBean != null) {
            map.put("rectifyUserId", rectifiersBean.getUserId() + "");  //整改人
        }
        if (pos5 == 1) {
            map.put("dangerLevel", "0");
        } else if (pos5 == 2) {
            map.put("dangerLevel", "1");
        } else if (pos5 == 3) {
            map.put("dangerLevel", "3");
        }
        map.put("enterpriseId", enterpriseId);
        map.put("myUserId", userInfo.id + "");
        map.put("myOrgId", userInfo.organId + "");  //部门id
        if (hideHead) {
            map.put("isMonitorInspect", "1");
        }
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        return map;
    }

    /**
     * Both the listener and the captured user are required. Without either, filter changes update
     * the UI only.
     */
    private void setMap() {
        if (selectListener != null && userInfo != null) {
            selectListener.select(selectMap());
        }
    }

    /**
     * Uses the user's enterprise only when no department is set. The spinner becomes clickable
     * only here, once some company list exists. When both the cache and the network succeed this
     * runs twice, so two quiet rate requests are made.
     */
    private void setSpinnerAdapter(LoginRecord.object user) {
        if (bean == null) {
            enterpriseId = user.enterpriseId + "";
            enterpriseName = user.enterpriseName;
        }
        spinner.setText(enterpriseName);
        spinner.setOnClickListener(this);
        loadRectifyPercent(false);
    }

    @Override
    public void onClick(View view) {
        // Every branch that starts an activity uses the activity from setSelectListener.
        switch (view.getId()) {
            case R.id.spinner://选择企业
                // Re-reads the login user, shadowing the field. unitType 2 opens the grid company
                // picker keyed by the user's enterprise; other users pick from companyList with
                // the current enterpriseId marked.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo != null && userInfo.unitType == 2) {
                    Intent intent = new Intent(activity, GridCompanySelectActivity.class);
                    intent.putExtra("companyId", userInfo.enterpriseId + "");
                    activity.startActivity(intent);
                    IntentUtil.startAnim(activity);
                } else {
                    Intent intent = new Intent(activity, CompanyListActivity.class);
                    intent.putParcelableArrayListExtra("companyList", companyList);
                    intent.putExtra("companyId", enterpriseId);
                    activity.startActivity(intent);
                    IntentUtil.startAnim(activity);
                }
                break;
            case R.id.tv_condition://年月弹窗
                timeDialog.show();
                break;
            case R.id.tv41://组织机构
                getSubCompany();
                break;
            case R.id.tv42://取消部门
                cancelDepartment();
                break;
            case R.id.discoverer://发现人
                goChooseDiscoverer();
                break;
            case R.id.cancel://取消发现人和整改人
                cancelChooseDiscoverer();
                break;
            case R.id.rectifiers://整改人
                goChooseRectifiers();
                break;
            case R.id.card_danger:// 隐患统计
                IntentUtil.startActivity(activity, DangerStatisticsActivity.class);
                break;
            // Selected means collapsed. Expanding shows the header cards and ll_tab3 only when
            // hideHead is false, while collapsing hides them regardless. ll_tab8 is never touched.
            case R.id.tv43:// 收起/展开筛选项
                if (tv43.isSelected()) {
                    tv43.setSelected(false);
                    tv43.setText("收起");
                    if (!hideHead) {
                        card_spinner.setVisibility(VISIBLE);
                        card_danger.setVisibility(VISIBLE);
                        ll_tab3.setVisibility(VISIBLE);
                    }
                    ll_tab1.setVisibility(VISIBLE);
                    ll_tab2.setVisibility(VISIBLE);
                    ll_tab5.setVisibility(VISIBLE);
                    ll_tab6.setVisibility(VISIBLE);
                    ll_tab7.setVisibility(VISIBLE);
                } else {
                    tv43.setSelected(true);
                    tv43.setText("展开");
                    card_spinner.setVisibility(GONE);
                    card_danger.setVisibility(GONE);
                    ll_tab1.setVisibility(GONE);
                    ll_tab2.setVisibility(GONE);
                    ll_tab3.setVisibility(GONE);
                    ll_tab5.setVisibility(GONE);
                    ll_tab6.setVisibility(GONE);
                    ll_tab7.setVisibility(GONE);
                }
                break;
        }
    }

    //选择企业
    public void setCompany(SubEnterpriseRecord.ObjectBean objectBean) {
        String id = objectBean.subEnterId + "";
        if (TextUtils.isEmpty(enterpriseId) || !enterpriseId.equals(id)) {
            enterpriseId = id;
            enterpriseName = objectBean.subEnterName;
            cancelDepartment();
        }
        spinner.setText(enterpriseName);
        loadRectifyPercent(true);
    }

    //选择组织机构返回
    @SuppressLint("SetTextI18n")
    public void setOrgName(OrgListRecord.ObjectBean bean) {
        this.bean = bean;
        tv41.setText(bean.organName + "");
        tv41.setSelected(true);
        view_bg.setVisibility(VISIBLE);
        tv42.setVisibility(VISIBLE);
        setMap();
    }

    //取消部门
    private void cancelDepartment() {
        bean = null;
        tv42.setVisibility(INVISIBLE);
        tv41.setSelected(false);
        view_bg.setVisibility(INVISIBLE);
        tv41.setText("选择部门");
        SPUtil.put("search_org_name_with_enterprise", "");
        setMap();
    }

    //取消选择发现人和整改人
    private void cancelChooseDiscoverer() {
        rectifiersBean = null;
        discoverBean = null;
        tvDiscoverer.setText("发现人");
        tvDiscoverer.setSelected(false);
        isCheck.setVisibility(View.INVISIBLE);
        tvRectifiers.setText("整改人");
        tvRectifiers.setSelected(false);
        isCheck2.setVisibility(View.INVISIBLE);
        cancel.setTextColor(Color.parseColor("#101010"));
        SPUtil.put("hcdv", "");
        SPUtil.put("hcrv", "");
        setMap();
    }

    //选择发现人
    public void setDiscovererName(GetZgUsersRecord.ObjectBean dis) {
        discoverBean = dis;
        tvDiscoverer.setText(dis.getUserName());
        tvDiscoverer.setSelected(true);
        isCheck.setVisibility(View.VISIBLE);
        cancel.setTextColor(Color.parseColor("#1692DB"));
        // 所选发现人为当前用户时，第三组筛选重置为第一项
        if (userInfo.id == dis.getUserId()) {
            pos3 = 0;
            mRb31.setChecked(true);
        }
        setMap();
    }

    //跳转选择整改人
    private void goChooseRectifiers() {
        Intent intent = new Intent(activity, GetZgUserActivity.class);
        intent.putExtra("hcd", 1003);
        activity.startActivityForResult(intent, 103);
        IntentUtil.startAnim(activity);
    }

    //跳转选择发现人
    private void goChooseDiscoverer() {
        Intent intent = new Intent(activity, GetZgUserActivity.class);
        intent.putExtra("hcd", 1002);
        activity.startActivityForResult(intent, 102);
        IntentUtil.startAnim(activity);
    }

    //选择整改人
    public void setRectifiersName(GetZgUsersRecord.ObjectBean dis) {
        rectifiersBean = dis;
        tvRectifiers.setText(dis.getUserName());
        tvRectifiers.setSelected(true);
        isCheck2.setVisibility(View.VISIBLE);
        cancel.setTextColor(Color.parseColor("#1692DB"));
        setMap();
    }

    //选择部门
    private void getSubCompany() {
        if (companyList == null) return;
        if (activity != null && selectListener != null && companyList.size() > 0) {
            toOrgList();
        }
    }

    private void toOrgList() {
        Intent intent = new Intent(activity, OrgListDangerActivity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        intent.putExtra("enterpriseName", enterpriseName);
        activity.startActivityForResult(intent, 100);
        IntentUtil.startAnim(activity);
    }

    /**
     * Uses getInitMap, so state is fixed at "1" whatever rg1 shows, plus the search text. Success
     * relabels rb11 and rb12, for example notRectifyCount 4 gives "未整改 4". A failure only shows a
     * toast.
     */
    public void getStatictics(String desc) {
        HashMap<String, String> map = getInitMap();
        map.put("dangerDesc", desc);
        HttpUtil.getInstance().selectHiddenStatistics(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HiddenDangerNumRecord>() {
            @Override
            public void onSubscribe(Disposable d) { }
            @Override
            public void onSuccess(HiddenDangerNumRecord num) {
                if (num != null && num.code == 1 && num.object != null) {
                    setText(rb11, "未整改 " + (num.object.notRectifyCount), "");
                    setText(rb12, "未验收 " + (num.object.notAcceptCount), "");
                } else {
                    DebugUtil.toast("获取统计整改数据失败");
                }
            }
            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("获取统计整改数据失败");
            }
        });
    }

    //    获取其他参数
    public HashMap<String, String> getInitMap() {
        LoginRecord.object info = LoginUtil.getUserInfo();
        if (info == null) return null;
        HashMap<String, String> map = new HashMap<>();
        map.put("state", "1");
        map.put("enterpriseId", enterpriseId);
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        if (bean != null) {
            map.put("orgId", bean.id + "");
        }
        if (discoverBean != null) {
            map.put("discoverUserId", discoverBean.getUserId() + "");  //发现人
        }
        if (rectifiersBean != null) {
            map.put("rectifyUserId", rectifiersBean.getUserId() + "");  //整改人
        }
        map.put("myUserId", info.id + "");
        map.put("myOrgId", info.organId + "");  //部门id
        if (hideHead) {
            map.put("isMonitorInspect", "1");
        }
        return map;
    }

    /**
     * Toggles each direct child of the four radio groups. rg1 to rg3 and rg5 keep their current
     * checks.
     */
    public void setRgEnable(boolean enable) {
        for (int i = 0; i < rg1.getChildCount(); i++) rg1.getChildAt(i).setEnabled(enable);
        for (int i = 0; i < rg2.getChildCount(); i++) rg2.getChildAt(i).setEnabled(enable);
        for (int i = 0; i < rg3.getChildCount(); i++) rg3.getChildAt(i).setEnabled(enable);
        for (int i = 0; i < rg5.getChildCount(); i++) rg5.getChildAt(i).setEnabled(enable);
    }

    public void setSelectListener(Activity activity, SelectListener selectListener) {
        this.activity = activity;
        this.selectListener = selectListener;
    }

    public String getDesc() {
        return desc_edt.getText().toString();
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    /**
     * Does nothing when p already matches pos1. Otherwise clearCheck fires the listener with -1,
     * which sets pos1 to 2 and calls setMap, and then check fires it again with the target, so the
     * listener sees two maps. Any p other than 0 or 1 selects rb13.
     */
    public void rg1Change(int p) {
        if (p != pos1) {
            rg1.clearCheck();
            if (p == 0) {
                rg1.check(R.id.rb11);
            } else if (p == 1) {
                rg1.check(R.id.rb12);
            } else {
                rg1.check(R.id.rb13);
            }
        }
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }
}
