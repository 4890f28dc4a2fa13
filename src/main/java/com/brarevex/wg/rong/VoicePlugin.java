/*
 * Chat extension button with a voice icon and a fixed title meaning "voice". A click posts a
 * MainBus.Conversation event carrying 1 on the default EventBus and does nothing else, so the
 * reaction lives entirely in that event's subscriber.
 */
package com.brarevex.wg.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.MainBus;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

public class VoicePlugin implements IPluginModule {

    private Context context;

    public VoicePlugin(Context context) {
        this.context = context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.mipmap.icon_chat_voice);
    }

    @Override
    public String obtainTitle(Context context) {
        return "语音";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // VideoPlugin posts the same event type with 0. Changing either number changes which
        // action a subscriber takes.
        EventBus.getDefault().post(new MainBus.Conversation(1));
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }



}
