// Stands in for the ORM of the library zj.xuitls (not served here): entities annotated with Table and
// Column, stored through android.database.sqlite with values bound as parameters.
package zj.xuitls.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zj.xuitls.DbManager;
import zj.xuitls.db.annotation.Column;
import zj.xuitls.db.annotation.Table;
import zj.xuitls.ex.DbException;
import zj.xuitls.x;

public final class DbManagerImpl implements DbManager {
    private final DaoConfig config;
    private final Set<String> tables = new HashSet<>();
    private Application helperApp;
    private SQLiteOpenHelper helper;

    public DbManagerImpl(DaoConfig config) {
        this.config = config;
    }

    /** The database of the current x.app(): a new application (as in each Robolectric test) gets a new helper. */
    private SQLiteDatabase db() {
        if (helper == null || helperApp != x.app()) {
            if (helper != null) {
                helper.close();
            }
            helperApp = x.app();
            helper = new SQLiteOpenHelper(helperApp, config.getDbName(), null, config.getDbVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            tables.clear();
        }
        return helper.getWritableDatabase();
    }

    @Override
    public synchronized void save(Object entity) throws DbException {
        try {
            String table = table(entity.getClass());
            ContentValues values = new ContentValues();
            Field autoId = null;
            for (Field field : columns(entity.getClass())) {
                Column column = field.getAnnotation(Column.class);
                if (column.isId() && column.autoGen()) {
                    autoId = field;
                } else {
                    put(values, quote(column.name()), field.get(entity));
                }
            }
            long rowId = db().insertOrThrow(quote(table), null, values);
            if (autoId != null) {
                autoId.set(entity, (int) rowId);
            }
        } catch (Exception e) {
            throw new DbException("save " + entity.getClass().getName() + " failed", e);
        }
    }

    @Override
    public synchronized void delete(Object entity) throws DbException {
        try {
            String table = table(entity.getClass());
            for (Field field : columns(entity.getClass())) {
                Column column = field.getAnnotation(Column.class);
                if (column.isId()) {
                    db().delete(quote(table), quote(column.name()) + " = ?",
                            new String[]{String.valueOf(field.get(entity))});
                    return;
                }
            }
            throw new IllegalArgumentException("no id column in " + entity.getClass().getName());
        } catch (Exception e) {
            throw new DbException("delete " + entity.getClass().getName() + " failed", e);
        }
    }

    /** The entity's table name, creating the table from its columns when missing. */
    private String table(Class<?> type) {
        SQLiteDatabase db = db();
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        if (!tables.contains(table.name())) {
            List<String> defs = new ArrayList<>();
            for (Field field : columns(type)) {
                Column column = field.getAnnotation(Column.class);
                String def = quote(column.name()) + " " + sqlType(field.getType());
                if (column.isId()) {
                    def += " PRIMARY KEY AUTOINCREMENT";
                }
                defs.add(def);
            }
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + quote(table.name()) + " (" + String.join(", ", defs) + ")");
            tables.add(table.name());
        }
        return table.name();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Whole numbers as INTEGER, everything else as TEXT: the column types the engine's rows have. */
    private static String sqlType(Class<?> type) {
        return type.isPrimitive() || Number.class.isAssignableFrom(type) ? "INTEGER" : "TEXT";
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else {
            values.put(key, value.toString());
        }
    }

    /** Names come from the annotations, not from data; quoted as SQL identifiers. */
    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
