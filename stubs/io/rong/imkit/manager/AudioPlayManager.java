// Stand-in for the RongCloud IM kit (io.rong.imkit.manager.AudioPlayManager): the kit's voice
// message player. It plays nothing here, so it is never playing; isInNormalMode asks Android's
// AudioManager whether the audio mode is normal (no call in progress).
package io.rong.imkit.manager;

import android.content.Context;
import android.media.AudioManager;

public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return false;
    }

    public void stopPlay() {
    }

    public boolean isInNormalMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null || audioManager.getMode() == AudioManager.MODE_NORMAL;
    }
}
