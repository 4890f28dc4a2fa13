/*
 * Chooses which buttons the chat input extension shows. The isHighIMOpen flag, set once in the
 * constructor, decides between an image-only list and a list that also has video, voice and sight
 * plugins. Emoticon tabs come unchanged from the default module.
 */
package com.brarevex.wg.rong;

import android.content.Context;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.sight.SightPlugin;

import java.util.ArrayList;
import java.util.List;

public class SealExtensionModule extends DefaultExtensionModule {

    private boolean isHighIMOpen;
    private Context context;

    public SealExtensionModule(Context context, boolean isHighIMOpen) {
        super(context);
        this.context = context;
        this.isHighIMOpen = isHighIMOpen;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built on each call and conversationType is never read, so all conversation
        // types get the same buttons. With the flag false, the list holds just PicPlugin. With it
        // true, it holds four plugins in the order shown.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
            pluginModuleList.add(new PicPlugin());
            if (isHighIMOpen){
                pluginModuleList.add(new VideoPlugin(context));
                pluginModuleList.add(new VoicePlugin(context));
                pluginModuleList.add(new SightPlugin());
            }
        return pluginModuleList;
    }

    /**
     * Only delegates to the parent.
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
