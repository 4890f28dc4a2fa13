/*
 * Lists duty cards page by page from HttpUtil.selectByAllCardwithPage, filtered by the name typed
 * in et_name and an optional department held in bean, and opens a card's content in
 * DutyCardDetailActivity. getData is the single loader: it sends the current page and, on an
 * accepted reply, rebuilds or extends the shared list of AnyItem rows, adds an end footer or a
 * no-data placeholder, then advances page. Refresh and search reset page to 1 first, while
 * load-more relies on page already naming the next page. The department is chosen in
 * OrgListDangerActivity, started through the host activity, and applied through depart. The header
 * card shows the signed-in user and opens that user's own card through a separate one-row request.
 */
package com.brarevex.wg.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DutyCardRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.ui.activity.DutyCardDetailActivity;
import com.brarevex.wg.ui.activity.OrgListDangerActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DutyCardFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "DutyCardFragment";

    @ViewInject(id = R.id.ll_depart, needClick = true)
    private LinearLayout ll_depart;
    @ViewInject(id = R.id.tv_depart)
    private TextView tv_depart;
    @ViewInject(id = R.id.tv_depart_cancel, needClick = true)
    private TextView tv_depart_cancel;

    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.card_head, needClick = true)
    private CardView card_head;
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_head_depart)
    private TextView tv_head_depart;
    @ViewInject(id = R.id.tv_head_job)
    private TextView tv_head_job;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Next page to request: reset to 1 before a fresh load and raised only after a successful
     * reply, so a failed request retries the same page.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Rows shown by MyAdapter; created in init and changed only by getData's success handler.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Department filter; null sends no department, otherwise its id goes as a string.
     */
    private OrgListRecord.ObjectBean bean;
    /**
     * Used only for searches from the search button and for the header card lookup.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.duty_card_fragment;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
    }

    @Override
    public void initView() {
        tv_name.setText(LoginUtil.getUserInfo().userName);
        // The selected state is what lets a TextView with marquee ellipsizing scroll long text.
        tv_name.setSelected(true);
        tv_head_depart.setText(LoginUtil.getUserInfo().organName);
        tv_head_depart.setSelected(true);
        tv_head_job.setText(TextUtils.isEmpty(LoginUtil.getUserInfo().appoName) ? "" : LoginUtil.getUserInfo().appoName);
        tv_head_job.setSelected(true);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the name box holds text, so it also
                // disappears after iv_delete empties the box.
                if (TextUtils.isEmpty(editable)) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });

        refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadMoreCards);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(myAdapter);

        // The first load goes through the refresh listener, so it uses no dialog and ends the
        // refresh animation when done.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * Going back to page 1 makes the success handler drop the old rows.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        getData(false);
    }

    /**
     * Leaves page alone because the last success already advanced it; after page 1 succeeds page
     * is 2, so this asks for page 2.
     */
    private void loadMoreCards(RefreshLayout refreshLayout) {
        getData(false);
    }

    /**
     * showDialog is true only for a button search, which shows loadingDialog instead of the
     * refresh header. With no signed-in user nothing is sent.
     */
    private void getData(boolean showDialog) {
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null) {
            return;
        }
        if (showDialog) {
            loadingDialog.show();
        }
        // Arguments in order: enterprise id, user id, name filter, department id or null, page,
        // page size, all as strings.
        HttpUtil.getInstance().selectByAllCardwithPage(user.enterpriseId + "", user.id + "",
                et_name.getText().toString(), bean == null ? null : bean.id + "",
                page + "", pageSize + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DutyCardRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(DutyCardRecord dutyCardRecord) {
                        if (showDialog) {
                            loadingDialog.dismiss();
                        } else {
                            // A load-more still running is ended as such; anything else is a
                            // refresh.
                            if (refreshLayout.getState() != RefreshState.Loading) {
                                refreshLayout.finishRefresh(200);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // Code 1 counts as success; any other code shows the server message and
                        // turns load-more off, leaving rows and page as they were.
                        if (dutyCardRecord != null && dutyCardRecord.getCode() == 1) {
                            // A success without a body stops paging but leaves rows and page
                            // unchanged.
                            if (dutyCardRecord.getObject() == null) {
                                refreshLayout.setEnableLoadMore(false);
                                return;
                            }
                            List<DutyCardRecord.ObjectBean.ListBean> lists = dutyCardRecord.getObject().getList();
                            // A full page means more may follow: with pageSize 20, a page of 20
                            // rows keeps load-more on, a page of 13 turns it off.
                            if (lists != null && lists.size() == pageSize) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            // On the first page the old rows are dropped, so a refresh or search
                            // replaces the list.
                            if (page == 1) {
                                list.clear();
                            }
                            if (lists != null && lists.size() > 0) {
                                for (DutyCardRecord.ObjectBean.ListBean bean1 : lists) {
                                    // Type 0 rows carry the card record that onBindViewHolder
                                    // reads.
                                    list.add(new AnyItem(0, bean1));
                                }
                                // A short page is the last one, so the type 2 end footer goes
                                // after its rows.
                                if (lists != null && lists.size() < pageSize) {
                                    list.add(new AnyItem(2, new Object()));
                                }
                            } else if (list.size() > 0) {
                                // An empty page after earlier rows also ends the list with the
                                // footer, as when the previous page held exactly 20 rows.
                                list.add(new AnyItem(2, new Object()));
                            }
                            // An empty first page shows the type 1 no-data placeholder instead.
                            if (list.size() == 0) {
                                list.add(new AnyItem(1, new Object()));
                            }
                            myAdapter.notifyDataSetChanged();
                            // Advanced only here, so page always names the next page to fetch.
                            page++;
                        } else {
                            DebugUtil.toast(dutyCardRecord.getMessage());
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // A network failure ends the same progress indicator as a success would and
                    // keeps rows and page, so the next load-more retries the same page.
                    @Override
                    public void onError(Throwable e) {
                        if (showDialog) {
                            loadingDialog.dismiss();
                        } else {
                            if (refreshLayout.getState() != RefreshState.Loading) {
                                refreshLayout.finishRefresh(200);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_depart:
                // The picker is started by the host activity with request code 110, so its result
                // reaches the activity's onActivityResult rather than this fragment's; depart is
                // the method for applying the chosen department.
                Intent intent = new Intent(getActivity(), OrgListDangerActivity.class);
                intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId + "");
                intent.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                getActivity().startActivityForResult(intent, 110);
                IntentUtil.startAnim(getActivity());
                break;
            case R.id.tv_depart_cancel:
                // Clearing the department only changes the filter; rows stay until the next
                // refresh or search.
                bean = null;
                tv_depart.setText("选择部门");
                tv_depart_cancel.setVisibility(View.GONE);
                break;
            case R.id.iv_delete:
                // Emptying the text also hides this icon through the watcher set in initView.
                et_name.setText("");
                break;
            case R.id.rl_search:
                // A search starts again from the first page and shows the loading dialog instead
                // of the refresh header.
                page = 1;
                getData(true);
                break;
            case R.id.card_head:
                LoginRecord.object user = LoginUtil.getUserInfo();
                if (user == null) {
                    return;
                }
                loadingDialog.show();
                // One-row lookup with the user's job name as the name filter and the user's organ
                // id as the department; it does not touch page or list.
                HttpUtil.getInstance().selectByAllCardwithPage(user.enterpriseId + "", user.id + "",
                        user.appoName, user.organId, "1", "1")
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<DutyCardRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onSuccess(DutyCardRecord dutyCardRecord) {
                                loadingDialog.dismiss();
                                if (dutyCardRecord != null && dutyCardRecord.getCode() == 1) {
                                    // The first row opens the detail screen only when it has
                                    // content; otherwise a toast says no card is set.
                                    if (dutyCardRecord.getObject() != null && dutyCardRecord.getObject().getList().size() > 0 && !TextUtils.isEmpty(dutyCardRecord.getObject().getList().get(0).getContent())) {
                                        IntentUtil.startActivityWithThreeString(
                                                getActivity(), DutyCardDetailActivity.class,
                                                "content", dutyCardRecord.getObject().getList().get(0).getContent(),
                                                "organName", dutyCardRecord.getObject().getList().get(0).getDeptName(),
                                                "appoName", dutyCardRecord.getObject().getList().get(0).getAppoName());
                                    } else {
                                        DebugUtil.toast("暂无应急处置卡数据，请在后台设置~");
                                    }
                                } else {
                                    DebugUtil.toast(dutyCardRecord.getMessage());
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
        }
    }

    /**
     * Sets the department filter and shows its name with the cancel button; it does not reload, so
     * the next search or refresh applies it.
     */
    public void depart(OrgListRecord.ObjectBean bean) {
        this.bean = bean;
        tv_depart.setText(bean.organName);
        tv_depart_cancel.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the fragment's list directly. View types are 0 card, 1 no-data placeholder and 2 end
     * footer, which is the reverse of types 1 and 2 in DocumentFragment's adapter.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // Only card rows bind data; placeholder and footer show their layouts as inflated.
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                DutyCardRecord.ObjectBean.ListBean bean1 = (DutyCardRecord.ObjectBean.ListBean) anyItem.object;
                vh1.tv_name.setText("姓名：" + bean1.getUserName());
                vh1.tv_depart.setText("部门：" + bean1.getDeptName());
                vh1.tv_job.setText("职位：" + bean1.getAppoName());
                vh1.card.setOnClickListener( view -> {
                    // A card without content opens nothing and shows a toast instead.
                    if (!TextUtils.isEmpty(bean1.getContent())) {
                        IntentUtil.startActivityWithThreeString(
                                getActivity(), DutyCardDetailActivity.class,
                                "content", bean1.getContent(),
                                "organName", bean1.getDeptName(),
                                "appoName", bean1.getAppoName());
                    } else {
                        DebugUtil.toast("暂无应急处置卡数据，请在后台设置~");
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every type other than 0 and 1 gets the footer layout.
            if (viewType == 0) {
                // Inflating with no parent drops the item root's layout parameters, which is why
                // each holder sets its own.
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.duty_card_item, null));
            } else if (viewType == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_depart)
            TextView tv_depart;
            @ViewInject(id = R.id.tv_job)
            TextView tv_job;

            public VH1(View itemView) {
                super(itemView);
                // Without these parameters the row would fall back to the layout manager's default
                // size; MATCH_PARENT makes it fill the list width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the no-data placeholder, type 1.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the end footer, type 2 and any other type.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

    }
}
