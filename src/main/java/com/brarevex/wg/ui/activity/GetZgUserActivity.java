/*
 * Lets the user pick a person from a list fetched from the server for the logged-in user's
 * enterprise and organization, and returns the choice to the caller as an activity result. getData
 * loads the records into beanTotalList. setItemList sorts them and flattens them into
 * letter-header rows and person rows in itemList, and MyAdapter shows those rows in a
 * pinned-section list with a side letter index. Typing in the search box filters the cached list
 * locally by name, while the keyboard search action or the right button asks the server using the
 * typed text. The adapter must exist before any data arrives, since setItemList notifies it.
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
import com.brarevex.wg.modle.bean.other.GetZgUsersRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.JudgeNetUtil;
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
import java.util.List;

public class GetZgUserActivity extends BaseActivity implements
        FastIndexBar.OnCharSelectedListener, View.OnClickListener {
    public static final String TAG = "GetZgUserActivity";
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.tv_right, needClick = true)
    private TextView tv_right;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    /**
     * Created on the thread that builds the activity, and used only to hide the big letter shortly
     * after an index tap.
     */
    private Handler handler = new Handler();
    /**
     * Flattened rows shown by the adapter: type 0 rows hold a section header string, and type 1
     * rows hold one person record.
     */
    private List<AnyItem> itemList;
    private List<GetZgUsersRecord.ObjectBean> userList;//用户列表
    /**
     * Last non-empty list returned by the server; local filtering always starts from it.
     */
    private List<GetZgUsersRecord.ObjectBean> beanTotalList;
    private MyAdapter myAdapter;
    /**
     * Request code read from the "hcd" extra, defaulting to 0; returnSelectedUser maps it to the
     * result code it sends back.
     */
    private int mCodeType = 0;
    private LoadingDialog loadingDialog;
    /**
     * True when beanTotalList holds the result of a server search with non-empty text.
     */
    private boolean isSearchResult = false;
    /**
     * Holds each pending request's subscription so onDestroy can dispose of it and no late
     * response reaches the closed views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.dynamic_upload_activity;
    }

    @Override public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        loadingDialog = new LoadingDialog(this, -1, null);
        mCodeType = getIntent().getIntExtra("hcd", 0);
    }

    @Override
    protected void onDestroy() {
        // Disposing of pending requests here stops in-flight responses from touching the loading
        // dialog and the list after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void initData() {
        getData("");
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);

        et_search.setHint("搜索人员/部门...");
        tv_right.setEnabled(true);
        et_search.setOnEditorActionListener((v, actionId, event) -> handleSearchAction(v, actionId, event));

        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String text) {
                // Empty text with a cached list: if the list was only filtered locally, the cache
                // is shown again. If the cache itself came from a server search, a fresh
                // unfiltered request brings the full list back. With no cache nothing is reloaded.
                if (TextUtils.isEmpty(text)) {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        if(beanTotalList != null && beanTotalList.size() > 0 && !isSearchResult){
                            userList = beanTotalList;
                            setItemList();
                            myAdapter.notifyDataSetChanged();
                        } else {
                            getData("");
                        }
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    // Non-empty text keeps the persons whose name contains the text as a
                    // case-sensitive substring; with no cache the shown list simply becomes empty.
                    userList = new ArrayList<>();
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        for (GetZgUsersRecord.ObjectBean bean : beanTotalList) {
                            if (!TextUtils.isEmpty(bean.getUserName()) && bean.getUserName().indexOf(text) != -1) {
                                userList.add(bean);
                            }
                        }
                    }
                    setItemList();
                    myAdapter.notifyDataSetChanged();
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        index_bar.setOnCharSelectedListener(GetZgUserActivity.this);
    }

    /**
     * Only the keyboard's search action starts a server search and consumes the event; every other
     * action returns false so the default handling runs.
     */
    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                searchUsers();
                return true;
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                return false;
        }
        return false;
    }

    /**
     * Sends the enterprise and organization ids of the logged-in user plus the filter text; an
     * empty filter requests everyone.
     */
    private void getData(String user) {
        loadingDialog.show();
        HttpUtil.getInstance().getRectifyUsers("" + LoginUtil.getUserInfo().enterpriseId,
                "" + LoginUtil.getUserInfo().organId, user)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GetZgUsersRecord>() {
                    @Override public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // Only a response with code 1 and a non-empty list replaces the cache. An
                    // empty result only shows a toast and keeps the previous list on screen.
                    @Override public void onSuccess(GetZgUsersRecord getZgUsersRecord) {
                        loadingDialog.dismiss();
                        if(getZgUsersRecord != null && getZgUsersRecord.getCode() == 1){
                            if(getZgUsersRecord.getObject().size()>0){
                                beanTotalList = getZgUsersRecord.getObject();
                                // Records whether this list came from a filtered request, which
                                // decides what clearing the search box does.
                                isSearchResult = !TextUtils.isEmpty(user);
                                for(GetZgUsersRecord.ObjectBean bean : beanTotalList){
                                    bean.setUserName(bean.getUserName());
                                }
                                userList = beanTotalList;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            } else {
                                DebugUtil.toast("没有人员~");
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    // Any failure only dismisses the dialog and shows a toast; the displayed list
                    // is left as it was.
                    @Override public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Trims the box text before sending, so a box holding only spaces asks for the full list;
     * without a network no request is made.
     */
    private void searchUsers() {
        String user = et_search.getText().toString().trim();
        boolean isNetAvalible = JudgeNetUtil.hasNet(this);
        if (!isNetAvalible) {
            DebugUtil.toast("离线状态下暂不支持搜索功能~");
            return;
        }
        loadingDialog.show();
        getData(user);
    }

    /**
     * Sorts userList in place, which also reorders beanTotalList when both refer to the same list,
     * then adds a header each time firstLetter changes. For first letters A, A, B it builds header
     * A, person, person, header B, person, and the index bar gets "AB". Only the first header
     * turns a letter outside A-Z into "#"; later headers use the letter as it is. An empty list
     * leaves the index bar with its previous letters.
     */
    private void setItemList() {
        Collections.sort(userList);
        if (itemList == null) itemList = new ArrayList<>();
        if (itemList.size() > 0) itemList.clear();
        for (int i = 0; i < userList.size(); i++) {
            if (i == 0) {
                if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z') {
                    itemList.add(new AnyItem(0, "" + userList.get(0).firstLetter));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
            } else {
                if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, "" + userList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        StringBuilder mstrBuilder = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                mstrBuilder.append((String) item.object);
            }
        }
        if (!TextUtils.isEmpty(mstrBuilder)) {
            index_bar.setLettersData(mstrBuilder.toString());
        }
    }

    /**
     * Shows the tapped letter large and restarts its 400 ms hide timer, so rapid taps keep it
     * visible. It then scrolls to the first header starting with that character; a letter with no
     * header leaves the list where it is.
     */
    @Override public void onCharSelected(char c) {
        big_tv.setText("" + c);
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            AnyItem item = itemList.get(i);
            if (item.type == 0) {
                if (c == ((String) item.object).charAt(0)) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back_arrow:
                finish();
            break;

            // Clearing the text runs the watcher's empty-text branch, which either restores the
            // cached list or fetches the full one.
            case R.id.iv_delete:
                et_search.setText("");
            break;

            case R.id.tv_right:
                searchUsers();
            break;
        }
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    /**
     * Serves the itemList rows. Each row's type doubles as its list view type, so it must stay 0
     * or 1 to fit getViewTypeCount.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        @Override public AnyItem getItem(int i) {
            return itemList.get(i);
        }

        @Override public long getItemId(int i) {
            return i;
        }

        @Override public int getViewTypeCount() {
            return 2;
        }

        /**
         * The argument here is a view type, so only section headers (type 0) stay pinned at the
         * top while scrolling.
         */
        @Override public boolean isItemViewTypePinned(int i) {
            return i == 0;
        }

        @Override public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override public int getItemViewType(int position) {
            AnyItem item = getItem(position);
            return item.type;
        }

        @SuppressLint("SetTextI18n")
        @Override public View getView(int i, View view, ViewGroup viewGroup) {
            int viewType = getItemViewType(i);
            AnyItem item = getItem(i);
            if (viewType == 0) {
                SectionHolder holder;
                if (view == null) {
                    view = View.inflate(viewGroup.getContext(), R.layout.user_section_item, null);
                    holder = new SectionHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (SectionHolder) view.getTag();
                }
                String section = (String) item.object;
                holder.tv_section.setText(section);
                holder.tv_section.setOnClickListener(v -> {

                });
            } else if (viewType == 1) {
                UserHolder holder;
                if (view == null) {
                    view = View.inflate(viewGroup.getContext(), R.layout.user_item, null);
                    holder = new UserHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (UserHolder) view.getTag();
                }
                GetZgUsersRecord.ObjectBean user = (GetZgUsersRecord.ObjectBean) item.object;
                // Spaces are removed, and a two-character name gets four spaces between its
                // characters, so "AB" shows as "A    B".
                String name = ("" + user.getUserName()).replace(" ", "").trim();
                if (name.length() == 2) {
                    name = name.charAt(0) + "    " + name.charAt(1);
                }
                holder.tv_name.setText(name);
                // A tap returns this person. A long press opens the detail page and returns true,
                // so the tap handler does not also fire.
                holder.tv_name.setOnClickListener(v -> {
                    returnSelectedUser(user, v);
                });

                holder.tv_name.setOnLongClickListener(view1 -> {
                    return showUserDetail(user, view1);
                });
            }
            return view;
        }

        private boolean showUserDetail(GetZgUsersRecord.ObjectBean user, View v) {
            LoginUtil.toUserDetail(GetZgUserActivity.this, user.getUserId(), user.getUserName());
            return true;
        }

        /**
         * Puts the record under "bean" and picks the result code from mCodeType: 1002 gives 102,
         * 1003 gives 103, 104 gives 104 and 1005 gives 105. Anything else, including the default
         * 0, gives 101.
         */
        private void returnSelectedUser(GetZgUsersRecord.ObjectBean bean, View v) {
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            if(mCodeType == 1002){
                setResult(102, intent);
            } else if(mCodeType == 1003){
                setResult(103, intent);
            } else if(mCodeType == 104){
                setResult(104, intent);
            } else if(mCodeType == 1005){
                setResult(105, intent);
            } else {
                setResult(101, intent);
            }
            finish();
        }
    }

    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View v) {
            ViewInjectUtil.initNotInActivity(this, v);
        }
    }

    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View v) {
            ViewInjectUtil.initNotInActivity(this, v);
        }
    }
}
