/*
 * Describes the TopTab entity to the ObjectBox database library: its entity name, model id 4, one
 * Property descriptor per stored field, the cursor factory and the getter that reads an object's
 * id. Each EntityInfo method the library calls returns one of the static fields built when the
 * class loads. Queries use the public Property fields as column references. The long entityId, not
 * the int id field, serves as the object id, and the id getter reads it through getEntityId.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TopTab_ implements EntityInfo<TopTab> {

    public static final String __ENTITY_NAME = ModelNames.entity(TopTab.class);
    public static final String __DB_NAME = ModelNames.entity(TopTab.class);
    public static final int __ENTITY_ID = 4;

    public static final Class<TopTab> __ENTITY_CLASS = TopTab.class;

    public static final CursorFactory<TopTab> __CURSOR_FACTORY = new TopTabCursor.Factory();

    @Internal
    static final TopTabIdGetter __ID_GETTER = new TopTabIdGetter();

    /**
     * Declared before the Property fields because static initializers run top to bottom; every
     * Property below receives this instance, and moving it lower would hand them null.
     */
    public final static TopTab_ __INSTANCE = new TopTab_();

    /**
     * Arguments are entity, zero-based ordinal, one-based property id, Java type and name; this
     * int id is an ordinary column, not the object id.
     */
    public static final Property<TopTab> id = new Property<>(__INSTANCE, 0, 1, int.class, ModelNames.property(TopTab_.class, 0));

    public static final Property<TopTab> categoryId = new Property<>(__INSTANCE, 1, 2, String.class, ModelNames.property(TopTab_.class, 1));

    /**
     * The extra true marks entityId as the id property and the last argument is its database name,
     * which is why __ID_PROPERTY and the id getter both use entityId.
     */
    public static final Property<TopTab> entityId = new Property<>(__INSTANCE, 2, 3, long.class, ModelNames.property(TopTab_.class, 2),true, ModelNames.property(TopTab_.class, 2));

    public static final Property<TopTab> tabName = new Property<>(__INSTANCE, 3, 4, String.class, ModelNames.property(TopTab_.class, 3));

    public static final Property<TopTab> tabType = new Property<>(__INSTANCE, 4, 5, int.class, ModelNames.property(TopTab_.class, 4));

    public static final Property<TopTab> introduce = new Property<>(__INSTANCE, 5, 6, String.class, ModelNames.property(TopTab_.class, 5));

    public static final Property<TopTab> backgroundUrl = new Property<>(__INSTANCE, 6, 7, String.class, ModelNames.property(TopTab_.class, 6));

    public static final Property<TopTab> isSelect = new Property<>(__INSTANCE, 7, 8, boolean.class, ModelNames.property(TopTab_.class, 7));

    public static final Property<TopTab> selecteIcon = new Property<>(__INSTANCE, 8, 9, String.class, ModelNames.property(TopTab_.class, 8));

    public static final Property<TopTab> unselecteIcon = new Property<>(__INSTANCE, 9, 10, String.class, ModelNames.property(TopTab_.class, 9));

    public static final Property<TopTab> afterFontColor = new Property<>(__INSTANCE, 10, 11, String.class, ModelNames.property(TopTab_.class, 10));

    public static final Property<TopTab> beforeFontColor = new Property<>(__INSTANCE, 11, 12, String.class, ModelNames.property(TopTab_.class, 11));

    /**
     * Ordinals run 0 to 12 and ids 1 to 13, so classify is ordinal 12 with id 13.
     */
    public static final Property<TopTab> classify = new Property<>(__INSTANCE, 12, 13, String.class, ModelNames.property(TopTab_.class, 12));

    /**
     * Kept in ordinal order and declared after every Property, so no slot picks up a field that is
     * still null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TopTab>[] __ALL_PROPERTIES = new Property[]{
        id,
        categoryId,
        entityId,
        tabName,
        tabType,
        introduce,
        backgroundUrl,
        isSelect,
        selecteIcon,
        unselecteIcon,
        afterFontColor,
        beforeFontColor,
        classify
    };

    /**
     * Points at entityId rather than id, matching the isId flag set on entityId above.
     */
    public static final Property<TopTab> __ID_PROPERTY = entityId;

    @Override
    public String getEntityName() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ENTITY_ID;
    }

    @Override
    public Class<TopTab> getEntityClass() {
        for (int i = 0; i < 10; i += 1) {
        }
        return __ENTITY_CLASS;
    }

    /**
     * Returns __ENTITY_NAME, which comes from the same ModelNames.entity(TopTab.class) call as
     * __DB_NAME.
     */
    @Override
    public String getDbName() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return __ENTITY_NAME;
    }

    @Override
    public Property<TopTab>[] getAllProperties() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TopTab> getIdProperty() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TopTab> getIdGetter() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return __ID_GETTER;
    }

    /**
     * Every call returns the single TopTabCursor.Factory created at class load.
     */
    @Override
    public CursorFactory<TopTab> getCursorFactory() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return __CURSOR_FACTORY;
    }

    /**
     * Gives the library an object's id by reading entityId; ObjectBox treats an id of 0 as an
     * object that has not been stored yet.
     */
    @Internal
    static final class TopTabIdGetter implements IdGetter<TopTab> {
        @Override
        public long getId(TopTab object) {
            long __ret = object.getEntityId();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return __ret;
        }
    }

}
