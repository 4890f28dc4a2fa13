/*
 * Shows a read-only view of one danger record, passed in as the serializable extra "data".
 * initView loads the option lists from Config and shows their first entries in the level and
 * category fields. initData then reads the record and overwrites each field it has a value for,
 * mapping numeric codes to list entries and status codes to labels and colors. initData indexes
 * into lists assigned in initView, so it depends on initView having run first. Tapping a photo
 * opens it in a gallery.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.safe.AddDangerBean;
import com.brarevex.wg.modle.bean.safe.PeoPleBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.List;

/**
 * 隐患详情
 */
public class DangerDetailActivity2 extends BaseActivity  {

    @ViewInject(id = R.id.tv_location)
    TextView et_location;

    @ViewInject(id = R.id.tv_desc)
    TextView tv_desc;

    @ViewInject(id = R.id.rl_danger_status)
    RelativeLayout rl_danger_status;
    @ViewInject(id = R.id.tv_danger_status)
    TextView tv_danger_status;

    @ViewInject(id = R.id.rl_danger_level)
    RelativeLayout rl_danger_level;
    @ViewInject(id = R.id.tv_danger_level)
    TextView tv_danger_level;

    @ViewInject(id = R.id.rl_risk_level)
    RelativeLayout rl_risk_level;
    @ViewInject(id = R.id.tv_risk_level)
    TextView tv_risk_level;

    @ViewInject(id = R.id.rl_big)
    RelativeLayout rl_big;
    @ViewInject(id = R.id.tv_big)
    TextView tv_big;

    @ViewInject(id = R.id.rl_small)
    RelativeLayout rl_small;
    @ViewInject(id = R.id.tv_small)
    TextView tv_small;

    @ViewInject(id = R.id.rl_time)
    RelativeLayout rl_time;
    @ViewInject(id = R.id.tv_time)
    TextView tv_time;

    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;

    @ViewInject(id = R.id.tv_copy)
    TextView tv_copy;

    /**
     * Record received from the intent; a null record leaves every field at the defaults set in
     * initView.
     */
    private AddDangerBean mData;

    private List<String> dangerLevel;// 危险等级
    private List<String> riskLevel;
    private List<String> dangerbig;//大类
    private List<String> dangersmall;//小类

    /**
     * Indices of the displayed list entries; each stays 0 unless the record carries that value.
     */
    private int dangerPosi = 0;
    private int riskPosi = 0;
    private int bigPosi = 0;
    private int smallPosi = 0;
    private int icPos;

    /**
     * Opens the tapped media path in the gallery, passing img_video along to GalleryUtil.
     */
    private void openGallery(String path){
        GalleryUtil.toGallery(this, path, img_video);
    }

    @Override
    public void initData() {
        super.initData();
        mData = (AddDangerBean) getIntent().getSerializableExtra("data");
        if(mData != null){

            if(!TextUtils.isEmpty(mData.getDangerPosition())){
                et_location.setText(mData.getDangerPosition());
            }
            if(!TextUtils.isEmpty(mData.getDangerDesc()))
            tv_desc.setText(mData.getDangerDesc());

            // The six state codes "1" to "6" each set a label and a text color; any other value
            // leaves the status text as the layout defines it.
            if ("1".equals(mData.getHiddenState())) {
                tv_danger_status.setText("未整改");
                tv_danger_status.setTextColor(Color.parseColor("#FF9100"));
            } else if ("2".equals(mData.getHiddenState())) {
                tv_danger_status.setText("未验收");
                tv_danger_status.setTextColor(Color.parseColor("#5FDD00"));
            } else if ("3".equals(mData.getHiddenState())) {
                tv_danger_status.setText("已闭环");
                tv_danger_status.setTextColor(Color.parseColor("#02A2FD"));
            } else if ("4".equals(mData.getHiddenState())) {
                tv_danger_status.setText("不合格");
                tv_danger_status.setTextColor(Color.parseColor("#FF9100"));
            } else if ("5".equals(mData.getHiddenState())) {
                tv_danger_status.setText("已取消");
                tv_danger_status.setTextColor(Color.parseColor("#9A9A9A"));
            }else if ("6".equals(mData.getHiddenState())) {
                tv_danger_status.setText("超期未整改");
                tv_danger_status.setTextColor(Color.parseColor("#FF0000"));
            }


            // Codes must be numeric strings, or Integer.valueOf throws. Positive codes here are
            // 1-based and "0" is kept as is, so "0" and "1" both show entry 0 and "3" shows entry
            // 2.
            if(!TextUtils.isEmpty(mData.getDangerLevel())){

                int id = Integer.valueOf(mData.getDangerLevel());
                if(id >0){
                    id = id -1;
                }
                dangerPosi = id;
                tv_danger_level.setText(dangerLevel.get(id));
            }

            if(!TextUtils.isEmpty(mData.getRiskLevel())){
                // The risk level code is treated as 1-based: "1" shows entry 0.
                int id = Integer.valueOf(mData.getRiskLevel())-1;
                riskPosi = id;
                tv_risk_level.setText(riskLevel.get(id));
            }


            if(!TextUtils.isEmpty(mData.getClassify())){
                // The main category code is used directly as a 0-based index, unlike the other
                // three codes.
                int id = Integer.valueOf(mData.getClassify());
                bigPosi = id;
                tv_big.setText(dangerbig.get(id));
            }
            if(!TextUtils.isEmpty(mData.getSubClassify())){

                // The subcategory code is 1-based: "2" shows entry 1.
                int id = Integer.valueOf(mData.getSubClassify())-1;
                smallPosi = id;
                tv_small.setText(dangersmall.get(id));
            }
            if(!TextUtils.isEmpty(mData.getRectifyTerm()))
                tv_time.setText(mData.getRectifyTerm());
            if(!TextUtils.isEmpty(mData.getDangerPhoto()))
                img_video.setNetData(this,
                        mData.getDangerPhoto(), path -> {
                            openGallery(path);
                        });
            if(!TextUtils.isEmpty(mData.getCopyFor())){
                List<PeoPleBean> copyData = null;
                // The copy-to field holds a JSON array of people. Their user names are joined with
                // a full-width comma and the trailing one is removed, so names A and B display as
                // "A，B".
                copyData = GsonUtil.getGson().fromJson
                        (mData.getCopyFor(), new TypeToken<List<PeoPleBean>>() {
                        }.getType());
                if(copyData != null){
                    StringBuffer buffer = new StringBuffer();
                    for( PeoPleBean bean : copyData){
                        buffer.append(bean.getUserName());
                        buffer.append("，");
                    }
                    // An empty array leaves the buffer empty and the text view untouched.
                    if(buffer.length()>0){
                        buffer.delete(buffer.length()-1, buffer.length());
                        tv_copy.setText(buffer.toString());
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("隐患详情");
        // The four lists must be assigned before initData reads them; their first entries are the
        // defaults shown when the record has no value.
        dangerLevel = Config.COMMON_RISK_LIST;
        riskLevel = Config.COMMON_DANGER_LIST;
        dangerbig = Config.RISK_BIG_TYPE_LIST;
        dangersmall = Config.RISK_SMALL_TYPE_LIST;

        tv_danger_level.setText(dangerLevel.get(0));
        tv_risk_level.setText(riskLevel.get(0));
        tv_big.setText(dangerbig.get(0));
        tv_small.setText(dangersmall.get(0));

    }

    @Override
    public void setThemeAndLayoutId() {
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.danger_detail_info_activity;
    }

}
