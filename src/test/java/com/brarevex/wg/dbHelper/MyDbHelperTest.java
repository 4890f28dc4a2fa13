/*
 * Opens a fresh database through MyDbHelper and checks sqlite_master for the table of each listed
 * DAO. It then stores one hazard and three photo rows through greenDAO: two photos carry the
 * hazard's id in the first link position and one in the last. After the session's cache is cleared
 * the hazard is loaded again, and getFiles must return only the two photos linked by the first
 * position.
 */
package com.brarevex.wg.dbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.brarevex.wg.greendao.DaoMaster;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.greendao.DynamicUploadParamBeanDao;
import com.brarevex.wg.greendao.FileUploadBeanDao;
import com.brarevex.wg.greendao.GetHiddenByPersonalRecordDao;
import com.brarevex.wg.greendao.GetRiskOfflineRecordDao;
import com.brarevex.wg.greendao.RectifyFileBeanDao;
import com.brarevex.wg.greendao.TaskByPersonalRecordDao;
import com.brarevex.wg.greendao.UpLoadParamBeanDao;
import com.brarevex.wg.greendao.ZgCommitBeanDao;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.FileUploadBean;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The offline database as the app opens it: every table exists, and a hazard saved offline comes
 * back with its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDbHelperTest {

    @Test
    public void openingCreatesEveryTableAndAnOfflineHazardKeepsItsPhotos() {
        Database db = new MyDbHelper(RuntimeEnvironment.getApplication(), "open-test.db").getWritableDb();
        Set<String> tables = new HashSet<>();
        // sqlite_master also lists indexes, views and triggers; filtering on type keeps only the
        // table names that the TABLENAME constants are compared with.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : new String[]{DynamicUploadParamBeanDao.TABLENAME, FileUploadBeanDao.TABLENAME,
                GetHiddenByPersonalRecordDao.TABLENAME, GetRiskOfflineRecordDao.TABLENAME,
                RectifyFileBeanDao.TABLENAME, TaskByPersonalRecordDao.TABLENAME,
                UpLoadParamBeanDao.TABLENAME, ZgCommitBeanDao.TABLENAME}) {
            // The table name is the assertion message, so a failure names the missing table.
            assertTrue(table, tables.contains(table));
        }

        DaoSession session = new DaoMaster(db).newSession();
        DynamicUploadParamBean hazard = new DynamicUploadParamBean();
        hazard.dangerName = "配电箱未接地";
        hazard.dangerLevel = 2;
        hazard.rectifyUserId = 17;
        // insert returns the new row's id; the photo rows below use it as their link, and the row
        // with it in the last position must stay out of getFiles.
        long id = session.getDynamicUploadParamBeanDao().insert(hazard);
        // As DynamicStateRiskEnteringActivity does: each photo row points at the hazard by toFileId1.
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            session.getFileUploadBeanDao().insert(new FileUploadBean(null, path, "", id, null, null));
        }
        // A photo of another table's row must not be listed with the hazard.
        session.getFileUploadBeanDao().insert(new FileUploadBean(null, "/sdcard/c.jpg", "", null, null, id));
        // clear empties the session's identity scope, so load reads the row from the database
        // instead of handing back the object inserted above; without it the checks would only
        // compare that object with itself.
        session.clear();

        DynamicUploadParamBean loaded = session.getDynamicUploadParamBeanDao().load(id);
        assertEquals("配电箱未接地", loaded.dangerName);
        assertEquals(2, loaded.dangerLevel);
        assertEquals(17, loaded.rectifyUserId);
        // The uuid is never set by the test, yet the one read back must equal the inserted
        // object's.
        assertEquals(hazard.getUuid(), loaded.getUuid());
        List<FileUploadBean> files = loaded.getFiles();
        assertEquals(2, files.size());
        // The paths are compared as sets, so the test does not depend on the order in which
        // getFiles returns them.
        assertEquals(new HashSet<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")),
                new HashSet<>(Arrays.asList(files.get(0).localUrl, files.get(1).localUrl)));
        db.close();
    }
}
