/*
 * Shows the enterprise's users as an alphabetically sectioned list with pinned headers, lets the
 * caller pick one person, and returns that pick as the activity result. initData loads all users
 * with an empty keyword into beanTotalList. A typed search replaces only userList, and clearing
 * the field points userList back at the full list. Both paths dedupe by id and then call
 * setItemList, which sorts userList, rebuilds itemList with header rows and passes the header
 * letters to the fast index bar. The adapter reads itemList directly, onCharSelected scrolls
 * within it, and onDestroy clears the pending requests held in disposables.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SearchUserRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onClick handles the three views injected with needClick (delete, back, search), and
 * onCharSelected handles letter taps on the index bar.
 */
public class JobTicketUserActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {

    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.tv_right, needClick = true)
    private TextView tv_right;
    /**
     * Runs dismissRunnable on the UI thread; onCharSelected cancels and reposts it on every
     * selection.
     */
    private Handler handler = new Handler();
    /**
     * Hides the big letter overlay, so the overlay disappears 400 ms after the last index-bar
     * selection.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };
    /**
     * Flat rows for the adapter: type 0 holds a header letter String, and type 1 holds a ListBean.
     * It stays null until the first setItemList, and getCount treats null as zero rows.
     */
    private List<AnyItem> itemList;
    /**
     * The list being shown: either the same object as beanTotalList or a deduplicated search
     * result. setItemList sorts it in place.
     */
    private List<SearchUserBarbarismRecord.ListBean> userList;
    /**
     * Full deduplicated user set from the first load, kept so the list can be restored when the
     * search text is cleared. It stays null if that load fails or returns nothing.
     */
    private List<SearchUserBarbarismRecord.ListBean> beanTotalList;
    public static final String TAG = "GetDynamicUpLoadUserActivity";
    private MyAdapter myAdapter;
    /**
     * Read from the "type" extra with a default of 1; selectUser turns 1 into bean.type 1 and any
     * other value into 2.
     */
    private int actType;
    private LoadingDialog loadingDialog;
    private String enterpriseId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.dynamic_upload_activity;
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        // Sent with both the initial load and every keyword search.
        enterpriseId = LoginUtil.getUserInfo().enterpriseId + "";
        loadingDialog = new LoadingDialog(this, -1, null);
        actType = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initData() {
        // Every callback below dismisses this dialog, on success, empty data and error alike.
        loadingDialog.show();
        // 初始化搜索人员
        HttpUtil.getInstance().searchUserJobTicket(enterpriseId, "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SearchUserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can dispose a request that is still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SearchUserRecord response) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as success; any other code, or a null response, shows
                        // the network error toast.
                        if (response != null && response.code == 1) {
                            if (response.object != null && response.object.size() > 0) {
                                beanTotalList = response.object;
                                for (SearchUserBarbarismRecord.ListBean bean : beanTotalList) {
                                    // Each bean's name goes back through setUserName before the
                                    // list is deduplicated and sorted, so whatever that setter
                                    // derives is ready when setItemList compares and groups beans.
                                    bean.setUserName(bean.userName);
                                }
                                // The dedupe runs first, and then userList shares the same list
                                // object. The sort inside setItemList therefore also reorders
                                // beanTotalList.
                                filterTotalList();
                                userList = beanTotalList;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            } else {
                                DebugUtil.toast("没有下属人员~");
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void initView() {
        et_search.setHint("搜索人员或部门");
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        // Routes the keyboard's search action to searchUsers.
        et_search.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String content) {
                // An emptied field restores the full list, but only if the initial load filled it;
                // otherwise the current rows stay.
                if (TextUtils.isEmpty(content)) {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                    // The search button is disabled while the field is empty. searchUsers still
                    // rejects input that is blank after trimming.
                    tv_right.setEnabled(false);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_right.setEnabled(true);
                }
            }
        });
        index_bar.setOnCharSelectedListener(this);
    }

    /**
     * Returns true only for IME_ACTION_SEARCH, which consumes that action; other editor actions
     * return false and keep their default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchUsers();
            return true;
        }
        return false;
    }

    /**
     * Keeps one bean per id, the last one seen, and returns the beans in HashMap order;
     * setItemList's sort later replaces that order. An empty input gives an empty list. Example:
     * ids 5, 7, 5 give two beans, and the second bean with id 5 is kept.
     */
    @SuppressLint("UseSparseArrays")
    private List<SearchUserBarbarismRecord.ListBean> filterList(List<SearchUserBarbarismRecord.ListBean> list) {
        //利用Map进行去重
        Map<Integer, SearchUserBarbarismRecord.ListBean> map = new HashMap<>();
        for (SearchUserBarbarismRecord.ListBean bean : list) {
            map.put(bean.id, bean);
        }
        ArrayList<SearchUserBarbarismRecord.ListBean> listNew = new ArrayList<>(map.values());
        return listNew;
    }

    //去重totalList中重复元素
    @SuppressLint("UseSparseArrays")
    private void filterTotalList() {
        //利用Map进行去重
        Map<Integer, SearchUserBarbarismRecord.ListBean> map = new HashMap<>();
        // Same id-based dedupe as filterList, but it replaces the field with a new list instead of
        // returning one.
        for (SearchUserBarbarismRecord.ListBean bean : beanTotalList) {
            map.put(bean.id, bean);
        }
        beanTotalList = new ArrayList<>(map.values());
    }

    private void searchUsers() {
        // Trimmed, so input made only of spaces counts as empty and triggers the toast.
        String content = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            DebugUtil.toast("不能为空~");
            return;
        }
        // Checked before the dialog is shown, so offline taps show only a toast.
        if (!JudgeNetUtil.hasNet(this)) {
            DebugUtil.toast("离线状态下暂不支持搜索功能~");
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().searchUserJobTicket(enterpriseId, content)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SearchUserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SearchUserRecord response) {
                        loadingDialog.dismiss();
                        if (response != null && response.code == 1) {
                            if (response.object != null && response.object.size() > 0) {
                                DebugUtil.toast("搜索成功");
                                // Hides the keyboard only when results arrive; on empty data or an
                                // error the keyboard stays open.
                                KeyBoardUtil.dismissSoftKeyboard(JobTicketUserActivity.this);
                                List<SearchUserBarbarismRecord.ListBean> origList = response.object;
                                for (SearchUserBarbarismRecord.ListBean bean : origList) {
                                    bean.setUserName(bean.userName);
                                }
                                // Search results replace userList only; beanTotalList is
                                // untouched, so clearing the field can restore the full list.
                                List<SearchUserBarbarismRecord.ListBean> filtedList = filterList(origList);
                                userList = filtedList;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            } else {
                                // An empty result leaves the list that was showing before.
                                DebugUtil.toast("没有数据~");
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Sorts userList, then writes itemList as a header row followed by that letter's users. For
     * example, users with first letters A, A, B give: header A, user, user, header B, user. The
     * index bar then receives "AB".
     */
    private void setItemList() {
        // Sorts in place and needs ListBean to be Comparable. Headers depend on this order because
        // they are emitted only where firstLetter changes.
        Collections.sort(userList);
        // itemList is reused across calls, so the adapter keeps reading the same list object.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        for (int i = 0; i < userList.size(); i++) {
            if (i == 0) {
                // The first row always gets a header: its letter if firstLetter falls in the
                // character codes 65 to 90 ('A' to 'Z'), otherwise "#".
                if (userList.get(0).firstLetter >= 65 && userList.get(0).firstLetter <= 90) {
                    itemList.add(new AnyItem(0, userList.get(0).firstLetter + ""));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
            } else {
                // Later rows add a header only when firstLetter differs from the previous row's.
                // Those headers use the letter itself even outside A to Z, so only the first
                // header can be "#".
                if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, userList.get(i).firstLetter + ""));
                }
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        // Joins the header letters in list order, for example "#AB", which is the set of letters
        // the index bar offers.
        StringBuilder sb = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                String letter = (String) item.object;
                sb.append(letter);
            }
        }
        // With no rows the string is empty, and the bar keeps the letters it had before.
        if (!TextUtils.isEmpty(sb)) {
            index_bar.setLettersData(sb.toString());
        }
    }

    /**
     * Serves itemList as pinned header rows (type 0) and clickable user rows (type 1).
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {


        @Override
        public int getItemViewType(int position) {
            AnyItem item = getItem(position);
            return item.type;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two AnyItem.type values, 0 and 1. The list recycles views per type,
            // so a reused convertView's tag holds the matching holder class.
            return 2;
        }

        @Override
        public int getCount() {
            // Returns 0 before the first load, while itemList is still null.
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AnyItem item = getItem(position);
            switch (type) {
                case 0:
                    SectionHolder holder;
                    if (convertView == null) {
                        // Views are inflated only when no recycled view is available; the holder
                        // travels with the view as its tag.
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        holder = new SectionHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (SectionHolder) convertView.getTag();
                    }
                    String letter = (String) item.object;
                    holder.tv_section.setText(letter);
                    // The no-op listener makes the header clickable, so a tap on it does nothing.
                    holder.tv_section.setOnClickListener(v -> {
                    });
                    break;
                case 1:
                    UserHolder userHolder;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    } else {
                        userHolder = (UserHolder) convertView.getTag();
                    }
                    SearchUserBarbarismRecord.ListBean bean = (SearchUserBarbarismRecord.ListBean) item.object;
                    // Spaces are removed. A two-character name is then padded with four spaces
                    // between its characters, for example "AB" becomes "A    B". A null userName
                    // is shown as "null".
                    String userNameT = (bean.userName + "").replace(" ", "").trim();
                    if (userNameT.length() == 2){
                        userNameT = userNameT.charAt(0) + "    " + userNameT.charAt(1);
                    }
                    // The organ name is added after a dotted separator only when it is non-empty.
                    String organStr = !TextUtils.isEmpty(bean.organName) ? "·····" + bean.organName + "" : "";
                    userHolder.tv_name.setText(userNameT + organStr);
                    // A tap selects the user and closes the screen; a long press opens the user's
                    // details instead.
                    userHolder.tv_name.setOnClickListener(v -> selectUser(bean, v));
                    userHolder.tv_name.setOnLongClickListener(v -> showUserDetail(bean, v));
                    break;
            }
            return convertView;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }

        /**
         * Fills the fields the caller reads: userId copied from id, status 0, and type taken from
         * actType. It then returns the bean under the "bean" extra with result code 101 and
         * finishes.
         */
        private void selectUser(SearchUserBarbarismRecord.ListBean bean, View v) {
            bean.userId = bean.id;
            bean.status = 0;
            if (actType == 1) {
                bean.type = 1;
            }else {
                bean.type = 2;
            }
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            JobTicketUserActivity.this.setResult(101, intent);
            finish();
        }

        private boolean showUserDetail(SearchUserBarbarismRecord.ListBean bean, View v) {
            // Returning true consumes the long press, so the tap handler does not also select the
            // user.
            LoginUtil.toUserDetail(JobTicketUserActivity.this, bean.id, bean.userName);
            return true;
        }

    }

    /**
     * Its tv_section is bound from the inflated header view by ViewInjectUtil.
     */
    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Its tv_name is bound from the inflated user row by ViewInjectUtil.
     */
    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char c) {
        // Shows the chosen letter in large type; cancelling and reposting the hide keeps it
        // visible while the user drags across letters.
        big_tv.setText(c + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        // Scrolls to the first header whose first character equals c, over 300 ms. If no header
        // matches, the list does not move.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                String letter = (String) itemList.get(i).object;
                if (c == letter.charAt(0)) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires the text watcher, which restores the full list and
                // disables the search button.
                et_search.setText("");
                break;
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.tv_right:
                // The search button takes the same path as the keyboard search action.
                searchUsers();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes unfinished requests so their callbacks do not update views after the activity
        // is gone.
        disposables.clear();
        super.onDestroy();
    }
}
