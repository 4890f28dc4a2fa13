/*
 * Sets up an SQLite schema of eight entity tables through greenDAO and hands out sessions over it.
 * Opening a database goes through an OpenHelper subclass, which creates every table on first open.
 * DevOpenHelper also handles a version change by dropping and recreating the tables. Building a
 * DaoMaster registers a config for each DAO class, and every session built from it works from
 * those configs on the same database.
 */
package com.brarevex.wg.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this number in the database, and the constructor passes it to the
     * base class. When a stored version of 20 meets this value of 21, onUpgrade runs with
     * oldVersion 20 and newVersion 21.
     */
    public static final int SCHEMA_VERSION = 21;

    /**
     * Creates the tables one DAO at a time, in a fixed order. When ifNotExists is true, a table
     * that already exists is skipped and does not cause an error, so a repeated call on the same
     * database is harmless.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DynamicUploadParamBeanDao.createTable(db, ifNotExists);
        FileUploadBeanDao.createTable(db, ifNotExists);
        GetHiddenByPersonalRecordDao.createTable(db, ifNotExists);
        GetRiskOfflineRecordDao.createTable(db, ifNotExists);
        RectifyFileBeanDao.createTable(db, ifNotExists);
        TaskByPersonalRecordDao.createTable(db, ifNotExists);
        UpLoadParamBeanDao.createTable(db, ifNotExists);
        ZgCommitBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Covers the same eight DAOs as createAllTables. When ifExists is true, a missing table is
     * skipped and does not throw.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DynamicUploadParamBeanDao.dropTable(db, ifExists);
        FileUploadBeanDao.dropTable(db, ifExists);
        GetHiddenByPersonalRecordDao.dropTable(db, ifExists);
        GetRiskOfflineRecordDao.dropTable(db, ifExists);
        RectifyFileBeanDao.dropTable(db, ifExists);
        TaskByPersonalRecordDao.dropTable(db, ifExists);
        UpLoadParamBeanDao.dropTable(db, ifExists);
        ZgCommitBeanDao.dropTable(db, ifExists);
    }

    /**
     * Builds a new DevOpenHelper on every call, opens the database writable and returns a session
     * with Session identity scope. A stored schema version older than SCHEMA_VERSION therefore
     * drops all tables before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds a config to daoConfigMap. DaoSession looks up all eight of
     * them, so any DAO added to the schema has to be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DynamicUploadParamBeanDao.class);
        registerDaoClass(FileUploadBeanDao.class);
        registerDaoClass(GetHiddenByPersonalRecordDao.class);
        registerDaoClass(GetRiskOfflineRecordDao.class);
        registerDaoClass(RectifyFileBeanDao.class);
        registerDaoClass(TaskByPersonalRecordDao.class);
        registerDaoClass(UpLoadParamBeanDao.class);
        registerDaoClass(ZgCommitBeanDao.class);
    }

    /**
     * Uses the Session identity scope, so within one session, loading the same key twice gives
     * back the same cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Leaves onUpgrade to subclasses, so each concrete helper decides how to move data from an
     * older schema version.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Receives a fresh, empty database, so createAllTables runs with ifNotExists false and
         * issues plain CREATE TABLE statements.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops with ifExists true, so tables missing from the older schema do not stop the
         * upgrade, then rebuilds through onCreate. All stored rows are lost in the process.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
