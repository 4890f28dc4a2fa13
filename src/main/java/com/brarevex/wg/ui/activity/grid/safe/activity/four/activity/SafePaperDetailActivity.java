/*
 * Shows a graded exam paper. init takes the paper id, correct and wrong counts and name from the
 * intent, displays the counts, and fetches the paper's details by id. When the response carries
 * answers, a per-question score and a non-empty values list, setView builds the adapter from them.
 * The share button draws root_view into a bitmap and shares it with a small thumbnail. The
 * request's Disposable is kept so that onDestroy can dispose it.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.safe.SafePaperDetail;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.four.adapter.SafePaperAdapter;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * 试卷详情
 */
public class SafePaperDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.root_view)
    CardView root_view;
    @ViewInject(id = R.id.name_tv)
    TextView name_tv;
    @ViewInject(id = R.id.correct_num_tv)
    TextView correct_num_tv;
    @ViewInject(id = R.id.wrong_num_tv)
    TextView wrong_num_tv;
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Paper id from the intent, 0 when the extra is missing.
     */
    private int id;
    private Disposable disposable;
    private String correct, wrong, name;

    private List<SafePaperDetail.ObjectBean.ValuesBean> list = new ArrayList<>();
    SafePaperAdapter adapter;

    @Override
    public void init() {
        super.init();
        setTitleStr("试卷详情");
        id = getIntent().getIntExtra("id", 0);
        correct = getIntent().getStringExtra("correct");
        wrong = getIntent().getStringExtra("wrong");
        name = getIntent().getStringExtra("name");
        // Adds one image button; its callback shares a screenshot, and the position argument is
        // not used.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(new Object[]{R.drawable.icon_share}),
                (position, v) -> shareScreenshot(position, v));

        name_tv.setText(name);
        correct_num_tv.setText(correct);
        wrong_num_tv.setText(wrong);

        getData();
    }

    private void shareScreenshot(int position, View v){
        try {
            // Uses the view's current laid-out size; Bitmap.createBitmap throws for a zero width
            // or height, which the catch below turns into a failure toast.
            int w = root_view.getWidth();
            int h = root_view.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root_view.draw(canvas);
            UMImage umImage = new UMImage(this, bitmap);//bitmap文件
            // 压缩缩略图大小
            umImage.setThumb(new UMImage(this, ThumbnailUtils.extractThumbnail(bitmap, 200, 200)));
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                    .withMedia(umImage)
                    .share();//执行分享

        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }
    }
    private void getData() {
        HttpUtil.getInstance().examDetail(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SafePaperDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel the request if the screen closes first.
                disposable = d;

            }

            @Override
            public void onSuccess(SafePaperDetail safePaperDetail) {
                if (safePaperDetail != null && safePaperDetail.code == 1 && safePaperDetail.object != null) {
                    // All three parts must be present; otherwise nothing is shown and no message
                    // appears.
                    if (StringUtils.isNotEmpty(safePaperDetail.object.getQuizAnswers()) && StringUtils.isNotEmpty(safePaperDetail.object.getEachScore())
                            && (safePaperDetail.object.getValues() != null && safePaperDetail.object.getValues().size() > 0)) {
                        list = safePaperDetail.object.getValues();
                        setView(safePaperDetail.object.getQuizAnswers(), safePaperDetail.object.getEachScore());
                    }
                } else {
                    DebugUtil.toast(safePaperDetail.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    private void setView(String answers, String eachScore) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(SafePaperDetailActivity.this);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter is created only once data has arrived, from the answers string and
        // per-question score.
        adapter = new SafePaperAdapter(list, answers, eachScore, SafePaperDetailActivity.this);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending response from reaching views after the activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        // Blue theme and the safe_paper_detail layout for this screen.
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.safe_paper_detail;
    }
}
