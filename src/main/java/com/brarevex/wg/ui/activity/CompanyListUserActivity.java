/*
 * Lists sub-companies and their users in one scrollable list, so the caller can pick a user and
 * get it back. init reads the company list and caller extras from the intent. initData drops the
 * logged-in enterprise from the companies. It then loads users from a JSON cache in SPUtil, or
 * fetches them from the server when no cached users exist. Typing filters the loaded users
 * locally, while the search action queries the server. setItemList flattens companies and
 * letter-grouped users into itemList for MyAdapter and the FastIndexBar. It calls myAdapter, so
 * initView must have created the adapter first. Picking a user returns it through setResult and an
 * EventBus DispatchDialogEvent.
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

import androidx.annotation.Nullable;

import com.google.gson.Gson;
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

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyListUserActivity extends BaseActivity implements View.OnClickListener,FastIndexBar.OnCharSelectedListener {
    public static final String TAG = "ChooseRescueTeam3Activity";

    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete,needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.tv_right,needClick = true)
    private TextView tv_right;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity; it is only used to hide big_tv later.
     */
    private Handler handler = new Handler();
    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;
    private Disposable usersDisposable;
    /**
     * Flat rows for the adapter: type 0 holds a section title String, type 1 a user ListBean, type
     * 2 a company ObjectBean.
     */
    private List<AnyItem> itemList;

    /**
     * Comes from the "companyList" intent extra and may be null; initData removes the entry for
     * the logged-in enterprise.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Passed back unchanged in every DispatchDialogEvent; it defaults to 0 when the extra is
     * absent.
     */
    private int hashCode;
    /**
     * Read from the "zau" extra; 1004 makes itemClick answer with result code 104, and any other
     * value gives 101.
     */
    private int resultType;

    /**
     * The users currently shown: the full set, a local filter result or a server search result.
     */
    private List<SearchUserBarbarismRecord.ListBean> userList; // 查询到下属人员的集合
    /**
     * The full loaded set, kept as a separate copy so that clearing the search text can restore
     * it.
     */
    private List<SearchUserBarbarismRecord.ListBean> beanTotalList; // 查询到下属人员的集合

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        companyList = getIntent().getParcelableArrayListExtra("companyList");
        hashCode = getIntent().getIntExtra("hashCode", 0);
        resultType = getIntent().getIntExtra("zau", 0);
        // Created here so that the text watcher and the loaders can fill it without null checks.
        beanTotalList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initData() {
        // Uses Iterator.remove because removing through the list inside the loop would throw
        // ConcurrentModificationException; afterwards setItemList shows the companies before any
        // users arrive.
        if(companyList != null && companyList.size() > 0){
            Iterator<SubEnterpriseRecord.ObjectBean> it = companyList.iterator();
            while(it.hasNext()){
                SubEnterpriseRecord.ObjectBean x = it.next();
                if(x.subEnterId == LoginUtil.getUserInfo().enterpriseId){
                    it.remove();
                }
            }
            setItemList();
        }
        // Finds the current enterprise's name by matching subEnterId to the user's enterpriseId;
        // the name is the cache key, and if none matches the cache is skipped.
        String name = "";
        ArrayList<SubEnterpriseRecord.ObjectBean> subList = LoginUtil.getEnterprises();
        if(subList != null && subList.size() > 0){
            for(SubEnterpriseRecord.ObjectBean bean:subList){
                if(bean!=null && bean.subEnterId == LoginUtil.getUserInfo().enterpriseId){
                    name = bean.subEnterName;
                    break;
                }
            }
        }
        // Stays true, forcing a network load, unless the cache yields at least one user.
        boolean consumerRefreshData = true;
        if(!TextUtils.isEmpty(name)){
            String list = SPUtil.getString(name);
            if(!TextUtils.isEmpty(list)){
                Gson gson = GsonUtil.getGson();
                // The anonymous TypeToken subclass keeps the generic ArrayList<ListBean> type for
                // Gson.
                ArrayList<SearchUserBarbarismRecord.ListBean> tempList = gson.fromJson(list, new TypeToken<ArrayList<SearchUserBarbarismRecord.ListBean>>() {

                }.getType());
                if(tempList != null && tempList.size() > 0){
                    consumerRefreshData = false;
                    beanTotalList.clear();
                    beanTotalList.addAll(tempList);
                    // userList points at the parsed list, while beanTotalList holds its own copy
                    // of the same beans.
                    this.userList = tempList;
                    setItemList();
                    myAdapter.notifyDataSetChanged();
                }
            }
        }
        if(consumerRefreshData){
            loadingDialog.show();
            // Both ids are turned into Strings by concatenating with "".
            HttpUtil.getInstance().getZpUsersTrans("" + LoginUtil.getUserInfo().enterpriseId, "" + LoginUtil.getUserInfo().id)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<GetZpUsersRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so that onDestroy can dispose of this request if the activity
                            // closes before it answers.
                            usersDisposable = d;
                        }

                        @Override
                        public void onSuccess(GetZpUsersRecord bean) {
                            loadingDialog.dismiss();
                            // Only code 1 counts as success; any other code or a null body shows
                            // the network error toast.
                            if (bean != null && bean.code == 1) {
                                if (bean.object.size() > 0) {
                                    for (SearchUserBarbarismRecord.ListBean userBean : bean.object) {
                                        // Passes each bean's own userName back through its setter
                                        // before the list is cached, sorted and grouped.
                                        userBean.setUserName(userBean.userName);
                                    }
                                    // Stores the users as JSON under the enterprise name so a
                                    // later visit can read them without a request.
                                    SPUtil.put(LoginUtil.getUserInfo().enterpriseName,GsonUtil.getGson().toJson(bean.object));
                                    beanTotalList.clear();
                                    beanTotalList.addAll(bean.object);
                                    userList = bean.object;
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
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);

        index_bar.setOnCharSelectedListener(this);
        // Routes the keyboard's search key to the same server search as tv_right.
        et_search.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v,actionId,event));
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                if(TextUtils.isEmpty(s)){
                    if(beanTotalList != null && beanTotalList.size() > 0){
                        // userList then aliases beanTotalList, so the sort in setItemList also
                        // reorders the full set.
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                    tv_right.setEnabled(false);
                } else {
                    if(beanTotalList != null && beanTotalList.size() > 0){
                        userList = new ArrayList<>();
                        for(SearchUserBarbarismRecord.ListBean x:beanTotalList){
                            if((!TextUtils.isEmpty(x.userName) && x.userName.indexOf(s) != -1) || (!TextUtils.isEmpty(x.organName) && x.organName.indexOf(s) != -1)){
                                userList.add(x);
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
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; any other action returns false for default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchUsers();
            return true;
        }
        return false;
    }

    /**
     * Trims the query, then stops with a toast if it is empty or the device is offline. The server
     * result replaces userList but not beanTotalList, so clearing the field later shows the full
     * set again.
     */
    private void searchUsers() {
        String search = et_search.getText().toString().trim();
        if(TextUtils.isEmpty(search)){
            DebugUtil.toast("不能为空~");
            return;
        }
        if(!JudgeNetUtil.hasNet(this)){
            DebugUtil.toast("离线状态下暂不支持搜索功能~");
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().searchUserByOrgId(LoginUtil.getUserInfo().enterpriseId+"",search)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SearchUserBarbarismRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SearchUserBarbarismRecord bean) {
                        loadingDialog.dismiss();
                        if (bean != null && bean.code == 1) {
                            if (bean.object != null && bean.object.size() > 0) {
                                // The keyboard is dismissed only when results arrive, leaving it
                                // open after an empty result.
                                KeyBoardUtil.dismissSoftKeyboard(CompanyListUserActivity.this);
                                for (SearchUserBarbarismRecord.ListBean userBean : bean.object) {
                                    userBean.setUserName(userBean.userName);
                                }
                                userList = bean.object;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            } else {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == 101 && data != null){
            SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            setResult(101, intent);
            finish();
            EventBus.getDefault().post(new MainBus.DispatchDialogEvent(hashCode, bean));
        }
    }

    /**
     * Rebuilds itemList in place. It starts with a "#" title, then one type 2 row per company,
     * then the users sorted by Collections.sort with a title row whenever firstLetter changes. For
     * first letters A, A, B the rows are "#", companies, "A", user, user, "B", user, and the index
     * bar receives "#AB".
     */
    private void setItemList(){
        if(itemList == null){
            // Created lazily and then reused, so the adapter always reads the same list instance.
            itemList = new ArrayList<>();
        }
        if(itemList.size() > 0){
            itemList.clear();
        }
        itemList.add(new AnyItem(0,"#"));
        for(int i=0;companyList != null && i<companyList.size();i++){
            itemList.add(new AnyItem(2,companyList.get(i)));
        }
        if(userList != null && userList.size() > 0){
            Collections.sort(userList);
            for(int i=0;i<userList.size();i++){
                if(i == 0){
                    // A first user whose letter is outside A–Z gets no title of its own and sits
                    // under "#". A later user with a different letter still gets a title.
                    if(userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z'){
                        itemList.add(new AnyItem(0,userList.get(0).firstLetter+""));
                    }
                    itemList.add(new AnyItem(1,userList.get(0)));
                } else {
                    if(userList.get(i).firstLetter != userList.get(i-1).firstLetter){
                        itemList.add(new AnyItem(0,userList.get(i).firstLetter+""));
                    }
                    itemList.add(new AnyItem(1,userList.get(i)));
                }
            }
        }
        myAdapter.notifyDataSetChanged();
        // Concatenates the titles in list order to build the letters shown by FastIndexBar.
        StringBuilder sb = new StringBuilder();
        for(AnyItem anyItem:itemList){
            if(anyItem.type == 0){
                sb.append((String)anyItem.object);
            }
        }
        if(!TextUtils.isEmpty(sb)){
            index_bar.setLettersData(sb.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the companies and refreshes the adapter before the views go away.
        if(companyList != null && companyList.size() >0){
            companyList.clear();
            myAdapter.notifyDataSetChanged();
        }
        // Cancels the initial user fetch so its callback cannot touch the dialog or adapter after
        // destruction.
        if(usersDisposable != null){
            usersDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Hides the large letter overlay once the user stops moving along the index bar.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    @Override
    public void setThemeAndLayoutId() {
        // Sets the fields that select this screen's theme and layout.
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.company_list_user_activity;
    }

    @Override
    public void onCharSelected(char ch) {
        big_tv.setText("" + ch);
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable,400);
        for(int i=0;itemList != null && i<itemList.size();i++){
            if(itemList.get(i).type == 0){
                char c = ((String)itemList.get(i).object).charAt(0);
                if(ch == c){
                    list_view.smoothScrollToPositionFromTop(i,0,300);
                    break;
                }
            }
        }
    }

    /**
     * Serves itemList rows. Header rows (type 0) stay pinned while their section scrolls.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getCount() {
            return itemList!=null?itemList.size():0;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every AnyItem.type value (0, 1, 2), because ListView recycles convert
            // views by that type.
            return 3;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem item = getItem(position);
            int type = item.type;
            return type;
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever the list is rebuilt.
            return position;
        }

        // 类型 0 为分组标题
        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled convertView always comes from a row of the same type, so casting its tag
            // to that type's holder holds.
            int itemViewType = getItemViewType(position);
            final AnyItem item = getItem(position);
            View view = convertView;
            switch (itemViewType){
                case 0:
                    SectionHolder sectionHolder;
                    if(view == null){
                        view = View.inflate(parent.getContext(), R.layout.user_section_item,null);
                        sectionHolder = new SectionHolder(view);
                        view.setTag(sectionHolder);
                    } else {
                        sectionHolder = (SectionHolder) view.getTag();
                    }
                    String sectionContent = (String)item.object;
                    sectionHolder.tv_section.setText(sectionContent);
                    sectionHolder.tv_section.setOnClickListener(v -> {

                    });
                    break;
                case 1:
                    UserHolder userHolder;
                    if(view == null){
                        view = View.inflate(parent.getContext(), R.layout.user_item,null);
                        userHolder = new UserHolder(view);
                        view.setTag(userHolder);
                    } else {
                        userHolder = (UserHolder) view.getTag();
                    }
                    final SearchUserBarbarismRecord.ListBean bean = (SearchUserBarbarismRecord.ListBean)item.object;
                    // Concatenating with "" turns a null userName into "null". Spaces are removed,
                    // and a two-character name gets four spaces between its characters, so "AB" is
                    // shown as "A    B".
                    String name = (""+ bean.userName).replace(" ","").trim();
                    if(name.length() == 2){
                        name = name.charAt(0) + "    " + name.charAt(1);
                    }
                    String orgName = "";
                    if(!TextUtils.isEmpty(bean.organName)){
                        orgName = "·····" + bean.organName;
                    }
                    userHolder.tv_name.setText(name + orgName);
                    // A tap returns the user to the caller, and a long press opens the user's
                    // detail page.
                    userHolder.tv_name.setOnClickListener(v -> itemClick(bean,v));
                    userHolder.tv_name.setOnLongClickListener(v -> itemLongClick(bean,v));
                    break;
                case 2:
                    UserHolder companyHolder;
                    if(view == null){
                        view = View.inflate(parent.getContext(), R.layout.user_item,null);
                        companyHolder = new UserHolder(view);
                        view.setTag(companyHolder);
                    } else {
                        companyHolder = (UserHolder) view.getTag();
                    }
                    // Company rows reuse the user_item layout and UserHolder but only handle taps.
                    final SubEnterpriseRecord.ObjectBean obj = (SubEnterpriseRecord.ObjectBean)item.object;
                    companyHolder.tv_name.setText(""+ obj.subEnterName);
                    companyHolder.tv_name.setOnClickListener(v -> companyClick(obj,v));
                    break;
            }

            return view;
        }

        // 选中的是公司
        private void companyClick(SubEnterpriseRecord.ObjectBean bean, View v) {
            Intent intent = new Intent(CompanyListUserActivity.this, GetDynamicUpLoadUserActivity.class);
            intent.putExtra("enterpriseId",bean.subEnterId+"");
            intent.putExtra("enterpriseName",bean.subEnterName);
            startActivityForResult(intent,100);
            IntentUtil.startAnim(CompanyListUserActivity.this);
        }

        /**
         * Both branches finish with the chosen bean and post the same event; they differ only in
         * the result code, 104 for resultType 1004 and 101 otherwise.
         */
        private void itemClick(SearchUserBarbarismRecord.ListBean bean, View v) {
            if(resultType == 1004){
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(104, intent);
                finish();
                EventBus.getDefault().post(new MainBus.DispatchDialogEvent(hashCode,bean));
            } else {
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(101, intent);
                finish();
                EventBus.getDefault().post(new MainBus.DispatchDialogEvent(hashCode, bean));
            }
        }

        private boolean itemLongClick(SearchUserBarbarismRecord.ListBean bean,View v){
            // Returns true to consume the long press, so the tap listener does not also fire.
            LoginUtil.toUserDetail(CompanyListUserActivity.this,bean.id,bean.userName);
            return true;
        }

    }

    /**
     * Static because it only holds the injected title view; ViewInjectUtil fills the field from
     * the given row view.
     */
    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        private TextView tv_section;
        SectionHolder(View view){
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Holds the name TextView injected from a user_item row; user and company rows both use it.
     */
    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        private TextView tv_name;
        UserHolder(View view){
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.tv_right:
                searchUsers();
                break;
            case R.id.iv_delete:
                et_search.setText("");
                break;
        }
    }


}
