/*
 * Builds a database file by hand in the shape of the previous schema, with one row in each of
 * three tables, marks it one version behind DaoMaster.SCHEMA_VERSION and closes it. Opening the
 * same file through MyDbHelper then runs the upgrade. The test reads the rows back through
 * greenDAO to check their values, the link from the photo row to its commit, and the value given
 * to a column the old table lacked. It ends by counting the tables whose names end in TEMP, which
 * must be none.
 */
package com.brarevex.wg.dbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarevex.wg.greendao.DaoMaster;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Rows cached offline under an older schema are still there after the app's schema version rises.
 */
@RunWith(RobolectricTestRunner.class)
public class DBUpdateHelperTest {

    @Test
    public void upgradeKeepsTheRowsOfTheOldTables() {
        String name = "upgrade-test.db";
        File path = RuntimeEnvironment.getApplication().getDatabasePath(name);
        // openOrCreateDatabase creates the file but not its folder, so the databases folder must
        // exist before the old schema is written.
        path.getParentFile().mkdirs();
        // The version before: ZG_COMMIT_BEAN without ACCEPT_USER_NAME, FILE_UPLOAD_BEAN without TO_FILE_ID3.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE \"ZG_COMMIT_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"HIDDEN_DANGER_ID\" TEXT,\"RECTIFY_MEASURE\" TEXT,\"ACCEPT_USER_ID\" TEXT)");
        old.execSQL("INSERT INTO \"ZG_COMMIT_BEAN\" (\"HIDDEN_DANGER_ID\",\"RECTIFY_MEASURE\",\"ACCEPT_USER_ID\")"
                + " VALUES (?, ?, ?)", new Object[]{"88", "更换灭火器", "5"});
        old.execSQL("CREATE TABLE \"FILE_UPLOAD_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"LOCAL_URL\" TEXT,\"NET_URL\" TEXT,\"TO_FILE_ID1\" INTEGER,\"TO_FILE_ID2\" INTEGER)");
        // TO_FILE_ID2 is 1, the _id that AUTOINCREMENT gave the single ZG_COMMIT_BEAN row, so this
        // photo belongs to that commit; getFiles below finds it only through this link.
        old.execSQL("INSERT INTO \"FILE_UPLOAD_BEAN\" (\"LOCAL_URL\",\"NET_URL\",\"TO_FILE_ID2\") VALUES (?, ?, ?)",
                new Object[]{"/sdcard/zg.jpg", "", 1});
        // A table that lacks NOT NULL columns of the new schema, such as DANGER_LEVEL.
        old.execSQL("CREATE TABLE \"DYNAMIC_UPLOAD_PARAM_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"DANGER_NAME\" TEXT,\"UUID\" TEXT)");
        old.execSQL("INSERT INTO \"DYNAMIC_UPLOAD_PARAM_BEAN\" (\"DANGER_NAME\",\"UUID\") VALUES (?, ?)",
                new Object[]{"消防通道堵塞", "u-1"});
        // One below the current version makes MyDbHelper treat the file as an older database to
        // upgrade; at the current version no upgrade would run and the old tables would be read as
        // they are.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        Database db = new MyDbHelper(RuntimeEnvironment.getApplication(), name).getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();

        List<ZgCommitBean> commits = session.getZgCommitBeanDao().loadAll();
        assertEquals(1, commits.size());
        ZgCommitBean commit = commits.get(0);
        assertEquals("88", commit.hiddenDangerId);
        assertEquals("更换灭火器", commit.rectifyMeasure);
        assertEquals("5", commit.acceptUserId);
        assertNull(commit.acceptUserName);
        // The photo is still linked to the commit it was saved with.
        List<FileUploadBean> files = commit.getFiles();
        assertEquals(1, files.size());
        assertEquals("/sdcard/zg.jpg", files.get(0).localUrl);
        assertNull(files.get(0).getToFileId3());
        List<DynamicUploadParamBean> hazards = session.getDynamicUploadParamBeanDao().loadAll();
        assertEquals(1, hazards.size());
        assertEquals("消防通道堵塞", hazards.get(0).dangerName);
        assertEquals("u-1", hazards.get(0).getUuid());
        // DANGER_LEVEL had no column in the old table, so the migrated row must get 0 for it
        // instead of failing the new table's NOT NULL rule.
        assertEquals(0, hazards.get(0).dangerLevel);
        // The temporary copies are gone.
        Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE name LIKE ?", new String[]{"%_TEMP"});
        // In LIKE the underscore matches any one character, so the pattern counts every table
        // whose name ends in TEMP after at least one character; COUNT(*) always yields one row, so
        // moveToFirst succeeds even when the count is 0.
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(0));
        cursor.close();
        db.close();
    }
}
