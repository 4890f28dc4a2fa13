/*
 * Feeds a RecyclerView with a mixed list of mission cards built from MissionItem objects, whose
 * numeric type field picks both the holder layout and the binding branch. onCreateViewHolder maps
 * types 12, 13 and 14 to footer, no-data and error layouts, and every other type to the shared
 * card holder VH1. onBindViewHolder fills VH1 differently for inspection (8), rectification (9),
 * acceptance (10) and transfer items (any other type). Card taps open detail activities through
 * IntentUtil using the BaseActivity given to the constructor, while the accept and refuse buttons
 * on transfer cards send requests through HttpUtil and report the outcome by toast. The backing
 * list is shared state set through setDatas and setErrorHolder, each of which calls
 * notifyDataSetChanged afterwards.
 */
package com.brarevex.wg.modle.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AcceptTaskRecord;
import com.brarevex.wg.modle.bean.other.JsMissionsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.RefuseTaskRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.XjOkActivity;
import com.brarevex.wg.ui.activity.YSNotActivity;
import com.brarevex.wg.ui.activity.YSOkActivity;
import com.brarevex.wg.ui.activity.YSWaitActivity;
import com.brarevex.wg.ui.activity.ZgStartOrTransActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BoardMissionListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; stays null until setDatas or setErrorHolder runs. After setDatas with isNormal
     * true it is the caller's own list object, so later appends and clears change that list as
     * well.
     */
    private List<MissionItem> missionItemList;
    /**
     * Used as the Context for launching detail screens from card taps.
     */
    private BaseActivity activity;

    public BoardMissionListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType and onBindViewHolder are not reached
        // before data arrives.
        return missionItemList!=null?missionItemList.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is returned unchanged as the view type, so the same number chooses the
        // layout in onCreateViewHolder and the branch in onBindViewHolder.
        return missionItemList.get(position).type;
    }

    /**
     * Every branch sets the title image, state colour, texts and icon anew, since a recycled
     * holder still carries the previous item's content.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only card holders are bound; footer, no-data and error rows show their inflated layout
        // as is.
        if(holder instanceof VH1){
            MissionItem missionItem = missionItemList.get(position);
            VH1 vh1 = (VH1) holder;
            // Adds 2.5dp above the first card and below the last one, giving the list an inset at
            // both ends. With a single item both paddings apply. Every middle item gets its top
            // and bottom padding reset to zero because holders are recycled.
            vh1.fl_root.setPadding(0,(position==0?UIUtil.dip2px(2.5):0),0,(position==missionItemList.size()-1?UIUtil.dip2px(2.5):0));
            // Type 11 goes through the transfer branch below but hides the single bottom action
            // button.
            vh1.tv1_bottom_right.setVisibility(missionItem.type==11?View.GONE:View.VISIBLE);
            switch (missionItem.type){
                // Every type other than 8, 9 and 10 lands here, so the item's object must be a
                // JsMissionsRecord.ObjectBean or the cast throws ClassCastException.
                default:
                    JsMissionsRecord.ObjectBean send = (JsMissionsRecord.ObjectBean) missionItem.object;
                    vh1.iv_title_drawable.setImageResource(R.drawable.mission_item_bg1_send);
                    vh1.tv_state.setTextColor(Color.parseColor("#FA8202"));
                    vh1.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FA8202"));
                    int applicantId = send.applicantId;
                    vh1.tv1.setText("  巡检名称：" + send.riskPointName);
                    vh1.tv3.setText("起始时间：" + send.startTime);
                    vh1.tv4.setText("截止时间：" + send.endTime);
                    // The logged-in user decides which side of the transfer this card shows. With
                    // no stored user the comparison fails and the recipient layout is used.
                    LoginRecord.object userInfo = LoginUtil.getUserInfo();
                    if(userInfo!=null&&userInfo.id==applicantId){ //我发起转交的任务
                        vh1.tv2.setText("巡检周期：" + send.taskType);
                        // Each branch sets the visibility of both bottom areas because a recycled
                        // holder may still show the other layout from its previous item.
                        vh1.fl1_bottom.setVisibility(View.VISIBLE);
                        vh1.ll2_bottom.setVisibility(View.GONE);
                        vh1.tv1_bottom_desc.setText("等待"+send.recipientName+"的回应中...请稍等！");
                        vh1.iv_right.setImageResource(R.drawable.ic_mission_point);
                        vh1.tv_state.setText("转交中");
                        vh1.tv1_bottom_right.setText("取消转交");
                        vh1.tv1_bottom_right.setOnClickListener(v->{});
                    }else{ //我要接收的任务
                        vh1.tv2.setText("任务来源："+send.applicantName+" 转让");
                        // Recipient side: the single-button bar is swapped for the accept/refuse
                        // row. Both listeners capture this item's bean, so a click acts on this
                        // card's task.
                        vh1.fl1_bottom.setVisibility(View.GONE);
                        vh1.ll2_bottom.setVisibility(View.VISIBLE);
                        vh1.iv_right.setImageResource(R.drawable.ic_mission_point);
                        vh1.tv_state.setText("转交中");
                        vh1.tv_accept.setText("确认接收");
                        vh1.tv_refuse.setText("拒绝接收");
                        vh1.tv_accept.setOnClickListener(v->{
                            acceptTaskClick(send,v);
                        });
                        vh1.tv_refuse.setOnClickListener(v->{
                            refuseTaskClick(send,v);
                        });
                    }
                    break;
                case 9://未整改
                    // Unrectified hazard card; tapping anywhere on the card opens the
                    // rectification screen with this record's id and discoverer id.
                    NotZgRiskDetailRecord.ObjectBean objectBean1 = (NotZgRiskDetailRecord.ObjectBean) missionItem.object;
                    vh1.iv_title_drawable.setImageResource(R.drawable.title_drawable_red);
                    vh1.tv_state.setTextColor(Color.parseColor("#FB2103"));
                    vh1.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FB2103"));
                    vh1.tv1.setText("  风险名称：" + objectBean1.dangerName);
                    vh1.tv2.setText("整改责任人：" + objectBean1.rectifyUserName);
                    vh1.tv3.setText("起始时间：" + objectBean1.discoverTime);
                    vh1.tv4.setText("截止时间：" + objectBean1.rectifyTerm);
                    vh1.fl1_bottom.setVisibility(View.VISIBLE);
                    vh1.ll2_bottom.setVisibility(View.GONE);
                    vh1.tv1_bottom_desc.setText("请及时整改，消除隐患，安全生产！");
                    vh1.iv_right.setImageResource(R.drawable.ic_mission_teri);
                    vh1.tv_state.setText("未整改");
                    vh1.tv1_bottom_right.setText("查看详情");
                    vh1.fl_root.setOnClickListener(v -> openZgStartOrTransActivity(objectBean1,v));
                    break;
                case 10://待验收
                    NotZgRiskDetailRecord.ObjectBean objectBean2 = (NotZgRiskDetailRecord.ObjectBean) missionItem.object;
                    // rectifyState selects one of three looks: 2 means waiting for acceptance and
                    // 3 means accepted and closed. Any other value, for example 4 or 0, falls to
                    // the failed-acceptance layout.
                    if(objectBean2.rectifyState==2){ //待验收
                        vh1.iv_title_drawable.setImageResource(R.drawable.title_drawable_green);
                        vh1.tv_state.setTextColor(Color.parseColor("#00CE1E"));
                        vh1.tv1_bottom_right.setBackgroundColor(Color.parseColor("#00CE1E"));
                        vh1.tv1.setText("  风险名称：" + objectBean2.dangerName);
                        vh1.tv2.setText("隐患状态：已整改完毕，待验收");
                        vh1.tv3.setText("整改责任人：" + objectBean2.rectifyUserName);
                        vh1.tv4.setText("整改时间：" + objectBean2.rectifyTime);
                        vh1.fl1_bottom.setVisibility(View.VISIBLE);
                        vh1.ll2_bottom.setVisibility(View.GONE);
                        vh1.tv1_bottom_desc.setText("警钟长鸣，安全生产！");
                        vh1.iv_right.setImageResource(R.drawable.ic_mission_smile);
                        vh1.tv_state.setText("待验收");
                        vh1.tv1_bottom_right.setText("查看报告");
                        // Each sub-case opens a different screen but passes the same state, id and
                        // discoverer id extras.
                        vh1.fl_root.setOnClickListener(v -> openYsWaitActivity(objectBean2,v));
                    }else if(objectBean2.rectifyState==3){ //已验收
                        vh1.iv_title_drawable.setImageResource(R.drawable.title_drawable_blue);
                        vh1.tv_state.setTextColor(Color.parseColor("#64A1FF"));
                        vh1.tv1_bottom_right.setBackgroundColor(Color.parseColor("#64A1FF"));
                        vh1.tv1.setText("  风险名称：" + objectBean2.dangerName);
                        vh1.tv2.setText("隐患状态：已验收闭环");
                        vh1.tv3.setText("验收专员：" + objectBean2.acceptUserName);
                        vh1.tv4.setText("闭环时间：" + objectBean2.acceptTime);
                        vh1.fl1_bottom.setVisibility(View.VISIBLE);
                        vh1.ll2_bottom.setVisibility(View.GONE);
                        vh1.tv1_bottom_desc.setText("警钟长鸣，安全生产！");
                        vh1.iv_right.setImageResource(R.drawable.ic_mission_ok);
                        vh1.tv_state.setText("已验收");
                        vh1.tv1_bottom_right.setText("查看详情");
                        vh1.fl_root.setOnClickListener(v -> openYsOkActivity(objectBean2,v));
                    }else{//验收不合格
                        vh1.iv_title_drawable.setImageResource(R.drawable.mission_item_bg1_ys_error);
                        vh1.tv_state.setTextColor(Color.parseColor("#FB2103"));
                        vh1.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FB2103"));
                        vh1.tv1.setText("  风险名称：" + objectBean2.dangerName);
                        vh1.tv2.setText("隐患状态：整改不合格，未通过验收");
                        vh1.tv3.setText("验收专员：" + objectBean2.acceptUserName);
                        vh1.tv4.setText("验收时间：" + objectBean2.acceptTime);
                        vh1.fl1_bottom.setVisibility(View.VISIBLE);
                        vh1.ll2_bottom.setVisibility(View.GONE);
                        vh1.tv1_bottom_desc.setText("警钟长鸣，安全生产！");
                        vh1.iv_right.setImageResource(R.drawable.ic_mission_error);
                        vh1.tv_state.setText("已验收");
                        vh1.tv1_bottom_right.setText("查看报告");
                        vh1.fl_root.setOnClickListener(v -> openYsNotActivity(objectBean2,v));
                    }
                    break;
                case 8:
                    // Inspection card; the object must be an XjMissionsRecord.XjListBean.
                    XjMissionsRecord.XjListBean xjListBean = (XjMissionsRecord.XjListBean) missionItem.object;
                    vh1.tv1.setText("  巡检名称：" + xjListBean.riskPointName);
                    String taskCycle = xjListBean.taskCycle;
                    String taskCycleStr = "无周期";
                    // taskCycle is read as '&'-separated fields, where the third and fourth give
                    // the day count and the times per period. For "a&b&7&2" split yields four
                    // parts and the text becomes 每7天2次. Fewer than four parts, no '&', or an empty
                    // value keep the 无周期 default.
                    if(!TextUtils.isEmpty(taskCycle)&&taskCycle.contains("&")){
                        String[] split = taskCycle.split("&");
                        if(split.length>3){
                            taskCycleStr="每"+split[2]+"天"+split[3]+"次";
                        }
                    }
                    vh1.tv2.setText("巡检周期："+(TextUtils.isEmpty(taskCycleStr)?"无":taskCycleStr));
                    String startTimeStr = xjListBean.startTime;
                    // An empty start time is shown as 随时, and an empty end time falls back to
                    // inspectDate.
                    vh1.tv3.setText("起始时间："+(TextUtils.isEmpty(startTimeStr)?"随时":startTimeStr));
                    String endTimeStr = xjListBean.endTime;
                    vh1.tv4.setText("截止时间："+(TextUtils.isEmpty(endTimeStr)?xjListBean.inspectDate:endTimeStr));
                    vh1.fl1_bottom.setVisibility(View.VISIBLE);
                    vh1.ll2_bottom.setVisibility(View.GONE);
                    vh1.tv1_bottom_desc.setText("请按时巡检，安全生产！");
                    // Any state other than 1 counts as not yet inspected. Only state 1 shows the
                    // done layout, the record button and a tap that opens the record screen.
                    if(xjListBean.state!=1){
                        vh1.iv_title_drawable.setImageResource(R.drawable.title_drawable_orange);
                        vh1.tv_state.setTextColor(Color.parseColor("#FA8202"));
                        vh1.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FA8202"));
                        vh1.iv_right.setImageResource(R.drawable.ic_mission_error);
                        vh1.tv_state.setText("未巡检");
                        vh1.tv1_bottom_right.setText("点击巡检");
                        vh1.card1_bottom_right.setVisibility(View.GONE);
                        vh1.fl_root.setOnClickListener(v ->{});
                    }else{
                        vh1.iv_title_drawable.setImageResource(R.drawable.mission_item_bg1_has_xj);
                        vh1.tv_state.setTextColor(Color.parseColor("#64A1FF"));
                        vh1.tv1_bottom_right.setBackgroundColor(Color.parseColor("#64A1FF"));
                        vh1.iv_right.setImageResource(R.drawable.ic_mission_ok);
                        vh1.tv_state.setText("已巡检");
                        vh1.tv1_bottom_right.setText("查看记录");
                        vh1.fl_root.setOnClickListener(v -> openXjOkActivity(xjListBean,v));
                        vh1.card1_bottom_right.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 12 to 14 are rows without data bindings; every other value, including unknown
        // ones, builds a card holder.
        switch (viewType){
            case 13:
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,parent,false));
            case 14:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_error_layout,parent,false));
            case 12:
                return new VH4(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,parent,false));
            default:
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_item_layout,parent,false));
        }
    }

    /**
     * Reads the logged-in user at click time; with no user, nothing is sent.
     */
    private void acceptTaskClick(JsMissionsRecord.ObjectBean send,View view) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo!=null){
            acceptTask(send.taskId,userInfo.id,userInfo.userName);
        }
    }
    /**
     * Same guard as acceptTaskClick: a missing logged-in user means no request.
     */
    private void refuseTaskClick(JsMissionsRecord.ObjectBean send,View view) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo!=null){
            refuseTask(send.taskId,userInfo.id);
        }
    }

    /**
     * Ids are turned into strings by concatenation before the request, e.g. task 42 becomes "42".
     */
    private void acceptTask(int taskId,int userId,String userName) {

        // The Disposable handed to onSubscribe is not kept, so nothing in this adapter cancels the
        // request once it starts.
        HttpUtil.getInstance().acceptTransform(taskId+"",userId+"",userName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<AcceptTaskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onSuccess(AcceptTaskRecord acceptTaskRecord) {
                        // Only a non-null response with code 1 counts as success; any other code
                        // shows the same toast as a transport error. The outcome is reported only
                        // through the toast, and the rows are left as they are.
                        if(acceptTaskRecord!=null&&acceptTaskRecord.code==1){
                            DebugUtil.toast("已接收~");
                        }else{
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
    /**
     * Follows acceptTask without the user name; the same code==1 rule decides which toast appears.
     */
    private void refuseTask(int taskId,int userId) {

        HttpUtil.getInstance().refuseTransform(taskId+"",userId+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RefuseTaskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onSuccess(RefuseTaskRecord refuseTaskRecord) {
                        if(refuseTaskRecord!=null&&refuseTaskRecord.code==1){
                            DebugUtil.toast("已拒绝~");
                        }else{
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    //整改->
    private void openZgStartOrTransActivity(NotZgRiskDetailRecord.ObjectBean objectBean1, View view) {
        // Both values are sent as string extras under the keys id and disUserId.
        IntentUtil.startActivityWithTwoString(activity,ZgStartOrTransActivity.class,
                "id",""+objectBean1.id,"disUserId",""+objectBean1.discoverUserId);
    }
    //验收等待->
    private void openYsWaitActivity(NotZgRiskDetailRecord.ObjectBean objectBean1, View view) {
        // Also passes rectifyState, so the opened screen receives the state the card was drawn
        // from.
        IntentUtil.startActivityWithThreeString(activity,YSWaitActivity.class,
                "state",""+objectBean1.rectifyState,"id",""+objectBean1.id,"disUserId",""+objectBean1.discoverUserId);
    }
    //验收完成->
    private void openYsOkActivity(NotZgRiskDetailRecord.ObjectBean objectBean1, View view) {
        IntentUtil.startActivityWithThreeString(activity,YSOkActivity.class,
                "state",""+objectBean1.rectifyState,"id",""+objectBean1.id,"disUserId",""+objectBean1.discoverUserId);
    }
    //验收不合格->
    private void openYsNotActivity(NotZgRiskDetailRecord.ObjectBean objectBean1, View view) {
        IntentUtil.startActivityWithThreeString(activity,YSNotActivity.class,
                "state",""+objectBean1.rectifyState,"id",""+objectBean1.id,"disUserId",""+objectBean1.discoverUserId);
    }
    //巡检记录->
    private void openXjOkActivity(XjMissionsRecord.XjListBean objectBean1, View view) {
        // Only the inspection record's id is passed, as a string extra.
        IntentUtil.startActivityWithString(activity,XjOkActivity.class,
                "id",""+objectBean1.id);
    }

    /**
     * isNormal true replaces the rows with the given list, for example a first page of 10 items.
     * false appends, so a following page of 10 gives 20 rows. A null or empty list returns early
     * and leaves the current rows and display untouched.
     */
    public void setDatas(boolean isNormal,List<MissionItem> list) {
        if(list==null||list.size()==0){
            return;
        }
        if(isNormal){
            missionItemList = list;
        }else{
            if(missionItemList ==null){
                missionItemList = new ArrayList<>();
            }
            missionItemList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces every row with one type-14 item, which onCreateViewHolder turns into the error
     * holder. clear() empties the list in place, which also empties a list the caller earlier
     * passed to setDatas with isNormal true.
     */
    public void setErrorHolder(){
        if(missionItemList ==null){
            missionItemList = new ArrayList<>();
        }else if(missionItemList.size()>0){
            missionItemList.clear();
        }
        missionItemList.add(new MissionItem(14,null));
        notifyDataSetChanged();
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;
        @ViewInject(id = R.id.fl1_bottom)
        FrameLayout fl1_bottom;
        @ViewInject(id = R.id.card1_bottom_right)
        View card1_bottom_right;
        @ViewInject(id = R.id.ll2_bottom)
        LinearLayout ll2_bottom;

        @ViewInject(id = R.id.tv1_bottom_desc)
        TextView tv1_bottom_desc;
        @ViewInject(id = R.id.tv1_bottom_right)
        TextView tv1_bottom_right;
        @ViewInject(id = R.id.tv_refuse)
        TextView tv_refuse;
        @ViewInject(id = R.id.tv_accept)
        TextView tv_accept;

        @ViewInject(id = R.id.iv_right)
        ImageView iv_right;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.iv_title_drawable)
        ImageView iv_title_drawable;

        VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    /**
     * Holds the error row; it has no annotated fields and onBindViewHolder never writes to it.
     */
    static class VH2 extends RecyclerView.ViewHolder {

        VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    /**
     * Holds the no-data row created for view type 13.
     */
    static class VH3 extends RecyclerView.ViewHolder {

        VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    /**
     * Holds the footer row created for view type 12.
     */
    static class VH4 extends RecyclerView.ViewHolder {

        VH4(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }
}
