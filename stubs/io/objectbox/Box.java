/*
 * Stand-in for ObjectBox (io.objectbox), whose native store library is served for Linux x86_64 only
 * and can not load on Arm. A plain Java store with the members the app and its generated model classes call.
 */
package io.objectbox;

import java.util.List;

import io.objectbox.query.QueryBuilder;

/** Puts, removes and reads the objects of one entity. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        Cursor<T> cursor = store.openCursor(info);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    public boolean remove(T entity) {
        return store.table(info).remove(info.getIdGetter().getId(entity));
    }

    public List<T> getAll() {
        BoxStore.Table<T> table = store.table(info);
        return table.readAll(table.snapshot());
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(store.table(info));
    }
}
