/*
 * Loads the logged-in user's organization contacts from the server, filtered by the name and phone
 * fields, and shows them in a list with pinned letter headers and a letter index bar. getData
 * passes the server result to setItemList. setItemList sorts the users and flattens them into
 * itemList, which MyAdapter renders, and the header letters it builds feed the index bar.
 * onCharSelected scrolls to the first header that matches a tapped letter. Tapping a user stores
 * that user's phone and name in fields, then either confirms and dials or explains and requests
 * CALL_PHONE; a long press opens the user's details.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindUserInfoRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.CheckPermissonUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CompanyUserActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {

    @ViewInject(id = R.id.et_name)
    private EditText et_name;

    @ViewInject(id = R.id.et_phone)
    private EditText et_phone;

    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;

    @ViewInject(id = R.id.iv_delete2, needClick = true)
    private ImageView iv_delete2;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;

    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;

    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;

    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;

    private Handler handler = new Handler();

    /**
     * Hides the large letter overlay; onCharSelected reposts this runnable so the overlay
     * disappears 400 ms after the most recent letter tap.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    private MyAdapter myAdapter;

    /**
     * Contacts from the latest non-empty successful search; setItemList sorts this list in place.
     */
    private List<FindUserInfoRecord.ObjectBean> userList;

    /**
     * Flattened rows read by the adapter: type 0 holds a section letter String, type 1 holds a
     * user record. It stays null until the first non-empty result arrives.
     */
    private List<AnyItem> itemList;

    private LoadingDialog loadingDialog;

    private PermissionDescriptionDialog permissionDialog;
    /**
     * Hold the most recently tapped user, so call() can still reach them after the asynchronous
     * permission result comes back.
     */
    private String phone;
    private String userName;

    public static final String TAG = CompanyUserActivity.class.getSimpleName();

    /**
     * Adapter over itemList with two row types; isItemViewTypePinned makes only type 0 section
     * headers stick to the top while scrolling.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        @Override
        public int getCount() {
            // Returns 0 until setItemList first creates itemList, so the list can be attached
            // before any data loads.
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The stored item type serves directly as the view type, so it must stay 0 or 1 to fit
            // getViewTypeCount.
            return getItem(position).type;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            SectionHolder sectionHolder;
            UserHolder userHolder;
            AnyItem item = getItem(position);
            // A recycled convertView always comes from the same view type, so the tag cast in each
            // branch matches the holder created for that layout.
            switch (type){
                case 0:
                    if(convertView==null){
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(convertView);
                        convertView.setTag(sectionHolder);
                    }else{
                        sectionHolder = (SectionHolder) convertView.getTag();
                    }
                    String section = (String) item.object;
                    sectionHolder.tv_section.setText(section);
                    sectionHolder.tv_section.setOnClickListener((v)->{
                    });
                    break;
                case 1:
                    if(convertView==null){
                        convertView = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    }else{
                        userHolder = (UserHolder) convertView.getTag();
                    }
                    FindUserInfoRecord.ObjectBean user = (FindUserInfoRecord.ObjectBean) item.object;
                    // Appending "" turns a null name into the text "null" instead of throwing; all
                    // spaces are then removed. A two-character result such as "AB" becomes "A
                    // B".
                    String userName = (user.userName + "").replace(" ","").trim();
                    if(userName.length()==2){
                        userName = userName.charAt(0)+"    "+userName.charAt(1);
                    }
                    // The phone number is appended after a dotted separator and left off when null
                    // or empty. For example, name "AB" with phone "123" displays "A    B·····123".
                    String phoneStr = TextUtils.isEmpty(user.phone)?"":"·····"+user.phone;
                    userHolder.tv_name.setText(userName+phoneStr);
                    userHolder.tv_name.setOnClickListener(view->{
                        onUserClick(user,view);
                    });
                    userHolder.tv_name.setOnLongClickListener(view->{
                        return onUserLongClick(user,view);
                    });
                    break;
            }
            return convertView;
        }

        /**
         * Stores the phone and name before the permission check, because both the direct call()
         * path and the later permission callback read these fields.
         */
        private void onUserClick(FindUserInfoRecord.ObjectBean user, View view){
            phone = user.phone;
            userName = user.userName;
            boolean hasPermission = PermissionUtils.getCallPhonePermission(CompanyUserActivity.this);
            if(hasPermission){
                call();
            }else{
                // The explanation dialog stays on screen during the system prompt;
                // requestPermission dismisses it on either outcome.
                permissionDialog = new PermissionDescriptionDialog(CompanyUserActivity.this, getResources().getString(R.string.call_phone_permission),getResources().getString(R.string.call_phone_permission_content));
                permissionDialog.show();
                requestPermission();
            }
        }

        private boolean onUserLongClick(FindUserInfoRecord.ObjectBean user, View view){
            LoginUtil.toUserDetail(CompanyUserActivity.this, user.userId, user.userName);
            // Returning true consumes the long press, so the click listener does not also fire and
            // start a call.
            return true;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }
    }

    @Override
    public void init() {
        // getData shows this dialog, so it has to exist before initData runs.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // The first load uses whatever text the name and phone fields hold at this point.
        getData();
    }

    @Override
    public void initView() {
        setTitleStr("单位通讯录");
        // The right title-bar button inflates the given layout, and its clicks go to toggleHeader.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (position, view)->{
            toggleHeader(position, view);
        });
        // Looked up after setRightClickViews has inflated the title-bar layout; toggleHeader reads
        // it without a null check.
        toggleView = findViewById(R.id.tv43);
        et_name.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                iv_delete.setVisibility(TextUtils.isEmpty(s)?View.INVISIBLE:View.VISIBLE);
            }
        });
        et_phone.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                iv_delete2.setVisibility(TextUtils.isEmpty(s)?View.INVISIBLE:View.VISIBLE);
            }
        });
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(false);
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
    }

    private TextView toggleView;
    /**
     * The selected state means the search header is hidden. A tap while selected shows the header,
     * and otherwise hides it, switching the button label each time.
     */
    private void toggleHeader(int position, View view) {
        if(toggleView.isSelected()){
            toggleView.setSelected(false);
            toggleView.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        }else{
            toggleView.setSelected(true);
            toggleView.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }

    private void getData(){
        loadingDialog.show();
        // Enterprise id and organ code come from the logged-in user and are sent as strings; the
        // name and phone filters are sent exactly as typed, including empty text.
        HttpUtil.getInstance().findUserInfo(LoginUtil.getUserInfo().enterpriseId+"",
                LoginUtil.getUserInfo().organCode+"",
                et_name.getText().toString(),
                et_phone.getText().toString())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindUserInfoRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FindUserInfoRecord record) {
                        loadingDialog.dismiss();
                        // Only result code 1 counts as success; a null record or any other code
                        // shows the network error toast.
                        if (record != null && record.code == 1) {
                            // An empty result keeps the previous list on screen and only shows a
                            // toast.
                            if(record.object.size()>0) {
                                for (FindUserInfoRecord.ObjectBean bean : record.object){
                                    bean.setUserName(bean.userName);
                                }
                                userList = record.object;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            }else {
                                DebugUtil.toast("没有数据~");
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Sorts userList by the beans' natural order, rebuilds itemList, then sends the header letters
     * to the index bar. For example, users with first letters A, A, B produce rows [A, user, user,
     * B, user] and index letters "AB".
     */
    private void setItemList(){
        Collections.sort(userList);
        if(itemList==null){
            itemList = new ArrayList<>();
        }
        if(itemList.size()>0){
            itemList.clear();
        }
        for(int i=0;i<userList.size();i++){
            if(i==0){
                // Only the first header is checked against A–Z; a first user whose letter is, say,
                // '1' gets a "#" header.
                if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z') {
                    itemList.add(new AnyItem(0,""+userList.get(0).firstLetter));
                }else{
                    itemList.add(new AnyItem(0,"#"));
                }
                itemList.add(new AnyItem(1,userList.get(0)));
            }else{
                // Later headers use firstLetter as-is. A header is added only when the letter
                // changes from the previous user, so equal letters share one header only because
                // the sort keeps them adjacent.
                if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0,""+userList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1,userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
        StringBuilder letters = new StringBuilder();
        for (AnyItem item : itemList){
            if(item.type==0){
                letters.append((String) item.object);
            }
        }
        // When no headers were built, the index bar keeps its previous letters.
        if(!TextUtils.isEmpty(letters)){
            index_bar.setLettersData(letters.toString());
        }
    }

    /**
     * Both holders bind their annotated TextView from the inflated row view through
     * ViewInjectUtil.
     */
    static class SectionHolder{
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;
        SectionHolder(View view){
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    private class UserHolder{
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        UserHolder(View view){
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    private void call(){
        // No dialog appears when the stored phone is null or empty.
        if(TextUtils.isEmpty(phone)){
            return;
        }
        // Dials only after the user confirms the dialog.
        new CommonDialog(this, "拨打电话", "是否拨打"+userName+"的电话", "确定", "取消",()->{
            dialPhone();
        }).show();
    }

    private void dialPhone(){
        // ACTION_CALL places the call directly and requires CALL_PHONE; any exception from
        // startActivity is printed and swallowed, so a failed call leaves the screen unchanged.
        try {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 拨打电话的权限
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // RxPermissions emits one Boolean for CALL_PHONE. Either way the explanation dialog is
        // dismissed, and on a grant call() resumes with the stored phone and name.
        new RxPermissions(this).request(
                Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted){
                            permissionDialog.dismiss();
                            call();
                        }else {
                            permissionDialog.dismiss();
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    @Override
    public void onCharSelected(char character) {
        big_tv.setText(""+character);
        big_tv.setVisibility(View.VISIBLE);
        // Removing the pending runnable before reposting restarts the 400 ms timer, so rapid taps
        // keep the overlay visible.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable,400);
        // Scans linearly for the first header whose first character equals the tapped letter and
        // smooth-scrolls it to the top over 300 ms. If no header matches, or nothing has loaded,
        // the list does not move.
        for(int i=0;itemList != null && i<itemList.size();i++){
            if(itemList.get(i).type==0){
                String section = (String) itemList.get(i).object;
                if(character==section.charAt(0)){
                    list_view.smoothScrollToPositionFromTop(i,0,300);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The clear icons also hide themselves directly. The search button reloads using the
        // current filter text.
        switch (v.getId()){
            case R.id.iv_delete:
                iv_delete.setVisibility(View.INVISIBLE);
                et_name.setText("");
                break;
            case R.id.iv_delete2:
                iv_delete2.setVisibility(View.INVISIBLE);
                et_phone.setText("");
                break;
            case R.id.rl_search:
                getData();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111 is handled here. It re-reads the CALL_PHONE status and shows a
        // toast if it is still denied.
        if (requestCode == 111) {
            boolean permissionPant = CheckPermissonUtil.hasPermission(this, Arrays.asList(Manifest.permission.CALL_PHONE));
            if (!permissionPant) {
                DebugUtil.toast("请打开拨打电话权限~");
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.company_user_activity;
    }
}
