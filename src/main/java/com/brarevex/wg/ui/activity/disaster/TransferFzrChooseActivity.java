/*
 * Loads the users tied to the "disaId" extra from the server and shows them as an alphabetical
 * list with letter header rows and a fast index bar. The user can also filter by name and toggle
 * users into a selection. init reads the extras, initData requests the users, and on success the
 * list is stored in beanTotalList and userList. setItemList then flattens userList into itemList,
 * which MyAdapter renders. The search box rebuilds userList from beanTotalList. With chooseType
 * "2", a title-bar button posts peopleList over EventBus and closes the screen; the two EventBus
 * subscribers also close it.
 */
package com.brarevex.wg.ui.activity.disaster;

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
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DispatchUserRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.TransferFzrListBean;
import com.brarevex.wg.modle.bean.other.TransferFzrRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the clear-search icon and as the index bar's letter listener.
 */
public class TransferFzrChooseActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    public static final String TAG = "CompanyListUserChooseActivity";

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    /**
     * onClick matches this view's id and clears the search text, which the text watcher then
     * treats as an empty query.
     */
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    /**
     * The handler and dismissRunnable hide the large letter overlay; onCharSelected reposts the
     * runnable so the overlay disappears 400 ms after the last letter chosen.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = () -> big_tv.setVisibility(View.GONE);

    /**
     * Flat adapter data rebuilt in place by setItemList: type 0 holds a header String, type 1 a
     * TransferFzrRecord.ObjectBean, and type 2 a DispatchUserRecord.ListBean.
     */
    private List<AnyItem> itemList;// 所有人(固定类型+人+企业)
    private MyAdapter myAdapter;// 适配器
    private LoadingDialog loadingDialog;

    private String mEnterpriseId;
    private String mChooseType;
    /**
     * Current selection, seeded from the "people" extra and replaced by an empty list when absent,
     * so it is non-null after init; entries are matched by id compared as strings.
     */
    private ArrayList<TransferFzrListBean.ObjectBean> peopleList;

    private int disaId;

    /**
     * Subset currently shown; a search assigns a new filtered list here so the full data is left
     * untouched.
     */
    private List<TransferFzrRecord.ObjectBean> userList;
    /**
     * Full server result; the empty-query branch of the search restores userList from it.
     */
    private List<TransferFzrRecord.ObjectBean> beanTotalList;

    /**
     * Both subscribers close the screen when their event arrives; delivery depends on the register
     * call in init and ends at the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog log) {
        if(log != null){
            finish();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.org_list_activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog log) {
        if(log != null){
            finish();
        }
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(this.getWindow());
        EventBus.getDefault().register(this);
        setTitleStr("选择人员");
        loadingDialog = new LoadingDialog(TransferFzrChooseActivity.this, -1, null);
        Intent intent = getIntent();
        if( intent != null ){
            // A missing extra yields 0, which is still sent as the request's "disaId" parameter.
            disaId = intent.getIntExtra("disaId",0);
            mChooseType = intent.getStringExtra("chooseType");
            peopleList = getIntent().getParcelableArrayListExtra("people");
        }
        if (peopleList == null) {
            peopleList = new ArrayList<>();
        }

        // The only assignment of mEnterpriseId in this class, taken from the logged-in user's
        // enterprise id.
        if (TextUtils.isEmpty(mEnterpriseId)) {
            mEnterpriseId = String.valueOf(LoginUtil.getUserInfo().enterpriseId);
        }
    }

    @Override
    public void initData() {
        // Both the success and error callbacks dismiss this dialog, so it never stays up after the
        // request ends.
        loadingDialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("disaId",disaId);

        HttpUtil.getInstance().qryUserByDisaId(params).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<TransferFzrRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }

            @Override
            public void onSuccess(TransferFzrRecord response) {
                loadingDialog.dismiss();
                // Code 1 marks success; an empty result only shows a toast and leaves any earlier
                // itemList on screen.
                if (response != null && response.code == 1) {
                    if (response.object!= null && response.object.size() > 0){
                        // Both fields now reference the same list object until a non-empty search
                        // replaces userList.
                        beanTotalList = response.object;
                        userList = response.object;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    } else {
                        DebugUtil.toast("没有下属人员~");
                    }
                } else {
                    DebugUtil.toast(response.message);
                }
            }

        });
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);

        // Only chooseType "2" gets a "完成" button, and that button is the only path here that
        // delivers peopleList back through EventBus.
        if ("2".equals(mChooseType)) {
            setRightClickViews(
                    RIGHT_BUTTON.BUTTON_STRING
                    ,Collections.singletonList("完成")
                    ,(extra, view) -> {
                onCompleteChoose(extra, view);
            });
        }

        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                // The guards on beanTotalList mean that typing before the data arrives only
                // toggles the delete icon.
                if (TextUtils.isEmpty(s)) {
                    //当输入框为空时，展示所有监护列表（还原搜索前的数据）
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }

                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    //搜索输入框有值时，展示搜索出结果内容
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = new ArrayList<TransferFzrRecord.ObjectBean>();
                        for (TransferFzrRecord.ObjectBean bean : beanTotalList) {
                            if (!TextUtils.isEmpty(bean.getUserName())) {
                                // Case-sensitive substring match on userName, so "张" keeps both
                                // "张三" and "李张"; users with an empty name are left out. When
                                // nothing matches, itemList ends up empty and the index bar keeps
                                // its previous letters because setLettersData is skipped.
                                if (bean.getUserName().indexOf(s) != -1) {
                                    userList.add(bean);
                                }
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 and result code 101 carries a "people" list, which is
        // passed on to this screen's caller under the same result code before closing.
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                ArrayList<TransferFzrListBean.ObjectBean> people = data.getParcelableArrayListExtra("people");
                Intent resIntent = new Intent();
                resIntent.putExtra("people", people);
                setResult(101, resIntent);
                finish();
            }
        }
    }

    @Override
    public void onCharSelected(char c) {
        // Shows the chosen letter large, then restarts the 400 ms hide timer so rapid dragging
        // keeps the overlay visible.
        big_tv.setText(c + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        // Scans for the first header row whose text starts with c and scrolls it to the top over
        // 300 ms. If no header matches, the list does not move.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            AnyItem anyItem = itemList.get(i);
            if (anyItem.type == 0) {// 固定类型
                String indexChar = (String) anyItem.object;
                if (c == indexChar.charAt(0)) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                et_search.setText("");
                break;
        }
    }

    /**
     * Toggles the user by string id; a new entry copies id, name and phone, and notifying redraws
     * each row's selected state.
     */
    private void addOrRemovePeople(TransferFzrRecord.ObjectBean obj) {
        if (hasPeople("" + obj.getId())) {
            removePeople("" + obj.getId());
        } else {
            peopleList.add(new TransferFzrListBean.ObjectBean(obj.getId(), obj.getUserName(), obj.getPhone()));
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the peopleList object itself in the event, then closes.
     */
    private void onCompleteChoose(int extra, View view) {
        EventBus.getDefault().post(new MainBus.TransferUserListLog(peopleList));
        finish();
    }

    /**
     * Renders itemList with three row layouts chosen by AnyItem.type, caching views through
     * holders stored in each row's tag.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // The type doubles as the view type, so it must stay within 0..2 to fit
            // getViewTypeCount.
            return getItem(position).type;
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
        public boolean isItemViewTypePinned(int i) {
            // The argument is a view type, not a position, so only section header rows stay pinned
            // while scrolling.
            return i == 0;// 只有第一种布局支持悬浮,其他布局必须为返回false.
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            int itemViewType = getItemViewType(i);
            AnyItem item = getItem(i);
            switch (itemViewType) {
                case 0: // 索引视图
                    SectionHolder sectionHolder = null;
                    if (view == null) {
                        view = View.inflate(viewGroup.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(view);
                        view.setTag(sectionHolder);
                    } else {
                        sectionHolder = (SectionHolder) view.getTag();
                    }
                    String sectionName = (String) item.object;
                    sectionHolder.tv_section.setText(sectionName);
                    sectionHolder.tv_section.setOnClickListener(view1 -> {

                    });
                    break;
                case 1: // 用户
                    UserHolder userHolder = null;
                    if (view == null) {
                        view = View.inflate(viewGroup.getContext(), R.layout.user_item_user_mult, null);
                        userHolder = new UserHolder(view);
                        view.setTag(userHolder);
                    } else {
                        userHolder = (UserHolder) view.getTag();
                    }

                    // The right-hand drawable is hidden for chooseType "1", where taps select
                    // nothing; otherwise its look follows the selected state set below.
                    Drawable right = TransferFzrChooseActivity.this.getResources().getDrawable(R.drawable.user_right_sel);
                    if ("1".equals(mChooseType)) {
                        userHolder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        userHolder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                    }
                    TransferFzrRecord.ObjectBean dispatchUser = (TransferFzrRecord.ObjectBean) item.object;
                    userHolder.tv_name.setText(dispatchUser.getUserName());
                    // Listeners are reattached on every bind so a recycled row acts on the bean it
                    // currently shows.
                    userHolder.tv_name.setOnClickListener(view1 -> {
                        TransferFzrChooseActivity.MyAdapter.this.onPeopleClick(dispatchUser, view1);
                    });
                    userHolder.tv_name.setOnLongClickListener(view1 -> {
                        return TransferFzrChooseActivity.MyAdapter.this.onPeopleLongClick(dispatchUser, view1);
                    });
                    // Selection state is recomputed from peopleList on each bind rather than
                    // stored in the row.
                    userHolder.tv_name.setSelected(hasPeople("" + dispatchUser.getId()));
                    break;
                case 2: // 单位
                    UserHolder compHolder = null;
                    if (view == null) {
                        view = View.inflate(viewGroup.getContext(), R.layout.user_item, null);
                        compHolder = new UserHolder(view);
                        view.setTag(compHolder);
                    } else {
                        compHolder = (UserHolder) view.getTag();
                    }
                    // Tapping a type 2 row opens another instance of this screen for that entry.
                    DispatchUserRecord.ListBean enterprise = (DispatchUserRecord.ListBean) item.object;
                    compHolder.tv_name.setText(enterprise.getShowName());
                    compHolder.tv_name.setOnClickListener(view1 -> {
                        TransferFzrChooseActivity.MyAdapter.this.openEnterprise(enterprise, view1);
                    });
                    break;
            }
            return view;
        }

        /**
         * chooseType "1" is view-only; every other value lets a tap toggle selection.
         */
        private void onPeopleClick(TransferFzrRecord.ObjectBean obj, View view) {
            if (!"1".equals(mChooseType)) {
                addOrRemovePeople(obj);
            }
        }

        /**
         * Returning true consumes the long press, so the row's tap handler does not also toggle
         * the selection.
         */
        private boolean onPeopleLongClick(TransferFzrRecord.ObjectBean obj, View view) {
            LoginUtil.toUserDetail(TransferFzrChooseActivity.this, Integer.valueOf(obj.getId()), obj.getUserName());
            return true;
        }

        /**
         * Passes chooseType and the current selection so the new screen starts with the same users
         * marked.
         */
        private void openEnterprise(DispatchUserRecord.ListBean enterprise, View view) {
            Intent intent = new Intent(TransferFzrChooseActivity.this, TransferFzrChooseActivity.class);
            intent.putExtra("enterpriseId", enterprise.getId());
            intent.putExtra("chooseType",mChooseType);
            intent.putParcelableArrayListExtra("people",peopleList);
            startActivity(intent);
            IntentUtil.startAnim(TransferFzrChooseActivity.this);
        }
    }

    /**
     * Header row holder whose field is filled by ViewInjectUtil from the inflated view.
     */
    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Holder shared by the user and type 2 layouts; only tv_name is used by the adapter.
     */
    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    // 将总的人员数据userList转为AnyItem适配器数据
    private void setItemList() {
        // The same list object is cleared and refilled rather than replaced.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }

        List<TransferFzrRecord.ObjectBean> tempList = new ArrayList<>();
        List<TransferFzrRecord.ObjectBean> stuffList = new ArrayList<>();

        // Copying into tempList means the sort below reorders only the copy, not userList or
        // beanTotalList.
        for (TransferFzrRecord.ObjectBean user : userList) {
            tempList.add(user);
        }

        if (stuffList.size() > 0) {
            itemList.add(new AnyItem(0, "#"));
            for (TransferFzrRecord.ObjectBean stuff : stuffList) {
                itemList.add(new AnyItem(2, stuff));
            }
        }

        for (TransferFzrRecord.ObjectBean bean : tempList) {
            // showName is set from userName before sorting; the order itself comes from the bean's
            // natural ordering.
            bean.setShowName(bean.getUserName());
        }

        if (tempList.size() > 0) {
            Collections.sort(tempList);
            // A header is added whenever firstLetter changes from the previous user. Sorted first
            // letters A, A, B give: header A, user, user, header B, user. The first user gets a
            // header only if its letter is A–Z, so '#', '#', 'A' gives: user, user, header A,
            // user.
            for (int i = 0; i < tempList.size(); i++) {
                if (i == 0) {
                    if (tempList.get(0).firstLetter >= 'A' && tempList.get(0).firstLetter <= 'Z') {
                        itemList.add(new AnyItem(0, tempList.get(0).firstLetter + ""));
                    }
                    itemList.add(new AnyItem(1, tempList.get(0)));
                } else {
                    if (tempList.get(i).firstLetter != tempList.get(i - 1).firstLetter) {
                        itemList.add(new AnyItem(0, tempList.get(i).firstLetter + ""));
                    }
                    itemList.add(new AnyItem(1, tempList.get(i)));
                }
            }
        }
        // Redraws immediately; callers notify once more after returning.
        myAdapter.notifyDataSetChanged();

        // Joins the header texts in list order, e.g. "ABZ", so the index bar offers only letters
        // that exist in the list.
        StringBuilder letters = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                letters.append((String) item.object);
            }
        }

        if(!TextUtils.isEmpty(letters)){
            index_bar.setLettersData(letters.toString());
        }
    }

    /**
     * Linear scan comparing ids as strings; an empty selection always gives false.
     */
    private boolean hasPeople(String id) {
        boolean isHas = false;
        if (peopleList != null && peopleList.size() > 0) {
            for (TransferFzrListBean.ObjectBean temp : peopleList) {
                if (id.equals("" + temp.id)) {
                    isHas = true;
                    break;
                }
            }
        }
        return isHas;
    }

    /**
     * Removes only the first entry with this id.
     */
    private void removePeople(String id) {
        for (int i = 0; i < peopleList.size(); i++) {
            if (id.equals("" + peopleList.get(i).id)) {
                peopleList.remove(i);
                break;
            }
        }
    }

    /**
     * 过滤本人进检察员
     */
    private List<SearchUserBarbarismRecord.ListBean> filterMe(List<SearchUserBarbarismRecord.ListBean> saved) {
        Iterator<SearchUserBarbarismRecord.ListBean> iterator = saved.iterator();
        while (iterator.hasNext()) {
            SearchUserBarbarismRecord.ListBean next = iterator.next();
            if (next == null || next.id == LoginUtil.getUserInfo().id) {
                iterator.remove();
            }
        }
        return saved;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a finished screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
