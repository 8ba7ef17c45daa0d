// Stand-in for the LiteOrm library: builds the WHERE / ORDER BY / LIMIT of a query on one class's table.
// Values always go in as "?" arguments.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> clazz;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<Object>();
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    /** Replaces the WHERE clause. */
    public QueryBuilder<T> where(String where, Object... args) {
        this.where.setLength(0);
        this.where.append(where);
        whereArgs.clear();
        if (args != null) {
            whereArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        return append(column + "=?", value);
    }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) {
        return append(column + ">?", value);
    }

    public QueryBuilder<T> whereLessThan(String column, Object value) {
        return append(column + "<?", value);
    }

    public QueryBuilder<T> whereAppendAnd() {
        where.append(" AND ");
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    private QueryBuilder<T> append(String condition, Object value) {
        where.append(condition);
        whereArgs.add(value);
        return this;
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getWhereArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object v = whereArgs.get(i);
            args[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        return args;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit;
    }
}
