// Stand-in for ChannelTagView (com.zhl.channeltagview.listener.OnChannelItemClicklistener): told
// about taps on channel tags. Positions index the added list, or the not-added channels of all
// groups in order.
package com.zhl.channeltagview.listener;

import android.view.View;

public interface OnChannelItemClicklistener {
    /** an added channel's delete mark was tapped while editing: it is taken out of the added list */
    void onItemDrawableClickListener(View v, int position);

    /** an added channel was tapped outside editing */
    void onAddedChannelItemClick(View v, int position);

    /** a not-added channel was tapped: it is moved to the end of the added list */
    void onUnAddedChannelItemClick(View v, int position);
}
