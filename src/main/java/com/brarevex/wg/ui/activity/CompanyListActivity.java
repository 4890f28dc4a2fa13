/*
 * Shows the list of sub-enterprises passed in through the intent, grouped under letter section
 * headers that stay pinned while scrolling, with a fast index bar for jumping to a letter.
 * initData sorts the companies and flattens them into itemList, mixing header items (type 0, a
 * letter string) with company rows (type 1, the bean); MyAdapter renders that list. Tapping a
 * company name posts a CompanyEvent on the EventBus. This activity is also subscribed to that
 * event and finishes when it arrives. setItemList calls myAdapter, so initView must run before
 * initData.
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
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 子公司列表
 */
public class CompanyListActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    public static final String TAG = "CompanyListActivity";
    private LoadingDialog loadingDialog ;
    private String companyId="";
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    private List<AnyItem>itemList;
    private MyAdapter myAdapter;
    private Handler handler = new Handler();
    /**
     * Hides the large overlay letter that onCharSelected shows; it is posted with a delay so the
     * letter stays briefly visible.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    @Override
    protected void onDestroy() {
        // Empties the company rows and refreshes the adapter before teardown; the EventBus
        // registration made in init is removed after super.onDestroy().
        if(companyList!=null && companyList.size()>0){
            companyList.clear();
            myAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.org_list_activity;
    }

    /**
     * Runs on the main thread for any CompanyEvent, including the one this screen posts when a
     * name is tapped, so picking a company closes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBack(MainBus.CompanyEvent event) {
        finish();
    }

    @Override
    public void init() {
        setTitleStr("子公司列表");
        // companyList and companyId are read here; initData iterates companyList, so the intent
        // must carry it.
        companyList = getIntent().getParcelableArrayListExtra("companyList");
        companyId=getIntent().getStringExtra("companyId");
        loadingDialog = new LoadingDialog(this, -1, null);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        for (SubEnterpriseRecord.ObjectBean ob:companyList){
            // Copies subEnterName into organName for each bean before sorting, since the sort in
            // setItemList uses the beans' own ordering.
            ob.setOrganName(ob.subEnterName);
        }
        setItemList();
    }

    /**
     * Rebuilds itemList from the sorted companies, reusing the same list instance the adapter
     * reads. A header is inserted whenever firstLetter changes from the previous company, so equal
     * letters must be adjacent after sorting. Example: letters A, A, B give header "A", row, row,
     * header "B", row, and the index bar receives "AB".
     */
    private void setItemList(){
        Collections.sort(companyList);
        if(itemList==null){
            itemList=new ArrayList<>();
        }
        if(itemList.size()>0){
            itemList.clear();
        }
        for (int i = 0; i < companyList.size(); i++) {
            // Only the first header maps a letter outside A–Z to "#"; later headers use the raw
            // firstLetter.
            if(i==0){
                if(companyList.get(0).firstLetter>='A' && companyList.get(0).firstLetter<='Z') {
                    itemList.add(new AnyItem(0, "" +companyList.get(0).firstLetter));
                }else{
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, companyList.get(0)));
            }else{
                if (companyList.get(i).firstLetter != companyList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, "" + companyList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, companyList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        StringBuilder sb = new StringBuilder();
        for (AnyItem item : itemList){
            if(item.type == 0){
                sb.append((String)item.object);
            }
        }
        // When companyList is empty no headers exist, and the index bar keeps its previous
        // letters.
        if(!TextUtils.isEmpty(sb)){
            index_bar.setLettersData(sb.toString());
        }
    }

    @Override
    public void initView() {
        //首字母索引，pinned effect
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
    }

    /**
     * Shows the chosen letter large, cancels any pending hide and schedules a new one 400 ms
     * later, so quick swipes across the bar keep it visible. It then scrolls over 300 ms to the
     * first header whose first character equals c. If no header matches, nothing scrolls.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onCharSelected(char c) {
        big_tv.setText(c+"");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if(itemList.get(i).type == 0 && c == ((String)itemList.get(i).object).charAt(0)){
                list_view.smoothScrollToPositionFromTop(i, 0, 300);
                return;
            }
        }
    }


    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View convertView) {
            ViewInjectUtil.initNotInActivity(this, convertView);
        }
    }


    private class UserHolder{
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_child)
        TextView tv_child;
        @ViewInject(id = R.id.tv_local)
        TextView tv_local;
        UserHolder(View convertView) {
            ViewInjectUtil.initNotInActivity(this, convertView);
        }
    }

    /**
     * Serves itemList as two view types: type 0 becomes a section header that is pinned, and type
     * 1 becomes a company row.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The type stored in AnyItem by setItemList is 0 or 1, which fits the count of 2
            // above. The list therefore hands back a recycled view only of the same type, and the
            // tag cast in getView matches it.
            return getItem(position).type;
        }

        @Override
        public int getCount() {
            return itemList!=null ? itemList.size() : 0;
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
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, final ViewGroup parent) {
            int viewType = getItemViewType(position);
            final AnyItem item = getItem(position);

            switch (viewType) {
                case 0:
                    SectionHolder holder;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        holder = new SectionHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (SectionHolder) convertView.getTag();
                    }

                    String section = (String) item.object;
                    holder.tv_section.setText(section);
                    // A no-op listener makes the header text consume taps instead of passing them
                    // to the list.
                    holder.tv_section.setOnClickListener(v -> {});
                    break;
                case 1:
                    final UserHolder holderUser;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item_button, null);
                        holderUser = new UserHolder(convertView);
                        convertView.setTag(holderUser);
                    } else {
                        holderUser = (UserHolder) convertView.getTag();
                    }
                    final SubEnterpriseRecord.ObjectBean user = (SubEnterpriseRecord.ObjectBean) item.object;
                    holderUser.tv_name.setText(""+user.subEnterName);
                    // Posts the bound company as a CompanyEvent. onEventBack receives it and
                    // closes this screen.
                    holderUser.tv_name.setOnClickListener(v->{
                        EventBus.getDefault().post(new MainBus.CompanyEvent(user));
                    });
                    // Row layout extras are always hidden here; only the name is shown.
                    holderUser.tv_child.setVisibility(View.GONE);
                    holderUser.tv_local.setVisibility(View.GONE);

                    break;
            }
            return convertView;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType==0;
        }

    }



}
