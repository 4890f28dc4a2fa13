/*
 * Stores GetHiddenByPersonalRecord objects in the GET_HIDDEN_BY_PERSONAL_RECORD table as a numeric
 * code, a message and a list of NotZgRiskDetailRecord.ObjectBean items kept in one text column.
 * The bind methods write these into a statement by position, turning the list into text through
 * the record's converter. The read methods rebuild the record from a cursor and turn that text
 * back into a list with the same converter.
 */
package com.brarevex.wg.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarevex.wg.modle.bean.other.GetHiddenByPersonalRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GET_HIDDEN_BY_PERSONAL_RECORD".
 */
public class GetHiddenByPersonalRecordDao extends AbstractDao<GetHiddenByPersonalRecord, Long> {

    public static final String TABLENAME = "GET_HIDDEN_BY_PERSONAL_RECORD";

    /**
     * Properties of entity GetHiddenByPersonalRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * CODE comes from a primitive int, so the column is NOT NULL and always bound; when a
         * schema change adds such a column, DBUpdateHelper fills it with 0 for old rows.
         */
        public final static Property Code = new Property(1, int.class, "code", false, "CODE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        /**
         * Declared as String because the database only ever sees the converter's text, not the
         * list itself.
         */
        public final static Property Object = new Property(3, String.class, "object", false, "OBJECT");
    }

    /**
     * One converter instance serves every bind and read of the OBJECT column for this DAO.
     */
    private final GetHiddenByPersonalRecord.GetHiddenByPersonalRecordConverter objectConverter = new GetHiddenByPersonalRecord.GetHiddenByPersonalRecordConverter();

    public GetHiddenByPersonalRecordDao(DaoConfig config) {
        super(config);
    }

    public GetHiddenByPersonalRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT the _id is SQLite's plain rowid alias: a null key on insert gets
        // one more than the largest id present, so the id of a deleted newest row can come back.
        db.execSQL("CREATE TABLE " + constraint + "\"GET_HIDDEN_BY_PERSONAL_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"CODE\" INTEGER NOT NULL ," + // 1: code
                "\"MESSAGE\" TEXT," + // 2: message
                "\"OBJECT\" TEXT);"); // 3: object
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GET_HIDDEN_BY_PERSONAL_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GetHiddenByPersonalRecord entity) {
        // Cleared first so that a null message or list leaves its slot NULL rather than the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Bound unconditionally, since an int has no null; a code of 0 is stored as 0.
        stmt.bindLong(2, entity.getCode());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
 
        List<NotZgRiskDetailRecord.ObjectBean> object = entity.getObject();
        if (object != null) {
            // Only a non-null list goes through the converter; a null list stays NULL in the
            // column, and reading turns NULL back into null rather than an empty list.
            stmt.bindString(4, objectConverter.convertToDatabaseValue(object));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GetHiddenByPersonalRecord entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        stmt.bindLong(2, entity.getCode());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
 
        List<NotZgRiskDetailRecord.ObjectBean> object = entity.getObject();
        if (object != null) {
            stmt.bindString(4, objectConverter.convertToDatabaseValue(object));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GetHiddenByPersonalRecord readEntity(Cursor cursor, int offset) {
        // code is read with getInt without a null check, which the NOT NULL column allows.
        GetHiddenByPersonalRecord entity = new GetHiddenByPersonalRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
            cursor.isNull(offset + 3) ? null : objectConverter.convertToEntityProperty(cursor.getString(offset + 3)) // object
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GetHiddenByPersonalRecord entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Refills an existing record, converting the stored text back through the same converter
        // as the constructor form.
        entity.setObject(cursor.isNull(offset + 3) ? null : objectConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GetHiddenByPersonalRecord entity, long rowId) {
        // The rowid SQLite chose becomes the record's key, so the same object can afterwards be
        // updated or deleted.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GetHiddenByPersonalRecord entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GetHiddenByPersonalRecord entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
