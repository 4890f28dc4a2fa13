/*
 * Lets the user pick a person from a list the caller passes in as JSON, and returns the choice as
 * an activity result with code 101. initData parses the "zpUsers" extra into beanTotalList.
 * setItemList sorts it and flattens it into letter-header and person rows in itemList, which
 * MyAdapter shows in a pinned-section list with a side letter index. Typing filters the parsed
 * list locally by person or organization name, and no network request is made. initView must run
 * before initData, since showing the data notifies the adapter.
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
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetZpUserActivity extends BaseActivity implements
        FastIndexBar.OnCharSelectedListener, View.OnClickListener {
    public static final String TAG = "GetZpUserActivity";
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    private Handler handler = new Handler();
    /**
     * Flattened rows for the adapter: type 0 rows hold a header string, and type 1 rows hold one
     * person.
     */
    private List<AnyItem> itemList;
    private List<SearchUserBarbarismRecord.ListBean> userList;//用户列表
    /**
     * Full list parsed from the intent; every filter starts from it, and clearing the box restores
     * it.
     */
    private List<SearchUserBarbarismRecord.ListBean> beanTotalList;
    private MyAdapter myAdapter;

    @Override public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.dynamic_upload2_activity;
    }

    @Override public void init() {
        TitleBarUtil.setStatusBar(getWindow());
    }

    @Override
    public void initData() {
        String zp_Users = getIntent().getStringExtra("zpUsers");
        // A missing extra gives null from Gson and an empty JSON array gives an empty list; both
        // end in the "no people" toast.
        beanTotalList = GsonUtil.getGson().fromJson(zp_Users, new TypeToken<List<SearchUserBarbarismRecord.ListBean>>() {}.getType());
        if(beanTotalList != null && beanTotalList.size() > 0){
            for(SearchUserBarbarismRecord.ListBean bean : beanTotalList){
                bean.setUserName(bean.userName);
            }
            userList = beanTotalList;
            setItemList();
            myAdapter.notifyDataSetChanged();
        } else {
            DebugUtil.toast("没有人员~");
        }

    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        et_search.setHint("搜索人员/部门...");
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String text) {
                // Empty text shows the full parsed list again and hides the delete icon.
                if (TextUtils.isEmpty(text)) {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        if(beanTotalList != null && beanTotalList.size() > 0){
                            userList = beanTotalList;
                            setItemList();
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    userList = new ArrayList<>();
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        for (SearchUserBarbarismRecord.ListBean bean : beanTotalList) {
                            // A person matches when either the name or the organization name
                            // contains the text as a case-sensitive substring, so one term can
                            // find people by department.
                            if ((!TextUtils.isEmpty(bean.userName) && bean.userName.indexOf(text) != -1)
                                    || (!TextUtils.isEmpty(bean.organName) && bean.organName.indexOf(text) != -1)) {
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
        index_bar.setOnCharSelectedListener(GetZpUserActivity.this);
    }

    /**
     * Sorts userList in place, which also sorts beanTotalList when both are the same list, then
     * adds a header whenever firstLetter differs from the previous person's. First letters C, C, D
     * give header C, person, person, header D, person, and index letters "CD". Only the first
     * header turns a letter outside A-Z into "#". An empty list leaves the index bar letters
     * unchanged.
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
     * Shows the chosen letter large and restarts a 400 ms hide timer. It then smooth-scrolls so
     * the first header beginning with that character sits at the top; an unmatched letter leaves
     * the list in place.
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

            // Clearing the text runs the watcher's empty-text branch, which shows the full parsed
            // list again.
            case R.id.iv_delete:
                et_search.setText("");
            break;

        }
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    /**
     * Uses each row's type as its view type, so types must stay within 0 and 1 to match
     * getViewTypeCount.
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
         * Receives a view type, so only header rows stay pinned while scrolling.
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
                SearchUserBarbarismRecord.ListBean user = (SearchUserBarbarismRecord.ListBean) item.object;
                // Spaces are stripped, and a two-character name gets four spaces between its
                // characters. The organization name and level are then appended when present, each
                // after a dotted separator.
                String name = ("" + user.userName).replace(" ", "").trim();
                if (name.length() == 2) {
                    name = name.charAt(0) + "    " + name.charAt(1);
                }
                String orgName = !TextUtils.isEmpty(user.organName) ? "·····" + user.organName : "";
                String uLevel = !TextUtils.isEmpty(user.uLevel) ? "·····" + user.uLevel : "";
                holder.tv_name.setSelected(true);
                holder.tv_name.setText(name + orgName + uLevel);
                // A tap returns this person. A long press opens the detail page and, by returning
                // true, keeps the tap from firing too.
                holder.tv_name.setOnClickListener(v -> {
                    returnSelectedUser(user, v);
                });

                holder.tv_name.setOnLongClickListener(view1 -> {
                    return showUserDetail(user, view1);
                });
            }
            return view;
        }

        private boolean showUserDetail(SearchUserBarbarismRecord.ListBean user, View v) {
            LoginUtil.toUserDetail(GetZpUserActivity.this, user.userId, user.userName);
            return true;
        }

        /**
         * Always sends result code 101 with the record under "bean", then closes.
         */
        private void returnSelectedUser(SearchUserBarbarismRecord.ListBean bean, View v) {
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            setResult(101, intent);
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
