/*
 * Shows one disaster record as a WebView map, a panel of buttons that open other disaster screens,
 * and a group chat fed by a WebSocket. init reads the intent extras, opens the socket and asks
 * DisasterChatPresenter for the chat history; onSuccess stores that list and builds the
 * RecyclerView around it. Text, voice, picture and video messages all pass through
 * sendMessage(String,int), which turns them into a string map sent as JSON over the socket; media
 * is uploaded first through QiNiuUploadUtil and the returned key becomes the content. Incoming
 * chat reaches the UI through handler codes 1000 to 1002, and isStop, set by closeWebSocket,
 * blocks sending and several buttons.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.config.BackendAddress;
import com.brarevex.wg.iview.DisasterChatView;
import com.brarevex.wg.iview.DisasterOverFlagView;
import com.brarevex.wg.modle.bean.other.DisasterChatBean;
import com.brarevex.wg.modle.bean.other.DisasterMassageBean;
import com.brarevex.wg.presenter.DisasterChatPresenter;
import com.brarevex.wg.presenter.DisasterOverFlagPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.DisasterChatAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MsgUtils;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.RvHuaDongActivity;
import com.brarevex.wg.utils.audio.AudioRecordManager;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.rong.imkit.manager.AudioPlayManager;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class DisasterHappeningActivity extends BaseActivity implements View.OnClickListener,DisasterChatView,DisasterOverFlagView {

    @ViewInject(id = R.id.webView)
    private WebView webView;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Record id passed to the video screen and the detail screen; read from the "disaId" extra,
     * default 0.
     */
    private int disaId;
    private int disasterEnterId;
    /**
     * A value of 0 (also the default when the extra is missing) hides the video button in
     * initView.
     */
    private int isHasVideo;
    @ViewInject(id = R.id.list_top, needClick = true)
    private View list_top;
    @ViewInject(id = R.id.list_down, needClick = true)
    private View list_down;
    @ViewInject(id = R.id.tv_report, needClick = true)
    TextView tv_report;
    @ViewInject(id = R.id.tv_legend, needClick = true)
    TextView tv_legend;
    @ViewInject(id = R.id.tv_video, needClick = true)
    private TextView tv_video;
    @ViewInject(id = R.id.tv_function, needClick = true)
    TextView tv_function;
    @ViewInject(id = R.id.tv_implement, needClick = true)
    TextView tv_implement;
    @ViewInject(id = R.id.tv_change_warning, needClick = true)
    TextView tv_change_warning;
    @ViewInject(id = R.id.tv_stop_response, needClick = true)
    TextView tv_stop_response;
    @ViewInject(id = R.id.tv_change_response, needClick = true)
    TextView tv_change_response;
    @ViewInject(id = R.id.tv_dispatch, needClick = true)
    TextView tv_dispatch;
    @ViewInject(id = R.id.tv_look, needClick = true)
    TextView tv_look;
    @ViewInject(id = R.id.ll_function)
    LinearLayout ll_function;
    @ViewInject(id = R.id.ll_legend)
    LinearLayout ll_legend;
    @ViewInject(id = R.id.rl_map)
    private RelativeLayout rl_map;
    @ViewInject(id = R.id.ll_chat)
    LinearLayout ll_chat;


    @ViewInject(id = R.id.pic_bt, needClick = true)
    private ImageButton pic_bt;

    @ViewInject(id = R.id.tv_news, needClick = true)
    private TextView tv_news;

    @ViewInject(id = R.id.voice_bt)
    private ImageButton voice_bt;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    private String name;
    private String title;

    /**
     * True while the ll_function panel is open; toggled by tv_function and cleared by dismissView
     * and the legend button.
     */
    private boolean isFunction;

    /**
     * True while the ll_legend panel is open; toggled by tv_legend and cleared by dismissView and
     * the function button.
     */
    private boolean isLegend;

    private DisasterChatPresenter disasterChatPresenter;

    private LoadingDialog loadingDialog;
    /**
     * Enterprise id of the logged-in user, sent as "enterId" with every outgoing chat message.
     */
    private int enterId;
    /**
     * Disaster record id from the "id" extra (default 0). It goes into the map URL, the socket
     * URL, the history and over-flag requests, the "disaId" field of outgoing messages and most
     * screens opened from onClick.
     */
    private int id;
    private DisasterOverFlagPresenter flagPresenter;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private DisasterChatAdapter disasterChatAdapter;
    private List<DisasterChatBean.ObjectBean> list_data;
    private int userId;
    private String userName;
    /**
     * Layout state of the chat area, cycled by list_down: 0 is the chat hidden or sharing space
     * with the map, 1 is the map hidden, 2 is the map shown again; from 2 the next tap resets to 0
     * through dismissChatLayout.
     */
    private int number=0;

    private String TAG = "kl=";
    private WebSocketClient client;
    /**
     * Count of incoming messages that arrived while the list was not at the bottom. It drives the
     * badge text and offsets the scroll target in setLinearLayoutManager.
     */
    private int newsNumber=0;
    /**
     * RecyclerView 的 布局管理器
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private LinearLayoutManager manager;
    /**
     * 实现 recyclerview 滑动到指定位置的Scroller
     */
    LinearSmoothScroller scroller;
    /**
     * Set by closeWebSocket; once true, sending and the function, implement, look and picture
     * buttons only show a toast.
     */
    private boolean isStop;

    /**
     * Called from onDestroy and when the server sends a type 5 message. The Java-WebSocket close()
     * sends the normal close code 1000, so onClose below skips the over-flag query for this close.
     */
    private void closeWebSocket() {
        if (client != null && client.isOpen()) {
            try {
                client.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set whether or not a close was attempted, so a null or already closed client still marks
        // the disaster as stopped.
        isStop = true;
    }

    /**
     * Enables DOM storage, JavaScript and file access, and always allows mixed content. The map
     * page then gets the record id, company id, login token and area code as query parameters.
     */
    @RequiresApi(api = 21)
    private void initWebView(){
        WebSettings webSettings=webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        String userAgent = webSettings.getUserAgentString();
        // The user agent is rewritten so it no longer carries the " wv" token; when that token is
        // absent, "Version/" is renamed to "xxx/" instead.
        if(userAgent.contains(" wv")){
            userAgent = userAgent.replace(" wv", "");
            webSettings.setUserAgentString(userAgent);
        }else{
            userAgent = userAgent.replace("Version/", "xxx/");
            webSettings.setUserAgentString(userAgent);
        }
        // Values are appended by plain concatenation after BackendAddress.of maps the base
        // address; LoginUtil.getUserInfo() is read twice here.
        String url=BackendAddress.of("https://map.example/prd/#/map_zh?disaRecordId=")+id+"&companyId="+disasterEnterId+"&token="+ LoginUtil.getUserInfo().token+"&areaCode="+LoginUtil.getUserInfo().areaCode;
        webView.loadUrl(url);
    }
    /**
     * 判断 RecyclerView 是否已滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom.
        if (recyclerView == null) return false;
        // The bottom is reached when the visible extent plus the scroll offset covers the whole
        // range. Example: range 2000, extent 800, offset 1200 gives 2000 >= 2000, so true; offset
        // 1100 gives 1900, so false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }
    @RequiresApi(api = 21)
    @Override
    public void initView() {
        // isFunction is still false here, so both tabs start unselected and both panels start
        // hidden.
        tv_function.setSelected(isFunction);
        ll_function.setVisibility(View.GONE);
        tv_legend.setSelected(isFunction);
        ll_legend.setVisibility(View.GONE);
        // Gives onMessage a list to append to until onSuccess replaces it with the loaded history.
        list_data=new ArrayList<>();
        if(isHasVideo==0){
            tv_video.setVisibility(View.GONE);
        }
        initWebView();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Any touch on the voice button closes the panels. Without audio permission a copy of the
        // event is kept, because the system reuses the original after dispatch; the copy is
        // replayed once the permission request ends. Returning false leaves the button's own touch
        // handling running, so its pressed state stays correct for that replay check.
        voice_bt.setOnTouchListener((v, event) -> {
            dismissView();
            if (PermissionUtils.getAudioPermission(this)) {
                onVoiceInputToggleTouch(event);
            } else {
                requestPermission(MotionEvent.obtain(event));
            }
            return false;
        });

        et_desc.setOnEditorActionListener((v, actionId, event) -> {
            dismissView();
            // Only the keyboard's send action sends; other actions fall through and return false
            // so the default handling applies. Empty text shows a toast and keeps the keyboard
            // action consumed.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                AppUtil.hideSoftKeyboard(this);
                String text = et_desc.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    DebugUtil.toast("请输入内容~");
                    return true;
                }
                // msgType 1 marks plain text; the field is then cleared for the next message.
                sendMessage(text, 1);
                et_desc.setText("");
                et_desc.setHint("请输入文字");
                return true;
            }
            return false;
        });
        ll_no_data.setBackgroundResource(R.color.cl_white);
        recycler_view.setBackgroundResource(R.color.cl_white);
        // 拖动列表时隐藏新消息提示
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a drag that starts while the badge is visible clears it and resets the
                // unread count; programmatic scrolls leave it alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING&&tv_news.getVisibility()==View.VISIBLE) {
                    tv_news.setVisibility(View.GONE);
                    newsNumber=0;
                }
           }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Y position of the last ACTION_DOWN, used as the reference for the slide-to-cancel distance.
     */
    private float mLastTouchY;

    /**
     * 30 dp in pixels, set in init from the display density; with density 3.0 this is 90 px.
     */
    private float mOffsetLimit;

    /**
     * Tries to convert the recording to MP3. On failure the original file is uploaded instead, so
     * a voice message is sent either way, always through uploadFile as msgType 3.
     */
    private void convertAudioAndUpload(Uri uri) {
        AndroidAudioConverter converter = AndroidAudioConverter.with(this);
        converter.setFile(new File(uri.getPath()));
        converter.setFormat(AudioFormat.MP3);
        converter.setCallback(new IConvertCallback() {

            @Override
            public void onFailure(Exception error) {
                uploadFile(uri.getPath());
            }

            @Override
            public void onSuccess(File convertedFile) {
                uploadFile(convertedFile.getPath());
            }
        });
        converter.convert();
    }

    /**
     * 语音按键触摸事件处理
     */
    private void onVoiceInputToggleTouch(MotionEvent event) {
        // On press, any playing audio is stopped first. If the audio channel is still not in
        // normal mode, a toast is shown and recording does not start, and mLastTouchY is not
        // updated.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(AudioPlayManager.getInstance().isPlaying()){
                AudioPlayManager.getInstance().stopPlay();
            }
            if (!AudioPlayManager.getInstance().isInNormalMode(this)) {
                DebugUtil.toast("声音通道被占用，请稍后再试");
                return;
            }
            // The callback runs when AudioRecordManager finishes a recording and hands back its
            // file URI for conversion and upload.
            AudioRecordManager.getInstance().startRecord(voice_bt.getRootView(), uri -> {
                convertAudioAndUpload(uri);
            });
            mLastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The vertical distance from the press point decides cancel or continue. Example:
            // limit 90 px and press at y=500; moving to y=380 gives 120 > 90 and marks the
            // recording for cancel, and moving back to y=450 gives 50 and continues it.
            if (Math.abs(mLastTouchY - event.getY()) > mOffsetLimit) {
                AudioRecordManager.getInstance().willCancelRecord();
            } else {
                AudioRecordManager.getInstance().continueRecord();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release and cancel both end the recording; whether it is kept depends on the last
            // cancel or continue call made to AudioRecordManager.
            AudioRecordManager.getInstance().stopRecord();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come from two pickers. SmartMediaPicker (the camera path) is checked first, and
        // a non-empty list from it wins.
        List<String> resultList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (resultList.size() > 0) {
            String s = resultList.get(0);
            if(JudgeNetUtil.hasNet(this)){
                // Pictures are uploaded with ispic true and end up as msgType 4; anything else,
                // such as a video, ends up as msgType 2.
                if(GlideUtil.isPic(s)){
                    upLoaFile(s,true);
                }else {
                    upLoaFile(s,false);
                }
            }else {
                DebugUtil.toast("请检查网络~");
            }
        }
        else if(requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> select = data.getStringArrayListExtra("result");
            String s = select.get(0);
            if(JudgeNetUtil.hasNet(this)){
                if(GlideUtil.isPic(s)){
                    upLoaFile(s,true);
                }else {
                    upLoaFile(s,false);
                }
            }else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_legend:
                // The visibility is chosen from the old flag before it flips, so an open legend
                // closes and a closed one opens. The function panel and the chat area are closed
                // with it.
                ll_legend.setVisibility(isLegend ? View.GONE : View.VISIBLE);
                isLegend = !isLegend;
                isFunction=false;
                ll_function.setVisibility(View.GONE);
                tv_function.setSelected(isFunction);
                dismissChatLayout();
                break;
            case R.id.tv_video:
                Intent video = new Intent(this,DisasterVideoActivity.class);
                video.putExtra("id",disaId);
                startActivity(video);
                dismissView();
                break;
            case R.id.tv_function:
                // After the disaster has stopped, the function panel cannot open.
                if(isStop){
                    DebugUtil.toast("此灾害已终止响应了！");
                    return;
                }
                // Mirrors the legend toggle: the panel flips, the tab selection follows the new
                // flag, and the legend and the chat area close.
                ll_function.setVisibility(isFunction ? View.GONE : View.VISIBLE);
                isFunction = !isFunction;
                tv_function.setSelected(isFunction);
                isLegend=false;
                ll_legend.setVisibility(View.GONE);
                dismissChatLayout();
                break;
            case R.id.tv_report:
                Intent intent = new Intent(this,DisasterReportAgainActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                dismissView();
                break;
            case R.id.tv_implement:
                if(isStop){
                    DebugUtil.toast("此灾害已终止响应了！");
                    return;
                }
                Intent taskIntent = new Intent(this,TaskExecutionActivity.class);
                taskIntent.putExtra("id",id);
                taskIntent.putExtra("disasterEnterId",disasterEnterId);
                startActivity(taskIntent);
                dismissView();
                dismissChatLayout();
                break;
            case R.id.tv_change_warning:
                Intent changeWarning = new Intent(this,DisasterChangeWarningActivity.class);
                changeWarning.putExtra("id",id);
                startActivity(changeWarning);
                dismissView();
                break;
            case R.id.tv_stop_response:
                Intent stopReporse = new Intent(this,DisasterStopResponseActivity.class);
                stopReporse.putExtra("id",id);
                stopReporse.putExtra("disasterEnterId",disasterEnterId);
                startActivity(stopReporse);
                dismissView();
                break;
            case R.id.tv_change_response:
                Intent changeResponse = new Intent(this,DisasterChangeResponseActivity.class);
                changeResponse.putExtra("id",id);
                startActivity(changeResponse);
                dismissView();
                break;
            case R.id.tv_dispatch:
                Intent dispatch = new Intent(this,DisasterDispatchActivity.class);
                dispatch.putExtra("id",id);
                startActivity(dispatch);
                dismissView();
                break;
            case R.id.tv_look:
                if(isStop){
                    DebugUtil.toast("此灾害已终止响应了！");
                    return;
                }
                Intent look = new Intent(this,DisasterHappeningDetailActivity.class);
                look.putExtra("disaId",disaId);
                look.putExtra("id",id);
                look.putExtra("name",name);
                startActivity(look);
                dismissView();
                dismissChatLayout();
                break;
            case R.id.tv_news:
                // The tap is routed through the handler so it shares the 1002 path: the list is
                // rebuilt, scrolled to the first unread message, and the badge is hidden.
                MsgUtils.sendMsg(handler,1002);
                break;
            case R.id.list_top:
                // Shows the chat area without touching number or rl_map, so the next list_down tap
                // starts from whatever state number holds.
                ll_chat.setVisibility(View.VISIBLE);
                dismissView();
                break;
            case R.id.list_down:
                // Three-step cycle. The first tap hides the map so the chat fills the space, the
                // second shows the map again, and the third resets everything through
                // dismissChatLayout.
                if(number==0){
                    number=1;
                    list_down.setBackgroundResource(R.mipmap.disaster_down);
                    rl_map.setVisibility(View.GONE);
                }else if(number==1){
                    number=2;
                    list_down.setBackgroundResource(R.mipmap.disaster_down);
                    rl_map.setVisibility(View.VISIBLE);
                }else if(number==2){
                    dismissChatLayout();
                }
                dismissView();
                break;
            case R.id.pic_bt:
                if(isStop){
                    DebugUtil.toast("此灾害已终止响应了！");
                    return;
                }
                // The dialog offers camera and gallery. Each path checks its permission first and
                // otherwise asks for it, then opens the picker if the grant arrives; results
                // return through onActivityResult.
                PhotoSelBottomDialog photoSelBottomDialog = new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
                    @Override
                    public void camera() {
                        if (PermissionUtils.getCameraPermission(DisasterHappeningActivity.this)) {
                            SmartMediaPicker.Builder mediaBuilder = SmartMediaPicker.builder(DisasterHappeningActivity.this);
                            mediaBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
                            mediaBuilder.build().show();
                        } else {
                            requestCameraPermission();
                        }
                    }

                    @Override
                    public void photo() {
                        if (PermissionUtils.getReadPermission(DisasterHappeningActivity.this)) {
                            PhotoSelUtil.singlePhoto(DisasterHappeningActivity.this, false);
                        } else {
                            requestPermission();
                        }
                    }
                });
                photoSelBottomDialog.show();
                dismissView();
                break;
        }
    }

    /**
     * Closes both panels and clears both flags; only tv_function's selected state is reset here,
     * tv_legend's is left as it is.
     */
    private void dismissView() {
        isFunction = false;
        isLegend= false;
        ll_function.setVisibility(View.GONE);
        ll_legend.setVisibility(View.GONE);
        tv_function.setSelected(isFunction);
    }

    /**
     * Resets the list_down cycle to 0, shows the map, hides the chat and restores the "top" arrow
     * image.
     */
    private void dismissChatLayout(){
        number=0;
        rl_map.setVisibility(View.VISIBLE);
        ll_chat.setVisibility(View.GONE);
        list_down.setBackgroundResource(R.mipmap.disaster_top);
    }

    /**
     * Asks for storage, camera, audio and fine location one by one and ignores the individual
     * results. When the stream completes, the camera picker opens only if camera permission was
     * granted.
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (PermissionUtils.getCameraPermission(DisasterHappeningActivity.this)) {
                            SmartMediaPicker.Builder mediaBuilder = SmartMediaPicker.builder(DisasterHappeningActivity.this);
                            mediaBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
                            mediaBuilder.build().show();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> onPhotoPermissionResult(permission));
    }

    /**
     * Only the audio permission is requested. The copied event passed in is recycled in onComplete
     * whether or not it was replayed.
     */
    private void requestPermission(MotionEvent motionEvent) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // A copy of the touch event is replayed once the request completes, only
                        // when the grant came and the button is still held.
                        if (PermissionUtils.getAudioPermission(DisasterHappeningActivity.this) && voice_bt.isPressed()) {
                            onVoiceInputToggleTouch(motionEvent);
                        }
                        motionEvent.recycle();
                    }
                });
    }

    private void onPhotoPermissionResult(Permission permission) throws Exception {
        // Granted opens the single-photo picker. A denial where the system will no longer show a
        // rationale tells the user to enable the permission in settings; any other denial does
        // nothing.
        if (permission.granted) {
            PhotoSelUtil.singlePhoto(DisasterHappeningActivity.this, false);
        } else if (!permission.shouldShowRequestPermissionRationale) {
            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the socket so no more messages are delivered to the destroyed screen; this also
        // sets isStop.
        closeWebSocket();
    }

    @Override
    protected void bindMVP() {
        // init calls disasterChatPresenter.getData and the socket's onClose calls flagPresenter,
        // so both presenters must exist before init runs.
        disasterChatPresenter =new DisasterChatPresenter(this);
        flagPresenter=new DisasterOverFlagPresenter(this);
    }

    @Override
    public void init() {
        // All numeric extras default to 0 when missing, so a missing "id" gives a map URL, socket
        // URL and history request for record 0.
        name=getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id",0);
        disaId = getIntent().getIntExtra("disaId", 0);
        disasterEnterId = getIntent().getIntExtra("disasterEnterId", 0);
        isHasVideo = getIntent().getIntExtra("isHasVideo", 0);
        setTitleStr(title);
        loadingDialog =new LoadingDialog(this, -1, null);
        userId= LoginUtil.getUserInfo().id;
        enterId= LoginUtil.getUserInfo().enterpriseId;
        userName=LoginUtil.getUserInfo().userName;
        // The socket is connected before the history is requested, so live messages can arrive
        // while the history is still loading.
        initSocketClient();
        // 30 dp converted to pixels for the slide-to-cancel threshold in onVoiceInputToggleTouch.
        mOffsetLimit = getResources().getDisplayMetrics().density * 30;
        Map<String, Object> map = new HashMap<>();
        map.put("disaRecordId", "" + id);
        // The record id is sent as a string under "disaRecordId"; the result comes back through
        // onSuccess or onError.
        disasterChatPresenter.getData(map);
    }

    public void initSocketClient() {
        // The record id and the fixed type "disaster" are put into the query before
        // BackendAddress.of maps the address.
        String url=BackendAddress.of("wss://push.example/pushMsg?id="+id+"&type=disaster");
        DebugUtil.log(TAG, "url="+url);
        try {
            client = new WebSocketClient(
                    new URI(url),
                    new Draft_6455()) {
                @Override
                public void onMessage(String s) {
                    DebugUtil.log(TAG, "onMessage=" + s);
                    // Each text frame is parsed as one DisasterMassageBean; only its type and its
                    // nested data fields are read.
                    DisasterMassageBean data = new Gson().fromJson(s, DisasterMassageBean.class);
                    // Runs on the socket's own thread. Type -1 is a chat message appended to
                    // list_data on the main thread, type 6 posts an "updatePeople" event, and
                    // type 5 closes the socket, which sets isStop. Other types are ignored.
                    if (data.getType() == -1) {
                        DisasterChatBean.ObjectBean objectBean = new DisasterChatBean.ObjectBean();
                        objectBean.setContent(data.getData().getContent());
                        objectBean.setCreateTime(data.getData().getCreateTime());
                        objectBean.setUserName(data.getData().getUserName());
                        objectBean.setMsgType(data.getData().getMsgType());
                        objectBean.setSource(data.getData().getSource());
                        objectBean.setGridLevel(data.getData().getGridLevel());
                        // Both the append and the 1000 or 1001 message are queued on the main
                        // looper in this order, so the new item is already in list_data when the
                        // handler rebuilds the list or counts it as unread.
                        handler.post(() -> list_data.add(objectBean));
                        // A message from the current user, matched by user name, or one arriving
                        // while the list is at the bottom jumps to the latest item; otherwise it
                        // only raises the unread badge.
                        if (isSlideToBottom(recycler_view)||TextUtils.equals(userName,objectBean.getUserName())) {
                            MsgUtils.sendMsg(handler, 1000);
                        } else {
                            MsgUtils.sendMsg(handler, 1001);
                        }
                    }else if(data.getType()==6){
                        //更新list
                        EventBus.getDefault().post(new MyEvent("updatePeople"));
                    }else if(data.getType()==5){
                        closeWebSocket();
                    }
                }

                @Override
                public void onOpen(ServerHandshake handshake) {
                    DebugUtil.log(TAG, "onOpen= Message: " + handshake.getHttpStatusMessage()+"Status:"+handshake.getHttpStatus());
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    DebugUtil.log("kl=","i="+i+",s="+s);
                    // Any close code other than the normal 1000 asks the server whether the
                    // disaster is over; onOverSuccess reconnects when the answer is a positive id.
                    if(i!=1000){
                        Map<String, Object> map = new HashMap<>();
                        map.put("disaRecordId", "" + id);
                        flagPresenter.getOverFlag(map);
                    }
                }

                @Override
                public void onError(Exception e) {
                    DebugUtil.log(TAG, "onError: " + e.getMessage());

                }

                @Override
                public void onWebsocketPong(WebSocket conn, Framedata f) {
                    super.onWebsocketPong(conn, f);
                    DebugUtil.log(TAG, "onWebsocketPong: " + f.getPayloadData().toString());
                    DebugUtil.log(TAG, "onWebsocketPong: socket ping" + f.getOpcode());
                }
            };
            //开始连接服务器
            client.connectBlocking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLinearLayoutManager() {
        // Called for the first history load and for every jump to the latest messages. Each call
        // builds a new layout manager and adapter around the whole list_data.
        recycler_view.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        scroller = new RvHuaDongActivity.TopSmoothScroller(this);
        manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        disasterChatAdapter = new DisasterChatAdapter(this);
        disasterChatAdapter.setNewData(list_data);
        recycler_view.setAdapter(disasterChatAdapter);
        mLayoutManager = recycler_view.getLayoutManager();
        // The scroll target is the last item minus the unread count. Example: 20 items and 3
        // unread (1002 resets the count only after this call) gives position 16, the last message
        // read before the new ones; with 0 unread (after onSuccess or 1000) it gives 19, the
        // newest.
        int visibleItemCount = list_data.size()-newsNumber-1;
        mLayoutManager.scrollToPosition(visibleItemCount);
    }

    private void upLoaFile(String path,boolean ispic) {
        // Used for files from the camera or gallery pickers; the dialog is closed in
        // handleImageUploadResult.
        loadingDialog.show();
        // The files go under the "hycg/" prefix; the upload callback receives the stored key,
        // which becomes the chat content.
        QiNiuUploadUtil.upLoadImg(path, "hycg/",ispic,(String key, ResponseInfo info, JSONObject response) -> postImageUploadResult(ispic, key, info, response), null);
    }

    private void postImageUploadResult(boolean ispic, String key, ResponseInfo info, JSONObject response) {
        // The upload callback is moved onto the main looper before touching the dialog, toasts and
        // the socket send.
        new Handler(Looper.getMainLooper()).post(() -> handleImageUploadResult(key, info, ispic));
    }

    private void handleImageUploadResult(String key, ResponseInfo info, boolean ispic) {
        try {
            loadingDialog.dismiss();
            // An empty key or a response that is not OK shows the same network error toast and
            // sends nothing. A success sends the key as msgType 4 for a picture or 2 for any other
            // file.
            if (!TextUtils.isEmpty(key)) {
                if (info != null && info.isOK()) {
                    if(ispic) {
                        sendMessage(key, 4);
                    }else {
                        sendMessage(key, 2);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            } else {
                DebugUtil.toast("网络异常~");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only for voice recordings, under the same "hycg/" prefix. The dialog is dismissed
     * inside the upload callback itself, and a valid key is sent as msgType 3.
     */
    private void uploadFile(String path) {
        loadingDialog.show();
        QiNiuUploadUtil.upLoadFile(path, "hycg/",(String key, ResponseInfo info, JSONObject response) -> {
            loadingDialog.dismiss();
            if (StringUtils.isNotEmpty(key)) {
                if (info != null && info.isOK()) {
                    sendMessage(key, 3);
                } else {
                    DebugUtil.toast("网络异常~");
                }
            } else {
                DebugUtil.toast("网络异常~");
            }
        }, null);
    }


    @Override
    public void onError(String e) {
        DebugUtil.toast(e);
    }

    @Override
    public void onOverError(String e) {
        DebugUtil.toast(e);
    }

    @Override
    public void onOverSuccess(int id) {
        if(id>0){
            initSocketClient();
        }
    }

    @Override
    public void onSuccess(List<DisasterChatBean.ObjectBean> list_data) {
        // The loaded history replaces list_data, including any items appended from the socket
        // before this point. A null or empty result shows the empty view instead of the list.
        this.list_data=list_data;
        if(list_data!=null&& list_data.size()>0){
            setLinearLayoutManager();
        }else {
            recycler_view.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created on the main thread along with the activity, so all three codes run on the UI thread.
     * 1000 shows the newest message, 1001 adds one to the unread badge, and 1002 (the badge tap)
     * jumps to the first unread message.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1000:
                    tv_news.setVisibility(View.GONE);
                    newsNumber=0;
                    // newsNumber is reset before the rebuild, so the list scrolls to the very last
                    // item.
                    setLinearLayoutManager();
                    break;
                case 1001:
                    newsNumber++;
                    // Badge text is the unread count followed by a fixed suffix, for example
                    // "3条新消息".
                    tv_news.setText(newsNumber+"条新消息");
                    tv_news.setVisibility(View.VISIBLE);
                    break;
                case 1002:
                    tv_news.setVisibility(View.GONE);
                    // The rebuild runs while newsNumber still holds the unread count, so the
                    // scroll lands just above the first unread message.
                    setLinearLayoutManager();
                    newsNumber=0;
                    break;
            }
        }
    };

    @Override
    public void setThemeAndLayoutId() {
        // Picks the white theme and the layout that holds the map, panels and chat views read by
        // the injected fields.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_occurring;
    }


    public void sendMessage(Map<String, String> obj) {
        // A closed socket is reconnected with a blocking call and, once that succeeds, the same
        // map is sent again through this method. An open socket gets the map as one JSON text frame.
        if (client == null || client.isClosed()) {
            // With no client at all, the message is dropped silently.
            if (client == null) {
                return;
            }
            boolean reconnected = false;
            try {
                // An interruption during the reconnect is printed and counts as not reconnected,
                // so the message is dropped.
                reconnected = client.reconnectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (reconnected) {
                sendMessage(obj);
            }
        } else {
            try {
                // The map is serialized with Gson once for sending and again for the log line.
                client.send(new Gson().toJson(obj));
                DebugUtil.log(TAG, "sendMessage: 发送---" + new Gson().toJson(obj));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMessage(String content, int msgType) {
        // After a stop, every message type shows the same toast and nothing is sent.
        if(isStop){
            DebugUtil.toast("此灾害已终止响应了！");
            return;
        }
        // All values are strings. msgType is 1 for text, 2 for an uploaded non-picture file, 3 for
        // voice and 4 for a picture. For example, a picture upload returning key "k" sends content
        // "k" with msgType "4" and source "1".
        Map<String,String> map = new HashMap<>();
        map.put("disaId",""+id);
        map.put("userId",""+userId);
        map.put("enterId",""+enterId);
        map.put("source","1");
        map.put("userName",userName);
        map.put("msgType",""+msgType);
        map.put("content",content);
        // gridLevel is read from the current user info on every send instead of being cached like
        // userId and enterId.
        map.put("gridLevel", LoginUtil.getUserInfo().gridLevel);
        sendMessage(map);
    }
}
