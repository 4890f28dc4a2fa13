/*
 * Shows one patrol-record item from Intent extras. init reads the extras and hands them to
 * setContent, which fills the counter, content, title, description and media views. setContent
 * then picks which bottom sections appear based on the title, whether any photo exists and whether
 * a HiddenDangers extra was passed. Only the final branch runs getDetail, which fills risk level,
 * category and rectification fields from hiddenDangers. Clicking the commit view closes the
 * screen.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.brarevex.wg.modle.bean.other.Danger;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.List;

/**
 * 描述：巡查记录
 */
public class FireWorkDangerDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RiskDetailCheckActivity";
    @ViewInject(id = R.id.tv_num)
    private TextView tv_num;
    @ViewInject(id = R.id.tv_num_detail)
    private TextView tv_num_detail;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;

    @ViewInject(id = R.id.tv_common_risk_type)
    private TextView tv_common_risk_type;
    @ViewInject(id = R.id.et_qk)
    private EditText et_qk;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video_top;
    /**
     * The only view that onClick handles; tapping it finishes the activity.
     */
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    @ViewInject(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;

    @ViewInject(id = R.id.tv_common_danger_type)
    private TextView tv_common_danger_type;

    @ViewInject(id = R.id.tv_rectify_time)
    private TextView tv_rectify_time;

    @ViewInject(id = R.id.tv_photo_title)
    private TextView tv_photo_title;

    @ViewInject(id = R.id.ll_risk_layout)
    private LinearLayout ll_risk_layout;

    @ViewInject(id = R.id.tv_risk_big_type)
    private TextView tv_risk_big_type;
    @ViewInject(id = R.id.tv_zg_user)
    private TextView tv_zg_user;
    @ViewInject(id = R.id.tv_desc_title)
    private TextView tv_desc_title;
    @ViewInject(id = R.id.tv_risk_small_type)
    private TextView tv_risk_small_type;

    private int position;
    private String url;
    /**
     * Set only when url looks like a JSON array; hasPhoto reads its first three entries.
     */
    private List<String> urlList;
    /**
     * Null when no "hiddenDanger" extra was sent, which selects the branch that hides the bottom
     * section.
     */
    private HiddenDangers hiddenDangers;
    @Override
    public void init() {
        Intent intent = getIntent();
        if(null != intent){
            int total = intent.getIntExtra("total", 0);
            // Assigns both the field and a local copy, so setContent receives the same zero-based
            // index.
            int position = this.position = intent.getIntExtra("position", 0);
            String content = intent.getStringExtra("content");
            String title = intent.getStringExtra("title");
            String url = intent.getStringExtra("url");
            String desc = intent.getStringExtra("desc");
            hiddenDangers = intent.getParcelableExtra("hiddenDanger");

            // Skipped entirely when there is no Intent, leaving every view at its layout defaults.
            setContent(total,position,content,title,url,desc);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_commit:
                finish();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.xj_ok_detail_activity;
    }

    @SuppressLint("SetTextI18n")
    private void setContent(int total, int position, String content, String title, String url, String desc){
        setTitleStr("巡查记录");
        // The zero-based position is shown one-based: position 0 of total 5 shows "1" here and
        // "1/5" below.
        tv_num.setText(String.valueOf(position + 1));
        // The current number is rendered red and enlarged twice inside the "total items" sentence.
        tv_num_detail.setText(Html.fromHtml("风险因素共"+total+"项，" + "当前<font color='#FF3333'>" +
                "<big><big>" + (position + 1) + "</big></big></font>" +"/" + total + "项"));

        if(!TextUtils.isEmpty(content)){
            // Content containing "type" is parsed as Danger JSON and only its type6Situation is
            // shown; otherwise the raw text is shown. Null or empty content leaves tv_content
            // untouched.
            if(content.contains("type")){
                Danger danger = GsonUtil.getGson().fromJson(content, Danger.class);
                tv_content.setText(""+danger.type6Situation);
            }else{
                tv_content.setText(""+content);
            }
        }
        tv_common_risk_type.setText(title);
        et_qk.setText(""+desc);

        this.url = url;
        // Only bracketed strings are parsed into urlList; a plain single URL leaves urlList unset.
        if(url != null && url.contains("[")){
            this.urlList = GsonUtil.getGson().fromJson(url, new TypeToken<List<String>>() {
            }.getType());
        }

        // The raw url string, not the parsed list, goes to the media layout; its gallery taps are
        // routed to openGallery.
        img_video_top.setNetData(this, "", this.url, new ImgVideoLayout.ShowGalleryListener() {
            @Override
            public void showGallery(String datas) {
                openGallery(datas);
            }
        });

        // Branches are tested in order, and title must be non-null. A checked item without photos
        // hides the bottom. A checked or existing item with photos shows the bottom but hides the
        // risk block. Otherwise the bottom shows only when hiddenDangers is present, and then the
        // details are filled.
        if(title.contains("已检查") && !hasPhoto()){
            ll_bottom.setVisibility(View.GONE);
        }else if(title.contains("已检查") && hasPhoto()){
            ll_bottom.setVisibility(View.VISIBLE);
            ll_risk_layout.setVisibility(View.GONE);
        }else if(title.contains("已存在") && hasPhoto()){
            ll_bottom.setVisibility(View.VISIBLE);
            ll_risk_layout.setVisibility(View.GONE);
        }else if(hiddenDangers == null){
            ll_bottom.setVisibility(View.GONE);
        }else{
            ll_bottom.setVisibility(View.VISIBLE);
            ll_risk_layout.setVisibility(View.VISIBLE);
            getDetail();
        }
    }

    private void openGallery(String datas) {
        GalleryUtil.toGallery(this, datas, img_video_top);
    }

    /**
     * A non-array url counts as a photo when it is non-empty. An array counts when any of entries
     * 0, 1 or 2 is non-empty. Both paths need url non-null, and the array path needs at least
     * three entries.
     */
    private boolean hasPhoto(){
        boolean flag = false;
        if(!url.contains("[")){
            if(!TextUtils.isEmpty(url)){
                flag = true;
            }
        }else{
            if(!(TextUtils.isEmpty(urlList.get(0)) && TextUtils.isEmpty(urlList.get(1)) && TextUtils.isEmpty(urlList.get(2)))){
                flag = true;
            }
        }
        return flag;
    }

    private void getDetail(){
        showData();
    }

    @SuppressLint("SetTextI18n")
    public void showData(){
        LoginRecord.object object = LoginUtil.getUserInfo();
        // Without stored user info, unitType stays 0 and the non-grid lists are used.
        int unitType = 0;
        if(object != null){
            unitType = object.unitType;
        }

        tv_common_danger_type.setText(LevelUtil.getDangerNumToLmType(hiddenDangers.riskPointLevel));

        // classify is a zero-based index clamped into the chosen list. For example, -1 becomes 0,
        // and 99 on a 5-item list becomes 4.
        int bigTypeIndex = hiddenDangers.classify;
        if(bigTypeIndex < 0){
            bigTypeIndex = 0;
        }

        // unitType 2 selects the grid variants of the category lists.
        if(unitType == 2){
            if(bigTypeIndex >= Config.RISK_BIG_TYPE_LIST_GRID.size()){
                bigTypeIndex = Config.RISK_BIG_TYPE_LIST_GRID.size() -1;
            }
            tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(bigTypeIndex));

        }else{
            if(bigTypeIndex >= Config.RISK_BIG_TYPE_LIST.size()){
                bigTypeIndex = Config.RISK_BIG_TYPE_LIST.size() -1;
            }
            tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST.get(bigTypeIndex));

        }


        // subClassify is one-based, so 1 maps to index 0. A value of 0 or less clamps to the first
        // entry, and an oversized value clamps to the last.
        int smallTypeIndex = hiddenDangers.subClassify - 1;
        if(smallTypeIndex < 0){
            smallTypeIndex = 0;
        }

        if(unitType == 2){
            if(smallTypeIndex >= Config.RISK_SMALL_TYPE_LIST_GRID.size()){
                smallTypeIndex = Config.RISK_SMALL_TYPE_LIST_GRID.size() -1;
            }
            tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(smallTypeIndex));
        }else{
            if(smallTypeIndex >= Config.RISK_SMALL_TYPE_LIST.size()){
                smallTypeIndex = Config.RISK_SMALL_TYPE_LIST.size() -1;
            }
            tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST.get(smallTypeIndex));

        }




        // String concatenation turns a null term or name into the text "null" rather than
        // throwing.
        tv_rectify_time.setText(""+hiddenDangers.rectifyTerm);
        tv_zg_user.setText(""+hiddenDangers.rectifyUserName);

    }
}
