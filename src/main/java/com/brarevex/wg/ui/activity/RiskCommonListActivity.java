/*
 * Shows one risk point's risk contents as rows, one row per classification group, where each group
 * arrives as JSON in the launching intent. Each row shows the group's classify label. Its colour
 * depends on whether the group's first item still has a pending task, meaning an id entry with
 * state "0". init parses and filters the groups and registers for EventBus, and initData attaches
 * the adapter. A FreshMission event with a task id updates the data through freshList and redraws
 * the rows. Tapping a row opens RiskListActivity with that group and its pending task id.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.GetRiskOfflineRecord;
import com.brarevex.wg.modle.bean.other.TasksRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.RiskScanListUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按分类展示某个风险点下的风险内容
 */
public class RiskCommonListActivity extends BaseActivity {
    public static final String TAG = "RiskCommonListActivity";

    @ViewInject(id=R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Each inner list is one classification group. Only its element 0 is read for the label, the
     * colour and the task state.
     */
    private ArrayList<ArrayList<TasksRecord.RiskContentBean>> list;

    private MyAdapter myAdapter;

    /**
     * Read from the intent in init. Used only by the offline branch of freshList to pick this
     * point's groups out of the stored record.
     */
    private String pointId;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_common_listactivity;
    }


    /**
     * Removes null or empty groups through the iterator, so the walk does not throw
     * ConcurrentModificationException. Once they are gone, onBindViewHolder can read element 0 of
     * every group. A toast tells the user when no group remains.
     */
    private void filterList(){
        Iterator<ArrayList<TasksRecord.RiskContentBean>> it = list.iterator();
        while(it.hasNext()){
            ArrayList<TasksRecord.RiskContentBean> arr = it.next();
            if(arr == null || arr.size() == 0){
                it.remove();//使用迭代器的remove()方法删除元素
            }
        }
        if(list.size() == 0){
            DebugUtil.toast("没有风险内容~");
        }
    }

    /**
     * 有网时把对应任务的状态改为"1"，无网时从本地离线记录重新取出该风险点的列表
     */
    public void freshList(String taskId){
        // Online, the state change is made only in memory. Groups with no first bean or no id
        // entries are skipped. The labelled break leaves both loops at the first pending entry
        // whose taskId matches, so at most one entry changes. For example, with taskId "7" and
        // entries [{state "1", taskId "7"}, {state "0", taskId "7"}], only the second entry
        // becomes "1".
        if(JudgeNetUtil.hasNetWithWiFiOr4G(this)){
            loop1:for(ArrayList<TasksRecord.RiskContentBean> actRiskContentBeanList : list){
                if(actRiskContentBeanList == null || actRiskContentBeanList.size() <= 0){
                    continue;
                }
                TasksRecord.RiskContentBean riskContentBean = actRiskContentBeanList.get(0);
                if(null == riskContentBean){
                    continue ;
                }
                ArrayList<TasksRecord.IdBean> idBeanList = riskContentBean.idBeans;
                if(idBeanList == null || idBeanList.size() <= 0){
                    continue ;
                }
                for(TasksRecord.IdBean idBean : riskContentBean.idBeans){
                    if(null == idBean){
                        continue ;
                    }
                    if("0".equals(idBean.state) && taskId.equals(idBean.taskId)){
                        idBean.state = "1";
                        break loop1;
                    }
                }
            }
        }else{

            // Offline, only the first row of the local offline table is used, and only when its
            // code is 1 and it holds groups. The list is then replaced by that record's groups for
            // pointId. In every other case the current list is kept.
            List<GetRiskOfflineRecord> recordList = BaseApplication.getInstance().getDaoSession().getGetRiskOfflineRecordDao()
                    .queryBuilder().list();
            if(recordList != null && recordList.size() > 0){
                GetRiskOfflineRecord getRiskOfflineRecord = recordList.get(0);
                if(null != getRiskOfflineRecord && getRiskOfflineRecord.code == 1){
                    ArrayList<ArrayList<TasksRecord.RiskContentBean>>  arrays = getRiskOfflineRecord.object;
                    if(arrays != null && arrays.size() > 0){
                        list = RiskScanListUtil.getInstance().getArrByPointId(getRiskOfflineRecord.object , pointId);
                    }
                }
            }
        }
        // The redraw runs after both branches, so each row's colour is recomputed from the updated
        // states.
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

    }

    @Override
    public void init() {
        setTitleStr("巡检任务");

        Intent intent = getIntent();
        pointId = intent.getStringExtra("pointId");
        String content = intent.getStringExtra("content");
        // The TypeToken keeps the nested generic type at runtime, so Gson builds
        // TasksRecord.RiskContentBean objects rather than plain maps.
        list = GsonUtil.getGson().fromJson(content,new TypeToken<ArrayList<ArrayList<TasksRecord.RiskContentBean>>>(){}.getType());
        filterList();
        // Paired with the unregister in onDestroy, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.FreshMission fresh){
        // Events with a null or empty task id are ignored.
        if(!TextUtils.isEmpty(fresh.taskId)){
            freshList(fresh.taskId);
        }
    }

    /**
     * Binds each group to a single label row and opens the group's risk list when the row is
     * tapped.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH)holder;
            final ArrayList<TasksRecord.RiskContentBean> actRiskContentBeanList = list.get(position);
            final TasksRecord.RiskContentBean riskContentBean = actRiskContentBeanList.get(0);
            final String TAG_CLASSIFY = riskContentBean.classify;
            // The string concatenation turns a null classify into the text "null".
            vh.tv_name.setText(""+TAG_CLASSIFY);

            // taskId becomes the task id of the first non-null entry in state "0". If such an
            // entry exists the row is red. If entries exist but none is pending the row is green.
            // If there are no entries at all the row is white, and an empty taskId is passed on
            // when the row is tapped.
            String taskId = "";
            ArrayList<TasksRecord.IdBean> idBeans = riskContentBean.idBeans;
            if(idBeans != null && idBeans.size() > 0){
                loop1:for(TasksRecord.IdBean idBean : idBeans){
                    if(idBean != null && "0".equals(idBean.state)){
                        taskId = idBean.taskId;
                        break loop1;
                    }
                }
                if(!TextUtils.isEmpty(taskId)){
                    vh.tv_name.setBackgroundColor(getResources().getColor(R.color.common_main_red_alpha50));
                }else{
                    vh.tv_name.setBackgroundColor(getResources().getColor(R.color.common_main_green_alpha50));
                }
            }else{
                vh.tv_name.setBackgroundColor(getResources().getColor(R.color.common_main_white));
            }

            final String finalTaskId = taskId;
            // The listener captures this binding's bean, group and task id, so the listener is
            // reset whenever the holder is rebound.
            vh.tv_name.setOnClickListener(v -> openRiskList(riskContentBean, finalTaskId,actRiskContentBeanList,v));
        }

        private void openRiskList(TasksRecord.RiskContentBean riskContentBean,String missionId, ArrayList<TasksRecord.RiskContentBean> actRiskContentBeanList, View v){
            Intent intent = new Intent(RiskCommonListActivity.this, RiskListActivity.class);
            intent.putExtra("pointId",riskContentBean.riskPointId + "");
            intent.putExtra("taskId",missionId);
            // The whole group is passed as a parcelable list, along with the first bean's
            // riskPointId turned into a string.
            intent.putParcelableArrayListExtra("risks", actRiskContentBeanList);
            startActivity(intent);
            IntentUtil.startAnim(RiskCommonListActivity.this);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so layout attributes on the item's root are
            // not applied.
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_title_item,null));
        }

    }


    static class VH extends RecyclerView.ViewHolder {

        @ViewInject(id=R.id.tv_name)
        TextView tv_name;


        public VH(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }
}
