/*
 * Shows a searchable list of sub-units for the company id passed in the intent, grouped under
 * letter headers. The user can pick a unit, which is broadcast on EventBus, or open its children
 * in a new instance of this same screen. initData fetches the records and stores them in totalList
 * (the full set) and companyList (the filtered view). setItemList flattens a sorted list into
 * itemList, which MyAdapter renders and the FastIndexBar scrolls through. Each instance subscribes
 * to both selection events and finishes on either, so one pick closes every open instance of this
 * screen.
 */
package com.brarevex.wg.ui.activity.grid;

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

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnCharSelectedListener so that letters touched on the index bar scroll the list to
 * the matching header.
 */
public class DepartListActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener{
    public static final String TAG = "DepartListActivity";
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    /**
     * Flattened rows shared with MyAdapter: type 0 holds a String header and type 1 holds an
     * ObjectBean. It stays null until the first load, and getCount then returns 0.
     */
    private List<AnyItem> itemList;
    private LoadingDialog loadingDialog;
    /**
     * Overwritten in init with the intent extra, which is null if absent. Rows whose subEnterId
     * equals it get no child link.
     */
    private String companyId = "";
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    private Handler handler = new Handler();
    /**
     * Hides the big letter overlay; onCharSelected schedules it 400 ms after the latest pick.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };
    private MyAdapter myAdapter;
    /**
     * The current search result, rebuilt from totalList on each search click.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Every loaded row, never filtered; search always starts from here.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> totalList;

    /**
     * A value of "2" makes selections post DepartSecondEvent instead of DepartEvent. It is
     * forwarded to child screens.
     */
    private String backType;

    /**
     * Sorts the caller's list in place with ObjectBean's natural ordering. Header grouping below
     * only works if that ordering puts equal firstLetter values next to each other. It also needs
     * myAdapter, which initView creates.
     */
    private void setItemList(List<SubEnterpriseRecord.ObjectBean> subEnterpriseList) {
        for (SubEnterpriseRecord.ObjectBean obj : subEnterpriseList){
            obj.setOrganName(obj.subEnterName);
        }
        Collections.sort(subEnterpriseList);

        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0){
            itemList.clear();
        }
        for (int i = 0; i < subEnterpriseList.size(); i++) {
            // Only the first row's header falls back to "#" when its letter is outside A-Z. Later
            // headers use firstLetter as it is.
            if (i == 0) {
                if (subEnterpriseList.get(0).firstLetter >= 'A' && subEnterpriseList.get(0).firstLetter <= 'Z') {
                    itemList.add(new AnyItem(0, "" + subEnterpriseList.get(0).firstLetter));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, subEnterpriseList.get(0)));
            } else {
                // A new header starts whenever firstLetter changes. For example, letters A, A, B
                // give the rows A-header, item, item, B-header, item.
                if (subEnterpriseList.get(i).firstLetter != subEnterpriseList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, "" + subEnterpriseList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, subEnterpriseList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        // Concatenating the headers in order gives the index bar letters, e.g. "AB". With an empty
        // list nothing is set, so the bar keeps its previous letters.
        StringBuilder sb = new StringBuilder("");
        for (AnyItem anyItem : itemList) {
            if (anyItem.type == 0) {
                sb.append((String) anyItem.object);
            }
        }
        if (!TextUtils.isEmpty(sb)){
            index_bar.setLettersData(sb.toString());
        }
    }

    @Override
    public void init() {
        setTitleStr("选择单位");
        companyId = getIntent().getStringExtra("companyId");
        backType = getIntent().getStringExtra("type");
        loadingDialog = new LoadingDialog(this,-1,null);
        // Registered here and unregistered in onDestroy, so the instance receives both selection
        // events while it is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Only a response with code 1 and a non-empty object list fills the lists. Any other
        // response, including an empty one, and any error only shows a toast.
        HttpUtil.getInstance().getGridEnterprisesAll(companyId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord record) {
                        if (record != null && record.code == 1
                                && record.object != null && record.object.size() > 0){
                            ArrayList<SubEnterpriseRecord.ObjectBean> subList = new ArrayList<>();
                            for (SubEnterpriseAllRecord.ObjectBean obj : record.object){
                                SubEnterpriseRecord.ObjectBean sub = new SubEnterpriseRecord.ObjectBean();
                                sub.subEnterId = obj.id;
                                sub.subEnterName = obj.name;
                                sub.countId = obj.countId;
                                subList.add(sub);
                            }
                            if (companyList == null){
                                companyList = new ArrayList<>();
                            }
                            if (totalList == null){
                                totalList = new ArrayList<>();
                            }
                            // Both lists receive the same bean objects, so search results share
                            // instances with totalList.
                            companyList.addAll(subList);
                            totalList.addAll(subList);
                            // Only subList is sorted here; companyList keeps server order until
                            // the next search rebuilds it.
                            setItemList(subList);
                        } else {
                            DebugUtil.toast("网络异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                // nothing loaded yet, nothing to filter
                if (companyList == null || totalList == null){
                    break;
                }
                // An empty or blank query restores every row. Otherwise a row is kept when
                // subEnterName contains the query as an exact, case-sensitive substring: "ab"
                // matches "xabc" but not "AB".
                companyList.clear();
                String str = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(str)){
                    companyList.addAll(totalList);
                } else {
                    for (SubEnterpriseRecord.ObjectBean obj : totalList){
                        if (obj.subEnterName.contains(str)){
                            companyList.add(obj);
                        }
                    }
                }
                // setItemList sorts companyList in place before regrouping it.
                setItemList(companyList);
                break;
        }
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char c) {
        big_tv.setText(""+c);
        big_tv.setVisibility(View.VISIBLE);
        // The pending hide is removed before reposting, so rapid picks keep the overlay visible
        // until 400 ms after the last one.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        // Scrolls to the first header whose first character equals c. A letter with no header
        // leaves the list where it is.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0 && c == ((String) itemList.get(i).object).charAt(0)) {
                list_view.smoothScrollToPositionFromTop(i,0,300);
                break;
            }
        }
    }

    /**
     * Holders cache the injected row views and are stored as the row's tag, so recycled views skip
     * the lookup.
     */
    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_child)
        TextView tv_child;

        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    @Override
    protected void onDestroy() {
        if (companyList != null && companyList.size() > 0){
            companyList.clear();
            myAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
        // Unregisters after super.onDestroy, so no more selection events reach this finished
        // screen.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.org_depart_list_activity;
    }

    /**
     * Every open instance of this screen finishes when a DepartEvent is posted, including the one
     * that posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBack(MainBus.DepartEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBack(MainBus.DepartSecondEvent event) {
        finish();
    }

    /**
     * The two view types match AnyItem.type values 0 and 1, and only headers (type 0) are pinned.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns AnyItem.type directly, so every item must be 0 or 1 to stay within
            // getViewTypeCount.
            return getItem(position).type;
        }

        @Override
        public int getCount() {
            if (itemList != null) {
                return itemList.size();
            }
            return 0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            int type = getItemViewType(position);
            AnyItem anyItem = getItem(position);
            switch (type) {
                case 0:
                    SectionHolder sectionHolder;
                    if (itemView == null) {
                        itemView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(itemView);
                        itemView.setTag(sectionHolder);
                    } else {
                        sectionHolder = (SectionHolder) itemView.getTag();
                    }
                    String sec = (String) anyItem.object;
                    sectionHolder.tv_section.setText(sec);
                    sectionHolder.tv_section.setOnClickListener(v -> {

                    });
                    break;
                case 1:
                    UserHolder holder;
                    if (itemView == null) {
                        itemView = View.inflate(parent.getContext(), R.layout.grid_depart_item_button, null);
                        holder = new UserHolder(itemView);
                        itemView.setTag(holder);
                    } else {
                        holder = (UserHolder) itemView.getTag();
                    }
                    SubEnterpriseRecord.ObjectBean sub = (SubEnterpriseRecord.ObjectBean) anyItem.object;
                    holder.tv_name.setText(""+sub.subEnterName);
                    // The child count link shows only when countId is non-empty, not "0", and the
                    // row is not the unit this screen was opened for. For example, countId "3" on
                    // another unit gives a visible "下级3".
                    if (!TextUtils.isEmpty(sub.countId)){
                        holder.tv_child.setText("下级"+sub.countId);
                        if ("0".equals(sub.countId)){
                            holder.tv_child.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.equals(""+sub.subEnterId,companyId)){
                                holder.tv_child.setVisibility(View.GONE);
                            } else {
                                holder.tv_child.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        holder.tv_child.setVisibility(View.GONE);
                    }
                    // Listeners are reassigned on every bind, so a recycled row always acts on the
                    // bean it currently shows.
                    holder.tv_name.setOnClickListener(v -> {
                        postSelectEvent(sub,v);
                    });
                    holder.tv_child.setOnClickListener(v -> {
                        openSubDepart(sub,v);
                    });
                    break;
            }
            return itemView;
        }
        private void postSelectEvent(SubEnterpriseRecord.ObjectBean sub, View v) {
            // The posted event finishes every subscribed DepartListActivity, ending the whole
            // chain of nested screens.
            if ("2".equals(backType)){
                EventBus.getDefault().post(new MainBus.DepartSecondEvent(sub));
            } else {
                EventBus.getDefault().post(new MainBus.DepartEvent(sub));
            }
        }
        private void openSubDepart(SubEnterpriseRecord.ObjectBean sub, View view) {
            // Opens the same screen for the chosen unit. backType is carried forward so a pick at
            // any depth posts the same event type.
            Intent intent = new Intent(DepartListActivity.this,DepartListActivity.class);
            intent.putExtra("companyId",""+sub.subEnterId);
            if (!TextUtils.isEmpty(backType)){
                intent.putExtra("type", backType);
            }
            startActivity(intent);
            IntentUtil.startAnim(DepartListActivity.this);
        }

        @Override
        public boolean isItemViewTypePinned(int p) {
            return p == 0;
        }
    }
}
