package com.brarevex.wg.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.MainBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by MainActivity for connectivity changes. Each time the network is back it posts
 * MainBus(2), on which MainActivity starts caching the offline task data.
 */
public class NetChangeBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JudgeNetUtil.hasNet(context)) {
            EventBus.getDefault().post(new MainBus(2));
        }
    }
}
