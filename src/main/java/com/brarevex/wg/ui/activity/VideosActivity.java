/*
 * Shows a two-column grid of videos for the logged-in user's enterprise and reloads it from
 * HttpUtil.findVideos on every pull-to-refresh; initView starts one refresh automatically, and the
 * refresh listener calls initData. Each response rebuilds the shared items list. A good response
 * gives one type 0 row per video followed by one type 1 footer, and an error, a non-1 code or an
 * empty list gives a single type 2 placeholder. MyAdapter reads items directly for count, view
 * type and span size. Tapping a video opens PlayerActivity with its http address as the "url"
 * extra.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindVideosRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideosActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VideosActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Created in initView; onSuccess and setHolder call notifyDataSetChanged on it, so it must
     * exist before a response is handled.
     */
    private MyAdapter myAdapter;
    /**
     * Shared with MyAdapter and null until the first response arrives; the adapter reports zero
     * rows while it is null.
     */
    private List<AnyItem> items;


    @Override public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.videos_activity;
    }

    @Override public void init() {
        setTitleStr("视频监测列表");
    }

    @Override public void initData() {
        LoginRecord.object user = LoginUtil.getUserInfo();

        // The numeric enterpriseId is concatenated with "" because findVideos takes it as a
        // string.
        HttpUtil.getInstance().findVideos(user.enterpriseId + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindVideosRecord>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onSuccess(FindVideosRecord r) {
                        // Both outcomes end the refresh animation after a 200 ms delay, so the
                        // spinner never stays open.
                        refreshLayout.finishRefresh(200);

                        // Only code 1 counts as success; anything else, like a null body, shows
                        // the no-data placeholder.
                        if (r == null || r.code != 1) {
                            setHolder();
                            return;
                        }

                        List<FindVideosRecord.ObjectBean> object = r.object;
                        if (object == null || object.size() <= 0) {
                            setHolder();
                        } else {
                            // Reusing and clearing the list means each refresh replaces the
                            // previous rows instead of appending to them.
                            if (items == null) {
                                items = new ArrayList<>();
                            } else {
                                items.clear();
                            }
                            for (FindVideosRecord.ObjectBean record : r.object) {
                                items.add(new AnyItem(0, record));
                            }

                            // The footer goes last. For example, three videos give four rows:
                            // three half-width cells and a footer spanning both columns.
                            items.add(new AnyItem(1, null));
                            myAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        refreshLayout.finishRefresh(200);

                        setHolder();
                    }
                })
        ;
    }

    /**
     * Replaces all rows with the single type 2 placeholder, which spans the full width.
     */
    private void setHolder() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        items.add(new AnyItem(2, null));
        myAdapter.notifyDataSetChanged();
    }

    @Override public void initView() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        // The false final argument makes the refresh listener fire, not just the animation, so
        // this call loads the first page.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * The layout argument is ignored; every pull reloads the whole list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        this.initData();
    }



    @Override public void onClick(View view) {

    }

    class MyAdapter extends RecyclerView.Adapter {

        private void openVideo(FindVideosRecord.ObjectBean bean, View view) {
            IntentUtil.startActivityWithString(VideosActivity.this, PlayerActivity.class, "url", bean.http);
        }

        @Override public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Videos take one of the two columns, and every other type takes the full
                        // span count.
                        final int itemViewType = items.get(position).type;
                        //1为页尾。2为无数据时显示的页面
                        return itemViewType == 0 ? 1 : gridManager.getSpanCount();
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VH1) {
                VH1 vh1 = (VH1) holder;
                // Even positions are the left column because videos start at position 0 and each
                // fills one cell.
                boolean isLeft = position % 2 == 0;

                int leftPadding = UIUtil.dip2px(7);
                int rightPadding = UIUtil.dip2px(3);

                // The outer edge gets 7dp and the inner edge 3dp, so the two columns sit 6dp apart
                // with 7dp margins.
                vh1.ll_root.setPadding(isLeft ? leftPadding : rightPadding, 0, isLeft ? rightPadding : leftPadding, 0);

                FindVideosRecord.ObjectBean bean = (FindVideosRecord.ObjectBean) items.get(position).object;
                // Holders are recycled, so an item without an address must clear both the text and
                // any click listener left from an earlier bean.
                if (bean == null || TextUtils.isEmpty(bean.http)) {
                    vh1.tv_video_name.setText("");
                    vh1.ll_root.setOnClickListener(null);
                    return;
                }

                // An empty name shows a fixed fallback text, but the item still opens its video.
                vh1.tv_video_name.setText(!TextUtils.isEmpty(bean.videoName) ? bean.videoName : "无");
                vh1.ll_root.setOnClickListener(v -> openVideo(bean, v));
            }
        }

        @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // View types come from AnyItem.type; any type other than 0 or 1 gets the no-data
            // layout.
            switch (viewType) {
                case 0: return new VH1(layoutInflater.inflate(R.layout.video_item, parent, false));
                case 1: return new VH2(layoutInflater.inflate(R.layout.mission_footer_layout, parent, false));
                default: return new VH3(layoutInflater.inflate(R.layout.mission_holder_no_data_layout, parent, false));
            }
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_video_name)
        TextView tv_video_name;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {

        /**
         * Holds the footer row, which onBindViewHolder leaves as inflated.
         */
        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    static class VH3 extends RecyclerView.ViewHolder {

        /**
         * Holds the no-data row, which onBindViewHolder also leaves as inflated.
         */
        public VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
