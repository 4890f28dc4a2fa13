/*
 * Binds each disaster record to a row that shows a state badge, response and warning grades,
 * transfer counts, responsible people and a grid of cameras. Tapping a person runs callPhone,
 * which stores the name and phone in fields and then either shows a confirmation dialog or
 * requests CALL_PHONE; the permission callback reads those fields back before dialing. Camera taps
 * open that camera's video URL in WebActivity. Each row's RecyclerView keeps its own
 * CameraShowAdapter across rebinds.
 */
package com.brarevex.wg.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.WebActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.DisasterLevelChangeUtils;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class DisasterRecordAdapter extends BaseQuickAdapter<DisasterManageBean.ObjectBean.ListBean, DisasterRecordAdapter.MyViewHolder> {

    private BaseActivity mActivity;
    /**
     * The last tapped person is kept in fields because the asynchronous permission callback reads
     * them from here.
     */
    private String callName;
    private String callPhone;
    /**
     * Assigned only when a row's camera adapter is first created.
     */
    private CameraShowAdapter cameraShowAdapter;

    public DisasterRecordAdapter(BaseActivity activity) {
        super(R.layout.adapter_disaster_record);
        mActivity = activity;
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_point_name)
        TextView tv_point_name;

        @ViewInject(id = R.id.tv_time)
        TextView tv_time;

        @ViewInject(id = R.id.tv_address)
        TextView tv_address;

        @ViewInject(id = R.id.tv_type)
        TextView tv_type;

        @ViewInject(id = R.id.tv_response_level)
        TextView tv_response_level;

        @ViewInject(id = R.id.tv_warning_level)
        TextView tv_warning_level;

        @ViewInject(id = R.id.tv_state)
        TextView tv_state;

        @ViewInject(id = R.id.tv_total_number)
        TextView tv_total_number;

        @ViewInject(id = R.id.tv_move_number)
        TextView tv_move_number;

        @ViewInject(id = R.id.tv_no_move_number)
        TextView tv_no_move_number;

        @ViewInject(id = R.id.ll_all)
        LinearLayout ll_all;

        @ViewInject(id = R.id.ll_people)
        LinearLayout ll_people;

        @ViewInject(id = R.id.iv_video)
        ImageView iv_video;

        @ViewInject(id = R.id.rv_camera)
        RecyclerView rv_camera;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE. Any exception, such as a SecurityException
     * when that permission is missing, is only printed.
     */
    private void dialNumber(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dialNumber runs only after the user presses the confirm button.
     */
    private void call(String callName, final String callPhone) {
        new CommonDialog(mActivity, "拨打电话", "是否拨打" + callName + "的电话", "确定", "取消", () -> dialNumber(callPhone)).show();
    }

    /**
     * An empty phone gives only a toast. Without the permission, the request starts straight away
     * with no explanation dialog, and the call then continues in requestPermission.
     */
    private void callPhone(String callName, final String callPhone) {
        this.callName = callName;
        this.callPhone = callPhone;
        if (!TextUtils.isEmpty(callPhone)) {
            if (PermissionUtils.getCallPhonePermission(mActivity)) {
                call(this.callName, this.callPhone);
            } else {
                requestPermission();
            }
        } else {
            DebugUtil.toast("暂无电话号码");
        }
    }

    @Override
    protected void convert(MyViewHolder holder, DisasterManageBean.ObjectBean.ListBean bean) {
        // Every field is written on every bind because holders are recycled.
        holder.tv_name.setText(StringUtil.empty(bean.getTitle()));
        holder.tv_point_name.setText(StringUtil.empty(bean.getDisaName()));
        holder.tv_time.setText(StringUtil.empty(bean.getReportTime()));
        holder.tv_address.setText(StringUtil.empty(bean.getAddress()));
        holder.tv_type.setText(StringUtil.empty(bean.getDtype()));
        holder.tv_name.setSelected(true);//滚动

        // Only states 0, 1 and 9 change the badge text and background; any other value leaves
        // whatever the holder's previous bind set.
        int state = bean.getDstate();
        if (state == 0) {
            holder.tv_state.setText("待确认");
            holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red_7);
        } else if (state == 1) {
            holder.tv_state.setText("已确认");
            holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue_7);
        } else if (state == 9) {
            holder.tv_state.setText("已取消");
            holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_gray_7);
        }
        // A grade of 0 hides the label; any other value is converted by DisasterLevelChangeUtils.
        // The warning grade below follows the same rule.
        int response = bean.getRespGrade();
        if (response != 0) {
            holder.tv_response_level.setText(DisasterLevelChangeUtils.responseLevelSting(response));
            holder.tv_response_level.setVisibility(View.VISIBLE);
        } else {
            holder.tv_response_level.setVisibility(View.GONE);
        }
        int warning = bean.getWarnGrade();
        if (warning != 0) {
            holder.tv_warning_level.setText(DisasterLevelChangeUtils.warningLevelSting(warning));
            holder.tv_warning_level.setVisibility(View.VISIBLE);
        } else {
            holder.tv_warning_level.setVisibility(View.GONE);
        }
        bean.getDstate();
        // The transfer section is shown for every state, in households with people in parentheses:
        // yzy 2 and yzyNum 5 shows "已转移：2户(5)人".
        holder.tv_total_number.setText("应转移：" + bean.getTotal() + "户(" + bean.getTotalNum() + ")人");
        holder.tv_move_number.setText("已转移：" + bean.getYzy() + "户(" + bean.getYzyNum() + ")人");
        holder.tv_no_move_number.setText("未转移：" + bean.getWzy() + "户(" + bean.getWzyNum() + ")人");
        holder.ll_all.setVisibility(View.VISIBLE);
        // Cleared first so that a recycled holder does not keep the people views of the previous
        // record.
        holder.ll_people.removeAllViews();

        String users = StringUtil.empty(bean.getTransHeadName());
        if (!TextUtils.isEmpty(users)) {
            // Entries have the form "name-label-phone", separated by commas. The HashSet drops
            // exact duplicates and loses their order. An entry with fewer than three '-' parts
            // gets an empty phone.
            String userArray[] = users.split(",");
            List<String> userList = Arrays.asList(userArray);
            HashSet<String> users1 = new HashSet<>(userList);
            Iterator<String> it = users1.iterator();
            while (it.hasNext()) {
                String personInfo[] = it.next().split("-");
                String callName = personInfo[0];
                String callPhone = personInfo.length > 2 ? personInfo[2] : "";
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.disaster_people_layout, null);
                TextView textView2 = view1.findViewById(R.id.tv_name);
                // "A-x-123" displays "A-x" and dials "123"; a bare "A" displays "A" and taps it
                // with an empty phone.
                textView2.setText(personInfo.length > 1 ? personInfo[0] + "-" + personInfo[1] : personInfo[0]);
                // The lambda captures this entry's local name and phone; they are copied into the
                // fields only when the entry is tapped.
                textView2.setOnClickListener(v -> onPeopleClick(callName, callPhone, v));
                holder.ll_people.addView(view1);
            }
        }

        List<DisasterManageBean.ObjectBean.ListBean.VideoBean> video = bean.getVideoList();
        // A fresh four-column GridLayoutManager is set on each bind, with auto-measure so the grid
        // wraps its content.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        layoutManager.setAutoMeasureEnabled(true);
        holder.rv_camera.setLayoutManager(layoutManager);
        // Added only once, because each added decoration stacks its offsets on top of the earlier
        // ones.
        if (holder.rv_camera.getItemDecorationCount() == 0) {
            holder.rv_camera.addItemDecoration(new DisasterRecordAdapter.MyDecoration());
        }
        // The adapter already attached to this RecyclerView is reused, so each row keeps its own;
        // a new one is created only on the first bind.
        CameraShowAdapter cameraAdapter = (CameraShowAdapter) holder.rv_camera.getAdapter();
        if (cameraAdapter == null) {
            cameraAdapter = new CameraShowAdapter();
            cameraShowAdapter = cameraAdapter;
            holder.rv_camera.setAdapter(cameraAdapter);
        }
        // Replaces the rows on every bind so that a recycled row shows only this record's cameras.
        cameraAdapter.setNewData(video);
        if (CollectionUtil.notEmpty(video)) {
            // The click listener is attached only when there are videos to tap.
            cameraAdapter.setOnItemClickListener((adapter, view, pos) -> onVideoItemClick(adapter, view, pos));
        }

        //点击事件
        holder.addOnClickListener(R.id.iv_video);
        int itemPos = holder.getAdapterPosition();
    }

    private void onPeopleClick(String name, String phone, View view1) {
        callPhone(name, phone);
    }

    /**
     * The subscription is not kept, hence the suppression. The callback fires once the user
     * answers and dials the stored callName and callPhone, or shows a toast if the request is
     * refused.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        new RxPermissions(mActivity).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //用户已经同意该权限
                    call(callName, callPhone);
                } else {
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                }
            }
        });
    }

    /**
     * The item is cast to VideoBean, the type given to CameraShowAdapter in convert. An empty or
     * null URL gives a toast; otherwise it goes to WebActivity under "weburl".
     */
    private void openVideo(BaseQuickAdapter adapter, View view, int position) {
        DisasterManageBean.ObjectBean.ListBean.VideoBean videoBean = (DisasterManageBean.ObjectBean.ListBean.VideoBean) adapter.getItem(position);
        String videoUrl = videoBean.getVideoUrl();
        videoUrl = StringUtil.empty(videoUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            IntentUtil.startActivityWithString(mActivity, WebActivity.class, "weburl", videoUrl);
        } else {
            DebugUtil.toast("视频地址为空");
        }

    }

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        openVideo(adapter, view, position);
    }

    /**
     * Spaces each camera cell by 15 px horizontally and 10 px vertically, in raw pixels.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(15, 10, 15, 10);
        }
    }
}
