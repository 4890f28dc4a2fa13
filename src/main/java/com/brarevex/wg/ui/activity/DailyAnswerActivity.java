/*
 * Shows the user's daily exam papers in a pull-to-refresh list that reloads from the server each
 * time the screen resumes. getData fills the shared itemList with one type-0 entry per paper plus
 * a type-1 footer, or swaps in a single type-2 no-data entry on empty or failed results. MyAdapter
 * maps types 0, 1 and 2 to VH1, VH2 and VH3. A paper row starts UnderExaminationActivity only when
 * its answer-term date is today and its state is 0. Its statistics card fetches statistics and
 * opens ExamStaticsActivity, setting noFresh so the next onResume skips one reload.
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
import com.brarevex.wg.modle.bean.other.FindDailyLabelRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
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
import java.util.Calendar;
import java.util.List;

public class DailyAnswerActivity extends BaseActivity {
    public static final String TAG = "DailyAnswerActivity";
    private MyAdapter myAdapter;
    private List<AnyItem> itemList;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private LoadingDialog loadingDialog;
    /**
     * Set to true just before the statistics screen opens; onResume uses it once, skipping a
     * single auto-refresh and resetting it to false.
     */
    private boolean noFresh = false;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.daily_answer_activity;
    }

    @Override
    public void init() {
        setTitleStr("日常答题");
        // One dialog serves every statistics-card request: each request shows it, and both the
        // success and the error callbacks dismiss it.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // A pull-down and the auto-refresh from onResume both come through this listener, so both
        // reach getData.
        refreshLayout.setOnRefreshListener(this::refreshData);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    private void refreshData(RefreshLayout refreshlayout) {
        getData();
    }

    private void endSmart() {
        // Ends the refresh animation after 200 ms; both the success and the error callback of
        // getData call it, so the spinner closes either way.
        refreshLayout.finishRefresh(200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!noFresh) {
            // autoRefresh plays the refresh animation and fires the refresh listener, so the list
            // reloads on every return to this screen unless noFresh was set.
            refreshLayout.autoRefresh(200, 100, 1f, false);
        }else {
            noFresh = false;
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_limit)
        TextView tv_limit;
        @ViewInject(id = R.id.tv_start)
        TextView tv_start;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;
        @ViewInject(id = R.id.card_statics)
        CardView card_statics;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Footer row (view type 1), appended after the last paper; it is given no data to bind.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    // 无数据界面
    static class VH3 extends RecyclerView.ViewHolder {
        public VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Replaces whatever the list held with a single type-2 item, which onCreateViewHolder shows as
     * the no-data layout; getData calls it on an empty result, a non-1 code or a network error.
     */
    private void addHolder() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        itemList.add(new AnyItem(2, null));
        myAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return itemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VH1) {
                VH1 vh1 = (VH1) holder;
                // The cast holds because only type-0 items reach VH1, and getData builds those
                // items from an ObjectBean.
                FindDailyLabelRecord.ObjectBean object = (FindDailyLabelRecord.ObjectBean) itemList.get(position).object;
                vh1.tv_limit.setText("答题期限：" + object.answerTerm);
                vh1.tv_content.setText(object.examTime + "分钟，" + object.titleCount + "道题");
                String examPaperName = object.examPaperName;
                // The start button state and both click listeners are set only when the paper has
                // a name.
                if (!TextUtils.isEmpty(examPaperName)) {
                    vh1.tv_name.setText(examPaperName);
                    // Keeps the part of answerTerm before the first space, which is compared with
                    // today's date built below as year-month-day, joined by hyphens.
                    String s = object.answerTerm.split(" ")[0];
                    Calendar calendar = Calendar.getInstance();
                    int mYear = calendar.get(Calendar.YEAR); // 获取当前年份
                    int mMonth = calendar.get(Calendar.MONTH)+1;// 获取当前月份
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                    // Calendar months start at 0, hence the +1; month and day are zero-padded so
                    // they match the server text, e.g. month index 2 becomes 3 and then "03".
                    String m = String.valueOf(mMonth);
                    if (m.length() == 1) {
                        m = "0"+m;
                    }
                    String d = String.valueOf(mDay);
                    if (d.length() == 1) {
                        d = "0"+d;
                    }
                    String s1 = mYear + "-" + m + "-" + d;
                    // Outcomes: today with state 0 enables "开始答题"; today with any other state
                    // disables the button as "已经考过"; any other day disables the button but keeps
                    // the "开始答题" label.
                    boolean equals = s1.equals(s);
                    if (equals) {
                        if (object.state == 0) {
                            vh1.tv_start.setEnabled(true);
                            vh1.tv_start.setText("开始答题");
                        }else {
                            vh1.tv_start.setEnabled(false);
                            vh1.tv_start.setText("已经考过");
                        }
                    }else {
                        vh1.tv_start.setEnabled(false);
                        vh1.tv_start.setText("开始答题");
                    }
                    // The row click repeats the same test with the captured equals and state
                    // values. If it passes, it launches the exam with name, type "0", question
                    // count, time limit and pass score as string extras; otherwise it shows a
                    // toast saying why not.
                    vh1.fl_root.setOnClickListener(v -> {
                        if (equals) {
                            if (object.state == 0) {
                                IntentUtil.startActivityWithFiveString(DailyAnswerActivity.this, UnderExaminationActivity.class, "name", examPaperName, "type", "0", "count", object.titleCount + "", "limit", object.examTime + "", "passScore", object.passScore+"");
                            }else {
                                DebugUtil.toast("今天已经考过了！");
                            }
                        }else {
                            DebugUtil.toast("只能完成今日答题！");
                        }
                    });
                    vh1.card_statics.setOnClickListener(v -> {
                        loadingDialog.show();
                        // Requests statistics by the logged-in user's enterprise id and the paper
                        // name, with "2" and an empty string as the other arguments.
                        HttpUtil.getInstance().selectByEnterIdAndDayOrFormal("" + LoginUtil.getUserInfo().enterpriseId, "2", "", object.examPaperName)
                                .compose(RxUtils::toSimpleSingle)
                                .subscribe(new SingleObserver<ExamStaticsRecord>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(ExamStaticsRecord httpResult) {
                                        loadingDialog.dismiss();
                                        // A code other than 1 shows the server's message, and no
                                        // screen is opened.
                                        if (httpResult == null || httpResult.code != 1) {
                                            DebugUtil.toast(httpResult.message);
                                            return;
                                        }
                                        // Set before starting the statistics screen, so that
                                        // coming back from it does not trigger the auto-refresh in
                                        // onResume.
                                        noFresh = true;

                                        Intent mainIntent = new Intent();
                                        mainIntent.setClass(DailyAnswerActivity.this, ExamStaticsActivity.class);
                                        mainIntent.putExtra("bean", httpResult.object);
                                        startActivity(mainIntent);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        loadingDialog.dismiss();
                                        DebugUtil.toast("网络异常～");
                                    }
                                });
                    });
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            // The default branch is listed first but catches any type other than 0 and 1, so type
            // 2 from addHolder gets the no-data layout.
            switch (viewType) {
                default:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false);
                    return new VH3(itemView);
                case 1:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false);
                    return new VH2(itemView);
                case 0:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_exam_item_layout, parent, false);
                    return new VH1(itemView);
            }
        }

        @Override
        public int getItemCount() {
            // itemList stays null until the first response arrives, so the list starts empty.
            return itemList != null ? itemList.size() : 0;
        }
    }

    /**
     * Loads the daily papers for the logged-in user's enterprise id and user id. Each outcome
     * first ends the refresh animation and then rebuilds the list.
     */
    public void getData() {
        LoginRecord.object user = LoginUtil.getUserInfo();
        HttpUtil.getInstance().findDailyLabel(user.enterpriseId + "", user.id + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindDailyLabelRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(FindDailyLabelRecord httpResult) {
                endSmart();
                // A null result, a code other than 1, or a null or empty object list all lead to
                // the no-data row.
                if (httpResult == null || httpResult.code != 1 || httpResult.object == null || httpResult.object.size() <= 0) {
                    addHolder();
                    return;
                }
                List<AnyItem> items = new ArrayList<>();

                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                if (itemList.size() > 0) {
                    itemList.clear();
                }

                for (FindDailyLabelRecord.ObjectBean anonymous : httpResult.object) {
                    AnyItem anyItem = new AnyItem(0, anonymous);
                    items.add(anyItem);
                }
                itemList.addAll(items);
                // 最后一栏
                itemList.add(new AnyItem(1, null));
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                endSmart();
                addHolder();
            }
        });
    }
}
