/*
 * Lets the user pick one person from an alphabetically grouped list and returns the choice to the
 * calling screen. initView installs the adapter and calls getData, which loads the enterprise's
 * users for the logged-in user. On success, setItemList sorts them and flattens them into
 * itemList, mixing letter headers (type 0) with user rows (type 1). MyAdapter draws that shared
 * list with pinned headers, and onCharSelected scrolls it to the header chosen on FastIndexBar.
 * Tapping a user returns it with result code 101 and closes the screen, while a long press opens
 * the user's detail instead.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.GetZpUsersRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZpUsersActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    public static final String TAG = "GetDynamicUpLoadUserActivity";

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    private Handler handler = new Handler();
    /**
     * Hides the big letter overlay; onCharSelected reposts it, so the overlay disappears 400 ms
     * after the last selection.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    private LoadingDialog loadingDialog;
    /**
     * Kept from the load request so onDestroy can dispose it if the screen closes first.
     */
    private Disposable disposable;
    private MyAdapter myAdapter;
    /**
     * This is the flattened list the adapter reads: type 0 items hold a header String and type 1
     * items hold a user bean.
     */
    private List<AnyItem> itemList;
    private List<SearchUserBarbarismRecord.ListBean> userList;

    /**
     * Uses loadingDialog from init and myAdapter from initView, and both must be set before this
     * runs.
     */
    private void getData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            DebugUtil.toast("网络异常~");
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().getZpUsersTrans(userInfo.enterpriseId + "", userInfo.id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GetZpUsersRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(GetZpUsersRecord megRecord2) {
                        loadingDialog.dismiss();
                        if (megRecord2 != null && megRecord2.code == 1) {
                            // An empty result leaves itemList as it was and only shows a toast.
                            if (megRecord2.object.size() > 0) {
                                userList = megRecord2.object;
                                // Each user goes through setUserName with its own name before
                                // setItemList sorts and groups the list.
                                for (SearchUserBarbarismRecord.ListBean user : userList) {
                                    user.setUserName(user.userName);
                                }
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

    /**
     * Sorts userList in place by the bean's natural order and rebuilds itemList, adding a header
     * before the first user and wherever firstLetter changes. For example, letters A, A, C give
     * [A, user, user, C, user] and the index string "AC".
     */
    private void setItemList() {
        Collections.sort(userList);

        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // The list is emptied and reused, so a reload does not append to old rows.
        if (itemList.size() > 0) {
            itemList.clear();
        }
        for (int i = 0; i < userList.size(); i++) {
            // Only the first header maps a letter outside A to Z to "#". Later headers use the raw
            // letter, so a later non-letter gets its own header.
            if (i == 0) {
                if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z') {
                    itemList.add(new AnyItem(0, userList.get(0).firstLetter + ""));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
            } else {
                if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, userList.get(i).firstLetter + ""));
                }
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();

        // The index bar letters are the header titles joined in list order. With no headers, the
        // bar keeps its previous letters.
        StringBuilder sb = new StringBuilder();
        for (AnyItem a : itemList) {
            if (a.type == 0) {
                sb.append((String) a.object);
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            index_bar.setLettersData(sb.toString());
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Disposing the pending load stops its callback from touching the dialog and adapter after the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        setTitleStr("人员指派");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // The adapter is attached before getData, so the success callback has an adapter to
        // notify.
        myAdapter = new MyAdapter();

        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        getData();

        index_bar.setOnCharSelectedListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCharSelected(char letter) {
        // Each selection restarts the 400 ms hide timer, so moving along the bar keeps the letter
        // visible.
        big_tv.setText(letter + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        if (itemList == null) {
            return;
        }
        // Scrolls over 300 ms to the first header whose title starts with letter. A letter with no
        // header leaves the list where it is, and a "#" header matches only the character '#'.
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                if (letter == ((String) itemList.get(i).object).charAt(0)) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    break;
                }
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.zp_activity;
    }

    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getCount() {
            // Returns 0 until the first successful load creates itemList.
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The row type comes straight from AnyItem.type, so it must be 0 or 1 to fit the two
            // view types declared above.
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only headers are pinned, so the current letter stays at the top while scrolling.
            return viewType == 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            int type = getItemViewType(position);
            AnyItem item = getItem(position);

            switch (type) {
                case 0:
                    SectionHolder sectionHolder;
                    if (v == null) {
                        v = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(v);
                        v.setTag(sectionHolder);

                    } else {
                        sectionHolder = (SectionHolder) v.getTag();
                    }
                    String title = (String) item.object;
                    sectionHolder.tv_section.setText(title);
                    sectionHolder.tv_section.setOnClickListener(v1 -> {
                    });

                    break;
                case 1:
                    UserHolder userHolder;
                    if (v == null) {
                        v = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(v);
                        v.setTag(userHolder);
                    } else {
                        userHolder = (UserHolder) v.getTag();
                    }
                    SearchUserBarbarismRecord.ListBean user = (SearchUserBarbarismRecord.ListBean) item.object;
                    // Spaces are removed first. A two-character name then gets four spaces between
                    // its characters, so "A B" becomes "A    B".
                    String useName = (user.userName + "").replace(" ", "").trim();
                    if (useName.length() == 2) {
                        useName = useName.charAt(0) + "    " + useName.charAt(1);
                    }

                    // The organisation name is appended after a dotted separator only when it is
                    // not empty.
                    String organName = !TextUtils.isEmpty(user.organName) ? "·····" + user.organName : "";
                    userHolder.tv_name.setText(useName + organName);
                    userHolder.tv_name.setOnClickListener(v1 -> {
                        selectUser(user, v1);
                    });
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    userHolder.tv_name.setOnLongClickListener(v1 -> {
                        return showUserDetail(user, v1);
                    });
                    break;

            }
            return v;
        }

        /**
         * Returns the chosen bean under the extra "bean" with result code 101 and then closes. The
         * caller has to check for 101, not RESULT_OK.
         */
        private void selectUser(SearchUserBarbarismRecord.ListBean user, View v) {
            Intent intent = new Intent();
            intent.putExtra("bean", user);
            setResult(101, intent);
            finish();
        }

        /**
         * Opens the user's detail screen and marks the long press as handled.
         */
        private boolean showUserDetail(SearchUserBarbarismRecord.ListBean user, View v) {
            LoginUtil.toUserDetail(ZpUsersActivity.this, user.id, user.userName);
            return true;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions are used as ids, so an id does not follow a user across reloads.
            return position;
        }

    }


    /**
     * Holds the header text view. It is bound once when a row is inflated and reused later through
     * the row's tag.
     */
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
