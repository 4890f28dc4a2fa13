/*
 * Lets a user record a voice clip by press-and-hold, turn it into MP3, upload it, play it back and
 * save it as the enterprise's voice record; it also shows the record already saved and switches it
 * on or off. initView loads the saved record and attaches the touch handler.
 * onVoiceInputToggleTouch drives AudioRecordManager, whose finished-recording callback passes the
 * file to convertAndUploadAudio, then uploadFile, then onUploadComplete, which stores the upload
 * key. onClick either commits that key or toggles the enable state. The text on tv_stop is the
 * only record of the current enable state, and onClick reads it to decide which request to send.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.VoiceRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PlayerVoiceUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.audio.AudioRecordManager;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import io.rong.imkit.manager.AudioPlayManager;

import java.io.File;

import org.json.JSONObject;

/**
 * Only card_commit and tv_stop carry needClick = true, which matches the two ids handled in
 * onClick.
 */
public class SoundAddActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "SoundAddActivity";

    @ViewInject(id = R.id.btn_audio_input)
    private Button btn_audio_input;
    @ViewInject(id = R.id.iv_audio_play)
    private ImageView iv_audio_play;
    @ViewInject(id = R.id.ll_audio_play)
    private LinearLayout ll_audio_play;

    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.iv_audio_his_play)
    private ImageView iv_audio_his_play;
    @ViewInject(id = R.id.ll_audio_his_play)
    private LinearLayout ll_audio_his_play;
    @ViewInject(id = R.id.ll_his)
    private LinearLayout ll_his;
    @ViewInject(id = R.id.tv_stop,needClick = true)
    private TextView tv_stop;

    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;

    private LoadingDialog loadingDialog;

    /**
     * Upload key of the latest successful recording; it stays empty until onUploadComplete
     * succeeds, and the commit button refuses to send while it is empty.
     */
    private String key;
    /**
     * Distance in pixels a finger may move vertically before the recording is marked for
     * cancelling.
     */
    private float mOffsetLimit;
    /**
     * Y position of the ACTION_DOWN that started recording; later moves measure their distance
     * from it.
     */
    private float mLastTouchY;

    @Override
    public void init() {
        setTitleStr("巡检语音设置");
        // Converts 30 density-independent units to pixels; for example, a density of 3.0 gives a
        // limit of 90 px.
        this.mOffsetLimit = getResources().getDisplayMetrics().density * 30.0F;
        // This one dialog covers both the convert-and-upload path and the enable/disable request.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // The enterprise id is turned into a string by concatenating it with an empty string.
        HttpUtil.getInstance().findVoiceRecord("" + LoginUtil.getUserInfo().enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<VoiceRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(VoiceRecord voiceRecord) {
                        // The history row is shown only for codes 1 and 2 with a non-empty path;
                        // any other result, and any error, leaves ll_his as the layout defines it.
                        if(null != voiceRecord && (voiceRecord.code == 1 || voiceRecord.code == 2) && !TextUtils.isEmpty(voiceRecord.object) ){
                            ll_his.setVisibility(View.VISIBLE);
                            ll_audio_his_play.setOnClickListener(v -> {
                                iv_audio_his_play.setImageResource(R.drawable.rc_an_voice_receive);
                                ((Animatable) iv_audio_his_play.getDrawable()).start();
                                // The stored object is a path, appended to the media base address
                                // to form the playback URL.
                                PlayerVoiceUtil.playeVoiceNet(BackendAddress.of("http://media.example/") + voiceRecord.object);
                                // The listener restores the static icon once playback reaches
                                // STATE_ENDED, which stops the animation started above.
                                if (PlayerVoiceUtil.player != null) {
                                    PlayerVoiceUtil.player
                                            .addAnalyticsListener(new AnalyticsListener() {
                                                @Override
                                                public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
                                                    if (playbackState == Player.STATE_ENDED) {
                                                        iv_audio_his_play.setImageResource(R.drawable.rc_ic_voice_receive);
                                                    }
                                                }
                                            });
                                }
                            });
                            // Code 1 counts as enabled, so the button offers "禁用" on red with the
                            // description shown; code 2 shows the opposite. onClick later reads
                            // this label back.
                            if(voiceRecord.code == 1){
                                tv_stop.setText("禁用");
                                tv_stop.setBackgroundResource(R.drawable.bg_drawable_red);
                                tv_desc.setVisibility(View.VISIBLE);
                            }else{
                                tv_stop.setText("启用");
                                tv_stop.setBackgroundResource(R.drawable.bg_drawable_blue);
                                tv_desc.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        btn_audio_input.setOnTouchListener((v, event) -> {
            onVoiceInputToggleTouch(event);
            return false;
        });
    }

    /**
     * ACTION_DOWN starts recording, ACTION_MOVE chooses between cancel and continue, and ACTION_UP
     * or ACTION_CANCEL stops it. The recorder hands its file URI to convertAndUploadAudio.
     */
    private void onVoiceInputToggleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Any playback is stopped first so the audio channel is free before the mode check.
            if(AudioPlayManager.getInstance().isPlaying()){
                AudioPlayManager.getInstance().stopPlay();
            }
            // If the channel is busy, nothing is recorded and mLastTouchY keeps its old value.
            if (AudioPlayManager.getInstance().isInNormalMode(this)) {
                AudioRecordManager.getInstance().startRecord(
                        btn_audio_input.getRootView(),uri -> {
                            convertAndUploadAudio(uri);

                        });
                this.mLastTouchY = event.getY();
                btn_audio_input.setText("松开 结束录制");
            } else {
                DebugUtil.toast("声音通道被占用，请稍后再试");
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // sliding away far enough marks the recording for cancellation
            if (Math.abs(mLastTouchY - event.getY()) > mOffsetLimit) {
                // The distance uses Math.abs, so dragging down also counts. With a 90 px limit, a
                // finger 100 px from the start cancels; moving back within 90 px calls
                // continueRecord, so the user can change their mind before releasing.
                AudioRecordManager.getInstance().willCancelRecord();
                btn_audio_input.setText("按住 说话");
            } else {
                AudioRecordManager.getInstance().continueRecord();
                btn_audio_input.setText("松开 结束录制");
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL is handled as well, so a gesture taken over by a parent view still
            // stops the recorder.
            AudioRecordManager.getInstance().stopRecord();
            btn_audio_input.setText("按住 说话");
        }
    }

    /**
     * The dialog shown here is dismissed only in onUploadComplete. Both converter outcomes lead to
     * uploadFile, so it closes once the upload reports back.
     */
    private void convertAndUploadAudio(Uri uri) {
        loadingDialog.show();
        AndroidAudioConverter.with(SoundAddActivity.this)
                .setFile(new File(uri.getPath()))
                .setFormat(AudioFormat.MP3)
                .setCallback(new IConvertCallback() {
                    @Override
                    public void onSuccess(File convertedFile) {
                        uploadFile(convertedFile.getPath());
                    }

                    @Override
                    public void onFailure(Exception error) {
                        // fall back to uploading the original recording
                        uploadFile(uri.getPath());
                    }
                })
                .convert();
    }

    /**
     * The file is uploaded under the "hycg/" prefix, and the callback passes its result straight
     * to onUploadComplete.
     */
    private void uploadFile(String path) {
        QiNiuUploadUtil.upLoadFile(path, "hycg/",
                (key, info, response) -> {
                    onUploadComplete(key,info,response);
                }, null);
    }

    /**
     * If the key is empty, info is null or info reports failure, a network toast is shown and the
     * stored key is left as it was. The touch listener stays attached, so the user can record
     * again.
     */
    private void onUploadComplete(String key, ResponseInfo info, JSONObject response) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(key) || null == info || !info.isOK()) {
            DebugUtil.toast("网络异常~");
            return;
        }
        this.key = key;
        // On success the record button is detached and hidden and replaced by the playback row, so
        // each visit to the screen keeps a single uploaded clip.
        btn_audio_input.setOnTouchListener(null);
        btn_audio_input.setVisibility(View.GONE);
        ll_audio_play.setVisibility(View.VISIBLE);

        // The lambda uses the parameter key, which equals the field just assigned, to build the
        // media URL.
        ll_audio_play.setOnClickListener(v -> {
            iv_audio_play.setImageResource(R.drawable.rc_an_voice_receive);
            ((Animatable) iv_audio_play.getDrawable()).start();
            PlayerVoiceUtil.playeVoiceNet(BackendAddress.of("http://media.example/") + key);
            if (PlayerVoiceUtil.player != null) {
                PlayerVoiceUtil.player.addAnalyticsListener(new AnalyticsListener() {
                    @Override
                    public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED) {
                            iv_audio_play.setImageResource(R.drawable.rc_ic_voice_receive);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.sound_add_activity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card_commit:
                // Committing needs a successful upload; until then only a prompt to record is
                // shown.
                if(TextUtils.isEmpty(key)){
                    DebugUtil.toast("请录制语音");
                    return;
                }

                // Unlike the toggle request, no loading dialog is shown. Code 1 closes the screen;
                // any other code or an error shows the network toast.
                HttpUtil.getInstance().saveVoiceRecord("" + LoginUtil.getUserInfo().enterpriseId,key)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(CommitsRecord commitsRecord) {
                                if(null != commitsRecord && commitsRecord.code == 1){
                                    DebugUtil.toast("提交成功~");
                                    finish();
                                }else{
                                    DebugUtil.toast("网络异常~");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
            case R.id.tv_stop:
                // A label of "禁用" means the record is enabled, so "1" is sent to disable it; any
                // other label sends "0". For example, after loading code 2 the label is "启用" and
                // "0" is sent.
                stopUserVoiceRecord(TextUtils.equals("禁用",tv_stop.getText().toString()) ? "1" : "0");
                break;
        }
    }

    /**
     * type is "0" to enable or "1" to disable. On success the label is flipped using the same
     * mapping as initView, so the next click sends the opposite request.
     */
    private void stopUserVoiceRecord(String type) {
        loadingDialog.show();
        HttpUtil.getInstance().stopUserVoiceRecord("" + LoginUtil.getUserInfo().enterpriseId,type)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        // The dialog is dismissed before the result is checked, so it closes
                        // whatever the result.
                        loadingDialog.dismiss();
                        if(null != commitsRecord && commitsRecord.code == 1){
                            if(TextUtils.equals("0",type)){
                                DebugUtil.toast("已启用");
                                tv_stop.setText("禁用");
                                tv_stop.setBackgroundResource(R.drawable.bg_drawable_red);
                                tv_desc.setVisibility(View.VISIBLE);
                            }else{
                                DebugUtil.toast("已禁用");
                                tv_stop.setText("启用");
                                tv_stop.setBackgroundResource(R.drawable.bg_drawable_blue);
                                tv_desc.setVisibility(View.GONE);
                            }
                        }else{
                            // On a non-success code, the message returned by the server is shown
                            // as it is.
                            DebugUtil.toast(commitsRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常～");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared voice player when the screen is destroyed, which ends any preview or
        // history playback.
        PlayerVoiceUtil.release();
    }
}
