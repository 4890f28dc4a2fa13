/*
 * Lets the user pick a disaster point in the logged-in user's area and hands it back to the
 * calling screen as an activity result. initView asks the presenter for the points.
 * onDisasterPointListSuccess stores them in list_point and adds one row per point, while
 * onDisasterPointListError only hides the loading dialog and shows the message. Typing in the
 * search box filters list_point by name into list_setlect, and setItemList rebuilds the rows from
 * that. Tapping a row puts the point's name, id and disaster type into an Intent, sets it as the
 * result and closes the activity.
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
import com.brarevex.wg.iview.DisasterPointListView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DisasterPointListBean;
import com.brarevex.wg.presenter.DisasterPointListPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择灾害点
 */
public class SelectDisasterPointActivity extends BaseActivity implements DisasterPointListView {

    @ViewInject(id = R.id.et_search)
    private EditText et_search;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Created in bindMVP with this activity as its view, so its answer comes back through
     * onDisasterPointListSuccess or onDisasterPointListError.
     */
    private DisasterPointListPresenter pointListPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Rows the adapter shows, each wrapping one point in an AnyItem; MyAdapter reads this field
     * directly for the count, the type and the binding.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Full list from the last successful load; every search filters from this list, not from the
     * rows on screen.
     */
    private List<DisasterPointListBean.ObjectBean> list_point=new ArrayList<>();
    /**
     * Points that matched the last search text; after an empty search it is the same list object
     * as list_point, not a copy.
     */
    private List<DisasterPointListBean.ObjectBean> list_setlect=new ArrayList<>();

    @Override
    protected void bindMVP() {
        super.bindMVP();
        pointListPresenter = new DisasterPointListPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("选择灾害点");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        super.initView();

        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);

        // loadingDialog is created in init, so init must have run before initView; both the
        // success and the error callback dismiss it.
        loadingDialog.show();
        // Loads the points for the logged-in user's area code; the answer arrives later in a
        // callback, so the list starts out empty.
        pointListPresenter.getDisasterListByAreaCode(LoginUtil.getUserInfo().areaCode);

        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String text) {
                DebugUtil.log("list_point=",new Gson().toJson(list_point));
                // Empty text restores the full list, so clearing the box after a search shows
                // every loaded point again.
                if(TextUtils.isEmpty(text)){
                    // Before any points have loaded, editing the text changes nothing and the rows
                    // stay as they are.
                    if(list_point!=null&&list_point.size()>0){
                        list_setlect=list_point;
                        setItemList();
                    }
                }else{
                    if(list_point!=null&&list_point.size()>0){
                        list_setlect=new ArrayList<>();
                        for (DisasterPointListBean.ObjectBean bean:list_point) {
                            // Case-sensitive substring match on the name. With the names "A1
                            // slope" and "B2 slope", the text "A1" keeps only the first; a point
                            // with a null or empty name never matches non-empty text.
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
        activity_layoutId = R.layout.activity_select_disaster_point;
    }

    /**
     * Rebuilds the rows from list_setlect: it clears list, wraps each selected point as a type 0
     * AnyItem in the same order, then redraws the whole list.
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
    public void onDisasterPointListError(String message) {
        loadingDialog.dismiss();
        DebugUtil.toast(message);
    }

    @Override
    public void onDisasterPointListSuccess(List<DisasterPointListBean.ObjectBean> objectBeanList) {
        loadingDialog.dismiss();
        // Keeps the loaded list as the source for later search filtering.
        list_point=objectBeanList;
        if(list_point!=null&&list_point.size()>0){
            // Rows are appended to whatever list already holds; setItemList is the path that
            // clears the list before refilling it.
            for(int i=0;i<list_point.size();i++){
                list.add(new AnyItem(0, list_point.get(i)));
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every item added in this class has type 0, so each row is bound as a VH1 showing the point's
     * name.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
            // Type 0 gets the clickable name row; type 1 and every other value get the two other
            // layouts, which onBindViewHolder leaves unbound.
            if(type==0){
                // Inflating with a null parent drops the layout params of the XML root, so each
                // holder's constructor sets a MATCH_PARENT width and a WRAP_CONTENT height itself.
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
            // The cast of anyItem.object relies on every type 0 item wrapping a
            // DisasterPointListBean.ObjectBean.
            if(getItemViewType(pos)==0){
                final VH1 vh1=(VH1)vh;
                final DisasterPointListBean.ObjectBean obj = (DisasterPointListBean.ObjectBean)anyItem.object;
                vh1.tv_name.setText(obj.getName());
                vh1.ll_name.setOnClickListener(v -> returnDisasterPoint(obj,v));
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
         * Sends the point back with the extras "name", "id" and "disasterType" under result code
         * 101, and finish returns to the caller; callers must read these exact keys.
         */
        private void returnDisasterPoint(DisasterPointListBean.ObjectBean obj, View v){
            Intent intent=new Intent();
            intent.putExtra("name",obj.getName());
            intent.putExtra("id",obj.getId());
            intent.putExtra("disasterType",obj.getDisasterType());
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
                // Fills tv_name and ll_name from itemView; onBindViewHolder uses both, so this
                // must run in the constructor.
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
