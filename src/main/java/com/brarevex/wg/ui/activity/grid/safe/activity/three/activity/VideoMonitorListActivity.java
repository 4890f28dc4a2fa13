/*
 * Shows the video monitors of one enterprise. start packs the enterprise name, device count and
 * enterprise number into the intent, and init reads them back. initView fills the header and
 * builds the adapter, and initData requests that enterprise's monitor list through NetClient. A
 * successful reply hands its list to MonitorListAdapter, whose rows each open VideoPlayActivity
 * for one monitor. The hooks share state through fields, so init must run before initView, and
 * initView before the reply arrives.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.MonitorListResponse;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.VideoPlayActivity;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.SpacesItemDecoration;
import com.brarevex.wg.utils.debug.DebugUtil;

import java.util.List;

public class VideoMonitorListActivity extends BaseActivity{

    /**
     * Extra keys shared by start and init; a key changed on only one side leaves the matching
     * field null.
     */
    private static final String ENTRY_ENTERPRISE_NAME = "enterpriseName";
    private static final String ENTRY_VIDEO_COUNT = "videoCount";
    private static final String ENTRY_ENTER_NO = "enterNo";
    private RecyclerView mRecyclerView;
    private String mEnterNo;
    private String mEnterpriseName;
    private String mVideoCount;
    private MonitorListAdapter mAdapter;
    private Activity mActivity;

    @Override
    public void initData() {
        // The request body is built from mEnterNo, which init fills from the intent. A transport
        // error only shows a toast and leaves the list empty.
        ObjectRequest<MonitorListResponse> volleyRequest = new ObjectRequest<>(false, MonitorListResponse.Input.buildInput(mEnterNo),
                response -> onMonitorListLoaded(response),
                error -> DebugUtil.toast("网络异常~"));
        NetClient.request(volleyRequest);
    }

    private void onMonitorListLoaded(MonitorListResponse response) {
        // Only a non-null reply with code 1 counts as success; any other code shows the same toast
        // as a network error.
        if (response != null && response.getCode() == 1){
            List<MonitorListResponse.ObjectBean> list = response.getObject();
            // An empty or missing list leaves the adapter unattached, so the screen shows no rows
            // and no message.
            if (CollectionUtil.notEmpty(list)){
                mAdapter.setAdapterData(list);
                // Attaching the adapter only after its data is set keeps getItemCount from reading
                // a null list.
                mRecyclerView.setAdapter(mAdapter);
            }
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    @Override
    public void init() {
        // Kept so initView can hand this activity to the adapter, which uses it to start
        // VideoPlayActivity.
        mActivity = this;
        Intent intent = getIntent();
        // Without an intent all three fields stay null, and the count label is then followed by
        // the text null.
        if (intent != null) {
            mEnterpriseName = intent.getStringExtra(ENTRY_ENTERPRISE_NAME);
            mVideoCount = intent.getStringExtra(ENTRY_VIDEO_COUNT);
            mEnterNo = intent.getStringExtra(ENTRY_ENTER_NO);
        }
        setTitleStr("视频监控列表");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.activity_video_monitor_list;
    }

    @Override
    public void initView() {
        TextView nameTextView = findViewById(R.id.monitor_list_name);
        TextView countTextView = findViewById(R.id.monitor_list_count);
        mRecyclerView = findViewById(R.id.monitor_list_recycler_view);
        nameTextView.setText(mEnterpriseName);
        countTextView.setText("设备数：" + mVideoCount);
        int dimension = getResources().getDimensionPixelSize(R.dimen.dimen_6);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(dimension, dimension, false));
        // mActivity must already be set by init, or the adapter holds null and row taps cannot
        // start playback.
        mAdapter = new MonitorListAdapter(mActivity);
    }

    public static class MonitorListAdapter extends RecyclerView.Adapter<MonitorListAdapter.Holder> {

        private final Activity mActivity;
        /**
         * Stays null until setAdapterData; getItemCount and onBindViewHolder read it without a
         * check.
         */
        private List<MonitorListResponse.ObjectBean> mBeans;

        public MonitorListAdapter(Activity activity) {
            mActivity = activity;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_monitor_list, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MonitorListResponse.ObjectBean bean = mBeans.get(position);
            if (bean != null){
                String title = bean.getVideoName();
                holder.mNameTextView.setText(title);
                // The listener is replaced on each bind, so a reused holder opens the monitor of
                // its current row.
                holder.itemView.setOnClickListener(v -> startVideoPlay(bean, title, v));
            }
        }

        private void startVideoPlay(MonitorListResponse.ObjectBean bean, String title, View v) {
            Intent intent = new Intent(mActivity, VideoPlayActivity.class);
            // The extras carry the monitor's getHttp() value and its video name, the same text
            // shown in the row.
            intent.putExtra("url", bean.getHttp());
            intent.putExtra("title", title);
            mActivity.startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return mBeans.size();
        }

        public void setAdapterData(List<MonitorListResponse.ObjectBean> list) {
            mBeans = list;
        }

        static class Holder extends RecyclerView.ViewHolder{
            TextView mNameTextView;
            public Holder(@NonNull View itemView) {
                super(itemView);
                mNameTextView = itemView.findViewById(R.id.adapter_monitor_name);
            }
        }
    }

    /**
     * Called from VideoMonitorAdapter's row taps: title becomes the header name, count the device
     * count and enterNo the request key.
     */
    public static void start(Context context, String title, String count, String enterNo) {
        Intent intent = new Intent(context, VideoMonitorListActivity.class);
        intent.putExtra(ENTRY_ENTERPRISE_NAME, title);
        intent.putExtra(ENTRY_VIDEO_COUNT, count);
        intent.putExtra(ENTRY_ENTER_NO, enterNo);
        context.startActivity(intent);
    }

}
