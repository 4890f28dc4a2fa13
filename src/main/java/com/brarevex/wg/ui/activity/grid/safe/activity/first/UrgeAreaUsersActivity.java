/*
 * Lets the user pick one person from an enterprise's user list and send that person an urge
 * message. initData requests the users for the enterprise id from the intent extra "id".
 * handleUsersResponse keeps the list, and setItemList sorts it and flattens it into itemList,
 * where type 0 entries are section titles and type 1 entries are users. MyAdapter draws itemList
 * in a pinned-section list, and the fast index bar scrolls to a section. Tapping a user opens a
 * prefilled input dialog; confirming with non-empty text sends the urge, and the activity finishes
 * with RESULT_OK when the send callback runs.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.safe.UrgehUsersRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.PriseOrPressUtil;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UrgeAreaUsersActivity extends BaseActivity implements FastIndexBar.OnCharSelectedListener {
    public static final String TAG = UrgeAreaUsersActivity.class.getSimpleName();

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    /**
     * Used only to post dismissRunnable, which hides the big letter overlay shown by
     * onCharSelected.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    /**
     * Flat row list built by setItemList: type 0 holds a String section title, type 1 holds a
     * ListBean. It stays null until the first non-empty response, and the adapter reports 0 rows
     * while it is null.
     */
    private List<AnyItem> itemList;
    private List<SearchUserBarbarismRecord.ListBean> userList;
    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;

    private String enterpriseId;
    /**
     * After a response this is the same list object as userList, so the sort in setItemList also
     * reorders it.
     */
    private List<SearchUserBarbarismRecord.ListBean> beanTotalList;

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        this.enterpriseId = getIntent().getStringExtra("id");
        // One dialog instance is shared by the user-list request and by
        // PriseOrPressUtil.sendUrgeArea.
        this.loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("选择催办人员");
        this.myAdapter = new MyAdapter();
        this.list_view.setShadowVisible(true);
        this.list_view.setAdapter(this.myAdapter);
        this.index_bar.setOnCharSelectedListener(this);
    }

    @Override
    public void initData() {
        // Shown before the request; both the success and the error callback dismiss it.
        this.loadingDialog.show();
        NetClient.request(new ObjectRequest<>(false, UrgehUsersRecord.Input.buildInput(enterpriseId),
                this::handleUsersResponse,
                this::showNetworkError));
    }

    private void handleUsersResponse(UrgehUsersRecord res) {
        this.loadingDialog.dismiss();
        // Any code other than 1 is treated like a network failure. Both early returns leave the
        // previous list and rows untouched.
        if (res == null || res.code != 1) {
            DebugUtil.toast("网络异常~");
            return;
        }
        if (res.object == null || res.object.size() <= 0) {
            DebugUtil.toast("无数据~");
            return;
        }
        beanTotalList = res.object;
        // Each name is passed back through setUserName before setItemList sorts and groups the
        // list.
        for (SearchUserBarbarismRecord.ListBean bean : beanTotalList) {
            bean.setUserName(bean.userName);
        }
        userList = beanTotalList;
        setItemList();
        this.myAdapter.notifyDataSetChanged();
    }

    private void showNetworkError(VolleyError volleyError) {
        this.loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dynamic_upload_activity;
    }

    /**
     * Shows the chosen letter large and restarts a 400 ms hide timer. It then scans itemList for
     * the first section row whose title starts with c and scrolls it to the top over 300 ms. For
     * example, with rows [A, Ann, B, Bo] and c = 'B', it scrolls to index 2. If no section
     * matches, nothing scrolls.
     */
    @Override
    public void onCharSelected(char c) {
        this.big_tv.setText(c + "");
        this.big_tv.setVisibility(View.VISIBLE);
        // Removing the pending hide first makes rapid selections keep the overlay up until 400 ms
        // after the last one.
        this.handler.removeCallbacks(this.dismissRunnable);
        this.handler.postDelayed(this.dismissRunnable, 400);
        if (this.itemList == null) {
            return;
        }
        for (int i = 0; i < this.itemList.size(); i++) {
            // The && short-circuits, so the String cast is only reached for type 0 rows, the only
            // ones holding a String.
            if (this.itemList.get(i).type == 0 && c == ((String) this.itemList.get(i).object).charAt(0)) {
                this.list_view.smoothScrollToPositionFromTop(i, 0, 300);
                return;
            }
        }
    }

    /**
     * View holder stored as the convertView tag, so a recycled section row skips the view lookup.
     */
    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Two row types: 0 for section headers and 1 for users. getViewTypeCount returns 2 to match
     * these values, so ListView only recycles a view into a row of the same type and the tag casts
     * in getView hold.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        MyAdapter() {
        }

        @Override
        public AnyItem getItem(int position) {
            return UrgeAreaUsersActivity.this.itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // Before the first successful response itemList is null, so the list shows no rows.
            return UrgeAreaUsersActivity.this.itemList != null ? UrgeAreaUsersActivity.this.itemList.size() : 0;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, ViewGroup parent) {
            String title;
            int viewType = getItemViewType(position);
            AnyItem anyItem = getItem(position);
            if (viewType == 0) {
                SectionHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                    holder = new SectionHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (SectionHolder) convertView.getTag();
                }
                title = (String) anyItem.object;
                holder.tv_section.setText(title);
                holder.tv_section.setOnClickListener(v -> {
                });
            } else if (viewType == 1) {
                UserHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.user_item_user_mult, null);
                    holder = new UserHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (UserHolder) convertView.getTag();
                }
                final SearchUserBarbarismRecord.ListBean bean = (SearchUserBarbarismRecord.ListBean) anyItem.object;
                // String concatenation turns a null userName into "null", and all spaces are
                // removed. A two-character name is spread out with four spaces. For example, "A B"
                // becomes "AB", then "A    B", and the row reads "A    B·····A B" because the raw
                // userName is appended.
                String name = ("" + bean.userName).replace(" ", "").trim();
                if (name.length() == 2) {
                    title = name.charAt(0) + "" + "    " + name.charAt(1);
                } else {
                    title = name;
                }
                holder.tv_name.setText(title + "·····" + bean.userName);
                // The tapped row's bean is captured per bind, so a recycled view always urges the
                // user it currently shows.
                holder.tv_name.setOnClickListener(v -> urgeUser(bean, v));
            }
            return convertView;
        }

        private void urgeUser(final SearchUserBarbarismRecord.ListBean bean, View v) {
            UrgeAreaUsersActivity.this.urge(bean);
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Section headers (type 0) are the rows that stay pinned at the top while scrolling.
            return viewType == 0;
        }
    }

    /**
     * Sorts userList by ListBean's own ordering, reuses and clears itemList, and emits a header
     * whenever a user's firstLetter differs from the previous user's. It then feeds the header
     * titles, in order, to the index bar. For example, sorted letters A, A, C give [A, u1, u2, C,
     * u3] and index letters "AC".
     */
    private void setItemList() {
        Collections.sort(this.userList);
        if (this.itemList == null) {
            this.itemList = new ArrayList();
        }
        if (this.itemList.size() > 0) {
            this.itemList.clear();
        }
        for (int i = 0; i < this.userList.size(); i++) {
            if (i == 0) {
                // Only the first header maps a letter outside 'A'..'Z' to "#"; later headers use
                // firstLetter as it is.
                if (this.userList.get(0).firstLetter < 'A' || this.userList.get(0).firstLetter > 'Z') {
                    this.itemList.add(new AnyItem(0, "#"));
                } else {
                    this.itemList.add(new AnyItem(0, this.userList.get(0).firstLetter + ""));
                }
                this.itemList.add(new AnyItem(1, this.userList.get(0)));
            } else {
                if (this.userList.get(i).firstLetter != this.userList.get(i - 1).firstLetter) {
                    this.itemList.add(new AnyItem(0, this.userList.get(i).firstLetter + ""));
                }
                this.itemList.add(new AnyItem(1, this.userList.get(i)));
            }
        }
        this.myAdapter.notifyDataSetChanged();
        StringBuilder letters = new StringBuilder();
        for (AnyItem item : this.itemList) {
            if (item.type == 0) {
                letters.append((String) item.object);
            }
        }
        // The index bar keeps its previous letters when no header was built.
        if (!TextUtils.isEmpty(letters)) {
            this.index_bar.setLettersData(letters.toString());
        }
    }

    /**
     * Does nothing without logged-in user info. Otherwise it shows an input dialog prefilled with
     * a default message, and the confirm callback hands the typed text to sendUrge.
     */
    private void urge(final SearchUserBarbarismRecord.ListBean bean) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            return;
        }
        new CommonInPutDialog(this, "催办", "请您单位按时完成安全风险管控日常自查自报等工作！", "确认", "取消", content -> sendUrge(userInfo, bean, content)).show();
    }

    private void sendUrge(LoginRecord.object userInfo, SearchUserBarbarismRecord.ListBean bean, String content) {
        // Empty text only shows a prompt; no request is sent and the activity stays open.
        if (TextUtils.isEmpty(content)) {
            DebugUtil.toast("请输入原因");
            return;
        }
        // Passes, in order: the sender's userName, the text, the enterprise id as a string, a
        // fixed label, the target's userName, and the target id as a string twice.
        PriseOrPressUtil.sendUrgeArea(this, this.loadingDialog, userInfo.userName, content, this.enterpriseId + "", "催办", bean.userName, bean.id + "", bean.id + "", success -> finishWithResult(success));
    }

    /**
     * The success flag is not read; the result is set to RESULT_OK whenever this runs.
     */
    private void finishWithResult(boolean success) {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
