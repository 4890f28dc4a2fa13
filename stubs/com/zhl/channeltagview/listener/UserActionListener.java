// Stand-in for ChannelTagView (com.zhl.channeltagview.listener.UserActionListener): told when the
// user moves an added channel to another place, or takes one out of the added list.
package com.zhl.channeltagview.listener;

import android.view.View;

import com.zhl.channeltagview.bean.ChannelItem;

import java.util.ArrayList;

public interface UserActionListener {
    void onMoved(int fromPos, int targetPos, ArrayList<ChannelItem> addedChannels);

    void onSwiped(int pos, View v, ArrayList<ChannelItem> addedChannels, ArrayList<ChannelItem> unAddedChannels);
}
