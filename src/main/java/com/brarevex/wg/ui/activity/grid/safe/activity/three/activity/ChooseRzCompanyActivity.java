/*
 * Lets the user pick a company from a server-provided list and returns it to the calling screen.
 * initData requests the companies for the logged-in user's area, filtered by the search text.
 * handleCompanyRecord stores the response, and setItemList sorts it and flattens it into itemList,
 * which alternates letter headers (type 0) with company rows (type 1). MyAdapter renders itemList
 * with pinned headers, and the FastIndexBar scrolls it through onCharSelected. Tapping a company
 * row sets a result holding that bean and finishes; the search button reruns the request with the
 * new text.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.RzCompanyRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 入驻企业
 */
public class ChooseRzCompanyActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {

    public static final String TAG = "ChooseRzCompanyActivity";

    /**
     * Bound to the Looper of the thread that creates the activity; used only to schedule hiding
     * the enlarged letter overlay.
     */
    private Handler handler = new Handler();

    private MyAdapter myAdapter;

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    /**
     * After a successful load, userList and beanTotalList point to the same list object, so
     * sorting one also sorts the other.
     */
    private List<RzCompanyRecord.ObjectBean> userList;
    private List<RzCompanyRecord.ObjectBean> beanTotalList;

    /**
     * Flattened rows shown by MyAdapter; the index bar letters and the scroll targets are derived
     * from it, so it must be rebuilt whenever userList changes.
     */
    private List<AnyItem> itemList;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.tv_right,needClick = true)
    private TextView tv_right;

    /**
     * Filter sent as the enterprise name in each request; replaced by the trimmed search text on
     * every tv_right click.
     */
    private String mEnterpriseName = "";

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.dynamic_upload_activity;
    }


    /**
     * Posted 400 ms after each index-bar selection to hide the enlarged letter again.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    /**
     * A null response or any code other than 1 shows the error toast. A success with a null or
     * empty list shows the no-data toast and leaves the list already on screen unchanged, so only
     * a non-empty list replaces the data. This uses myAdapter, which initView creates, so it
     * relies on initView having run before the response arrives.
     */
    private void handleCompanyRecord(RzCompanyRecord deviceCompanyRecord) {
        if (deviceCompanyRecord == null || deviceCompanyRecord.code != 1) {
            DebugUtil.toast("网络异常~");
        } else {
            if (deviceCompanyRecord.object != null && deviceCompanyRecord.object.size() > 0) {
                beanTotalList = deviceCompanyRecord.object;
                // Each bean's own name is passed back through its setter before the list is sorted
                // and grouped.
                for (RzCompanyRecord.ObjectBean bean : beanTotalList){
                    bean.setEnterpriseName(bean.enterpriseName);
                }
                userList = beanTotalList;
                setItemList();
                myAdapter.notifyDataSetChanged();
            } else {
                DebugUtil.toast("无数据~");
            }
        }
    }

    /**
     * The list is sorted by the beans' natural order first, because headers are only emitted where
     * firstLetter changes between neighbours. Example: first letters A, A, B give the rows [header
     * A, company, company, header B, company] and the index letters "AB".
     */
    private void setItemList(){
        Collections.sort(userList);
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        // type 0: letter section header, type 1: company entry
        for (int i = 0; i < userList.size(); i++) {
            // Only the first entry maps a letter outside A–Z to "#"; later entries use their raw
            // firstLetter as the header text.
            if (i == 0) {
                if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z') {
                    itemList.add(new AnyItem(0, "" + userList.get(0).firstLetter));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
            } else {
                if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, "" + userList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        StringBuilder sb = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                sb.append((String) item.object);
            }
        }
        // With no entries the string stays empty, and the index bar keeps its previous letters.
        if (!TextUtils.isEmpty(sb)) {
            index_bar.setLettersData(sb.toString());
        }
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        tv_right.setEnabled(true);
    }

    @Override
    public void initData() {
        // Without a logged-in user no request is sent, and the list stays as it was.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null){
            return;
        }
        // A failed response and a transport error end in the same toast; only handleCompanyRecord
        // updates the list.
        NetClient.request(new ObjectRequest<RzCompanyRecord>(false,
               RzCompanyRecord.Input.buildInput(userInfo.areaCode,mEnterpriseName,"","")

                , RzCompanyRecord ->
              handleCompanyRecord(RzCompanyRecord)
                , volleyError -> DebugUtil.toast( "网络异常~")));
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);

        //搜索框变化
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the chosen letter large and restarts the 400 ms hide timer, so repeated picks keep it
     * visible. It then scrolls to the first header whose text starts with that letter. Example:
     * with headers at positions 0 (A) and 3 (B), choosing B scrolls position 3 to the top over 300
     * ms. A letter with no header only shows the overlay.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char c) {
        big_tv.setText(c + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0 && c == ((String) itemList.get(i).object).charAt(0)) {
                list_view.smoothScrollToPositionFromTop(i, 0, 300);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.tv_right:
                mEnterpriseName = et_search.getText().toString().trim();
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Caches the company name view of a type 1 row, filled in by annotation-based injection.
     */
    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        UserHolder(View v) {
            ViewInjectUtil.initNotInActivity(this, v);
        }
    }

    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;
        SectionHolder(View v) {
            ViewInjectUtil.initNotInActivity(this, v);
        }
    }

    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        /**
         * Hands the chosen bean back to the caller under the extra key "bean" with result code
         * 1002, then closes this screen.
         */
        private void returnSelectedBean(RzCompanyRecord.ObjectBean bean, View v){
            Intent intent = new Intent();
            intent.putExtra("bean",bean);
            ChooseRzCompanyActivity.this.setResult(1002,intent);
            ChooseRzCompanyActivity.this.finish();
        }

        /**
         * Only section headers (type 0) stay pinned at the top while scrolling.
         */
        @Override
        public boolean isItemViewTypePinned(int section) {
            return section == 0;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        /**
         * Must match the two row types in itemList, so that convertView recycling always receives
         * a view of the same type as the row being bound.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // There are zero rows until the first successful load builds itemList, which also
            // keeps getItem from being called on a null list.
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
            View view = convertView;
            AnyItem anyItem = getItem(position);
            switch (type) {
                case 1:
                    UserHolder holder;
                    if (view == null) {
                        view = View.inflate(parent.getContext(), R.layout.user_item, null);
                        holder = new UserHolder(view);
                        view.setTag(holder);
                    } else {
                        holder = (UserHolder) view.getTag();
                    }
                    RzCompanyRecord.ObjectBean user = (RzCompanyRecord.ObjectBean) anyItem.object;
                    String str = user.enterpriseName + "";
                    holder.tv_name.setText(str);
                    // The listener is reattached on each bind, so a recycled row returns the
                    // company it currently shows and not the one it was first created for.
                    holder.tv_name.setOnClickListener(v -> {
                        returnSelectedBean(user,v);
                    });
                    break;
                case 0:
                    SectionHolder holder1;
                    if (view == null) {
                        view = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        holder1 = new SectionHolder(view);
                        view.setTag(holder1);
                    } else {
                        holder1 = (SectionHolder) view.getTag();
                    }
                    String letter = (String) anyItem.object;
                    holder1.tv_section.setText(letter);
                    // An empty listener on the header text, so header taps do nothing.
                    holder1.tv_section.setOnClickListener(v -> {
                    });
                    break;
            }
            return view;
        }
    }
}
