package com.brarevex.wg.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.brarevex.wg.config.BaseApplication;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.util.Locale;

/**
 * One shared player for voice clips from the network, and a speech engine that reads out the
 * risk level of a point when no recorded clip exists. Both live on the main thread.
 */
public class PlayerVoiceUtil {

    /**
     * The player of the clip started last, or null. Callers attach listeners to it right after
     * starting a clip.
     */
    public static ExoPlayer player;

    private static TextToSpeech textToSpeech;

    // 播放网络音频，先释放上一段
    public static void playeVoiceNet(String url) {
        release();
        player = new ExoPlayer.Builder(BaseApplication.getContext()).build();
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    // 本地语音：朗读风险等级提示
    public static void playeVoiceLocal(Context context, String riskLevel) {
        releaseLocal();
        int level = LevelUtil.getDangerLmToNumType(riskLevel);
        String name = level > 0 ? LevelUtil.getDangerNumToLmType(level) : StringUtil.empty(riskLevel);
        String text = "当前风险点为" + name + "，请注意安全";
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                textToSpeech.setLanguage(Locale.CHINA);
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "risk_level");
            }
        });
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static void releaseLocal() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
