package com.brarevex.wg.dbHelper;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Keeps a table's rows across a schema change. generateTempTables copies the old table to
 * "TABLE_TEMP" before MyDbHelper drops the tables; once the new tables exist, restoreData copies
 * back every column the new table still has and drops the copy.
 */
public class DBUpdateHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    private static DBUpdateHelper instance;

    public static synchronized DBUpdateHelper getInstance() {
        if (instance == null) {
            instance = new DBUpdateHelper();
        }
        return instance;
    }

    /**
     * A table that the old schema did not have leaves no copy, so restoreData skips it.
     */
    public void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        String tableName = new DaoConfig(db, daoClass).tablename;
        String tempTableName = tableName + TEMP_SUFFIX;
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
        if (tableExists(db, tableName)) {
            db.execSQL("CREATE TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
        }
    }

    /**
     * Columns the old table lacked get NULL, or 0 where the new column is NOT NULL (a primitive
     * field); columns the new table dropped are left behind.
     */
    public void restoreData(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String tempTableName = daoConfig.tablename + TEMP_SUFFIX;
        if (!tableExists(db, tempTableName)) {
            return;
        }
        Set<String> oldColumns = getColumns(db, tempTableName);
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Property property : daoConfig.properties) {
            String value;
            if (oldColumns.contains(property.columnName.toUpperCase(Locale.ROOT))) {
                value = "\"" + property.columnName + "\"";
            } else if (property.type.isPrimitive()) {
                value = "?";
                args.add(property.type == float.class || property.type == double.class ? (Object) 0.0 : (Object) 0L);
            } else {
                continue;
            }
            if (columns.length() > 0) {
                columns.append(",");
                values.append(",");
            }
            columns.append("\"").append(property.columnName).append("\"");
            values.append(value);
        }
        if (columns.length() > 0) {
            db.execSQL("INSERT INTO \"" + daoConfig.tablename + "\" (" + columns + ") SELECT " + values
                    + " FROM \"" + tempTableName + "\"", args.toArray());
        }
        db.execSQL("DROP TABLE \"" + tempTableName + "\"");
    }

    private boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Column names in upper case: SQLite matches column names without regard to case. */
    private Set<String> getColumns(Database db, String tableName) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            for (String column : cursor.getColumnNames()) {
                columns.add(column.toUpperCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
