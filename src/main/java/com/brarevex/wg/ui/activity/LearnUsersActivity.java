/*
 * Displays a read-only, alphabetically sectioned list of names passed as one comma-separated
 * "name" extra. initData turns each piece into a VideoUser. setItemList sorts them, builds
 * itemList with header rows, attaches a fresh adapter and gives the header letters to the fast
 * index bar. onCharSelected uses itemList to jump to a letter's header. The index bar listener is
 * attached only inside setItemList, so an empty extra leaves both the list and the bar inactive.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.VideoUser;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LearnUsersActivity extends BaseActivity implements FastIndexBar.OnCharSelectedListener {
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    /**
     * Runs dismissRunnable, which onCharSelected reposts so the big letter hides 400 ms after the
     * last selection.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };
    /**
     * Flat rows for the adapter: type 0 holds a header letter String, and type 1 holds a
     * VideoUser.
     */
    private List<AnyItem> itemList;
    private List<VideoUser> users;
    public static final String TAG = "LearnUsersActivity";
    /**
     * Raw comma-separated names from the intent; it may be null.
     */
    private String name;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.learn_users_activity;
    }

    @Override
    public void init() {
        name = getIntent().getStringExtra("name");
        setTitleStr("人员列表");
    }

    @Override
    public void initData() {
        // With no names, nothing is built and the list stays empty.
        if (TextUtils.isEmpty(name)){
            return;
        }
        users = new ArrayList<>();
       // String.split drops trailing empty pieces, so "," gives an empty array and no list. "a,,b"
       // still gives an empty middle name, which becomes its own entry.
       String[] users1 = name.split(",");
       if (users1.length > 0){
           for (String item : users1) {
               VideoUser user = new VideoUser(item);
               users.add(user);
           }
           setItemList();
       }

    }

    /**
     * Same grouping as the job ticket picker. Names with first letters A, A, B give: header A,
     * user, user, header B, user, and the index bar receives "AB".
     */
    private void setItemList() {
        // Sorts in place and needs VideoUser to be Comparable. Headers rely on this order.
        Collections.sort(users);
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        for (int i = 0; i < users.size(); i++) {
            if (i == 0) {
                // The first row always gets a header: its letter if firstLetter falls in 'A' to
                // 'Z' (codes 65 to 90), otherwise "#".
                if (users.get(0).firstLetter >= 65 && users.get(0).firstLetter <= 90) {
                    itemList.add(new AnyItem(0, users.get(0).firstLetter + ""));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, users.get(0)));
            } else {
                // Later headers appear only where firstLetter changes and always use the letter
                // itself.
                if (users.get(i).firstLetter != users.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, users.get(i).firstLetter + ""));
                }
                itemList.add(new AnyItem(1, users.get(i)));
            }
        }
        // A new adapter is attached on every call instead of notifying an existing one.
        list_view.setAdapter(new MyAdapter());
        StringBuilder sb = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                String letter = (String) item.object;
                sb.append(letter);
            }
        }
        // If there are no header rows, the bar's letters are left unchanged.
        if (!TextUtils.isEmpty(sb)) {
            index_bar.setLettersData(sb.toString());
        }
        // Attached here, after the data exists, so letter taps always have itemList to search.
        index_bar.setOnCharSelectedListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char c) {
        // Cancelling and reposting the hide keeps the big letter visible while selections
        // continue.
        big_tv.setText(c + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        // Scrolls to the first header whose first character matches, over 300 ms; with no match
        // the list stays where it is.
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

    /**
     * Serves itemList as pinned header rows and plain name rows; user rows have no click handling.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {


        @Override
        public int getItemViewType(int position) {
            AnyItem item = getItem(position);
            return item.type;
        }

        @Override
        public int getViewTypeCount() {
            // Matches AnyItem.type 0 and 1, so recycled views keep the holder class their tag
            // expects.
            return 2;
        }

        @Override
        public int getCount() {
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
                    // A view is inflated only when the list has no recycled view of this type.
                    if (convertView == null) {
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
                    VideoUser bean = (VideoUser) item.object;
                    // Concatenating with an empty string shows "null" when the name is null.
                    userHolder.tv_name.setText(bean.name + "");
                    break;
            }
            return convertView;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only header rows stick to the top while scrolling.
            return viewType == 0;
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
}
