/*
 * Shows one outsourced-work entry application passed in the launching intent, and lets the
 * reviewer approve or reject it; in view mode it shows the stored result read-only instead.
 * initView binds the views, builds the person list adapter and fills every section through
 * setOutsourcingManagementDetailData. After that, clicks go through onClick to the section
 * toggles, image previews, contact picker, date picker and signature upload. Approving needs a
 * start time, an end time, a contact id and an uploaded signature key, while rejecting needs an
 * opinion text. Both write the decision into the same bean and send it with one request, and a
 * reply with code 1 posts a refresh event and closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.GetZgUsersRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OutsourcingManagement;
import com.brarevex.wg.modle.bean.other.OutsourcingManagementDetail;
import com.brarevex.wg.ui.adapter.OutsourcingManagementDetailAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;

/**
 * 文件描述：外包入场管理审核
 */
public class OutsourcingManagementDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivSGArrow;
    private TextView tvSGYYZZName;
    private TextView tvSGQueryYYZZ;
    private TextView tvSGCompanyName;
    private TextView tvSGQueryHT;
    private TextView tvSGQueryPlan;
    private TextView tvSGQueryZZ;
    private TextView tvSGQueryZCD;
    private TextView tvSGQuerySGZM;
    private TextView tvSGQueryXKZ;
    private TextView tvSGContent;
    private TextView tvSGB;
    private LinearLayout llSGLayout;

    private ImageView ivRYArrow;
    private RecyclerView rvRYLists;
    private LinearLayout llRYLayout;

    private ImageView ivSHArrow;
    private TextView tvSHOk;
    private TextView tvSHNo;
    private TextView tvSHAcceptUser;
    private TextView tvSHStartTime;
    private TextView tvSHEndTime;
    private CustomShapeImageView ivSHQZi;
    private EditText etSHSuggest;
    private LinearLayout llSHLayout;
    private LinearLayout llSHXXLayout;
    private TextView tvSHResult;                    //是否通过
    private LinearLayout llSHBtnLayout;            //按钮布局
    private ImageView ivSHDeleteUser;              //删除人
    private Button btnSubmit;

    /**
     * The entry under review, taken from the "ombo" extra. Every section reads from it, and ok and
     * unOk write the decision into it before sending it, so it must not be null when initView
     * runs.
     */
    private OutsourcingManagement.ObjectBean.ListBean mListBean;
    /**
     * Backing list of the person adapter. It is filled once from the bean's person list, and each
     * element keeps its own expand flag.
     */
    private List<OutsourcingManagement.ObjectBean.ListBean.WbJobPersonListBean> mList = new ArrayList<>();
    /**
     * Scratch list of image URLs for one preview. It is cleared on each call so images of an
     * earlier document never appear with the next one.
     */
    private List<String> mImageUrl = new ArrayList<>();
    /**
     * Holds the storage key of the uploaded signature, and never more than one because each upload
     * clears it first. While it is empty, approval is blocked.
     */
    private List<String> mSignUrl = new ArrayList<>();
    private OutsourcingManagementDetailAdapter mAdapter;
    /**
     * Holds the new expand state of the tapped person row, which is applied to that row only.
     */
    private boolean mListRYItemIShow = false;
    /**
     * Positions of person rows that are currently expanded. Removing a position also reports
     * whether it was expanded, so one set call both reads and clears the old state.
     */
    private Set<Integer> mRYExpandPositions = new HashSet<>();
    /**
     * The section flags start true because the three sections start open. Each toggle flips its
     * flag before applying it, so the first tap collapses the section.
     */
    private boolean mSGIShow = true;
    private boolean mRYIShow = true;
    private boolean mSHIShow = true;
    /**
     * Pass or reject choice. It decides which inputs getListsData checks and whether ok or unOk
     * sends the request.
     */
    private boolean mIsPass = true;
    private String mStrEndDate;
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Set by onClick just before the picker opens, so onSure knows which field the chosen date
     * belongs to.
     */
    private int mSelectTimeType = 0; //0--开始时间  1--结束时间
    /**
     * Id of the contact person, where 0 means none is chosen and getListsData treats it as
     * missing. In review mode it starts as the logged-in user's id.
     */
    private int mSHAcceptUserID = 0;
    /**
     * Read from "ompt" with a default of 0, so a launch without that extra opens in review mode.
     */
    private int mPageType = 0;  //0--审核  1--查看
    /**
     * Shown while the signature uploads and dismissed on both outcomes of the upload callback.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        setTitleStr("外包入场审核");
        // Created here so that the signature upload can show it later.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply to setQueryAcceptUser's request 105 is handled, and a reply without data
        // leaves the contact unchanged. The picked person arrives as the parcelable "bean", and
        // the delete icon is shown so the choice can be cleared.
        if (requestCode == 105 && data != null) {
            GetZgUsersRecord.ObjectBean objectBean = data.getParcelableExtra("bean");
            tvSHAcceptUser.setText(objectBean.getUserName());
            mSHAcceptUserID = objectBean.getUserId();
            ivSHDeleteUser.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // Both extras must be read before setOutsourcingManagementDetailData runs at the end of
        // this method, because it branches on mPageType and reads the fields of mListBean.
        mListBean = (OutsourcingManagement.ObjectBean.ListBean) getIntent().getSerializableExtra("ombo");
        mPageType = getIntent().getIntExtra("ompt", 0);
        ivSGArrow = (ImageView) findViewById(R.id.ivSGArrow);
        tvSGYYZZName = (TextView) findViewById(R.id.tvSGYYZZName);
        tvSGQueryYYZZ = (TextView) findViewById(R.id.tvSGQueryYYZZ);
        tvSGCompanyName = (TextView) findViewById(R.id.tvSGCompanyName);
        tvSGQueryHT = (TextView) findViewById(R.id.tvSGQueryHT);
        tvSGQueryPlan = (TextView) findViewById(R.id.tvSGQueryPlan);
        tvSGQueryZZ = (TextView) findViewById(R.id.tvSGQueryZZ);
        tvSGQueryZCD = (TextView) findViewById(R.id.tvSGQueryZCD);
        tvSGQuerySGZM = (TextView) findViewById(R.id.tvSGQuerySGZM);
        tvSGQueryXKZ = (TextView) findViewById(R.id.tvSGQueryXKZ);
        tvSGContent = (TextView) findViewById(R.id.tvSGContent);
        tvSGB = (TextView) findViewById(R.id.tvSGB);
        llSGLayout = (LinearLayout) findViewById(R.id.llSGLayout);

        ivRYArrow = (ImageView) findViewById(R.id.ivRYArrow);
        rvRYLists = (RecyclerView) findViewById(R.id.rvRYLists);
        llRYLayout = (LinearLayout) findViewById(R.id.llRYLayout);

        ivSHArrow = (ImageView) findViewById(R.id.ivSHArrow);
        tvSHOk = (TextView) findViewById(R.id.tvSHOk);
        tvSHNo = (TextView) findViewById(R.id.tvSHNo);
        tvSHAcceptUser = (TextView) findViewById(R.id.tvSHAcceptUser);
        tvSHStartTime = (TextView) findViewById(R.id.tvSHStartTime);
        tvSHEndTime = (TextView) findViewById(R.id.tvSHEndTime);
        ivSHQZi = (CustomShapeImageView) findViewById(R.id.ivSHQZi);
        etSHSuggest = (EditText) findViewById(R.id.etSHSuggest);
        llSHLayout = (LinearLayout) findViewById(R.id.llSHLayout);
        llSHXXLayout = (LinearLayout) findViewById(R.id.llSHXXLayout);
        tvSHResult = (TextView) findViewById(R.id.tvSHResult);
        llSHBtnLayout = (LinearLayout) findViewById(R.id.llSHBtnLayout);
        ivSHDeleteUser = (ImageView) findViewById(R.id.ivSHDeleteUser);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // These tappable views all route to this activity's onClick. Person rows use the adapter's
        // child click listener below instead.
        ivSGArrow.setOnClickListener(this);
        tvSGQueryYYZZ.setOnClickListener(this);
        tvSGQueryHT.setOnClickListener(this);
        tvSGQueryPlan.setOnClickListener(this);
        tvSGQueryZZ.setOnClickListener(this);
        tvSGQueryZCD.setOnClickListener(this);
        tvSGQuerySGZM.setOnClickListener(this);
        tvSGQueryXKZ.setOnClickListener(this);

        ivRYArrow.setOnClickListener(this);

        ivSHArrow.setOnClickListener(this);
        tvSHOk.setOnClickListener(this);
        tvSHNo.setOnClickListener(this);
        tvSHAcceptUser.setOnClickListener(this);
        ivSHDeleteUser.setOnClickListener(this);
        tvSHStartTime.setOnClickListener(this);
        tvSHEndTime.setOnClickListener(this);
        ivSHQZi.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // The adapter is created over mList before any data is filled in, because
        // setOutsourcingManagementDetailData adds to mList and calls setNewData on this adapter.
        mAdapter = new OutsourcingManagementDetailAdapter(mList);
        rvRYLists.setLayoutManager(new LinearLayoutManager(this));
        rvRYLists.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvRYItemArrow:
                        // Example: the first tap on row 2 finds 2 absent, so remove returns false,
                        // the flag becomes true and 2 is added. A second tap removes 2, remove
                        // returns true and the flag becomes false.
                        mListRYItemIShow = !mRYExpandPositions.remove(position);
                        if (mListRYItemIShow) {
                            mRYExpandPositions.add(position);
                        }
                        // The new state is stored on that row's bean, where the adapter reads it,
                        // and then the whole list is redrawn.
                        mList.get(position).setExpand(mListRYItemIShow);
                        mAdapter.setNewData(mList);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tvRYQueryBX:
                        // A person's insurance and qualification strings are JSON arrays of image
                        // objects, and they open through the same preview as the company
                        // documents.
                        setGoPicturePreviewPage(mList.get(position).getInsurance());
                        break;
                    case R.id.tvRYQueryZZ:
                        setGoPicturePreviewPage(mList.get(position).getQualification());
                        break;
                }
            }
        });

        // Fills the screen last, once all views and the adapter exist.
        setOutsourcingManagementDetailData();
        Log.d("Corvan",mListBean.getNoAcciCert()+"1");
        Log.d("Corvan",mListBean.getSafetyPermit()+"2");
    }

    /**
     * 切换是否通过样式
     */
    private void setSHButtonStyle() {
        // Approving shows the contact, time and signature block and hides the opinion box, and
        // rejecting does the reverse. That way only the inputs getListsData checks for the current
        // choice are visible, and the chosen button gets the same color string as available
        // document buttons.
        if (mIsPass) {
            tvSHOk.setBackgroundColor(Color.parseColor("#1692DB"));
            tvSHNo.setBackgroundColor(Color.parseColor("#999999"));
            llSHXXLayout.setVisibility(View.VISIBLE);
            etSHSuggest.setVisibility(View.GONE);
        } else {
            tvSHOk.setBackgroundColor(Color.parseColor("#999999"));
            tvSHNo.setBackgroundColor(Color.parseColor("#1692DB"));
            llSHXXLayout.setVisibility(View.GONE);
            etSHSuggest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查看大图
     *
     * @param imageUrl 图片地址的 JSON 数组
     */
    private void setGoPicturePreviewPage(String imageUrl) {
        // Expects a JSON array of objects that each carry a "url" string. For example,
        // [{"url":"a"},{"url":"b"}] yields two URLs and opens the gallery at index 0. Empty or
        // null input stops here with a toast.
        if(TextUtils.isEmpty(imageUrl)){
            DebugUtil.toast("暂无图片");
            return;
        }
        mImageUrl.clear();
        // If parsing fails part way, the toast still shows, but the URLs read before the failure
        // are kept and opened below. An input of "[]" parses to no URLs and ends in the last
        // toast.
        try {
            JSONArray jsonArray = new JSONArray(imageUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mImageUrl.add((String) jsonObject.get("url"));
            }
        } catch (JSONException e) {
            DebugUtil.toast("暂无图片");
            e.printStackTrace();
        }
        if (mImageUrl.size() > 0) {
            // Always starts the gallery at the first image of the list.
            GalleryUtil.toManyPic(this, 0, mImageUrl);
        } else {
            DebugUtil.toast("暂无图片");
        }
    }

    private void setQueryAcceptUser() {
        // Opens the contact picker with the "hcd" extra. The choice comes back through
        // onActivityResult under request code 105, which has to match the check there.
        Intent ii = new Intent(this, GetZgUserActivity.class);
        ii.putExtra("hcd", 1005);
        startActivityForResult(ii, 105);
        IntentUtil.startAnim(this);
    }

    /**
     * 切换收、放样式
     */
    private void setSGGroupStyle() {
        // The flag is flipped before use, so the views show the new state: ic_close marks an open
        // section and ic_open a collapsed one.
        mSGIShow = !mSGIShow;
        if (mSGIShow) {
            llSGLayout.setVisibility(View.VISIBLE);
            ivSGArrow.setImageResource(R.drawable.ic_close);
        } else {
            llSGLayout.setVisibility(View.GONE);
            ivSGArrow.setImageResource(R.drawable.ic_open);
        }
    }

    /**
     * Same toggle as setSGGroupStyle, applied to the person list section.
     */
    private void setRYGroupStyle() {
        mRYIShow = !mRYIShow;
        if (mRYIShow) {
            llRYLayout.setVisibility(View.VISIBLE);
            ivRYArrow.setImageResource(R.drawable.ic_close);
        } else {
            llRYLayout.setVisibility(View.GONE);
            ivRYArrow.setImageResource(R.drawable.ic_open);
        }
    }

    /**
     * Same toggle, applied to the review section.
     */
    private void setSHGroupStyle() {
        mSHIShow = !mSHIShow;
        if (mSHIShow) {
            llSHLayout.setVisibility(View.VISIBLE);
            ivSHArrow.setImageResource(R.drawable.ic_close);
        } else {
            llSHLayout.setVisibility(View.GONE);
            ivSHArrow.setImageResource(R.drawable.ic_open);
        }
    }

    /**
     * 设置时间选择器
     */
    private void setDateTimePicker() {
        // Builds a new dialog on each call, picking year, month, day, hour and minute with a year
        // limit of 5. Its change and cancel callbacks do nothing, so only a confirmed choice
        // changes any state.
        DatePickDialog pickerDialog = new DatePickDialog(this);
        pickerDialog.setYearLimt(5);
        pickerDialog.setTitle("选择时间");
        pickerDialog.setType(DateType.TYPE_YMDHM);
        pickerDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        pickerDialog.setOnChangeLisener(new OnChangeLisener() {
            @Override
            public void onChanged(Date date) {

            }
        });
        pickerDialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Which field is written depends on mSelectTimeType. A start time is accepted as
                // it is. An end time is compared with the start text and shown only when neither
                // check fails, so a refused choice leaves the end field as it was.
                if (mSelectTimeType == 0) {
                    mStartDate = date;
                    tvSHStartTime.setText(DateUtil.formatToString(date));
                } else {
                    mEndDate = date;
                    int timeCompareSize = DateUtil.getTimeCompareSize(tvSHStartTime.getText().toString().trim(), DateUtil.formatToString(mEndDate));
                    // 1--endDate<startDate   2--endDate=startDate
                    if (timeCompareSize == 1) {
                        DebugUtil.toast("结束时间小于开始时间");
                    } else if (timeCompareSize == 2) {
                        DebugUtil.toast("开始时间与结束时间相同");
                    } else {
                        tvSHEndTime.setText(DateUtil.formatToString(date));
                    }
                }
            }
        });
        pickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        pickerDialog.show();
    }

    /**
     * 设置外包入场管理基本信息
     */
    private void setOutsourcingManagementDetailData() {
        // Read up front because in review mode its name and id prefill the contact.
        LoginRecord.object userInfoBean = LoginUtil.getUserInfo();
        tvSGYYZZName.setText(mListBean.getBusiLice());
        tvSGCompanyName.setText(mListBean.getCompName());
        tvSGContent.setText(mListBean.getJobContent());
        tvSGB.setText(mListBean.getRemark());


        // Every person starts collapsed, whatever flag the bean carried. When the list is null or
        // empty this step is skipped and the adapter stays empty.
        if (null != mListBean.getWbJobPersonList() && mListBean.getWbJobPersonList().size() > 0) {
            for (int i = 0; i < mListBean.getWbJobPersonList().size(); i++) {
                mListBean.getWbJobPersonList().get(i).setExpand(false);
            }
            mList.addAll(mListBean.getWbJobPersonList());
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();

        }
        // Each document button shows "暂未提供" on the #9a9a9a background when its field is empty or
        // the literal "[]", and shows "查看详情" otherwise. The button stays clickable in both cases,
        // and setGoPicturePreviewPage then shows a toast for the empty ones.
        if (TextUtils.isEmpty(mListBean.getBusiLicePic())) {
            tvSGQueryYYZZ.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryYYZZ.setText("暂未提供");
        } else if ("[]".equals(mListBean.getBusiLicePic())) {
            tvSGQueryYYZZ.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryYYZZ.setText("暂未提供");
        } else {
            tvSGQueryYYZZ.setBackgroundColor(Color.parseColor("#1692DB"));
            tvSGQueryYYZZ.setText("查看详情");
        }
        if (TextUtils.isEmpty(mListBean.getContract())) {
            tvSGQueryHT.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryHT.setText("暂未提供");
        } else if ("[]".equals(mListBean.getContract())) {
            tvSGQueryHT.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryHT.setText("暂未提供");
        } else {
            tvSGQueryHT.setBackgroundColor(Color.parseColor("#1692DB"));
            tvSGQueryHT.setText("查看详情");
        }
        if (TextUtils.isEmpty(mListBean.getJobPlan())) {
            tvSGQueryPlan.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryPlan.setText("暂未提供");
        } else if ("[]".equals(mListBean.getJobPlan())) {
            tvSGQueryPlan.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryPlan.setText("暂未提供");
        } else {
            tvSGQueryPlan.setBackgroundColor(Color.parseColor("#1692DB"));
            tvSGQueryPlan.setText("查看详情");
        }
        if (TextUtils.isEmpty(mListBean.getQualification())) {
            tvSGQueryZZ.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryZZ.setText("暂未提供");
        } else if ("[]".equals(mListBean.getQualification())) {
            tvSGQueryZZ.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryZZ.setText("暂未提供");
        } else {
            tvSGQueryZZ.setBackgroundColor(Color.parseColor("#1692DB"));
            tvSGQueryZZ.setText("查看详情");
        }
        if (TextUtils.isEmpty(mListBean.getRegisterForm())) {
            tvSGQueryZCD.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryZCD.setText("暂未提供");
        } else if ("[]".equals(mListBean.getRegisterForm())) {
            tvSGQueryZCD.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryZCD.setText("暂未提供");
        } else {
            tvSGQueryZCD.setBackgroundColor(Color.parseColor("#1692DB"));
            tvSGQueryZCD.setText("查看详情");
        }
        if (TextUtils.isEmpty(mListBean.getNoAcciCert())) {
            tvSGQuerySGZM.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQuerySGZM.setText("暂未提供");
        } else if ("[]".equals(mListBean.getNoAcciCert())) {
            tvSGQuerySGZM.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQuerySGZM.setText("暂未提供");
        } else {
            tvSGQuerySGZM.setBackgroundColor(Color.parseColor("#1692DB"));
            tvSGQuerySGZM.setText("查看详情");
        }
        if (TextUtils.isEmpty(mListBean.getSafetyPermit())) {
            tvSGQueryXKZ.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryXKZ.setText("暂未提供");
        } else if ("[]".equals(mListBean.getSafetyPermit())) {
            tvSGQueryXKZ.setBackgroundColor(Color.parseColor("#9a9a9a"));
            tvSGQueryXKZ.setText("暂未提供");
        } else {
            tvSGQueryXKZ.setBackgroundColor(Color.parseColor("#1692DB"));
            tvSGQueryXKZ.setText("查看详情");
        }


        // Review mode shows the submit and pass/reject buttons, clears the times and opinion, and
        // prefills the contact with the logged-in user.
        if (mPageType == 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            llSHBtnLayout.setVisibility(View.VISIBLE);
            tvSHResult.setVisibility(View.GONE);
            llSHXXLayout.setVisibility(View.VISIBLE);
            // Prefilled from the logged-in user so that approval can pass the contact check
            // without opening the picker.
            tvSHAcceptUser.setText(userInfoBean.userName);
            mSHAcceptUserID = userInfoBean.id;
            tvSHStartTime.setText("");
            tvSHEndTime.setText("");
            etSHSuggest.setText("");
            etSHSuggest.setEnabled(true);
        } else {
            btnSubmit.setVisibility(View.GONE);
            llSHBtnLayout.setVisibility(View.GONE);
            tvSHResult.setVisibility(View.VISIBLE);
            // View mode shows the stored decision. State 1 shows the contact, times and signature
            // image, and state 2 shows the refusal reason in a disabled box. Any other state
            // leaves these views as the layout defines them.
            if (mListBean.getState() == 1) {
                tvSHResult.setText("是");
                llSHXXLayout.setVisibility(View.VISIBLE);
                tvSHAcceptUser.setText(mListBean.getCallForName());
                ivSHDeleteUser.setVisibility(View.INVISIBLE);
                tvSHStartTime.setText(mListBean.getStartTime());
                tvSHEndTime.setText(mListBean.getEndTime());
                GlideUtil.loadPic(this, mListBean.getSign(), 0, ivSHQZi);
            } else if (mListBean.getState() == 2) {
                tvSHResult.setText("否");
                etSHSuggest.setVisibility(View.VISIBLE);
                llSHXXLayout.setVisibility(View.GONE);
                etSHSuggest.setText(mListBean.getRefuseReson());
                etSHSuggest.setEnabled(false);
            }
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        // Picks the white theme and this screen's layout.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_outsourcing_management_detail;
    }

    @Override
    public void onClick(View view) {
        // The collapse toggles and document previews work in both modes. The contact, time,
        // signature and submit actions do nothing unless mPageType is 0.
        switch (view.getId()) {
            case R.id.ivSHArrow:
                setSHGroupStyle();
                break;
            case R.id.ivRYArrow:
                setRYGroupStyle();
                break;
            case R.id.ivSGArrow:
                setSGGroupStyle();
                break;
            case R.id.tvSHOk:            //是否通过 -- 是
                mIsPass = true;
                setSHButtonStyle();
                break;
            case R.id.tvSHNo:           //是否通过 -- 否
                mIsPass = false;
                setSHButtonStyle();
                break;
            case R.id.tvSHAcceptUser:  //对接人
                if (mPageType == 0) {
                    setQueryAcceptUser();
                }
                break;
            case R.id.ivSHDeleteUser:
                // Clearing resets the id to 0, so approval fails validation until a new contact is
                // picked.
                tvSHAcceptUser.setText("");
                mSHAcceptUserID = 0;
                ivSHDeleteUser.setVisibility(View.GONE);
                break;
            case R.id.tvSHStartTime:     //开始时间
                if (mPageType == 0) {
                    mSelectTimeType = 0;
                    setDateTimePicker();
                }
                break;
            case R.id.tvSHEndTime:        //结束时间
                if (mPageType == 0) {
                    // An end time needs a start time first, because onSure compares the end
                    // against the start text.
                    if ("".equals(tvSHStartTime.getText().toString().trim())) {
                        DebugUtil.toast("请先选择开始时间");
                    } else {
                        mSelectTimeType = 1;
                        setDateTimePicker();
                    }
                }
                break;
            case R.id.ivSHQZi:
                if (mPageType == 0) {
                    setSignAndUploadQINiuCloud();
                }
                break;
            case R.id.btnSubmit:
                if (mPageType == 0) {
                    getListsData();
                }
                break;
            case R.id.tvSGQueryYYZZ:
                // Each document preview case passes that document's JSON string to the shared
                // preview method.
                setGoPicturePreviewPage(mListBean.getBusiLicePic());
                break;
            case R.id.tvSGQueryHT:
                setGoPicturePreviewPage(mListBean.getContract());
                break;
            case R.id.tvSGQueryPlan:
                setGoPicturePreviewPage(mListBean.getJobPlan());
                break;
            case R.id.tvSGQueryZZ:
                setGoPicturePreviewPage(mListBean.getQualification());
                break;
            case R.id.tvSGQueryZCD:
                setGoPicturePreviewPage(mListBean.getRegisterForm());
                break;
            case R.id.tvSGQuerySGZM:
                setGoPicturePreviewPage(mListBean.getNoAcciCert());
                break;
            case R.id.tvSGQueryXKZ:
                setGoPicturePreviewPage(mListBean.getSafetyPermit());
                break;
        }
    }

    /**
     * 提交审核
     */
    private void getListsData() {
        // The checks run in order and stop at the first failure, so only one toast shows. Approval
        // needs a start time, an end time, a contact and a signature, while rejection needs only a
        // non-blank opinion.
        if (mIsPass) {
            if ("".equals(tvSHStartTime.getText().toString().trim())) {
                DebugUtil.toast("开始时间不能为空");
            } else if ("".equals(tvSHEndTime.getText().toString().trim())) {
                DebugUtil.toast("结束时间不能为空");
            } else if (mSHAcceptUserID == 0) {
                DebugUtil.toast("对接人不能为空");
            } else if (mSignUrl.size() == 0) {
                DebugUtil.toast("签名不能为空");
            } else {
                ok();
            }
        } else {
            if ("".equals(etSHSuggest.getText().toString().trim())) {
                DebugUtil.toast("审核意见不能为空");
            } else {
                unOk();
            }
        }
    }

    private void ok() {
        // The decision is written into mListBean itself before sending. Each time text gets ":00"
        // appended as seconds, so a text ending in 08:30 is sent ending in 08:30:00. The sign is
        // the single key stored by the upload.
        mListBean.setState(1);
        mListBean.setCallFor(mSHAcceptUserID);
        mListBean.setCallForName(tvSHAcceptUser.getText().toString().trim());
        mListBean.setStartTime(tvSHStartTime.getText().toString().trim() + ":00");
        mListBean.setEndTime(tvSHEndTime.getText().toString().trim() + ":00");
        mListBean.setSign(mSignUrl.get(0));
        HttpUtil.getInstance().getOutsourcingManagementDetail(mListBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<OutsourcingManagementDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(OutsourcingManagementDetail outsourcingManagementDetail) {
                        // Only code 1 counts as success. Any other code, or a null reply, shows
                        // the network message and keeps the screen open so the reviewer can submit
                        // again. On success the refresh event is posted on the default EventBus
                        // before the screen closes.
                        if (outsourcingManagementDetail != null && outsourcingManagementDetail.getCode() == 1) {
                            EventBus.getDefault().post(new MainBus.RefreshOMListsEvent());
                            DebugUtil.toast("提交审核成功~");
                            finish();
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows the throwable's message as a toast and leaves the screen
                        // open.
                        DebugUtil.toast(e.getMessage());
                    }
                });
    }

    private void unOk() {
        // Sets state 2 with the trimmed opinion as the refusal reason. The times, contact and sign
        // in the bean are left as they were.
        mListBean.setState(2);
        mListBean.setRefuseReson(etSHSuggest.getText().toString().trim());
        HttpUtil.getInstance().getOutsourcingManagementDetail(mListBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<OutsourcingManagementDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(OutsourcingManagementDetail outsourcingManagementDetail) {
                        // Same reply handling as in ok: code 1 posts the refresh event and closes
                        // the screen, and anything else keeps it open.
                        if (outsourcingManagementDetail != null && outsourcingManagementDetail.getCode() == 1) {
                            EventBus.getDefault().post(new MainBus.RefreshOMListsEvent());
                            DebugUtil.toast("提交审核成功~");
                            finish();
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast(e.getMessage());
                    }
                });
    }

    private void setSignAndUploadQINiuCloud() {
        // Opens the signature sheet. Its refuse callback does nothing, so only a confirmed
        // signature file starts the upload.
        new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void refue() {

            }

            @Override
            public void signOk(File file) {
                loadingDialog.show();
                // Uploads the file with the "hycg/" key prefix. A missing key, missing info or a
                // failed info all count as failure, and the loading dialog closes on both paths.
                QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true, (key, info, response) -> {
                    if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    } else {
                        loadingDialog.dismiss();
                        // On success the list is cleared before the key is added, so it holds only
                        // the latest signature, and the preview image loads from that key.
                        mSignUrl.clear();
                        mSignUrl.add(key);
                        GlideUtil.loadPic(OutsourcingManagementDetailActivity.this, key, 0, ivSHQZi);
                    }
                }, null);
            }
        }).show();
    }
}
