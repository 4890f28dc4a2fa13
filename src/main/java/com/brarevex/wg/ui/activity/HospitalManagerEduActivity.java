/*
 * Loads an entry-education item and lets the user watch its media, read its attached document
 * images, or start its quiz. The item id comes from the launching intent, and the first request in
 * initView stores the response object in the field bean. Every click handler then reads from bean.
 * The quiz button fetches the question list and, when it is not empty, opens the exam screen with
 * details from bean and closes this screen. All subscriptions share one CompositeDisposable that
 * is disposed in onDestroy.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.EduContentRecord;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HospitalManagerEduActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalManagerEduActivity";

    @ViewInject(id = R.id.fl_imageview,needClick = true)
    private FrameLayout fl_imageview;
    @ViewInject(id = R.id.imageView)
    private ImageView imageView;
    @ViewInject(id = R.id.textView2 , needClick = true)
    private TextView textView2;
    @ViewInject(id = R.id.textView3)
    private TextView textView3;
    @ViewInject(id = R.id.button2,needClick = true)
    private TextView button2;

    /**
     * Falls back to -1 when the "eduContentId" extra is missing, and that value is still sent as
     * the string "-1".
     */
    private int eduContentId;

    /**
     * Set only after a successful content response; the click handlers read the title, id, scores
     * and URLs from it.
     */
    private EduContentRecord.ObjectBean bean;

    private LoadingDialog loadingDialog;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void init() {
        eduContentId = getIntent().getIntExtra("eduContentId",-1);
        loadingDialog = new LoadingDialog(this, -1, null);

    }

    @Override
    public void initView() {
        setTitleStr("入场教育");
        // The content request is made from initView, so the loading dialog created in init must
        // already exist here.
        loadingDialog.show();
        HttpUtil.getInstance().getEduContentOutSourcing(""+eduContentId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<EduContentRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(EduContentRecord response) {
                loadingDialog.dismiss();
                if(response != null && response.getCode() == 1){
                    bean = response.getObject();
                    // The image frame, document link, text and quiz button are made visible only
                    // once content has arrived. A null object shows a no-data toast and closes the
                    // screen.
                    if(bean!=null) {
                        fl_imageview.setVisibility(View.VISIBLE);
                        textView2.setVisibility(View.VISIBLE);
                        textView3.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.VISIBLE);
                        // Draws a frame of the video into imageView, with ic_photo_holder as the
                        // placeholder.
                        GlideUtil.loadVideoFrame(HospitalManagerEduActivity.this, bean.getVideoUrl(), R.drawable.ic_photo_holder, imageView);

                        textView2.setText(bean.getDocUrl());


                    }else{
                        DebugUtil.toast("暂无数据~");
                        finish();
                    }
                }else{
                    DebugUtil.toast(response.getMessage());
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
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_manager_edu_activity;
    }

    @Override
    protected void onDestroy() {
        // dispose() cancels pending requests, and any subscription added after this point is
        // disposed at once.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button2:
                loadingDialog.show();
                // Asks for the quiz questions of the loaded item. The exam screen opens only when
                // the code is 1 and the question list has at least one entry.
                HttpUtil.getInstance().findOutSourcingQuiz(""+bean.getId()).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindExamQuizRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(FindExamQuizRecord response) {
                        loadingDialog.dismiss();
                        if(response!=null&&response.code==1){
                            List<FindExamQuizRecord.ObjectBean> object = response.object;
                            if(object!=null&&object.size()>0){
                                Intent intent = new Intent(HospitalManagerEduActivity.this, UnderExaminationActivity.class);
                                intent.putExtra("name", bean.getTitle());
                                intent.putExtra("type", "4");
                                // The count is the size of the returned list, so 10 questions are
                                // sent as "10". Most extras are passed as strings, while
                                // titleScore and cusEntId keep the types their getters return.
                                intent.putExtra("count", "" + response.object.size());
                                intent.putExtra("limit", "" + bean.getAnswerTime());
                                intent.putExtra("id", "" + bean.getId());
                                intent.putExtra("titleScore", bean.getItemScore());
                                intent.putExtra("passScore", "" + bean.getPassingScore());
                                intent.putExtra("cusEntId", bean.getCusEntId());
                                startActivity(intent);
                                // Closing this screen after starting the exam means going back
                                // skips the education page.
                                finish();
                                return;
                            }
                        }
                        // Reached whenever the exam is not started, either because the response
                        // failed or the list was empty, so these cases show the same toast as a
                        // network error.
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
                break;
            case R.id.fl_imageview:
                // The media preview opens only when the video URL is not empty.
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    GalleryUtil.toOnePic(this, bean.getVideoUrl());
                }
                break;
            case R.id.textView2:
                ArrayList<String> lists = null;
                try{
                    // docImgUrl is parsed as a JSON array of strings. A null or empty result, or
                    // any parse exception, shows a retry toast and opens nothing.
                    lists = GsonUtil.getGson().fromJson(bean.getDocImgUrl(),new TypeToken<ArrayList<String>>(){}.getType());
                    if(lists == null || lists.size() == 0){
                        DebugUtil.toast("请刷新后重试~");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
                Intent intent = new Intent(this , AttaReadActivity.class);
                // The parsed image list goes to AttaReadActivity under the "list" key, and
                // IntentUtil's transition runs right after it starts.
                intent.putStringArrayListExtra("list" , lists);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
        }
    }

}
