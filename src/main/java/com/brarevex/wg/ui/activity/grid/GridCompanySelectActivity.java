/*
 * Shows an alphabetical, letter-sectioned list of the sub-units of the company whose id arrives in
 * the launching intent, fetched once from the server. The response is turned into
 * SubEnterpriseRecord beans, sorted, and flattened into itemList, where a header row (type 0)
 * precedes each run of entries sharing a first letter. The adapter renders that list with pinned
 * headers, and the same header letters feed the FastIndexBar, whose selection scrolls to the
 * matching header. Tapping a name posts a CompanyEvent that every registered instance of this
 * activity answers by finishing; the child button opens a new instance for that sub-unit.
 */
package com.brarevex.wg.ui.activity.grid;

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

public class GridCompanySelectActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    public static final String TAG = "GridCompanySelectActivity";
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    /**
     * Flattened rows read by MyAdapter; rebuilt in place by setItemList rather than replaced.
     */
    private List<AnyItem> itemList;
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;
    private Disposable disposable;
    /**
     * Starts as "" but init overwrites it with the intent extra, which is null when the extra is
     * absent; it is both the request parameter and the id whose row hides its child button.
     */
    private String companyId = "";
    /**
     * One handler and runnable are shared, so each letter selection can cancel the pending hide
     * before scheduling a new one.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.org_list_activity;
    }

    /**
     * Needs myAdapter and index_bar to exist, so initView must have run before a response reaches
     * this method.
     */
    private void setItemList() {
        for (SubEnterpriseRecord.ObjectBean bean : companyList) {
            bean.setOrganName(bean.subEnterName);
        }
        // Headers are inserted only where firstLetter differs from the previous entry, so entries
        // sharing a letter must end up adjacent after this sort or the same letter gets several
        // headers.
        Collections.sort(companyList);
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        // type 0: section header (letter), type 1: company entry
        for (int i = 0; i < companyList.size(); i++) {
            if (i == 0) {
                // Only the first entry's letter is checked against A–Z; a first letter outside
                // that range gets the "#" header.
                if (companyList.get(0).firstLetter < 'A' || companyList.get(0).firstLetter > 'Z') {
                    itemList.add(new AnyItem(0, "#"));
                } else {
                    itemList.add(new AnyItem(0, "" + companyList.get(0).firstLetter));
                }
                itemList.add(new AnyItem(1, companyList.get(0)));
            } else {
                // Example: letters A, A, B give header A, entry, entry, header B, entry.
                if (companyList.get(i).firstLetter != companyList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, "" + companyList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, companyList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        // Concatenates header labels in list order, e.g. "#ABD", which becomes the index bar's
        // letters.
        StringBuilder sb = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                sb.append((String) item.object);
            }
        }
        // With no header rows the index bar keeps whatever letters it had.
        if (!TextUtils.isEmpty(sb)) {
            index_bar.setLettersData(sb.toString());
        }
    }

    @Override
    public void init() {
        setTitleStr("子单位列表");
        companyId = getIntent().getStringExtra("companyId");
        loadingDialog = new LoadingDialog(this,-1,null);
        // Registering here lets any CompanyEvent, including one posted from a child instance,
        // finish this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        HttpUtil.getInstance().getGridEnterprisesAll(companyId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord response) {
                        // A null body, a code other than 1 or an empty object list all count as
                        // failure: a toast is shown and the list stays as it was.
                        if (response == null || response.code != 1 || response.object == null || response.object.size() <= 0) {
                            DebugUtil.toast("网络异常");
                            return;
                        }
                        ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                        for (SubEnterpriseAllRecord.ObjectBean bean: response.object) {
                            // Only id and name are copied into the bean type the list and adapter
                            // work with.
                            SubEnterpriseRecord.ObjectBean bean1 = new SubEnterpriseRecord.ObjectBean();
                            bean1.subEnterId = bean.id;
                            bean1.subEnterName = bean.name;
                            list.add(bean1);
                        }
                        companyList = list;
                        setItemList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常");
                    }
                });
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCharSelected(char c) {
        // Shows the selected letter as a large overlay that disappears 400 ms after the last
        // selection, because each call cancels the previous hide.
        big_tv.setText("" + c);
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        // Scans for the first header whose label starts with the selected char; "#" matches the
        // header made for a non-letter first entry. No match means no scroll.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            // 找到相同拼音的位置
            if (itemList.get(i).type == 0 && c == ((String) itemList.get(i).object).charAt(0)) {
                // smoothScrollToPosition()只是让目标条目滚到可见区域,没有置顶
                list_view.smoothScrollToPositionFromTop(i, 0, 300);// 让指定条目置顶,带动画
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late response from calling setItemList on a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        if (companyList != null && companyList.size() > 0) {
            companyList.clear();
            myAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
        // Unregistering balances the register call in init; a still-registered instance would keep
        // receiving CompanyEvents.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBack(MainBus.CompanyEvent bus) {
        // Each open instance of this activity finishes, so choosing a name closes the whole chain
        // of nested sub-unit screens.
        finish();
    }

    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycling per type, so a convertView passed to getView always
            // carries the holder type its tag cast expects.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only section headers stick to the top of the list while scrolling.
            return viewType == 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // The type decides both the layout inflated and the holder class stored in the view's
            // tag.
            int type = getItemViewType(position); // item ->0 user ->1
            AnyItem any = getItem(position);
            if (type == 0) {
                SectionHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                    holder = new SectionHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (SectionHolder) convertView.getTag();
                }
                String section = (String) any.object;
                holder.tv_section.setText(section);
                holder.tv_section.setOnClickListener(v -> {
                });
            } else if (type == 1) {
                UserHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.grid_user_item_button, null);
                    holder = new UserHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (UserHolder) convertView.getTag();
                }
                SubEnterpriseRecord.ObjectBean bean = (SubEnterpriseRecord.ObjectBean) any.object;
                holder.tv_name.setText("" + bean.subEnterName);
                // The row whose id equals the id this screen was opened with hides its child
                // button, so it cannot open itself again; the "" + prefix turns the id into a
                // string before comparing.
                if (TextUtils.equals("" + bean.subEnterId, companyId)) {
                    holder.tv_child.setVisibility(View.GONE);
                } else {
                    holder.tv_child.setVisibility(View.VISIBLE);
                }
                // Listeners are reattached on every bind because recycled views would otherwise
                // keep the bean of an earlier row.
                holder.tv_name.setOnClickListener((v) -> {
                    EventBus.getDefault().post(new MainBus.CompanyEvent(bean));
                });
                holder.tv_child.setOnClickListener((v) -> openChildCompany(bean, v));
            }
            return convertView;
        }

        /**
         * Opens another instance of this activity scoped to the chosen sub-unit, stacking it on
         * top of the current one.
         */
        private void openChildCompany(SubEnterpriseRecord.ObjectBean bean, View v) {
            Intent intent = new Intent(GridCompanySelectActivity.this, GridCompanySelectActivity.class);
            intent.putExtra("companyId", "" + bean.subEnterId);
            startActivity(intent);
            IntentUtil.startAnim(GridCompanySelectActivity.this);
        }
    }

    /**
     * Non-static because it is created only from MyAdapter; fields are filled by ViewInjectUtil
     * from the row view.
     */
    private class UserHolder {
        public UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_child)
        TextView tv_child;
    }

    private static class SectionHolder {
        public SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }

        @ViewInject(id = R.id.tv_section)
        TextView tv_section;
    }
}
