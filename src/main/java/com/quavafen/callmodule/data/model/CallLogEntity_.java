/*
 * Describes CallLogEntity to ObjectBox: its name, numeric ID, class, seven properties with their
 * IDs and types, how to read the key and which cursor writes rows. All names come from ModelNames
 * at class load. The entity is named after its class, and each property after one of the static
 * Property fields below. ModelNames.property counts those fields, skipping names that start with
 * "__", in the order getDeclaredFields lists them, and returns the field whose count matches the
 * position given. CallLogEntityCursor copies its property IDs from here, and the getters hand
 * these shared static values to the store.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Property metadata for {@link CallLogEntity}.
 */
public final class CallLogEntity_ implements EntityInfo<CallLogEntity> {

    /**
     * The entity name and the database name are both the simple class name, CallLogEntity.
     */
    public static final String __ENTITY_NAME = ModelNames.entity(CallLogEntity.class);
    public static final String __DB_NAME = ModelNames.entity(CallLogEntity.class);
    public static final int __ENTITY_ID = 1;

    public static final Class<CallLogEntity> __ENTITY_CLASS = CallLogEntity.class;

    public static final CursorFactory<CallLogEntity> __CURSOR_FACTORY = new CallLogEntityCursor.Factory();

    /**
     * Shared with CallLogEntityCursor, which reads an object's key through it.
     */
    @Internal
    static final CallLogEntityIdGetter __ID_GETTER = new CallLogEntityIdGetter();



    /**
     * Declared before the Property fields, because each of them takes this instance as its owner
     * while static fields are set up.
     */
    public final static CallLogEntity_ __INSTANCE = new CallLogEntity_();

    /**
     * The arguments are owner, position, property ID, Java type, name, whether it is the key, and
     * database name. Position 0 resolves to "id", the first counted Property field.
     */
    public final static Property<CallLogEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, ModelNames.property(CallLogEntity_.class, 0), true,
                    ModelNames.property(CallLogEntity_.class, 0));

    /**
     * Property IDs run from 1 to 7, one above each position. For example, callTime sits at
     * position 1 and has ID 2.
     */
    public final static Property<CallLogEntity> callTime =
            new Property<>(__INSTANCE, 1, 2, long.class, ModelNames.property(CallLogEntity_.class, 1));

    public final static Property<CallLogEntity> number =
            new Property<>(__INSTANCE, 2, 3, String.class, ModelNames.property(CallLogEntity_.class, 2));

    public final static Property<CallLogEntity> name =
            new Property<>(__INSTANCE, 3, 4, String.class, ModelNames.property(CallLogEntity_.class, 3));

    public final static Property<CallLogEntity> duration =
            new Property<>(__INSTANCE, 4, 5, long.class, ModelNames.property(CallLogEntity_.class, 4));

    public final static Property<CallLogEntity> contactId =
            new Property<>(__INSTANCE, 5, 6, long.class, ModelNames.property(CallLogEntity_.class, 5));

    public final static Property<CallLogEntity> type =
            new Property<>(__INSTANCE, 6, 7, int.class, ModelNames.property(CallLogEntity_.class, 6));

    /**
     * Every property in position order, key first. The array's own type is Property[], so
     * ModelNames does not count it.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CallLogEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            callTime,
            number,
            name,
            duration,
            contactId,
            type
    };

    public final static Property<CallLogEntity> __ID_PROPERTY = id;

    @Override
    public Property<CallLogEntity>[] getAllProperties() {
        Property<CallLogEntity>[] properties = __ALL_PROPERTIES;
        return properties;
    }


    @Override
    public Property<CallLogEntity> getIdProperty() {
        Property<CallLogEntity> property = __ID_PROPERTY;
        return property;
    }

    @Override
    public IdGetter<CallLogEntity> getIdGetter() {
        CallLogEntityIdGetter getter = __ID_GETTER;
        return getter;
    }

    @Override
    public CursorFactory<CallLogEntity> getCursorFactory() {
        CursorFactory<CallLogEntity> factory = __CURSOR_FACTORY;
        return factory;
    }

    @Override
    public String getEntityName() {
        String name = __ENTITY_NAME;
        return name;
    }

    @Override
    public String getDbName() {
        String name = __ENTITY_NAME;
        return name;
    }

    @Override
    public Class<CallLogEntity> getEntityClass() {
        Class<CallLogEntity> entityClass = __ENTITY_CLASS;
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the key through the entity's getter, which lets the store tell new objects, whose key
     * is 0, from stored ones.
     */
    @Internal
    static final class CallLogEntityIdGetter implements IdGetter<CallLogEntity> {
        @Override
        public long getId(CallLogEntity object) {
            long id = object.getId();
            return id;
        }
    }


}
