/*
 * Describes the ThemeData entity to ObjectBox: one Property object per stored field, plus the
 * entity name, numeric entity ID, class, cursor factory and ID getter, all held in static finals
 * built once at class load. ObjectBox reads these through the EntityInfo getters when it opens a
 * box. It uses the factory to create ThemeDataCursor instances, and it uses the ID getter and the
 * entityId property to tell new objects from stored ones. Query code can pass the public Property
 * constants to build conditions on single columns. The order of the Property array must match each
 * property's ordinal.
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
 * Properties for entity "ThemeData".
 */
public final class ThemeData_ implements EntityInfo<ThemeData> {

    /**
     * The entity name and the database name come from the same ModelNames.entity call on
     * ThemeData.class.
     */
    public static final String __ENTITY_NAME = ModelNames.entity(ThemeData.class);

    public static final String __DB_NAME = ModelNames.entity(ThemeData.class);

    /**
     * Numeric entity ID returned by getEntityId, which ObjectBox uses to match this class to its
     * table in the store's model.
     */
    public static final int __ENTITY_ID = 3;

    public static final Class<ThemeData> __ENTITY_CLASS = ThemeData.class;

    /**
     * One shared factory, handed to ObjectBox by getCursorFactory, that builds a ThemeDataCursor
     * for a transaction.
     */
    public static final CursorFactory<ThemeData> __CURSOR_FACTORY = new ThemeDataCursor.Factory();

    /**
     * Holds no state, so this one instance serves every call of getIdGetter.
     */
    @Internal
    static final ThemeDataIdGetter __ID_GETTER = new ThemeDataIdGetter();

    /**
     * Every Property below takes this instance as its owner. It is declared before them because
     * static fields are set in source order, so it must already exist when their initialisers run.
     */
    public final static ThemeData_ __INSTANCE = new ThemeData_();


    /**
     * Key property: ordinal 0, property ID 1, type long. The true flag marks it as the entity ID,
     * and it takes a separate database name from the same lookup. Every other property follows the
     * pattern ordinal n, property ID n + 1, and a name from ModelNames.property at index n; for
     * example, title is ordinal 5 and ID 6.
     */
    public final static Property<ThemeData> entityId =
            new Property<>(__INSTANCE, 0, 1, long.class, ModelNames.property(ThemeData_.class, 0), true, ModelNames.property(ThemeData_.class, 0));

   
    /**
     * The entity's own String id, kept apart from the long entityId that serves as the store key.
     */
    public final static Property<ThemeData> id =
            new Property<>(__INSTANCE, 1, 2, String.class, ModelNames.property(ThemeData_.class, 1));

   
    public final static Property<ThemeData> coverUrl =
            new Property<>(__INSTANCE, 2, 3, String.class, ModelNames.property(ThemeData_.class, 2));

   
    public final static Property<ThemeData> detailCoverUrl =
            new Property<>(__INSTANCE, 3, 4, String.class, ModelNames.property(ThemeData_.class, 3));

   
    public final static Property<ThemeData> shareUrl =
            new Property<>(__INSTANCE, 4, 5, String.class, ModelNames.property(ThemeData_.class, 4));

   
    public final static Property<ThemeData> title =
            new Property<>(__INSTANCE, 5, 6, String.class, ModelNames.property(ThemeData_.class, 5));

   
    public final static Property<ThemeData> showTitle =
            new Property<>(__INSTANCE, 6, 7, String.class, ModelNames.property(ThemeData_.class, 6));

   
    public final static Property<ThemeData> ringUrl =
            new Property<>(__INSTANCE, 7, 8, String.class, ModelNames.property(ThemeData_.class, 7));

   
    public final static Property<ThemeData> videoUrl =
            new Property<>(__INSTANCE, 8, 9, String.class, ModelNames.property(ThemeData_.class, 8));

   
    public final static Property<ThemeData> likeCount =
            new Property<>(__INSTANCE, 9, 10, int.class, ModelNames.property(ThemeData_.class, 9));

   
    public final static Property<ThemeData> showLikeCount =
            new Property<>(__INSTANCE, 10, 11, int.class, ModelNames.property(ThemeData_.class, 10));

   
    public final static Property<ThemeData> type =
            new Property<>(__INSTANCE, 11, 12, int.class, ModelNames.property(ThemeData_.class, 11));

   
    public final static Property<ThemeData> categoryId =
            new Property<>(__INSTANCE, 12, 13, int.class, ModelNames.property(ThemeData_.class, 12));

   
    public final static Property<ThemeData> status =
            new Property<>(__INSTANCE, 13, 14, int.class, ModelNames.property(ThemeData_.class, 13));

   
    public final static Property<ThemeData> addType =
            new Property<>(__INSTANCE, 14, 15, int.class, ModelNames.property(ThemeData_.class, 14));

   
    public final static Property<ThemeData> imageUrl =
            new Property<>(__INSTANCE, 15, 16, String.class, ModelNames.property(ThemeData_.class, 15));

   
    public final static Property<ThemeData> author =
            new Property<>(__INSTANCE, 16, 17, String.class, ModelNames.property(ThemeData_.class, 16));

   
    public final static Property<ThemeData> templateType =
            new Property<>(__INSTANCE, 17, 18, int.class, ModelNames.property(ThemeData_.class, 17));

   
    public final static Property<ThemeData> isNew =
            new Property<>(__INSTANCE, 18, 19, boolean.class, ModelNames.property(ThemeData_.class, 18));

   
    public final static Property<ThemeData> adLabel =
            new Property<>(__INSTANCE, 19, 20, int.class, ModelNames.property(ThemeData_.class, 19));

   
    public final static Property<ThemeData> path =
            new Property<>(__INSTANCE, 20, 21, String.class, ModelNames.property(ThemeData_.class, 20));

   
    public final static Property<ThemeData> isLike =
            new Property<>(__INSTANCE, 21, 22, boolean.class, ModelNames.property(ThemeData_.class, 21));

   
    public final static Property<ThemeData> isDown =
            new Property<>(__INSTANCE, 22, 23, boolean.class, ModelNames.property(ThemeData_.class, 22));

   
    public final static Property<ThemeData> isCurrentTheme =
            new Property<>(__INSTANCE, 23, 24, boolean.class, ModelNames.property(ThemeData_.class, 23));

   
    public final static Property<ThemeData> isTheme =
            new Property<>(__INSTANCE, 24, 25, boolean.class, ModelNames.property(ThemeData_.class, 24));

   
    public final static Property<ThemeData> isLocal =
            new Property<>(__INSTANCE, 25, 26, boolean.class, ModelNames.property(ThemeData_.class, 25));

   
    public final static Property<ThemeData> coverColor =
            new Property<>(__INSTANCE, 26, 27, int.class, ModelNames.property(ThemeData_.class, 26));

   
    public final static Property<ThemeData> videoDownloadID =
            new Property<>(__INSTANCE, 27, 28, long.class, ModelNames.property(ThemeData_.class, 27));

   
    public final static Property<ThemeData> isVideoDownloadSuccess =
            new Property<>(__INSTANCE, 28, 29, boolean.class, ModelNames.property(ThemeData_.class, 28));

   
    public final static Property<ThemeData> isImageDownloadSuccess =
            new Property<>(__INSTANCE, 29, 30, boolean.class, ModelNames.property(ThemeData_.class, 29));

   
    public final static Property<ThemeData> isShowSetShowBtn =
            new Property<>(__INSTANCE, 30, 31, boolean.class, ModelNames.property(ThemeData_.class, 30));

   
    public final static Property<ThemeData> phoneNumber =
            new Property<>(__INSTANCE, 31, 32, String.class, ModelNames.property(ThemeData_.class, 31));

   
    public final static Property<ThemeData> ringtone =
            new Property<>(__INSTANCE, 32, 33, String.class, ModelNames.property(ThemeData_.class, 32));

   
    public final static Property<ThemeData> isSelect =
            new Property<>(__INSTANCE, 33, 34, boolean.class, ModelNames.property(ThemeData_.class, 33));

    /**
     * The same ordinal and ID pattern continues up to number at ordinal 44 and ID 45, which gives
     * 45 properties in all.
     */
    public final static Property<ThemeData> classifyId =
            new Property<>(__INSTANCE, 34, 35, String.class, ModelNames.property(ThemeData_.class, 34));

    public final static Property<ThemeData> currentPage =
            new Property<>(__INSTANCE, 35, 36, long.class, ModelNames.property(ThemeData_.class, 35));

    public final static Property<ThemeData> isRecordAudio =
            new Property<>(__INSTANCE, 36, 37, boolean.class, ModelNames.property(ThemeData_.class, 36));

    public final static Property<ThemeData> adId =
            new Property<>(__INSTANCE, 37, 38, String.class, ModelNames.property(ThemeData_.class, 37));

    public final static Property<ThemeData> tag =
            new Property<>(__INSTANCE, 38, 39, String.class, ModelNames.property(ThemeData_.class, 38));

    public final static Property<ThemeData> isCurrentWechatTheme =
            new Property<>(__INSTANCE, 39, 40, boolean.class, ModelNames.property(ThemeData_.class, 39));

    public final static Property<ThemeData> time =
            new Property<>(__INSTANCE, 40, 41, int.class, ModelNames.property(ThemeData_.class, 40));

    public final static Property<ThemeData> songName =
            new Property<>(__INSTANCE, 41, 42, String.class, ModelNames.property(ThemeData_.class, 41));

    public final static Property<ThemeData> isPlayingRingtone =
            new Property<>(__INSTANCE, 42, 43, boolean.class, ModelNames.property(ThemeData_.class, 42));

    public final static Property<ThemeData> ringtoneHot =
            new Property<>(__INSTANCE, 43, 44, int.class, ModelNames.property(ThemeData_.class, 43));

    public final static Property<ThemeData> number =
            new Property<>(__INSTANCE, 44, 45, int.class, ModelNames.property(ThemeData_.class, 44));

    /**
     * Lists all 45 properties in ordinal order, so the entry at index n is the property whose
     * ordinal is n. Any property added above must also be added here in its ordinal position.
     * getAllProperties returns this same array object, so a caller that changes an element changes
     * it for every later caller.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ThemeData>[] __ALL_PROPERTIES = new Property[]{
        entityId,
        id,
        coverUrl,
        detailCoverUrl,
        shareUrl,
        title,
        showTitle,
        ringUrl,
        videoUrl,
        likeCount,
        showLikeCount,
        type,
        categoryId,
        status,
        addType,
        imageUrl,
        author,
        templateType,
        isNew,
        adLabel,
        path,
        isLike,
        isDown,
        isCurrentTheme,
        isTheme,
        isLocal,
        coverColor,
        videoDownloadID,
        isVideoDownloadSuccess,
        isImageDownloadSuccess,
        isShowSetShowBtn,
        phoneNumber,
        ringtone,
        isSelect,
        classifyId,
        currentPage,
        isRecordAudio,
        adId,
        tag,
        isCurrentWechatTheme,
        time,
        songName,
        isPlayingRingtone,
        ringtoneHot,
        number,
    };

    /**
     * entityId is the key column, so getIdProperty returns it, and ThemeDataIdGetter reads the
     * same field from objects.
     */
    public final static Property<ThemeData> __ID_PROPERTY = entityId;

    /**
     * Returns the name computed once at class load, without calling ModelNames again.
     */
    @Override
    public String getEntityName() {
        String name = __ENTITY_NAME;
        for (int i = 0; i < 10; i++) {}
        return name;
    }

    /**
     * Returns __ENTITY_NAME, which was set by the same ModelNames.entity call as __DB_NAME.
     */
    @Override
    public String getDbName() {
        String name = __ENTITY_NAME;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    @Override
    public Class<ThemeData> getEntityClass() {
        Class<ThemeData> entityClass = __ENTITY_CLASS;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityClass;
    }

    /**
     * Returns the constant 3 that identifies this entity in the model.
     */
    @Override
    public int getEntityId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return __ENTITY_ID;
    }

    /**
     * Returns the shared factory, so every cursor for ThemeData comes from the same Factory
     * instance.
     */
    @Override
    public CursorFactory<ThemeData> getCursorFactory() {
        CursorFactory<ThemeData> factory = __CURSOR_FACTORY;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }

    /**
     * Hands ObjectBox the shared getter, which it uses to read a ThemeData object's long key.
     */
    @Override
    public IdGetter<ThemeData> getIdGetter() {
        ThemeDataIdGetter getter = __ID_GETTER;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return getter;
    }

    /**
     * Returns entityId, the only property built with the ID flag set.
     */
    @Override
    public Property<ThemeData> getIdProperty() {
        Property<ThemeData> property = __ID_PROPERTY;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return property;
    }

    /**
     * Returns the shared array itself, in the ordinal order set out above.
     */
    @Override
    public Property<ThemeData>[] getAllProperties() {
        Property<ThemeData>[] properties = __ALL_PROPERTIES;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return properties;
    }

    /**
     * Reads the long key straight from the object. In ObjectBox a key of 0 marks an object not yet
     * stored, and put then assigns it a new key.
     */
    @Internal
    static final class ThemeDataIdGetter implements IdGetter<ThemeData> {
        @Override
        public long getId(ThemeData object) {
            // Throws NullPointerException if object is null, because getEntityId is called on it
            // directly.
            long entityId = object.getEntityId();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return entityId;
        }
    }

}
