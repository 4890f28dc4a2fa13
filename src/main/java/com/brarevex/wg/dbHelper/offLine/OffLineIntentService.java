/*
 * Marked deprecated. As an IntentService, it reads every stored file row on its worker thread and
 * passes the list to upLoadFiles only when at least one row still lacks a netUrl.
 */
package com.brarevex.wg.dbHelper.offLine;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.greendao.FileUploadBeanDao;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.utils.debug.DebugUtil;

import java.util.List;

@Deprecated
public class OffLineIntentService extends IntentService {
    public static final String TAG = "OffLineIntentService";
    public OffLineIntentService() {
        super(TAG);
    }

    /**
     * A row counts as not uploaded while its netUrl is null or empty; the method returns true at
     * the first such row.
     */
    private boolean hasFileNotUpload(List<FileUploadBean> list) {
        for(FileUploadBean bean : list){
            if(TextUtils.isEmpty(bean.netUrl)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DebugUtil.logTest(TAG,"onHandleIntent开始了");

        FileUploadBeanDao fileUploadBeanDao = BaseApplication.getInstance().getDaoSession().getFileUploadBeanDao();
        List<FileUploadBean> uploadList = fileUploadBeanDao.queryBuilder().list();
        // A null or empty query result does nothing.
        if(uploadList != null && uploadList.size() > 0){
            if(hasFileNotUpload(uploadList)){
                upLoadFiles(uploadList);
            }
        }
    }
    private void upLoadFiles(List<FileUploadBean> upList){
    }
}
