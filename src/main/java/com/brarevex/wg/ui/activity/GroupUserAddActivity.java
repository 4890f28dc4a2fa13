/*
 * Creates a new user group or edits an existing one. The group is chosen by the "id" extra, where
 * -1 means a new group. In edit mode, getData loads the group's name and members from the server
 * into list, which MyAdapter shows as swipe-to-delete rows. The add-people button opens a person
 * picker for request code 100, and onActivityResult merges the returned people into list without
 * duplicates. The submit button sends the name and the members as JSON, and on success returns
 * them to the caller with result code 101. The disposables field collects each request's
 * subscription so onDestroy can cancel any still pending.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
* 添加 编辑群组
* */
public class GroupUserAddActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "GroupUserAddActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.btn_add_people,needClick = true)
    private Button btn_add_people;

    @ViewInject(id = R.id.btn_add,needClick = true)
    private Button btn_add;

    @ViewInject(id = R.id.et_group_name)
    private TextView et_group_name;

    /**
     * Sub-companies passed in by the caller. It may be null, in which case the add-people button
     * does nothing.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;//子公司列表
    /**
     * Rows shown by MyAdapter and read again on submit. Every row added here is type 0 and wraps a
     * SubEnterpriseRecord.People.
     */
    private List<AnyItem> list;

    /**
     * Shown before each request and dismissed in both the success and error callbacks, so a
     * finished request never leaves it on screen.
     */
    private LoadingDialog loadingDialog;

    private MyAdapter myAdapter;

    /**
     * -1 selects create mode. Any other value selects edit mode and is sent to the server as a
     * string.
     */
    private int id;//群组id

    /**
     * Holds the subscriptions of pending requests; onDestroy clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();



    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.group_user_add_activity;
    }

    @Override
    public void init() {
        // Read before initView runs, because initView and getData branch on id, and the add-people
        // handler reads companyList.
        companyList = getIntent().getParcelableArrayListExtra("companyList");
        id = getIntent().getIntExtra("id",-1);

        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        // getData and the submit handler both call show on this dialog, so it and list must exist
        // before either runs.
        loadingDialog = new LoadingDialog(GroupUserAddActivity.this, -1,null);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        //非新增情况
        if(id!=-1){
            setTitleStr("群组详情");
            btn_add.setText("确定修改");

            // In edit mode the submit button stays hidden until getData succeeds. This keeps the
            // user from saving before the group's current members are loaded.
            btn_add.setVisibility(View.GONE);
        }else{
            setTitleStr("新增群组");
            btn_add.setText("确定新增");

            btn_add.setVisibility(View.VISIBLE);
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
    }

    //获取从人员选择返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker launched with request code 100 that returns result code 101 with data is
        // handled. Any other result leaves list unchanged.
        if(requestCode == 100 && resultCode == 101 && data!=null){
            ArrayList<SubEnterpriseRecord.People> listTemp = data.getParcelableArrayListExtra("people");
            if(listTemp!=null && listTemp.size()>0){
                for(SubEnterpriseRecord.People people:listTemp){
                    // Duplicates are found by peopleId against the whole of list, which already
                    // holds people added earlier in this loop. For example, if picked ids 3, 5, 3
                    // arrive while list holds 5, only one row for 3 is added.
                    boolean isAdded = false;
                    for (AnyItem anyItem:list) {
                        if(anyItem.object instanceof SubEnterpriseRecord.People){
                            SubEnterpriseRecord.People people1 = (SubEnterpriseRecord.People) anyItem.object;
                            if(people1.peopleId == people.peopleId){
                                isAdded = true;
                            }
                        }
                    }
                    if(!isAdded){
                        list.add(new AnyItem(0,people));
                    }
                }
            }

            // Runs even when nothing new was added; this only rebinds the rows.
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_add://确定提交
                // Rows whose object is not a People are left out of what gets submitted.
                List<SubEnterpriseRecord.People> listTemp = new ArrayList<>();
                for(AnyItem anyItem:list){
                    if(anyItem.object instanceof SubEnterpriseRecord.People){
                        SubEnterpriseRecord.People people = (SubEnterpriseRecord.People) anyItem.object;
                        listTemp.add(people);
                    }
                }


                if(TextUtils.isEmpty(et_group_name.getText())){
                    DebugUtil.toast("请输入群组名称");
                    return;
                }

                // Fewer than two members is rejected before any request is sent.
                if(listTemp.size()<2){
                    DebugUtil.toast("至少选择两人");
                    return;
                }
                loadingDialog.show();
                // The second argument is "2" in edit mode and "1" in create mode. The group id is
                // sent as a string only when editing, and as null otherwise; for id 7 this sends
                // "7" and "2". The time uses the local clock in yyyy-MM-dd HH:mm:ss form, and the
                // member list is serialized to JSON with the shared Gson instance.
                HttpUtil.getInstance().insertUserGroupById(id!=-1?(id+""):null
                        ,id!=-1?"2":"1",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),LoginUtil.getUserInfo().enterpriseId+""
                                ,et_group_name.getText().toString(),GsonUtil.getGson().toJson(listTemp))
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(CommitsRecord commitsRecord) {
                                loadingDialog.dismiss();
                                // Only code 1 counts as success. A null record or any other code
                                // shows the same toast as a network failure and keeps the screen
                                // open.
                                if(commitsRecord!=null && commitsRecord.code==1){

                                    // The list is rebuilt here, not taken from the outer listTemp,
                                    // because the intent extra needs an ArrayList of People.
                                    ArrayList<SubEnterpriseRecord.People> listTemp = new ArrayList<>();
                                    for(AnyItem anyItem:list){
                                        if(anyItem.object instanceof SubEnterpriseRecord.People){
                                            SubEnterpriseRecord.People people = (SubEnterpriseRecord.People) anyItem.object;
                                            listTemp.add(people);
                                        }
                                    }
                                    Intent intent= new Intent();
                                    intent.putExtra("id",id);
                                    intent.putExtra("name",et_group_name.getText().toString());
                                    intent.putExtra("people",listTemp);
                                    // Result code 101 matches the code this screen itself accepts
                                    // from its picker. The caller gets the unchanged id (-1 for a
                                    // new group), the name and the members.
                                    setResult(101,intent);
                                    finish();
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
                break;
            case R.id.btn_add_people://添加人员
                // If there is exactly one sub-company, its person picker opens directly. With
                // several, a company list opens first. With none, nothing happens.
                if(companyList!=null && companyList.size()>0){
                    if(companyList.size()==1){
                        //只有一个公司
                        Intent intent = new Intent(GroupUserAddActivity.this,GetDynamicUpLoadUserChooseActivity.class);
                        intent.putExtra("enterpriseId",companyList.get(0).subEnterId+"");
                        intent.putExtra("enterpriseName",companyList.get(0).subEnterName);
                        startActivityForResult(intent,100);
                        IntentUtil.startAnim(GroupUserAddActivity.this);
                    }else {
                        //多个公司
                        Intent intent = new Intent(GroupUserAddActivity.this,CompanyListUserChooseActivity.class);
                        intent.putParcelableArrayListExtra("companyList",companyList);
                        startActivityForResult(intent,100);
                        IntentUtil.startAnim(GroupUserAddActivity.this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending subscription, so their callbacks do not run against the destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Shows every row with the group_user_detail_item layout. A row can be swiped right to reveal
     * a delete button.
     */
    class MyAdapter extends RecyclerSwipeAdapter {

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe_layout;
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the AnyItem. onBindViewHolder binds only type 0, and
            // onCreateViewHolder builds a VH1 whatever the type.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            final int type = getItemViewType(position);
            if(type ==0){
                VH1 vh1 = (VH1) holder;
                SubEnterpriseRecord.People people = (SubEnterpriseRecord.People) anyItem.object;
                vh1.tv_name.setText(people.peopleName);

                // MATCH_PARENT and WRAP_CONTENT: the row fills the width and wraps
                // its height.
                vh1.swipe_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh1.swipe_layout.addDrag(SwipeLayout.DragEdge.Right, vh1.btn_delete);
                // Recycled rows may have been left open by an earlier swipe, so each bind closes
                // the row without animation.
                vh1.swipe_layout.close(false);

                //删除
                vh1.btn_delete.setOnClickListener(v -> removeItem(anyItem,v));
            }

        }

        class VH1  extends RecyclerView.ViewHolder {
            public VH1(View itemView) {
                super(itemView);
                // The item is inflated with no parent, so the XML layout params are not applied.
                // Full-width params are set here so the row still spans the list.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }

            @ViewInject(id = R.id.swipe_layout)
            SwipeLayout swipe_layout;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.btn_delete)
            Button btn_delete;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_user_detail_item, null));
        }

        private void removeItem(AnyItem anyItem,View view){
            // Removes the first matching item from list. Redrawing the whole list renumbers the
            // remaining rows.
            list.remove(anyItem);
            notifyDataSetChanged();
        }
    }
    /**
     * Does nothing in create mode. In edit mode it fetches the group by id and replaces list with
     * the group's members.
     */
    private void getData(){
        if(id!=-1){
            loadingDialog.show();
            HttpUtil.getInstance().selectUserGroupById(id+"")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<UserGroupRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(UserGroupRecord enterpriseRecord) {
                            loadingDialog.dismiss();

                            if(enterpriseRecord!=null && enterpriseRecord.getCode()==1){
                                btn_add.setVisibility(View.VISIBLE);
                                if(enterpriseRecord.getObject()!=null){
                                    List<UserGroupRecord.ObjectBean> objectBeanList = enterpriseRecord.getObject();
                                    // The old rows are cleared only after a successful response
                                    // with a non-null object. A failed load keeps whatever was
                                    // already shown.
                                    list.clear();
                                    if(objectBeanList!=null && objectBeanList.size()>0){
                                        // Only the first record in the response is used: it
                                        // supplies the group name, and its users field is a JSON
                                        // array of People.
                                        et_group_name.setText(objectBeanList.get(0).getGroupName());
                                        ArrayList<SubEnterpriseRecord.People> listTemp = GsonUtil.getGson().fromJson(objectBeanList.get(0).getUsers(),new TypeToken<ArrayList<SubEnterpriseRecord.People>>(){}.getType());
                                        for(SubEnterpriseRecord.People people:listTemp) {
                                            list.add(new AnyItem(0,people));
                                        }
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
    }
}
