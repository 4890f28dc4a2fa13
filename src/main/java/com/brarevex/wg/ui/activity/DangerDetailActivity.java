/*
 * Shows one hidden-danger record, passed as the Parcelable extra "bean", in read-only fields. init
 * reads the record and the logged-in user's unit type, and initView fills every field from them.
 * Unit type 2 selects the grid category lists, and any other value selects the standard lists. The
 * commit button only closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.modle.bean.other.VideoChatInfoRecord;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class DangerDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "DangerDetailActivity";
    private VideoChatInfoRecord.HiddenDangerVOSBean bean;
    /**
     * Stays 0 when no user is logged in; only the value 2 switches to the grid category lists.
     */
    private int mUnitType;// 单位类型

    @ViewInject(id = R.id.tv_my_name)
    private TextView tv_my_name;
    @ViewInject(id = R.id.et_location)
    private EditText et_location;
    @ViewInject(id = R.id.tv_common_risk_type)
    private TextView tv_common_risk_type;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.tv_common_danger_type)
    private TextView tv_common_danger_type;
    @ViewInject(id = R.id.tv_risk_big_type)
    private TextView tv_risk_big_type;
    @ViewInject(id = R.id.tv_risk_small_type)
    private TextView tv_risk_small_type;
    @ViewInject(id = R.id.tv_rectify_time)
    private TextView tv_rectify_time;
    @ViewInject(id = R.id.tv_zg_user)
    private TextView tv_zg_user;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.danger_detail_activity;
    }

    @Override
    public void init() {
        setTitleStr("内容详情");
        bean = getIntent().getParcelableExtra("bean");
        if (LoginUtil.getUserInfo() != null) {
            mUnitType = LoginUtil.getUserInfo().unitType;
        }
    }

    @Override
    public void initView() {
        // Without a record every field keeps its layout default.
        if (bean == null) {
            return;
        }
        tv_my_name.setText(bean.discoverUserName);
        et_location.setText(bean.dangerName);
        // A dangerLevel of 2 shows the entry at index 1 of the risk list; every other level shows
        // the entry at index 0.
        int riskIndex = 0;
        if (bean.dangerLevel == 2) {
            riskIndex = 1;
        }
        tv_common_risk_type.setText(Config.COMMON_HAS_RISK_LIST_CHECK.get(riskIndex));
        // Media is shown only when dangerPhoto contains both "[" and "]". Tapping a shown item
        // passes its path to openGallery.
        if (!TextUtils.isEmpty(bean.dangerPhoto) && bean.dangerPhoto.contains("[") && bean.dangerPhoto.contains("]")) {
            img_video.setNetData(this, "现场视图", bean.dangerPhoto, path -> openGallery(path));
        }
        String lmType;
        lmType = LevelUtil.getDangerNumToLmType(bean.riskPointLevel);
        tv_common_danger_type.setText(lmType);

        // classify indexes the big-category list, and values past the end are clamped to the last
        // entry; e.g. with five entries, classify 7 shows index 4.
        if (mUnitType == 2) {
            int bigTypeIndex = bean.classify;
            if (bigTypeIndex >= Config.RISK_BIG_TYPE_LIST_GRID.size()) {
                bigTypeIndex = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
            }
            tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(bigTypeIndex));
        }else {
            int bigTypeIndex = bean.classify;
            if (bigTypeIndex >= Config.RISK_BIG_TYPE_LIST.size()) {
                bigTypeIndex = Config.RISK_BIG_TYPE_LIST.size() - 1;
            }
            tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST.get(bigTypeIndex));
        }
        // subClassify is clamped against the small-category list in the same way, choosing grid or
        // standard by unit type.
        if (mUnitType == 2) {
            int smallTypeIndex = bean.subClassify; // subClassify
            if (smallTypeIndex >= Config.RISK_SMALL_TYPE_LIST_GRID.size()) {
                smallTypeIndex = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
            }
            tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(smallTypeIndex));
        }else {
            int smallTypeIndex = bean.subClassify; // subClassify
            if (smallTypeIndex >= Config.RISK_SMALL_TYPE_LIST.size()) {
                smallTypeIndex = Config.RISK_SMALL_TYPE_LIST.size() - 1;
            }
            tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST.get(smallTypeIndex));
        }
        tv_rectify_time.setText(bean.rectifyTerm);
        tv_zg_user.setText(bean.rectifyUserName);
        et_desc.setText(bean.dangerDesc);
    }

    private void openGallery(String path) {
        GalleryUtil.toGallery(DangerDetailActivity.this, path, img_video);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_commit is the only click handled here; it closes the screen without sending
            // anything.
            case R.id.tv_commit:
                finish();
                break;
        }
    }
}
