/*
 * Maps FileUploadBean objects to rows of the FILE_UPLOAD_BEAN table and back, for greenDAO's
 * AbstractDao. Each row is one file, with a local path, a network address and three parent-id
 * columns, one per owning record type, so one table holds the photo lists of three kinds of
 * records. The bind methods write an entity into a statement by column position. The read methods
 * rebuild it from a cursor in the same order. The three query methods select the rows whose parent
 * column holds a given id.
 */
package com.brarevex.wg.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarevex.wg.modle.bean.other.FileUploadBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FILE_UPLOAD_BEAN".
 */
public class FileUploadBeanDao extends AbstractDao<FileUploadBean, Long> {

    /**
     * DaoConfig, as DBUpdateHelper builds it, takes the table name from this class, so it must
     * match the name written in createTable and dropTable.
     */
    public static final String TABLENAME = "FILE_UPLOAD_BEAN";

    /**
     * Properties of entity FileUploadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 5 fix both the column order in createTable and the cursor offsets in
         * readEntity, while statement slots are ordinal plus one. DBUpdateHelper walks these
         * properties to decide which columns it copies back after a schema change.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property LocalUrl = new Property(1, String.class, "localUrl", false, "LOCAL_URL");
        public final static Property NetUrl = new Property(2, String.class, "netUrl", false, "NET_URL");
        /**
         * The parent-id columns are nullable Longs, so a row may carry any one, several or none of
         * the three links, and a null is stored as SQL NULL.
         */
        public final static Property ToFileId1 = new Property(3, Long.class, "toFileId1", false, "TO_FILE_ID1");
        public final static Property ToFileId2 = new Property(4, Long.class, "toFileId2", false, "TO_FILE_ID2");
        public final static Property ToFileId3 = new Property(5, Long.class, "toFileId3", false, "TO_FILE_ID3");
    }

    /**
     * Each query is built lazily, one per parent column, and is shared by all threads; every use
     * takes a per-thread copy before setting its parameter.
     */
    private Query<FileUploadBean> dynamicUploadParamBean_FilesQuery;
    private Query<FileUploadBean> zgCommitBean_FilesQuery;
    private Query<FileUploadBean> upLoadParamBean_FilesQuery;

    public FileUploadBeanDao(DaoConfig config) {
        super(config);
    }

    public FileUploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused, even after the newest row
        // is deleted; an insert with a null _id gets the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_UPLOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"LOCAL_URL\" TEXT," + // 1: localUrl
                "\"NET_URL\" TEXT," + // 2: netUrl
                "\"TO_FILE_ID1\" INTEGER," + // 3: toFileId1
                "\"TO_FILE_ID2\" INTEGER," + // 4: toFileId2
                "\"TO_FILE_ID3\" INTEGER);"); // 5: toFileId3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_UPLOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileUploadBean entity) {
        // The statement is reused across entities and a null field skips its bind, so without this
        // clear that slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // A null _id leaves slot 1 unbound, so SQLite assigns the key on insert and
        // updateKeyAfterInsert copies it back into the entity.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(2, localUrl);
        }
 
        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(3, netUrl);
        }
 
        Long toFileId1 = entity.getToFileId1();
        if (toFileId1 != null) {
            stmt.bindLong(4, toFileId1);
        }
 
        Long toFileId2 = entity.getToFileId2();
        if (toFileId2 != null) {
            stmt.bindLong(5, toFileId2);
        }
 
        Long toFileId3 = entity.getToFileId3();
        if (toFileId3 != null) {
            stmt.bindLong(6, toFileId3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileUploadBean entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay in step when a column is added.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(2, localUrl);
        }
 
        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(3, netUrl);
        }
 
        Long toFileId1 = entity.getToFileId1();
        if (toFileId1 != null) {
            stmt.bindLong(4, toFileId1);
        }
 
        Long toFileId2 = entity.getToFileId2();
        if (toFileId2 != null) {
            stmt.bindLong(5, toFileId2);
        }
 
        Long toFileId3 = entity.getToFileId3();
        if (toFileId3 != null) {
            stmt.bindLong(6, toFileId3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query, and the
        // key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FileUploadBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the property ordinals, so a new column needs a new constructor argument
        // in the matching position.
        FileUploadBean entity = new FileUploadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // netUrl
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // toFileId1
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // toFileId2
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // toFileId3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileUploadBean entity, int offset) {
        // Fills an existing object in place instead of creating one, so it has to set every field
        // that the constructor form reads.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocalUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNetUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToFileId1(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setToFileId2(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setToFileId3(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FileUploadBean entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; writing it back lets later update or
        // delete calls on the same object find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileUploadBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileUploadBean entity) {
        // An entity with a null _id counts as not yet stored.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Resolves the "files" to-many relationship of DynamicUploadParamBean: the photo rows of
     * the dynamic hazard report, linked by toFileId1.
     */
    public List<FileUploadBean> _queryDynamicUploadParamBean_Files(Long toFileId1) {
        synchronized (this) {
            // Built once under the DAO's lock; eq(null) only reserves parameter 0 in the WHERE
            // clause, and setParameter fills it on each call.
            if (dynamicUploadParamBean_FilesQuery == null) {
                QueryBuilder<FileUploadBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ToFileId1.eq(null));
                dynamicUploadParamBean_FilesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // disturb another thread using the same query.
        Query<FileUploadBean> query = dynamicUploadParamBean_FilesQuery.forCurrentThread();
        // Parameter 0 is the parent id compared with TO_FILE_ID1.
        query.setParameter(0, toFileId1);
        return query.list();
    }

    /**
     * Resolves the "files" to-many relationship of ZgCommitBean: the photo rows of
     * the offline rectification, linked by toFileId2.
     */
    public List<FileUploadBean> _queryZgCommitBean_Files(Long toFileId2) {
        synchronized (this) {
            // Same pattern over TO_FILE_ID2; a row whose other parent columns are also set shows
            // up under those owners too.
            if (zgCommitBean_FilesQuery == null) {
                QueryBuilder<FileUploadBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ToFileId2.eq(null));
                zgCommitBean_FilesQuery = queryBuilder.build();
            }
        }
        Query<FileUploadBean> query = zgCommitBean_FilesQuery.forCurrentThread();
        query.setParameter(0, toFileId2);
        return query.list();
    }

    /**
     * Resolves the "files" to-many relationship of UpLoadParamBean: the photo rows of
     * the offline inspection, linked by toFileId3.
     */
    public List<FileUploadBean> _queryUpLoadParamBean_Files(Long toFileId3) {
        synchronized (this) {
            // Third copy of the pattern, over TO_FILE_ID3; the list is read fresh from the
            // database on every call.
            if (upLoadParamBean_FilesQuery == null) {
                QueryBuilder<FileUploadBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ToFileId3.eq(null));
                upLoadParamBean_FilesQuery = queryBuilder.build();
            }
        }
        Query<FileUploadBean> query = upLoadParamBean_FilesQuery.forCurrentThread();
        query.setParameter(0, toFileId3);
        return query.list();
    }

}
