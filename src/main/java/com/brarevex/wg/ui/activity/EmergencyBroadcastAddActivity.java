/*
 * Lets the user record a voice clip by holding a button, plays it back, and submits it. Touch
 * events on the button drive the shared AudioRecordManager: it starts on press, is marked to
 * cancel or continue while the finger moves, and stops on release. The finished file goes to
 * uploadRecord, and onUploaded stores the returned key in soundKey. That key is the state
 * everything else shares: playRecorded streams MEDIA_HOST plus the key, and commit refuses to send
 * until it is set.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PlayerVoiceUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.audio.AudioRecordManager;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Records a spoken emergency broadcast (hold the button to talk), uploads it, and sends it to the
 * enterprise; "全员" and "循环播放" are sent along. Returns RESULT_OK so the list reloads.
 */
public class EmergencyBroadcastAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * playRecorded appends the upload key directly to this, so it has to end with a slash.
     */
    private static final String MEDIA_HOST = BackendAddress.of("http://qiniu.broadcast-files.example/");

    @ViewInject(id = R.id.btn_audio_input)
    private Button btn_audio_input;
    @ViewInject(id = R.id.ll_audio_play)
    private LinearLayout ll_audio_play;
    @ViewInject(id = R.id.iv_audio_play)
    private ImageView iv_audio_play;
    @ViewInject(id = R.id.cb_for_all)
    private CheckBox cb_for_all;
    @ViewInject(id = R.id.cb_loop)
    private CheckBox cb_loop;
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    /**
     * This is the upload key of the latest successful recording; while it is empty, both playback
     * and sending are refused.
     */
    private String soundKey;
    /**
     * This is set in pixels in init; for example, at density 3 it is 90 px.
     */
    private float offsetLimit;
    /**
     * Recorded only on press and not updated on move, so the slide distance is always measured
     * from the press point.
     */
    private float lastTouchY;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_broadcast_add_activity;
    }

    @Override
    public void init() {
        setTitleStr("添加广播");
        // sliding 30dp away from the press point cancels the clip
        offsetLimit = getResources().getDisplayMetrics().density * 30.0F;
    }

    @Override
    public void initView() {
        btn_audio_input.setText("按住 说话");
        cb_for_all.setText("全员广播");
        cb_loop.setText("循环播放");
        ll_audio_play.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the button still handles its own touch
        // (pressed state) after this runs.
        btn_audio_input.setOnTouchListener((v, event) -> {
            onRecordTouch(event);
            return false;
        });
        ll_audio_play.setOnClickListener(v -> playRecorded());
    }

    private void onRecordTouch(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops any clip still playing from an earlier tap before the microphone starts;
            // uploadRecord is handed over as the callback for the finished file.
            PlayerVoiceUtil.release();
            AudioRecordManager.getInstance().startRecord(btn_audio_input.getRootView(), this::uploadRecord);
            lastTouchY = event.getY();
            btn_audio_input.setText("松开 结束录制");
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Math.abs makes sliding either up or down count. Example at density 2, so the limit
            // is 60 px: pressing at y=200 and moving to 130 gives 70 > 60, so the clip is marked
            // to cancel. Moving back to 150 gives 50, which resumes it.
            if (Math.abs(lastTouchY - event.getY()) > offsetLimit) {
                AudioRecordManager.getInstance().willCancelRecord();
                btn_audio_input.setText("按住 说话");
            } else {
                AudioRecordManager.getInstance().continueRecord();
                btn_audio_input.setText("松开 结束录制");
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL is treated like UP so the recording is always stopped, even when the system
            // takes over the gesture.
            AudioRecordManager.getInstance().stopRecord();
            btn_audio_input.setText("按住 说话");
        }
    }

    /**
     * Uploads the file at the Uri's path under the "hycg/" prefix. The result is moved to the UI
     * thread with runOnUiThread before the dialog and views are touched.
     */
    private void uploadRecord(Uri uri) {
        loadingDialog.show();
        QiNiuUploadUtil.upLoadFile(uri.getPath(), "hycg/",
                (key, info, response) -> runOnUiThread(() -> onUploaded(key, info)), null);
    }

    private void onUploaded(String key, ResponseInfo info) {
        loadingDialog.dismiss();
        // An empty key, missing info or a failed response all count as failure; the return comes
        // before the assignment, so an earlier soundKey stays usable.
        if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
            DebugUtil.toast("网络异常~");
            return;
        }
        // a new recording replaces the previous one
        soundKey = key;
        ll_audio_play.setVisibility(View.VISIBLE);
    }

    private void playRecorded() {
        if (TextUtils.isEmpty(soundKey)) {
            return;
        }
        // The drawable set here must be Animatable, or the cast on the next line fails.
        iv_audio_play.setImageResource(R.drawable.rc_an_voice_receive);
        ((Animatable) iv_audio_play.getDrawable()).start();
        PlayerVoiceUtil.release();
        PlayerVoiceUtil.playeVoiceNet(MEDIA_HOST + soundKey);
        // The icon reset is attached only when a player exists; it swaps the animated drawable
        // back to the static icon once playback ends or goes idle.
        if (PlayerVoiceUtil.player != null) {
            PlayerVoiceUtil.player.addAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                        iv_audio_play.setImageResource(R.drawable.rc_ic_voice_receive);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_commit) {
            commit();
        }
    }

    private void commit() {
        if (TextUtils.isEmpty(soundKey)) {
            DebugUtil.toast("请录制语音");
            return;
        }
        // A missing user stops the send before the loading dialog is shown.
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null) {
            DebugUtil.toast("网络异常~");
            return;
        }
        loadingDialog.show();
        // the values go in the order of the request's fields: enterpriseId, sendUserId, isForAll,
        // isLoop, soundUrl
        HttpUtil.getInstance().addBroadcast("" + user.enterpriseId, "" + user.id,
                        cb_for_all.isChecked() ? "1" : "0", cb_loop.isChecked() ? "1" : "0", soundKey)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord record) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as sent; any other code shows the server's message,
                        // and a null record shows the network error. setResult comes before finish
                        // so the caller receives RESULT_OK.
                        if (record != null && record.code == 1) {
                            DebugUtil.toast("发送成功~");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            DebugUtil.toast(record != null ? record.message : "网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback when the screen closes.
        PlayerVoiceUtil.release();
    }
}
