/*
 * Shows a searchable, letter-grouped list of sub-areas and people for one enterprise id and area
 * code, and lets the user toggle people into a selection. init reads the intent extras and falls
 * back to the logged-in user's values, then initData requests the list. onUserListLoaded fills
 * beanTotalList and userList, and setItemList turns userList into the flat itemList of headers and
 * rows that MyAdapter draws. Tapping a sub-area opens another instance of this activity for that
 * area and passes the current selection down; each level stores its selection as its result, so it
 * flows back up on back. The confirm button posts the selection on EventBus, and every instance
 * still registered finishes on that event, closing the whole chain.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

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

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.DispatchUserRecord2;
import com.brarevex.wg.modle.bean.safe.PeoPleBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DispatchUserChooseActivity2 extends BaseActivity implements View.OnClickListener,
        FastIndexBar.OnCharSelectedListener {

    public static final String TAG = "CompanyListUserChooseActivity";

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    @ViewInject(id = R.id.et_search)
    private EditText et_search;

    @ViewInject(id = R.id.iv_delete,needClick = true)
    private ImageView iv_delete;


    /**
     * 企业id
     **/
    private String mDataId;
    /**
     * Area code sent with the list request; falls back to the logged-in user's area code when the
     * intent carries none.
     */
    private String mAreaCode;

    /**
     * 保存选中的人员
     **/
    private ArrayList<PeoPleBean> peopleList;

    /**
     * Flat rows the adapter shows, rebuilt by setItemList: type 0 holds a section title string,
     * type 1 a person and type 2 a sub-area.
     */
    private List<AnyItem> itemList = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * Entries currently shown: either all loaded entries or the current search matches; after the
     * search is cleared it is the same list object as beanTotalList.
     */
    private List<DispatchUserRecord2.ListBean> userList = new ArrayList<>();
    /**
     * Every loaded entry, sub-areas first and then users; the search always filters from this
     * list.
     */
    private List<DispatchUserRecord2.ListBean> beanTotalList = new ArrayList<>();

    /**
     * "1" hides the drawable at the end of person rows, any other value shows it; passed unchanged
     * to nested levels.
     */
    private String mChooseType;

    private Handler handler = new Handler();

    /**
     * Hides the big letter overlay; onCharSelected schedules it 400 ms after the latest index-bar
     * selection.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    /**
     * Shown before the request and dismissed in both the success and the error callback.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);

        // 设置右侧按钮
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("完成"), (index, view)
                -> onConfirmClick(index, view));
        // While no data has loaded, typing only toggles the delete icon. Empty text restores the
        // full list; other text keeps entries whose govName or userName contains it as a
        // case-sensitive substring, e.g. "ab" matches "xaby" but not "AB".
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                if (TextUtils.isEmpty(s)) {
                    if (null != beanTotalList && beanTotalList.size() > 0) {

                        // No copy is made: userList now refers to the same list object as
                        // beanTotalList.
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);

                } else {

                    if (null != beanTotalList && beanTotalList.size() > 0) {
                        userList = new ArrayList<>();
                        for (DispatchUserRecord2.ListBean listBean : beanTotalList) {
                            if (!TextUtils.isEmpty(listBean.getGovName()) && listBean.getGovName().indexOf(s) != -1) {
                                userList.add(listBean);
                            } else if (!TextUtils.isEmpty(listBean.getUserName()) && listBean.getUserName().indexOf(s) != -1) {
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

    /**
     * 右上角确认按钮
     **/
    private void onConfirmClick(int position, View view) {
        // The posted event reaches onEventFresh in this instance and in every parent level still
        // registered, so all of them finish.
        EventBus.getDefault().post(new MainBus.DiapatchUserListLog(peopleList,""));
    }


    @Override
    public void init() {
        TitleBarUtil.setStatusBar(this.getWindow());
        EventBus.getDefault().register(this);
        setTitleStr("选择人员");
        loadingDialog = new LoadingDialog(this, -1, null);

        Intent intent = getIntent();
        if (intent != null){
            mDataId = intent.getStringExtra("dataId");
            mAreaCode = intent.getStringExtra("areaCode");
            mChooseType = intent.getStringExtra("chooseType");
            // The cast is unchecked; a missing extra leaves null, which is replaced by an empty
            // list below.
            peopleList = (ArrayList<PeoPleBean>) getIntent().getSerializableExtra("people");
        }

        if (peopleList == null) {
            peopleList = new ArrayList<>();
        }
        if (TextUtils.isEmpty(mDataId)) {
            // The enterprise id is turned into its string form, e.g. 42 becomes "42", before it is
            // sent as dataId.
            mDataId = String.valueOf(LoginUtil.getUserInfo().enterpriseId);
        }

        if (TextUtils.isEmpty(mAreaCode)) {
            mAreaCode = LoginUtil.getUserInfo().areaCode;
        }
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // Success goes to onUserListLoaded and failure to onUserListError; both dismiss the
        // loading dialog.
        NetClient.request(new ObjectRequest<>(false, DispatchUserRecord2.Input.buildInput(mDataId,mAreaCode),res-> onUserListLoaded(res),error-> onUserListError(error)));

    }

    /**
     * Code 1 appends the area entries and then the user entries to both lists without clearing
     * them first; any other code only shows a toast and leaves the lists as they were.
     */
    private void onUserListLoaded(DispatchUserRecord2 res) {
        loadingDialog.dismiss();
        if (res.code == 1) {
            DispatchUserRecord2.ObjectBean bean = res.object;
            if(bean.getNextAreaGov()!=null && bean.getNextAreaGov().size()>0){
                beanTotalList.addAll(bean.getNextAreaGov());
                userList.addAll(bean.getNextAreaGov());
            }
            if(bean.getGovUser()!=null && bean.getGovUser().size()>0){
                beanTotalList.addAll(bean.getGovUser());
                userList.addAll(bean.getGovUser());
            }

            setItemList();
            myAdapter.notifyDataSetChanged();
        }
        else {
            DebugUtil.toast("没有下属人员~");
        }
    }

    private void onUserListError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }


    /**
     * 其他的点击事件
     **/
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                et_search.setText("");
                break;

        }
    }

    /**
     * 收到选择结果后关闭本页
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog bean) {
        // Finishes on any non-null event, including the one this instance posted from its own
        // confirm button.
        if (bean != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 将userList中的数据放入itemList，并添加首字母元素和排序
     */
    private void setItemList() {
        // Clears and refills itemList in place, so the adapter keeps reading the same list object.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }

        /**把下级区域和人员分开**/
        List<DispatchUserRecord2.ListBean> beanList1=new ArrayList<>();
        List<DispatchUserRecord2.ListBean> beanList2=new ArrayList<>();
        // An entry with a non-empty govName counts as a sub-area (beanList2); every other entry
        // counts as a person (beanList1).
        for(DispatchUserRecord2.ListBean bean:userList){
            if(!TextUtils.isEmpty(bean.getGovName())){
                beanList2.add(bean);
            }else {
                beanList1.add(bean);
            }
        }
        /**把下级区域排在一起**/
        if(beanList2!=null && beanList2.size()>0){
            // All sub-areas go first under a single "#" header, in their loaded order and not
            // sorted.
            itemList.add(new AnyItem(0,"#"));
            for (DispatchUserRecord2.ListBean users:beanList2) {
                itemList.add(new AnyItem(2, users));
            }
        }

        /** 排序 **/
        for(DispatchUserRecord2.ListBean bean:beanList1){
            // showName is set from userName before sorting, so the sort uses ListBean's own
            // ordering over that value.
            bean.setShowName(bean.getUserName());
        }
        Collections.sort(beanList1);
        if(beanList1!=null && beanList1.size()>0){
            for (int i = 0; i < beanList1.size(); i++) {
                if (i == 0) {
                    // The first person gets a header only if its firstLetter is A–Z; each later
                    // person gets one whenever its letter differs from the row before. Example:
                    // sorted letters A, A, C give header A, person, person, header C, person.
                    if (beanList1.get(0).firstLetter >= 'A' && beanList1.get(0).firstLetter <= 'Z') {
                        itemList.add(new AnyItem(0, "" + beanList1.get(0).firstLetter));
                    }
                    itemList.add(new AnyItem(1, beanList1.get(0)));
                } else {
                    if (beanList1.get(i).firstLetter != beanList1.get(i - 1).firstLetter) {
                        itemList.add(new AnyItem(0, "" + beanList1.get(i).firstLetter));
                    }
                    itemList.add(new AnyItem(1, beanList1.get(i)));
                }
            }
        }

        myAdapter.notifyDataSetChanged();

        // Joins the header titles, e.g. "#AC"; the index bar is updated only when this is
        // non-empty, so an empty result leaves the old letters in place.
        String lettersString = "";
        for (AnyItem anyItem : itemList) {
            if (anyItem.type == 0) {
                lettersString += (String) anyItem.object;
            }
        }
        if (!TextUtils.isEmpty(lettersString)) {
            index_bar.setLettersData(lettersString);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.dispat_list_activity;
    }

    @Override
    public void onCharSelected(char c) {
        // Removing the pending hide first restarts the timer, so the overlay disappears 400 ms
        // after the last selection, not the first.
        big_tv.setText("" + c);
        big_tv.setVisibility(View.VISIBLE);

        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        // Scrolls to the first header whose title starts with c, with a 300 ms animation; if no
        // header matches, the list stays where it is.
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).type == 0 && c == ((String) itemList.get(i).object)
                    .charAt(0)) {
                list_view.smoothScrollToPositionFromTop(i, 0, 300);
                break;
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

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;


        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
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
            // One view type per AnyItem type; getItemViewType returns the type directly, so every
            // type must lie in 0..2.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only section headers pin at the top while scrolling.
            return viewType == 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            final AnyItem anyItem = getItem(position);
            UserHolder userHolder = null;
            switch (type) {
                case 0://分组标题
                    SectionHolder holder = null;

                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        holder = new SectionHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (SectionHolder) convertView.getTag();
                    }

                    String sectionTitle = (String) anyItem.object;
                    holder.tv_section.setText(sectionTitle);
                    // The no-op listener makes taps on the header text do nothing.
                    holder.tv_section.setOnClickListener(listener -> {
                    });
                    break;
                case 1://人员

                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item_user_mult, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    }
                    // Person and sub-area rows use different layouts but the same holder class;
                    // recycled views are matched by view type, so the tag always holds a
                    // UserHolder here.
                    userHolder = (UserHolder) convertView.getTag();

                    Drawable drawableEnd = getResources().getDrawable(R.drawable.user_right_sel);
                    if ("1".equals(mChooseType)) {
                        userHolder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        userHolder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null);
                    }

                    final DispatchUserRecord2.ListBean listBean = (DispatchUserRecord2.ListBean) anyItem.object;

                     String departmentName = "";
                     if(!TextUtils.isEmpty(listBean.getOrganName())){
                       // The organ name follows a dotted separator, e.g. user name + "·····" +
                       // organ name; with no organ name only the user name shows.
                       departmentName = "·····" + listBean.getOrganName();
                     }
                     userHolder.tv_name.setText(listBean.getUserName() + departmentName);

                    userHolder.tv_name.setOnClickListener(listener -> onPeopleItemClick(listBean, listener));
                    // Selection is recomputed from peopleList on every bind, so
                    // notifyDataSetChanged is enough to refresh the marks.
                    userHolder.tv_name.setSelected(hasPeople(listBean.getId()));
                    break;
                case 2://下级区域
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    }
                    userHolder = (UserHolder) convertView.getTag();
                    final DispatchUserRecord2.ListBean users = (DispatchUserRecord2.ListBean) anyItem.object;
                    userHolder.tv_name.setText(users.getGovName());
                    userHolder.tv_name.setOnClickListener(listener -> openSubUserList(users, listener));
                    break;
            }
            return convertView;
        }

        /** 选择了某个人员 **/
        private void onPeopleItemClick(DispatchUserRecord2.ListBean bean, View view) {
            addOrRemovePeople(bean);
        }

        /** 打开下级的人员列表 **/
        private void openSubUserList(DispatchUserRecord2.ListBean users, View view) {
            // The sub-area's id becomes the child's dataId. The current selection and chooseType
            // are passed down so the child starts from the same choices, and the child hands its
            // selection back when it is closed with back.
            Intent intent = new Intent(DispatchUserChooseActivity2.this, DispatchUserChooseActivity2.class);
            intent.putExtra("dataId", users.getId());
            intent.putExtra("areaCode", users.getAreaCode());

            intent.putExtra("chooseType", mChooseType);
            intent.putExtra("people", peopleList);

            // Request code 100 is the one onActivityResult checks.
            startActivityForResult(intent, 100);
        }
    }


    /**
     * 新增或删除
     **/
    private void addOrRemovePeople(DispatchUserRecord2.ListBean listBean) {
        // Toggles by id: a selected id is removed, otherwise a new PeoPleBean with name, id and
        // phone is added.
        if (hasPeople(listBean.getId())) {
            removePeople(listBean.getId());
        } else {
            PeoPleBean bean = new PeoPleBean(listBean.getUserName(), listBean.getId(),listBean.getPhone());
            peopleList.add(bean);
        }
        // The parent level takes this selection back when this one is closed.
        setResult(RESULT_OK, new Intent().putExtra("people", peopleList));
        myAdapter.notifyDataSetChanged();
    }

    /**
     * A sub-area level closed with back: its selection replaces this one and is handed on to this
     * level's own parent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The child's list replaces this level's list wholesale, including removals made down
            // there.
            peopleList = (ArrayList<PeoPleBean>) data.getSerializableExtra("people");
            // Forwarding the same data makes this level's result carry the child's selection on
            // up.
            setResult(RESULT_OK, data);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否选择了
     **/
    private boolean hasPeople(String id) {
        boolean hasPeople = false;
        if (peopleList != null && peopleList.size() > 0) {
            for (PeoPleBean bean : peopleList) {
                // id must not be null, as equals is called on it; the search is linear over the
                // selection.
                if (id.equals(bean.getId())) {
                    hasPeople = true;
                    break;
                }
            }
        }
        return hasPeople;
    }

    /**
     * 去掉选择之后
     **/
    private void removePeople(String id) {
        // Only the first entry with this id is removed; the break also stops the loop right after
        // the indices shift.
        for (int i = 0; i < peopleList.size(); i++) {
            if (id.equals(peopleList.get(i).getId())) {
                peopleList.remove(i);
                break;
            }
        }
    }
}
