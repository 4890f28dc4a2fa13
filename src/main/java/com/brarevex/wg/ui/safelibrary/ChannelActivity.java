/*
 * Lets the logged-in user arrange their channels in a ChannelTagView. The user's own channels are
 * fetched first and the enterprise's full channel list second. Channels already owned, matched by
 * name, are removed from the full list, and the remainder becomes a single "全部" group. The fields
 * addedChannels and unAddedChannels are seeded from those responses and then kept in step by the
 * view's click, move and swipe callbacks. Finishing an edit posts the ids from the view's added
 * list and closes with RESULT_OK. Tapping an added channel instead closes at once with result code
 * 100 and its position.
 */
package com.brarevex.wg.ui.safelibrary;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.safelibrary.bean.ChannelBean;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.zhl.channeltagview.bean.ChannelItem;
import com.zhl.channeltagview.bean.GroupItem;
import com.zhl.channeltagview.view.ChannelTagView;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import io.reactivex.disposables.Disposable;
import com.zhl.channeltagview.listener.OnChannelItemClicklistener;
import com.zhl.channeltagview.listener.UserActionListener;

public class ChannelActivity extends BaseActivity {
    @ViewInject(id = R.id.channel_tag_view)
    private ChannelTagView channelTagView;
    /**
     * Items shown in the "my channels" area. They are seeded from myDatas and then changed by the
     * click and move callbacks in initViews.
     */
    private ArrayList<ChannelItem> addedChannels = new ArrayList<>();

    /**
     * Flat list of the channels offered for adding. The same items are also placed inside the
     * group held in unAddedItems.
     */
    private ArrayList<ChannelItem> unAddedChannels = new ArrayList<>();

    /**
     * Groups handed to the tag view. initAllChannelDatas adds one "全部" group per successful
     * all-channels response.
     */
    private ArrayList<GroupItem> unAddedItems = new ArrayList<>();

    /**
     * Replaced by the server list only when that list is non-empty. Otherwise it stays empty, and
     * the name filter in initAllChannelDatas removes nothing.
     */
    List<ChannelBean.ObjectBean> myDatas = new ArrayList<>(); //我的频道


    List<ChannelBean.ObjectBean> allDatas = new ArrayList<>();//全部频道

    private boolean isUpate = false;

    @Override
    public void init() {
        setTitleStr("全部频道");
        // getAllChannel is reached only from a successful "my channels" response. With a failed
        // request, the tag view is never set up.
        getMyChannel();

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.channel_activity;
    }

    // 我的频道
    private void getMyChannel() {
        // Requests the channels of the logged-in user, identified by enterprise id and user id. A
        // response code other than 1 ends the chain silently: no toast, and no all-channels
        // request.
        HttpUtil.getInstance().getMyChannelTile(LoginUtil.getUserInfo().enterpriseId,LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ChannelBean channelBean) {
                        if (channelBean.code == 1) { //操作成功
                            if (channelBean.object != null && channelBean.object.size() > 0) {
                                myDatas = channelBean.object;
                                initMyChannelDatas();//我的频道
                            }
                            // Runs after myDatas is set, even when the user has no channels, so
                            // that the filter in initAllChannelDatas sees the user's own channels.
                            getAllChannel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
    // 我的频道
    public void initMyChannelDatas() {
        // Appends to addedChannels without clearing it first. It is called once, from the
        // successful "my channels" response.
        for (int i = 0; i < myDatas.size(); i++) {
            ChannelItem item = new ChannelItem();
            item.id = myDatas.get(i).getId();
            item.title = myDatas.get(i).getCname();
            addedChannels.add(item);
        }
    }

    // 所有频道
    private void getAllChannel() {
        // Requests every channel of the user's enterprise. The tag view is built only when this
        // succeeds with code 1 and a non-empty list.
        HttpUtil.getInstance().getAllChannelTile(LoginUtil.getUserInfo().enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(ChannelBean channelBean) {
                        if (channelBean.code == 1) { //操作成功
                            if (channelBean.object != null && channelBean.object.size() > 0) {
                                allDatas = channelBean.object;
                                initAllChannelDatas();//所有频道
                                initViews();

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
    // 所有频道
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initAllChannelDatas() {
        // Filtering matches on channel name, not id, and edits the server list in place through
        // the iterator. For example, my = [A, B] and all = [A, B, C] leave all as [C], giving one
        // group holding C.
        if ( allDatas.size()>0 ){
            Set<String> patternsToRemove = new HashSet<>();
            for (ChannelBean.ObjectBean channel : myDatas) {
                patternsToRemove.add(channel.getCname());
            }

            Iterator<ChannelBean.ObjectBean> iterator = allDatas.iterator();
            while (iterator.hasNext()) {
                ChannelBean.ObjectBean channel = iterator.next();
                if (patternsToRemove.contains(channel.getCname())) {
                    iterator.remove();
                }
            }

            // When every channel is already owned, such as my = [A, B] and all = [A, B], an empty
            // "全部" group is still added, so the view receives one category with no items.
            if (allDatas.size()<=0){
                GroupItem allGroup = new GroupItem();
                allGroup.category = "全部";
                unAddedItems.add(allGroup);
                return;
            }

            GroupItem allGroup = new GroupItem();
            allGroup.category = "全部";
            for (int i=0; i<allDatas.size(); i++){
                ChannelItem item = new ChannelItem();
                item.id = allDatas.get(i).getId();
                item.title = allDatas.get(i).getCname();
                unAddedChannels.add(item);
                allGroup.addChanelItem(item);
            }
            unAddedItems.add(allGroup);
        }
    }


    // 初始化
    private void initViews() {
        channelTagView.showPahtAnim(true);
        // The red-dot callbacks do nothing, and both badge queries return false for every
        // position.
        channelTagView.initChannels(addedChannels, unAddedItems, false, new ChannelTagView.RedDotRemainderListener() {
            @Override
            public void OnDragDismiss(BGABadgeTextView badgeTextView, int pos) {

            }

            @Override
            public void handleAddedChannelReddot(BGABadgeTextView badgeTextView, int pos) {

            }

            @Override
            public void handleUnAddedChannelReddot(BGABadgeTextView badgeTextView, int pos) {

            }

            @Override
            public boolean showUnAddedChannelBadge(BGABadgeTextView badgeTextView, int i) {
                return false;
            }

            @Override
            public boolean showAddedChannelBadge(BGABadgeTextView badgeTextView, int i) {
                return false;
            }
        });
        channelTagView.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {
            @Override
            public void onItemDrawableClickListener(View v, int position) {
                // The position is used directly as an index into addedChannels, so that list must
                // match the view's order. The onMoved callback keeps it in step.
                ChannelItem channel = addedChannels.remove(position);
                unAddedChannels.add(channel);
            }

            @Override
            public void onAddedChannelItemClick(View v, int position) {
                // Returns the tapped position with result code 100 and closes without saving any
                // edits.
                Intent inten = new Intent();
                inten.putExtra("position",position);
                setResult(100, inten);

                finish();
            }

            @Override
            public void onUnAddedChannelItemClick(View v, int position) {
                // Mirror of the drawable click: the item at this index moves from unAddedChannels
                // into addedChannels.
                ChannelItem channel = unAddedChannels.remove(position);
                addedChannels.add(channel);
            }
        });

        channelTagView.setUserActionListener(new UserActionListener() {
            @Override
            public void onMoved(int fromPos, int targetPos, ArrayList<ChannelItem> arrayList) {
                // Replaces the field with the reordered list the view reports, so later
                // index-based removals line up.
                addedChannels.clear();
                addedChannels.addAll(arrayList);
            }

            @Override
            public void onSwiped(int pos, View v, ArrayList<ChannelItem> addedSubChannels, ArrayList<ChannelItem> unAddedSubChannels) {
                // Swipes only update the unadded list; addedChannels is left as it was.
                unAddedChannels.clear();
                unAddedChannels.addAll(unAddedSubChannels);
            }
        });
        // The list is reused across complete() calls and cleared each time, so only the latest
        // edit is submitted.
        List<Integer> submits = new ArrayList<>();
        channelTagView.setEditListener(new ChannelTagView.EditListener() {
            @Override
            public void complete() {
                // The local variable hides the field, so ids are read from the view's own added
                // list. For example, a view holding items with ids 3 and 7 gives submits = [3, 7],
                // which is sent as the JSON text "[3,7]".
                final ArrayList<ChannelItem> addedChannels = channelTagView.getAddedChannels();
                submits.clear();
                for (int i=0; i<addedChannels.size(); i++){
                    submits.add(addedChannels.get(i).id);
                }
                Log.e("submits",new Gson().toJson(submits));

                updateMyChannels(submits);

            }
        });
    }

    // 修改我的频道
    private void  updateMyChannels(List<Integer> list){
        // Sends the user id and the ordered id array as a JSON string. Code 1 closes with
        // RESULT_OK; any other code shows the server message and leaves the screen open.
        HttpUtil.getInstance().updateMyChannel(LoginUtil.getUserInfo().id,new Gson().toJson(list)).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        if (record.code == 1) {
                            DebugUtil.toast("操作成功");

                            Intent intent = new Intent();//创建Intent对象
                            setResult(RESULT_OK,intent);
                            finish();//结束当前的activity
                        } else {
                            DebugUtil.toast(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });

    }

}
