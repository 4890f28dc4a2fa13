/*
 * Lists enterprises passed in as id and name arrays as an alphabetised, sectioned list with pinned
 * letter headers and a fast index bar. Picking one either praises it directly or opens a follow-up
 * screen to urge it. init reads the extras and initView creates the adapter. initData then turns
 * the arrays into beans and calls setItemList, which needs that adapter, so initView must have run
 * first. setItemList flattens the sorted beans into itemList, the model shared by the adapter and
 * onCharSelected. The praise path, and an OK result with request code 1000, both finish by
 * returning beanHasCode with RESULT_OK.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.PriseOrPressUtil;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 辖区单位
 */
public class UrgeAreaCompanysActivity extends BaseActivity implements FastIndexBar.OnCharSelectedListener {

    public final static String TAG = "UrgeAreaCompanysActivity";

    // 已有数据
    private List<SearchUserBarbarismRecord.ListBean> companyList;

    /**
     * Flattened rows rebuilt by setItemList: type 0 entries hold a section letter String, and type
     * 1 entries hold a ListBean.
     */
    private List<AnyItem> itemList;

    private MyAdapter myAdapter;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    private String[] enterpriseIds;
    private String[] enterpriseNames;
    private String remindType;
    /**
     * Handed back unchanged in every result intent; it is -1 when the extra is absent.
     */
    private int beanHasCode;
    private LoadingDialog loadingDialog;

    private Handler handler = new Handler();
    /**
     * Hides the large overlay letter. onCharSelected reposts it so the letter stays visible 400 ms
     * after the last selection.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    /**
     * Sorts companyList by the beans' natural order, then rebuilds itemList. A header row goes
     * before the first bean and wherever firstLetter differs from the previous bean. For example,
     * first letters A, A, C yield [A, bean, bean, C, bean]. The first header becomes # when its
     * letter is outside A to Z; later headers use the letter itself.
     */
    private void setItemList() {
        Collections.sort(companyList);
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        for (int i = 0; i < companyList.size(); i++) {
            if (i == 0) {
                if (companyList.get(0).firstLetter >= 'A' && companyList.get(0).firstLetter <= 'Z') {
                    itemList.add(new AnyItem(0, "" + companyList.get(0).firstLetter));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, companyList.get(0)));
            } else {
                if (companyList.get(i).firstLetter != companyList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, "" + companyList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, companyList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        // Joins the header strings in list order for the index bar, giving AC for the example
        // above. With no beans the string is empty, and the bar keeps whatever letters it had.
        StringBuilder sb = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                sb.append((String) item.object);
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            index_bar.setLettersData(sb.toString());
        }
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        remindType = getIntent().getStringExtra("remindType");
        enterpriseIds = getIntent().getStringArrayExtra("enterpriseIds");
        enterpriseNames = getIntent().getStringArrayExtra("enterpriseNames");
        beanHasCode = getIntent().getIntExtra("beanHasCode", -1);
        companyList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // A null or empty id array leaves the list empty, and setItemList is never called.
        if (enterpriseIds != null && enterpriseIds.length > 0) {
            for (int i = 0; i < enterpriseIds.length; i++) {
                SearchUserBarbarismRecord.ListBean bean = new SearchUserBarbarismRecord.ListBean();
                // Ids that are not all digits, or that have no name at the same index, are
                // skipped, so the list can be shorter than the arrays.
                if (TextUtils.isDigitsOnly(enterpriseIds[i]) && i < enterpriseNames.length) {
                    bean.id = Integer.parseInt(enterpriseIds[i]);
                    bean.userName = enterpriseNames[i];
                    bean.setUserName(bean.userName);
                    companyList.add(bean);
                }
            }
            setItemList();
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // The remind type chosen by the caller switches both this title and the click action in
        // getView.
        if (TextUtils.equals("点赞", remindType)) {
            setTitleStr("选择点赞单位");
        } else {
            setTitleStr("选择催办单位");
        }
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = com.brarevex.wg.ui.activity.BaseActivity.APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.dynamic_upload_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result from the users screen opened for the non-praise type. An OK result
        // with request code 1000 closes this screen too and passes beanHasCode back.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("beanHasCode", beanHasCode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char c) {
        big_tv.setText("" + c);
        big_tv.setVisibility(View.VISIBLE);
        // Removing the pending callback before reposting restarts the 400 ms timer on each
        // selection.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);
        // Scrolls to the first header whose first character equals c; a # header matches only when
        // c is #. If no header matches, no scroll happens.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                if (c == ((String) itemList.get(i).object).charAt(0)) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    break;
                }
            }
        }
    }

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

        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only section headers (type 0) stick to the top while scrolling.
            return viewType == 0;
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
        public int getViewTypeCount() {
            // Two row types, matching the type values 0 and 1 stored in itemList.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        /**
         * Ignores isSuccess: every callback ends this screen with RESULT_OK and beanHasCode.
         */
        private void returnBeanCode(boolean isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("beanHasCode", beanHasCode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            int type = getItemViewType(i);
            final AnyItem item = getItem(i);
            SectionHolder sectionHolder;
            UserHolder userHolder;
            switch (type) {
                case 0:
                    // A recycled view is reused with the holder stored in its tag. The list only
                    // hands back a view of the same view type, so the tag cast matches the holder
                    // class.
                    if (view == null) {
                        v = View.inflate(viewGroup.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(v);
                        v.setTag(sectionHolder);
                    } else {
                        v = view;
                        sectionHolder = (SectionHolder) v.getTag();
                    }
                    String text = (String) item.object;
                    sectionHolder.tv_section.setText(text);
                    sectionHolder.tv_section.setOnClickListener((_v) -> {

                    });
                    break;
                case 1:
                    if (view == null) {
                        v = View.inflate(viewGroup.getContext(), R.layout.user_item_user_mult, null);
                        userHolder = new UserHolder(v);
                        v.setTag(userHolder);
                    } else {
                        v = view;
                        userHolder = (UserHolder) v.getTag();
                    }
                    final SearchUserBarbarismRecord.ListBean bean = (SearchUserBarbarismRecord.ListBean) item.object;
                    // Concatenating with an empty string turns a null name into the text null, and
                    // all spaces are then removed. A two-character name gets four spaces between
                    // its characters, so AB shows as A    B.
                    String userName = (bean.userName + "").replace(" ", "").trim();
                    if (userName.length() == 2) {
                        userName = userName.charAt(0) + "    " + userName.charAt(1);
                    }
                    userHolder.tv_name.setText(userName);
                    userHolder.tv_name.setOnClickListener((_v) -> {
                        // With the praise remind type, the code first checks for a logged-in user.
                        // It then sends at once with a fixed message and the bean id. Any other
                        // type opens UrgeAreaUsersActivity for a result, passing the id.
                        if (TextUtils.equals("点赞", remindType)) {
                            LoginRecord.object userInfo = LoginUtil.getUserInfo();
                            if (userInfo == null) {
                                DebugUtil.toast("网络异常~");
                                return;
                            }
                            PriseOrPressUtil.sendPrise(UrgeAreaCompanysActivity.this
                                    , loadingDialog
                                    , userInfo.userName
                                    , "做的很好，请继续保持！"
                                    , bean.id + ""
                                    , "点赞"
                                    , (isSuccess) -> {
                                        returnBeanCode(isSuccess);
                                    });
                        } else {
                            IntentUtil.startActivityForsultWithString(UrgeAreaCompanysActivity.this, UrgeAreaUsersActivity.class, "id", bean.id + "");
                        }
                    });
                    break;
            }
            return v;
        }
    }

}
