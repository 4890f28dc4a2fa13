/*
 * Maps ZgCommitBean objects to rows of the ZG_COMMIT_BEAN table for greenDAO, whose AbstractDao
 * calls back into the methods here. Writes go through bindValues, which fills insert and update
 * statements. Reads go through readKey and the two readEntity methods, which take values from a
 * cursor starting at a caller-given offset. The Properties ordinals, the createTable column order,
 * the 1-based bind indices and the cursor offsets all describe the same eleven columns in the same
 * order, so adding or moving a column means changing all four together. The DaoSession held here
 * is handed to each entity as it is attached.
 */
package com.brarevex.wg.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarevex.wg.modle.bean.other.ZgCommitBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZG_COMMIT_BEAN".
 */
public class ZgCommitBeanDao extends AbstractDao<ZgCommitBean, Long> {

    /**
     * The SQL in createTable and dropTable writes the name out itself, so renaming the table means
     * changing those strings too.
     */
    public static final String TABLENAME = "ZG_COMMIT_BEAN";

    /**
     * Properties of entity ZgCommitBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the only property flagged as primary key (the fourth argument), and it is a Long
         * so that null can mean no row has been stored yet; ordinal 0 matches cursor column
         * offset+0 and bind index 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Every other property is a nullable String column whose ordinal n is read from cursor
         * column offset+n and bound at index n+1; for example, HiddenDangerId with ordinal 1 binds
         * at index 2.
         */
        public final static Property HiddenDangerId = new Property(1, String.class, "hiddenDangerId", false, "HIDDEN_DANGER_ID");
        public final static Property RectifyMeasure = new Property(2, String.class, "rectifyMeasure", false, "RECTIFY_MEASURE");
        public final static Property RectifyMoney = new Property(3, String.class, "rectifyMoney", false, "RECTIFY_MONEY");
        public final static Property RectifyPhoto = new Property(4, String.class, "rectifyPhoto", false, "RECTIFY_PHOTO");
        public final static Property RectifyTerm = new Property(5, String.class, "rectifyTerm", false, "RECTIFY_TERM");
        public final static Property RectifyTime = new Property(6, String.class, "rectifyTime", false, "RECTIFY_TIME");
        public final static Property RectifyUserId = new Property(7, String.class, "rectifyUserId", false, "RECTIFY_USER_ID");
        public final static Property RectifyUserName = new Property(8, String.class, "rectifyUserName", false, "RECTIFY_USER_NAME");
        public final static Property AcceptUserId = new Property(9, String.class, "acceptUserId", false, "ACCEPT_USER_ID");
        public final static Property AcceptUserName = new Property(10, String.class, "acceptUserName", false, "ACCEPT_USER_NAME");
    }

    /**
     * Only the two-argument constructor sets this; with the one-argument constructor it stays
     * null, and attachEntity passes that null to each entity.
     */
    private DaoSession daoSession;


    public ZgCommitBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ZgCommitBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign _id when an insert leaves it NULL; the ten TEXT columns
        // have no NOT NULL, which matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"ZG_COMMIT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"HIDDEN_DANGER_ID\" TEXT," + // 1: hiddenDangerId
                "\"RECTIFY_MEASURE\" TEXT," + // 2: rectifyMeasure
                "\"RECTIFY_MONEY\" TEXT," + // 3: rectifyMoney
                "\"RECTIFY_PHOTO\" TEXT," + // 4: rectifyPhoto
                "\"RECTIFY_TERM\" TEXT," + // 5: rectifyTerm
                "\"RECTIFY_TIME\" TEXT," + // 6: rectifyTime
                "\"RECTIFY_USER_ID\" TEXT," + // 7: rectifyUserId
                "\"RECTIFY_USER_NAME\" TEXT," + // 8: rectifyUserName
                "\"ACCEPT_USER_ID\" TEXT," + // 9: acceptUserId
                "\"ACCEPT_USER_NAME\" TEXT);"); // 10: acceptUserName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZG_COMMIT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZgCommitBean entity) {
        // The statement may be reused, and a null field below is skipped rather than bound, so
        // without this clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 as NULL, so on insert SQLite picks the key, and
        // updateKeyAfterInsert then writes it back to the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Each null String is left unbound, which after clearBindings stores NULL in that column.
        String hiddenDangerId = entity.getHiddenDangerId();
        if (hiddenDangerId != null) {
            stmt.bindString(2, hiddenDangerId);
        }
 
        String rectifyMeasure = entity.getRectifyMeasure();
        if (rectifyMeasure != null) {
            stmt.bindString(3, rectifyMeasure);
        }
 
        String rectifyMoney = entity.getRectifyMoney();
        if (rectifyMoney != null) {
            stmt.bindString(4, rectifyMoney);
        }
 
        String rectifyPhoto = entity.getRectifyPhoto();
        if (rectifyPhoto != null) {
            stmt.bindString(5, rectifyPhoto);
        }
 
        String rectifyTerm = entity.getRectifyTerm();
        if (rectifyTerm != null) {
            stmt.bindString(6, rectifyTerm);
        }
 
        String rectifyTime = entity.getRectifyTime();
        if (rectifyTime != null) {
            stmt.bindString(7, rectifyTime);
        }
 
        String rectifyUserId = entity.getRectifyUserId();
        if (rectifyUserId != null) {
            stmt.bindString(8, rectifyUserId);
        }
 
        String rectifyUserName = entity.getRectifyUserName();
        if (rectifyUserName != null) {
            stmt.bindString(9, rectifyUserName);
        }
 
        String acceptUserId = entity.getAcceptUserId();
        if (acceptUserId != null) {
            stmt.bindString(10, acceptUserId);
        }
 
        String acceptUserName = entity.getAcceptUserName();
        if (acceptUserName != null) {
            stmt.bindString(11, acceptUserName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement; keep
     * the two identical, or rows written through one path would differ from rows written through
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZgCommitBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String hiddenDangerId = entity.getHiddenDangerId();
        if (hiddenDangerId != null) {
            stmt.bindString(2, hiddenDangerId);
        }
 
        String rectifyMeasure = entity.getRectifyMeasure();
        if (rectifyMeasure != null) {
            stmt.bindString(3, rectifyMeasure);
        }
 
        String rectifyMoney = entity.getRectifyMoney();
        if (rectifyMoney != null) {
            stmt.bindString(4, rectifyMoney);
        }
 
        String rectifyPhoto = entity.getRectifyPhoto();
        if (rectifyPhoto != null) {
            stmt.bindString(5, rectifyPhoto);
        }
 
        String rectifyTerm = entity.getRectifyTerm();
        if (rectifyTerm != null) {
            stmt.bindString(6, rectifyTerm);
        }
 
        String rectifyTime = entity.getRectifyTime();
        if (rectifyTime != null) {
            stmt.bindString(7, rectifyTime);
        }
 
        String rectifyUserId = entity.getRectifyUserId();
        if (rectifyUserId != null) {
            stmt.bindString(8, rectifyUserId);
        }
 
        String rectifyUserName = entity.getRectifyUserName();
        if (rectifyUserName != null) {
            stmt.bindString(9, rectifyUserName);
        }
 
        String acceptUserId = entity.getAcceptUserId();
        if (acceptUserId != null) {
            stmt.bindString(10, acceptUserId);
        }
 
        String acceptUserName = entity.getAcceptUserName();
        if (acceptUserName != null) {
            stmt.bindString(11, acceptUserName);
        }
    }

    @Override
    protected final void attachEntity(ZgCommitBean entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity and gives it this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there yields a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZgCommitBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: with offset 0, _id is column 0
        // and acceptUserName is column 10; with offset 5, when other columns come first, they are
        // columns 5 and 15.
        ZgCommitBean entity = new ZgCommitBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hiddenDangerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rectifyMeasure
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rectifyMoney
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rectifyPhoto
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rectifyTerm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rectifyTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // rectifyUserId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rectifyUserName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // acceptUserId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // acceptUserName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZgCommitBean entity, int offset) {
        // Overwrites every field of an existing object in place, _id included, using the same
        // offset rule; a NULL column sets its field to null rather than leaving the old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHiddenDangerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRectifyMeasure(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRectifyMoney(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRectifyPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRectifyTerm(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRectifyTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRectifyUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRectifyUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAcceptUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAcceptUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ZgCommitBean entity, long rowId) {
        // rowId is the key SQLite assigned on insert; storing it lets getKey and hasKey see the
        // new row afterwards.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZgCommitBean entity) {
        // getKey returns null for a null entity, while hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZgCommitBean entity) {
        // An entity counts as keyed only once _id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
