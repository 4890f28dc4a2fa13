/*
 * Shows a paged, filterable list of attendance records for the classes returned for the logged-in
 * user's id. It first loads that class list into a spinner and takes the first class as classId.
 * It then requests records filtered by type, search text, date and class, 20 at a time, into the
 * shared list that MyAdapter renders. Pull-to-refresh resets page to 1 and load-more reuses the
 * advanced page counter. Changing the class, type or date calls autoRefresh, which runs the
 * refresh listener. The add button opens AttendanceAddActivity with the class list, loading it
 * first if it is empty.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DirectorListRecord;
import com.brarevex.wg.modle.bean.other.SchAttendanceRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AttendanceManageActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "AttendanceManageActivity";
    @ViewInject(id = R.id.spinner)
    private Spinner spinner;
    /**
     * Shown before a request starts and dismissed in each request callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Filled by getClassList and passed to the add screen; the spinner adapter keeps this same
     * list reference, so clearing it also empties the spinner's data.
     */
    private ArrayList<DirectorListRecord.ObjectBean> classList;
    /**
     * Id of the selected class as a string; null until getClassList succeeds. While it is empty,
     * refresh and search load the class list instead of records.
     */
    private String classId;
    @ViewInject(id = R.id.et_risk_search)
    private EditText et_risk_search;
    @ViewInject(id = R.id.iv_delete,needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.tv_type)
    private TextView tv_type;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    private List<String> typeList;
    /**
     * Index into typeList; 0 means no type filter, and getData maps the other indexes to request
     * parameters.
     */
    private int typePos;

    @ViewInject(id = R.id.rl_type,needClick = true)
    private RelativeLayout rl_type;
    @ViewInject(id = R.id.rl_time,needClick = true)
    private RelativeLayout rl_time;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Next page to request, starting at 1. getData advances it after a page is applied, and the
     * callbacks use it to choose between finishRefresh and finishLoadMore.
     */
    private int page = 1;
    /**
     * A response with exactly this many records keeps load-more enabled.
     */
    private int pageSize = 20;
    /**
     * Rows for MyAdapter; each AnyItem has type 0 for a record, 1 for the no-data placeholder or 2
     * for the footer.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * With no classes loaded yet, getClassList(2) fetches them and its success callback opens the
     * add screen.
     */
    private void onAddClick(int v_type, View v) {
        if (classList != null && classList.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, AttendanceAddActivity.class);
            intent.putParcelableArrayListExtra("classList", classList);
            startActivityForResult(intent, 100);
        } else {
            loadingDialog.show();
            getClassList(2);
        }
    }

    /**
     * Only request code 100 with result code 101 from the add screen triggers a reload; any other
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100 && resultCode == 101){
            // With animationOnly false, autoRefresh also fires the refresh listener, so the reload
            // goes through refreshData.
            refreshLayout.autoRefresh(200,100,1, false);
        }
    }

    /**
     * Sets the defaults for the filters; the order of typeList must match the typePos values that
     * getData maps.
     */
    @Override
    public void init() {
        setTitleStr("考勤管理");
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.ic_add_job_ticket),
                (v_type, v) -> onAddClick(v_type, v));
        classList = new ArrayList<>();
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
        typeList = new ArrayList<>();
        typeList.add("全部");
        typeList.add("旷课");
        typeList.add("病假");
        typeList.add("事假");
        typeList.add("丧假");
        typeList.add("其它");
        typePos = 0;
        tv_type.setText(typeList.get(0));
        // Defaults the date filter to today in yyyy-MM-dd form, which the date picker later parses
        // by splitting on "-".
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /**
     * The first load fetches the class list with type 1, which then requests page 1 of records.
     */
    @Override
    public void initView() {
        et_risk_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String text) {
                // The clear icon is shown only while the search box has text.
                iv_delete.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData(refreshLayout);
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        loadingDialog.show();
        getClassList(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_time:
                try {
                    // Splitting on a space and then on "-" turns the shown date into year, month
                    // and day parts to seed the picker; any exception is caught and printed.
                    showCalendarDialogNoLimit(tv_time.getText().toString().split(" ")[0].split("-"), (view, year, month, dayOfMonth) -> {
                        onDateChosen(view, year, month, dayOfMonth);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_delete:
                iv_delete.setVisibility(View.INVISIBLE);
                et_risk_search.setText("");
                break;
            case R.id.rl_search:
                // Without a class, the class list is loaded first, and its type 1 path then
                // requests page 1.
                if (TextUtils.isEmpty(classId)) {
                    getClassList(1);
                } else {
                    loadingDialog.show();
                    page = 1;
                    getData();
                }
                break;
            case R.id.rl_type:
                // The wheel opens at the current typePos; the chosen index comes back through
                // onTypeChosen.
                WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, typeList, typePos,
                        (wheelPosition, typeStr) -> {
                            onTypeChosen(wheelPosition, typeStr);
                        });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取班级列表
     */
    private void getClassList(int type) {//1-加载数据，2-添加按钮
        HttpUtil.getInstance().selectByDirectorIdClass("" + LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DirectorListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DirectorListRecord directorListRecord) {
                        // Reset before parsing, so a failed or empty response leaves no class
                        // selected and the next refresh asks for classes again.
                        classList.clear();
                        classId = null;
                        // A code of 1 counts as success; a missing or empty object is treated as
                        // having no classes.
                        if (directorListRecord != null && directorListRecord.code == 1 && directorListRecord.object != null && directorListRecord.object.size() > 0) {
                            classList.addAll(directorListRecord.object);
                            classId = "" + classList.get(0).id;
                            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(classList);
                            // The dropdown is offset 60 dp on tablets and 40 dp on other devices.
                            spinner.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(AttendanceManageActivity.this) ? 60 : 40));
                            spinner.setAdapter(spinnerAdapter);
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    String newClassIs = "" + classList.get(position).id;
                                    // Picking the class that is already current does nothing. This
                                    // covers position 0, which matches the classId just set from
                                    // the first item.
                                    if (!TextUtils.equals(classId, newClassIs)) {
                                        classId = newClassIs;
                                        refreshLayout.autoRefresh(200,100,1, false);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            if (!TextUtils.isEmpty(classId)) {
                                // Type 2 comes from the add button, so the screen opens with the
                                // freshly loaded list instead of loading records.
                                if (type == 2) {
                                    loadingDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(AttendanceManageActivity.this, AttendanceAddActivity.class);
                                    intent.putParcelableArrayListExtra("classList", classList);
                                    startActivityForResult(intent, 100);
                                } else {
                                    page = 1;
                                    getData();
                                }
                            } else {
                                loadingDialog.dismiss();
                                // page tells whether a refresh or a load-more started this
                                // request, so the matching indicator is closed.
                                if (page == 1) {
                                    refreshLayout.finishRefresh(200);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                DebugUtil.toast("班级数据异常");
                            }
                        } else {
                            loadingDialog.dismiss();
                            if (page == 1) {
                                refreshLayout.finishRefresh(200);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            DebugUtil.toast("查询不到班级");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 加载数据
     */
    private void getData() {
        HttpUtil.getInstance().selectByAllSchAttendancewithPage("" + LoginUtil.getUserInfo().enterpriseId,
                "" + LoginUtil.getUserInfo().id,
                typePos == 0 ? null : typePos == 1 ? "旷课" : "请假",
                typePos == 0 || typePos == 1 ? null : typeList.get(typePos),
                et_risk_search.getText().toString(),
                tv_time.getText().toString(),
                classId,
                "" + page,
                "" + pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SchAttendanceRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SchAttendanceRecord record) {
                        loadingDialog.dismiss();
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (record != null && record.code == 1) {
                            if (record.object != null) {
                                List<SchAttendanceRecord.ObjectBean.ListBean> listBean = record.object.list;
                                // A full page of 20 enables load-more; a shorter or null list
                                // disables it.
                                if (listBean != null && listBean.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // Page 1 replaces the rows instead of appending to them.
                                if (page == 1) {
                                    list.clear();
                                }
                                if (listBean != null && listBean.size() > 0) {
                                    for (SchAttendanceRecord.ObjectBean.ListBean item : listBean) {
                                        list.add(new AnyItem(0, item));
                                    }
                                    // A short page ends the data, so a footer row follows. For
                                    // example, 7 records give 7 rows plus a footer, while 20
                                    // records give no footer.
                                    if (listBean != null && listBean.size() < pageSize) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                } else if (list.size() > 0) {
                                    list.add(new AnyItem(2, new Object()));
                                }
                                // If nothing is shown at all, the single no-data placeholder row
                                // is added.
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1, new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                                // The page counter advances only after a page has been applied;
                                // errors and a null object leave it unchanged, so a retry asks for
                                // the same page.
                                page++;
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // On a non-success code, the server's message is shown and paging
                            // stops.
                            DebugUtil.toast(record.message);
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        loadingDialog.dismiss();
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 下拉刷新
     */
    private void refreshData(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(classId)) {
            getClassList(1);
        } else {
            page = 1;
            getData();
        }
    }

    /**
     * 上拉加载
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(classId)) {
            getData();
        }
    }

    /**
     * Stores the chosen index, shows its label and reloads from page 1 through autoRefresh.
     */
    private void onTypeChosen(int wheelPosition, String typeStr) {
        typePos = wheelPosition;
        tv_type.setText(typeList.get(wheelPosition));
        refreshLayout.autoRefresh(200,100,1, false);
    }

    /**
     * DatePicker months are 0-based, so 1 is added. Month and day are zero-padded to two digits;
     * for example, month 2 and day 5 become "03" and "05". The new date then reloads the list.
     */
    private void onDateChosen(DatePicker view, int year, int month, int dayOfMonth) {
        String monthStr = String.valueOf(month + 1);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(dayOfMonth);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        tv_time.setText(year + "-" + monthStr + "-" + dayStr);
        refreshLayout.autoRefresh(200,100,1, false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.attendance_manage_activity;
    }

    /**
     * 班级Spinner适配器
     */
    class SpinnerAdapter extends BaseAdapter {
        List<DirectorListRecord.ObjectBean> beanList;

        SpinnerAdapter(List<DirectorListRecord.ObjectBean> list) {
            this.beanList = list;
        }

        @Override
        public int getCount() {
            return beanList != null ? beanList.size() : 0;
        }

        @Override
        public DirectorListRecord.ObjectBean getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the selection listener reads the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and their holder is stored in the view's tag.
            SVH holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
                holder = new SVH(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SVH) convertView.getTag();
            }
            DirectorListRecord.ObjectBean item = getItem(position);
            // The label comes from the bean's no field and is centred.
            holder.tv_name.setText(item.no);
            holder.tv_name.setGravity(Gravity.CENTER);
            return convertView;
        }
    }

    /**
     * Holds the spinner row's label, which ViewInjectUtil binds from the inflated row.
     */
    class SVH {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public SVH(View convertView) {
            ViewInjectUtil.initNotInActivity(this, convertView);
        }
    }

    /**
     * The view type is the AnyItem's type. 0 binds a record card and 1 shows the no-data layout;
     * any other value shows the footer.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1://fillView
                    // Inflated without a parent, so each holder sets its own match-parent width
                    // layout params.
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_manage_item, null));
                default://footer
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            AnyItem item = list.get(i);
            // Only record rows are bound; the placeholder and footer have no data.
            if (getItemViewType(i) == 0) {
                VH1 vh1 = (VH1) holder;
                SchAttendanceRecord.ObjectBean.ListBean listBean = (SchAttendanceRecord.ObjectBean.ListBean) item.object;
                // Leave records show their leaveType in brackets after the name, and other records
                // show their type. For example, type "请假" with leaveType "病假" gives name plus
                // "（病假）".
                String name = listBean.name + "（" + (TextUtils.equals(listBean.type, "请假") ? listBean.leaveType : listBean.type) + "）";
                // A leave with status -1 gets a 7-character suffix: two spaces, two dashes and
                // three characters. The span colours the last 7 characters, so the whole suffix is
                // red.
                if(listBean.status == -1 && TextUtils.equals(listBean.type,"请假")){
                    SpannableString ss = new SpannableString(name + "  --已取消");
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)),
                            ss.length()-7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                    vh1.tv_name.setText(ss);
                }else{
                    vh1.tv_name.setText(name);
                }
                vh1.tv_start_time.setText("开始时间："+listBean.startTime);
                vh1.tv_end_time.setText("结束时间："+listBean.endTime);
                // Tapping the card opens the detail screen with the bean as a Parcelable extra
                // under "bean".
                vh1.card.setOnClickListener(v -> openDetail(listBean,v));
            }
        }

        private void openDetail(SchAttendanceRecord.ObjectBean.ListBean listBean, View v) {
            Intent intent = new Intent();
            intent.setClass(AttendanceManageActivity.this,AttendanceManageDetailActivity.class);
            intent.putExtra("bean",listBean);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_start_time)
            TextView tv_start_time;
            @ViewInject(id = R.id.tv_end_time)
            TextView tv_end_time;
            @ViewInject(id = R.id.card)
            CardView card;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
