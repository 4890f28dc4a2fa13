/*
 * Shows one online training item, fetches it again on every resume, and opens its attachment when
 * the attachment row is tapped. onResume requests the detail using the logged-in user's enterprise
 * id and user id plus the "id" extra from the launching intent. A response with code 1 and a
 * non-null object goes to showData, which fills the labels and caches the attachment value, study
 * time and attachment type in fields. setViewAttachment reads those cached fields, so a tap only
 * leads anywhere after a load has succeeded. onPause cancels a request still in flight and
 * dismisses the loading dialog.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindSiteTrainByUserIdRecord;
import com.brarevex.wg.modle.bean.other.FindTrainDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OnLineTrainingDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "OnLineTrainingDetailActivity";

    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;

    @ViewInject(id = R.id.tv_teacher)
    private TextView tv_teacher;

    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;

    @ViewInject(id = R.id.ll_extra)
    private LinearLayout ll_extra;

    @ViewInject(id = R.id.tv_extra,  needClick = true)
    private TextView tv_extra;

    @ViewInject(id = R.id.tv_commit,  needClick = true)
    private TextView tv_commit;

    @ViewInject(id = R.id.tv_titles)
    private TextView tv_title;

    private LoadingDialog loadingDialog;

    /**
     * Holds the subscription of the latest detail request so that onPause can cancel it if the
     * response has not arrived yet.
     */
    private Disposable detailDisposable;

    /**
     * Sent to the server as a string when loading, and parsed to an int when handing it to either
     * attachment screen.
     */
    private String id; // 详情id

    @Override
    public void init() {
        // Created once here, then shown again on every onResume.
        loadingDialog = new LoadingDialog(this, -1, null);
        id = getIntent().getStringExtra("id");
        setTitleStr("培训详情");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.on_line_training_detail_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both views are registered for clicks through needClick on their ViewInject
            // annotations, which is how this listener receives them.
            case R.id.tv_commit:
                finish();
                break;
            case R.id.tv_extra:
                setViewAttachment(); // 设置查看附件的逻辑
                break;
        }
    }

    /**
     * Raw attachment value from the last successful load; the list branch parses it as a JSON
     * array of strings, the PDF branch passes it through unparsed.
     */
    private String attas;
    /**
     * Study time taken from stuTime, forwarded unchanged to whichever attachment screen opens.
     */
    private int time;
    /**
     * Attachment type from attaType; 1 selects the PDF viewer, and any other value, including the
     * default 0 before a load, selects the list reader.
     */
    private int mFileType;
    /**
     * 处理文件路径
     */
    private void setViewAttachment() {
        if(mFileType!=1){
            // Null or empty attas means nothing was loaded yet or there is no attachment, so the
            // user is asked to refresh instead.
            if (TextUtils.isEmpty(attas)) {
                DebugUtil.toast("请刷新后重试~");
                return;
            }
            List<String> atts;
            try {
                // TypeToken keeps the generic ArrayList<String> type for Gson, so a value like
                // ["a.pdf","b.doc"] parses to a two-element list.
                Type type = new TypeToken<ArrayList<String>>() {}.getType();
                Gson g = GsonUtil.getGson();
                atts = g.fromJson(attas, type);
                // A parse that yields null or an empty list is handled the same as a missing
                // value.
                if(atts==null||atts.size()==0){
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
            } catch (Exception e) {
                // Malformed JSON lands here and shows the same refresh hint, so a bad value never
                // opens an empty reader.
                e.printStackTrace();
                DebugUtil.toast("请刷新后重试~");
                return;
            }
            // The reader gets the parsed list, the numeric id, type 1 and the study time.
            Intent intent = new Intent(this, AttaReadActivity.class);
            intent.putStringArrayListExtra("list", (ArrayList<String>) atts);
            intent.putExtra("id",Integer.parseInt(id));
            intent.putExtra("type",1);
            intent.putExtra("time",time);
            startActivity(intent);
            IntentUtil.startAnim(this);
        }else{
            // PDF path: the unparsed attachment string goes to PdfViewerActivity together with the
            // numeric id and study time under its own extra keys.
            Intent intent = new Intent(this,PdfViewerActivity.class);
            intent.putExtra("pvt",2);
            intent.putExtra("pvsoi",Integer.parseInt(id));
            intent.putExtra("pvst",time);
            intent.putExtra("gpsf",attas);
            IntentUtil.startActivityWithIntent(this,intent);
        }

    }

    /**
     * Reloads on every resume, including a return from an attachment screen, so the shown study
     * state comes from a fresh response.
     */
    public void onResume() {
        super.onResume();
        loadingDialog.show();
        HttpUtil.getInstance()
                .findOnlineTrainDetail(""+ LoginUtil.getUserInfo().enterpriseId,""+LoginUtil.getUserInfo().id,id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindTrainDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }

                    @Override
                    public void onSuccess(FindTrainDetailRecord bean) {
                        loadingDialog.dismiss();
                        // Only code 1 with a non-null object counts as success; any other response
                        // shows the same network toast as a failed request.
                        if(bean!=null && bean.code == 1 && bean.object != null) {
                            showData(bean.object);
                        } else {
                            DebugUtil.toast("网络异常！");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }
                });
    }

    @Override
    public void onPause() {
        // Only a request still pending is disposed; a finished one has already dismissed the
        // dialog in onSuccess or onError.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    @SuppressLint("SetTextI18n")
    private void showData(FindSiteTrainByUserIdRecord.ListBean object) {
        // These fields are cached before the views are filled because the attachment click handler
        // depends on them.
        attas = object.atta;
        time = object.stuTime;
        mFileType = object.attaType;
        tv_title.setText("培训主题："+object.title);
        // The teacher row is hidden entirely when there is no name, rather than showing an empty
        // label.
        if(!TextUtils.isEmpty(object.teacherName)) {
            tv_teacher.setVisibility(View.VISIBLE);
            tv_teacher.setText("培训讲师："+object.teacherName);
        }
        else {
            tv_teacher.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(object.content)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("培训内容："+object.content);
        }
        else {
            tv_content.setVisibility(View.GONE);
        }

        // Study status depends only on startTime: empty shows the red "not participated" text,
        // anything else the green "studied" text.
        if(TextUtils.isEmpty(object.startTime)){
            tv_state.setText(Html.fromHtml("学习状态："+ "<font color=#FF3333>未参与</font>"));
        }else{
            tv_state.setText(Html.fromHtml("学习状态："+ "<font color=#33CC00>已学习</font>"));
        }

        // The attachment row is shown only when attaName is non-empty, so tv_extra can only be
        // tapped when an attachment name exists.
        if(!TextUtils.isEmpty(object.attaName)) {
            ll_extra.setVisibility(View.VISIBLE);
            tv_extra.setText(Html.fromHtml(object.attaName
                    +"<font color=" + "#101010" + ">（点击学习）</font>"));
        }else{
            ll_extra.setVisibility(View.GONE);
        }
    }
}
