/*
 * Shows the users under one enterprise as a letter-grouped list with a fast index bar, and lets
 * the caller pick one. The enterprise id, name, page type and hash code come in through the
 * launching Intent in init. initData fills the full list, from a cached JSON copy or from the
 * server, and initView wires a local filter that narrows it as the user types. The search button
 * and the keyboard search action send a server search instead. Every change to the shown users
 * goes through setItemList, which rebuilds the flat list read by MyAdapter and resets the index
 * bar letters.
 */
package com.brarevex.wg.ui.activity;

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

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.GetZpUsersRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetDynamicUpLoadUserActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener{
    public static final String TAG = "GetDynamicUpLoadUserActivity";
    private String enterpriseId;
    private String enterpriseName;
    /**
     * Handed in by the caller under "hashCode" (default 0) and sent back inside the
     * DispatchDialogEvent when a user is picked, unless the page type is 1.
     */
    private int hashCode;
    /**
     * Page type 1 makes a pick return result code 506 only; any other value returns 101 and also
     * posts an EventBus event.
     */
    private int mPageType;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.tv_right, needClick = true)
    private TextView tv_right;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    /**
     * Flat list the adapter reads: type 0 items hold a section letter String, type 1 items hold a
     * ListBean.
     */
    private List<AnyItem> itemList;
    /**
     * Users currently shown: the whole list, a local filter result or a server search result.
     */
    private List<SearchUserBarbarismRecord.ListBean> userList;// 已筛选的用户List
    /**
     * Full user list from the cache or the server; clearing the search text restores userList to
     * it.
     */
    private List<SearchUserBarbarismRecord.ListBean> beanTotalList;
    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;
    private Handler handler = new Handler();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Hides the big letter overlay; onCharSelected posts it again on each touch so the overlay
     * stays up until 400 ms after the last letter.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };


    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_delete:
                et_search.setText("");
                break;
            case R.id.tv_right:
                searchUsers();
                break;
        }
    }

    /**
     * Only the keyboard's search action is consumed; returning false for any other action leaves
     * the EditText's default handling in place.
     */
    private boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                searchUsers();
                return true;
        }
        return false;
    }

    /**
     * 搜索用户
     */
    private void searchUsers() {
        // 获取搜索内容， 进行搜索
        String searchStr = et_search.getText().toString().trim();
        // Blank or whitespace-only input is rejected before any network check.
        if (TextUtils.isEmpty(searchStr)) {
            DebugUtil.toast("不能为空~");
            return;
        }
        // 离线状态下不支持根据输入的名字进行查询
        if (!JudgeNetUtil.hasNet(GetDynamicUpLoadUserActivity.this)) {
            DebugUtil.toast("离线状态下暂不支持搜索功能~");
            return;
        }

        // Each path below dismisses the dialog, both on success and on error.
        loadingDialog.show();

        HttpUtil.getInstance().searchUserByOrgId(enterpriseId, searchStr).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SearchUserBarbarismRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }
                    @Override
                    public void onSuccess(SearchUserBarbarismRecord recordList) {
                        loadingDialog.dismiss();
                        // A server code of 1 counts as success; any other code, or a null body, is
                        // shown as a network error.
                        if(recordList!=null&&recordList.code==1){
                            List<SearchUserBarbarismRecord.ListBean> list = recordList.object;
                            if(list!=null && list.size()>0){
                                DebugUtil.toast("搜索成功");
                                KeyBoardUtil.dismissSoftKeyboard(GetDynamicUpLoadUserActivity.this);
                                for(SearchUserBarbarismRecord.ListBean itemBean : list){
                                    // Each name is passed back through setUserName before the list
                                    // is sorted and grouped by firstLetter in setItemList.
                                    itemBean.setUserName(itemBean.userName);
                                }
                                // Only userList is replaced, not beanTotalList, so clearing the
                                // search box brings back the full list.
                                userList = list;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            }else{
                                DebugUtil.toast("没有数据~");
                            }
                        }else{
                            DebugUtil.toast("网络异常~");
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Sorts userList, then rebuilds itemList with a header before each run of users that share a
     * firstLetter. Example: firstLetters A, A, B give [A, user, user, B, user] and index bar
     * letters "AB".
     */
    private void setItemList() {
        try {
            // Sorting uses the ListBean's own ordering; if it throws, the error is printed and the
            // list is grouped in its current order.
            Collections.sort(userList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (itemList == null) {
            itemList = new ArrayList<AnyItem>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        for (int i = 0; i < userList.size(); i++) {
            if (i == 0) {
                // Only the first header maps a non A–Z letter to "#"; later headers use the raw
                // firstLetter.
                if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z') {
                    itemList.add(new AnyItem(0, "" + userList.get(0).firstLetter));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
            } else {
                // A new header is added only when the letter differs from the previous user's, so
                // this grouping depends on the sort above putting equal letters next to each
                // other.
                if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter)
                    itemList.add(new AnyItem(0, "" + userList.get(i).firstLetter));
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();

        StringBuilder stringBuilder = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                stringBuilder.append((String) item.object);
            }
        }
        // With no users there are no headers, so the index bar keeps its previous letters.
        if (!TextUtils.isEmpty(stringBuilder)) {
            index_bar.setLettersData(stringBuilder.toString());
        }
    }

    @Override
    public void onCharSelected(char ch) {
        big_tv.setText(ch + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        // Moves the list to the first section header whose letter matches, scrolling over 300 ms;
        // if no header matches, the list stays where it is.
        handler.postDelayed(dismissRunnable, 400);
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                if (ch == ((String) itemList.get(i).object).charAt(0)) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    break;
                }
            }
        }
    }

    /**
     * Two row kinds: type 0 section headers and type 1 user rows, matching the type values stored
     * in itemList.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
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
        public boolean isItemViewTypePinned(int position) {
            // Returns true only for the value 0, which is also the section header type used by
            // getItemViewType.
            return position == 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            AnyItem bean = getItem(position);
            if (viewType == 0) {
                SectionHolder holder;
                // Recycled views carry their holder in the tag; since getItemViewType separates
                // the two kinds, a header row is only reused for another header.
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                    holder = new SectionHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (SectionHolder) convertView.getTag();
                }
                String letter = (String) (bean.object);
                holder.tv_section.setText(letter);
                holder.tv_section.setOnClickListener(v -> {

                });
            } else if (viewType == 1) {
                UserHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.user_item, null);
                    holder = new UserHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (UserHolder) convertView.getTag();
                }
                final SearchUserBarbarismRecord.ListBean user = (SearchUserBarbarismRecord.ListBean) bean.object;
                // Spaces are removed, and a null name becomes the text "null" through the string
                // concatenation.
                String userName = ("" + user.userName).replace(" ", "").trim();
                // Two-character names are spread out to line up with longer names, e.g. "张三"
                // becomes "张    三".
                if (userName.length() == 2) {
                    userName = userName.charAt(0) + "    " + userName.charAt(1);
                }
                // The organization name is added after a dotted leader only when it is not empty.
                String organName = TextUtils.isEmpty(user.organName) ? "" : "·····" + user.organName;
                String memo = userName + organName;
                holder.tv_name.setText(memo);
                holder.tv_name.setOnClickListener(v -> onUserItemClick(user, v));
                holder.tv_name.setOnLongClickListener(v -> onUserItemLongClick(user, v));
            }
            return convertView;
        }

        /**
         * Returns the picked user to the caller under the "bean" extra, then closes this screen.
         */
        private void onUserItemClick(SearchUserBarbarismRecord.ListBean user, View v) {
            if(mPageType==1){
                Intent intent = new Intent();
                intent.putExtra("bean", user);
                setResult(506, intent);
                finish();
            }else{
                Intent intent = new Intent();
                intent.putExtra("bean", user);
                setResult(101, intent);
                finish();
                // The event carries the caller's hashCode, which tells listeners which requester
                // the pick is for.
                EventBus.getDefault().post(new MainBus.DispatchDialogEvent(hashCode, user));
            }
        }

        private boolean onUserItemLongClick(SearchUserBarbarismRecord.ListBean user, View v) {
            // A long press opens the user's detail screen; returning true consumes it so no click
            // follows.
            LoginUtil.toUserDetail(GetDynamicUpLoadUserActivity.this, user.id, user.userName);
            return true;
        }
    }

    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        private TextView tv_name;

        UserHolder(View view) {
            // Binds the annotated fields inside a list row view, not in the activity.
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.dynamic_upload_activity;
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        Intent intent = getIntent();
        // Extras that are missing fall back to null for the strings and 0 for hashCode and
        // pageType.
        enterpriseId = intent.getStringExtra("enterpriseId");
        enterpriseName = intent.getStringExtra("enterpriseName");
        hashCode = intent.getIntExtra("hashCode", 0);
        mPageType = intent.getIntExtra("pageType",0);
        // The dialog is created here and used by initData and searchUsers, so init has to run
        // before either of them.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // 判断缓存中有无之前存过的用户列表，有的话直接取缓存中的
        String subEnterName = null;
        // The cache key is the subEnterName of the stored enterprise whose subEnterId equals the
        // numeric enterpriseId.
        List<SubEnterpriseRecord.ObjectBean> list = LoginUtil.getEnterprises();
        if (list != null && list.size() > 0) {
            for (SubEnterpriseRecord.ObjectBean itemObjectBean : list) {
                if (itemObjectBean != null && itemObjectBean.subEnterId == Integer.parseInt(enterpriseId)) {
                    subEnterName = itemObjectBean.subEnterName;
                    break;
                }
            }

        }

        if (!TextUtils.isEmpty(subEnterName)) {
            String userlist = SPUtil.getString(subEnterName);
            if (!TextUtils.isEmpty(userlist)) {
                java.lang.reflect.Type type = new TypeToken<ArrayList<SearchUserBarbarismRecord.ListBean>>() {}.getType();
                ArrayList<SearchUserBarbarismRecord.ListBean> beanList = GsonUtil.getGson().fromJson(userlist, type);
                // A non-empty cached list is used as is and the server is not called; setItemList
                // uses myAdapter, so this relies on initView having run first.
                if (beanList != null && beanList.size() > 0) {
                    beanTotalList = beanList;
                    userList = beanList;
                    setItemList();
                    myAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }

        // 拉取下属用户列表
        loadingDialog.show();
        // The request is made with both the enterprise id and the logged-in user's id.
        int userId = LoginUtil.getUserInfo().id;
        Single<GetZpUsersRecord> observable = HttpUtil.getInstance().getZpUsersTrans(enterpriseId, userId + "");
        observable.compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GetZpUsersRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(GetZpUsersRecord getZpUsersRecord) {
                        loadingDialog.dismiss();
                        if (getZpUsersRecord != null && getZpUsersRecord.code == 1) {
                            // Success with an empty list shows a "no subordinates" toast and
                            // leaves the list unchanged.
                            if (getZpUsersRecord.object.size() > 0) {
                                beanTotalList = getZpUsersRecord.object;
                                for (SearchUserBarbarismRecord.ListBean itemBean : beanTotalList) {
                                    itemBean.setUserName(itemBean.userName);
                                }
                                // 把获取到的下属用户列表存入缓存
                                SPUtil.put(enterpriseName, GsonUtil.getGson().toJson(beanTotalList));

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
                    public void onError(Throwable throwable) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        et_search.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        et_search.addTextChangedListener(new TxtWatchListener(){
            @Override
            public void afterChange(String s) {
                // Empty text restores the full list, hides the delete icon and disables the search
                // button; any text filters locally and enables both.
                if (TextUtils.isEmpty(s)) {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                    tv_right.setEnabled(false);
                } else {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        // Local filtering keeps users whose name contains the typed text as an
                        // exact substring, e.g. "李" matches "李四" and "张李".
                        userList = new ArrayList<>();
                        for (SearchUserBarbarismRecord.ListBean itemBean : beanTotalList) {
                            if (!TextUtils.isEmpty(itemBean.userName)) {
                                int index = itemBean.userName.indexOf(s);
                                if (index != -1) {
                                    userList.add(itemBean);
                                }
                            }
                        }

                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_right.setEnabled(true);
                }
            }
        });
        index_bar.setOnCharSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests stops their callbacks from touching the dialog and views
        // after the activity is destroyed.
        disposables.dispose();
        super.onDestroy();
    }
}
