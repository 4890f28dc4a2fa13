/*
 * Lets the user pick one person from an enterprise's staff list, either to dispatch them (type 0)
 * or to assign them a task (any other type). init reads the enterprise id and the event details
 * from the launching Intent, initData fetches the staff list once, and setItemList flattens the
 * current userList into pinned section headers and rows that MyAdapter draws and the FastIndexBar
 * indexes. Typing in the search box narrows userList from the untouched beanTotalList and rebuilds
 * the rows. Entries whose isUser is "0" open another instance of this activity on that entry's id,
 * while person rows open a read-only confirm dialog whose server reply sets RESULT_OK and
 * finishes. A RESULT_OK from a nested instance finishes this one too, so the whole chain closes
 * back to the first caller.
 */
package com.brarevex.wg.ui.activity.grid;

import android.content.Intent;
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
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.DispatchUserRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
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
import java.util.Iterator;
import java.util.List;

/**
 * 类说明：选择调度/指派人员
 */

public class ChooseRescueTeamActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    public static final String TAG = ChooseRescueTeamActivity.class.getSimpleName();

    /**
     * Large letter overlay shown by onCharSelected and hidden again by dismissRunnable 400 ms
     * after the last index-bar selection.
     */
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    /**
     * onClick matches this view's id and clears the search text.
     */
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;

    /**
     * Full staff list as returned by the server; search always filters from this list, and it
     * stays null until initData succeeds.
     */
    private List<DispatchUserRecord.ListBean> beanTotalList;
    /**
     * Entries currently displayed: either the same list object as beanTotalList or a new list
     * holding the search matches.
     */
    private List<DispatchUserRecord.ListBean> userList;
    /**
     * Flattened adapter rows: type 0 is a header holding a String, type 1 a person and type 2 a
     * sub-unit entry, both holding a ListBean. It is created once and then cleared and refilled,
     * so the adapter always reads the same instance.
     */
    private List<AnyItem> itemList;

    private Handler handler = new Handler();
    /**
     * Forwarded unchanged to nested pickers; init guarantees it is non-null.
     */
    private ArrayList<SubEnterpriseRecord.People> peopleList;
    /**
     * Forwarded to nested pickers as 0 or 1.
     */
    private int rescueType = 0;// 0为调度，其他为任务指派
    /**
     * Event id sent with both dispatch and task-assignment requests and forwarded to nested
     * pickers.
     */
    private int sgId = 0;
    private int state = 0;
    /**
     * time, location and sgDesc only feed the prefilled dialog message and are forwarded to nested
     * pickers.
     */
    private String time = "";
    private String location = "";
    private String sgDesc = "";
    /**
     * Enterprise whose staff list is loaded; a nested picker receives the chosen sub-unit's id
     * here.
     */
    private String mEnterpriseId;

    private LoadingDialog loadingDialog;
    /**
     * Holds every request's Disposable so onDestroy can cancel whatever is still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setThemeAndLayoutId(){
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.org_list_activity;
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        setTitleStr("选择人员");

        loadingDialog = new LoadingDialog(this,-1,null);

        Intent intent = getIntent();
        if (intent != null){
            mEnterpriseId=intent.getStringExtra("enterpriseId");
            // getIntent() returns the same Intent as intent above, so all extras come from one
            // source.
            peopleList=getIntent().getParcelableArrayListExtra("people");
            rescueType=getIntent().getIntExtra("type",0);
            sgId = getIntent().getIntExtra("id",0);
            state = getIntent().getIntExtra("state",0);
            time = getIntent().getStringExtra("time");
            location = getIntent().getStringExtra("location");
            sgDesc = getIntent().getStringExtra("sgDesc");
        }
        // A missing "people" extra becomes an empty list, so hasPeople, removePeople and
        // forwarding can use it without null checks.
        if(peopleList==null){
            peopleList=new ArrayList<>();
        }

        // A missing or empty id, as on a top-level launch, falls back to the logged-in user's
        // enterprise; String.valueOf turns its numeric id into the request string.
        if (TextUtils.isEmpty(mEnterpriseId)){
            mEnterpriseId = String.valueOf(LoginUtil.getUserInfo().enterpriseId);
        }
    }

    @Override
    public void initData() {
        // Each of the two callbacks below dismisses this dialog.
        loadingDialog.show();
        HttpUtil.getInstance()
                .getDispatchUser(mEnterpriseId, "1").compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DispatchUserRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(DispatchUserRecord record) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as success; a null record or any other code toasts
                        // and leaves the list as it was.
                        if (record == null || record.code != 1) {// 请求失败
                            DebugUtil.toast("网络异常~");
                            return;
                        }
                        List<DispatchUserRecord.ListBean> userRecordList=record.object;
                        // An empty or missing staff list keeps the previous display and stores
                        // nothing.
                        if (userRecordList==null||userRecordList.size()<=0){
                            DebugUtil.toast("没有下属人员~");
                            return;
                        }

                        // The JSON copy is stored under the logged-in user's enterpriseName, even
                        // when this picker shows a sub-unit.
                        SPUtil.put(LoginUtil.getUserInfo().enterpriseName, GsonUtil.getGson().toJson(record.object));
                        // Both fields point at the same list object until a search replaces
                        // userList.
                        beanTotalList = record.object;  // 保存一份原始全部数据
                        userList = record.object;
                        setItemList();//转化为显示的数据
                        myAdapter.notifyDataSetChanged();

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
        // getCount returns 0 while itemList is null, so the list shows empty until setItemList
        // fills it.
        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);

        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                // Clearing the query restores the full list, but only once it has loaded; the
                // delete icon is hidden either way.
                if (TextUtils.isEmpty(s)){
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                }else {
                    // Case-sensitive substring match on showName, then gridName; continue keeps an
                    // entry from being added twice. For example, query "Li" adds "Li Wei" once
                    // even if its gridName also contains "Li". Before the list loads, typing only
                    // shows the delete icon.
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = new ArrayList<>();

                        for(DispatchUserRecord.ListBean user:beanTotalList){
                            if (!TextUtils.isEmpty(user.getShowName()) && user.getShowName().indexOf(s) != -1){
                                userList.add(user);
                                continue;
                            }
                            if (!TextUtils.isEmpty(user.getGridName()) && user.getGridName().indexOf(s) != -1){
                                userList.add(user);
                                continue;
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
     * Removes null entries and the entry carrying the logged-in user's id from the given list in
     * place, and returns that same list.
     */
    private List<SearchUserBarbarismRecord.ListBean> filterMe(List<SearchUserBarbarismRecord.ListBean> list) {
        Iterator<SearchUserBarbarismRecord.ListBean> it = list.iterator();

        while (it.hasNext()) {
            final SearchUserBarbarismRecord.ListBean record = it.next();
            if (record == null || record.id == LoginUtil.getUserInfo().id)
                it.remove();
        }
        return list;
    }

    /**
     * Three row types share one ListView; PinnedSectionListView keeps type 0 headers pinned at the
     * top while scrolling.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getViewTypeCount() {
            // Must cover all three values that getItemViewType returns from AnyItem.type.
            return 3;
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
        public int getCount() {
            return itemList != null?itemList.size():0;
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
        public View getView(int position, View convertView, ViewGroup parent) {

            // The ListView passes back only a convertView of the same view type, so each case can
            // safely cast the tag it set itself.
            int type = getItemViewType(position);
            AnyItem anyItem = getItem(position);
            switch(type){
                case 0:
                    //section
                    SectionHolder sectionHolder;
                    if(convertView == null){
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(convertView);
                        convertView.setTag(sectionHolder);
                    }else{
                        sectionHolder = (SectionHolder) convertView.getTag();
                    }
                    // Header text is "#" for the sub-unit group or a single capital letter for
                    // people.
                    String sectionLetter = (String) anyItem.object;
                    sectionHolder.tv_section.setText(sectionLetter);
                    // An empty listener makes the header consume its taps, so tapping it does
                    // nothing.
                    sectionHolder.tv_section.setOnClickListener(v->{});

                    break;
                case 1:
                    //人员，点击弹出调度/指派框
                    UserHolder userHolder;
                    if(convertView == null){
                        convertView = View.inflate(parent.getContext(), R.layout.user_item_user_mult, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    }else{
                        userHolder = (UserHolder) convertView.getTag();
                    }
                    // Clears any compound drawable on the name so the row shows text only.
                    userHolder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null,null, null, null);

                    DispatchUserRecord.ListBean userRecord = (DispatchUserRecord.ListBean) anyItem.object;

                    userHolder.tv_name.setText(userRecord.getShowName());
                    // The listener is replaced on every bind, so a recycled view always acts on
                    // the record it currently shows.
                    userHolder.tv_name.setOnClickListener(v->showDispatchDialog(userRecord,v));

                    break;
                case 2:
                    UserHolder userHolder2;
                    if(convertView == null){
                        convertView = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder2 = new UserHolder(convertView);
                        convertView.setTag(userHolder2);
                    }else{
                        userHolder2 = (UserHolder) convertView.getTag();
                    }

                    DispatchUserRecord.ListBean userRecord2 = (DispatchUserRecord.ListBean) anyItem.object;

                    userHolder2.tv_name.setText(userRecord2.getShowName());

                    //进入下级选人
                    userHolder2.tv_name.setOnClickListener(v->{
                        // Opens a nested picker on this sub-unit's staff list.
                        openSubTeamPicker(userRecord2,v);
                    });

                    break;
            }
            return convertView;
        }

        //不是某个部门的下属人员时，点击进入下级部门选人
        private void openSubTeamPicker(DispatchUserRecord.ListBean user,View view) {
            Intent intent = new Intent(ChooseRescueTeamActivity.this, ChooseRescueTeamActivity.class);
            intent.putExtra("enterpriseId", user.getId());
            intent.putParcelableArrayListExtra("people", peopleList);

            intent.putExtra("id",sgId);
            intent.putExtra("state",state);
            intent.putExtra("time",time);
            intent.putExtra("sgDesc",sgDesc);
            intent.putExtra("location",location);

            if (rescueType==0){
                intent.putExtra("type",0);
            }else {
                intent.putExtra("type",1);
            }
            startActivityForResult(intent, 10086);
        }

        /**
         * Both branches show gridName---showName above a disabled text field prefilled with time,
         * location, sgDesc, the logged-in user's organName and userName, and the target's name, so
         * the user can only confirm or cancel. The confirm callback receives that text as value.
         */
        private void showDispatchDialog(DispatchUserRecord.ListBean userRecord, View clickView) {
            if (rescueType == 0){
                CommonInPutDialog contentDialog = new CommonInPutDialog(ChooseRescueTeamActivity.this, "调度", "请输入内容。", "确认", "取消", (value) -> confirmDispatch(userRecord, value));
                TextView tv_desc=contentDialog.getTv_desc();
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(userRecord.getGridName()+"---"+userRecord.getShowName());

                contentDialog.getEt_solution().setText(time+location+"发生"+sgDesc+","+LoginUtil.getUserInfo().organName+"-"+LoginUtil.getUserInfo().userName+"调度"+userRecord.getShowName()+"前往处理请在微安全网鸽APP中查看");
                contentDialog.getEt_solution().setClickable(false);
                contentDialog.getEt_solution().setEnabled(false);
                contentDialog.getEt_solution().setFocusable(false);
                contentDialog.show();
            }else {
                CommonInPutDialog contentDialog = new CommonInPutDialog(ChooseRescueTeamActivity.this, "任务指派", "", "  确定", "取消", (value) -> taskAssignment(userRecord, value));
                TextView tv_desc=contentDialog.getTv_desc();
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(userRecord.getGridName()+"---"+userRecord.getShowName());
                contentDialog.getEt_solution().setText(time+location+"发生"+sgDesc+","+LoginUtil.getUserInfo().organName+"-"+LoginUtil.getUserInfo().userName+"指派"+userRecord.getShowName()+"前往处理请在微安全网鸽APP中查看");
                contentDialog.getEt_solution().setClickable(false);
                contentDialog.getEt_solution().setEnabled(false);
                contentDialog.getEt_solution().setFocusable(false);
                contentDialog.show();
            }

        }

        /**
         * Empty content is rejected with a toast; since the field is prefilled and disabled,
         * content is normally non-empty. The target's id string is sent as the dispatch user.
         */
        private void confirmDispatch(DispatchUserRecord.ListBean userRecord, String content) {
            if (TextUtils.isEmpty(content)) {
                DebugUtil.toast("请输入调度内容");
                return;
            }

            submitDispatch(content, userRecord.getId());
        }

        /**
         * The dialog text is ignored here; only the event id, the target id parsed with
         * Integer.parseInt (which throws on a non-numeric id) and the logged-in user's id are
         * sent.
         */
        private void taskAssignment(DispatchUserRecord.ListBean userRecord, String content) {
            ChooseRescueTeamActivity.this.taskAssignment(sgId,Integer.parseInt(userRecord.getId()),LoginUtil.getUserInfo().id);
        }

    }

    /**
     * Toggles the person in peopleList: removes them if already present, otherwise adds a People
     * built from the numeric user and enterprise ids, then redraws the list.
     */
    private void addOrRemovePeople(DispatchUserRecord.ListBean userRecord2) {
        boolean hasPeople = hasPeople(userRecord2.getId());
        if(hasPeople){
            removePeople(userRecord2.getId());
        }else{
            peopleList.add(new SubEnterpriseRecord.People(Integer.valueOf(userRecord2.getId()), userRecord2.getShowName(), Integer.valueOf(userRecord2.getEnterpriseId())));
        }
        myAdapter.notifyDataSetChanged();
    }


    /**
     * 转化数据
     *
     */
    private void setItemList(){
        // Reuses one list instance so the adapter never holds a stale reference.
        if(itemList == null)itemList = new ArrayList<>();
        if(itemList.size() > 0)itemList.clear();

        List<DispatchUserRecord.ListBean> sectionList = new ArrayList<>();
        List<DispatchUserRecord.ListBean> assignList = new ArrayList<>();

        // isUser "0" marks sub-unit entries; every other value is treated as a person.
        for(DispatchUserRecord.ListBean superviseItem:userList){
            if ("0".equals(superviseItem.getIsUser())) {
                sectionList.add(superviseItem);
            } else {
                assignList.add(superviseItem);
            }
        }
        // Sub-units go under one "#" header as type 2 rows, in server order.
        if(sectionList.size() > 0){
            itemList.add(new AnyItem(0,"#"));
            for(DispatchUserRecord.ListBean person:sectionList){
                itemList.add(new AnyItem(2,person));
            }
        }
        // showName is copied into userName before Collections.sort, which uses ListBean's natural
        // ordering.
        for (DispatchUserRecord.ListBean user:assignList){
            user.setUserName(user.getShowName());
        }
        if (assignList.size()>0){
            Collections.sort(assignList);
            // The first person gets a header only if its firstLetter is A–Z; each later person
            // gets a header whenever its firstLetter differs from the previous one. For sorted
            // letters '#', 'A', 'A', 'B' the rows are: # person, A header, A, A, B header, B.
            for (int i=0;i<assignList.size();i++){
                if (i==0){
                    if(assignList.get(0).firstLetter>='A'&&assignList.get(0).firstLetter<='Z'){
                        itemList.add(new AnyItem(0,""+assignList.get(0).firstLetter));
                    }
                    itemList.add(new AnyItem(1,assignList.get(0)));
                }else {
                    if(assignList.get(i).firstLetter!=assignList.get(i-1).firstLetter){
                        itemList.add(new AnyItem(0,""+assignList.get(i).firstLetter));
                    }
                    itemList.add(new AnyItem(1,assignList.get(i)));
                }
            }
        }
        myAdapter.notifyDataSetChanged();

        //设置IndexBar数据
        StringBuilder sb = new StringBuilder();
        for(AnyItem item:itemList){
            if(item.type == 0){
                sb.append((String)item.object);
            }
        }
        if(!TextUtils.isEmpty(sb))
            index_bar.setLettersData(sb.toString());

    }


    /**
     * 判断某个人员是否已被添加到临时保存集合
     */
    private boolean hasPeople(String id){
        // Compares the string id with each peopleId turned into a string, so "12" matches peopleId
        // 12.
        if(peopleList == null || peopleList.size() <= 0)
            return false;
        for(SubEnterpriseRecord.People people:peopleList){
            if(id.equals("" + people.peopleId)){
                return true;
            }
        }
        return false;
    }

    /**
     * 移除人员
     */
    private void removePeople(String id){
        // Removes only the first matching entry.
        for(int i = 0;i < peopleList.size();i++){
            if(id.equals("" + peopleList.get(i).peopleId)){
                peopleList.remove(i);
                break;
            }
        }
    }

    /**
     * Shared by type 1 and type 2 rows; only tv_name is used.
     */
    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        UserHolder(View convertView) {
            ViewInjectUtil.initNotInActivity(this, convertView);
        }
    }

    private MyAdapter myAdapter;
    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View convertView) {
            ViewInjectUtil.initNotInActivity(this, convertView);
        }
    }

    @Override
    public void onCharSelected(char keyChar) {
        // removeCallbacks before postDelayed restarts the 400 ms hide timer, so rapid selections
        // keep the letter visible until 400 ms after the last one.
        big_tv.setText(""+keyChar);
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        // Scrolls to the first header whose first character equals the selected one, placing it at
        // the top over 300 ms; if none matches, nothing scrolls.
        for(int i = 0; itemList != null && i < itemList.size();i++){
            //根据key值取出界面需要跳转的位置
            if (itemList.get(i).type==0 && keyChar == ((String)itemList.get(i).object).charAt(0)){
                list_view.smoothScrollToPositionFromTop(i,0,300);
                break;
            }
        }

    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A nested picker that finished with RESULT_OK closes this one with RESULT_OK as well,
        // unwinding the whole chain.
        if(requestCode == 10086 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires afterChange with an empty string, which restores the full list
        // and hides this icon.
        if (v.getId() == R.id.iv_delete) {
            et_search.setText("");
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks no longer run for this activity.
        disposables.clear();
        // loadingDialog is nulled only when it was showing.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog=null;
        }
    }



    /**
     * Sends the logged-in user's enterpriseId, not mEnterpriseId, together with sgId, state, the
     * chosen user id, the remark and the logged-in user's id. Any reply toasts its message and
     * closes with RESULT_OK, while onError keeps the picker open.
     */
    private void submitDispatch(String remark,String dispatchUser) {
        loadingDialog.show();

        HttpUtil.getInstance()
                .submitDispatch(LoginUtil.getUserInfo().enterpriseId,sgId, state, dispatchUser, remark,LoginUtil.getUserInfo().id).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        loadingDialog.dismiss();
                        if (record != null&&record.code==1) {
                            DebugUtil.toast(record.message);
                        } else {
                            DebugUtil.toast(record.message);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Follows the same pattern as submitDispatch: any reply toasts its message and closes with
     * RESULT_OK, and a network error only dismisses the loading dialog.
     */
    private void taskAssignment(int id, int chargePerson, int userId) {
        loadingDialog.show();

        HttpUtil.getInstance()
                .taskAssignment(id,chargePerson,userId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        loadingDialog.dismiss();
                        if (record != null&&record.code==1) {
                            DebugUtil.toast(record.message);
                        } else {
                            DebugUtil.toast(record.message);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

}
