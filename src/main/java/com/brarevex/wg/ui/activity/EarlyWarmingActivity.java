/*
 * Shows a header of three navigation cards above a paged list of records fetched for the logged-in
 * user's enterprise, with pull-to-refresh and load-more handled by SmartRefreshLayout. Refresh
 * resets page to 1 and load-more advances it. Both then call getData, which subscribes to
 * selectAllwithPage and fills the shared items list that MyAdapter renders. Each AnyItem's type
 * picks the row layout: 0 for a record, 1 for the end-of-list footer and 2 for the no-data
 * placeholder. Every request subscription goes into one CompositeDisposable that onDestroy
 * disposes.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.SelectAllwithPageRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EarlyWarmingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Current 1-based page sent to the server; refreshData resets it to 1 and loadMore increments
     * it before each request.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Collects every request subscription from onSubscribe so onDestroy can end them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Backing rows for MyAdapter; stays null until the first response or placeholder creates it,
     * which is why getCount checks for null.
     */
    private List<AnyItem> items;
    private MyAdapter myAdapter;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Titles for the three header cards, in the same order as card1 to card3.
     */
    private String[] originalTitles = {"\u7ba1\u7406\u9884\u8b66\u63d0\u9192", "\u9690\u60a3\u9884\u8b66\u63d0\u9192",
            "\u5728\u7ebf\u9884\u8b66\u63d0\u9192"};
    private CardView card1;
    private TextView tv_card1;
    private CardView card2;
    private TextView tv_card2;
    private CardView card3;
    private TextView tv_card3;
    @Override
    public void init() {
        setTitleStr("\u9884\u8b66\u63d0\u9192");
    }

    public static final String TAG = "EarlyWarmingActivity";
    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        // Inflated without a parent because addHeaderView attaches the header to the list itself.
        View view= LayoutInflater.from(this).inflate(R.layout.early_warming_activity_header,null);
        card1=view.findViewById(R.id.card1);
        tv_card1=view.findViewById(R.id.tv_card1);
        card2=view.findViewById(R.id.card2);
        tv_card2=view.findViewById(R.id.tv_card2);
        card3=view.findViewById(R.id.card3);
        tv_card3=view.findViewById(R.id.tv_card3);

        List<CardView> list = new ArrayList<>();
        List<TextView> tvList = new ArrayList<>();
        list.add(card1);
        list.add(card2);
        list.add(card3);

        tvList.add(tv_card1);
        tvList.add(tv_card2);
        tvList.add(tv_card3);

        // The card, label and title lists are matched by index, so entries at the same position
        // belong together.
        UIUtil.updateMenu(list,tvList,originalTitles);


        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);


        // With a header present, the ListView wraps the adapter, so the positions MyAdapter
        // receives count from the first item in items, not from the header.
        listview.addHeaderView(view);


        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);

        // Both listeners ignore the layout argument; the called methods work on the refreshLayout
        // field instead.
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
        // Starts a refresh from code so the first page is requested as soon as the screen opens,
        // without the user pulling.
        refreshLayout.autoRefresh(200,100,1,false);
    }

    @Override
    public void onClick(View v) {
        // Each card opens its own screen; clicks from any other view id do nothing.
        switch (v.getId()){
            case R.id.card1:
                IntentUtil.startActivity(this,AdministrationAndManagementEarlyWarmingActivity.class);
                break;
            case R.id.card2:
                IntentUtil.startActivity(this,DangersEarlyWarmingActivity.class);
                break;
            case R.id.card3:
                IntentUtil.startActivity(this, OnLineWarmingActivity.class);
                break;
        }
    }

    /**
     * Renders items through three layouts chosen by AnyItem.type, reusing convertView with its
     * view holder kept in the tag.
     */
    class MyAdapter extends BaseAdapter{


        @Override
        public int getCount() {
            return items!=null?items.size():0;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every type from getItemViewType to be below this count; the
            // activity only adds items of types 0, 1 and 2.
            return 3;
        }

        // 0 = record, 1 = footer, other = no-data placeholder
        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public AnyItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            switch (viewType){
                case 0:
                    VH1 vh1;
                    if(null == convertView){
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.urge_warm_item,null);
                        vh1 = new VH1(convertView);
                        convertView.setTag(vh1);
                    }else {
                        vh1 = (VH1)convertView.getTag();
                    }
                    // Only the row at position 0 shows the section title, so the heading appears
                    // once at the top of the records.
                    vh1.tv_title.setVisibility(position == 0?View.VISIBLE:View.GONE);

                    // Type-0 items are built in getData around a ListBean, which is what makes
                    // this cast hold.
                    SelectAllwithPageRecord.ListBean bean = (SelectAllwithPageRecord.ListBean) getItem(position).object;
                    if(bean!=null && !TextUtils.isEmpty(bean.recipientDetail)){
                        // The same marker text in recipientDetail picks the red icon here and, for
                        // msgType 3, the label below; without it the icon is orange.
                        if(bean.recipientDetail.contains("\u91cd\u5927")){
                            vh1.iv_title_drawable.setImageResource(R.drawable.title_drawable_red);
                        }else {
                            vh1.iv_title_drawable.setImageResource(R.drawable.title_drawable_orange);
                        }
                        // msgType values 0 to 5 map to fixed labels; any other value gets the
                        // default label.
                        switch (bean.msgType){
                            case 0:
                                vh1.tv_name.setText("\u8bbe\u5907&\u8bc1\u4e66\u63d0\u9192");
                                break;
                            case 1:
                                vh1.tv_name.setText("\u5355\u4f4d\u50ac\u529e\u63d0\u9192");
                                break;
                            case 2:
                                vh1.tv_name.setText("\u653f\u5e9c\u50ac\u529e\u9884\u8b66");
                                break;
                            case 3:
                                if(bean.recipientDetail.contains("\u91cd\u5927")){
                                    vh1.tv_name.setText("\u91cd\u5927\u9690\u60a3\u9884\u8b66");
                                }else {
                                    vh1.tv_name.setText("\u4e00\u822c\u9690\u60a3\u9884\u8b66");
                                }
                                break;
                            case 4:
                                vh1.tv_name.setText("\u5b9e\u65f6\u89c6\u9891\u76d1\u6d4b\u9884\u8b66");
                                break;
                            case 5:
                                vh1.tv_name.setText("\u5b9e\u65f6\u6c14\u4f53\u76d1\u6d4b\u9884\u8b66");
                                break;
                            default:
                                vh1.tv_name.setText("\u89c6\u9891\u5ba3\u6559\u9884\u8b66");
                                break;
                        }
                        vh1.tv_time.setText(bean.sendTime);
                        vh1.tv_content.setText(bean.recipientDetail);
                    }
                    break;
                case 1:
                    if(null == convertView){
                        // Footer and placeholder layouts show fixed content, so their holders bind
                        // nothing.
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null);
                        convertView.setTag(new VH2(convertView));
                    }else {
                        VH2 holder2 = (VH2)convertView.getTag();
                    }
                    break;
                default:
                    if(null == convertView){
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null);
                        convertView.setTag(new VH3(convertView));
                    }else {
                        VH3 holder3 = (VH3)convertView.getTag();
                    }
                    break;
            }

            return convertView;
        }
    }

    static class VH1{
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.iv_title_drawable)
        ImageView iv_title_drawable;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        public VH1(View v){
            ViewInjectUtil.initNotInActivity(this,v);
        }
    }
    static class VH2{
        public VH2(View v){
            ViewInjectUtil.initNotInActivity(this,v);
        }
    }
    static class VH3{
        public VH3(View v){
            ViewInjectUtil.initNotInActivity(this,v);
        }
    }
    /**
     * Re-enables load-more, which setHolder and the last-page branch of getData switch off, before
     * requesting page 1 again.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * page is advanced before the request, so getData sends the next page; for example, after page
     * 2 the request asks for page 3.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }

    /**
     * Runs when a request brings no records or fails: load-more is turned off, and on a refresh
     * the list becomes a single placeholder row; on load-more the rows already shown stay.
     */
    private void setHolder(boolean isFresh){
        refreshLayout.setEnableLoadMore(false);
        if(isFresh){
            resetList();
            items.add(new AnyItem(2,null));
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes whichever spinner started this request; finishRefresh collapses the header after a
     * 200 ms delay.
     */
    private void endSmart(boolean isFresh){
        if(isFresh){
            refreshLayout.finishRefresh(200);
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    private void getData(boolean isFresh){
        // enterpriseId, page and pageSize are turned into strings by concatenation before being
        // passed to the request.
        HttpUtil.getInstance().selectAllwithPage(
                ""+LoginUtil.getUserInfo().enterpriseId,
                ""+page,
                ""+pageSize
        ).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectAllwithPageRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(SelectAllwithPageRecord bean) {
                // The spinner is stopped first on every outcome, so the layout does not stay in
                // its refreshing or loading state.
                endSmart(isFresh);
                // code 1 marks success; a null body or any other code gets the same handling as a
                // network error.
                if(bean!=null&&bean.code == 1){
                    if(bean.object!=null&&bean.object.list!=null&&bean.object.list.size()>0){
                        // A refresh clears the old rows before adding the new page; load-more
                        // appends to the rows already there.
                        resetListWithFresh(isFresh);
                        for(SelectAllwithPageRecord.ListBean bean1:bean.object.list){
                            items.add(new AnyItem(0,bean1));
                        }
                        // pages is the server's total page count; for example, page 3 of 3 gives
                        // false and page 2 of 3 gives true.
                        boolean hasMore = page < bean.object.pages;
                        // last page: disable load-more and show the footer
                        if(!hasMore){
                            refreshLayout.setEnableLoadMore(false);
                            items.add(new AnyItem(1,null));
                        }
                        myAdapter.notifyDataSetChanged();
                    }else {
                        DebugUtil.toast("\u6ca1\u6709\u6570\u636e~");
                        setHolder(isFresh);
                    }
                }else {
                    DebugUtil.toast("\u7f51\u7edc\u5f02\u5e38~");
                    setHolder(isFresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                endSmart(isFresh);
                DebugUtil.toast("\u7f51\u7edc\u5f02\u5e38~");
                setHolder(isFresh);
            }
        });
    }


    /**
     * Creates the list on first use, otherwise empties it in place so the adapter keeps reading
     * the same list object.
     */
    private void resetList(){
        if(items == null){
            items = new ArrayList<>();
        }else {
            items.clear();
        }
    }
    /**
     * Unlike resetList, this clears only on a refresh, so load-more keeps the earlier pages.
     */
    private void resetListWithFresh(boolean isFresh){
        if(items == null){
            items = new ArrayList<>();
        }
        if(isFresh && items.size()>0){
            items.clear();
        }
    }
    @Override
    protected void onDestroy() {
        // Ends every subscription added in onSubscribe before the activity is torn down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        // Selects the white theme and the layout that holds the listview and refreshLayout ids
        // injected above.
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.warnings_now_activity;
    }


}
