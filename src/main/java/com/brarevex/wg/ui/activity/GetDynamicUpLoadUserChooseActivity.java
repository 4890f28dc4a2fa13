/*
 * Shows the members of one enterprise as an alphabetical, sectioned list so the user can tick
 * people, then hands the ticked set back to the caller. init reads the enterprise id, name and any
 * already-chosen people from the intent. initView wires the adapter, the search box and the 完成
 * button. initData fills the list from a cached JSON string or from the server. setItemList turns
 * the current user list into section and user rows for both the adapter and the index bar. It uses
 * myAdapter, so initView must have run before any data arrives.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 该组件通过传入企业id和企业名字来自动获取人员名单，因此得确保传入参数正确有效
 */
public class GetDynamicUpLoadUserChooseActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    public static final String TAG = "GetDynamicUpLoadUserChooseActivity";
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    /**
     * Current selection, matched by peopleId; it is returned unchanged in structure under the
     * "people" extra when 完成 is pressed.
     */
    private ArrayList<SubEnterpriseRecord.People> peopleList;

    /**
     * initData parses this with Integer.parseInt, so a missing or non-numeric extra throws there.
     */
    private String enterpriseId;
    private MyAdapter myAdapter;
    /**
     * Flattened rows for the adapter: type 0 holds a section label String, type 1 holds a
     * SearchUserBarbarismRecord.ListBean.
     */
    private List<AnyItem> itemList;
    private LoadingDialog loadingDialog;
    /**
     * userList is what is displayed (possibly a search subset); beanTotalList is the full set that
     * the search filters from and restores to.
     */
    private List<SearchUserBarbarismRecord.ListBean> userList;
    private List<SearchUserBarbarismRecord.ListBean> beanTotalList;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; used only to
     * hide big_tv after a delay.
     */
    private Handler handler = new Handler();
    private Disposable usersDisposable;
    /**
     * Hides the big letter overlay; posted by onCharSelected and cancelled and re-posted on each
     * new selection.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    @Override
    public void init() {
        /**
         * 开发说明：
         * 1.为了更加方便选择人，传递一个指定的企业id即可
         * 2.页面返回值通过onActivityResult得到
         * */
        Intent intent = getIntent();
        enterpriseId = intent.getStringExtra("enterpriseId");
        String enterpriseName = intent.getStringExtra("enterpriseName");
        peopleList = intent.getParcelableArrayListExtra("people");
        // Defaulting to an empty list lets hasPeople, addOrRemovePeople and the 完成 result work
        // without null checks.
        if (peopleList == null) {
            peopleList = new ArrayList<>();
        }

        setTitleStr(enterpriseName);
        loadingDialog = new LoadingDialog(this, -1, null);

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dynamic_upload_activity_choose;
    }

    @Override
    public void initData() {

        // The cache key is the enterprise name looked up from the login enterprises by id, not the
        // enterpriseName extra; if no id matches, the key stays empty and the cache is skipped.
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        String enterpriseName = "";
        if (enterprises != null && enterprises.size() > 0) {
            for (SubEnterpriseRecord.ObjectBean bean : enterprises) {
                if (bean != null && bean.subEnterId == (Integer.parseInt(enterpriseId))) {
                    enterpriseName = bean.subEnterName;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(enterpriseName)) {
            String str = SPUtil.getString(enterpriseName);
            if (!TextUtils.isEmpty(str)) {
                // The cached value is a JSON array of ListBean; a non-empty list short-circuits
                // the network request below.
                ArrayList<SearchUserBarbarismRecord.ListBean> list = GsonUtil.getGson().fromJson(str, new TypeToken<ArrayList<SearchUserBarbarismRecord.ListBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // beanTotalList is a separate copy, so the in-place sort of userList in
                    // setItemList does not alter the object the search restores from.
                    beanTotalList = new ArrayList<>();
                    beanTotalList.addAll(list);
                    userList = list;
                    setItemList();
                    myAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }


        // Reached only when there was no usable cache; this result is not written back to SPUtil
        // here.
        loadingDialog.show();
        HttpUtil.getInstance().getZpUsersTrans(enterpriseId, LoginUtil.getUserInfo().id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GetZpUsersRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        usersDisposable = d;
                    }

                    @Override
                    public void onSuccess(GetZpUsersRecord listBeen) {
                        loadingDialog.dismiss();
                        // A code of 1 means success; any other code, or a null body, shows the
                        // network error toast.
                        if (listBeen != null && listBeen.code == 1) {
                            if (listBeen.object.size() > 0) {
                                // filterMe edits listBeen.object in place, and userList is then
                                // the same list object, so the sort in setItemList also reorders
                                // beanTotalList.
                                beanTotalList = filterMe(listBeen.object);
                                for (SearchUserBarbarismRecord.ListBean bean : beanTotalList) {
                                    bean.setUserName(bean.userName);
                                }
                                userList = beanTotalList;
                                setItemList();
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

        // Returns the selection with result code 101; the caller reads it in onActivityResult
        // under the "people" key.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("完成"), (position, v) -> {
            Intent intent = new Intent();
            intent.putExtra("people", peopleList);
            setResult(101, intent);
            finish();
        });
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);

        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                // An empty query restores the full list. Clearing the box through iv_delete
                // arrives here as well.
                if (TextUtils.isEmpty(s)) {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        // Filtering is a case-sensitive substring test with indexOf. For example,
                        // "an" keeps "Dan" but not "Andy". A query with no match leaves userList
                        // empty, which clears the rows, while the index bar keeps its previous
                        // letters.
                        userList = new ArrayList<>();
                        for (SearchUserBarbarismRecord.ListBean bean : beanTotalList) {
                            if (!TextUtils.isEmpty(bean.userName) && bean.userName.indexOf(s) != -1) {
                                userList.add(bean);
                            }
                        }
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops onSuccess or onError from touching the dialog and views after the
        // activity is gone.
        if (usersDisposable != null) {
            usersDisposable.dispose();
        }
        super.onDestroy();
    }

    //过滤自己
    private List<SearchUserBarbarismRecord.ListBean> filterMe(List<SearchUserBarbarismRecord.ListBean> list) {
        for (Iterator<SearchUserBarbarismRecord.ListBean> iterator = list.iterator(); iterator.hasNext(); ) {
            SearchUserBarbarismRecord.ListBean bean = iterator.next();
            if (bean == null || bean.id == LoginUtil.getUserInfo().id) {
                iterator.remove();
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Setting empty text triggers the search watcher, which restores the full list and
                // hides this button.
                et_search.setText("");
                break;
        }
    }


    /**
     * Holds the name view of a user row; fields are bound by ViewInjectUtil from the inflated
     * layout.
     */
    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    @Override
    public void onCharSelected(char c) {
        big_tv.setText(c + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            // The type check comes first because only section rows hold a String; user rows hold a
            // ListBean.
            if (itemList.get(i).type == 0 && c == ((String) itemList.get(i).object).charAt(0)) {
                list_view.smoothScrollToPositionFromTop(i, 0, 300);
                break;
            }
        }
    }

    /**
     * Holds the label view of a section row, bound the same way as UserHolder.
     */
    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Toggles the person by id: removes it if present, otherwise appends a People built from the
     * bean. Refreshing the adapter updates the selected state of the rows.
     */
    private void addOrRemovePeople(SearchUserBarbarismRecord.ListBean item) {
        if (hasPeople(item.id)) {
            removePeople(item.id);
        } else {
            peopleList.add(new SubEnterpriseRecord.People(item.id, item.userName, item.enterpriseId));
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan of peopleList by id; also used by getView to mark rows as selected.
     */
    private boolean hasPeople(int id) {
        if (peopleList != null && peopleList.size() > 0) {
            for (SubEnterpriseRecord.People people : peopleList) {
                if (people.peopleId == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with the id; the toggle never adds a second one for the same
     * id.
     */
    private void removePeople(int id) {
        for (int i = 0; i < peopleList.size(); i++) {
            if (peopleList.get(i).peopleId == id) {
                peopleList.remove(i);
                break;
            }
        }
    }


    /**
     * Two row types that match AnyItem.type, 0 for section and 1 for user. ListView hands back a
     * convertView only of the same type, so each tag cast matches its holder.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getCount() {
            return itemList == null ? 0 : itemList.size();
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
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int position) {
            return position == 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);
            AnyItem item = getItem(position);
            switch (itemViewType) {
                //分组索引item
                case 0:
                    SectionHolder sectionHolder;
                    // The row is inflated once and its holder kept in the tag; recycled views
                    // reuse that holder.
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(convertView);
                        convertView.setTag(sectionHolder);
                    } else {
                        sectionHolder = (SectionHolder) convertView.getTag();
                    }
                    final String firstLetter = ((String) item.object);
                    sectionHolder.tv_section.setText(firstLetter);
                    sectionHolder.tv_section.setOnClickListener(v -> {
                    });
                    break;
                //用户item
                case 1:
                    UserHolder userHolder;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item_user_mult, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    } else {
                        userHolder = (UserHolder) convertView.getTag();
                    }
                    SearchUserBarbarismRecord.ListBean bean = (SearchUserBarbarismRecord.ListBean) item.object;
                    // Spaces are stripped; a null name becomes the text "null". Two-character
                    // names get four spaces between their characters, for example "AB" becomes "A
                    // B".
                    String userName = ("" + bean.userName).replace(" ", "").trim();
                    String fixedName = userName;
                    if (userName.length() == 2) {
                        fixedName = "" + userName.charAt(0) + "    " + userName.charAt(1);
                    }

                    //显示部门
                    String tail = "";
                    // When an organ name exists it is appended after a dotted separator, for
                    // example "A    B·····Sales".
                    if (!TextUtils.isEmpty(bean.organName)) {
                        tail = "·····" + bean.organName;
                    }

                    userHolder.tv_name.setText(fixedName + tail);
                    // A tap toggles the person. The long-press handler returns true, which
                    // consumes the long press so no tap follows it.
                    userHolder.tv_name.setOnClickListener(v -> toggleUser(bean, v));
                    userHolder.tv_name.setOnLongClickListener(v -> showUserDetail(bean, v));
                    // Selection is recomputed from peopleList on every bind, so recycled rows
                    // never keep a stale highlight.
                    userHolder.tv_name.setSelected(hasPeople(bean.id));
                    break;
            }
            return convertView;
        }

        private void toggleUser(SearchUserBarbarismRecord.ListBean bean, View v) {
            addOrRemovePeople(bean);
        }

        private boolean showUserDetail(SearchUserBarbarismRecord.ListBean bean, View v) {
            LoginUtil.toUserDetail(GetDynamicUpLoadUserChooseActivity.this, bean.id, bean.userName);
            return true;
        }
    }

    /**
     * Sorts userList in place using ListBean's own ordering. It then rebuilds itemList, adding a
     * section row before each user whose firstLetter differs from the previous user's. For
     * example, first letters A, A, B give section A, user, user, section B, user, and the index
     * bar receives "AB".
     */
    private void setItemList() {
        Collections.sort(userList);
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        for (int i = 0; i < userList.size(); i++) {
            if (i == 0) {
                // 第一个元素的时候
                char first = userList.get(0).firstLetter;
                // Only the first user's letter is checked against A–Z and shown as "#" when it is
                // outside that range. Later users get their own first letter as the label, even a
                // non-letter.
                if (first >= 'A' && first <= 'Z') {
                    // 第一个是字母
                    itemList.add(new AnyItem(0, "" + userList.get(0).firstLetter));
                } else {
                    // 第一个是数字或者符号
                    itemList.add(new AnyItem(0, "#"));
                }
                // 不管第一个是什么，都要添加进去
                itemList.add(new AnyItem(1, (userList.get(0))));
            } else {
                // 非第一个元素的时候，比较首字母是否相同
                char before = userList.get(i - 1).firstLetter;
                // Each group gets a single header only because the sort above places users with
                // equal first letters next to each other.
                if (userList.get(i).firstLetter != before) {
                    itemList.add(new AnyItem(0, "" + userList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, (userList.get(i))));
            }
        }
        myAdapter.notifyDataSetChanged();
        StringBuilder sb = new StringBuilder();
        for (AnyItem any : itemList) {
            if (any.type == 0) {
                sb.append((String) any.object);
            }
        }
        // The index bar is updated only when at least one section exists, so an empty list keeps
        // the old letters.
        if (!TextUtils.isEmpty(sb)) {
            index_bar.setLettersData(sb.toString());
        }
    }
}
