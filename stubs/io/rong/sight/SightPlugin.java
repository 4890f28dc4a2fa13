// Stand-in for the RongCloud Sight library (io.rong.sight.SightPlugin): the input bar plugin that
// records and sends a short video. With no IM server here there is no conversation to send to, so a
// click does nothing.
package io.rong.sight;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class SightPlugin implements IPluginModule {

    public SightPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "小视频";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
