/*
 * Appends one inflated history_danger_layout row per record to the given LinearLayout, filling in
 * title, discovery time, photos, description and discoverer. All rows share one list of their
 * ImgVideoLayouts, so tapping a photo in any row opens a gallery over every row's photos. Existing
 * children are kept, so a second call adds the rows again.
 */
package com.brarevex.wg.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryDangerUtil {
    public static final String TAG = "HistoryDangerUtil";

    @SuppressLint("SetTextI18n")
    public static void showHistoryDanger(Activity baseActivity, LinearLayout linearLayout, List<NotZgRiskDetailRecord.ObjectBean> objectBeanList){
        LayoutInflater mInflater = LayoutInflater.from(baseActivity);
        List<ImgVideoLayout> imgVideoLayouts = new ArrayList<>();
        // i gives the 1-based number in the title; for example, the third record is titled
        // "历史隐患3：".
        for (int i = 0; i < objectBeanList.size(); i++) {
            NotZgRiskDetailRecord.ObjectBean mObjectBean = objectBeanList.get(i);
            // attachToRoot is false and addView follows, so the row gets layout params from
            // linearLayout and is attached exactly once.
            View itemView = mInflater.inflate(R.layout.history_danger_layout,linearLayout,false);
            linearLayout.addView(itemView);
            TextView item_tv_title = itemView.findViewById(R.id.tv_title);
            TextView tv_found_time = itemView.findViewById(R.id.tv_found_time);
            ImgVideoLayout img_video = itemView.findViewById(R.id.img_video);
            TextView tv_desc = itemView.findViewById(R.id.tv_desc);
            TextView tv_discover_name = itemView.findViewById(R.id.tv_discover_name);
            item_tv_title.setText("历史隐患"+(i+1)+"：");
            tv_found_time.setText(mObjectBean.discoverTime+"");
            // The click callback reads imgVideoLayouts only when a photo is tapped. By then the
            // loop has added every row's layout, not just those before this one.
            img_video.setNetData(baseActivity,"",mObjectBean.dangerPhoto, url -> GalleryUtil.toGalleryWithArray(baseActivity,url,imgVideoLayouts));
            imgVideoLayouts.add(img_video);
            tv_desc.setText(mObjectBean.dangerDesc+"");
            tv_discover_name.setText(mObjectBean.discoverUserName+"");

        }
    }
}
