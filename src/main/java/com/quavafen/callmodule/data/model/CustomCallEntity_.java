/*
 * Describes CustomCallEntity's schema to ObjectBox. It holds the entity name and entity id, eleven
 * Property objects, one id getter and one cursor factory, all created once as static fields.
 * CustomCallEntityCursor reads the Property ids and __ID_GETTER from here to build its put calls.
 * The overridden getters return these shared static objects rather than new ones. Static fields
 * are initialised in textual order, so __INSTANCE has to exist before the Property fields that
 * take it as their owner.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Property metadata for {@link CustomCallEntity}.
 */
public final class CustomCallEntity_ implements EntityInfo<CustomCallEntity> {

    /**
     * Both names come from the same ModelNames.entity call on the entity class, so they hold the
     * same value.
     */
    public static final String __ENTITY_NAME = ModelNames.entity(CustomCallEntity.class);
    public static final String __DB_NAME = ModelNames.entity(CustomCallEntity.class);
    public static final int __ENTITY_ID = 2;

    public static final Class<CustomCallEntity> __ENTITY_CLASS = CustomCallEntity.class;

    /**
     * One factory serves every cursor that the store opens for this entity.
     */
    public static final CursorFactory<CustomCallEntity> __CURSOR_FACTORY = new CustomCallEntityCursor.Factory();

    @Internal
    static final CustomCallEntityIdGetter __ID_GETTER = new CustomCallEntityIdGetter();



    /**
     * Declared above the Property fields on purpose: if it were moved below them, each Property
     * would be built with a null owner.
     */
    public final static CustomCallEntity_ __INSTANCE = new CustomCallEntity_();

    /**
     * Ordinal 0 and property id 1, of type long. The true flag marks this as the id property, and
     * ModelNames supplies the name from index 0.
     */
    public final static Property<CustomCallEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, ModelNames.property(CustomCallEntity_.class, 0), true,
                    ModelNames.property(CustomCallEntity_.class, 0));

    /**
     * The remaining properties follow one pattern: ordinal n, property id n + 1, and a name from
     * ModelNames index n. For example, type has ordinal 10 and id 11, and the cursor uses 11 when
     * writing it.
     */
    public final static Property<CustomCallEntity> acceptWay =
            new Property<>(__INSTANCE, 1, 2, int.class, ModelNames.property(CustomCallEntity_.class, 1));

    public final static Property<CustomCallEntity> acceptRes =
            new Property<>(__INSTANCE, 2, 3, int.class, ModelNames.property(CustomCallEntity_.class, 2));

    public final static Property<CustomCallEntity> rejectRes =
            new Property<>(__INSTANCE, 3, 4, int.class, ModelNames.property(CustomCallEntity_.class, 3));

    public final static Property<CustomCallEntity> acceptPath =
            new Property<>(__INSTANCE, 4, 5, String.class, ModelNames.property(CustomCallEntity_.class, 4));

    public final static Property<CustomCallEntity> rejectPath =
            new Property<>(__INSTANCE, 5, 6, String.class, ModelNames.property(CustomCallEntity_.class, 5));

    public final static Property<CustomCallEntity> wayId =
            new Property<>(__INSTANCE, 6, 7, int.class, ModelNames.property(CustomCallEntity_.class, 6));

    public final static Property<CustomCallEntity> btnId =
            new Property<>(__INSTANCE, 7, 8, int.class, ModelNames.property(CustomCallEntity_.class, 7));

    public final static Property<CustomCallEntity> centerRes =
            new Property<>(__INSTANCE, 8, 9, int.class, ModelNames.property(CustomCallEntity_.class, 8));

    public final static Property<CustomCallEntity> centerPath =
            new Property<>(__INSTANCE, 9, 10, String.class, ModelNames.property(CustomCallEntity_.class, 9));

    public final static Property<CustomCallEntity> type =
            new Property<>(__INSTANCE, 10, 11, int.class, ModelNames.property(CustomCallEntity_.class, 10));

    /**
     * The array is listed in ordinal order, so each property's index in it equals its ordinal, for
     * example acceptPath at index 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CustomCallEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            acceptWay,
            acceptRes,
            rejectRes,
            acceptPath,
            rejectPath,
            wayId,
            btnId,
            centerRes,
            centerPath,
            type
    };

    /**
     * An alias of id, which getIdProperty returns.
     */
    public final static Property<CustomCallEntity> __ID_PROPERTY = id;

    @Override
    public Property<CustomCallEntity>[] getAllProperties() {
        Property<CustomCallEntity>[] properties = __ALL_PROPERTIES;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return properties;
    }


    @Override
    public Property<CustomCallEntity> getIdProperty() {
        Property<CustomCallEntity> property = __ID_PROPERTY;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return property;
    }

    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        CustomCallEntityIdGetter getter = __ID_GETTER;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return getter;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        CursorFactory<CustomCallEntity> factory = __CURSOR_FACTORY;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }

    @Override
    public String getEntityName() {
        String name = __ENTITY_NAME;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    @Override
    public String getDbName() {
        String name = __ENTITY_NAME;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    @Override
    public Class<CustomCallEntity> getEntityClass() {
        Class<CustomCallEntity> entityClass = __ENTITY_CLASS;
        for (int i = 0; i < 10; i++) {}
        return entityClass;
    }

    @Override
    public int getEntityId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ENTITY_ID;
    }

    @Internal
    static final class CustomCallEntityIdGetter implements IdGetter<CustomCallEntity> {
        @Override
        public long getId(CustomCallEntity object) {
            long id = object.getId();
            for (int i = 0; i < 10; i++) {}
            return id;
        }
    }


}
