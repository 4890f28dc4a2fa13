/*
 * A staff-picking screen for dispatch. It loads the departments and users of one enterprise,
 * flattens them into pinned letter sections with an index bar and a name search, and shows
 * departments ("#" section) above people. In choose type "1" a tap posts the chosen user on the
 * event bus; in type "2" taps toggle people in a selection list that is passed by intent to nested
 * department screens of this same class and comes back through activity results. Every open
 * instance listens on the bus and finishes when a final choice or list is posted, so the whole
 * stack of nested screens closes together.
 */
package com.brarevex.wg.ui.activity.grid;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DispatchUserRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.IntentUtil;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DispatchUserChooseActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    @ViewInject(id = R.id.et_search)
    private EditText et_search;

    /**
     * Flat adapter rows built by setItemList: type 0 is a section letter string, type 1 a person
     * bean, type 2 a department bean.
     */
    private List<AnyItem> itemList;

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;

    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    /**
     * Created on the main thread, so dismissRunnable runs there and may touch big_tv.
     */
    private Handler handler = new Handler();

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Full list from the last successful load; search filters from this and an empty query
     * restores it.
     */
    private List<DispatchUserRecord.ListBean> beanTotalList;
    /**
     * Rows currently shown; either the same list as beanTotalList or a new filtered list, so
     * filtering never changes beanTotalList.
     */
    private List<DispatchUserRecord.ListBean> userList;
     public static final String TAG = "CompanyListUserChooseActivity";
     /**
      * Selected people, shared with parent and child screens through intent extras and results.
      * init makes it non-null, and entries are matched by comparing their peopleId as a string
      * with a bean id.
      */
     private ArrayList<SubEnterpriseRecord.People> peopleList;//选中的人员列表
    private String mEnterpriseId;
    /**
     * "1" picks a single person and posts it at once; "2" allows multiple picks confirmed with the
     * 完成 button.
     */
    private String mChooseType;


    /**
     * Adapter over itemList whose view type comes from each AnyItem type, so recycled views are
     * only reused for rows of the same kind.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        @Override
        public int getItemViewType(int position) {
            // The value must lie in 0..2 to match getViewTypeCount, which holds for the types
            // setItemList creates.
            return getItem(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public AnyItem getItem(int i) {
            return itemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View contentView;
            UserHolder userHolder;
            SectionHolder sectionHolder = null;
            int type = getItemViewType(i);
            AnyItem anyItem = getItem(i);
            switch (type) {
                case 0:
                    if (view == null) {
                        contentView = View.inflate(viewGroup.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(contentView);
                        contentView.setTag(sectionHolder);
                    } else {
                        contentView = view;
                        sectionHolder = (SectionHolder)contentView.getTag();
                    }
                    String section = (String)anyItem.object;
                    sectionHolder.tv_section.setText(section);
                    sectionHolder.tv_section.setOnClickListener((v) -> {
                    });

                    break;
                case 1:
                    if (view == null) {
                        contentView = View.inflate(viewGroup.getContext(), R.layout.user_item_user_mult, null);
                        userHolder = new UserHolder(contentView);
                        contentView.setTag(userHolder);
                    } else {
                        contentView = view;
                        userHolder = (UserHolder)contentView.getTag();
                    }
                    // Multi-select rows show the selector drawable to the right of the name, and
                    // its look follows the selected state set below; single-select rows show none.
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.user_right_sel);
                    if ("1".equals(mChooseType)){
                        rightDrawable = null;
                    }
                    userHolder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);//指定位置画图

                    DispatchUserRecord.ListBean bean = (DispatchUserRecord.ListBean) anyItem.object;
                    // For show name "Li Lei" and grid name "North" the row reads "Li
                    // Lei·····North"; with an empty grid name only the name is shown.
                    String text = !TextUtils.isEmpty(bean.getGridName()) ? "·····" + bean.getGridName() : "";
                    userHolder.tv_name.setText(bean.getShowName() + text);
                    userHolder.tv_name.setOnClickListener((v) -> {
                        onItemClick(bean , v);
                    });
                    userHolder.tv_name.setOnLongClickListener((v) -> {
                        return onItemLongClick(bean , v);
                    });
                    // Selection is recomputed on each bind, so notifyDataSetChanged is enough to
                    // refresh ticks after the selection list changes.
                    userHolder.tv_name.setSelected(hasPeople(bean.getId()));
                    break;
                case 2:
                    if (view == null) {
                        contentView = View.inflate(viewGroup.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(contentView);
                        contentView.setTag(userHolder);
                    } else {
                        contentView = view;
                        userHolder = (UserHolder)contentView.getTag();
                    }
                    DispatchUserRecord.ListBean sub = (DispatchUserRecord.ListBean) anyItem.object;
                    userHolder.tv_name.setText(sub.getShowName());
                    // Department rows do not select anything; they only drill down into that
                    // department.
                    userHolder.tv_name.setOnClickListener((v) -> {
                        //点击打开子企业人员界面
                        openSubEnterprise(sub , v);
                    });
                    break;
                default:
                    contentView = view;
            }
            return contentView;
        }

        /**
         * 指定哪些类型的Item需要固定在顶部，
         * 这里只让section（viewType==0）固定在顶部
         */
        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }

        /**
         * 单选时直接发送所选人员，否则切换该人员的选中状态
         */
        private void onItemClick(DispatchUserRecord.ListBean bean , View v) {
            if ("1".equals(mChooseType)){
                EventBus.getDefault().post(new MainBus.DiapatchUserLog(bean));
            }else {
                addOrRemovePeople(bean);
            }
        }

        /**
         * Returning true consumes the long press, so the normal click that would select the person
         * does not also fire.
         */
        private boolean onItemLongClick(DispatchUserRecord.ListBean bean , View v) {
            // Integer.valueOf throws NumberFormatException if the bean id is not numeric.
            LoginUtil.toUserDetail(DispatchUserChooseActivity.this,  Integer.valueOf(bean.getId()), bean.getShowName());
            return true;
        }

        private void openSubEnterprise(DispatchUserRecord.ListBean sub , View v) {
            // The child is another instance of this screen for the department, opened with the
            // same choose type.
            Intent intent = new Intent(DispatchUserChooseActivity.this, DispatchUserChooseActivity.class);
            intent.putExtra("enterpriseId", sub.getId());
            intent.putExtra("chooseType", mChooseType);
            // Passes the current selection so the child screen marks the same people. The child
            // hands its selection back when it is closed with back, and 完成 sends the final list
            // through the event bus.
            intent.putParcelableArrayListExtra("people" , peopleList);
            // Request code 100 is the one onActivityResult checks for both result paths.
            startActivityForResult(intent, 100);
            IntentUtil.startAnim(DispatchUserChooseActivity.this);
        }
    }

    /**
     * Toggles one person: removes the entry whose id matches, otherwise appends a new People built
     * from the bean's id, name and enterprise id, e.g. tapping id "42" twice adds and then removes
     * it.
     */
    private void addOrRemovePeople(DispatchUserRecord.ListBean bean){
        if (hasPeople(bean.getId())){
            removePeople(bean.getId());
        }else {
            peopleList.add(new SubEnterpriseRecord.People(Integer.valueOf(bean.getId()),
                    bean.getShowName(),Integer.valueOf(bean.getEnterpriseId())));
        }
        // The parent screen takes this selection back when this one is closed.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("people", peopleList));
        // Rebinds all rows so the tapped row's selected state reflects the new list.
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the whole selection; every registered instance, this one and its parents, receives it
     * in onEventFresh and finishes.
     */
    private void sendPeopleList(int position, View view){
        EventBus.getDefault().post(new MainBus.DiapatchUserListLog(peopleList));
    }

    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        public SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * 去掉列表中的空项和当前登录用户
     */
    private List<SearchUserBarbarismRecord.ListBean> filterMe(List<SearchUserBarbarismRecord.ListBean> list) {
        Iterator<SearchUserBarbarismRecord.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            SearchUserBarbarismRecord.ListBean createUserGridBean = iterator.next();
            if (createUserGridBean == null || createUserGridBean.id == LoginUtil.getUserInfo().id) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * Hides the large letter overlay shown by onCharSelected.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        public UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Rebuilds itemList from userList. Example: departments D1, D2 and people sorted with first
     * letters A, A, B give [section "#", D1, D2, section "A", person, person, section "B", person]
     * and index letters "#AB". It uses myAdapter and index_bar, so initView must have run first.
     */
    private void setItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        List<DispatchUserRecord.ListBean> subList = new ArrayList<>();
        // This local list of person rows hides the field of the same name inside this method; the
        // selection list is not touched here.
        List<DispatchUserRecord.ListBean> peopleList = new ArrayList<>();
        for (DispatchUserRecord.ListBean listBean : userList) {
            // Any isUser value other than "0", including null, is treated as a person.
            if ("0".equals(listBean.getIsUser())) {
                //是部门
                subList.add(listBean);
            }else {
                //是人员
                peopleList.add(listBean);
            }
        }
        //先创建子部门
        if (subList.size() > 0){
            // Departments get a single "#" header so they can be pinned and reached from the index
            // bar.
            itemList.add(new AnyItem(0, "#"));
            for (DispatchUserRecord.ListBean sub : subList) {
                itemList.add(new AnyItem(2, sub));
            }
        }

        for (DispatchUserRecord.ListBean user : peopleList) {
            // Each person's show name is copied into userName before sorting.
            user.setUserName(user.getShowName());
        }
        if (peopleList.size() > 0) {
            Collections.sort(peopleList);
            for (int i = 0; i < peopleList.size(); i++) {
                // The first person gets a header only when its letter is A to Z; later people get
                // a header whenever their letter differs from the previous one.
                if (i == 0) {
                    //第一个
                    if (peopleList.get(0).firstLetter >= 'A' && peopleList.get(0).firstLetter <= 'Z') {
                        itemList.add(new AnyItem(0, "" + peopleList.get(0).firstLetter));
                    }
                    itemList.add(new AnyItem(1, peopleList.get(0)));
                } else {
                    //从第二个开始，比较和前一个的大小
                    if (peopleList.get(i).firstLetter != peopleList.get(i - 1).firstLetter) {
                        itemList.add(new AnyItem(0, "" + peopleList.get(i).firstLetter));
                    }
                    itemList.add(new AnyItem(1, peopleList.get(i)));
                }
            }
        }
        myAdapter.notifyDataSetChanged();
        // Section headers are joined in row order to build the index bar letters.
        StringBuilder stringBuilder = new StringBuilder();
        for (AnyItem anyItem : itemList) {
            if (anyItem.type == 0) {
                stringBuilder.append((String) anyItem.object);
            }
        }
        // The index bar is only updated when at least one section exists; with no rows it keeps
        // the letters it had.
        if (!TextUtils.isEmpty(stringBuilder)) {
            index_bar.setLettersData(stringBuilder.toString());
        }
    }

    @Override
    public void init() {
         TitleBarUtil.setStatusBar(getWindow());
        // Registering here is paired with unregistering in onDestroy, so a closed screen no longer
        // receives bus events.
        EventBus.getDefault().register(this);
        setTitleStr("选择人员");
        loadingDialog = new LoadingDialog(this, -1, null);

        Intent intent = getIntent();
        if (intent != null) {
            mEnterpriseId = intent.getStringExtra("enterpriseId");
            mChooseType = intent.getStringExtra("chooseType");//1分派人员,2总分派
            // A child screen starts from the selection its parent passed in; without the extra it
            // starts empty.
            peopleList = getIntent().getParcelableArrayListExtra("people");
        }
        if (peopleList == null){
            peopleList = new ArrayList<>();
        }

        // With no enterprise id passed, the logged-in user's enterprise is loaded, which is the
        // case for the top-level screen.
        if (TextUtils.isEmpty(mEnterpriseId)){
            mEnterpriseId = String.valueOf(LoginUtil.getUserInfo().enterpriseId);
        }
    }

    @Override
    public void initData() {
        // Fetches the enterprise's departments and users; the dialog is dismissed on every path of
        // onSuccess and onError.
        loadingDialog.show();
        HttpUtil.getInstance().getDispatchUser(mEnterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DispatchUserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DispatchUserRecord record) {
                        loadingDialog.dismiss();
                        // Only a response code of 1 counts as success; a null record or any other
                        // code shows the network error toast.
                        if (null == record || record.code != 1) {
                            DebugUtil.toast("网络异常~");
                            return;
                        }
                        List<DispatchUserRecord.ListBean> bean = record.object;
                        if (bean != null && bean.size() > 0) {
                            // Stores the list as JSON in SPUtil, keyed by the logged-in user's
                            // enterprise name.
                            SPUtil.put(LoginUtil.getUserInfo().enterpriseName , GsonUtil.getGson().toJson(record.object));
                            // Both fields point to the same list until a search replaces userList
                            // with a filtered copy.
                            beanTotalList = record.object;
                            userList = record.object;
                            setItemList();
                            myAdapter.notifyDataSetChanged();
                        } else {
                            DebugUtil.toast("没有下属人员~");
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
        // The 完成 button exists only in choose type "2"; it reads mChooseType, so init must have
        // run first.
        if ("2".equals(mChooseType)){
            setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("完成"), (pos, view) -> {
                sendPeopleList(pos, view);
            });
        }
        // Filters on every text change. An empty query restores the full list and hides the clear
        // icon; with no data loaded the rows stay as they are and only the icon visibility
        // changes.
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                if (TextUtils.isEmpty(s)) {
                    //说明清空了
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = new ArrayList<>();
                        for (DispatchUserRecord.ListBean listBean : beanTotalList) {
                            // && binds tighter than ||, so a row matches when either its non-empty
                            // show name or its non-empty grid name contains the query as a
                            // substring.
                            if (!TextUtils.isEmpty(listBean.getShowName()) && listBean.getShowName().indexOf(s) != -1 ||
                                    !TextUtils.isEmpty(listBean.getGridName()) && listBean.getGridName().indexOf(s) != -1) {
                                //同名，包含考虑
                                userList.add(listBean);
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
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.org_list_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 from a child is relayed upward with its people list and this screen
        // closes, so a chain of nested screens unwinds level by level.
        if (requestCode == 100 && resultCode == 101 && data != null){
            ArrayList<SubEnterpriseRecord.People> props =
                    data.getParcelableArrayListExtra("people");
            Intent intent = new Intent();
            intent.putExtra("people", props);
            setResult(101 , intent);
            finish();
        } else if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // A department screen closed with back: its selection replaces this one and is handed
            // on to this screen's own parent.
            peopleList = data.getParcelableArrayListExtra("people");
            // A child closed with back sends RESULT_OK: its selection replaces this one and the
            // same data is passed on to this screen's parent.
            setResult(RESULT_OK, data);
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCharSelected(char s) {
        //当index_bar 被点击的时候，显示
        big_tv.setText(s + "");
        big_tv.setVisibility(View.VISIBLE);
        // Cancelling the pending hide before reposting keeps the letter visible until 400 ms after
        // the last pick, even with rapid taps.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        // Scrolls to the first section whose first character equals the picked letter; a letter
        // with no section leaves the list where it is.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0 && s == ((String) itemList.get(i).object).charAt(0)) {
                list_view.smoothScrollToPositionFromTop(i, 0, 300);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires the search watcher with an empty query, which restores
                // the full list and hides this icon.
                et_search.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both handlers run on the main thread; every live instance in the stack finishes when a
     * single pick or a final list is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog user) {
        if (user != null){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog userList) {
        if (userList != null){
            finish();
        }
    }

    /**
     * Linear scan of the selection; ids are compared as strings, e.g. bean id "42" matches
     * peopleId 42. A null or empty selection gives false.
     */
    private boolean hasPeople(String peopleId){
        boolean hasPeople = false;
        if (peopleList != null && peopleList.size() > 0){
            for (SubEnterpriseRecord.People people : peopleList) {
                if (peopleId.equals(""+people.peopleId)){
                    hasPeople = true;
                    break;
                }
            }
        }
        return hasPeople;
    }

    /**
     * Removes only the first entry with a matching id and stops; an id not in the list changes
     * nothing.
     */
    private void removePeople(String peopleId){
        for (int i = 0 ; i < peopleList.size() ; i++){
            if (peopleId.equals(""+peopleList.get(i).peopleId)){
                peopleList.remove(i);
                break;
            }
        }
    }
}
