/*
 * Shows the logged-in user's enterprise user groups in a swipeable list, lets the user tick
 * groups, and returns all members of the ticked groups to the caller. getData fetches the groups
 * into list as AnyItem rows: type 0 is a group and type 1 is a placeholder used when there are
 * none. MyAdapter draws these rows, keeps the ticked groups in selectGroup and handles the swipe
 * actions to edit or delete a group. Returning add and edit screens either patch a row in place or
 * trigger a reload. The confirm button decodes each ticked group's users JSON and finishes with
 * result 101.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.UserGroupRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GroupUserListActivity extends BaseActivity implements View.OnClickListener
{
    public static final String TAG = "GroupUserListActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    
    @ViewInject(id = R.id.btn_sure, needClick = true)
    private Button btn_sure;

    private MyAdapter myAdapter;

    /**
     * Received from the caller and passed unchanged to every GroupUserAddActivity launch.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * Rows of the list, whose AnyItem.type sets the view type: 0 holds a
     * UserGroupRecord.ObjectBean and 1 holds a bare placeholder object.
     */
    private List<AnyItem> list;
    /**
     * Ticked groups, matched by id rather than object identity, so a bean from a later fetch with
     * the same id still counts as ticked.
     */
    private List<UserGroupRecord.ObjectBean> selectGroup;

    private LoadingDialog loadingDialog;

    @Override
    public void init()
    {
        companyList= getIntent().getParcelableArrayListExtra("companyList");
        selectGroup = new ArrayList<>();
        list = new ArrayList<>();
        myAdapter= new MyAdapter();

        // Shared by getData and deleteGroup, so init must run before either of them.
        loadingDialog = new LoadingDialog(this, -1, null);
        
    }

    @Override
    public void initData()
    {
        getData();
    }
    
    @Override
    public void initView()
    {
        setTitleStr("群组列表");
        // The right image button opens GroupUserAddActivity without an id, which is add mode.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.rc_ext_tab_add), (position, view) ->{
            openAddGroup(position, view);
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
    }

    private void openAddGroup(int position, View v){
        Intent intent=new Intent();
        intent.setClass(this, GroupUserAddActivity.class);
        intent.putParcelableArrayListExtra("companyList", companyList);
        // Request code 100 is the only one onActivityResult handles, and only with result 101.
        startActivityForResult(intent, 100);
    }

    class MyAdapter extends RecyclerSwipeAdapter{

        @Override
        public int getItemCount()
        {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position)
        {
            // View type 0 creates a VH1 group row, and any other value creates a VH2 placeholder.
            return list.get(position).type;
        }

        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.swipe_layout)
            SwipeLayout swipe_layout;

            @ViewInject(id = R.id.ll_opera)
            LinearLayout ll_opera;

            @ViewInject(id = R.id.btn_detail)
            Button btn_detail;

            @ViewInject(id = R.id.btn_delete)
            Button btn_delete;

            public VH1(View itemView)
            {
                super(itemView);
                // MATCH_PARENT and WRAP_CONTENT. The row is inflated without a
                // parent, so the root's XML layout params are dropped and must be set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView)
            {
                super(itemView);
                // VH2 has no injected fields; it only shows the no-data layout.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            AnyItem anyItem = list.get(position);
            // Placeholder rows need no binding, so only type 0 is handled.
            if(getItemViewType(position) == 0){
                VH1 vh = (VH1) holder;
                UserGroupRecord.ObjectBean objectBean = (UserGroupRecord.ObjectBean) anyItem.object;
                vh.tv_name.setText(objectBean.getGroupName());
                // The selected state follows selectGroup on every bind, so a refresh redraws ticks
                // correctly after views are recycled.
                vh.tv_name.setSelected(isSelect(objectBean));
                vh.tv_name.setOnClickListener(v->toggleSelect(objectBean, v));
                vh.swipe_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Dragging from the right edge reveals ll_opera, which holds the detail and delete
                // buttons.
                vh.swipe_layout.addDrag(SwipeLayout.DragEdge.Right, vh.ll_opera);
                // Closes without animation so that a recycled holder does not stay open from the
                // row it showed before.
                vh.swipe_layout.close(false);

                vh.btn_detail.setOnClickListener(v -> openDetail(vh, objectBean, v));
                vh.btn_delete.setOnClickListener(v -> deleteGroup(vh, objectBean, v));
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if(viewType == 0){
                // Inflated with a null parent, which is why VH1's constructor sets the layout
                // params again.
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_user_item, null));
            }else{
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            }
        }

        @Override
        public int getSwipeLayoutResourceId(int position)
        {
            return R.id.swipe_layout;
        }

        private boolean isSelect(UserGroupRecord.ObjectBean objectBean){
            for(UserGroupRecord.ObjectBean objectBean2 : selectGroup){
                if(objectBean2.getId() == objectBean.getId()){
                    return true;
                }
            }
            return false;
        }

        /**
         * Removes every entry with the matching id when the group is already ticked, otherwise
         * adds it, then refreshes all rows so every tick is redrawn.
         */
        private void toggleSelect(UserGroupRecord.ObjectBean objectBean , View v){
            if(isSelect(objectBean)){
                Iterator<UserGroupRecord.ObjectBean> iterator = selectGroup.iterator();
                while (iterator.hasNext()){
                    UserGroupRecord.ObjectBean objectBean2 = iterator.next();
                    if(objectBean2.getId() == objectBean.getId()){
                        iterator.remove();
                    }
                }
            }else{
                selectGroup.add(objectBean);
            }
            notifyDataSetChanged();
        }

        private void openDetail(VH1 vh, UserGroupRecord.ObjectBean objectBean , View v){
            vh.swipe_layout.close(false);
            Intent intent=new Intent();
            intent.setClass(GroupUserListActivity.this, GroupUserAddActivity.class);
            intent.putParcelableArrayListExtra("companyList", companyList);
            // Passing the id opens the group for editing; onActivityResult patches the row whose
            // id comes back and reloads the list when the returned id is -1.
            intent.putExtra("id", objectBean.getId());
            startActivityForResult(intent, 100);
        }


        private void deleteGroup(VH1 vh, UserGroupRecord.ObjectBean objectBean , View v){
            vh.swipe_layout.close(false);
            loadingDialog.show();
            // The group id is sent as a string; the loading dialog is dismissed on both success
            // and error.
            HttpUtil.getInstance().deleteUserGroupById(objectBean.getId() + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                }

                @Override
                public void onSuccess(CommitsRecord commitsRecord) {
                    loadingDialog.dismiss();
                    // A response code of 1 means the delete succeeded. The group is then removed
                    // from both list and selectGroup, so the confirm button no longer returns its
                    // members.
                    if (commitsRecord != null && commitsRecord.code == 1) {
                        Iterator<AnyItem> iterator = list.iterator();
                        while (iterator.hasNext()){
                            AnyItem anyItem2 = iterator.next();
                            if(anyItem2.object instanceof UserGroupRecord.ObjectBean){
                                if(((UserGroupRecord.ObjectBean) anyItem2.object).getId() == objectBean.getId()){
                                    iterator.remove();
                                }
                            }
                        }
                        Iterator<UserGroupRecord.ObjectBean> selectIterator = selectGroup.iterator();
                        while (selectIterator.hasNext()){
                            if(selectIterator.next().getId() == objectBean.getId()){
                                selectIterator.remove();
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        DebugUtil.toast("网络异常~");
                    }
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results that are cancelled, carry no data, or answer another request.
        if(requestCode == 100 && resultCode == 101 && data != null){
            int id = data.getIntExtra("id", -1);
            String name = data.getStringExtra("name");
            ArrayList<SubEnterpriseRecord.People> people = data.getParcelableArrayListExtra("people");
            // With an id, the matching row's name and users are updated in place and no server
            // call is made. People are stored as JSON, which is the form onClick decodes.
            if(id != -1){
                for(AnyItem anyItem : list){
                    if(anyItem.object instanceof UserGroupRecord.ObjectBean){
                        if(((UserGroupRecord.ObjectBean) anyItem.object).getId() == id){
                            ((UserGroupRecord.ObjectBean)anyItem.object).setGroupName(name);
                            ((UserGroupRecord.ObjectBean)anyItem.object).setUsers(GsonUtil.getGson().toJson(people));
                        }
                    }
                }
                myAdapter.notifyDataSetChanged();
            }else{
                // No id came back, for example after adding a group, so the full list is fetched
                // again.
                getData();
            }

        }
    }

    private void getData(){
        loadingDialog.show();
        // Queries by the logged-in user's enterprise id converted to a string.
        HttpUtil.getInstance().selectUserGroup(LoginUtil.getUserInfo().enterpriseId + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<UserGroupRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(UserGroupRecord userGroupRecord){
                loadingDialog.dismiss();
                if(userGroupRecord != null && userGroupRecord.getCode() == 1) {
                    // When the response has no object, list keeps its previous rows and no message
                    // is shown.
                    if (userGroupRecord.getObject() != null) {
                        List<UserGroupRecord.ObjectBean> objectBeans = userGroupRecord.getObject();
                        // Clearing first makes a reload replace the rows instead of appending to
                        // them.
                        list.clear();
                        if (objectBeans != null && objectBeans.size() > 0) {
                            for (UserGroupRecord.ObjectBean objectBean : objectBeans) {
                                list.add(new AnyItem(0, objectBean));
                            }
                        }
                        // For example, zero groups leave list with a single type 1 row, so the
                        // adapter shows one VH2 no-data view.
                        if (list.size() == 0) {
                            list.add(new AnyItem(1, new Object()));
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                }else{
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

    @Override
    public void onClick(View v)
    {
        int id= v.getId();
        if(id == R.id.btn_sure){
            ArrayList<SubEnterpriseRecord.People> peoples = new ArrayList<>();
            if(selectGroup != null && selectGroup.size() > 0){
                for(UserGroupRecord.ObjectBean objectBean : selectGroup){
                    // Each ticked group's users JSON is decoded into People and appended. A person
                    // in two ticked groups therefore appears twice.
                    peoples.addAll((ArrayList<SubEnterpriseRecord.People>) GsonUtil.getGson().fromJson(objectBean.getUsers(), new TypeToken<ArrayList<SubEnterpriseRecord.People>>(){}.getType()));
                }
            }

            Intent data=new Intent();
            data.putExtra("people", peoples);
            // Returns result 101 with the "people" extra, which is an empty list when nothing is
            // ticked.
            setResult(101, data);
            finish();
        }
    }

    @Override
    public void setThemeAndLayoutId()
    {
        // Assigns the inherited theme and layout fields for this screen.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.group_user_list_activity;
    }
}
