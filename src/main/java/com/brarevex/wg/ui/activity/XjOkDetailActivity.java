/*
 * Shows one inspection item passed in by XjOkActivity: init copies the extras, and setContent
 * fills the counter, content, situation, photos and observed data. The item title decides the
 * lower block. For titles holding either marker string it depends on hasPhoto and the season flag.
 * Otherwise getDetail fetches the hidden-danger record at the item's position, and showData fills
 * the risk level and type fields. mUnitType, set from the logged-in user in setContent, picks
 * between the grid and standard type lists, and the commit button only closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.Danger;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XjOkDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RiskDetailCheckActivity";

    @ViewInject(id = R.id.tv_common_danger_type)
    private TextView tv_common_danger_type;

    @ViewInject(id = R.id.tv_common_risk_type)
    private TextView tv_common_risk_type;

    @ViewInject(id = R.id.tv_risk_big_type)
    private TextView tv_risk_big_type;


    @ViewInject(id = R.id.tv_risk_small_type)
    private TextView tv_risk_small_type;

    @ViewInject(id = R.id.tv_rectify_time)
    private TextView tv_rectify_time;

    @ViewInject(id = R.id.tv_zg_user)
    private TextView tv_zg_user;

    @ViewInject(id = R.id.tv_num_detail)
    private TextView tv_num_detail;

    @ViewInject(id = R.id.tv_num)
    private TextView tv_num;

    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;

    @ViewInject(id = R.id.tv_desc_title)
    private TextView tv_desc_title;

    @ViewInject(id = R.id.tv_photo_title)
    private TextView tv_photo_title;

    @ViewInject(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;

    @ViewInject(id = R.id.ll_risk_layout)
    private LinearLayout ll_risk_layout;

    @ViewInject(id = R.id.et_qk)
    private EditText et_qk;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video_top;

    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

   @ViewInject(id = R.id.etXjObserveData)
    private EditText etXjObserveData;

   @ViewInject(id = R.id.llXjObserveData)
    private LinearLayout llXjObserveData;



    /**
     * Index of this item within the record, used for the counter and to pick the hidden-danger id.
     */
    private int position;
    /**
     * Photo extra as received; when it contains a bracket it is also parsed into urlList for
     * hasPhoto.
     */
    private String url;
    private List<String> urlList;
    private boolean season;
    /**
     * User's unit type; 2 selects the grid type lists. Stays 0 when no user is logged in.
     */
    private int mUnitType;

    /**
     * Observed-data text; the observed block is shown only when it is non-empty.
     */
    private String inspectData;

     private ArrayList<String> hiddenDangerIds; // 隐患部位id

    private void previewSiteImage( String url) {
        GalleryUtil.toGallery(this, url, img_video_top);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.xj_ok_detail_activity;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            season = intent.getBooleanExtra("season", false);
            int total = intent.getIntExtra("total", 0);
            position = intent.getIntExtra("position", 0);
            String content = intent.getStringExtra("content");
            String title = intent.getStringExtra("title");
            String url = intent.getStringExtra("url");
            String desc = intent.getStringExtra("desc");
            // Read as Serializable because the sender stored an ArrayList extra; null when that
            // list was null.
            hiddenDangerIds = (ArrayList<String>) intent.getSerializableExtra("hiddenDangerIds");
            inspectData = intent.getStringExtra("inspectData");

            // setContent runs only when an intent exists, so without one the screen keeps its
            // layout defaults.
            setContent(total, position, content, title, url, desc);
        }
    }

    @Override
    public void initData() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_commit:
                finish();
                break;
        }
    }

    /*
     * 判断是否有图
     */
    private boolean hasPhoto() {
        // A plain string counts as a photo when non-empty. A JSON array counts unless its first
        // three entries are all empty. Any exception, such as a null url or a list shorter than
        // three, ends in the catch and leaves false.
        boolean hasPhoto = false;
        try {
            if (!url.contains("[")) {
                hasPhoto = !TextUtils.isEmpty(url);
            } else {
                if(TextUtils.isEmpty(urlList.get(0)) && TextUtils.isEmpty(urlList.get(1)) && TextUtils.isEmpty(urlList.get(2))){
                    hasPhoto = false;
                } else {
                    hasPhoto = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPhoto;
    }

    private void getDetail(String id){
        // Requests the risk detail for one hidden-danger id and the user's id. An error, a non-1
        // code or an empty object hides the lower block, so only a full answer fills it.
        HttpUtil.getInstance().getNotZgRiskData(id, LoginUtil.getUserInfo().id + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<NotZgRiskDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(NotZgRiskDetailRecord record) {
                if(record != null && record.code == 1){
                    if(record.object != null){
                        NotZgRiskDetailRecord.ObjectBean bean = record.object;
                        showData(bean);
                    } else {
                        ll_bottom.setVisibility(View.GONE);
                    }
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                ll_bottom.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setContent(int total, int position, String content, String title, String url, String desc) {
        setTitleStr("巡查记录");
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user != null) {
            mUnitType = user.unitType;
        }
        // Example: position 2 of total 5 shows 3 here and 3/5 in the counter below.
        tv_num.setText((position + 1) + "");
        tv_num_detail.setText(Html.fromHtml("风险因素共" + total + "项，当前<font color='#FF3333'><big><big>" + (position + 1) + "</big></big></font>/" + total + "项"));

        if (!TextUtils.isEmpty(content)) {
            // Content containing type is treated as a Danger JSON object and only its
            // type6Situation is shown; other content is shown as is.
            if (content.contains("type")) {
                Danger danger = GsonUtil.getGson().fromJson(content, Danger.class);
                tv_content.setText("" + danger.type6Situation);
            } else {
                tv_content.setText("" + content);
            }
        }

        tv_common_risk_type.setText(title);

        et_qk.setText("" + desc);

        // Kept in the field for hasPhoto; urlList is parsed only for array-shaped strings.
        this.url = url;
        if (url != null && url.contains("[")) {
            urlList = GsonUtil.getGson().fromJson(url, new TypeToken<List<String>>() {}.getType());
        }
        img_video_top.setNetData(this, "现场视图", this.url, (String path) -> previewSiteImage(path));

        // For either marker, photos decide the layout: with photos the risk block is hidden and
        // the description title gets a star; without photos season items also star the photo
        // title, while other items hide the whole lower block.
        if (title.contains("已检查") || title.contains("已存在"))  {
            Drawable star = getResources().getDrawable(R.drawable.ic_star);
            // 必须设置图片大小，否则不显示
            Drawable starDrawable = star;
            starDrawable.setBounds(0, 0, star.getIntrinsicWidth(), star.getIntrinsicHeight());
            if (hasPhoto()) {
                ll_bottom.setVisibility(View.VISIBLE);
                ll_risk_layout.setVisibility(View.GONE);
                tv_desc_title.setCompoundDrawables(null, null, starDrawable, null);
            } else {
                if(season){
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_risk_layout.setVisibility(View.GONE);
                    tv_photo_title.setCompoundDrawables(null, null, starDrawable, null);
                    tv_desc_title.setCompoundDrawables(null, null, starDrawable, null);
                }
                else ll_bottom.setVisibility(View.GONE);
            }
        } else {
            if(hiddenDangerIds == null){
                // 巡检：获取隐患部位id失败，直接隐藏
                ll_bottom.setVisibility(View.GONE);
            } else {
                // 巡检：获取隐患部位id成功，显示部位数据
                ll_bottom.setVisibility(View.VISIBLE);
                ll_risk_layout.setVisibility(View.VISIBLE);
                try {
                    // The id is chosen by the item's position; an index outside the list is
                    // caught, leaving the block visible without fetched data.
                    getDetail(hiddenDangerIds.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if(TextUtils.isEmpty(inspectData)){
            llXjObserveData.setVisibility(View.GONE);
        } else {
            llXjObserveData.setVisibility(View.VISIBLE);
            etXjObserveData.setText(inspectData);
        }
    }


    /*
     * 显示风险数据
     */
    @SuppressLint("SetTextI18n")
    public void showData(NotZgRiskDetailRecord.ObjectBean bean) {
        // Called from getDetail's success path with the fetched risk detail.
        tv_common_danger_type.setText(LevelUtil.getDangerNumToLmType(bean.riskPointLevel));

        // Negative classify falls back to 0, and values past the list end are clamped to the last
        // entry. Example: with five types, classify 7 shows entry 4.
        int classify = 0;

        if (bean.classify >= 0) {
            classify = bean.classify;
        }

        // Unit type 2 reads the grid lists and every other value the standard lists; the small
        // type below uses the same switch.
        if (mUnitType == 2) {
            if (classify >= Config.RISK_BIG_TYPE_LIST_GRID.size()) {
                classify = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
            }
            tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(classify));
        } else {
            if (classify >= Config.RISK_BIG_TYPE_LIST.size()) {
                classify = Config.RISK_BIG_TYPE_LIST.size() - 1;
            }
            tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST.get(classify));
        }

        int subClassify = 0;
        // Stored counting from 1, so 1 is index 0; 0 or less falls back to index 0. Past the end it
        // is clamped the same way as classify, against the small-type lists.
        if (bean.subClassify > 0) {
            subClassify = bean.subClassify - 1;
        }

        if (mUnitType == 2) {
            if (subClassify >= Config.RISK_SMALL_TYPE_LIST_GRID.size()) {
                subClassify = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
            }
            tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(subClassify));
        } else {
            if (subClassify >= Config.RISK_SMALL_TYPE_LIST.size()) {
                subClassify = Config.RISK_SMALL_TYPE_LIST.size() - 1;
            }
            tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST.get(subClassify));
        }

        // String concatenation shows the text null when a field is missing.
        tv_rectify_time.setText(bean.rectifyTerm + "");
        tv_zg_user.setText(bean.rectifyUserName + "");
    }
}
