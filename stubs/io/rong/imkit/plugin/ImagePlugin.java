// Stand-in for the RongCloud IM kit (io.rong.imkit.plugin.ImagePlugin): the plugin that sends
// pictures into a conversation. With no IM server here there is no conversation to send to, so a
// click does nothing; it has no icon of its own.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class ImagePlugin implements IPluginModule {

    public ImagePlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
