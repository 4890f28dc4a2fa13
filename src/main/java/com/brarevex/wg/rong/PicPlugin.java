/*
 * Image plugin from the chat library with the icon and title replaced.
 */
package com.brarevex.wg.rong;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.brarevex.wg.R;

import io.rong.imkit.plugin.ImagePlugin;

public class PicPlugin extends ImagePlugin{

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.mipmap.icon_chat_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        // A fixed literal meaning "picture" rather than a resource string, so it stays the same in
        // every locale.
        return "图片";
    }
}
