/*
 * Shows a paged list of broadcast records for the logged-in user's enterprise and plays their
 * audio one at a time. Pull-to-refresh and load-more both call getData, which fetches the current
 * page, turns each record into a typed AnyItem row in the shared list, then advances the page
 * counter. MyAdapter renders those rows as broadcast entries, an empty placeholder or a trailing
 * footer according to each item's type. Tapping a play icon stops any other playing row through
 * the isPlay flags and starts network playback via PlayerVoiceUtil, which onDestroy releases.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindBroadcastRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PlayerVoiceUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//应急广播
public class EmergencyBroadcastActivity extends BaseActivity {

    public static final String TAG = "EmergencyBroadcastActivity";

    /**
     * Filled by the view-injection mechanism before initView uses it, so it must not be touched in
     * init.
     */
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Rows for the adapter: type 0 holds a broadcast record, type 1 is the empty placeholder and
     * type 2 is the end-of-list footer.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Next page to request, 1-based; reset to 1 on refresh and advanced only after a successful
     * response with a body.
     */
    private int page = 1;
    /**
     * Also the full-page test: a response of exactly this many records means more may exist.
     */
    private int pageSize = 20;

    @Override
    public void init() {
        setTitleStr("应急广播");

        // The single add icon opens the add screen; the click index and view are not used.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.rc_ext_tab_add), (index, view) -> openAddActivity(index, view));

        list = new ArrayList<>();
        // Created here so initView can attach it before the first data arrives.
        myAdapter = new MyAdapter();
    }

    private void openAddActivity(int index, View view) {
        // Request code 1 is the one onActivityResult checks to reload after a record is added.
        IntentUtil.startActivityForResult(this, EmergencyBroadcastAddActivity.class, 1);
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);

        // The refresh is started programmatically without a drag, and with animationOnly false it
        // fires the refresh listener, so onRefresh loads page 1.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful add triggers a reload; a cancelled add screen leaves the list as it
        // is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //添加
                refreshLayout.autoRefresh(200, 100, 1, false);
            }
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before the fetch makes onSuccess clear the list instead of appending to it.
        page = 1;
        getData();
    }

    /**
     * Does not change page: it already points at the next unread page because onSuccess increments
     * it.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        getData();
    }

    private void getData() {
        // The request sends the enterprise id, two fixed "0" arguments, and page and pageSize as
        // strings.
        HttpUtil.getInstance().findBroadcast("" + LoginUtil.getUserInfo().enterpriseId, "0", "0", "" + page, "" + pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindBroadcastRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindBroadcastRecord findBroadcastRecord) {
                        // page still holds the requested page here, so it tells which spinner
                        // (refresh or load-more) must be stopped.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        if (findBroadcastRecord != null && findBroadcastRecord.getCode() == 1) {
                            if (findBroadcastRecord.getObject() != null) {
                                List<FindBroadcastRecord.ObjectBean.ListBean> listBeans = findBroadcastRecord.getObject().getList();

                                // Example with pageSize 20: 20 records keep load-more on; 7
                                // records, an empty list or a null list turn it off.
                                if (listBeans != null && listBeans.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                if (page == 1) {
                                    // A refresh replaces the rows so old pages and an earlier
                                    // placeholder or footer do not remain.
                                    list.clear();
                                }

                                if (listBeans != null && listBeans.size() > 0) {
                                    for (FindBroadcastRecord.ObjectBean.ListBean listBean : listBeans) {
                                        list.add(new AnyItem(0, listBean));
                                    }

                                    // A short page means the end was reached, so the footer row is
                                    // appended; with 20, then 7 records the list ends as 27
                                    // records plus one footer.
                                    if (listBeans != null && listBeans.size() < pageSize) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                } else {
                                    // An empty later page marks the end of rows already shown; an
                                    // empty first page gets no footer here because the list was
                                    // just cleared.
                                    if (list.size() > 0) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                }

                                // Only a first page with no records leaves the list empty, which
                                // shows the single placeholder row.
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1, new Object()));
                                }

                                myAdapter.notifyDataSetChanged();

                                // Incremented even on the last page, but load-more is already
                                // disabled then, so no further request is made from it.
                                page++;
                            } else {
                                // A body with no object is treated as the end, and page is left
                                // unchanged.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast(findBroadcastRecord.getMessage());
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page is not advanced on failure, so the next pull or load-more
                        // retries the same page.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void setThemeAndLayoutId() {
        // Supplies the theme and layout that BaseActivity uses to build the screen.
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.emergency_broadcast_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放播放器资源
        PlayerVoiceUtil.release();
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type doubles as the RecyclerView view type, so it must be 0, 1 or 2 to
            // match onCreateViewHolder.
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_broadcast_item, null));
            } else if (viewType == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            } else {
                // Every type other than 0 and 1 gets the footer layout.
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // Type 1 and 2 rows have no data to bind.
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                FindBroadcastRecord.ObjectBean.ListBean listBean = (FindBroadcastRecord.ObjectBean.ListBean) anyItem.object;

                vh1.tv_name.setText("发送人：" + listBean.getUserName());
                vh1.tv_time.setText(listBean.getSendTime());

                // isPlay lives on the record, not the holder, so a recycled view shows the right
                // icon and animation on every bind.
                if (listBean.isPlay) {
                    vh1.iv_play.setImageResource(R.drawable.rc_an_voice_receive);

                    // The cast assumes the playing drawable is animatable; the static play icon is
                    // never cast.
                    Animatable anim = (Animatable) vh1.iv_play.getDrawable();
                    anim.start();
                } else {
                    vh1.iv_play.setImageResource(R.drawable.ic_broadcast_play);
                }

                vh1.iv_play.setOnClickListener(view -> {
                    if (listBean.isPlay) {
                        vh1.iv_play.setImageResource(R.drawable.ic_broadcast_play);

                        listBean.isPlay = false;

                        PlayerVoiceUtil.release();
                    } else {
                        // Clears the flag on every other record first so at most one row shows as
                        // playing.
                        for (AnyItem item : list) {
                            if (item.object instanceof FindBroadcastRecord.ObjectBean.ListBean) {
                                FindBroadcastRecord.ObjectBean.ListBean tmp = (FindBroadcastRecord.ObjectBean.ListBean) item.object;
                                if (tmp.isPlay) {
                                    tmp.isPlay = false;
                                }
                            }
                        }
                        listBean.isPlay = true;

                        // Rebinds all rows so any previously animating row reverts to the play
                        // icon.
                        notifyDataSetChanged();

                        //搞个新的
                        PlayerVoiceUtil.release();
                        // The record's sound path is appended to the configured base address to
                        // form the playback URL.
                        PlayerVoiceUtil.playeVoiceNet(BackendAddress.of("http://qiniu.broadcast-files.example/") + listBean.getSoundUrl());

                        if (PlayerVoiceUtil.player != null) {
                            // Attached after playback starts, when a new player exists; the
                            // listener resets this record's flag when playback ends or drops to
                            // idle.
                            PlayerVoiceUtil.player.addAnalyticsListener(new AnalyticsListener() {
                                @Override
                                public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
                                    if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                                        listBean.isPlay = false;
                                        myAdapter.notifyDataSetChanged();
                                        // Idle is treated as a failed load of the audio, so the
                                        // user is told there is no voice resource.
                                        if(playbackState == Player.STATE_IDLE){
                                            DebugUtil.toast("没有语音资源！");
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Guards the window before init creates the list.
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.iv_play)
            ImageView iv_play;

            public VH1(View itemView) {
                super(itemView);
                // Inflated without a parent, the view has no RecyclerView layout params, so full
                // width and wrapped height are set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
