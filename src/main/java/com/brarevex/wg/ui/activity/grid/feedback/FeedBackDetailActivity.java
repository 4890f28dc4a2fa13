/*
 * Shows one earlier feedback record, passed in as the serializable extra "bean". init reads the
 * extra and initView fills the views from it, so initView depends on init having run first. If the
 * extra is missing, initView changes nothing. The stored attachment JSON is reduced to a list of
 * src paths and handed to the media layout, which can open each path in the gallery.
 */
package com.brarevex.wg.ui.activity.grid.feedback;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.FeedBackImgBean;
import com.brarevex.wg.modle.bean.other.FeedBackListBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class FeedBackDetailActivity extends BaseActivity {
    @ViewInject(id = R.id.advice_tv)
    private TextView advice_tv;
    @ViewInject(id = R.id.time_tv)
    private TextView time_tv;
    @ViewInject(id = R.id.type_tv)
    private TextView type_tv;
    @ViewInject(id = R.id.reply_tv)
    private TextView reply_tv;
    @ViewInject(id = R.id.img_video_layout)
    private ImgVideoLayout img_video_layout;
    FeedBackListBean.ObjectBean.ListBean bean;
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_feed_back_detail;
    }

    private void previewMedia(String path){
        GalleryUtil.toGallery(this, path, img_video_layout);
    }

    @Override
    public void init() {
        setTitleStr("意见反馈详情");
        bean = (FeedBackListBean.ObjectBean.ListBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    public void initView() {
        if(bean!=null){
            // Cate codes 1 to 4 map to the same labels offered on the submit screen. Any other
            // value leaves type_tv as it is.
            if(bean.getCate()==1){
                setText(type_tv,"功能异常：功能故障或不可用", "");
            }else if(bean.getCate()==2){
                setText(type_tv,"产品建议：用的鸡肋，我有建议", "");
            }else if(bean.getCate()==3){
                setText(type_tv,"安全问题：密码、隐私、欺诈等", "");
            }else if(bean.getCate()==4){
                setText(type_tv,"其他问题", "");
            }
            setText(time_tv,bean.getCreateTime(), "");
            setText(advice_tv,bean.getContent(), "");
            List<String> mediaList = new ArrayList<>();
            // attr holds the JSON array written at submission. Only each entry's src is kept, so
            // the type field is dropped.
            if(StringUtils.isNotEmpty(bean.getAttr())){
                List<FeedBackImgBean> list = GsonUtil.getGson().fromJson(bean.getAttr(), new TypeToken<List<FeedBackImgBean>>() {}.getType());
                for (int i = 0; i < list.size(); i++) {
                    mediaList.add(list.get(i).getSrc());
                }
            }
            // Short lists are padded with empty strings to three entries, so one path becomes [a,
            // "", ""] and two become [a, b, ""]. With no paths the layout is hidden, and three or
            // more are passed on unchanged.
            if (mediaList.size() == 1) {
                mediaList.add("");
                mediaList.add("");
            }else if (mediaList.size() == 2) {
                mediaList.add("");
            }
            if (mediaList.size() > 0) {
                img_video_layout.setNetData(this, "意见反馈", new Gson().toJson(mediaList), string-> previewMedia(string));
            }else {
                img_video_layout.setVisibility(View.GONE);
            }

            setText(reply_tv,bean.getReplyContent(), "");

        }

    }
}
