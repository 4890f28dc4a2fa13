/*
 * Shows a PDF loaded from the backend and, when the user leaves, reports a finished study session
 * if they stayed long enough. initView reads the intent extras and records the entry time.
 * initData then uses the page type set there, optionally showing a study-time notice, before
 * checking storage permission and loading the document by URL. Both the back key and the back
 * button go through backCommit. backCommit posts the completion only when the page type is not 3,
 * the required minutes have passed and mHasPermission was set by a successful permission check.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.alrano.pdf.PDFView;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import com.alrano.pdf.listener.OnLayerDrawnListener;
import com.alrano.pdf.listener.OnLoadCompleteListener;
import com.alrano.pdf.listener.OnPageChangedListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import org.greenrobot.eventbus.EventBus;

/**
 * The activity passes itself as the layer, load and page listeners in displayFromFile, so these
 * callbacks belong to the viewer, and all three are empty.
 */
public class PdfViewerActivity extends BaseActivity implements OnLayerDrawnListener, OnLoadCompleteListener, OnPageChangedListener, View.OnClickListener {
    @ViewInject(id = R.id.pdfView)
    private PDFView mPdfView;
    @ViewInject(id = R.id.setBack,needClick = true)
    private ImageView mSetBack;
    private String mFileName;

    /**
     * Formatted entry time, sent as the start time of the study record.
     */
    private String inTimeStr;
    /**
     * Entry time in milliseconds, used only for the elapsed-time check in backCommit.
     */
    private long inTime;
    private LoadingDialog loadingDialog;

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Value 2 shows the required-minutes notice before loading, and value 3 leaves without
     * committing; the extra defaults to 0 when absent.
     */
    private int mPageType;
    private int mStudyObjID;
    /**
     * Required minutes; with the default 0, any stay counts as long enough.
     */
    private int mStudyTime;
    /**
     * Set true only after read permission is confirmed, and backCommit skips the server report
     * while it is false.
     */
    private boolean mHasPermission;

    @Override
    public void initData() {
        if (mPageType == 2) {
            // Loading starts only after the user confirms the dialog, so the document stays empty
            // until then.
            new VerifyDialog(this, "需要学习" + mStudyTime + "分钟满一学时!", "确定", () -> {
                checkPermission();
            }).show();
        } else {
            checkPermission();
        }
    }

    @Override
    public void initView() {
        // The clock starts at view setup, so time spent in the dialog or the permission prompt
        // counts toward the study time.
        inTime = System.currentTimeMillis();
        inTimeStr = DateUtil.getNowTime();
        mFileName = getIntent().getStringExtra("gpsf");
        mPageType = getIntent().getIntExtra("pvt", 0);
        mStudyObjID = getIntent().getIntExtra("pvsoi", 0);
        mStudyTime = getIntent().getIntExtra("pvst", 0);
        loadingDialog = new LoadingDialog(this, -1, null);
    }


    /**
     * With permission already granted the file loads at once; otherwise the runtime request
     * decides.
     */
    private void checkPermission() {
        if (PermissionUtils.getReadPermission(this)) {
            mHasPermission = true;
            displayFromFile(mFileName);
        } else {
            requestPermission();
        }
    }

    private void displayFromFile(String mFileName) {
        // The full URL is the backend storage base plus the file name from the intent; the bare
        // file name is also handed to the viewer.
        mPdfView.fromUrl(this, this, this, BackendAddress.of("http://storage.example/") + mFileName, mFileName);
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // The individual results in onNext are ignored; onComplete re-checks read permission and
        // either loads the file or closes the page.
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
                        if (PermissionUtils.getReadPermission(PdfViewerActivity.this)) {
                            mHasPermission = true;
                            displayFromFile(mFileName);
                        } else {
                            mHasPermission = false;
                            // Denial closes the viewer, because nothing can be shown without
                            // storage access.
                            finish();
                        }
                    }
                });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_pdf_viewer;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setBack) {
            backCommit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not run before
        // backCommit has a chance to report.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            backCommit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Reports the study as finished once the required study time has passed, then closes the page
    private void backCommit() {
        if (mPageType == 3) {
            finish();
            return;
        }
        // The required time is computed in int milliseconds, so 45 minutes means 1000*60*45 =
        // 2,700,000 ms must have passed since initView.
        if (System.currentTimeMillis() - inTime >= 1000 * 60 * mStudyTime) {
            if (mHasPermission) {
                // The loading dialog stays up until the request succeeds or fails, and both paths
                // dismiss it.
                loadingDialog.show();
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // The current time is sent as the end and inTimeStr as the start, together with
                // the study object id and the logged-in user's enterprise, id and name.
                HttpUtil.getInstance().finishOnlineTrain(userInfo.enterpriseId, DateUtil.getNowTime(), inTimeStr, mStudyObjID, userInfo.id, userInfo.userName)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(CommitsRecord responseBody) {
                                loadingDialog.dismiss();
                                // A null body or any code other than 1 is reported as a failed
                                // submission, but the page closes either way.
                                if (responseBody != null) {
                                    if (responseBody.code == 1) {
                                        DebugUtil.toast("已学习！");
                                        // The SafeTrainEvent lets other screens subscribed on
                                        // EventBus react to the completed study.
                                        EventBus.getDefault().post(new MainBus.SafeTrainEvent());
                                    } else {
                                        DebugUtil.toast("提交学习异常！");
                                    }
                                } else {
                                    DebugUtil.toast("提交学习异常！");
                                }
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("提交学习异常！");
                                finish();
                            }
                        });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

}
