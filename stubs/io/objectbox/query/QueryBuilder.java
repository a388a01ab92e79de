/*
 * Stand-in for ObjectBox (io.objectbox), whose native store library is served for Linux x86_64 only
 * and can not load on Arm. A plain Java store with the members the app and its generated model classes call.
 */
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.Property;

/** Collects "equal" conditions; all of them must hold. */
public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    final BoxStore.Table<T> table;
    final List<Query.Condition> conditions = new ArrayList<>();

    public QueryBuilder(BoxStore.Table<T> table) {
        this.table = table;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(new Query.Condition(property, value ? 1L : 0L, StringOrder.CASE_SENSITIVE));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(new Query.Condition(property, value, StringOrder.CASE_SENSITIVE));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(new Query.Condition(property, value, order));
        return this;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }
}
