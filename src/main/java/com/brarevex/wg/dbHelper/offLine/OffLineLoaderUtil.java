/*
 * Chooses the first loader of the offline upload chain: FileLoader when some stored file row has
 * no netUrl, otherwise DynamicLoader, which later hands over to XJLoader. The context given to
 * getInstance is kept statically and forwarded to the chosen loader.
 */
package com.brarevex.wg.dbHelper.offLine;

import android.text.TextUtils;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.greendao.FileUploadBeanDao;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.ui.activity.BaseDownLoadActivity;
import com.brarevex.wg.utils.debug.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public class OffLineLoaderUtil {
    public static final String TAG = "OffLineLoaderUtil";
    private static OffLineLoaderUtil loaderUtil;
    private static BaseDownLoadActivity context;
    public static OffLineLoaderUtil getInstance(BaseDownLoadActivity contex) {
        context = contex;
        if(null == loaderUtil){
            loaderUtil = new OffLineLoaderUtil();
        }
        return loaderUtil;
    }

    /**
     * Keeps only rows whose netUrl is null or empty, that is, files not yet uploaded; rows
     * uploaded by earlier runs are left out.
     */
    private List<FileUploadBean> getUpLoadFiles(List<FileUploadBean> list) {
        List<FileUploadBean> upList = new ArrayList<>();
        for(FileUploadBean bean : list){
            if(TextUtils.isEmpty(bean.netUrl)){
                upList.add(bean);
            }
        }
        return upList;
    }

    /**
     * Returns the loader without starting it, so the caller must call startLoad. FileLoader
     * receives only the pending rows through setList, so its currPos indexes that filtered list
     * rather than the full table.
     */
    public BaseLoader getLoader() {
        FileUploadBeanDao fileUploadBeanDao = BaseApplication.getInstance().getDaoSession().getFileUploadBeanDao();
        List<FileUploadBean> dbList = fileUploadBeanDao.queryBuilder().list();
        if(dbList != null && dbList.size() > 0){
            List<FileUploadBean> upList = getUpLoadFiles(dbList);
            if(upList != null && upList.size() > 0){
                DebugUtil.logTest(TAG,"有上传文件，一共" + upList.size() + "张，list=" +
                        GsonUtil.getGson().toJson(upList));
                return FileLoader.getInstance(context).setList(upList);
            }else{
                DebugUtil.logTest(TAG,"无上传文件，开始上传动态隐患");
                return DynamicLoader.getInstance(context);
            }
        }else{
            DebugUtil.logTest(TAG,"无上传文件，开始上传动态隐患");
            return DynamicLoader.getInstance(context);
        }
    }
}
