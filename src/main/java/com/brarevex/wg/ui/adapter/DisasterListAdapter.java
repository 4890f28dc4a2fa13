/*
 * Binds each disaster entry to a list row and handles the row's phone and video taps. convert
 * switches the layout on dstate: -1 shows a warning view with a three-slot photo grid and hides
 * the level rows, and 1 adds transfer counts plus a tappable list of responsible people. Tapping a
 * person goes through callPhone, which stores the name and phone in fields and then either
 * confirms the call or asks for CALL_PHONE; the asynchronous permission result reads those fields
 * back. Each row's camera grid keeps its own CameraShowAdapter, and tapping a camera opens its URL
 * in WebActivity.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.WebActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.DisasterLevelChangeUtils;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Uses the R.layout.adapter_disaster_list row layout; mActivity is the context for dialogs,
 * permission requests and the activities this adapter starts.
 */
public class DisasterListAdapter extends BaseQuickAdapter<DisasterManageBean.ObjectBean.ListBean,DisasterListAdapter.MyViewHolder> {
    private BaseActivity mActivity;
    /**
     * callName and callPhone hold the last tapped person so that the permission callback in
     * requestPermission can dial them after the user answers.
     */
    private String callName;
    private String callPhone;
    /**
     * Explanation dialog shown while the CALL_PHONE request is pending; requestPermission
     * dismisses it on either answer.
     */
    private PermissionDescriptionDialog permissionDialog;
    /**
     * Refers to the CameraShowAdapter of the most recently bound row, because convert reassigns it
     * on every bind.
     */
    private CameraShowAdapter cameraShowAdapter;

    public DisasterListAdapter(BaseActivity activity) {
        super(R.layout.adapter_disaster_list);
        mActivity = activity;
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.ll_img_video)
        LinearLayout ll_img_video;

        @ViewInject(id = R.id.ll_response_level)
        LinearLayout ll_response_level;

        @ViewInject(id = R.id.ll_warning_level)
        LinearLayout ll_warning_level;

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

        @ViewInject(id = R.id.tv_title1)
        TextView tv_title1;

        @ViewInject(id = R.id.tv_title2)
        TextView tv_title2;

        @ViewInject(id = R.id.tv_warning_level)
        TextView tv_warning_level;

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

        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;

        @ViewInject(id = R.id.tv_cancel)
        TextView tv_cancel;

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
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission. Any exception,
     * such as a SecurityException when that permission is missing, is only printed, and the tap
     * then does nothing.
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
     * The user must confirm first; dialNumber runs only when the dialog's confirm button is
     * pressed.
     */
    private void call(String callName, final String callPhone) {
        new CommonDialog(mActivity, "拨打电话", "是否拨打" + callName + "的电话", "确定", "取消", () -> dialNumber(callPhone)).show();
    }

    /**
     * An empty phone ends with a toast and no dialog. If the permission is already granted, the
     * confirmation shows at once. Otherwise the explanation dialog is shown, the request starts,
     * and the call continues in requestPermission.
     */
    private void callPhone(String callName, final String callPhone) {
        this.callName = callName;
        this.callPhone = callPhone;
        if (!TextUtils.isEmpty(callPhone)) {
            if (PermissionUtils.getCallPhonePermission(mActivity)) {
                call(this.callName, this.callPhone);
            } else {
                permissionDialog = new PermissionDescriptionDialog(mContext, mContext.getResources().getString(R.string.call_phone_permission),
                        mContext.getResources().getString(R.string.call_phone_permission_content));
                permissionDialog.show();
                requestPermission();
            }
        } else {
            DebugUtil.toast("暂无电话号码");
        }
    }

    /**
     * Opens the tapped photo URL through GalleryUtil, passing this row's img_video view.
     */
    private void showGallery(MyViewHolder holder, String url) {
        GalleryUtil.toGallery(mActivity, url, holder.img_video );
    }

    @Override
    protected void convert(MyViewHolder holder, DisasterManageBean.ObjectBean.ListBean bean) {
        // Every visibility and label is set on every bind because holders are recycled; a holder
        // that last showed a warning must be reset when it shows an incident.
        holder.tv_cancel.setVisibility(bean.getDstate() == -1 ?View.VISIBLE:View.GONE);
        holder.ll_img_video.setVisibility(bean.getDstate() == -1 ? View.VISIBLE  : View.GONE);
        holder.ll_response_level.setVisibility(bean.getDstate() == -1 ? View.GONE : View.VISIBLE);
        holder.ll_warning_level.setVisibility(bean.getDstate() == -1 ? View.GONE : View.VISIBLE);
        holder.tv_title1.setText(bean.getDstate() == -1 ? "预警时间：" : "事发时间：");
        holder.tv_title2.setText(bean.getDstate() == -1 ? "预警地址：" : "事发地址：");
        String disaPhoto = StringUtil.empty(bean.getDisaPhoto());

        // The photo grid always gets at least three entries. The JSON array from disaPhoto is
        // padded with empty strings, so ["a.jpg"] becomes ["a.jpg","",""] and a two-item list gets
        // one blank; three or more items pass through unchanged.
        if (bean.getDstate() == -1) {
            if (!TextUtils.isEmpty(disaPhoto)) {
                // Gson builds an ArrayList for a List type, so the adds below can grow it. A value
                // that is not a JSON array makes fromJson throw.
                List<String> dangPicsBeans = GsonUtil.getGson().fromJson(bean.getDisaPhoto(),new TypeToken<List<String>>(){}.getType());
                if(CollectionUtil.notEmpty(dangPicsBeans)) {
                    if(dangPicsBeans.size() == 1) {
                        dangPicsBeans.add("");
                        dangPicsBeans.add("");
                    }else if(dangPicsBeans.size() == 2) {
                        dangPicsBeans.add("");
                    }
                } else {
                    // A parsed but empty (or null) list gets three empty slots.
                    if (dangPicsBeans == null) {
                        dangPicsBeans = new ArrayList<>();
                    }
                    dangPicsBeans.add("");
                    dangPicsBeans.add("");
                    dangPicsBeans.add("");
                }
                // The padded list is turned back into JSON because setNetData takes a JSON string;
                // a tap on a photo calls showGallery with its URL.
                holder.img_video.setNetData(mActivity, "现场视图",new Gson().toJson(dangPicsBeans), url -> showGallery(holder, url));
            } else {
                // A record with no photos at all still yields three blank slots.
                List<String> picArray = Arrays.asList("","","");
                holder.img_video.setNetData(mActivity, "现场视图",new Gson().toJson(picArray), url -> showGallery(holder, url));
            }
        }
        holder.tv_name.setText(StringUtil.empty(bean.getTitle()));
        holder.tv_name.setSelected(true);//滚动
        holder.tv_point_name.setText(StringUtil.empty(bean.getDisaName()));
        holder.tv_time.setText(StringUtil.empty(bean.getReportTime()));
        holder.tv_address.setText(StringUtil.empty(bean.getAddress()));
        holder.tv_type.setText(StringUtil.empty(bean.getDtype()));
        // A grade of 0 means none and hides the label; any other value is turned into text by
        // DisasterLevelChangeUtils. The warning grade below follows the same rule.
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

        // Transfer counts and people appear only when dstate is 1. Counts read as households with
        // people in parentheses: total 3 and totalNum 8 gives "应转移：3户(8)人".
        if (bean.getDstate() == 1) {
            holder.tv_total_number.setText("应转移：" + bean.getTotal() + "户(" + bean.getTotalNum() + ")人");
            holder.tv_move_number.setText("已转移：" + bean.getYzy() + "户(" + bean.getYzyNum() + ")人");
            holder.tv_no_move_number.setText("未转移：" + bean.getWzy() + "户(" + bean.getWzyNum() + ")人");
            holder.ll_all.setVisibility(View.VISIBLE);
            // Cleared before refilling, because a recycled holder still holds the previous row's
            // people views.
            holder.ll_people.removeAllViews();

            String users = StringUtil.empty(bean.getTransHeadName());
            if (!TextUtils.isEmpty(users)) {
                // transHeadName is a comma-separated list of "name-label-phone" entries, such as
                // "A-x-123,B-y-456". The HashSet drops exact duplicates but does not keep the
                // original order. An entry with fewer than three '-' parts gets an empty phone. A
                // phone that itself contains '-' keeps only its first segment.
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
                    // The label joins the first two parts, so "A-x-123" displays "A-x" and dials
                    // "123", while a bare "A" displays "A" with no phone.
                    textView2.setText(personInfo.length > 1 ? personInfo[0] + "-" + personInfo[1] : personInfo[0]);
                    // The lambda captures this entry's own local name and phone, which shadow the
                    // fields; callPhone copies them into the fields only when the entry is tapped.
                    textView2.setOnClickListener(v -> onPeopleClick(callName, callPhone, v));
                    holder.ll_people.addView(view1);
                }
            }
        } else {
            holder.ll_all.setVisibility(View.GONE);
        }

        List<DisasterManageBean.ObjectBean.ListBean.VideoBean> video = bean.getVideoList();
        // A new four-column GridLayoutManager is set on each bind; auto-measure lets the grid take
        // the height of its content inside the row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        layoutManager.setAutoMeasureEnabled(true);
        holder.rv_camera.setLayoutManager(layoutManager);
        // Guarded because decorations accumulate; adding one on every bind would stack the offsets
        // each time the holder is reused.
        if (holder.rv_camera.getItemDecorationCount() == 0) {
            holder.rv_camera.addItemDecoration(new DisasterListAdapter.MyDecoration());
        }
        // One CameraShowAdapter is created per RecyclerView on its first bind and then kept; the
        // next line reads back whichever adapter this row already owns.
        if (holder.rv_camera.getAdapter() == null) {
            cameraShowAdapter = new CameraShowAdapter();
            holder.rv_camera.setAdapter(cameraShowAdapter);
        }
        cameraShowAdapter = (CameraShowAdapter) holder.rv_camera.getAdapter();
        // An empty or null video list still calls setNewData with a fresh list, so a recycled row
        // drops the previous row's cameras.
        if (CollectionUtil.notEmpty(video)) {
            cameraShowAdapter.setNewData(video);
            cameraShowAdapter.setOnItemClickListener((adapter, view, pos) -> onVideoItemClick(adapter, view, pos));
        } else {
            cameraShowAdapter.setNewData(new ArrayList<>());
        }

        //点击事件
        holder.addOnClickListener(R.id.iv_video);
        // Registering iv_video and tv_cancel as child-click views lets the host handle them
        // through the adapter's item-child click listener, not in this class.
        holder.addOnClickListener(R.id.tv_cancel);
        int itemPos = holder.getAdapterPosition();
    }

    private void onPeopleClick(String name, String phone, View view1) {
        callPhone(name, phone);
    }

    /**
     * The returned subscription is not kept, which explains the suppression. The callback runs
     * once the user answers and reads the stored callName and callPhone, so it dials whoever was
     * tapped last before that answer.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        new RxPermissions(mActivity).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //用户已经同意该权限
                    permissionDialog.dismiss();
                    call(callName, callPhone);
                } else {
                    permissionDialog.dismiss();
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                }
            }
        });
    }

    /**
     * The item is cast to VideoBean, the type that convert feeds to CameraShowAdapter. A null or
     * empty videoUrl gives a toast; otherwise the URL goes to WebActivity under the extra key
     * "weburl".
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
     * Gives each camera cell 15 px on the left and right and 10 px on the top and bottom; these
     * Rect values are raw pixels, not dp.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(15, 10, 15, 10);
        }
    }
}
