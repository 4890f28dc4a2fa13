// Stand-in for ChannelTagView (com.zhl.channeltagview.bean.GroupItem): a titled group of channels
// not yet added.
package com.zhl.channeltagview.bean;

import java.util.ArrayList;

public class GroupItem {
    public String category;
    public final ArrayList<ChannelItem> channelItems = new ArrayList<>();

    public void addChanelItem(ChannelItem item) {
        channelItems.add(item);
    }
}
