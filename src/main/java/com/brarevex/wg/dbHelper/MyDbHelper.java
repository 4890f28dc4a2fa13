/*
 * Opens the greenDAO database, and on a schema upgrade keeps the rows of eight tables. It copies
 * each of those tables into a temporary table, drops and recreates every table through DaoMaster,
 * then copies the rows back. The save calls must come before the drop and the restore calls after
 * the create. A table left out of both lists is recreated empty.
 */
package com.brarevex.wg.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brarevex.wg.greendao.DaoMaster;
import com.brarevex.wg.greendao.DynamicUploadParamBeanDao;
import com.brarevex.wg.greendao.FileUploadBeanDao;
import com.brarevex.wg.greendao.GetHiddenByPersonalRecordDao;
import com.brarevex.wg.greendao.GetRiskOfflineRecordDao;
import com.brarevex.wg.greendao.RectifyFileBeanDao;
import com.brarevex.wg.greendao.TaskByPersonalRecordDao;
import com.brarevex.wg.greendao.UpLoadParamBeanDao;
import com.brarevex.wg.greendao.ZgCommitBeanDao;

import org.greenrobot.greendao.database.Database;

public class MyDbHelper extends DaoMaster.DevOpenHelper {
    /**
     * Both constructors pass straight to DevOpenHelper. The second one also forwards a cursor
     * factory.
     */
    public MyDbHelper(Context context, String name) {
        super(context, name);
    }

    public MyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * The upgrade ignores oldVersion and newVersion, so the same save, rebuild and restore runs
     * for any version jump.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 每个表都先把旧数据保存到临时表中
        DBUpdateHelper.getInstance().generateTempTables(db, DynamicUploadParamBeanDao.class);
        DBUpdateHelper.getInstance().generateTempTables(db, FileUploadBeanDao.class);
        DBUpdateHelper.getInstance().generateTempTables(db, GetHiddenByPersonalRecordDao.class);
        DBUpdateHelper.getInstance().generateTempTables(db, GetRiskOfflineRecordDao.class);
        DBUpdateHelper.getInstance().generateTempTables(db, RectifyFileBeanDao.class);
        DBUpdateHelper.getInstance().generateTempTables(db, TaskByPersonalRecordDao.class);
        DBUpdateHelper.getInstance().generateTempTables(db, UpLoadParamBeanDao.class);
        DBUpdateHelper.getInstance().generateTempTables(db, ZgCommitBeanDao.class);

        // 删除旧表，新建新表
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        // recover table data
        DBUpdateHelper.getInstance().restoreData(db, DynamicUploadParamBeanDao.class);
        DBUpdateHelper.getInstance().restoreData(db, FileUploadBeanDao.class);
        DBUpdateHelper.getInstance().restoreData(db, GetHiddenByPersonalRecordDao.class);
        DBUpdateHelper.getInstance().restoreData(db, GetRiskOfflineRecordDao.class);
        DBUpdateHelper.getInstance().restoreData(db, RectifyFileBeanDao.class);
        DBUpdateHelper.getInstance().restoreData(db, TaskByPersonalRecordDao.class);
        DBUpdateHelper.getInstance().restoreData(db, UpLoadParamBeanDao.class);
        DBUpdateHelper.getInstance().restoreData(db, ZgCommitBeanDao.class);
    }
}
