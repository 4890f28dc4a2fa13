/*
 * Shows one inspection item from a checklist so the user can grade it, attach photos and a
 * description, and for a found hazard fill in hazard details and a rectification owner. init reads
 * the item, its position and any existing hazard from the intent; initView relies on those values
 * and calls setContent to restore the screen from the hazard or the item. initData loads the
 * sub-enterprise list that the owner picker needs, from a cache or the network. Dialog callbacks
 * write the selected positions into fields. commitAndCheckNext reads those fields, builds a
 * MainBus.Risks event, posts it and finishes.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.Inspect;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述: 检查项详情(可以编辑)
 */
public class CheckDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "CheckDetailActivity";

    /**
     * Stays disabled until the delayed call to enableCommit from setContent runs; a click then
     * goes to commitAndCheckNext. Every view marked needClick has its own case in onClick.
     */
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.tv_common_risk_type, needClick = true)
    private TextView tv_common_risk_type;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;
    @ViewInject(id = R.id.tv_num)
    private TextView tv_num;
    @ViewInject(id = R.id.tv_num_detail)
    private TextView tv_num_detail;
    @ViewInject(id = R.id.tv_content_desc)
    private TextView tv_content_desc;
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;
    /**
     * Grey while the commit button is disabled and red once enableCommit runs.
     */
    @ViewInject(id = R.id.card_commit)
    private CardView card_commit;
    /**
     * Free-text description; it must not be blank when typePos is 0 or 1.
     */
    @ViewInject(id = R.id.et_qk)
    private EditText et_qk;
    @ViewInject(id = R.id.tv_photo_title)
    private TextView tv_photo_title;
    @ViewInject(id = R.id.tv_desc_title)
    private TextView tv_desc_title;
    /**
     * The required-field star, visible only when the description is mandatory (typePos 0 or 1).
     */
    @ViewInject(id = R.id.iv_et_star)
    private ImageView iv_et_star;
    /**
     * Hazard detail section, shown only while typePos is 0 or 1.
     */
    @ViewInject(id = R.id.ll_risk_layout)
    private LinearLayout ll_risk_layout;
    /**
     * Hidden together with tv_content_desc when the title contains the 暂存登记检查 text.
     */
    @ViewInject(id = R.id.ll_risk_type)
    private LinearLayout ll_risk_type;
    /**
     * Photo and description area, visible when the item requires a photo or a hazard is selected
     * or restored.
     */
    @ViewInject(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @ViewInject(id = R.id.tv_common_danger_type, needClick = true)
    private TextView tv_common_danger_type; // 危害因素级别
    @ViewInject(id = R.id.tv_rectify_time, needClick = true)
    private TextView tv_rectify_time; // 整改期限
    @ViewInject(id = R.id.tv_zg_user, needClick = true)
    private TextView tv_zg_user; // 整改责任人
    @ViewInject(id = R.id.tv_risk_big_type, needClick = true)
    private TextView tv_risk_big_type; // 危险种类大类
    @ViewInject(id = R.id.tv_risk_small_type, needClick = true)
    private TextView tv_risk_small_type; // 危险种类小类


    /**
     * Four level labels whose indexes 0 to 3 match riskPointLevel values 1 to 4 in setContent.
     */
    private List<String> dangerTypeList; // 评估结果等级list
    /**
     * Starts at 3, the last label; setContent overwrites it from an existing hazard.
     */
    private int dangerTypePos = 3; // 评估结果等级
    /**
     * Stored unchanged as HiddenDangers.classify on commit.
     */
    private int riskBigPos = 0; // 危险类别大类
    /**
     * Zero-based here but stored one-based as subClassify, so position 0 is saved as 1.
     */
    private int riskSmallPos = 0; // 危险类别小类
    /**
     * Index into Config.COMMON_HAS_RISK_LIST_CHECK: 0 and 1 mean a hazard was found and trigger
     * hazard creation; 2 is the default and 3 is restored when the item's resultContent equals
     * that entry.
     */
    private int typePos = 2; // 风险类别 风险项类型
    /**
     * currposition is the zero-based index of this item in a list of size items; it is shown
     * one-based and sent back in the event.
     */
    private int currposition, size;
    private String title;
    private Inspect bean;
    private HiddenDangers dangers;
    private LoadingDialog loadingDialog;
    private LoginRecord.object mUserInfo;
    // 正在操作哪一个位置的图片
    private int photoPos = 0;
    /**
     * Stays null when there is no cached list and no network, and then tapping the owner field
     * does nothing.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList; // 下级企业列表
    /**
     * orgUserId, orgUserName and enterpriseId start as the logged-in user, are replaced by an
     * existing hazard's owner, and then by a person chosen through request code 100.
     */
    private int orgUserId; // 整改责任人id
    private String orgUserName; // 整改责任人
    public int enterpriseId;
    /**
     * While false, setType opens the category wheel at position 0 instead of typePos.
     */
    private boolean hasOpen = false; // 是否已选择过隐患类别

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            currposition = intent.getIntExtra("position", 0);
            size = intent.getIntExtra("size", 0);
            // The Inspect item must be present, because initView and setContent read its fields
            // without a null check.
            bean = (Inspect) intent.getSerializableExtra("bean");
            dangers = intent.getParcelableExtra("danger");
        }
        dangerTypeList = new ArrayList<>();
        dangerTypeList.add("Ⅰ级");
        dangerTypeList.add("Ⅱ级");
        dangerTypeList.add("Ⅲ级");
        dangerTypeList.add("Ⅳ级");

        // Shown only while initData fetches sub-enterprises; both callbacks dismiss it.
        loadingDialog = new LoadingDialog(this, -1, null);
    }


    @Override
    public void initData() {
        // A non-empty cached list is used directly; otherwise the list is fetched, and without
        // network the method returns silently.
        ArrayList<SubEnterpriseRecord.ObjectBean> enterList = LoginUtil.getEnterprises();
        if (enterList != null && enterList.size() > 0) {
            companyList = enterList;
        }
        else {
            if (!JudgeNetUtil.hasNetWithWiFiOr4G(this))
            {
                return;
            }
            loadingDialog.show();
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            // The reply uses a different bean type, so each entry is copied into a
            // SubEnterpriseRecord.ObjectBean to match the type that getSubCompany and toOrgList
            // use.
            HttpUtil.getInstance().getSubEnterprisesAll(userInfo.enterpriseId + "","1").compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onError(Throwable e) {
                   loadingDialog.dismiss();
                   DebugUtil.toast("获取下级企业失败");
                }

                @Override
                public void onSuccess(SubEnterpriseAllRecord noticeRecord) {
                    loadingDialog.dismiss();
                    // Only code 1 with a non-empty object list replaces the field; any other reply
                    // leaves companyList unchanged.
                    if (noticeRecord != null && noticeRecord.code == 1) {
                        if (noticeRecord.object != null && noticeRecord.object.size() > 0) {
                            ArrayList<SubEnterpriseRecord.ObjectBean> companyList = new ArrayList<>();
                            for (SubEnterpriseAllRecord.ObjectBean bean: noticeRecord.object) {
                                SubEnterpriseRecord.ObjectBean coObjectBean = new SubEnterpriseRecord.ObjectBean();
                                coObjectBean.subEnterId = bean.id;
                                coObjectBean.subEnterName = bean.name;
                                companyList.add(coObjectBean);
                            }
                            // The field is assigned only after the whole list is built, so readers
                            // never see a partly filled list.
                            CheckDetailActivity.this.companyList = companyList;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        // The default deadline is the date from DateUtil.getDelayDayYMD set to end of day;
        // setContent replaces it when a hazard exists.
        String dateStr = DateUtil.getDelayDayYMD() + " 23:59:59";
        tv_rectify_time.setText(dateStr);

        mUserInfo = LoginUtil.getUserInfo();
        if (mUserInfo != null) {
            tv_zg_user.setText(mUserInfo.userName);
            // 默认当前登录人
            orgUserName = mUserInfo.userName;
            orgUserId = mUserInfo.id;
            enterpriseId = mUserInfo.enterpriseId;
        }
        // An existing hazard with a named owner takes precedence over the logged-in user set just
        // above.
        if (dangers != null && !TextUtils.isEmpty(dangers.rectifyUserName)) {
            tv_zg_user.setText(dangers.rectifyUserName);
            // 已有隐患的整改责任人
            orgUserName = dangers.rectifyUserName;
            orgUserId = dangers.rectifyUserId;
            enterpriseId = dangers.enterpriseId;
        }

        // The slots show the item's local and network images; tapping a slot to add media calls
        // showPhotoPicker with its index, and tapping a filled slot opens the gallery for its
        // path.
        img_video_bottom.setLocalPickWithUrls(this, 200, bean.resultLocal, bean.resultNet, position -> showPhotoPicker(position), path -> openGallery(path));
        setContent();

        if (title.indexOf("暂存登记检查") != -1) {
            tv_content_desc.setVisibility(View.GONE);
            ll_risk_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.check_detail_activity;
    }

    private void showPhotoPicker(int pos) {
        photoPos = pos;
        // Only slot 0 sets the video limit to zero; other slots use the picker's default settings.
        if (photoPos == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(CheckDetailActivity.this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(CheckDetailActivity.this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Media picker results are checked first; the person-picker branch runs only when the
        // picker returns nothing.
        List<String> result = SmartMediaPicker.getResultData(CheckDetailActivity.this, requestCode, resultCode, data);
        if (result != null && result.size() > 0) {
            String path = result.get(0);
            // The picked path fills the remembered slot only when online or when the layout is in
            // offline mode; otherwise the path is dropped and a toast is shown.
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this) || img_video_bottom.isOffLineModel()) {
                img_video_bottom.setLocalImgByIndex(photoPos, path, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if (requestCode == 100 && resultCode == 101 && data!= null) {
            SearchUserBarbarismRecord.ListBean subEnter = data.getParcelableExtra("bean");
            orgUserName = "" + subEnter.userName;
            orgUserId = subEnter.id;
            enterpriseId = subEnter.enterpriseId;
            tv_zg_user.setText(orgUserName);
        }
    }

    private void openGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit: // 提交并返回检查列表
                commitAndCheckNext();
                break;
            case R.id.tv_common_danger_type: // 危害因素级别
                WheelViewBottomDialog dangerTypeDialog = new WheelViewBottomDialog(this, dangerTypeList, dangerTypePos, (pos, typeStr) -> {
                    setDangerType(pos, typeStr);
                });
                dangerTypeDialog.show();
                break;
            case R.id.tv_rectify_time: // 整改期限
                setTime();
                break;
            case R.id.tv_zg_user: // 整改责任人
                getSubCompany();
                break;
            case R.id.tv_common_risk_type: // 隐患类别选择
                setType();
                break;
            case R.id.tv_risk_big_type: // 危险种类大类
                // unitType 2 selects the grid list variants; setContent makes the same choice, so
                // stored positions index the same list.
                List<String> bigDatas = mUserInfo.unitType == 2 ? Config.RISK_BIG_TYPE_LIST_GRID : Config.RISK_BIG_TYPE_LIST;
                WheelViewBottomDialog bigDialog = new WheelViewBottomDialog(this, bigDatas, riskBigPos, (pos, typeStr) -> {
                    setRiskBigType(pos, typeStr);
                });
                bigDialog.show();
                break;
            case R.id.tv_risk_small_type: // 危险种类小类
                List<String> smallDatas = mUserInfo.unitType == 2 ? Config.RISK_SMALL_TYPE_LIST_GRID : Config.RISK_SMALL_TYPE_LIST;
                WheelViewBottomDialog smallDialog = new WheelViewBottomDialog(this, smallDatas, riskSmallPos, (pos, typeStr) -> {
                    setRiskSmallType(pos, typeStr);
                });
                smallDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 提交并返回检查列表
     */
    private void commitAndCheckNext() {
        // The label of the current category, sent back whether or not a hazard is built.
        String content = Config.COMMON_HAS_RISK_LIST_CHECK.get(typePos);
        List<String> localUpList = img_video_bottom.getLocalUploadList(); // 待上传照片list
        // Photos are mandatory for a found hazard (typePos 0 or 1) or when the item itself
        // requires a photo (isPhoto 1).
        if (typePos == 0 || typePos == 1 || bean.isPhoto == 1) {
            if (!hasData(localUpList)) {
                DebugUtil.toast("请最少添加一张照片！");
                return;
            }
            String content2 = et_qk.getText().toString().trim();
            // The description is required only for a hazard; a photo-only item may be submitted
            // without one.
            if (TextUtils.isEmpty(content2) && (typePos == 0 || typePos == 1)) {
                DebugUtil.toast("请添加描述！");
                return;
            }
            HiddenDangers dangersCopy = null;
            if (typePos == 0 || typePos == 1) {
                // 有隐患时生成隐患记录
                int typePosShow = typePos == 1 ? 2 : typePos;
                // Serializes the whole slot list, empty strings included.
                String photoJson = GsonUtil.getGson().toJson(localUpList);
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                dangersCopy = new HiddenDangers();
                dangersCopy.isMonitorInspect = 0;
                dangersCopy.enterpriseId = this.enterpriseId;// 企业id
                dangersCopy.classify = riskBigPos;// 危险大类
                dangersCopy.dangerLevel = typePosShow;// 隐患等级
                dangersCopy.rectifyUserId = orgUserId;// 整改责任人用户id
                dangersCopy.rectifyUserName = orgUserName;// 整改责任人
                dangersCopy.subClassify = riskSmallPos + 1;// 危险小类
                dangersCopy.discoverUserId = userInfo.id;// 发现人id
                dangersCopy.dangerDesc = content2;// 隐患描述
                dangersCopy.dangerPhoto = photoJson;// 照片
                dangersCopy.dangerPosition = bean.cnt;// 隐患部位
                dangersCopy.dangerName = "交接班隐患";// 隐患名称
                dangersCopy.discoverUserName = userInfo.userName;// 发现人name
                dangersCopy.discoverTime = DateUtil.getNowTime();// 发现时间
                dangersCopy.rectifyTerm = tv_rectify_time.getText().toString();
                // The level is derived from the label text through LevelUtil, not from
                // dangerTypePos.
                dangersCopy.riskPointLevel = LevelUtil.getDangerLmToNumType1(tv_common_danger_type.getText().toString()); // 风险点等级
                dangersCopy.rectifyState = 1;
            }
            // 继续传递隐患修改内容
            MainBus.Risks mainBusDangers = new MainBus.Risks(currposition, content, localUpList, "" + content2
                    , dangersCopy, "", img_video_bottom.getLocalList(), img_video_bottom.getLocalUpList());
            EventBus.getDefault().post(mainBusDangers);
            finish();
        } else {
            // No hazard and no photo required: the three upload slots are blanked and the local
            // list is cleared before the event is built, so the event carries empty photo data and
            // an empty description.
            localUpList.set(0, "");
            localUpList.set(1, "");
            localUpList.set(2, "");
            img_video_bottom.clearLocalList();
            // 无隐患删除本地记录未上传图片
            MainBus.Risks mainBusDangers = new MainBus.Risks(currposition, content, localUpList, ""
                    , null, "", img_video_bottom.getLocalList(), img_video_bottom.getLocalUpList());
            EventBus.getDefault().post(mainBusDangers);
            finish();
        }
    }

    /**
     * 返回是否至少有一张图片
     */
    private boolean hasData(List<String> list) {
        // Reads indexes 0 to 2 only, so the list must have at least three entries; any one
        // non-empty path is enough.
        boolean hasData = false;
        if (!TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1)) || !TextUtils.isEmpty(list.get(2))) {
            hasData = true;
        }
        return hasData;
    }

    /**
     * 设置危害因素等级
     */
    private void setDangerType(int pos, String typeStr) {
        dangerTypePos = pos;
        tv_common_danger_type.setText(typeStr);
    }

    /**
     * 设置危险大类
     */
    private void setRiskBigType(int pos, String typeStr) {
        riskBigPos = pos;
        tv_risk_big_type.setText(typeStr);
    }

    /**
     * 设置危险小类
     */
    private void setRiskSmallType(int pos, String typeStr) {
        riskSmallPos = pos;
        tv_risk_small_type.setText(typeStr);
    }

    /**
     * 延时后恢复提交按钮可点击
     */
    private void enableCommit(Object aLong) throws Exception {
            // Runs on the main thread about 1200 ms after setContent, which blocks double taps
            // right after the screen opens.
            card_commit.setCardBackgroundColor(getResources().getColor(R.color.common_main_red));
            tv_commit.setEnabled(true);
    }

    /**
     * 设置 整改期限
     */
    private void setRectifyDate(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so one is added; month 0 with day 5 becomes "01" and
        // "05".
        String smonth = String.valueOf(month + 1);
        if (smonth.length() == 1) {
            smonth = "0" + smonth;
        }
        String sdd = String.valueOf(dayOfMonth);
        if (sdd.length() == 1) {
            sdd = "0" + sdd;
        }
        // The end-of-day time keeps the same "date time" shape that setTime splits on a space.
        String dateStr = year + "-" + smonth + "-" + sdd + " 23:59:59";
        tv_rectify_time.setText(dateStr);
    }

    /**
     * 设置标题等内容
     */
    private void setContent() {
        setTitleStr(title);
        tv_num.setText(currposition + 1 + "");
        // The current one-based number is rendered large and red through the HTML font tags, e.g.
        // item 3 of 10 shows 3/10.
        tv_num_detail.setText(Html.fromHtml("风险因素共" + size + "项，当前<font color='#FF3333'><big><big>"
                + (currposition + 1) + "</big></big></font>/" + size + "项"));
        String content = bean.cnt;
        if (!TextUtils.isEmpty(content)) {
            // All double quotes are stripped from the item text; a null or empty text shows as
            // blank.
            int index = content.indexOf("\"");
            if (index != -1) {
                content = content.replace("\"", ""); // 去掉引号
            }
        } else {
            content = "";
        }
        tv_content.setText(content);

        tv_commit.setText("提交并返回检查列表");
        card_commit.setCardBackgroundColor(getResources().getColor(R.color.cl_666));
        tv_commit.setEnabled(false);
        // 延时后可点击，防重复点击
        Observable.create(e -> e.onNext(1L)).delay(1200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> enableCommit(o));

        // The bottom area starts visible for photo-required items or when an existing hazard is
        // being edited.
        ll_bottom.setVisibility(bean.isPhoto == 1 || dangers != null ? View.VISIBLE : View.GONE);
        if (dangers != null) {
            hasOpen = true;
            int typePosMark;
            // Stored level to category: 0 and any unlisted value give 0, 2 gives 1, and 3 gives 3,
            // which is a category without hazard details.
            switch (dangers.dangerLevel) {
                case 0:
                default:
                    typePosMark = 0;
                    break;
                case 2:
                    typePosMark = 1;
                    break;
                case 3:
                    typePosMark = 3;
                    break;
            }
            typePos = typePosMark;
            // Clamps to the last index in case the list has fewer entries.
            if (typePos >= Config.COMMON_HAS_RISK_LIST_CHECK.size())
            {
                typePos = Config.COMMON_HAS_RISK_LIST_CHECK.size() - 1;
            }
            tv_common_risk_type.setText(Config.COMMON_HAS_RISK_LIST_CHECK.get(typePos));
            et_qk.setText(dangers.dangerDesc);
            ll_risk_layout.setVisibility(View.VISIBLE);

            // 设置内容
            dangerTypePos = dangers.riskPointLevel - 1 < 0 ? 0 : dangers.riskPointLevel - 1;
            if (dangerTypePos > 3)
            {
                dangerTypePos = 3;
            }
            tv_common_danger_type.setText(dangerTypeList.get(dangerTypePos));
            // The stored class is clamped to the end of the list that matches the user's unitType
            // before its label is shown.
            riskBigPos = dangers.classify; // 危险大类
            if (mUserInfo.unitType == 2) {
                if (riskBigPos > Config.RISK_BIG_TYPE_LIST_GRID.size() - 1)
                {
                    riskBigPos = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
                }
                tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(riskBigPos));
            } else {
                if (riskBigPos > Config.RISK_BIG_TYPE_LIST.size() - 1)
                {
                    riskBigPos = Config.RISK_BIG_TYPE_LIST.size() - 1;
                }
                tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST.get(riskBigPos));
            }
            // The one-based subClassify becomes zero-based and is clamped to 0 to 11, then to the
            // end of the matching list.
            riskSmallPos = dangers.subClassify - 1; // 危险小类
            if (riskSmallPos < 0)
            {
                riskSmallPos = 0;
            }
            if (riskSmallPos > 11)
            {
                riskSmallPos = 11;
            }
            if (mUserInfo.unitType == 2) {
                if (riskSmallPos > Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1)
                {
                    riskSmallPos = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
                }
                tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(riskSmallPos));
            } else {
                if (riskSmallPos > Config.RISK_SMALL_TYPE_LIST.size() - 1)
                {
                    riskSmallPos = Config.RISK_SMALL_TYPE_LIST.size() - 1;
                }
                tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST.get(riskSmallPos));
            }
            tv_rectify_time.setText(dangers.rectifyTerm);
            // Replaces the earlier VISIBLE setting, so a restored category 3 hides the hazard
            // details.
            ll_risk_layout.setVisibility((typePos == 2 || typePos == 3) ? View.GONE : View.VISIBLE); // 展示隐患详情
        } else {
            // Without a hazard the category is 3 only when the item's stored result text equals
            // that entry, otherwise 2.
            typePos = Config.COMMON_HAS_RISK_LIST_CHECK.get(3).equals(bean.resultContent) ? 3 : 2;
            tv_common_risk_type.setText(Config.COMMON_HAS_RISK_LIST_CHECK.get(typePos));
            et_qk.setText(bean.resultQk);
            ll_risk_layout.setVisibility(View.GONE); // 不展示隐患详情
        }
        iv_et_star.setVisibility((typePos == 0 || typePos == 1) ? View.VISIBLE : View.INVISIBLE); // 必填项
    }

    /**
     * 设置 整改期限
     */
    private void setTime() {
        // Expects the text as a date, a space and a time, with the date split on "-" to preset the
        // calendar.
        String[] timeStr = tv_rectify_time.getText().toString().split(" ");
        String[] dateArray = timeStr[0].split("-");
        showCalendarDialog(dateArray, true, (view, year, month, dayOfMonth) -> {
            setRectifyDate(view, year, month, dayOfMonth);
        });
    }

    /**
     * 设置隐患类别
     */
    private void setType() {
        // After the first selection or a restored hazard, the wheel opens at the current category.
        int selectPos = hasOpen ? typePos : 0;
        WheelViewBottomDialog rTypeDialog = new WheelViewBottomDialog(CheckDetailActivity.this,
                Config.COMMON_HAS_RISK_LIST_CHECK, selectPos, (pos, typeStr) -> {
            applyRiskType(pos, typeStr);
        });
        rTypeDialog.show();
    }

    /**
     * 跳转到责任人列表页面
     */
    private void toOrgList(SubEnterpriseRecord.ObjectBean tempObjectBean) {
        // The enterprise id is passed as a string, and the reply comes back through request code
        // 100.
        Intent tempIntent = new Intent(CheckDetailActivity.this, GetDynamicUpLoadUserActivity.class);
        tempIntent.putExtra("enterpriseId", tempObjectBean.subEnterId + "");
        tempIntent.putExtra("enterpriseName", tempObjectBean.subEnterName);
        startActivityForResult(tempIntent, 100);
        IntentUtil.startAnim(this);
    }

    /**
     * 获取下级单位列表 确定整改单位
     */
    private void getSubCompany() {
        // One company goes straight to its user list, several go to the company chooser first, and
        // an empty or null list does nothing.
        if (companyList != null && companyList.size() > 0) {
            if (companyList.size() == 1) {
                SubEnterpriseRecord.ObjectBean record = companyList.get(0);
                toOrgList(record);
            } else {
                Intent intent = new Intent(CheckDetailActivity.this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
            }
        }
    }

    /**
     * 设置所选择的隐患 类型
     */
    private void applyRiskType(int pos, String typeStr) {
            hasOpen = true;
            typePos = pos;
            tv_common_risk_type.setText(typeStr);
            // Uses the same rule as commitAndCheckNext, so the photo area is visible whenever
            // photos will be demanded.
            if (typePos == 0 || typePos == 1 || bean.isPhoto == 1) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            ll_risk_layout.setVisibility((typePos == 2 || typePos == 3) ? View.GONE : View.VISIBLE); // 展示隐患详情
            // Every category other than 2, including 3, uses the hazard titles.
            if (typePos != 2) {
                tv_photo_title.setText("隐患视图");
                tv_desc_title.setText("隐患详情");
            } else {
                tv_photo_title.setText("现场视图");
                tv_desc_title.setText("现场详情");
            }
            iv_et_star.setVisibility((typePos == 0 || typePos == 1) ? View.VISIBLE : View.INVISIBLE); // 必填项
    }

}
