/*
 * Lets the user pick education materials from the enterprise's list, fetched with
 * HttpUtil.selectTraiApp, and hands the picks back to the caller. init reads any earlier picks
 * from the "trainAppList" intent extra, initData loads every material into beanTotalList, and the
 * search box filters that into userList by name or creator name. setItemList sorts userList and
 * rebuilds itemList with a section header (type 0) before each first-letter group and a material
 * row (type 1) for each entry, which the pinned-section adapter draws. Tapping a row toggles it in
 * trainAppList by id; the "完成" button returns that list with result code 101, and the FastIndexBar
 * scrolls to a letter's header.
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
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.TrainAppRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrainAppActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {

    public static final String TAG = "TrainAppActivity";
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    /**
     * Runs dismissRunnable on the main thread to hide the large letter 400 ms after the last index
     * bar selection.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    /**
     * Full unfiltered response; clearing the search restores the list from here.
     */
    private List<TrainAppRecord.ObjectBean> beanTotalList;//所有条数
    /**
     * Currently displayed subset; with an empty search it is the same list object as
     * beanTotalList, so sorting in setItemList reorders both.
     */
    private List<TrainAppRecord.ObjectBean> userList;

    
    /**
     * Current picks, seeded from the intent extra and returned by submitSelection.
     */
    private ArrayList<TrainAppRecord.ObjectBean> trainAppList;
    private LoadingDialog loadingDialog;
    /**
     * Kept from onSubscribe so onDestroy can cancel a request still in flight.
     */
    private Disposable loadDisposable;


    private MyAdapter myAdapter;

    /**
     * Flattened rows: type 0 carries a header title String, type 1 carries a material bean.
     */
    private List<AnyItem> itemList;

    /**
     * Membership is decided by id rather than by instance, so picks that came in through the
     * intent match the fetched rows with the same id.
     */
    private void addOrRemovePeople(TrainAppRecord.ObjectBean bean){
        if(hasPeople(bean.id)){
            removePeople(bean.id);
        }else {
            trainAppList.add(bean);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Sorting uses the beans' own ordering; an exception there is only logged, and the list is
     * still returned in its current order.
     */
    private void submitSelection(int pos, View v){
        try {
            Collections.sort(trainAppList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("trainAppList", trainAppList);
        setResult(101, intent);
        finish();
    }

    /**
     * Linear scan by id; returns false for an empty or null list.
     */
    private boolean hasPeople(int id){
        boolean hasPeople = false;
        if (trainAppList == null || trainAppList.size() <= 0){
            return hasPeople;
        }

        for (TrainAppRecord.ObjectBean objectBean : trainAppList) {
            if (objectBean.id == id){
                hasPeople = true;
                return hasPeople;
            }
        }

        return hasPeople;
    }

    /**
     * Removes only the first match; addOrRemovePeople adds an id only when it is absent, so
     * toggling never adds the same id twice.
     */
    private void removePeople(int id){
        for (int i = 0; i < trainAppList.size(); i++) {
            if (trainAppList.get(i).id == id){
                trainAppList.remove(i);
                break;
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.train_app_activity;
    }


    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);

        // A missing extra starts an empty selection so later add, remove and lookups need no null
        // checks.
        trainAppList = getIntent().getParcelableArrayListExtra("trainAppList");
        if(trainAppList == null){
            trainAppList = new ArrayList<>();
        }
    }


    @Override
    public void initData() {

        // The dialog is dismissed in both onSuccess and onError.
        loadingDialog.show();
        String enterId = LoginUtil.getUserInfo().enterpriseId+"";
        HttpUtil.getInstance().selectTraiApp(enterId )
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TrainAppRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(TrainAppRecord TrainAppRecord) {
                        loadingDialog.dismiss();
                        if (TrainAppRecord != null && TrainAppRecord.code == 1 && TrainAppRecord.object != null) {
                            beanTotalList = TrainAppRecord.object;

                            if (beanTotalList != null && beanTotalList.size() > 0) {
                                // Every fetched name is passed back through setName before the
                                // list is sorted and grouped.
                                for (TrainAppRecord.ObjectBean user : beanTotalList) {
                                    user.setName(user.name);
                                }
                            } else {
                                // An empty response shows a toast and returns without touching
                                // itemList or the adapter.
                                DebugUtil.toast("暂无教育素材~");
                                return;
                            }

                            userList = beanTotalList;
                            setItemList();
                            myAdapter.notifyDataSetChanged();
                        } else {
                            DebugUtil.toast("暂无教育素材~");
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
        setTitleStr("教育素材库");
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("完成"), (pos, v) -> {
            submitSelection(pos, v);
        });

        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);

        // Empty text restores the full list and hides the clear icon; otherwise rows are kept by
        // substring match, e.g. typing "安" keeps a material whose name contains it or, failing
        // that, whose creator name contains it, so each material is added at most once.
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String text) {
                if (TextUtils.isEmpty(text)) {
                    if (beanTotalList != null && beanTotalList.size() > 0) {

                        if (beanTotalList != null && beanTotalList.size() > 0) {
                            userList = beanTotalList;
                            setItemList();
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    userList = new ArrayList<>();
                    // 按名称或创建人筛选
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        for (TrainAppRecord.ObjectBean person : beanTotalList) {
                            if (!TextUtils.isEmpty(person.name) && person.name.indexOf(text) != -1) {
                                userList.add(person);
                            } else {
                                if (!TextUtils.isEmpty(person.createName) && person.createName.indexOf(text) != -1) {
                                    userList.add(person);
                                }
                            }
                        }
                    }
                    // With no matches itemList ends up empty, and since the header string is then
                    // empty the index bar keeps its previous letters.
                    setItemList();
                    myAdapter.notifyDataSetChanged();

                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        // 索引栏点击事件
        index_bar.setOnCharSelectedListener(this);
    }

    /**
     * Worked example: sorted first letters A, A, C give header A, row, row, header C, row; a new
     * header starts whenever a letter differs from the one before it.
     */
    private void setItemList(){
        Collections.sort(userList);
        if (itemList == null){
            itemList = new ArrayList<>();
        }

        if (itemList.size() > 0){
            itemList.clear();
        }

        for (int i = 0; i < userList.size(); i++) {
            // 添加第一个
            if (i == 0){
                String letter = ""+userList.get(0).firstLetter;
                // Only the first group is mapped to "#" when its letter is outside A–Z; later
                // groups use their letter as is.
                if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z'){
                    itemList.add(new AnyItem(0, letter));
                }else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
            }else {
                if (userList.get(i).firstLetter != userList.get(i-1).firstLetter){
                    String title = ""+userList.get(i).firstLetter;
                    itemList.add(new AnyItem(0, title));
                }
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        // 刷新数据
        myAdapter.notifyDataSetChanged();
        // Joins the header titles in list order, e.g. "#AC", as the index bar's letters; skipped
        // when there are no headers.
        StringBuilder sb = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0){
                sb.append((String) item.object);
            }
        }
        if (!TextUtils.isEmpty(sb)){
            index_bar.setLettersData(sb.toString());
        }
    }

    @Override
    public void onCharSelected(char cha) {
        big_tv.setText(cha + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        // 跳转的位置
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0 && cha == ((String) itemList.get(i).object).charAt(0)) {
                list_view.smoothScrollToPositionFromTop(i, 0, 300);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing the text makes the search listener take its empty branch, which restores
            // the full list and hides this icon.
            case R.id.iv_delete:// 删除按钮
                et_search.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending load so its callbacks do not run after the activity is destroyed.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * Type 0 headers report as pinned, so the current group's header stays at the top while
     * scrolling.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            int type = getItemViewType(position);
            AnyItem item = getItem(position);
            switch (type) {
                case 0:
                    SectionHolder sVh;
                    if (view == null) {
                        view = View.inflate(arg2.getContext(), R.layout.user_section_item, null);
                        sVh = new SectionHolder(view);
                        view.setTag(sVh);
                    }
                    else {
                        sVh = (SectionHolder) view.getTag();
                    }

                    String title = (String) item.object;
                    sVh.tv_section.setText(title);
                    // The empty listener makes the header clickable, so taps on it are handled
                    // there and do nothing.
                    sVh.tv_section.setOnClickListener(v -> {
                        // do nothing
                    });
                    break;
                case 1:
                    UserHolder vh;
                    if (view == null) {
                        view = View.inflate(arg2.getContext(), R.layout.user_item_user_mult, null);
                        vh = new UserHolder(view);
                        view.setTag(vh);
                    }
                    else {
                        vh = (UserHolder) view.getTag();
                    }
                    TrainAppRecord.ObjectBean person = (TrainAppRecord.ObjectBean) item.object;

                    // Spaces are removed, and a two-character name gets four spaces between its
                    // characters, e.g. "张三" becomes "张    三".
                    String username = ("" + person.name).replace(" ", "").trim();
                    // 针对两个字的名字
                    if (username.length() == 2){
                        username = username.charAt(0)+"    "+username.charAt(1);
                    }

                    String department = "";
                    if(!TextUtils.isEmpty(person.createName)){
                        // The creator name, when present, follows the name after a run of dots on
                        // the same text view.
                        department = "·····"+person.createName;
                    }

                    vh.tv_name.setText(username + department);
                    vh.tv_name.setOnClickListener(v -> {
                        onPersonClick(person, v);
                    });


                    // Selected state mirrors membership in trainAppList; addOrRemovePeople calls
                    // notifyDataSetChanged so every visible row rebinds after a tap.
                    vh.tv_name.setSelected(hasPeople(person.id));
                    break;
            }

            return view;
        }

        private void onPersonClick(TrainAppRecord.ObjectBean person, View v){
            addOrRemovePeople(person);
        }
        @Override
        public AnyItem getItem(int arg0) {
            return itemList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Row ids are just positions, so they change whenever the list is filtered or rebuilt.
            return arg0;
        }
    }

    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }


    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
