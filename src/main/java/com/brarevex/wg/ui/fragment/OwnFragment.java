/*
 * Builds the profile tab: initView fills the name label from the logged-in user record and shows
 * or hides entries by the user's unit type and whether the device is a tablet. Taps on the
 * injected views reach onClick, which either opens another activity or, for the data entries,
 * reads every row of one local DAO table and writes it as JSON to the test log. tabClick runs
 * initView again so the header follows the current login when the tab is shown, but only once the
 * fragment's view exists.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.ui.activity.CompanyUserActivity;
import com.brarevex.wg.ui.activity.ComplaintSuggestionActivity;
import com.brarevex.wg.ui.activity.EarlyWarmingActivity;
import com.brarevex.wg.ui.activity.ExpertUserActivity;
import com.brarevex.wg.ui.activity.NoticeActivity;
import com.brarevex.wg.ui.activity.PermissionExplainActivity;
import com.brarevex.wg.ui.activity.PersonalSignatureActivity;
import com.brarevex.wg.ui.activity.SettingActivity;
import com.brarevex.wg.ui.activity.grid.feedback.FeedBackActivity;
import com.brarevex.wg.ui.activity.setting.CustomerActivity;
import com.brarevex.wg.ui.safelibrary.CollectActivity;
import com.brarevex.wg.ui.safelibrary.SafeActivity;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.List;

/**
 * Serves as its own View.OnClickListener; onClick tells the tapped views apart only by view id, so
 * a view reaches a branch only if its id matches a case label.
 */
public class OwnFragment extends BaseFragment implements View.OnClickListener{

    public static final String TAG = "OwnFragment";
    @ViewInject(id = R.id.ll_head, needClick = true)
    private View ll_head;
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_early_warning, needClick = true)
    private TextView tv_early_warning;

    @ViewInject(id = R.id.tv_notice, needClick = true)
    private TextView tv_notice;
    @ViewInject(id = R.id.tv_expert, needClick = true)
    private TextView tv_expert;
    @ViewInject(id = R.id.tv_comnpany_user, needClick = true)
    private TextView tv_comnpany_user;
    @ViewInject(id = R.id.tv_customer_service, needClick = true)
    private TextView tv_customer_service;
    @ViewInject(id = R.id.tv_feedback, needClick = true)
    private TextView tv_feedback;
    @ViewInject(id = R.id.tv_complaint, needClick = true)
    private TextView tv_complaint;
    @ViewInject(id = R.id.tv_files, needClick = true)
    private TextView tv_files;
    @ViewInject(id = R.id.tv_files_zg, needClick = true)
    private TextView tv_files_zg;

    @ViewInject(id = R.id.tv_hiddens, needClick = true)
    private TextView tv_hiddens;
    @ViewInject(id = R.id.tv_xj, needClick = true)
    private TextView tv_xj;
    @ViewInject(id = R.id.tv_rectify, needClick = true)
    private TextView tv_rectify;
    @ViewInject(id = R.id.tv_tasks, needClick = true)
    private TextView tv_tasks;
    @ViewInject(id = R.id.tv_risks, needClick = true)
    private TextView tv_risks;
    @ViewInject(id = R.id.tv_dynamic, needClick = true)
    private TextView tv_dynamic;

    @ViewInject(id = R.id.tv_my_collect, needClick = true)
    private TextView tv_my_collect;
    @ViewInject(id = R.id.tv_permission, needClick = true)
    private TextView tv_permission;
    @ViewInject(id = R.id.tv_safe_library, needClick = true)
    private TextView tv_safe_library;
    @ViewInject(id = R.id.tv_setting, needClick = true)
    private TextView tv_setting;

    /**
     * Read again from LoginUtil on every initView call; it may be null, which both checks in
     * initView allow for.
     */
    private LoginRecord.object mUserInfo;

    /**
     * Loads all rows of the GetHiddenByPersonalRecord table through a query builder with no
     * conditions and logs the whole list as one JSON string; nothing is shown on screen, and an
     * empty table logs as [].
     */
    private void getHiddens()
    {
        List list = BaseApplication.getInstance().getDaoSession().getGetHiddenByPersonalRecordDao().queryBuilder().list();
        DebugUtil.logTest(TAG,"list="+GsonUtil.getGson().toJson(list));
    }
    /**
     * Same pattern as getHiddens, against the GetRiskOfflineRecord table.
     */
    private void getRisks()
    {
        List list = BaseApplication.getInstance().getDaoSession().getGetRiskOfflineRecordDao().queryBuilder().list();
        DebugUtil.logTest(TAG,"list="+GsonUtil.getGson().toJson(list));
    }
    /**
     * Same pattern as getHiddens, against the TaskByPersonalRecord table.
     */
    private void getTasks()
    {
        List list = BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao().queryBuilder().list();
        DebugUtil.logTest(TAG,"list="+GsonUtil.getGson().toJson(list));
    }
    @Override
    public void init() {
    }

      /**
       * Same pattern as getHiddens, against the RectifyFileBean table.
       */
      private void shoZgFile()
    {
        List list = BaseApplication.getInstance().getDaoSession().getRectifyFileBeanDao().queryBuilder().list();
        DebugUtil.logTest(TAG,"list="+GsonUtil.getGson().toJson(list));
    }


    /**
     * Logs each DynamicUploadParamBean row on its own, followed by its file list serialised
     * separately, so a table with n rows writes 2n log lines and an empty table writes none.
     */
    private void showDynamicData()
    {
        List<DynamicUploadParamBean> beanList = BaseApplication.getInstance().getDaoSession().getDynamicUploadParamBeanDao().queryBuilder().list();
        for (DynamicUploadParamBean bean : beanList)
        {
            DebugUtil.logTest(TAG,"bean="+GsonUtil.getGson().toJson(bean));
            DebugUtil.logTest(TAG,"files="+GsonUtil.getGson().toJson(bean.getFiles()));
        }
    }
    /**
     * Unlike the per-bean loggers, writes the whole FileUploadBean table in a single log line
     * tagged showFileData.
     */
    private void showFileData()
    {
        List beanList = BaseApplication.getInstance().getDaoSession().getFileUploadBeanDao().queryBuilder().list();
        DebugUtil.logTest(TAG,"showFileData="+GsonUtil.getGson().toJson(beanList));
    }
    /**
     * Same per-bean pattern as showDynamicData, for ZgCommitBean rows and their file lists.
     */
    private void showRectifyData()
    {
        List<ZgCommitBean> beanList = BaseApplication.getInstance().getDaoSession().getZgCommitBeanDao().queryBuilder().list();
        for (ZgCommitBean bean : beanList)
        {
            DebugUtil.logTest(TAG,"bean="+GsonUtil.getGson().toJson(bean));
            DebugUtil.logTest(TAG,"files="+GsonUtil.getGson().toJson(bean.getFiles()));
        }
    }
    /**
     * Same per-bean pattern as showDynamicData, for UpLoadParamBean rows and their file lists.
     */
    private void showXjData()
    {
        List<UpLoadParamBean> beanList = BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().queryBuilder().list();
        for (UpLoadParamBean bean : beanList)
        {
            DebugUtil.logTest(TAG,"bean="+GsonUtil.getGson().toJson(bean));
            DebugUtil.logTest(TAG,"files="+GsonUtil.getGson().toJson(bean.getFiles()));
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Fetched on each call, so after a tabClick the name and the expert entry follow whichever
        // user is logged in at that moment.
        mUserInfo = LoginUtil.getUserInfo();
        if (mUserInfo != null){
            // The empty-string concatenation turns userName into text, so a null name shows as
            // "null" rather than throwing.
            tv_name.setText("" + mUserInfo.userName);
        }
        // The expert entry is hidden only for a logged-in user whose unitType is 2; with no user
        // info or any other unit type it is shown. The else branch is needed because initView
        // reruns on tabClick and must undo an earlier GONE.
        if (mUserInfo != null && mUserInfo.unitType == 2){
            tv_expert.setVisibility(View.GONE);
        } else {
            tv_expert.setVisibility(View.VISIBLE);
        }
        // The company entry's label is set in code on every initView, replacing whatever text the
        // layout gives it.
        tv_comnpany_user.setText("单位通讯录");
        // Customer service is hidden when AppUtil.isTabletDevice reports a tablet and shown on
        // other devices.
        tv_customer_service.setVisibility(AppUtil.isTabletDevice(getActivity()) ? View.GONE : View.VISIBLE);
    }


    @Override
    public void setLayoutId() {
        layoutId = R.layout.own_fragment;
    }

    @Override
    public void tabClick() {
        // initView writes to the injected views, so it runs only while getView is non-null, that
        // is, after the layout has been created.
        if (getView() != null){
            initView();
        }
    }


    private void toSetting() {
        IntentUtil.startActivity(this.getActivity(), SettingActivity.class);
    }


    @Override
    public void onClick(View view) {
        // Ids without a case, such as the head view, fall through the switch and do nothing.
        switch (view.getId()){
            case R.id.tv_early_warning:
                IntentUtil.startActivity(this.getActivity(), EarlyWarmingActivity.class);
                break;
            case R.id.tv_notice:
                IntentUtil.startActivity(this.getActivity(), NoticeActivity.class);
                break;
            case R.id.tv_expert:
                IntentUtil.startActivity(this.getActivity(), ExpertUserActivity.class);
                break;
            case R.id.tv_comnpany_user:
                IntentUtil.startActivity(this.getActivity(), CompanyUserActivity.class);
                break;
            case R.id.tv_customer_service:
                IntentUtil.startActivity(this.getActivity(), CustomerActivity.class);
                break;
            case R.id.tv_feedback:
                IntentUtil.startActivity(this.getActivity(), FeedBackActivity.class);
                break;
            case R.id.tv_complaint:
                IntentUtil.startActivity(this.getActivity(), ComplaintSuggestionActivity.class);
                break;
            // From here through tv_dynamic the entries open no screen; each only dumps one local
            // table to the test log.
            case R.id.tv_files:
                showFileData();
                break;
            case R.id.tv_files_zg:
                shoZgFile();
                break;
           case R.id.tv_hiddens:
                getHiddens();
                break;
            case R.id.tv_xj:
                showXjData();
                break;
            case R.id.tv_rectify:
                showRectifyData();
                break;
            case R.id.tv_tasks:
                getTasks();
                break;
            case R.id.tv_risks:
                getRisks();
                break;
            case R.id.tv_dynamic:
                showDynamicData();
                break;
            case R.id.tv_my_collect:
                IntentUtil.startActivity(this.getActivity(), CollectActivity.class);
                break;
            case R.id.tvPeopleSign:
                IntentUtil.startActivity(this.getActivity(), PersonalSignatureActivity.class);
                break;
            case R.id.tv_permission:
                // The permission screen is opened through its own static start helper with the
                // fragment's context instead of IntentUtil.
                PermissionExplainActivity.start(getContext());
                break;
            case R.id.tv_safe_library:
                IntentUtil.startActivity(this.getActivity(), SafeActivity.class);
                break;
            case R.id.tv_setting:
                toSetting();
                break;
        }
    }
}
