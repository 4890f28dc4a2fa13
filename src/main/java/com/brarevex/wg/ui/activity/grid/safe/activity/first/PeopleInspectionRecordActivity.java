/*
 * Shows the details of one inspection record received as the serializable "pgtb" intent extra.
 * setPageViewStyle fills the text fields from that record and sets up the photo area. It also
 * loads the record's hidden-danger entries into mList for the PeopleInspectionHiddenAdapter.
 * initView must create the adapter before calling setPageViewStyle, because that method hands
 * mList to it. Tapping a danger opens DangerInfoActivity for that danger number.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.safe.PeopleGridTasksListRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.adapter.PeopleInspectionHiddenAdapter;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class PeopleInspectionRecordActivity extends BaseActivity {

    @ViewInject(id = R.id.tvXjRecordName)
    private TextView tvXjRecordName;
    @ViewInject(id = R.id.tvXjRecordPeople)
    private TextView tvXjRecordPeople;
    @ViewInject(id = R.id.tvXjRecordStartTime)
    private TextView tvXjRecordStartTime;
    @ViewInject(id = R.id.tvXjRecordEndTime)
    private TextView tvXjRecordEndTime;
    @ViewInject(id = R.id.tvXjRecordDate)
    private TextView tvXjRecordDate;
    @ViewInject(id = R.id.tvXjRecordResult)
    private TextView tvXjRecordResult;
    @ViewInject(id = R.id.recycleView)
    private RecyclerView recycleView;
    private PeopleInspectionHiddenAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    private List<PeopleGridTasksListRecord.HiddenDangerPo> mList = new ArrayList<>();
    /**
     * Photo and label pairs handed to the gallery when an image is tapped; setPageViewStyle
     * appends to it.
     */
    private List<Pair<String,String>> ll = new ArrayList<>();
    @ViewInject(id = R.id.llPeopleTaskLayout)
    private LinearLayout llPeopleTaskLayout;
    private PeopleGridTasksListRecord.ListBean bean;

    /**
     * Opens the gallery at the tapped path, browsing the entries collected in ll.
     */
    private void openImageGallery(String path) {
        List<Pair<String, String>> dataList = ll;
        GalleryUtil.toGallery(this, path, dataList, img_video);
    }

    private void setPageViewStyle() {
        mList.clear();
        tvXjRecordName.setText(bean.riskPointName);
        tvXjRecordPeople.setText(bean.inspectUserName);
        tvXjRecordStartTime.setText(bean.startTime);
        tvXjRecordEndTime.setText(bean.endTime);
        tvXjRecordDate.setText(bean.inspectDate);
        tvXjRecordResult.setText(bean.inspectResult);
        if (!TextUtils.isEmpty(bean.inspectResultPhoto)){
            ll.add(new Pair<>(bean.inspectResultPhoto,"巡检图片"));
        }
        // The media view is filled only when the photo string contains both "[" and "]"; otherwise
        // it is hidden, though ll may still hold the photo entry.
        if (!TextUtils.isEmpty(bean.inspectResultPhoto) && bean.inspectResultPhoto.contains("[") && bean.inspectResultPhoto.contains("]")) {
            img_video.setNetData(this,"巡检视图", bean.inspectResultPhoto, path -> openImageGallery(path));
        } else {
            img_video.setVisibility(View.GONE);
        }
        // The hidden-danger section is shown only when the record has at least one entry;
        // otherwise the whole section is hidden.
        if (bean.hiddenDangerPoList != null && bean.hiddenDangerPoList.size() > 0) {
            llPeopleTaskLayout.setVisibility(View.VISIBLE);
            mList.addAll(bean.hiddenDangerPoList);
            adapter.setNewData(mList);
            adapter.notifyDataSetChanged();
        } else {
            llPeopleTaskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        setTitleStr("巡检记录");
    }

    @Override
    public void initView() {

        // Nothing here guards against a missing extra; setPageViewStyle reads bean's fields
        // directly.
        bean = (PeopleGridTasksListRecord.ListBean) getIntent().getSerializableExtra("pgtb");

        linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new PeopleInspectionHiddenAdapter(mList);
        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped danger's number, with "type" and "jumpType" both set to "1".
                IntentUtil.startActivityWithThreeString(PeopleInspectionRecordActivity.this, DangerInfoActivity.class,
                        "dangerNo", mList.get(position).getDangerNo(),
                        "type", "1",
                        "jumpType", "1");
            }
        });
        setPageViewStyle();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_people_inspection_record;
    }
}
