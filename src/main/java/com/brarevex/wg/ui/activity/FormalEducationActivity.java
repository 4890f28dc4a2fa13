/*
 * Lists the formal exam papers for the logged-in user's enterprise in a pull-to-refresh list, and
 * lets the user start an exam, see who has not taken it, or open its statistics. getData fetches
 * the papers and rebuilds the shared itemList, which MyAdapter reads to choose among three row
 * holders. A successful, non-empty response gives one type-0 row per paper plus a type-1 footer.
 * Errors, a non-1 code or an empty list leave a single type-2 placeholder row. onResume
 * auto-refreshes on each return unless the noFresh flag was set just before a detail screen was
 * opened.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.ExamStaticsRecord;
import com.brarevex.wg.modle.bean.other.GainPaperListRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotLearnNameRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 正式考试界面
 */
public class FormalEducationActivity extends BaseActivity {

    public static final String TAG = "FormalEducationActivity";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter myAdapter;
    /**
     * Set to true just before the unexamined-user list or the statistics screen is launched, so
     * the next onResume uses it up and skips one reload.
     */
    private boolean noFresh = false;

    /**
     * Shown while the unexamined-user or statistics request runs and dismissed in both its success
     * and error callbacks; it is created in init.
     */
    private LoadingDialog loadingDialog;

    /**
     * Replaces all rows with one type-2 item, which onCreateViewHolder's default branch inflates
     * as the no-data layout, creating itemList first if it is still null.
     */
    private void addHolder() {
        if (itemList == null){
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        itemList.add(new AnyItem(2,null));
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Ends the refresh spinner after a 200 ms delay; both request callbacks call it first, so the
     * spinner stops whatever the outcome.
     */
    private void endSmart(){
        refreshLayout.finishRefresh(200);
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Adapter rows, whose type is 0 for a paper, 1 for the footer and 2 for the placeholder; only
     * type-0 rows carry a paper bean in object. While the list is null, the adapter reports zero
     * rows.
     */
    private List<AnyItem> itemList;

    /**
     * Paper row inflated from three_exam_item_layout, with its fields bound by id through
     * ViewInjectUtil.
     */
    static class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        @ViewInject(id = R.id.tv_start)
        TextView tv_start;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;

        @ViewInject(id = R.id.card_statics)
        CardView card_statics;

        @ViewInject(id = R.id.card_unuser_list)
        CardView card_unuser_list;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder{

        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder{

        public VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }


    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() { return itemList == null? 0:itemList.size(); }

        /**
         * Returns the type stored on the row, which onCreateViewHolder switches on.
         */
        @Override
        public int getItemViewType(int position) { return itemList.get(position).type; }

        /**
         * 考试
         */
        private void onPaperClick(boolean root, GainPaperListRecord.ObjectBean item, View v){
            // root is the time-window result captured when the row was bound. Only inside the
            // window with already == 0 does this launch UnderExaminationActivity, passing the
            // paper's name, a fixed type "1", question count, answer time, id and pass score as
            // string extras.
            if (root) {//在有效时间内
                // A non-zero already means this user has finished the paper, so the exam is not
                // reopened.
                if (item.already == 0) {
                    IntentUtil.startActivityWithSixString(
                            FormalEducationActivity.this,
                            UnderExaminationActivity.class,
                            "name",
                            item.exampaperName,
                            "type",
                            "1",
                            "count",
                            ""+item.titleCount,
                            "limit",
                            ""+item.answertimeRange,
                            "id",
                            ""+item.id,
                            "passScore",
                            "" + item.passScore
                    );
                }else {
                    DebugUtil.toast("已完成此次考试，请勿重复！");
                }
            }else {
                DebugUtil.toast("请在规定的日期内考试！");
            }
        }

        /**
         * 未考试人员名单
         */
        private void showUnlearnedUsers(GainPaperListRecord.ObjectBean item, View v){
            loadingDialog.show();
            // Asks for the users who have not taken this paper, keyed by the paper's own
            // enterpriseId and id.
            HttpUtil.getInstance().IsNotExam(""+item.enterpriseId,""+item.id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<NotLearnNameRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常～");
                }

                @Override
                public void onSuccess(NotLearnNameRecord timeRecord) {
                    loadingDialog.dismiss();
                    // Code 1 is success; object holds the names as one string, passed on as the
                    // "name" extra, while an empty string only shows a no-personnel toast.
                    if (timeRecord != null && timeRecord.code == 1) {
                        if (!TextUtils.isEmpty(timeRecord.object)) {
                            noFresh = true;
                            IntentUtil.startActivityWithString(FormalEducationActivity.this, LearnUsersActivity.class,"name",timeRecord.object);
                        }else {
                            DebugUtil.toast("没有人员~");
                        }
                    }else {
                        DebugUtil.toast(timeRecord.message);
                    }
                }
            });
        }


        /**
         * 考试统计
         */
        private void showExamStatics(GainPaperListRecord.ObjectBean item, View v){
            loadingDialog.show();
            // Statistics use the logged-in user's enterpriseId instead of the paper's, with a
            // fixed "1", the paper id and a null last argument.
            HttpUtil.getInstance().selectByEnterIdAndDayOrFormal(""+ LoginUtil.getUserInfo().enterpriseId,"1",""+item.id,null).
                    compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<ExamStaticsRecord>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常～");
                }

                @Override
                public void onSuccess(@NonNull ExamStaticsRecord examStaticsRecord) {
                    loadingDialog.dismiss();
                    if (examStaticsRecord != null && examStaticsRecord.code == 1) {
                        noFresh = true;
                        Intent intent = new Intent();
                        intent.setClass(FormalEducationActivity.this, ExamStaticsActivity.class);
                        // The whole statistics object is handed to ExamStaticsActivity as the
                        // "bean" extra.
                        intent.putExtra("bean",examStaticsRecord.object);
                        startActivity(intent);
                    }else {
                        DebugUtil.toast(examStaticsRecord.message);
                    }
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only paper rows are bound; the footer and placeholder layouts are static.
            if (holder instanceof VH1) {
                VH1 vh1 = (VH1) holder;
                // Type-0 rows are only built in getData from paper beans, so this cast matches
                // what was stored.
                GainPaperListRecord.ObjectBean item = (GainPaperListRecord.ObjectBean) itemList.get(position).object;
                vh1.tv_name.setText(item.exampaperName);
                vh1.tv_content.setText(item.answertimeRange + "分钟，" + item.titleCount + "道题");
                vh1.tv_start_time.setText("起始时间：" + item.startTime);
                vh1.tv_end_time.setText("截止时间：" + item.stopTime);

                if (!TextUtils.isEmpty(item.startTime)) {
                    // Both ends of the window are inclusive: with a start of 09:00, a stop of
                    // 11:00 and a current time of exactly 11:00, root is true.
                    long startTime = DateUtil.getStringToDateh(item.startTime);
                    long endTime = DateUtil.getStringToDateh(item.stopTime);
                    long currentTime = System.currentTimeMillis();
                    // The value is fixed at bind time and captured by the click lambda, so a later
                    // click uses the result from the last bind.
                    boolean root = currentTime >= startTime && currentTime <= endTime;
                    if (root) {
                        if (item.already == 0) {
                            vh1.tv_start.setEnabled(true);
                            vh1.tv_start.setText("开始答题");
                        }else {
                            vh1.tv_start.setEnabled(false);
                            vh1.tv_start.setText("已经完成");
                        }
                    }else {
                        // Outside the window the button is disabled but keeps the start label. The
                        // row click is still attached, and onPaperClick answers it with the date
                        // toast.
                        vh1.tv_start.setEnabled(false);
                        vh1.tv_start.setText("开始答题");
                    }
                    // These listeners are set whether or not root is true, so the unexamined list
                    // and the statistics stay reachable outside the window.
                    vh1.fl_root.setOnClickListener((v)->onPaperClick(root,item,v));
                    vh1.card_unuser_list.setOnClickListener((v)->showUnlearnedUsers(item,v));
                    vh1.card_statics.setOnClickListener((v)->showExamStatics(item,v));
                } else {
                    vh1.tv_start.setEnabled(false);
                    vh1.tv_start.setText("开始答题");
                    // With no start time, all three listeners are cleared so a recycled view does
                    // not keep the handlers of a paper it showed before.
                    vh1.fl_root.setOnClickListener(null);
                    vh1.card_unuser_list.setOnClickListener(null);
                    vh1.card_statics.setOnClickListener(null);
                }
            }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 0 gives a paper row, 1 the footer, and any other value (2 from addHolder) the
            // no-data view.
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.three_exam_item_layout,parent,false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,parent,false));
                default:
                    return new  VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,parent,false));
            }
        }
    }


    /**
     * 获取试卷列表
     */
    public void getData() {
        // The paper list is keyed by the user's enterpriseId and user id.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().gainPaperList(""+userInfo.enterpriseId, ""+userInfo.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GainPaperListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the spinner stops and the list falls back to the
                        // placeholder.
                        endSmart();
                        addHolder();
                    }

                    @Override
                    public void onSuccess(GainPaperListRecord loginRecord) {
                        endSmart();
                        if (loginRecord != null && loginRecord.code == 1) {
                            List<GainPaperListRecord.ObjectBean> list = loginRecord.object;
                            if (list != null && list.size()>0) {
                                if (itemList == null){
                                    itemList = new ArrayList<>();
                                }
                                // Rows are rebuilt from scratch: three papers give four rows,
                                // three of type 0 and one footer.
                                if (itemList.size() > 0) {
                                    itemList.clear();
                                }
                                for (GainPaperListRecord.ObjectBean each : loginRecord.object) {
                                    itemList.add(new AnyItem(0, each));
                                }
                                itemList.add(new AnyItem(1, null));
                                myAdapter.notifyDataSetChanged();
                            } else {
                                addHolder();
                            }
                        } else {
                            addHolder();
                        }
                    }
                });
    }


    @Override
    public void init() {
        // The dialog is built here, before any row click can show it.
        setTitleStr("正式考试");
        //初始化弹窗
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        // The layout argument is ignored; each pull-down simply calls getData.
        refreshLayout.setOnRefreshListener((layout)->onRefresh(layout));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!noFresh) {
            // With animationOnly false the refresh listener runs, so each resume reloads the list
            // through getData.
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }else {
            // The flag is consumed here, so only one return is skipped and the next resume
            // refreshes again.
            noFresh = false;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.three_level_education_activity;
    }
}
