/*
 * Maps RectifyFileBean objects, each an auto-numbered key plus two nullable text values, to rows
 * of the RECTIFY_FILE_BEAN table through greenDAO's AbstractDao. AbstractDao calls these hooks
 * when it inserts, updates and loads. createTable and dropTable manage the schema, bindValues
 * copies fields into statement parameters, and readEntity rebuilds objects from cursor rows.
 * Column positions are shared by Properties, the CREATE statement, the bind indexes and the cursor
 * offsets, so a new column needs the same slot in all four.
 */
package com.brarevex.wg.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarevex.wg.modle.bean.other.RectifyFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECTIFY_FILE_BEAN".
 */
public class RectifyFileBeanDao extends AbstractDao<RectifyFileBean, Long> {

    public static final String TABLENAME = "RECTIFY_FILE_BEAN";

    /**
     * Properties of entity RectifyFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. NET_URL and LOCAL_URL sit at ordinals 1 and 2, which are
         * also their cursor offsets; add one to get their bind indexes.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property NetUrl = new Property(1, String.class, "netUrl", false, "NET_URL");
        public final static Property LocalUrl = new Property(2, String.class, "localUrl", false, "LOCAL_URL");
    }

    public RectifyFileBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * No session reference is kept here; the session is passed only to AbstractDao.
     */
    public RectifyFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out keys larger than any used before, so ids of deleted
        // rows are not reused. Both text columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECTIFY_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NET_URL\" TEXT," + // 1: netUrl
                "\"LOCAL_URL\" TEXT);"); // 2: localUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECTIFY_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RectifyFileBean entity) {
        // The statement is reused. Clearing first makes a skipped null field bind NULL rather than
        // the value left by the previous entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves parameter 1 NULL, and SQLite then assigns the next key on insert.
            stmt.bindLong(1, _id);
        }
 
        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            // A null netUrl leaves parameter 2 NULL, and readEntity maps that back to null.
            stmt.bindString(2, netUrl);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            // localUrl is column 2, so it binds at 3.
            stmt.bindString(3, localUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RectifyFileBean entity) {
        // This variant binds the same way for a raw Android SQLiteStatement, so edits must be made
        // in both variants.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(2, netUrl);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(3, localUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this table within the cursor row; the key is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RectifyFileBean readEntity(Cursor cursor, int offset) {
        // With offset 0 this reads columns 0 to 2; if this table starts at column 3 of a joined
        // row, it reads 3 to 5.
        RectifyFileBean entity = new RectifyFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // netUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // localUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RectifyFileBean entity, int offset) {
        // Refills an existing instance using the same mapping as the constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNetUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RectifyFileBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, rowId equals _id. It is stored on the entity so that
        // later updates and deletes can find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RectifyFileBean entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one not yet inserted.
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RectifyFileBean entity) {
        // entity must be non-null. The result is true only after _id has been set.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao update existing rows, not just insert new ones.
        return true;
    }

}
