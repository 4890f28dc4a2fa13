/*
 * Uploads pending local photo and video files to Qiniu one by one, records each uploaded key in
 * the file's database row, then starts DynamicLoader. setList must supply the pending rows before
 * startLoad, which fetches an upload token. upLoadFiles sends list[currPos] with that token, and
 * handleUploadResult advances currPos and calls upLoadFiles again until the list ends. With
 * network a failed file is skipped; without network the run stops through
 * context.resetUpLoadState(false).
 */
package com.brarevex.wg.dbHelper.offLine;

import android.os.Build;
import android.text.TextUtils;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.greendao.FileUploadBeanDao;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.QnTokenRecord;
import com.brarevex.wg.ui.activity.BaseDownLoadActivity;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class FileLoader implements BaseLoader {
    /**
     * Index into list of the file being uploaded; reset to 0 when a token arrives.
     */
    private int currPos = 0;
    /**
     * Token from startLoad, reused for every file of the run.
     */
    private String token;
    private List<FileUploadBean> list;
    private FileUploadBeanDao fileUploadBeanDao;
    private static FileLoader fileLoader;
    /**
     * Static and replaced by each getInstance call, so results go to the activity that asked last.
     */
    private static BaseDownLoadActivity context;


    /**
     * Creates the shared instance on first use and replaces the stored context on every call.
     */
    public static FileLoader getInstance(BaseDownLoadActivity contex) {
        context = contex;
        if(null == fileLoader){
            fileLoader = new FileLoader();
        }
        return fileLoader;
    }

    /**
     * Builds the storage key from the prefix and the current millisecond time; prefix hycg/ at
     * 1234 ms gives hycg/1234.jpg for a picture, otherwise hycg/1234.mp4.
     */
    private static String getUpLoadImgName(String prefix,boolean is_pic){
        return prefix + System.currentTimeMillis() + (is_pic ? ".jpg" : ".mp4");
    }

    private boolean isPic(String str){
        return GlideUtil.isPic(str);
    }

    private void upLoadFiles(){
        if(context == null){
            return;
        }
        if(!LoginUtil.isLogin()){
            context.resetUpLoadState(false);
            return;
        }
        // Expects currPos to be within a non-empty list; getLoader hands out this loader only with
        // at least one pending file.
        FileUploadBean bean = list.get(currPos);
        String localUrl = bean.localUrl;

        UploadManager manager = QiNiuUploadUtil.getUploadManager();
        // The key is chosen here, and handleUploadResult stores this same name as netUrl, not the
        // callback's key.
        String fileName = getUpLoadImgName("hycg/", isPic(localUrl));
        manager.put(localUrl, fileName, token, (key, info, response) -> {
            handleUploadResult(fileName,bean, localUrl, key, info, response);
                } ,null);
    }

    private void handleUploadResult(String fileName, FileUploadBean fileUploadBean, String localUrl, String key, ResponseInfo info, JSONObject response) {
        // Success needs both the generated name and an OK response; the key and response arguments
        // are not used.
        if(!TextUtils.isEmpty(fileName) && info != null && info.isOK()){//上传成功
            // A non-empty netUrl marks the row as uploaded, so getUpLoadFiles will not pick it
            // again and DynamicLoader can map its local path to this key.
            fileUploadBean.netUrl = fileName;
            fileUploadBeanDao.update(fileUploadBean);
            currPos++;
            if(currPos < list.size()){
                DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传第" + (currPos-1) + "张成功，开始下一张！");
                upLoadFiles();
            }else{
                DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传图片结束，开始上传动态隐患！");
                DynamicLoader.getInstance(context).startLoad(false);
            }
            // The local file is deleted only after a successful upload, once the next step has
            // already been triggered.
            File file = new File(localUrl);
            if (file.exists()) {
                file.delete();
            }
        }else{
            String msg = "";
            // With network, the failure is treated as this file's own. It is skipped with netUrl
            // still empty, so it stays pending for a later run, and the chain continues. Without
            // network the run stops.
            if(JudgeNetUtil.hasNet(context)){
                currPos++;
                if(currPos < list.size()){
                    DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传第" + (currPos-1) + "张成功，开始下一张！");
                    upLoadFiles();
                }else{
                    DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传图片结束，开始上传动态隐患！");
                    DynamicLoader.getInstance(context).startLoad(false);
                }
                msg = "有网络上传图片失败， 上传继续！";
            }else{
                DebugUtil.logTest(OffLineLoaderUtil.TAG,"上传图片失败，上传终止！");
                context.resetUpLoadState(false);
                msg = "无网络上传图片失败，上传终止！";
            }
            // Reports the failure through addErrorLog with the message chosen above and Qiniu's
            // error text; the reply is ignored, and nothing is sent when no user is stored.
            LoginRecord.object user = LoginUtil.getUserInfo();
            if(user != null){
                HttpUtil.getInstance().addErrorLog("图片","Android", Build.BRAND + " " + Build.MODEL,
                        AppUtil.getVersionName(BaseApplication.getContext()),
                        "" + user.enterpriseId,
                        user.enterpriseName,
                        "" + user.id,
                        user.userName,
                        msg,
                        info != null && !TextUtils.isEmpty(info.error) ? info.error : "无"
                ).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord record) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
            }
        }
    }

    /**
     * Must be called before startLoad; returns this for chaining, as getLoader does.
     */
    public FileLoader setList(List<FileUploadBean> list) {
        this.list = list;
        return this;
    }

    @Override
    public void startLoad(boolean addData) {
        if(context == null){
            return;
        }
        if(!LoginUtil.isLogin()){
            context.resetUpLoadState(false);
            return;
        }
        fileUploadBeanDao = BaseApplication.getInstance().getDaoSession().getFileUploadBeanDao();
        // The upload token comes back in record.message. A null record, a code other than 1, an
        // empty token or a request error ends the run before any file is sent. addData is not
        // read.
        HttpUtil.getInstance().getQnToken().compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<QnTokenRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(QnTokenRecord record) {
                if(record == null || record.code != 1 || TextUtils.isEmpty(record.message)){
                    context.resetUpLoadState(false);
                    return;
                }
                DebugUtil.logTest(OffLineLoaderUtil.TAG,"获取七牛token，开始上传第一张图片");
                currPos = 0;
                token = record.message;
                upLoadFiles();
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.logTest(OffLineLoaderUtil.TAG,"获取七牛token失败，上传终止！");
                context.resetUpLoadState(false);
            }
        });
    }

    @Override
    public void cancelLoad() {

    }

    @Override
    public void endLoad() {

    }
}
