/*
 * Stores UpLoadParamBean records in the UP_LOAD_PARAM_BEAN table through greenDAO's AbstractDao,
 * which calls these hooks on insert, update and load. Each record has nineteen columns: a key,
 * many nullable text fields and one list of HiddenDangers. createTable and dropTable manage the
 * schema. The two bindValues methods copy each field to statement parameter column + 1, and the
 * readEntity methods read column offset + n back. The hiddenDangers list passes through
 * hiddenDangersConverter as text in both directions, and the DAO hands its DaoSession to each
 * entity it attaches.
 */
package com.brarevex.wg.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UP_LOAD_PARAM_BEAN".
 */
public class UpLoadParamBeanDao extends AbstractDao<UpLoadParamBean, Long> {

    public static final String TABLENAME = "UP_LOAD_PARAM_BEAN";

    /**
     * Properties of entity UpLoadParamBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the SQLite key at ordinal 0. Every ordinal below equals its column's position in
         * createTable and its cursor offset, and its bind index is the ordinal + 1; for example,
         * Uuid at 18 binds at 19.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Id maps to the ID column, a text value kept separate from the _id key; nothing here
         * makes it unique or indexes it.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property InspectContent = new Property(2, String.class, "inspectContent", false, "INSPECT_CONTENT");
        public final static Property InspectContentResult = new Property(3, String.class, "inspectContentResult", false, "INSPECT_CONTENT_RESULT");
        public final static Property InspectResultPhoto = new Property(4, String.class, "inspectResultPhoto", false, "INSPECT_RESULT_PHOTO");
        public final static Property InspectSituation = new Property(5, String.class, "inspectSituation", false, "INSPECT_SITUATION");
        public final static Property InspectResult = new Property(6, String.class, "inspectResult", false, "INSPECT_RESULT");
        public final static Property InspectContentPhoto = new Property(7, String.class, "inspectContentPhoto", false, "INSPECT_CONTENT_PHOTO");
        public final static Property RiskPointId = new Property(8, String.class, "riskPointId", false, "RISK_POINT_ID");
        public final static Property InspectUserName = new Property(9, String.class, "inspectUserName", false, "INSPECT_USER_NAME");
        public final static Property InspectUserId = new Property(10, String.class, "inspectUserId", false, "INSPECT_USER_ID");
        public final static Property EnterpriseId = new Property(11, String.class, "enterpriseId", false, "ENTERPRISE_ID");
        /**
         * Typed String because the list is stored as converter text, so a query on this property
         * matches that text rather than list elements.
         */
        public final static Property HiddenDangers = new Property(12, String.class, "hiddenDangers", false, "HIDDEN_DANGERS");
        public final static Property InspectType = new Property(13, String.class, "inspectType", false, "INSPECT_TYPE");
        public final static Property InspectDate = new Property(14, String.class, "inspectDate", false, "INSPECT_DATE");
        public final static Property InspectData = new Property(15, String.class, "inspectData", false, "INSPECT_DATA");
        public final static Property RiskPointName = new Property(16, String.class, "riskPointName", false, "RISK_POINT_NAME");
        public final static Property InspectUserPhoto = new Property(17, String.class, "inspectUserPhoto", false, "INSPECT_USER_PHOTO");
        /**
         * UUID is a plain nullable TEXT column; the table declares no uniqueness for it.
         */
        public final static Property Uuid = new Property(18, String.class, "uuid", false, "UUID");
    }

    /**
     * Set only by the two-argument constructor and read by attachEntity; the one-argument
     * constructor leaves it null.
     */
    private DaoSession daoSession;

    /**
     * Turns the hiddenDangers list into the TEXT stored in HIDDEN_DANGERS and back again. The same
     * instance serves bindValues and readEntity, so both directions must agree on the format.
     */
    private final UpLoadParamBean.HiddenDangersConverter hiddenDangersConverter = new UpLoadParamBean.HiddenDangersConverter();

    /**
     * With this constructor, daoSession stays null, so attachEntity passes null to each entity.
     */
    public UpLoadParamBeanDao(DaoConfig config) {
        super(config);
    }

    public UpLoadParamBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can give this session to every entity it attaches.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the key of a deleted row. Every other column is
        // nullable TEXT, so fields the entity leaves null are stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UP_LOAD_PARAM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"INSPECT_CONTENT\" TEXT," + // 2: inspectContent
                "\"INSPECT_CONTENT_RESULT\" TEXT," + // 3: inspectContentResult
                "\"INSPECT_RESULT_PHOTO\" TEXT," + // 4: inspectResultPhoto
                "\"INSPECT_SITUATION\" TEXT," + // 5: inspectSituation
                "\"INSPECT_RESULT\" TEXT," + // 6: inspectResult
                "\"INSPECT_CONTENT_PHOTO\" TEXT," + // 7: inspectContentPhoto
                "\"RISK_POINT_ID\" TEXT," + // 8: riskPointId
                "\"INSPECT_USER_NAME\" TEXT," + // 9: inspectUserName
                "\"INSPECT_USER_ID\" TEXT," + // 10: inspectUserId
                "\"ENTERPRISE_ID\" TEXT," + // 11: enterpriseId
                "\"HIDDEN_DANGERS\" TEXT," + // 12: hiddenDangers
                "\"INSPECT_TYPE\" TEXT," + // 13: inspectType
                "\"INSPECT_DATE\" TEXT," + // 14: inspectDate
                "\"INSPECT_DATA\" TEXT," + // 15: inspectData
                "\"RISK_POINT_NAME\" TEXT," + // 16: riskPointName
                "\"INSPECT_USER_PHOTO\" TEXT," + // 17: inspectUserPhoto
                "\"UUID\" TEXT);"); // 18: uuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UP_LOAD_PARAM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpLoadParamBean entity) {
        // The statement is reused between entities. Clearing first makes every field skipped below
        // as null bind NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves parameter 1 NULL, and SQLite assigns the next key on insert.
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            // Parameter numbering starts at 1, so ID at column 1 binds at 2. Each null string
            // below is skipped and stays NULL after clearBindings.
            stmt.bindString(2, id);
        }
 
        String inspectContent = entity.getInspectContent();
        if (inspectContent != null) {
            stmt.bindString(3, inspectContent);
        }
 
        String inspectContentResult = entity.getInspectContentResult();
        if (inspectContentResult != null) {
            stmt.bindString(4, inspectContentResult);
        }
 
        String inspectResultPhoto = entity.getInspectResultPhoto();
        if (inspectResultPhoto != null) {
            stmt.bindString(5, inspectResultPhoto);
        }
 
        String inspectSituation = entity.getInspectSituation();
        if (inspectSituation != null) {
            stmt.bindString(6, inspectSituation);
        }
 
        String inspectResult = entity.getInspectResult();
        if (inspectResult != null) {
            // inspectResult is column 6, so it binds at parameter 7.
            stmt.bindString(7, inspectResult);
        }
 
        String inspectContentPhoto = entity.getInspectContentPhoto();
        if (inspectContentPhoto != null) {
            stmt.bindString(8, inspectContentPhoto);
        }
 
        String riskPointId = entity.getRiskPointId();
        if (riskPointId != null) {
            stmt.bindString(9, riskPointId);
        }
 
        String inspectUserName = entity.getInspectUserName();
        if (inspectUserName != null) {
            stmt.bindString(10, inspectUserName);
        }
 
        String inspectUserId = entity.getInspectUserId();
        if (inspectUserId != null) {
            stmt.bindString(11, inspectUserId);
        }
 
        String enterpriseId = entity.getEnterpriseId();
        if (enterpriseId != null) {
            stmt.bindString(12, enterpriseId);
        }
 
        List<HiddenDangers> hiddenDangers = entity.getHiddenDangers();
        if (hiddenDangers != null) {
            // The list is stored as the converter's single string at parameter 13 for column 12. A
            // null list is skipped, while an empty list still goes through the converter.
            stmt.bindString(13, hiddenDangersConverter.convertToDatabaseValue(hiddenDangers));
        }
 
        String inspectType = entity.getInspectType();
        if (inspectType != null) {
            stmt.bindString(14, inspectType);
        }
 
        String inspectDate = entity.getInspectDate();
        if (inspectDate != null) {
            stmt.bindString(15, inspectDate);
        }
 
        String inspectData = entity.getInspectData();
        if (inspectData != null) {
            // inspectData (column 15) and inspectDate (column 14) are separate fields with
            // separate parameters, 16 and 15.
            stmt.bindString(16, inspectData);
        }
 
        String riskPointName = entity.getRiskPointName();
        if (riskPointName != null) {
            stmt.bindString(17, riskPointName);
        }
 
        String inspectUserPhoto = entity.getInspectUserPhoto();
        if (inspectUserPhoto != null) {
            stmt.bindString(18, inspectUserPhoto);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // UUID is the last column, 18, so it binds at 19. A column added after it would take
            // parameter 20 here and offset + 19 in both readEntity methods.
            stmt.bindString(19, uuid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpLoadParamBean entity) {
        // Same mapping as the DatabaseStatement variant, for a raw Android SQLiteStatement. The
        // two must be edited together so both statement types write identical rows.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // As above, a null _id leaves the key for SQLite to assign.
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String inspectContent = entity.getInspectContent();
        if (inspectContent != null) {
            stmt.bindString(3, inspectContent);
        }
 
        String inspectContentResult = entity.getInspectContentResult();
        if (inspectContentResult != null) {
            stmt.bindString(4, inspectContentResult);
        }
 
        String inspectResultPhoto = entity.getInspectResultPhoto();
        if (inspectResultPhoto != null) {
            stmt.bindString(5, inspectResultPhoto);
        }
 
        String inspectSituation = entity.getInspectSituation();
        if (inspectSituation != null) {
            stmt.bindString(6, inspectSituation);
        }
 
        String inspectResult = entity.getInspectResult();
        if (inspectResult != null) {
            stmt.bindString(7, inspectResult);
        }
 
        String inspectContentPhoto = entity.getInspectContentPhoto();
        if (inspectContentPhoto != null) {
            stmt.bindString(8, inspectContentPhoto);
        }
 
        String riskPointId = entity.getRiskPointId();
        if (riskPointId != null) {
            stmt.bindString(9, riskPointId);
        }
 
        String inspectUserName = entity.getInspectUserName();
        if (inspectUserName != null) {
            stmt.bindString(10, inspectUserName);
        }
 
        String inspectUserId = entity.getInspectUserId();
        if (inspectUserId != null) {
            stmt.bindString(11, inspectUserId);
        }
 
        String enterpriseId = entity.getEnterpriseId();
        if (enterpriseId != null) {
            stmt.bindString(12, enterpriseId);
        }
 
        List<HiddenDangers> hiddenDangers = entity.getHiddenDangers();
        if (hiddenDangers != null) {
            // Converted exactly as in the other variant, so rows written through either statement
            // type decode the same way.
            stmt.bindString(13, hiddenDangersConverter.convertToDatabaseValue(hiddenDangers));
        }
 
        String inspectType = entity.getInspectType();
        if (inspectType != null) {
            stmt.bindString(14, inspectType);
        }
 
        String inspectDate = entity.getInspectDate();
        if (inspectDate != null) {
            stmt.bindString(15, inspectDate);
        }
 
        String inspectData = entity.getInspectData();
        if (inspectData != null) {
            stmt.bindString(16, inspectData);
        }
 
        String riskPointName = entity.getRiskPointName();
        if (riskPointName != null) {
            stmt.bindString(17, riskPointName);
        }
 
        String inspectUserPhoto = entity.getInspectUserPhoto();
        if (inspectUserPhoto != null) {
            stmt.bindString(18, inspectUserPhoto);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // Parameter 19 must match the index used in the other bindValues.
            stmt.bindString(19, uuid);
        }
    }

    /**
     * AbstractDao calls this when it attaches an entity to the DAO. After the base class does its
     * work, the entity receives the session stored in daoSession.
     */
    @Override
    protected final void attachEntity(UpLoadParamBean entity) {
        super.attachEntity(entity);
        // With the one-argument constructor, this passes null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, 0 for a plain query; the
        // key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UpLoadParamBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so the constructor's parameter order must match it.
        // With offset 0 it reads columns 0 to 18, and when this table begins at column 4 of a
        // joined row it reads 4 to 22. A NULL HIDDEN_DANGERS yields a null list without calling
        // the converter.
        UpLoadParamBean entity = new UpLoadParamBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // inspectContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // inspectContentResult
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inspectResultPhoto
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // inspectSituation
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inspectResult
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // inspectContentPhoto
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // riskPointId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inspectUserName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // inspectUserId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // enterpriseId
            cursor.isNull(offset + 12) ? null : hiddenDangersConverter.convertToEntityProperty(cursor.getString(offset + 12)), // hiddenDangers
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // inspectType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // inspectDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // inspectData
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // riskPointName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // inspectUserPhoto
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // uuid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UpLoadParamBean entity, int offset) {
        // Refills an existing entity using the same mapping, so each setter's offset must stay in
        // step with the constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInspectContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInspectContentResult(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInspectResultPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInspectSituation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInspectResult(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInspectContentPhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRiskPointId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInspectUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInspectUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEnterpriseId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // NULL text becomes a null list; any other text, including an empty string, goes through
        // the converter.
        entity.setHiddenDangers(cursor.isNull(offset + 12) ? null : hiddenDangersConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setInspectType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInspectDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInspectData(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRiskPointName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInspectUserPhoto(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // UUID is the last column, at offset + 18.
        entity.setUuid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UpLoadParamBean entity, long rowId) {
        // rowId is the new row's SQLite rowid, which equals _id for this INTEGER PRIMARY KEY
        // column. It is copied onto the entity and returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UpLoadParamBean entity) {
        // Returns null both for a null entity and for one that has not been inserted.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UpLoadParamBean entity) {
        // entity must be non-null. The result is true once _id is set by the caller or by
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao update existing rows of this table, not only insert them.
        return true;
    }

}
