/*
 * Stand-in for ObjectBox (io.objectbox), whose native store library is served for Linux x86_64 only
 * and can not load on Arm. A plain Java store with the members the app and its generated model classes call.
 */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** What the generated "_" class tells about one entity. */
public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
