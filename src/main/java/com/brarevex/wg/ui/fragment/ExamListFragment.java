/*
 * Shows one category of exam records as a paged pull-to-refresh list, and opens the answer review
 * screen when a record is tapped. The refresh and load-more listeners ask ExamRecordPresenter for
 * a page. The presenter answers through getDataOk or getDataError, which update itemList and the
 * page counter and close the running refresh or load-more animation. itemList and currPage are
 * shared between these callbacks and MyAdapter, which picks each row's layout from the item's
 * type.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.ExamRecordIView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindAnswerRecord;
import com.brarevex.wg.presenter.ExamRecordPresenter;
import com.brarevex.wg.ui.activity.ExaminationParseActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExamListFragment extends BaseFragment implements ExamRecordIView {
    public static final String TAG = "ExamListFragment";

    @ViewInject(id = R.id.refreshLayout) private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view) private RecyclerView recycler_view;

    private ExamRecordPresenter mPresenter;
    private MyAdapter myAdapter;
    /**
     * 1-based number of the last page requested; loadNextPage raises it before asking, and the
     * callbacks lower it again when that page turns out to be the last one or fails.
     */
    private int currPage = 1;
    private int pageSize = 20;

    /**
     * Created lazily on the first result; MyAdapter treats null as an empty list.
     */
    private List<AnyItem> itemList;

    /**
     * Category index from the fragment arguments, passed unchanged to every presenter request.
     */
    private int index;

    /**
     * Stores the category index in the arguments under "index", where init reads it back.
     */
    public static ExamListFragment getUrgeFragment(int index){
        ExamListFragment fragment = new ExamListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void bindMVP() {
        mPresenter = new ExamRecordPresenter(this);
    }

    /**
     * Does nothing before the view exists; otherwise it starts a refresh, which the listener set
     * in initView routes to refreshFirstPage.
     */
    public void getData() {
        if(getView() != null) {
            refreshLayout.autoRefresh(200,100,1,false);//手动刷新
        }
    }

    private void refreshFirstPage(RefreshLayout layout){
        // Load-more is turned back on here because a previous last page or a first-page error may
        // have switched it off.
        layout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getData(true, index, currPage, pageSize);
    }

    private void loadNextPage(RefreshLayout layout){
        // Pre-increment, so once page 2 has loaded this asks for page 3.
        mPresenter.getData(false, index, ++currPage, pageSize);
    }

    private void endSmart(boolean isFirstPage){
        if(isFirstPage) refreshLayout.finishRefresh(200);
        else refreshLayout.finishLoadMore();
    }

    @Override
    public void getDataOk(boolean isFirstPage, List<AnyItem> list, boolean hasNextPage) {
        // Closes whichever animation started the request, then keeps load-more enabled only if the
        // presenter reports another page.
        endSmart(isFirstPage);
        refreshLayout.setEnableLoadMore(hasNextPage);
        if(itemList == null)itemList = new ArrayList<>();
        // A first page replaces the list contents, while a later page is appended to them.
        if(isFirstPage && itemList.size() > 0)itemList.clear();
        itemList.addAll(list);
        myAdapter.notifyDataSetChanged();
        // Example: page 3 arrives with no next page, so currPage goes back to 2.
        if(!hasNextPage) --currPage;//这句是防止多次下拉后页码增加
        if(isFirstPage){
            // After a refresh the list returns to the top.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void getDataError(boolean isFirstPage, String msg) {
        DebugUtil.toast(msg);
        endSmart(isFirstPage);
        // On a first-page failure the list becomes a single type-2 item, which onCreateViewHolder
        // renders with the no-data layout; on a later page currPage steps back so the next
        // load-more asks for the same page again, e.g. a failed page 3 leaves currPage at 2.
        if(isFirstPage){
            refreshLayout.setEnableLoadMore(false);
            if(itemList == null)itemList = new ArrayList<>();
            if(itemList.size() > 0)itemList.clear();
            itemList.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }else --currPage;
    }

    @Override
    public void init() {
        index = getArguments().getInt("index");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // Starts the first load as soon as the list is wired up.
        refreshLayout.autoRefresh(200,100,1,false);//自动刷新
    }


    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.exam_record_fragment;
    }

    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The item type selects the layout in onCreateViewHolder: 0 gives a record card, 1 the
            // footer, and any other value the no-data view.
            return itemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = itemList.get(position);
            // Only record cards carry data to bind; the footer and no-data rows are static
            // layouts.
            if(holder instanceof VH1){
                VH1 holder1 = (VH1) holder;
                FindAnswerRecord.ListBean listBean = (FindAnswerRecord.ListBean) anyItem.object;
                String name;
                String exam_record_name = listBean.examPaperName;
                // "无" is only displayed when the paper has no name; the click handler still
                // receives the raw name.
                if(!TextUtils.isEmpty(exam_record_name)) name = exam_record_name;
                else name = "无";
                holder1.tv_name.setText(name);
                holder1.tv_content.setText(listBean.titleCount+"道题，"+listBean.examTime+"分钟，"+"得分"+listBean.score);
                holder1.tv_limit.setText("答题时间："+listBean.createTime);
                holder1.card_view.setOnClickListener(v -> openExamParse(exam_record_name, listBean, v));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch(viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_record_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
            }
        }

        private void openExamParse(String name, FindAnswerRecord.ListBean listBean, View view) {
            // Sends the record's name, question count, time limit and id, each turned into a
            // string, plus a fixed type of -1, to ExaminationParseActivity.
            IntentUtil.startActivityWithFiveString(getActivity(), ExaminationParseActivity.class,
                    "name", name+"",
                    "type", -1+"",
                    "count", listBean.titleCount+"",
                    "limit", listBean.examTime+"",
                    "id", listBean.id+"");
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.card_view) private CardView card_view;
        @ViewInject(id = R.id.tv_name) TextView tv_name;
        @ViewInject(id = R.id.tv_content) TextView tv_content;
        @ViewInject(id = R.id.tv_limit) TextView tv_limit;

        public VH1(@NonNull View itemView) {
            super(itemView);
            // Fills the @ViewInject fields from itemView, because a view holder has no activity to
            // inject from.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {

        public VH2(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder{
        public VH3(@NonNull View itemView){
            super(itemView);
        }
    }

}
