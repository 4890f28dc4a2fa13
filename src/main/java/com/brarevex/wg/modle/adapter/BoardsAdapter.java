/*
 * Adapter for a board list that shows per-organization statistics rows, in inspection mode when
 * type is 0 and rectification mode otherwise, plus footer, no-data and error rows chosen by each
 * MissionItem's type code. Rows come in through setDatas or setErrorHolder, and onBindViewHolder
 * fills only board rows, styling position 0 as a header. Tapping a row fetches that organization's
 * child departments through HttpUtil and opens BoardChildActivity with them. The remind button
 * opens an input dialog whose confirmed text is posted as a reminder. All of these paths share
 * missionItemList, type and enterpriseId.
 */
package com.brarevex.wg.modle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.PressParamterBean;
import com.brarevex.wg.modle.bean.other.PressTaskRecord;
import com.brarevex.wg.modle.bean.other.XjBoardRecord;
import com.brarevex.wg.modle.bean.other.ZgBoardRecord;
import com.brarevex.wg.ui.activity.BoardChildActivity;
import com.brarevex.wg.ui.activity.BoardListActivity;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setDatas gets a non-empty list or setErrorHolder runs; getItemCount copes
     * with null and reports 0 in that case.
     */
    private List<MissionItem> missionItemList;
    private Activity activity;
    /**
     * 0 selects inspection figures, the timestamp line and the inspection child endpoint; any
     * other value selects rectification figures and endpoint.
     */
    private int type;
    /**
     * Compared with each row's enterpriseId to choose the row title, so it must be non-null before
     * any board row is bound.
     */
    private String enterpriseId;
    private String desc1 = "请及时巡检，安全生产！";
    private String desc2 = "请及时整改，消除隐患，安全生产！";
    private String desc3 = "警钟长鸣，安全生产！";
    /**
     * One decimal place with rounding, e.g. 2 finished out of 3 gives 66.666... and shows as
     * "66.7".
     */
    private final DecimalFormat decimalFormat;

    public BoardsAdapter(Activity activity,int type,String enterpriseId){
        this.activity = activity;
        this.type = type;
        this.enterpriseId = enterpriseId;
        decimalFormat=new DecimalFormat("0.0");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        switch (type){
            case 12:
                holder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,parent,false));
                break;
            case 13:
                holder = new NoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,parent,false));
                break;
            case 14:
                holder = new ErrorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_error_layout,parent,false));
                break;
            default:
                holder = new BoardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.board_item_layout,parent,false));
                break;
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        // Footer, no-data and error rows have fixed layouts and need no binding. Board rows always
        // carry an XjBoardRecord.ObjectBean, which holds both the inspection and the rectification
        // counts.
        if (viewHolder instanceof BoardHolder){
            XjBoardRecord.ObjectBean object = (XjBoardRecord.ObjectBean) missionItemList.get(pos).object;
            BoardHolder holder = (BoardHolder) viewHolder;
            // Both branches below overwrite this; rows of the configured enterprise show the
            // organization name, and rows of other enterprises show the enterprise name.
            String title = "  "+object.organName;
            if(enterpriseId.equals(object.enterpriseId)){
                title = "  "+object.organName;
            }else{
                title = "  "+object.enterpriseName;
            }
            holder.tv_title.setText(title);
            if(type==0){
                holder.tv1.setText(Html.fromHtml("当月任务数："+ getNumFont("#33CC00",""+object.monthTask)));
                holder.tv2.setText(Html.fromHtml("当月巡检数："+getNumFont("#33CC00",""+object.finishTask)));
                holder.tv3.setText(Html.fromHtml("当期任务数："+getNumFont("#FF3333",""+object.unFinishTask)));
                holder.tv4.setText(Html.fromHtml("逾期未巡检："+getNumFont("#FF3333",""+object.overDueTask)));
                // A zero month total or more finished than planned both report 100. Otherwise, 7
                // of 10 gives 70.0, which is under 80 but not under 50 and so is drawn in the
                // orange colour; below 50 is red and 80 or more is green.
                float rate = (object.monthTask == 0 || (object.finishTask > object.monthTask)) ? 100 :(object.finishTask * 100.0f / object.monthTask);
                String rateStr = object.monthTask == 0 || (object.finishTask > object.monthTask) ? "100" :decimalFormat.format(rate);
                String fontColor =  rate < 50 ? "#FF3333" : (rate < 80 ? "#FA8202" :"#33CC00");
                String compType = type==0?"完成率：":"整改率：";
                holder.tv_complete.setText(Html.fromHtml(compType + getNumFont(fontColor,rateStr+"%")));
                holder.tv_desc.setText(desc1);
            }else{
                holder.tv1.setText(Html.fromHtml("当月隐患总数："+ getNumFont("#33CC00",""+object.monthHiddenDanger)));
                holder.tv2.setText(Html.fromHtml("整改或已验收："+getNumFont("#33CC00",""+object.rectifyHiddenDanger)));
                holder.tv3.setText(Html.fromHtml("整改期内任务："+getNumFont("#FF3333",""+object.unRectifyHiddenDanger)));
                holder.tv4.setText(Html.fromHtml("逾期未整改数："+getNumFont("#FF3333",""+object.overDueHiddenDanger)));
                // Same rate rule as inspection mode, applied to hidden-danger counts: 0 total or
                // more rectified than found shows "100%", and 3 of 8 gives "37.5%" in red.
                float rate = (object.monthHiddenDanger == 0 || (object.rectifyHiddenDanger > object.monthHiddenDanger)) ? 100 :(object.rectifyHiddenDanger * 100.0f / object.monthHiddenDanger);
                String rateStr = object.monthHiddenDanger == 0 || (object.rectifyHiddenDanger > object.monthHiddenDanger) ? "100" :decimalFormat.format(rate);
                String fontColor =  rate < 50 ? "#FF3333" : (rate < 80 ? "#FA8202" :"#33CC00");
                String compType = type==0?"完成率：":"整改率：";
                holder.tv_complete.setText(Html.fromHtml(compType + getNumFont(fontColor,rateStr+"%")));

                holder.tv_desc.setText(desc2);
            }
            // The cut-off time is the moment of binding, and it is only shown in inspection mode.
            holder.tv_time.setText("截止时间："+DateUtil.getNowTime());
            holder.tv_time.setVisibility(type==0?View.VISIBLE:View.GONE);
            // The first row, which is the header, hides this bottom section.
            holder.fl1_bottom.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
            holder.tv_cb.setOnClickListener((v)->{
                //催办
                showRemindDialog(object,v);
            });
            //展示表头
            holder.card.setCardElevation(pos==0? 0 : UIUtil.dip2px(3));
            // Every header property is set in both directions because recycled holders would
            // otherwise keep header styling when reused further down the list.
            holder.holder.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            holder.tv_title.setTypeface(Typeface.defaultFromStyle(pos == 0 ? Typeface.BOLD:Typeface.NORMAL));
            holder.fl_root.setBackgroundColor(activity.getResources().getColor(pos == 0 ? R.color.common_main_white:R.color.cl_no_color));
            // The listener captures the bind-time position, so the position-0 check in onItemClick
            // refers to where the row was when it was bound.
            holder.fl_root.setOnClickListener((v)->{
                onItemClick(pos,object,v);
            });
        }

    }

    /**
     * The dialog opens with a default reminder text. Confirming passes the possibly edited content
     * on to sendPressReminder through remindWithContent, while cancelling sends nothing.
     */
    private void showRemindDialog(XjBoardRecord.ObjectBean object, View v) {
        CommonInPutDialog inPutDialog = new CommonInPutDialog(activity, "催办",
                "请按时完成安全生产风险管控既定流程的本职工作，此项纳入月考核，请重视！"
                , "确认",
                "取消", content -> remindWithContent(object, content));
        inPutDialog.show();
    }

    private void remindWithContent(XjBoardRecord.ObjectBean object, String content) {
        sendPressReminder(object, content);
    }

    private ArrayList<XjBoardRecord.ObjectBean> filterList(ArrayList<XjBoardRecord.ObjectBean> object) {
        Iterator<XjBoardRecord.ObjectBean> iterator = object.iterator();
        while (iterator.hasNext()){
            XjBoardRecord.ObjectBean object1 = iterator.next();
            if (object1 != null && !TextUtils.isEmpty(object1.organName)){
                continue;
            }
            iterator.remove();
        }
        return object;
    }

    //提醒
    private void sendPressReminder(XjBoardRecord.ObjectBean object, String content) {
        // The sender fields come from the logged-in user and the recipient comes from the row.
        // String concatenation turns a null userName into the text "null" instead of failing.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        PressParamterBean paramterBean = new PressParamterBean();
        paramterBean.enterpriseId = userInfo.enterpriseId + "";
        paramterBean.remindPerson = object.userName + "";
        paramterBean.remindTime = DateUtil.getNowTime();
        paramterBean.remindType = "催办";
        paramterBean.reminder = userInfo.userName+"";
        paramterBean.reminderId= userInfo.id;
        paramterBean.remindContent =content;
        // The row's orgId selects the target of the request, and the built parameter bean forms
        // its body.
        String s1 = object.orgId+"";
        HttpUtil.getInstance().pressTask(s1,paramterBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<PressTaskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PressTaskRecord o) {
                        // Only code 1 counts as success. Otherwise a non-empty server message is
                        // shown, and a generic failure text is used when there is none.
                        if(o!=null&&o.code==1){
                            DebugUtil.toast("催办成功！");
                        }else if(o!=null&&!TextUtils.isEmpty(o.message)){
                            DebugUtil.toast(o.message);
                        }else{
                            DebugUtil.toast("催办失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors get the same generic failure toast as an
                        // unsuccessful response without a message.
                        DebugUtil.toast("催办失败！");
                    }
                });
    }


    /**
     * Position 0 is the summarizing header, so tapping it only shows a toast. Rows of an
     * enterprise other than the logged-in user's are ignored silently; for the rest, type decides
     * which child endpoint is queried.
     */
    private void onItemClick(int pos, XjBoardRecord.ObjectBean item, View v) {
        //公司第一个不可点击
        if(pos == 0){
            DebugUtil.toast("已展示辖属部门列表");
            return;
        }
        String s = "" + LoginUtil.getUserInfo().enterpriseId;
        if(!item.enterpriseId.equals(s)){
            return;
        }
        if(type == 0){
            getXjList(item);
        }else{
            getZgList(item);
        }
    }

    /**
     * Builds an HTML font tag for Html.fromHtml, e.g. ("#33CC00", "5") gives <font
     * color=#33CC00>5</font>.
     */
    private String getNumFont(String color,String num){
        return "<font color="+color+">"+num+"</font>";
    }

    /**
     * Queries the inspection board with the row's enterprise id, the user's organ id and the row's
     * org id, all sent as strings.
     */
    private void getXjList(XjBoardRecord.ObjectBean item) {
        String s1 = item.enterpriseId+"";
        String s2 = LoginUtil.getUserInfo().organId+"";
        String s3 = item.orgId+"";
        HttpUtil.getInstance().getXjBoardNew(s1,s2,s3)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XjBoardRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //do nothing
                    }

                    @Override
                    public void onSuccess(XjBoardRecord o) {
                        // A null response or null list counts as a network failure, an empty list
                        // means the department has no children, and a non-empty list opens the
                        // child screen.
                        if(o!=null && o.object != null){
                            if(o.object.size() > 0){
                                ArrayList<XjBoardRecord.ObjectBean> boardList = o.object;
                                if(boardList == null || boardList.size() <= 0){
                                    DebugUtil.toast("无子部门数据！");
                                }else{
                                    toXjBoardList(item,boardList);
                                }
                            }else{
                                DebugUtil.toast("无子部门数据！");
                            }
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
     * Same flow as getXjList against the rectification endpoint. Its child list items are the same
     * XjBoardRecord bean type, so one child screen serves both modes.
     */
    private void getZgList(XjBoardRecord.ObjectBean item) {
        String s1 = item.enterpriseId+"";
        String s2 = LoginUtil.getUserInfo().organId+"";
        String s3 = item.orgId+"";
        HttpUtil.getInstance().getZgBoardNew(s1,s2,s3)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ZgBoardRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ZgBoardRecord o) {
                        if(o!=null && o.object != null){
                            if(o.object.size() > 0){
                                if(o.object == null || o.object.size() <= 0){
                                    DebugUtil.toast("无子部门数据！");
                                }else{
                                    toZgBoardList(item,o.object);
                                }
                            }else{
                                DebugUtil.toast("无子部门数据！");
                            }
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

    //跳转辖属部门
    private void toXjBoardList(XjBoardRecord.ObjectBean item,ArrayList<XjBoardRecord.ObjectBean> boardList) {
        // Every extra is sent as a string, including type under "index", which lets the child
        // screen know which mode it shows. The list goes as a Parcelable ArrayList, so the beans
        // must be Parcelable.
        Intent intent  = new Intent(activity,BoardChildActivity.class);
        intent.putExtra("organName",""+item.organName);
        intent.putExtra("orgCode",""+item.orgCode);
        intent.putExtra("orgId",""+item.orgId);
        intent.putExtra("index",""+type);
        intent.putParcelableArrayListExtra("list",boardList);
        activity.startActivity(intent);
        // The transition animation is applied right after starting the child activity.
        IntentUtil.startAnim(activity);
    }

    //跳转巡检列表
    private void toXjList(XjBoardRecord.ObjectBean item) {
        IntentUtil.startActivityWithThreeString(activity,BoardListActivity.class,"organName",""+item.organName,"orgId",""+item.orgId,"index",""+type);
    }

    /**
     * Builds the same Intent as toXjBoardList; the mode reaches the child screen only through the
     * "index" extra.
     */
    private void toZgBoardList(XjBoardRecord.ObjectBean item,ArrayList<XjBoardRecord.ObjectBean> boardList) {
        Intent intent  = new Intent(activity,BoardChildActivity.class);
        intent.putExtra("organName",""+item.organName);
        intent.putExtra("orgCode",""+item.orgCode);
        intent.putExtra("orgId",""+item.orgId);
        intent.putExtra("index",""+type);
        intent.putParcelableArrayListExtra("list",boardList);
        activity.startActivity(intent);
        IntentUtil.startAnim(activity);
    }

    //跳转整改列表
    private void toZgList(XjBoardRecord.ObjectBean item) {
        IntentUtil.startActivityWithThreeString(activity,BoardListActivity.class,"organName",""+item.organName,"orgId",""+item.orgId,"index",""+type);
    }

    @Override
    public int getItemViewType(int position) {
        // The list is never null here, because RecyclerView only asks for positions below
        // getItemCount, which is 0 while the list is null.
        return missionItemList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return missionItemList!=null ? missionItemList.size():0;
    }

    /**
     * A null or empty batch is ignored entirely, so an empty refresh leaves the old rows on
     * screen. A refresh keeps the caller's list itself rather than a copy, so later appends and
     * clears also change that caller-owned list.
     */
    public void setDatas(boolean refresh,List<MissionItem> datas){

        if(datas!=null && datas.size()!=0){
            if(missionItemList == null){
                missionItemList = new ArrayList<>();
            }

            if(refresh) {
                missionItemList = datas;
            }else{
                missionItemList.addAll(datas);
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Replaces all rows with a single type-14 item whose object is null. This is harmless because
     * only board rows read the object.
     */
    public void setErrorHolder(){
        if(missionItemList == null){
            missionItemList = new ArrayList<>();
        }else if(missionItemList.size() > 0){
            missionItemList.clear();
        }
        MissionItem item1 = new MissionItem(14, null);
        missionItemList.add(item1);
        notifyDataSetChanged();
    }

    /**
     * The error, no-data and footer holders declare no injected fields, so nothing on them is
     * bound per position.
     */
    static class ErrorHolder extends RecyclerView.ViewHolder {

        public ErrorHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class NoDataHolder extends RecyclerView.ViewHolder {

        public NoDataHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    /**
     * Each field carries the layout id of the view it stands for. The holder view is shown only on
     * the header row, and tv_cb is the remind button.
     */
    static class BoardHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.holder)
        View holder;
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.card)
        CardView card;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.fl1_bottom)
        View fl1_bottom;
        @ViewInject(id = R.id.tv_complete)
        TextView tv_complete;
        @ViewInject(id = R.id.tv_desc)
        TextView tv_desc;
        @ViewInject(id = R.id.tv_cb)
        TextView tv_cb;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;

        public BoardHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }
}
