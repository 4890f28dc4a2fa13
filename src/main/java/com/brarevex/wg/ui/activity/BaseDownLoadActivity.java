/*
 * Checks a backend for a newer app version, downloads the package with a progress display,
 * confirms it matches the installed app and hands it to the system installer; it also runs a loop
 * that uploads cached offline records after a connectivity probe. The update path goes from
 * checkUpDate to the version request, the update dialog, a storage permission step, the xUtils
 * download and installAPK, with settings screens re-entering that chain through onActivityResult.
 * The upload path goes from startCache to a main-thread Handler and a worker thread that pings a
 * host and retries, ending in the offline loader or in resetUpLoadState. init must run before
 * startCache, because the upload dialog exists only after it. onDestroy cancels the download,
 * drops pending messages and interrupts the ping thread.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.dbHelper.offLine.OffLineLoaderUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.LatestVersionRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.UpdateDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import java.net.URI;

@SuppressLint("Registered")
public class BaseDownLoadActivity extends BaseActivity {

    /**
     * Download file name, built as the installed version code plus ".apk"; it is set only in
     * checkUpDate, so checkUpDate must run before a download starts.
     */
    private String APP_DOWN_NAME;

    /**
     * Download state; checkUpdateData offers an update only while it is DOWNLOAD_IDLE.
     */
    enum DOWN_LOAD_STATE {
        DOWNLOAD_ING,
        DOWNLOAD_IDLE
    }

    /**
     * Set to DOWNLOAD_ING when the download starts or reports progress, and back to DOWNLOAD_IDLE
     * on success or error.
     */
    private DOWN_LOAD_STATE DOWN_LOAD_STATE_2 = DOWN_LOAD_STATE.DOWNLOAD_IDLE;

    /**
     * True from when the update dialog is shown until any of its buttons is clicked, so repeated
     * version checks do not stack dialogs.
     */
    private boolean isShowing;
    public int tag;

    private static final int REQUEST_CODE_APP_INSTALL_PERMISSION = 666;//应用安装权限请求码
    /**
     * Request code for the unknown-sources settings screen; onActivityResult retries the install
     * when that screen returns.
     */
    private static final int REQUEST_CODE_APP_INSTALL = 667;

    private Dialog dialog_down;
    private ProgressBar load_progressBar;
    private TextView tv_pro;
    private TextView tv_size;

    private DecimalFormat decimalFormat;
    private NumberFormat nt;

    private String downUrl;
    /**
     * Where the download is saved; install retries from the settings screens reopen the file at
     * this path.
     */
    private String localPath;

    /**
     * Handle of the running download, cancelled in onDestroy.
     */
    private Callback.Cancelable cancelable;

    /**
     * Consumes the back key (key code 4) so the forced-update progress dialog cannot be dismissed
     * with it; every other key is passed on.
     */
    private DialogInterface.OnKeyListener keylistener = (dialog, keyCode, event) -> 4 == keyCode;
    /**
     * True when the record's forceUpdate is 0; the dialog then offers exit instead of later, a
     * progress dialog is shown, and the activity finishes once the installer is started.
     */
    private boolean mustUpdate;


    /**
     * Prepares the formatters used by the progress display ("0.00" for sizes and a percent format
     * with no decimals) and the download file name, then starts the version request.
     */
    public void checkUpDate(int tag) {
        this.tag = tag;
        decimalFormat = new DecimalFormat("0.00");
        APP_DOWN_NAME = AppUtil.getVersionCode(this) + ".apk";
        nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(0);
        // A path stored by an earlier install attempt is deleted right away and then cleared, so
        // it is handled only once.
        String apk_absolute_path = SPUtil.getString("apk_absolute_path");
        if (!TextUtils.isEmpty(apk_absolute_path)) {
            new File(apk_absolute_path).delete();
            SPUtil.put("apk_absolute_path", "");
        }
        checkClient();
    }

    /**
     * Runs only when caching is enabled and a network is present, and only while upLoadState is
     * idle. The state becomes busy and the dialog shows only if rows exist, but the probe starts
     * either way. Only resetUpLoadState returns the state to idle.
     */
    protected void startCache() {
        if (LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(this)) {
            if (upLoadState == UP_LOAD_DATA_STATE_IDLE) {
                if (hasData()) {
                    upLoadState = UP_LOAD_DATA_STATE_ING;
                    showDialog();
                }
                handler.sendEmptyMessage(TYPE_LOOPER);
            } else {
                DebugUtil.log("TYPE_LOOPER", "缓存中~");
            }

        } else {
            DebugUtil.log("TYPE_LOOPER", "不需要缓存");
        }


    }

    /**
     * Does nothing before init has created the dialog or while it is already visible.
     */
    public void showDialog() {
        if (verifyDialog != null && !verifyDialog.isShowing()) {
            verifyDialog.show();
        }
    }

    /**
     * Subscription and errors are ignored, so a failed request just means no update prompt.
     */
    private void checkClient() {
        HttpUtil.getInstance().getLatestVersion().compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LatestVersionRecord>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(LatestVersionRecord record) {
                checkUpdateData(record);
            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }

    /**
     * Worker of the latest ping attempt; each retry replaces it, so onDestroy interrupts only the
     * most recent one.
     */
    private Thread thread;

    private void startPing() {
        thread = new Thread(() -> pingWithRetry());
        thread.start();
    }

    /**
     * Handler codes: start a fresh probe with count reset, retry after one second, and begin the
     * offline upload.
     */
    private static final int TYPE_LOOPER = 0;
    private static final int TYPE_LOOPER_DELAY = 1;
    private static final int TYPE_OK = 2;


    /**
     * Runs on a worker thread. Exit status 0 means the host answered. Each non-zero status waits
     * one second and retries; an exception or interrupt ends the loop at once. count goes from 0
     * to 6 over six failures, and the seventh failure gives
     * up, so there are at most seven attempts per loop.
     */
    private void pingWithRetry() {
        boolean success = false;
        boolean aborted = false;
        try {
            // The host is taken from the address returned by BackendAddress.of; the ping sends
            // three packets with a 100-second deadline, and waitFor blocks this worker until the
            // process exits.
            String ipAddress = URI.create(BackendAddress.of("http://www.baidu.com")).getHost();
            String cmd = "ping -c 3 -w 100 " + ipAddress;
            Process p = Runtime.getRuntime().exec(cmd);
            int status = p.waitFor();
            if (status == 0) {
                success = true;
            } else {
                success = false;
            }
        } catch (Exception e) {
            // An interrupt from onDestroy arrives here as an InterruptedException from waitFor,
            // which marks the attempt aborted and reports a failed upload.
            e.printStackTrace();
            resetUpLoadState(false);
            aborted = true;
        } finally {
            // The interrupt check also covers an interrupt that lands after waitFor returned, so
            // nothing more is posted while the activity is being destroyed.
            if (aborted || Thread.currentThread().isInterrupted()) {
                DebugUtil.log("TYPE_LOOPER", "ping stopped");
            } else if (success) {
                count = 0;
                DebugUtil.log("TYPE_LOOPER", "ping ok");
                handler.sendEmptyMessage(TYPE_OK);
            } else {
                if (count > 5) {
                    count = 0;
                    DebugUtil.log("TYPE_LOOPER", "ping time out");
                    resetUpLoadState(false);
                } else {
                    count++;
                    DebugUtil.log("TYPE_LOOPER", "ping error next");
                    handler.sendEmptyMessage(TYPE_LOOPER_DELAY);
                }
            }
        }
    }

    /**
     * Consecutive failed pings in the current loop; reset when a loop starts, on success and on
     * giving up.
     */
    private int count = 0;
    /**
     * Built without a Looper argument, so it binds to the thread creating the activity, the main
     * thread; messages sent from the ping thread are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_LOOPER:
                    DebugUtil.log("TYPE_LOOPER", "start ping~");
                    count = 0;
                    startPing();
                    break;
                case TYPE_LOOPER_DELAY:
                    // The delay is posted on this handler, so removeCallbacksAndMessages in
                    // onDestroy also drops a pending retry.
                    postDelayed(() -> restartPing(), 1000);
                    break;
                case TYPE_OK:
                    try {
                        // A failure to start the loader is reported as a failed upload so
                        // upLoadState returns to idle.
                        OffLineLoaderUtil.getInstance(BaseDownLoadActivity.this).getLoader().startLoad(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resetUpLoadState(false);
                    }
                    break;
            }
        }

        private void restartPing() {
            startPing();
        }
    };

    /**
     * Sums the rows of three DAO tables, with a null list counting as zero. Example: 2 dynamic
     * rows, 0 upload rows and 1 place change give 3, so the result is true.
     */
    private boolean hasData() {
        int dynamicCount = 0, uploadCount = 0, placeChangeCount = 0;
        List<DynamicUploadParamBean> dynamiclist = BaseApplication.getInstance().getDaoSession().getDynamicUploadParamBeanDao().queryBuilder().list();
        List<UpLoadParamBean> list = BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().queryBuilder().list();
        List<ZgCommitBean> placeChangelist = BaseApplication.getInstance().getDaoSession().getZgCommitBeanDao().queryBuilder().list();
        if (dynamiclist != null) {
            dynamicCount = dynamiclist.size();
        }
        if (list != null) {
            uploadCount = list.size();
        }
        if (placeChangelist != null) {
            placeChangeCount = placeChangelist.size();
        }
        return (dynamicCount + uploadCount + placeChangeCount) > 0;
    }

    private void checkUpdateData(LatestVersionRecord record) {
        // Proceeds only for response code 1 with a non-null payload. Example: installed version 10
        // and record version 12 with a non-empty path show the dialog; record version 10 shows
        // nothing.
        if (record != null && record.code == 1 && null != record.object) {
            if (DOWN_LOAD_STATE_2 == DOWN_LOAD_STATE.DOWNLOAD_IDLE && !isShowing) {
                if (AppUtil.getVersionCode(this) < record.object.version) {
                    isShowing = true;
                    downUrl = record.object.path;
                    mustUpdate = record.object.forceUpdate == 0;
                    if (!TextUtils.isEmpty(downUrl)) {
                        DebugUtil.logTest("down", "下载地址downUrl=" + downUrl);
                        showDialog(record.object.updateContent);
                    }
                }

            }

        }
    }

    /**
     * The title and second button depend on mustUpdate; empty update text is replaced by a fixed
     * default.
     */
    private void showDialog(String updateContent) {
        UpdateDialog.showDialog(this, mustUpdate ? "发现新版本，需要立即更新" : "发现新版本,是否立即更新", TextUtils.isEmpty(updateContent) ? "app bug修改，以及优化" : updateContent, "开始下载", mustUpdate ? "退出应用" : "下次再说", view -> handleUpdateDialogClick(view));
    }

    private void handleUpdateDialogClick(View view) {
        switch (view.getId()) {
            case R.id.bt_permision_ok:
                fileManagerPermission();
                break;
            case R.id.bt_permision_cancel:
                if (mustUpdate) {
                    // System.exit ends the whole process, not just this activity, so a forced
                    // update cannot be skipped.
                    System.exit(0);// 点击取消按钮退出程序
                } else {
                    UpdateDialog.close();
                }
                break;
            default:
                break;
        }
        // Reset for every click, including unknown views, so a later check can show the dialog
        // again.
        isShowing = false;
    }

    /**
     * On Android 11 and later the download needs all-files access; without it a dialog sends the
     * user to the system screen with request code 22000, and onActivityResult resumes from there.
     * On 6.0 to 10 the read permission is checked, and the runtime request goes through
     * requestPermission.
     */
    public void fileManagerPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean isAllFilesAccess = Environment.isExternalStorageManager();
            if (isAllFilesAccess) {
                checkDirAndStart();
            } else {
                // 申请全部文件管理权限
                CommonDialog commonDialog = new CommonDialog(this, "提示", "下载需要获取文件读取权限", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        Intent allFilesAccessIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        allFilesAccessIntent.setData(uri);
                        startActivityForResult(allFilesAccessIntent, 22000);
                    }
                });
                commonDialog.show();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean readPermission = PermissionUtils.getReadPermission(this);
                if (readPermission) {
                    checkDirAndStart();
                } else {
                    CommonDialog commonDialog = new CommonDialog(this, "提示", "下载需要获取文件读取权限", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                        @Override
                        public void onCommitClick() {
                            requestPermission();
                        }
                    });
                    commonDialog.show();
                }
            }
        }

    }

    /**
     * Saves into "hycg" under the external storage root; the mkdirs result is only logged, so a
     * failure there shows up later as a download error.
     */
    private void checkDirAndStart() {
        UpdateDialog.close();
        if (mustUpdate) {
            showPro();
        }
        String fileName = APP_DOWN_NAME;
        String targetPath = Environment.getExternalStorageDirectory() + File.separator + "hycg";
        File parent = new File(targetPath);
        if (!parent.exists()) {
            boolean mkdirs = parent.mkdirs();
            DebugUtil.logTest("", "mkdirs=" + mkdirs);
        }
        // 将文件下载至指定路径
        localPath = targetPath + File.separator + fileName;
        RequestParams params = new RequestParams(downUrl);
        params.setAutoRename(true);
        params.setSaveFilePath(localPath);
        // 发送请求
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                DOWN_LOAD_STATE_2 = DOWN_LOAD_STATE.DOWNLOAD_IDLE;
                if (mustUpdate) {
                    dialog_down.dismiss();
                }
                DebugUtil.toast("app下载成功,即将开始安装");
                DebugUtil.logTest("down", "app下载中...");
                // Storing the path lets the next checkUpDate delete this file even if the install
                // never completes.
                SPUtil.put("apk_absolute_path", localPath);
                installAPK(result);
            }

            @Override
            public void onStarted() {
                DOWN_LOAD_STATE_2 = DOWN_LOAD_STATE.DOWNLOAD_ING;
                DebugUtil.toast("开始下载");
                DebugUtil.toast("下载中...");
                DebugUtil.logTest("down", "app下载中...");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DOWN_LOAD_STATE_2 = DOWN_LOAD_STATE.DOWNLOAD_IDLE;
                if (mustUpdate) {
                    dialog_down.dismiss();
                }
                // Even on error, whatever exists at localPath is passed to installAPK; a partial
                // package the package manager cannot parse fails isSameAppPackage and is deleted
                // there.
                File file = new File(localPath);
                if (file.exists()) {
                    SPUtil.put("apk_absolute_path", localPath);
                    installAPK(file);
                } else {
                    DebugUtil.toast("下载失败");
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                DOWN_LOAD_STATE_2 = DOWN_LOAD_STATE.DOWNLOAD_ING;
                if (mustUpdate) {
                    // These views exist only for forced updates, because showPro ran under the
                    // same condition in checkDirAndStart.
                    load_progressBar.setMax((int) total);
                    load_progressBar.setProgress((int) current);
                    // Example: total 5,242,880 and current 524,288 show "10%" and
                    // "5.00MB/512.00KB"; from 1,048,576 bytes on, the second part switches to MB,
                    // as in "1.00MB".
                    tv_pro.setText(nt.format(((float) current) / ((float) total)));
                    String str1 = decimalFormat.format((total / 1024.0 / 1024.0)) + "MB";
                    String str2;
                    if (current / 1024 < 1024) {
                        str2 = decimalFormat.format((current / 1024.0)) + "KB";
                    } else {
                        str2 = decimalFormat.format((current / 1024.0 / 1024.0)) + "MB";
                    }
                    tv_size.setText(str1 + "/" + str2);
                }
            }

            @Override
            public void onWaiting() {
            }
        });

    }

    /**
     * Reads the archive's package name and signatures and returns true only if the name equals
     * this app's and the signature arrays are equal element by element to the installed app's; an
     * archive that cannot be parsed yields null and returns false.
     */
    private boolean isSameAppPackage(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A package that does not match is deleted and its stored path cleared, so it is not retried.
     * Otherwise the package is handed to the installer as a content URI from the FileProvider
     * authority (which must match a provider declared in the manifest or getUriForFile throws)
     * with a read grant, or as a file URI below 7.0, and mustFinish follows.
     */
    private void installAPK(File file) {
        if (!isSameAppPackage(file)) {
            file.delete();
            SPUtil.put("apk_absolute_path", "");
            DebugUtil.toast("下载失败");
            return;
        }
        // Runs before every install attempt, including one that only opens the settings screen.
        LoginUtil.clearData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android 8.0及以上
            boolean hasInstallPermission = isHasInstallPermissionWithO();
            // Without permission to install unknown apps this only opens the settings screen and
            // stops; onActivityResult calls back in with the same file.
            if (!hasInstallPermission) {
                //没有权限,申请安装未知应用权限
                startInstallPermissionSettingActivity();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //获取文件file的FileProvider
                Uri contentUri = FileProvider.getUriForFile(BaseDownLoadActivity.this, "com.brarevex.wg.installapkly", file);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //增加读写权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                //安装应用的File Uri
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                startActivity(intent);
                mustFinish();
            }
        } else { //Android 8.0以下
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri contentUri = FileProvider.getUriForFile(BaseDownLoadActivity.this, "com.brarevex.wg.installapkly", file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //增加读写权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                startActivity(intent);
                mustFinish();
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //增加读写权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                mustFinish();
            }
        }
    }

    /**
     * Only forced updates close this activity after the installer or a settings screen returns.
     */
    private void mustFinish() {
        if (mustUpdate) {
            needFinishAnim = false;
            finish();
        }
    }

    /**
     * 动态申请读取和写入sd卡权限
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // requestEach emits one result per permission, and the download starts only on the write
        // grant, so a read grant alone starts nothing. A denial that still allows a rationale is
        // ignored; a permanent denial shows a toast.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                                checkDirAndStart();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    /**
     * 显示更新进度的dialog
     */
    private void showPro() {
        // The dialog cannot be cancelled by an outside touch or the back key; the progress bar and
        // two text views are kept for onLoading.
        dialog_down = new Dialog(this, R.style.dialog);
        dialog_down.setContentView(R.layout.dialog_down_progress);
        dialog_down.setCanceledOnTouchOutside(false);
        dialog_down.setOnKeyListener(keylistener);
        load_progressBar = dialog_down.findViewById(R.id.load_progressBar);
        tv_pro = dialog_down.findViewById(R.id.tv_pro);
        tv_size = dialog_down.findViewById(R.id.tv_size);
        dialog_down.show();
    }

    @Override
    public void init() {
        super.init();

        // The dialog used by startCache and showResult; its confirm action does nothing.
        verifyDialog = new VerifyDialog(this, "上传中！", "确认", () -> {
        });

    }

    private VerifyDialog verifyDialog;
    /**
     * Public mutable state values; startCache compares upLoadState against the idle value.
     */
    public int UP_LOAD_DATA_STATE_IDLE = 0;
    public int UP_LOAD_DATA_STATE_ING = 1;
    public int upLoadState = UP_LOAD_DATA_STATE_IDLE;

    /**
     * Called from the ping thread and the main thread; returning to idle lets the next startCache
     * run, and showResult moves the text change onto the UI thread.
     */
    public void resetUpLoadState(boolean success) {
        upLoadState = UP_LOAD_DATA_STATE_IDLE;
        showResult(success);
    }


    public void showResult(boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result text is set only while the dialog is visible.
                if (verifyDialog != null && verifyDialog.isShowing()) {
                    verifyDialog.setStr(success ? "上传成功！" : "上传失败！");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 22000 is the request code used by fileManagerPermission; access granted there
            // resumes the download.
            if (requestCode == 22000) {
                // 检查是否成功获取全部文件管理权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    boolean isAllFilesAccess = Environment.isExternalStorageManager();
                    if (isAllFilesAccess) {
                        checkDirAndStart();
                    } else {
                        DebugUtil.toast("请设置中打开允许管理所有文件！");
                    }
                }
            } else if (REQUEST_CODE_APP_INSTALL == requestCode) {
                File file = new File(localPath);
                if (file.exists()) {
                    SPUtil.put("apk_absolute_path", localPath);
                    installAPK(file);
                } else {
                    mustFinish();
                }
            } else {
                // Any other request code also closes the activity when the update is forced.
                mustFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the download and interrupting the ping thread here stop work that would
        // otherwise call back into a destroyed activity.
        if (null != cancelable) {
            cancelable.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        try {
            if (null != thread && thread.isAlive()) {
                thread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO() {
        // Reports whether the user has allowed this app to install packages.
        return this.getPackageManager().canRequestPackageInstalls();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant with the file present installs it; a denial or missing file opens the
        // unknown-sources screen. An empty grantResults throws, and the exception is caught and
        // printed.
        if (requestCode == REQUEST_CODE_APP_INSTALL_PERMISSION) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 允许安装
                    File file = new File(localPath);
                    if (file.exists()) {
                        SPUtil.put("apk_absolute_path", localPath);
                        installAPK(file);
                    } else {
                        startInstallPermissionSettingActivity();
                    }

                } else {
                    // 拒绝允许安装
                    startInstallPermissionSettingActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
