/*
 * Lets the user pick a person from the enterprise's list and returns that choice to the calling
 * screen. initData requests everyone with an empty keyword and keeps a copy with duplicate names
 * removed in beanTotalList. searchUsers requests with the typed keyword and shows a filtered
 * result instead. setItemList sorts the current userList and flattens it into itemList, made of
 * type-0 letter headers and type-1 user rows; the pinned-section adapter and the fast index bar
 * both read itemList. Clearing the search box shows the full list again without a network call.
 * Tapping a name returns it with result code 102, and a long press opens that person's detail
 * instead.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.SpecialOperatingVosRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobTicketSpecialUserActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    public static final String TAG = "GetDynamicUpLoadUserActivity";
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;               //快速索引
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.tv_back_arrow,needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.tv_right,needClick = true)
    private TextView tv_right;
    /**
     * Hides the large letter overlay; onCharSelected cancels any pending run before posting a new
     * one, so the overlay stays up until 400 ms after the last letter chosen.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };
    private MyAdapter myAdapter;
    private List<AnyItem> itemList;
    /**
     * Full deduplicated list from initData, kept so that an empty search box can restore it with
     * no new request; it stays null if that load failed or returned nothing.
     */
    private List<SpecialOperatingVosRecord.ListBean> beanTotalList;// 总用户
    /**
     * The list setItemList sorts and displays; after initData or a cleared search it is the same
     * object as beanTotalList, so sorting it also reorders beanTotalList in place.
     */
    private List<SpecialOperatingVosRecord.ListBean> userList; // 当前执行操作的用户列表
    private String enterpriseId;
    private LoadingDialog loadingDialog;
    /**
     * Holds both request subscriptions; onDestroy clears them so a late response does not reach
     * views of a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only the keyboard's search action starts a search and is consumed; any other action returns
     * false and keeps its default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchUsers();
            return true;
        }
        return false;
    }

    @SuppressLint("UseSparseArrays")
    private List<SpecialOperatingVosRecord.ListBean> filterList(List<SpecialOperatingVosRecord.ListBean> list){
        Map<String,SpecialOperatingVosRecord.ListBean> userMap = new HashMap<>();
        for (SpecialOperatingVosRecord.ListBean responseBean:list){
            if(!TextUtils.isEmpty(responseBean.employeeName) && !TextUtils.isEmpty(responseBean.certificateCategory) && !TextUtils.isEmpty(responseBean.serialNumber)){
                userMap.put(responseBean.employeeName,responseBean);
            }
        }
        return new ArrayList<>(userMap.values());
    }

    @SuppressLint("UseSparseArrays")
    private void filterTotalList(){
        Map<String,SpecialOperatingVosRecord.ListBean> userMap = new HashMap<>();
        for (SpecialOperatingVosRecord.ListBean responseBean:beanTotalList){
            userMap.put(responseBean.employeeName,responseBean);
        }
        beanTotalList = new ArrayList<>(userMap.values());
    }

    private void searchUsers(){
        // An empty keyword or no network stops here with a toast; the dialog is shown only once a
        // request is actually made.
        String content = et_search.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            DebugUtil.toast("不能为空~");
            return;
        }
        if(!JudgeNetUtil.hasNet(this)){
            DebugUtil.toast("离线状态下暂不支持搜索功能~");
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().specialOperatingVos(enterpriseId, content)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SpecialOperatingVosRecord>() {
                    @Override public void onSubscribe(Disposable d) {disposables.add(d);}
                    @Override public void onSuccess(SpecialOperatingVosRecord record) {
                        loadingDialog.dismiss();
                        if (record != null && record.code == 1) {
                            List<SpecialOperatingVosRecord.ListBean> object = record.object;
                            // An empty result gives a toast and leaves the current rows shown;
                            // only a non-empty result replaces userList.
                            if(object != null && object.size() > 0){
                                DebugUtil.toast("搜索成功");
                                KeyBoardUtil.dismissSoftKeyboard(JobTicketSpecialUserActivity.this);
                                // Runs on every bean before filterList and setItemList, so
                                // whatever setUserName sets is in place when the list is sorted
                                // and grouped.
                                for (SpecialOperatingVosRecord.ListBean item:object){
                                    item.setUserName(item.employeeName);
                                }
                                List<SpecialOperatingVosRecord.ListBean> list = filterList(object);
                                userList = list;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            }else {
                                DebugUtil.toast("没有数据~");
                            }
                        }else {
                            DebugUtil.toast("网络异常~");
                        }
                    }
                    @Override public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Needs a non-null userList. Sorting uses ListBean's own ordering, then one header is added
     * before each run of equal first letters: first letters A, A, B give [A], user, user, [B],
     * user. Only the first header turns a non-letter into "#"; later headers use the raw
     * character. The header texts are then joined, here into "AB", and sent to the index bar.
     */
    private void setItemList(){
        Collections.sort(userList);
        if(itemList==null){
            itemList = new ArrayList<>();
        }
        if(itemList.size() > 0){
            itemList.clear();
        }

        for (int i=0;i<userList.size();i++){
            if(i==0){
                if(userList.get(0).firstLetter >= 'A'
                        && userList.get(0).firstLetter <= 'Z'){
                    itemList.add(new AnyItem(0,userList.get(0).firstLetter+""));
                }else {
                    itemList.add(new AnyItem(0,"#"));
                }
                itemList.add(new AnyItem(1,userList.get(0)));
            }else {
                // Compares only with the previous user, so a letter gets one header only if the
                // sort put all users with that letter next to each other.
                if(userList.get(i).firstLetter != userList.get(i-1).firstLetter){
                    itemList.add(new AnyItem(0,userList.get(i).firstLetter+""));
                }
                itemList.add(new AnyItem(1,userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        StringBuilder stringBuilder = new StringBuilder();
        for (AnyItem anyItem:itemList){
            if(anyItem.type == 0){
                stringBuilder.append((String)anyItem.object);
            }
        }
        // With no users there are no headers, and the index bar keeps the letters it had before.
        if(!TextUtils.isEmpty(stringBuilder)){
            index_bar.setLettersData(stringBuilder.toString());
        }

    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        // Converted to String because both specialOperatingVos calls take the enterprise id as
        // text.
        enterpriseId = LoginUtil.getUserInfo().enterpriseId+"";
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // An empty keyword asks for the whole list; the result becomes the baseline that a cleared
        // search box returns to.
        HttpUtil.getInstance().specialOperatingVos(enterpriseId, "")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SpecialOperatingVosRecord>() {
                    @Override public void onSubscribe(Disposable d) {disposables.add(d);}
                    @Override public void onSuccess(SpecialOperatingVosRecord record) {
                        loadingDialog.dismiss();
                        if (record != null && record.code == 1) {
                            if(record.object != null && record.object.size() > 0){
                                beanTotalList = record.object;
                                for (SpecialOperatingVosRecord.ListBean item:beanTotalList){
                                    item.setUserName(item.employeeName);
                                }
                                filterTotalList();
                                // userList and beanTotalList now share one list object.
                                userList = beanTotalList;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            }else {
                                DebugUtil.toast("没有下属人员~");
                            }
                        }else {
                            DebugUtil.toast("网络异常~");
                        }
                    }
                    @Override public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void initView() {
        et_search.setHint("搜索人员或工种");
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        et_search.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // Runs on every text change. When the box becomes empty the full list is shown again, but
        // only if it has loaded. The delete icon and the search button follow whether there is
        // text.
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override public void afterChange(String content) {
                if(TextUtils.isEmpty(content)){
                    if(beanTotalList != null && beanTotalList.size() > 0){
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                    tv_right.setEnabled(false);
                }else {
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_right.setEnabled(true);
                }
            }
        });
        index_bar.setOnCharSelectedListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCharSelected(char currentChar) {
        big_tv.setText(currentChar +"");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable,400);
        for (int i=0 ;itemList != null && i<itemList.size() ;i++){
            // Type-0 rows always hold a String header, so the cast and charAt(0) match how
            // setItemList builds them.
            if(itemList.get(i).type == 0 && currentChar == ((String)itemList.get(i).object).charAt(0)){
                list_view.smoothScrollToPositionFromTop(i,0,300);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.tv_right:
                searchUsers();
                break;
            case R.id.iv_delete:
                // Emptying the text triggers the watcher, which shows the full list again and
                // hides this icon.
                et_search.setText("");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.dynamic_upload_activity;
    }


    /**
     * Two view types to match AnyItem.type; only type-0 header rows stay pinned at the top while
     * scrolling.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

        @Override
        public int getCount() {
            return itemList != null? itemList.size(): 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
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

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AnyItem anyItem = getItem(position);
            // Because getViewTypeCount reports 2, a recycled convertView is always of the same
            // type, so casting its tag to this holder type is consistent.
            if(type == 0){
                SectionHolder sectionHolder;
                if(convertView == null){
                    convertView = View.inflate(parent.getContext(), R.layout.user_section_item,null);
                    sectionHolder = new SectionHolder(convertView);
                    convertView.setTag(sectionHolder);
                }else {
                    sectionHolder = (SectionHolder) convertView.getTag();
                }
                String section = (String) anyItem.object;
                sectionHolder.tv_section.setText(section);
                sectionHolder.tv_section.setOnClickListener(v -> {

                });
            }else if(type == 1){
                UserHolder userHolder;
                if(convertView == null){
                    convertView = View.inflate(parent.getContext(), R.layout.user_item,null);
                    userHolder = new UserHolder(convertView);
                    convertView.setTag(userHolder);
                }else {
                    userHolder = (UserHolder) convertView.getTag();
                }

                SpecialOperatingVosRecord.ListBean listBean = (SpecialOperatingVosRecord.ListBean) anyItem.object;
                // Adding "" turns a null name into "null". Spaces are removed, and a two-character
                // name gets four spaces between its characters, so "AB" is shown as "A    B".
                String userName = (listBean) .employeeName + "";
                userName = userName.replace(" ","").trim();
                if(userName.length() == 2){  // 只有两个字
                    userName = userName.charAt(0) +"    "+userName.charAt(1);
                }
                userHolder.tv_name.setText(""+userName);
                userHolder.tv_name.setOnClickListener(v -> returnSelectedUser(listBean,v));
                userHolder.tv_name.setOnLongClickListener(v -> showUserDetail(listBean,v));
            }
            return convertView;
        }

        // 选中某个用户
        private void returnSelectedUser(SpecialOperatingVosRecord.ListBean listBean, View view){
            listBean.name = listBean.employeeName;
            listBean.workKind = listBean.certificateCategory;
            listBean.certNum = listBean.serialNumber;
            Intent intent = new Intent();
            intent.putExtra("bean",listBean);
            setResult(102,intent);
            finish();
        }

        // 长按显示某个下属人详情
        private boolean showUserDetail(SpecialOperatingVosRecord.ListBean listBean, View view){
            LoginUtil.toUserDetail(JobTicketSpecialUserActivity.this,listBean.id,listBean.employeeName);
            return true;
        }
    }

    /**
     * Created once for each inflated header view and stored as its tag; the annotated field is
     * filled from that view.
     */
    private static class SectionHolder{
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view){
            ViewInjectUtil.initNotInActivity(SectionHolder.this,view);
        }
    }

    /**
     * Same pattern as SectionHolder for user rows.
     */
    private class UserHolder{
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View view){
            ViewInjectUtil.initNotInActivity(UserHolder.this,view);
        }
    }

}
