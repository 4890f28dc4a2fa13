/*
 * Lets the user pick a monitoring point in the logged-in user's area and returns its name and id
 * to the calling screen. initView requests the point list by area code, page and page size.
 * onTestingPointListSuccess stores the result in list_point and adds one row per point, while
 * onTestingPointListError only hides the dialog and shows the message. Search text filters
 * list_point by name into list_setlect, and setItemList turns that into rows. It uses the
 * disaster-point screen's layout, so that layout must provide et_search and recycler_view.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.TestingPointListView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.TestingPointListBean;
import com.brarevex.wg.presenter.TestingPointListPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择监测点
 */
public class SelectTestingPointActivity extends BaseActivity implements TestingPointListView {

    @ViewInject(id = R.id.et_search)
    private EditText et_search;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Created in bindMVP with this activity as its view, so its answer comes back through
     * onTestingPointListSuccess or onTestingPointListError.
     */
    private TestingPointListPresenter pointListPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Rows the adapter shows; MyAdapter reads this field directly.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Points from the last successful load; every search starts from this list.
     */
    private List<TestingPointListBean.ObjectBean.ListBean> list_point=new ArrayList<>();
    /**
     * Current search matches; when the text is empty it is set to list_point itself, not a copy.
     */
    private List<TestingPointListBean.ObjectBean.ListBean> list_setlect=new ArrayList<>();

    @Override
    protected void bindMVP() {
        super.bindMVP();
        pointListPresenter = new TestingPointListPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("选择监测点");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        super.initView();

        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);

        // loadingDialog is created in init, so init must have run before initView; both callbacks
        // dismiss it.
        loadingDialog.show();
        // The request carries the logged-in user's area code, page 1 and a page size of 1000000.
        // Only page 1 is requested in this class, so the search below sees only the points in that
        // one response.
        Map<String,Object> data =new HashMap<>();
        data.put("areaCode", LoginUtil.getUserInfo().areaCode);
        data.put("page",1);
        data.put("pageSize",1000000);
        pointListPresenter.getMonitorPointList(data);

        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String text) {
                DebugUtil.log("list_point=",new Gson().toJson(list_point));
                // Empty text restores the full list of loaded points.
                if(TextUtils.isEmpty(text)){
                    if(list_point!=null&&list_point.size()>0){
                        list_setlect=list_point;
                        setItemList();
                    }
                }else{
                    // Before any points have loaded, editing the text changes nothing.
                    if(list_point!=null&&list_point.size()>0){
                        list_setlect=new ArrayList<>();
                        for (TestingPointListBean.ObjectBean.ListBean bean:list_point) {
                            // Case-sensitive substring match: with the names "North well" and
                            // "South well", the text "North" keeps only the first, and "well"
                            // keeps both; a point with a null or empty name never matches.
                            if(!TextUtils.isEmpty(bean.getName())&&bean.getName().indexOf(text)!=-1){
                                list_setlect.add(bean);
                            }
                        }
                        setItemList();
                    }
                }
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        // Reuses the disaster-point layout, so the injected ids et_search and recycler_view must
        // stay in it.
        activity_layoutId = R.layout.activity_select_disaster_point;
    }

    /**
     * Clears list and rebuilds it from list_setlect as type 0 items in the same order, then
     * redraws every row.
     */
    private void setItemList(){
        if(list==null)list=new ArrayList<>();
        if(list.size()>0)list.clear();
        for(int i=0;i<list_setlect.size();i++){
            list.add(new AnyItem(0, list_setlect.get(i)));
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTestingPointListError(String message) {
        loadingDialog.dismiss();
        DebugUtil.toast(message);
    }

    @Override
    public void onTestingPointListSuccess(List<TestingPointListBean.ObjectBean.ListBean> objectBeanList) {
        loadingDialog.dismiss();
        // Keeps the result as the source for search filtering.
        list_point=objectBeanList;
        if(list_point!=null&&list_point.size()>0){
            // Rows are appended to whatever list already holds; setItemList is the path that
            // clears the list first.
            for(int i=0;i<list_point.size();i++){
                list.add(new AnyItem(0, list_point.get(i)));
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every item added in this class has type 0, so rows bind as VH1 showing the point's name.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
            // Type 0 gets the clickable row; any other type gets a layout that onBindViewHolder
            // never binds.
            if(type==0){
                // Inflating with a null parent drops the XML root's layout params, so the holder
                // constructors set MATCH_PARENT and WRAP_CONTENT themselves.
                return new VH1(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.jobticket_work_place_item,null));
            }else if(type==1){
                return new VH2(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.mission_holder_no_data_layout,null));
            }else{
                return new VH3(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.mission_footer_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
            final AnyItem anyItem = list.get(pos);
            if(getItemViewType(pos)==0){
                final VH1 vh1=(VH1)vh;
                // The cast relies on every type 0 item wrapping a
                // TestingPointListBean.ObjectBean.ListBean.
                final TestingPointListBean.ObjectBean.ListBean obj = (TestingPointListBean.ObjectBean.ListBean)anyItem.object;
                vh1.tv_name.setText(obj.getName());
                vh1.ll_name.setOnClickListener(v -> returnTestingPoint(obj,v));
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        /**
         * Returns only the extras "name" and "id" under result code 101, then closes the screen;
         * callers must read these exact keys.
         */
        private void returnTestingPoint(TestingPointListBean.ObjectBean.ListBean obj, View v){
            Intent intent=new Intent();
            intent.putExtra("name",obj.getName());
            intent.putExtra("id",obj.getId());
            setResult(101,intent);
            finish();
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id=R.id.tv_name)
            TextView tv_name;

            @ViewInject(id=R.id.ll_name)
            LinearLayout ll_name;

            public VH1(View itemView){
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills tv_name and ll_name from itemView before onBindViewHolder uses them.
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
