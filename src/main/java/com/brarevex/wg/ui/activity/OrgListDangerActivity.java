/*
 * Lists the departments of one enterprise, grouped under letter headers in a pinned-section list
 * with a fast index bar, and returns the tapped department to the caller. The enterprise id and
 * name come from the launching intent. getData loads the list, and a successful load sorts it and
 * flattens it into itemList, where type-0 entries are header strings and type-1 entries are
 * department beans. MyAdapter renders both kinds and pins the headers. The index bar gets its
 * letters from those headers, and choosing a letter scrolls to the matching header. Tapping a
 * department sets result 101 with that bean and finishes. myAdapter must exist before a response
 * arrives, because onSuccess and setItemList notify it.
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
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 部门选择
 */
public class OrgListDangerActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {

    public static final String TAG = "OrgListDangerActivity";
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    @ViewInject(id = R.id.et_search)
    private TextView etSearch;

    private MyAdapter myAdapter;

    /**
     * Server list kept for sorting and grouping; Collections.sort requires ObjectBean to be
     * Comparable and reorders this list in place.
     */
    private List<OrgListRecord.ObjectBean> userList;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    /**
     * Flattened rows shown by the adapter; a row's index here is its ListView position, which
     * onCharSelected relies on when scrolling.
     */
    private List<AnyItem> itemList;

    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    /**
     * Created during field initialization on the main thread, so the posted dismiss runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * Hides the large letter overlay shown by onCharSelected.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    private LoadingDialog loadingDialog;
    private String enterpriseId;
    private String enterpriseName;

    @Override
    public void init() {
        Intent intent = getIntent();
        enterpriseId = intent.getStringExtra("enterpriseId");
        enterpriseName = intent.getStringExtra("enterpriseName");
        // The enterprise name serves as the title and is later copied onto the returned bean.
        setTitleStr(enterpriseName);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.org_list_activity;
    }


    @Override
    public void initData() {
        getData();
    }



    private void getData() {
        loadingDialog.show();
        HttpUtil.getInstance()
                .getOrgList(enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<OrgListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(OrgListRecord listRecord) {
                        loadingDialog.dismiss();
                        if (listRecord != null && listRecord.code == 1) {
                            // An empty list only shows a "no data" toast and leaves any rows
                            // already shown untouched.
                            if (listRecord.object.size() > 0) {
                                userList = listRecord.object;
                                for(OrgListRecord.ObjectBean bean: listRecord.object){
                                    bean.setOrganName(bean.organName);
                                }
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

    /**
     * 设置条目
     */
    private void setItemList() {
        // Sorting places equal first letters next to each other; the grouping below only compares
        // each item with its predecessor.
        Collections.sort(userList);
        if (itemList == null) itemList = new ArrayList<>();
        // Rows are rebuilt from scratch on each call, so repeated loads do not duplicate headers.
        if (itemList.size() > 0) itemList.clear();
        for (int i = 0; i < userList.size(); i++) {
            if (i == 0) {
                // The first item's header is its letter when it falls in A–Z, otherwise "#"; an
                // item whose letter is '1' gets header "#".
                if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z') {
                    AnyItem<String> item0 = new AnyItem<>(0, "" + userList.get(0).firstLetter);
                    itemList.add(item0);
                } else {
                    AnyItem<String> item0 = new AnyItem<>(0, "#");
                    itemList.add(item0);
                }

                AnyItem<OrgListRecord.ObjectBean> item1 = new AnyItem<>(1, userList.get(0));
                itemList.add(item1);
            } else {
                // A header is added whenever the letter changes from the previous item; letters A,
                // A, B give rows [A, a1, a2, B, b1].
                if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter) {
                    AnyItem<String> item0 = new AnyItem<>(0, "" + userList.get(i).firstLetter);
                    itemList.add(item0);
                }
                AnyItem<OrgListRecord.ObjectBean> item1 = new AnyItem<>(1, userList.get(i));
                itemList.add(item1);
            }
        }
        myAdapter.notifyDataSetChanged();

        // Header strings are joined in list order, e.g. "#ABC", to form the index bar letters;
        // with no headers the bar is left unchanged.
        StringBuilder stringBuilder = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                String str = (String) item.object;
                stringBuilder.append(str);
            }
        }
        if (!TextUtils.isEmpty(stringBuilder)) {
            index_bar.setLettersData(stringBuilder.toString());
        }
    }

    @Override
    public void initView() {
        etSearch.setText("搜索部门");

        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);


        index_bar.setOnCharSelectedListener(this);

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char item) {
        big_tv.setText(item + "");
        big_tv.setVisibility(View.VISIBLE);
        // Removing the pending hide before reposting keeps the overlay visible until 400 ms after
        // the last selection during fast dragging.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        // Scans for the first header whose first character equals the chosen letter and scrolls it
        // to the top over 300 ms; with no match the list stays put.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                String s = (String) itemList.get(i).object;
                char c = s.charAt(0);
                if (item == c) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the data and notifies the adapter so the list holds no rows as the activity goes
        // away.
        if (userList != null && userList.size() > 0) {
            userList.clear();
            myAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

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
        public int getViewTypeCount() {
            // Must cover every value getItemViewType returns; item.type is passed through
            // directly, so only 0 and 1 are allowed.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem item = getItem(position);
            return item.type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only letter headers stick to the top while scrolling.
            return viewType == 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            int type = getItemViewType(position);
            final AnyItem item = getItem(position);

            switch (type) {
                case 0: //字母
                    SectionHolder groupHolder = null;
                    // ListView only hands back a convertView of the same view type, so the cast of
                    // the tag to SectionHolder matches.
                    if (convertView == null) {
                        view = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        groupHolder = new SectionHolder(view);
                        view.setTag(groupHolder);
                    } else {
                        view = convertView;
                        groupHolder = (SectionHolder) view.getTag();
                    }
                    final String sectionBean = (String) item.object;
                    groupHolder.tv_section.setText(sectionBean);
                    groupHolder.tv_section.setOnClickListener((view1) -> {
                    });
                    break;
                case 1: //部门
                    UserHolder userHolder = null;
                    // Same reuse pattern for department rows, with UserHolder kept in the tag.
                    if (convertView == null) {
                        view = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(view);
                        view.setTag(userHolder);
                    } else {
                        view = convertView;
                        userHolder = (UserHolder) view.getTag();
                    }
                    final OrgListRecord.ObjectBean userBean = (OrgListRecord.ObjectBean) item.object;

                    // String concatenation shows "null" rather than throwing when a department has
                    // no name.
                    userHolder.tv_name.setText(""+userBean.organName);
                    // Only the name text is clickable, and it returns this row's bean to the
                    // caller.
                    userHolder.tv_name.setOnClickListener((view1) -> returnSelectedOrg(userBean, view1));
                    break;
            }
            return view;
        }

    }

    private void returnSelectedOrg(OrgListRecord.ObjectBean userBean, View view) {
        Intent intent = new Intent();
        // The enterprise name is set on the bean before it is put into the intent, so the caller
        // receives both department and enterprise in one extra.
        userBean.enterpriseName = enterpriseName;
        intent.putExtra("bean", userBean);
        // The caller receives result code 101 with the department under the "bean" extra.
        setResult(101, intent);
        finish();
    }

    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view) {
            // Fields annotated with ViewInject are bound from the inflated row view instead of
            // from the activity.
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

}
