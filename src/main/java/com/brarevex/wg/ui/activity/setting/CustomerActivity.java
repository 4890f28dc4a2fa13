/*
 * Shows the after-sales customer-service contacts in a pull-to-refresh list. initView wires the
 * refresh listener and calls autoRefresh, which leads to getData. Its response rebuilds the shared
 * list of AnyItem rows that MyAdapter reads: type 0 is a customer card, type 2 a footer and type 1
 * an empty placeholder. init creates that list and the adapter, so it has to run before initView
 * attaches them. On a customer card, tapping the phone opens a confirmation dialog before the
 * dialer, and tapping copy puts the WeChat id on the clipboard.
 */
package com.brarevex.wg.ui.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.CustomerRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.AppUtil;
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
 * 售后客服列表activity
 */
public class CustomerActivity extends BaseActivity {

    /**
     * Filled by view injection; its refresh listener is the only path into getData.
     */
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Rows shared with MyAdapter; each AnyItem's type is used directly as the RecyclerView view
     * type.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    private LoadingDialog loadingDialog;

    /**
     * The argument is not used, because getData ends the refresh through the field.
     */
    private void refreshList(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     *服务客服
     */
    private void getData() {
        // The list is cleared only when a success response arrives, so the old rows stay visible
        // while the request is in flight.
        HttpUtil.getInstance().getCustomer()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CustomerRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CustomerRecord bean) {
                        // Ends the pull animation after a 200 ms delay, whatever the result.
                        refreshLayout.finishRefresh(200);
                        // Cleared before rebuilding, so repeated refreshes don't stack duplicate
                        // rows.
                        list.clear();
                        if(bean == null || bean.code !=1){
                            DebugUtil.toast(bean.message);
                        }else{
                            List<CustomerRecord.ObjectBean> temp = bean.object;
                            if(temp != null && temp!= null && temp.size() > 0){
                                for (int i = 0; i < temp.size(); i++) {
                                    CustomerRecord.ObjectBean item = temp.get(i);
                                    // For example, three customers give rows of types 0, 0, 0 and
                                    // then one footer of type 2, four rows in all.
                                    list.add(new AnyItem(0, item));
                                }
                                // The footer is added only when at least one customer was
                                // returned.
                                list.add(new AnyItem(2, new Object()));
                            }
                        }
                        // A non-1 code or an empty customer list leaves the list empty, so a
                        // single placeholder row is shown instead of a blank screen.
                        if (list.size() == 0) {
                            list.add(new AnyItem(1, new Object()));
                        }
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh(200);
                        // On error the rows from an earlier load are kept; the placeholder is
                        // added only if nothing was loaded yet.
                        if (list.size() == 0) {
                            list.add(new AnyItem(1, new Object()));
                        }
                        myAdapter.notifyDataSetChanged();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void init() {
        setTitleStr("售后客服");

        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // Both a manual pull and autoRefresh go through refreshList.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));
        refreshLayout.setEnableLoadMore(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Starts the first load without a user pull; the final false lets the refresh listener
        // fire as well as the animation.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    @Override
    public void setThemeAndLayoutId() {
        // The layout chosen here must contain the refreshLayout and recycler_view ids that the
        // injected fields need.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.notice_activity;
    }

    /**
     * Reads the activity's list directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Type 0 inflates a customer card and type 1 the no-data layout; any other value,
            // including the footer type 2, falls to default. Both type 1 and type 2 use VH3, which
            // binds nothing.
            switch (viewType) {
                case 0:
                    holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_item, null));
                    break;
                default:
                    holder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
                    break;
                case 1:
                    holder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // getItemViewType reads the type of this same item, so the cast below matches the
            // holder created for it.
            AnyItem item = list.get(position);
            int type = getItemViewType(position);
            if (type == 0) {
                // Only type 0 rows carry a customer bean; the other rows hold a plain Object and
                // are never cast.
                CustomerRecord.ObjectBean customer = (CustomerRecord.ObjectBean) item.object;
                VH1 vh1 = (VH1) holder;
                if (customer != null) {
                    setText(vh1.name, customer.getUserName() ,"");
                    setText(vh1.address, "（"+ customer.getServiceScope() +"）","");
                    setText(vh1.phone, customer.getPhone() ,"无");
                    setText(vh1.wx, customer.getWeChatId() ,"无");

                    // Any other value, null included, gets the male avatar.
                    if("0".equals(customer.getSex())){//0女
                        vh1.head.setImageResource(R.drawable.ic_head_user_woman);
                    }else{
                        vh1.head.setImageResource(R.drawable.ic_head_user_man);
                    }

                    // Listeners are set again on every bind, so a recycled holder acts on the
                    // customer it now shows.
                    vh1.phone.setOnClickListener(v -> {
                        dialPhone(customer , v);
                    });
                    vh1.copy.setOnClickListener(v -> {
                        copyWeChatId(customer , v);
                    });

                }
            }
        }


        /**
         * 复制到剪切板
         */
        private void copyWeChatId(CustomerRecord.ObjectBean item, View v) {

            // Copies the WeChat id as a plain-text clip; the success toast is shown
            // unconditionally.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", item.getWeChatId());
            clipboard.setPrimaryClip(clip);
            DebugUtil.toast("复制成功");
        }

        /**
         * 拨打电话
         */
        private void dialPhone(CustomerRecord.ObjectBean item, View v) {
            // Nothing leaves the app unless the user confirms; cancel just closes the dialog.
            CommonDialog dialog = new CommonDialog(CustomerActivity.this, "提示", "需要跳转到手机拨号界面", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                @Override
                public void onCommitClick() {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. A failure to start it, such as no dialer app, is printed
                        // instead of crashing.
                        Intent dialIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                        AppUtil.scanForActivity(CustomerActivity.this).startActivity(dialIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
        }

        @Override
        public int getItemCount() {
            // Guards against the adapter being asked for its size before init has created the
            // list.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }


        /**
         * The annotated fields are looked up in the inflated customer_item view by ViewInjectUtil.
         */
        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.name)
            TextView name;

            @ViewInject(id = R.id.address)
            TextView address;

            @ViewInject(id = R.id.phone)
            TextView phone;

            @ViewInject(id = R.id.wx)
            TextView wx;

            @ViewInject(id = R.id.head)
            ImageView head;

            @ViewInject(id = R.id.copy)
            TextView copy;

            public VH1(View view) {
                super(view);
                // MATCH_PARENT and WRAP_CONTENT are set here because the view
                // was inflated without a parent, so it has no RecyclerView layout params of its
                // own.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        /**
         * Holder for both the placeholder and the footer; neither has views to bind.
         */
        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }
    }
}
