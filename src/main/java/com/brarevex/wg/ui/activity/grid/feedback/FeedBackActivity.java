/*
 * Lets the user pick a feedback category, type a message, attach media and submit it all in one
 * request. init wires the category list, the character counter, the media slots and the commit
 * button. chooseMedia stores the tapped slot in photoIndex and opens a picker dialog. The picker's
 * answer arrives later in onActivityResult, which puts the path into that same slot. submit builds
 * a JSON list from the filled slots and sends it with the category, the text and the logged-in
 * user's ids. On success it shows a dialog whose confirm closes the screen.
 */
package com.brarevex.wg.ui.activity.grid.feedback;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.grid.FeedBackAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import io.reactivex.disposables.Disposable;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private FeedBackAdapter adapter;
    private List<String> list=new ArrayList<>();
    @ViewInject(id = R.id.tv_commit)
    private TextView tv_commit;
    @ViewInject(id = R.id.feed_content_edt)
    private EditText feed_content_edt;
    @ViewInject(id = R.id.tv_word_num)
    private TextView tv_word_num;
    @ViewInject(id = R.id.tv_word_total)
    private TextView tv_word_total;
    @ViewInject(id = R.id.img_video_layout)
    private ImgVideoLayout img_video_layout;
    /**
     * Category code sent with the feedback. 0 means nothing is chosen yet, and submit stops with a
     * toast. Otherwise it holds 1 to 4, the list position plus one, which matches the cate values
     * the detail screen decodes.
     */
    private int type=0;
    /**
     * The media slot that opened the picker. It is written in chooseMedia and read in
     * onActivityResult, so it must be set before the picker is shown.
     */
    private int photoIndex = 0;
    private void onCommitClick(View v){
        submit();
    }


    /**
     * The index is saved before the dialog opens because the picked result comes back
     * asynchronously through onActivityResult, not through this method.
     */
    private void chooseMedia(int index){
        photoIndex = index;
        PhotoSelBottomDialog dialog = new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void photo() {
                PhotoSelUtil.singlePhoto(FeedBackActivity.this, false);
            }

            @Override
            public void camera() {
                // Slot 0 builds its camera request with an extra withMaxVideoSelectable(0) call that
                // the other slots leave out.
                if(photoIndex == 0){
                    SmartMediaPicker.Builder builder = SmartMediaPicker.builder(FeedBackActivity.this);
                    builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                    builder.withMaxVideoSelectable(0);
                    builder.build().show();
                }else{
                    SmartMediaPicker.Builder builder = SmartMediaPicker.builder(FeedBackActivity.this);
                    builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                    builder.build().show();
                }

            }
        });
        dialog.show();
    }

    private void openFeedBackList(int index, View view){
        startActivity(new Intent(this, FeedBackListActivity.class));
    }

    private void setFeedBackType(int position, Object s){
        // The adapter reports a zero-based position, so tapping the third entry, the security one,
        // stores 3. The item object is not used.
        type=position+1;
    }

    private void previewMedia(String path){
        GalleryUtil.toGallery(this, path, img_video_layout);
    }

    private void submit(){
        if (type==0){
            DebugUtil.toast("请选择您想反馈的问题~");
            return;
        }
        // Each non-empty slot path becomes an object with type 1 and src set to the path, and
        // blank slots are skipped. For example, slots ["a.jpg", "", ""] give
        // [{"type":1,"src":"a.jpg"}]. If a put fails, the stack trace is printed and that item is
        // dropped.
        JSONArray array = new JSONArray();
        ArrayList<String> localUploadList = img_video_layout.getLocalUploadList();
        for (int i = 0; i < localUploadList.size(); i++) {
            if(StringUtils.isNotEmpty(localUploadList.get(i))){
                JSONObject arrayItem = new JSONObject();
                try {
                    arrayItem.put("type",1);
                    arrayItem.put("src",localUploadList.get(i));
                    array.put(arrayItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // With no attachments this is the text "[]". It is sent together with the raw message text
        // and the enterprise id, id and user name from LoginUtil.
        String attr = array.toString();
        HttpUtil.getInstance().sumbitFeedBack(attr, type, feed_content_edt.getText().toString(), LoginUtil.getUserInfo().enterpriseId, LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord dataN) {
                // Code 1 is treated as success. Any other code shows the server's message and
                // leaves the screen open so the user can try again.
                if (dataN!=null&&dataN.code==1){
                    CommonDialog dialog=new CommonDialog(FeedBackActivity.this, "提交成功", "谢谢您的建议，我们将持续为您改进", "确定", "",()->{
                        FeedBackActivity.this.finish();
                    });
                    dialog.set_cancelTvGone();
                    dialog.show();
                }else {
                    DebugUtil.toast(dataN.message);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Every request failure shows the same generic network toast. Nothing is retried
                // and the form keeps its input.
                DebugUtil.toast("网络异常~");
            }
        });
    }



    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_feed_back;
    }

    @Override
    public void init() {
        setTitleStr("意见反馈");
        // The single image button on the right opens the list of past feedback. The index and view
        // it passes are ignored.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(new Object[]{R.drawable.feed_back_black_icon}), (index, view)->{
            openFeedBackList(index,view);
        });
        list.add("功能异常：功能故障或不可用");
        list.add("产品建议：用的鸡肋，我有建议");
        list.add("安全问题：密码、隐私、欺诈等");
        list.add("其他问题");
        adapter=new FeedBackAdapter(list, (position, s) -> {
            setFeedBackType(position,s);
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        feed_content_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only reports length. A length over 240, for example 241, replaces
                // the count with a warning and hides the total label, while exactly 240 shows
                // "240". Empty text resets it to "0". submit does not check the length.
                if(StringUtils.isNotEmpty(s)){
                    String string = s.toString();
                    if(string.length() > 240){
                        tv_word_num.setText("输入长度超过限制");
                        tv_word_total.setVisibility(View.GONE);
                    }else{
                        tv_word_num.setText(""+string.length());
                        tv_word_total.setVisibility(View.VISIBLE);
                    }

                }else{
                    tv_word_num.setText("0");
                    tv_word_total.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping a slot calls chooseMedia with that slot's index, and tapping a filled slot
        // previews its path in the gallery.
        img_video_layout.setLocalPick(this, "意见反馈", index-> chooseMedia(index), string->previewMedia(string));
        tv_commit.setOnClickListener(view -> onCommitClick(view));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result from SmartMediaPicker wins: its first path goes into the saved slot with true
        // as the last argument.
        List<String> result = SmartMediaPicker.getResultData(this, requestCode, resultCode, intent);
        if(result.size() > 0){
            String s = result.get(0);
            img_video_layout.setLocalImgByIndex(photoIndex, s,true);
        }else{
            // When the picker yields nothing, a result with request code 0, RESULT_OK and a
            // "result" string list is used instead. Its first entry goes into the same slot,
            // passing false where the picker branch passes true.
            if (requestCode == 0 && resultCode == RESULT_OK && intent != null) {
                String videoStorePath = intent.getStringArrayListExtra("result").get(0);
                img_video_layout.setLocalImgByIndex(photoIndex, videoStorePath,false );
            }
        }
    }
}
