/*
 * Shows one safety exam record. init reads the record id from the Intent and starts two
 * independent requests: getData fills the examinee list and the pass/fail counts, and getMsg fills
 * the exam's header fields and QR image. setView shows the finish and delete cards only to the
 * user whose id matches the exam's examiner id. Each card asks for confirmation and then calls
 * stop or delete; on success these set RESULT_OK and close the screen. Tapping the QR share icon
 * draws qr_iv into a bitmap and shares it. Tapping an examinee row opens that examinee's paper
 * through toDetail.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.safe.SafeStudentBean;
import com.brarevex.wg.modle.bean.safe.SafeTestDetailBean;
import com.brarevex.wg.modle.bean.safe.SafeTestListBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.four.adapter.SafeStudentAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class SafeTestDetailActivity extends BaseActivity implements View.OnClickListener, SafeStudentAdapter.ItemClick{

    /**
     * Exam record id taken from the "id" extra, or 0 when the extra is absent; every request on
     * this screen is keyed by it.
     */
    private int id;
    @ViewInject(id = R.id.tv_01)
    TextView tv_01;
    @ViewInject(id = R.id.tv_02)
    TextView tv_02;
    @ViewInject(id = R.id.tv_03)
    TextView tv_03;
    @ViewInject(id = R.id.tv_04)
    TextView tv_04;
    @ViewInject(id = R.id.tv_05)
    TextView tv_05;
    @ViewInject(id = R.id.tv_06)
    TextView tv_06;
    @ViewInject(id = R.id.tv_07)
    TextView tv_07;
    @ViewInject(id = R.id.tv_08)
    TextView tv_08;
    @ViewInject(id = R.id.tv_10)
    TextView tv_10;
    @ViewInject(id = R.id.tv_11)
    TextView tv_11;
    @ViewInject(id = R.id.tv_exam_type)
    TextView tv_exam_type;
    @ViewInject(id = R.id.ksrs_tv)
    TextView ksrs_tv;
    @ViewInject(id = R.id.jgrs_tv)
    TextView jgrs_tv;
    @ViewInject(id = R.id.bjgrs_tv)
    TextView bjgrs_tv;
    @ViewInject(id = R.id.reload_tv, needClick = true)
    TextView reload_tv;
    @ViewInject(id = R.id.qr_iv)
    ImageView qr_iv;
    @ViewInject(id = R.id.qr_share_iv, needClick = true)
    ImageView qr_share_iv;
    @ViewInject(id = R.id.finish_cv, needClick = true)
    CardView finish_cv;
    @ViewInject(id = R.id.delete_cv, needClick = true)
    CardView delete_cv;
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Holds the examinee rows from the last successful getData. It is replaced by the response's
     * list rather than filled in place, so initRecycler builds a new adapter over it each time.
     */
    List<SafeStudentBean.ObjectBean.DataBean> list = new ArrayList<>();
    SafeStudentAdapter adapter;

    /**
     * Asks the server to delete exam id and shows the server's message. Only on code 1 does it
     * return RESULT_OK and finish, so the caller can react; any other code leaves the screen open.
     */
    private void delete(){
        loadingDialog.show();
        HttpUtil.getInstance().deleteExam(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>(){
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onSuccess(BaseRecord bean) {
                loadingDialog.dismiss();
                DebugUtil.toast(bean.message);
                if(bean != null && bean.code == 1){
                    setResult(RESULT_OK);
                    finish();
                }
            }
            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Fetches the examinee results for id. list is replaced and the recycler and counts are
     * rebuilt only when code is 1 and the data list is non-empty, so an empty result leaves the
     * previous rows and counts on screen.
     */
    private void getData(){
        loadingDialog.show();
        HttpUtil.getInstance().findRecordDetail(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SafeStudentBean>(){
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onSuccess(SafeStudentBean bean) {
                loadingDialog.dismiss();
                if(bean != null && bean.code == 1){
                    if(bean.object != null){
                        if(bean.object.data != null && bean.object.data.size() > 0){
                            list.clear();
                            // From here the field points to the response's own list, and the
                            // adapter built in initRecycler reads that reference.
                            list = bean.object.data;
                            initRecycler(bean.object);
                        }
                    }
                }else{
                    DebugUtil.toast(bean.message);
                }
            }
            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Fetches the exam's own fields. The object is the same ListBean type the list screen shows,
     * and setView fills the header and the owner-only cards from it.
     */
    private void getMsg(){
        loadingDialog.show();
        HttpUtil.getInstance().findRecordMsg(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SafeTestDetailBean>(){
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onSuccess(SafeTestDetailBean bean) {
                loadingDialog.dismiss();
                if(bean != null && bean.code == 1){
                    setView(bean.object);
                }else{
                    DebugUtil.toast(bean.message);
                }
            }
            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Passes the QR code address as "url", the extra that SafeQrPreviewActivity.init reads.
     */
    private void openQrPreview(SafeTestListBean.ObjectBean.ListBean listBean, View view){
        Intent intent = new Intent(this, SafeQrPreviewActivity.class);
        intent.putExtra("url", listBean.getQrCode());
        startActivity(intent);
    }

    /**
     * Prefixing each count with "" turns it into text, so setText shows the number itself rather
     * than looking it up as a resource id.
     */
    private void initRecycler(SafeStudentBean.ObjectBean bean){
        ksrs_tv.setText(""+ bean.getTotalUser());
        jgrs_tv.setText(""+ bean.getPass());
        bjgrs_tv.setText(""+ bean.getUnPass());
        // A new layout manager and adapter are built on every successful getData, and that rebuild
        // is how the reload_tv refresh reaches the screen.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(lm);
        // The activity is passed twice. Because it implements SafeStudentAdapter.ItemClick, a row
        // tap comes back to toDetail.
        adapter = new SafeStudentAdapter(list,this, this);
        recycler_view.setAdapter(adapter);

    }

    /**
     * Owner check: the logged-in user's id, turned into a string, must equal getExaminerId. The
     * owner always sees delete, but sees finish only while getState() is "0"; for example, state
     * "1" leaves just delete. Everyone else sees neither card.
     */
    private void setView(SafeTestListBean.ObjectBean.ListBean bean){
        if(bean != null && (LoginUtil.getUserInfo().id+"").equals(bean.getExaminerId())){
            finish_cv.setVisibility(View.VISIBLE);
            delete_cv.setVisibility(View.VISIBLE);

            if(bean.getState().equals("0")){
                finish_cv.setVisibility(View.VISIBLE);
            }else{
                finish_cv.setVisibility(View.GONE);
            }
        }else{
            finish_cv.setVisibility(View.GONE);
            delete_cv.setVisibility(View.GONE);
        }

        if(bean != null){
            setText(tv_01, bean.getEnterName(), "");
            setText(tv_02,bean.getIndustry(), "");
            setText(tv_03,bean.getIndustrySub(), "");
            setText(tv_exam_type,bean.getExamType(), "");
            setText(tv_04,bean.getOfficer(), "");
            setText(tv_05,bean.getOfficerPhone(), "");
            setText(tv_06,bean.getTotalCount(), "");
            setText(tv_07,bean.getQuesCount(), "");
            setText(tv_08,bean.getEachScore(), "");
            setText(tv_10,bean.getTotalScore(), "");
            setText(tv_11,bean.getPassScore(), "");

            // The QR image and its tap-to-preview handler are set only when a QR address exists;
            // otherwise qr_iv gets no click handler here.
            if(StringUtils.isNotEmpty(bean.getQrCode())){
                GlideUtil.loadPic(this, bean.getQrCode(), -1, qr_iv);
                qr_iv.setOnClickListener(v -> openQrPreview(bean, v));
            }
        }
    }

    /**
     * Closes the exam on the server through closeExam. Its result handling matches delete: on code
     * 1 it sets RESULT_OK and finishes.
     */
    private void stop(){
        loadingDialog.show();
        HttpUtil.getInstance().closeExam(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>(){
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onSuccess(BaseRecord bean) {
                loadingDialog.dismiss();
                DebugUtil.toast(bean.message);
                if(bean != null && bean.code == 1){
                    setResult(RESULT_OK);
                    finish();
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
    public void init() {
        super.init();
        setTitleStr("考试详情");
        id = getIntent().getIntExtra("id", 0);
        // The two requests are not chained: getData and getMsg fill separate views, so either may
        // finish first.
        getData();
        getMsg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the examinee list and counts are fetched again; the header filled by getMsg is
            // left unchanged.
            case R.id.reload_tv: //刷新接口
                getData();
                break;
            case R.id.qr_share_iv: //二维码分享
                // Renders qr_iv, as currently drawn, into an ARGB_8888 bitmap of its on-screen
                // size. This requires qr_iv to be laid out with non-zero width and height, because
                // Bitmap.createBitmap requires both to be above 0.
                View view = qr_iv;
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);

                UMImage image = new UMImage(this, bitmap);
                // The thumbnail is extracted at the view's full width and height, so it has the
                // same dimensions as the shared image.
                UMImage thumb =  new UMImage(this, ThumbnailUtils.extractThumbnail(bitmap, view.getWidth(), view.getHeight()));
                image.setThumb(thumb);

                // Shares the bitmap only to the WEIXIN platform, with the thumbnail attached.
                new ShareAction(SafeTestDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(image)
                        .share();

                break;
            case R.id.finish_cv: //结束
                // The finish and delete actions both go through a confirmation dialog; stop or
                // delete runs only from the confirm callback.
                new CommonDialog(this, "提示", "是否确认结束", "确定", "取消", () -> {
                    stop();
                }).show();
                break;
            case R.id.delete_cv: //删除
                new CommonDialog(this, "提示", "是否确认删除", "确定", "取消", () -> {
                    delete();
                }).show();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.safe_test_detail;
    }

    /**
     * Opens SafePaperDetailActivity for one examinee. It passes the paper id, the counts of
     * correct and wrong answers, and a title that joins getUserName and getAppoName with "-"; for
     * example, "A" and "B" give "A-B".
     */
    @Override
    public void toDetail(SafeStudentBean.ObjectBean.DataBean bean) {
        Intent intent = new Intent(this, SafePaperDetailActivity.class);
        intent.putExtra("id", bean.getId());
        intent.putExtra("correct", bean.getTrueQuizNum());
        intent.putExtra("wrong", bean.getFalseQuizNum());
        intent.putExtra("name", bean.getUserName()+"-"+bean.getAppoName());
        startActivity(intent);
    }
}
