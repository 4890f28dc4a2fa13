/*
 * A person picker that shows sub-enterprises first and then the current enterprise's users,
 * grouped under letter headers in a pinned-section list with a letter index bar. Users are read
 * from a JSON string cached in SPUtil under the enterprise name. If that cache is missing or
 * empty, they are fetched over the network and the result is cached. Tapping a user adds or
 * removes them in peopleList, and tapping a sub-enterprise opens a nested chooser with request 100
 * whose returned people are merged in. setItemList turns companyList and userList into the flat
 * itemList that the adapter reads, so it must run after either list changes.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.TitleBarUtil;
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
 * Receives the initial selection and companies through intent extras "people" and "companyList".
 * It returns the selection as the "people" extra with result code 101.
 */
public class CompanyListUserChooseActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener  {

    public static final String TAG = "CompanyListUserChooseActivity";

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    private MyAdapter myAdapter;
    /**
     * Flat rows for the adapter. Type 0 holds a section-header String, type 1 a user ListBean and
     * type 2 a company ObjectBean.
     */
    private List<AnyItem> itemList;

    /**
     * Sub-enterprises from the intent, with the current user's own enterprise removed in initData.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Users currently displayed: either the full list or the search subset built from
     * beanTotalList. setItemList sorts it in place.
     */
    private List<SearchUserBarbarismRecord.ListBean> userList;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    private LoadingDialog loadingDialog;
    private Disposable usersDisposable;
    /**
     * Full user list that search filtering starts from each time. Clearing the search box restores
     * userList from it.
     */
    private List<SearchUserBarbarismRecord.ListBean> beanTotalList;

    /**
     * The selection being built. Entries are matched by peopleId, and it is what gets returned to
     * the caller.
     */
    private ArrayList<SubEnterpriseRecord.People> peopleList;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.org_list_activity;
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        setTitleStr("选择人员");
        // A missing extra becomes an empty list so that hasPeople, add and the returned extra
        // always have a list to work on.
        peopleList = getIntent().getParcelableArrayListExtra("people");
        if(peopleList == null){
            peopleList = new ArrayList<>();
        }
        companyList = getIntent().getParcelableArrayListExtra("companyList");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initData() {
        // Iterator removal drops every entry whose subEnterId equals the logged-in user's
        // enterpriseId, however many there are. setItemList then uses myAdapter, so initView must
        // already have created it.
        if(companyList != null && companyList.size()>0){
            Iterator<SubEnterpriseRecord.ObjectBean> iterator = companyList.iterator();
            while (iterator.hasNext()){
                SubEnterpriseRecord.ObjectBean bean = iterator.next();
                if(bean.subEnterId == LoginUtil.getUserInfo().enterpriseId) {
                    iterator.remove();
                }
            }
            setItemList();
        }

        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        if(enterprises != null && enterprises.size()>0) {

            // Stays empty when no enterprise matches the user's id, and the cache lookup is then
            // skipped entirely.
            String subEnterName = "";
            Iterator<SubEnterpriseRecord.ObjectBean> iterator = enterprises.iterator();
            while (iterator.hasNext()) {
                SubEnterpriseRecord.ObjectBean bean = iterator.next();
                if(bean!= null&& bean.subEnterId == LoginUtil.getUserInfo().enterpriseId) {
                    subEnterName = bean.subEnterName;
                    break;
                }
            }

            // Use the user list cached under the enterprise name, if any
            if(!TextUtils.isEmpty(subEnterName)){
                String userListStr = SPUtil.getString(subEnterName);
                if (!TextUtils.isEmpty(userListStr)){
                    ArrayList<SearchUserBarbarismRecord.ListBean> userList = GsonUtil.getGson().fromJson(userListStr, new TypeToken<ArrayList<SearchUserBarbarismRecord.ListBean>>() {
                    }.getType());
                    // A non-empty cached list returns early and no request is sent. An empty or
                    // unparsable cache falls through to the network call below.
                    if(userList != null && userList.size()>0){
                        beanTotalList = new ArrayList<>();
                        // beanTotalList is a separate list holding the same elements, so sorting
                        // userList in setItemList leaves its order untouched.
                        beanTotalList.addAll(userList);
                        this.userList = userList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        loadingDialog.show();
        // The enterprise id and user id are sent as strings. The disposable saved in onSubscribe
        // lets onDestroy cancel the call.
        HttpUtil.getInstance().getZpUsersTrans("" + LoginUtil.getUserInfo().enterpriseId, "" + LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<GetZpUsersRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                usersDisposable = d;
            }

            @Override
            public void onSuccess(GetZpUsersRecord value) {
                loadingDialog.dismiss();
                if (value != null && value.code == 1) {
                    // Only code 1 counts as success; any other code or a null value shows the
                    // network-error toast.
                    if(value.object.size()>0) {
                        for (SearchUserBarbarismRecord.ListBean bean : value.object) {
                            // Each name is passed back through its setter, so whatever the setter
                            // derives is filled in before the list is cached and sorted.
                            bean.setUserName(bean.userName);
                        }
                        // Cached under the user's enterpriseName, and initData looks it up again
                        // on the next visit.
                        SPUtil.put(LoginUtil.getUserInfo().enterpriseName,GsonUtil.getGson().toJson(value.object));
                        // In this path both fields point to the same list object.
                        beanTotalList = value.object;
                        userList = value.object;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }else {
                        DebugUtil.toast("没有下属人员~");
                    }
                }else {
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
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
        // The single "完成" button returns the current selection without any further checks.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("完成"), (index, v) -> {
            returnSelectedPeople(index, v);
        });

        et_search.addTextChangedListener(new TxtWatchListener(){
            @Override
            public void afterChange(String content) {
                // Clearing the text restores the full list, but only when one has been loaded; the
                // delete icon is hidden either way.
                if(TextUtils.isEmpty(content)){
                    if( beanTotalList!= null && beanTotalList.size()>0){
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                }else {
                    if( beanTotalList!= null && beanTotalList.size()>0){
                        userList = new ArrayList<>();
                        Iterator<SearchUserBarbarismRecord.ListBean> iterator = beanTotalList.iterator();
                        while (iterator.hasNext()){
                            SearchUserBarbarismRecord.ListBean next = iterator.next();
                            // Case-sensitive substring match on the name or the organization name.
                            // For example, "张" keeps "张三" as well as anyone whose organName
                            // contains 张.
                            if((!TextUtils.isEmpty(next.userName)&&next.userName.indexOf(content)!=-1)||(!TextUtils.isEmpty(next.organName)&&next.organName.indexOf(content)!=-1)){
                                userList.add(next);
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

    private void returnSelectedPeople(int index, View v) {
        Intent intent = new Intent();
        intent.putExtra("people",peopleList);
        setResult(101,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops onSuccess or onError from touching the dialog and views after the screen
        // is gone.
        if(usersDisposable != null){
            usersDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Shared by onCharSelected: dismissRunnable hides the enlarged letter once the delay expires.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    private List<SearchUserBarbarismRecord.ListBean> filterMe(List<SearchUserBarbarismRecord.ListBean> records){
        Iterator<SearchUserBarbarismRecord.ListBean> iterator = records.iterator();
        while (iterator.hasNext()){
            SearchUserBarbarismRecord.ListBean next = iterator.next();
            if(next != null && next.id != LoginUtil.getUserInfo().id){
                continue;
            }
            iterator.remove();
        }
        return records;
    }

    /**
     * Linear scan of the selection. A user row's id is compared with peopleId, which is how rows
     * show their selected state.
     */
    private boolean hasPeople(int peopleId){
        if(peopleList != null && peopleList.size()>0){
            Iterator<SubEnterpriseRecord.People> iterator = peopleList.iterator();
            while (iterator.hasNext()) {
                SubEnterpriseRecord.People people = iterator.next();
                if(people.peopleId == peopleId){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with this id. The break also avoids walking on after the
     * indices have shifted.
     */
    private void removePeople(int peopleId){
        for (int i = 0; i < peopleList.size(); i++) {
            if(peopleList.get(i).peopleId == peopleId){
                peopleList.remove(i);
                break;
            }
        }
    }

    /**
     * Rebuilds itemList from scratch. For example, users with first letters A, A, B give rows "#",
     * the companies, "A", user, user, "B", user.
     */
    private void setItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        // The "#" header is always the first row and heads the company rows. Because of it, the
        // index bar text is never empty.
        itemList.add(new AnyItem(0, "#"));

        if(companyList == null){
            companyList = new ArrayList<>();
        }

        for (int i = 0; i < companyList.size(); i++) {
            itemList.add(new AnyItem(2, companyList.get(i)));
        }

        if (userList != null && userList.size() > 0) {
            Collections.sort(userList);
            for (int i = 0; i < userList.size(); i++) {
                if (i == 0) {
                    // For the first user a header is added only for letters A to Z. Otherwise the
                    // leading users fall under "#"; later headers are added on any letter change.
                    if(userList.get(0).firstLetter>='A'&&userList.get(0).firstLetter<='Z'){
                        itemList.add(new AnyItem(0, ""+userList.get(0).firstLetter));
                    }
                    itemList.add(new AnyItem(1, userList.get(0)));
                } else {
                    if(userList.get(i).firstLetter!=userList.get(i-1).firstLetter){
                        itemList.add(new AnyItem(0, ""+userList.get(i).firstLetter));
                    }
                    itemList.add(new AnyItem(1, userList.get(i)));
                }
            }
        }
        myAdapter.notifyDataSetChanged();
        // The index bar gets the header strings joined in order, for example "#AB", so tapping a
        // letter scrolls to that section.
        StringBuilder content = new StringBuilder();
        for (AnyItem anyItem : itemList) {
            if (anyItem.type == 0) {
                content.append((String) anyItem.object);
            }
        }
        if(!TextUtils.isEmpty(content)){
            index_bar.setLettersData(content.toString());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the sub-enterprise screen (request 100) returns 101, its "people" list is passed
        // back and this screen closes. That list is merged into this screen's own selection.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            ArrayList<SubEnterpriseRecord.People> people = data.getParcelableArrayListExtra("people");
            if (people != null) {
                for (SubEnterpriseRecord.People p : people) {
                    if (!hasPeople(p.peopleId)) {
                        peopleList.add(p);
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("people",peopleList);
            setResult(101,intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                et_search.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCharSelected(char c) {
        big_tv.setText(""+c);
        big_tv.setVisibility(View.VISIBLE);
        // Cancelling the pending hide restarts the 400 ms timer, so the letter stays visible while
        // the user drags across the bar.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable,400);
        // Scrolls to the first header whose first character equals c. If no header matches, the
        // list does not move.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if(itemList.get(i).type==0){
                if(c==((String)itemList.get(i).object).charAt(0)){
                    list_view.smoothScrollToPositionFromTop(i,0,300);
                    break;
                }
            }
        }
    }

    /**
     * Adapter over itemList. Views are recycled per row type, so each convertView's tag matches
     * the holder that type creates.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only the letter and "#" header rows stay pinned at the top while scrolling.
            return viewType == 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover the three AnyItem.type values 0, 1 and 2, which getItemViewType returns
            // directly.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AnyItem anyItem = getItem(position);

            switch (type) {
                case 0:
                    SectionHolder sectionHolder;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(convertView);
                        convertView.setTag(sectionHolder);
                    } else {
                        sectionHolder = (SectionHolder) convertView.getTag();
                    }
                    String section = (String) anyItem.object;
                    sectionHolder.tv_section.setText(section);
                    sectionHolder.tv_section.setOnClickListener((v) -> {

                    });
                    break;
                // Company rows reuse UserHolder with the user_item layout. Tapping the name opens
                // that sub-enterprise's chooser.
                case 2:
                    UserHolder userHolder1;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder1 = new UserHolder(convertView);
                        convertView.setTag(userHolder1);
                    } else {
                        userHolder1 = (UserHolder) convertView.getTag();
                    }
                    SubEnterpriseRecord.ObjectBean item = (SubEnterpriseRecord.ObjectBean) anyItem.object;
                    userHolder1.tv_name.setText("" + item.subEnterName);
                    userHolder1.tv_name.setOnClickListener((v) -> {
                        openSubEnterprise(item,v);
                    });

                    break;
                case 1:
                    UserHolder userHolder;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item_user_mult, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    } else {
                        userHolder = (UserHolder) convertView.getTag();
                    }

                    SearchUserBarbarismRecord.ListBean userRecord = (SearchUserBarbarismRecord.ListBean) anyItem.object;
                    String uName = "" + userRecord.userName;
                    // All spaces are removed, and two-character names get four spaces in the
                    // middle. For example, "李四" becomes "李    四".
                    uName = uName.replace(" ", "").trim();
                    if(uName.length() == 2){
                        uName = uName.charAt(0)+"    "+uName.charAt(1);
                    }
                    String postName = "";
                    if(!TextUtils.isEmpty(userRecord.organName)){
                        // The organization name follows a run of dots only when it is present,
                        // giving "name·····organ".
                        postName = "·····"+userRecord.organName;
                    }
                    userHolder.tv_name.setText(uName + postName);
                    userHolder.tv_name.setOnClickListener((v) -> {
                        onUserClick(userRecord,v);
                    });
                    userHolder.tv_name.setOnLongClickListener((v)->{
                        return onUserLongClick(userRecord,v);
                    });
                    // Selected state is recomputed on every bind, so the notifyDataSetChanged in
                    // addOrRemovePeople updates the row highlight.
                    userHolder.tv_name.setSelected(hasPeople(userRecord.id));
                    break;
            }
            return convertView;
        }

        /**
         * Passes the enterprise id as a string, its name and the company's own peopleList, not
         * this screen's selection. Request 100 is matched in onActivityResult.
         */
        private void openSubEnterprise(SubEnterpriseRecord.ObjectBean item, View v) {
            Intent intent = new Intent(CompanyListUserChooseActivity.this, GetDynamicUpLoadUserChooseActivity.class);
            intent.putExtra("enterpriseId",""+item.subEnterId);
            intent.putExtra("enterpriseName",item.subEnterName);
            intent.putExtra("people",item.peopleList);
            startActivityForResult(intent,100);
            IntentUtil.startAnim(CompanyListUserChooseActivity.this);
        }

        private void onUserClick(SearchUserBarbarismRecord.ListBean record, View v) {
            addOrRemovePeople(record);
        }

        /**
         * Opens the user's detail page. Returning true consumes the long press so the click toggle
         * does not also fire.
         */
        private boolean onUserLongClick(SearchUserBarbarismRecord.ListBean record, View v) {
            LoginUtil.toUserDetail(CompanyListUserChooseActivity.this, record.id, record.userName);
            return true;
        }

    }

    /**
     * Toggles one user in the selection, storing the record's id, name and enterpriseId, then
     * redraws so the row's selected state follows.
     */
    private void addOrRemovePeople(SearchUserBarbarismRecord.ListBean record) {
        if(hasPeople(record.id)){
            removePeople(record.id);
        }else {
            peopleList.add(new SubEnterpriseRecord.People(record.id,record.userName,record.enterpriseId));
        }
        myAdapter.notifyDataSetChanged();
    }

    private static class SectionHolder {

        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View v) {
            ViewInjectUtil.initNotInActivity(this, v);
        }

    }

    /**
     * Holder shared by user rows and company rows. Its fields are bound from the inflated row by
     * ViewInjectUtil.
     */
    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        UserHolder(View v) {
            ViewInjectUtil.initNotInActivity(this, v);
        }

    }
}
