// Stand-in for ChannelTagView (com.zhl.channeltagview.bean.ChannelItem): one channel tag.
package com.zhl.channeltagview.bean;

public class ChannelItem {
    public int id;
    public String title;
}
