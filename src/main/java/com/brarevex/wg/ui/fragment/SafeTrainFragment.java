/*
 * Shows a paged, filterable list in a RecyclerView, loaded from one of two server queries chosen
 * by the "index" argument: 0 fetches training items for the logged-in user, and any other value
 * fetches learning records for the enterprise. Pull-to-refresh, the search button, fresh() and
 * tabClick start again at page 1 and replace the list, while load-more advances the page and
 * appends to it. Every request goes through getData, whose callbacks dismiss the loading dialog,
 * end the refresh animation and pass the result to setData or setHolder. The shared items list
 * holds record rows, a single end-of-list footer and a no-data placeholder, marked by AnyItem type
 * 0, 1 and 2, which MyAdapter maps to three view holders. The title, teacher and date-range
 * filters in the header are read fresh on every request.
 */
package com.brarevex.wg.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.SafeTrainRecord;
import com.brarevex.wg.ui.activity.BaseAppCompatActivity;
import com.brarevex.wg.ui.activity.PreWorkDetailActivity;
import com.brarevex.wg.ui.activity.SafeTrainDetailActivity;
import com.brarevex.wg.ui.activity.SafeTrainRecordDetailActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.AppUtil;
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
 * onClick handles the clear icons, the date rows, the date cancel buttons and the search button
 * declared below.
 */
public class SafeTrainFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = "SafeTrainFragment";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;

    @ViewInject(id = R.id.et_title)
    private EditText et_title;
    @ViewInject(id = R.id.iv_delete,needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.et_teacher)
    private EditText et_teacher;
    @ViewInject(id = R.id.iv_delete2,needClick = true)
    private ImageView iv_delete2;


    @ViewInject(id = R.id.tv_time_start)
    private TextView tv_time_start;
    @ViewInject(id = R.id.rl_time_start,needClick = true)
    private RelativeLayout rl_time_start;
    @ViewInject(id = R.id.tv_time_start_cancel,needClick = true)
    private TextView tv_time_start_cancel;
    @ViewInject(id = R.id.tv_time_end)
    private TextView tv_time_end;
    @ViewInject(id = R.id.rl_time_end,needClick = true)
    private RelativeLayout rl_time_end;
    @ViewInject(id = R.id.tv_time_end_cancel,needClick = true)
    private TextView tv_time_end_cancel;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;

    /**
     * Read from the arguments in initView; 0 selects the training query, the publish-time label
     * and the learned/unlearned badge, and any other value selects the record query and shows the
     * user name.
     */
    private int index;

    /**
     * Backing list for MyAdapter; it stays null until the first result or placeholder arrives, and
     * getItemCount returns 0 until then.
     */
    private List<AnyItem> items;
    private MyAdapter myAdapter;

    /**
     * 1-based page number sent to the server; it is reset to 1 before every fresh load and
     * incremented before a load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    private LoadingDialog loadingDialog;

    /**
     * Ids of rows bound while isLearn is "1"; openTrainDetail checks this list to refuse opening
     * an already learned training. An id is added each time such a row is bound.
     */
    private List studyReadyList=new ArrayList();

    /**
     * Load-more is switched back on because reaching the last page or an error turns it off.
     */
    private void onPullDownRefresh(RefreshLayout refreshLayout){
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * The page is advanced before the request; if that request fails, the error path turns
     * load-more off, so scrolling does not request further pages until a refresh.
     */
    private void onLoadMore(RefreshLayout refreshLayout){
        page++;
        getData(false);
    }

    /**
     * DatePicker months are 0-based, hence month + 1; month and day are zero-padded so the text is
     * yyyy-MM-dd, which getData sends and onEndDatePicked splits on "-".
     */
    private void onStartDatePicked(DatePicker startDatePicker, int year, int month, int day) {
        try {
            String monthStr = String.valueOf(month + 1);
            if(monthStr.length() == 1) monthStr = "0" + monthStr;
            String dayStr = String.valueOf(day);
            if(dayStr.length() == 1) dayStr = "0" + dayStr;
            if(!TextUtils.isEmpty(tv_time_end.getText())) {
                String[] dateSplit = tv_time_end.getText().toString().split("-");
                // compare whole dates as yyyyMMdd numbers
                int picked = year * 10000 + Integer.parseInt(monthStr) * 100 + Integer.parseInt(dayStr);
                // The stored end text is rebuilt as the same yyyyMMdd number, for example Y-03-09
                // becomes Y*10000 + 309, so one integer comparison orders year, month and day
                // together.
                int end = Integer.parseInt(dateSplit[0]) * 10000 + Integer.parseInt(dateSplit[1]) * 100
                        + Integer.parseInt(dateSplit[2]);
                // A start later than the current end is rejected with a toast and the old start
                // text is kept; a start on the same day as the end is accepted.
                if(picked > end) {
                    DebugUtil.toast("开始时间不能大于结束时间！");
                    return;
                }
            }
            tv_time_start.setText(year+"-"+monthStr+"-"+dayStr);
            tv_time_start_cancel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A malformed end text makes parseInt or the array index throw; the exception is only
            // printed and the start text stays unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Closes whichever SmartRefreshLayout animation the request began with: the header after a 200
     * ms delay for a refresh, or the footer for a load-more.
     */
    private void endSmart(boolean isFresh){
        if(isFresh){
            refreshLayout.finishRefresh(200);
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Mirrors onStartDatePicked: it pads the month and day, compares against the start date as
     * yyyyMMdd numbers, and only then writes the end text.
     */
    private void onEndDatePicked(DatePicker endDatePicker, int year, int month, int day) {
        try {
            String monthStr = String.valueOf(month + 1);
            if(monthStr.length() == 1) monthStr = "0" + monthStr;
            String dayStr = String.valueOf(day);
            if(dayStr.length() == 1) dayStr = "0" + dayStr;

            if(!TextUtils.isEmpty(tv_time_start.getText())) {
                String[] dateSplit = tv_time_start.getText().toString().split("-");
                // compare whole dates as yyyyMMdd numbers
                int picked = year * 10000 + Integer.parseInt(monthStr) * 100 + Integer.parseInt(dayStr);
                int start = Integer.parseInt(dateSplit[0]) * 10000 + Integer.parseInt(dateSplit[1]) * 100
                        + Integer.parseInt(dateSplit[2]);
                // An end earlier than the start is rejected; an end on the same day as the start
                // is allowed.
                if(picked < start) {
                    DebugUtil.toast("结束时间不能小于开始时间！");
                    return;
                }
            }
            tv_time_end.setText(year+"-"+monthStr+"-"+dayStr);
            tv_time_end_cancel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both queries send the filters as strings: title and teacher as typed (possibly empty), and
     * the start date extended to 00:00:00 and the end to 23:59:59 so the range covers whole days,
     * or null when a date is not set. Page and pageSize go as decimal text. Only branch 0 sends
     * the user id.
     */
    private void getData(boolean isFresh){
        if (index == 0){
            HttpUtil.getInstance().selectByAllTraiItemwithPage(LoginUtil.getUserInfo().enterpriseId+"",LoginUtil.getUserInfo().id+"",et_title.getText().toString(),et_teacher.getText().toString(), TextUtils.isEmpty(tv_time_start.getText())?null:tv_time_start.getText().toString()+ " 00:00:00",
                    TextUtils.isEmpty(tv_time_end.getText())?null:tv_time_end.getText().toString()+" 23:59:59",page+"",pageSize+"")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SafeTrainRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(SafeTrainRecord bean) {
                            // The dialog is dismissed on every outcome, including pull-to-refresh
                            // loads where it was never shown.
                            loadingDialog.dismiss();
                            endSmart(isFresh);
                            setData( bean, isFresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            endSmart(isFresh);
                            // After any failure load-more is switched off, so the footer stops
                            // triggering requests; a refresh or search switches it back on.
                            refreshLayout.setEnableLoadMore(false);
                            DebugUtil.toast("网络异常~");
                            // setHolder acts only on fresh loads, so a failed load-more keeps the
                            // rows already shown.
                            setHolder(isFresh);
                        }
                    });
        } else {
            // The record query is scoped by enterprise alone and carries no user id.
            HttpUtil.getInstance().selectRecordwithPage(LoginUtil.getUserInfo().enterpriseId+"",et_title.getText().toString(),et_teacher.getText().toString(),TextUtils.isEmpty(tv_time_start.getText())?null:tv_time_start.getText().toString()+ " 00:00:00",
                    TextUtils.isEmpty(tv_time_end.getText())?null:tv_time_end.getText().toString()+" 23:59:59",page+"",pageSize+"")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SafeTrainRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(SafeTrainRecord bean) {
                            loadingDialog.dismiss();
                            endSmart(isFresh);
                            setData( bean, isFresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            endSmart(isFresh);
                            refreshLayout.setEnableLoadMore(false);
                            DebugUtil.toast("网络异常~");
                            setHolder(isFresh);
                        }
                    });
        }
    }

    /**
     * Stores index in the fragment arguments, which Android keeps across fragment re-creation;
     * initView reads it back.
     */
    public static SafeTrainFragment getInstance(int index) {
        SafeTrainFragment safeTrainFragment = new SafeTrainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        safeTrainFragment.setArguments(bundle);
        return safeTrainFragment;
    }

    /**
     * Three outcomes: code 1 with rows adds them; code 1 with no rows ends the list or shows the
     * placeholder; a null bean or another code shows the network toast and the placeholder.
     */
    private void setData( SafeTrainRecord bean, boolean isFresh){
        if (bean != null && bean.code == 1){
            if (bean.object != null && bean.object.list != null && bean.object.list.size() > 0){
                if(this.items == null){
                    this.items = new ArrayList<>();
                }
                // The list is cleared only on a fresh load, so load-more pages append after the
                // earlier ones.
                if(this.items.size() > 0 && isFresh){
                    this.items.clear();
                }
                for (SafeTrainRecord.ObjectBean.ListBean mission : bean.object.list){
                    this.items.add(new AnyItem(0, mission));
                }

                // For example, page 2 of 2 pages gives false, so the footer row is appended and
                // load-more is disabled; page 1 of 3 gives true and no footer is added.
                boolean canLoadMore = page < bean.object.pages;
                if(!canLoadMore){
                    this.items.add(new AnyItem(1, null));
                    refreshLayout.setEnableLoadMore(false);
                }
                myAdapter.notifyDataSetChanged();
            } else {
                // An empty page on load-more only appends the footer after the existing rows; an
                // empty fresh load replaces everything with the placeholder.
                if(!isFresh && this.items != null && this.items.size() > 0){
                    this.items.add(new AnyItem(1, null));
                    myAdapter.notifyDataSetChanged();
                } else {
                    setHolder(isFresh);
                }
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(false);
            setHolder(isFresh);
        }
    }

    /**
     * Replaces the whole list with one placeholder row of type 2; on load-more it leaves the list
     * untouched.
     */
    private void setHolder( boolean isFresh ){
        if(isFresh ){
            if(items == null){
                items = new ArrayList<>();
            }
            if(items.size() > 0){
                items.clear();
            }
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Public trigger for a reload; the null check covers calls made before the views are injected.
     * With animationOnly false, autoRefresh fires the refresh listener, which runs
     * onPullDownRefresh.
     */
    public void fresh(){
        if(null != refreshLayout){
            refreshLayout.autoRefresh(200,100,1,false);
        }
    }

    /**
     * Hides or shows the whole filter header; true hides it.
     */
    public void hideHead(boolean flag) {
        ll_header_layout.setVisibility(flag?View.GONE:View.VISIBLE);
    }


    @Override
    public void initView() {
        // Expects the arguments that getInstance sets.
        index = getArguments().getInt("index");
        loadingDialog = new LoadingDialog(getContext(), -1, null);
        // Shows the title's clear icon only while the field holds text.
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    iv_delete.setVisibility(View.GONE);
                }else{
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same clear-icon behaviour for the teacher field.
        et_teacher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    iv_delete2.setVisibility(View.GONE);
                }else{
                    iv_delete2.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pull-down starts again at page 1 with replacement; pulling up advances the page and
        // appends.
        refreshLayout.setOnRefreshListener(refreshLayout -> onPullDownRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);

        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // The first load runs through the same pull-down path once the adapter is attached.
        refreshLayout.autoRefresh(200,100,1,false);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.safe_train_fragment;
    }


    @Override
    public void tabClick() {
        // A tab click reloads only once the fragment's view exists, because refreshLayout is
        // injected from it.
        if(null != getView()){
            refreshLayout.autoRefresh(200,100,1,false);
        }
    }

    /**
     * Holds the record card views from safe_work_train_item, filled in by the injection utility
     * from the annotated ids.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.card_root)
        CardView card_root;
        @ViewInject(id = R.id.tvUser)
        TextView tvUser;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_teacher)
        TextView tv_teacher;
        @ViewInject(id = R.id.tv_time_label)
        TextView tv_time_label;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_category)
        TextView tv_category;

        @ViewInject(id = R.id.layout_learn_show)
        LinearLayout layout_learn_show;
        @ViewInject(id = R.id.tv_isLearn)
        TextView tv_isLearn;
        @ViewInject(id = R.id.SFLayout)
        LinearLayout SFLayout;
        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
    /**
     * Footer row shown after the last page; it has no fields to bind.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * No-data placeholder row; it has no fields to bind.
     */
    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Reads the fragment's items list directly, so changes to it become visible only after
     * notifyDataSetChanged; the view type is each AnyItem's type.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.safe_work_train_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
                case 2:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
                // An unknown type falls back to the placeholder layout, so every type gets a
                // holder.
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only record rows need binding; the footer and placeholder layouts are static.
            if(holder instanceof VH1 ){
                VH1 vh1 = (VH1) holder;
                SafeTrainRecord.ObjectBean.ListBean listBean = (SafeTrainRecord.ObjectBean.ListBean) items.get(position).object;
                vh1.card_root.setOnClickListener(v-> openPreWorkDetail(listBean,v));
                vh1.tv_title.setText(listBean.title);
                vh1.tv_teacher.setText(listBean.teacher);
                vh1.tv_time.setText(listBean.createTime);
                vh1.tv_content.setText(listBean.content);
                // The category label appears only for category 1.
                vh1.tv_category.setVisibility(listBean.category==1 ? View.VISIBLE : View.GONE);
                // Because holders are recycled, both branches reset every view the other branch
                // sets.
                if(index == 0) {//安全培训
                    vh1.tv_time_label.setText("发布时间：");
                    vh1.SFLayout.setVisibility(View.GONE);
                    vh1.tvUser.setText("");
                    vh1.layout_learn_show.setVisibility(View.VISIBLE);
                    // Learned rows are remembered in studyReadyList so that openTrainDetail can
                    // block a second exam on them.
                    if(listBean.isLearn.equals("1")){
                        studyReadyList.add(listBean.id);
                        vh1.tv_isLearn.setText("学习过");
                    }else {
                        vh1.tv_isLearn.setText("未学习");
                    }
                } else {//学习记录
                    vh1.tv_time_label.setText("培训时间：");
                    vh1.SFLayout.setVisibility(View.VISIBLE);
                    vh1.tvUser.setText(listBean.userName);

                    vh1.layout_learn_show.setVisibility(View.GONE);
                    vh1.tv_isLearn.setText("");
                }

                // Tapping a card goes through openTrainDetail, which picks the target screen by
                // index.
                vh1.card_root.setOnClickListener(v-> openTrainDetail(listBean, v));
            }
        }

        /**
         * For index 0, learned items are refused with a toast; others open SafeTrainDetailActivity
         * through the host activity's startActivityForResult with request code 110, so the result
         * is delivered to that activity rather than to this fragment.
         */
        private void openTrainDetail(SafeTrainRecord.ObjectBean.ListBean listBean, View view) {
            if(index == 0) {//安全培训
                //判断是否是学习过的
                if (studyReadyList.contains(listBean.id)){
                    DebugUtil.toast("不能重复考试，请选择未学习的培训进行考试！");
                    return;
                }

                Intent it = new Intent();
                it.setClass(getActivity(), SafeTrainDetailActivity.class);
                it.putExtra("title", listBean.title);
                it.putExtra("id", listBean.id + "");
                it.putExtra("createId", listBean.createId + "");
                getActivity().startActivityForResult(it, 110);
            } else {//学习记录查看学习记录详情
                // For learning records, the record detail screen opens with the title and the id
                // as text extras.
                IntentUtil.startActivityWithTwoString(getActivity(), SafeTrainRecordDetailActivity.class, "title", listBean.title, "id", listBean.id+"");
            }
        }

        private void openPreWorkDetail(SafeTrainRecord.ObjectBean.ListBean listBean, View itemView) {
            // Opens PreWorkDetailActivity with the item id and the fixed type "0" as text extras.
            IntentUtil.startActivityWithTwoString(getActivity(), PreWorkDetailActivity.class, "id", listBean.id+"", "type", "0");
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

    }

    @Override
    public void onClick(View v) {
        // The clear icons empty their fields, which also hides the icons through the text
        // watchers; the filters take effect only at the next load.
        switch (v.getId()){
            case R.id.iv_delete:
                et_title.setText("");
                break;
            case R.id.iv_delete2:
                et_teacher.setText("");
                break;
            case R.id.rl_time_end:
                try {
                    // With no end date set, the calendar opens on today's date from DateUtil; the
                    // yyyy-MM-dd text is split into its parts for the dialog. The cast requires
                    // the host to be a BaseAppCompatActivity; any exception here is caught and
                    // printed.
                    String mDate = TextUtils.isEmpty(tv_time_end.getText())? DateUtil.getStringDateShort() : tv_time_end.getText().toString();
                    ((BaseAppCompatActivity)AppUtil.scanForActivity(getContext())).showCalendarDialogNoLimit(mDate.split("-"), (startDatePicker, year, month, day) -> onEndDatePicked(startDatePicker, year, month, day));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_time_start:
                try {
                    // Same as the end date row, with the picked value going through the start-date
                    // check.
                    String startDate = TextUtils.isEmpty(tv_time_start.getText())? DateUtil.getStringDateShort() : tv_time_start.getText().toString();
                    ((BaseAppCompatActivity)AppUtil.scanForActivity(getContext())).showCalendarDialogNoLimit(startDate.split("-"), (startDatePicker, year, month, day) -> onStartDatePicked(startDatePicker, year, month, day));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_search:
                // A search shows the loading dialog and then resets to page 1 like a pull-down,
                // replacing the list with results for the current filters.
                loadingDialog.show();
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                getData(true);
                break;
            case R.id.tv_time_end_cancel:
                // Clearing a date makes getData send null for that bound, so the range is left
                // open on that side.
                tv_time_end.setText("");
                tv_time_end_cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_time_start_cancel:
                tv_time_start.setText("");
                tv_time_start_cancel.setVisibility(View.GONE);
                break;
        }
    }
}
