// Stand-in for the LiteOrm library: stores objects of @Table classes in an SQLite file, one column per
// field (by field name). Numbers, booleans and strings are stored as they are, other Serializable
// values as serialized BLOBs; static, synthetic and @Ignore fields are left out. save() inserts or
// replaces (by primary key or @UniqueCombine group); update()/delete() go by the primary key.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<Class<?>>();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /** Relations between tables are not used by the app, so this is a plain instance. */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts the object, or replaces the row with the same key; sets an auto-increment key. */
    public synchronized long save(Object entity) {
        Class<?> c = entity.getClass();
        ensureTable(c);
        Field pk = primaryKey(c);
        ContentValues values = toValues(entity, pk);
        long rowId = db.insertWithOnConflict(tableName(c), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        log("save " + tableName(c) + " " + values + " -> " + rowId);
        if (rowId != -1 && pk != null && isZero(get(pk, entity))) {
            set(pk, entity, rowId);
        }
        return rowId;
    }

    public synchronized int update(Object entity) {
        Class<?> c = entity.getClass();
        ensureTable(c);
        Field pk = primaryKey(c);
        ContentValues values = toValues(entity, pk);
        values.remove(pk.getName());
        int n = db.update(tableName(c), values, pk.getName() + "=?", new String[]{String.valueOf(get(pk, entity))});
        log("update " + tableName(c) + " " + values + " -> " + n);
        return n;
    }

    public synchronized int delete(Object entity) {
        Class<?> c = entity.getClass();
        ensureTable(c);
        Field pk = primaryKey(c);
        int n = db.delete(tableName(c), pk.getName() + "=?", new String[]{String.valueOf(get(pk, entity))});
        log("delete " + tableName(c) + " " + get(pk, entity) + " -> " + n);
        return n;
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> c = qb.getQueryClass();
        ensureTable(c);
        log("query " + tableName(c) + " where " + qb.getWhere() + " order by " + qb.getOrderBy() + " limit " + qb.getLimit());
        ArrayList<T> list = new ArrayList<T>();
        Cursor cursor = db.query(tableName(c), null, qb.getWhere(), qb.getWhereArgs(), null, null,
                qb.getOrderBy(), qb.getLimit());
        try {
            Map<String, Field> fields = columns(c);
            Constructor<T> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = ctor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field f = fields.get(cursor.getColumnName(i));
                    if (f != null && !cursor.isNull(i)) {
                        f.set(entity, read(cursor, i, f.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private void ensureTable(Class<?> c) {
        if (created.contains(c)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(c)).append(" (");
        Map<Integer, List<String>> unique = new TreeMap<Integer, List<String>>();
        boolean first = true;
        for (Field f : columns(c).values()) {
            sql.append(first ? "" : ", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            first = false;
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            UniqueCombine u = f.getAnnotation(UniqueCombine.class);
            if (u != null) {
                if (!unique.containsKey(u.value())) {
                    unique.put(u.value(), new ArrayList<String>());
                }
                unique.get(u.value()).add(f.getName());
            }
        }
        for (List<String> group : unique.values()) {
            sql.append(", UNIQUE (").append(android.text.TextUtils.join(", ", group)).append(')');
        }
        sql.append(')');
        log(sql.toString());
        db.execSQL(sql.toString());
        created.add(c);
    }

    private static String tableName(Class<?> c) {
        Table t = c.getAnnotation(Table.class);
        return t != null ? t.value() : c.getSimpleName();
    }

    private static Map<String, Field> columns(Class<?> c) {
        Map<String, Field> map = new HashMap<String, Field>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)
                        || sqlType(f.getType()) == null || map.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                map.put(f.getName(), f);
            }
        }
        return map;
    }

    private static Field primaryKey(Class<?> c) {
        for (Field f : columns(c).values()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        if (t == byte[].class || Serializable.class.isAssignableFrom(t) || t.isInterface()) {
            return "BLOB";
        }
        return null;
    }

    private ContentValues toValues(Object entity, Field pk) {
        ContentValues cv = new ContentValues();
        for (Field f : columns(entity.getClass()).values()) {
            Object v = get(f, entity);
            String name = f.getName();
            if (f.equals(pk) && isZero(v)) {
                continue;
            }
            if (v == null) {
                cv.putNull(name);
            } else if (v instanceof String) {
                cv.put(name, (String) v);
            } else if (v instanceof Boolean) {
                cv.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                cv.put(name, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(name, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                cv.put(name, (byte[]) v);
            } else {
                cv.put(name, serialize(v));
            }
        }
        return cv;
    }

    private static Object read(Cursor cursor, int i, Class<?> t) throws Exception {
        if (t == String.class) {
            return cursor.getString(i);
        } else if (t == int.class || t == Integer.class) {
            return cursor.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(i) != 0;
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(i);
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(i);
        } else if (t == byte[].class) {
            return cursor.getBlob(i);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(i)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    private static byte[] serialize(Object v) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(v);
            out.close();
            return bos.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isZero(Object v) {
        return v == null || (v instanceof Number && ((Number) v).longValue() == 0);
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object entity, long id) {
        try {
            Class<?> t = f.getType();
            f.set(entity, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void log(String msg) {
        if (debugged) {
            Log.d(TAG, msg);
        }
    }
}
