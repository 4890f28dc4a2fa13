/*
 * Shows a white-themed screen titled "预览" whose layout holds an ivLayout container, found in
 * initView, and keeps picture strings in mLists, which starts empty and is not filled here.
 */
package com.brarevex.wg.ui.activity;

import android.widget.LinearLayout;

import com.brarevex.wg.R;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewVerticalActivity extends BaseActivity {

    private List<String> mLists = new ArrayList<>();

    private LinearLayout mLayout;

    private void setPicturePreviewData(){
        for(int i=0;i<mLists.size();i++){
        }
    }
    @Override
    public void init() {
        setTitleStr("预览");
    }

    @Override
    public void initView() {
        mLayout = findViewById(R.id.ivLayout);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_picture_preview_vertical;
    }
}
