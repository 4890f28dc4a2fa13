/*
 * Maps DynamicUploadParamBean objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long row id. The static createTable and dropTable build and remove that
 * table, and its column order matches the ordinals in Properties. The two bindValues methods write
 * an entity into an insert or update statement at index ordinal plus one, and the two readEntity
 * methods read it back from a cursor at offset plus ordinal. After an insert the generated row id
 * is copied into the entity, and each attached entity is handed the DaoSession kept here. Changing
 * a column means editing Properties, the CREATE TABLE text, both bindValues bodies and both
 * readEntity bodies together.
 */
package com.brarevex.wg.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DYNAMIC_UPLOAD_PARAM_BEAN".
 */
public class DynamicUploadParamBeanDao extends AbstractDao<DynamicUploadParamBean, Long> {

    /**
     * The same table name is also written, quoted, into the SQL of createTable and dropTable, so
     * those literals must change together with this constant.
     */
    public static final String TABLENAME = "DYNAMIC_UPLOAD_PARAM_BEAN";

    /**
     * Properties of entity DynamicUploadParamBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal equals the column's position in createTable, so DangerLevel (ordinal
         * 3) is bound at statement index 4 and read at cursor offset + 3. Only _id is flagged as
         * the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DangerName = new Property(1, String.class, "dangerName", false, "DANGER_NAME");
        public final static Property DangerPosition = new Property(2, String.class, "dangerPosition", false, "DANGER_POSITION");
        /**
         * Properties typed int.class map to INTEGER NOT NULL columns and are bound and read
         * without null checks, while the String and Long properties may hold null.
         */
        public final static Property DangerLevel = new Property(3, int.class, "dangerLevel", false, "DANGER_LEVEL");
        public final static Property DangerPhoto = new Property(4, String.class, "dangerPhoto", false, "DANGER_PHOTO");
        public final static Property DangerDesc = new Property(5, String.class, "dangerDesc", false, "DANGER_DESC");
        public final static Property RiskPointLevel = new Property(6, int.class, "riskPointLevel", false, "RISK_POINT_LEVEL");
        public final static Property Classify = new Property(7, int.class, "classify", false, "CLASSIFY");
        public final static Property SubClassify = new Property(8, int.class, "subClassify", false, "SUB_CLASSIFY");
        public final static Property RectifyTerm = new Property(9, String.class, "rectifyTerm", false, "RECTIFY_TERM");
        public final static Property RectifyUserId = new Property(10, int.class, "rectifyUserId", false, "RECTIFY_USER_ID");
        public final static Property RectifyUserName = new Property(11, String.class, "rectifyUserName", false, "RECTIFY_USER_NAME");
        public final static Property DiscoverTime = new Property(12, String.class, "discoverTime", false, "DISCOVER_TIME");
        public final static Property DiscoverUserId = new Property(13, int.class, "discoverUserId", false, "DISCOVER_USER_ID");
        public final static Property DiscoverUserName = new Property(14, String.class, "discoverUserName", false, "DISCOVER_USER_NAME");
        public final static Property IsMonitorInspect = new Property(15, int.class, "isMonitorInspect", false, "IS_MONITOR_INSPECT");
        public final static Property EnterpriseId = new Property(16, int.class, "enterpriseId", false, "ENTERPRISE_ID");
        public final static Property RectifyMeasure = new Property(17, String.class, "rectifyMeasure", false, "RECTIFY_MEASURE");
        public final static Property RectifyMoney = new Property(18, String.class, "rectifyMoney", false, "RECTIFY_MONEY");
        public final static Property RectifyPhoto = new Property(19, String.class, "rectifyPhoto", false, "RECTIFY_PHOTO");
        public final static Property RectifyTime = new Property(20, String.class, "rectifyTime", false, "RECTIFY_TIME");
        public final static Property RectifyState = new Property(21, int.class, "rectifyState", false, "RECTIFY_STATE");
        public final static Property Uuid = new Property(22, String.class, "uuid", false, "UUID");
        public final static Property Latitude = new Property(23, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(24, String.class, "longitude", false, "LONGITUDE");
        public final static Property CopyFor = new Property(25, String.class, "copyFor", false, "COPY_FOR");
    }

    /**
     * Session handed to each entity in attachEntity; it stays null when the single-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public DynamicUploadParamBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session locally as well as in AbstractDao because attachEntity needs it to pass on
     * to entities.
     */
    public DynamicUploadParamBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS
        // "DYNAMIC_UPLOAD_PARAM_BEAN" (...), so calling it on an existing table does nothing; with
        // false an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is what the Properties ordinals, bindValues indexes and readEntity
        // offsets rely on. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the id when
        // it is left unbound and does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_UPLOAD_PARAM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DANGER_NAME\" TEXT," + // 1: dangerName
                "\"DANGER_POSITION\" TEXT," + // 2: dangerPosition
                "\"DANGER_LEVEL\" INTEGER NOT NULL ," + // 3: dangerLevel
                "\"DANGER_PHOTO\" TEXT," + // 4: dangerPhoto
                "\"DANGER_DESC\" TEXT," + // 5: dangerDesc
                "\"RISK_POINT_LEVEL\" INTEGER NOT NULL ," + // 6: riskPointLevel
                "\"CLASSIFY\" INTEGER NOT NULL ," + // 7: classify
                "\"SUB_CLASSIFY\" INTEGER NOT NULL ," + // 8: subClassify
                "\"RECTIFY_TERM\" TEXT," + // 9: rectifyTerm
                "\"RECTIFY_USER_ID\" INTEGER NOT NULL ," + // 10: rectifyUserId
                "\"RECTIFY_USER_NAME\" TEXT," + // 11: rectifyUserName
                "\"DISCOVER_TIME\" TEXT," + // 12: discoverTime
                "\"DISCOVER_USER_ID\" INTEGER NOT NULL ," + // 13: discoverUserId
                "\"DISCOVER_USER_NAME\" TEXT," + // 14: discoverUserName
                "\"IS_MONITOR_INSPECT\" INTEGER NOT NULL ," + // 15: isMonitorInspect
                "\"ENTERPRISE_ID\" INTEGER NOT NULL ," + // 16: enterpriseId
                "\"RECTIFY_MEASURE\" TEXT," + // 17: rectifyMeasure
                "\"RECTIFY_MONEY\" TEXT," + // 18: rectifyMoney
                "\"RECTIFY_PHOTO\" TEXT," + // 19: rectifyPhoto
                "\"RECTIFY_TIME\" TEXT," + // 20: rectifyTime
                "\"RECTIFY_STATE\" INTEGER NOT NULL ," + // 21: rectifyState
                "\"UUID\" TEXT," + // 22: uuid
                "\"LATITUDE\" TEXT," + // 23: latitude
                "\"LONGITUDE\" TEXT," + // 24: longitude
                "\"COPY_FOR\" TEXT);"); // 25: copyFor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, so dropping a missing table does not fail;
        // every row stored in the table is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_UPLOAD_PARAM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update. Parameter indexes are 1-based, so
     * each column's index is its Properties ordinal plus one, e.g. dangerName with ordinal 1 goes
     * to index 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicUploadParamBean entity) {
        // The statement object is reused across entities, so earlier bindings are cleared first;
        // without this a null field would keep the previous entity's value instead of becoming SQL
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, i.e. NULL, which on insert lets AUTOINCREMENT assign
        // the next row id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Each String field is bound only when non-null, so a null value reaches the database as
        // SQL NULL through the cleared binding rather than through a bind call.
        String dangerName = entity.getDangerName();
        if (dangerName != null) {
            stmt.bindString(2, dangerName);
        }
 
        String dangerPosition = entity.getDangerPosition();
        if (dangerPosition != null) {
            stmt.bindString(3, dangerPosition);
        }
        // int fields are widened to long and bound every time, matching the NOT NULL INTEGER
        // columns; an entity whose int field was never set stores 0, not NULL.
        stmt.bindLong(4, entity.getDangerLevel());
 
        String dangerPhoto = entity.getDangerPhoto();
        if (dangerPhoto != null) {
            stmt.bindString(5, dangerPhoto);
        }
 
        String dangerDesc = entity.getDangerDesc();
        if (dangerDesc != null) {
            stmt.bindString(6, dangerDesc);
        }
        stmt.bindLong(7, entity.getRiskPointLevel());
        stmt.bindLong(8, entity.getClassify());
        stmt.bindLong(9, entity.getSubClassify());
 
        String rectifyTerm = entity.getRectifyTerm();
        if (rectifyTerm != null) {
            stmt.bindString(10, rectifyTerm);
        }
        stmt.bindLong(11, entity.getRectifyUserId());
 
        String rectifyUserName = entity.getRectifyUserName();
        if (rectifyUserName != null) {
            stmt.bindString(12, rectifyUserName);
        }
 
        String discoverTime = entity.getDiscoverTime();
        if (discoverTime != null) {
            stmt.bindString(13, discoverTime);
        }
        stmt.bindLong(14, entity.getDiscoverUserId());
 
        String discoverUserName = entity.getDiscoverUserName();
        if (discoverUserName != null) {
            stmt.bindString(15, discoverUserName);
        }
        stmt.bindLong(16, entity.getIsMonitorInspect());
        stmt.bindLong(17, entity.getEnterpriseId());
 
        String rectifyMeasure = entity.getRectifyMeasure();
        if (rectifyMeasure != null) {
            stmt.bindString(18, rectifyMeasure);
        }
 
        String rectifyMoney = entity.getRectifyMoney();
        if (rectifyMoney != null) {
            stmt.bindString(19, rectifyMoney);
        }
 
        String rectifyPhoto = entity.getRectifyPhoto();
        if (rectifyPhoto != null) {
            stmt.bindString(20, rectifyPhoto);
        }
 
        String rectifyTime = entity.getRectifyTime();
        if (rectifyTime != null) {
            stmt.bindString(21, rectifyTime);
        }
        // rectifyState at index 22 is the last int column; indexes 23 to 26 that follow are the
        // trailing String columns.
        stmt.bindLong(22, entity.getRectifyState());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(23, uuid);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(24, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(25, longitude);
        }
 
        // copyFor is the last column, and its index 26 equals the column count of createTable, so
        // an added column would continue at 27 here and in the SQLiteStatement variant.
        String copyFor = entity.getCopyFor();
        if (copyFor != null) {
            stmt.bindString(26, copyFor);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant but on the platform SQLiteStatement, so
     * greenDAO can bind directly when the underlying statement is of that type; both bodies must
     * keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicUploadParamBean entity) {
        // Cleared for the same reason as in the other variant: unbound indexes must read as NULL,
        // not as the previous entity's values.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String dangerName = entity.getDangerName();
        if (dangerName != null) {
            stmt.bindString(2, dangerName);
        }
 
        String dangerPosition = entity.getDangerPosition();
        if (dangerPosition != null) {
            stmt.bindString(3, dangerPosition);
        }
        stmt.bindLong(4, entity.getDangerLevel());
 
        String dangerPhoto = entity.getDangerPhoto();
        if (dangerPhoto != null) {
            stmt.bindString(5, dangerPhoto);
        }
 
        String dangerDesc = entity.getDangerDesc();
        if (dangerDesc != null) {
            stmt.bindString(6, dangerDesc);
        }
        stmt.bindLong(7, entity.getRiskPointLevel());
        stmt.bindLong(8, entity.getClassify());
        stmt.bindLong(9, entity.getSubClassify());
 
        String rectifyTerm = entity.getRectifyTerm();
        if (rectifyTerm != null) {
            stmt.bindString(10, rectifyTerm);
        }
        stmt.bindLong(11, entity.getRectifyUserId());
 
        String rectifyUserName = entity.getRectifyUserName();
        if (rectifyUserName != null) {
            stmt.bindString(12, rectifyUserName);
        }
 
        String discoverTime = entity.getDiscoverTime();
        if (discoverTime != null) {
            stmt.bindString(13, discoverTime);
        }
        stmt.bindLong(14, entity.getDiscoverUserId());
 
        String discoverUserName = entity.getDiscoverUserName();
        if (discoverUserName != null) {
            stmt.bindString(15, discoverUserName);
        }
        stmt.bindLong(16, entity.getIsMonitorInspect());
        stmt.bindLong(17, entity.getEnterpriseId());
 
        String rectifyMeasure = entity.getRectifyMeasure();
        if (rectifyMeasure != null) {
            stmt.bindString(18, rectifyMeasure);
        }
 
        String rectifyMoney = entity.getRectifyMoney();
        if (rectifyMoney != null) {
            stmt.bindString(19, rectifyMoney);
        }
 
        String rectifyPhoto = entity.getRectifyPhoto();
        if (rectifyPhoto != null) {
            stmt.bindString(20, rectifyPhoto);
        }
 
        String rectifyTime = entity.getRectifyTime();
        if (rectifyTime != null) {
            stmt.bindString(21, rectifyTime);
        }
        stmt.bindLong(22, entity.getRectifyState());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(23, uuid);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(24, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(25, longitude);
        }
 
        String copyFor = entity.getCopyFor();
        if (copyFor != null) {
            stmt.bindString(26, copyFor);
        }
    }

    /**
     * Runs AbstractDao's attach step first, then passes this DAO's session to the entity through
     * __setDaoSession; with the one-argument constructor the value passed is null.
     */
    @Override
    protected final void attachEntity(DynamicUploadParamBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at the given offset; isNull is checked first so a NULL _id yields
     * null instead of whatever getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity through its 26-argument constructor in column order. offset is where
     * this entity's columns begin in the cursor row, so with offset 5 dangerLevel is read from
     * column 8. String and Long columns are null-checked, and int columns are read directly
     * because the table declares them NOT NULL.
     */
    @Override
    public DynamicUploadParamBean readEntity(Cursor cursor, int offset) {
        DynamicUploadParamBean entity = new DynamicUploadParamBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dangerName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dangerPosition
            cursor.getInt(offset + 3), // dangerLevel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dangerPhoto
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dangerDesc
            cursor.getInt(offset + 6), // riskPointLevel
            cursor.getInt(offset + 7), // classify
            cursor.getInt(offset + 8), // subClassify
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // rectifyTerm
            cursor.getInt(offset + 10), // rectifyUserId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // rectifyUserName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // discoverTime
            cursor.getInt(offset + 13), // discoverUserId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // discoverUserName
            cursor.getInt(offset + 15), // isMonitorInspect
            cursor.getInt(offset + 16), // enterpriseId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // rectifyMeasure
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // rectifyMoney
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // rectifyPhoto
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // rectifyTime
            cursor.getInt(offset + 21), // rectifyState
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // uuid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // latitude
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // longitude
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // copyFor
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor instead of creating a new one,
     * so an entity can be refreshed in place; it uses the same offsets as the constructor-based
     * readEntity, and the two must list columns identically.
     */
    @Override
    public void readEntity(Cursor cursor, DynamicUploadParamBean entity, int offset) {
        // _id is copied too, so the entity takes the key of the row it was read from.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDangerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDangerPosition(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // int columns use getInt without isNull, relying on the NOT NULL declarations in
        // createTable.
        entity.setDangerLevel(cursor.getInt(offset + 3));
        entity.setDangerPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDangerDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRiskPointLevel(cursor.getInt(offset + 6));
        entity.setClassify(cursor.getInt(offset + 7));
        entity.setSubClassify(cursor.getInt(offset + 8));
        entity.setRectifyTerm(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRectifyUserId(cursor.getInt(offset + 10));
        entity.setRectifyUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDiscoverTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDiscoverUserId(cursor.getInt(offset + 13));
        entity.setDiscoverUserName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsMonitorInspect(cursor.getInt(offset + 15));
        entity.setEnterpriseId(cursor.getInt(offset + 16));
        entity.setRectifyMeasure(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRectifyMoney(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRectifyPhoto(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRectifyTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRectifyState(cursor.getInt(offset + 21));
        entity.setUuid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLatitude(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLongitude(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCopyFor(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; writing it into the entity makes
     * hasKey true afterwards, so later updates and deletes address that row. Example: inserting an
     * entity with a null _id into a table whose highest id so far is 41 stores 42 in _id.
     */
    @Override
    protected final Long updateKeyAfterInsert(DynamicUploadParamBean entity, long rowId) {
        entity.set_id(rowId);
        // The same row id is returned to AbstractDao as the entity's key.
        return rowId;
    }
    
    /**
     * Returns the entity's current id, or null both for a null entity and for one that was never
     * inserted.
     */
    @Override
    public Long getKey(DynamicUploadParamBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * True only when _id is set, which lets greenDAO tell stored entities from new ones; entity
     * must be non-null here because get_id is called on it directly.
     */
    @Override
    public boolean hasKey(DynamicUploadParamBean entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets AbstractDao run updates on these entities, whose fields are changed
     * through the setters that the in-place readEntity also uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
