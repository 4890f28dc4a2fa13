/*
 * Last step of the chain: it downloads every photo URL stored in the rectify file table into an
 * offline_cache folder on external storage and writes each local path back into its row. Downloads
 * run one at a time. startCache loads the rows into list and resets currPos, and startDownPic
 * handles list[currPos], then recurses either from its own branch or from the download callback.
 * When the list is used up, or is empty from the start, the current time is saved as
 * last_cache_time. A download error stops the sequence without saving that time.
 */
package com.brarevex.wg.dbHelper.cacheTask;

import com.brarevex.wg.config.BackendAddress;
import android.os.Environment;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.greendao.RectifyFileBeanDao;
import com.brarevex.wg.modle.bean.other.RectifyFileBean;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * description: 隐患整改照片缓存
 */
public class RectifyFileCache implements BaseCache{
    private static RectifyFileCache rectifyFileCache;
    /**
     * Snapshot of rows taken in startCache and shared with the asynchronous download callbacks.
     */
    private List<RectifyFileBean> list;
    private RectifyFileBeanDao fileBeanDao;
    /**
     * Index into list of the photo being handled; it advances only after that row has been
     * updated.
     */
    private int currPos = 0;

    public static RectifyFileCache getInstance() {
        if (rectifyFileCache == null) {
            rectifyFileCache = new RectifyFileCache();
        }
        return rectifyFileCache;
    }

    /**
     * Expects list to be non-empty and currPos to be inside it; startCache ensures both before the
     * first call.
     */
    private void startDownPic(){
        //通过url拿到文件名
        final RectifyFileBean rectifyFileBean = list.get(currPos);
        final String netUrl = rectifyFileBean.netUrl;
        final String filePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "offline_cache";
        // The file name is the text after the last separator, e.g. a/b/c.jpg gives c.jpg, so two
        // URLs ending in the same name share one local file.
        final String fileName = netUrl.substring(netUrl.lastIndexOf(File.separator) + 1);
        File mfile = new File(filePath);
        if (!mfile.exists()) {
            boolean mkdirs = mfile.mkdirs();
            DebugUtil.logTest(DataCacheUtil.TAG, "dir make" + mkdirs);
        }
        File picFile = new File(filePath, fileName);
        // A file already on disk is reused without downloading, so a rerun only fetches photos
        // still missing.
        if (picFile.exists()){
            rectifyFileBean.localUrl = filePath + File.separator + fileName;
            fileBeanDao.update(rectifyFileBean);
            currPos++;
            // This is currPos < size: with 3 rows, after the third update currPos is 3 and the run
            // finishes.
            if(currPos <= list.size() - 1){
                startDownPic();
            }else{
                DebugUtil.logTest(DataCacheUtil.TAG, "缓存隐患图片over");
                long currentTime = System.currentTimeMillis();
                SPUtil.put("last_cache_time", currentTime);
            }
        }else{
            final String url;
            // When GlideUtil reports that the path needs a header, the backend media address is
            // put in front; otherwise netUrl is taken as the complete URL.
            if (GlideUtil.isNetPicNeedHeader(netUrl)){//需要添加头部
                url = BackendAddress.of("http://media.example/") + netUrl;
            }else{//不需要添加头部就是完整路径
                url = netUrl;
            }
            RequestParams requestParams = new RequestParams(url);
            // xUtils writes the response body to this path, the same value later stored in
            // localUrl.
            requestParams.setSaveFilePath(filePath + File.separator + fileName);
            x.http().get(requestParams, new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File o) {
                    //存储图片并且缓存
                    rectifyFileBean.localUrl = filePath + File.separator + fileName;
                    fileBeanDao.update(rectifyFileBean);
                    currPos++;
                    if(currPos <= list.size() - 1){
                        startDownPic();
                    }else{
                        DebugUtil.logTest(DataCacheUtil.TAG, "缓存隐患图片over");
                        long currentTime = System.currentTimeMillis();
                        SPUtil.put("last_cache_time", currentTime);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    //过程中出现错误则停止缓存后续图片
                    DebugUtil.logTest(DataCacheUtil.TAG, "缓存隐患图片over");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    @Override
    public void startCache(boolean isHasCache) {
        //判断用户是否已经登录，如果没有登录，不能进行缓存
        if (!LoginUtil.isLogin()){
            return;
        }
        //获取隐患缓存DB
        fileBeanDao = BaseApplication.getInstance().getDaoSession().getRectifyFileBeanDao();
        //查询隐患点数据
        list = fileBeanDao.queryBuilder().list();
        //执行隐患文件下载操作
        if (list != null && list.size() > 0) {
            currPos = 0;
            startDownPic();
        } else {
            // Having nothing to download still counts as a finished run and updates the timestamp.
            long currentTime = System.currentTimeMillis();
            SPUtil.put("last_cache_time", currentTime);
        }
    }

    @Override
    public void endCache(boolean isHasCache) {

    }

    @Override
    public void cancelCache() {

    }
}
