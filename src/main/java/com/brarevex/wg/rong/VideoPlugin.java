/*
 * Chat extension button with a video icon and a fixed title meaning "video". A click reaches no
 * screen directly. Instead it posts a MainBus.Conversation event carrying 0 on the default
 * EventBus, and whichever subscriber listens for that event acts on it.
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

public class VideoPlugin implements IPluginModule {

    private Context context;

    public VideoPlugin(Context context) {
        this.context = context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.mipmap.icon_chat_video);
    }

    @Override
    public String obtainTitle(Context context) {
        return "视频";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // VoicePlugin posts the same event type with 1, so subscribers tell the two buttons apart
        // only by this number.
        EventBus.getDefault().post(new MainBus.Conversation(0));
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

}
