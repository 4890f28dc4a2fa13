/*
 * Loads the users of one enterprise, sorts them, and lists them alphabetically in a pinned-section
 * list with a letter index bar; tapping a user returns that user to the caller as the result.
 * getData fetches the list. setItemList then flattens the sorted users into itemList, a sequence
 * of letter headers (type 0) and user rows (type 1), which MyAdapter renders and onCharSelected
 * searches. The index bar receives the header letters in list order, so picking a letter scrolls
 * to the matching header and briefly shows the letter large in big_tv.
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
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class UserListDangerActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {

    public static final String TAG = "UserListDangerActivity";

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    private MyAdapter myAdapter;

    /**
     * Flattened rows for the adapter: type 0 items hold a header String and type 1 items hold a
     * user bean. It stays null until the first successful load, which getCount treats as an empty
     * list.
     */
    private List<AnyItem> itemList;

    /**
     * Taken from the launching Intent and sent as the request parameter; the enterpriseName extra
     * becomes the title.
     */
    private String enterpriseId;

    private LoadingDialog loadingDialog;

    private List<SearchUserBarbarismRecord.ListBean> userList;


    /**
     * Created on the thread that builds the activity, so dismissRunnable runs on the main thread,
     * where big_tv may be changed.
     */
    private Handler handler = new Handler();

    @Override
    public void init() {
        Intent intent = getIntent();
        enterpriseId = intent.getStringExtra("enterpriseId");
        setTitleStr(intent.getStringExtra("enterpriseName"));

        //进度条
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
    }

    private void getData(){
        // Shown before the request is made; both onSuccess and onError dismiss it.
        loadingDialog.show();

        HttpUtil.getInstance().getZpUsersTrans(enterpriseId + "",  LoginUtil.getUserInfo().id + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<GetZpUsersRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(GetZpUsersRecord userListBeanMain) {
                loadingDialog.dismiss();

                // A null body or a code other than 1 is reported as a network error. An empty list
                // with code 1 only shows a no-data toast and leaves the previous rows in place.
                if(userListBeanMain != null && userListBeanMain.code == 1){
                    if(userListBeanMain.object.size() > 0){
                        userList = userListBeanMain.object;
                        for (SearchUserBarbarismRecord.ListBean userListBean : userList) {
                            userListBean.setUserName(userListBean.userName);
                        }
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    } else {
                        DebugUtil.toast("没有数据~");
                    }
                }else{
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

    private void setItemList(){
        // Sorts in place using ListBean's own ordering. The grouping below only works if users
        // with the same firstLetter end up next to each other.
        Collections.sort(userList);
        if(itemList == null){
            itemList = new ArrayList<>();
        }
        // Reuses the same list object, so the adapter keeps reading from it.
        if(itemList.size() > 0){
            itemList.clear();
        }
        for(int i = 0; i < userList.size(); i++){
            // The first user always opens a section. Its header is the letter when that is an
            // uppercase A to Z, otherwise "#".
            if(i == 0){
                if('A' <= userList.get(0).firstLetter && userList.get(0).firstLetter <= 'Z'){
                    itemList.add(new AnyItem(0, ""+userList.get(0).firstLetter));
                }else{
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
                continue;
            }
            // Each later change of firstLetter opens a new header holding that raw character. For
            // example, sorted letters A, A, B give: header A, user, user, header B, user.
            if(userList.get(i).firstLetter != userList.get(i-1).firstLetter){
                itemList.add(new AnyItem(0, ""+userList.get(i).firstLetter));
                itemList.add(new AnyItem(1, userList.get(i)));
            }else{
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        //为索引栏设置显示的字母表
        StringBuilder letters = new StringBuilder();
        // Headers are joined in list order, so the example above gives "AB". With no headers the
        // string stays empty and the bar keeps its previous letters.
        for(AnyItem item : itemList){
            if(item.type == 0) letters.append((String)item.object);
        }
        if(!TextUtils.isEmpty(letters)){
            index_bar.setLettersData(letters.toString());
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

    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every AnyItem.type value, 0 for headers and 1 for users, because
            // getItemViewType returns the type directly.
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int position) {
            // Only the row at position 0 is reported as pinned, whatever its type.
            return position == 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            int type = getItemViewType(position);
            AnyItem anyItem = getItem(position);

            switch (type) {

                case 0:
                    SectionHolder sectionHolder;
                    // ListView only recycles views of the requested view type, so a non-null
                    // convertView here carries a SectionHolder tag.
                    if (convertView == null) {
                        view = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(view);
                        view.setTag(sectionHolder);
                    } else {
                        view = convertView;
                        sectionHolder = (SectionHolder) view.getTag();
                    }
                    String content = (String) anyItem.object;
                    sectionHolder.tv_section.setText(content);
                    sectionHolder.tv_section.setOnClickListener(v -> {
                    });
                    break;

                case 1:
                    UserHolder userHolder;
                    // Likewise, a recycled view for type 1 carries a UserHolder tag.
                    if (convertView == null) {
                        view = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(view);
                        view.setTag(userHolder);
                    } else {
                        view = convertView;
                        userHolder = (UserHolder) view.getTag();
                    }

                    final SearchUserBarbarismRecord.ListBean userInfo = (SearchUserBarbarismRecord.ListBean) anyItem.object;

                    // Concatenating with "" shows a null userName as the text null instead of
                    // throwing.
                    String tmpName = "" + userInfo.userName;

                    userHolder.tv_name.setText(tmpName);
                    // The listener is set on every bind, so a recycled row returns the user it
                    // currently shows.
                    userHolder.tv_name.setOnClickListener(v -> returnSelectedUser(userInfo, v));
                    break;
            }

            return view;
        }

        private void returnSelectedUser(SearchUserBarbarismRecord.ListBean userInfo, View v) {
            Intent intent = new Intent();
            intent.putExtra("bean", userInfo);

            // Hands the chosen bean back under the extra "bean" with result code 101, so the
            // caller must check for that code. The bean type must be Parcelable or Serializable
            // for putExtra to accept it.
            setResult(101, intent);
            finish();
        }

    }


    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the big letter; onCharSelected posts this after a delay.
            big_tv.setVisibility(View.GONE);
        }
    };


    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char firstChar) {
        //根据字母改变大TextView的内容
        big_tv.setText(firstChar + "");
        big_tv.setVisibility(View.VISIBLE);
        //以防多次点击一定要重新给Handler的任务
        handler.removeCallbacks(dismissRunnable);
        // Removing the pending callback first restarts the 400 ms timer on repeated picks, so
        // big_tv hides 400 ms after the last selection.
        handler.postDelayed(dismissRunnable, 400);
        //根据字母找到在ListView中的位置
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                String firstLetter = (String) itemList.get(i).object;
                // Compares only the first character of each header, so '#' finds the "#" header.
                // The first match wins, and the list scrolls there over 300 ms with the header at
                // the top.
                if (firstChar == firstLetter.charAt(0)) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Empties the fetched users before the base teardown, and only when some were loaded.
        if(userList != null && userList.size() > 0){
            userList.clear();
            myAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme= APP_THEME.WHITE_THEME;
        this.activity_layoutId=R.layout.org_list_activity;
    }
}
